/*
 * Lets the model rate a business for one notice. onCreate requests the notice detail for the
 * noticeId extra through EvaluationDetailCallback. The five star listeners and CommentTextWatcher
 * each get this activity. Submit sends the score, punctuality and comment from evaluation with
 * EvaluateNoticeCallback, and EvaluationHandler is created with this activity.
 */
package me.syrabex.view.model;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeEvaluate;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

/**
 * 艺人评价商家：1-5 星和评语；已评价过的只显示
 */
public class EvaluationBusinessActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView nickNameText;
	TextView workTimeText;
	TextView scoreText;
	TextView submitButton;
	TextView evaluatedHint;
	View evaluatedLayout;
	ImageView headImage;
	ImageView star1, star2, star3, star4, star5;
	EditText commentEdit;

	long noticeId;
	Notice notice;
	/** 要提交的评价，未评价过时才有 */
	NoticeEvaluate evaluation;
	String message;
	DisplayImageOptions displayOptions;
	Handler handler = new EvaluationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_business);
		initViews();

		// The empty-photo drawable stands in for a missing URL or a failed load; images are cached
		// in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisc(true).build();

		// A missing extra gives 0, which is still sent to getNoticeDetail.
		noticeId = getIntent().getLongExtra("noticeId", 0);
		SyrabexApi.getInstance().getNoticeDetail(noticeId, new EvaluationDetailCallback(this));
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		nickNameText = (TextView) findViewById(R.id.txt_nickName);
		workTimeText = (TextView) findViewById(R.id.txt_startTime);
		scoreText = (TextView) findViewById(R.id.txt_score);
		submitButton = (TextView) findViewById(R.id.btn_submit);
		evaluatedHint = (TextView) findViewById(R.id.txt_evaluated);
		evaluatedLayout = findViewById(R.id.lly_evaluated);
		headImage = (ImageView) findViewById(R.id.img_userPhoto);
		star1 = (ImageView) findViewById(R.id.img_start_one);
		star2 = (ImageView) findViewById(R.id.img_start_two);
		star3 = (ImageView) findViewById(R.id.img_start_three);
		star4 = (ImageView) findViewById(R.id.img_start_four);
		star5 = (ImageView) findViewById(R.id.img_start_five);
		commentEdit = (EditText) findViewById(R.id.txt_content);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		star1.setOnClickListener(new OneStarClickListener(this));
		star2.setOnClickListener(new TwoStarClickListener(this));
		star3.setOnClickListener(new ThreeStarClickListener(this));
		star4.setOnClickListener(new FourStarClickListener(this));
		star5.setOnClickListener(new FiveStarClickListener(this));
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_submit:
			// Submit does nothing while evaluation is null.
			if (evaluation == null) {
				break;
			}
			// A score is required, but punctuality and comment are passed as they are, even when
			// null.
			if (evaluation.Score == null) {
				AppUtils.showToastWithDefault("", "请选择评分");
				break;
			}
			shutDown(commentEdit);
			// The three values are read from evaluation at the moment of the tap.
			SyrabexApi.getInstance().evaluateNotice(noticeId, evaluation.Score, evaluation.Punctual,
					evaluation.Comment, new EvaluateNoticeCallback(this));
			break;
		}
	}
}
