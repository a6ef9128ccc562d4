/*
 * Shows a read-only evaluation of a Notice passed in the intent under "GoodObj": the user's
 * nickname, avatar and start time, plus the evaluation comment and a one-to-five star score.
 * onCreate binds the views, hides the lly_shoushi layout, makes the stars non-clickable and shows
 * the evaluated icon, then fills the fields from notice. finish(View) takes the clicked View so it
 * can act as a click handler that closes the screen.
 */
package me.syrabex.view.business;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.model.main.entities.Notice;

import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

public class EvaluationDetailActivity extends BaseActivity {
	ImageView photoImage;
	TextView nameText;
	TextView timeText;
	ImageView evaluatedIcon;
	ImageView starOne;
	ImageView starTwo;
	ImageView starThree;
	ImageView starFour;
	ImageView starFive;
	TextView scoreText;
	TextView commentText;
	public com.model.main.entities.Notice notice;
	RelativeLayout shoushiLayout;
	private DisplayImageOptions imageOptions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_my_evaluation);
		// A missing extra leaves notice null, and the notice.user read below then throws. An extra
		// of another type fails here with a ClassCastException.
		notice=(Notice) getIntent().getSerializableExtra("GoodObj");
		photoImage=(ImageView) findViewById(R.id.img_userPhoto);
		nameText=(TextView) findViewById(R.id.txt_userName);
		timeText=(TextView) findViewById(R.id.txt_startTime);
		starOne=(ImageView) findViewById(R.id.img_start_one);
		starTwo=(ImageView) findViewById(R.id.img_start_two);
		starThree=(ImageView) findViewById(R.id.img_start_three);
		starFour=(ImageView) findViewById(R.id.img_start_four);
		starFive=(ImageView) findViewById(R.id.img_start_five);
		evaluatedIcon=(ImageView) findViewById(R.id.img_ispj);
		scoreText=(TextView) findViewById(R.id.txt_Ustart);
		commentText=(TextView) findViewById(R.id.txt_content);
		shoushiLayout=(RelativeLayout) findViewById(R.id.lly_shoushi);
		shoushiLayout.setVisibility(View.GONE);
		// The stars only display a stored score here, so taps on them are disabled.
		starOne.setClickable(false);
		starTwo.setClickable(false);
		starThree.setClickable(false);
		starFour.setClickable(false);
		starFive.setClickable(false);
		evaluatedIcon.setVisibility(View.VISIBLE);
		// Avatar options: empty_photo shows while loading, for an empty URI and on failure. Images
		// are cached in memory and on disk, wait 800 ms before loading and decode as RGB_565,
		// which uses 2 bytes per pixel instead of 4.
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.empty_photo).showImageForEmptyUri(R.drawable.empty_photo)
		.showImageOnFail(R.drawable.empty_photo)
		.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
		.delayBeforeLoading(800).considerExifParams(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new SimpleBitmapDisplayer())
		.handler(new Handler())
		.resetViewBeforeLoading().build();
		// Name, start time and avatar are filled only when the notice has a user; otherwise they
		// keep their layout defaults. The start time is read from the notice itself but is still
		// skipped when there is no user.
		if (notice.user!=null) {
			if (notice.user.NickName!=null) {
				nameText.setText(notice.user.NickName);
			}
			timeText.setText("工作时间："+parseTime("yyyy-MM-dd",notice.StartTime));
			if (notice.user.HeadImgSquare!=null) {
				ImageLoader.getInstance().displayImage(notice.user.HeadImgSquare, photoImage, imageOptions);
			}
		}
		
		// modelEvaluate is read without a null check, so every notice opened here must carry one.
		if (notice.modelEvaluate.Comment!=null) {
			commentText.setText(notice.modelEvaluate.Comment);
		}
		// Score N lights stars one through N with the start drawable and writes a matching label.
		// For example, Score 3 fills starOne to starThree and shows "3分 一般". A null Score, or any
		// value outside 1 to 5, changes nothing and leaves the layout's default stars and score
		// text.
		if (notice.modelEvaluate.Score !=null) {
			if (notice.modelEvaluate.Score ==1) {
				starOne.setImageResource(R.drawable.start);
				scoreText.setText("1分  很糟");
			}else if (notice.modelEvaluate.Score ==2) {
				starOne.setImageResource(R.drawable.start);
				starTwo.setImageResource(R.drawable.start);
				scoreText.setText("2分  不好");
			}else if (notice.modelEvaluate.Score ==3) {
				starOne.setImageResource(R.drawable.start);
				starTwo.setImageResource(R.drawable.start);
				starThree.setImageResource(R.drawable.start);
				scoreText.setText("3分  一般");
			}else if (notice.modelEvaluate.Score ==4) {
				starOne.setImageResource(R.drawable.start);
				starTwo.setImageResource(R.drawable.start);
				starThree.setImageResource(R.drawable.start);
				starFour.setImageResource(R.drawable.start);
				scoreText.setText("4分  满意");
			}else if (notice.modelEvaluate.Score ==5) {
				starOne.setImageResource(R.drawable.start);
				starTwo.setImageResource(R.drawable.start);
				starThree.setImageResource(R.drawable.start);
				starFour.setImageResource(R.drawable.start);
				starFive.setImageResource(R.drawable.start);
				scoreText.setText("5分  很好");
			}
		}
		
		
	}
	/**
	 * Click handler bound by its View parameter; it simply closes the screen.
	 */
	public void finish(View view) {
		finish();
	}
}
