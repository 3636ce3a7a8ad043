/*
 * Builds a fresh About dialog on every call from this app's package record and its string
 * resources.
 */
package com.mivorio.dev314229.app371033;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds the screens' About dialog (dialog 0).
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	/**
	 * The app's name and the version name from the manifest, with an OK button.
	 */
	public static Dialog createDialog(Activity activity) {
		String versionName;
		try {
			// Flag 0 requests no extra package details. If the lookup throws
			// NameNotFoundException, the message is formatted with an empty version.
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.about_version, versionName))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
