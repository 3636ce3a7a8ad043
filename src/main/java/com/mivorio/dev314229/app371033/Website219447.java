/*
 * Shows one WebView page under an ActionBarSherlock action bar. onCreate themes the bar and sets
 * up the WebView's clients, scripting, storage and zoom. It then loads a page taken from an intent
 * extra, the saved instance state, or a string resource, in that order of preference. Lifecycle
 * callbacks forward to ActivityHooks and pause or resume the WebView and cookie syncing, which
 * needs the CookieSyncManager instance created in onCreate. The refresh menu item is found once
 * the options menu is built and backs both the loading indicator and the reload action.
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

public class Website219447 extends SherlockActivity {

	
	private static ListProvider listHelper = new ListProvider();

    /**
     * Null until onCreateOptionsMenu runs, so the two indicator methods do nothing before then.
     */
    private MenuItem refreshItem = null;

    /**
     * Finds a public no-argument WebView method by name at run time and calls it. If the
     * platform's WebView lacks it or the call throws, the exception is caught and nothing more
     * happens. A null webView skips the call.
     */
    private void invokeWebViewMethod(String name) {
    	if (webView != null) {
	    	try	{
	    		java.lang.reflect.Method method = WebView.class.getMethod(name);
	    		method.invoke(webView);
	    	} catch (NoSuchMethodException e) {
	    		
	    	} catch (IllegalAccessException e) {
	    		
	    	} catch (InvocationTargetException e) {
	    		
	    	}
    	}
    }
               
    protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

    protected final void hideLoadingIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}    	
    }
	



    @Override
    public void onBackPressed() {
    	ActivityHooks.onBackPressed(this);
   		super.onBackPressed();
    }

    int themeIndex = -1;
    private int secondaryThemeId = -1;
    
        
	WebView webView;
	boolean unusedFlag = false;
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	
	/**
	 * Drives four settings at once in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport.
	 */
	private boolean zoomControlsEnabled = true;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website219447);
                
        // themeIndex starts at -1, so unless it was set beforehand the stored index is loaded here
        // and reused later by onStart.
        if (themeIndex == -1) {
        	themeIndex = ActionBarHelper.loadThemeIndex(this);
        }

    	ActionBar actionBar = this.getSupportActionBar();
    	if (actionBar != null) {    		
			ActionBarHelper.setupActionBar(actionBar, false, Website219447.listHelper.lookup(this, "list"));    		
    		ActionBarHelper.applyTheme(actionBar, themeIndex);
    	}
        
                
        // onPause and onResume call CookieSyncManager.getInstance, which depends on this instance
        // already existing.
        CookieSyncManager.createInstance(this);        
        
        webView = (WebView)findViewById(R.id.webView1);

		webView.setWebChromeClient(new Website219447ChromeClient(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Website219447ViewClient(this));
        
		// enable javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// Resolves to /data/data/<package name>/databases/, the location given for web databases.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		
		// Enable plugins
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// setPluginState exists only from API level 8, hence the guard.
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}


		webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
		webView.getSettings().setSupportZoom(zoomControlsEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
		webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
    	
		webView.setDownloadListener(new Website219447DownloadListener(this));

		String openPage = "";
		
		Intent extraIntent = getIntent();
		
		if (extraIntent != null) {
			openPage = extraIntent.getStringExtra("com.mivorio.dev314229.app371033.NAVIGATION_PAGE");
		}
		
		if (openPage != null && !openPage.equals("")) {
			// User wants to open other page
			String webViewContent = "file:///android_asset/Website219447"+openPage;
			webView.loadUrl(webViewContent);
			
		} else {
		
			// Default page or restore state
			if (savedInstanceState != null) {
				// Restores the history written by onSaveInstanceState; a first launch loads the
				// string resource's URL instead.
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website219447_webview_content));
			}
		}
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityHooks.setupContentLayout(this, contentLayout, ContentMode.NONE);
	
		AnalyticsHelper.onActivityCreated(this);
		
	}
	
	  @Override
	  protected Dialog onCreateDialog(int id) {
		  Dialog dialog = null;
			    // Id 0 is built by DialogFactory; other ids go to the platform default, which
			    // returns null for ids it does not know.
			    switch(id) {
				case 0:
					dialog = DialogFactory.createDialog(this);
					break;
			    default:
			    	dialog = super.onCreateDialog(id);
			    	break;
		    }
		    return dialog;
	  }
	  
	  @Override
	  protected void onPrepareDialog(int id, Dialog dialog) {
	    super.onPrepareDialog(id, dialog);
	  }
	
    
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();

		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);

		if (showProgressOnCreate) {
			showLoadingIndicator();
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
	    // When the WebView has history, Back goes one page back and returns true without calling
	    // super, so the activity stays open. Otherwise default handling runs and leads to
	    // onBackPressed.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }     

	    return super.onKeyDown(keyCode, event);
	  }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true, so refresh and any item ActionBarHelper.handleMenuItem accepts are reported
		// as handled; only rejected items take super's answer.
		boolean result = true;

		switch(item.getItemId()) {
		case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			}
			break;
		}
		return result;
	}
    
    @Override
    protected void onPause() {
    	// Hooks run before super.onPause, and then the WebView and cookie sync are paused;
    	// onResume reverses this order and calls the hooks last.
    	ActivityHooks.beforePause();
    	ActivityHooks.onPause(this);
    	super.onPause();
    	invokeWebViewMethod("onPause");
    	CookieSyncManager.getInstance().stopSync();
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
      webView.saveState(outState);
    }
    

	@Override
	protected void onStart() {
		super.onStart();

		ActivityHooks.onStart(this);
		ActionBarHelper.updateTheme(this.getSupportActionBar(), themeIndex);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onStop();
	}
    
}
