/*
 * Shows one web page in a WebView under a title, both passed as intent extras by LAUNCH or
 * GET_LAUNCH_INTENT. init reads the extras on a fresh start, ties a progress bar to page loading
 * and then loads the URL. Title and URL survive recreation through the saved-instance hooks. A
 * back press also opens WelcomeActivity when AppController reports that neither the main screen
 * nor the login screen is running.
 */
package com.telnovan.shipper.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.controller.AppController;

public class WebActivity extends BaseActivity {
	@BindView(R.id.web)
	WebView mWebView;
	@BindView(R.id.progress)
	ContentLoadingProgressBar mProgressBar;
	
	public static final String KEY_TITLE = "key_title";
	public static final String KEY_URL = "key_url";
	
	private String mTitle = "";
	private String mUrl = "";
	
	@Override
	protected int getRootLayout() {
		return R.layout.activity_web_v2;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// On recreation the fields keep the values getValueFromSavedInstance read back, under the
		// same keys that putValueToSaveInstance writes.
		if(savedInstanceState==null){
			mTitle = getIntent().getStringExtra(KEY_TITLE);
			mUrl = getIntent().getStringExtra(KEY_URL);
		}
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// A load at 40 shows the bar at 40. Reaching 100 hides the bar and resets it to 0,
				// so the next load starts from an empty bar.
				if(newProgress == 100){
					mProgressBar.setVisibility(View.GONE);
					mProgressBar.setProgress(0);
				}else {
					if(mProgressBar.getVisibility() == View.GONE){
						mProgressBar.setVisibility(View.VISIBLE);
					}
					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(mUrl);
	}
	
	@Override
	protected String getInitTitle() {
		return mTitle;
	}
	
	@Override
	protected void getValueFromSavedInstance(Bundle savedInstanceState) {
		mTitle = savedInstanceState.getString(KEY_TITLE);
		mUrl = savedInstanceState.getString(KEY_URL);
	}
	
	@Override
	protected void putValueToSaveInstance(Bundle outState) {
		outState.putString(KEY_TITLE, mTitle);
		outState.putString(KEY_URL, mUrl);
	}
	
	public static void LAUNCH(Context context, String title, String url){
		context.startActivity(GET_LAUNCH_INTENT(context, title, url));
	}
	
	public static Intent GET_LAUNCH_INTENT(Context context, String title, String url){
		Intent intent = new Intent(context, WebActivity.class);
		// Needed because the context may not be an Activity, and starting an activity from such a
		// context requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(KEY_TITLE, title);
		intent.putExtra(KEY_URL, url);
		return intent;
	}
	
	@Override
	protected void clickBack() {
		// When both AppController flags are false, WelcomeActivity is started through an explicit
		// component first, and the usual back handling runs after it.
		if(!AppController.IS_MAIN_ACTIVITY_RUNNING && !AppController.IS_LOGIN_ACTIVITY_RUNNING){
			Log.i("open_app", "opening");
			Intent openApp = new Intent(Intent.ACTION_MAIN);
			openApp.setComponent(new ComponentName(getPackageName(), WelcomeActivity.class.getName()));
			startActivity(openApp);
		}
		super.clickBack();
	}
}
