/*
 * Shows a user's ID photo albums in a grid with pull-to-refresh at both ends. The user id comes
 * from the "UserID" extra, and the first content comes from AppState.albums. Refresh and load-more
 * call SyrabexApi when the id is the current user's and BusinessApi otherwise, each with its own
 * result callback. photoAdapter, albums and refreshView are static, so the most recently created
 * instance's objects are the ones reached through the class. Tapping a photo opens
 * ImagePagerActivity with the full-size and thumbnail URL arrays.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.model.main.entities.UserAlbums;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.adapter.AlbumGridAdapter;
import me.syrabex.widget.PullToRefreshView;

/**
 * 证件照
 */
@SuppressLint("HandlerLeak")
public class IdentityPhotoActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private TextView backButton;

	private GridView photoGrid;

	String userName;

	List<UserAlbums> photoList = new ArrayList<UserAlbums>();

	/**
	 * Each onCreate overwrites this static, so it refers to the newest instance's adapter.
	 */
	public static AlbumGridAdapter photoAdapter;

	static String tag;

	String[] imageUrls;

	String[] imageUrlsGq;

	private AdapterView.OnItemClickListener itemClickListener = new IdentityPhotoItemClickListener(this);

	long userId;

	/**
	 * Replaced by a fresh list before every load.
	 */
	public static List<UserAlbums> albums;
	
	Handler handler = new IdentityPhotoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identity_photo);
		// The default is the field's current value, 0 at this point, so a missing extra yields
		// user id 0.
		userId=getIntent().getLongExtra("UserID", userId);
		initViews();
		loadCachedAlbums();
	}

	private void loadCachedAlbums() {
		albums = new ArrayList<UserAlbums>();
		if (AppState.getInstance().albums != null
				&& AppState.getInstance().albums.size() > 0) {
			albums.addAll(AppState.getInstance().albums);
		// Message 1 is sent only when the cache is non-empty; otherwise the grid stays empty until
		// a refresh.
		handler.sendEmptyMessage(1);
		}

	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		refreshView = (PullToRefreshView)findViewById(R.id.rlly_lstto);
		photoGrid = (GridView) findViewById(R.id.lst_photo);
		// A plain white selector replaces the default highlight behind tapped cells.
		photoGrid.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
		photoAdapter = new AlbumGridAdapter(photoList, this, photoGrid);
		photoAdapter.setEditMode(false);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(itemClickListener);
		
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// Sets the initial "last updated" label to the current local time.
		refreshView.setLastUpdated(new Date().toLocaleString());
		backButton.setOnClickListener(this);
	}

	final void openImagePager(int index, String[] urls, String[] thumbUrls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_urls_gq", thumbUrls);
		intent.putExtra("image_index", index);
		mContext.startActivity(intent);
	}

	public static PullToRefreshView refreshView;

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The static refreshView is used, not the view argument. After 1 second it starts the
		// reload and marks the header complete right away, without waiting for the response.
		refreshView.postDelayed(new Runnable(){
			@Override
			public void run() {
				//刷新
				refreshAlbums(0);
				refreshView.onHeaderRefreshComplete("更新于:"+ new Date().toLocaleString());
			}
			
		}, 1000);


	}
	

	void refreshAlbums(long rowId) {
		albums = new ArrayList<UserAlbums>();
		// currentUser must be non-null, since its UserID picks which API is called. The header
		// refresh passes rowId 0.
		if (userId == AppState.getInstance().currentUser.UserID) {
			SyrabexApi.getInstance().getModelAlbumsCredit(
					AppState.getInstance().currentUser.UserID,
					rowId, pageSize,
					new AlbumsRefreshResultCallback(this));
	} else {
		BusinessApi.getInstance().getCreditModelAlbumsForUser(
				userId,
				rowId, pageSize,
				new AlbumsReloadResultCallback(this));
	}

	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After 1 second LoadMoreAlbumsRunnable runs and supplies the rowId for loadMoreAlbums.
		refreshView.postDelayed(new LoadMoreAlbumsRunnable(this), 1000);
		
		


	}
	void loadMoreAlbums(final long rowId) {
		albums = new ArrayList<UserAlbums>();
		// Same branching as refreshAlbums, with callbacks that append results instead of replacing
		// them.
		if (userId == AppState.getInstance().currentUser.UserID) {
			SyrabexApi.getInstance().getModelAlbumsCredit(
					AppState.getInstance().currentUser.UserID, rowId,
					pageSize, new AlbumsAppendResultCallback(this));
		} else {
			BusinessApi.getInstance().getCreditModelAlbumsForUser(
					userId, rowId,
					pageSize,	new IdentityPhotoLoadListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		}
	}
}
