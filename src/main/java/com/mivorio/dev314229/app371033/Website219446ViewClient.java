/*
 * Mirrors WebView load events into the Website219446 screen: a start raises showProgressOnCreate
 * and then shows the indicator, and a finish clears the flag and then hides it.
 */
package com.mivorio.dev314229.app371033;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the screen's loading spinner while a page loads. The flag carries a start that comes
 * before the menu exists on to onCreateOptionsMenu.
 */
class Website219446ViewClient extends WebViewClient {

	private final Website219446 screen;

	Website219446ViewClient(Website219446 screen) {
		this.screen = screen;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag is set before the indicator call, so a menu built later still sees that this
		// load is running.
		screen.showProgressOnCreate = true;
		screen.showLoadingIndicator();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		screen.showProgressOnCreate = false;
		screen.hideLoadingIndicator();
	}
}
