/*
 * One empty hook for a screen's creation; calling it with any activity has no effect and returns
 * at once.
 */
package com.mivorio.dev314229.app371033;

import android.app.Activity;

/**
 * Stand-in: the screens' hook for an analytics service, which is not part of this app. It does
 * nothing.
 */
public final class AnalyticsHelper {

	private AnalyticsHelper() {
	}

	public static void onActivityCreated(Activity activity) {
	}
}
