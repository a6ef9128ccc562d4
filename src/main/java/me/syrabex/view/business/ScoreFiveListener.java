/*
 * Sets the row's score to 5, lights all five stars and shows the "5 points, very good" label.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class ScoreFiveListener implements View.OnClickListener {

	final EvaluationModelActivity.ModelRow holder;
	ScoreFiveListener(EvaluationModelActivity.ModelRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.txt_Ustart.setText("5分  很好");
		// The score is kept on holder.s, and the label and stars only display it. Every image is
		// set again, so any earlier choice is fully overwritten.
		holder.s.Score = 5;
		holder.img_Start1.setImageResource(R.drawable.start);
		holder.img_Start2.setImageResource(R.drawable.start);
		holder.img_Start3.setImageResource(R.drawable.start);
		holder.img_Start4.setImageResource(R.drawable.start);
		holder.img_Start5.setImageResource(R.drawable.start);
	}
}
