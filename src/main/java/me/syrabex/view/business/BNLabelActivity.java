/*
 * Lets the user pick business labels from a grid built from the city config's label types. Labels
 * the current user already has are drawn in their configured color and the rest in white.
 * finishtotype joins the chosen labels with spaces and stores them on a fresh target User in
 * AppState. A single label that needs extra fields opens BNLabelDetailActivity; any other choice
 * is sent to updateUserInfo. A user whose identity is certified just gets RESULT_OK back.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.CommonDef;
import com.model.main.entities.User;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.LabelListAdapter;
import me.syrabex.view.model.TreeNode;
import me.syrabex.widget.MyGridView;

@SuppressLint("HandlerLeak")
public class BNLabelActivity extends BaseActivity{
	private MyGridView labelGrid;
	CitysConfig citysConfig;
	LabelListAdapter labelAdapter;
	private User currentUser;
	/**
	 * Despite its name, bindLabels puts a node for every label type here, selected or not.
	 */
	private List<TreeNode> selectedItems=new ArrayList<TreeNode>();
	private List<TreeNode> allItems=new ArrayList<TreeNode>();
	/**
	 * Label types found in the user's UserLabel. bindLabels appends to it without clearing, and it
	 * is called only from onCreate.
	 */
	List<String> selectedLabels=new ArrayList<String>();
	String labelsString=null;
	String labelText;
	Handler labelHandler=new BNLabelActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bn_label);
		
		initGrid();
		bindLabels();
	}
	
	// labels the user already has get their configured color, the rest white
	private void bindLabels(){
		citysConfig=AppState.getInstance().citysConfig;
		selectedItems.clear();
		currentUser=AppState.getInstance().currentUser;
		// If the config or its label list is null or empty, no nodes are built and the grid ends
		// up empty.
		if(citysConfig!=null && citysConfig.busiensslabeltypes!=null && citysConfig.busiensslabeltypes.size()>0){
			for(int i=0;i<citysConfig.busiensslabeltypes.size();i++){
				TreeNode node=new TreeNode();
				if(currentUser.UserLabel!=null){
					// This is a substring test on the UserLabel string. A UserLabel of "A B"
					// matches the types "A" and "B".
					if(currentUser.UserLabel.contains(citysConfig.busiensslabeltypes.get(i))){
						selectedLabels.add(citysConfig.busiensslabeltypes.get(i));
						if(citysConfig.busiensslabeltypes.get(i)!=null)
							node.setId(citysConfig.labeltypecolors.get(citysConfig.busiensslabeltypes.get(i)).intValue());			
						else
							node.setId(Color.parseColor("#ffffff"));		
					}else{
						node.setId(Color.parseColor("#ffffff"));
					}						
				}else{
					node.setId(Color.parseColor("#ffffff"));
				}
				node.setName(citysConfig.busiensslabeltypes.get(i));
				selectedItems.add(node);
			}
		}
		// The adapter's list is emptied and refilled in place, and then the grid is told to
		// redraw.
		labelAdapter.getLabels().clear();
		labelAdapter.getLabels().addAll(selectedItems);
		labelAdapter.notifyDataSetChanged();
	}
	
	private void initGrid() {
		labelGrid = (MyGridView) findViewById(R.id.grid_type);
		labelAdapter = new LabelListAdapter(allItems,
				this, labelGrid);
		labelGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		labelGrid.setAdapter(labelAdapter);
		labelGrid.setOnItemClickListener(new LabelColorClickListener(this));
	}
	
	public void finish(View v){
		this.finish();
	}
	   
	public void finishtotype(View v) {
		// Users whose IdentityState is missing or not _3succeed go through label editing.
		// Certified users skip to the else branch.
		if(AppState.getInstance().currentUser.IdentityState==null 
				|| AppState.getInstance().currentUser.IdentityState!=CommonDef.IdentityCertState._3succeed){
			labelsString="";
			// Joins with single spaces and no trailing space: ["A","B"] becomes "A B".
			for(int i=0;i<selectedLabels.size();i++){
				String str=null;
				if(i==selectedLabels.size()-1){
					str=selectedLabels.get(i);
				}else{
					str=selectedLabels.get(i)+" ";
				}	
				labelsString+=str;
			}
			
			if(labelsString.equals("")){
				AppUtils.showMessageOnUiThread(null,"请选择标签", 1000);
				return;
			}
			
			// Removes every occurrence of the text "null" from the joined string.
			labelsString=labelsString.replaceAll("null", "");
			AppState.getInstance().targetUser=new User();
			AppState.getInstance().targetUser.UserLabel=labelsString;
			// these labels need extra details before saving
			if(labelsString.equals("公司") || labelsString.equals("经纪人") || labelsString.equals("摄影师") || labelsString.equals("网店主")){
				startActivity(new Intent(this, BNLabelDetailActivity.class));
			}else{
				BusinessApi.getInstance().updateUserInfo(AppState.getInstance().targetUser, new LabelUpdateCallback(this));			
			}
		}else{
			this.setResult(RESULT_OK);
			this.finish();
		}
	}
}
