/*
 * Shows one web page in a themed action-bar screen, and drives a WebView through the activity
 * lifecycle with its own chrome, page and download handlers. onCreate chooses what to load in this
 * order: an asset page named by the NAVIGATION_PAGE intent extra, then the WebView state saved in
 * the bundle, then the URL in a string resource. The refresh menu item reloads the page and can
 * carry an indeterminate spinner through showProgress and hideProgress. Pause and resume forward
 * to the WebView by reflection and stop or start cookie syncing, which relies on the
 * CookieSyncManager instance created in onCreate.
 */
package com.mivorio.dev314229.app371033;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website219435 extends SherlockActivity {

	/**
	 * Static, so every instance of this activity shares it; onCreate asks it for the "list" entry
	 * given to the action bar setup.
	 */
	private static ListProvider listHelper = new ListProvider();
	
	WebView webView;

	/**
	 * -1 means no theme has been chosen yet; onCreate then loads the stored index, and onStart
	 * applies it again on each start.
	 */
	int themeIndex = -1;

	private int savedThemeIndex = -1;

	boolean loadingFlag = false;
	/**
	 * When true, the spinner is put on the refresh item as soon as onCreateOptionsMenu builds the
	 * menu.
	 */
	boolean progressOnMenu = false;
	/**
	 * Read only in onCreate, so it must be set before that call to have any effect.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Null until onCreateOptionsMenu runs, and stays null if neither menu has a refresh item; both
	 * progress methods check for that.
	 */
	private MenuItem refreshItem;
	
	/**
	 * Calls a public no-argument WebView method by name, so a platform without that method simply
	 * skips it; lookup, access and in-call failures are all swallowed, and nothing happens before
	 * onCreate sets webView.
	 */
	private void invokeWebViewMethod(String method) {
		if(webView != null) {
			try {
				WebView.class.getMethod(method).invoke(webView);
			} catch(NoSuchMethodException e) {
			} catch(IllegalAccessException e) {
			} catch(InvocationTargetException e) {
			}
		}
	}
	
    protected final void showProgress() {
        if(refreshItem != null) {
               refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if(refreshItem != null) {
               refreshItem.setActionView(null);
        }
    }

	@Override
	public void onBackPressed() {
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.website219435);
        if(themeIndex == -1) {
			themeIndex = ActionBarHelper.loadThemeIndex(this);
		}
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(actionBar, themeIndex);
		}		
		// Must run before onResume and onPause, whose CookieSyncManager.getInstance() calls need
		// an existing instance.
		CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        
        webView.setWebChromeClient(new ChromeClient219435(this));
        
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebClient219435(this));
 
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// plugin state is only set above API level 7
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// With zoomEnabled true, the page opens zoomed out to fit the screen width and can then be
		// zoomed by the user.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadHandler219435(this));

		// handle intent-based navigation page
		String navigationPage = "";
		Intent intent = getIntent();
		if(intent != null) {
			// getStringExtra gives null when the extra is absent, and the check below treats that
			// like an empty string.
			navigationPage = intent.getStringExtra("com.mivorio.dev314229.app371033.NAVIGATION_PAGE");
		}
		// if navigation was not intent-based then check state or load default
		if (navigationPage == null || navigationPage.equals("")) {
			// A saved bundle means the activity is being recreated; restoring the WebView keeps
			// its page and back history instead of reloading the start URL.
			if(savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website219435_webview_content));
			}
		} else {
			String asset = "file:///android_asset/" + "Website219435" + navigationPage;
			webView.loadUrl(asset);
		}
        
        ActivityHooks.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), ContentMode.NONE);
        AnalyticsHelper.onActivityCreated(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case 0:
				// Only dialog id 0 is built here; any other id goes to the default handling.
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
        // Looked up after both menus are inflated, so the refresh item may come from either one.
        refreshItem = menu.findItem(R.id.refresh);
        if(progressOnMenu) { showProgress(); }
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's history; only when there is none left does the
		// key reach the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) { webView.reload(); }
				break;
			default:
				// Returns true when ActionBarHelper handled the item, otherwise whatever the
				// default handling returns.
				if(!ActionBarHelper.handleMenuItem(this, item)) { return super.onOptionsItemSelected(item); } else { return true; }
		}
		return true;
	}

	@Override
	protected void onPause() {
		ActivityHooks.beforePause();
		ActivityHooks.onPause(this);
		super.onPause();
		// The WebView is paused and cookie sync stopped only after the shared hooks and
		// super.onPause have run.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityHooks.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the same bundle that onCreate later hands to
		// restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
                ActivityHooks.onStart(this);
		ActionBarHelper.updateTheme(getSupportActionBar(), themeIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onStop();
	}

}
