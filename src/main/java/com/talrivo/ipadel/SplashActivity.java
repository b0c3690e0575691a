/*
 * Shows a splash image and loads the hit, shop and paddle data from resources. Tapping the image
 * opens the hits screen. Any exception during setup or launch is logged rather than rethrown.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class SplashActivity extends Activity 
{    
  public void onCreate(Bundle savedInstanceState) {
    try{
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.splash_layout);
        ImageView img = (ImageView) findViewById(R.id.ImgSplash);
        
        // The listener registers itself on the image view in its constructor.
        new ImgSplash_Listener(img);
        
        Resources res = getResources();
        
        // Inicializamos los datos
		Data.GetHitData(res);
		// The returned arrays are ignored here; only the side effects of these calls matter.
		Data.GetShopData(res);
		Data.GetPaddleData(res);
    }
    catch (Exception e){
      Log.e("DEBUGTAG", "Exception ocurred", e);
    }
  }
  
  private class ImgSplash_Listener extends ButtonListener 
  {    
    /**
     * This constructor passes no image view, so nothing is registered through it.
     */
    public ImgSplash_Listener() {}    
    public ImgSplash_Listener(
      ImageView imgV) {
      super(imgV);
     }
    
    public void onClick(View v) { 
      try{ 
        // Launch Hits screen
        Intent i = new Intent (SplashActivity.this, HitsActivity.class);
        // The outer activity starts the next screen, because the listener is not a Context.
        SplashActivity.this.startActivity(i); 
      }
      catch (Exception e){
        Log.e("DEBUGTAG", "Exception ocurred", e);
      }
    }                
  }
    
}
