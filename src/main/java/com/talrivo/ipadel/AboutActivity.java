/*
 * Displays the bundled about.html asset in a web view with built-in zoom controls, starting zoomed
 * out. A menu helper is created at startup and destroyed in onDestroy. Exceptions during setup are
 * logged, not rethrown.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AboutActivity extends Activity
{
	private Menu mMenu = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.about_layout);
			
			mMenu = new Menu(this, false);
			
			WebView wv = (WebView) findViewById(R.id.wvAbout);
			
			wv.loadUrl("file:///android_asset/about.html");
			wv.getSettings().setBuiltInZoomControls(true);
			wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		catch (Exception e)
		{
			Log.e("DEBUGTAG", "Exception ocurred", e);
		}
	}
	
	@Override
	public void onDestroy()
	{
		mMenu.destroy();
		
		super.onDestroy();
	}
}
