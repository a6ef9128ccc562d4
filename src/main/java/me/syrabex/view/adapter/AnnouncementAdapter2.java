/*
 * The same type list for the model search screen: a grid tap stores the group name as the selected
 * city and the child as the type, null for "全部", and then shows the filter.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import me.syrabex.view.model.MDSearchActivity;
import me.syrabex.view.model.TreeNode;

/**
 * 通告类型列表（MDSearchActivity），同 AnnouncementAdapter
 */
public class AnnouncementAdapter2 extends AnnouncementAdapter {

	public AnnouncementAdapter2(List<TreeNode> groups, MDSearchActivity activity, ListView listView) {
		super(groups, activity, listView);
	}

	@Override
	public void onItemClick(AdapterView<?> grid, View view, int position, long id) {
		TreeNode group = (TreeNode) grid.getTag();
		MDSearchActivity search = (MDSearchActivity) activity;
		search.selectedCityName = group.getName();
		search.selectedTypeName = subType(group, position);
		search.showTypeFilter();
	}
}
