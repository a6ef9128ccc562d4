/*
 * Drives a screen for searching and picking models. On creation it reads the allowed selection
 * count from the launching intent, clears the shared pending-id and model lists in AppState,
 * builds the city, type and style option grids from the cached CitysConfig, and requests the first
 * page of users from BusinessApi. Four filter buttons and two sort buttons share one click
 * handler: each filter button opens or closes its drop-down or, once a value is shown on it,
 * clears that value and reloads. Every request rebuilds its parameters from the selected flags and
 * the button texts, so those texts hold the chosen filter values. The needsLoad flag gates each
 * request and is cleared just before one is sent, while results and list events go to helper
 * callback, handler and listener objects that are handed this activity.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.FrameGridAdapter;
import me.syrabex.view.adapter.HomeSelectAdapter;
import me.syrabex.view.model.TreeNode;
import me.syrabex.widget.MyGridView;

/**
 * HandlerLeak is silenced for the loadHandler field. TargetApi lets the JELLY_BEAN-only
 * setBackground calls compile, and each of those calls is also guarded by an SDK_INT check with a
 * setBackgroundDrawable fallback.
 */
@SuppressLint("HandlerLeak") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SelectMDforSearchActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView backButton;
	/**
	 * The text doubles as state: the placeholder 所在地 means no city is chosen, and any other text
	 * is the chosen label, whose last character is dropped when it is sent as the district.
	 */
	TextView addressButton;
	/**
	 * Placeholder 类型 means no type is chosen; any other text is sent unchanged as the service type
	 * while typeSelected is set.
	 */
	TextView typeButton;
	/**
	 * Placeholder 风格 means no style is chosen; any other text is sent unchanged as the service
	 * style while styleSelected is set.
	 */
	TextView styleButton;
	/**
	 * Shows 性别 when unset, or 男 or 女 after a choice. In the requests only 女 maps to female, and
	 * any other text maps to male while sexSelected is set.
	 */
	private TextView sexButton;
	/**
	 * Drop-down that holds the man and woman buttons; it is shown only while the sex filter is
	 * open.
	 */
	private LinearLayout sexLayout;
	private TextView timeOrderButton;
	private TextView commentOrderButton;
	private TextView manButton;
	private TextView womanButton;
	TextView okButton;
	/**
	 * Its background becomes bg_one to bg_four while the matching drop-down is open, and goes back
	 * to imagebakground when any drop-down closes.
	 */
	LinearLayout menuLayout;
	 
	/**
	 * Overlay that is made visible together with each drop-down, so a tap outside the options
	 * lands here and closes everything through refreshFilterState.
	 */
	LinearLayout filterPanel;
	/**
	 * These grids and sexLayout are the four drop-downs. The open paths show at most one, because
	 * each button case hides the others first.
	 */
	MyGridView cityGrid;
	MyGridView typeGrid;
	MyGridView styleGrid;
	
	
	/**
	 * Each adapter wraps the matching TreeNode list below and is given its own grid.
	 */
	private FrameGridAdapter cityAdapter;
	private FrameGridAdapter typeAdapter;
	private FrameGridAdapter styleAdapter;
	
	
	ListView listView;//主列表
	
	
	/**
	 * Built over the users list object itself, so rows come from whatever that list holds.
	 */
	HomeSelectAdapter listAdapter;
	
	private CitysConfig citysConfig;
	
	/**
	 * Besides backing the list rows, its size is the start offset that loadMoreUsers sends for the
	 * next page.
	 */
	private List<VUser_Model> users = new ArrayList<VUser_Model>();
	
	int filterState = 0;//0表示普通 在这种状态下 options改成选择模特类型 类型是一个菜单
	
	/**
	 * Selected flags drive two things: the red re_bg and #ff4d4d painting versus the neutral
	 * view_line_bg and #535353 painting, and whether the button text goes into a request.
	 */
	boolean addressSelected= false;
	private boolean sexSelected =false;
	boolean typeSelected = false;
	boolean styleSelected = false;
	
	/**
	 * Option nodes carry names only, in the same order as the config lists they are built from.
	 */
	List<TreeNode> cityItems = new ArrayList<TreeNode>();
	List<TreeNode> typeItems = new ArrayList<TreeNode>();
	List<TreeNode> styleItems = new ArrayList<TreeNode>();
	
	private int sortOrder = 0;//0 是默认的 1是时间 2是评分
	
	int pageNumber = 0;// 分页参数
	
	
	
	
	
	/**
	 * Replaced with a fresh empty list at the start of every request method.
	 */
	List<VUser_Model> userList;
	/**
	 * Parsed from the intent in onCreate and exposed to other classes through getSelectCount.
	 */
	int selectCount;
	
	
	private AdapterView.OnItemClickListener listItemClickListener = new SearchListItemClickListener(this);
	
	/**
	 * A request is sent only while this is true, and every send path sets it false first. This
	 * class never sets it back to true, so later filter changes trigger no request until other
	 * code does.
	 */
	boolean needsLoad = true;
	
	String extraValue;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_mdfor_search);
		// The extra must be a decimal integer string: a missing extra yields null, and both that
		// and non-numeric text make parseInt throw NumberFormatException.
		String mulStr = getIntent().getStringExtra("selectCount");
		selectCount = Integer.parseInt(mulStr);
		// The AppState singleton outlives this screen, so its id and model lists are emptied
		// before use to drop entries from an earlier visit.
		AppState.getInstance().pendingIds.clear();
		AppState.getInstance().modelList.clear();
		
		// initViews runs before the first load so the list adapter and the buttons exist before a
		// result arrives or a button is read.
		initViews();
		
		if(needsLoad){
			needsLoad = false;
			loadUsers();
		}
		
	}

	/**
	 * Replaces the contents of the shared list in place, so every holder of AppState.pendingIds
	 * sees the new ids. Duplicates in the argument are kept as given.
	 */
	public void setSelectedUserIds(List<Integer> selectedUserIds){
		AppState.getInstance().pendingIds.clear();
		AppState.getInstance().pendingIds.addAll(selectedUserIds);
	}
	
	public int getSelectCount(){
		return selectCount;
	}
	
	
	/**
	 * Builds the three option grids, binds the list to the users list and wires every listener. It
	 * must run after setContentView, because every view is looked up by id.
	 */
	private void initViews() {
		
		// The config must already be loaded in AppState. Its citys, modellabeltypes and
		// modellabelstyle lists are read directly below, so a null config or null list throws
		// here.
		citysConfig = AppState.getInstance().citysConfig;
		
		backButton = (TextView) findViewById(R.id.btn_back);
		okButton = (TextView) findViewById(R.id.btn_ok);
		
		menuLayout = (LinearLayout) findViewById(R.id.menu_lly);
		
		addressButton = (TextView) findViewById(R.id.btn_address);
		sexButton = (TextView) findViewById(R.id.btn_sex);
		typeButton = (TextView) findViewById(R.id.btn_type);
		styleButton = (TextView) findViewById(R.id.btn_style);
		timeOrderButton = (TextView) findViewById(R.id.btn_order_byTime);
		commentOrderButton = (TextView) findViewById(R.id.btn_order_comment);
		
		
		filterPanel = (LinearLayout)findViewById(R.id.lly_yy);///遮护层
		filterPanel.setOnClickListener(this);
		
		
		
		manButton = (TextView)findViewById(R.id.btn_man);
		womanButton = (TextView)findViewById(R.id.btn_woman);
		
		cityGrid = (MyGridView) findViewById(R.id.grid_city);// City 菜单 地区
		
		// Only each city's name is copied into the grid nodes; other fields of the config items
		// are not used by this screen.
		List<CitysConfig.CitysConfigItem> list = new ArrayList<CitysConfig.CitysConfigItem>();
		list.addAll(citysConfig.citys);
		
	
		for (int j = 0; j < list.size(); j++) {
			TreeNode cityNode = new TreeNode();
			cityNode.setName(list.get(j).name);
			cityItems.add(cityNode);
		}
		
		cityAdapter = new FrameGridAdapter(cityItems, this, cityGrid);
		// A solid #f8f8f8 selector replaces the default highlight for pressed grid cells, and the
		// same selector is applied to all three grids.
		cityGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		cityGrid.setAdapter(cityAdapter);
		
		
		
		typeGrid = (MyGridView) findViewById(R.id.grid_type);// 人员类别
		for (int j = 0; j < citysConfig.modellabeltypes.size(); j++) {
			TreeNode typeNode = new TreeNode();
			typeNode.setName(citysConfig.modellabeltypes.get(j));
			typeItems.add(typeNode);
		}
		
		typeAdapter = new FrameGridAdapter(typeItems, this, typeGrid);
		typeGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		typeGrid.setAdapter(typeAdapter);
		
		styleGrid = (MyGridView) findViewById(R.id.grid_style);// 风格
		
		for (int j = 0; j <citysConfig.modellabelstyle.size(); j++) {
			TreeNode typeNode = new TreeNode();
			typeNode.setName(citysConfig.modellabelstyle.get(j));
			styleItems.add(typeNode);
		}
		
		styleAdapter = new FrameGridAdapter(styleItems, this, styleGrid);
		styleGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
		styleGrid.setAdapter(styleAdapter);
		
		sexLayout = (LinearLayout) findViewById(R.id.sex_lly);
		
		
		
		
		listView = (ListView) findViewById(R.id.lst_view);
		// A cache color hint of 0 is fully transparent, so the list does not paint a solid color
		// behind rows while scrolling.
		listView.setCacheColorHint(0);
		listAdapter = new HomeSelectAdapter(users, this,1);
		listView.setAdapter(listAdapter);
		listView.setOnScrollListener(new SearchScrollListener(this));
		listView.setLongClickable(true);
		
		//事件
		backButton.setOnClickListener(this);
		addressButton.setOnClickListener(this);
		sexButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		styleButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		manButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		timeOrderButton.setOnClickListener(this);
		commentOrderButton.setOnClickListener(this);
		listView.setOnItemClickListener(listItemClickListener);
		// The city, type and style grids each get their own listener object, each of which is
		// handed this activity.
		cityGrid.setOnItemClickListener(new SearchFirstItemClickListener(this));
		typeGrid.setOnItemClickListener(new SearchSecondItemClickListener(this));
		styleGrid.setOnItemClickListener(new SearchThirdItemClickListener(this));
		
		
	}

	/**
	 * Closes every drop-down and the overlay, restores the menu background, and repaints all four
	 * filter buttons from their selected flags. The overlay tap and both sort buttons use it.
	 */
	public void refreshFilterState() {
		filterPanel.setVisibility(View.GONE);
		cityGrid.setVisibility(View.GONE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.menuLayout.setBackground(imagebakground);
		}else{
			this.menuLayout.setBackgroundDrawable(imagebakground);
		}
		// typeGrid is hidden only in filter state 0, matching the btn_type case, which handles the
		// type drop-down only in that state.
		if (filterState == 0) {
			this.typeGrid.setVisibility(View.GONE);
		}
		this.sexLayout.setVisibility(View.GONE);
		styleGrid.setVisibility(View.GONE);
		// Repainting from the flags undoes the imagebakground that an open drop-down put on its
		// own button.
		if(addressSelected){
			addressButton.setBackgroundResource(R.drawable.re_bg);
			addressButton.setTextColor(Color.parseColor("#ff4d4d"));
		}else {
			addressButton.setBackgroundResource(R.drawable.view_line_bg);
			addressButton.setTextColor(Color.parseColor("#535353"));
		}
		if(sexSelected){
			sexButton.setBackgroundResource(R.drawable.re_bg);
			sexButton.setTextColor(Color.parseColor("#ff4d4d"));
		}else {
			sexButton.setBackgroundResource(R.drawable.view_line_bg);
			sexButton.setTextColor(Color.parseColor("#535353"));
		}
		if(typeSelected){
			typeButton.setBackgroundResource(R.drawable.re_bg);
			typeButton.setTextColor(Color.parseColor("#ff4d4d"));
		}else {
			typeButton.setBackgroundResource(R.drawable.view_line_bg);
			typeButton.setTextColor(Color.parseColor("#535353"));
		}
		if(styleSelected){
			styleButton.setBackgroundResource(R.drawable.re_bg);
			styleButton.setTextColor(Color.parseColor("#ff4d4d"));
		}else {
			styleButton.setBackgroundResource(R.drawable.view_line_bg);
			styleButton.setTextColor(Color.parseColor("#535353"));
		}
		
		
			
		this.onFilterUpdated();
	}
	
	
	/**
	 * Marks the type filter as chosen, paints typeButton as selected, restores the menu background
	 * and hides the overlay. It then reloads page one when in state 0 and needsLoad is true.
	 */
	public void onTypeSelected() {
		typeSelected = true;
		this.typeButton.setBackgroundResource(R.drawable.re_bg);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.menuLayout.setBackground(imagebakground);
		}else{
			this.menuLayout.setBackgroundDrawable(imagebakground);
		}
		this.typeButton.setTextColor(Color.parseColor("#ff4d4d"));
		this.filterPanel.setVisibility(View.GONE);
		//异步加载数据
		if(filterState == 0){
			// Only state 0 reloads. With needsLoad false nothing is sent, although typeSelected is
			// already true.
			if(needsLoad){
				needsLoad = false;
				this.reloadUsers();
			}
		
		}
	}

	
	
	@Override
	public void onClick(View v) {
		// Dispatches on view id. Filter buttons open, close or clear their own drop-down and then
		// repaint the others; sort buttons toggle the order and reload.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// The sort order toggles. For example, with sortOrder 2, a tap sets 1 and highlights this
		// button; a second tap sets 0 and leaves both sort buttons neutral.
		case R.id.btn_order_byTime:// 时间
			if (sortOrder != 1) {// 原来为0和2
				timeOrderButton.setTextColor(Color.parseColor("#ff4d4d"));
				commentOrderButton.setTextColor(Color.parseColor("#535353"));
				// Drop-downs close first. sortOrder is assigned before reloadUsers reads it, so
				// the request carries the new order.
				refreshFilterState();
				sortOrder = 1;
				if(needsLoad){
					needsLoad = false;
					reloadUsers();
				}
			} else {
				timeOrderButton.setTextColor(Color.parseColor("#535353"));
				refreshFilterState();
				sortOrder = 0;
				if(needsLoad){
					needsLoad = false;
					reloadUsers();
				}
			}

			break;
		case R.id.btn_order_comment:
			// Mirror of the time case: a first tap sets 2, which is sent as Score, and a tap while
			// it is already 2 returns to 0.
			if (sortOrder != 2) {
				commentOrderButton.setTextColor(Color.parseColor("#ff4d4d"));
				timeOrderButton.setTextColor(Color.parseColor("#535353"));
				refreshFilterState();
				sortOrder = 2;
				if(needsLoad){
					needsLoad = false;
					reloadUsers();
				}
			} else {
				commentOrderButton.setTextColor(Color.parseColor("#535353"));
				refreshFilterState();
				sortOrder = 0;
				if(needsLoad){
					needsLoad = false;
					reloadUsers();
				}
			}
			break;

		//筛选部分
		case R.id.btn_address://所在地
			// Other drop-downs close first, so at most one is visible once this case ends.
			sexLayout.setVisibility(View.GONE);
			if (filterState == 0) {
				typeGrid.setVisibility(View.GONE);
			}
			styleGrid.setVisibility(View.GONE);
			// The placeholder text means no city is chosen yet, so the tap only opens or closes
			// the grid. Any other text means a city is shown, and the tap clears it instead.
			if (addressButton.getText().toString().equals("所在地")) {
				if (cityGrid.getVisibility() == View.VISIBLE) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.menuLayout.setBackground(imagebakground);
					}else{
						this.menuLayout.setBackgroundDrawable(imagebakground);
					}
					this.addressButton
							.setBackgroundResource(R.drawable.view_line_bg);
					cityGrid.setVisibility(View.GONE);
					addressButton.setTextColor(Color.parseColor("#535353"));
					this.filterPanel.setVisibility(View.GONE);
				} else {
					// Opening shows the grid and the overlay, switches the menu to bg_one, and
					// gives the button the imagebakground and red text.
					cityGrid.setVisibility(View.VISIBLE);
					this.menuLayout.setBackgroundResource(R.drawable.bg_one);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.addressButton.setBackground(imagebakground);
					}else{
						this.addressButton.setBackgroundDrawable(imagebakground);
					}
					addressButton.setTextColor(Color.parseColor("#ff4d4d"));
					this.filterPanel.setVisibility(View.VISIBLE);
				}
			} else {
				// Clearing restores the placeholder and unsets the flag before the reload, so the
				// request is built without a district.
				addressButton.setTextColor(Color.parseColor("#535353"));
				addressSelected = false;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					this.menuLayout.setBackground(imagebakground);
				}else{
					this.menuLayout.setBackgroundDrawable(imagebakground);
				}
				addressButton.setText("所在地");
				addressButton.setBackgroundResource(R.drawable.view_line_bg);
				
				//异步加载数据
				if(filterState == 0){
					if(needsLoad){
						needsLoad = false;
						this.reloadUsers();
					}
				}
			}
			// Opening a drop-down overwrites its button's background with imagebakground. The
			// other three buttons are therefore repainted from their flags so only real selections
			// show red.
			if(sexSelected){
				sexButton.setBackgroundResource(R.drawable.re_bg);
				sexButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				sexButton.setBackgroundResource(R.drawable.view_line_bg);
				sexButton.setTextColor(Color.parseColor("#535353"));
			}
			if(typeSelected){
				typeButton.setBackgroundResource(R.drawable.re_bg);
				typeButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				typeButton.setBackgroundResource(R.drawable.view_line_bg);
				typeButton.setTextColor(Color.parseColor("#535353"));
			}
			if(styleSelected){
				styleButton.setBackgroundResource(R.drawable.re_bg);
				styleButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				styleButton.setBackgroundResource(R.drawable.view_line_bg);
				styleButton.setTextColor(Color.parseColor("#535353"));
			}
		
			
				this.onFilterUpdated();
			break;

		case R.id.btn_sex:
			cityGrid.setVisibility(View.GONE);
			
			if (filterState == 0) {
				typeGrid.setVisibility(View.GONE);
			}
			styleGrid.setVisibility(View.GONE);
			// Same toggle-or-clear rule as the address case, keyed on the placeholder 性别 and using
			// bg_two for the open menu background.
			if (sexButton.getText().toString().equals("性别")) {
				if (sexLayout.getVisibility() == View.VISIBLE) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.menuLayout.setBackground(imagebakground);
					}else{
						this.menuLayout.setBackgroundDrawable(imagebakground);
					}
					this.sexButton
							.setBackgroundResource(R.drawable.view_line_bg);
					sexLayout.setVisibility(View.GONE);
					sexButton.setTextColor(Color.parseColor("#535353"));
					this.filterPanel.setVisibility(View.GONE);
				} else {
					sexLayout.setVisibility(View.VISIBLE);
					this.menuLayout.setBackgroundResource(R.drawable.bg_two);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.sexButton.setBackground(imagebakground);
					}else{
						this.sexButton.setBackgroundDrawable(imagebakground);
					}
					sexButton.setTextColor(Color.parseColor("#ff4d4d"));
					this.filterPanel.setVisibility(View.VISIBLE);
				}
			} else {
				sexButton.setTextColor(Color.parseColor("#535353"));
				sexSelected = false;
				sexButton.setText("性别");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					this.menuLayout.setBackground(imagebakground);
				}else{
					this.menuLayout.setBackgroundDrawable(imagebakground);
				}
				sexButton.setBackgroundResource(R.drawable.view_line_bg);
				if(filterState == 0){
					if(needsLoad){
						needsLoad = false;
						this.reloadUsers();
					}
				}
			}
			if(addressSelected){
				addressButton.setBackgroundResource(R.drawable.re_bg);
				addressButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				addressButton.setBackgroundResource(R.drawable.view_line_bg);
				addressButton.setTextColor(Color.parseColor("#535353"));
			}
			if(typeSelected){
				typeButton.setBackgroundResource(R.drawable.re_bg);
				typeButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				typeButton.setBackgroundResource(R.drawable.view_line_bg);
				typeButton.setTextColor(Color.parseColor("#535353"));
			}
			if(styleSelected){
				styleButton.setBackgroundResource(R.drawable.re_bg);
				styleButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				styleButton.setBackgroundResource(R.drawable.view_line_bg);
				styleButton.setTextColor(Color.parseColor("#535353"));
			}
		
			
				this.onFilterUpdated();
			break;
		// The whole toggle runs only in state 0. In any other state a tap just repaints the other
		// three buttons.
		case R.id.btn_type:
			if (filterState == 0) {
				cityGrid.setVisibility(View.GONE);
				sexLayout.setVisibility(View.GONE);
				styleGrid.setVisibility(View.GONE);
				// Keyed on the placeholder 类型; opening uses bg_three. Clearing resets the text and
				// typeSelected before the reload.
				if (typeButton.getText().toString().equals("类型")) {// 模特类型
					if (typeGrid.getVisibility() == View.VISIBLE) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							this.menuLayout.setBackground(imagebakground);
						}else{
							this.menuLayout.setBackgroundDrawable(imagebakground);
						}
						this.typeButton
								.setBackgroundResource(R.drawable.view_line_bg);
						typeGrid.setVisibility(View.GONE);
						typeButton.setTextColor(Color.parseColor("#535353"));
						this.filterPanel.setVisibility(View.GONE);
					} else {
						typeGrid.setVisibility(View.VISIBLE);
						this.menuLayout.setBackgroundResource(R.drawable.bg_three);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							this.typeButton.setBackground(imagebakground);
						}else{
							this.typeButton.setBackgroundDrawable(imagebakground);
						}
						typeButton.setTextColor(Color.parseColor("#ff4d4d"));
						this.filterPanel.setVisibility(View.VISIBLE);
					}
				} else {
					typeButton.setTextColor(Color.parseColor("#535353"));
					typeSelected = false;
					typeButton.setText("类型");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.menuLayout.setBackground(imagebakground);
					}else{
						this.menuLayout.setBackgroundDrawable(imagebakground);
					}
					typeButton.setBackgroundResource(R.drawable.view_line_bg);
					if(filterState == 0){
						if(needsLoad){
							needsLoad = false;
							this.reloadUsers();
						}
					}
				}
			}
			
			if(sexSelected){
				sexButton.setBackgroundResource(R.drawable.re_bg);
				sexButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				sexButton.setBackgroundResource(R.drawable.view_line_bg);
				sexButton.setTextColor(Color.parseColor("#535353"));
			}
			if(addressSelected){
				addressButton.setBackgroundResource(R.drawable.re_bg);
				addressButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				addressButton.setBackgroundResource(R.drawable.view_line_bg);
				addressButton.setTextColor(Color.parseColor("#535353"));
			}
			if(styleSelected){
				styleButton.setBackgroundResource(R.drawable.re_bg);
				styleButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				styleButton.setBackgroundResource(R.drawable.view_line_bg);
				styleButton.setTextColor(Color.parseColor("#535353"));
			}
			
			this.onFilterUpdated();
			
			break;
		// Same toggle-or-clear rule, keyed on 风格 with bg_four; opening hides the other three
		// drop-downs first.
		case R.id.btn_style:// 风格
			cityGrid.setVisibility(View.GONE);
			if (filterState == 0) {
				typeGrid.setVisibility(View.GONE);
			}
			sexLayout.setVisibility(View.GONE);
			if (styleButton.getText().toString().equals("风格")) {
				if (styleGrid.getVisibility() == View.VISIBLE) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.menuLayout.setBackground(imagebakground);
					}else{
						this.menuLayout.setBackgroundDrawable(imagebakground);
					}
					this.styleButton
							.setBackgroundResource(R.drawable.view_line_bg);
					styleGrid.setVisibility(View.GONE);
					styleButton.setTextColor(Color.parseColor("#535353"));
					this.filterPanel.setVisibility(View.GONE);
				} else {
					styleGrid.setVisibility(View.VISIBLE);
					this.menuLayout.setBackgroundResource(R.drawable.bg_four);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						this.styleButton.setBackground(imagebakground);
					}else{
						this.styleButton.setBackgroundDrawable(imagebakground);
					}
					styleButton.setTextColor(Color.parseColor("#ff4d4d"));
					this.filterPanel.setVisibility(View.VISIBLE);
				}
			} else {
				styleButton.setTextColor(Color.parseColor("#535353"));
				styleSelected = false;
				styleButton.setText("风格");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					this.menuLayout.setBackground(imagebakground);
				}else{
					this.menuLayout.setBackgroundDrawable(imagebakground);
				}
				styleButton.setBackgroundResource(R.drawable.view_line_bg);
				if(filterState == 0){
					if(needsLoad){
						needsLoad = false;
						this.reloadUsers();
					}
				}
			}
			if(sexSelected){
				sexButton.setBackgroundResource(R.drawable.re_bg);
				sexButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				sexButton.setBackgroundResource(R.drawable.view_line_bg);
				sexButton.setTextColor(Color.parseColor("#535353"));
			}
			if(addressSelected){
				addressButton.setBackgroundResource(R.drawable.re_bg);
				addressButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				addressButton.setBackgroundResource(R.drawable.view_line_bg);
				addressButton.setTextColor(Color.parseColor("#535353"));
			}
			if(typeSelected){
				typeButton.setBackgroundResource(R.drawable.re_bg);
				typeButton.setTextColor(Color.parseColor("#ff4d4d"));
			}else {
				typeButton.setBackgroundResource(R.drawable.view_line_bg);
				typeButton.setTextColor(Color.parseColor("#535353"));
			}
		
			
			this.onFilterUpdated();
			break;
		// Sets the text to 男, which the request builders send as male. It then closes the sex
		// drop-down and the overlay and reloads in state 0.
		case R.id.btn_man:
			sexSelected = true;
			sexButton.setText("男");
			sexButton.setBackgroundResource(R.drawable.re_bg);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				this.menuLayout.setBackground(imagebakground);
			}else{
				this.menuLayout.setBackgroundDrawable(imagebakground);
			}
			sexButton.setTextColor(Color.parseColor("#ff4d4d"));
			sexLayout.setVisibility(View.GONE);
			this.filterPanel.setVisibility(View.GONE);
			if(filterState == 0){
				if(needsLoad){
					needsLoad = false;
					this.reloadUsers();
				}
			}
			break;
		// Sets the text to 女, the only text the request builders map to female.
		case R.id.btn_woman:
			sexSelected = true;
			sexButton.setText("女");
			sexButton.setBackgroundResource(R.drawable.re_bg);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				this.menuLayout.setBackground(imagebakground);
			}else{
				this.menuLayout.setBackgroundDrawable(imagebakground);
			}
			sexButton.setTextColor(Color.parseColor("#ff4d4d"));
			sexLayout.setVisibility(View.GONE);
			this.filterPanel.setVisibility(View.GONE);
			if(filterState == 0){
				if(needsLoad){
					needsLoad = false;
					this.reloadUsers();
				}
			}
			break;
		// A tap on the overlay outside the options closes all drop-downs and repaints the buttons.
		case R.id.lly_yy:// 遮挡层
			this.refreshFilterState();
			break;
		// Finishing does not clear AppState.pendingIds, so ids set through setSelectedUserIds
		// remain in the shared state.
		case R.id.btn_ok:// 确定
			finish();
			break;
		default:
			break;
		}
	}
	
	
	private void onFilterUpdated(){
		
	}
	
	/**
	 * Sends the first-page request used by onCreate. It calls AppState.showOnUiThread with this
	 * activity, resets userList, builds the filters from the flags and texts, and hands the result
	 * to a SearchResultCallback.
	 */
	final void loadUsers(){
		AppState.getInstance().showOnUiThread(this);
		userList = new ArrayList<VUser_Model>();
		
		String sortText = null;
		// Sort mapping: 0 sends no sort field, 1 sends CreateTime and 2 sends Score. Any other
		// value also sends null.
		if (sortOrder == 0) {
			sortText = null;
		} else if(sortOrder == 1) {
			sortText = "CreateTime";
		}else if(sortOrder == 2){
			sortText = "Score";
		}
		
		String genderText = null;
		// Gender comes from the button text: 女 gives female, and any other text while selected
		// gives male.
		if(sexSelected){
			if(sexButton.getText().toString().equals("女"))
				genderText = "female";
			else
				genderText = "male";
		}
			
		// The district is the button text minus its last character; a three-character label, for
		// example, is sent as its first two characters. The text must be non-empty here, or
		// substring throws.
		String hDistrictText = null;
		if(addressSelected)
			hDistrictText = addressButton.getText().toString().substring(0, addressButton.getText().toString().length()-1);
		
		// Type and style are sent exactly as shown on their buttons, and as null when not
		// selected.
		String serviceTypeText = null;
		if(typeSelected)
			serviceTypeText = typeButton.getText().toString();
					
			
		String serviceStyleText = null;
		if(styleSelected)
			serviceStyleText = styleButton.getText().toString();
		
		// The positional arguments start at 0, the slot where loadMoreUsers passes the current row
		// count, with 10 in the next slot. The other unused slots are null.
		BusinessApi.getInstance().findModelWithSection(null, genderText,hDistrictText, sortText, serviceTypeText,serviceStyleText,null, null, null, null, 0, 10, new SearchResultCallback(this));
		
	}
	
	/**
	 * Builds and sends the same first-page request as loadUsers; only the order in which the
	 * parameters are computed differs. Every filter and sort change calls this one.
	 */
	final void reloadUsers(){
		AppState.getInstance().showOnUiThread(this);
		userList = new ArrayList<VUser_Model>();
		String hDistrictText = null;
		if(addressSelected)
			hDistrictText = addressButton.getText().toString().substring(0, addressButton.getText().toString().length()-1);
		String sortText = null;
		if (sortOrder == 0) {
			sortText = null;
		} else if(sortOrder == 1) {
			sortText = "CreateTime";
		}else if(sortOrder == 2){
			sortText = "Score";
		}
		
		String genderText = null;
		if(sexSelected){
			if(sexButton.getText().toString().equals("女"))
				genderText = "female";
			else
				genderText = "male";
		}
			
		
		String serviceTypeText = null;
		if(typeSelected)
			serviceTypeText = typeButton.getText().toString();
					
			
		String serviceStyleText = null;
		if(styleSelected)
			serviceStyleText = styleButton.getText().toString();
		BusinessApi.getInstance().findModelWithSection(null, genderText,hDistrictText, sortText, serviceTypeText,serviceStyleText,null, null, null, null, 0, 10, new SearchResultCallback(this));
		
	}
	
	/**
	 * Builds the same filters as reloadUsers but does not call showOnUiThread, and it passes its
	 * result to a SearchLoadMoreCallback instead of a SearchResultCallback.
	 */
	final void loadMoreUsers(){
		userList = new ArrayList<VUser_Model>();
		String hDistrictText = null;
		if(addressSelected)
			hDistrictText = addressButton.getText().toString().substring(0, addressButton.getText().toString().length()-1);
		String sortText = null;
		if (sortOrder == 0) {
			sortText = null;
		} else if(sortOrder == 1) {
			sortText = "CreateTime";
		}else if(sortOrder == 2){
			sortText = "Score";
		}
		
		String genderText = null;
		if(sexSelected){
			if(sexButton.getText().toString().equals("女"))
				genderText = "female";
			else
				genderText = "male";
		}
			
		
		String serviceTypeText = null;
		if(typeSelected)
			serviceTypeText = typeButton.getText().toString();
					
			
		String serviceStyleText = null;
		if(styleSelected)
			serviceStyleText = styleButton.getText().toString();
		// The next page starts after the rows already held. With 20 users loaded, the request
		// starts at 20 with the same 10 in the next slot.
		int pageStart = users.size();
		BusinessApi.getInstance().findModelWithSection(null, genderText,hDistrictText, sortText, serviceTypeText,serviceStyleText,null, null, null, null, pageStart, 10, new SearchLoadMoreCallback(this));
	}
	
	
	
    /**
     * Handler object built around this activity; no code in this class sends it messages.
     */
    Handler loadHandler = new SearchResultHandler(this);

   
	
	/**
	 * Estimates how far the list has scrolled, in pixels, from the first visible row. It returns 0
	 * when the list has no child views.
	 */
	public int getScrollOffset(){
		  int offset = 0;
		  View c = listView.getChildAt(0); //this is the first visible row
		  if (c != null) {
			  int position = listView.getFirstVisiblePosition();
			  int scrolly = -c.getTop();
			  // Assumes every row has the first row's height. For example, at position 3 with rows
			  // 100 pixels tall and a top of -40, the offset is 3 × 100 + 40 = 340.
			  offset = position * c.getHeight() + scrolly;
		  }
		  return offset;
	}
	
	 

	
}
