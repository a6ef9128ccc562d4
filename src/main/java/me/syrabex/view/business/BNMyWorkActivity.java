/*
 * Lists notices fetched through BusinessApi.getMyNoticeList under five tabs, with a marker that
 * slides under the chosen tab. onCreate registers a NoticeModelEventListener on the
 * "com.model.notice.modelref" event key, builds the views and binds the back button, and onDestroy
 * unregisters with the stored id. filterNotices copies the subset of notices that matches a tab,
 * sorted by NoticeComparator, into the adapter's list. A tab click animates the marker from the
 * current tab's slot to the new one, recolors the tabs and refilters. currentTab is the state
 * these steps share.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Notice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.util.NoticeComparator;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.NoticeAdapter;

@SuppressLint("HandlerLeak")
public class BNMyWorkActivity extends BaseActivity implements View.OnClickListener {
	TextView backView;
	Button allTab, pendingTab, workingTab, startTab, endTab;
	int markWidth;
	ImageView markImage;
	ListView workListView;
	NoticeAdapter adapter;
	String selectedState;
    
	/**
	 * markOffset is the left inset that centers the marker within one fifth of the screen width.
	 * currentTab is the index, 0 to 4, of the highlighted tab and the start point of the next
	 * marker animation.
	 */
	int markOffset = 0, currentTab = 0;
	/**
	 * notices is the list filterNotices reads from; allNotices is the list the adapter is
	 * constructed with.
	 */
	List<Notice> allNotices = new ArrayList<Notice>();
	List<Notice> notices = new ArrayList<Notice>();
	
	/**
	 * Event bus registration id, passed back to unregister in onDestroy; -1 marks a registration
	 * that threw RemoteException.
	 */
	int callbackId = -1;
	Handler handler = new MyWorkHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bnmy_work);
		
		try {
			callbackId = EventBus.getInstance().register("com.model.notice.modelref", new NoticeModelEventListener(this));
		} catch (RemoteException e) {
			callbackId = -1;
			e.printStackTrace();
		}
		
		initViews();
		bindListeners();
	}
	
	protected void onDestroy() {
		try {
			EventBus.getInstance().unregister("com.model.notice.modelref", callbackId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		super.onDestroy();
	}
	
	private void initViews() {
		backView = (TextView)this.findViewById(R.id.btn_back);
		
		allTab = (Button)findViewById(R.id.btn_all);
		pendingTab = (Button)findViewById(R.id.btn_wfb);
		workingTab = (Button)findViewById(R.id.btn_zmz);
		startTab = (Button)findViewById(R.id.btn_start);
		endTab = (Button)findViewById(R.id.btn_end);
		markImage = (ImageView)findViewById(R.id.img_mark);
		workListView = (ListView)findViewById(R.id.work_lstview);
		adapter = new NoticeAdapter(allNotices, this, workListView);
		workListView.setAdapter(adapter);
		
		// Centers the marker in the first of five equal slots: with a 1080-pixel screen and a
		// 100-pixel marker, (1080 / 5 - 100) / 2 = 58.
		markWidth = markImage.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		markOffset = (dm.widthPixels / 5 - markWidth) / 2;
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(markOffset, 0);
		markImage.setImageMatrix(matrix);
		
		// Each TabClickListener constructor recolors the tabs for its own index, so creation order
		// matters: index 0 is built last and leaves the all tab highlighted. These listeners also
		// read markOffset and markWidth when built, so they must be created after the measurement
		// above.
		endTab.setOnClickListener(new TabClickListener(4));
		startTab.setOnClickListener(new TabClickListener(3));
		workingTab.setOnClickListener(new TabClickListener(2));
		pendingTab.setOnClickListener(new TabClickListener(1));
		allTab.setOnClickListener(new TabClickListener(0));
		
		workListView.setOnItemClickListener(new MyWorkItemClickListener(this));
	}
	
	public void reload() {
		loadNotices();
	}
	
	/**
	 * Highlights the tab at currentIndex with #FF488B and sets the other four to rgb(154, 151,
	 * 134); an index outside 0 to 4 changes no colors.
	 */
	private void updateTabColors(int currentIndex){
		switch(currentIndex){
		case 0 :
			allTab.setTextColor(Color.parseColor("#FF488B"));
			pendingTab.setTextColor(Color.rgb(154, 151, 134));
			workingTab.setTextColor(Color.rgb(154, 151, 134));
			startTab.setTextColor(Color.rgb(154, 151, 134));
			endTab.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 1 :
			allTab.setTextColor(Color.rgb(154, 151, 134));
			pendingTab.setTextColor(Color.parseColor("#FF488B"));
			workingTab.setTextColor(Color.rgb(154, 151, 134));
			startTab.setTextColor(Color.rgb(154, 151, 134));
			endTab.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 2 :
			allTab.setTextColor(Color.rgb(154, 151, 134));
			pendingTab.setTextColor(Color.rgb(154, 151, 134));
			workingTab.setTextColor(Color.parseColor("#FF488B"));
			startTab.setTextColor(Color.rgb(154, 151, 134));
			endTab.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 3 :
			allTab.setTextColor(Color.rgb(154, 151, 134));
			pendingTab.setTextColor(Color.rgb(154, 151, 134));
			workingTab.setTextColor(Color.rgb(154, 151, 134));
			startTab.setTextColor(Color.parseColor("#FF488B"));
			endTab.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 4 :
			allTab.setTextColor(Color.rgb(154, 151, 134));
			pendingTab.setTextColor(Color.rgb(154, 151, 134));
			workingTab.setTextColor(Color.rgb(154, 151, 134));
			startTab.setTextColor(Color.rgb(154, 151, 134));
			endTab.setTextColor(Color.parseColor("#FF488B"));
			break;
		}
	}
	
	/**
	 * Field initializers run at construction, so stepWidth is fixed from the markOffset and
	 * markWidth values at that moment. stepWidth is the width of one slot: in the example above,
	 * 58 * 2 + 100 = 216.
	 */
	class TabClickListener implements View.OnClickListener{
		int tabIndex = 0;
		int stepWidth = markOffset * 2 + markWidth;
		int doubleOffset = markOffset * 2;

		TabClickListener(int index){
			tabIndex = index;
			updateTabColors(tabIndex);
		}
		
		@Override
		public void onClick(View arg0) {
			// Slides the marker from the old slot to the new one: going from tab 1 to tab 3 with
			// stepWidth 216 moves it from x = 216 to x = 648. fillAfter keeps it at the end
			// position, and currentTab is updated so the next click starts from here.
			Animation animation = new TranslateAnimation(
					stepWidth * currentTab, stepWidth * tabIndex, 0, 0);
				currentTab = tabIndex;
				animation.setFillAfter(true);
				animation.setDuration(300);
				markImage.startAnimation(animation);
				updateTabColors(tabIndex);
				
			filterNotices(tabIndex);
		}
		
	}
	
	private void bindListeners(){
		backView.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		// Reloads only when the shared flagAs is set, and clears it first so one raised flag
		// causes one reload.
		boolean beFlaged = AppState.getInstance().flagAs;
		if(beFlaged){
			AppState.getInstance().flagAs = false;
            AppState.getInstance().showOnUiThread(this);
			this.loadNotices();
		}
		
		super.onResume();
	}
	
	private void loadNotices() {
		this.requestNotices(-1L, -1L);
	}
	
	/**
	 * Both IDs go straight to getMyNoticeList with a count of 1000 and a new
	 * NoticeListTaskCallback bound to this activity; loadNotices passes -1 for both.
	 */
	private void requestNotices(long firstID, long lastID) {
		BusinessApi.getInstance().getMyNoticeList(null, firstID, lastID, 1000,
				new NoticeListTaskCallback(this));
	}
	
	/**
	 * Index 0 keeps every notice; 1 keeps prepare, refuse and cancel; 2 keeps employ and lock; 3
	 * keeps working; 4 keeps wait_pay, pay_offline, pay_later and finish. The empty placeholder
	 * depends on whether notices is empty, not on the filtered result, so a tab with no matches
	 * shows an empty list.
	 */
	public void filterNotices(int index) {
		if(notices.size() > 0){
			this.findViewById(R.id.ll_empty).setVisibility(View.GONE);
			workListView.setVisibility(View.VISIBLE);
			List<Notice> showedNotices = new ArrayList<Notice>();
			for(Notice n:notices){
				// For tab 0 the whole list is added on the first pass and the loop breaks, so no
				// notice is added twice.
				if(index == 0){
					showedNotices.addAll(notices);
					workListView.setVisibility(View.VISIBLE);
					break;
				}else if(index == 1){
					if(n.State.toString().equals("prepare") || n.State.toString().equals("refuse")||n.State.toString().equals("cancel")){
						showedNotices.add(n);
					}
				}else if(index == 2){
					if(n.State.toString().equals("employ")|| n.State.toString().equals("lock")){
						showedNotices.add(n);
					}
				}else if(index == 3){
					if(n.State.toString().equals("working")){
						showedNotices.add(n);
					}
				}else if(index == 4){
					if(n.State.toString().equals("wait_pay") || n.State.toString().equals("pay_offline") || n.State.toString().equals("pay_later") || n.State.toString().equals("finish")){
						showedNotices.add(n);
					}
				}
			}
			// The sorted subset replaces the adapter's contents in place, and the list scrolls
			// back to the top.
			Collections.sort(showedNotices, new NoticeComparator());
			adapter.getNotices().clear();
			adapter.getNotices().addAll(showedNotices);
			adapter.notifyDataSetChanged();			
			workListView.setSelection(0);
		}else{
			this.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
			workListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_send_annc:
			Intent it = new Intent();
			it.setClass(BNMyWorkActivity.this, SendAnnouncementActivity.class);
			startActivity(it);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sends an event on the same key this activity registered under in onCreate, whichever
		// activity returned and whatever its result.
		EventBus.getInstance().dispatch("com.model.notice.modelref", null, null);
	}
}
