/*
 * Adds nothing to ListView beyond the two-argument constructor that layout inflation calls.
 */
package me.syrabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RefreshListView extends ListView {

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
