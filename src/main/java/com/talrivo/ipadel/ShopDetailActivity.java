/*
 * Shows one shop's details, picking the shop by matching the "shop" intent extra against the names
 * returned by Data.GetShopData. It fills the name, address, phone and underlined web text, and
 * sets the shop's picture as the image background. Tapping the web text opens that address in a
 * browser, and onDestroy releases the menu built in onCreate.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopDetailActivity extends Activity  {

  private Menu		mMenu = null;
  private ShopData 	sh = null;
  
  public void onCreate(Bundle savedInstanceState) {
    try{
    	super.onCreate(savedInstanceState);
          
    	setContentView(R.layout.shop_detail_layout);
    	
    	// The menu is kept in a field so that onDestroy can release it.
    	mMenu = new Menu(this,false);
    	
        // Get info from Intent
        Intent intent = getIntent();
        String strName = intent.getStringExtra("shop");
        
        // Get Shop from name, defaulting to the first one
        int nShop = 0;
        ShopData[] arrShopData = Data.GetShopData(getResources());
        // Starting from element 0 means a missing or unmatched name shows the first shop; if the
        // array is empty this throws, and the catch below logs it.
        sh = arrShopData[nShop];
        // buscamos el Shop específico
        for (nShop=0; nShop<arrShopData.length; nShop++) {
        	// Calling equals on the stored name keeps a null extra safe: it just never matches.
        	if (arrShopData[nShop].strName.equals(strName)) {
        		sh = arrShopData[nShop];
        		break;
        	}
        }
        
        // Change text
        TextView tv;
        tv = (TextView) findViewById(R.id.tvTienda);
        tv.setText(sh.strName);
        tv = (TextView) findViewById(R.id.tvDireccion);
        tv.setText(sh.strAddress);
        tv = (TextView) findViewById(R.id.tvTelefono);
        tv.setText(sh.strPhone);
        tv = (TextView) findViewById(R.id.tvWeb);
        SpannableString str = new SpannableString(sh.strUrl);
        // The span covers the whole string, from 0 to its length, so all of the web text is
        // underlined.
        str.setSpan(new UnderlineSpan(), 0, sh.strUrl.length(), 0);
        tv.setText(str);
        
        // Change Image
        Resources res = getResources(); 
        Drawable dw = res.getDrawable(sh.nImgRes);
        
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.lyShopDetail);
        ImageView img = (ImageView) findViewById(R.id.ImgShop);
        img.setMaxWidth(rl.getWidth());
        img.setBackgroundDrawable (dw);
    }
    catch (Exception e){
      Log.e("DEBUGTAG", "Exception ocurred", e);
    }    
  }
  
  public void onTvWebClick (View v) {
      String url = "http://"+sh.strUrl;
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      startActivity(i);
  }
  
  public void onDestroy(){
	  // The menu is released before the superclass teardown.
	  mMenu.destroy();
	  super.onDestroy();
  }
}
