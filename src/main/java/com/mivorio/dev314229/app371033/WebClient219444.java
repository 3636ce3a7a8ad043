/*
 * Mirrors one screen's page loads into that screen. The showProgress field is set before
 * showActionProgress and cleared before hideActionProgress, so either method already sees the new
 * value.
 */
package com.mivorio.dev314229.app371033;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the screen's loading spinner while a page loads. The flag carries a start that comes
 * before the menu exists on to onCreateOptionsMenu.
 */
class WebClient219444 extends WebViewClient {

	private final Website219444 screen;

	WebClient219444(Website219444 screen) {
		this.screen = screen;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A redirect or an overlapping load sets it again; only an onPageFinished clears it.
		screen.showProgress = true;
		screen.showActionProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		screen.showProgress = false;
		screen.hideActionProgress();
	}
}
