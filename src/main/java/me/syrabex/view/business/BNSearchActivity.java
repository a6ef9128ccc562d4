/*
 * Runs a search screen with two tabs. One tab lists models and the other lists notices, and each
 * has a paged list and a row of filter buttons that open city, sex, type or style panels. The
 * filter state lives in this activity's boolean flags, its two mode integers and the filter
 * buttons' own labels. loadUsers, refreshUsers and loadMoreUsers turn that state into arguments
 * for BusinessApi.findModelWithSection, and loadJobs, refreshJobs and loadMoreJobs do the same for
 * findNotice. onCreate must run initViews before anything else, because every click branch and
 * request method reads the views, grids and lists it builds from AppState's city config. Each
 * listener, watcher, handler and callback object is constructed with a reference to this activity,
 * and the EventBus registration made in onCreate is undone in onDestroy through notifyToken.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.ItemInfo;
import me.syrabex.view.adapter.AnnouncementAdapter;
import me.syrabex.view.adapter.FrameGridAdapter;
import me.syrabex.view.adapter.NoticeJobAdapter3;
import me.syrabex.view.adapter.UserListAdapter3;
import me.syrabex.view.model.TreeNode;
import me.syrabex.widget.MyGridView;
import me.syrabex.widget.PopMenu;

/**
 * The activity is its own click listener for the back, title, order, sort, filter, confirm and sex
 * buttons, while the search button and the three grids get their own listener objects. tabMode
 * decides two things: whether the type button drives typeGrid or announcementList, and whether a
 * reload goes to the model request or the notice request.
 */
@SuppressWarnings({"deprecation", "unchecked"})
@SuppressLint("HandlerLeak")
@TargetApi(16)
public class BNSearchActivity extends BaseActivity implements View.OnClickListener {

    //布局
    TextView titleText;
    private TextView backBtn;
    // Strip that holds the filter buttons. While the matching panel is open its background is
    // swapped to bg_one, bg_two, bg_three or bg_four, and it is set back to the inherited
    // imagebakground drawable when the panels close.
    LinearLayout menuLayout;

    EditText keywordEdit;
    // Its label doubles as state. The default text means no city is chosen, and any other text is
    // treated as a chosen city, whose last character is dropped before it is sent in a request.
    TextView addressBtn;
    MyGridView cityGrid;
    // Read from AppState once in initViews. The city, type and style grids and the notice-type
    // tree are all built from its lists, and it is dereferenced right away, so it must be loaded
    // before this screen opens.
    private CitysConfig config;
    private FrameGridAdapter cityAdapter;

    TextView typeBtn;
    // Type panel for the model tab only; on the notice tab the type button opens announcementList
    // instead.
    MyGridView typeGrid;
    private FrameGridAdapter typeAdapter;

    TextView styleBtn;
    MyGridView styleGrid;
    private FrameGridAdapter styleAdapter;

    // Panel that holds the man and woman buttons, and is opened and closed by the sex button.
    private LinearLayout sexLayout;
    private TextView manBtn;
    private TextView womanBtn;

    // These two buttons set orderByMode to 1 or 2, or back to 0 when the active one is clicked
    // again.
    private TextView orderByTimeBtn;
    private TextView orderCommentBtn;

    // Four notice sort buttons that exclude one another. At most one of them is shown red, and its
    // number is stored in workFilterMode.
    private TextView workBtn;
    private TextView sendBtn;
    private TextView remunerationBtn;
    private TextView creditBtn;

    // Handled by SearchClickListener instead of the onClick switch.
    private TextView searchBtn;
    // Made visible whenever a filter panel is opened. Clicking it goes to the lly_yy branch of
    // onClick, which closes all panels through hideFilterPanels.
    LinearLayout confirmLayout;

    // Only one of the two lists is visible at a time, chosen from tabMode in initViews.
    ListView modelList;
    ListView noticeList;

    // The model adapter is built over users and the notice adapter over notices.
    UserListAdapter3 modelListAdapter;
    NoticeJobAdapter3 noticeListAdapter;

    // Two-level list of notice types that the type button opens in place of typeGrid while the
    // notice tab is showing.
    ListView announcementList;
    private AnnouncementAdapter announcementAdapter;

    // Only one of the two order rows is visible at a time, matching tabMode.
    LinearLayout modelOrderLayout;
    LinearLayout announcementOrderLayout;

    // Pop-up anchored to the title text, with two entries whose titles match the two tab labels.
    PopMenu titleMenu;
    private ArrayList<ItemInfo> menuEntries;

    // Its label doubles as state. The default text means no sex filter, the female label sends
    // "female", and any other label sends "male" once sexSelected is set.
    private TextView sexBtn;

    // Backing list of modelListAdapter. Its size is the position argument that loadMoreUsers
    // sends.
    List<VUser_Model> users = new ArrayList<>();
    // Replaced with a new empty list at the start of every user request.
    List<VUser_Model> userList;
    // Replaced with a new empty list at the start of every notice request.
    List<VNoticeJob> noticeJobs;
    // Backing list of noticeListAdapter. Its size is the position argument that loadMoreJobs
    // sends.
    List<VNoticeJob> notices = new ArrayList<>();

    //模特过滤条件
    String pendingText;
    int tabMode = 0;//0=模特，1=通告
    // The button handlers and hideFilterPanels color each filter button red when its flag is set
    // and grey when it is not, and the request methods send a filter value only when its flag is
    // set.
    boolean addressSelected = false;//是否选择过滤城市
    private boolean sexSelected = false;//是否选择过滤性别
    boolean typeSelected = false;//是否选择过滤类型
    boolean styleSelected = false;//是否选择过滤风格
    // One node per city name, in the order of config.citys; cityAdapter shows this list.
    List<TreeNode> cityItems = new ArrayList<>();
    List<TreeNode> typeItems = new ArrayList<>();
    List<TreeNode> styleItems = new ArrayList<>();
    // 0 sends no order, 1 sends "CreateTime" and 2 sends "Score" in every user request.
    private int orderByMode = 0;
    // Shown on the type button ahead of defaultType, and sent to findNotice as its own argument
    // after defaultType, whether or not typeSelected is set. resetFilters clears it, and so does
    // clearing the type filter on the notice tab.
    public String selectedType;
    // Sent as the type argument of notice requests while typeSelected is set. Model requests send
    // the type button's label instead.
    public String defaultType;

    //通告过滤条件
    private int workFilterMode = 0;
    // Parent nodes, one for each key of each map in config.noticetypes. Each node holds that key's
    // children followed by an extra all node.
    List<TreeNode> announcementGroups = new ArrayList<>();

    // Intent extra read in onCreate. "0" or a missing extra opens the model tab, and any other
    // value opens the notice tab.
    private String flag = "";
    // Token returned by the EventBus registration and passed back when unregistering in onDestroy.
    // It is -1 when registration threw a RemoteException.
    int notifyToken = -1;
    // Attached to titleMenu in initViews; the city grid gets CityGridItemClickListener instead.
    AdapterView.OnItemClickListener cityItemClickListener = new MenuItemClickListener(this);
    private AdapterView.OnItemClickListener noticeItemClickListener = new NoticeItemClickListener(this);
    private AdapterView.OnItemClickListener modelItemClickListener = new ModelItemClickListener(this);
    // Gate used at every reload site in this class: each site checks it and sets it to false
    // before calling a load or refresh method. initViews clears it while issuing the first
    // requests.
    boolean firstLoad = true;
    Handler handler = new SearchHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The wait dialog is started before the views are built, so it is already up when
        // initViews fires the first user and notice requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bn_search_md);
        startWaitDialog();
        // A missing extra gives null, which initViews treats the same as "0".
        flag = getIntent().getStringExtra("flag");
        // Fills every view field, grid and list and starts the first requests, so it must run
        // before anything that reads those fields.
        initViews();

        //注册通知监听
        try {
            // The returned token is the only handle onDestroy has for undoing this registration.
            notifyToken = EventBus.getInstance().register("com.model.notifycation", new NotifyCallback(this));
        } catch (RemoteException e) {
            // Marks a failed registration. onDestroy still passes this value to unregister without
            // checking it.
            notifyToken = -1;
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        //取消通知监听
        try {
            // Runs before super.onDestroy, using the token saved in onCreate.
            EventBus.getInstance().unregister("com.model.notifycation", notifyToken);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    private void initViews() {

        // Builds the title menu, binds every view, fills the grids and the notice tree from
        // config, wires the listeners, then picks the tab from flag and starts the first requests.
        // The order matters because the tab selection at the end uses views bound earlier.
        titleMenu = new PopMenu(mContext);
        menuEntries = new ArrayList<>();
        ItemInfo entry = new ItemInfo();
        entry.setTitle("艺人");
        menuEntries.add(entry);
        entry = new ItemInfo();
        entry.setTitle("通告");
        menuEntries.add(entry);
        titleMenu.addItems(menuEntries);
        titleMenu.setOnItemClickListener(cityItemClickListener);

        // config is dereferenced a few lines below, so AppState must hold a city config before
        // this runs.
        config = AppState.getInstance().citysConfig;
        backBtn = (TextView)findViewById(R.id.btn_back);
        titleText = (TextView)findViewById(R.id.txt_title);
        menuLayout = (LinearLayout)findViewById(R.id.menu_lly);
        addressBtn = (TextView)findViewById(R.id.btn_address);
        sexBtn = (TextView) findViewById(R.id.btn_sex);
        typeBtn = (TextView)findViewById(R.id.btn_type);
        styleBtn = (TextView)findViewById(R.id.btn_style);
        searchBtn = (TextView)findViewById(R.id.btn_search);

        workBtn = (TextView)findViewById(R.id.btn_work);
        sendBtn = (TextView)findViewById(R.id.btn_send);
        remunerationBtn = (TextView)findViewById(R.id.btn_Remuneration);
        creditBtn = (TextView)findViewById(R.id.btn_Credit);

        orderByTimeBtn = (TextView)findViewById(R.id.btn_order_byTime);
        orderCommentBtn = (TextView)findViewById(R.id.btn_order_comment);

        confirmLayout = (LinearLayout)findViewById(R.id.lly_yy);
        // Clicks on the confirm strip go to the lly_yy branch of onClick.
        confirmLayout.setOnClickListener(this);
        modelOrderLayout = (LinearLayout)findViewById(R.id.lly_model_order);
        announcementOrderLayout = (LinearLayout)findViewById(R.id.lly_Announcement_order);
        keywordEdit = (EditText)findViewById(R.id.edit_keyword);
        // KeywordWatcher is told about each edit. The request methods read the keyword box
        // directly whenever they run.
        keywordEdit.addTextChangedListener(new KeywordWatcher(this));

        manBtn = (TextView)findViewById(R.id.btn_man);
        womanBtn = (TextView)findViewById(R.id.btn_woman);

        //城市网格
        cityGrid = (MyGridView) findViewById(R.id.grid_city);

        List<CitysConfig.CitysConfigItem> citysConfigItems = new ArrayList<>();
        // Copies the city entries into a local list. Only their names are kept, as one TreeNode
        // per city in the same order.
        citysConfigItems.addAll(config.citys);

        for (int i = 0; i < citysConfigItems.size(); i++){
            TreeNode city = new TreeNode();
            city.setName(citysConfigItems.get(i).name);
            cityItems.add(city);
        }
        cityAdapter = new FrameGridAdapter(cityItems, this, cityGrid);
        // The three grids get the same flat selector color, so a pressed cell shows that color
        // instead of the platform highlight.
        cityGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
        cityGrid.setAdapter(cityAdapter);

        //类型网格
        typeGrid = (MyGridView) findViewById(R.id.grid_type);
        // One TreeNode per type label, in config order.
        for (int i = 0; i < config.modellabeltypes.size(); i++) {
            TreeNode type = new TreeNode();
            type.setName(config.modellabeltypes.get(i));
            typeItems.add(type);
        }
        typeAdapter = new FrameGridAdapter(typeItems, this, typeGrid);
        typeGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
        typeGrid.setAdapter(typeAdapter);

        //风格网格
        styleGrid = (MyGridView)findViewById(R.id.grid_style);
        // One TreeNode per style label, in config order.
        for (int i = 0; i < config.modellabelstyle.size(); i++) {
            TreeNode style = new TreeNode();
            style.setName(config.modellabelstyle.get(i));
            styleItems.add(style);
        }
        styleAdapter = new FrameGridAdapter(styleItems, this, styleGrid);
        styleGrid.setSelector(new ColorDrawable(Color.parseColor("#f8f8f8")));
        styleGrid.setAdapter(styleAdapter);

        //性别菜单
        sexLayout = (LinearLayout)findViewById(R.id.sex_lly);


        modelList = (ListView)findViewById(R.id.lst_view);
        // A zero cache color hint is transparent, so the list does not paint a solid color behind
        // its rows while scrolling.
        modelList.setCacheColorHint(0);
        modelListAdapter = new UserListAdapter3(users, this, 1);
        modelList.setAdapter(modelListAdapter);
        // ModelScrollListener and NoticeScrollListener are each built with this activity.
        modelList.setOnScrollListener(new ModelScrollListener(this));

        noticeList = (ListView)findViewById(R.id.lst_view_tg);
        noticeListAdapter = new NoticeJobAdapter3(notices, this, noticeList);
        noticeList.setAdapter(noticeListAdapter);
        noticeList.setOnScrollListener(new NoticeScrollListener(this));

        announcementList = (ListView)findViewById(R.id.announcement_lst);

        // Cleared before rebuilding, so nodes are not appended a second time to a list that is
        // already filled.
        announcementGroups.clear();
        TreeNode parentItem;
        if (config != null){
            // noticetypes is a list of maps. Every key in every map becomes a parent node, and the
            // key's string list becomes its children.
            List<Map<String, List<String>>> noticetypes = config.noticetypes;
            if (noticetypes.size() > 0) {
                for (int i = 0; i < noticetypes.size(); i++) {
                    Map<String, List<String>> groups = noticetypes.get(i);
                    Set<String> parents = groups.keySet();
                    List<String> parentIDs = new ArrayList<>();
                    // Copying the key set into a list allows indexed access. The parent order is
                    // whatever order the map's key set iterates in.
                    parentIDs.addAll(parents);

                    for (int j = 0; j < parentIDs.size(); j++) {
                        List<String> children = groups.get(parentIDs.get(j));
                        parentItem = new TreeNode();
                        // The all node is added inside the loop when the last child is reached. A
                        // key with children a and b therefore gets a, b and all, while a key with
                        // an empty list gets no children and no all node.
                        for (int k = 0; k < children.size(); k++) {
                            TreeNode childItem = new TreeNode();
                            childItem.setName(children.get(k));
                            parentItem.getChildren().add(childItem);
                            if (k == children.size() - 1 ) {
                                TreeNode allItem = new TreeNode();
                                allItem.setName("全部");
                                parentItem.getChildren().add(allItem);
                            }
                        }
                        // The parent takes the map key as its name after its children are
                        // attached.
                        parentItem.setName(parentIDs.get(j));
                        announcementGroups.add(parentItem);
                    }
                }
            }
        }

        // The adapter is built over announcementGroups after the tree is complete.
        announcementAdapter = new AnnouncementAdapter(announcementGroups, this, announcementList);
        announcementList.setAdapter(announcementAdapter);

        modelList.setLongClickable(true);
        noticeList.setLongClickable(true);

        backBtn.setOnClickListener(this);
        addressBtn.setOnClickListener(this);
        sexBtn.setOnClickListener(this);
        typeBtn.setOnClickListener(this);
        styleBtn.setOnClickListener(this);
        manBtn.setOnClickListener(this);
        womanBtn.setOnClickListener(this);
        orderByTimeBtn.setOnClickListener(this);
        orderCommentBtn.setOnClickListener(this);
        titleText.setOnClickListener(this);
        workBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        remunerationBtn.setOnClickListener(this);
        creditBtn.setOnClickListener(this);
        modelList.setOnItemClickListener(modelItemClickListener);
        noticeList.setOnItemClickListener(noticeItemClickListener);
        // The search button's clicks never reach onClick.
        searchBtn.setOnClickListener(new SearchClickListener(this));
        cityGrid.setOnItemClickListener(new CityGridItemClickListener(this));
        typeGrid.setOnItemClickListener(new TypeGridItemClickListener(this));
        styleGrid.setOnItemClickListener(new StyleGridItemClickListener(this));

        // flag "0" and a null flag both select the model tab, and any other value selects the
        // notice tab. Each branch requests users with loadUsers and notices with refreshJobs, so
        // the hidden tab's list is requested as well.
        if (flag != null){
            if (flag.equals("0")){
                tabMode = 0;
                titleText.setText("艺人    ");
                // On the model tab the style button, model list and model order row are visible,
                // and the notice list and its order row are gone.
                styleBtn.setVisibility(View.VISIBLE);
                modelList.setVisibility(View.VISIBLE);
                noticeList.setVisibility(View.GONE);
                modelOrderLayout.setVisibility(View.VISIBLE);
                announcementOrderLayout.setVisibility(View.GONE);
                // firstLoad is cleared before the two calls, so the gate lets this pair of
                // requests through once while the screen is being built.
                if (firstLoad){
                    firstLoad = false;
                    loadUsers();
                    refreshJobs();
                }
            }else{
                tabMode = 1;
                titleText.setText("通告    ");
                // INVISIBLE rather than GONE keeps the style button's slot, so the other filter
                // buttons stay where they are on the notice tab.
                styleBtn.setVisibility(View.INVISIBLE);
                modelList.setVisibility(View.GONE);
                noticeList.setVisibility(View.VISIBLE);
                modelOrderLayout.setVisibility(View.GONE);
                announcementOrderLayout.setVisibility(View.VISIBLE);
                if (firstLoad){
                    firstLoad = false;
                    loadUsers();
                    refreshJobs();
                }
            }
        }else{
            tabMode = 0;
            titleText.setText("艺人    ");
            styleBtn.setVisibility(View.VISIBLE);
            modelList.setVisibility(View.VISIBLE);
            noticeList.setVisibility(View.GONE);
            modelOrderLayout.setVisibility(View.VISIBLE);
            announcementOrderLayout.setVisibility(View.GONE);
            if (firstLoad){
                firstLoad = false;
                loadUsers();
                refreshJobs();
            }
        }
    }

    /**
     * 重置过滤项
     */
    public void resetFilters(){
        // Puts every filter back to its unset flag, default label and grey style. It leaves
        // defaultType and tabMode as they are, closes no panel and issues no request.
        workFilterMode = 0;
        workBtn.setTextColor(Color.parseColor("#535353"));
        sendBtn.setTextColor(Color.parseColor("#535353"));
        remunerationBtn.setTextColor(Color.parseColor("#535353"));
        creditBtn.setTextColor(Color.parseColor("#535353"));

        orderByMode = 0;
        orderByTimeBtn.setTextColor(Color.parseColor("#535353"));
        orderCommentBtn.setTextColor(Color.parseColor("#535353"));

        addressSelected = false;
        addressBtn.setText("所在地");
        addressBtn.setTextColor(Color.parseColor("#535353"));
        addressBtn.setBackgroundResource(R.drawable.view_line_bg);

        sexSelected = false;
        sexBtn.setText("性别");
        sexBtn.setTextColor(Color.parseColor("#535353"));
        sexBtn.setBackgroundResource(R.drawable.view_line_bg);

        typeSelected = false;
        typeBtn.setText("类型");
        typeBtn.setBackgroundResource(R.drawable.view_line_bg);
        typeBtn.setTextColor(Color.parseColor("#535353"));

        styleSelected = false;
        styleBtn.setText("风格");
        styleBtn.setBackgroundResource(R.drawable.view_line_bg);
        styleBtn.setTextColor(Color.parseColor("#535353"));

        // selectedType is cleared but defaultType keeps its value, so a later showTypeFilter call
        // would show defaultType on the button.
        selectedType = null;
    }

    /**
     * 隐藏所有过滤项
     */
    public void hideFilterPanels(){
        // Closes the open panels and the confirm strip, restores the strip background, recolors
        // each filter button from its selected flag, then calls applyFilters. On the model tab it
        // hides typeGrid and on the notice tab announcementList, which matches the panel the type
        // button opens on each tab.
        confirmLayout.setVisibility(View.GONE);
        cityGrid.setVisibility(View.GONE);
        // setBackground exists only from API 16. Older devices use the deprecated
        // setBackgroundDrawable, whose warning the class annotations silence, and the same check
        // recurs wherever a background drawable is set.
        if (Build.VERSION.SDK_INT >= 16) {
            menuLayout.setBackground(imagebakground);
        } else {
            menuLayout.setBackgroundDrawable(imagebakground);
        }
        if (tabMode == 0) {
            typeGrid.setVisibility(View.GONE);
        } else {
            announcementList.setVisibility(View.GONE);
        }
        sexLayout.setVisibility(View.GONE);
        styleGrid.setVisibility(View.GONE);

        // Active filters keep the red background and text after the panels close, and inactive
        // ones go back to the line background and grey text.
        if (addressSelected){
            addressBtn.setBackgroundResource(R.drawable.re_bg);
            addressBtn.setTextColor(Color.parseColor("#ff4d4d"));
        }else {
            addressBtn.setBackgroundResource(R.drawable.view_line_bg);
            addressBtn.setTextColor(Color.parseColor("#535353"));
        }

        if (sexSelected) {
            sexBtn.setBackgroundResource(R.drawable.re_bg);
            sexBtn.setTextColor(Color.parseColor("#ff4d4d"));
        }else{
            sexBtn.setBackgroundResource(R.drawable.view_line_bg);
            sexBtn.setTextColor(Color.parseColor("#535353"));
        }

        if (typeSelected) {
            typeBtn.setBackgroundResource(R.drawable.re_bg);
            typeBtn.setTextColor(Color.parseColor("#ff4d4d"));
        }else {
            typeBtn.setBackgroundResource(R.drawable.view_line_bg);
            typeBtn.setTextColor(Color.parseColor("#535353"));
        }

        if (styleSelected) {
            styleBtn.setBackgroundResource(R.drawable.re_bg);
            styleBtn.setTextColor(Color.parseColor("#535353"));
        }else{
            styleBtn.setBackgroundResource(R.drawable.view_line_bg);
            styleBtn.setTextColor(Color.parseColor("#535353"));
        }

        applyFilters();
    }

    /**
     * 加载类型项
     */
    public void showTypeFilter(){
        // Marks the type filter active, shows the chosen label, restores the strip, closes the
        // notice-type list and the confirm strip, then lets the current tab reload through the
        // firstLoad gate.
        typeSelected = true;
        // With selectedType null the label falls back to defaultType. If both are null the button
        // text becomes empty, and because an empty label no longer equals the default type text,
        // the next type click takes the clearing path.
        if (selectedType != null) {
            typeBtn.setText(selectedType);
        } else {
            typeBtn.setText(defaultType);
        }

        typeBtn.setBackgroundResource(R.drawable.re_bg);
        if (Build.VERSION.SDK_INT >= 16) {
            menuLayout.setBackground(imagebakground);
        } else {
            menuLayout.setBackgroundDrawable(imagebakground);
        }
        typeBtn.setTextColor(Color.parseColor("#ff4d4d"));
        announcementList.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.GONE);
        // The model tab reloads through refreshUsers and the notice tab through loadJobs.
        if (tabMode == 0){
            if (firstLoad){
                firstLoad = false;
                refreshUsers();
            }
        } else {
            if (firstLoad){
                firstLoad = false;
                loadJobs();
            }
        }
    }

    //按钮点击事件
    @Override
    public void onClick(View v) {
        // Every case follows one pattern: update the label, flag or mode, restyle the affected
        // buttons, and reload the tab that is showing, behind the firstLoad gate.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_title:
                // Shows the two-entry tab pop-up anchored to the title view.
                titleMenu.show(v);
                break;
            // Toggle for notice mode 2, which sends "StartTime". Clicking it while it is active
            // turns notice sorting off; otherwise it becomes the only red sort button and the
            // other three turn grey.
            case R.id.btn_send:
                if (workFilterMode == 2){
                    sendBtn.setTextColor(Color.parseColor("#535353"));
                    workBtn.setTextColor(Color.parseColor("#535353"));
                    remunerationBtn.setTextColor(Color.parseColor("#535353"));
                    creditBtn.setTextColor(Color.parseColor("#535353"));
                    // hideFilterPanels runs before workFilterMode is updated, so its applyFilters
                    // call sees the previous mode, while the reload below sees the new one.
                    hideFilterPanels();
                    workFilterMode = 0;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                } else {
                    sendBtn.setTextColor(Color.parseColor("#ff4d4d"));
                    workBtn.setTextColor(Color.parseColor("#535353"));
                    remunerationBtn.setTextColor(Color.parseColor("#535353"));
                    creditBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    workFilterMode = 2;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                }
                break;
            // Toggle for model mode 1, which sends "CreateTime". A second click sets orderByMode
            // back to 0; otherwise the comment button turns grey and this button takes over.
            case R.id.btn_order_byTime://时间优先
                if (orderByMode == 1){
                    orderByTimeBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    orderByMode = 0;
                    if (firstLoad){
                        firstLoad = false;
                        refreshUsers();
                    }
                }else{
                    orderByTimeBtn.setTextColor(Color.parseColor("#ff4d4d"));
                    orderCommentBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    orderByMode = 1;
                    if (firstLoad){
                        firstLoad = false;
                        refreshUsers();
                    }
                }
                break;
            // Toggle for model mode 2, which sends "Score". It mirrors the time button, so at most
            // one order button is red.
            case R.id.btn_order_comment://点评优先
                if (orderByMode == 2){
                    orderCommentBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    orderByMode = 0;
                    if (firstLoad){
                        firstLoad = false;
                        refreshUsers();
                    }
                }else {
                    orderCommentBtn.setTextColor(Color.parseColor("#ff4d4d"));
                    orderByTimeBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    orderByMode = 2;
                    if (firstLoad){
                        firstLoad = false;
                        refreshUsers();
                    }
                }
                break;
            // Toggle for notice mode 1, which sends "CreateTime".
            case R.id.btn_work:
                if (workFilterMode == 1){
                    workBtn.setTextColor(Color.parseColor("#535353"));
                    sendBtn.setTextColor(Color.parseColor("#535353"));
                    remunerationBtn.setTextColor(Color.parseColor("#535353"));
                    creditBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    workFilterMode = 0;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                } else {
                    workBtn.setTextColor(Color.parseColor("#ff4d4d"));
                    sendBtn.setTextColor(Color.parseColor("#535353"));
                    remunerationBtn.setTextColor(Color.parseColor("#535353"));
                    creditBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    workFilterMode = 1;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                }
                break;
            // Toggle for notice mode 3, which sends "JobMoney".
            case R.id.btn_Remuneration://报酬优先
                if (workFilterMode == 3){
                    remunerationBtn.setTextColor(Color.parseColor("#535353"));
                    sendBtn.setTextColor(Color.parseColor("#535353"));
                    workBtn.setTextColor(Color.parseColor("#535353"));
                    creditBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    workFilterMode = 0;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                } else {
                    remunerationBtn.setTextColor(Color.parseColor("#ff4d4d"));
                    sendBtn.setTextColor(Color.parseColor("#535353"));
                    workBtn.setTextColor(Color.parseColor("#535353"));
                    creditBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    workFilterMode = 3;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                }
                break;
            // Toggle for notice mode 4, which sends "Star".
            case R.id.btn_Credit://信用优先
                if (workFilterMode == 4){
                    creditBtn.setTextColor(Color.parseColor("#535353"));
                    remunerationBtn.setTextColor(Color.parseColor("#535353"));
                    sendBtn.setTextColor(Color.parseColor("#535353"));
                    workBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    workFilterMode = 0;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                }else {
                    creditBtn.setTextColor(Color.parseColor("#ff4d4d"));
                    remunerationBtn.setTextColor(Color.parseColor("#535353"));
                    sendBtn.setTextColor(Color.parseColor("#535353"));
                    workBtn.setTextColor(Color.parseColor("#535353"));
                    hideFilterPanels();
                    workFilterMode = 4;
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                }
                break;
            case R.id.btn_address:
                // Closes the sex, type and style panels first, so no more than one panel is open
                // after this click.
                sexLayout.setVisibility(View.GONE);
                if (tabMode == 0){
                    typeGrid.setVisibility(View.GONE);
                }else {
                    announcementList.setVisibility(View.GONE);
                }
                styleGrid.setVisibility(View.GONE);
                // The default label means no city is chosen, so the click only opens or closes the
                // city grid. Any other label means a city is chosen, and the click clears that
                // choice instead of opening the grid.
                if (addressBtn.getText().toString().equals("所在地")) {
                    // When the grid is open it is closed and the strip restored. When it is closed
                    // it opens with the bg_one strip, the address button takes the imagebakground
                    // drawable in red, and the confirm strip appears.
                    if (cityGrid.getVisibility() == View.VISIBLE) {
                        if (Build.VERSION.SDK_INT >= 16) {
                            menuLayout.setBackground(imagebakground);
                        } else {
                            menuLayout.setBackgroundDrawable(imagebakground);
                        }
                        addressBtn.setBackgroundResource(R.drawable.view_line_bg);
                        cityGrid.setVisibility(View.GONE);
                        addressBtn.setTextColor(Color.parseColor("#535353"));
                        confirmLayout.setVisibility(View.GONE);
                    } else {
                        cityGrid.setVisibility(View.VISIBLE);
                        menuLayout.setBackgroundResource(R.drawable.bg_one);
                        if (Build.VERSION.SDK_INT >= 16) {
                            addressBtn.setBackground(imagebakground);
                        } else {
                            addressBtn.setBackgroundDrawable(imagebakground);
                        }

                        addressBtn.setTextColor(Color.parseColor("#ff4d4d"));
                        confirmLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing path: the text color, flag, label and background are reset, and the
                    // showing tab reloads without the city.
                    addressBtn.setTextColor(Color.parseColor("#535353"));
                    addressSelected = false;
                    if (Build.VERSION.SDK_INT >= 16) {
                        menuLayout.setBackground(imagebakground);
                    } else {
                        menuLayout.setBackgroundDrawable(imagebakground);
                    }
                    addressBtn.setText("所在地");
                    addressBtn.setBackgroundResource(R.drawable.view_line_bg);
                    if (tabMode == 0){
                        if (firstLoad){
                            firstLoad = false;
                            refreshUsers();
                        }
                    }else{
                        if (firstLoad){
                            firstLoad = false;
                            loadJobs();
                        }
                    }
                }
                // Re-applies the red or grey style of the sex, type and style buttons from their
                // flags, the same way hideFilterPanels does.
                if (sexSelected) {
                    sexBtn.setBackgroundResource(R.drawable.re_bg);
                    sexBtn.setTextColor(Color.parseColor("#ff4d4d"));
                }else{
                    sexBtn.setBackgroundResource(R.drawable.view_line_bg);
                    sexBtn.setTextColor(Color.parseColor("#535353"));
                }

                if (typeSelected) {
                    typeBtn.setBackgroundResource(R.drawable.re_bg);
                    typeBtn.setTextColor(Color.parseColor("#ff4d4d"));
                }else {
                    typeBtn.setBackgroundResource(R.drawable.view_line_bg);
                    typeBtn.setTextColor(Color.parseColor("#535353"));
                }

                if (styleSelected) {
                    styleBtn.setBackgroundResource(R.drawable.re_bg);
                    styleBtn.setTextColor(Color.parseColor("#535353"));
                } else {
                    styleBtn.setBackgroundResource(R.drawable.view_line_bg);
                    styleBtn.setTextColor(Color.parseColor("#535353"));
                }

                applyFilters();
                break;
            case R.id.btn_sex://性别过滤
                // Same pattern as the address button, but with sexLayout and bg_two: the default
                // label toggles the panel, and a chosen sex is cleared by the click.
                cityGrid.setVisibility(View.GONE);
                if (tabMode == 0){
                    typeGrid.setVisibility(View.GONE);
                }else{
                    announcementList.setVisibility(View.GONE);
                }
                styleGrid.setVisibility(View.GONE);
                if (sexBtn.getText().toString().equals("性别")){
                    if (sexLayout.getVisibility() == View.VISIBLE) {
                        if (Build.VERSION.SDK_INT >= 16) {
                            menuLayout.setBackground(imagebakground);
                        } else {
                            menuLayout.setBackgroundDrawable(imagebakground);
                        }
                        sexBtn.setBackgroundResource(R.drawable.view_line_bg);
                        sexLayout.setVisibility(View.GONE);
                        sexBtn.setTextColor(Color.parseColor("#535353"));
                        confirmLayout.setVisibility(View.GONE);
                    }else{
                        sexLayout.setVisibility(View.VISIBLE);
                        menuLayout.setBackgroundResource(R.drawable.bg_two);
                        if (Build.VERSION.SDK_INT >= 16) {
                            sexBtn.setBackground(imagebakground);
                        } else {

                            sexBtn.setBackgroundDrawable(imagebakground);
                        }
                        sexBtn.setTextColor(Color.parseColor("#ff4d4d"));
                        confirmLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    sexBtn.setTextColor(Color.parseColor("#535353"));
                    sexSelected = false;

                    sexBtn.setText("性别");
                    if (Build.VERSION.SDK_INT >= 16) {
                        menuLayout.setBackground(imagebakground);
                    } else {
                        menuLayout.setBackgroundDrawable(imagebakground);
                    }
                    sexBtn.setBackgroundResource(R.drawable.view_line_bg);
                    if (tabMode == 0) {
                        if (firstLoad){
                            firstLoad = false;
                            refreshUsers();
                        }
                    }else {
                        if (firstLoad){
                            firstLoad = false;
                            loadJobs();
                        }
                    }
                }
                // Re-applies the address, type and style button styles from their flags.
                if (addressSelected) {
                    addressBtn.setBackgroundResource(R.drawable.re_bg);
                    addressBtn.setTextColor(Color.parseColor("#ff4d4d"));
                }else {
                    addressBtn.setBackgroundResource(R.drawable.view_line_bg);
                    addressBtn.setTextColor(Color.parseColor("#535353"));
                }
                if (typeSelected) {
                    typeBtn.setBackgroundResource(R.drawable.re_bg);
                    typeBtn.setTextColor(Color.parseColor("#ff4d4d"));
                } else{
                    typeBtn.setBackgroundResource(R.drawable.view_line_bg);
                    typeBtn.setTextColor(Color.parseColor("#535353"));
                }

                if (styleSelected) {
                    styleBtn.setBackgroundResource(R.drawable.re_bg);
                    styleBtn.setTextColor(Color.parseColor("#ff4d4d"));
                }else {
                    styleBtn.setBackgroundResource(R.drawable.view_line_bg);
                    styleBtn.setTextColor(Color.parseColor("#535353"));
                }

                applyFilters();
                break;
            case R.id.btn_type:
                // The model tab toggles typeGrid and the notice tab toggles announcementList, both
                // with the bg_three strip. The cases under each branch follow the address button's
                // pattern.
                if (tabMode == 0){
                    cityGrid.setVisibility(View.GONE);
                    sexLayout.setVisibility(View.GONE);
                    styleGrid.setVisibility(View.GONE);
                    if (typeBtn.getText().toString().equals("类型")){//点击改为显示收缩
                        if (typeGrid.getVisibility() == View.VISIBLE) { //显示收缩
                            if (Build.VERSION.SDK_INT >= 16) {
                                menuLayout.setBackground(imagebakground);
                            }else {
                                menuLayout.setBackgroundDrawable(imagebakground);
                            }
                            typeBtn.setBackgroundResource(R.drawable.view_line_bg);
                            typeGrid.setVisibility(View.GONE);
                            typeBtn.setTextColor(Color.parseColor("#535353"));
                            confirmLayout.setVisibility(View.GONE);
                        }else{//显示展开
                            typeGrid.setVisibility(View.VISIBLE);
                            menuLayout.setBackgroundResource(R.drawable.bg_three);
                            if (Build.VERSION.SDK_INT >= 16) {
                                typeBtn.setBackground(imagebakground);
                            }else {
                                typeBtn.setBackgroundDrawable(imagebakground);
                            }
                            typeBtn.setTextColor(Color.parseColor("#ff4d4d"));
                            confirmLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        typeBtn.setTextColor(Color.parseColor("#535353"));
                        typeSelected = false;
                        typeBtn.setText("类型");
                        if (Build.VERSION.SDK_INT >= 16) {
                            menuLayout.setBackground(imagebakground);
                        } else {
                            menuLayout.setBackgroundDrawable(imagebakground);
                        }
                        typeBtn.setBackgroundResource(R.drawable.view_line_bg);
                        // Within the model branch tabMode is 0, so only the refreshUsers path can
                        // run here.
                        if (tabMode == 0) {
                            if (firstLoad){
                                firstLoad = false;
                                refreshUsers();
                            }
                        } else{
                            if (firstLoad){
                                firstLoad = false;
                                loadJobs();
                            }
                        }
                    }
                }else {
                    cityGrid.setVisibility(View.GONE);
                    sexLayout.setVisibility(View.GONE);
                    styleGrid.setVisibility(View.GONE);
                    if (typeBtn.getText().toString().equals("类型")){
                        if (announcementList.getVisibility() == View.VISIBLE) {
                            if (Build.VERSION.SDK_INT >= 16) {
                                menuLayout.setBackground(imagebakground);
                            }else {
                                menuLayout.setBackgroundDrawable(imagebakground);
                            }
                            typeBtn.setBackgroundResource(R.drawable.view_line_bg);
                            announcementList.setVisibility(View.GONE);
                            typeBtn.setTextColor(Color.parseColor("#535353"));
                            confirmLayout.setVisibility(View.GONE);
                        }else {
                            announcementList.setVisibility(View.VISIBLE);
                            menuLayout.setBackgroundResource(R.drawable.bg_three);
                            if (Build.VERSION.SDK_INT >= 16) {
                                typeBtn.setBackground(imagebakground);
                            }else {
                                typeBtn.setBackgroundDrawable(imagebakground);
                            }
                            typeBtn.setTextColor(Color.parseColor("#ff4d4d"));
                            confirmLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        typeBtn.setTextColor(Color.parseColor("#535353"));
                        typeSelected = false;
                        typeBtn.setText("类型");
                        if (Build.VERSION.SDK_INT >= 16) {
                            menuLayout.setBackground(imagebakground);
                        } else {
                            menuLayout.setBackgroundDrawable(imagebakground);
                        }
                        // Clearing on the notice tab also resets defaultType and selectedType, so
                        // the next notice request sends neither; the model branch leaves both
                        // alone.
                        defaultType = null;
                        selectedType = null;
                        typeBtn.setBackgroundResource(R.drawable.view_line_bg);
                        // Within the notice branch tabMode is not 0, so only the loadJobs path can
                        // run here.
                        if (tabMode == 0){
                            if (firstLoad){
                                firstLoad = false;
                                refreshUsers();
                            }
                        }else{
                            if (firstLoad){
                                firstLoad = false;
                                loadJobs();
                            }
                        }
                    }
                }
                if (sexSelected){
                    sexBtn.setBackgroundResource(R.drawable.re_bg);
                    sexBtn.setTextColor(Color.parseColor("#ff4d4d"));
                }else{
                    sexBtn.setBackgroundResource(R.drawable.view_line_bg);
                    sexBtn.setTextColor(Color.parseColor("#535353"));
                }

                if (addressSelected) {
                    addressBtn.setBackgroundResource(R.drawable.re_bg);
                    addressBtn.setTextColor(Color.parseColor("#ff4d4d"));
                } else{
                    addressBtn.setBackgroundResource(R.drawable.view_line_bg);
                    addressBtn.setTextColor(Color.parseColor("#535353"));
                }
                if (styleSelected) {
                    styleBtn.setBackgroundResource(R.drawable.re_bg);
                    styleBtn.setTextColor(Color.parseColor("#ff4d4d"));
                } else{
                    styleBtn.setBackgroundResource(R.drawable.view_line_bg);
                    styleBtn.setTextColor(Color.parseColor("#535353"));
                }
                applyFilters();
                break;
            case R.id.btn_style:
                // Same pattern as the address button, but with styleGrid and bg_four.
                cityGrid.setVisibility(View.GONE);
                if (tabMode == 0){
                    typeGrid.setVisibility(View.GONE);
                }else{
                    announcementList.setVisibility(View.GONE);
                }
                sexLayout.setVisibility(View.GONE);
                if (styleBtn.getText().toString().equals("风格")){//点击改为显示收缩
                    if (styleGrid.getVisibility() == View.VISIBLE){ //显示收缩
                        if (Build.VERSION.SDK_INT >= 16) {
                            menuLayout.setBackground(imagebakground);
                        } else {
                            menuLayout.setBackgroundDrawable(imagebakground);
                        }
                        styleBtn.setBackgroundResource(R.drawable.view_line_bg);
                        styleGrid.setVisibility(View.GONE);
                        styleBtn.setTextColor(Color.parseColor("#535353"));
                        confirmLayout.setVisibility(View.GONE);
                    } else{//显示展开
                        styleGrid.setVisibility(View.VISIBLE);
                        menuLayout.setBackgroundResource(R.drawable.bg_four);
                        if (Build.VERSION.SDK_INT >= 16) {
                            styleBtn.setBackground(imagebakground);
                        } else {
                            styleBtn.setBackgroundDrawable(imagebakground);
                        }
                        styleBtn.setTextColor(Color.parseColor("#ff4d4d"));
                        confirmLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    styleBtn.setTextColor(Color.parseColor("#535353"));
                    styleSelected = false;
                    styleBtn.setText("风格");
                    if (Build.VERSION.SDK_INT >= 16) {
                        menuLayout.setBackground(imagebakground);
                    } else {
                        menuLayout.setBackgroundDrawable(imagebakground);
                    }
                    styleBtn.setBackgroundResource(R.drawable.view_line_bg);
                    if (tabMode == 0){
                        if (firstLoad){
                            firstLoad = false;
                            refreshUsers();
                        }
                    } else {
                        if (firstLoad){
                            firstLoad = false;
                            loadJobs();
                        }
                    }
                }

                if (sexSelected){
                    sexBtn.setBackgroundResource(R.drawable.re_bg);
                    sexBtn.setTextColor(Color.parseColor("#ff4d4d"));
                }else{
                    sexBtn.setBackgroundResource(R.drawable.view_line_bg);
                    sexBtn.setTextColor(Color.parseColor("#535353"));
                }

                if (addressSelected) {
                    addressBtn.setBackgroundResource(R.drawable.re_bg);
                    addressBtn.setTextColor(Color.parseColor("#ff4d4d"));
                } else {
                    addressBtn.setBackgroundResource(R.drawable.view_line_bg);
                    addressBtn.setTextColor(Color.parseColor("#535353"));
                }
                if (typeSelected) {
                    typeBtn.setBackgroundResource(R.drawable.re_bg);
                    typeBtn.setTextColor(Color.parseColor("#ff4d4d"));
                } else {
                    typeBtn.setBackgroundResource(R.drawable.view_line_bg);
                    typeBtn.setTextColor(Color.parseColor("#535353"));
                }
                applyFilters();
                break;
            case R.id.lly_yy:
                // The confirm strip closes whatever panel is open.
                hideFilterPanels();
                break;
            case R.id.btn_man:
                // Sets the flag and the male label, which every request method maps to "male". It
                // then closes the sex panel and the confirm strip and reloads the showing tab.
                sexSelected = true;
                sexBtn.setText("男");
                sexBtn.setBackgroundResource(R.drawable.re_bg);
                if (Build.VERSION.SDK_INT >= 16) {
                    menuLayout.setBackground(imagebakground);
                } else {
                    menuLayout.setBackgroundDrawable(imagebakground);
                }
                sexBtn.setTextColor(Color.parseColor("#ff4d4d"));
                sexLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.GONE);
                if (tabMode == 0){
                    if (firstLoad){
                        firstLoad = false;
                        refreshUsers();
                    }
                }else {
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                }
                break;
            case R.id.btn_woman:
                // The female label is the one text the request methods map to "female".
                sexSelected = true;
                sexBtn.setText("女");
                sexBtn.setBackgroundResource(R.drawable.re_bg);
                if (Build.VERSION.SDK_INT >= 16) {
                    menuLayout.setBackground(imagebakground);
                } else {
                    menuLayout.setBackgroundDrawable(imagebakground);
                }
                sexBtn.setTextColor(Color.parseColor("#ff4d4d"));
                sexLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.GONE);
                if (tabMode == 0) {
                    if (firstLoad){
                        firstLoad = false;
                        refreshUsers();
                    }
                }else {
                    if (firstLoad){
                        firstLoad = false;
                        loadJobs();
                    }
                }
                break;
        }
    }

    private void applyFilters(){

    }

    //加载用户
    final void loadUsers() {
        // loadUsers, refreshUsers and loadMoreUsers build the same arguments from the filter
        // state. They differ only in the callback object, the position argument and whether
        // showOnUiThread is called first.
        AppState.getInstance().showOnUiThread(this);

        // A new empty list is assigned before each request.
        userList = new ArrayList<>();
        String order = null;
        // orderByMode 0 leaves order null, so no order is sent; for example, orderByMode 2, set by
        // the comment button, sends "Score".
        if (orderByMode == 0){
            order = null;
        } else if (orderByMode == 1) {
            order = "CreateTime";
        } else if (orderByMode == 2){
            order = "Score";
        }

        String sex = null;
        if (sexSelected){
            // Only the exact female label gives "female", and any other label gives "male", but
            // neither is sent unless sexSelected is true.
            if (sexBtn.getText().toString().equals("女")){
                sex = "female";
            }else{
                sex = "male";
            }
        }
        String address = null;
        if (addressSelected){
            // Drops the label's last character, so a three-character label "ABC" sends "AB". This
            // needs a non-empty label whenever addressSelected is true.
            address = addressBtn.getText().toString().substring(0, addressBtn.getText().toString().length() - 1);
        }
        String type = null;
        if (typeSelected){
            // Model requests send the type button's label itself, while notice requests send
            // defaultType.
            type = typeBtn.getText().toString();
        }
        String style = null;
        if (styleSelected){
            style = styleBtn.getText().toString();
        }
        String key = null;
        // Text that is empty after trimming counts as no keyword and sends null; otherwise the
        // trimmed text is sent.
        if (!keywordEdit.getText().toString().trim().equals("")){
            key = keywordEdit.getText().toString().trim();
        }

        // Passes nulls for the four arguments after style, then 0 and 10 as the last two numbers;
        // UserLoadCallback gets the result.
        BusinessApi.getInstance().findModelWithSection(key, sex, address, order, type, style, null, null, null, null, 0, 10, new UserLoadCallback(this));
    }

    //刷新用户
    final void refreshUsers() {
        // Same arguments as loadUsers, but the result goes to UserRefreshCallback.
        AppState.getInstance().showOnUiThread(this);

        userList = new ArrayList<>();
        String order = null;
        if (orderByMode == 0){
            order = null;
        } else if (orderByMode == 1) {
            order = "CreateTime";
        } else if (orderByMode == 2){
            order = "Score";
        }

        String sex = null;
        if (sexSelected){
            if (sexBtn.getText().toString().equals("女")){
                sex = "female";
            }else{
                sex = "male";
            }
        }
        String address = null;
        if (addressSelected){
            address = addressBtn.getText().toString().substring(0, addressBtn.getText().toString().length() - 1);
        }
        String type = null;
        if (typeSelected){
            type = typeBtn.getText().toString();
        }

        String style = null;
        if (styleSelected){
            style = styleBtn.getText().toString();
        }
        String key = null;
        if (!keywordEdit.getText().toString().trim().equals("")){
            key = keywordEdit.getText().toString().trim();
        }

        BusinessApi.getInstance().findModelWithSection(key, sex, address, order, type, style, null, null, null, null, 0, 10, new UserRefreshCallback(this));
    }

    //加载更多用户
    final void loadMoreUsers() {
        // Skips the showOnUiThread call that the other two user requests make.
        userList = new ArrayList<>();
        String order = null;
        if (orderByMode == 0){
            order = null;
        } else if (orderByMode == 1) {
            order = "CreateTime";
        } else if (orderByMode == 2){
            order = "Score";
        }

        String sex = null;
        if (sexSelected){
            if (sexBtn.getText().toString().equals("女")){
                sex = "female";
            }else{
                sex = "male";
            }
        }
        String address = null;
        if (addressSelected){
            address = addressBtn.getText().toString().substring(0, addressBtn.getText().toString().length() - 1);
        }
        String type = null;
        if (typeSelected){
            type = typeBtn.getText().toString();
        }

        String style = null;
        if (styleSelected){
            style = styleBtn.getText().toString();
        }
        String key = null;
        if (!keywordEdit.getText().toString().trim().equals("")){
            key = keywordEdit.getText().toString().trim();
        }

        // users.size() takes the place of the 0 used by loadUsers, so with 20 users listed the
        // call passes 20 and 10.
        BusinessApi.getInstance().findModelWithSection(key, sex, address, order, type, style, null, null, null, null, users.size(), 10, new UserMoreCallback(this));
    }

    //加载通告
    final void loadJobs() {
        // Notice version of loadUsers. The order comes from workFilterMode, and there is no style
        // argument.
        AppState.getInstance().showOnUiThread(this);

        noticeJobs = new ArrayList<>();
        String order = null;
        // Modes 1 to 4 send "CreateTime", "StartTime", "JobMoney" or "Star"; for example, mode 3,
        // set by the remuneration button, sends "JobMoney". Mode 0 sends none.
        if (workFilterMode == 0){
            order = null;
        } else if (workFilterMode == 1) {
            order = "CreateTime";
        } else if (workFilterMode == 2){
            order = "StartTime";
        }else if (workFilterMode == 3){
            order = "JobMoney";
        }else if (workFilterMode == 4){
            order = "Star";
        }

        String sex = null;
        if (sexSelected){
            if (sexBtn.getText().toString().equals("女")){
                sex = "female";
            }else{
                sex = "male";
            }
        }
        String address = null;
        if (addressSelected){
            address = addressBtn.getText().toString().substring(0, addressBtn.getText().toString().length() - 1);
        }
        String type = null;
        if (typeSelected){
            // The type argument is defaultType, not the button label.
            type = defaultType;
        }

        String key = null;
        if (!keywordEdit.getText().toString().trim().equals("")){
            key = keywordEdit.getText().toString().trim();
        }
        // selectedType goes right after type whether or not typeSelected is set, then order, two
        // nulls, 0 and 10; JobLoadCallback gets the result.
        BusinessApi.getInstance().findNotice(key, sex, address, type, selectedType, order, null, null, 0, 10, new JobLoadCallback(this));
    }

    //刷新通告
    final void refreshJobs() {
        // Same arguments as loadJobs, but the result goes to JobRefreshCallback; initViews uses
        // this method for the first notice request.
        AppState.getInstance().showOnUiThread(this);

        noticeJobs = new ArrayList<>();
        String order = null;
        if (workFilterMode == 0){
            order = null;
        } else if (workFilterMode == 1) {
            order = "CreateTime";
        } else if (workFilterMode == 2){
            order = "StartTime";
        }else if (workFilterMode == 3){
            order = "JobMoney";
        }else if (workFilterMode == 4){
            order = "Star";
        }

        String sex = null;
        if (sexSelected){
            if (sexBtn.getText().toString().equals("女")){
                sex = "female";
            }else{
                sex = "male";
            }
        }
        String address = null;
        if (addressSelected){
            address = addressBtn.getText().toString().substring(0, addressBtn.getText().toString().length() - 1);
        }
        String type = null;
        if (typeSelected){
            type = defaultType;
        }

        String key = null;
        if (!keywordEdit.getText().toString().trim().equals("")){
            key = keywordEdit.getText().toString().trim();
        }

        BusinessApi.getInstance().findNotice(key, sex, address, type, selectedType, order, null, null, 0, 10, new JobRefreshCallback(this));
    }

    //加载更多通告
    final void loadMoreJobs() {
        // Skips the showOnUiThread call that loadJobs and refreshJobs make.
        noticeJobs = new ArrayList<>();
        String order = null;
        if (workFilterMode == 0){
            order = null;
        } else if (workFilterMode == 1) {
            order = "CreateTime";
        } else if (workFilterMode == 2){
            order = "StartTime";
        }else if (workFilterMode == 3){
            order = "JobMoney";
        }else if (workFilterMode == 4){
            order = "Star";
        }

        String sex = null;
        if (sexSelected){
            if (sexBtn.getText().toString().equals("女")){
                sex = "female";
            }else{
                sex = "male";
            }
        }
        String address = null;
        if (addressSelected){
            address = addressBtn.getText().toString().substring(0, addressBtn.getText().toString().length() - 1);
        }
        String type = null;
        if (typeSelected){
            type = defaultType;
        }

        String key = null;
        if (!keywordEdit.getText().toString().trim().equals("")){
            key = keywordEdit.getText().toString().trim();
        }
        // notices.size() takes the place of the 0 used by loadJobs, so with 10 notices listed the
        // call passes 10 and 10.
        BusinessApi.getInstance().findNotice(key, sex, address, type, selectedType, order, null, null, notices.size(),  10, new JobMoreCallback(this));
    }
}
