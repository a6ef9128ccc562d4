/*
 * RadioGroup that, once its XML children are inflated, gives the first child the pressed left
 * background and the last child the normal right one.
 */
package me.syrabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import me.syrabex.model_client.R;

public class SegmentedRadioGroup extends RadioGroup {

	public SegmentedRadioGroup(Context context) {
		super(context);
	}

	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		styleEdges();
	}

	private void styleEdges() {
		// Needs at least one child; with exactly one, the second call wins and it ends up
		// right-normal.
		final int count = super.getChildCount();
		
		super.getChildAt(0).setBackgroundResource(R.drawable.segment_left_press);
		super.getChildAt(count - 1).setBackgroundResource(R.drawable.segment_right_normal);
	}

}
