/*
 * Wires the navigation bar shared by screens. Five ImageButtons in the host activity's layout each
 * get a listener that starts another activity through mActivity. When bAds is true, a banner
 * AdView is added to layAds and loads a request that names the emulator and one device as test
 * devices. The host must set its content view before constructing Menu and call destroy when it is
 * done. An exception in the constructor is only logged, so buttons after the failing one stay
 * unwired.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Menu 
{
	/**
	 * Host activity; used both as the Intent context and to start the target activities.
	 */
	private Activity mActivity = null;
	/**
	 * Null unless ads were requested; destroy releases it and sets it back to null.
	 */
	private AdView adView = null;
	
	public Menu(Activity activity, boolean bAds)
	{
		try
		{
			mActivity = activity;
	        
	        new ImgButtonHits_Listener((ImageButton) mActivity.findViewById(R.id.ImgButtonHits));
	        new ImgButtonContacts_Listener((ImageButton) mActivity.findViewById(R.id.ImgButtonContacts));
	        new ImgButtonShops_Listener((ImageButton) mActivity.findViewById(R.id.ImgButtonShops));
	        // The button with id ImgButtonBlog gets the listener that opens PaddlesActivity.
	        new ImgButtonPaddles_Listener((ImageButton) mActivity.findViewById(R.id.ImgButtonBlog));
	        new ImgButtonAbout_Listener((ImageButton) mActivity.findViewById(R.id.ImgButtonAbout));
	        
	        if (bAds)
	        {
	        	LinearLayout ll = (LinearLayout) mActivity.findViewById(R.id.layAds);
	      	    adView = new AdView(mActivity, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	      	    ll.addView(adView);
	      	    AdRequest adRequest = new AdRequest();
	      	    // Test devices receive test ads rather than live ones.
	      	    adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
	      	    adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
	      	    adView.loadAd(adRequest);
	        }
		}
		catch(Exception ex)
		{
            Log.e("DEBUGTAG", "Exception ocurred", ex);
		}
	}
	
	public void destroy()
	{
       // After the first call, or when ads were never requested, adView is null and destroy does
       // nothing.
       if (adView != null)
       {
    	   adView.destroy();
    	   adView = null;
       }
	}
	
    private class ImgButtonAbout_Listener extends ButtonListener 
    {
    	public ImgButtonAbout_Listener(ImageButton imgB)
    	{
    		super(imgB);
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(mActivity, AboutActivity.class);
				mActivity.startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
    
    private class ImgButtonBlog_Listener extends ButtonListener 
    {
    	public ImgButtonBlog_Listener(ImageButton imgB)
    	{
    		super(imgB);
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(mActivity, BlogActivity.class);
				mActivity.startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
    
    private class ImgButtonContacts_Listener extends ButtonListener 
    {
    	public ImgButtonContacts_Listener(ImageButton imgB)
    	{
    		super(imgB);
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(mActivity, ContactsActivity.class);
				mActivity.startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
    
    private class ImgButtonHits_Listener extends ButtonListener 
    {
    	public ImgButtonHits_Listener(ImageButton imgB)
    	{
    		super(imgB);
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(mActivity, HitsActivity.class);
				mActivity.startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
    
    private class ImgButtonPaddles_Listener extends ButtonListener 
    {
    	public ImgButtonPaddles_Listener(ImageButton imgB)
    	{
    		super(imgB);
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(mActivity, PaddlesActivity.class);
				mActivity.startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
   }
    
    private class ImgButtonShops_Listener extends ButtonListener 
    {
    	public ImgButtonShops_Listener(ImageButton imgB)
    	{
    		super(imgB);
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(mActivity, ShopsActivity.class);
				mActivity.startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
}
