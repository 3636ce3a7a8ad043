/*
 * Mirrors one screen's page loads into that screen. progressOnCreate is set before showProgress
 * and cleared before hideProgress, so either method already sees the new flag value when it runs.
 */
package com.mivorio.dev314229.app371033;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the screen's loading spinner while a page loads. The flag carries a start that comes
 * before the menu exists on to onCreateOptionsMenu.
 */
class ViewClient219449 extends WebViewClient {

    private final Website219449 screen;

    ViewClient219449(Website219449 screen) {
        this.screen = screen;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A redirect or an overlapping load sets it again; only an onPageFinished clears it.
        screen.progressOnCreate = true;
        screen.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        screen.progressOnCreate = false;
        screen.hideProgress();
    }
}
