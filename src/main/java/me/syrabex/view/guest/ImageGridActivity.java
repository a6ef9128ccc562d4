/*
 * Lets the user pick photos from a grid. onCreate reads the "showTip" and "edit_pic" extras and
 * initialises ImageLoaderHelper. It takes the image list from TestPicActivity.bucketImages, using
 * an empty list when that is null. setupViews clears every item's selected flag and passes the
 * list and the ImageGridHandler to ImageGridAdapter. Separate listener classes handle cancel,
 * finish, item taps, selection and the max-count tip.
 */
package me.syrabex.view.guest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class ImageGridActivity extends BaseActivity {

    public static final String IMAGE_LIST= "imagelist";
    
	TextView backButton,finishButton;
	GridView gridView;
	int showTip;
	int editPic;
	
	ImageLoaderHelper imageLoader;
	ImageGridAdapter adapter;
	
	List<ImageItem> selectedImages;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid);
		
		Intent intent = getIntent();
		// showTip defaults to 0, which hides the limit tip; editPic defaults to 1.
		this.showTip = intent.getIntExtra("showTip", 0);
		this.editPic = intent.getIntExtra("edit_pic", 1);
		backButton = (TextView) findViewById(R.id.back);

		backButton.setOnClickListener(new GridCancelClickListener(this));
		imageLoader = ImageLoaderHelper.getInstance();
		imageLoader.init(getApplicationContext());
		
		// This is the same list object held statically by TestPicActivity, so changes made here,
		// such as the reset of selected, are seen there too.
		selectedImages = TestPicActivity.bucketImages;
		if(selectedImages ==null)
		{
			selectedImages = new ArrayList<ImageItem>();
		}
		setupViews();

		finishButton = (TextView) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(new GridConfirmClickListener(this));
	}
	 

	private void setupViews() {
		// Only a showTip of exactly 1 replaces the tip text with the 30-photo limit.
		if(this.showTip ==  1)
		{
			((TextView)findViewById(R.id.pop_tv_maxnum)).setText(Html.fromHtml("形象照数量不能超过<font color=#ff488b>30</font>张哦"));
		}
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// Every pick starts unselected, even for items chosen on an earlier visit.
		for(ImageItem item:selectedImages)
			item.selected=false;

		adapter = new ImageGridAdapter(ImageGridActivity.this,selectedImages, handler);
		gridView.setAdapter(adapter);
		adapter.setSelectListener(new GridSelectListener(this));	

		
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		findViewById(R.id.pop_ll_maxnum).setOnClickListener(new GridDelayedClickListener(this));
	}

	/**
	 * Initialised at construction, before onCreate, so the adapter created in setupViews always
	 * receives this handler rather than null.
	 */
	Handler handler = new ImageGridHandler(this);
	
	@Override
	protected void onRestart() {
		
		super.onRestart();
	}
}
