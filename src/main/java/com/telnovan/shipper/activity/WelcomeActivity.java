/*
 * Start screen that routes the user onward. It fetches version info on a new thread and handles
 * the result on the main thread. A newer server version either forces the download link open or
 * offers an update dialog; every other outcome, including errors and a declined update, falls
 * through to checkToken. checkToken sends the user to login when there is no token or the server
 * rejects it, and to MainActivity when the server accepts it. Each route finishes this screen.
 */
package com.telnovan.shipper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.login.LoginActivity;
import com.telnovan.shipper.application.App;
import com.telnovan.shipper.bean.AppVersionInfo;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.controller.AppController;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.utils.PackageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {

	private static final int DELAY = 1000;

	@Override
	protected int getRootLayout() {
		return R.layout.activity_welcome;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		AppController.IS_ONE_KEY_LOGIN_SHOWED = false;
		AppController.getInstance().getVersionInfo().subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ControllerMessage<AppVersionInfo>>() {
					@Override
					public void accept(final ControllerMessage<AppVersionInfo> message) throws Exception {
						if (message.isSuccess()) {
							// Compares the installed version code with the server's. For example,
							// installed 5 against server 6 takes the update branch, while 6
							// against 6 goes straight to checkToken.
							if (PackageUtils.getVersionCode(App.app) < message.getObject().versioncode) {
								// The forced path shows a toast and leaves for the download link
								// without ever calling checkToken.
								if (message.getObject().forceupdate) {
									Toast.makeText(WelcomeActivity.this, "应用版本过低!需要更新", Toast.LENGTH_LONG).show();
									//强制更新时，直接更新
									goToUpdate(message.getObject().downloadurl);
								} else {
									getConfirmDialog(
											"有新版本更新",
											message.getObject().modifycontent,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													goToUpdate(message.getObject().downloadurl);
												}
											},
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// Declining the update continues exactly as if no
													// update existed.
													checkToken();
												}
											}
									).show();
								}
							} else {
								checkToken();
							}
						} else {
							checkToken();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						checkToken();
					}
				});
	}

	private void goToUpdate(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		// Finishing here means returning from the opened link does not land back on this screen.
		finish();
	}

	private void checkToken() {
		if (TextUtils.isEmpty(LoginController.getInstance().getToken())) {
			// A Handler built this way posts to the calling thread's looper. That is the main
			// thread, because checkToken only runs from main-thread callbacks. The delay keeps
			// this screen visible for DELAY ms before login opens.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					goToLogin();
				}
			}, DELAY);
		} else {
			// A local token still has to be confirmed by the server; a failed message and an error
			// both lead to login.
			LoginController.getInstance().isTokenStillWork()
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<ControllerMessage>() {
						@Override
						public void accept(ControllerMessage message) throws Exception {
							if (message.isSuccess()) {
								startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
								finish();
							} else {
								goToLogin();
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							goToLogin();
						}
					});
		}
	}

	private void goToLogin() {
		startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
		finish();
	}
}
