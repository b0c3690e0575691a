/*
 * Shows one paddle, picked by the int "Id" extra through Data.GetPaddleDataFromId. Its full image
 * nImgRes goes into a zoomable ImageViewScroller, and the info button toggles tvPaddleInfo between
 * strDescripcion and empty text. onCreate must set pd before the info button is clicked; onDestroy
 * detaches the zoom.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellevik.android.ImageViewOnTouch;
import com.bellevik.android.ImageViewScroller;

public class PaddleDetailActivity extends Activity  {

    private PaddleData pd = null;
    private ImageViewScroller ivs = null;
    private ImgButtonInfo_Listener imgButtonInfoListener = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            try
            {
	            super.onCreate(savedInstanceState);
	            setContentView(R.layout.paddle_detail_layout);
	
	            //Get the data
	            int nId = getIntent().getIntExtra("Id", -1);
	            pd = Data.GetPaddleDataFromId(nId, getResources());
	            ImageViewOnTouch imgPaddle = (ImageViewOnTouch)findViewById(R.id.imgPaddle);
	            // If the lookup or decode throws, the catch only logs and ivs stays null, which
	            // onDestroy checks for.
	            ivs = new ImageViewScroller(imgPaddle, BitmapFactory.decodeResource(getResources(), 
	            														pd.nImgRes));
	            ImageButton imb = (ImageButton) findViewById(R.id.imbPaddleInfo);
	            imgButtonInfoListener = new ImgButtonInfo_Listener(imb);
	            // nId is stored on the listener, but onClick reads the description straight from
	            // pd.
	            imgButtonInfoListener.nId = pd.nId; 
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
  
    private class ImgButtonInfo_Listener extends ButtonListener
    {
    	/**
    	 * True while the description is showing; each click flips it: hidden → shows
    	 * strDescripcion, shown → empty text.
    	 */
    	private boolean bClicked = false;
    	public int nId = -1;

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
				TextView tv = (TextView) findViewById(R.id.tvPaddleInfo);
				
				if (!bClicked)
					{
						tv.setText(pd.strDescripcion);
						bClicked = true;
					}
				else 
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
