/*
 * Shows a read-only list of the ratings left on one notice, one inflated row per evaluation. The
 * notice comes from the intent extra "GoodObj", or from the shared app state when the intent has
 * none. initData then walks the notice's evaluation list, creating an EvaluationItem for each.
 * bind matches the rater against the first job's models to fill in name, work date and photo, then
 * hands off to showEvaluation to lock the inputs and paint the stars. initViews must run before
 * initData, because each bind appends its row to evaluationContainer.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeEvaluate;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class MDEvaluationForMyActivity extends BaseActivity {
	private LinearLayout evaluationContainer;
	List<EvaluationItem> evaluationItems = new ArrayList<EvaluationItem>();
	private Notice notice;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_evaluation_for_my);
		initViews();
		initData();
	}

	private void initViews() {
		evaluationContainer = (LinearLayout) findViewById(R.id.lly_evaluation);
	}

	private void initData() {
		// Falls back to the app-wide current notice when the intent carries no serialized notice.
		notice = (Notice) getIntent().getSerializableExtra("GoodObj");
		if (notice == null) {
			notice = AppState.instance.currentNotice;
		}
		// Every row photo shows the empty_photo placeholder while loading, for an empty URI and on
		// failure. Images are cached in memory and on disc, decoded as RGB_565 and loaded after an
		// 800 ms delay.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisc(true).resetViewBeforeLoading(false)
				.delayBeforeLoading(800).considerExifParams(false)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).resetViewBeforeLoading().build();

		// Rows are added to the container in the same order as modelEvaluateList; an empty list
		// leaves the container empty.
		for (int i = 0; i < notice.modelEvaluateList.size(); i++) {
			EvaluationItem item = new EvaluationItem();
			item.bind(notice.modelEvaluateList.get(i));
			evaluationItems.add(item);
		}
	}

	/**
	 * Takes a View so it fits Android's layout onClick handler form; opens the announcement
	 * detail, passing the notice's NoticeID as "noticeId".
	 */
	public void to_detail(View view) {
		Intent detail = new Intent();
		detail.setClass(mContext, BNAnnouncementDetailActivity.class);
		detail.putExtra("noticeId", notice.NoticeID);
		startActivity(detail);
	}

	/**
	 * Same View-taking handler form as to_detail; it simply closes this screen.
	 */
	public void finish(View view) {
		this.finish();
	}

	class EvaluationItem {
		ImageView userPhoto;
		TextView userName;
		TextView startTime;
		ImageView starOne;
		ImageView starTwo;
		ImageView starThree;
		ImageView starFour;
		ImageView starFive;
		ImageView evaluatedIcon;
		RelativeLayout handLayout;
		TextView scoreText;
		EditText contentEdit;
		public NoticeEvaluate evaluation;

		/**
		 * Every rating control is made non-editable first. All five stars are then reset to grey
		 * and the label to its unrated text, before the first N stars are lit for a score N from 1
		 * to 5. For example, Score 3 lights stars one to three and sets the label to "3分  一般". A
		 * null score, or one outside 1–5, keeps all stars grey and the unrated label. A null
		 * Comment leaves the edit box as inflated.
		 */
		public void showEvaluation() {
			contentEdit.setEnabled(false);
			starOne.setClickable(false);
			starTwo.setClickable(false);
			starThree.setClickable(false);
			starFour.setClickable(false);
			starFive.setClickable(false);
			evaluatedIcon.setVisibility(View.VISIBLE);
			starOne.setImageResource(R.drawable.star_gr);
			starTwo.setImageResource(R.drawable.star_gr);
			starThree.setImageResource(R.drawable.star_gr);
			starFour.setImageResource(R.drawable.star_gr);
			starFive.setImageResource(R.drawable.star_gr);
			scoreText.setText("未评价");
			if (evaluation.Comment != null) {
				contentEdit.setText(evaluation.Comment);
			}
			if (evaluation.Score != null) {
				if (evaluation.Score == 1) {
					starOne.setImageResource(R.drawable.start);
					scoreText.setText("1分  很糟");
				} else if (evaluation.Score == 2) {
					starOne.setImageResource(R.drawable.start);
					starTwo.setImageResource(R.drawable.start);
					scoreText.setText("2分  不好");
				} else if (evaluation.Score == 3) {
					starOne.setImageResource(R.drawable.start);
					starTwo.setImageResource(R.drawable.start);
					starThree.setImageResource(R.drawable.start);
					scoreText.setText("3分  一般");
				} else if (evaluation.Score == 4) {
					starOne.setImageResource(R.drawable.start);
					starTwo.setImageResource(R.drawable.start);
					starThree.setImageResource(R.drawable.start);
					starFour.setImageResource(R.drawable.start);
					scoreText.setText("4分  满意");
				} else if (evaluation.Score == 5) {
					starOne.setImageResource(R.drawable.start);
					starTwo.setImageResource(R.drawable.start);
					starThree.setImageResource(R.drawable.start);
					starFour.setImageResource(R.drawable.start);
					starFive.setImageResource(R.drawable.start);
					scoreText.setText("5分  很好");
				}
			}
		}

		public void bind(NoticeEvaluate evaluation) {
			VUser_Model vModel=null;
			// Only the first job's models are searched. IDs are compared by their string form, and
			// if several models share the rater's ID, the last one found wins.
			if(notice.Jobs.get(0).models!=null&&notice.Jobs.get(0).models.size()>0){
				for(int i=0;i<notice.Jobs.get(0).models.size();i++){
						if(notice.Jobs.get(0).models.get(i).UserID.toString().equals(evaluation.SrcUserID.toString())){
							vModel=notice.Jobs.get(0).models.get(i);
						}
				}
			}

			this.evaluation = evaluation;
			// The row is inflated with no parent; it is attached to the container by addView
			// below.
			View evalutionView = View.inflate(MDEvaluationForMyActivity.this,
					R.layout.evaluation_lst, null);
			userPhoto = (ImageView) evalutionView
					.findViewById(R.id.img_userPhoto);
			userName = (TextView) evalutionView.findViewById(R.id.txt_userName);
			startTime = (TextView) evalutionView
					.findViewById(R.id.txt_startTime);
			starOne = (ImageView) evalutionView.findViewById(R.id.img_start_one);
			starTwo = (ImageView) evalutionView.findViewById(R.id.img_start_two);
			starThree = (ImageView) evalutionView
					.findViewById(R.id.img_start_three);
			starFour = (ImageView) evalutionView
					.findViewById(R.id.img_start_four);
			starFive = (ImageView) evalutionView
					.findViewById(R.id.img_start_five);
			evaluatedIcon = (ImageView) evalutionView
					.findViewById(R.id.img_ispj);
			handLayout = (RelativeLayout) evalutionView
					.findViewById(R.id.lly_shoushi);
			// The hand layout is hidden in every row.
			handLayout.setVisibility(View.GONE);
			scoreText = (TextView) evalutionView.findViewById(R.id.txt_Ustart);
			contentEdit = (EditText) evalutionView.findViewById(R.id.txt_content);
			evaluationContainer.addView(evalutionView);
			
			// With no matching model, the name, time and photo views keep whatever the inflated
			// layout shows.
			if(vModel!=null){
				userName.setText(vModel.NickName);
				// The date shown is the notice's start time formatted as yyyy-MM-dd, so it is the
				// same for every row.
				startTime.setText("工作时间："+parseTime("yyyy-MM-dd",notice.StartTime));
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(vModel.HeadImgSquare,
						userPhoto, imageOptions);
			}
			// Must run after the view lookups above, since it writes to the star, label and
			// content views.
			showEvaluation();
		}
	}
}
