/*
 * Toggles a row's punctuality flag between 0 and 1 on each tap and swaps the icon to match.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.model_client.R;

class PunctualToggleListener implements View.OnClickListener {

	final EvaluationModelActivity.ModelRow holder;
	PunctualToggleListener(EvaluationModelActivity.ModelRow holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// An unset value becomes 0 on the first tap, not 1. Any value other than null, 0 or 1 is
		// left unchanged, and so is the icon.
		if (holder.s.Punctual == null) {
			holder.s.Punctual = 0;
			holder.img_isShowshi.setImageResource(R.drawable.img_chidao);
		} else if (holder.s.Punctual == 0) {
			holder.s.Punctual = 1;
			holder.img_isShowshi.setImageResource(R.drawable.img_shoushi);
		} else if (holder.s.Punctual == 1) {
			holder.s.Punctual = 0;
			holder.img_isShowshi.setImageResource(R.drawable.img_chidao);
		}
	}

}
