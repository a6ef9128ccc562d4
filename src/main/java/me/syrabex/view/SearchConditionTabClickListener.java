/*
 * Switches the user popup modelPop to its condition section. The gv_hot grid is hidden and
 * ll_condition is shown, and the condition label is highlighted in #FF488B while the hot label
 * returns to #222222. The underline moves to the condition tab.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;

class SearchConditionTabClickListener implements View.OnClickListener {
	final SearchActivity activity;
	SearchConditionTabClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		activity.modelPop.findViewById(R.id.gv_hot).setVisibility(View.GONE);
		activity.modelPop.findViewById(R.id.ll_condition).setVisibility(View.VISIBLE);
		// The hot underline is INVISIBLE rather than GONE, so it keeps its space and the tab row
		// does not shift.
		activity.modelPop.findViewById(R.id.red_line_hot).setVisibility(View.INVISIBLE);
		
		((TextView)activity.modelPop.findViewById(R.id.tv_condition)).setTextColor(Color.parseColor("#FF488B"));
		((TextView)activity.modelPop.findViewById(R.id.tv_hot)).setTextColor(Color.parseColor("#222222"));
		
		activity.modelPop.findViewById(R.id.red_line_condition).setVisibility(View.VISIBLE);
	}

}
