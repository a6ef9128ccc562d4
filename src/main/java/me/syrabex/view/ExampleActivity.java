/*
 * Shows one sample image, chosen by the "flag" extra of the starting intent, and closes when the
 * body area is tapped.
 */
package me.syrabex.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.syrabex.model_client.R;

public class ExampleActivity extends BaseActivity implements OnClickListener{

	private ImageView exampleImage;
	private LinearLayout bodyLayout;
	private String flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example);
		initViews();
		showExample();
	}
	//显示相应页面的示例
	private void showExample(){
		// The intent must carry "flag": "1" selects the sample image, "2" the alternative one, and
		// any other value keeps the image from the layout. A missing extra makes equals throw.
		flag=this.getIntent().getStringExtra("flag");
		if(flag.equals("1")){
			exampleImage.setImageResource(R.drawable.sample);
		}else if(flag.equals("2")){
			exampleImage.setImageResource(R.drawable.sample_com);
		}
	}
	//初始化控件
	private void initViews(){
		exampleImage=(ImageView)findViewById(R.id.img_example);
		bodyLayout=(LinearLayout)findViewById(R.id.lly_body);
		bodyLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.lly_body:		//返回页面
			this.finish();
			break;
		}
	}

}
