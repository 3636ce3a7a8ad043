/*
 * Shows web pages in a WebView in an ActionBarSherlock activity, using ActionBarHelper for the
 * action bar theme and ActivityHooks for shared lifecycle handling. onCreate sets up the action
 * bar, configures the WebView, attaches chrome, view and download clients built with this
 * activity, and loads one of three start pages: a bundled asset named by the intent, the saved
 * WebView state, or a URL from a string resource. onResume and onPause form a pair around WebView
 * resume/pause and cookie syncing. Back steps through WebView history before the activity handles
 * it, and refresh reloads the page.
 */
package com.mivorio.dev314229.app371033;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website219451 extends SherlockActivity {

    WebView webView;

    /**
     * One static ListProvider shared across instances; onCreate requests its "list" entry for the
     * action bar.
     */
    private static ListProvider listProvider = new ListProvider();

    /**
     * Starts at -1 meaning not loaded; onCreate loads it through ActionBarHelper and onStart
     * reapplies it each start.
     */
    int navigationTheme = -1;
    private int savedMode = -1;

    /**
     * Stays null until the options menu is created, and the progress methods skip their work while
     * it is null.
     */
    private MenuItem refreshItem;

    boolean pendingFlag = false;

    boolean progressOnCreate = false;

    /**
     * Checked only during onCreate, so it must already be true there for the WebView to get
     * geolocation.
     */
    boolean geolocationEnabled = false;

    /**
     * A single switch for built-in zoom controls, zoom support, overview mode and wide viewport.
     */
    private boolean zoomAndOverview = true;

    /**
     * Invokes a public no-argument WebView method by reflection; if the WebView is null, the
     * platform has no such method, or the call fails, the error is swallowed and nothing is done.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh item for an indeterminate progress layout; hideProgress clears the action
     * view again.
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Calls the hook first because super's default back handling finishes the activity.
        ActivityHooks.onBackPressed(this);

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.website219451);

        if (this.navigationTheme == -1) {
            this.navigationTheme = ActionBarHelper.loadThemeIndex(this);
        }

        final ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {

            ActionBarHelper.setupActionBar(actionBar, false, listProvider.lookup(this, "list"));

            ActionBarHelper.applyTheme(actionBar, this.navigationTheme);
        }

        // onResume and onPause use getInstance on the CookieSyncManager singleton created here, so
        // it must exist first.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient219451(this));

        if (this.geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new ViewClient219451(this));

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Database files live in the app's private data folder; a package name p yields
        // "/data/data/p/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // setPluginState is only available from API level 8 (FROYO), so the call is skipped below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(this.zoomAndOverview);
        webView.getSettings().setSupportZoom(this.zoomAndOverview);
        webView.getSettings().setLoadWithOverviewMode(this.zoomAndOverview);
        webView.getSettings().setUseWideViewPort(this.zoomAndOverview);

        webView.setDownloadListener(new DownloadListener219451(this));

        // Load web page using simple navigation
        String navUrl = "";
        Intent intent = getIntent();

        if (intent != null) {
            navUrl = intent.getStringExtra("com.mivorio.dev314229.app371033.NAVIGATION_PAGE");
        }

        if (navUrl != null && !navUrl.equals("")) {
            navUrl = "file:///android_asset/Website219451" + navUrl;
            webView.loadUrl(navUrl);
        } else {
            // Restore the saved state if there is one
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website219451_webview_content));
            }
        }

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        ActivityHooks.setupContentLayout(this, contentLayout, ContentMode.NONE);

        AnalyticsHelper.onActivityCreated(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        // DialogFactory supplies dialog 0; other ids use the platform default, which returns null
        // for ids it does not know.
        case 0:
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

        // Both menu resources are inflated first so the refresh item can be found here and kept
        // for the progress methods.
        refreshItem = menu.findItem(R.id.refresh);

        if (this.progressOnCreate) {
            this.showProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityHooks.onDestroy(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page and the key is consumed so
        // the activity stays; with empty history the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
        // Reported as handled even if there is no WebView to reload.
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }

            break;
        default:
            // Non-refresh items go first to ActionBarHelper and fall back to the superclass when
            // it returns false.
            handled = ActionBarHelper.handleMenuItem(this, item);

            if (!handled) {
                handled = super.onOptionsItemSelected(item);
            }
            break;
        }

        return handled;
    }

    @Override
    protected void onPause() {
        // Hooks run before super.onPause; onResume, by contrast, calls its hook after the WebView
        // and cookie sync resume.
        ActivityHooks.beforePause();
        ActivityHooks.onPause(this);

        super.onPause();
        // Invoke the underlying webview onPause method if found
        // Runs after super.onPause and mirrors the resume call in onResume.
        invokeWebViewMethod("onPause");
        // Stop cookie syncing
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Invoke the underlying webview onResume method if found
        invokeWebViewMethod("onResume");
        // Start cookie syncing
        CookieSyncManager.getInstance().startSync();

        ActivityHooks.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward list into the bundle; onCreate restores it only when
        // no navigation page is given.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityHooks.onStart(this);

        ActionBarHelper.updateTheme(this.getSupportActionBar(), this.navigationTheme);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityHooks.onStop();
    }
}
