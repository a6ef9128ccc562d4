/*
 * Shows the people who signed up for one notice and the people already employed for it, on two
 * tabs. onCreate reads the notice id and a "flag" extra, builds the views and their list adapters,
 * loads the notice, and registers three event-bus listeners that onDestroy unregisters. loadNotice
 * either reuses the notice cached in AppState, handing it to noticeHandler as a message, or asks
 * BusinessApi for the details with a callback. A search dialog filters the current tab's users by
 * nickname or memo into the search adapters. Other buttons switch between the default and
 * certified sort lists, lock or unlock signup, open the group chat, or dial the agent.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.output.VUser_Model;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.ApplicantAdapter;
import me.syrabex.view.adapter.LabelAdapter;
import me.syrabex.view.adapter.UserListAdapter;
import me.syrabex.widget.SearchDialog2;
import me.syrabex.widget.SegmentButton;

/***
 * 报名人员列表查看
 */
@SuppressLint("HandlerLeak")
public class SelectMDActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Tab control for signup and employed; its checked-change events go to SegmentSwitchListener2.
     */
    SegmentButton segmentButton;// 报名，录用
	/**
	 * 按钮
	 */
    TextView backButton;// 返回按钮
    ImageView groupButton;// 进入群组
    LinearLayout strutsLayout;
    RelativeLayout signupLayout;
    LinearLayout bottomButtonLayout;
    TextView selectMdButton;
    TextView contactAgentButton;
    
    /**
     * Read from the "noticeId" extra, which defaults to 0 when missing; loadNotice compares it
     * with the id of the notice cached in AppState.
     */
    long noticeId;
    List<NoticeJob> noticeJobs = new ArrayList<NoticeJob>();
    List<VUser_Model> allModels = new ArrayList<VUser_Model>();
    List<VUser_Model> cachedModels = new ArrayList<VUser_Model>();
    List<VUser_Model> pendingModels = new ArrayList<VUser_Model>();
    List<VUser_Model> spareModels = new ArrayList<VUser_Model>();
    /**
     * Passed to certifiedApplicantAdapter in initViews and shown in certifiedListView when
     * certified sorting is on.
     */
    List<VUser_Model> certifiedUsers = new ArrayList<VUser_Model>();// 认证排序
    /**
     * Passed to applicantAdapter; on the signup tab filterSearch searches this list.
     */
    List<VUser_Model> applicants = new ArrayList<VUser_Model>();// 无金标排序
    /**
	 * 录用人员
	 */
    List<VUser_Model> employedUsers = new ArrayList<VUser_Model>();
    
    /**
     * Scratch list that filterSearch clears at the start of each run; it collects the matches
     * before they are copied into the search adapter.
     */
    List<VUser_Model> filteredUsers = new ArrayList<VUser_Model>();
    /**
     * Given to whichever search adapter the dialog creates (applicant or employed), so both search
     * views share this list.
     */
    List<VUser_Model> searchResults = new ArrayList<VUser_Model>();
    List<VUser_Model> extraModels = new ArrayList<VUser_Model>();
    List<VUser_Model> invitedUsers = new ArrayList<VUser_Model>();// 被邀请人
    List<VUser_Model> likedUsers = new ArrayList<VUser_Model>();// 点赞
    List<VUser_Model> complainUsers = new ArrayList<VUser_Model>();// 投诉
    /**
     * "1" means the screen opens on the employed list; getStringExtra can return null, which is
     * why initViews null-checks it.
     */
    String flag = "";
    ListView applicantListView;// 无金标排序
    ListView certifiedListView;// 认证排序
    ListView employedListView;// 已录用
    /**
     * These adapters are static, so they are held at class level rather than per activity
     * instance; searchApplicantAdapter is rebuilt each time the search dialog opens on tab 0.
     */
    static ApplicantAdapter applicantAdapter, searchApplicantAdapter;// 申请人员
    ApplicantAdapter certifiedApplicantAdapter;// 申请人员
    UserListAdapter employedAdapter;
    static UserListAdapter searchEmployedAdapter;
    static LinearLayout listLayout;
    TextView signupCountText;// 报名人数
    TextView certifiedSortButton;// 认证排序
    TextView signupToggleButton;// 截止/开启报名
    TextView lineOne, lineTwo;// 线条
    /**
     * Both animations are loaded in initViews.
     */
    static Animation bottomOutAnim, bottomInAnim;
    LinearLayout searchView;// 查询 ,条标需要隐藏和显示时用
    Notice notice;// 当前通告
    /**
     * Underline drawables; onCreate gives each bounds 1000 px wide and 2 × density px high, e.g. 6
     * px at density 3.
     */
    Drawable redLine, transLine;// 线
    String filterContent;// 筛选内容
    /**
	 * 标签
	 */
    EditText keywordEdit;// 搜索输入框
    TextView cancelButton;// 取消按钮
    LinearLayout searchResultLayout;// 搜索结果
    TextView noResultView;// 无结果显示
    ListView resultListView;// 结果列表
    TextView labelTitle;// 标签标题
    GridView labelGridView;// 标签
    LabelAdapter labelAdapter;// 标签适配
    List<String> labels;// 标签集合
    
    /**
     * 处理Notice的Handle
     */
    Handler noticeHandler = new SelectMDMessageHandler(this);
    
    /**
	 * 延时任务
	 */
    Handler delayHandler = new Handler();
    
    /**
     * Ids returned by EventBus.register; each stays -1 if its registration threw, and onDestroy
     * passes them to unregister either way.
     */
    int selectHandlerId = -1, selectBmHandlerId = -1, selectLabelHandlerId = -1;
    /**
     * defaultSort true means applicantListView is shown; false means certifiedListView is shown.
     * The btn_rzpx click flips it.
     */
    boolean defaultSort = true, signupFlag = true;// 认证，报名
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_md);
        Intent intent = getIntent();
        noticeId = intent.getLongExtra("noticeId", 0);
        flag = intent.getStringExtra("flag");// 1--录用跳过来的，查看已录用的人员
        Resources re = getResources();
        redLine = re.getDrawable(R.drawable.red_line);
        // Height is 2 × dm.density, truncated to int; the width of 1000 is a fixed pixel value.
        redLine.setBounds(0, 0, 1000, (int) (2f * dm.density));
        transLine = re.getDrawable(R.drawable.trans_line);
        transLine.setBounds(0, 0, 1000, (int) (2f * dm.density));
        
        // Views and adapters are built before loadNotice, so they exist when the cached-notice
        // message or the detail callback is handled.
        initViews();
        
        loadNotice();// 加载通告
        
        // 报名
        try {
            // Each registration has its own try block, so a RemoteException from one does not stop
            // the other two from registering.
            selectHandlerId = me.syrabex.event.EventBus.getInstance().register(
                    "com.model.notice.select", new NoticeSelectEventListener(this));
        } catch (RemoteException e1) {
            selectHandlerId = -1;
            e1.printStackTrace();
        }
        // 被邀请人
        try {
            selectBmHandlerId = me.syrabex.event.EventBus.getInstance().register(
                    "com.model.notice.select_bm", new NoticeBmSelectEventListener(this));
        } catch (RemoteException e1) {
            selectBmHandlerId = -1;
            e1.printStackTrace();
        }
        // 已录用
        try {
            selectLabelHandlerId = me.syrabex.event.EventBus.getInstance().register(
                    "com.model.notice.selectlable", new NoticeLabelEventListener(this));
        } catch (RemoteException e1) {
            selectLabelHandlerId = -1;
            e1.printStackTrace();
        }
    }
    
    @Override
    protected void onDestroy() {
        try {
            // All three unregister calls share one try block, so a RemoteException from an earlier
            // call skips the later ones.
            me.syrabex.event.EventBus.getInstance().unregister(
                    "com.model.notice.select", selectHandlerId);
            me.syrabex.event.EventBus.getInstance().unregister(
                    "com.model.notice.selectlable", selectLabelHandlerId);
            me.syrabex.event.EventBus.getInstance().unregister(
                    "com.model.notice.select_bm", selectBmHandlerId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The base class is destroyed only after the listeners are removed.
        super.onDestroy();
    }
    
    /**
	 * get notice.
	 */
    public void loadNotice() {
        // A cached notice is reused only when its NoticeID equals this screen's noticeId; any
        // other cached notice causes a fresh load.
        if (me.syrabex.api.AppState.getInstance().currentNotice != null
                && me.syrabex.api.AppState.getInstance().currentNotice.NoticeID == noticeId) {// 如果详情页已经进入，直接加载数据
            notice = me.syrabex.api.AppState.getInstance().currentNotice;
            
            // The "code" extra (default 0) is forwarded unchanged as arg1 for the handler.
            int code = getIntent().getIntExtra("code", 0);
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = code;
            noticeHandler.sendMessage(msg);
            
        } else {// 否则按照id去本地或者服务器加载数据
            // Fetches by id; GetNoticeDetailCallback receives the result.
            me.syrabex.api.BusinessApi.getInstance().getNoticeDetail(noticeId,
                    new GetNoticeDetailCallback(this));
        }
    }
    
    /**
	 * 按钮对应状态
	 */
    final void refreshSignupButton() {
        // The label names the action a click will take. In the employ state it shows gray "截止报名"
        // (close signup) with jzbm_icon; in the lock state it shows pink "开启报名" (open signup) with
        // jzbm_icon_hs. Any other state, or a null notice, leaves the button unchanged.
        if (notice != null && notice.State != null) {
            if (notice.State.equals(CommonDef.NoticeState.employ)) {// 截止报名
                Drawable drawable = getResources().getDrawable(
                        R.drawable.jzbm_icon);
                signupToggleButton.setText("截止报名");
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; with no bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                signupToggleButton.setCompoundDrawables(drawable, null, null, null);
                signupToggleButton.setTextColor(Color.parseColor("#878787"));
                
            } else if (notice.State.equals(CommonDef.NoticeState.lock)) {// 开启
                signupToggleButton.setTextColor(Color.parseColor("#ff488b"));
                signupToggleButton.setText("开启报名");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.jzbm_icon_hs);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                signupToggleButton.setCompoundDrawables(drawable, null, null, null);
                
            }
        }
    }
    
    /**
	 * init views.
	 */
    private void initViews() {
        segmentButton = (SegmentButton) findViewById(R.id.segment_button);
        backButton = (TextView) findViewById(R.id.btn_back);
        groupButton = (ImageView) findViewById(R.id.btn_group);
        strutsLayout = (LinearLayout) findViewById(R.id.struts_lly);
        signupLayout = (RelativeLayout) findViewById(R.id.rlly_bm);
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 获得分辨率
        
        /**
         * 报名(无金标排序)
         */
        applicantListView = (ListView) findViewById(R.id.lst_view);
        // Each of the three list views gets its own adapter over its own list, so the two sort
        // orders and the employed list never share rows.
        applicantAdapter = new ApplicantAdapter(applicants, this);
        applicantListView.setAdapter(applicantAdapter);
        /**
         * 报名(认证排序)
         */
        certifiedListView = (ListView) findViewById(R.id.lst_view_rzpx);
        certifiedApplicantAdapter = new ApplicantAdapter(certifiedUsers, this);
        certifiedListView.setAdapter(certifiedApplicantAdapter);
        /**
         * 录用
         */
        employedListView = (ListView) findViewById(R.id.lst_viewpy);
        employedAdapter = new UserListAdapter(employedUsers, this);
        employedListView.setAdapter(employedAdapter);
        // Opened with flag "1": hide the signup area and show the employed list straight away.
        if (flag != null && flag.equals("1")) {// 录用
            signupLayout.setVisibility(View.GONE);
            employedListView.setVisibility(View.VISIBLE);
        }
        
        bottomButtonLayout = (LinearLayout) findViewById(R.id.lly_view_bn_bm);
        selectMdButton = (TextView) findViewById(R.id.btn_toSelectMd);
        contactAgentButton = (TextView) findViewById(R.id.btn_lxjjr);
        signupCountText = (TextView) findViewById(R.id.txt_bmCount);
        certifiedSortButton = (TextView) findViewById(R.id.btn_rzpx);
        signupToggleButton = (TextView) findViewById(R.id.btn_jzbm);
        lineOne = (TextView) findViewById(R.id.line_one);
        lineTwo = (TextView) findViewById(R.id.line_two);
        listLayout = (LinearLayout) findViewById(R.id.lly_lst_view);
        searchView = (LinearLayout) findViewById(R.id.search_view);
        bottomOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.detail_bottom_out);
        
        bottomInAnim = AnimationUtils.loadAnimation(mContext, R.anim.detail_bottom_in);
        
        // 报名，录用标签
        segmentButton.setOnCheckedChangeListener(new SegmentSwitchListener2(this));
        
        bindClickListeners();
        
        // 录用点击事件
        employedListView.setOnItemClickListener(new AcceptedUserItemClickListener(this));
        
        // 报名点击事件
        applicantListView.setOnItemClickListener(new SignedUserItemClickListener(this));
        
        // 认证排序点击事件
        certifiedListView.setOnItemClickListener(new CandidateUserItemClickListener(this));
        
    }
    
    /**
	 * 按钮切换
	 * 
	 * @param i
	 */
    void switchTab(int i) {
        // i is 0 for signup and 1 for employed; any other value changes nothing. pageIndex set
        // here tells the search dialog and filterSearch which tab's users to use.
        if (i == 0) {
            signupToggleButton.setVisibility(View.VISIBLE);
            lineTwo.setVisibility(View.VISIBLE);
            certifiedSortButton.setVisibility(View.VISIBLE);
            lineOne.setVisibility(View.VISIBLE);
            pageIndex = 0;
            signupLayout.setVisibility(View.VISIBLE);
            employedListView.setVisibility(View.GONE);
            if (applicantAdapter != null) {
                // notice is dereferenced here, so tab 0 needs a loaded notice. For example,
                // NeedNum 5 with EmployNum 5 shows the "full, signup closed" text and hides the
                // toggle; EmployNum 3 shows e.g. "当前有8人报名" with the toggle visible.
                if (notice.EmployNum == notice.NeedNum) {
                    signupCountText.setText("  您的聘用人数已满，已截止报名");
                    signupToggleButton.setVisibility(View.GONE);
                    lineTwo.setVisibility(View.GONE);
                } else {
                    signupCountText.setText("  当前有" + applicantAdapter.getUsers().size() + "人报名");
                    signupToggleButton.setVisibility(View.VISIBLE);
                    lineTwo.setVisibility(View.VISIBLE);
                }
                // With no applicants, the status bar, search entry and count text are all hidden.
                if (applicantAdapter.getUsers().size() > 0) {
                    strutsLayout.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.VISIBLE);
                    signupCountText.setVisibility(View.VISIBLE);
                } else {
                    strutsLayout.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);
                    signupCountText.setVisibility(View.GONE);
                }
                
            } else {
                searchView.setVisibility(View.GONE);
            }
        } else if (i == 1) {
            signupToggleButton.setVisibility(View.GONE);
            lineTwo.setVisibility(View.GONE);
            certifiedSortButton.setVisibility(View.GONE);
            lineOne.setVisibility(View.GONE);
            pageIndex = 1;
            signupLayout.setVisibility(View.GONE);
            employedListView.setVisibility(View.VISIBLE);
            
            // On the employed tab the status bar stays visible even when empty; only the search
            // entry and count text are hidden when no one is employed.
            if (employedAdapter != null) {
                strutsLayout.setVisibility(View.VISIBLE);
                signupCountText.setText("  当前已聘用" + employedAdapter.getUsers().size() + "人");
                if (employedAdapter.getUsers().size() > 0) {
                    searchView.setVisibility(View.VISIBLE);
                    signupCountText.setVisibility(View.VISIBLE);
                    
                } else {
                    searchView.setVisibility(View.GONE);
                    signupCountText.setVisibility(View.GONE);
                }
            } else {
                searchView.setVisibility(View.GONE);
                signupCountText.setVisibility(View.GONE);
            }
        }
    }
    
    /**
	 * 注册事件
	 */
    private void bindClickListeners() {
        // All of these views send their clicks to onClick below; the list items and the tab
        // control use their own listeners.
        backButton.setOnClickListener(this);
        groupButton.setOnClickListener(this);
        selectMdButton.setOnClickListener(this);
        contactAgentButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
        
        certifiedSortButton.setOnClickListener(this);
        signupToggleButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            /**
			 * 直接选满，弹出提示框
			 */
            case R.id.btn_toSelectMd:
                // Clears the shared selection cache before opening the notice result screen.
                me.syrabex.api.AppState.getInstance().selectCache = null;
                me.syrabex.api.BusinessApi.getInstance().openNoticeDetailResult(noticeId, this);
                break;
            /**
			 * 边打字边搜索
			 */
            case R.id.search_view:// 打开搜索窗口
                try {
                    // The search entry is hidden while the dialog is open; it is hidden before the
                    // try body runs, so an exception later in this case leaves it hidden.
                    searchView.setVisibility(View.GONE);
                    Dialog cdialog = new SearchDialog2(this,
                            R.style.MyDialog);
                    cdialog.show();
                    cdialog.setCanceledOnTouchOutside(true);
                    keywordEdit = (EditText) cdialog.findViewById(R.id.edit_keyword);
                    cancelButton = (TextView) cdialog.findViewById(R.id.btn_cancle);
                    searchResultLayout = (LinearLayout) cdialog
                            .findViewById(R.id.search_result);
                    noResultView = (TextView) cdialog.findViewById(R.id.noresult_view);
                    resultListView = (ListView) cdialog.findViewById(R.id.result_lstView);
                    labelTitle = (TextView) cdialog.findViewById(R.id.txt_lable);
                    labelGridView = (GridView) cdialog.findViewById(R.id.lable_gridView);
                    labelGridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));// 去掉item间的花黄色
                    // 获得通用筛选标签集合
                    if (me.syrabex.api.AppState.getInstance().citysConfig != null
                            && me.syrabex.api.AppState.getInstance().citysConfig.memotypes != null) {
                        if (me.syrabex.api.AppState.getInstance().citysConfig.memotypes.size() > 0) {
                            labels = me.syrabex.api.AppState.getInstance().citysConfig.memotypes;
                            // 获得该通告已有的筛选标签集合
                            if (pageIndex == 0) {// 报名
                                for (VUser_Model user : applicantAdapter.getUsers()) {
                                    if (user.BMemo != null
                                            && !user.BMemo.equals("")) {
                                        // Memos are split on single spaces; "tall  model" (two
                                        // spaces) gives "tall", "" and "model", so an empty tag
                                        // can be added.
                                        String[] s = user.BMemo.split(" ");
                                        for (int k = 0; k < s.length; k++) {
                                            addMemoTag(s[k]);
                                        }
                                    }
                                }
                            } else {// 录用
                                for (VUser_Model user : employedAdapter.getUsers()) {
                                    if (user.BMemo != null
                                            && !user.BMemo.equals("")) {
                                        String[] s = user.BMemo.split(" ");
                                        for (int k = 0; k < s.length; k++) {
                                            addMemoTag(s[k]);
                                        }
                                    }
                                }
                            }
                            // The label grid is rebuilt each time the dialog opens, from the
                            // merged tag list.
                            labelAdapter = new LabelAdapter(labels, this, labelGridView);
                            labelGridView.setAdapter(labelAdapter);
                            
                            // 如果已经有标签了，则显示我所有的备注标签
                            labelTitle.setText("我已备注的标签");
                            labelGridView.setVisibility(View.VISIBLE);
                        } else {
                            // Reached only when memotypes exists but is empty; memo tags from
                            // users are not merged in this case.
                            labelTitle.setText("您尚未设置过标签");
                            labelGridView.setVisibility(View.GONE);
                        }
                    }
                    labelGridView.setOnItemClickListener(new SelectMDSuggestItemClickListener(this));
                    // The search adapter type follows the current tab, and both wrap
                    // searchResults; filterSearch uses the same pageIndex test to pick which one
                    // to fill.
                    if (pageIndex == 0) {// 报名tab
                        keywordEdit.setHint("搜索报名");
                        searchApplicantAdapter = new ApplicantAdapter(searchResults, this);
                        resultListView.setAdapter(searchApplicantAdapter);
                    } else {// 录用
                        keywordEdit.setHint("搜索聘用");
                        searchEmployedAdapter = new UserListAdapter(searchResults, this);
                        resultListView.setAdapter(searchEmployedAdapter);
                    }
                    ImageView btn_delt = (ImageView) cdialog
                            .findViewById(R.id.img_del);
                    // 删除按钮
                    btn_delt.setOnClickListener(new ClearSearchClickListener(this));
                    // 注册文本点击事件
                    resultListView.setOnItemClickListener(new SelectMDUserItemClickListener(this));
                    cdialog.setOnCancelListener(new SelectMDCancelListener(this));
                    cancelButton.setOnClickListener(new DialogConfirmClickListener(this, cdialog));
                    // 弹出输入法
                    delayHandler.postDelayed(new ShowSearchInputRunnable(this), 300);
                    keywordEdit.addTextChangedListener(new SearchTextWatcher(this,
                            btn_delt));
                    keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            /**
			 * 群聊天
			 */
            case R.id.btn_group:
                try {
                    // Group chat opens only while connected; the notice id is used as the group id
                    // and its title as the group name. Otherwise a toast is shown and the click
                    // ends.
                    if (me.syrabex.api.AppState.getInstance().serverConnected) {
                        String userid = notice.NoticeID.toString();
                        String name = notice.Title;
                        RongIM.getInstance().startGroupChat(mContext, userid,
                                name);
                    } else {
                        AppUtils.showToastWithDefault("", "服务器连接失败！");
                        return;
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
            /**
			 * 认证排序
			 */
            case R.id.btn_rzpx:
                // Each press flips between the certified list, with pink text and the rz_icon, and
                // the default list, with gray text and the rz_icon_hs.
                if (defaultSort) {
                    defaultSort = false;
                    certifiedSortButton.setTextColor(Color.parseColor("#ff488b"));
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.rz_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    certifiedSortButton.setCompoundDrawables(drawable, null, null, null);
                    applicantListView.setVisibility(View.GONE);
                    certifiedListView.setVisibility(View.VISIBLE);
                } else {
                    defaultSort = true;
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.rz_icon_hs);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    certifiedSortButton.setCompoundDrawables(drawable, null, null, null);
                    certifiedSortButton.setTextColor(Color.parseColor("#878787"));
                    applicantListView.setVisibility(View.VISIBLE);
                    certifiedListView.setVisibility(View.INVISIBLE);
                }
                
                break;
            /**
			 * 截止/开启报名
			 */
            case R.id.btn_jzbm:
                // Nothing happens until the notice and its state are known.
                if (notice == null || notice.State == null) {
                    break;
                }
                // employ state → lockNotice, lock state → unlockNotice; the callbacks receive the
                // result. Other states do nothing.
                if (notice.State.equals(CommonDef.NoticeState.employ)) {
                    BusinessApi.getInstance().lockNotice(
                            notice.NoticeID,
                            new LockNoticeTaskCallback(this));
                } else if (notice.State.equals(CommonDef.NoticeState.lock)) {
                    BusinessApi.getInstance().unlockNotice(
                            notice.NoticeID,
                            new UnlockNoticeTaskCallback(this));
                }
                break;
            /**
			 * 联系经纪人
			 */
            case R.id.btn_lxjjr:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; nothing happens when no official phone is configured.
                if (me.syrabex.api.AppState.getInstance().citysConfig != null
                        && me.syrabex.api.AppState.getInstance().citysConfig.officalPhone != null) {
                    String num = "tel:"
                            + me.syrabex.api.AppState.getInstance().citysConfig.officalPhone;
                    Uri uri = Uri.parse(num);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }
    
    /**
	 * 增加一个备注标签
	 * 
	 * @param s
	 */
    private void addMemoTag(String s) {
        // Appends s only if no existing tag equals it, using a linear scan per call. For example,
        // with labels ["A","B"], "B" leaves the list unchanged and "C" makes it ["A","B","C"]. A
        // null or empty labels list is left untouched.
        if (labels != null && labels.size() > 0) {
            boolean found = false;
            for (String tag : labels) {
                if (tag.equals(s)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                labels.add(s);
        } else {
            return;
        }
    }
    
    /**
	 * 筛选
	 */
    final void filterSearch() {
        // 从原列表中过滤出所有满足条件的对象
        filteredUsers.clear();
        // The keyword is trimmed, and matching is a case-sensitive substring test on NickName or
        // BMemo. An empty keyword matches every user, because contains("") is true. NickName is
        // dereferenced without a check, so it must be non-null.
        if (pageIndex == 0) {// 报名
            if (searchApplicantAdapter != null) {
                // The adapter's list is cleared first so results from the previous keystroke do
                // not pile up.
                searchApplicantAdapter.getUsers().clear();
                for (VUser_Model user : applicants) {
                    if (user.NickName.contains(keywordEdit.getText().toString().trim())
                            || (user.BMemo != null && user.BMemo.contains(keywordEdit.getText().toString().trim()))) {
                        filteredUsers.add(user);
                    }
                }
                // When there are matches, the tag suggestions are hidden and the keyword is passed
                // to the adapter for highlighting. With no matches only the result list and the
                // no-result view swap, and the tag views keep their current visibility.
                if (filteredUsers.size() > 0) {// 有结果
                    resultListView.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.GONE);
                    labelTitle.setVisibility(View.GONE);
                    labelGridView.setVisibility(View.GONE);
                    searchApplicantAdapter.getUsers().addAll(filteredUsers);
                    searchApplicantAdapter.setKeyword(keywordEdit.getText().toString().trim());// 高亮关键字
                    searchApplicantAdapter.setNotice(notice);
                    searchApplicantAdapter.notifyDataSetChanged();
                } else {
                    resultListView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                }
            } else {
                // No search adapter exists for this tab yet (the dialog has not been opened on
                // it), so only filteredUsers has changed.
                return;
            }
        } else {// 录用
            // The employed tab applies the same matching to employedUsers and fills
            // searchEmployedAdapter.
            if (searchEmployedAdapter != null) {
                searchEmployedAdapter.getUsers().clear();
                for (VUser_Model user : employedUsers) {
                    if (user.NickName.contains(keywordEdit.getText().toString().trim())
                            || (user.BMemo != null && user.BMemo.contains(keywordEdit.getText().toString().trim()))) {
                        filteredUsers.add(user);
                    }
                }
                if (filteredUsers.size() > 0) {// 有结果
                    resultListView.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.GONE);
                    labelTitle.setVisibility(View.GONE);
                    labelGridView.setVisibility(View.GONE);
                    searchEmployedAdapter.getUsers().addAll(filteredUsers);
                    searchEmployedAdapter.setKeyword(keywordEdit.getText().toString().trim());// 高亮关键字
                    searchEmployedAdapter.setNotice(notice);
                    searchEmployedAdapter.notifyDataSetChanged();
                } else {
                    resultListView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                }
            } else {
                return;
            }
            
        }
        
    }
}
