/*
 * Holds the shops' pins for a Google Maps MapView and starts ShopDetailActivity when one is
 * tapped. Each addOverlay call appends to the list and then calls populate, after which the
 * ItemizedOverlay base reads the items back through size and createItem. onTap sends the tapped
 * item's title as the "shop" extra, so the detail screen finds its shop by name alone.
 */
package com.talrivo.ipadel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The shops' pins on the map; a tap on a pin opens ShopDetailActivity for the shop named by the
 * pin's title.
 */
public class PushPinItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private Context mContext = null;

	public PushPinItemizedOverlay(Drawable defaultMarker, Context context) {
		super(defaultMarker);
		mContext = context;
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		try {
			Intent i = new Intent(mContext, ShopDetailActivity.class);
			i.putExtra("shop", mOverlays.get(index).getTitle());
			mContext.startActivity(i);
		}
		catch (Exception e) {Log.e("DEBUGTAG", "Exception ocurred", e);}
		// True is returned even when starting the activity threw, so a tap on a pin always counts
		// as handled.
		return true;
	}
}
