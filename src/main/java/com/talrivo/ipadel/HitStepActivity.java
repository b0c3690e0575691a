/*
 * Shows the steps of one hit. The "url" intent extra picks a HitData through
 * Data.GetHitDataFromUrl, and each entry of its arrPasosGolpe gets a numbered button in
 * layGallery. A step button swaps the bitmap in a zoomable ImageViewScroller and tells the info
 * listener which image is current. The info button toggles tvStep between that step's description
 * and empty text. The listeners read the fields hd, ivs and imgButtonInfoListener, which onCreate
 * must set before any click, and onDestroy detaches the zoom.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.android.ImageViewOnTouch;
import com.bellevik.android.ImageViewScroller;

public class HitStepActivity extends Activity  {

    /**
     * Hit loaded in onCreate; both listeners search its arrPasosGolpe by image resource id to find
     * a description.
     */
    private HitData hd = null;
    private ImageViewScroller ivs = null;
    /**
     * Kept as a field so step buttons can update its nImage and read whether a description is
     * currently showing.
     */
    private ImgButtonInfo_Listener imgButtonInfoListener = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            try
            {
	            super.onCreate(savedInstanceState);
	            setContentView(R.layout.hit_step_layout);
	
	            //Get the data
	            String url = getIntent().getStringExtra("url");
	            // If this or any later step throws, the catch only logs, so the screen can be left
	            // half built with fields still null.
	            hd = Data.GetHitDataFromUrl(url, getResources());
	            ImageViewOnTouch imgHit = (ImageViewOnTouch)findViewById(R.id.imgHit);
	            // Starts on the first step, so arrPasosGolpe needs at least one entry; an empty
	            // array throws here and is only logged.
	            ivs = new ImageViewScroller(imgHit, BitmapFactory.decodeResource(getResources(), 
	            														hd.arrPasosGolpe[0].nImg));
	            LinearLayout lay = (LinearLayout) findViewById(R.id.layGallery);
	            ImageButton imb = (ImageButton) findViewById(R.id.imbStepInfo);
	            imgButtonInfoListener = new ImgButtonInfo_Listener(imb);
	            // Keeps the info toggle pointing at the image shown on entry.
	            imgButtonInfoListener.nImage = hd.arrPasosGolpe[0].nImg; 
	            
	            for(int i = 0; i < hd.arrPasosGolpe.length; i++)
	            {
		            Button but = new Button(this);
		            // Labels are 1-based: index 0 shows "1", index 2 shows "3".
		            but.setText(Integer.toString(i + 1));
		            lay.addView(but);
		            
		            // The listener is not stored; it gets the button through the ButtonListener
		            // constructor and remembers this step's image resource.
		            new ButtonStep_Listener(hd.arrPasosGolpe[i].nImg, but);
	            }
            }
            catch (Exception e)
            {
            	Log.e("DEBUGTAG", "Exception ocurred", e);
            }
    }
    
	@Override 
	public void onDestroy()
	{
		try
		{
			if (ivs != null)
				ivs.detachZoom();
			super.onDestroy();
		}
		catch (Exception e)
		{
            Log.e("DEBUGTAG", "Exception ocurred", e);
		}
	}
  
    private class ButtonStep_Listener extends ButtonListener
    {
    	int nImage;

		/**
		 * This constructor passes no button to ButtonListener.
		 */
		public ButtonStep_Listener(int Image)
    	{
    		this.nImage = Image;
    	}
    	
		public ButtonStep_Listener(int Image, Button but)
    	{
    		super(but);
    		this.nImage = Image;
    	}
		
		public void onClick(View v) 
		{
			try
			{
				// Decodes a fresh bitmap from the resource on every click.
				ivs.setImage(BitmapFactory.decodeResource(getResources(), nImage));
				imgButtonInfoListener.nImage = nImage;
				// Text is refreshed only while the description is showing; if it is hidden, it
				// stays hidden. If several steps share one image id, the last match wins.
				if (imgButtonInfoListener.bClicked)
					{
					TextView tv = (TextView) findViewById(R.id.tvStep);
					
					for(StepData sd : hd.arrPasosGolpe)
						if (sd.nImg == nImage)
							tv.setText(sd.strDescripcion); 
					}
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
    
    private class ImgButtonInfo_Listener extends ButtonListener
    {
    	/**
    	 * True while tvStep shows a description.
    	 */
    	private boolean bClicked = false;
    	public int nImage = 0;

		public ImgButtonInfo_Listener()
    	{
    	}
		
		public ImgButtonInfo_Listener(ImageButton imgB)
    	{
    		super(imgB);
    	}
		
		public void onClick(View v) 
		{
			try
			{
				TextView tv = (TextView) findViewById(R.id.tvStep);
				boolean bFound = false;
				
				// Trace: hidden and a match → text set, bFound true, so the clear below is
				// skipped; already shown → bFound stays false and the text is cleared; hidden with
				// no match → text stays empty.
				if (!bClicked)
				{
					for(StepData sd : hd.arrPasosGolpe)
						if (sd.nImg == nImage)
						{	
							bFound = true;
							tv.setText(sd.strDescripcion);
							bClicked = true;
						}
				}
				
				if (!bFound)
				{	
					tv.setText("");
					bClicked = false;
				}
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
}
