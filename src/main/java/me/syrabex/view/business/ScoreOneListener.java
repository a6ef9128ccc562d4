package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class ScoreOneListener implements View.OnClickListener {

	final EvaluationModelActivity.EvaluationRow holder;
	ScoreOneListener(EvaluationModelActivity.EvaluationRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.scoreText.setText("1分  很糟");
		holder.score.Score = 1;
		holder.star1.setImageResource(R.drawable.start);
		holder.star2.setImageResource(R.drawable.star_gr);
		holder.star3.setImageResource(R.drawable.star_gr);
		holder.star4.setImageResource(R.drawable.star_gr);
		holder.star5.setImageResource(R.drawable.star_gr);
	}
}
