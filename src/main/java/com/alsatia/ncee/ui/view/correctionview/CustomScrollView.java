package com.alsatia.ncee.ui.view.correctionview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that forwards every scroll position change to one optional OnScrollListener.
 */
public class CustomScrollView extends ScrollView
{
	private OnScrollListener scrollListener;

	public CustomScrollView(Context context)
	{
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnScrollChangeListener (final OnScrollListener listener)
	{
		this.scrollListener = listener;
	}

	@Override
	protected void onScrollChanged( int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is called after the base class has updated, with new x, new y, old x and
		// old y in that order. Nothing is passed when no listener is set.
		if (scrollListener != null)
			scrollListener.onScrolled(this, l, t, oldl, oldt);
	}

	public interface  OnScrollListener
	{
		public void onScrolled (final CustomScrollView view, final int xMoved, final int yMoved, final int xHasMoved, final int yHasMoved);
	}
}
