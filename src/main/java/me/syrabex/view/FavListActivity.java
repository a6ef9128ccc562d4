/*
 * Lists the users who liked the album set in AppState.albumSetDraft, starting from the entries
 * cached in AppState.albumsFavs. Scrolling near the end calls loadFavorites, which asks
 * AlbumManager for the next 20 entries after the last one shown, using its FavTime as the cursor.
 * The new entries go both to the shared cache and to favList, and because the adapter holds that
 * same favList object, notifyDataSetChanged is enough to show them. Tapping a row records the
 * target user in AppState and opens that user's page by deep link. showAlert and removeFavorite
 * form a separate confirm-then-call path that posts a toast with the result.
 */
package me.syrabex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.UserAlbumsFav;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import com.model.main.data.common.GetAlbumsSetFavResponse;
import com.model.main.data.user.AddContactResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.model_client.R;
import me.syrabex.widget.MessageDialog3;

public class FavListActivity extends BaseActivity implements OnClickListener{
	ListView listView;
	FavAdapter adapter;
	TextView backButton;
	Handler handler;
	List<UserAlbumsFav> favList = new ArrayList<UserAlbumsFav>();
	/**
	 * True while a page request is in flight, so repeated onScroll calls do not start duplicate
	 * requests.
	 */
	private boolean loading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.group_user_list);
		
		// Copies the cache into this screen's list before the adapter is built, so the first rows
		// appear without a request.
		favList.addAll(AppState.instance.albumsFavs);
		
		initViews();
	}
	
	//初始化控件
	private void initViews(){
		((TextView)findViewById(R.id.txt_name)).setText("点赞");
		backButton=(TextView)findViewById(R.id.btn_back);
		
		listView=(ListView)findViewById(R.id.user_lst);
		adapter = new FavAdapter(favList, this);
		
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		
		backButton.setOnClickListener(this);
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UserAlbumsFav item = (UserAlbumsFav)adapter.getItem(position);
				
				Long id2 = item.UserID;
				if(id2.equals(AppState.getInstance().cachedUser.UserID)){				//当前首页模特的id与列表中item项的id相等
					AppState.getInstance().targetId=null;
					
				}else{																	//当前首页模特的id与列表中item项的id不相等
					AppState.getInstance().targetId=id2;
					
				}
				String path = "goto://user." + id2 + "?openType=10";
				AppState.instance.handleDeepLink(FavListActivity.this, path, false);
			}
			
		});
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(AppState.getInstance().albumsFavs!=null){
					// Triggers one row before the last row, e.g. firstVisibleItem 8 with 5 visible
					// and 14 in total gives 12 >= 12, so the next page is requested before the end
					// is reached.
					if(firstVisibleItem + (visibleItemCount - 1) >= totalItemCount - 2){
						loadFavorites();
					}
				}
			}
		});
	}
	
	final void loadFavorites(){
		if(loading) return;
		loading = true;
		// Cursor paging: an empty list sends -1 as the starting FavTime, otherwise it sends the
		// FavTime of the last row; 20 is the page size.
		AlbumManager.getInstance().getAlbumsSetFav(
				AppState.getInstance().albumSetDraft.ID, favList.isEmpty() ? -1L : favList.get(favList.size() - 1).FavTime, 20, 
				new TaskCallback() {
					
					@Override
					public void onTaskResult(final int code, BaseResponse response) {
						final GetAlbumsSetFavResponse r = (GetAlbumsSetFavResponse) response;
						runOnUiThread(new Runnable() {
							public void run() {
								// Cleared on the UI thread before the result is inspected, so
								// after an empty or failed page the next scroll event can try
								// again.
								loading = false;
								if (code == 200 && r != null && r.status == 200) onSuccess(r.body); else onError(null);
							}
						});
					}
					
					public void onSuccess(List<UserAlbumsFav> data) {
						if(data == null || data.isEmpty()){
							BaseActivity.dismissProgressDialog();
						}else {
	
							// The shared cache and favList are appended separately because they
							// are distinct lists after the copy in onCreate.
							AppState.getInstance().albumsFavs.addAll(data);
	
							favList.addAll(data);
							
							adapter.notifyDataSetChanged();
						}
					}
					
					public void onError(Exception er) {
						BaseActivity.dismissProgressDialog();
					}
				});
	}
	
	/**
	 * Sends an addContact request for the given ID, with name used only in the log text. The
	 * toasts go through a Handler created here on the calling thread, so they show on that thread
	 * whichever thread runs the callback.
	 */
	private void removeFavorite(final long id, final String name){
		handler = new Handler();
		UserService.getInstance().addContact(id, new TaskCallback(){
			@Override
			public void onTaskResult(int code, BaseResponse response) {
				if (code == 200 && response != null && ((AddContactResponse) response).status == 200) onSuccess(); else onError(null);
			}
			
			public void onSuccess(){
				BaseActivity.dismissProgressDialog();					
				AppState.getInstance().addLog(name + "添加好友成功！");
				
				handler.post(new Runnable(){
					public void run() {
						Toast.makeText(FavListActivity.this, "添加好友成功！", Toast.LENGTH_SHORT).show();						
					};
				});
			}
			
			public void onError(Exception er){
				BaseActivity.dismissProgressDialog();
				AppState.getInstance().addLog(name + "添加失败！");
				
				handler.post(new Runnable(){
					public void run() {
						Toast.makeText(FavListActivity.this, "添加失败！", Toast.LENGTH_SHORT).show();						
					};
				});
			}
		});
	}

	protected View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Darkens the text while the finger is down and restores the grey on any other action,
			// including up and cancel.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				((TextView)view).setTextColor(Color.rgb(57,57,57));
			}else {
				((TextView)view).setTextColor(Color.rgb(120,120,120));
			}
			// Returning false leaves the event unconsumed, so the view's click listener still
			// fires after the colour change.
			return false;
		}
	};
	
	/**
	 * Builds a confirm dialog for msg. Confirming hides the activity's lly_body if it has one and
	 * then passes id to removeFavorite, so id must be a decimal number or parseLong throws.
	 */
	final void showAlert(final String msg, final String id, final Activity activity){
		final MessageDialog3 mdDialog3 = new MessageDialog3(activity, R.style.MyDialog, true, msg);
		mdDialog3.show();
		mdDialog3.setCanceledOnTouchOutside(false);
		
		TextView ok_Btn = (TextView) mdDialog3.findViewById(R.id.alert_ok);
		TextView title_txt = (TextView)mdDialog3.findViewById(R.id.alert_title);
		final TextView back_btn = (TextView) mdDialog3.findViewById(R.id.alert_back);
		
		ok_Btn.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				LinearLayout background = (LinearLayout)activity.findViewById(R.id.lly_body);
				
				if(background != null){
					background.setVisibility(View.GONE);
				}
				
				removeFavorite(Long.parseLong(id), id);
				mdDialog3.dismiss();
			}
		});
		
		title_txt.setText("提示信息");
		ok_Btn.setText("确定");
		back_btn.setText("取消");
		back_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mdDialog3.dismiss();
			}
		});
		
		ok_Btn.setOnTouchListener(touchListener);
		back_btn.setOnTouchListener(touchListener);
	}
	
	//控件点击事件
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:			//返回按钮点击事件
			this.finish();
			break;
		}
	}
	
	public class FavAdapter extends BaseAdapter{
		LayoutInflater inflater;
		List<UserAlbumsFav> favs;
		boolean editMode;
		private ImageLoader imageLoader;
		private DisplayImageOptions displayOptions;
		
		Activity activity;
		
		public FavAdapter(List<UserAlbumsFav> favs, Activity context){
			super();
			
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The adapter keeps the caller's list itself rather than a copy, so changes to favList
			// show up after notifyDataSetChanged.
			this.favs = favs;
			this.activity = context;
			
			imageLoader = ImageLoader.getInstance();
			// Empty URIs and failed loads show the empty_white placeholder; images are cached in
			// memory and on disk and decoded in RGB_565.
			displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.empty_white)
			.showImageOnFail(R.drawable.empty_white)
			.cacheInMemory(true)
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
		
		public List<UserAlbumsFav> getFavs() {
			return favs;
		}

		public boolean isEditMode() {
			return editMode;
		}

		public void setEditMode(boolean editMode) {
			this.editMode = editMode;
		}

		public void setFavs(List<UserAlbumsFav> favs) {
			this.favs = favs;
		}

		class FavViewHolder{
			ImageView iconView;
			TextView nameView;
			ImageView identityIcon;
		}
		
		@Override
		public int getCount() {
			return favs.size();
		}

		@Override
		public Object getItem(int position) {
			return favs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FavViewHolder holder = null;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.group_user_lst, null);
				holder = new FavViewHolder();
				
				holder.nameView = (TextView)convertView.findViewById(R.id.txt_userName);
				holder.iconView =(ImageView) convertView.findViewById(R.id.list_good_photo);
				holder.identityIcon=(ImageView)convertView.findViewById(R.id.img_IdentityState);
					
				convertView.setTag(holder);
			} else {
				holder = (FavViewHolder)convertView.getTag();
			}
			
			UserAlbumsFav item = favs.get(position);
			if(item != null){
				//name
				String name;						
				name = item.FavName;
				holder.nameView.setText(name + "    ");
				
				//icon
				if(item.FavIcon != null){
					loadIcon(item.FavIcon, holder.iconView);
				}else {
					// Without an icon, the tag is set to the user ID, so that a later real icon
					// URI for this recycled view differs from the tag and gets loaded.
					String uri = Long.toString(item.UserID);
					holder.iconView.setTag(uri);;
					loadIcon(null, holder.iconView);
				}
			}
			return convertView;
		}
		
		private void loadIcon(String uri, ImageView iv){
			if(uri == null){
				imageLoader.displayImage("drawable://2130837757", iv, displayOptions);	
			}else{
				// The tag holds the last requested URI; a matching tag means this view already
				// shows or is loading that image, so the call is skipped.
				if(!uri.equals(iv.getTag())){
					iv.setTag(uri);;
					// The placeholder replaces whatever a recycled row showed before, until the
					// new image arrives.
					iv.setImageResource(R.drawable.empty_white);
					imageLoader.displayImage(uri, iv, displayOptions);		
				}
			}
		}
	}	
}
