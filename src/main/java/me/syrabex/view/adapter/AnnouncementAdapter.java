/*
 * Two-level list of announcement types: each row shows a group's name and a grid of its children.
 * Each grid is tagged with its group and uses this adapter as its click listener. A tap takes the
 * group from the tag and the child from the position, sets the search screen's type fields and
 * asks it to show the type filter.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.business.BNSearchActivity;
import me.syrabex.view.model.TreeNode;

/**
 * 通告类型列表（BNSearchActivity）：每行一个类型和它的子类型网格。
 * 点中子类型即按它查找通告，"全部" 为这个类型下的所有子类型。
 */
public class AnnouncementAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	Activity activity;
	LayoutInflater inflater;
	List<TreeNode> groups;

	public AnnouncementAdapter(List<TreeNode> groups, Activity activity, ListView listView) {
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.announcement_type_lst, null);
		}
		TreeNode group = groups.get(position);
		((TextView) convertView.findViewById(R.id.txt_title)).setText(group.getName());
		GridView grid = (GridView) convertView.findViewById(R.id.grid_type);
		// Set on every bind, so a reused row's grid reports its current group, not the one it was
		// first made for.
		grid.setTag(group);
		grid.setAdapter(new FrameGridAdapter(group.getChildren(), activity, grid));
		grid.setOnItemClickListener(this);
		return convertView;
	}

	/** 子类型的名字，"全部" 时为 null（不限子类型） */
	String subType(TreeNode group, int position) {
		String name = group.getChildren().get(position).getName();
		// For example, children "全部" and "A" give null at position 0 and "A" at position 1.
		return "全部".equals(name) ? null : name;
	}

	@Override
	public void onItemClick(AdapterView<?> grid, View view, int position, long id) {
		TreeNode group = (TreeNode) grid.getTag();
		// This cast means the base class works only inside a BNSearchActivity; the subclass
		// overrides onItemClick for its own screen.
		BNSearchActivity search = (BNSearchActivity) activity;
		search.defaultType = group.getName();
		search.selectedType = subType(group, position);
		search.showTypeFilter();
	}
}
