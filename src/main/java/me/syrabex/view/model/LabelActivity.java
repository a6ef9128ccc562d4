/*
 * Shows the city's model label types and styles as two grids, marks the ones already in the
 * current user's label string, and sends the chosen set back to the server. onCreate builds the
 * grids and their adapters first, because loadLabels writes straight into those adapters after
 * reading the city config and user from the shared AppState singleton. Each cell is a TreeNode
 * whose id carries its background colour: the configured colour for a label the user already has,
 * and white for the rest. finishto joins selectedLabels with spaces and submits them through
 * SyrabexApi.updateUserInfo, and LabelUpdateCallback receives the reply.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.User;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.LabelListAdapter;
import me.syrabex.widget.MyGridView;

@SuppressLint("HandlerLeak")
public class LabelActivity extends BaseActivity {
	private MyGridView typeGrid, styleGrid;
	/**
	 * loadLabels rebuilds these from the config on each call and then adds their contents to each
	 * adapter's label list.
	 */
	private List<TreeNode> typeItems = new ArrayList<TreeNode>();
	private List<TreeNode> styleItems = new ArrayList<TreeNode>();
	/**
	 * Lists passed to the two LabelListAdapter constructors in initViews.
	 */
	private List<TreeNode> selectedTypeItems = new ArrayList<TreeNode>();
	private List<TreeNode> selectedStyleItems = new ArrayList<TreeNode>();
	private User user;
	/**
	 * Label names the user already holds, gathered by loadLabels in config order with types before
	 * styles, and joined into the saved string by finishto; loadLabels appends to it without
	 * clearing it first.
	 */
	List<String> selectedLabels = new ArrayList<String>();
	CitysConfig cityConfig;
	LabelListAdapter typeAdapter, styleAdapter;
	String labelText, labelsResult = null;
	Handler handler = new LabelHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label);
		initViews();
		loadLabels();
	}

	/**
	 * Must run after initViews, since it ends by filling typeAdapter and styleAdapter. A label
	 * counts as held when user.UserLabel contains its name as a substring. With UserLabel "sport
	 * cute", the type "sport" gets its labeltypecolors colour and is added to selectedLabels,
	 * while "casual" stays white.
	 */
	private void loadLabels() {
		cityConfig = AppState.getInstance().citysConfig;
		typeItems.clear();
		styleItems.clear();
		user = AppState.getInstance().currentUser;
		if (cityConfig != null) {
			if (cityConfig.modellabeltypes != null) {
				for (int i = 0; i < cityConfig.modellabeltypes.size(); i++) {
					TreeNode typenode = new TreeNode();
					// When the user has no label string, every node falls back to white and
					// nothing is added to selectedLabels.
					if (user.UserLabel != null) {// 有选中的模特标签
						if (user.UserLabel.contains(cityConfig.modellabeltypes
								.get(i))) {
							selectedLabels.add(cityConfig.modellabeltypes
									.get(i));
							if (cityConfig.modellabeltypes.get(i) != null) {
								// The colour is looked up by label name in labeltypecolors and
								// unboxed with intValue, so every held label needs an entry in
								// that map.
								typenode.setId(cityConfig.labeltypecolors
										.get(cityConfig.modellabeltypes.get(i)).intValue());
							} else {
								typenode.setId(Color.parseColor("#ffffff"));
							}
						} else {
							typenode.setId(Color.parseColor("#ffffff"));
						}
					} else {
						typenode.setId(Color.parseColor("#ffffff"));
					}
					typenode.setName(cityConfig.modellabeltypes.get(i));
					typeItems.add(typenode);
				}
			}
			if (cityConfig.modellabelstyle != null) {
				for (int i = 0; i < cityConfig.modellabelstyle.size(); i++) {
					TreeNode stylenode = new TreeNode();
					if (user.UserLabel != null) {
						if (cityConfig.modellabelstyle.get(i) != null) {
							if (user.UserLabel.contains(cityConfig.modellabelstyle
									.get(i))) {
								selectedLabels.add(cityConfig.modellabelstyle
										.get(i));
								// Style colours come from the same labeltypecolors map as the
								// types, keyed by the style name.
								stylenode
										.setId(cityConfig.labeltypecolors
												.get(cityConfig.modellabelstyle
														.get(i)).intValue());
							} else {
								stylenode.setId(Color.parseColor("#ffffff"));
							}
						} else {
							stylenode.setId(Color.parseColor("#ffffff"));
						}
					} else {
						stylenode.setId(Color.parseColor("#ffffff"));
					}
					stylenode.setName(cityConfig.modellabelstyle.get(i));
					styleItems.add(stylenode);
				}
			}
		}

		// The adapter lists are emptied before they are refilled, so a second call does not
		// duplicate cells; both grids are then told to redraw.
		typeAdapter.getLabels().clear();
		styleAdapter.getLabels().clear();
		typeAdapter.getLabels().addAll(typeItems);
		styleAdapter.getLabels().addAll(styleItems);
		typeAdapter.notifyDataSetChanged();
		styleAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		typeGrid = (MyGridView) findViewById(R.id.grid_type);
		typeAdapter = new LabelListAdapter(selectedTypeItems, this, typeGrid);
		typeGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		typeGrid.setAdapter(typeAdapter);
		styleGrid = (MyGridView) findViewById(R.id.grid_style);
		styleGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		styleAdapter = new LabelListAdapter(selectedStyleItems, this, styleGrid);
		styleGrid.setAdapter(styleAdapter);

		typeGrid.setOnItemClickListener(new LabelItemClickListener(this));
		styleGrid.setOnItemClickListener(new LabelItemClickListener2(this));
	}

	public void finish(View v) {
		finish();
	}

	/**
	 * Builds labelsResult with one space between entries and none at the end: ["sport", "cute"]
	 * gives "sport cute". An empty selection only shows a prompt toast and sends nothing.
	 */
	public void finishto(View v) {
		labelsResult = "";
		if (selectedLabels.size() > 0) {
			for (int i = 0; i < selectedLabels.size(); i++) {
				String label = null;
				if (i == selectedLabels.size() - 1) {
					label = selectedLabels.get(i);
				} else {
					label = selectedLabels.get(i) + " ";
				}
				labelsResult += label;
			}
			System.out.println("************************************"
					+ labelsResult);
			// Only UserLabel is set on this fresh User before it is passed to updateUserInfo.
			User userInfo = new User();
			// Strips any literal "null" text, such as the "null " that a null entry turns into
			// during the concatenation above.
			userInfo.UserLabel = labelsResult.replaceAll("null", "");
			SyrabexApi.getInstance().updateUserInfo(userInfo,
					new LabelUpdateCallback(this));
		} else {
			AppUtils.showToastWithDefault("", "请选择标签");
		}
	}
}
