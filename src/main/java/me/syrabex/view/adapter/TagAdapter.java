/*
 * Shows OptionItem tags in a grid with the same select_lable_lst cell as LabelAdapter, each with
 * the item's label in white text. Cells are reused through a TagViewHolder stored as the view tag.
 * The grid passed to the constructor is not kept.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.OptionItem;

public class TagAdapter extends BaseAdapter{
	List<OptionItem> tags;
	Activity activity;
	LayoutInflater inflater;
	public TagAdapter(List<OptionItem> tags, Activity activity, final GridView gridView) {
		this.inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.tags=tags;
		this.activity=activity;
	}
	

	public List<OptionItem> getTags() {
		return this.tags;
	}

	public void setTags(List<OptionItem> tags) {
		this.tags = tags;
	}

	public int getCount() {
		return this.tags.size();
	}

	public Object getItem(int position) {
		return this.tags.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_lable_lst, null);
			holder =new TagViewHolder();
			holder.title=(TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();
		}
		OptionItem item=tags.get(position);
		holder.title.setText(item.getLabel());
		// getCount is used as a drawable resource id for the cell background, so each item must
		// carry a valid resource id there.
		holder.title.setBackgroundResource(item.getCount());
		// The colour is set on every bind, so all cells, recycled or new, draw white text.
		holder.title.setTextColor(Color.parseColor("#ffffff"));
		return convertView;
	}
	class TagViewHolder{
		TextView title;
	}
}
