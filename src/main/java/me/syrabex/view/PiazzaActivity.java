/*
 * Shows two switchable waterfall lists of album sets, "attention" and "new", each inside its own
 * pull-to-refresh container. On creation, the first page of both lists is requested through
 * AlbumManager, and AlbumSetListCallback2 receives each result. A per-list flag keeps a second
 * request for the same list from starting while one is marked in progress. A notification listener
 * is registered on the EventBus on creation and unregistered on destroy, and pressing back twice
 * within two seconds exits the whole app.
 */
package me.syrabex.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.model.main.entities.UserAlbumsSet;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.pinterest.MultiColumnListView;
import me.syrabex.view.adapter.ImageGridAdapter2;
import me.syrabex.widget.SegmentButton;

public class PiazzaActivity extends BaseActivity implements View.OnClickListener {
	SegmentButton segmentButton;
	SwipeRefreshLayout attentionRefresh, newRefresh;
	ImageGridAdapter2 attentionAdapter, newAdapter;
	String label;
	final int pageSize = 10;
	/**
	 * 0 while the attention list is visible and 1 while the new list is visible, as set by
	 * switchTab.
	 */
	int currentTab = 0;
	List<UserAlbumsSet> attentionAlbums = new ArrayList<UserAlbumsSet>();
	List<UserAlbumsSet> attentionHistory = new ArrayList<UserAlbumsSet>();
	List<UserAlbumsSet> newAlbums = new ArrayList<UserAlbumsSet>();
	List<UserAlbumsSet> newHistory = new ArrayList<UserAlbumsSet>();
	int notifyListenerId = -1;
	Handler handler = new PiazzaHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.piazza);
		initViews();
		waiting();
		// Both lists start from board id -1 and last id 0; the boolean picks which list and which
		// load flag is used.
		loadAlbums(true, -1, 0);
		loadAlbums(false, -1, 0);
		registerNotify();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		try {
			EventBus.getInstance().unregister("com.model.notifycation", notifyListenerId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	

	void registerNotify() {
		try {
			notifyListenerId = EventBus.getInstance().register(
					"com.model.notifycation", new PiazzaEventListener(this));
		} catch (RemoteException e) {
			// A failed registration leaves the id at -1, which onDestroy still passes to
			// unregister.
			notifyListenerId = -1;
			e.printStackTrace();
		}
	}

	private void initViews() {
		//拉刷新
		attentionRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		attentionRefresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		
		newRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container_to);
		newRefresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		
		// One listener instance serves both refresh containers.
		PiazzaRefreshListener refreshListener =new PiazzaRefreshListener(this);
		attentionRefresh.setOnRefreshListener(refreshListener);
		newRefresh.setOnRefreshListener(refreshListener);

		segmentButton = (SegmentButton) findViewById(R.id.segment_button);
		segmentButton
				.setOnCheckedChangeListener(new SegmentSwitchListener(this));

		MultiColumnListView attentionlistView = (MultiColumnListView) findViewById(R.id.ltv_attention);
		attentionlistView.setSelector(R.drawable.pinterest_bg);
		attentionAdapter = new ImageGridAdapter2(this, attentionAlbums);
		// Both adapters receive the screen density and pixel width.
		attentionAdapter.setDisplayMetrics(dm.density, dm.widthPixels);
		attentionlistView.setAdapter(attentionAdapter);
		attentionlistView.setOnItemClickListener(new AlbumSetItemClickListener3(this));
		attentionlistView.setOnScrollListener(new MainListLoadMoreListener(this));

		MultiColumnListView newListView = (MultiColumnListView) findViewById(R.id.ltv_new);
		newListView.setSelector(R.drawable.pinterest_bg);
		newAdapter = new ImageGridAdapter2(this, newAlbums);
		newAdapter.setDisplayMetrics(dm.density, dm.widthPixels);
		newListView.setAdapter(newAdapter);
		newListView.setOnItemClickListener(new SecondAlbumSetItemClickListener(this));
		newListView.setOnScrollListener(new SecondListLoadMoreListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code refreshes only its own list's adapter; other codes change nothing.
		if (requestCode == 222) {
			newAdapter.notifyDataSetChanged();
		} else if(requestCode == 333){
			attentionAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * The list's flag is cleared before the request is sent, so a second call for the same list
	 * does nothing until something sets the flag back to true. Example: two quick loadAlbums(true,
	 * ...) calls send one request. The callback is still created for a call that is skipped.
	 */
	final void loadAlbums(boolean isFirstList, long boardId, long lastId) {
		AlbumSetListCallback2 callback = new AlbumSetListCallback2(this,
				isFirstList, lastId);
		if (isFirstList) {
			if (attentionCanLoad) {
				attentionCanLoad = false;
				AlbumManager.instance.getBoardAlbumsList(boardId,
						pageSize, lastId, isFirstList, callback);
			}
		} else {
			if (newCanLoad) {
				newCanLoad = false;
				AlbumManager.instance.getBoardAlbumsList(boardId,
						pageSize, lastId, isFirstList, callback);
			}
		}
	}
	boolean newCanLoad = true;
	boolean attentionCanLoad = true;
	/**
	 * Only visibility changes here and no data is reloaded; values other than 0 and 1 leave
	 * everything as it was.
	 */
	final void switchTab(int flag) {
		if (flag == 0) {// 关注
			currentTab = 0;
			attentionRefresh.setVisibility(View.VISIBLE);
			newRefresh.setVisibility(View.GONE);
		} else if (flag == 1) {// 最新
			currentTab = 1;
			attentionRefresh.setVisibility(View.GONE);
			newRefresh.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_attention:
			// The search screen opens only for a signed-in user; flag is passed as the string "0"
			// and action as the int 1.
			if (AppState.instance.currentUser != null) {
				Intent intent = new Intent();
				intent.setClass(this, SearchActivity.class);
				intent.putExtra("flag", "0");
				intent.putExtra("action", 1);
				startActivity(intent);
			}
			break;
		}
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondPressTime = System.currentTimeMillis();
			// Example: a first press at 10000 ms shows the toast and stores 10000. A second press
			// at 11500 is 1500 ms later and exits. A press at 12500 would show the toast again.
			// Since lastBackPressTime starts at 0, the first press always shows the toast.
			if (secondPressTime - lastBackPressTime < 2000) {
				ModelApplication.getInstance();
				ModelApplication.exitApp();
				this.finish();
			} else {
				Toast.makeText(this.getApplicationContext(), "再按一次退出",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = secondPressTime;
			}
			// The back key is always consumed here, so the activity is never finished by the
			// default back handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private long lastBackPressTime;
}
