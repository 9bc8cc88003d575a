package com.garmerex.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;

/**
 * Moves a toolbar with the scroll of a list: hidden once scrolled past its height, shown again at the top.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

	protected int mToolbarHeight;

	private int mToolbarOffset = 0;

	public HidingScrollListener(Context context) {
		TypedArray attributes = context.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
		mToolbarHeight = attributes.getDimensionPixelSize(0, 0);
		attributes.recycle();
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		mToolbarOffset = Math.max(0, Math.min(mToolbarHeight, mToolbarOffset + dy));

		if (mToolbarOffset == 0) {
			onShow();
		} else if (mToolbarOffset == mToolbarHeight) {
			onHide();
		} else {
			onMoved(mToolbarOffset);
		}
	}

	public abstract void onMoved(int distance);

	public abstract void onShow();

	public abstract void onHide();
}
