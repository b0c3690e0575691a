/*
 * Lets a user pan and zoom a bitmap in an image view by rebuilding the view's image matrix from a
 * shared scale and offset (sx, sy). The constructor installs the bitmap, a drag handler and zoom
 * buttons, then registers for pre-draw callbacks. The first pre-draw with a measured view computes
 * a fit-to-view scale and the scroll limits. Drags move the offset within those limits, and zoom
 * buttons rescale around the view centre. Both paths end with a matrix that scales and then
 * translates by the negated offset.
 */
package com.bellevik.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ZoomButtonsController;

public class ImageViewScroller implements ViewTreeObserver.OnPreDrawListener
{
	
	ImageViewOnTouch img = null;
	BitmapDrawable bmd = null;
	
	int bitmapWidth = 0;
	int bitmapHeight = 0;
	
	int screenWidth = 0;
	int screenHeight = 0;
	
	float initialScale = 1.0f;
	float scale = 1.0f;
	
	/**
	 * Allowed range for sx; when the scaled image is narrower than the view, maxLeft goes negative
	 * and maxRight is 0, so the image can only slide rightward.
	 */
	int maxLeft = 0;
	int maxRight = 0;
	
	int maxTop = 0;
	int maxBottom = 0;

	/**
	 * Current offset; the matrix translates by -sx and -sy, so a larger sx shows more of the
	 * image's right side.
	 */
	float sx = 0.0f;
	float sy = 0.0f;

	float scrollByX = 0.0f;
	float scrollByY = 0.0f;
	
	float downX;
	float downY;
	
	public ImageViewScroller(ImageViewOnTouch iv, Bitmap bmOrg)
	{
		img = iv;
		// The drawable must exist before the pre-draw listener is added, because onPreDraw reads
		// its intrinsic size.
		this.setImage(bmOrg);
		img.ote = new ivsOnTouchEvent();
		
		img.zbc = new ZoomButtonsController(img);
		img.zbc.setAutoDismissed(true);
		img.zbc.setOnZoomListener(new ViewZoom_Listener());

		ViewTreeObserver vto = iv.getViewTreeObserver();
		vto.addOnPreDrawListener(this);
	}
	
	public void detachZoom()
	{
		if (img != null)
		{
			if (img.zbc != null)
			{
				img.zbc.setVisible(false);
				img.zbc.setOnZoomListener(null);
			}
		}
	}
	
	public void setImage(Bitmap bm)
	{
		img.setScaleType(ImageView.ScaleType.MATRIX);
		
		bmd = new BitmapDrawable(bm);
		
		img.setImageDrawable(bmd);
	}
	
	private class ViewZoom_Listener implements ZoomButtonsController.OnZoomListener
	{
		public void onVisibilityChanged(boolean visible)
		{
		}

		public void onZoom(boolean zoomIn)
		{
			if (zoomIn)
			{
				rescaleNear();
			}
			else
			{
				rescaleFar();
			}
		}

	}
	
	public class ivsOnTouchEvent extends classOnTouchEvent
	{
		public boolean onTouchEvent(MotionEvent event)
		{
			boolean bRet = false;
			try
			{
				float currentX;
				float currentY;

				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						downX = event.getX();
						downY = event.getY();
					break;
				
					case MotionEvent.ACTION_MOVE:
						currentX = event.getX();
						currentY = event.getY();
						
						scrollByX += (downX - currentX);
						scrollByY += (downY - currentY);
						
						if (scrollByX < 0)
						{
							if (sx == maxLeft)
							{
								scrollByX = 0;
							}
							if (sx + scrollByX < maxLeft)
							{
								scrollByX = maxLeft - sx;
							}
						}
						else
						if (scrollByX > 0)
						{
							if (sx == maxRight)
							{
								scrollByX = 0;
							}
							else
							if (sx + scrollByX > maxRight)
							{
								scrollByX = maxRight - sx;
							}
						}
						
						if (scrollByY < 0)
						{
							if (sy == maxTop)
							{
								scrollByY = 0;
							}
							if (sy + scrollByY < maxTop)
							{
								scrollByY = maxTop - sy;
							}
						}
						else
						if (scrollByY > 0)
						{
							if (sy == maxBottom)
							{
								scrollByY = 0;
							}
							else
							if (sy + scrollByY > maxBottom)
							{
								scrollByY = maxBottom - sy;
							}
						}
						
						// Only whole pixels move sx and sy, and the fraction stays in scrollByX/Y:
						// 3.7 moves sx by 3 and keeps 0.7, while -3.7 moves it by -3 and keeps
						// -0.7.
						sx += (int) scrollByX;
						sy += (int) scrollByY;
						
						scrollByX -= (int) scrollByX;
						scrollByY -= (int) scrollByY;
						
						Matrix matrix = new Matrix();
						matrix.postScale(scale, scale);
						matrix.postTranslate(-sx, -sy);
						
						img.setImageMatrix(matrix);

						downX = currentX;
						downY = currentY;
						
						if (!img.zbc.isVisible())
						{
							img.zbc.setVisible(true);
						}
					break;
				}
				
				bRet = true;
			}
			catch (Exception e)
			{
		    	Log.e("DEBUGTAG", "Exception ocurred", e);
		    	bRet = false;
			}
			
		    return bRet;
		}
	}

	public boolean onPreDraw()
	{
		try
		{
			// The fit runs only while both sizes are zero, so it retries on later pre-draws until
			// layout yields a size, and then does not run again.
			if ((screenWidth == 0) && (screenHeight == 0) )
			{
				if (img.zbc != null)
				{
					if (img.zbc.isVisible())
					{
						img.zbc.setVisible(false);
					}
				}
				
				screenWidth = img.getMeasuredWidth();
				screenHeight = img.getMeasuredHeight();
				
				bitmapWidth = bmd.getIntrinsicWidth();
				bitmapHeight = bmd.getIntrinsicHeight();
				
				int finalWidth = 0;
				int finalHeight = 0;
				
				float bitmapRatio = (float) bitmapWidth / (float) bitmapHeight;
				float screenRatio = (float) screenWidth / (float) screenHeight;
				
				// Fits the whole image: a 2000x1000 bitmap (ratio 2) in a 480x800 view (ratio 0.6)
				// takes this branch, giving initialScale 0.24 and a 480x240 image.
				if (bitmapRatio > screenRatio)
				{
					finalWidth = screenWidth;
					finalHeight = (int) (((float) bitmapHeight / (float) bitmapWidth) * (float) finalWidth);
					initialScale =  (float) finalWidth / (float) bitmapWidth;
				}
				else
				{
					finalHeight = screenHeight;
					finalWidth = (int) (((float) bitmapWidth / (float) bitmapHeight) * (float) finalHeight);
					initialScale =  (float) finalHeight / (float) bitmapHeight;
				}
				
				scale = initialScale;
				
				rescale(scale, false);
			}
		}
		catch (Exception e)
		{
	    	Log.e("DEBUGTAG", "Exception ocurred", e);
		}

		return true;
	}

	public void rescaleNear()
	{
		rescale(scale * 1.1f, true);
	}

	public void rescaleFar()
	{
		// Zooming out never goes below initialScale: with initialScale 0.5, a scale of 0.6 becomes
		// about 0.545, but a scale of 0.54 snaps straight to 0.5.
		if (initialScale * 1.1f < scale)
		{
			rescale(scale / 1.1f, true);
		}
		else
		{
			rescale(initialScale, true);
		}
	}

	private void rescale(float newScale, boolean adjustOrigin)
	{
		float oldScale = scale;
		
		scale = newScale;
		
		// In the fit example, 2000*0.24-480 = 0 gives limits 0..0, while 1000*0.24-800 = -560 lets
		// sy range from -560 to 0.
		int maxX = (int) (bitmapWidth * newScale - screenWidth);
		
		if (maxX < 0)
		{
			maxLeft = maxX;
			maxRight = 0;
		}
		else
		if (maxX > 0)
		{
			maxLeft = 0;
			maxRight = maxX;
		}
		else
		{
			maxLeft = 0;
			maxRight = maxX;
		}
		
		int maxY = (int) (bitmapHeight * newScale - screenHeight);
		
		if (maxY < 0)
		{
			maxTop = maxY;
			maxBottom = 0;
		}
		else
		if (maxY > 0)
		{
			maxTop = 0;
			maxBottom = maxY;
		}
		else
		{
			maxTop = 0;
			maxBottom = 0;
		}
		
		if (adjustOrigin)
		{
			// Keeps the point at the view centre fixed: with sx 0, width 480 and a 1.1 zoom,
			// (0+240)*1.1-240 gives sx 24. The half-width uses integer division.
			sx = ((sx + screenWidth / 2) * (newScale / oldScale)) - (screenWidth / 2);
			sy = ((sy + screenHeight / 2) * (newScale / oldScale)) - (screenHeight / 2);
		}
		
		applyZoomScroll();
	}
	public void applyZoomScroll()
	{
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postTranslate(-sx, -sy);
		img.setImageMatrix(matrix);
	}
	
}
