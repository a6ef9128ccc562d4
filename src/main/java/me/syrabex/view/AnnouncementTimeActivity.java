/*
 * Lets the user pick an announcement start or end hour from a grid of whole-hour labels, with the
 * intent extra "flag" choosing the range and title. onCreate binds the views first, then loadTimes
 * builds the list and attaches a TimeAdapter. Grid taps go to AnnouncementTimeItemClickListener,
 * and the confirm button opens SetDateTimeActivity.
 */
package me.syrabex.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.adapter.TimeAdapter;
import me.syrabex.widget.MyGridView;

public class AnnouncementTimeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static AnnouncementTimeActivity instance = null;
	TextView backButton;
	TextView titleText;
	TextView confirmButton;
	/**
	 * 时间GridView
	 */
	MyGridView timeGrid;
	TimeAdapter adapter;
	
	/**
	 * "0" 选择开始时间，"1" 选择结束时间
	 */
	String flag="";
	List<String> times = new ArrayList<String>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_time);
		instance=this;
		initViews();
		loadTimes();
	}
	
	/**
	 * 初始化时间
	 */
	private void loadTimes(){
		flag = getIntent().getStringExtra("flag");
		// Without a flag extra no adapter is attached and the grid stays empty; a flag other than
		// "0" or "1" attaches an adapter over an empty list and keeps the layout's title.
		if(flag!=null){
			times.clear();
			if(flag.equals("0")){
				titleText.setText("请选择通告开始时间");
				// Start times run from 0:00 to 23:00, giving 24 entries.
				for(int i=0;i<24;i++){
					times.add(i+":00");
				}
			}else if(flag.equals("1")){
				titleText.setText("请选择通告结束时间");
				// End times are shifted by one hour, from 1:00 to 24:00, so a slot can end at
				// 24:00.
				for(int i=1;i<25;i++){
					times.add(i+":00");
				}
			}
			adapter = new TimeAdapter(times,this,timeGrid);
			timeGrid.setAdapter(adapter);
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		backButton = (TextView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		confirmButton = (TextView) findViewById(R.id.btn_fd);
		timeGrid = (MyGridView) findViewById(R.id.grid_time);
		timeGrid.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		timeGrid.setOnItemClickListener(new AnnouncementTimeItemClickListener(this));
		
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_fd: 
			Intent intent = new Intent();
			intent.setClass(mContext, SetDateTimeActivity.class);
			startActivity(intent);
			break;
		}
	}
}
