/*
 * Shows the signed-in user's body profile on one scrolling screen and lets the user edit it: city,
 * height, weight, bust-waist-hip, cup, leg length and shoe size. The user comes from AppState, and
 * each change goes out through SyrabexApi.updateUserInfo in a fresh User that carries only the
 * edited fields. onCreate loads the user, then bindViews sets each wheel picker from the stored
 * value, then refreshDisplay fills the text rows. After that, onClick does all the work, switching
 * on the view id. Opening one picker panel first confirms any other open panel, so at most one
 * stays open. City selection and the next step run as child activities, and their results come
 * back in onActivityResult.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig.CitysConfigItem;
import com.model.main.entities.CommonDef;
import com.model.main.entities.User;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.SelectCityActivity;
import me.syrabex.widget.ArrayWheelAdapter;
import me.syrabex.widget.EditDialog;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.WheelView;

/**
 * HandlerLeak is suppressed because the activity keeps a Handler subclass instance in a field; the
 * handler and the listeners below all receive this activity at construction.
 */
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MDPerfectBodyActivity extends BaseActivity implements OnClickListener {
    /**
     * After any picker panel is made visible, onClick sends an empty message with what value 7 to
     * this handler.
     */
    Handler handler = new PerfectBodyHandler(this);

    String inputText;
    /**
     * Static, so it is shared by every instance and visible to other classes. onCreate and
     * refreshDisplay overwrite it from AppState. The confirm branches in onClick compare wheel
     * values against it to decide whether a request is needed.
     */
    public static User currentUser = null;
    /**
     * These rows are bound in bindViews; refreshDisplay fetches waistText and hipText again by the
     * same ids in its female branch.
     */
    TextView addressText, heightText, weightText, bustText, waistText, hipText,
            cupText, cupSizeText, legText, shoeSizeText;

    // 是否未认证
    public boolean isNotVerified() {
        // Dereferences currentUser, so it must be called only after currentUser is set; it returns
        // true for every identity state except _3succeed.
        return currentUser.IdentityState != CommonDef.IdentityCertState._3succeed;
    }

    // 回显信息
    private void refreshDisplay() {

        // Reloads from AppState so the rows reflect the latest user object, and replaces the
        // shared static field as a side effect.
        currentUser = AppState.getInstance().currentUser;

        // 性别
        if (currentUser.Sex != null) {
            // Sex is compared through toString here, and the cup row and its divider tid_div_zb
            // are shown only for "female"; when Sex is null, both keep their layout visibility.
            if (currentUser.Sex.toString().equals("female")) {
                cupLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_div_zb).setVisibility(View.VISIBLE);
            } else {
                cupLayout.setVisibility(View.GONE);
                findViewById(R.id.tv_div_zb).setVisibility(View.GONE);
            }
        }
        // 城市

        cityNames.clear();
        // The config list is copied into a new list before reading, and names are added in the
        // same order as citysConfig.citys.
        List<CitysConfigItem> cItem = new ArrayList<CitysConfigItem>();
        cItem.addAll(AppState.getInstance().citysConfig.citys);

        for (int i = 0; i < cItem.size(); i++) {
            cityNames.add(cItem.get(i).name);
        }

        addressText.setText(currentUser.City + "");

        // A unit suffix is added only for a positive value; otherwise formatValue gives the
        // placeholder or the bare number. For example, 175 shows "175cm", and null or 0 shows
        // "未提供".
        if (currentUser.Height != null && currentUser.Height > 0) {
            heightText.setText(formatValue(currentUser.Height) + "cm");
        } else {
            heightText.setText(formatValue(currentUser.Height) + "");
        }

        // 体重
        if (currentUser.Weight != null && currentUser.Weight > 0) {
            weightText.setText(formatValue(currentUser.Weight) + "kg");
        } else {
            weightText.setText(formatValue(currentUser.Weight) + "");
        }

        // String.equals returns true only for a String argument with the same characters, so this
        // branch and the male one below run only when Sex is a String.
        if ("female".equals(currentUser.Sex)) {
            waistText = (TextView) findViewById(R.id.txt_Waist);
            hipText = (TextView) findViewById(R.id.txt_Hip);

            // When all three measurements are null or zero, only the hip slot gets the
            // placeholder, so the row reads as a single "未提供" instead of three.
            if ((currentUser.Bust == null || currentUser.Bust == 0) && (currentUser.Waist == null || currentUser.Waist == 0) && (currentUser.Hip == null || currentUser.Hip == 0)) {
                hipText.setText("未提供");
            } else {

                // The three views sit side by side, so Bust 88, Waist 62 and Hip 90 render as
                // "88-", "62-" and "90", forming "88-62-90". Waist and hip are written only when
                // nonzero; otherwise their views keep their previous text.
                bustText.setText(currentUser.Bust + "-");
                if (currentUser.Waist != null && currentUser.Waist != 0) {
                    waistText.setText(currentUser.Waist + "-");
                }
                if (currentUser.Hip != null && currentUser.Hip != 0) {
                    hipText.setText(currentUser.Hip + "");
                }
            }
            // 罩杯
            if (currentUser.Cup != null) {
                // Cup is shown as stored, for example "B"; a null Cup shows the placeholder.
                cupText.setText(currentUser.Cup + "");
            } else {
                cupText.setText("未提供");
            }

            // 罩杯数字
            if (currentUser.CupSize != null && currentUser.CupSize > 0) {
                cupSizeText.setText(currentUser.CupSize + "-");
            }
        } else if ("male".equals(currentUser.Sex)) {

            // Same measurement rule as the female branch, but the cup views are not touched and
            // the waist and hip views bound in bindViews are used.
            if ((currentUser.Bust == null || currentUser.Bust == 0) && (currentUser.Waist == null || currentUser.Waist == 0) && (currentUser.Hip == null || currentUser.Hip == 0)) {
                hipText.setText("未提供");
            } else {

                bustText.setText(currentUser.Bust + "-");
                if (currentUser.Waist != null && currentUser.Waist != 0) {
                    waistText.setText(currentUser.Waist + "-");
                }
                if (currentUser.Hip != null && currentUser.Hip != 0) {
                    hipText.setText(currentUser.Hip + "");
                }
            }

        }

        // Same unit rule as height: 95 shows "95cm", and null or 0 shows the placeholder.
        if (currentUser.Leg != null && currentUser.Leg > 0) {
            legText.setText(formatValue(currentUser.Leg) + "cm");
        } else {
            legText.setText(formatValue(currentUser.Leg) + "");
        }

        // Shoe size uses the suffix "码": 38 shows "38码", and null or 0 shows the placeholder.
        if (currentUser.ShoeSize != null && currentUser.ShoeSize > 0) {
            shoeSizeText.setText(formatValue(currentUser.ShoeSize) + "码");
        } else {
            shoeSizeText.setText(formatValue(currentUser.ShoeSize) + "");
        }

    }

    /**
     * Null and zero both map to the placeholder "未提供"; any other value, negatives included,
     * becomes its decimal text. For example, 0 gives "未提供" and 52 gives "52".
     */
    private String formatValue(Integer value) {
        return value != null && value != 0 ? value + "" : "未提供";
    }

    /**
     * Converts a stored value into a zero-based wheel index for a range that starts at from; null
     * or out-of-range values give 0, the first entry. For example, Weight 55 in 40..90 gives index
     * 15, while Weight 120 gives 0, so the wheel starts at 40.
     */
    private int offsetOf(Integer value, int from, int to) {
        return value != null && value >= from && value <= to ? value - from : 0;
    }

    /**
     * 用户身高控件
     */
    private LinearLayout heightLayout;
    private WheelView heightWheel;
    /**
     * Each measurement has the same set of views: a tappable row, a wheel, a LinearlayoutView
     * panel holding the wheel, and cancel and confirm buttons. The panel's visibility is the open
     * or closed state that onClick tests.
     */
    private LinearlayoutView heightPicker;
    private TextView heightCancelButton;
    private TextView heightConfirmButton;

    /**
     * 用户居住城市控件
     */
    private LinearLayout addressLayout;

    /**
     * 城市名称列表
     */
    private List<String> cityNames = new ArrayList<String>();

    private TextView backButton;
    private TextView nextButton;
    ScrollView scrollView;

    /**
     * One listener instance is attached to the OK and cancel buttons of every dialog this activity
     * opens.
     */
    private View.OnTouchListener touchListener = new TouchHighlightListener(this);

    /**
     * 用户罩杯控件信息
     */
    private LinearLayout cupLayout;
    private WheelView cupWheel;
    /**
     * The index order matters in two places. setupCupWheel maps 'A' through 'E' to indices 0 to 4
     * by character code and "E+" to 5, and the cup confirm branch reads the letter back with the
     * wheel index.
     */
    final String[] cupLetters = {"A", "B", "C", "D", "E", "E+"};
    private LinearlayoutView cupPicker;
    private TextView cupCancelButton;
    private TextView cupConfirmButton;

    /**
     * 用户胸腰臀环控件信息
     */
    private LinearLayout bustWaistHipLayout;
    private WheelView bustWheel;
    private WheelView waistWheel;
    private WheelView hipWheel;
    /**
     * One panel holds the bust, waist and hip wheels, and a single confirm sends all three values
     * together.
     */
    private LinearlayoutView bustWaistHipPicker;
    private TextView bustWaistHipCancelButton;
    private TextView bustWaistHipConfirmButton;

    /**
     * 用户腿长控件
     */
    private LinearLayout legLayout;
    private WheelView legWheel;
    private LinearlayoutView legPicker;
    private TextView legCancelButton;
    private TextView legConfirmButton;

    /**
     * 胸围数字控件
     */
    final String[] cupSizes = {"32", "34", "36", "38", "40", "42"};
    /**
     * Lives in the same cup panel as cupWheel, so it is confirmed and cancelled with it.
     */
    private WheelView cupSizeWheel;

    /**
     * 鞋码控件
     */
    private LinearLayout shoeSizeLayout;
    private WheelView shoeSizeWheel;
    private LinearlayoutView shoeSizePicker;
    private TextView shoeSizeCancelButton;
    private TextView shoeSizeConfirmButton;

    /**
     * 用户体重
     */
    private LinearLayout weightLayout;
    private WheelView weightWheel;
    private LinearlayoutView weightPicker;
    private TextView weightCancelButton;
    private TextView weightConfirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_perfect_body);
        // currentUser must be set before bindViews because the wheel setup reads it for initial
        // positions. refreshDisplay must come after bindViews because it writes to the views bound
        // there.
        currentUser = AppState.getInstance().currentUser;
        bindViews();
        refreshDisplay();
    }

    private void bindViews() {
        backButton = (TextView) findViewById(R.id.btn_back);
        nextButton = (TextView) findViewById(R.id.btn_Next);
        addressText = (TextView) findViewById(R.id.txt_Address);
        heightText = (TextView) findViewById(R.id.txt_hg);
        weightText = (TextView) findViewById(R.id.txt_Weight);
        bustText = (TextView) findViewById(R.id.txt_Bust);
        waistText = (TextView) findViewById(R.id.txt_Waist);
        hipText = (TextView) findViewById(R.id.txt_Hip);
        cupText = (TextView) findViewById(R.id.txt_Cup);
        legText = (TextView) findViewById(R.id.txt_Leg);
        shoeSizeText = (TextView) findViewById(R.id.txt_ShoeSize);

        addressLayout = (LinearLayout) findViewById(R.id.lly_showAddress);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        heightLayout = (LinearLayout) findViewById(R.id.lly_hg);
        heightWheel = (WheelView) findViewById(R.id.wview_hg);
        heightPicker = (LinearlayoutView) findViewById(R.id.lly_hg_view);
        // Each picker panel is given the screen's ScrollView before any click listener is
        // registered, so it is set by the time a panel can open.
        heightPicker.scrollView = scrollView;
        // The height panel's buttons use the unsuffixed ids btn_cancel and btn_soure, while the
        // other panels use _wh, _sw, _zb, _tc and _xm; onClick's cases depend on these exact ids.
        heightCancelButton = (TextView) findViewById(R.id.btn_cancel);
        heightConfirmButton = (TextView) findViewById(R.id.btn_soure);

        weightLayout = (LinearLayout) findViewById(R.id.lly_wh);
        weightWheel = (WheelView) findViewById(R.id.wview_wh);
        weightPicker = (LinearlayoutView) findViewById(R.id.lly_wh_view);
        weightPicker.scrollView = scrollView;
        weightCancelButton = (TextView) findViewById(R.id.btn_cancel_wh);
        weightConfirmButton = (TextView) findViewById(R.id.btn_soure_wh);

        bustWaistHipLayout = (LinearLayout) findViewById(R.id.lly_sw);
        bustWheel = (WheelView) findViewById(R.id.wview_Bust);
        waistWheel = (WheelView) findViewById(R.id.wview_Waist);
        hipWheel = (WheelView) findViewById(R.id.wview_Hip);
        bustWaistHipPicker = (LinearlayoutView) findViewById(R.id.lly_sw_view);
        bustWaistHipPicker.scrollView = scrollView;
        bustWaistHipCancelButton = (TextView) findViewById(R.id.btn_cancel_sw);
        bustWaistHipConfirmButton = (TextView) findViewById(R.id.btn_soure_sw);

        cupLayout = (LinearLayout) findViewById(R.id.lly_zb);
        cupWheel = (WheelView) findViewById(R.id.wview_zb);
        cupSizeWheel = (WheelView) findViewById(R.id.wview_zbNumber);

        cupSizeText = (TextView) findViewById(R.id.txt_CupNumber);

        cupPicker = (LinearlayoutView) findViewById(R.id.lly_zb_view);
        cupPicker.scrollView = scrollView;
        cupCancelButton = (TextView) findViewById(R.id.btn_cancel_zb);
        cupConfirmButton = (TextView) findViewById(R.id.btn_soure_zb);

        legLayout = (LinearLayout) findViewById(R.id.lly_tc);
        legWheel = (WheelView) findViewById(R.id.wview_tc);
        legPicker = (LinearlayoutView) findViewById(R.id.lly_tc_view);
        legPicker.scrollView = scrollView;
        legCancelButton = (TextView) findViewById(R.id.btn_cancel_tc);
        legConfirmButton = (TextView) findViewById(R.id.btn_soure_tc);

        shoeSizeLayout = (LinearLayout) findViewById(R.id.lly_xm);
        shoeSizeWheel = (WheelView) findViewById(R.id.wview_xm);
        shoeSizePicker = (LinearlayoutView) findViewById(R.id.lly_xm_view);
        shoeSizePicker.scrollView = scrollView;
        shoeSizeCancelButton = (TextView) findViewById(R.id.btn_cancel_xm);
        shoeSizeConfirmButton = (TextView) findViewById(R.id.btn_soure_xm);

        // 身高
        setupRangeWheelAt(heightWheel, heightText, 160, 210, offsetOf(currentUser.Height, 160, 210));

        // 体重
        setupRangeWheelFrom(weightWheel, weightText, 40, 90, offsetOf(currentUser.Weight, 40, 90));

        // 胸 腰 臀

        setupRange(bustWheel, bustText, 80, 110, 0, offsetOf(currentUser.Bust, 80, 110));

        // The from values given here must match the offsets onClick adds back on confirm: 160 for
        // height, 40 for weight, 80 for bust, 60 for waist, 80 for hip, 80 for leg and 34 for shoe
        // size. For example, waist runs 60..96, so index 2 becomes 62.
        setupRange(waistWheel, waistText, 60, 96, 1, offsetOf(currentUser.Waist, 60, 96));

        // The hip range is 80..90, so a stored Hip of 95 fails offsetOf's range test and the wheel
        // starts at 80.
        setupRange(hipWheel, hipText, 80, 90, 2, offsetOf(currentUser.Hip, 80, 90));

        // Unlike the numeric wheels, the two cup wheels read currentUser themselves to find their
        // starting index.
        setupCupWheel(cupWheel, cupText);

        setupCupSizeWheel(cupSizeWheel, cupSizeText);

        // 腿长
        setupRangeWheelAt(legWheel, legText, 80, 110, offsetOf(currentUser.Leg, 80, 110));

        // 鞋码
        setupRangeWheelAt(shoeSizeWheel, shoeSizeText, 34, 46, offsetOf(currentUser.ShoeSize, 34, 46));

        // Every row and panel button routes to the single onClick below, which switches on the
        // view id.
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        heightCancelButton.setOnClickListener(this);
        heightConfirmButton.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        weightCancelButton.setOnClickListener(this);
        weightConfirmButton.setOnClickListener(this);
        bustWaistHipLayout.setOnClickListener(this);
        bustWaistHipCancelButton.setOnClickListener(this);
        bustWaistHipConfirmButton.setOnClickListener(this);
        cupLayout.setOnClickListener(this);
        cupCancelButton.setOnClickListener(this);
        cupConfirmButton.setOnClickListener(this);
        legLayout.setOnClickListener(this);
        legCancelButton.setOnClickListener(this);
        legConfirmButton.setOnClickListener(this);
        shoeSizeLayout.setOnClickListener(this);
        shoeSizeCancelButton.setOnClickListener(this);
        shoeSizeConfirmButton.setOnClickListener(this);
    }

    /**
     * 初始化罩杯数字控件
     */
    private void setupCupSizeWheel(WheelView wheel, TextView view) {
        // Five rows are visible at once, and the adapter lists the strings of cupSizes.
        wheel.setVisibleItems(5);
        wheel.setAdapter(new ArrayWheelAdapter<String>(cupSizes));
        if (currentUser != null && currentUser.CupSize != null) {
            // Integer division truncates toward zero. 36 gives 2, which is "36"; 33 gives 0, which
            // is "32"; and 31 also gives 0, because -1 / 2 is 0. Sizes of 44 or more give 6 or
            // higher, fail the check, and leave the wheel at its default.
            int offset = (currentUser.CupSize - 32) / 2;
            if (offset >= 0 && offset <= 5) {
                wheel.setCurrentItem(offset);
            }
        }
        // Cyclic, so scrolling past "42" wraps back to "32".
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        // The changing listener is attached last, after the initial setCurrentItem, so the initial
        // positioning happens before this listener is registered.
        wheel.addChangingListener(new PerfectBodyWheelListener(this));
    }

    /**
     * 初始化罩杯控件
     */
    private void setupCupWheel(WheelView wheel, TextView txtView) {
        wheel.setVisibleItems(5);
        wheel.setAdapter(new ArrayWheelAdapter<String>(cupLetters));
        if (currentUser != null && currentUser.Cup != null) {
            // "E+" is tested first because its first character is 'E', which the character
            // arithmetic below would map to index 4, the plain "E" entry.
            if (currentUser.Cup.equals("E+")) {
                wheel.setCurrentItem(5);
            } else {
                // Only the first character is read, so Cup must be non-empty here; getChars on an
                // empty string throws StringIndexOutOfBoundsException.
                char[] chars = new char[1];
                currentUser.Cup.getChars(0, 1, chars, 0);
                // 65 is the character code of 'A', so "C" gives 2. A lowercase "c" gives 34, fails
                // the range check, and leaves the wheel unmoved.
                int offset = chars[0] - 65;
                if (offset >= 0 && offset <= 4) {
                    wheel.setCurrentItem(offset);
                }
            }
        }
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        wheel.addChangingListener(new PerfectBodyWheelListener2(this));
    }

    /**
     * 初始化胸 腰 臀 wheel
     */
    private void setupRange(WheelView wheel, TextView txtView, int from, int to, int pos, int current) {
        // setupRange, setupRangeWheelAt and setupRangeWheelFrom configure the wheel identically
        // and differ only in the listener class they attach; which helper a wheel uses decides
        // which listener it gets.
        wheel.setVisibleItems(5);
        wheel.setAdapter(new NumericWheelAdapter(from, to));
        // current is a zero-based index into from..to, normally produced by offsetOf, and it is
        // applied before the listener is added below.
        wheel.setCurrentItem(current);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        wheel.addChangingListener(new PerfectBodyWheelListener3(this));
    }

    private void setupRangeWheelAt(WheelView wheel, TextView txtView, int from, int to, int current) {
        wheel.setVisibleItems(5);
        wheel.setAdapter(new NumericWheelAdapter(from, to));
        wheel.setCurrentItem(current);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        wheel.addChangingListener(new PerfectBodyWheelListener4(this));
    }

    private void setupRangeWheelFrom(WheelView wheel, TextView txtView, int from, int to, int current) {
        wheel.setVisibleItems(5);
        wheel.setAdapter(new NumericWheelAdapter(from, to));
        wheel.setCurrentItem(current);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        wheel.addChangingListener(new PerfectBodyWheelListener5(this));
    }

    /**
     * Always returns true, so every canEdit-guarded branch in onClick runs.
     */
    public boolean canEdit() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Confirm and cancel buttons also come through here when a row click calls onClick(button)
        // directly to close another open panel, so each case must work whether it is triggered by
        // a tap or by such an internal call.
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_soure:

                if (canEdit()) {
                    // Wheel index plus the range start gives the value: index 15 becomes 175.
                    // Integer.equals returns false for a null Height, so a first-time value is
                    // always sent.
                    int height = heightWheel.getCurrentItem() + 160;
                    if (!Integer.valueOf(height).equals(currentUser.Height)) {
                        User user = new User();
                        user.Height = height;
                        SyrabexApi.getInstance().updateUserInfo(user, new UpdateHeightCallback(this));
                    }
                    // The panel closes right away; it does not wait for the update callback.
                    heightPicker.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_Next: {

                Intent intentTemp = new Intent(MDPerfectBodyActivity.this, MDPerfectIconActivity.class);
                // Request code 33 is matched in onActivityResult to finish this screen when the
                // next step succeeds.
                startActivityForResult(intentTemp, 33);

                break;
            }

            case R.id.btn_cancel:

                if (canEdit()) {
                    // Rewrites the row from the stored value with the same unit rule as
                    // refreshDisplay, discarding its current text, and hides the panel without
                    // sending anything.
                    if (currentUser.Height != null && currentUser.Height > 0) {
                        heightText.setText(formatValue(currentUser.Height) + "cm");
                    } else {
                        heightText.setText(formatValue(currentUser.Height) + "");
                    }
                    heightPicker.setVisibility(View.GONE);
                }
                break;

            case R.id.lly_NickName: {
                final EditDialog dialog = new EditDialog(this, R.style.MyDialog);
                // show() comes before the findViewById calls; a Dialog's onCreate runs on its
                // first show, so views created there exist only after this call.
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                final EditText dialogEditText = (EditText) dialog.findViewById(R.id.edit_message);
                dialogEditText.setHint("限制2-16个字符以内");
                // LengthFilter stops typing after 16 characters; it enforces only the upper bound
                // given in the hint.
                dialogEditText.setFilters(new InputFilter[]{new LengthFilter(16)});
                TextView title = (TextView) dialog.findViewById(R.id.alert_title);
                title.setText("修改昵称");

                TextView btnOk = (TextView) dialog.findViewById(R.id.alert_ok);
                // The save listener gets the edit field and the dialog so it can read the text and
                // close the dialog itself.
                btnOk.setOnClickListener(new NicknameSaveClickListener(this, dialogEditText, dialog));
                TextView btnCancel = (TextView) dialog.findViewById(R.id.alert_back);
                btnCancel.setOnClickListener(new CloseDialogClickListener2(this, dialog));

                btnOk.setOnTouchListener(touchListener);
                btnCancel.setOnTouchListener(touchListener);
            }
            break;

            case R.id.lly_showAddress: {
                // Both pending fields are cleared before launching city selection, so a value left
                // from earlier cannot be saved when the user returns without choosing;
                // onActivityResult reads pendingButton.
                AppState.getInstance().pendingButton = null;
                AppState.getInstance().pendingUrl = null;

                Intent intentTemp = new Intent();
                intentTemp.setClass(mContext, SelectCityActivity.class);
                // Request code 100 is matched in onActivityResult, which then reads the chosen
                // city from AppState.
                startActivityForResult(intentTemp, 100);
            }
            break;

            case R.id.lly_bq: {
                Intent intentTemp = new Intent();
                intentTemp.setClass(mContext, LabelActivity.class);
                // Request code 333 is matched in onActivityResult.
                startActivityForResult(intentTemp, 333);
                break;
            }
            case R.id.lly_Introduction: {
                final EditDialog dialog = new EditDialog(this, R.style.MyDialog);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                final EditText dialogEditText = (EditText) dialog.findViewById(R.id.edit_message);
                dialogEditText.setHint("限制2-30个字符以内");
                // The introduction is capped at 30 characters, like the work-experience dialog.
                dialogEditText.setFilters(new InputFilter[]{new LengthFilter(30)});
                TextView title = (TextView) dialog.findViewById(R.id.alert_title);
                title.setText("修改个人简介");

                TextView btnOk = (TextView) dialog.findViewById(R.id.alert_ok);

                btnOk.setOnClickListener(new IntroductionSaveClickListener(this, dialogEditText, dialog));
                TextView btnCancel = (TextView) dialog.findViewById(R.id.alert_back);
                btnCancel.setOnClickListener(new CancelDialogClickListener2(this, dialog));

                btnOk.setOnTouchListener(touchListener);
                btnCancel.setOnTouchListener(touchListener);
            }
            break;

            case R.id.lly_hg:
                if (canEdit()) {
                    // Before opening, every other open panel is confirmed in turn (shoe size, leg,
                    // weight, cup, bust-waist-hip), which may send update requests. For example,
                    // if the weight panel is open and the height row is tapped, weight is
                    // confirmed and hidden, then the height panel opens.
                    if (heightPicker.getVisibility() == View.GONE) {
                        if (shoeSizePicker.getVisibility() == View.VISIBLE) {
                            onClick(shoeSizeConfirmButton);
                        }

                        if (legPicker.getVisibility() == View.VISIBLE) {
                            onClick(legConfirmButton);
                        }

                        if (weightPicker.getVisibility() == View.VISIBLE) {
                            onClick(weightConfirmButton);
                        }

                        if (cupPicker.getVisibility() == View.VISIBLE) {
                            onClick(cupConfirmButton);
                        }

                        if (bustWaistHipPicker.getVisibility() == View.VISIBLE) {
                            onClick(bustWaistHipConfirmButton);
                        }
                        heightPicker.setVisibility(View.VISIBLE);
                        // The message is sent only when a panel has just been opened, not when it
                        // closes.
                        handler.sendEmptyMessage(7);
                    } else {
                        // Tapping the row of a panel that is already open acts as its confirm
                        // button.
                        onClick(heightConfirmButton);
                    }
                }
                break;

            case R.id.lly_wh:
                if (canEdit()) {
                    // Same open-or-confirm toggle as the height row, closing the other panels
                    // first.
                    if (weightPicker.getVisibility() == View.GONE) {
                        if (shoeSizePicker.getVisibility() == View.VISIBLE) {
                            onClick(shoeSizeConfirmButton);
                        }

                        if (heightPicker.getVisibility() == View.VISIBLE) {
                            onClick(heightConfirmButton);
                        }

                        if (legPicker.getVisibility() == View.VISIBLE) {
                            onClick(legConfirmButton);
                        }

                        if (cupPicker.getVisibility() == View.VISIBLE) {
                            onClick(cupConfirmButton);
                        }

                        if (bustWaistHipPicker.getVisibility() == View.VISIBLE) {
                            onClick(bustWaistHipConfirmButton);
                        }
                        weightPicker.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(7);
                    } else {
                        onClick(weightConfirmButton);
                    }
                }
                break;
            case R.id.btn_cancel_wh:
                if (canEdit()) {
                    // Restores the weight text with the "kg" suffix rule and hides the panel
                    // without a request.
                    if (currentUser.Weight != null && currentUser.Weight > 0) {
                        weightText.setText(formatValue(currentUser.Weight) + "kg");
                    } else {
                        weightText.setText(formatValue(currentUser.Weight) + "");
                    }
                    weightPicker.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_soure_wh:
                if (canEdit()) {
                    // Index plus 40 gives kilograms: index 15 becomes 55; a request goes out only
                    // if it differs from the stored Weight.
                    int weight = weightWheel.getCurrentItem() + 40;
                    if (!Integer.valueOf(weight).equals(currentUser.Weight)) {
                        User user = new User();
                        user.Weight = weight;
                        SyrabexApi.getInstance().updateUserInfo(user, new UpdateWeightCallback(this));
                    }
                    weightPicker.setVisibility(View.GONE);
                }
                break;
            case R.id.lly_sw:
                if (canEdit()) {
                    // Same toggle pattern; opening this panel confirms whichever of the five other
                    // panels is visible.
                    if (bustWaistHipPicker.getVisibility() == View.GONE) {
                        if (shoeSizePicker.getVisibility() == View.VISIBLE) {
                            onClick(shoeSizeConfirmButton);
                        }
                        if (heightPicker.getVisibility() == View.VISIBLE) {
                            onClick(heightConfirmButton);
                        }
                        if (legPicker.getVisibility() == View.VISIBLE) {
                            onClick(legConfirmButton);
                        }

                        if (weightPicker.getVisibility() == View.VISIBLE) {
                            onClick(weightConfirmButton);
                        }

                        if (cupPicker.getVisibility() == View.VISIBLE) {
                            onClick(cupConfirmButton);
                        }
                        bustWaistHipPicker.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(7);
                    } else {
                        onClick(bustWaistHipConfirmButton);
                    }
                }
                break;
            case R.id.btn_cancel_sw:
                if (canEdit()) {
                    // Same restore logic as refreshDisplay's measurement branch; views for zero or
                    // null waist and hip are left as they are.
                    if ((currentUser.Bust == null || currentUser.Bust == 0) && (currentUser.Waist == null || currentUser.Waist == 0) && (currentUser.Hip == null || currentUser.Hip == 0)) {
                        hipText.setText("未提供");
                    } else {

                        bustText.setText(currentUser.Bust + "-");
                        if (currentUser.Waist != null && currentUser.Waist != 0) {
                            waistText.setText(currentUser.Waist + "-");
                        }
                        if (currentUser.Hip != null && currentUser.Hip != 0) {
                            hipText.setText(currentUser.Hip + "");
                        }
                    }
                    bustWaistHipPicker.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_soure_sw:
                if (canEdit()) {
                    // All three values are always sent together, with no comparison to the stored
                    // ones, so any confirm, including the implicit one when another panel opens,
                    // issues a request. For example, indices 8, 2 and 10 send 88, 62 and 90.
                    int bust, waist, hip;
                    User user = new User();
                    bust = bustWheel.getCurrentItem() + 80;
                    waist = waistWheel.getCurrentItem() + 60;
                    hip = hipWheel.getCurrentItem() + 80;
                    user.Bust = bust;
                    user.Waist = waist;
                    user.Hip = hip;
                    SyrabexApi.getInstance().updateUserInfo(user, new UpdateMeasurementsCallback(this));
                    bustWaistHipPicker.setVisibility(View.GONE);
                }
                break;

            case R.id.lly_zb:
                if (canEdit()) {
                    // Same toggle pattern for the cup panel, which holds both the letter and size
                    // wheels.
                    if (cupPicker.getVisibility() == View.GONE) {
                        if (shoeSizePicker.getVisibility() == View.VISIBLE) {
                            onClick(shoeSizeConfirmButton);
                        }
                        if (heightPicker.getVisibility() == View.VISIBLE) {
                            onClick(heightConfirmButton);
                        }
                        if (legPicker.getVisibility() == View.VISIBLE) {
                            onClick(legConfirmButton);
                        }

                        if (weightPicker.getVisibility() == View.VISIBLE) {
                            onClick(weightConfirmButton);
                        }

                        if (bustWaistHipPicker.getVisibility() == View.VISIBLE) {
                            onClick(bustWaistHipConfirmButton);
                        }
                        cupPicker.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(7);
                    } else {
                        onClick(cupConfirmButton);
                    }
                }
                break;
            case R.id.btn_cancel_zb:
                if (canEdit()) {
                    // Restores only the letter text; cupSizeText keeps whatever it currently
                    // shows.
                    if (currentUser.Cup != null) {
                        cupText.setText(currentUser.Cup + "");
                    } else {
                        cupText.setText("未提供");
                    }
                    cupPicker.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_soure_zb:
                if (canEdit()) {
                    int cupSize, cup;
                    User user = new User();
                    // The size comes from the string array by index and the letter from
                    // cupLetters: size index 2 and cup index 1 send CupSize 36 and Cup "B". These
                    // are always sent, with no comparison.
                    cupSize = Integer.parseInt(cupSizes[cupSizeWheel.getCurrentItem()]);
                    cup = cupWheel.getCurrentItem();
                    user.CupSize = cupSize;
                    user.Cup = cupLetters[cup];
                    SyrabexApi.getInstance().updateUserInfo(user, new UpdateCupCallback(this));
                    cupPicker.setVisibility(View.GONE);
                }

                break;
            case R.id.lly_tc:
                if (canEdit()) {
                    // Same toggle pattern for the leg panel.
                    if (legPicker.getVisibility() == View.GONE) {
                        if (shoeSizePicker.getVisibility() == View.VISIBLE) {
                            onClick(shoeSizeConfirmButton);
                        }
                        if (heightPicker.getVisibility() == View.VISIBLE) {
                            onClick(heightConfirmButton);
                        }
                        if (weightPicker.getVisibility() == View.VISIBLE) {
                            onClick(weightConfirmButton);
                        }

                        if (cupPicker.getVisibility() == View.VISIBLE) {
                            onClick(cupConfirmButton);
                        }

                        if (bustWaistHipPicker.getVisibility() == View.VISIBLE) {
                            onClick(bustWaistHipConfirmButton);
                        }
                        legPicker.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(7);
                    } else {
                        onClick(legConfirmButton);
                    }

                }
                break;
            case R.id.btn_cancel_tc:
                if (canEdit()) {
                    // Restores the leg text with the "cm" suffix rule and hides the panel.
                    if (currentUser.Leg != null && currentUser.Leg > 0) {
                        legText.setText(formatValue(currentUser.Leg) + "cm");
                    } else {
                        legText.setText(formatValue(currentUser.Leg) + "");
                    }
                    legPicker.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_soure_tc:
                if (canEdit()) {
                    // Index plus 80 gives the leg length: index 15 becomes 95; it is sent only
                    // when different from the stored Leg.
                    int leg = legWheel.getCurrentItem() + 80;
                    if (!Integer.valueOf(leg).equals(currentUser.Leg)) {
                        User user = new User();
                        user.Leg = leg;
                        SyrabexApi.getInstance().updateUserInfo(user, new LegResultCallback(this));
                    }
                    legPicker.setVisibility(View.GONE);
                }
                break;
            case R.id.lly_xm:
                if (canEdit()) {
                    // Same toggle pattern for shoe size; this is the only row that does not need
                    // to close the shoe panel first.
                    if (shoeSizePicker.getVisibility() == View.GONE) {
                        if (heightPicker.getVisibility() == View.VISIBLE) {
                            onClick(heightConfirmButton);
                        }
                        if (legPicker.getVisibility() == View.VISIBLE) {
                            onClick(legConfirmButton);
                        }

                        if (weightPicker.getVisibility() == View.VISIBLE) {
                            onClick(weightConfirmButton);
                        }

                        if (cupPicker.getVisibility() == View.VISIBLE) {
                            onClick(cupConfirmButton);
                        }

                        if (bustWaistHipPicker.getVisibility() == View.VISIBLE) {
                            onClick(bustWaistHipConfirmButton);
                        }
                        shoeSizePicker.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(7);
                    } else {
                        onClick(shoeSizeConfirmButton);
                    }
                }
                break;
            case R.id.btn_cancel_xm:
                if (canEdit()) {
                    // Restores the shoe size text with the "码" suffix and hides the panel.
                    if (currentUser.ShoeSize != null && currentUser.ShoeSize > 0) {
                        shoeSizeText.setText(formatValue(currentUser.ShoeSize) + "码");
                    } else {
                        shoeSizeText.setText(formatValue(currentUser.ShoeSize) + "");
                    }
                    shoeSizePicker.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_soure_xm:
                if (canEdit()) {
                    // Index plus 34 gives the shoe size: index 4 becomes 38; it is sent only when
                    // different from the stored ShoeSize.
                    int shoeSize = shoeSizeWheel.getCurrentItem() + 34;
                    if (!Integer.valueOf(shoeSize).equals(currentUser.ShoeSize)) {
                        User user = new User();
                        user.ShoeSize = shoeSize;
                        SyrabexApi.getInstance().updateUserInfo(user, new ShoeSizeResultCallback(this));
                    }
                    shoeSizePicker.setVisibility(View.GONE);
                }
                break;

            // btn_honor and btn_honorto both open the same work-experience dialog.
            case R.id.btn_honor:
                showWorkExperienceDialog();
                break;

            case R.id.btn_honorto:
                showWorkExperienceDialog();
                break;

        }
    }

    /**
     * Sends a User carrying only City and also hands the name to the callback along with this
     * activity.
     */
    void saveCity(String city) {

        // 更新用户数据
        final String cityTmp = city;
        User user = new User();
        user.City = city;
        SyrabexApi.getInstance().updateUserInfo(user, new UpdateCityCallback(this, cityTmp));
    }

    /**
     * Same dialog setup as the nickname and introduction dialogs, with a 30-character cap and its
     * own save and dismiss listeners.
     */
    private void showWorkExperienceDialog() {

        final EditDialog dialog = new EditDialog(this, R.style.MyDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final EditText dialogEditText = (EditText) dialog.findViewById(R.id.edit_message);
        dialogEditText.setHint("限制2-30个字符以内");
        dialogEditText.setFilters(new InputFilter[]{new LengthFilter(30)});
        TextView title = (TextView) dialog.findViewById(R.id.alert_title);
        title.setText("添加工作履历");

        TextView btnOk = (TextView) dialog.findViewById(R.id.alert_ok);
        btnOk.setOnClickListener(new ExperienceSaveClickListener(this, dialogEditText, dialog));
        TextView btnCancel = (TextView) dialog.findViewById(R.id.alert_back);
        btnCancel.setOnClickListener(new DialogDismissListener2(this, dialog));

        btnOk.setOnTouchListener(touchListener);
        btnCancel.setOnTouchListener(touchListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, before this screen's request codes are checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333) {
            String userLabel = currentUser.UserLabel;
        } else if (requestCode == 33 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 100
                && AppState.getInstance().pendingButton != null) {
            String city = AppState.getInstance().pendingButton;
            // contains checks for "市" anywhere in the name, but the last character is dropped
            // whenever it is found: "杭州市" is saved as "杭州".
            if (city.contains("市")) {
                saveCity(city.substring(0, city.length() - 1));
            } else {
                saveCity(city);
            }
        }

    }

}
