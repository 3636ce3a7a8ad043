/*
 * Keeps one screen and reads its geolocationEnabled each time a prompt arrives, so a later change
 * to the field applies to the next prompt.
 */
package com.mivorio.dev314229.app371033;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's geolocation prompt with the screen's geolocationEnabled.
 */
class ChromeClient219441 extends WebChromeClient {

	private final Website219441 screen;

	ChromeClient219441(Website219441 screen) {
		this.screen = screen;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// retain is false, so the answer is not stored and the page's next request asks again.
		callback.invoke(origin, screen.geolocationEnabled, false);
	}
}
