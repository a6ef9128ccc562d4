/*
 * Sets the row's score to 1, lights the first star, greys the other four and shows the "1 point,
 * very bad" label.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class ScoreOneListener implements View.OnClickListener {

	final EvaluationModelActivity.ModelRow holder;
	ScoreOneListener(EvaluationModelActivity.ModelRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.txt_Ustart.setText("1分  很糟");
		// The score is kept on holder.s, and the label and stars only display it. All five images
		// are set again, so any higher earlier choice is cleared.
		holder.s.Score = 1;
		holder.img_Start1.setImageResource(R.drawable.start);
		holder.img_Start2.setImageResource(R.drawable.star_gr);
		holder.img_Start3.setImageResource(R.drawable.star_gr);
		holder.img_Start4.setImageResource(R.drawable.star_gr);
		holder.img_Start5.setImageResource(R.drawable.star_gr);
	}
}
