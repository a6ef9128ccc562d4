/*
 * Shows a list of plain strings in a grid, one select_lable_lst cell per label, and reuses cells
 * through a LabelViewHolder kept in the view tag. The grid passed to the constructor is not
 * stored. setLabels only swaps the list, so callers must notify the adapter for the grid to
 * redraw.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;

public class LabelAdapter extends BaseAdapter{
	List<String> labels;
	Activity activity;
	LayoutInflater inflater;
	public LabelAdapter(List<String> labels, Activity activity, final GridView gridView) {
		this.inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.labels=labels;
		this.activity=activity;
	}
	

	public List<String> getLabels() {
		return this.labels;
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	public int getCount() {
		return this.labels.size();
	}

	public Object getItem(int position) {
		return this.labels.get(position);
	}

	/**
	 * Ids are the positions, so they change whenever the list is replaced or reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LabelViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so layout params on the cell's root are not applied.
			convertView = inflater.inflate(R.layout.select_lable_lst, null);
			holder =new LabelViewHolder();
			holder.title=(TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		String label=labels.get(position);
		holder.title.setText(label);
		return convertView;
	}
	class LabelViewHolder{
		TextView title;
	}
}
