/*
 * Click handler for the first star. While an evaluation is loaded it sets Score to 1, shows the
 * matching label and draws only star1 with start and the other four with star_gr. It does nothing
 * while evaluation is null.
 */
package me.syrabex.view.model;

import android.view.View;

import me.syrabex.model_client.R;

class OneStarClickListener implements View.OnClickListener {
	
	final EvaluationBusinessActivity activity;

	
	OneStarClickListener(EvaluationBusinessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.evaluation!=null) {
			this.activity.scoreText.setText("1分  很糟");
			this.activity.evaluation.Score = 1;
			this.activity.star1.setImageResource(R.drawable.start);
			this.activity.star2.setImageResource(R.drawable.star_gr);
			this.activity.star3.setImageResource(R.drawable.star_gr);
			this.activity.star4.setImageResource(R.drawable.star_gr);
			this.activity.star5.setImageResource(R.drawable.star_gr);
		}
	}

}
