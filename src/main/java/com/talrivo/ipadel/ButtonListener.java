/*
 * Base class that implements seven view callbacks with do-nothing defaults. It can register itself
 * for all of them on a Button, ImageButton or ImageView, so subclasses override only the events
 * they need. Each setSpeaker overload ignores a null view.
 */
package com.talrivo.ipadel;

import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ButtonListener implements View.OnClickListener,
												View.OnCreateContextMenuListener,
												TextView.OnEditorActionListener,
												View.OnFocusChangeListener,
												View.OnKeyListener,
												View.OnLongClickListener,
												View.OnTouchListener
{

	/**
	 * Registers nothing; setSpeaker must be called afterwards to attach the listener to a view.
	 */
	public ButtonListener()
	{
	}

	public ButtonListener(Button b)
	{
		setSpeaker(b);
	}
	public ButtonListener(ImageButton b)
	{
		setSpeaker(b);
	}
	public ButtonListener(ImageView img)
	{
		setSpeaker(img);
	}

	public void setSpeaker(Button b)
	{
		if (null != b)
		{
			b.setOnClickListener(this);
			b.setOnCreateContextMenuListener(this);
			// Only the Button overload registers for editor actions, since Button extends TextView
			// and the other two types do not.
			b.setOnEditorActionListener(this);
			b.setOnFocusChangeListener(this);
			b.setOnKeyListener(this);
			b.setOnLongClickListener(this);
			b.setOnTouchListener(this);
		}
	}
	public void setSpeaker(ImageButton b)
	{
		if (null != b)
		{
			b.setOnClickListener(this);
			b.setOnCreateContextMenuListener(this);
			b.setOnFocusChangeListener(this);
			b.setOnKeyListener(this);
			b.setOnLongClickListener(this);
			b.setOnTouchListener(this);
		}
	}
	public void setSpeaker(ImageView img)
	{
		if (null != img)
		{
			img.setOnClickListener(this);
			img.setOnCreateContextMenuListener(this);
			img.setOnFocusChangeListener(this);
			img.setOnKeyListener(this);
			img.setOnLongClickListener(this);
			img.setOnTouchListener(this);
		}
	}

	public void onClick(View v)
	{
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
	}

	/**
	 * Every boolean handler returns false, so by default no event is consumed and the view keeps
	 * its normal handling; for example, a touch still leads to a click.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		return false;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
	}

	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		return false;
	}

	public boolean onLongClick(View v)
	{
		return false;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}

	
}
