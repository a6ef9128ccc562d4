/*
 * Shows a user's body measurements and identity-document details for certification, and edits
 * them, using the shared User held in AppState. onCreate copies that user into the static
 * currentUser. initViews then builds the wheel pickers from its values, and refreshUserInfo fills
 * the texts and locks controls according to the body and identity certification states.
 * refreshUserInfo ends by posting message 1 to handler. Tapping a measurement row opens its picker
 * panel and closes any other open one. Confirm sends a new User carrying only the edited fields to
 * SyrabexApi.updateUserInfo, and cancel restores the text and hides the panel. Identity submission
 * needs a chosen document type, a document number and an uploaded photo taken by camera (request
 * 22) or picked (request 33).
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.api.UploadManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.ExampleActivity;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.ArrayWheelAdapter;
import me.syrabex.widget.EditDialog;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.SegmentButton;
import me.syrabex.widget.WheelView;

/**
 * The activity is its own click listener: initViews registers it on every interactive view, and
 * onClick dispatches on the clicked view's id.
 */
@SuppressLint("HandlerLeak")
public class MDAuthenticationActivity extends BaseActivity implements
		View.OnClickListener {
	TextView bustText;
	TextView waistText;
	TextView hipText;
	TextView cupText;
	TextView cupNumberText;
	TextView heightText;
	TextView legText;
	TextView shoeSizeText;
	private TextView identityStatusDataText;
	private TextView identityStatusText;
	TextView errorMessageText;
	TextView papersCodeText;
	ImageView papersUploadImage;
	private TextView passportTab;
	private TextView userIdTab;
	LinearLayout identityLayout;
	LinearLayout userDataLayout;
	LinearLayout uploadHideLayout;
	ScrollView scrollView;
	private TextView phoneText;
	private TextView phoneDataText;
	/**
	 * Set in onCreate from AppState's current user and read by every display, picker and click
	 * method. It is static, so it outlives this activity instance and is reachable from other
	 * classes.
	 */
	public static User currentUser = null;
	private TextView backButton;
	String resultMessage;
	private SegmentButton segmentButton;
	private TextView exampleText;
	private TextView cancelButton;
	private TextView sourceButton;
	private LinearlayoutView heightView;
	private LinearlayoutView cupView;
	private LinearlayoutView measureView;
	private LinearlayoutView legView;
	private LinearlayoutView shoeView;
	private LinearLayout heightLayout;
	private LinearLayout cupLayout;
	private LinearLayout measureLayout;
	private LinearLayout legLayout;
	private LinearLayout shoeLayout;
	private TextView cupSourceButton;
	private TextView cupCancelButton;
	private TextView legSourceButton;
	private TextView legCancelButton;
	private TextView shoeSourceButton;
	private TextView shoeCancelButton;
	private WheelView cupWheel;
	WheelView cupNumberWheel;
	private WheelView heightWheel;
	private WheelView legWheel;
	private WheelView shoeWheel;
	private WheelView waistWheel;
	private WheelView hipWheel;
	private TextView measureCancelButton;
	private TextView measureSourceButton;
	/**
	 * 0 stands for the ID card and 1 for the passport. It is set by the two tabs, or to 1 by
	 * refreshUserInfo when the stored type is passport, and turned back into a type string when
	 * the identity request is submitted.
	 */
	private int identityTypeIndex = 0;
	/**
	 * After a tab tap exactly one of these two flags is true. The phone_txt submission requires at
	 * least one, and the ID card flag starts true so that submission works without a tap.
	 */
	private boolean idCardSelected = true;
	private boolean passportSelected = false;

	/**
	 * Folder under external storage where the camera writes Test.png. startCamera creates it when
	 * absent, and onActivityResult reads the file back from the same path.
	 */
	public static String photoDir = Environment.getExternalStorageDirectory()+"/formatd/";
	
	// 三围选择器
	private WheelView bustWheel;
	/**
	 * Message 1, posted at the end of refreshUserInfo, adjusts layout by sex and certification
	 * state. Codes 7, 8 and 9 set the scroll Y to the message code's own value, and every other
	 * code is handed to a new AuthHandler.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Nothing is adjusted until Sex is known; this check also keeps the equals calls
				// below from running on null.
				if (currentUser.Sex == null) {
					break;
				}
				if (currentUser.Sex.equals("female")
						&& currentUser.Weight == null) {
					userDataLayout.setGravity(Gravity.LEFT);
				}

				// A male user with no Weight loses the upload area here, but the else branch
				// further down runs afterwards and can make it visible again.
				if (currentUser.Sex.equals("male")
						&& currentUser.Weight == null) {
					uploadHideLayout.setVisibility(View.GONE);
				}

				// For a female user the upload area is reshown whenever no document number is
				// stored, empty string included.
				if (currentUser.Sex.equals("female")) // 女性
				{
					if (currentUser.IdentityPaperID == null
							|| currentUser.IdentityPaperID.equals("")) {
						uploadHideLayout.setVisibility(View.VISIBLE);
					}

				} else {
					// For everyone else the upload area is shown only while identity is not
					// succeeded and body certification is not finished, and the view then scrolls
					// to 500 pixels below the document-number text.
					if (needsIdentityCert() &&
							isBodyCertPending()) {
						uploadHideLayout.setVisibility(View.VISIBLE);
						scrollView
								.scrollTo(0, papersCodeText.getBottom() + 500);
					}
				}

				break;
			case 7:
				scrollView.setScrollY(msg.what);
				break;

			case 8:
				scrollView.setScrollY(msg.what);
				break;

			case 9:
				scrollView.setScrollY(msg.what);
				break;
			default: // 2, 3, 4, 20: the answers of the submit/measurement callbacks
				new AuthHandler(MDAuthenticationActivity.this).handleMessage(msg);
				break;
			}
		}

	};
	/**
	 * Press feedback for the edit dialog's buttons: the text turns gray while the finger is down
	 * and white on any other action. It returns false, so the touch is not consumed and the click
	 * still fires.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((TextView) view)
						.setTextColor(getResources().getColor(R.color.gray));
			} else {
				((TextView) view).setTextColor(getResources()
						.getColor(R.color.white));
			}
			return false;
		}

	};
	
	/**
	 * The cup pickers display these arrays and confirm reads back by index. cupSizes run from 32
	 * to 42 in steps of 2, so index = (size - 32) / 2; for example 36 gives 2.
	 */
	final String[] cupLetters = new String[]{"A", "B", "C", "D", "E", "E+"};
	final String[] cupSizes = new String[]{"32", "34", "36", "38", "40", "42"};

	/**
	 * Null and 0 both give the placeholder, and any other value gives its decimal string. Callers
	 * add a unit only for positive values, so a negative value shows bare.
	 */
	private String formatValue(Integer value) {
		if (value == null || value == 0) {
			return "未提供";
		} else {
			return value + "";
		}
	}

	/**
	 * Same null-or-zero rule as formatValue; bust, waist and hip each count as unset under it.
	 */
	private boolean isBlank(Integer value) {
		return value == null || value == 0;
	}

	/**
	 * Order matters here. currentUser must be set before initViews, which positions the wheels
	 * from its measurements. initViews must run before refreshUserInfo, which writes into the
	 * views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mdauthentication);
		currentUser = AppState.getInstance().currentUser;
		initViews();
		refreshUserInfo();
	}

	/**
	 * True for every state other than succeeded, including a null IdentityState, since the
	 * comparison is by reference.
	 */
	public boolean needsIdentityCert()
	{
		return currentUser.IdentityState != CommonDef.IdentityCertState._3succeed;
	}
	
	/**
	 * True unless body certification has finished. Every measurement handler in onClick checks it,
	 * so a finished certification makes every picker, confirm and cancel button do nothing.
	 */
	public boolean isBodyCertPending()
	{
		return currentUser.CertState != CommonDef.ModelBodyCertState.finish;
	}
	
	/**
	 * Resolves an img tag in HTML text by parsing its src as an integer drawable resource id and
	 * bounding the drawable to its intrinsic size. A non-numeric src makes parseInt throw
	 * NumberFormatException.
	 */
	public Html.ImageGetter createImageGetter()
	{
		return new Html.ImageGetter() {
		
			@Override
			public Drawable getDrawable(String source) {
				int id = Integer.parseInt(source);
				Drawable d = MDAuthenticationActivity.this.getResources().getDrawable(id);
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		
				return d;
			}
		};
	}
	/**
	 * Does nothing when currentUser is null. Measurements are split over three texts as bust
	 * followed by "-", waist followed by "-", then hip, so 90, 60 and 88 read as 90-60-88 across
	 * the row.
	 */
	final void refreshUserInfo() {
		if (currentUser != null) {
			if (currentUser.Sex != null) {
				if (currentUser.Sex.equals("female")) {
					cupLayout.setVisibility(View.VISIBLE);
					waistText = (TextView) findViewById(R.id.txt_Waist);
					hipText = (TextView) findViewById(R.id.txt_Hip);
					// When all three are unset, only the hip text gets the placeholder, so the row
					// reads as one "not provided". Otherwise bust is always written, while waist
					// and hip are written only when set, leaving their layout text in place
					// otherwise.
					if (isBlank(currentUser.Bust) && isBlank(currentUser.Waist)
							&& isBlank(currentUser.Hip)) {
						hipText.setText("未提供");
					} else {
						bustText.setText(currentUser.Bust + "-");
						if (currentUser.Waist != null
								&& currentUser.Waist != 0) {
							waistText.setText(currentUser.Waist + "-");
						}
						if (currentUser.Hip != null && currentUser.Hip != 0) {
							hipText.setText(currentUser.Hip + "");
						}
					}
					// A null Cup shows the placeholder; any other value is shown as stored.
					if (currentUser.Cup != null) {
						cupText.setText(new StringBuilder().append(
								currentUser.Cup).toString());
					} else {
						cupText.setText("未提供");
					}
					// Cup size is written only when positive, e.g. 34 shows as "34-"; otherwise
					// the text keeps its layout default.
					if(currentUser.CupSize != null && currentUser.CupSize > 0)
					{
						cupNumberText.setText(currentUser.CupSize + "-");
					}
				}
				else if(currentUser.Sex.equals("male")) {
					cupLayout.setVisibility(View.GONE);
					findViewById(R.id.div_zb).setVisibility(View.GONE);
					if (isBlank(currentUser.Bust) && isBlank(currentUser.Waist)
							&& isBlank(currentUser.Hip)) {
						hipText.setText("未提供");
					} else {
						bustText.setText(currentUser.Bust + "-");
						if (currentUser.Waist != null
								&& currentUser.Waist != 0) {
							waistText.setText(currentUser.Waist + "-");
						}
						if (currentUser.Hip != null && currentUser.Hip != 0) {
							hipText.setText(currentUser.Hip + "");
						}
					}
				}
			}
			// A unit is appended only to positive values: a height of 172 shows 172cm, while null
			// or 0 shows the placeholder alone. Leg follows the same rule, and shoe size uses its
			// own size suffix.
			if (currentUser.Height != null && currentUser.Height > 0) {
				heightText.setText(new StringBuilder()
						.append(formatValue(currentUser.Height)).append("cm")
						.toString());
			} else {
				heightText
						.setText(new StringBuilder().append(
								formatValue(currentUser.Height)).toString());
			}
			if (currentUser.Leg != null && currentUser.Leg > 0) {
				legText.setText(new StringBuilder()
						.append(formatValue(currentUser.Leg)).append("cm")
						.toString());
			} else {
				legText.setText(new StringBuilder().append(
						formatValue(currentUser.Leg)).toString());
			}
			if (currentUser.ShoeSize != null && currentUser.ShoeSize > 0) {
				shoeSizeText.setText(new StringBuilder()
						.append(formatValue(currentUser.ShoeSize))
						.append("码").toString());
			} else {
				shoeSizeText.setText(new StringBuilder().append(
						formatValue(currentUser.ShoeSize)).toString());
			}
			// A null or unordered body certification state leaves the status text as laid out, and
			// each recognised state writes its own label.
			if (currentUser.CertState != null
					&& CommonDef.ModelBodyCertState.unorder != currentUser.CertState) {

			
				if (currentUser.CertState
						.equals(CommonDef.ModelBodyCertState.requestOrder)) {
					identityStatusDataText.setText("已申请");
				}
				if (currentUser.CertState
						.equals(CommonDef.ModelBodyCertState.order)) {
					identityStatusDataText.setText("已预约");
				}
				if (currentUser.CertState
						.equals(CommonDef.ModelBodyCertState.fail)) {
					identityStatusDataText.setText("认证失败");
				}
				// Finish also makes the five measurement rows unclickable and hides phoneDataText,
				// the control whose click calls orderAuth, so a finished certification cannot be
				// re-ordered from here.
				if (currentUser.CertState
						.equals(CommonDef.ModelBodyCertState.finish)) {
					identityStatusDataText.setText("认证成功");
					measureLayout.setClickable(false);
					cupLayout.setClickable(false);
					shoeLayout.setClickable(false);
					legLayout.setClickable(false);
					heightLayout.setClickable(false);
					phoneDataText.setVisibility(View.GONE);
				}
				if (currentUser.CertState
						.equals(CommonDef.ModelBodyCertState.requestCert)) {
					identityStatusDataText.setText("申请认证");
				}
			}
			// Any state other than fail, request or succeeded only shows the invitation text. The
			// three handled states first lock the tabs, the number field and the upload image,
			// hide phoneText and show the stored document number.
			if (currentUser.IdentityState != null) {

				// 0 未申请 1申请中 2认证失败 3认证成功
				 TextView orderMessagesText = (TextView) findViewById(R.id.tx_verify_tips);
				 if(CommonDef.IdentityCertState._2fail != currentUser.IdentityState && 
						 CommonDef.IdentityCertState._1request != currentUser.IdentityState && 
						 CommonDef.IdentityCertState._3succeed != currentUser.IdentityState){
					
					 orderMessagesText.setText(Html.fromHtml("通过身份认证，将会有更多的商家信任并聘用您"));
					 
				 }else{
					 phoneText.setVisibility(View.GONE);
						passportTab.setClickable(false);
						userIdTab.setClickable(false);
						papersCodeText.setClickable(false);
						papersUploadImage.setClickable(false);
						papersCodeText.setText(currentUser.IdentityPaperID);
				if (currentUser.IdentityState
						.equals(CommonDef.IdentityCertState._1request)) {
					identityStatusText.setText("申请中");
				    orderMessagesText.setText(Html.fromHtml("您的身份认证信息正在审核中，请耐心等待"));
					
				  
				}
				if (currentUser.IdentityState
						.equals(CommonDef.IdentityCertState._3succeed)) {
					identityStatusText.setText("认证成功");
				   // The img src in this text is taken by createImageGetter as an integer drawable
				   // resource id.
				   orderMessagesText.setText(Html.fromHtml("您的身份认证已通过审核，我们将用<img src='2130838358'/>来表示",createImageGetter(),null));
					
				}
				// Fail runs after the shared lock above and undoes it: the submit text, both tabs,
				// the number field and the upload image become usable again, and the error button
				// appears so the reason can be read.
				if (currentUser.IdentityState
						.equals(CommonDef.IdentityCertState._2fail)) {
					identityStatusText.setText("认证失败");
					phoneText.setVisibility(View.VISIBLE);
					passportTab.setClickable(true);
					userIdTab.setClickable(true);
					papersCodeText.setClickable(true);
					papersUploadImage.setClickable(true);
					errorMessageText.setVisibility(View.VISIBLE);
					orderMessagesText.setText(Html.fromHtml("您的身份未通过审核"));
					
				}

				// Highlights the tab that matches the stored document type string. These strings
				// are the same ones the phone_txt submission writes.
				if ("身份证".equals(currentUser.IdentityType)) {

					passportTab.setBackgroundResource(R.drawable.gre_view_bg);
					userIdTab.setBackgroundResource(R.drawable.red_view_bg);
					passportTab.setTextColor(Color.parseColor("#242424"));
					userIdTab.setTextColor(Color.parseColor("#ffffff"));
					passportTab.setPadding((int) dm.density * 15,
							(int) dm.density * 5,
							(int) dm.density * 15,
							(int) dm.density * 5);
					userIdTab.setPadding((int) dm.density * 15,
							(int) dm.density * 5,
							(int) dm.density * 15,
							(int) dm.density * 5);
				}
				// The passport case also sets identityTypeIndex to 1 so a resubmission keeps the
				// type, while idCardSelected and passportSelected keep their starting values.
				if ("护照".equals(currentUser.IdentityType)) {
					identityTypeIndex = 1;
					userIdTab.setBackgroundResource(R.drawable.gre_view_bg);
					passportTab.setBackgroundResource(R.drawable.red_view_bg);
					passportTab.setTextColor(Color.parseColor("#ffffff"));
					userIdTab.setTextColor(Color.parseColor("#242424"));
					passportTab.setPadding((int) dm.density * 15,
							(int) dm.density * 5,
							(int) dm.density * 15,
							(int) dm.density * 5);
					userIdTab.setPadding((int) dm.density * 15,
							(int) dm.density * 5,
							(int) dm.density * 15,
							(int) dm.density * 5);

				}
			 }
				// The message is queued rather than handled inline, so the handler's layout
				// changes run on a later pass of the main loop, after this method and onCreate
				// have returned.
				handler.sendEmptyMessage(1);
				 
			}
		}
	}

	/**
	 * Positions the wheel from the stored size by (size - 32) / 2; for example 38 gives 3. Integer
	 * division rounds toward zero, so 35 gives 1 (34) and 31 gives 0 (32). An index outside 0..5
	 * leaves the wheel at its default item.
	 */
	private void setupCupSizeWheel(WheelView wheel, TextView textView) {
		wheel.setVisibleItems(5);
		wheel.setAdapter(new ArrayWheelAdapter<String>(MDAuthenticationActivity.this.cupSizes));
		
		if(currentUser.CupSize != null)
		{
			int cupSizeIndex = (currentUser.CupSize - 32)/2;
			if(cupSizeIndex >= 0 && cupSizeIndex <= 5)
			{
				wheel.setCurrentItem(cupSizeIndex);
			}
		}
		 
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new WheelChangeListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	/**
	 * "E+" maps to index 5. Any other value uses its first character's offset from 'A', so "C"
	 * gives 2 and "E" gives 4, and a first letter outside A..E leaves the wheel unchanged. Cup
	 * must be non-empty here, because getChars(0, 1) reads one character.
	 */
	private void setupCupLetterWheel(WheelView wheel, TextView textView) {
		wheel.setVisibleItems(5);
		wheel.setAdapter(new ArrayWheelAdapter<String>(MDAuthenticationActivity.this.cupLetters));
		 
		if(currentUser.Cup != null)
		{
			if(currentUser.Cup.equals("E+"))
			{
				wheel.setCurrentItem(5);
			}
			else
			{
				char[] chars = new char[1];
				currentUser.Cup.getChars(0, 1, chars, 0);
				int cupIndex = chars[0] - 'A';
				if(cupIndex >= 0 && cupIndex <= 4)
				{
					wheel.setCurrentItem(cupIndex);
				}
			
			}
		}
		 
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new WheelChangeListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	/**
	 * The wheel shows the numbers wheelFrom..wheelTo and starts at currentIndex. Callers pass
	 * value - wheelFrom, and the confirm handlers recover the value as currentItem + wheelFrom.
	 * Cyclic mode wraps from the last number back to the first.
	 */
	private void setupRangeWheel(WheelView wheel, TextView textView,
			int wheelFrom, int wheelTo, int fillZero, int currentIndex) {
		wheel.setVisibleItems(5);
		NumericWheelAdapter adapter = new NumericWheelAdapter(wheelFrom,
				wheelTo);
		wheel.setAdapter(adapter);
		wheel.setCurrentItem(currentIndex);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new WheelChangeListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

			}
		});
	}

	/**
	 * Same wheel setup as setupRangeWheel without the fillZero argument; used for height, leg and
	 * shoe size.
	 */
	private void setupIndexedRangeWheel(WheelView wheel, TextView textView,
			int wheelFrom, int wheelTo, int currentIndex) {
		wheel.setVisibleItems(5);
		NumericWheelAdapter adapter = new NumericWheelAdapter(wheelFrom,
				wheelTo);
		wheel.setAdapter(adapter);
		wheel.setCurrentItem(currentIndex);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new WheelChangeListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	/**
	 * Looks up every view once and hands each picker panel the shared scroll view. It then
	 * positions the wheels from currentUser and registers this activity as click listener, so
	 * currentUser must already be set.
	 */
	private void initViews() {
		identityStatusText = (TextView) findViewById(R.id.identi_status);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		backButton = (TextView) findViewById(R.id.btn_back);
		segmentButton = (SegmentButton) findViewById(R.id.segment_button);
		userIdTab = (TextView) findViewById(R.id.txt_UserID);
		passportTab = (TextView) findViewById(R.id.txt_Passport);
		exampleText = (TextView) findViewById(R.id.txt_Example);
		papersCodeText = (TextView) findViewById(R.id.papers_code);
		papersUploadImage = (ImageView) findViewById(R.id.papers_upload);
		uploadHideLayout = (LinearLayout) findViewById(R.id.for_upload_hide);
		heightLayout = (LinearLayout) findViewById(R.id.lly_hg);
		heightText = (TextView) findViewById(R.id.txt_hg);
		heightView = (LinearlayoutView) findViewById(R.id.lly_hg_view);
		heightWheel = (WheelView) findViewById(R.id.wview_hg);
		heightView.scrollView = scrollView;
		cupLayout = (LinearLayout) findViewById(R.id.lly_zb);
		cupText = (TextView) findViewById(R.id.txt_Cup);
		cupView = (LinearlayoutView) findViewById(R.id.lly_zb_view);
		cupWheel = (WheelView) findViewById(R.id.wview_zb);
		cupView.scrollView = scrollView;
		legLayout = (LinearLayout) findViewById(R.id.lly_tc);
		legText = (TextView) findViewById(R.id.txt_Leg);
		legView = (LinearlayoutView) findViewById(R.id.lly_tc_view);
		legWheel = (WheelView) findViewById(R.id.wview_tc);
		legView.scrollView = scrollView;
		shoeLayout = (LinearLayout) findViewById(R.id.lly_xm);
		legText = (TextView) findViewById(R.id.txt_Leg);
		shoeView = (LinearlayoutView) findViewById(R.id.lly_xm_view);
		shoeWheel = (WheelView) findViewById(R.id.wview_xm);
		shoeView.scrollView = scrollView;
		bustText = (TextView) findViewById(R.id.txt_Bust);
		waistText = (TextView) findViewById(R.id.txt_Waist);
		hipText = (TextView) findViewById(R.id.txt_Hip);
		measureLayout = (LinearLayout) findViewById(R.id.lly_sw);
		bustWheel = (WheelView) findViewById(R.id.wview_Bust);
		waistWheel = (WheelView) findViewById(R.id.wview_Waist);
		hipWheel = (WheelView) findViewById(R.id.wview_Hip);
		measureView = (LinearlayoutView) findViewById(R.id.lly_sw_view);
		measureView.scrollView = scrollView;
		cupNumberWheel = (WheelView) findViewById(R.id.wview_zbNumber);
		cupNumberText = (TextView) findViewById(R.id.txt_CupNumber);
		cancelButton = (TextView) findViewById(R.id.btn_cancel);
		sourceButton = (TextView) findViewById(R.id.btn_soure);
		cupCancelButton = (TextView) findViewById(R.id.btn_cancel_zb);
		cupSourceButton = (TextView) findViewById(R.id.btn_soure_zb);
		legCancelButton = (TextView) findViewById(R.id.btn_cancel_tc);
		legSourceButton = (TextView) findViewById(R.id.btn_soure_tc);
		shoeCancelButton = (TextView) findViewById(R.id.btn_cancel_xm);
		shoeSourceButton = (TextView) findViewById(R.id.btn_soure_xm);
		measureCancelButton = (TextView) findViewById(R.id.btn_cancel_sw);
		measureSourceButton = (TextView) findViewById(R.id.btn_soure_sw);
		shoeSizeText = (TextView) findViewById(R.id.txt_ShoeSize);
		identityStatusDataText = (TextView) findViewById(R.id.identi_status_data);
		errorMessageText = (TextView) findViewById(R.id.btn_errorMessage);
		phoneText = (TextView) findViewById(R.id.phone_txt);
		phoneDataText = (TextView) findViewById(R.id.phone_txt_data);
		identityLayout = (LinearLayout) findViewById(R.id.lly_sf);
		userDataLayout = (LinearLayout) findViewById(R.id.lly_userData);
		segmentButton.setOnCheckedChangeListener(new AuthSegmentListener(this));

		// A stored value outside a wheel's range starts that wheel at its first item. A height of
		// 175 starts at index 15, and a height of 150 starts at 160.
		if (currentUser.Height != null && currentUser.Height >= 160
				&& currentUser.Height <= 210) {
			setupIndexedRangeWheel(heightWheel, heightText, 160, 210, currentUser.Height - 160);
		} else {
			setupIndexedRangeWheel(heightWheel, heightText, 160, 210, 0);
		}
		if (currentUser.Bust != null && currentUser.Bust >= 80
				&& currentUser.Bust <= 110) {
			setupRangeWheel(bustWheel, bustText, 80, 110, 0,
					currentUser.Bust - 80);
		} else {
			setupRangeWheel(bustWheel, bustText, 80, 110, 0, 0);
		}

		if (currentUser.Waist != null && currentUser.Waist >= 60
				&& currentUser.Waist <= 96) {
			setupRangeWheel(waistWheel, waistText, 60, 96, 1,
					currentUser.Waist - 60);
		} else {
			setupRangeWheel(waistWheel, waistText, 60, 96, 1, 0);
		}

		// The hip wheel spans 80 to 90 only, so a stored hip of 95 starts the wheel at 80, while
		// 85 starts it at index 5.
		if (currentUser.Hip != null && currentUser.Hip >= 80
				&& currentUser.Hip <= 90) {
			setupRangeWheel(hipWheel, hipText, 80, 90, 2, currentUser.Hip - 80);
		} else {
			setupRangeWheel(hipWheel, hipText, 80, 90, 2, 0);
		}

		// Cup letter and cup size use the fixed arrays instead of a numeric range, so their start
		// index is derived from the stored Cup and CupSize inside the setup methods.
		setupCupLetterWheel(cupWheel, cupText);
		setupCupSizeWheel(cupNumberWheel, cupNumberText);

		if (currentUser.Leg != null && currentUser.Leg >= 80
				&& currentUser.Leg <= 110) {
			setupIndexedRangeWheel(legWheel, legText, 80, 110, currentUser.Leg - 80);
		} else {
			setupIndexedRangeWheel(legWheel, legText, 80, 110, 0);
		}

		if (currentUser.ShoeSize != null && currentUser.ShoeSize >= 34
				&& currentUser.ShoeSize <= 46) {
			setupIndexedRangeWheel(shoeWheel, shoeSizeText, 34, 46, currentUser.ShoeSize - 34);
		} else {
			setupIndexedRangeWheel(shoeWheel, shoeSizeText, 34, 46, 0);
		}

		backButton.setOnClickListener(this);
		userIdTab.setOnClickListener(this);
		passportTab.setOnClickListener(this);
		exampleText.setOnClickListener(this);
		papersCodeText.setOnClickListener(this);
		papersUploadImage.setOnClickListener(this);
		measureLayout.setOnClickListener(this);
		cupLayout.setOnClickListener(this);
		shoeLayout.setOnClickListener(this);
		legLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sourceButton.setOnClickListener(this);
		cupCancelButton.setOnClickListener(this);
		cupSourceButton.setOnClickListener(this);
		legCancelButton.setOnClickListener(this);
		legSourceButton.setOnClickListener(this);
		shoeCancelButton.setOnClickListener(this);
		shoeSourceButton.setOnClickListener(this);
		measureCancelButton.setOnClickListener(this);
		measureSourceButton.setOnClickListener(this);
		phoneDataText.setOnClickListener(this);
		phoneText.setOnClickListener(this);
		errorMessageText.setOnClickListener(this);
	}

	/**
	 * Shows the action dialog with cancel, camera and gallery buttons, each given a listener that
	 * receives this activity and the dialog. Tapping outside cancels it.
	 */
	private void showPhotoDialog() {
		Bundle bundle = new Bundle();
		ActionDialog actDialog = new ActionDialog(MDAuthenticationActivity.this,
				R.style.MyDialog, bundle);
		actDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		actDialog.show();
		actDialog.setCanceledOnTouchOutside(true);
		Button canBtn = (Button) actDialog.findViewById(R.id.btn_take_cancel);
		Button cameraBtn = (Button) actDialog.findViewById(R.id.bt_Camera);
		Button photoBtn = (Button) actDialog.findViewById(R.id.bt_Photo);
		canBtn.setOnClickListener(new AuthDialogDismissListener(this, actDialog));
		cameraBtn.setOnClickListener(new AuthConfirmClickListener(this, actDialog));
		photoBtn.setOnClickListener(new PicPickClickListener(this, actDialog));
	}

	/**
	 * Asks the system camera to write its image to Test.png in photoDir under request code 22.
	 * onActivityResult then reads that same fixed path, so each capture overwrites the previous
	 * one.
	 */
	public void startCamera() {
		File dir = new File(photoDir);
	    if(!dir.exists()) {
	    	dir.mkdirs();
	    }
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
		Uri uri = Uri.fromFile(new File(photoDir+"Test.png"));
        
        // 根据上面设置的PATH路径生成图片  
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
	    // 开启系统相机的Activity  
	    startActivityForResult(intent, 22);  
	}
	
	/**
	 * Uses only the first selected path. It previews the image in papersUploadImage through
	 * ImageLoader, then decodes it to a Bitmap and converts it with Bitmap2JpegBytes. The bytes
	 * are uploaded as image/jpeg, with the outcome delivered to IdentityUploadCallback; an empty
	 * selection does nothing.
	 */
	void uploadSelectedPhoto() {
		if (ImageUtils.selectedPaths.size() > 0) {
			ImageLoader.getInstance().displayImage(
					"file://" + ImageUtils.selectedPaths.get(0),
					papersUploadImage);
			Bitmap bitmap = BitmapFactory
					.decodeFile(ImageUtils.selectedPaths.get(0));

			byte[] picData = Bitmap2JpegBytes(bitmap);
			UploadManager.getInstance().uploadPic(picData, "admin",
					"image/jpeg", false,
					new IdentityUploadCallback(this));
		}
	}
	/**
	 * Request 33 relies on the picker having filled ImageUtils.selectedPaths and uploads whatever
	 * result code came back. Request 22 uploads only on RESULT_OK (-1), after replacing the
	 * selection with the camera file so uploadSelectedPhoto finds it at index 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 33) 
		{
			uploadSelectedPhoto();
		}
		else if(requestCode == 22)
		{
			if(-1 == resultCode) 
			{
			    String photoPath = photoDir+"Test.png";
			    ImageUtils.selectedPaths.clear();
			    ImageUtils.selectedPaths.add(photoPath);
			    uploadSelectedPhoto(); 
			}  
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    /**
     * Creates the parent folder from everything before the last '/' and writes the bitmap as PNG,
     * a lossless format that ignores the quality value of 100. A name with no '/' makes
     * lastIndexOf return -1 and substring throw. I/O errors are only printed.
     */
    public static void saveBitmapAsPng(Bitmap bmp,String name)
    {
    	try {
    		String dirPath = name.substring(0, name.lastIndexOf("/"));
    		File dir = new File(dirPath);
    	    if(!dir.exists()) {
    	    	dir.mkdirs();
    	    }
    		File file = new File(name);
    		BufferedOutputStream bos;
			bos = new BufferedOutputStream(new FileOutputStream(file));
    	    bmp.compress(Bitmap.CompressFormat.PNG, 100, bos); //将图片压缩到流中 
    		bos.flush();  
    		bos.close();//输出
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  
    }     
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.btn_back: {
			finish();
			break;
		}

		// Submitting identity needs a chosen type, plus a non-empty IdentityPaperID and
		// IdentityUrl on the shared AppState user. Each missing piece stops the submission with
		// its own toast.
		case R.id.phone_txt: {
			if (idCardSelected || passportSelected) {
				if (AppState.getInstance().currentUser.IdentityPaperID != null
						&& !AppState.getInstance().currentUser.IdentityPaperID
								.equals("")) {
					if (AppState.getInstance().currentUser.IdentityUrl == null
							|| AppState.getInstance().currentUser.IdentityUrl
									.equals("")) {
						AppUtils.showToastWithDefault("", "请上传认证照片");
					} else {
						// Only state, URL, number and type are sent. The shared user's state and
						// type are changed locally before the server answers; the answer itself
						// goes to UserInfoUpdateCallback.
						User tempUser = new User();
						tempUser.IdentityState = CommonDef.IdentityCertState._1request;

						tempUser.IdentityUrl = AppState.getInstance().currentUser.IdentityUrl;
						tempUser.IdentityPaperID = AppState
								.getInstance().currentUser.IdentityPaperID;
						// Index 0 maps to the ID card string and 1 to the passport string, the
						// same strings refreshUserInfo compares against.
						if (identityTypeIndex == 0) {
							tempUser.IdentityType = "身份证";
						}
						if (identityTypeIndex == 1) {
							tempUser.IdentityType = "护照";
						}
						AppState.getInstance().currentUser.IdentityState = tempUser.IdentityState;
						AppState.getInstance().currentUser.IdentityType = tempUser.IdentityType;
						SyrabexApi.getInstance().updateUserInfo(tempUser,
								new UserInfoUpdateCallback(this));
					}
				} else {
					AppUtils.showToastWithDefault("", "请输入证件号码");
				}

			} else {
				AppUtils.showToastWithDefault("", "请选则证件类型");
			}
			break;
		}

		// Height confirm computes wheel item + 160, so item 12 gives 172. A call is made only when
		// this differs from the stored Height, and a null Height always differs. The panel closes
		// either way. The local User here shadows the field and carries only Height.
		case R.id.btn_soure: {
			if (isBodyCertPending()) {
				int heightTop = heightWheel.getCurrentItem() + 160;
				if (!Integer.valueOf(heightTop).equals(currentUser.Height)) {
					User currentUser = new User();
					currentUser.Height = heightTop;
					SyrabexApi.getInstance().updateUserInfo(currentUser,
							new HeightUpdateCallback(this));
				}
				heightView.setVisibility(View.GONE);
			}
			break;
		}
		// Cancel restores the height text from currentUser and closes the panel without a server
		// call, discarding whatever the wheel shows.
		case R.id.btn_cancel: {

			if (isBodyCertPending()) {
				if (currentUser.Height != null && currentUser.Height > 0) {
					heightText.setText(new StringBuilder().append(
							formatValue(currentUser.Height)).append("cm")
							.toString());
				} else {
					heightText.setText(new StringBuilder().append(
							formatValue(currentUser.Height)).toString());
				}

				heightView.setVisibility(View.GONE);
			}
			break;
		}
		// Shows the server's failure message through AppUtils.showLoadingDialog, or a fixed
		// no-reason text when the message is null or empty.
		case R.id.btn_errorMessage: {
			if (AppState.getInstance().currentUser.IdentityMsg == null
					|| AppState.getInstance().currentUser.IdentityMsg
							.equals("")) {
				AppUtils.showLoadingDialog(this, "认证提示", "无失败原因");
			} else {
				AppUtils.showLoadingDialog(this, "认证提示",
						AppState.getInstance().currentUser.IdentityMsg);
			}

			break;
		}

		// Picking the ID card tab sets both flags and index 0, then swaps colours and backgrounds.
		// Padding is set again after the backgrounds, in pixels scaled by density, 15 horizontally
		// and 5 vertically.
		case R.id.txt_UserID: {
			idCardSelected = true;
			passportSelected = false;
			identityTypeIndex = 0;
			userIdTab.setTextColor(Color.WHITE);
			passportTab.setTextColor(Color.parseColor("#242424"));
			passportTab.setBackgroundResource(R.drawable.gre_view_bg);
			userIdTab.setBackgroundResource(R.drawable.red_view_bg);
			passportTab
					.setPadding((int) (15 * dm.density),
							(int) (5 * dm.density), (int) (15 * dm.density),
							(int) (5 * dm.density));
			userIdTab.setPadding((int) (15 * dm.density),
					(int) (5 * dm.density), (int) (15 * dm.density),
					(int) (5 * dm.density));
			break;
		}
		// Mirror of the ID card tab: passport flag and index 1, with the colours and backgrounds
		// swapped the other way.
		case R.id.txt_Passport: {
			idCardSelected = false;
			passportSelected = true;
			identityTypeIndex = 1;
			passportTab.setTextColor(Color.WHITE);
			userIdTab.setTextColor(Color.parseColor("#242424"));
			passportTab.setBackgroundResource(R.drawable.red_view_bg);
			userIdTab.setBackgroundResource(R.drawable.gre_view_bg);
			passportTab
					.setPadding((int) (15 * dm.density),
							(int) (5 * dm.density), (int) (15 * dm.density),
							(int) (5 * dm.density));
			userIdTab.setPadding((int) (15 * dm.density),
					(int) (5 * dm.density), (int) (15 * dm.density),
					(int) (5 * dm.density));
			break;
		}
		// Opens an edit dialog for the document number, limited to 20 characters. It cannot be
		// dismissed by touching outside. OK goes to IdNumberInputClickListener with the text
		// field, back goes to CloseDialogClickListener, and both buttons get the gray-on-press
		// feedback.
		case R.id.papers_code: {

			final Dialog nameDialog = new EditDialog(
					MDAuthenticationActivity.this, R.style.MyDialog);
			nameDialog.show();
			nameDialog.setCanceledOnTouchOutside(false);

			final EditText editText = (EditText) nameDialog
					.findViewById(R.id.edit_message);
			editText.setHint("注意证件号格式");
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					20) });
			TextView titleText = (TextView) nameDialog
					.findViewById(R.id.alert_title);
			titleText.setText("证件号码");
			TextView okText = (TextView) nameDialog
					.findViewById(R.id.alert_ok);
			okText.setOnClickListener(new IdNumberInputClickListener(this, editText,
					nameDialog));
			TextView backText = (TextView) nameDialog
					.findViewById(R.id.alert_back);
			backText.setOnClickListener(new CloseDialogClickListener(this,
					nameDialog));
			okText.setOnTouchListener(touchListener);
			backText.setOnTouchListener(touchListener);
			break;
		}
		// Resets the shared selection state in ImageUtils and PhotoSelectionUtil to a one-photo
		// pick before showing the dialog, so uploadSelectedPhoto later sees only this pick at
		// index 0.
		case R.id.papers_upload: {
			ImageUtils.cropMode = 2;
			ImageUtils.bitmaps.clear();
			ImageUtils.selectedPaths.clear();
			ImageUtils.pickedCount = 0;
			ImageUtils.maxSelect = 1;
			PhotoSelectionUtil.reset();
			PhotoSelectionUtil.clear();
			showPhotoDialog();

			break;
		}
		// Opens ExampleActivity with the extra "flag" set to "1".
		case R.id.txt_Example: {
			intent = new Intent();
			intent.setClass(mContext, ExampleActivity.class);
			intent.putExtra("flag", "1");
			startActivity(intent);
			break;
		}

		// 身高
		case R.id.lly_hg: {
			if (isBodyCertPending()) {
				if (heightView.getVisibility() == View.GONE) {

					if (cupView.getVisibility() == View.VISIBLE) {
						cupView.setVisibility(View.GONE);
						if (currentUser.Cup != null) {
							cupText.setText(new StringBuilder().append(
									currentUser.Cup).toString());
						} else {
							cupText.setText("未提供");
						}
					}
					if (legView.getVisibility() == View.VISIBLE) {

						if (currentUser.Leg != null && currentUser.Leg > 0) {
							legText.setText(new StringBuilder()
									.append(formatValue(currentUser.Leg))
									.append("cm").toString());
						} else {
							legText.setText(new StringBuilder().append(
									formatValue(currentUser.Leg)).toString());
						}
						legView.setVisibility(View.GONE);
					}
					if (shoeView.getVisibility() == View.VISIBLE) {
						shoeView.setVisibility(View.GONE);
						if (currentUser.ShoeSize != null
								&& currentUser.ShoeSize > 0) {
							shoeSizeText.setText(new StringBuilder()
									.append(formatValue(currentUser.ShoeSize))
									.append("cm").toString());
						} else {
							shoeSizeText
									.setText(new StringBuilder().append(
											formatValue(currentUser.ShoeSize))
											.toString());
						}
					}
					if (measureView.getVisibility() == View.VISIBLE) {
						measureView.setVisibility(View.GONE);
						if (isBlank(currentUser.Bust) && isBlank(currentUser.Waist)
								&& isBlank(currentUser.Hip)) {
							bustText.setText("");
							waistText.setText("");
							hipText.setText("未提供");
						} else {
							bustText.setText("" + currentUser.Bust);
							if (currentUser.Waist != null
									&& currentUser.Waist != 0) {
								waistText.setText(currentUser.Waist + "");
							}
							if (currentUser.Hip != null && currentUser.Hip != 0) {
								hipText.setText(currentUser.Hip + "");
							}
						}
					}
					heightView.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(7);
				} else {
					onClick(sourceButton);
				}
			}
			break;
		}

		// 三围
		case R.id.lly_sw: {
			if (isBodyCertPending()) {
				if (measureView.getVisibility() == View.GONE) {

					if (cupView.getVisibility() == View.VISIBLE) {
						cupView.setVisibility(View.GONE);
						if (currentUser.Cup != null) {
							cupText.setText(new StringBuilder().append(
									currentUser.Cup).toString());
						} else {
							cupText.setText("未提供");
						}
					}
					if (legView.getVisibility() == View.VISIBLE) {

						if (currentUser.Leg != null && currentUser.Leg > 0) {
							legText.setText(new StringBuilder()
									.append(formatValue(currentUser.Leg))
									.append("cm").toString());
						} else {
							legText.setText(new StringBuilder().append(
									formatValue(currentUser.Leg)).toString());
						}
						legView.setVisibility(View.GONE);
					}
					if (shoeView.getVisibility() == View.VISIBLE) {
						shoeView.setVisibility(View.GONE);
						if (currentUser.ShoeSize != null
								&& currentUser.ShoeSize > 0) {
							shoeSizeText.setText(new StringBuilder()
									.append(formatValue(currentUser.ShoeSize))
									.append("cm").toString());
						} else {
							shoeSizeText
									.setText(new StringBuilder().append(
											formatValue(currentUser.ShoeSize))
											.toString());
						}
					}
					if (heightView.getVisibility() == View.VISIBLE) {
						heightView.setVisibility(View.GONE);
						if (currentUser.Height != null
								&& currentUser.Height > 0) {
							heightText.setText(new StringBuilder()
									.append(formatValue(currentUser.Height))
									.append("cm").toString());
						} else {
							heightText
									.setText(new StringBuilder().append(
											formatValue(currentUser.Height))
											.toString());
						}
					}
					measureView.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(7);
				} else {
					onClick(measureSourceButton);
				}
			}
			break;
		}
		// Cancel rewrites the three texts from currentUser. When all are unset, bust and waist are
		// cleared and hip gets the placeholder. No server call is made.
		case R.id.btn_cancel_sw: {
			if (isBodyCertPending()) {
				if (isBlank(currentUser.Bust) && isBlank(currentUser.Waist)
						&& isBlank(currentUser.Hip)) {
					bustText.setText("");
					waistText.setText("");
					hipText.setText("未提供");
				} else {
					bustText.setText("" + currentUser.Bust);
					if (currentUser.Waist != null && currentUser.Waist != 0) {
						waistText.setText(currentUser.Waist + "");
					}
					if (currentUser.Hip != null && currentUser.Hip != 0) {
						hipText.setText(currentUser.Hip + "");
					}
				}

				measureView.setVisibility(View.GONE);
			}
			break;
		}
		// All three values are always sent: bust = item + 80, waist = item + 60, hip = item + 80,
		// so items 10, 2 and 5 give 90, 62 and 85. No comparison with the stored values is made,
		// unlike height.
		case R.id.btn_soure_sw: {
			if (isBodyCertPending()) {
				User tempUser = new User();
				tempUser.Bust = bustWheel.getCurrentItem() + 80;
				tempUser.Waist = waistWheel.getCurrentItem() + 60;
				tempUser.Hip = hipWheel.getCurrentItem() + 80;
				SyrabexApi.getInstance().updateUserInfo(tempUser,
						new AuthBustWaistHipListener(this));
				measureView.setVisibility(View.GONE);
			}
			break;
		}
		// 罩杯
		case R.id.lly_zb: {
			if (isBodyCertPending()) {
				if (cupView.getVisibility() == View.GONE) {

					if (heightView.getVisibility() == View.VISIBLE) {
						heightView.setVisibility(View.GONE);
						if (currentUser.Height != null
								&& currentUser.Height > 0) {
							heightText.setText(new StringBuilder()
									.append(formatValue(currentUser.Height))
									.append("cm").toString());
						} else {
							heightText
									.setText(new StringBuilder().append(
											formatValue(currentUser.Height))
											.toString());
						}
					}
					if (shoeView.getVisibility() == View.VISIBLE) {
						shoeView.setVisibility(View.GONE);
						if (currentUser.ShoeSize != null
								&& currentUser.ShoeSize > 0) {
							shoeSizeText.setText(new StringBuilder()
									.append(formatValue(currentUser.ShoeSize))
									.append("cm").toString());
						} else {
							shoeSizeText
									.setText(new StringBuilder().append(
											formatValue(currentUser.ShoeSize))
											.toString());
						}
					}
					if (legView.getVisibility() == View.VISIBLE) {
						legText.setText(new StringBuilder().append(
								formatValue(currentUser.Leg)).toString());
						legView.setVisibility(View.GONE);
					}

					if (measureView.getVisibility() == View.VISIBLE) {
						measureView.setVisibility(View.GONE);
						if (isBlank(currentUser.Bust) && isBlank(currentUser.Waist)
								&& isBlank(currentUser.Hip)) {
							hipText.setText("未提供");
						} else {
							bustText.setText("" + currentUser.Bust);
							if (currentUser.Waist != null
									&& currentUser.Waist != 0) {
								waistText.setText(currentUser.Waist + "");
							}
							if (currentUser.Hip != null && currentUser.Hip != 0) {
								hipText.setText(currentUser.Hip + "");
							}
						}
					}
					cupView.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(7);
				} else {
					onClick(cupSourceButton);
				}

			}

			break;
		}
		case R.id.btn_cancel_zb: {

			if (isBodyCertPending()) {
				if (currentUser.Cup != null) {
					cupText.setText(new StringBuilder().append(currentUser.Cup)
							.toString());
				} else {
					cupText.setText("未提供");
				}

				cupView.setVisibility(View.GONE);
			}
			break;
		}
		// Reads the chosen cup size and letter from the same arrays the wheels display, so items 2
		// and 1 give 36 and B. Both fields are always sent together.
		case R.id.btn_soure_zb: {
			if (isBodyCertPending()) {
				User tempUser = new User();
				tempUser.CupSize = Integer.parseInt(cupSizes[cupNumberWheel.getCurrentItem()]);
				tempUser.Cup = cupLetters[cupWheel.getCurrentItem()];
				SyrabexApi.getInstance().updateUserInfo(tempUser,
						new AuthCupListener(this));
				cupView.setVisibility(View.GONE);
			}
			break;
		}

		// 腿长
		case R.id.lly_tc: {
			if (isBodyCertPending()) {
				if (legView.getVisibility() == View.GONE) {

					if (heightView.getVisibility() == View.VISIBLE) {
						heightView.setVisibility(View.GONE);
						if (currentUser.Height != null
								&& currentUser.Height > 0) {
							heightText.setText(new StringBuilder()
									.append(formatValue(currentUser.Height))
									.append("cm").toString());
						} else {
							heightText
									.setText(new StringBuilder().append(
											formatValue(currentUser.Height))
											.toString());
						}
					}
					if (shoeView.getVisibility() == View.VISIBLE) {
						shoeView.setVisibility(View.GONE);
						if (currentUser.ShoeSize != null
								&& currentUser.ShoeSize > 0) {
							shoeSizeText.setText(new StringBuilder()
									.append(formatValue(currentUser.ShoeSize))
									.append("cm").toString());
						} else {
							shoeSizeText
									.setText(new StringBuilder().append(
											formatValue(currentUser.ShoeSize))
											.toString());
						}
					}

					if (cupView.getVisibility() == View.VISIBLE) {
						cupView.setVisibility(View.GONE);
						if (currentUser.Cup != null) {
							cupText.setText(new StringBuilder().append(
									currentUser.Cup).toString());
						} else {
							cupText.setText("未提供");
						}
					}
					if (measureView.getVisibility() == View.VISIBLE) {
						measureView.setVisibility(View.GONE);
						if (isBlank(currentUser.Bust) && isBlank(currentUser.Waist)
								&& isBlank(currentUser.Hip)) {
							hipText.setText("未提供");
						} else {
							bustText.setText("" + currentUser.Bust);
							if (currentUser.Waist != null
									&& currentUser.Waist != 0) {
								waistText.setText(currentUser.Waist + "");
							}
							if (currentUser.Hip != null && currentUser.Hip != 0) {
								hipText.setText(currentUser.Hip + "");
							}
						}
					}
					legView.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(7);
				} else {
					onClick(legSourceButton);
				}
			}
			break;
		}
		case R.id.btn_cancel_tc: {
			if (isBodyCertPending()) {
				if (currentUser.Leg != null && currentUser.Leg > 0) {
					legText.setText(new StringBuilder()
							.append(formatValue(currentUser.Leg)).append("cm").toString());
				} else {
					legText.setText(new StringBuilder().append(formatValue(currentUser.Leg)).toString());
				}
				legView.setVisibility(View.GONE);
			}
			break;
		}
		// Leg is wheel item + 80, so item 5 gives 85. It is sent only when it differs from the
		// stored Leg, and the panel closes either way.
		case R.id.btn_soure_tc: {
			if (isBodyCertPending()) {
				int leg = legWheel.getCurrentItem() + 80;
				if(!Integer.valueOf(leg).equals(currentUser.Leg))
				{
					User tempUser = new User();
					tempUser.Leg = leg;
					SyrabexApi.getInstance().updateUserInfo(tempUser, new AuthLegListener(this));
				}
				legView.setVisibility(View.GONE);
			}
			break;
		}

		// 鞋码
		case R.id.lly_xm: {
			if (isBodyCertPending()) {
				if (shoeView.getVisibility() == View.GONE) {

					if (heightView.getVisibility() == View.VISIBLE) {
						heightView.setVisibility(View.GONE);
						if (currentUser.Height != null
								&& currentUser.Height > 0) {
							heightText.setText(new StringBuilder()
									.append(formatValue(currentUser.Height))
									.append("cm").toString());
						} else {
							heightText
									.setText(new StringBuilder().append(
											formatValue(currentUser.Height))
											.toString());
						}
					}
					if (legView.getVisibility() == View.VISIBLE) {

						if (currentUser.Leg != null && currentUser.Leg > 0) {
							legText.setText(new StringBuilder()
									.append(formatValue(currentUser.Leg))
									.append("cm").toString());
						} else {
							legText.setText(new StringBuilder().append(
									formatValue(currentUser.Leg)).toString());
						}
						legView.setVisibility(View.GONE);
					}
					if (cupView.getVisibility() == View.VISIBLE) {
						cupView.setVisibility(View.GONE);
						if (currentUser.Cup != null) {
							cupText.setText(new StringBuilder().append(
									currentUser.Cup).toString());
						} else {
							cupText.setText("未提供");
						}
					}

					if (measureView.getVisibility() == View.VISIBLE) {
						measureView.setVisibility(View.GONE);
						if (isBlank(currentUser.Bust) && isBlank(currentUser.Waist)
								&& isBlank(currentUser.Hip)) {
							hipText.setText("未提供");
						} else {
							bustText.setText("" + currentUser.Bust);
							if (currentUser.Waist != null
									&& currentUser.Waist != 0) {
								waistText.setText(currentUser.Waist + "");
							}
							if (currentUser.Hip != null && currentUser.Hip != 0) {
								hipText.setText(currentUser.Hip + "");
							}
						}
					}
					shoeView.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(7);
				} else {
					onClick(shoeSourceButton);
				}

			}
			break;
		}
		case R.id.btn_cancel_xm: {

			if (isBodyCertPending()) {
				if (currentUser.ShoeSize != null && currentUser.ShoeSize > 0) {
					shoeSizeText.setText(new StringBuilder()
							.append(formatValue(currentUser.ShoeSize))
							.append("cm").toString());
				} else {
					shoeSizeText.setText(new StringBuilder().append(
							formatValue(currentUser.ShoeSize)).toString());
				}
				shoeView.setVisibility(View.GONE);
			}
			break;
		}
		// Shoe size is wheel item + 34, so item 4 gives 38. It is sent only when it differs from
		// the stored ShoeSize, and the panel closes either way.
		case R.id.btn_soure_xm: {
			if (isBodyCertPending()) {
				int shoeSize = shoeWheel.getCurrentItem() + 34;
				if(!Integer.valueOf(shoeSize).equals(currentUser.ShoeSize))
				{
					User tempUser = new User();
					tempUser.ShoeSize = shoeSize;
					SyrabexApi.getInstance().updateUserInfo(tempUser, new AuthShoeSizeListener(this));
				}
				shoeView.setVisibility(View.GONE);
			}
			break;
		}
		// Orders body certification through SyrabexApi.orderAuth, with the outcome handled by
		// CertAuthCallback. refreshUserInfo hides this control once certification has finished.
		case R.id.phone_txt_data: {
			SyrabexApi.getInstance().orderAuth(new CertAuthCallback(this));
			break;
		}
		default:
			break;
		}

	}
}
