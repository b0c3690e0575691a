package com.bellevik.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ZoomButtonsController;

/**
 * ImageView that layouts can inflate; ImageViewScroller sets ote, which then gets every touch
 * event, and zbc, its zoom buttons.
 */
public class ImageViewOnTouch extends ImageView
{
	public classOnTouchEvent ote = null;
	public ZoomButtonsController zbc = null;

	public ImageViewOnTouch(Context context)
	{
		super(context);
	}

	public ImageViewOnTouch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// When ote is set it alone handles every touch and its result is returned, so the plain
		// ImageView handling never runs.
		if (ote != null)
		{
			return ote.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
}
