/*
 * Shows the full detail of one notice and lets the viewer act on it. onCreate inflates the layout,
 * initViews binds the widgets and click handlers, and loadNotice either reuses the notice already
 * held in AppState (then signals the handler with message 1) or asks BusinessApi for it with a
 * callback that receives this activity. populateViews copies the notice into the views, and most
 * of what it shows depends on whether the signed-in user published the notice (UserRef equals
 * UserID) and on that user's Role. The menu, cancel and report flows open dialogs whose buttons
 * delegate to listener classes that are handed this activity. The static helpers formatTimeNodes
 * and formatDate turn millisecond timestamps into Chinese date text for the work-time and
 * publish-time rows.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.BaseActivity;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.ConfirmDialog;

/**
 * 通告详情页
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class BNAnnouncementDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView backButton;// 返回按钮
    TextView titleView;// 标题栏
    TextView typeView;// 工种类型
    TextView statusView;// 状态类型
    ImageView menuButton;// 通告菜单
    TextView auditionView;// 是否面试
    TextView addressView;// 地址
    TextView needPeopleView;// 需求人数
    TextView peopleCountView;// 报名人数
    TextView workTimeView;// 工作时间
    TextView contentView;// 具体要求

    ImageView avatarView;// 头像
    TextView nameView;//  姓名
    TextView sendTimeView;// 发布信息
    TextView identityView;// 身份信息
    TextView statusLabelView;

    TextView kbView;

    String shareText;
    // Holds the most recent ActionDialog opened by showMenuDialog or showReportMenu, so onClick
    // can dismiss it before the cancel warning appears; showCancelWarningDialog uses its own local
    // dialog and never replaces this one.
    Dialog dialog;
    // Null until loadNotice takes it from AppState or the detail callback supplies it;
    // populateViews and the click handlers dereference it, so they assume it has been set.
    Notice notice;
    // Read from the "noticeId" intent extra, which defaults to 0 when the extra is absent.
    long noticeId;
    TextView paymentView;// 结款方式

    ImageView verifyIconView;
    LinearLayout certBusinessLayout;

    TextView reportButton;
    TextView cancelButton;
    TextView unitPriceView;//人均薪金
    TextView unitPriceByDateView;//人均每日薪金
    TextView unitPriceByDateLine;
    TextView prepayView;//已支付定金
    TextView prepayLine;
    LinearLayout imageLayout;
    GridView photoGridView;// 图片列表布局
    PhotoAdapter photoAdapter;// 图片列表Adapter
    // The same list instance is passed to PhotoAdapter, so the grid shows exactly what
    // populateViews appends here.
    List<Notice.PhotoNode> photoNodes = new ArrayList<Notice.PhotoNode>();// 发布显示结果图铺的图片
    LinearLayout myPageLayout;
    // Parallel to notice.PhotoNodes: index i holds the full Url of photo i, while the grid cells
    // load SmallUrl; a tapped grid position therefore indexes straight into this array for the
    // pager.
    String[] imageUrls;//用于图片点击
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bn_announcement_detail);
        // Empties the shared photo list before any notice is loaded, because populateViews only
        // appends to it.
        photoNodes.clear();// 发布显示结果图铺的图片
        initViews();
        loadNotice();
    }

    // Created as a field initializer, so it exists before onCreate calls loadNotice, which may
    // post to it straight away.
    Handler handler = new AnnouncementDetailHandler(this);

    private void loadNotice() {
        // With no extra this is 0, so the cached path is taken only if AppState's current notice
        // also has ID 0; otherwise the server is queried with 0.
        noticeId = getIntent().getLongExtra("noticeId", 0);
        // The report button is bound here rather than in initViews, and this must happen before
        // populateViews runs, since that method sets the button's visibility.
        reportButton = (TextView) findViewById(R.id.btn_report);
        reportButton.setOnClickListener(new AnnouncementActionClickListener(this));
        // Reuses the notice held in AppState only when its NoticeID matches the requested ID,
        // which skips the network request; a stale notice with a different ID falls through to the
        // fetch.
        if (AppState.getInstance().currentNotice != null && AppState.getInstance().currentNotice.NoticeID == noticeId) {
            notice = AppState.getInstance().currentNotice;
            handler.sendEmptyMessage(1);
            return;
        }
        // The callback is given this activity, so the result can reach populateViews without a
        // static reference to the screen.
        BusinessApi.getInstance().getNoticeDetail(noticeId, new BNAnnouncementDetailCallback(this));

    }

    /**
     * 控件初始化
     */
    private void initViews() {
        backButton = (TextView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.txt_title);
        typeView = (TextView) findViewById(R.id.txt_type);
        statusView = (TextView) findViewById(R.id.txt_status);
        addressView = (TextView) findViewById(R.id.txt_address);
        statusLabelView = (TextView) findViewById(R.id.view_txt_status);
        myPageLayout = (LinearLayout) findViewById(R.id.lly_MyPage);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Guarded because the layout may not contain a scroll view; when it does, the page starts
        // at the top.
        if (scrollView != null)
            scrollView.scrollTo(0, 0);
        auditionView = (TextView) findViewById(R.id.txt_isAudition);
        needPeopleView = (TextView) findViewById(R.id.txt_needPeopleCount);
        peopleCountView = (TextView) findViewById(R.id.txt_PeopleCount);
        workTimeView = (TextView) findViewById(R.id.txt_workTime);
        contentView = (TextView) findViewById(R.id.txt_Content);
        paymentView = (TextView) findViewById(R.id.txt_endsection);// 结款方式
        menuButton = (ImageView) findViewById(R.id.btn_menu);
        cancelButton = (TextView) findViewById(R.id.btn_canel);

        avatarView = (ImageView) findViewById(R.id.img_bn_Photo);
        nameView = (TextView) findViewById(R.id.txt_bn_Name);
        sendTimeView = (TextView) findViewById(R.id.txt_sendTime);
        identityView = (TextView) findViewById(R.id.txt_bn_identity);
        verifyIconView = (ImageView) findViewById(R.id.verify_icon);
        certBusinessLayout = (LinearLayout) findViewById(R.id.lly_CertBusiness);
        unitPriceByDateView = (TextView) findViewById(R.id.txt_danjia_byDate);
        unitPriceByDateLine = (TextView) findViewById(R.id.txt_danjia_byDate_line);
        kbView = (TextView) findViewById(R.id.view_kb);
        prepayView = (TextView) findViewById(R.id.txt_showyfdj);
        prepayLine = (TextView) findViewById(R.id.txt_showyfdj_line);
        unitPriceView = (TextView) findViewById(R.id.txt_danjia);
        imageLayout =(LinearLayout)findViewById(R.id.lly_imageView);
        photoGridView = (GridView) findViewById(R.id.grid_View);
        // A transparent selector removes the default highlight drawn behind a tapped grid cell.
        photoGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoGridView.setOnItemClickListener(new BNAnnouncementItemClickListener(this));
        backButton.setOnClickListener(this);
        myPageLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }





    // Opens the full-screen pager on the tapped photo: urls goes in as "image_urls" and position
    // as "image_index", so the index must be valid for that array.
    final void openImagePager(int position,String [] urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
    /**
     * 页面数据填充
     */
    final void populateViews() {
        // 整理并显示九宫格图片列表
        try {
            // When PhotoNodes is null the photo block stays in its layout default state and
            // imageUrls stays null; an empty list builds a zero-length array and an empty grid but
            // leaves imageLayout hidden.
            if (notice.PhotoNodes != null) {
                if(notice.PhotoNodes.size()>0) imageLayout.setVisibility(View.VISIBLE);
                imageUrls = new String[notice.PhotoNodes.size()];
                for (int i = 0; i < notice.PhotoNodes.size(); i++) {
                    imageUrls[i] = notice.PhotoNodes.get(i).Url;
                }
                photoNodes.addAll(notice.PhotoNodes);
                photoAdapter = new PhotoAdapter(this, photoNodes);
                photoGridView.setAdapter(photoAdapter);

            }

            // =============================薪资计算
            NoticeJob tempJob = null;
            // Accumulates the requirement text: Sex "female", JobNumber 3 and Height_min 165 give
            // "女,3人,身高165cm以上"; an unknown Sex adds no prefix.
            String tempString = "";
            if (notice.Jobs != null && notice.Jobs.size() > 0) {
                tempJob = notice.Jobs.get(0);
            }
            if (tempJob != null) {
                // 性别
                if (tempJob.Sex != null) {
                    if (tempJob.Sex.equals("female")) {
                        tempString = "女,";
                    } else if (tempJob.Sex.equals("male")) {
                        tempString = "男,";
                    }
                }

                // 订金
                if (notice.FundsRatio != null && notice.FundsRatio > 0 || notice.OfflineRatio != null && notice.OfflineRatio > 0) {
                    prepayView.setVisibility(View.VISIBLE);
                    prepayLine.setVisibility(View.VISIBLE);

                    // The deposit amount is written only for the publisher and only when
                    // FundsRatio is set; everyone else sees the row with the text the layout
                    // already has.
                    if (AppState.getInstance().currentUser != null && AppState.getInstance().currentUser.UserID.longValue() == notice.UserRef.longValue() && notice.FundsRatio != null) {
                        // JobMoney 20000, JobNumber 3, FundsRatio 30 gives 20000 × 3 × 0.30 / 100
                        // = 180, which is formatted and shown as the deposit in 元.
                        prepayView.setText("已预付订金" + AppUtils.formatDecimal((tempJob.JobMoney * tempJob.JobNumber * (notice.FundsRatio / 100.00f) / 100.00f)) + "元");
                    }
                } else {
                    prepayView.setVisibility(View.GONE);
                    prepayLine.setVisibility(View.GONE);
                }

                // 人数
                if (tempJob.JobNumber != null) {
                    // 含身高
                    if (tempJob.Height_min != null && tempJob.Height_min > 0) {
                        tempString += tempJob.JobNumber + "人," + "身高" + tempJob.Height_min + "cm以上";
                    } else {
                        tempString += tempJob.JobNumber + "人";
                    }
                }
                needPeopleView.setText(tempString);// 设置需要人数
                if (notice.RequestNum != null) {
                    peopleCountView.setText(notice.RequestNum + "");// 设置报名人数
                }

                // The kbView row is hidden for the publisher and shown to every other viewer,
                // signed in or not.
                if (AppState.getInstance().currentUser != null && AppState.getInstance().currentUser.UserID.longValue() == notice.UserRef.longValue()) {
                    kbView.setVisibility(View.GONE);
                } else {
                    kbView.setVisibility(View.VISIBLE);
                }

                // 显示金额
                if (tempJob.JobMoney != null) {
                    if (AppState.getInstance().currentUser != null) {
                        // 撰写酬金(业主)
                        if (AppState.getInstance().currentUser.Role.equals("business") || AppState.getInstance().currentUser.Role.equals("fans")) {
                            if (AppState.getInstance().currentUser.UserID.longValue() == notice.UserRef.longValue()) {
                                // 显示支付明细
                                TextView tempTextView = (TextView) findViewById(R.id.txt_pay);
                                findViewById(R.id.ll_pay).setVisibility(View.VISIBLE);
                                findViewById(R.id.div_pay).setVisibility(View.VISIBLE);
                                // With a unit count, JobNumber 2, UnitNum 3, UnitPrice 5000 and
                                // UnitDes "元/人/天" render as "2人 x 3天 x 50元/人/天 = " followed by
                                // JobMoney × JobNumber / 100. The total comes from JobMoney, not
                                // from UnitPrice × UnitNum.
                                if (tempJob.UnitNum != null && tempJob.UnitNum != 0) {

                                    String unitString = "";
                                    // -------------------------------------------------------------------------------------
                                    // =============当为元/人/天时
                                    if (tempJob.UnitDes.equals("元/人/天")) {
                                        unitString = "天";
                                        // 显示人均薪金
                                        unitPriceByDateView.setVisibility(View.VISIBLE);
                                        unitPriceByDateLine.setVisibility(View.VISIBLE);
                                        unitPriceByDateView.setText(Html.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.UnitPrice / 100.00f) + "</big ><small  >元</small >"));
                                        // =============当为元/人/天时
                                    }

                                    // ============当为元/人/小时时
                                    if (tempJob.UnitDes.equals("元/人/小时") || tempJob.UnitDes.equals("元/人/时")) {
                                        unitString = "小时";
                                        // 显示人均薪金
                                        unitPriceByDateView.setVisibility(View.VISIBLE);
                                        unitPriceByDateLine.setVisibility(View.VISIBLE);
                                        unitPriceByDateView.setText(Html.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.UnitPrice / 100.00f) + "</big ><small  >元</small >"));
                                    }
                                    // ============当为元/人/小时时
                                    // -------------------------------------------------------------------------------------

                                    // 设置总金额
                                    tempTextView.setText(Html.fromHtml("<small  >" + tempJob.JobNumber + "人 " + " x " + tempJob.UnitNum + unitString + " x " + AppUtils.formatDecimal(tempJob.UnitPrice / 100.00f) + tempJob.UnitDes + " = </small ><big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.JobMoney * tempJob.JobNumber / 100.00f) + "元</big >"));
                                } else {
                                    // Without a unit count the line is simply people × per-person
                                    // money: JobNumber 4 and JobMoney 10000 read "4人 x 100元/人 =
                                    // 400元".
                                    tempTextView.setText(Html.fromHtml("<small  >" + tempJob.JobNumber + "人 " + " x " + AppUtils.formatDecimal(tempJob.JobMoney / 100.00f) + "元/人 = </small ><big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.JobMoney * tempJob.JobNumber / 100.00f) + "元</big >"));
                                }
                                // 显示人均薪金
                                unitPriceView.setText(Html.fromHtml("<big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.JobMoney / 100.00f) + "</big ><small  >元/人</small >"));
                            } else {
                                // A business or fans user viewing someone else's notice gets no
                                // salary module at all.
                                findViewById(R.id.ll_baochou_module).setVisibility(View.GONE);
                            }
                        } else {// 如果为艺人

                            // 显示人均薪金
                            if (notice.TimeNodes != null && notice.TimeNodes.size() > 0) {
                                unitPriceByDateView.setVisibility(View.VISIBLE);
                                unitPriceByDateLine.setVisibility(View.VISIBLE);
                                // The daily figure splits the per-person money evenly across the
                                // work sessions: JobMoney 30000 over 3 TimeNodes shows 100 per
                                // person per day.
                                unitPriceByDateView.setText(Html.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.JobMoney / 100.00f / notice.TimeNodes.size()) + "</big ><small  >元</small >"));
                            }
                            // 显示人均薪金
                            unitPriceView.setText(Html.fromHtml("<big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.JobMoney / 100.00f) + "</big ><small  >元/人</small >"));
                        }

                    } else {

                        // 显示人均薪金
                        if (notice.TimeNodes != null && notice.TimeNodes.size() > 0) {
                            unitPriceByDateView.setVisibility(View.VISIBLE);
                            unitPriceByDateLine.setVisibility(View.VISIBLE);
                            unitPriceByDateView.setText(Html.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.JobMoney / 100.00f / notice.TimeNodes.size()) + "</big ><small  >元</small >"));
                        }
                        // 显示人均薪金
                        unitPriceView.setText(Html.fromHtml("<big  style='font-size:20px'>" + AppUtils.formatDecimal(tempJob.JobMoney / 100.00f) + "</big ><small  >元/人</small >"));
                    }

                }

            }
            titleView.setText(notice.Title);
            // SubType is appended after a dash only when non-null; a null Type still concatenates
            // as text.
            typeView.setText(notice.Type + (notice.SubType != null ? "-" + notice.SubType : ""));
            if (notice.City != null) {
                String cityStr = notice.City;
                String townStr = notice.Town;
                // A null or empty Address shows only the city; nothing is written to the address
                // view when City is null.
                if (null == notice.Address || (notice.Address != null && notice.Address.equals("")))
                    addressView.setText(cityStr);
                else
                    addressView.setText(cityStr + "-" + notice.Address);
            }
            // Both branches hide the report button, so it stays hidden for every viewer; reporting
            // is reached through the menu dialog instead.
            if (AppState.getInstance().currentUser != null && notice.UserRef.longValue() != AppState.getInstance().currentUser.UserID.longValue()) {
                reportButton.setVisibility(View.GONE);
            } else {
                reportButton.setVisibility(View.GONE);
            }
            // 设置通告状态
            if (CommonDef.NoticeState.prepare.equals(notice.State)) {
                // 准备中 准备中显示撤消
                if (AppState.getInstance().currentUser != null && notice.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
                    cancelButton.setVisibility(View.VISIBLE);
                }
                statusView.setText("审核中");
            } else if (CommonDef.NoticeState.refuse.equals(notice.State)) {
                statusView.setText("审核被拒");
            } else if (CommonDef.NoticeState.employ.equals(notice.State)) {
                statusView.setText("招聘");
                menuButton.setVisibility(View.VISIBLE);
            } else if (CommonDef.NoticeState.lock.equals(notice.State)) {
                statusView.setText("锁定");
            } else if (CommonDef.NoticeState.working.equals(notice.State)) {
                statusView.setText("工作中");
            } else if (CommonDef.NoticeState.wait_pay.equals(notice.State)) {
                statusView.setText("工作完成待支付");
            } else if (CommonDef.NoticeState.pay_offline.equals(notice.State)) {
                statusView.setText("线下付");
            } else if (CommonDef.NoticeState.pay_later.equals(notice.State)) {
                statusView.setText("正在支付");
            } else if (CommonDef.NoticeState.finish.equals(notice.State)) {
                statusView.setText("完成 ");
            } else if (CommonDef.NoticeState.cancel.equals(notice.State)) {
                statusView.setText("已取消");
            }
            // 设置是否需要面试
            String isAudition = "";
            // A positive NeedInterval means an interview is required; the travel allowance is
            // added only when TrafficMoney is positive and is divided by 100 like the other
            // amounts before 元 is appended.
            if (notice.NeedInterval != null && notice.NeedInterval > 0) {
                // 是否有交通费
                if (notice.TrafficMoney != null && notice.TrafficMoney > 0)
                    isAudition = "需面试" + "," + "交通费" + notice.TrafficMoney / 100 + "元";
                else
                    isAudition = "需面试";
            } else
                isAudition = "无需面试";

            auditionView.setText(isAudition);
            contentView.setText(notice.Content);
            // With TimeNodes the merged session text from formatTimeNodes is shown in dark text;
            // otherwise the notice's start and end dates are joined with a dash and the text
            // colour is left unchanged.
            if (notice.TimeNodes != null) {
                workTimeView.setText(BNAnnouncementDetailActivity.formatTimeNodes(notice.TimeNodes));
                workTimeView.setTextColor(Color.parseColor("#222222"));

            } else
                workTimeView.setText(BNAnnouncementDetailActivity.formatDate(notice.StartTime) + " - "
                        + BNAnnouncementDetailActivity.formatDate(notice.EndTime));
            // 设置发布通告人信息的显示
            if (null != notice.user) {
                if (notice.user.NickName != null) {
                    nameView.setText(notice.user.NickName);
                }
            }

            sendTimeView.setText(BNAnnouncementDetailActivity.formatDate(notice.CreateTime) + "发布");
            if (null != notice.user) {
            identityView.setText(notice.user.UserLabel);

            // A Vip value of 0 hides the verified icon; any other value shows it.
            if ((notice.user.Vip) == 0) {
                verifyIconView.setVisibility(View.GONE);
            } else {
                verifyIconView.setVisibility(View.VISIBLE);
            }
            // The certified-business badge appears only for the _3succeed identity state.
            if (CommonDef.IdentityCertState._3succeed == notice.user.IdentityState) {
                certBusinessLayout.setVisibility(View.VISIBLE);
            } else {
                certBusinessLayout.setVisibility(View.GONE);
            }

            // The avatar falls back to the empty_photo_y drawable when the URL is empty or the
            // load fails, and loaded images are cached in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_photo_y).showImageOnFail(R.drawable.empty_photo_y).cacheInMemory(true).cacheOnDisc(true).build();
            ImageLoader.getInstance().displayImage(notice.user.HeadImgSquare, avatarView, options);
            }

            // A free-text PromisePay takes priority; otherwise only PromisePayDays values 0, 7, 14
            // and 30 map to a label, and any other value leaves the payment view unchanged.
            if (notice.PromisePay != null) {
                paymentView.setText("结款方式：" + notice.PromisePay);
            } else if (notice.PromisePayDays != null) {
                switch (notice.PromisePayDays) {
                    case 0:
                        paymentView.setText("当日结款");
                        break;
                    case 7:
                        paymentView.setText("一周内结款");
                        break;
                    case 14:
                        paymentView.setText("两周内结款");
                        break;
                    case 30:
                        paymentView.setText("一个月内结款");
                        break;

                }

            }

            // 非本人发布的通告且当前用户为商家时显示发通告按钮
            if (AppState.instance.currentUser != null && !notice.UserRef.equals(AppState.instance.currentUser.UserID) && AppState.getInstance().currentUser.Role.equals("business")) {
                View createAnnouncement = findViewById(R.id.btn_create_announcement);
                createAnnouncement.setVisibility(View.VISIBLE);
                createAnnouncement.setOnClickListener(this);
            }

        } catch (Exception e) {
            // Any exception thrown above is caught here and ends the fill, so views set before the
            // failure keep their new values and the rest keep their layout defaults.
            e.printStackTrace();
        }

    }

    // Groups sessions with the same clock times on neighbouring days into one line each. A node
    // joins the first existing group that holds any node whose start and end are both within one
    // day (86400000 ms) of its own and whose "HH:mm" start and end strings match; otherwise it
    // starts a new group. Because a node can match any member, a run of consecutive daily sessions
    // chains into a single group. Nodes are appended in input order, so the range endpoints come
    // from the first and last members as given. A null list throws; an empty list returns "".
    public static String formatTimeNodes(List<Notice.TimeNode> nodes) {
        List<List<Notice.TimeNode>> resultGroups = new ArrayList<List<Notice.TimeNode>>();
        for (Notice.TimeNode t1 : nodes) {
            boolean isMerge = false;
            for (List<Notice.TimeNode> timeGroup : resultGroups) {
                for (Notice.TimeNode t2 : timeGroup) {
                    if (t1.StartTime >= t2.StartTime - 86400000 && t1.StartTime <= t2.StartTime + 86400000 && t1.EndTime >= t2.EndTime - 86400000 && t1.EndTime <= t2.EndTime + 86400000

                    && parseTime("HH:mm", t1.StartTime).equals(parseTime("HH:mm", t2.StartTime)) && parseTime("HH:mm", t1.EndTime).equals(parseTime("HH:mm", t2.EndTime))) {
                        timeGroup.add(t1);
                        isMerge = true;
                        break;
                    }
                }
                if (isMerge)
                    break;
            }
            if (!isMerge) {
                List<Notice.TimeNode> timeGroup = new ArrayList<Notice.TimeNode>();
                timeGroup.add(t1);
                resultGroups.add(timeGroup);
            }
        }

        String resultString = "";
        for (List<Notice.TimeNode> timeGroup : resultGroups) {
            if (resultString.length() > 0) {
                resultString += "\n";
            }
            // A multi-node group prints the first start's "M月d日", a dash, and the last node's end
            // date, which is reduced to "d日" when the first and last starts fall in the same
            // month. The first start's "HH:mm" and the last end's "HH:mm" follow after a space.
            if (timeGroup.size() > 1) {
                if (parseTime("M", timeGroup.get(0).StartTime).equals(parseTime("M", timeGroup.get(timeGroup.size() - 1).StartTime)))
                    resultString += parseTime("M月d日", timeGroup.get(0).StartTime) + "-" + parseTime("d日", timeGroup.get(timeGroup.size() - 1).EndTime) + " " + parseTime("HH:mm", timeGroup.get(0).StartTime) + "-" + parseTime("HH:mm", timeGroup.get(timeGroup.size() - 1).EndTime);
                else
                    resultString += parseTime("M月d日", timeGroup.get(0).StartTime) + "-" + parseTime("M月d日", timeGroup.get(timeGroup.size() - 1).EndTime) + " " + parseTime("HH:mm", timeGroup.get(0).StartTime) + "-" + parseTime("HH:mm", timeGroup.get(timeGroup.size() - 1).EndTime);
            } else {
                // A single session prints its start date and its own start and end clock times.
                resultString += parseTime("M月d日", timeGroup.get(0).StartTime) + " " + parseTime("HH:mm", timeGroup.get(0).StartTime) + "-" + parseTime("HH:mm", timeGroup.get(0).EndTime);
            }
        }
        return resultString;
    }

    /**
     * 将时间戳格式化为日期
     *
     * @return String
     */
    public static String formatDate(Long createTime) {
        // Returns "" for null; otherwise the millisecond timestamp is formatted as year, month and
        // day in the device's default time zone, with a new formatter built on every call.
        String date = "";
        if (null != createTime && !createTime.toString().equals("")) {
            Date Dcreate = new Date(createTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
            date = format.format(Dcreate);
        }
        return date;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:// 返回按钮
                finish();
                break;

            case R.id.btn_menu:
                // 菜单按钮
                showMenuDialog();
                break;
            case R.id.btn_canel:// 取消按钮
                // If anyone has already been employed, cancelling is not done directly: any open
                // menu dialog is dismissed and a warning pointing to customer service appears.
                // Otherwise the cancel request is sent at once.
                if (notice.EmployNum > 0) {
                    if (dialog != null)
                        dialog.dismiss();
                    showCancelWarningDialog();
                } else {
                    cancelNotice();
                }
                break;
            case R.id.lly_MyPage:// 头像 或 名字
                // Opens the publisher's business page, which needs notice.user to be loaded.
                BusinessApi.getInstance().openBusinessDetail(notice.user.UserID, this);

                break;

            case R.id.btn_create_announcement:// 立 即发通告
                // The flag is set before SendAnnouncementActivity starts so that screen can see it
                // was opened from a notice detail; CLEAR_TOP reuses an instance already in the
                // task and finishes the activities above it.
                AppState.getInstance().fromNoticeDetail = true;
                Intent intent = new Intent();
                intent.setClass(BNAnnouncementDetailActivity.this, SendAnnouncementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

        }

    }

    final void cancelNotice() {
        // The cancel request is keyed by the loaded notice's ID, not by noticeId from the intent;
        // its result goes to a callback that receives this activity.
        BusinessApi.getInstance().cancelNotice(notice.NoticeID, new BNCancelNoticeCallback(this));
    }

    final void showCancelWarningDialog() {
        // This local dialog shadows the dialog field, so the menu dialog reference is left as it
        // was.
        Dialog dialog = new ConfirmDialog(this, R.style.MyDialog);
        // The child views are looked up only after show(), once the dialog has run its onCreate.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tv = (TextView) dialog.findViewById(R.id.alert_message);
        tv.setText("您的通告已经聘用了艺人，取消通告会对艺人的工作日程安排产生影响。请拨打客服电话，由星云客服为您处理");
        TextView title = (TextView) dialog.findViewById(R.id.alert_title);
        title.setVisibility(View.GONE);
        TextView ok = (TextView) dialog.findViewById(R.id.alert_ok);
        ok.setText("联系客服");
        ok.setOnClickListener(new ContactServiceListener(this, dialog));
        TextView cancel = (TextView) dialog.findViewById(R.id.alert_back);
        cancel.setText("暂不取消");
        cancel.setOnClickListener(new BNAnnouncementDialogDismissListener(this, dialog));

        ok.setOnTouchListener(ot_textColor);
        cancel.setOnTouchListener(ot_textColor);
    }

    // Non-publishers get the share and report menu. The publisher gets the shared ActionDialog
    // layout repurposed: the camera button becomes cancel-notice, the photo button becomes share,
    // and the call row is revealed.
    private void showMenuDialog() {
        // 判断是否是用户本身，可以进行分享

        if (notice.UserRef.longValue() != AppState.getInstance().currentUser.UserID.longValue()) {

            showReportMenu();
        } else {

            Bundle bundle = new Bundle();
            dialog = new ActionDialog(this, R.style.MyDialog, bundle);
            // The window animation is set before show() so it applies when the dialog opens.
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            Button cancelButton = (Button) dialog.findViewById(R.id.btn_take_cancel);

            Button BtCamera = (Button) dialog.findViewById(R.id.bt_Camera);
            Button BtPhoto = (Button) dialog.findViewById(R.id.bt_Photo);
            Button btCall = (Button) dialog.findViewById(R.id.bt_call);
            // callLine first refers to the call button itself, then is reused for its separator
            // line so both become visible.
            View callLine = dialog.findViewById(R.id.bt_call);
            callLine.setVisibility(View.VISIBLE);
            callLine = dialog.findViewById(R.id.txt_call_line);
            callLine.setVisibility(View.VISIBLE);

            BtCamera.setText("取消通告");
            BtCamera.setTextColor(Color.parseColor("#00a5c5"));
            BtPhoto.setText("分享");
            btCall.setOnClickListener(new CallServiceListener(this));
            cancelButton.setOnClickListener(new BNAnnouncementCloseListener(this));
            // The listener class is passed this activity, so it can reach the cancel flow.
            BtCamera.setOnClickListener(new EnrollClickListener(this));// 取消通告
            BtPhoto.setOnClickListener(new AnnouncementShareListener(this));
        }

    }

    /**
     * 显示举报的Menu
     */

    private void showReportMenu() {
        // Reuses the same ActionDialog layout as the owner menu, but hides the camera button and
        // reveals the report button with its separator line.
        Bundle bundle = new Bundle();
        dialog = new ActionDialog(this, R.style.MyDialog, bundle);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_take_cancel);

        View takePhotoLine = dialog.findViewById(R.id.bt_Camera);
        takePhotoLine.setVisibility(View.GONE);
        Button BtPhoto = (Button) dialog.findViewById(R.id.bt_Photo);
        Button BtReport = (Button) dialog.findViewById(R.id.bt_report);
        View reportLine = dialog.findViewById(R.id.bt_report);
        reportLine.setVisibility(View.VISIBLE);

        reportLine = dialog.findViewById(R.id.txt_report_line);
        reportLine.setVisibility(View.VISIBLE);
        BtPhoto.setText("分享");
        // The report button's click goes to AnnouncementDeleteListener.
        BtReport.setOnClickListener(new AnnouncementDeleteListener(this));
        cancelButton.setOnClickListener(new AnnouncementDismissListener(this));
        BtPhoto.setOnClickListener(new AnnouncementShareListener(this));

    }

    @SuppressLint("HandlerLeak")
    public class PhotoAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        List<Notice.PhotoNode> photoNodes;

        public PhotoAdapter(Context context, List<Notice.PhotoNode> photoNodes) {
            inflater = LayoutInflater.from(context);
            this.photoNodes = photoNodes;
        }

        public int getCount() {

            return photoNodes.size();
        }

        public Object getItem(int i) {
            return photoNodes.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoAdapter.ViewHolder holder = null;

            // Row views are recycled: a new cell is inflated and its ImageView cached in a
            // ViewHolder tag only when convertView is null.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new PhotoAdapter.ViewHolder();

                holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {

                holder = (PhotoAdapter.ViewHolder) convertView.getTag();
            }

            Notice.PhotoNode node = photoNodes.get(position);

            // The cell height follows the screen width with integer division: a widthPixels of
            // 1080 gives 1080 × 216 / 480 = 486, then 486 / 4 × 2 = 242 pixels.
            int photoWidth2 = dm.widthPixels * 216 / 480;
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            lp.height = photoWidth2 / 4 * 2;
            holder.imageView.setLayoutParams(lp);

            // 如果Position到头则显示添加按钮 和隐藏
            if (position == photoNodes.size()) {

                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
                if (position == 4) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                // 如果Postion未到头则显录要添加的图片
                ImageLoader.getInstance().displayImage(node.SmallUrl, holder.imageView);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
        }

    }

}
