/* Stand-in for the Google AdMob ads SDK, an ad service that cannot be had here: the banner is a
 * plain View that shows no ad and calls no network. */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
