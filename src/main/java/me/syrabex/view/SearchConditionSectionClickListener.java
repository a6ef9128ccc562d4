/*
 * Switches the announcement popup annPop to its condition section. ll_hot is hidden and
 * ll_condition is shown, and the underline moves from the hot tab to the condition tab. The
 * condition label takes the highlight color #FF488B, while the hot label returns to #222222.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;

class SearchConditionSectionClickListener implements View.OnClickListener {
	final SearchActivity activity;
	SearchConditionSectionClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		// GONE frees the hidden section's space, while the unused underline is INVISIBLE so the
		// tab row keeps its size.
		activity.annPop.findViewById(R.id.ll_hot).setVisibility(View.GONE);
		activity.annPop.findViewById(R.id.ll_condition).setVisibility(View.VISIBLE);
		activity.annPop.findViewById(R.id.red_line_hot).setVisibility(View.INVISIBLE);
		activity.annPop.findViewById(R.id.red_line_condition).setVisibility(View.VISIBLE);
		
		((TextView)activity.annPop.findViewById(R.id.tv_condition)).setTextColor(Color.parseColor("#FF488B"));
		((TextView)activity.annPop.findViewById(R.id.tv_hot)).setTextColor(Color.parseColor("#222222"));
	}

}
