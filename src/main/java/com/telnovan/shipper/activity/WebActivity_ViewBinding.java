/*
 * Binds the WebView and the progress bar found under a root view into WebActivity's fields; unbind
 * clears those fields again.
 */
package com.telnovan.shipper.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
	private WebActivity target;
	
	@UiThread
	public WebActivity_ViewBinding(WebActivity target) {
		// Uses the window's decor view as the root, so the whole activity layout is searched.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public WebActivity_ViewBinding(WebActivity target, View source) {
		super(target, source);
		this.target = target;
		
		// Throws if an id is missing or its view has another type, naming the field in the
		// message.
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ContentLoadingProgressBar.class);
	}
	
	@Override
	public void unbind() {
		WebActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.mWebView = null;
		target.mProgressBar = null;
		
		super.unbind();
	}
}
