/*
 * Runs every screen activity under Robolectric and checks the behaviour they share. It covers the
 * loaded asset, history kept across recreation, the back key, the menu items and spinner,
 * drop-down navigation, action bar colour, and the download and geolocation callbacks. Each test
 * starts fresh activities through the start helpers, finds the WebView by R.id.webView1, and reads
 * results from its ShadowWebView, so no real page ever loads.
 */
package com.mivorio.dev314229.app371033;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** What the screens do, run on all sixteen as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static final String PAGE_EXTRA = "com.mivorio.dev314229.app371033.NAVIGATION_PAGE";

	/**
	 * The order must match R.array.list, because the drop-down test indexes both by the same
	 * position, and the first entry must be the launcher screen.
	 */
	private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
			Website219433.class, Website219434.class, Website219435.class, Website219436.class,
			Website219441.class, Website219442.class, Website219443.class, Website219444.class,
			Website219445.class, Website219446.class, Website219447.class, Website219448.class,
			Website219449.class, Website219450.class, Website219451.class, Website219452.class);

	/**
	 * setup() carries the activity through create, start, resume and visible, so the menu and the
	 * WebView exist when it returns.
	 */
	private static ActivityController<? extends Activity> start(Class<? extends Activity> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static ActivityController<? extends Activity> start(Class<? extends Activity> screen) {
		// An explicit intent with no extras, so the screen falls back to its default content.
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	private static WebView webView(Activity activity) {
		// The cast fails if the view with this id is not a WebView, and the shadow lookup below
		// fails if the lookup returns null.
		return (WebView) activity.getWindow().findViewById(R.id.webView1);
	}

	private static ShadowWebView shadowWebView(Activity activity) {
		return shadowOf(webView(activity));
	}

	private static String defaultContent(Class<? extends Activity> screen) {
		return "file:///android_asset/" + screen.getSimpleName() + "/index.html";
	}

	/**
	 * Searches depth-first, checking the view itself before its children, and returns the first
	 * match in child order, or null if none matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void launcherIntentOpensFirstScreenWithItsDefaultContent() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Proves that the manifest's launcher entry is Website219433 before starting it with that
		// same intent.
		assertEquals(Website219433.class.getName(), launch.getComponent().getClassName());
		Activity activity = start(Website219433.class, launch).get();
		String loaded = shadowWebView(activity).getLastLoadedUrl();
		assertEquals(defaultContent(Website219433.class), loaded);
		System.out.println("Started " + activity.getClass().getSimpleName() + ", loaded " + loaded);
	}

	@Test
	public void everyScreenLoadsItsShippedDefaultContent() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			assertEquals(defaultContent(screen), shadowWebView(activity).getLastLoadedUrl());
			// open throws IOException if the asset is not packaged, which fails the test, so the
			// default URL is known to point at a real file.
			activity.getAssets().open(screen.getSimpleName() + "/index.html").close();
		}
	}

	@Test
	public void pageExtraLoadsThatAssetAndAnEmptyOneFallsBack() {
		for (Class<? extends Activity> screen : SCREENS) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(PAGE_EXTRA, "/page.html");
			assertEquals("file:///android_asset/" + screen.getSimpleName() + "/page.html",
					shadowWebView(start(screen, intent).get()).getLastLoadedUrl());
			// The same intent is reused, and putExtra overwrites the key, so the second start sees
			// only the empty value.
			intent.putExtra(PAGE_EXTRA, "");
			assertEquals(defaultContent(screen), shadowWebView(start(screen, intent).get()).getLastLoadedUrl());
		}
	}

	@Test
	public void recreationRestoresHistoryInsteadOfReloading() {
		for (Class<? extends Activity> screen : SCREENS) {
			ActivityController<? extends Activity> controller = start(screen);
			shadowWebView(controller.get()).pushEntryToHistory("file:///android_asset/a.html");
			shadowWebView(controller.get()).pushEntryToHistory("file:///android_asset/b.html");
			Bundle saved = new Bundle();
			// This bundle is filled only so its contents can be checked, while recreate() does its
			// own save and restore.
			controller.saveInstanceState(saved);
			assertNotNull(saved.getBundle("android:viewHierarchyState"));
			controller.recreate();
			WebView restored = webView(controller.get());
			// Ending on b.html with a back entry shows the history was restored rather than the
			// default content being reloaded.
			assertEquals("file:///android_asset/b.html", restored.getUrl());
			assertTrue(restored.canGoBack());
		}
	}

	@Test
	public void refreshItemReloadsThePage() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			shadowOf(activity).clickMenuItem(R.id.refresh);
			// Each activity is fresh, so exactly one reload means one click caused one reload.
			assertEquals(1, shadowWebView(activity).getReloadInvocations());
		}
	}

	@Test
	public void backWalksHistoryThenClosesTheScreen() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			shadowWebView(activity).pushEntryToHistory("file:///android_asset/a.html");
			shadowWebView(activity).pushEntryToHistory("file:///android_asset/b.html");
			// With history [a, b], the first back returns to a and the second, with nothing left
			// to go back to, finishes the activity.
			pressBack(activity);
			assertEquals("file:///android_asset/a.html", webView(activity).getUrl());
			assertFalse(activity.isFinishing());
			pressBack(activity);
			assertTrue(activity.isFinishing());
		}
	}

	/**
	 * Both the down and up events are sent, so back works whether the screen handles it on key
	 * down or through the default onBackPressed path, which acts on key up.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void spinnerShowsWhileLoadingEvenWhenTheMenuComesLater() {
		for (Class<? extends Activity> screen : SCREENS) {
			// Only create() runs, so no options menu exists yet when onPageStarted fires, which
			// recreates a load that starts before the menu does.
			Activity activity = Robolectric.buildActivity(screen).create().get();
			WebView webView = webView(activity);
			shadowOf(webView).getWebViewClient().onPageStarted(webView, defaultContent(screen), null);
			RoboMenu menu = new RoboMenu(activity);
			activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
			assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
			shadowOf(webView).getWebViewClient().onPageFinished(webView, defaultContent(screen));
			assertNull(menu.findItem(R.id.refresh).getActionView());
			// The assignment swaps in a fresh menu, so the later checks look at the newest menu
			// the screen was given.
			activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu = new RoboMenu(activity));
			assertNull(menu.findItem(R.id.refresh).getActionView());
			shadowOf(webView).getWebViewClient().onPageStarted(webView, defaultContent(screen), null);
			// A start after the menu exists must change that menu directly, without waiting for
			// another onCreatePanelMenu.
			assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
		}
	}

	@Test
	public void dropDownListsTheScreensAndPickingAnotherStartsIt() {
		String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.list);
		assertEquals(SCREENS.size(), titles.length);
		for (int i = 0; i < SCREENS.size(); i++) {
			Activity activity = start(SCREENS.get(i)).get();
			Spinner list = find(activity.getWindow().getDecorView(), Spinner.class);
			assertEquals(titles.length, list.getCount());
			assertEquals(titles[i], list.getSelectedItem().toString());
			// Picks the next screen, wrapping from the last index 15 back to 0, so every screen is
			// tried as a target.
			int other = (i + 1) % SCREENS.size();
			list.getOnItemSelectedListener().onItemSelected(list, null, other, other);
			assertEquals(SCREENS.get(other).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			// Starting the other screen must leave this spinner's selection on its own index.
			assertEquals(i, list.getSelectedItemPosition());
			list.getOnItemSelectedListener().onItemSelected(list, null, i, i);
			// Picking the screen's own entry must start nothing.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void actionBarTakesTheThemeColourOnCreateAndOnEveryStart() {
		// The theme colour is the entry of R.array.action_bar_colors at index
		// R.integer.action_bar_theme, or 0 if that entry has no colour.
		int themeColor = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(R.array.action_bar_colors)
				.getColor(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.action_bar_theme), 0);
		for (Class<? extends Activity> screen : SCREENS) {
			ActivityController<? extends Activity> controller = start(screen);
			assertEquals(themeColor, actionBarColor(controller.get()));
			// Painting the bar black first means the later check passes only if the restart path
			// applies the theme colour again.
			controller.get().getActionBar().setBackgroundDrawable(new ColorDrawable(0xFF000000));
			controller.pause().stop().restart();
			assertEquals(themeColor, actionBarColor(controller.get()));
		}
	}

	private static int actionBarColor(Activity activity) {
		// ActionBar exposes no getter for its background, so private framework fields are read by
		// reflection, and the cast fails if the background is not a ColorDrawable.
		Object container = ReflectionHelpers.getField(activity.getActionBar(), "mContainerView");
		return ((ColorDrawable) ReflectionHelpers.getField(container, "mBackground")).getColor();
	}

	@Test
	public void aboutItemShowsTheAppNameAndVersion() throws Exception {
		String versionName = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			// clickMenuItem returns true only if the screen handled the item.
			assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
			assertTrue(shadowOf(dialog).getMessage().toString().contains(versionName));
			dialog.dismiss();
		}
	}

	@Test
	public void downloadIsHandedOnAsViewIntent() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			shadowWebView(activity).getDownloadListener()
					.onDownloadStart("https://example.org/file.zip", "agent", "attachment", "application/zip", 10);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("https://example.org/file.zip", started.getDataString());
		}
	}

	@Test
	public void geolocationPromptGetsTheScreensSetting() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = start(screen).get();
			// An array captures the callback's arguments because the anonymous class can only
			// write to an effectively final local, and Object slots let the booleans be compared
			// as a list.
			final Object[] answer = new Object[3];
			GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
				@Override
				public void invoke(String origin, boolean allow, boolean retain) {
					answer[0] = origin;
					answer[1] = allow;
					answer[2] = retain;
				}
			};
			shadowWebView(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org", callback);
			// A new screen denies location, and retain is false.
			assertEquals(Arrays.asList("https://example.org", false, false), Arrays.asList(answer));
			// getDeclaredField finds only a field declared on this exact class, and the setting is
			// changed on the live activity, so the next prompt must read it afresh.
			screen.getDeclaredField("geolocationEnabled").setBoolean(activity, true);
			shadowWebView(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org", callback);
			assertEquals(true, answer[1]);
		}
	}
}
