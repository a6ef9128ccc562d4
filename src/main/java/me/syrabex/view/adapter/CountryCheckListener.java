/*
 * Copies a checkbox click into the job at the stored position as the string "true" or "false" in
 * ModelCountry. The position must still index the same job when the click happens.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.CheckBox;

class CountryCheckListener implements View.OnClickListener {
	private final int position;
	final NoticeJobAdapter _this;

	CountryCheckListener(NoticeJobAdapter _this, int position) {
		this._this = _this;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		CheckBox cb = (CheckBox) view;
		if (cb.isChecked()) {
			cb.setChecked(true);
			_this.jobs.get(position).ModelCountry = "true";
		} else {
			cb.setChecked(false);
			_this.jobs.get(position).ModelCountry = "false";
		}
	}

}
