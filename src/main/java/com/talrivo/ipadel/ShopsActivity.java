/*
 * Shows a map centred on a fixed point and puts one pushpin on it for each shop returned by
 * Data.GetShopData. Each pin's title is the shop's name and its snippet is the shop's address. The
 * map's zoom controls are moved into a separate layout, and the menu built in onCreate is released
 * in onDestroy.
 */
package com.talrivo.ipadel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class ShopsActivity extends MapActivity {
	
	ShopData[]	arrShopData	= null;
	Menu		mMenu		= null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Window features have to be requested before setContentView, so this call must stay
			// above it.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.shops_layout);
	        
	        mMenu = new Menu(this,true);
	        
	        MapView mapView = (MapView) findViewById(R.id.mapView);
	        LinearLayout zoomLayout = (LinearLayout)findViewById(R.id.zoom);  
	        View zoomView = mapView.getZoomControls();
	        // The map's own zoom control view is placed in the R.id.zoom layout at its natural
	        // size.
	        zoomLayout.addView(zoomView,
	            new LinearLayout.LayoutParams(
	            ViewGroup.LayoutParams.WRAP_CONTENT, 
	            ViewGroup.LayoutParams.WRAP_CONTENT));
	        mapView.displayZoomControls(true);
	
	        MapController mc = mapView.getController();
	        double lat = 40.416654; 
	        double lng = -3.703814;
	        // GeoPoint takes whole microdegrees, so 40.416654 becomes 40416654 and -3.703814
	        // becomes -3703814; the cast cuts off any further digits.
	        GeoPoint p = new GeoPoint(
	          (int) (lat * 1E6), 
	          (int) (lng * 1E6));
	        mc.animateTo(p);
	        // Zoom level 5 shows a wide region around the centre point.
	        mc.setZoom(5); 
	        
			arrShopData = Data.GetShopData(getResources());
	    
	        Resources res = getResources();
	        List<Overlay> mapOverlays = mapView.getOverlays();
	        Drawable drawable = res.getDrawable(R.drawable.small_pushpin);
	        PushPinItemizedOverlay itemizedoverlay = new PushPinItemizedOverlay(drawable,this);
			
			// All pins share one drawable and one overlay, so each shop gives exactly one item.
			for (int i=0; i<arrShopData.length; i++) {
				GeoPoint point = new GeoPoint(
				          (int) (arrShopData[i].dblLatitud * 1E6), 
				          (int) (arrShopData[i].dblLongitud * 1E6));
				
				OverlayItem overlayitem = new OverlayItem(point, arrShopData[i].strName, arrShopData[i].strAddress);
				itemizedoverlay.addOverlay(overlayitem);
			}
			// The overlay is attached only after every item has been added.
			mapOverlays.add(itemizedoverlay);
	        
			// Forces a redraw so the new pins appear.
			mapView.invalidate();
			
		}
		catch (Exception e) {
			Log.e("DEBUGTAG", "Exception ocurred", e);
		}
	}
	
	public void onDestroy(){
		mMenu.destroy();
		super.onDestroy();
	}

	@Override
	protected boolean isRouteDisplayed() {
	    // MapActivity requires this method; false reports that no route is drawn.
	    return false;
	}
}
