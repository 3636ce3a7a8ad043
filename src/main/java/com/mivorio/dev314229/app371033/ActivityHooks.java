/*
 * Hook points for a screen's lifecycle moments and its back key. Every body is empty, so calling
 * them in any order, any number of times, or not at all changes nothing, and none of them touches
 * the activity or layout passed in.
 */
package com.mivorio.dev314229.app371033;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in: the screens' lifecycle hooks for ad services, which are not part of this app. Every hook
 * does nothing, and with ContentMode.NONE nothing is placed in the content layout.
 */
public final class ActivityHooks {

	private ActivityHooks() {
	}

	public static void setupContentLayout(Activity activity, LinearLayout contentLayout, ContentMode mode) {
	}

	public static void onBackPressed(Activity activity) {
	}

	public static void beforePause() {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop() {
	}

	public static void onDestroy(Activity activity) {
	}
}
