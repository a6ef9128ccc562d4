/*
 * Sets the row's score to 3, lights the first three stars, greys the last two and shows the "3
 * points, average" label.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class ScoreThreeListener implements View.OnClickListener {

	final EvaluationModelActivity.ModelRow holder;
	ScoreThreeListener(EvaluationModelActivity.ModelRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.txt_Ustart.setText("3分  一般");
		// The score is kept on holder.s, and the label and stars only display it. All five images
		// are set again, so a higher earlier choice is cleared.
		holder.s.Score = 3;
		holder.img_Start1.setImageResource(R.drawable.start);
		holder.img_Start2.setImageResource(R.drawable.start);
		holder.img_Start3.setImageResource(R.drawable.start);
		holder.img_Start4.setImageResource(R.drawable.star_gr);
		holder.img_Start5.setImageResource(R.drawable.star_gr);
	}
}
