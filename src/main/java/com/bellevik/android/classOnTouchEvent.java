/*
 * Abstract touch callback that takes a MotionEvent and returns a boolean.
 */
package com.bellevik.android;

import android.view.MotionEvent;

public abstract class classOnTouchEvent
{
	public abstract boolean onTouchEvent(MotionEvent event);
}
