/*
 * Drives a screen where the current user applies for personal identity and company certification,
 * both read from and written back to AppState's current user. bindViews wires every clickable view
 * to the single onClick switch and then calls the two refresh methods, which lock or unlock the
 * fields according to each stored certification state. Photos are chosen through showUploadDialog
 * or taken with takePhoto; ImageUtils.cropMode decides which preview a result lands in, and
 * submitSelectedImage uploads it. The two submit buttons copy the entered text into a new User,
 * mark the state as requested locally, and send it through BusinessApi.updateUserInfo.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import me.syrabex.api.BusinessApi;
import me.syrabex.api.UploadManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.ExampleActivity;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.EditDialog;
import me.syrabex.widget.SegmentButton;

@SuppressLint("HandlerLeak")
public class BNAuthenticationActivity extends BaseActivity implements OnClickListener{
	/**
	 * These widget fields have package access, presumably so the separate listener and callback
	 * classes, which are all given this activity, can reach them.
	 */
	TextView backButton, personalErrorText, companyErrorText;
	LinearLayout personalTypeLayout, personalUploadLayout, companyUploadLayout, userDataLayout;
	private RelativeLayout companyNameLayout, licenseCodeLayout, licenseRegionLayout, phoneLayout; 
	TextView companyNameText, licenseCodeText, licenseCityText, telText, papersCodeText;
	ImageView papersImage, companyPaperImage;
	private TextView userIdTypeText, passportTypeText,identityStatusText,exampleText,phoneText,companyExampleText,companyPhoneText,statusText;
	private SegmentButton segmentButton;
	
	String imagePath;
	
	/**
	 * Built once when the class loads; takePhoto writes the camera output to Test.png in this
	 * folder, and the request-22 branch of onActivityResult reads that same file name back.
	 */
	public static String photoDir = Environment.getExternalStorageDirectory() + "/formatd/";//生成的照片保存的目录
	
	/**
	 * Set by the two type tabs, and by refreshIdentityCertView when the stored type is the
	 * passport string; the personal submit maps 0 and 1 to the two IdentityType strings and sends
	 * null for any other value.
	 */
	private int selectedCertType = 0; // 0:identity; 1: passport
	/**
	 * Read only by the two example links: 1 sends flag "2" to ExampleActivity, and any other value
	 * sends "1".
	 */
	int exampleFlag = 0;
	//touch
	private OnTouchListener touchListener = new ButtonTouchListener(BNAuthenticationActivity.this);
	
	/**
	 * The refresh methods post empty messages 1 and 3 to this handler; what it does with them is
	 * up to UploadHandler.
	 */
	Handler handler = new UploadHandler(BNAuthenticationActivity.this);
	
	/**
	 * Shows the camera/album/cancel sheet. Each button listener receives the dialog so it can
	 * dismiss it. The buttons are looked up after show(), so a layout set while the dialog is
	 * being created is already in place. The bundle passed in is empty.
	 */
	private void showUploadDialog() {
		Bundle bundle = new Bundle();
		Dialog dialog = new ActionDialog(BNAuthenticationActivity.this, R.style.MyDialog, bundle);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim); 
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_take_cancel);
		Button btn_cam = (Button) dialog.findViewById(R.id.bt_Camera);
		Button btn_album = (Button) dialog.findViewById(R.id.bt_Photo);
		
		btn_cancel.setOnClickListener(new ResetModeAuthDismissListener(BNAuthenticationActivity.this, dialog));
		btn_cam.setOnClickListener(new AuthActionDismissListener(BNAuthenticationActivity.this, dialog));
		btn_album.setOnClickListener(new PickPhotoListener(BNAuthenticationActivity.this, dialog));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bnauthentication);
		// Must follow setContentView, because bindViews calls findViewById and then the refresh
		// methods use the views it found.
		bindViews();
	}
	
	/**
	 * Syncs the company block with CompanyState. In request, fail and finish it fills the four
	 * fields from the user, makes them unclickable and hides the submit text; any other state only
	 * sets the unverified texts. For example, with fail the fields are first locked and then
	 * unlocked again below, so the user sees the old values prefilled and can edit and resubmit,
	 * and the error link is shown.
	 */
	final void refreshCompanyCertView(){
// Looked up on every call rather than stored in a field.
TextView verifyTipsText = (TextView) findViewById(R.id.tx_verify_company);
		
		/* 公司/机构认证 */
		if(CommonDef.BusinessCertState.fail == AppState.getInstance().currentUser.CompanyState || CommonDef.BusinessCertState.request == AppState.getInstance().currentUser.CompanyState || CommonDef.BusinessCertState.finish == AppState.getInstance().currentUser.CompanyState) {
			/* 申请中或认证失败或认证完成 */
			companyNameLayout.setClickable(false);
			licenseCodeLayout.setClickable(false);
			licenseRegionLayout.setClickable(false);
			phoneLayout.setClickable(false);
			companyPaperImage.setClickable(false);
			
			companyNameText.setText(AppState.getInstance().currentUser.CompanyName);
			licenseCodeText.setText(AppState.getInstance().currentUser.CompanyLicenseCode);
			licenseCityText.setText(AppState.getInstance().currentUser.CompanyLicenseCity);
			telText.setText(AppState.getInstance().currentUser.Tel);
			companyPhoneText.setVisibility(View.GONE);
			
			// Posted whenever a company application exists, whatever the outcome; UploadHandler's
			// handling of message 3 runs after this method returns.
			handler.sendEmptyMessage(3);
			
			if(CommonDef.BusinessCertState.request == AppState.getInstance().currentUser.CompanyState) {
				statusText.setText("申请中");
				verifyTipsText.setText("您的公司/机构认证信息正在审核中，请耐心等待");
			}
			
			if(CommonDef.BusinessCertState.finish == AppState.getInstance().currentUser.CompanyState) {
				statusText.setText("认证成功");
				verifyTipsText.setText("您的公司/机构认证已通过审核");
			}
			
			if(CommonDef.BusinessCertState.fail == AppState.getInstance().currentUser.CompanyState) {
				statusText.setText("认证失败");
				verifyTipsText.setText("您的认证未通过审核");
				// Reverses the locking done above, but only for a failed application.
				companyNameLayout.setClickable(true);
				licenseCodeLayout.setClickable(true);
				licenseRegionLayout.setClickable(true);
				phoneLayout.setClickable(true);
				companyPaperImage.setClickable(true);
				companyPhoneText.setVisibility(View.VISIBLE);
				companyErrorText.setVisibility(View.VISIBLE);
			}
		}
		else {
			statusText.setText("未认证");
			verifyTipsText.setText("通过公司/机构认证，将会有更多的艺人信任您");
		}
	}

	/**
	 * Resolves the img tag in the success tip that refreshIdentityCertView passes to
	 * Html.fromHtml.
	 */
	public Html.ImageGetter createImageGetter() {
        return new DrawableImageGetter(this);
    }
	
	/**
	 * Syncs the personal block with IdentityState, in the same way as the company block: request,
	 * fail and succeed fill the paper ID and lock the inputs; fail unlocks them again and shows
	 * the error link; any other state only sets the invitation tip. It also restores the
	 * highlighted tab from IdentityType, and selectedCertType follows the passport case.
	 */
	final void refreshIdentityCertView(){
		TextView verifyTipsText = (TextView) findViewById(R.id.tx_verify_tips);
		
		/* 身份认证 */
		if(CommonDef.IdentityCertState._2fail == AppState.getInstance().currentUser.IdentityState || CommonDef.IdentityCertState._1request == AppState.getInstance().currentUser.IdentityState || CommonDef.IdentityCertState._3succeed == AppState.getInstance().currentUser.IdentityState) {
			/* 申请中/认证失败/认证完成 */
			phoneText.setVisibility(View.GONE);
			passportTypeText.setClickable(false);
			userIdTypeText.setClickable(false);
			papersCodeText.setClickable(false);
			papersImage.setClickable(false);
			papersCodeText.setText(AppState.getInstance().currentUser.IdentityPaperID);
			
			if(AppState.getInstance().currentUser.IdentityState == CommonDef.IdentityCertState._1request) {
					identityStatusText.setText("申请中");
					verifyTipsText.setText(Html.fromHtml("您的身份认证信息正在审核中，请耐心等待"));
				}
			if(AppState.getInstance().currentUser.IdentityState == CommonDef.IdentityCertState._3succeed) {
				identityStatusText.setText("认证成功");
				// The src value is handed to the image getter from createImageGetter, which
				// supplies the drawable shown inline in the tip.
				verifyTipsText.setText(Html.fromHtml("您的身份认证已通过审核，我们将用<img src='2130838358'/>来表示",
								createImageGetter(), null));
			}
			if(AppState.getInstance().currentUser.IdentityState == CommonDef.IdentityCertState._2fail) {
					identityStatusText.setText("未通过");
				papersImage.setClickable(true);
				passportTypeText.setClickable(true);
				userIdTypeText.setClickable(true);
				papersCodeText.setClickable(true);
				phoneText.setVisibility(View.VISIBLE);
				personalErrorText.setVisibility(View.VISIBLE);
				verifyTipsText.setText(Html.fromHtml("您的身份未通过审核"));
			}
			
			// A null IdentityType leaves both tabs in their layout defaults and selectedCertType
			// at its current value.
			if(AppState.getInstance().currentUser.IdentityType != null) {
				
				if(AppState.getInstance().currentUser.IdentityType.equals("身份证")) {
					passportTypeText.setBackgroundResource(R.drawable.gre_view_bg);
					userIdTypeText.setBackgroundResource(R.drawable.red_view_bg);
					passportTypeText.setTextColor(Color.parseColor("#242424"));
					userIdTypeText.setTextColor(Color.parseColor("#ffffff"));
					// The padding is reapplied after setBackgroundResource because a new
					// background drawable can replace the view's padding with its own; at a
					// density of 2.0 this gives 30, 10, 30, 10 pixels.
					passportTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
	        		userIdTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
	        		
				}
				
				if(AppState.getInstance().currentUser.IdentityType.equals("护照")) {
					// Keeps a resubmission after failure on the passport type unless the user taps
					// the other tab.
					selectedCertType = 1;
					userIdTypeText.setBackgroundResource(R.drawable.gre_view_bg);
					passportTypeText.setBackgroundResource(R.drawable.red_view_bg);
					passportTypeText.setTextColor(Color.parseColor("#ffffff"));
					userIdTypeText.setTextColor(Color.parseColor("#242424"));
					passportTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
	        		userIdTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
				}
			}
			
			// Sent for all three personal states, including success and pending.
			handler.sendEmptyMessage(1);	
		}
		else {
			verifyTipsText.setText(Html.fromHtml("通过身份认证，将会有更多的艺人信任您"));
		}
	}
	/**
	 * 获取界面组件
	 */
	private void bindViews() {
		// Every view found here must exist in the bnauthentication layout; a missing id returns
		// null and the setOnClickListener calls below would then throw.
		backButton = (TextView) findViewById(R.id.btn_back);

		//个人认证
		personalTypeLayout = (LinearLayout) findViewById(R.id.lly_sf);//选择证件类型
		userDataLayout = (LinearLayout) findViewById(R.id.lly_userData);
		segmentButton = (SegmentButton) findViewById(R.id.segment_button);
		userIdTypeText = (TextView) findViewById(R.id.txt_UserID);//身份证
		passportTypeText = (TextView) findViewById(R.id.txt_Passport);//护照
		papersCodeText = (TextView) findViewById(R.id.papers_code);//证件号码
		identityStatusText = (TextView) findViewById(R.id.identi_status); //身份认证状态
		exampleText = (TextView) findViewById(R.id.txt_Example);//上传证件照示例
		phoneText = (TextView) findViewById(R.id.phone_txt);//提交个人认证
		papersImage = (ImageView) findViewById(R.id.papers_upload);
		personalUploadLayout = (LinearLayout) findViewById(R.id.for_upload_hide);//可上传证件照片区域隐藏
		companyUploadLayout = (LinearLayout) findViewById(R.id.for_upload_hide_company);
		statusText = (TextView) findViewById(R.id.identi_status_data);//认证状态

		//公司认证
		companyNameText = (TextView) findViewById(R.id.company_name);//公司机构名字
		licenseCodeText = (TextView) findViewById(R.id.yyzz_zch);//营业执照注册号
		licenseCityText = (TextView) findViewById(R.id.yyzz_szd);//营业执照所在地
		telText = (TextView) findViewById(R.id.call_phone);
		
		licenseCodeLayout = (RelativeLayout) findViewById(R.id.yyzz_zch_image);
		companyNameLayout = (RelativeLayout) findViewById(R.id.company_name_image);
		licenseRegionLayout = (RelativeLayout) findViewById(R.id.yyzz_szd_image);
		phoneLayout = (RelativeLayout) findViewById(R.id.call_phone_image);
		
		companyPaperImage = (ImageView) findViewById(R.id.papers_upload_company);
		companyExampleText = (TextView) findViewById(R.id.txt_Example_company);
		companyPhoneText = (TextView) findViewById(R.id.phone_txt_company); 
		
		personalErrorText = (TextView) findViewById(R.id.btn_errorMessage); // 个人认证错误提示
		companyErrorText = (TextView) findViewById(R.id.btn_errorMessageto); // 公司认证错误提示
		
		// All these views share this activity's onClick, which dispatches on the view id;
		// clickability set later by the refresh methods decides which of them actually fire.
		licenseCodeLayout.setOnClickListener(this);
		companyNameLayout.setOnClickListener(this);
		licenseRegionLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		companyPaperImage.setOnClickListener(this);
		companyExampleText.setOnClickListener(this);
		companyPhoneText.setOnClickListener(this);
		
		userIdTypeText.setOnClickListener(this);
		passportTypeText.setOnClickListener(this);
		papersCodeText.setOnClickListener(this);
		exampleText.setOnClickListener(this);
		phoneText.setOnClickListener(this);
		papersImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		personalErrorText.setOnClickListener(this);
		companyErrorText.setOnClickListener(this);
		
		// The segment control has its own listener and does not go through onClick.
		segmentButton.setOnCheckedChangeListener(new SegmentSwitchListener(
				BNAuthenticationActivity.this));
		
		// Runs last, because both refresh methods read fields assigned above and use the handler
		// field.
		refreshIdentityCertView();
		refreshCompanyCertView();
	}
	
	/**
	 * Uses only the first entry of the shared ImageUtils.selectedPaths and does nothing when the
	 * list is empty. cropMode 2 previews into the personal image and 3 into the license image; any
	 * other mode still uploads but shows no preview. The full file is decoded, re-encoded as JPEG
	 * bytes and sent with module "admin"; UploadUrlCallback receives the result.
	 */
	void submitSelectedImage() {//显示所选图片并上传
		if(ImageUtils.selectedPaths.size() > 0) {
			if(ImageUtils.cropMode == 2) //个人证件照片
				ImageLoader.getInstance().displayImage("file://"+ImageUtils.selectedPaths.get(0), papersImage);
			else if(ImageUtils.cropMode == 3) //营业执照照片
				ImageLoader.getInstance().displayImage("file://"+ImageUtils.selectedPaths.get(0), companyPaperImage);
			Bitmap bitmap = BitmapFactory.decodeFile(ImageUtils.selectedPaths.get(0), null);
			byte[] data = Bitmap2JpegBytes(bitmap);
			String module = "admin";
			String postfix = "image/jpg";
			
			UploadManager.getInstance().uploadPic(data, module, postfix, false, new UploadUrlCallback(BNAuthenticationActivity.this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 33 submits whatever the picker left in selectedPaths, whatever the resultCode,
		// which is safe to call because an empty list skips the upload. Code 22 is the camera
		// request from takePhoto and is handled only on RESULT_OK, replacing the selection with
		// the fixed capture path.
		if(requestCode == 33)
			submitSelectedImage();
		else if(requestCode == 22 && Activity.RESULT_OK == resultCode) {
			String photoPath = photoDir + "Test.png"; 
			ImageUtils.selectedPaths.clear();
			ImageUtils.selectedPaths.add(photoPath);
			submitSelectedImage();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The path must contain a '/', because everything before the last one is treated as the folder
	 * and created if it does not exist; without one, substring receives -1 and throws. The bitmap
	 * is written as PNG; the quality value 100 has no effect for that format. File errors are
	 * printed and not passed to the caller.
	 */
	public static void saveBitmapToFile(Bitmap bitmap, String _file) {
	    try {
	        String filepath = _file.substring(0,_file.lastIndexOf("/"));
	        File file = new File(filepath);
	        if (!file.exists())
	            file.mkdirs();
	        file = new File(_file);

	        BufferedOutputStream bos = new BufferedOutputStream(
	                new FileOutputStream(file));
	        bitmap.compress(CompressFormat.PNG, 100, bos);// 将图片压缩到流中
	        bos.flush();// 输出
	        bos.close();// 关闭
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * The folder is created first so the camera app has a target to write to. Every capture
	 * overwrites the same Test.png, and request code 22 matches the branch in onActivityResult
	 * that reads it back.
	 */
	public void takePhoto() {
		File dir = new File(photoDir);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		Intent open_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		open_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoDir + "Test" + ".png")));
		startActivityForResult(open_camera, 22);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Handles every view registered in bindViews, dispatching on its id; ids with no case are
		// ignored.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		//提交个人认证
		case R.id.phone_txt:
			// The placeholder string counts as empty, so the code must have been entered through
			// the edit dialog. The photo check relies on IdentityUrl on the shared user, not on
			// the local preview, so it passes only once an upload has stored a URL there.
			if (papersCodeText.getText().toString().equals("") || papersCodeText.getText().toString().equals("点击输入证件号码")) {
				AppUtils.showToastWithDefault("", "请输入证件号码");
			}else {
				if(AppState.getInstance().currentUser.IdentityUrl == null){
					AppUtils.showToastWithDefault("", "请上传持证照");
				}
				else if(AppState.getInstance().currentUser.IdentityUrl.equals("")){
					AppUtils.showToastWithDefault("", "请上传持证照");
					}
				else {
				// Only the paper ID, URL and type are set on this User; the local state is marked
				// as requested before the server replies, and ProfileSubmitCallback receives the
				// outcome.
				User user = new User();
				user.IdentityPaperID = (String) papersCodeText.getText();
				user.IdentityUrl = AppState.getInstance().currentUser.IdentityUrl;
				if(selectedCertType == 0)
					user.IdentityType = "身份证";
				if(selectedCertType == 1)
					user.IdentityType = "护照";
				AppState.getInstance().currentUser.IdentityState = CommonDef.IdentityCertState._1request;
				AppState.getInstance().currentUser.IdentityPaperID = user.IdentityPaperID;
				AppState.getInstance().currentUser.IdentityType = user.IdentityType;
				BusinessApi.getInstance().updateUserInfo(user, new ProfileSubmitCallback(BNAuthenticationActivity.this));
				}
			}
			break;

		//个人认证错误提示
		case R.id.btn_errorMessage:
			// Null and empty reasons both fall back to the fixed "no reason" text.
			if(AppState.getInstance().currentUser.IdentityMsg != null && !AppState.getInstance().currentUser.IdentityMsg.equals("")) {
				AppUtils.showLoadingDialog(BNAuthenticationActivity.this, "认证提示", AppState.getInstance().currentUser.IdentityMsg);
			}
			else {
				AppUtils.showLoadingDialog(BNAuthenticationActivity.this, "认证提示", "无失败原因");
			}
			break;

		// The two tab cases mirror each other: the selected tab gets white text on the red
		// background and the other dark text on the grey one, with the padding reapplied for the
		// same reason as in refreshIdentityCertView.
		case R.id.txt_UserID:
			selectedCertType = 0;
			userIdTypeText.setTextColor(Color.parseColor("#ffffff"));
			passportTypeText.setTextColor(Color.parseColor("#242424"));
			passportTypeText.setBackgroundResource(R.drawable.gre_view_bg);
			userIdTypeText.setBackgroundResource(R.drawable.red_view_bg);
			passportTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
        	userIdTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
			break;

		case R.id.txt_Passport:
			selectedCertType = 1;
			passportTypeText.setTextColor(Color.parseColor("#ffffff"));
			userIdTypeText.setTextColor(Color.parseColor("#242424"));
			passportTypeText.setBackgroundResource(R.drawable.red_view_bg);
			userIdTypeText.setBackgroundResource(R.drawable.gre_view_bg);
			passportTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
        	userIdTypeText.setPadding((int)(15*dm.density), (int)(5*dm.density), (int)(15*dm.density), (int)(5*dm.density));
			break;

		//输入证件号码
		case R.id.papers_code:
			// The four edit dialogs share one pattern: the input is limited to 20 characters,
			// outside taps are ignored, and the OK listener receives the EditText and the dialog
			// so it can copy the text into the matching field and dismiss.
			@SuppressWarnings("deprecation")
			final Dialog idCode = new EditDialog(BNAuthenticationActivity.this, R.style.MyDialog);
			idCode.show();
			idCode.setCanceledOnTouchOutside(false);

			final EditText etIdCode = (EditText) idCode.findViewById(R.id.edit_message);
			etIdCode.setHint("注意证件号格式");
			etIdCode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});

			TextView title = (TextView) idCode.findViewById(R.id.alert_title);
			title.setText("证件号码");
			
			TextView edit_ok = (TextView) idCode.findViewById(R.id.alert_ok);
			edit_ok.setOnClickListener(new IdPaperEditListener(BNAuthenticationActivity.this, etIdCode, idCode));

			TextView edit_cancel = (TextView) idCode.findViewById(R.id.alert_back);
			edit_cancel.setOnClickListener(new PaperCodeCancelListener(BNAuthenticationActivity.this, idCode));
			
			edit_ok.setOnTouchListener(touchListener);
			edit_cancel.setOnTouchListener(touchListener);
			break;

		//上传证件照
		case R.id.papers_upload:
			// Resets the shared picker state for a single image in mode 2, so that
			// submitSelectedImage later previews into the personal image view; the two Util calls
			// clear any earlier selection.
			ImageUtils.cropMode = 2;
			ImageUtils.bitmaps.clear();
			ImageUtils.selectedPaths.clear();
			ImageUtils.pickedCount = 0;
			ImageUtils.maxSelect = 1;

			PhotoSelectionUtil.reset();
			PhotoSelectionUtil.clear();

			showUploadDialog();

			break;

		//身份证示例
		case R.id.txt_Example:
			// This case and the company example case build the same intent.
			Intent intent2 = new Intent();
			intent2.setClass(mContext, ExampleActivity.class);
			if(exampleFlag == 1){
				intent2.putExtra("flag", "2");
			}else{
				intent2.putExtra("flag", "1");
			}
			startActivity(intent2);
			break;
			
		//公司认证错误提示
		case R.id.btn_errorMessageto:
			if(AppState.getInstance().currentUser.CompanyCertMsg != null && !AppState.getInstance().currentUser.CompanyCertMsg.equals("")) {
				AppUtils.showLoadingDialog(BNAuthenticationActivity.this, "认证提示", AppState.getInstance().currentUser.CompanyCertMsg);
			}
			else {
				AppUtils.showLoadingDialog(BNAuthenticationActivity.this, "认证提示", "无失败原因");
			}
			break;
			
		//输入公司名称
		case R.id.company_name_image:
			// Company name edit; the cancel button only dismisses, through DismissDialogListener.
			final Dialog idCompany = new EditDialog(BNAuthenticationActivity.this, R.style.MyDialog);
			idCompany.show();
			idCompany.setCanceledOnTouchOutside(false);

			final EditText etIdCode1 = (EditText) idCompany.findViewById(R.id.edit_message);
			etIdCode1.setHint("公司/机构名称");
			etIdCode1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});

			TextView title1 = (TextView) idCompany.findViewById(R.id.alert_title);
			title1.setText("公司/机构名称");
			
			TextView edit_ok1 = (TextView) idCompany.findViewById(R.id.alert_ok);
			edit_ok1.setOnClickListener(new EditCompanyNameListener(BNAuthenticationActivity.this, etIdCode1, idCompany));

			TextView edit_cancel1 = (TextView) idCompany.findViewById(R.id.alert_back);
			edit_cancel1.setOnClickListener(new DismissDialogListener(BNAuthenticationActivity.this, idCompany));
			
			edit_ok1.setOnTouchListener(touchListener);
			edit_cancel1.setOnTouchListener(touchListener);
			break;
			
		// 输入营业执照注册号
		case R.id.yyzz_zch_image:
			// License number edit; unlike the other company fields it has its own cancel listener.
			final Dialog registerCode = new EditDialog(
					BNAuthenticationActivity.this, R.style.MyDialog);
			registerCode.show();
			registerCode.setCanceledOnTouchOutside(false);

			final EditText etIdCode2 = (EditText) registerCode
					.findViewById(R.id.edit_message);
			etIdCode2.setHint("注意注册号格式");
			etIdCode2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

			TextView title2 = (TextView) registerCode
					.findViewById(R.id.alert_title);
			title2.setText("营业执照注册号");

			TextView edit_ok2 = (TextView) registerCode
					.findViewById(R.id.alert_ok);
			edit_ok2.setOnClickListener(new LicenseCodeOkListener(
					BNAuthenticationActivity.this, etIdCode2, registerCode));

			TextView edit_cancel2 = (TextView) registerCode
					.findViewById(R.id.alert_back);
			edit_cancel2.setOnClickListener(new LicenseCodeCancelListener(
					BNAuthenticationActivity.this, registerCode));
			
			edit_ok2.setOnTouchListener(touchListener);
			edit_cancel2.setOnTouchListener(touchListener);
			break;
			
		// 输入营业执照所在地址
		case R.id.yyzz_szd_image:
			// License region edit, using the same dialog pattern.
			final Dialog location = new EditDialog(
					BNAuthenticationActivity.this, R.style.MyDialog);
			location.show();
			location.setCanceledOnTouchOutside(false);

			final EditText etIdCode3 = (EditText) location
					.findViewById(R.id.edit_message);
			etIdCode3.setHint("营业执照所在地区");
			etIdCode3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

			TextView title3 = (TextView) location
					.findViewById(R.id.alert_title);
			title3.setText("营业执照所在地");

			TextView edit_ok3 = (TextView) location
					.findViewById(R.id.alert_ok);
			edit_ok3.setOnClickListener(new CityConfirmListener(
					BNAuthenticationActivity.this, etIdCode3, location));

			TextView edit_cancel3 = (TextView) location
					.findViewById(R.id.alert_back);
			edit_cancel3.setOnClickListener(new DismissDialogListener(
					BNAuthenticationActivity.this, location));
			
			edit_ok3.setOnTouchListener(touchListener);
			edit_cancel3.setOnTouchListener(touchListener);
			break;
			
		// 输入联系电话
		case R.id.call_phone_image:
			// Phone edit; the 20-character limit is the only format check applied here.
			final Dialog phone = new EditDialog(BNAuthenticationActivity.this,
					R.style.MyDialog);
			phone.show();
			phone.setCanceledOnTouchOutside(false);

			final EditText etIdCode4 = (EditText) phone
					.findViewById(R.id.edit_message);
			etIdCode4.setHint("请输入联系电话");
			etIdCode4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

			TextView title4 = (TextView) phone.findViewById(R.id.alert_title);
			title4.setText("联系电话");

			TextView edit_ok4 = (TextView) phone.findViewById(R.id.alert_ok);
			edit_ok4.setOnClickListener(new PhoneConfirmListener(
					BNAuthenticationActivity.this, etIdCode4, phone));

			TextView edit_cancel4 = (TextView) phone
					.findViewById(R.id.alert_back);
			edit_cancel4.setOnClickListener(new DismissDialogListener(
					BNAuthenticationActivity.this, phone));
			
			edit_ok4.setOnTouchListener(touchListener);
			edit_cancel4.setOnTouchListener(touchListener);
			break;
			
		//上传营业执照
		case R.id.papers_upload_company:
			// Same reset as for the personal photo, but mode 3 sends the preview to the license
			// image.
			ImageUtils.cropMode = 3;
			ImageUtils.bitmaps.clear();
			ImageUtils.selectedPaths.clear();
			ImageUtils.pickedCount = 0;
			ImageUtils.maxSelect = 1;

			PhotoSelectionUtil.reset();
			PhotoSelectionUtil.clear();

			showUploadDialog();

			break;

		case R.id.txt_Example_company:
			Intent intent1 = new Intent();
			intent1.setClass(mContext, ExampleActivity.class);
			if(exampleFlag == 1){
				intent1.putExtra("flag", "2");
			}else{
				intent1.putExtra("flag", "1");
			}
			startActivity(intent1);
			break;
			
		//提交公司认证申请表单
		case R.id.phone_txt_company:
			
			// Fields are checked in display order, and only the first empty one is reported.
			// Unlike the personal form, there is no placeholder comparison and no check on the
			// license image URL.
			User user = new User();
			if(companyNameText.getText().toString().equals("")){
				AppUtils.showToastWithDefault("", "请输入公司/机构名称");
			}
			else if(licenseCodeText.getText().toString().equals("")){
				AppUtils.showToastWithDefault("", "请输入营业执照注册号");
			}
			else if(licenseCityText.getText().toString().equals("")){
				AppUtils.showToastWithDefault("", "请输入营业执照所在地");
			}
			else if(telText.getText().toString().equals("")){
				AppUtils.showToastWithDefault("", "请输入联系电话");
			}
			else {
				user.CompanyName = (String) companyNameText.getText();
				user.CompanyLicenseCode = (String) licenseCodeText.getText();
				user.CompanyLicenseCity = (String) licenseCityText.getText();
				user.Tel = (String) telText.getText();
				user.CompanyLicenseUrl = AppState.getInstance().currentUser.CompanyLicenseUrl;
				// The requested state is written to both the outgoing User and the shared user
				// before the call, so the screen shows the pending state without waiting for
				// SubmitFinishCallback.
				user.CompanyState = CommonDef.BusinessCertState.request;
				AppState.getInstance().currentUser.CompanyName = user.CompanyName;
				AppState.getInstance().currentUser.CompanyLicenseCode = user.CompanyLicenseCode;
				AppState.getInstance().currentUser.CompanyLicenseCity = user.CompanyLicenseCity;
				AppState.getInstance().currentUser.Tel = user.Tel;
				AppState.getInstance().currentUser.CompanyLicenseUrl = user.CompanyLicenseUrl;
				AppState.getInstance().currentUser.CompanyState = user.CompanyState;
				BusinessApi.getInstance().updateUserInfo(user, new SubmitFinishCallback(BNAuthenticationActivity.this));
			}
			break;
		}
	}
}
