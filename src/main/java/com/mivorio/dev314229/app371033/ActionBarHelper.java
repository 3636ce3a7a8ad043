/*
 * Static helpers the screens call to set up an ActionBarSherlock bar. setupActionBar finds the
 * caller's list entry by its runtime class and starts another screen when a different entry is
 * picked. applyTheme paints the bar's background from a colour array. A picked position indexes
 * SCREENS directly, so the array must keep the same order and length as the list adapter's
 * entries.
 */
package com.mivorio.dev314229.app371033;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;

/**
 * The screens' action bar: list navigation between the screens, the theme colour and the About item.
 */
public final class ActionBarHelper {

	/** The screens, in the order of R.array.list. */
	private static final Class<?>[] SCREENS = {
			Website219433.class, Website219434.class, Website219435.class, Website219436.class,
			Website219441.class, Website219442.class, Website219443.class, Website219444.class,
			Website219445.class, Website219446.class, Website219447.class, Website219448.class,
			Website219449.class, Website219450.class, Website219451.class, Website219452.class };

	private ActionBarHelper() {
	}

	/**
	 * Reads the colour index from an integer resource, so it is fixed per build and resource
	 * configuration; nothing here changes it at run time.
	 */
	public static int loadThemeIndex(Context context) {
		return context.getResources().getInteger(R.integer.action_bar_theme);
	}

	/**
	 * Shows the title or not, and lists the screens with the current one (the list's context)
	 * selected. Picking another screen starts it; the current one stays selected.
	 */
	public static void setupActionBar(final ActionBar actionBar, boolean showTitle, ArrayAdapter<CharSequence> list) {
		final Context context = list.getContext();
		// indexOf compares with equals, so only the exact class of the context matches; a
		// Website219435 context gives 2.
		final int current = Arrays.asList(SCREENS).indexOf(context.getClass());
		actionBar.setDisplayShowTitleEnabled(showTitle);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(list, new ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				// Picking position 5 starts Website219442 and puts the selection back to current,
				// so this screen's bar still shows its own entry when the user comes back. Picking
				// current again does nothing.
				if (itemPosition != current) {
					context.startActivity(new Intent(context, SCREENS[itemPosition]));
					actionBar.setSelectedNavigationItem(current);
				}
				return true;
			}
		});
		actionBar.setSelectedNavigationItem(current);
	}

	/** Sets the bar's background to colour index of R.array.action_bar_colors. */
	public static void applyTheme(ActionBar actionBar, int index) {
		TypedArray colors = actionBar.getThemedContext().getResources().obtainTypedArray(R.array.action_bar_colors);
		actionBar.setBackgroundDrawable(new ColorDrawable(colors.getColor(index, 0)));
		// recycle must follow getColor, since a recycled TypedArray may not be read. A colour
		// entry that is undefined at index gives 0.
		colors.recycle();
	}

	/** applyTheme again, for onStart, which may have no bar. */
	public static void updateTheme(ActionBar actionBar, int index) {
		if (actionBar != null) {
			applyTheme(actionBar, index);
		}
	}

	/** The About item shows dialog 0; every other item is left to the caller. */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			// true marks the item as consumed; false lets the caller fall back to its own
			// handling.
			return true;
		}
		return false;
	}
}
