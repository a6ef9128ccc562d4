/*
 * Handles a tap on a preset label: it is refused with a toast when the limit is reached or the
 * label is already chosen, otherwise appended to the label text and shown again.
 */
package me.syrabex.model_client;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.util.AppUtils;

// A preset memo label is added to the selected ones (three at most).
class LabelItemClickListener implements AdapterView.OnItemClickListener {
	final SetLableActivity activity;

	LabelItemClickListener(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String label = activity.labelAdapter.getLabels().get(position);
		// The limit applies only once selectedAdapter exists and compares countUnchecked() with
		// exactly 3.
		if (activity.selectedAdapter != null && activity.countUnchecked() == 3) {
			AppUtils.showToastWithDefault("", "备注最多选取三个");
		} else if (activity.hasLabel(label)) {
			AppUtils.showToastWithDefault("", "备注已存在");
		} else if (activity.getLabelsText() != null && !activity.getLabelsText().equals("")) {
			activity.showLabels(activity.getLabelsText() + " " + label);
		} else {
			activity.showLabels(label);
		}
	}
}
