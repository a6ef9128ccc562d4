/*
 * A grid view that never scrolls itself but measures to the full height of its rows, so a
 * scrolling parent can show every item.
 */
package me.syrabex.util.imageutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandableGridView extends GridView {
    public ExpandableGridView(Context context) {
        super(context);
    }

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's 30 size bits, and
     * AT_MOST lets the grid take its whole content height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置不滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // 重写高度
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
