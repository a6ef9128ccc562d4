/*
 * Toggles one bank label in a grid. A label showing the wi_view_bg placeholder becomes selected
 * with a random icon, and a selected label goes back to the placeholder. bankNames and
 * excludedIndexes track the selection.
 */
package me.syrabex.view.moneypackge;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.model_client.R;

class BankItemClickListener implements AdapterView.OnItemClickListener {
	final BindBankActivity activity;

	BankItemClickListener(BindBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The placeholder id marks an unselected label. Selection is refused while bankNames
		// already holds a name, so at most one bank is chosen.
		if (activity.bankAdapter.getLabels().get(position).getId() == R.drawable.wi_view_bg) {
			if (activity.bankNames.size() < 1) {
				activity.bankNames.add(activity.bankAdapter.getLabels().get(position)
						.getName());
				// 设置随机标识，根据所选择的图标Id与在随机集合中的位置保持对应
				int i = activity.randomIndex();
				// The index is kept both in excludedIndexes and as the label's level, so
				// deselecting can match and drop the same entry.
				activity.excludedIndexes.add(i);

				activity.bankAdapter.getLabels().get(position).setLevel(i);

				activity.bankAdapter.getLabels().get(position)
						.setId(activity.randomList.get(i));

				activity.bankAdapter.notifyDataSetChanged();
			}

		} else {
			if (activity.excludedIndexes.size() > 0) {
				for (int i = 0; i < activity.excludedIndexes.size(); i++) {
					if (activity.excludedIndexes.get(i) == activity.bankAdapter.getLabels()
							.get(position).getLevel()) {
						activity.excludedIndexes.remove(i);
					}
				}
			}
			if (activity.bankNames.size() > 0) {
				for (int i = 0; i < activity.bankNames.size(); i++) {
					if (activity.bankNames.get(i).equals(activity.bankAdapter.getLabels()
							.get(position).getName())) {
						activity.bankNames.remove(i);
					}
				}
			}

			// Restoring the placeholder id is what lets the next click on this label select it
			// again.
			activity.bankAdapter.getLabels().get(position)
					.setId(R.drawable.wi_view_bg);
			activity.bankAdapter.notifyDataSetChanged();
		}
	}
}
