/*
 * Switches modelPop back to its hot section by showing the gv_hot grid and hiding ll_condition.
 * The underline moves to the hot tab, and the hot label is highlighted in #FF488B while the
 * condition label returns to #222222.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;

class SearchHotTabClickListener implements View.OnClickListener {

	final SearchActivity activity;
	SearchHotTabClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		activity.modelPop.findViewById(R.id.gv_hot).setVisibility(View.VISIBLE);
		activity.modelPop.findViewById(R.id.ll_condition).setVisibility(View.GONE);
		activity.modelPop.findViewById(R.id.red_line_hot).setVisibility(View.VISIBLE);
		// Underlines use INVISIBLE so the tab row keeps its width when one is hidden.
		activity.modelPop.findViewById(R.id.red_line_condition).setVisibility(View.INVISIBLE);
		
		((TextView)activity.modelPop.findViewById(R.id.tv_condition)).setTextColor(Color.parseColor("#222222"));
		
		
		((TextView)activity.modelPop.findViewById(R.id.tv_hot)).setTextColor(Color.parseColor("#FF488B"));
	}

}
