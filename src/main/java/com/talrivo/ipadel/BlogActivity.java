/*
 * Displays a remote blog page in a web view with built-in zoom controls, starting zoomed out. The
 * menu helper created here is destroyed in onDestroy, and setup exceptions are only logged.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BlogActivity extends Activity
{
	private Menu mMenu = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.blog_layout);
			
			mMenu = new Menu(this, true);
			WebView wv = (WebView) findViewById(R.id.wvBlog);
			
			wv.loadUrl("http://blog.example");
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
