/*
 * Lists the evaluations of the current model under a header that shows its star rating and notice
 * count. bindData seeds the list from AppState.evaluates and fills the header from
 * AppState.currentModel. Scrolling to the bottom calls loadMore, which fetches the next page of 10
 * from UserService, using the number of rows already shown as the offset. Each page is appended to
 * three lists kept in step: the shared AppState.evaluates, this activity's evaluations and the
 * adapter's own separate ArrayList. canRequest lets only one page request run at a time.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.NoticeEvaluate;
import com.model.main.entities.output.VUser_Model;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import com.model.main.data.user.GetUserEvaluateResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.model_client.R;

public class EvaluationListActivity extends BaseActivity {
	ListView listView;
	TextView emptyHint;
	EvaluationAdapter adapter;
	List<NoticeEvaluate> evaluations = new ArrayList<NoticeEvaluate>();
	/**
	 * Cleared when a page request starts and set again when it finishes, on success or failure, so
	 * scroll events in between do not start duplicate requests.
	 */
	boolean canRequest = true;
	/**
	 * Set to true when a page comes back empty, when the request fails, or when the cached list is
	 * shorter than a page.
	 */
	boolean reachedEnd = true;
	
	View headerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.evaluation_list);
		
		initViews();
		bindData();
	}

	private void initViews(){
		emptyHint = (TextView)findViewById(R.id.lly_isshow);
		listView = (ListView)findViewById(R.id.pl_lstview);
		headerView = View.inflate(this, R.layout.evaluation_list_header, null);
		listView.addHeaderView(headerView);
		
		// The adapter gets its own empty list; bindData and loadMore copy rows into it explicitly.
		adapter = new EvaluationAdapter(new ArrayList<NoticeEvaluate>(), this);
		listView.setAdapter(adapter);
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
						
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(AppState.getInstance().evaluates != null ){
					// Fires when the last visible row is the last row, e.g. firstVisibleItem 5
					// with 6 visible and 11 in total gives 5 + 5 >= 10. totalItemCount includes
					// the header view, and onScroll keeps firing while the list sits at the
					// bottom, so canRequest does the throttling.
					if(firstVisibleItem + (visibleItemCount - 1) >= totalItemCount - 1){
						loadMore();
					}
				}

			}
		});
	}
	
	final void loadMore(){
		// Fewer than 10 cached rows is taken to mean the first page already held everything, so no
		// request is made.
		if(AppState.getInstance().evaluates.size() < 10){
			reachedEnd = true;
			return;
		}
		
		if(canRequest){
			canRequest = false;
			// The offset is the adapter's row count, so after 10 rows the next request asks for
			// rows starting at 10.
			UserService.getInstance().getUserEvaluate(AppState.getInstance().cachedUser.UserID, adapter.getEvaluations().size(), 10, new TaskCallback() {
				
				@Override
				public void onTaskResult(final int code, BaseResponse response) {
					final GetUserEvaluateResponse r = (GetUserEvaluateResponse) response;
					// The result is handed to the UI thread because onSuccess touches the adapter
					// and the views; success needs both the transport code and the response status
					// to be 200.
					runOnUiThread(new Runnable() {
						public void run() {
							if (code == 200 && r != null && r.status == 200) onSuccess(r.body); else onError(null);
						}
					});
				}
				
				public void onSuccess(List<NoticeEvaluate> data) {
						
					if(data == null || data.isEmpty()){
						reachedEnd = true;
					}else {

						// All three lists must grow together: later requests read the adapter's
						// size as the offset, and this screen reseeds from AppState.evaluates.
						AppState.getInstance().evaluates.addAll(data);

						evaluations.addAll(data);
						
						adapter.getEvaluations().addAll(data);
						
						BaseActivity.dismissProgressDialog();
						adapter.notifyDataSetChanged();
					}

					canRequest = true;
				}
				
				public void onError(Exception er) {
					canRequest = true;
					reachedEnd = true;
				}
			});				
		}
	}
	
	/**
	 * Copies the shared list into both local lists, so a screen reopened later starts with every
	 * page fetched so far.
	 */
	@SuppressLint("NewApi")
	private void bindData(){
		if(AppState.getInstance().evaluates.size() > 0){
			emptyHint.setVisibility(View.GONE);
			evaluations.clear();;
			evaluations.addAll(AppState.getInstance().evaluates);
			adapter.getEvaluations().clear();
			adapter.getEvaluations().addAll(evaluations);			
			adapter.notifyDataSetChanged();
			
		}else{
			emptyHint.setVisibility(View.VISIBLE);
		}
		
		VUser_Model m = null;
		
		if(AppState.getInstance().currentModel != null)
			m = AppState.getInstance().currentModel;
		
		// 加载模特相关信息
		if(m != null){
			LinearLayout container = (LinearLayout)this.findViewById(R.id.lly_starts);
			
			int starts = 0;
			float score = 0;
			// The score is rounded to whole stars, e.g. 3.6 gives 4 filled and 1 grey out of 5;
			// without UStar the score is 0 and all five stars are grey.
			if(m.UStar != null){
				score = m.UStar;
				starts = Math.round(score);
			}

			for(int i=0; i < 5; i ++ ){
				ImageView iv = new ImageView(mContext);
				if(i <= starts - 1)
					iv.setImageResource(R.drawable.start);
				else
					iv.setImageResource(R.drawable.star_gr);
				
				// Adds right padding of 4 density-independent pixels, converted to pixels through
				// the screen density.
				iv.setPadding(0, 0, (int)(4 * dm.density), 0);
				
				iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT ));
				container.addView(iv);
			}

			// Shows the score with exactly two decimals, rounded half up, e.g. 3.6 becomes "3.60";
			// the grouping and decimal symbols follow the default locale.
			NumberFormat numberFormat = NumberFormat.getNumberInstance(); 
			numberFormat.setMaximumFractionDigits(2); 
			numberFormat.setMinimumFractionDigits(2); 
			numberFormat.setRoundingMode(RoundingMode.HALF_UP); 
			
			//star
			((TextView)this.findViewById(R.id.txt_Ustart)).setText(""+numberFormat.format(score));
			
			//num
			TextView tv = (TextView) this.findViewById(R.id.tv_annc_num) ;
			tv.setText(""+m.NoticeNum);
		}
	}
	
	public void to_detail(View v){
	}
	
	/**
	 * Takes a View so it fits the signature used by layout onClick handlers.
	 */
	public void finish(View v){
		finish();
	}
	
	class EvaluationAdapter extends BaseAdapter{		
		ImageView imageView;
		private LayoutInflater inflater;
		private List<NoticeEvaluate> evaluations;
		
		/**
		 * Images are cached on disk but not in memory, decoded in RGB_565 to halve the memory per
		 * pixel compared with ARGB_8888, and downscaled by an integer sample factor.
		 */
		private DisplayImageOptions displayOptions;
		
		private ImageLoader imageLoader;		
		
		public EvaluationAdapter(List<NoticeEvaluate> evaluations, Context context){
			super();
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.evaluations = evaluations;
			
			imageLoader = ImageLoader.getInstance();
			displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.resetViewBeforeLoading(false)
			.delayBeforeLoading(0)
			.considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
			.handler(new Handler())
			.build();
		}
		
		class EvaluationViewHolder{
			ImageView photo;
			TextView nameView;
			TextView timeView;
			ImageView vipIcon;
			TextView contentView;
			
			ImageView[] stars = new ImageView[5];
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
		/**
		 * Held as an adapter field but reassigned on each getView call, so it refers only to the
		 * row currently being bound.
		 */
		EvaluationViewHolder holder = null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(convertView == null){
				convertView = inflater.inflate(R.layout.evaluation_lst2, null);
				holder = new EvaluationViewHolder();
				
				holder.photo = (ImageView)convertView.findViewById(R.id.img_photo);				
				holder.vipIcon = (ImageView)convertView.findViewById(R.id.vip);
				holder.nameView = (TextView)convertView.findViewById(R.id.txt_userName);
				holder.timeView = (TextView)convertView.findViewById(R.id.txt_Time);
				holder.contentView = (TextView)convertView.findViewById(R.id.txt_Contents);
				holder.stars[0] = (ImageView)convertView.findViewById(R.id.star_0);
				holder.stars[1] = (ImageView)convertView.findViewById(R.id.star_1);
				holder.stars[2] = (ImageView)convertView.findViewById(R.id.star_2);
				holder.stars[3] = (ImageView)convertView.findViewById(R.id.star_3);
				holder.stars[4] = (ImageView)convertView.findViewById(R.id.star_4);
				// The holder is stored on the row so that recycled rows skip the findViewById
				// calls.
				convertView.setTag(holder);
			} else {
				holder = (EvaluationViewHolder)convertView.getTag();
			}
			
			NoticeEvaluate item = evaluations.get(position);
			if(item != null){
				//src user id
				if(item.SrcUserID != null){
					holder.nameView.setText(item.NickName);
				}else{
					holder.nameView.setText("");
				}
				
				//comment
				if(item.Comment != null){
					holder.contentView.setText(item.Comment);
				}else{
					holder.contentView.setText("");
				}
				
				// HeadImg
				if(item.HeadImg != null){
					loadHeadImage(item.HeadImg, holder.photo);
				}else{
					holder.photo.setImageResource(R.drawable.empty_photo_y);
				}
				
				//vip
				if(item.Vip != null && item.Vip > 0){
					holder.vipIcon.setVisibility(View.VISIBLE);
				}else{
					holder.vipIcon.setVisibility(View.GONE);
				}
				
				//time
				if(item.Time != null){
					// Time is in epoch milliseconds and is rendered in the China locale, e.g. 5
					// March at 14:07 becomes "3-5 14:07".
					holder.timeView.setText(formatTime("M-d HH:mm", item.Time));
				}
				
				//score
				int starts = 0;
				
				if(item.Score != null){
					// Rounded like the header, e.g. 4.4 gives four orange stars and one unchecked;
					// a null score gives five unchecked.
					starts = Math.round(item.Score);
				}
				
				for(int i=0; i < 5; i ++ ){
					if(i <= starts - 1)
						holder.stars[i].setImageResource(R.drawable.orange_star);
					else
						holder.stars[i].setImageResource(R.drawable.orange_star_uncheck);
				}
			}
			
			return convertView;
		}
		
		private void loadHeadImage(String uri, ImageView iv){
			if(uri == null){
				imageLoader.displayImage("drawable://2130837757", iv, displayOptions);	
			}else{
				// The tag remembers the URI last requested for this view, so rebinding a recycled
				// row to the same image skips a new load.
				if(!uri.equals(iv.getTag())){
					iv.setTag(uri);;
					imageLoader.displayImage(uri, iv, displayOptions);		
				}
			}
		}
		
		/**
		 * Builds a new formatter on each call; the pattern decides the layout of the result.
		 */
		public String formatTime(String pattern, long time){
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			String ss = format.format(date);
			
			return ss;
		}
	}
}
