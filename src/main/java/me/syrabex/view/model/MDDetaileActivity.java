/*
 * Shows the current user's profile (avatar, nickname, city, age, body measurements, labels, work
 * experience and prices) and lets the user edit it. onCreate takes the user and city configuration
 * from AppState, bindViews wires the views and sets the wheel pickers from the stored values, and
 * refreshData fills in the texts and lists. Tapping a measurement row opens its wheel panel, first
 * confirming any other open panel; confirm sends a new User carrying only the changed fields to
 * SyrabexApi.updateUserInfo and writes the server's reply into the row. Labels are laid out in
 * wrapped rows once the window has focus. Child screens report back through onActivityResult,
 * keyed by request code. Several views and lists are static fields, which the static
 * PriceVisibilityHandler reads.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.CitysConfig;
import com.model.main.entities.CommonDef;
import com.model.main.entities.UrlImages;
import com.model.main.entities.User;
import com.model.main.entities.UserPrice;
import com.model.main.entities.UserProperty;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BaseAnonymousRequestListener;
import me.syrabex.api.SyrabexApi;
import me.syrabex.api.UploadManager;
import me.syrabex.model_client.R;
import me.syrabex.utils.ToastUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.SelectCityActivity;
import me.syrabex.view.adapter.HonorAdapter;
import me.syrabex.view.adapter.PriceAdapter;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.TestPicActivity;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.ArrayWheelAdapter;
import me.syrabex.widget.EditDialog;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.view.MyListView;
import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.RoundedBackgroundDrawable;
import me.syrabex.widget.WheelView;

/**
 * The activity is its own click listener: bindViews registers it on every tappable row and panel
 * button, and onClick dispatches on the view id. The API level 16 target matches the setBackground
 * call that refreshData guards with SDK_INT >= 16.
 */
@SuppressLint("HandlerLeak")
@TargetApi(16)
public class MDDetaileActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout labelLayout; // 标签LinearLayout
    LinearLayout labelContainer;// 标签容器
    TextView backButton; // 返回按钮
    ImageView photoView; // 头像
    TextView nickNameView;// 用户名
    TextView addressView; // 地址
    TextView roleView; // 艺人
    TextView ageView; // 年龄
    TextView heightView;// 身高
    TextView bustView;
    TextView weightView;// 体重
    TextView waistView;
    TextView hipView;
    TextView cupView;// 罩杯
    TextView cupNumberView; // 国际码
    TextView legView;// 腿长
    TextView shoeSizeView;// 鞋码
    ScrollView scrollView;// 滚动视图
    LinearLayout heightLayout;// 身高
    WheelView heightWheel; // 身高轮视图
    LinearlayoutView heightPanel; // 身高按钮板
    TextView heightCancelButton; // 身高取消按钮
    TextView heightConfirmButton;// 身高确认按钮
    LinearLayout weightLayout;// 体重
    WheelView weightWheel;
    LinearlayoutView weightPanel;
    TextView weightCancelButton;
    TextView weightConfirmButton;
    LinearLayout bodyLayout; // 三围
    WheelView bustWheel;// 胸围轮
    WheelView waistWheel;
    WheelView hipWheel;
    LinearlayoutView bodyPanel;
    TextView bodyCancelButton;
    TextView bodyConfirmButton;
    LinearLayout cupLayout;// 罩杯
    WheelView cupWheel;
    WheelView cupNumberWheel;// 国际数
    LinearlayoutView cupPanel;
    TextView cupCancelButton;
    TextView cupConfirmButton;
    LinearLayout legLayout;// 腿长
    WheelView legWheel;
    LinearlayoutView legPanel;
    TextView legCancelButton;
    TextView legConfirmButton;
    LinearLayout shoeLayout;// 鞋码
    WheelView shoeWheel;
    LinearlayoutView shoePanel;
    TextView shoeCancelButton;
    TextView shoeConfirmButton;
    LinearLayout nickNameLayout;// 名字layout
    LinearLayout addressLayout; // 地址layout
    LinearLayout introductionLayout;// 年龄
    /**
     * The honor buttons, the experience layout and the price views are static, so they keep
     * pointing at the views of the most recently created instance of this activity.
     */
    static TextView honorButton; // 添加履历按钮
    static TextView honorMoreButton;// 更多
    static LinearLayout experienceLayout; // 荣誉layout
    MyListView experienceListView;// 荣誉列表
    HonorAdapter experienceAdapter;// 荣誉适配器
    /**
     * Shared copy of the user's experience entries. refreshData refills it from user.Experience,
     * and showWorkExperienceDialog appends to it only after the server accepts a new entry.
     */
    static List<UserProperty> experienceList = new ArrayList<UserProperty>(); // 荣誉列表
    static TextView priceButton; // 自制价格按钮
    static TextView priceMoreButton; // 自制价格按钮
    static LinearLayout priceLayout; // 一个价格表layout
    MyListView priceListView; // 价格列表
    PriceAdapter priceAdapter;// 价格适配器
    static List<UserPrice> priceList = new ArrayList<UserPrice>();// 价格列表
    /**
     * Directory for camera captures. takePhoto writes to photoDir + "Test.png" and the request-22
     * branch of onActivityResult reads the same path, so each capture replaces the previous one.
     */
    public static String photoDir = Environment.getExternalStorageDirectory()
            + "/formatd/";
    /**
     * Public static handler for price-button visibility. Message 10 shows priceButton, message 20
     * shows priceMoreButton, and any other what value is ignored.
     */
    public static Handler priceHandler = new PriceVisibilityHandler();
    CitysConfig cityConfig; // 城市配置列表
    LinearLayout uploadLayout; // 上传图片
    CitysConfig labelConfig; // 标签配置表
    /**
     * Static profile being shown. onCreate and refreshData reassign it from AppState; the confirm
     * and cancel handlers compare against it and restore text from it.
     */
    public static User user = null; // 当前用户
    String pendingText;
    /**
     * City names rebuilt from cityConfig on every refreshData call. The list stays empty when the
     * config or its city list is null.
     */
    List<String> cityNames = new ArrayList<String>();// 城市名称,列表
    /**
     * Lists handed to the HonorAdapter and PriceAdapter constructors in bindViews. refreshData
     * clears them before refilling each adapter's own list.
     */
    List<UserProperty> experienceItems = new ArrayList<UserProperty>(); // 工作履历
    List<UserPrice> priceItems = new ArrayList<UserPrice>();//个人价格

    /**
     * 身高、腿长、鞋码滚轮
     * 
     */
    private void initRangeWheel(WheelView wheel, final TextView labelView,
            int firstItem, int lastItem, int currentItem) {
        // Sets up a numeric wheel running from firstItem to lastItem inclusive. currentItem is an
        // index counted from firstItem, not a value, so callers pass value minus firstItem; a
        // height of 175 on the 160–210 wheel gives index 15. Cyclic mode lets scrolling wrap from
        // the last value to the first.
        wheel.setVisibleItems(visibleCount);
        wheel.setAdapter(new NumericWheelAdapter(firstItem, lastItem));
        wheel.setCurrentItem(currentItem);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());

        /**
         * 滚轮变更监听事件
         */
        WheelChangeListener listener = new WheelChangeListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        };
        wheel.addChangingListener(listener);
    }

    /**
     * 三围滚轮
     * 
     */
    private void initRangeWheelWithValue(WheelView wheel,
            final TextView labelView, int firstItem, int lastItem, int type,
            int currentItem) {
        // Same setup as initRangeWheel, used for the bust, waist and hip wheels. bindViews passes
        // type 0, 1 and 2 for them respectively.
        wheel.setVisibleItems(visibleCount);
        wheel.setAdapter(new NumericWheelAdapter(firstItem, lastItem));
        wheel.setCurrentItem(currentItem);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());

        WheelChangeListener listener = new WheelChangeListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        };

        wheel.addChangingListener(listener);
    }

    /**
     * 体重滚轮
     * 
     */
    private void initRangeWheelAlt(WheelView wheel, final TextView labelView,
            int firstItem, int lastItem, int currentItem) {
        // Weight variant. It differs from initRangeWheel only in taking its row count from
        // visibleCountAlt.
        wheel.setVisibleItems(visibleCountAlt);
        wheel.setAdapter(new NumericWheelAdapter(firstItem, lastItem));
        wheel.setCurrentItem(currentItem);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());

        WheelChangeListener listener = new WheelChangeListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        };
        wheel.addChangingListener(listener);
    }

    /**
     * Cup letters by wheel index. Index 5 holds the two-character "E+", which initCupWheel matches
     * before using its single-letter arithmetic.
     */
    final String[] cupLetters = { "A", "B", "C", "D", "E", "E+" }; // 罩杯

    /**
     * Band sizes evenly spaced by 2 from 32, so a stored size maps to index (size - 32) / 2 and an
     * index maps back through Integer.parseInt of its entry.
     */
    final String[] cupSizes = { "32", "34", "36", "38", "40", "42" }; // 罩杯尺寸

    /**
     * 基于罩杯尺寸滚轮变更事件
     * 
     */
    private void initCupSizeWheel(WheelView wheel, final TextView labelView) {
        // Positions the cup-size wheel from user.CupSize when the computed index lies in 0..5. A
        // null size, or one that maps outside that range, leaves the wheel on its default item.
        wheel.setVisibleItems(5);
        wheel.setAdapter(new ArrayWheelAdapter<String>(cupSizes));
        if (user.CupSize != null) {
            // Integer division truncates toward zero: 38 gives (38 - 32) / 2 = 3, which is "38";
            // 33 gives 0, which is "32"; 31 gives -1 / 2 = 0 as well, while 30 gives -1 and is
            // rejected by the range check.
            int size = (user.CupSize - 32) / 2;
            if (size >= 0 && size <= 5) {
            wheel.setCurrentItem(size);
            }
        }
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());

        WheelChangeListener listener = new WheelChangeListener() {
            // Copies the selected band size into cupNumberView as plain text. refreshData and a
            // confirm instead show the stored size followed by "-".
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int currentItem = wheel.getCurrentItem();
                cupNumberView.setText(cupSizes[currentItem]);
            }
        };

        wheel.addChangingListener(listener);
    }

    /**
     * 罩杯值滚动事件
     * 
     */
    private void initCupWheel(WheelView wheel, final TextView labelView) {
        // Positions the cup-letter wheel from user.Cup. A null cup leaves the wheel on its default
        // item.
        wheel.setVisibleItems(5);
        wheel.setAdapter(new ArrayWheelAdapter<String>(cupLetters));
        if (user.Cup != null) {
            // "E+" must be tested first, because the single-letter branch would read only its
            // leading 'E' and select index 4.
            if (user.Cup.equals("E+")) {
                wheel.setCurrentItem(5);
            } else {
                // Takes the first character and subtracts 0x41, the code of 'A', so "C" gives 2.
                // Lowercase letters and letters after 'E' fall outside 0..4 and leave the wheel
                // unchanged.
                char[] cup = new char[1];
                user.Cup.getChars(0, 1, cup, 0);
                int cupLetter = cup[0] - 0x41;
                if (cupLetter >= 0 && cupLetter <= 4) {
                    wheel.setCurrentItem(cupLetter);
                }
            }
        }
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());

        // Mirrors the selected letter into cupView while the wheel moves.
        WheelChangeListener listener = new WheelChangeListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int currentItem = wheel.getCurrentItem();
                cupView.setText(cupLetters[currentItem]);
            }
        };

        wheel.addChangingListener(listener);
    }
    /**
     * Message 7 scrolls the ScrollView to the fixed offset 310. The row handlers post it with
     * sendEmptyMessage, so the scroll runs after the current click handler returns and after the
     * panel has been made visible.
     */
    Handler panelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case 7:
                scrollView.scrollTo(0, 310);
                break;
            }
        }
    };

    /**
     * 刷新数据并更新界面
     */
    private void refreshData() {

        // Re-reads the profile from AppState rather than relying on the static field, so changes
        // stored there by other screens (the prices screen, for example) show up after request
        // code 555 returns.
        user = AppState.getInstance().currentUser;
        // There are three cases: null Prices, an empty list, and a non-empty list. Only the
        // non-empty case shows priceButton and refills the adapter; the other two show
        // priceMoreButton and leave the adapter's old rows in place.
        if (user.Prices!=null) {
            if (user.Prices.size()>0) {
                priceButton.setVisibility(View.VISIBLE);
                priceMoreButton.setVisibility(View.GONE);
                priceList.clear();
                priceItems.clear();
                priceList.addAll(user.Prices);
                // The adapter's list is replaced in place and then notified. A new list object
                // would not reach the adapter.
                priceAdapter.getItems().clear();  
                priceAdapter.getItems().addAll(priceList);
                priceAdapter.notifyDataSetChanged();
            }else {//price 为空列表
                priceButton.setVisibility(View.GONE);
                priceMoreButton.setVisibility(View.VISIBLE);
            }
        }else {//price为空
            priceButton.setVisibility(View.GONE);
            priceMoreButton.setVisibility(View.VISIBLE);
        }
        // A null Experience only switches the buttons to honorMoreButton, leaving experienceList
        // and the adapter as they were.
        if (user.Experience!=null) {
               experienceList.clear();
               experienceItems.clear();
               experienceList.addAll(user.Experience);
               experienceLayout.setBackgroundResource(R.drawable.md_detail_view_bg);
               // At exactly 5 entries both add buttons are hidden. With 0 entries the "more"
               // button shows and the layout background is replaced by imagebakground, overriding
               // the resource set just above. Any other count, including more than 5, shows
               // honorButton.
               if (experienceList .size() == 5) {
                   honorButton.setVisibility(View.GONE);
                   honorMoreButton.setVisibility(View.GONE);
               }else if (experienceList.size() == 0) {
                   honorButton.setVisibility(View.GONE);
                   honorMoreButton.setVisibility(View.VISIBLE);
                   if (Build.VERSION.SDK_INT >= 16) {
                       experienceLayout.setBackground(imagebakground);
                    }else {
                        experienceLayout.setBackgroundDrawable(imagebakground);
                    }
               }else {
                    honorButton.setVisibility(View.VISIBLE);
                    honorMoreButton.setVisibility(View.GONE);
               }
               experienceAdapter.getProperties().clear();
               experienceAdapter.getProperties().addAll(experienceList);
               experienceAdapter.notifyDataSetChanged();
        }else {
            honorButton.setVisibility(View.GONE);
            honorMoreButton.setVisibility(View.VISIBLE);
        }

        // Rebuilt from scratch each call, so repeated refreshes do not duplicate names.
        cityNames.clear();
        List<CitysConfig.CitysConfigItem> items = new ArrayList<CitysConfig.CitysConfigItem>();
        if (cityConfig != null && cityConfig.citys != null) {
            items.addAll(cityConfig.citys);
            for (int i = 0; i < items.size(); i++) {
                cityNames.add(items.get(i).name);
            }
        }

        // An empty URI or a failed load both show empty_photo_y, and results are cached in memory
        // and on disk. A null HeadImg skips the load and leaves photoView showing its previous
        // image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.empty_photo_y)
                .showImageOnFail(R.drawable.empty_photo_y).cacheInMemory(true).cacheOnDisc(true).build();
        if (user.HeadImg != null)
            ImageLoader.getInstance().displayImage(user.HeadImg, photoView,
                    options);
        nickNameView.setText(user.NickName);
        addressView.setText(user.City);
        roleView.setText("艺人");
        // The unit is appended only to positive values. Null and 0 come back from formatValue as
        // the placeholder, and a negative value such as -5 is shown as "-5" with no unit.
        if (user.Height!=null&&user.Height > 0) {
            heightView.setText(formatValue(user.Height) + "cm");
        } else {
            heightView.setText(formatValue(user.Height));
        }
        if (user.Weight!=null&&user.Weight > 0) {
            weightView.setText(formatValue(user.Weight) + "kg");
        } else {
            weightView.setText(formatValue(user.Weight));
        }
        // Age bypasses formatValue, so an age of 0 shows as "0" rather than the placeholder.
        if (user.Age != null) {
            ageView.setText(user.Age + "");
        } else {
            ageView.setText("未提供");
        }
        // "female" shows the cup row and looks up the waist and hip views again. "male" hides the
        // cup row and its divider div_zb. A null Sex or any other value skips the measurement and
        // cup texts, leaving the layout's defaults.
        if (user.Sex!=null) {
            if (user.Sex.equals("female")) {
                cupLayout.setVisibility(View.VISIBLE);
                waistView = (TextView) findViewById(R.id.txt_Waist);
                hipView = (TextView) findViewById(R.id.txt_Hip);
                // When bust, waist and hip are all null or 0, only hipView receives the
                // placeholder. Otherwise the bust is written unconditionally, as in "86-", while
                // waist and hip are written only when non-zero.
                if ((user.Bust == null || user.Bust == 0) && (user.Waist == null || user.Waist == 0) && (user.Hip == null || user.Hip == 0)) {
                    hipView.setText("未提供");
                } else {
                    bustView.setText(user.Bust + "-");
                    if (user.Waist!=null&&user.Waist != 0) {
                        waistView.setText(user.Waist + "-");
                    }
                    if (user.Hip!=null&&user.Hip != 0) {
                        hipView.setText(user.Hip + "");
                    }
                }
                if (user.Cup!=null) {
                    cupView.setText(user.Cup + "");
                } else {
                    cupView.setText("未提供");
                }
                // The band size appears with a trailing "-" only when it is positive; otherwise
                // cupNumberView keeps its current text.
                if (user.CupSize != null&&user.CupSize > 0) {
                    cupNumberView.setText(user.CupSize + "-");
                }
            }else if (user.Sex.equals("male")) {
                // Male profiles go through the same measurement logic as female ones but never
                // show the cup row.
                cupLayout.setVisibility(View.GONE);
                findViewById(R.id.div_zb).setVisibility(View.GONE);
                if ((user.Bust == null || user.Bust == 0) && (user.Waist == null || user.Waist == 0) && (user.Hip == null || user.Hip == 0)) {
                    hipView.setText("未提供");
                } else {
                    bustView.setText(user.Bust + "-");
                    if (user.Waist!=null&&user.Waist != 0) {
                        waistView.setText(user.Waist + "-");
                    }
                    if (user.Hip!=null&&user.Hip != 0) {
                        hipView.setText(user.Hip + "");
                    }
                }
            }
        }
        if (user.Leg!=null&&user.Leg > 0) {
            legView.setText(formatValue(user.Leg) + "cm");
        } else {
            legView.setText(formatValue(user.Leg));
        }
        if (user.ShoeSize!=null&&user.ShoeSize > 0) {
            shoeSizeView.setText(formatValue(user.ShoeSize) + "码");
        } else {
            shoeSizeView.setText(formatValue(user.ShoeSize));
        }
    }
    /**
     * Both null and 0 map to the placeholder text. Any other value becomes its decimal string, so
     * 172 gives "172".
     */
    private String formatValue(Integer value) {
        return value != null && value != 0 ? "" + value : "未提供";
    }

    /**
     * Order matters here. user must be set before bindViews, which reads it to position the
     * wheels, and bindViews must create the adapters before refreshData fills them. labelConfig
     * and cityConfig both refer to the same AppState.citysConfig object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mddetaile);
        labelConfig = AppState.getInstance().citysConfig;
        user = AppState.getInstance().currentUser;
        cityConfig = AppState.getInstance().citysConfig;
        bindViews();
        refreshData();
    }
    /**
     * 判断身份是否未认证
     */
    public boolean isIdentityUncertified() {
        // Counts a null IdentityState as uncertified, and otherwise compares toString() against
        // _3succeed. Nickname, city and age edits go ahead only while this returns true.
        return user.IdentityState == null
                || !user.IdentityState.toString().equals(
                        CommonDef.IdentityCertState._3succeed.toString());
    }

    /**
     * 判断身材是否未认证
     */
    public boolean isBodyCertIncomplete() {
        // Counts a null CertState as incomplete, and otherwise compares toString() against finish.
        // Every measurement row, confirm and cancel checks this first and does nothing once body
        // certification is finished.
        return user.CertState == null
                || !user.CertState.toString().equals(
                        CommonDef.ModelBodyCertState.finish.toString());
    }

    /**
     * 初始设置
     */
    boolean labelsPending = true; // 加载设置

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Labels are laid out here rather than in onCreate because labelContainer.getWidth() is 0
        // until the view has been laid out. labelsPending limits the work to one build per
        // setting; request code 333 sets it again.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (labelsPending) {
                // A null, empty or single-space UserLabel goes to the placeholder branch.
                if (user.UserLabel != null && !user.UserLabel.equals("")
                        && !user.UserLabel.equals(" ")) {
                    if (labelContainer != null
                            && labelContainer.getChildCount() > 0) {
                        labelContainer.removeAllViews();
                    }
                    // Splits on single spaces, so two spaces in a row yield an empty string, and
                    // that becomes an empty label view.
                    String[] labels = user.UserLabel.split(" ");
                    // Only this branch clears the flag. The placeholder branch leaves it true and
                    // rebuilds the placeholder on every focus gain.
                    labelsPending = false;
                    int mLabel = labelContainer.getWidth();
                    LinearLayout rootLinearLayout;
                    LayoutInflater inflater = getLayoutInflater();
                    Paint paint = new Paint();
                    // This label is inflated only to read the horizontal padding and text size
                    // that each real label will have. It is never added to the layout.
                    TextView tmpLabel = (TextView) inflater.inflate(
                            R.layout.item_textview, null);
                    int labelPadding = tmpLabel.getCompoundPaddingLeft()
                            + tmpLabel.getCompoundPaddingRight();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    // Each label gets a 5 dp right margin, converted to pixels with dm.density; at
                    // density 2 that is 10 px. The same gap is counted in the fit test and the
                    // width bookkeeping below.
                    params.setMargins(0, 0,
                            (int) (5 * dm.density), 0);
                    paint.setTextSize(tmpLabel.getTextSize());
                    rootLinearLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    rootLinearLayout.setLayoutParams(param);
                    rootLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // The first row has no top margin. Rows added later use param, which carries a
                    // 5 dp top margin.
                    labelContainer.addView(rootLinearLayout);
                    param = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    param.setMargins(0, (int) (5 * dm.density), 0, 0);
                    int restWidth = mLabel;
                    for (int i = 0; i < labels.length; i++) {
                        String s = labels[i];
                        // Estimated label width is the measured text width plus the label's
                        // compound left and right padding.
                        float labelswidth = paint.measureText(s) + labelPadding;
                        // Worked example: a 600 px container at density 2 with 200 px labels. The
                        // first label fits (600 > 210) and leaves 390; the second fits (390 > 210)
                        // and leaves 180; the third fails (180 > 210 is false), so it starts a new
                        // row, the width resets to 600 and then drops to 390.
                        if (restWidth > (int) (5 * dm.density) + labelswidth) {
                            addLabelView(inflater, rootLinearLayout, params, s);
                        } else {
                            // Before wrapping, the last label of the full row has its MATCH_PARENT
                            // height replaced by WRAP_CONTENT. On a still-empty row getChildAt(-1)
                            // returns null, so a label wider than the container leaves an empty
                            // row behind it.
                            TextView lastTV = (TextView) rootLinearLayout
                                    .getChildAt(rootLinearLayout.getChildCount() - 1);
                            if (lastTV != null) {
                                LayoutParams params_last = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT);
                                lastTV.setLayoutParams(params_last);
                            }
                            // 当前行放不下，换到新的一行
                            rootLinearLayout = new LinearLayout(this);
                            // All later rows share the single param object with its 5 dp top
                            // margin.
                            rootLinearLayout.setLayoutParams(param);
                            rootLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            addLabelView(inflater, rootLinearLayout, params, s);
                            restWidth = mLabel;
                            labelContainer.addView(rootLinearLayout);
                        }
                        // Subtracts the label width, rounded half up, and the gap. The result can
                        // go negative, and the next label then wraps.
                        restWidth = (int) (restWidth - labelswidth + 0.5f)
                                - (int) (5 * dm.density);

                    }
                    // The final row gets the same WRAP_CONTENT treatment on its last label,
                    // because the loop applies it only when it wraps.
                    TextView lastTV = (TextView) rootLinearLayout
                            .getChildAt(rootLinearLayout.getChildCount() - 1);
                    if (lastTV != null) {
                        LayoutParams params_last = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lastTV.setLayoutParams(params_last);
                    }
                } else {
                    if (labelContainer != null
                            && labelContainer.getChildCount() > 0) {
                        labelContainer.removeAllViews();
                    }
                    // With no labels, a single right-aligned grey placeholder fills the
                    // container's width.
                    TextView nullLabel = new TextView(mContext);
                    LayoutParams params_last = new ViewGroup.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    nullLabel.setLayoutParams(params_last);
                    nullLabel.setText("未提供");
                    nullLabel.setGravity(Gravity.RIGHT);
                    nullLabel.setTextColor(Color.parseColor("#a7a7a7"));
                    labelContainer.addView(nullLabel);
                }
            }
        }
    }

    private void addLabelView(LayoutInflater inflater,
            ViewGroup rootLinearLayout, ViewGroup.LayoutParams params, String s) {
        // Each label is a fresh item_textview inflated without a parent; the params passed in
        // carry the 5 dp right margin.
        TextView label = (TextView) inflater.inflate(R.layout.item_textview,
                null);
        label.setGravity(Gravity.CENTER);
        // The colour lookup uses the untrimmed label text, so the key must match exactly. The same
        // colour fills every colour argument of the rounded background, with a 3 dp corner radius;
        // labels with no entry get the fixed "#ff4d4d".
        if (labelConfig.labeltypecolors.get(s) != null) {
            label.setBackgroundDrawable(new RoundedBackgroundDrawable(
                    labelConfig.labeltypecolors.get(s).intValue(),
                    labelConfig.labeltypecolors.get(s).intValue(),
                    labelConfig.labeltypecolors.get(s).intValue(), 1,
                    labelConfig.labeltypecolors.get(s).intValue(), 3 * dm.density));
        } else {
            label.setBackgroundDrawable(new RoundedBackgroundDrawable(
                    Color.parseColor("#ff4d4d"), Color.parseColor("#ff4d4d"),
                    Color.parseColor("#ff4d4d"), 1,
                    Color.parseColor("#ff4d4d"), 3 * dm.density));
        }
        // Only the displayed text is trimmed, not the lookup key above.
        label.setText(s.trim());
        rootLinearLayout.addView(label, params);
    }
    /**
     * 绑定界面元素
     */
    private void bindViews() {
        // Must run after setContentView and after user is set, since the wheel positions below
        // dereference user.
        labelLayout = (LinearLayout) findViewById(R.id.lly_bq);
        labelContainer = (LinearLayout) findViewById(R.id.lly_bqview);
        backButton = (TextView) findViewById(R.id.btn_back);
        photoView = (ImageView) findViewById(R.id.img_photo);
        nickNameView = (TextView) findViewById(R.id.txt_NickName);
        addressView = (TextView) findViewById(R.id.txt_Address);
        roleView = (TextView) findViewById(R.id.txt_Role);
        heightView = (TextView) findViewById(R.id.txt_hg);
        ageView = (TextView) findViewById(R.id.txt_Age);
        weightView = (TextView) findViewById(R.id.txt_Weight);
        bustView = (TextView) findViewById(R.id.txt_Bust);
        waistView = (TextView) findViewById(R.id.txt_Waist);
        hipView = (TextView) findViewById(R.id.txt_Hip);
        cupView = (TextView) findViewById(R.id.txt_Cup);
        legView = (TextView) findViewById(R.id.txt_Leg);
        shoeSizeView = (TextView) findViewById(R.id.txt_ShoeSize);
        nickNameLayout = (LinearLayout) findViewById(R.id.lly_NickName);
        addressLayout = (LinearLayout) findViewById(R.id.lly_showAddress);
        introductionLayout = (LinearLayout) findViewById(R.id.lly_Introduction);
        experienceLayout = (LinearLayout) findViewById(R.id.lly_view_ll);
        experienceListView = (MyListView) findViewById(R.id.lst_view);
        // The experience adapter also receives itemHandler. Both adapters start from the empty
        // lists declared above and are filled later by refreshData.
        experienceAdapter = new HonorAdapter(experienceItems, this, experienceListView,itemHandler);
        experienceListView.setAdapter(experienceAdapter);
        honorButton = (TextView) findViewById(R.id.btn_honor);
        honorMoreButton = (TextView) findViewById(R.id.btn_honorto);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        heightLayout = (LinearLayout) findViewById(R.id.lly_hg);
        heightWheel = (WheelView) findViewById(R.id.wview_hg);
        heightPanel = (LinearlayoutView) findViewById(R.id.lly_hg_view);
        // Each of the six wheel panels is handed the shared ScrollView.
        heightPanel.scrollView = scrollView;
        heightCancelButton = (TextView) findViewById(R.id.btn_cancel);
        heightConfirmButton = (TextView) findViewById(R.id.btn_soure);
        weightLayout = (LinearLayout) findViewById(R.id.lly_wh);
        weightWheel = (WheelView) findViewById(R.id.wview_wh);
        weightPanel = (LinearlayoutView) findViewById(R.id.lly_wh_view);
        weightPanel.scrollView = scrollView;
        weightCancelButton = (TextView) findViewById(R.id.btn_cancel_wh);
        weightConfirmButton = (TextView) findViewById(R.id.btn_soure_wh);
        bodyLayout = (LinearLayout) findViewById(R.id.lly_sw);
        bustWheel = (WheelView) findViewById(R.id.wview_Bust);
        waistWheel = (WheelView) findViewById(R.id.wview_Waist);
        hipWheel = (WheelView) findViewById(R.id.wview_Hip);
        bodyPanel = (LinearlayoutView) findViewById(R.id.lly_sw_view);
        bodyPanel.scrollView = scrollView;
        bodyCancelButton = (TextView) findViewById(R.id.btn_cancel_sw);
        bodyConfirmButton = (TextView) findViewById(R.id.btn_soure_sw);
        cupLayout = (LinearLayout) findViewById(R.id.lly_zb);
        cupWheel = (WheelView) findViewById(R.id.wview_zb);
        cupNumberWheel = (WheelView) findViewById(R.id.wview_zbNumber);
        cupNumberView = (TextView) findViewById(R.id.txt_CupNumber);
        cupPanel = (LinearlayoutView) findViewById(R.id.lly_zb_view);
        cupPanel.scrollView = scrollView;
        cupCancelButton = (TextView) findViewById(R.id.btn_cancel_zb);
        cupConfirmButton = (TextView) findViewById(R.id.btn_soure_zb);
        legLayout = (LinearLayout) findViewById(R.id.lly_tc);
        legWheel = (WheelView) findViewById(R.id.wview_tc);
        legPanel = (LinearlayoutView) findViewById(R.id.lly_tc_view);
        legPanel.scrollView = scrollView;
        legCancelButton = (TextView) findViewById(R.id.btn_cancel_tc);
        legConfirmButton = (TextView) findViewById(R.id.btn_soure_tc);
        shoeLayout = (LinearLayout) findViewById(R.id.lly_xm);
        shoeWheel = (WheelView) findViewById(R.id.wview_xm);
        shoePanel = (LinearlayoutView) findViewById(R.id.lly_xm_view);
        shoePanel.scrollView = scrollView;
        shoeCancelButton = (TextView) findViewById(R.id.btn_cancel_xm);
        shoeConfirmButton = (TextView) findViewById(R.id.btn_soure_xm);
        priceLayout = (LinearLayout) findViewById(R.id.lly_view_bj);
        priceListView = (MyListView) findViewById(R.id.lst_view_bj);
        priceAdapter = new PriceAdapter(priceItems, this, priceListView);
        priceListView.setAdapter(priceAdapter);
        priceButton = (TextView) findViewById(R.id.btn_bj);
        priceMoreButton = (TextView) findViewById(R.id.btn_bjto);
        uploadLayout = (LinearLayout) findViewById(R.id.lly_upload_photo);

        // A stored value inside a wheel's range selects index value minus its first value;
        // anything null or out of range selects index 0. The ranges are height 160–210, weight
        // 40–90, bust 80–110, waist 60–96, hip 80–90, leg 80–110 and shoe 34–46. A weight of 55
        // selects index 15, while 95 selects index 0, which shows as 40.
        if (user.Height!=null&&user.Height >= 160 && user.Height <= 210) {
            initRangeWheel(heightWheel, heightView, 160, 210,
                    user.Height - 160);
        } else {
            initRangeWheel(heightWheel, heightView, 160, 210, 0);
        }
        if (user.Weight!=null&&user.Weight >= 40 && user.Weight <= 90) {
            initRangeWheelAlt(weightWheel, weightView, 40, 90,
                    user.Weight - 40);
        } else {
            initRangeWheelAlt(weightWheel, weightView, 40, 90, 0);
        }
        if (user.Bust!=null&&user.Bust >= 80 && user.Bust <= 110) {
            initRangeWheelWithValue(bustWheel, bustView, 80, 110, 0,
                    user.Bust - 80);
        } else {
            initRangeWheelWithValue(bustWheel, bustView, 80, 110, 0, 0);
        }
        if (user.Waist!=null&&user.Waist >= 60 && user.Waist <= 96) {
            initRangeWheelWithValue(waistWheel, waistView, 60, 96, 1,
                    user.Waist - 60);
        } else {
            initRangeWheelWithValue(waistWheel, waistView, 60, 96, 1, 0);
        }
        if (user.Hip!=null&&user.Hip >= 80 && user.Hip <= 90) {
            initRangeWheelWithValue(hipWheel, hipView, 80, 90, 2,
                    user.Hip - 80);
        } else {
            initRangeWheelWithValue(hipWheel, hipView, 80, 90, 2, 0);
        }
        // The cup wheels compute their own index from user.Cup and user.CupSize instead of
        // receiving one here.
        initCupWheel(cupWheel, cupView);
        initCupSizeWheel(cupNumberWheel, cupNumberView);
        if (user.Leg!=null&&user.Leg >= 80 && user.Leg <= 110) {
            initRangeWheel(legWheel, legView, 80, 110, user.Leg - 80);
        } else {
            initRangeWheel(legWheel, legView, 80, 110, 0);
        }
        if (user.ShoeSize!=null&&user.ShoeSize >= 34 && user.ShoeSize <= 46) {
            initRangeWheel(shoeWheel, shoeSizeView, 34, 46,
                    user.ShoeSize - 34);
        } else {
            initRangeWheel(shoeWheel, shoeSizeView, 34, 46, 0);
        }
        // Every listener is this activity, so each id handled in onClick needs its view registered
        // here to receive taps.
        backButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        introductionLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        heightCancelButton.setOnClickListener(this);
        heightConfirmButton.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        weightCancelButton.setOnClickListener(this);
        weightConfirmButton.setOnClickListener(this);
        bodyLayout.setOnClickListener(this);
        bodyCancelButton.setOnClickListener(this);
        bodyConfirmButton.setOnClickListener(this);
        cupLayout.setOnClickListener(this);
        cupCancelButton.setOnClickListener(this);
        cupConfirmButton.setOnClickListener(this);
        legLayout.setOnClickListener(this);
        legCancelButton.setOnClickListener(this);
        legConfirmButton.setOnClickListener(this);
        shoeLayout.setOnClickListener(this);
        shoeCancelButton.setOnClickListener(this);
        shoeConfirmButton.setOnClickListener(this);
        labelLayout.setOnClickListener(this);
        honorButton.setOnClickListener(this);
        honorMoreButton.setOnClickListener(this);
        priceButton.setOnClickListener(this);
        priceMoreButton.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
    }
    /**
     * Row count shown by the numeric wheels: visibleCount serves the height, bust, waist, hip, leg
     * and shoe wheels, and visibleCountAlt serves the weight wheel.
     */
    final int visibleCount = 5;// 可视滚动轮个数
    final int visibleCountAlt = 5; // 可视滚动轮个数
    /**
     * Press feedback for dialog buttons: the view turns translucent white on press and back to
     * white on release or cancel.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setBackgroundColor(Color.parseColor("#d4ffffff"));
            } else if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Returning false leaves the event unconsumed, so the button's click listener still
            // fires.
            return false;
        }
    };

    public void takePhoto() {
        // Creates the capture directory, including parents, if it is missing, so the camera app
        // has somewhere to write the file.
        File f = new File(photoDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Asks a camera app to write the picture to photoDir/Test.png. Result code 22 brings
        // control back to onActivityResult, which forwards the file for cropping.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(photoDir + "Test.png")));
        startActivityForResult(intent, 22);
    }
    
    private void showPhotoDialog() {
        Bundle bundle = new Bundle();

        // Bottom action dialog with cancel, camera and album buttons. Each button dismisses the
        // dialog after its action.
        ActionDialog dialog = new ActionDialog(
                this, R.style.MyDialog, bundle
                );
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();

        dialog.setCanceledOnTouchOutside(true);
        Button takeCancelButton = (Button)dialog.findViewById(R.id.btn_take_cancel);
        Button takePhotoButton = (Button)dialog.findViewById(R.id.bt_Camera);
        Button changePhotoButton = (Button)dialog.findViewById(R.id.bt_Photo);
        

        takeCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				takePhoto();
				dialog.dismiss();
			}
		});
        // The album picker returns under request code 33, the same code the crop screen uses, so
        // both paths end in the branch that reads ImageUtils.selectedPaths.
        changePhotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, TestPicActivity.class);
                startActivityForResult(intent, 33);
                dialog.dismiss();
            }
        });
    }

    
    @Override
    public void onClick(View v) {
        // When a guard such as isBodyCertIncomplete or isIdentityUncertified returns false, the
        // click does nothing at all, with no message shown.
        switch (v.getId()) {
        case R.id.btn_back:
            this.finish();
            break;
        case R.id.btn_soure:// 身高的保存
            if (isBodyCertIncomplete()) {
                // The height is 160 plus the wheel index, so index 15 gives 175. The request is
                // sent only when this differs from user.Height; Integer.equals treats a null
                // stored height as different, so any selection is then sent.
                int height = 160 + heightWheel.getCurrentItem();
                if (!Integer.valueOf(height).equals(user.Height)) {
                    // This local User shadows the static field and carries only Height, so
                    // updateUserInfo receives just the changed field.
                    User user = new User();
                    user.Height = height;
                    SyrabexApi.getInstance().updateUserInfo(user,
                            new BaseAnonymousRequestListener<User>() {
                                @Override
                                public void onSuccess(User result) {
                                    ToastUtils.show(mContext, "身高修改成功！",
                                            Gravity.CENTER);
                                    // The row shows the height echoed back by the server rather
                                    // than the wheel value. The panel is hidden right away, before
                                    // any reply arrives.
                                    heightView.setText(formatValue(result.Height)
                                            + "cm");
                                }

                                @Override
                                public void onFailure(int errorCode,
                                        String content, Throwable error) {
                                    ToastUtils.show(mContext, "身高修改失败！",
                                            Gravity.CENTER);
                                }
                            });
                }
                heightPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.btn_cancel:// 身高取消
            if (isBodyCertIncomplete()) {
                // Cancel rebuilds the text from the stored value and hides the panel. The wheel
                // keeps whatever position it was scrolled to.
                if (user.Height!=null&&user.Height > 0) {
                    heightView.setText(new StringBuilder().append(formatValue(user.Height)).append("cm"));
                } else {
                    heightView.setText(new StringBuilder().append(formatValue(user.Height)));
                }
                heightPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.lly_upload_photo:// 上传照片
            // Resets the shared selection state in ImageUtils and PhotoSelectionUtil before
            // picking: a single image (maxSelect 1) in crop mode 2, which the request-33 branch
            // maps to a null upload type.
            ImageUtils.cropMode = 2;
            ImageUtils.bitmaps.clear();
            ImageUtils.selectedPaths.clear();
            ImageUtils.pickedCount = 0;
            ImageUtils.maxSelect = 1;
            PhotoSelectionUtil.reset();
            PhotoSelectionUtil.clear();
            showPhotoDialog();
            break;
        case R.id.lly_NickName:// 修改昵称
            if (isIdentityUncertified()) {
                // The dialog cannot be dismissed by touching outside it; only the OK and back
                // buttons close it.
                final EditDialog dialog = new EditDialog(this,
                        R.style.MyDialog);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                final EditText message = (EditText) dialog
                        .findViewById(R.id.edit_message);
                message.setText(nickNameView.getText().toString().trim());
                message.setHint("限制2-12个字符以内");
                // The LengthFilter caps typing at 12 characters. The watcher below deletes back
                // from the cursor if temp, captured in beforeTextChanged, ever reports more than
                // 12.
                message.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        12) }); // 设置最多输入字母数
                message.setSingleLine(true);
                message.addTextChangedListener(new TextWatcher() {
                    private CharSequence temp;
                    private int selectionStart;
                    private int selectionEnd;

                    public void afterTextChanged(Editable s) {
                        selectionStart = message.getSelectionStart();
                        selectionEnd = message.getSelectionEnd();
                        if (temp.length() > 12) {
                            s.delete(selectionStart - 1, selectionEnd);
                            message.setText(s);
                            message.setSelection(selectionEnd); // 设置光标
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                            int count, int after) {
                        temp = s;
                    }
                    
                    public void onTextChanged(CharSequence s, int start,
                            int before, int count) {
                    }
                });
                TextView title = (TextView) dialog
                        .findViewById(R.id.alert_title);
                title.setText("修改昵称");
                TextView ok = (TextView) dialog.findViewById(R.id.alert_ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String str = message.getText().toString().trim();
                        // The check runs on the trimmed text, so " ab " passes as "ab" and "a" is
                        // rejected. On rejection the dialog stays open for another try.
                        if (str.length() < 2 || str.length() > 12) {
                            ToastUtils.show(mContext, "昵称至少设置为2-12个字符！",
                                    Gravity.CENTER);
                        } else {
                            User user = new User();
                            user.NickName = str;
                            SyrabexApi
                                    .getInstance()
                                    .updateUserInfo(
                                            user,
                                            new BaseAnonymousRequestListener<User>() {

                                                @Override
                                                public void onSuccess(
                                                        User result) {
                                                    ToastUtils.show(mContext,
                                                            "昵称修改成功！",
                                                            Gravity.CENTER);
                                                    // On success the shared AppState user gets the new
                                                    // nickname, and the chat library's cached profile is
                                                    // refreshed with the existing user id and head image
                                                    // (an empty URI when HeadImg is null). refreshData
                                                    // then re-reads everything.
                                                    User oldUser = AppState
                                                            .getInstance().currentUser;
                                                    AppState.getInstance().currentUser.NickName = user.NickName;
                                                    RongIM.getInstance()
                                                            .refreshUserInfoCache(
                                                                    new UserInfo(
                                                                            String.valueOf(oldUser.UserID),
                                                                            user.NickName,
                                                                            Uri.parse((oldUser.HeadImg == null ? ""
                                                                                    : oldUser.HeadImg))));
                                                    nickNameView.setText(str);
                                                    refreshData();
                                                }

                                                @Override
                                                public void onFailure(
                                                        int errorCode,
                                                        String content,
                                                        Throwable error) {
                                                    ToastUtils.show(mContext,
                                                            "昵称修改失败！",
                                                            Gravity.CENTER);
                                                }

                                            });
                            // The dialog closes as soon as the request is sent, before its outcome
                            // is known.
                            dialog.dismiss();
                        }
                    }
                });

                TextView back = (TextView) dialog.findViewById(R.id.alert_back);
                back.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ok.setOnTouchListener(touchListener);
                back.setOnTouchListener(touchListener);
            }
            break;
        case R.id.lly_showAddress:// 修改地址
            if (isIdentityUncertified()) {
                // Clears the pending city before opening the picker. If the user backs out without
                // choosing, pendingButton stays null and the request-100 branch makes no update.
                AppState.getInstance().pendingButton = null;
                AppState.getInstance().pendingUrl = null;
                Intent intent = new Intent();
                intent.setClass(mContext, SelectCityActivity.class);
                startActivityForResult(intent, 100);
            }
            break;
        case R.id.lly_bq:// 多标签
            // Label editing has no certification check. Its result, request 333, triggers a fresh
            // label layout.
            Intent intent = new Intent();
            intent.setClass(mContext, LabelActivity.class);
            startActivityForResult(intent, 333);
            break;
        case R.id.lly_Introduction:// 修改年龄
            if (isIdentityUncertified()) {
                final EditDialog dialog = new EditDialog(this,
                        R.style.MyDialog);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                final EditText message = (EditText) dialog
                        .findViewById(R.id.edit_message);
                // Pre-fills the dialog with the displayed age, which may be the placeholder text.
                // OK on that text fails the digit check until the user types a number.
                message.setText(ageView.getText().toString().trim());
                message.setInputType(InputType.TYPE_CLASS_NUMBER);
                message.setHint("限制3个字符以内");
                message.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        3) }); // 设置最多输入字母数

                TextView title = (TextView) dialog
                        .findViewById(R.id.alert_title);
                title.setText("修改年龄");
                TextView ok = (TextView) dialog.findViewById(R.id.alert_ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String age = message.getText().toString().trim();
                        // Accepts one to three digits only: "abc" and an empty string are
                        // rejected, and "025" parses to 25. Zero is accepted.
                        if (age.length() > 3 || !age.matches("\\d+")) {
                            ToastUtils.show(mContext, "年龄数值不正确!",
                                    Gravity.CENTER);
                        } else {
                            final User user = new User();
                            user.Age = Integer.parseInt(age);
                            SyrabexApi
                                    .getInstance()
                                    .updateUserInfo(
                                            user,
                                            new BaseAnonymousRequestListener<User>() {

                                                @Override
                                                public void onSuccess(
                                                        User result) {
                                                    ToastUtils.show(mContext,
                                                            "年龄修改成功！",
                                                            Gravity.CENTER);
                                                    // Shows the value that was sent, not the one the
                                                    // server returned, unlike the measurement handlers.
                                                    ageView.setText(user.Age
                                                            + "");
                                                }

                                                @Override
                                                public void onFailure(
                                                        int errorCode,
                                                        String content,
                                                        Throwable error) {
                                                    ToastUtils.show(mContext,
                                                            "年龄修改失败！",
                                                            Gravity.CENTER);
                                                }

                                            });
                            dialog.dismiss();
                        }
                    }
                });
                TextView back = (TextView) dialog.findViewById(R.id.alert_back);
                back.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ok.setOnTouchListener(touchListener);
                back.setOnTouchListener(touchListener);
            }
            break;
        case R.id.lly_hg:// 修改身高
            if (isBodyCertIncomplete()) {
                // Opening a panel first saves any other open panel by invoking its confirm button,
                // so at most one panel is open at a time. Message 7 then scrolls the view. Tapping
                // the row while its panel is open acts as confirm. The weight, body, cup, leg and
                // shoe rows follow the same pattern.
                if (heightPanel.getVisibility() == View.GONE) {
                    if (shoePanel.getVisibility() == View.VISIBLE) {
                        onClick(shoeConfirmButton); // 鞋码
                    }
                    if (legPanel.getVisibility() == View.VISIBLE) {
                        onClick(legConfirmButton); // 腿长
                    }
                    if (weightPanel.getVisibility() == View.VISIBLE) {
                        onClick(weightConfirmButton); // 重量
                    }
                    if (cupPanel.getVisibility() == View.VISIBLE) {
                        onClick(cupConfirmButton); // 罩杯
                    }
                    if (bodyPanel.getVisibility() == View.VISIBLE) {
                        onClick(bodyConfirmButton); // 三围（身体的围度）
                    }
                    heightPanel.setVisibility(View.VISIBLE);
                    panelHandler.sendEmptyMessage(7);

                } else {
                    onClick(heightConfirmButton);
                }

            }
            break;
        case R.id.lly_wh:// 修改体重
            if (isBodyCertIncomplete()) {
                if (weightPanel.getVisibility() == View.GONE) {
                    if (shoePanel.getVisibility() == View.VISIBLE) {
                        onClick(shoeConfirmButton);
                    }
                    if (heightPanel.getVisibility() == View.VISIBLE) {
                        onClick(heightConfirmButton);
                    }
                    if (legPanel.getVisibility() == View.VISIBLE) {
                        onClick(legConfirmButton);
                    }
                    if (cupPanel.getVisibility() == View.VISIBLE) {
                        onClick(cupConfirmButton);
                    }
                    if (bodyPanel.getVisibility() == View.VISIBLE) {
                        onClick(bodyConfirmButton);
                    }
                    weightPanel.setVisibility(View.VISIBLE);
                    panelHandler.sendEmptyMessage(7);
                } else {
                    onClick(weightConfirmButton);
                }
            }
            break;
        case R.id.btn_cancel_wh:// 取消体重
            if (isBodyCertIncomplete()) {
                if (user.Weight!=null&&user.Weight > 0) {
                    weightView.setText(new StringBuilder().append(formatValue(user.Weight)).append("kg"));
                } else {
                    weightView.setText(new StringBuilder().append(formatValue(user.Weight)));
                }
                weightPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.btn_soure_wh:// 确认保存的体重值
            if (isBodyCertIncomplete()) {
                // Weight is 40 plus the index, so index 15 gives 55. As with height, the request
                // is sent only when this differs from the stored value.
                int weight = 40 + weightWheel.getCurrentItem();
                if (!Integer.valueOf(weight).equals(user.Weight)) {
                    User user = new User();
                    user.Weight = weight;
                    SyrabexApi.getInstance().updateUserInfo(user,
                            new BaseAnonymousRequestListener<User>() {

                                @Override
                                public void onSuccess(User result) {
                                    ToastUtils.show(mContext, "体重修改成功！",
                                            Gravity.CENTER);
                                    weightView.setText(formatValue(result.Weight)
                                            + "kg");
                                }

                                @Override
                                public void onFailure(int errorCode,
                                        String content, Throwable error) {
                                    ToastUtils.show(mContext, "体重修改失败！",
                                            Gravity.CENTER);
                                }
                            });
                }
                weightPanel.setVisibility(View.GONE);
            }
            break;

        case R.id.lly_sw:// 修改三围（身体的围度）
            if (isBodyCertIncomplete()) {
                // Same open-or-confirm toggle as the height row, covering the bust, waist and hip
                // wheels together.
                if (bodyPanel.getVisibility() == View.GONE) {
                    if (shoePanel.getVisibility() == View.VISIBLE) {
                        onClick(shoeConfirmButton);
                    }
                    if (heightPanel.getVisibility() == View.VISIBLE) {
                        onClick(heightConfirmButton);
                    }
                    if (legPanel.getVisibility() == View.VISIBLE) {
                        onClick(legConfirmButton);
                    }
                    if (weightPanel.getVisibility() == View.VISIBLE) {
                        onClick(weightConfirmButton);
                    }
                    if (cupPanel.getVisibility() == View.VISIBLE) {
                        onClick(cupConfirmButton);
                    }
                    bodyPanel.setVisibility(View.VISIBLE);
                    panelHandler.sendEmptyMessage(7);
                } else {
                    onClick(bodyConfirmButton);
                }
            }
            break;
        case R.id.btn_cancel_sw:// 取消三围
            if (isBodyCertIncomplete()) {
                // Restores the measurement texts with the same rules refreshData uses, then hides
                // the panel.
                if ((user.Bust == null || user.Bust == 0) && (user.Waist == null || user.Waist == 0) && (user.Hip == null || user.Hip == 0)) {
                    hipView.setText("未提供");
                } else {
                    bustView.setText(user.Bust + "-");
                    if (user.Waist!=null&&user.Waist != 0) {
                        waistView.setText(user.Waist + "-");
                    }
                    if (user.Hip!=null&&user.Hip != 0) {
                        hipView.setText(user.Hip + "");
                    }
                }
                bodyPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.btn_soure_sw:// 确认三围
            if (isBodyCertIncomplete()) {
                // All three measurements are sent together, with no check for unchanged values.
                // Indices 6, 4 and 2 give bust 86, waist 64 and hip 82.
                User user = new User();
                user.Bust = 80 + bustWheel.getCurrentItem();
                user.Waist = 60 + waistWheel.getCurrentItem();
                user.Hip = 80 + hipWheel.getCurrentItem();
                SyrabexApi.getInstance().updateUserInfo(user,
                        new BaseAnonymousRequestListener<User>() {

                            @Override
                            public void onSuccess(User result) {
                                ToastUtils.show(mContext, "三围修改成功！",
                                        Gravity.CENTER);
                                // The reply is shown without the "-" separators that refreshData
                                // adds.
                                bustView.setText(result.Bust + "");
                                waistView.setText(result.Waist + "");
                                hipView.setText(result.Hip + "");
                            }

                            @Override
                            public void onFailure(int errorCode,
                                    String content, Throwable error) {
                                ToastUtils.show(mContext, "三围修改失败！",
                                        Gravity.CENTER);
                            }
                        });
                bodyPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.lly_zb:// 罩杯
            if (isBodyCertIncomplete()) {
                // Same open-or-confirm toggle for the cup panel, which holds both cup wheels.
                if (cupPanel.getVisibility() == View.GONE) {
                    if (shoePanel.getVisibility() == View.VISIBLE) {
                        onClick(shoeConfirmButton);
                    }
                    if (heightPanel.getVisibility() == View.VISIBLE) {
                        onClick(heightConfirmButton);
                    }
                    if (legPanel.getVisibility() == View.VISIBLE) {
                        onClick(legConfirmButton);
                    }
                    if (weightPanel.getVisibility() == View.VISIBLE) {
                        onClick(weightConfirmButton);
                    }
                    if (bodyPanel.getVisibility() == View.VISIBLE) {
                        onClick(bodyConfirmButton);
                    }
                    cupPanel.setVisibility(View.VISIBLE);
                    panelHandler.sendEmptyMessage(7);
                } else {
                    onClick(cupConfirmButton);
                }
            }
            break;
        case R.id.btn_cancel_zb:// 取消罩杯
            if (isBodyCertIncomplete()) {
                // Cancel restores only the letter; cupNumberView keeps any text the band-size
                // wheel wrote into it.
                if (user.Cup != null) {
                    cupView.setText(user.Cup + "");
                } else {
                    cupView.setText("未提供");
                }
                cupPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.btn_soure_zb:
            if (isBodyCertIncomplete()) {
                User user = new User();
                // The band size is parsed back from its string entry, so index 3 sends 38, and the
                // letter wheel's index 2 sends "C". The reply is shown as "C" and "38-".
                user.CupSize = Integer.parseInt(cupSizes[cupNumberWheel
                        .getCurrentItem()]);
                user.Cup = cupLetters[cupWheel.getCurrentItem()];
                SyrabexApi.getInstance().updateUserInfo(user,
                        new BaseAnonymousRequestListener<User>() {

                            @Override
                            public void onSuccess(User result) {
                                ToastUtils.show(mContext, "胸围罩杯修改成功！",
                                        Gravity.CENTER);
                                cupView.setText(result.Cup + "");
                                cupNumberView.setText(result.CupSize + "-");
                            }

                            @Override
                            public void onFailure(int errorCode,
                                    String content, Throwable error) {
                                ToastUtils.show(mContext, "胸围罩杯修改失败！",
                                        Gravity.CENTER);
                            }
                        });
                cupPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.lly_tc:// 腿长
            if (isBodyCertIncomplete()) {
                // Same open-or-confirm toggle for the leg-length panel.
                if (legPanel.getVisibility() == View.GONE) {
                    if (shoePanel.getVisibility() == View.VISIBLE) {
                        onClick(shoeConfirmButton);
                    }
                    if (heightPanel.getVisibility() == View.VISIBLE) {
                        onClick(heightConfirmButton);
                    }
                    if (weightPanel.getVisibility() == View.VISIBLE) {
                        onClick(weightConfirmButton);
                    }
                    if (cupPanel.getVisibility() == View.VISIBLE) {
                        onClick(cupConfirmButton);
                    }
                    if (bodyPanel.getVisibility() == View.VISIBLE) {
                        onClick(bodyConfirmButton);
                    }
                    legPanel.setVisibility(View.VISIBLE);
                    panelHandler.sendEmptyMessage(7);
                } else {
                    onClick(legConfirmButton);
                }
            }
            break;
        case R.id.btn_cancel_tc: // 取消腿长
            if (isBodyCertIncomplete()) {
                if (user.Leg!=null&&user.Leg > 0) {
                    legView.setText(new StringBuilder().append(formatValue(user.Leg)).append("cm"));
                } else {
                    legView.setText(new StringBuilder().append(formatValue(user.Leg)));
                }
                legPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.btn_soure_tc:// 提交腿长
            if (isBodyCertIncomplete()) {
                // Leg length is 80 plus the index, sent only when it differs from user.Leg.
                int leg = 80 + legWheel.getCurrentItem();
                if (!Integer.valueOf(leg).equals(user.Leg)) {
                    User user = new User();
                    user.Leg = leg;
                    SyrabexApi.getInstance().updateUserInfo(user,
                            new BaseAnonymousRequestListener<User>() {

                                @Override
                                public void onSuccess(User result) {
                                    ToastUtils.show(mContext, "腿长修改成功",
                                            Gravity.CENTER);
                                    legView.setText(formatValue(result.Leg)
                                            + "cm");
                                }

                                @Override
                                public void onFailure(int errorCode,
                                        String content, Throwable error) {
                                    ToastUtils.show(mContext, "腿长修改失败！",
                                            Gravity.CENTER);
                                }

                            });
                }
                legPanel.setVisibility(View.GONE);
            }
            break;
        case R.id.lly_xm:// 鞋码
            if (isBodyCertIncomplete()) {
                // Same open-or-confirm toggle for the shoe-size panel.
                if (shoePanel.getVisibility() == View.GONE) {
                    if (heightPanel.getVisibility() == View.VISIBLE) {
                        onClick(heightConfirmButton);
                    }
                    if (legPanel.getVisibility() == View.VISIBLE) {
                        onClick(legConfirmButton);
                    }
                    if (weightPanel.getVisibility() == View.VISIBLE) {
                        onClick(weightConfirmButton);
                    }
                    if (cupPanel.getVisibility() == View.VISIBLE) {
                        onClick(cupConfirmButton);
                    }
                    if (bodyPanel.getVisibility() == View.VISIBLE) {
                        onClick(bodyConfirmButton);
                    }
                    shoePanel.setVisibility(View.VISIBLE);
                    panelHandler.sendEmptyMessage(7);
                } else {
                    onClick(shoeConfirmButton);
                }
            }
            break;
        case R.id.btn_cancel_xm:// 取消鞋码
            if (isBodyCertIncomplete()) {
                if (user.ShoeSize!=null&&user.ShoeSize > 0) {
                    shoeSizeView.setText(new StringBuilder().append(formatValue(user.ShoeSize)).append("码"));
                } else {
                    shoeSizeView.setText(new StringBuilder().append(formatValue(user.ShoeSize)));
                }
                shoePanel.setVisibility(View.GONE);
            }
            break;
        case R.id.btn_soure_xm: // 确定鞋码
            if (isBodyCertIncomplete()) {
                // Shoe size is 34 plus the index, so the last index, 12, gives 46.
                int shoSize = 34 + shoeWheel.getCurrentItem();
                if (!Integer.valueOf(shoSize).equals(user.ShoeSize)) {
                    User user = new User();
                    user.ShoeSize = shoSize;
                    SyrabexApi.getInstance().updateUserInfo(user,
                            new BaseAnonymousRequestListener<User>() {

                                @Override
                                public void onSuccess(User result) {
                                    ToastUtils.show(mContext, "鞋码更新成功！",
                                            Gravity.CENTER);
                                    shoeSizeView.setText(formatValue(result.ShoeSize) + "码");
                                }

                                @Override
                                public void onFailure(int errorCode,
                                        String content, Throwable error) {
                                    ToastUtils.show(mContext, "鞋码更新失败！",
                                            Gravity.CENTER);
                                }
                            });
                }
                shoePanel.setVisibility(View.GONE);
            }
            break;
        case R.id.btn_honor:
             // Both experience buttons open the same add dialog; only one of them is visible at a
             // time.
             showWorkExperienceDialog();
            break;
        case R.id.btn_honorto:
            showWorkExperienceDialog();
            break;
        case R.id.btn_bj:// 跳到修改报价页面
            // Both price buttons open PricesActivity under request code 555. Its return triggers
            // refreshData, which re-reads Prices from AppState.
            Intent honorDetailsActivity = new Intent();
            honorDetailsActivity.setClass(mContext, PricesActivity.class);
            startActivityForResult(honorDetailsActivity, 555);
            break;
        case R.id.btn_bjto:// 跳到修改报价页面
            Intent Details = new Intent();
            Details.setClass(mContext, PricesActivity.class);
            startActivityForResult(Details, 555);
            break;
        default:
            break;
        }
    }
    /**
     * 添加工作履历的对话框
     */
    private void showWorkExperienceDialog() {
        // Adds one work-experience entry. The request carries the full list, a copy of
        // experienceList plus the new entry, and the shared list grows only when the server
        // accepts it.
        final EditDialog dialog = new EditDialog(
                this, R.style.MyDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final EditText message = (EditText)dialog.findViewById(R.id.edit_message);
        message.setHint("限制2-50个字符以内");
        message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        TextView title = (TextView)dialog.findViewById(R.id.alert_title);
        title.setText("添加工作履历");
        TextView ok = (TextView)dialog.findViewById(R.id.alert_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String str = message.getText().toString().trim();
                // Trimmed text must be 2 to 50 characters long. Shorter input shows a message and
                // keeps the dialog open.
                if (str.length() < 2 || str.length() > 50) {
                    ToastUtils.show(mContext, "字数至少设置为2-50个字符！", Gravity.CENTER);
                } else {
                    UserProperty up = new UserProperty();
                    up.Value = str;
                    // Sets user.Experience to the shared experienceList object itself, so later
                    // in-place changes to that list, such as the append on success, are visible
                    // through user.Experience.
                    user.Experience = experienceList;
                    up.UserRef = user.UserID;
                    User edit = new User();
                    // A copy is sent so the entry under submission is not added to experienceList
                    // before the server accepts it.
                    edit.Experience = new ArrayList<UserProperty>(experienceList);
                    edit.Experience.add(up);
                    SyrabexApi.getInstance().updateUserInfo(edit, new BaseAnonymousRequestListener<User>() {
                            @Override
                            public void onSuccess(User properties) {
                                ToastUtils.show(mContext, "服务器连接成功！", Gravity.CENTER);
                                // The append happens only in onSuccess, so a failed request leaves
                                // both the shared list and the adapter unchanged.
                                experienceList.add(up);
                                experienceAdapter.getProperties().clear();
                                experienceAdapter.getProperties().addAll(experienceList);
                                experienceAdapter.notifyDataSetChanged();
                            }
                                
                            @Override
                            public void onFailure(int errorCode, String content, Throwable error) {
                                ToastUtils.show(mContext, "服务器连接失败！", Gravity.CENTER);
                            }
                        });
                	// The dialog closes as soon as the request is sent.
                	dialog.dismiss();
                }
            }
        });

        TextView back = (TextView)dialog.findViewById(R.id.alert_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnTouchListener(touchListener);
        back.setOnTouchListener(touchListener);    
    }
    /**
     * 子页面返回结果处理
     * 
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Dispatches on request code alone. Only the camera branch checks resultCode, so a
            // cancelled child screen still runs its branch, for example refreshData for 555.
            if (requestCode == 555) {
                refreshData();
            }else if (requestCode == 333) {
                // Sets the flag again and calls the focus handler directly, rebuilding the labels
                // from user.UserLabel as it stands now.
                labelsPending = true;
                onWindowFocusChanged(true);
            }else if (requestCode == 33) {
                // Runs only when a path was selected. Crop mode 1 maps to the upload type "back";
                // mode 2 and any other mode map to null.
                if (ImageUtils.selectedPaths.size() > 0) {
                    String type = null;
                    if (ImageUtils.cropMode == 1) {
                        type = "back";
                    } else if (ImageUtils.cropMode == 2) {
                        type = null;
                    } else {
                        type = null;
                    }
                    String path= ImageUtils.selectedPaths.get(0);  
                    // Decodes only the first selected path, converts the bitmap with Bitmap2Bytes
                    // and uploads it as "image/png".
                    Bitmap bitmap = BitmapFactory.decodeFile(path, null);
                    byte[] bytes = Bitmap2Bytes(bitmap);
                    // On success the avatar is reloaded from the HeadImg URL the server returns.
                    UploadManager.getInstance().uploadHeaderWithInfo(bytes, null, "image/png", type, new BaseAnonymousRequestListener<User>() {
                        @Override
                        public void onSuccess(User urlImage) {
                            String url = urlImage.HeadImg;
                            ImageLoader.getInstance().displayImage(url, photoView);
                            ToastUtils.show(mContext, "头像修改成功！" , Gravity.CENTER);
                        }
                        @Override
                        public void onFailure(int errorCode, String content, Throwable error) {               
                            ToastUtils.show(mContext, "头像上传失败！", Gravity.CENTER);
                        }
                    });
                   }
                }else if (requestCode == 22) {
                    Log.i("capture", "resultCode:"+resultCode);
                    // -1 is Activity.RESULT_OK, so a cancelled capture does nothing. A successful
                    // capture is passed to EditMcardActivity with w and h of 300 and real set to
                    // 1, and comes back under request code 33.
                    if (-1 == resultCode) {
                        String photo = photoDir + "Test.png";
                        Intent isIntent = new Intent(this, EditMcardActivity.class);
                        isIntent.putExtra("ImgPath", photo);
                        isIntent.putExtra("w", 300);
                        isIntent.putExtra("h", 300);
                        isIntent.putExtra("real", 1);
                        startActivityForResult(isIntent, 33);
                    }
                }else if (requestCode == 100) {
                    // A null pendingButton, which the address click sets before opening the
                    // picker, means no city was chosen.
                    if (AppState.getInstance().pendingButton != null) {
                        String cityName = AppState.getInstance().pendingButton;
                        // When the name contains 市 its last character is dropped, so 上海市 becomes
                        // 上海.
                        if (cityName.contains("市")) {
                            cityName = cityName.substring(0,cityName.length() - 1);
                        }
                        updateCity(cityName);
                    }
                }
            super.onActivityResult(requestCode, resultCode, data);
        }
            
    void updateCity(String cityName) {
        // Sends only City. On success the row shows the name that was sent.
        User user = new User();
        user.City = cityName;
        SyrabexApi.getInstance().updateUserInfo(user, new BaseAnonymousRequestListener<User>() {
            @Override
            public void onSuccess(User result) {
                ToastUtils.show(mContext, "城市修改成功！", Gravity.CENTER);
                addressView.setText(cityName);
            }
            @Override
            public void onFailure(int errorCode, String content, Throwable error) {
                ToastUtils.show(mContext, "城市修改失败！", Gravity.CENTER);
            }
        });
    }

    public static void saveBitmap(Bitmap bitmap, String fileName) {
        try {
            // Creates the parent directory taken from the text before the last "/". The path must
            // contain a "/", since lastIndexOf returns -1 otherwise and substring throws outside
            // the try's handlers.
            String tempPath = fileName.substring(0, fileName.lastIndexOf("/"));
            File file2 = new File(tempPath);
            if (!file2.exists()) {
                file2.mkdirs();
            }
            FileOutputStream fileOutputStream = null;
            File file = new File(fileName);
            fileOutputStream = new FileOutputStream(file);

            if (fileOutputStream != null) {
                BufferedOutputStream os = new BufferedOutputStream(fileOutputStream);
                // Writes PNG, a lossless format whose encoder ignores the quality argument of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            }
        } catch (FileNotFoundException e) {
            // Write failures are only printed, and the method returns normally.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Static nested handler. It reaches the buttons only through the static priceButton and
     * priceMoreButton fields.
     */
    private static class PriceVisibilityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The visibility checks make a repeated message a no-op: 10 swaps to priceButton only
            // while it is hidden, and 20 swaps back only while it is shown.
            switch (msg.what) {
            case 10:
                if (priceButton.getVisibility() == View.GONE) {
                    priceButton.setVisibility(View.VISIBLE);
                    priceMoreButton.setVisibility(View.GONE);
                }
                break;
            case 20:
                if (priceButton.getVisibility() == View.VISIBLE) {
                    priceButton.setVisibility(View.GONE);
                    priceMoreButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
    /**
     * Passed to HonorAdapter in bindViews.
     */
    public Handler itemHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
