/*
 * Shows the user's album photos in a grid with pull-to-refresh, an edit menu and an upload path.
 * onCreate opens a wait dialog, binds an AlbumGridAdapter over items, then loads albums: cached
 * AppState albums are copied and announced to albumListHandler with message 1, otherwise a page is
 * requested from BusinessApi. The static albums, adapter, refreshView and sizeLayout fields let
 * handlers and callbacks outside this class reach the current screen. Uploads go through
 * TestPicActivity with request code 33. onActivityResult then reads every selected file into
 * memory and sends each one to UploadManager.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.UserAlbums;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.UploadManager;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.adapter.AlbumGridAdapter;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.view.guest.TestPicActivity;
import me.syrabex.widget.ActionSheetDialog;
import me.syrabex.widget.PullToRefreshView;
import me.syrabex.widget.PullToRefreshView.OnFooterRefreshListener;
import me.syrabex.widget.PullToRefreshView.OnHeaderRefreshListener;

@SuppressLint({ "HandlerLeak", "UseValueOf" })
public class BNPhotoActivity extends BaseActivity implements OnClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	public static Handler messageHandler = new BNPhotoMessageHandler();
	public static  Handler deleteHandler= new PhotoDeleteHandler();   
	
	private TextView backButton;
	// 本地相册存放
	private GridView gridView;
	// Replaced by a new empty list at the start of every load or reload, so earlier results are
	// dropped before callbacks refill it.
	public static List<UserAlbums> albums;
	private TextView uploadButton;
	public static AlbumGridAdapter adapter;
	// Backing list handed to the adapter; the grid shows whatever this list holds when the adapter
	// is notified.
	List<UserAlbums> items=new ArrayList<UserAlbums>();
	private AdapterView.OnItemClickListener itemClickListener = new BNPhotoItemClickListener(this);
	// 控制下拉刷新
	public static PullToRefreshView refreshView;
	public static RelativeLayout sizeLayout;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mdphoto);  
		// send request to remote server will undoubtedly consume time, so we pop a waitting dialog here
		startWaitDialog();
		initViews();
		loadAlbums();
	}
	private void loadAlbums() {
		loadAlbums(-1);
	}
	ImageView menuButton;
	TextView cancelButton;
	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		menuButton=(ImageView) findViewById(R.id.btn_menu);
		cancelButton=(TextView) findViewById(R.id.btn_cancel);
		uploadButton=(TextView) findViewById(R.id.btn_upload);
		sizeLayout=(RelativeLayout) findViewById(R.id.lly_lstSize);			
		refreshView = (PullToRefreshView) findViewById(R.id.rlly_lstto);
		gridView = (GridView) findViewById(R.id.lst_photo);
		// Replaces the grid's default pressed highlight with a solid white drawable.
		gridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		adapter=new AlbumGridAdapter(items, this,gridView);
    	// Cells start in view mode; the cancel button also returns the adapter to this state.
    	adapter.setEditMode(false);
    	
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setLastUpdated(new Date().toLocaleString());
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
	}
	final void openImagePager(int position,String[] imageUrls,String[] imageUrlsGq) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_urls_gq", imageUrlsGq);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}
	// 下拉刷新
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer pulls run LoadMorePhotosRunnable and header pulls run RefreshTimeRunnable, each
		// posted to refreshView with a 1000 ms delay.
		refreshView.postDelayed(new LoadMorePhotosRunnable(BNPhotoActivity.this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshTimeRunnable(BNPhotoActivity.this), 1000);
	}

	String[] imageUrls;;
	String title;
	
	String[] imageUrlsGq;
	
	
	
	// load more
	void loadAlbums(long skip) {
		albums=new ArrayList<UserAlbums>();
		// A null or empty cache both fall through to the network request.
		if(AppState.getInstance().albums!=null&&AppState.getInstance().albums.size()>0){
			albums.addAll(AppState.getInstance().albums);
			// albumListHandler handles message 1 after loadAlbums has returned, once the message
			// queue reaches it.
			albumListHandler.sendEmptyMessage(1);
		}else{
		BusinessApi.getInstance().getMyAlbumsList(skip,pageSize,new AlbumListTaskCallback(this));
		}
	}
//刷新时的网络请求
	void reloadAlbums(long skip){
		// Unlike loadAlbums, this always queries the server and ignores the AppState cache, and it
		// reports through AlbumMoreTaskCallback.
		albums=new ArrayList<UserAlbums>();
		BusinessApi.getInstance().getMyAlbumsList(skip, pageSize, new AlbumMoreTaskCallback(this));	
	}
		// Created when the activity object is constructed, before onCreate, so it already exists
		// when loadAlbums sends its message.
		Handler albumListHandler = new PhotoAlbumListHandler(this);
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// 编辑
		case R.id.btn_menu:
			Bundle state=new Bundle();
			Dialog Actiondialog = new ActionSheetDialog(BNPhotoActivity.this,R.style.MyDialog,state);
			Actiondialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
			Actiondialog.show();
			Actiondialog.setCanceledOnTouchOutside(true);
			Button btn_cancel = (Button) Actiondialog.findViewById(R.id.btn_take_cancel);
			Button bt_del=(Button) Actiondialog.findViewById(R.id.bt_del);
			Button bt_add=(Button) Actiondialog.findViewById(R.id.bt_add);
			// Each dialog button listener receives the dialog itself so it can close it.
			btn_cancel.setOnClickListener(new PhotoDialogDismissListener(this, Actiondialog));
			bt_del.setOnClickListener(new BNPhotoResetClickListener(this, Actiondialog));
			bt_add.setOnClickListener(new BNPhotoTestPicClickListener(this, Actiondialog));
			break;			
			
		case R.id.btn_cancel:
			// notifyDataSetChanged redraws the cells without edit controls, and the cancel and
			// menu buttons swap visibility back.
			adapter.setEditMode(false);
			adapter.notifyDataSetChanged();
			cancelButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);			
			break;
		
		case R.id.btn_upload:
			// Clears the static selection state left in ImageUtils and PhotoSelectionUtil so
			// earlier picks are not uploaded again; up to 1000 images may be chosen.
			ImageUtils.cropMode = 1;
			ImageUtils.bitmaps.clear();
			ImageUtils.selectedPaths.clear();
			ImageUtils.pickedCount = 0;
			ImageUtils.maxSelect = 1000;
			PhotoSelectionUtil.reset();
			PhotoSelectionUtil.clear();
			Intent intent = new Intent(this, TestPicActivity.class);
			startActivityForResult(intent,
			33);
			break;
		}
	}
	static String picPath;
	int pendingCount;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The upload starts whenever selectedPaths is non-empty; resultCode is not consulted.
		if (requestCode ==33){
			if(ImageUtils.selectedPaths.size()>0){
				startWaitDialog();
				pendingCount=0;
				uploadedCount=0;
				for (int i = 0; i < ImageUtils.selectedPaths.size(); i++) {
					try {
						long start=System.currentTimeMillis();
						// Reads the whole file into a byte array in 1024-byte chunks; the loop
						// stops once read returns 0 or -1.
						InputStream inputStream=new FileInputStream(new File(ImageUtils.selectedPaths.get(i)));
						ByteArrayOutputStream outStream=new ByteArrayOutputStream();
						try{
							try{
							 byte []b=new byte[1024];
							 int len=0;
							 while((len=inputStream.read(b))>0){
								 outStream.write(b, 0, len);
							 }
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						finally{
							if(inputStream!=null){
								try{
									inputStream.close();
								}catch(IOException e){
									e.printStackTrace();
								}
							}
						}
						// Logs in milliseconds how long reading this file took.
						Log.e("test", ""+(System.currentTimeMillis()-start));
						String path=ImageUtils.selectedPaths.get(i);
						//获取图片的格式 如： .PNG  .png   .jpg   .JPG
						String type = path.lastIndexOf('.') >= 0 ? path.substring(path.lastIndexOf('.')) : "";
						String fileType="";
						if(type.contains("png")||type.contains("PNG")){
							fileType="image/png";
						}else if(type.contains("jpg")||type.contains("JPG")||type.contains("jpeg")||type.contains("JPEG")){
							fileType="image/jpg";
						} 
						// Each file is uploaded in its own call with its own callback, so several
						// uploads can be in flight at once.
						UploadManager.getInstance().uploadMyPic(outStream.toByteArray(), null,fileType, true,new BNPhotoUploadCallback(this));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} 
				}
			}
		}
		// Runs for every request code, not only 33.
		super.onActivityResult(requestCode, resultCode, data);
	}
	// Set back to 0 together with pendingCount before each batch of uploads begins.
	int uploadedCount=0;
	
}
