/*
 * Passes a WebView download's URL, through the activity it was given, to whatever app handles it;
 * user agent, disposition, type and length go unused.
 */
package com.mivorio.dev314229.app371033;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to the system as a VIEW intent for its URL.
 */
class DownloadHandler219434 implements DownloadListener {

	private final Activity activity;

	DownloadHandler219434(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// No MIME type is set on the intent, so the URL alone picks the handler.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
