/* Stand-in for the Google AdMob ads SDK, an ad service that cannot be had here: the banner is a
 * plain View that shows no ad and calls no network. */
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	/** Takes the banner's size in dp; no ad is requested. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}

	/**
	 * Unlike AdMob, fetches no ad.
	 */
	public void loadAd(AdRequest request) {
	}

	/** Releases the banner: it leaves the layout that holds it. */
	public void destroy() {
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
