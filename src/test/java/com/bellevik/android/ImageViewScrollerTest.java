/*
 * Checks, with Robolectric, how the step image in HitStepActivity moves and zooms, by reading the
 * ImageViewOnTouch's image matrix after synthetic drags and zoom-button clicks. The 160x120 image
 * starts scaled to fit the view, drags are clamped to the space the fitted image leaves free, and
 * zooming out may not go below the fitted scale.
 */
package com.bellevik.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talrivo.ipadel.HitStepActivity;
import com.talrivo.ipadel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewScrollerTest {
	/**
	 * Copies the nine matrix values so MSCALE_X, MTRANS_X and MTRANS_Y can be read by index.
	 */
	private static float[] matrix(ImageViewOnTouch img) {
		float[] v = new float[9];
		img.getImageMatrix().getValues(v);
		return v;
	}

	/**
	 * Sends a down, a move and an up that start at 100,100 and end offset by dx,dy, 10 ms apart.
	 * They go through dispatchTouchEvent so they reach the view's touch handler the way real
	 * touches would.
	 */
	private static void drag(ImageViewOnTouch img, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		img.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		img.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
		img.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
	}

	@Test
	public void dragStaysWithinLimitsAndZoomOutStopsAtTheFitScale() {
		HitStepActivity steps = Robolectric.buildActivity(HitStepActivity.class,
				new Intent().putExtra("url", "http://www.youtube.com/watch?v=dPl4nA01")).setup().visible().get();
		ImageViewOnTouch img = steps.findViewById(R.id.imgHit);
		int w = img.getWidth();
		int h = img.getHeight();
		// The step images are 160x120: fitted whole into the view.
		float fit = Math.min(w / 160f, h / 120f);
		assertEquals(fit, matrix(img)[Matrix.MSCALE_X], 0f);

		// The fitted image can move only across the gap the view leaves, never past it.
		int gapX = (int) (w - 160 * fit);
		int gapY = (int) (h - 120 * fit);
		drag(img, 1000, 1000);
		assertEquals(gapX, matrix(img)[Matrix.MTRANS_X], 0f);
		assertEquals(gapY, matrix(img)[Matrix.MTRANS_Y], 0f);
		drag(img, -1000, -1000);
		assertEquals(0f, matrix(img)[Matrix.MTRANS_X], 0f);
		assertEquals(0f, matrix(img)[Matrix.MTRANS_Y], 0f);

		// One zoom-in multiplies the scale by 1.1. After two zoom-ins, three zoom-outs must leave
		// the scale exactly at fit rather than shrinking past it.
		shadowOf(img.zbc).simulateZoomInButtonClick();
		assertEquals(fit * 1.1f, matrix(img)[Matrix.MSCALE_X], 1e-4f);
		shadowOf(img.zbc).simulateZoomInButtonClick();
		for (int i = 0; i < 3; i++) {
			shadowOf(img.zbc).simulateZoomOutButtonClick();
		}
		assertEquals(fit, matrix(img)[Matrix.MSCALE_X], 0f);
	}
}
