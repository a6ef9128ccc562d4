package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class ScoreFiveListener implements View.OnClickListener {

	final EvaluationModelActivity.EvaluationRow holder;
	ScoreFiveListener(EvaluationModelActivity.EvaluationRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.scoreText.setText("5分  很好");
		holder.score.Score = 5;
		holder.star1.setImageResource(R.drawable.start);
		holder.star2.setImageResource(R.drawable.start);
		holder.star3.setImageResource(R.drawable.start);
		holder.star4.setImageResource(R.drawable.start);
		holder.star5.setImageResource(R.drawable.start);
	}
}
