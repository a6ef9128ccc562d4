/*
 * A GridView that is measured at the height of all its rows instead of the height its parent
 * offers.
 */
package me.syrabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //AT_MOST 当前的viewMeasureWidth可以让子view自由的设计宽(自由发挥,当然不可以超过设定的大小)
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits
		// carry the mode. Used with AT_MOST, it lets the grid take its full content height.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
