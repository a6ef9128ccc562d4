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

import me.syrabex.core.ApiClient;
import me.syrabex.core.AppSession;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.LabelItem;
import me.syrabex.view.adapter.LabelListAdapter;
import me.syrabex.view.adapter.SelectedLabelAdapter;
import me.syrabex.util.ToastUtil;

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
	LabelListAdapter labelAdapter;//备注列表适配器
	GridView selectedGridView;//已选备注列表
	SelectedLabelAdapter selectedAdapter;//已选备注列表适配器
	VUser_Model currentUser; //约拍模特
	String[] labelParts=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.set_lable);
		
		initViews();
		loadUserInfo();

		
		
	}
	
	private  void loadUserInfo(){
		
		if (AppSession.getInstance().currentModel != null) {
			
			currentUser = AppSession.getInstance().currentModel;
			
			
			notice = AppSession.getInstance().currentNotice;//约拍
			
			if(currentUser.HeadImg!=null && !(currentUser.HeadImg.trim().equals(""))){
				displayImage(currentUser.HeadImg,userPhoto);
			}else{
				userPhoto.setImageResource(R.drawable.empty_photo_y);
			}
			
			if(currentUser.Vip!=null && (currentUser.Vip.equals(1))){
				vipIcon.setVisibility(View.VISIBLE);
			}else{vipIcon.setVisibility(View.GONE);}
			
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
	
	 
	final void showLabels(String labels){
		List<LabelItem> labelList=new ArrayList<LabelItem>();
		
		if(labels==null||labels.equals("")){
			LabelItem item1=new LabelItem();
			item1.setIconRes(R.drawable.xuxian_icon);
			item1.setText("");
			item1.setPlaceholder(true);
			labelList.add(item1);
			
			LabelItem item2=new LabelItem();
			item2.setIconRes(R.drawable.xuxian_icon);
			item2.setText("");
			item2.setPlaceholder(true);
			labelList.add(item2);
			
			LabelItem item3=new LabelItem();
			item3.setIconRes(R.drawable.xuxian_icon);
			item3.setText("");
			item3.setPlaceholder(true);
			labelList.add(item3);
			
			
		}else{
			labelParts=labels.split(" ");
			
			if(labelParts.length==1){//有一个已有备注
				
				LabelItem item1=new LabelItem();
				item1.setIconRes(R.drawable.blue_icon);
				item1.setText(labelParts[0]);
				item1.setPlaceholder(false);
				labelList.add(item1);
				
				LabelItem item2=new LabelItem();
				item2.setIconRes(R.drawable.xuxian_icon);
				item2.setText("");
				item2.setPlaceholder(true);
				labelList.add(item2);
				
				LabelItem item3=new LabelItem();
				item3.setIconRes(R.drawable.xuxian_icon);
				item3.setText("");
				item3.setPlaceholder(true);
				labelList.add(item3);
				
			}else if(labelParts.length==2){//有2个已有备注
				
				LabelItem item1=new LabelItem();
				item1.setIconRes(R.drawable.blue_icon);
				item1.setText(labelParts[0]);
				item1.setPlaceholder(false);
				labelList.add(item1);
				
				LabelItem item2=new LabelItem();
				item2.setIconRes(R.drawable.red_icon);
				item2.setText(labelParts[1]);
				item2.setPlaceholder(false);
				labelList.add(item2);
				
				LabelItem item3=new LabelItem();
				item3.setIconRes(R.drawable.xuxian_icon);
				item3.setText("");
				item3.setPlaceholder(true);
				labelList.add(item3);

				
			}else if(labelParts.length==3){//有3个已有备注
				
				LabelItem item1=new LabelItem();
				item1.setIconRes(R.drawable.blue_icon);
				item1.setText(labelParts[0]);
				item1.setPlaceholder(false);
				labelList.add(item1);
				
				LabelItem item2=new LabelItem();
				item2.setIconRes(R.drawable.red_icon);
				item2.setText(labelParts[1]);
				item2.setPlaceholder(false);
				labelList.add(item2);
				
				LabelItem item3=new LabelItem();
				item3.setIconRes(R.drawable.gren_icon);
				item3.setText(labelParts[2]);
				item3.setPlaceholder(false);
				labelList.add(item3);
				
			}
			
		}  
		

		selectedAdapter=new SelectedLabelAdapter(labelList, this, selectedGridView);
		selectedGridView.setAdapter(selectedAdapter);
		selectedAdapter.notifyDataSetChanged();
	}
	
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
		labelGridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		
		selectedGridView=(GridView) findViewById(R.id.show_lableGridView);
		selectedGridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		
		labelGridView.setOnItemClickListener(new LabelItemClickListener(this));
		selectedGridView.setOnItemClickListener(new SelectedItemClickListener(this));
		
		if(AppSession.getInstance().appConfig!=null &&AppSession.getInstance().appConfig.memotypes!=null ){
			if(AppSession.getInstance().appConfig.memotypes.size() > 0){

				List<String >memotypes =AppSession.getInstance().appConfig.memotypes;

				labelAdapter=new LabelListAdapter(memotypes, this, labelGridView);
				labelGridView.setAdapter(labelAdapter);
				labelGridView.setVisibility(View.VISIBLE);
			}else{labelGridView.setVisibility(View.GONE);}

		}


		
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}
	
	public int countUnchecked(){
		int count=0;
		for(LabelItem  item:selectedAdapter.getItems()){
			if(!item.isPlaceholder()){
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
		case R.id.btn_comit:
			//提交备注
			
			ApiClient.getInstance().submitMemo(notice.NoticeID.longValue(),currentUser.UserID.longValue(), getLabelsText(), new CommitCallback(this));
			
			
			break;
		case R.id.btn_add:
			//添加备注
			if(selectedAdapter!=null && countUnchecked()==3){
				ToastUtil.show("","备注最多选取三个");
				shutDown(addButton);
			}else{
				
				if((labelEdit.getText().toString().trim()).replaceAll(" ", "").equals("")){
					ToastUtil.show("","请输入备注");
				}else{
					if(labelEdit.getText().toString().trim().length()<5){
						if(selectedAdapter!=null){
							if(hasLabel(labelEdit.getText().toString().trim())){
								ToastUtil.show("","备注已存在");
							}else{
								if(getLabelsText()!=null && !getLabelsText().equals("")){
									showLabels(getLabelsText()+" "+labelEdit.getText().toString().trim());//新增一个备注
								}else{
									showLabels(labelEdit.getText().toString().trim());//新增一个备注
								}
							}
						}
						labelEdit.setText("");
						shutDown(addButton);
					}else{
						ToastUtil.show("","备注不能超过四个字");
					}
			
				}
			}
			break;
		}
		
	}
	
	public boolean hasLabel(String label){
		if(selectedAdapter!=null){
			for(LabelItem  item:selectedAdapter.getItems()){
				if(item.getText().equals(label)){
					return true;
				}
			}
		}
		return false;
	}
	
	final String joinLabelsExcept(String s){
		String labels="";
		if(selectedAdapter!=null){
			for(LabelItem  item:selectedAdapter.getItems()){
				if(!item.getText().equals(s)){
					labels +=" "+item.getText();
				}
			}
		} 
		
		return labels.trim();
		
	}
	
	public String getLabelsText(){
		String labels="";
		if(selectedAdapter!=null){
			for(LabelItem  item:selectedAdapter.getItems()){
				if(!item.isPlaceholder()){
					labels +=" "+item.getText();
				}
			}
		} 
		
		return labels.trim();
		
	}
	
	

}
