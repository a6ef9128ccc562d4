/*
 * Lists evaluations (name, avatar, date, comment, star score) in a ListView backed by the inner
 * EvaluationAdapter. initList attaches the adapter over an empty list along with a scroll
 * listener, then initData copies any evaluations already held in AppState.evaluates into it.
 * loadMore asks UserService for a further page of 10, guarded by the canLoadMore and loading
 * flags. EvaluationItem inflates and binds a single row into the container layout instead, and
 * ScrollToBottomListener calls loadMore when scrollView's content reaches its bottom.
 */
package me.syrabex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.model.main.entities.NoticeEvaluate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;

public class BNEvaluationListActivity extends BaseActivity {

	LinearLayout container;
	ScrollView scrollView;
	ListView listView;
	EvaluationAdapter adapter;
	private DisplayImageOptions displayOptions;
	
	/**
	 * ScrollToBottomListener clears this before calling loadMore; loadMore sets it true again when
	 * fewer than 10 evaluations are cached.
	 */
	boolean canLoadMore = true;
	/**
	 * loadMore sends a page request only while this is true and clears it first, so calls made
	 * before it is set again issue no request.
	 */
	boolean loading = true;
	
	List<NoticeEvaluate> evaluations=new ArrayList<NoticeEvaluate>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_evaluation_list);

		initList();
		initData();
	}

	private void initList(){
		listView = (ListView) findViewById(R.id.pl_lstview);
		// The adapter starts with its own new list, which initData fills through getEvaluations.
		adapter=new EvaluationAdapter(new ArrayList<NoticeEvaluate>(), this);
		listView.setAdapter(adapter);
		
		listView.setOnScrollListener(new BNEvaluationListScrollListener(this));
	}
	
	final void loadMore() {
		// With fewer than 10 cached evaluations no request is made. Otherwise the offset is the
		// adapter's current item count: with 20 rows shown, the request asks for 10 items starting
		// at 20.
		if(AppState.getInstance().evaluates.size()<10){
			canLoadMore=true;
		}else{
			if(loading){
				loading=false;
				UserService.getInstance().getUserEvaluate(AppState.getInstance().cachedUser.UserID, adapter.getEvaluations().size(), 
						10, new BNEvaluationListCallback(this));
			}
		}
	}
	
	private void initData() {
		// Placeholder, empty-URI and failure images are all empty_photo, and images are cached in
		// memory and on disc, decoded as RGB_565 and shown after an 800 ms delay. EvaluationItem
		// uses these options; the adapter builds its own.
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.empty_photo)
		.showImageForEmptyUri(R.drawable.empty_photo)
		.showImageOnFail(R.drawable.empty_photo)
		.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(800).considerExifParams(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new SimpleBitmapDisplayer())
		.handler(new Handler())
		.resetViewBeforeLoading() .build();
		
		// When AppState holds no evaluations nothing is copied, and the list stays empty.
		if(AppState.getInstance().evaluates.size()>0){
			evaluations.clear();
			evaluations.addAll(AppState.getInstance().evaluates);
			adapter.getEvaluations().clear();
			adapter.getEvaluations().addAll(evaluations);
			adapter.notifyDataSetChanged();
		}
	}

	public void to_detail(View v) {
	}

	public void finish(View v) {
		finish();
	}

	/**
	 * Renders each NoticeEvaluate in a recycled row. getEvaluations returns the very list it
	 * renders, so callers change it in place and then call notifyDataSetChanged.
	 */
	class EvaluationAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		private List<NoticeEvaluate> evaluations;
		private ImageLoader imageLoader;
		private DisplayImageOptions displayOptions;
		/**
		 * A single holder slot shared by all rows and overwritten on every getView call.
		 */
		ViewHolder holder=null;
		ImageView photoView;
		

		public EvaluationAdapter(List<NoticeEvaluate> evaluations, Context context) {
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.evaluations = evaluations;
			imageLoader = ImageLoader.getInstance();
			// Unlike the activity's options, these skip the memory cache and the delay, and set no
			// placeholder images.
			displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(0).considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new SimpleBitmapDisplayer())
			.handler(new Handler())
			.build();
		}

		@Override
		public int getCount() {
			return evaluations.size();
		}

		@Override
		public Object getItem(int position) {
			return evaluations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public List<NoticeEvaluate> getEvaluations() {
			return evaluations;
		}

		public void setEvaluations(List<NoticeEvaluate> evaluations) {
			this.evaluations = evaluations;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated and its views are looked up once, then stored as the row's
			// tag; recycled rows read that holder back instead of searching again.
			if (convertView == null) {
				View v4 = inflater.inflate(
						R.layout.evaluation_lst, null);
				holder=new ViewHolder();
				// Every adapter row hides the punctuality section and disables the comment view,
				// so the comment is display-only.
				v4.findViewById(R.id.lly_shoushi).setVisibility(View.GONE);;
				holder.photoView=(ImageView) v4.findViewById(R.id.img_userPhoto);
				holder.timeText=(TextView) v4.findViewById(R.id.txt_startTime);
				holder.nameText=(TextView) v4.findViewById(R.id.txt_userName);
				holder.contentText=(TextView) v4.findViewById(R.id.txt_content);
				holder.contentText.setEnabled(false);
				holder.scoreText=(TextView) v4.findViewById(R.id.txt_Ustart);
				holder.stars[0]=(ImageView) v4.findViewById(R.id.img_start_one);
				holder.stars[1]=(ImageView) v4.findViewById(R.id.img_start_two);
				holder.stars[2]=(ImageView) v4.findViewById(R.id.img_start_three);
				holder.stars[3]=(ImageView) v4.findViewById(R.id.img_start_four);
				holder.stars[4]=(ImageView) v4.findViewById(R.id.img_start_five);

				v4.setTag(holder);
				convertView = v4;
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			NoticeEvaluate evaluate = evaluations.get(position);
			// A null entry returns the row without rebinding it, so it keeps whatever it showed
			// before.
			if (evaluate == null)
				return convertView;
			
			// The name appears only when SrcUserID is set and is blanked otherwise, so a recycled
			// row never keeps an earlier name.
			if (evaluate.SrcUserID != null) {
				holder.nameText.setText(evaluate.NickName);
			} else {
				holder.nameText.setText("");
			}
			if(evaluate.Comment != null) {
				holder.contentText.setText(evaluate.Comment);
			} else {
				holder.contentText.setText("");
			}
			// A non-null HeadImg leads to loading HeadImgSquare through loadImage, which copes
			// with a null URL; otherwise a placeholder drawable is set.
			if (evaluate.HeadImg!= null) {
				this.loadImage(evaluate.HeadImgSquare, holder.photoView);
			}else{
				holder.photoView.setImageResource(R.drawable.empty_photo_y);
			}
			if (evaluate.Time != null) {
				holder.timeText.setText("工作时间："+formatTime("yyyy-MM-dd", evaluate.Time));
			}else{
				holder.timeText.setText("工作时间："+"");
			}
			// The score is rounded to whole stars. For example, 3.6 gives 4: stars 0 to 3 turn
			// red, star 4 stays gray and the label reads "4分 满意". A null score stays 0, so all
			// stars are gray and the label is hidden.
			int score = 0;
			if (evaluate.Score != null) {
				score = Math.round(evaluate.Score);
			}
			
			for(int i = 0; i < 5; i++) {
				if(i <= score - 1) {
					holder.stars[i].setImageResource(R.drawable.start_red);
				} else {
					holder.stars[i].setImageResource(R.drawable.start_gray);
				}
			}
			
			holder.scoreText.setVisibility(View.VISIBLE);
			switch (score) {
			case 1:
				
				holder.scoreText.setText("1分  很糟");
				break;
			case 2:
			
				holder.scoreText.setText("2分  不好");
				break;
			case 3:
				
				holder.scoreText.setText("3分  一般");
				break;
			case 4:
				
				holder.scoreText.setText("4分  满意");
				break;
			case 5:
				holder.scoreText.setText("5分  很好");
				break;
			// A rounded score of 6 gets the same label as 5; 0, negatives and values above 6 hide
			// the label.
			case 6:
				holder.scoreText.setText("5分  很好");
				break;
			default:
				holder.scoreText.setVisibility(View.GONE);
				break;
			}
			
			return convertView;
		}
		
		private void loadImage(String url,ImageView imageView) {
		// A null URL shows a fixed drawable URI through the image loader and leaves the view's tag
		// untouched.
		if (url == null) {
			this.imageLoader.displayImage("drawable://2130837757", imageView,
					this.displayOptions);
			return;
		}
		// The tag records the last URL requested for this view, so rebinding a recycled view with
		// the same URL sends no second request.
		if (url.equals(imageView.getTag()) == true) {
			return;
		}

		imageView.setTag(url);
		this.imageLoader.displayImage(url, imageView, this.displayOptions);
	}
		
		/**
		 * Turns epoch milliseconds into text with a Locale.CHINA formatter built on each call;
		 * "yyyy-MM-dd" yields year-month-day.
		 */
		public String formatTime(String style, long time){
			Date date = new Date(time);  
			SimpleDateFormat sdf = new SimpleDateFormat(style, Locale.CHINA);
			return sdf.format(date);
		}
		class ViewHolder{
			ImageView photoView;
			TextView timeText;
			TextView scoreText;
			TextView contentText;
			TextView nameText;
			ImageView[] stars = new ImageView[5];
		}
		
	}
	
	
	
	/**
	 * Binds one evaluation to a newly inflated row added straight to container, outside the
	 * ListView. addEvaluation must run before bindEvaluation, because it looks up every view that
	 * bindEvaluation writes.
	 */
	class EvaluationItem {
		public NoticeEvaluate evaluation;
		TextView timeText;
		TextView nameText;
		TextView scoreText;
		EditText commentText;
		ImageView photoView;
		ImageView star1;
		ImageView star2;
		ImageView star3;
		ImageView star4;
		ImageView star5;
		ImageView ispjIcon;
		RelativeLayout shoushiLayout;
		ImageView punctualIcon;
		public void bindEvaluation() {
			
			// Each row is first reset to read-only, gray stars and "未评价", so a null evaluation
			// stays in that state.
			commentText.setEnabled(false);
			star1.setClickable(false);
			star2.setClickable(false);
			star3.setClickable(false);
			star4.setClickable(false);
			star5.setClickable(false);
			
			ispjIcon.setVisibility(View.GONE);
			star1.setImageResource(R.drawable.star_gr);
			star2.setImageResource(R.drawable.star_gr);
			star3.setImageResource(R.drawable.star_gr);
			star4.setImageResource(R.drawable.star_gr);
			star5.setImageResource(R.drawable.star_gr);
			scoreText.setText("未评价");
			
			if (evaluation == null)
				return;
			
			// Null or 0 shows img_chidao and 1 shows img_shoushi; any other value keeps the
			// inflated icon.
			if (evaluation.Punctual == null) {
				punctualIcon.setImageResource(R.drawable.img_chidao);
			} else if (evaluation.Punctual == 0) {
				punctualIcon.setImageResource(R.drawable.img_chidao);
			} else if (evaluation.Punctual == 1) {
				punctualIcon.setImageResource(R.drawable.img_shoushi);
			}

			if (evaluation.NickName != null) {
				nameText.setText(evaluation.NickName);
			}
			if (evaluation.Time != null) {
				timeText.setText("工作时间："+parseTime("yyyy-MM-dd", evaluation.Time));
			}else{
				timeText.setText("工作时间："+"");
			}
			if (evaluation.HeadImgSquare != null) {
				ImageLoader.getInstance().displayImage(evaluation.HeadImgSquare, photoView, displayOptions);
			}
			if(evaluation.Comment != null) {
				commentText.setText(evaluation.Comment);
			}
			// Stars light only for an exact 1 to 5: 3 lights star1 to star3 with "3分  一般", while
			// 3.5 or 6 leaves every star gray and the text "未评价".
			if (evaluation.Score != null) {
				if(evaluation.Score==1){
					star1.setImageResource(R.drawable.start);
					scoreText.setText("1分  很糟");
				}else if(evaluation.Score==2){
					star1.setImageResource(R.drawable.start);
					star2.setImageResource(R.drawable.start);
					scoreText.setText("2分  不好");
				}else if(evaluation.Score==3){
					star1.setImageResource(R.drawable.start);
					star2.setImageResource(R.drawable.start);
					star3.setImageResource(R.drawable.start);
					scoreText.setText("3分  一般");
				}else if(evaluation.Score==4){
					star1.setImageResource(R.drawable.start);
					star2.setImageResource(R.drawable.start);
					star3.setImageResource(R.drawable.start);
					star4.setImageResource(R.drawable.start);
					scoreText.setText("4分  满意");
				}else if(evaluation.Score==5){
					star1.setImageResource(R.drawable.start);
					star2.setImageResource(R.drawable.start);
					star3.setImageResource(R.drawable.start);
					star4.setImageResource(R.drawable.start);
					star5.setImageResource(R.drawable.start);
					scoreText.setText("5分  很好");
				}
			}
		}

		public void addEvaluation(NoticeEvaluate evaluation) {
			this.evaluation = evaluation;

			View v2 = View.inflate(BNEvaluationListActivity.this,
					R.layout.evaluation_lst, null);
			photoView = (ImageView) v2.findViewById(R.id.img_userPhoto);
			nameText=(TextView) v2.findViewById(R.id.txt_userName);
			timeText=(TextView) v2.findViewById(R.id.txt_startTime);
			star1=(ImageView) v2.findViewById(R.id.img_start_one);
			star2=(ImageView) v2.findViewById(R.id.img_start_two);
			star3=(ImageView) v2.findViewById(R.id.img_start_three);
			star4=(ImageView) v2.findViewById(R.id.img_start_four);
			star5=(ImageView) v2.findViewById(R.id.img_start_five);
			ispjIcon=(ImageView) v2.findViewById(R.id.img_ispj);
			shoushiLayout=(RelativeLayout) v2.findViewById(R.id.lly_shoushi);
			punctualIcon = (ImageView)v2.findViewById(R.id.img_isShowshi);
			shoushiLayout.setVisibility(View.GONE);
			scoreText = (TextView)v2.findViewById(R.id.txt_Ustart);
			commentText = (EditText) v2.findViewById(R.id.txt_content);
			
			container.addView(v2);

			bindEvaluation();
		}
	}

	/**
	 * Finds the bottom using scrollView's first child. On each move event it compares the touched
	 * view's scroll offset plus its height with that child's measured height.
	 */
	private class ScrollToBottomListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:

				int scrollY = v.getScrollY();
				int height = v.getHeight();

				int scrollViewMeasuredHeight = scrollView.getChildAt(0)
						.getMeasuredHeight();

				// Only an exact match counts: scrollY 600 plus height 400 against 1000 of content
				// triggers, but 599 does not.
				if ((scrollY + height) == scrollViewMeasuredHeight) {
					System.out.println("滑动到了底部 scrollY=" + scrollY);
					System.out.println("滑动到了底部 height=" + height);
					System.out.println("滑动到了底部 scrollViewMeasuredHeight="
							+ scrollViewMeasuredHeight);

					// Clearing the flag before the call lets repeated move events at the bottom
					// trigger loadMore just once.
					if (canLoadMore) {
						canLoadMore = false;

						BNEvaluationListActivity.this.loadMore();
					}
				}
				break;

			default:
				break;
			}

			// Returning false leaves the event unconsumed, so normal scrolling still happens.
			return false;
		}

	}
}
