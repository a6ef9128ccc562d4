/*
 * Switches annPop back to its hot section. ll_hot is shown and ll_condition is hidden, and the
 * underline moves to the hot tab. The hot label takes the highlight color #FF488B while the
 * condition label returns to #222222.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;

class SearchHotSectionClickListener implements View.OnClickListener {

	final SearchActivity activity;
	SearchHotSectionClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		activity.annPop.findViewById(R.id.ll_hot).setVisibility(View.VISIBLE);
		activity.annPop.findViewById(R.id.ll_condition).setVisibility(View.GONE);
		activity.annPop.findViewById(R.id.red_line_hot).setVisibility(View.VISIBLE);
		// The condition underline is INVISIBLE, not GONE, so the tab row keeps its layout.
		activity.annPop.findViewById(R.id.red_line_condition).setVisibility(View.INVISIBLE);
		
		((TextView)activity.annPop.findViewById(R.id.tv_condition)).setTextColor(Color.parseColor("#222222"));
		
		((TextView)activity.annPop.findViewById(R.id.tv_hot)).setTextColor(Color.parseColor("#FF488B"));
	}

}
