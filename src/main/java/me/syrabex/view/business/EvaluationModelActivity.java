/*
 * Lets the publisher of a notice rate each model hired for it with a star score from 1 to 5, a
 * punctual-or-late flag and a text comment. The notice comes from AppState's cached currentNotice
 * or from a getNoticeDetail request. Message 1 on handle then resets the lists and the row
 * container and signals uiHandler. Each ModelRow owns one user, one ModelScore and one inflated
 * row view, and its listeners write straight into that ModelScore, which submitEvaluations later
 * sends through evaluateModel.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.data.business.EvaluateModelRequest.ModelScore;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;

@SuppressLint("HandlerLeak")
public class EvaluationModelActivity extends BaseActivity implements OnClickListener {
	private LinearLayout lly_evaluation;
	TextView btn_all, btn_formeEvaluation, btn_ComitEvaluation, txt_Count;
	LinearLayout lly_menu;
	private DisplayImageOptions noPicOpt;
	
	Notice goodObj;

	List<NoticeJob> mdModels = new ArrayList<NoticeJob>();
	List<VUser_Model> users = new ArrayList<VUser_Model>();
	/**
	 * Rows that the rate-all button and submitEvaluations walk; bind does not add its row here, so
	 * a row left out of this list is shown but never submitted.
	 */
	List<ModelRow> modelRowList = new ArrayList<ModelRow>();
	int countNumisEvaluation = 0;
	/**
	 * Read from the "noticeId" intent extra in setData, defaulting to 0, and used for the detail
	 * request, the detail screen and the submission.
	 */
	private long noticeId;
	
	String is_comment;
	
	Handler uiHandler = new EvaluationHandler(this);

	/**
	 * Created as a field, so it uses the looper of the thread that builds the activity, the main
	 * thread, and may touch views. What 1 rebuilds from goodObj, what 2 opens
	 * MDEvaluationForMyActivity when modelEvaluateList has entries, and what 3 shows the success
	 * dialog.
	 */
	Handler handle = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// goodObj must be non-null here because its Jobs are copied unconditionally; clearing
			// first makes a reload replace the rows rather than append to them.
			if (msg.what == 1) {
				users.clear();
				modelRowList.clear();
				lly_evaluation.removeAllViews();
				mdModels.clear();
				mdModels.addAll(goodObj.Jobs);
				// the rows of the employed models are built by EvaluationHandler from the current data (Jobs[].models)
				uiHandler.sendEmptyMessage(1);
			} else if (msg.what == 2) {
				// A null goodObj does nothing on this path, while the button path in onClick shows
				// the dialog in that case.
				if (goodObj != null) {
					if (goodObj.modelEvaluateList != null) {
						if(goodObj.modelEvaluateList.size()>0){
							Intent intent = new Intent();
							intent.setClass(mContext, MDEvaluationForMyActivity.class);
							Bundle bundle = new Bundle();
							// The whole Notice travels as a Serializable extra under "GoodObj".
							bundle.putSerializable("GoodObj", goodObj);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						else{
							AppUtils.showLoadingDialog(mContext, "提示信息", "艺人尚未评价您！");	
						}
						
					}
					else{
						AppUtils.showLoadingDialog(mContext, "提示信息", "艺人尚未评价您！");
					}
				}
			} else if (msg.what == 3) {
				AppUtils.showLoadingDialog(mContext, "提示信息", "评论成功");
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation);
		// Messages posted from setData are handled only after onCreate returns, so the views from
		// init and noPicOpt from initOpt are ready before any row is bound.
		init();
		initOpt();
		setData();
	}

	/**
	 * Avatar options: empty_photo is shown while loading, for an empty URI and on failure; images
	 * are cached in memory and on disk, downsampled by an integer factor and decoded as RGB_565 at
	 * two bytes per pixel. The final no-argument resetViewBeforeLoading overrides the earlier
	 * false, since the last builder call wins.
	 */
	private void initOpt() {
		noPicOpt = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.resetViewBeforeLoading(false)
			.delayBeforeLoading(800)
			.considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
			.handler(new Handler())
			.resetViewBeforeLoading()
			.build();
	}

	private void init() {
		
		lly_evaluation = (LinearLayout) this.findViewById(R.id.lly_evaluation);
		
		btn_all = (TextView) this.findViewById(R.id.btn_all);
		btn_formeEvaluation = (TextView) this.findViewById(R.id.btn_formeEvaluation);
		btn_ComitEvaluation = (TextView) this.findViewById(R.id.btn_ComitEvaluation);
		lly_menu = (LinearLayout) this.findViewById(R.id.lly_menu);
		txt_Count = (TextView) this.findViewById(R.id.txt_Count);
		btn_all.setOnClickListener(this);
		btn_formeEvaluation.setOnClickListener(this);
		btn_ComitEvaluation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_all:
			// Gives each row without an existing evaluation 5 stars and the punctual flag; already
			// rated rows and typed comments stay as they are.
			for (ModelRow mr : modelRowList) {
				if (mr.u.evaluate == null) {
					mr.s.Score = 5;
					mr.s.Punctual = 1;
					mr.refreshDisplay();
				}
			}
			break;
		case R.id.btn_formeEvaluation:
			// Same checks as message 2 of handle, except that a null goodObj also shows the dialog
			// and any exception is only printed.
			try {
				if (goodObj != null) {
					if (goodObj.modelEvaluateList != null) {
						if (goodObj.modelEvaluateList.size() > 0) {
							Intent inten = new Intent();
							inten.setClass(mContext, MDEvaluationForMyActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("GoodObj", goodObj);
							inten.putExtras(bundle);
							startActivity(inten);
						} else
							AppUtils.showLoadingDialog(mContext, "提示信息", "艺人尚未评价您！");
					} else
						AppUtils.showLoadingDialog(mContext, "提示信息", "艺人尚未评价您！");
				} else
					AppUtils.showLoadingDialog(mContext, "提示信息", "艺人尚未评价您！");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_ComitEvaluation:
			submitEvaluations();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the notice cached in AppState when there is one; otherwise goodObj stays unset until
	 * NoticeDetailCallback receives the detail for noticeId.
	 */
	private void setData() {
		noticeId = this.getIntent().getLongExtra("noticeId", 0);
		if (AppState.getInstance().currentNotice != null) {
			this.goodObj = AppState.getInstance().currentNotice;
			this.handle.sendEmptyMessage(1);

		} else {
			BusinessApi.getInstance().getNoticeDetail(noticeId, new NoticeDetailCallback(this));
		}
	}

	public void to_detail(View view) {
		BusinessApi.getInstance().openNoticeState(noticeId, this);
	}

	public void finish(View v) {
		this.finish();
	}

	/**
	 * One model's rating row: u is the user, s the score that is submitted, and the view fields
	 * come from the row that bind inflates, so bind must run before refreshDisplay or any
	 * listener.
	 */
	class ModelRow{
		
		/**
		 * Locks the row when u already has an evaluation and unlocks it otherwise, then redraws
		 * from s: all stars grey with the unrated label, then stars 1 to Score lit. Example: Score
		 * 3 lights stars one to three; a Score outside 1 to 5 leaves all grey.
		 */
		public void refreshDisplay(){
			if (u.evaluate == null) {
				countNumisEvaluation++;
				edt_Content.setEnabled(true);
				img_Start1.setClickable(true);
				img_Start2.setClickable(true);
				img_Start3.setClickable(true);
				img_Start4.setClickable(true);
				img_Start5.setClickable(true);
				img_isShowshi.setClickable(true);
				img_ispj.setVisibility(View.GONE);
			}
			else{
				edt_Content.setEnabled(false);
				img_Start1.setClickable(false);
				img_Start2.setClickable(false);
				img_Start3.setClickable(false);
				img_Start4.setClickable(false);
				img_Start5.setClickable(false);
				img_isShowshi.setClickable(false);
				img_ispj.setVisibility(View.VISIBLE);
			}
			img_Start1.setImageResource(R.drawable.star_gr);
			img_Start2.setImageResource(R.drawable.star_gr);
			img_Start3.setImageResource(R.drawable.star_gr);
			img_Start4.setImageResource(R.drawable.star_gr);
			img_Start5.setImageResource(R.drawable.star_gr);
			txt_Ustart.setText("未评价");
			
			// A null comment leaves the box untouched; setting text here also fires MyWatcher,
			// which writes the same text back into s.
			if(s.Comment!=null){
				edt_Content.setText(s.Comment);
			}
			if(s.Punctual!=null){
				if(s.Punctual==0)
					img_isShowshi.setImageResource(R.drawable.img_chidao);
				else if(s.Punctual==1)
					img_isShowshi.setImageResource(R.drawable.img_shoushi);
			}
			if(s.Score!=null){
				if(s.Score==1){
					img_Start1.setImageResource(R.drawable.start);
					txt_Ustart.setText("1分  很糟");
				}
				else if(s.Score==2){
					img_Start1.setImageResource(R.drawable.start);
					img_Start2.setImageResource(R.drawable.start);
					txt_Ustart.setText("2分  不好");
				}
				else if(s.Score==3){
					img_Start1.setImageResource(R.drawable.start);
					img_Start2.setImageResource(R.drawable.start);
					img_Start3.setImageResource(R.drawable.start);
					txt_Ustart.setText("3分  一般");
				}
				else if(s.Score==4){
					img_Start1.setImageResource(R.drawable.start);
					img_Start2.setImageResource(R.drawable.start);
					img_Start3.setImageResource(R.drawable.start);
					img_Start4.setImageResource(R.drawable.start);
					txt_Ustart.setText("4分  满意");
				}
				else if(s.Score==5)
				{
					img_Start1.setImageResource(R.drawable.start);
					img_Start2.setImageResource(R.drawable.start);
					img_Start3.setImageResource(R.drawable.start);
					img_Start4.setImageResource(R.drawable.start);
					img_Start5.setImageResource(R.drawable.start);
					txt_Ustart.setText("5分  很好");
				}
			}
		}
		
		public VUser_Model u;
		
		/**
		 * Gives u a fresh ModelScore: unrated users start at 5 stars and punctual 1, rated ones
		 * copy Score, Punctual and Comment from u.evaluate. It then inflates the row, wires
		 * listeners and appends the view; binding the same row twice appends a second view.
		 */
		public void bind(VUser_Model u){
			this.u = u;
			s = new ModelScore();
			s.UserID = this.u.UserID;
			if(u.evaluate==null){
				s.Score = 5;
				s.Punctual = 1;
			}
			else{
				s.Score = u.evaluate.Score;
				s.Punctual = u.evaluate.Punctual;
				s.Comment = u.evaluate.Comment;
			}
			view = View.inflate(EvaluationModelActivity.this, R.layout.evaluation_lst, null);
			img_UserPhoto = (ImageView)view.findViewById(R.id.img_userPhoto);
			txt_UserName = (TextView)view.findViewById(R.id.txt_userName);
			txt_startTime = (TextView)view.findViewById(R.id.txt_startTime);
			img_isShowshi = (ImageView)view.findViewById(R.id.img_isShowshi);
			img_Start1 = (ImageView)view.findViewById(R.id.img_start_one);
			img_Start2 = (ImageView)view.findViewById(R.id.img_start_two);
			img_Start3 = (ImageView)view.findViewById(R.id.img_start_three);
			img_Start4 = (ImageView)view.findViewById(R.id.img_start_four);
			img_Start5 = (ImageView)view.findViewById(R.id.img_start_five);
			img_ispj = (ImageView)view.findViewById(R.id.img_ispj);
			txt_Ustart = (TextView)view.findViewById(R.id.txt_Ustart);
			edt_Content = (EditText)view.findViewById(R.id.txt_content);
			edt_Content.addTextChangedListener(new MyWatcher());
			txt_UserName.setText(this.u.NickName);
			txt_startTime.setText("工作时间："+parseTime("yyyy-MM-dd", EvaluationModelActivity.this.goodObj.StartTime));
			ImageLoader.getInstance().displayImage(u.HeadImgSquare, img_UserPhoto, noPicOpt);
			img_isShowshi.setOnClickListener(new OnIsSwhoClick());
			img_Start1.setOnClickListener(new OnStart1Click());
			img_Start2.setOnClickListener(new OnStart2Click());
			img_Start3.setOnClickListener(new OnStart3Click());
			img_Start4.setOnClickListener(new OnStart4Click());
			img_Start5.setOnClickListener(new OnStart5Click());	
			lly_evaluation.addView(view);
			// Must follow the listener setup, because setOnClickListener makes a view clickable
			// and only the later setClickable(false) locks rated rows.
			refreshDisplay();
		}
		
		ImageView img_UserPhoto, img_isShowshi,img_ispj,img_Start1,img_Start2,img_Start3,img_Start4,img_Start5;
		TextView txt_UserName, txt_startTime,txt_Ustart;
		EditText edt_Content;
		
		View view;
		
		public ModelScore s;
		

		/**
		 * Flips Punctual between 1 and 0 and swaps the image; null or any other value is left as
		 * is.
		 */
		private class OnIsSwhoClick implements OnClickListener {
			@Override
			public void onClick(View v) {
				if(s.Punctual!=null){
					if(s.Punctual==1){
						s.Punctual = 0;
						img_isShowshi.setImageResource(R.drawable.img_chidao);
					}
					else if(s.Punctual==0){
						s.Punctual = 1;
						img_isShowshi.setImageResource(R.drawable.img_shoushi);
					}
				}
			}
		}
		
		/**
		 * Each star listener sets Score to its own number and lights that many stars from the
		 * left, matching what refreshDisplay draws.
		 */
		private class OnStart1Click implements OnClickListener {
			@Override
			public void onClick(View v) {
				s.Score=1;
				img_Start1.setImageResource(R.drawable.start);
				img_Start2.setImageResource(R.drawable.star_gr);
				img_Start3.setImageResource(R.drawable.star_gr);
				img_Start4.setImageResource(R.drawable.star_gr);
				img_Start5.setImageResource(R.drawable.star_gr);
				txt_Ustart.setText("1分  很糟");
			}
		}
		
		private class OnStart2Click implements OnClickListener {
			@Override
			public void onClick(View v) {
				s.Score=2;
				img_Start1.setImageResource(R.drawable.start);
				img_Start2.setImageResource(R.drawable.start);
				img_Start3.setImageResource(R.drawable.star_gr);
				img_Start4.setImageResource(R.drawable.star_gr);
				img_Start5.setImageResource(R.drawable.star_gr);
				txt_Ustart.setText("2分  不好");
			}
		}
		
		private class OnStart3Click implements OnClickListener {
			@Override
			public void onClick(View v) {
				s.Score=3;
				img_Start1.setImageResource(R.drawable.start);
				img_Start2.setImageResource(R.drawable.start);
				img_Start3.setImageResource(R.drawable.start);
				img_Start4.setImageResource(R.drawable.star_gr);
				img_Start5.setImageResource(R.drawable.star_gr);
				txt_Ustart.setText("3分  一般");
			}
		}
		
		private class OnStart4Click implements OnClickListener {
			@Override
			public void onClick(View v) {
				s.Score=4;
				img_Start1.setImageResource(R.drawable.start);
				img_Start2.setImageResource(R.drawable.start);
				img_Start3.setImageResource(R.drawable.start);
				img_Start4.setImageResource(R.drawable.start);
				img_Start5.setImageResource(R.drawable.star_gr);
				txt_Ustart.setText("4分  满意");
			}
		}
		
		private class OnStart5Click implements OnClickListener {
			@Override
			public void onClick(View v) {
				s.Score=5;
				img_Start1.setImageResource(R.drawable.start);
				img_Start2.setImageResource(R.drawable.start);
				img_Start3.setImageResource(R.drawable.start);
				img_Start4.setImageResource(R.drawable.start);
				img_Start5.setImageResource(R.drawable.start);
				txt_Ustart.setText("5分  很好");
			}
		}
		
		class MyWatcher implements TextWatcher {

			@Override
			public void afterTextChanged(Editable s) {
				// ModelRow.this is needed because the Editable parameter shadows the field s.
				ModelRow.this.s.Comment = edt_Content.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
		}
	}
	

	/**
	 * Collects the rows' own ModelScore objects for users without an evaluation and with a Score;
	 * bind gives such rows 5, so each unrated row in modelRowList qualifies. Nothing is sent when
	 * every model is already rated.
	 */
	public void submitEvaluations(){
		List<ModelScore> score = new ArrayList<ModelScore>();
		for(ModelRow mr : modelRowList)
		{
			if(mr.u.evaluate==null && mr.s.Score != null){
				score.add(mr.s);
			}
		}
	    if(score.size()!=0){
	    	BusinessApi.getInstance().evaluateModel(this.noticeId, score, new EvaluateModelCallback(this));
	    }
	}
}
