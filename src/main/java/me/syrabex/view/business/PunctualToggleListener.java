package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class PunctualToggleListener implements View.OnClickListener {

	final EvaluationModelActivity.EvaluationRow holder;
	PunctualToggleListener(EvaluationModelActivity.EvaluationRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.score.Punctual == null) {
			holder.score.Punctual = 0;
			holder.punctualIcon.setImageResource(R.drawable.img_chidao);
		} else if (holder.score.Punctual == 0) {
			holder.score.Punctual = 1;
			holder.punctualIcon.setImageResource(R.drawable.img_shoushi);
		} else if (holder.score.Punctual == 1) {
			holder.score.Punctual = 0;
			holder.punctualIcon.setImageResource(R.drawable.img_chidao);
		}
	}

}
