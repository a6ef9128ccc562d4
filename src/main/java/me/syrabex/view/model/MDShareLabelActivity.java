/*
 * Shows the configured model labels in a grid and turns the user's picks into a single string in
 * AppState.selectedLabel. loadLabels builds a TreeNode for each entry of
 * citysConfig.modellabeltypes. Labels already present in selectedLabel are coloured from
 * labeltypecolors and recorded in selectedLabelNames; all other labels are white. finishto joins
 * selectedLabelNames back into selectedLabel and closes the screen.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.model.main.entities.CitysConfig;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.LabelListAdapter;
import me.syrabex.widget.MyGridView;

//选择标签
@SuppressLint("HandlerLeak")
public class MDShareLabelActivity extends BaseActivity {

	private MyGridView labelGrid;
	private List<TreeNode> labelItems = new ArrayList<TreeNode>();
	private List<TreeNode> adapterItems = new ArrayList<TreeNode>();
	CitysConfig cityConfig;
	LabelListAdapter labelAdapter;
	List<String> selectedLabelNames=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_label);// 页面样子
		bindViews();
		loadLabels();
	}

	// 加载标签
	private void loadLabels() {
		// A missing config or label list leaves the grid empty, because the adapter is still
		// refilled from the now-empty labelItems.
		cityConfig = AppState.getInstance().citysConfig;
		labelItems.clear();
		if (cityConfig != null
				&& cityConfig.modellabeltypes != null) {
			for (int i = 0; i < cityConfig.modellabeltypes.size(); i++) {
				TreeNode tree = new TreeNode();
					//判断下颜色
				if(AppState.getInstance().selectedLabel!=null){
					// selectedLabel is a single joined string, so this is a substring test on it,
					// not a lookup in a list.
					if(AppState.getInstance().selectedLabel.contains(cityConfig.modellabeltypes.get(i))){
						 //保存下标签
						selectedLabelNames.add(cityConfig.modellabeltypes.get(i));	
						if(cityConfig.modellabeltypes.get(i)!=null){
							tree.setId(cityConfig.labeltypecolors.get(cityConfig.modellabeltypes.get(i)).intValue());

						}else{
							tree.setId(android.graphics.Color.parseColor("#ffffff"));
						}
					}else{
						tree.setId(android.graphics.Color.parseColor("#ffffff"));
					}
				}else{
					tree.setId(android.graphics.Color.parseColor("#ffffff"));
				
				}
				
				// The node's id carries the display colour, and its name carries the label text.
				tree.setName(cityConfig.modellabeltypes.get(i));// 标签名
				labelItems.add(tree);
			}
		}

		// The adapter must already exist, which is why onCreate calls bindViews before loadLabels.
		labelAdapter.getLabels().clear();
		labelAdapter.getLabels().addAll(labelItems);
		labelAdapter.notifyDataSetChanged();
	}

	// 绑定控件
	private void bindViews() {
		labelGrid = (MyGridView) findViewById(R.id.grid_type);
		labelAdapter = new LabelListAdapter(adapterItems,
				this, labelGrid);
		labelGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		labelGrid.setAdapter(labelAdapter);
		labelGrid.setOnItemClickListener(new LabelItemClickListener3(this));
	}

	/**
	 * Public methods that take a View have the signature that a layout's android:onClick attribute
	 * requires.
	 */
	public void finish(View v) {
		finish();
	}

	public void finishto(View v) {
		// The old value is reset first, and the names are joined with "、" between them; for
		// example, ["A", "B", "C"] becomes "A、B、C". With no names, the method leaves selectedLabel
		// as "", shows a toast and keeps the screen open.
		AppState.getInstance().selectedLabel = "";
		if (selectedLabelNames.size() > 0) {
			for (int i = 0; i < selectedLabelNames.size(); i++) {
				String lableText = i == selectedLabelNames.size() - 1 ? selectedLabelNames
						.get(i) : selectedLabelNames.get(i) + "、";
				AppState.getInstance().selectedLabel += lableText;
			}

			System.out.println("************************************"+AppState.getInstance().selectedLabel);
			
			finish();// 关闭
		} else {
			AppUtils.showToastWithDefault("", "请选择标签");
		}
	}
}
