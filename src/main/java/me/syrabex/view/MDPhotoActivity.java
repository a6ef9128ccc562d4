/*
 * Shows the signed-in user's album photos in a grid with pull-to-refresh, and uploads pictures
 * chosen in a picker screen. Albums come from the AppState cache when it has any, otherwise from
 * SyrabexApi, and replies go through handler and callback objects that receive this activity.
 * Several fields are static so those helpers can reach the adapter, album list, refresh view and
 * handlers. Uploading takes two steps: the upload button resets the shared ImageUtils selection
 * and starts the picker with request code 33, then onActivityResult uploads each path the picker
 * left in ImageUtils.selectedPaths.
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
import android.view.Window;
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
import me.syrabex.api.SyrabexApi;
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

@SuppressLint({"HandlerLeak", "UseValueOf"}) public class MDPhotoActivity extends BaseActivity implements OnClickListener,OnHeaderRefreshListener,OnFooterRefreshListener{
	private TextView backButton,uploadButton;
	// Static and reassigned on every initViews, so it points at the adapter of the most recently
	// created instance.
	public static AlbumGridAdapter photoAdapter;
	List<UserAlbums> albumList = new ArrayList<UserAlbums>();
	String[] imageUrls,thumbUrls; 
	String photoPath;
	// Replaced by a fresh empty list at the start of each loadAlbums and reloadAlbums call, before
	// any data arrives.
	public static List<UserAlbums> albums;
	public static PullToRefreshView refreshView;
	public static RelativeLayout listSizeLayout;
	private GridView photoGrid;
	private AdapterView.OnItemClickListener itemClickListener = new MDPhotoItemClickListener(this);
	
	// loadAlbums sends this handler message 1 when the album list was filled from the cache.
	Handler dataHandler = new MDPhotoMessageHandler(this);
	
	public static Handler loadHandler = new AlbumDeleteHandler();
	public static Handler refreshHandler =  new MDPhotoToastHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdphoto);        
        // The wait dialog starts before the first load so it covers either the cache path or the
        // network fetch.
        this.startWaitDialog();
        initViews();
        startLoad();
    }

	private void startLoad() {
        // -1 is the timestamp used for the first page request.
        loadAlbums(-1);		
	}

	private void initViews() {
		
		backButton = (TextView)findViewById(R.id.btn_back);
		menuButton = (ImageView)findViewById(R.id.btn_menu);
		cancelButton = (TextView)findViewById(R.id.btn_cancel);
		uploadButton = (TextView)findViewById(R.id.btn_upload);
		listSizeLayout = (RelativeLayout)findViewById(R.id.lly_lstSize);
	    refreshView = (PullToRefreshView) findViewById(R.id.rlly_lstto);
	    
		photoGrid = (GridView)findViewById(R.id.lst_photo);
		photoGrid.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		// The adapter wraps albumList and starts outside edit mode, the same state btn_cancel
		// returns it to.
		photoAdapter = new AlbumGridAdapter(albumList, this, photoGrid);
		photoAdapter.setEditMode(false);
		
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(itemClickListener);
		
		refreshView.setOnHeaderRefreshListener(this);
	    refreshView.setOnFooterRefreshListener(this);
	    // The pull header's last-updated text starts as the current time in the device locale
	    // format.
	    refreshView.setLastUpdated(new Date().toLocaleString());
		
		backButton.setOnClickListener(this);
	    menuButton.setOnClickListener(this);
	    cancelButton.setOnClickListener(this);
	    uploadButton.setOnClickListener(this);
	}
	
	// imageUrls go under image_urls, thumbUrls under image_urls_gq, and position picks the first
	// image the pager shows.
	final void openImagePager(int position,final String[] imageUrls,final String[] thumbUrls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls); 
		intent.putExtra("image_urls_gq", thumbUrls); 
		intent.putExtra("image_index", position); 
		mContext.startActivity(intent);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
        // MDPhotoLoadMoreTask is posted on the refresh view with a 1000 ms delay instead of
        // running here.
        refreshView.postDelayed(new MDPhotoLoadMoreTask(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Header pulls also defer their work by 1000 ms, through MDPhotoUpdateTimeTask.
		refreshView.postDelayed(new MDPhotoUpdateTimeTask(this),1000);
	}
	
	// Copies AppState's cached albums when that list holds at least one entry and signals
	// dataHandler at once; with a null or empty cache it requests one page of pageSize albums for
	// timeStamp, and MyAlbumsLoadCallback handles the reply.
	void loadAlbums(long timeStamp) {
		albums = new ArrayList<UserAlbums>();
		if(AppState.getInstance().albums!=null && AppState.getInstance().albums.size()>0){
			albums.addAll(AppState.getInstance().albums);
			dataHandler.sendEmptyMessage(1);
		}else{
			SyrabexApi.getInstance().getMyAlbumsList(timeStamp, pageSize, false, new MyAlbumsLoadCallback(this));
		}
	}
	
	// Unlike loadAlbums, this skips the cache and always goes to the server, with
	// MyAlbumsRefreshCallback receiving the result.
	void reloadAlbums(long timeStamp) {		
		System.out.println("--------------"+ timeStamp);
		albums = new ArrayList<UserAlbums>();
		SyrabexApi.getInstance().getMyAlbumsList(timeStamp, pageSize, false, new MyAlbumsRefreshCallback(this));
	}

	// Set in initViews; onClick swaps their visibility when edit mode ends.
	TextView cancelButton;
	ImageView menuButton;  
	@Override
	public void onClick(View v) {
        switch (v.getId()) 
        {
		    case R.id.btn_cancel:
		    	// Leaving edit mode redraws the grid, hides cancel and shows the menu button
		    	// again.
		    	photoAdapter.setEditMode(false);
				photoAdapter.notifyDataSetChanged();
				cancelButton.setVisibility(View.GONE);
				menuButton.setVisibility(View.VISIBLE);
		        break;
		    case R.id.btn_menu:
		    	Bundle mData = new Bundle();
		        // The action sheet gets an empty Bundle; its cancel, delete and add buttons are
		        // wired below to listeners that receive both this activity and the dialog.
		        Dialog dialog = new ActionSheetDialog(this, R.style.MyDialog,mData);    
		        Window dialogWindow = dialog.getWindow();
		        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
		        dialog.show();
		        dialog.setCanceledOnTouchOutside(true);
		        final Button bt_cancel = (Button)dialog.findViewById(R.id.btn_take_cancel);
				Button bt_del = (Button)dialog.findViewById(R.id.bt_del);
				Button bt_add = (Button)dialog.findViewById(R.id.bt_add);
		        bt_cancel.setOnClickListener(new DialogDismissListener(this,dialog));
		        bt_del.setOnClickListener(new MDPhotoConfirmClickListener(this, dialog));
		        bt_add.setOnClickListener(new MDPhotoPickPicClickListener(this,dialog));
		        break;	       
		    case R.id.btn_back:
		    	finish();
		        break;	   
		    case R.id.btn_upload:
				// Resets the picker's shared static state so earlier selections do not carry over:
				// crop mode 1, no bitmaps or paths, zero picked, and a cap of 1000.
				ImageUtils.cropMode = 1;
				ImageUtils.bitmaps.clear();
				ImageUtils.selectedPaths.clear();
				ImageUtils.pickedCount = 0;
				ImageUtils.maxSelect = 1000;
				PhotoSelectionUtil.reset();
				PhotoSelectionUtil.clear();
				Intent intent = new Intent(this,TestPicActivity.class);
				// Request code 33 is the one onActivityResult matches to start uploading.
				startActivityForResult(intent, 33);
		        break;
		    default:
		        break;
        }	
	}
	
	// Both counters are reset to zero at the start of each upload batch.
	int uploadIndex = 0,successCount = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// upload every picture picked in TestPicActivity
		if(requestCode == 33){
			// Uploads start whenever the picker leaves at least one path, whatever resultCode
			// says.
			if(ImageUtils.selectedPaths.size()>0){
				// One wait dialog covers the whole batch, not each file.
				this.startWaitDialog();
				uploadIndex = 0;
				successCount = 0;
			// Each pass reads one path and makes its own uploadMyPic call.
			for(int m = 0 ; m< ImageUtils.selectedPaths.size();m++){
				try {
				   long start = System.currentTimeMillis();
		           // A file that cannot be opened throws FileNotFoundException; the outer catch
		           // logs it and the loop moves on to the next path.
		           InputStream is = new FileInputStream(new File(ImageUtils.selectedPaths.get(m)));
		           ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		           try {
					// Copies the whole file into memory in 1024-byte chunks; the loop ends when
					// read returns -1 at end of stream.
					byte[] buf = new byte[1024];
			           int readLen = 0;
			           while ((readLen = is.read(buf)) > 0) {
			        	   outStream.write(buf, 0, readLen);
			           }
				} catch (Exception e) {
					e.printStackTrace();
				}finally {      
		            if (is != null) { 
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						} 
		            }      
		        } 
		      
				// Logs the milliseconds spent reading this file.
				Log.e("test", System.currentTimeMillis() - start + "");
				
				String fileName = ImageUtils.selectedPaths.get(m);
		 		// The extension runs from the last dot of the full path, e.g. /sdcard/a/IMG_1.JPG
		 		// gives .JPG; a path with no dot gives an empty string.
		 		String fileType = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
		 		String contentType = "";
		 		// All-lower or all-upper png and jpg/jpeg pick the MIME type, e.g. .JPG gives
		 		// image/jpg; any other extension leaves contentType empty.
		 		if(fileType.contains("png")||fileType.contains("PNG")){
		 			contentType = "image/png";
		 		}else if(fileType.contains("jpg")||fileType.contains("JPG")||fileType.contains("jpeg")||fileType.contains("JPEG")){
		 			contentType = "image/jpg";
		 		}	
				// MDPhotoUploadCallback receives this activity to handle each upload's result.
				UploadManager.getInstance().uploadMyPic(outStream.toByteArray(),null,contentType, true,new MDPhotoUploadCallback(this));
			
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			}
		}	
		// Runs for every request code, including 33.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	static String selectedPath;	
}
