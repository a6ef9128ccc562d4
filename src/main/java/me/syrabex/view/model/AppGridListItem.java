/*
 * Plain LinearLayout type for a calendar cell's background; GridClickListener casts to it to swap
 * the plain and selected backgrounds.
 */
package me.syrabex.view.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历格子的背景视图（R.id.lly_view_bg），由日历适配器设置背景
 */
public class AppGridListItem extends LinearLayout {

	public AppGridListItem(Context context) {
		super(context);
	}

	public AppGridListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppGridListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
