/*
 * Click handler for the fourth star. While an evaluation is loaded it sets Score to 4, shows the
 * matching label and draws star1 to star4 with start and star5 with star_gr. Each star listener
 * rewrites the whole row, so the last click decides.
 */
package me.syrabex.view.model;

import android.view.View;

import me.syrabex.model_client.R;

class FourStarClickListener implements View.OnClickListener {
	
	final EvaluationBusinessActivity activity;

	
	FourStarClickListener(EvaluationBusinessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.evaluation!=null) {
			this.activity.scoreText.setText("4分  满意");
			this.activity.evaluation.Score = 4;
			this.activity.star1.setImageResource(R.drawable.start);
			this.activity.star2.setImageResource(R.drawable.start);
			this.activity.star3.setImageResource(R.drawable.start);
			this.activity.star4.setImageResource(R.drawable.start);
			this.activity.star5.setImageResource(R.drawable.star_gr);
		}
	}

}
