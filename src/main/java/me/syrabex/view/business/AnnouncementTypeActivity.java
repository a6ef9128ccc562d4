/*
 * Picks an announcement type and subtype from the city config's notice types. onCreate flattens
 * the config into typeNames, which keeps the order, and subTypesMap, which maps each name to its
 * subtypes. The expandable adapter reads both, and every group is expanded up front. Child taps
 * are handled by AnnouncementTypeChildClickListener, and mode holds the "flag" extra.
 */
package me.syrabex.view.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

/**
 * 选择通告类型（类型-子类型）
 * flag "0"：写入发布通告页的通告；"1"：写入价格页的价格
 */
public class AnnouncementTypeActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	ExpandableListView typeListView;
	AnnouncementOwner adapter;
	String mode;
	String selectedType;
	String selectedSubType;
	/** 类型 -> 子类型 */
	Map<String, List<String>> subTypesMap = new HashMap<String, List<String>>();
	List<String> typeNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_type);
		mode = getIntent().getStringExtra("flag");

		List<Map<String, List<String>>> noticetypes = AppState.getInstance().citysConfig.noticetypes;
		// With no notice types configured, both collections stay empty and the list shows nothing.
		if (noticetypes != null) {
			for (Map<String, List<String>> group : noticetypes) {
				// A key repeated across maps is added to typeNames twice, but the map keeps only
				// its last subtype list, so both groups show that list.
				for (Map.Entry<String, List<String>> entry : group.entrySet()) {
					typeNames.add(entry.getKey());
					subTypesMap.put(entry.getKey(), entry.getValue());
				}
			}
		}

		backButton = (TextView) findViewById(R.id.btn_back);
		typeListView = (ExpandableListView) findViewById(R.id.lst_type);
		adapter = new AnnouncementOwner();
		typeListView.setAdapter(adapter);
		// Runs after setAdapter so that the group count is known.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			typeListView.expandGroup(i);
		}
		typeListView.setOnChildClickListener(new AnnouncementTypeChildClickListener(this));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 类型分组列表，分组一直展开 */
	class AnnouncementOwner extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return typeNames.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Assumes every type name has a subtype list in the map, which holds because both are
			// filled together.
			return subTypesMap.get(typeNames.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return typeNames.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return subTypesMap.get(typeNames.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(AnnouncementTypeActivity.this).inflate(R.layout.list_group_item, null);
				// The row's own click listener takes the tap, so the list's group click, which
				// would collapse the group, does not fire. It is set only when the view is first
				// made because reused views keep it.
				convertView.setOnClickListener(new AnnouncementNoopClickListener(this));
			}
			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText(typeNames.get(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(AnnouncementTypeActivity.this).inflate(R.layout.item_textview, null);
			}
			((TextView) convertView).setText((String) getChild(groupPosition, childPosition));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Must return true for the child click listener to receive taps.
			return true;
		}
	}
}
