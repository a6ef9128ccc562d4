/*
 * Shows each TreeNode as a text chip in a grid, and uses the node's id as an ARGB colour both for
 * a rounded background and to pick the text colour. The selected flag is only stored and read
 * back; getView does not consult it.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.model.TreeNode;
import me.syrabex.widget.RoundedBackgroundDrawable;

public class LabelListAdapter extends BaseAdapter {

	Activity activity;
	List<TreeNode> labels;
	LayoutInflater inflater;
	boolean selected;

	public LabelListAdapter(List<TreeNode> labels, Activity activity,
			GridView gvGride) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.labels = labels;
		this.activity = activity;

	}

	public List<TreeNode> getLabels() {
		return labels;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setLabels(List<TreeNode> labels) {
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		LabelViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lable_lst, null);

			holder = new LabelViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {

			holder = (LabelViewHolder) convertView.getTag();
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();

		TreeNode tree = labels.get(position);
		holder.titleText.setText(tree.getName());

		// Opaque white as an ARGB int. A node whose id equals it gets dark #242424 text so the
		// label stays readable, and every other id gets white text.
		int id = Color.parseColor("#ffffff");

		if (tree.getId() != id) {
			holder.titleText.setTextColor(Color.WHITE);
		} else {
			holder.titleText.setTextColor(Color.parseColor("#242424"));
		}
		// The id fills four of the constructor's arguments, next to 1 and 3dp converted to pixels,
		// which is 6.0 at a density of 2.0.
		RoundedBackgroundDrawable r = new RoundedBackgroundDrawable(
				tree.getId(), tree.getId(), tree.getId(), 1, tree.getId(),
				3 * dm.density);

		holder.titleText.setBackgroundDrawable(r);
		// Padding is 15dp horizontally and 8dp vertically, truncated to whole pixels: at density
		// 1.5 that is 22 and 12.
		holder.titleText.setPadding((int) (15 * dm.density),
				(int) (8 * dm.density), (int) (15 * dm.density),
				(int) (8 * dm.density));

		return convertView;
	}

	class LabelViewHolder {
		TextView titleText;
	}
}
