/*
 * Screen where the user attaches up to three short memo labels to a model within a notice.
 * onCreate binds the views, then loadUserInfo reads the current model and notice from AppState,
 * fills the header and turns the model's space-separated BMemo into the selected grid. Every
 * change to the chosen labels rebuilds that grid through showLabels from a space-joined string.
 * Disabled items in the grid count as chosen labels. Commit sends their joined text with the
 * notice and user IDs to updateModelMemo.
 */
package me.syrabex.model_client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.BusinessApi;
import me.syrabex.api.AppState;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.OptionItem;
import me.syrabex.view.adapter.LabelAdapter;
import me.syrabex.view.adapter.TagAdapter;
import me.syrabex.util.AppUtils;

public class SetLableActivity extends BaseActivity implements OnClickListener{
	TextView backButton;
	TextView commitButton;
	TextView nicknameText;//昵称
	ImageView userPhoto;//大头像
	ImageView vipIcon;//VIP认证标志
	ImageView sexIcon;//性别标志
	
	EditText labelEdit;//输入备注
	TextView addButton;//确定添加
	Notice notice;//约拍对象
	GridView labelGridView;//备注列表
	LabelAdapter labelAdapter;//备注列表适配器
	GridView selectedGridView;//已选备注列表
	TagAdapter selectedAdapter;//已选备注列表适配器
	VUser_Model currentUser; //约拍模特
	/**
	 * Result of the last split of a non-empty label string on single spaces; it is left untouched
	 * when the string is null or empty.
	 */
	String[] labelParts=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.set_lable);
		
		// initViews must run first, because loadUserInfo and showLabels write into the views it
		// looks up.
		initViews();
		loadUserInfo();

		
		
	}
	
	/**
	 * Does nothing when AppState has no current model, so currentUser, notice and selectedAdapter
	 * all stay null.
	 */
	private  void loadUserInfo(){
		
		if (AppState.getInstance().currentModel != null) {
			
			currentUser = AppState.getInstance().currentModel;
			
			
			notice = AppState.getInstance().currentNotice;//约拍
			
			// A null, empty or blank HeadImg falls back to the placeholder photo.
			if(currentUser.HeadImg!=null && !(currentUser.HeadImg.trim().equals(""))){
				displayImage(currentUser.HeadImg,userPhoto);
			}else{
				userPhoto.setImageResource(R.drawable.empty_photo_y);
			}
			
			// equals(1) compares against a boxed Integer 1, so only that value shows the VIP
			// badge.
			if(currentUser.Vip!=null && (currentUser.Vip.equals(1))){
				vipIcon.setVisibility(View.VISIBLE);
			}else{vipIcon.setVisibility(View.GONE);}
			
			// Any non-null Sex other than "male" gets the girl icon; a null Sex leaves the icon as
			// the layout set it.
			if(currentUser.Sex!=null ){
				if(currentUser.Sex.equals("male")){
					sexIcon.setImageResource(R.drawable.boy_icon);
				}else{sexIcon.setImageResource(R.drawable.girl_icon);
				}
				
			}
			
			nicknameText.setText(currentUser.NickName);
			
			showLabels(currentUser.BMemo);//显示已有备注
			
			
		} 

	}
	
	 
	/**
	 * Always builds three slots. Each saved label becomes a disabled item with a position colour
	 * (blue, red, then green), and the remaining slots are enabled placeholders with an empty
	 * label and a dashed icon. The count field holds a drawable resource id. For example, "a b"
	 * gives [blue "a", red "b", placeholder].
	 */
	final void showLabels(String labels){
		List<OptionItem> labelList=new ArrayList<OptionItem>();
		
		if(labels==null||labels.equals("")){
			OptionItem item1=new OptionItem();
			item1.setCount(R.drawable.xuxian_icon);
			item1.setLabel("");
			item1.setEnabled(true);
			labelList.add(item1);
			
			OptionItem item2=new OptionItem();
			item2.setCount(R.drawable.xuxian_icon);
			item2.setLabel("");
			item2.setEnabled(true);
			labelList.add(item2);
			
			OptionItem item3=new OptionItem();
			item3.setCount(R.drawable.xuxian_icon);
			item3.setLabel("");
			item3.setEnabled(true);
			labelList.add(item3);
			
			
		}else{
			labelParts=labels.split(" ");
			
			if(labelParts.length==1){//有一个已有备注
				
				OptionItem item1=new OptionItem();
				item1.setCount(R.drawable.blue_icon);
				item1.setLabel(labelParts[0]);
				item1.setEnabled(false);
				labelList.add(item1);
				
				OptionItem item2=new OptionItem();
				item2.setCount(R.drawable.xuxian_icon);
				item2.setLabel("");
				item2.setEnabled(true);
				labelList.add(item2);
				
				OptionItem item3=new OptionItem();
				item3.setCount(R.drawable.xuxian_icon);
				item3.setLabel("");
				item3.setEnabled(true);
				labelList.add(item3);
				
			}else if(labelParts.length==2){//有2个已有备注
				
				OptionItem item1=new OptionItem();
				item1.setCount(R.drawable.blue_icon);
				item1.setLabel(labelParts[0]);
				item1.setEnabled(false);
				labelList.add(item1);
				
				OptionItem item2=new OptionItem();
				item2.setCount(R.drawable.red_icon);
				item2.setLabel(labelParts[1]);
				item2.setEnabled(false);
				labelList.add(item2);
				
				OptionItem item3=new OptionItem();
				item3.setCount(R.drawable.xuxian_icon);
				item3.setLabel("");
				item3.setEnabled(true);
				labelList.add(item3);

				
			}else if(labelParts.length==3){//有3个已有备注
				
				OptionItem item1=new OptionItem();
				item1.setCount(R.drawable.blue_icon);
				item1.setLabel(labelParts[0]);
				item1.setEnabled(false);
				labelList.add(item1);
				
				OptionItem item2=new OptionItem();
				item2.setCount(R.drawable.red_icon);
				item2.setLabel(labelParts[1]);
				item2.setEnabled(false);
				labelList.add(item2);
				
				OptionItem item3=new OptionItem();
				item3.setCount(R.drawable.gren_icon);
				item3.setLabel(labelParts[2]);
				item3.setEnabled(false);
				labelList.add(item3);
				
			}
			
		}  
		

		// A fresh adapter replaces the previous one on every call, so the grid's state is exactly
		// the list built here.
		selectedAdapter=new TagAdapter(labelList, this, selectedGridView);
		selectedGridView.setAdapter(selectedAdapter);
		selectedAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The suggestion grid is shown only when citysConfig.memotypes has entries. If citysConfig or
	 * memotypes is null, the grid's visibility stays as the layout set it and labelAdapter stays
	 * null.
	 */
	private void initViews(){
		backButton=(TextView) findViewById(R.id.btn_back);
		commitButton=(TextView) findViewById(R.id.btn_comit);
		nicknameText=(TextView) findViewById(R.id.txt_NicName);
		userPhoto=(ImageView) findViewById(R.id.img_userPhoto);
		vipIcon=(ImageView) findViewById(R.id.img_userVip);
		sexIcon=(ImageView) findViewById(R.id.img_sex);
		labelEdit=(EditText) findViewById(R.id.edit_lable);
		labelEdit.addTextChangedListener(new LabelTextWatcher(this));
		addButton=(TextView) findViewById(R.id.btn_add);
		
		labelGridView=(GridView) findViewById(R.id.lable_gridView);
		// The white selector replaces the default highlight on tapped cells.
		labelGridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		
		selectedGridView=(GridView) findViewById(R.id.show_lableGridView);
		selectedGridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		
		labelGridView.setOnItemClickListener(new LabelItemClickListener(this));
		selectedGridView.setOnItemClickListener(new SelectedItemClickListener(this));
		
		if(AppState.getInstance().citysConfig!=null &&AppState.getInstance().citysConfig.memotypes!=null ){
			if(AppState.getInstance().citysConfig.memotypes.size() > 0){

				List<String >memotypes =AppState.getInstance().citysConfig.memotypes;

				labelAdapter=new LabelAdapter(memotypes, this, labelGridView);
				labelGridView.setAdapter(labelAdapter);
				labelGridView.setVisibility(View.VISIBLE);
			}else{labelGridView.setVisibility(View.GONE);}

		}


		
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}
	
	/**
	 * Counts the disabled items, which showLabels uses for filled labels, so the result runs from
	 * 0 to 3. Callers must ensure selectedAdapter is non-null.
	 */
	public int countUnchecked(){
		int count=0;
		for(OptionItem  item:selectedAdapter.getTags()){
			if(!item.isEnabled()){
				count++;
			}
		}
		return count;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		// Sends the notice ID, the model's user ID and the space-joined chosen labels;
		// CommitCallback receives the result.
		case R.id.btn_comit:
			//提交备注
			
			BusinessApi.getInstance().updateModelMemo(notice.NoticeID.longValue(),currentUser.UserID.longValue(), getLabelsText(), new CommitCallback(this));
			
			
			break;
		// The checks run in order: the three-label cap, blank input, length, duplicate, and only
		// then the append.
		case R.id.btn_add:
			//添加备注
			if(selectedAdapter!=null && countUnchecked()==3){
				AppUtils.showToastWithDefault("","备注最多选取三个");
				shutDown(addButton);
			}else{
				
				// Inner spaces are removed too, so input made only of spaces counts as empty.
				if((labelEdit.getText().toString().trim()).replaceAll(" ", "").equals("")){
					AppUtils.showToastWithDefault("","请输入备注");
				}else{
					// Under 5 characters after trimming means at most four, which matches the
					// toast text.
					if(labelEdit.getText().toString().trim().length()<5){
						if(selectedAdapter!=null){
							if(hasLabel(labelEdit.getText().toString().trim())){
								AppUtils.showToastWithDefault("","备注已存在");
							}else{
								// The separator is added only when labels exist, so "a b" plus
								// "cd" becomes "a b cd" with no leading space.
								if(getLabelsText()!=null && !getLabelsText().equals("")){
									showLabels(getLabelsText()+" "+labelEdit.getText().toString().trim());//新增一个备注
								}else{
									showLabels(labelEdit.getText().toString().trim());//新增一个备注
								}
							}
						}
						// The box is cleared after a duplicate as well as after a successful add.
						labelEdit.setText("");
						shutDown(addButton);
					}else{
						AppUtils.showToastWithDefault("","备注不能超过四个字");
					}
			
				}
			}
			break;
		}
		
	}
	
	/**
	 * Matches exact, case-sensitive text against every item, placeholders included. onClick
	 * rejects blank input before this runs, so an empty placeholder label is never matched from
	 * there.
	 */
	public boolean hasLabel(String label){
		if(selectedAdapter!=null){
			for(OptionItem  item:selectedAdapter.getTags()){
				if(item.getLabel().equals(label)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Joins every item label except those equal to s, so duplicates of s are all dropped.
	 * Placeholders sit at the end, and their empty labels leave only trailing spaces that trim
	 * removes. For example, [a, b, ""] except "a" gives " b " and returns "b".
	 */
	final String joinLabelsExcept(String s){
		String labels="";
		if(selectedAdapter!=null){
			for(OptionItem  item:selectedAdapter.getTags()){
				if(!item.getLabel().equals(s)){
					labels +=" "+item.getLabel();
				}
			}
		} 
		
		return labels.trim();
		
	}
	
	/**
	 * Joins only the disabled items' labels, so [a, b, placeholder] gives "a b", which showLabels
	 * can split back. Returns "" when the adapter is null or no label is chosen.
	 */
	public String getLabelsText(){
		String labels="";
		if(selectedAdapter!=null){
			for(OptionItem  item:selectedAdapter.getTags()){
				if(!item.isEnabled()){
					labels +=" "+item.getLabel();
				}
			}
		} 
		
		return labels.trim();
		
	}
	
	

}
