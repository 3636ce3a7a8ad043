/*
 * Turns a string-array resource name into a drop-down adapter. The name is looked up at run time,
 * so a wrong name only shows when lookup is called.
 */
package com.mivorio.dev314229.app371033;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Hands the screens' string-array resources to the action bar's drop-down list.
 */
public class ListProvider {

	/**
	 * The string array called name as an adapter made with context, in ActionBarSherlock's spinner
	 * item layouts.
	 */
	public ArrayAdapter<CharSequence> lookup(Context context, String name) {
		// getIdentifier gives 0 for an unknown name, and createFromResource then throws
		// Resources.NotFoundException.
		int arrayId = context.getResources().getIdentifier(name, "array", context.getPackageName());
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, arrayId, R.layout.sherlock_spinner_item);
		adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		return adapter;
	}
}
