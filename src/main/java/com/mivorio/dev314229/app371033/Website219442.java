/*
 * Shows one WebView screen that loads a bundled asset page named by an intent extra, else restored
 * history after recreation, else a default URL from a string resource. onCreate configures the
 * action bar and the WebView before the first load. Later lifecycle callbacks forward to
 * ActivityHooks and pause or resume the WebView and cookie syncing, and the refresh menu item
 * reloads the page.
 */
package com.mivorio.dev314229.app371033;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website219442 extends com.actionbarsherlock.app.SherlockActivity {

        WebView webView;
	/**
	 * Static, so one ListProvider is shared by every instance of this activity; onCreate asks it
	 * for the "list" entry.
	 */
	private static ListProvider listProvider = new ListProvider();
	/**
	 * -1 marks the theme as not yet loaded; onCreate fills it once and onStart reapplies it.
	 */
	int actionBarTheme = -1;
        private MenuItem refreshItem;

	private int unusedCounter = -1;

	protected final void showActionProgress() { if (refreshItem != null) refreshItem.setActionView(R.layout.actionbar_indeterminate_progress); }
	protected final void hideActionProgress() { if (refreshItem != null) refreshItem.setActionView(null); }
	boolean pendingFlag = false;
	/**
	 * Read only when the options menu is built: if true at that moment, the refresh item starts in
	 * its progress state.
	 */
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	/**
	 * Calls a public no-argument WebView method by name via reflection; if the method is missing,
	 * inaccessible or throws, the exception is caught and the call does nothing, so callers need
	 * no guard.
	 */
	private void invokeWebViewMethod(String methodName) {

		if (webView != null) {
			
			try {

				WebView.class.getMethod(methodName).invoke(webView);

			} catch (NoSuchMethodException e) {} catch (IllegalAccessException e) {}
			catch (InvocationTargetException e) {}
		}
	}

	/**
	 * Reached when onKeyDown passes Back to the superclass, which happens only when the WebView
	 * has no page to go back to.
	 */
	@Override public void onBackPressed() {
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website219442);

		if(actionBarTheme == -1) actionBarTheme = ActionBarHelper.loadThemeIndex(this);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, listProvider.lookup(this, "list"));
			ActionBarHelper.applyTheme(actionBar, actionBarTheme);
		}
		// CookieSyncManager.getInstance() in onPause and onResume needs this instance to exist
		// first.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient219442(this));
		
		if(geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebClient219442(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
                
                        webView.getSettings().setDatabaseEnabled(true);
                        String databasePath = "/data/data/" + getPackageName() + "/databases/";
                        webView.getSettings().setDatabasePath(databasePath);
                        webView.getSettings().setDomStorageEnabled(true);
         
                // PluginState exists from API 8, so older devices skip this call.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                }

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);		
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener219442(this));

		// getStringExtra can return null, and a missing intent leaves this empty, so the test
		// below checks both.
		String navPage = "";
		final Intent intent = getIntent();

		if (intent != null) navPage = intent.getStringExtra("com.mivorio.dev314229.app371033.NAVIGATION_PAGE");

		if(navPage != null && !navPage.equals("")) {

			final String fullPath = "file:///android_asset/Website219442" + navPage;
                        webView.loadUrl(fullPath);
			
		} else {

			// A navigation extra wins even over saved state; otherwise saved history is restored,
			// and only a fresh start loads the default URL.
			if (savedInstanceState != null) {

				webView.restoreState(savedInstanceState);
				
			} else {
				webView.loadUrl(getString(R.string.Website219442_webview_content));
			}
		} 

		ActivityHooks.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), ContentMode.NONE);
		AnalyticsHelper.onActivityCreated(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) { 
		final Dialog dialog;
		switch (id) {
		case 0: dialog = DialogFactory.createDialog(this); break;
		default: dialog = super.onCreateDialog(id);  
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
                final MenuInflater inflater = getSupportMenuInflater();
                inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

                // Looked up after both menus are inflated; if neither holds R.id.refresh this is
                // null and the progress helpers do nothing.
                refreshItem = menu.findItem(R.id.refresh);

                if (showProgress)
                        showActionProgress();

		return super.onCreateOptionsMenu(menu);
	}  

	@Override protected void onDestroy() {
		ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While history exists, Back goes one page back in the WebView and consumes the key;
		// otherwise the superclass handles it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

  @Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
                        case R.id.refresh: if (webView != null)webView.reload(); result = true; break;
		default: result = ActionBarHelper.handleMenuItem(this,item) || super.onOptionsItemSelected(item);
			} 
		return result;
		}

	@Override protected void onPause() {

                // Hooks run before super.onPause, then the WebView is paused and cookie syncing
                // stopped; onResume does the mirror steps after super.onResume.
                ActivityHooks.beforePause();
		ActivityHooks.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);


		}

	@Override protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityHooks.onResume(this);
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the Bundle that onCreate later hands to restoreState.
		webView.saveState(outState);
	}

	@Override protected void onStart() {
		super.onStart();
		ActivityHooks.onStart(this);
		ActionBarHelper.updateTheme(getSupportActionBar(), actionBarTheme);
		}

	@Override protected void onStop() {
		super.onStop();
		ActivityHooks.onStop();
	}
}
