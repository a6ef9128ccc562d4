/*
 * Shows up to three editable fields for the single label stored on AppState's target user. The
 * label decides each field's title and the User field name behind it. Current values are read from
 * the current user by public-field reflection and shown next to the titles. Rows with no field are
 * hidden, and each visible row's click listener gets its row index.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.User;

import java.lang.reflect.Field;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class BNLabelDetailActivity extends BaseActivity{
	/**
	 * The layout has exactly three field rows, so a label can have at most three fields.
	 */
	private LinearLayout[] fieldLayouts;
	private TextView[] fieldTitleViews;
	TextView[] fieldValueViews;
	private User currentUser;
	User labelUser;
	private String[] fieldTitles;	
	/**
	 * Entries must name public fields of User, because Class.getField finds only public members.
	 */
	String[] fieldKeys;
	private TextView backButton;
	private TextView nextButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_label_detail);
		
		currentUser=AppState.getInstance().currentUser;
		labelUser=AppState.getInstance().targetUser;
		if(labelUser.UserLabel.equals("个人商家")){
			
		}else if(labelUser.UserLabel.equals("公司") || labelUser.UserLabel.equals("经纪人")){
			fieldTitles=new String[]{"公司名称","公司网址","公司简介"};
			fieldKeys=new String[]{"CompanyName","CompanyUrl","CompanyIntro"};
		}else if(labelUser.UserLabel.equals("摄影师")){
			fieldTitles=new String[]{"摄影作品网址"};
			fieldKeys=new String[]{"ProductionUrl"};
		}else if(labelUser.UserLabel.equals("网店主")){
			fieldTitles=new String[]{"网店名称","网店网址"};
			fieldKeys=new String[]{"ShopName","ShopUrl"};
		}
		fieldLayouts=new LinearLayout[]{
				(LinearLayout)findViewById(R.id.ll_field1),(LinearLayout)findViewById(R.id.ll_field2),(LinearLayout)findViewById(R.id.ll_field3)
		};
		fieldTitleViews=new TextView[]{
				(TextView)findViewById(R.id.tv_field1_label),(TextView)findViewById(R.id.tv_field2_label),(TextView)findViewById(R.id.tv_field3_label)
		};
		fieldValueViews=new TextView[]{
				(TextView)findViewById(R.id.tv_field1_value),(TextView)findViewById(R.id.tv_field2_value),(TextView)findViewById(R.id.tv_field3_value)
		};
		for(int i=0;i<fieldTitles.length;i++){
			fieldLayouts[i].setVisibility(View.VISIBLE);
			// The row index lets the listener know which title and key it is editing.
			fieldLayouts[i].setOnClickListener(new LabelEditClickListener(this, i));
			fieldTitleViews[i].setText(fieldTitles[i]);
			try {
				// read the current value of the user field by name
				Field field=currentUser.getClass().getField(fieldKeys[i]);
				// The value is cast to String. Any failure, such as a missing field or a cast
				// error, is swallowed and leaves the layout's default text.
				Object obj=field.get(currentUser);
				if(obj!=null){
					fieldValueViews[i].setText((String)obj);
				}else{
					// A null field shows the prompt "点击设置" (tap to set) in place of a value.
					fieldValueViews[i].setText("点击设置");
				}					
			} catch (Exception e) {
			}
		}
		// Hides the unused rows. A single-field label shows row 0 and hides rows 1 and 2.
		for(int i=fieldTitles.length;i<fieldLayouts.length;i++){
			fieldLayouts[i].setVisibility(View.GONE);
		}
		backButton=(TextView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new LabelDetailCloseClickListener(this));
		nextButton=(TextView)findViewById(R.id.btn_Next);
		nextButton.setOnClickListener(new LabelSaveClickListener(this));
	}
}
