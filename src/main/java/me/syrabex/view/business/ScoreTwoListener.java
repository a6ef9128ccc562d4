package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class ScoreTwoListener implements View.OnClickListener {

	final EvaluationModelActivity.EvaluationRow holder;
	ScoreTwoListener(EvaluationModelActivity.EvaluationRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.scoreText.setText("2分  不好");
		holder.score.Score = 2;
		holder.star1.setImageResource(R.drawable.start);
		holder.star2.setImageResource(R.drawable.start);
		holder.star3.setImageResource(R.drawable.star_gr);
		holder.star4.setImageResource(R.drawable.star_gr);
		holder.star5.setImageResource(R.drawable.star_gr);
	}
}
