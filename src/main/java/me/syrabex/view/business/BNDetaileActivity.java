/*
 * Shows the signed-in user's profile and lets them edit it in place, saving each change through
 * `BusinessApi` and then refreshing the screen. `onCreate` runs `initViews` before `loadUserInfo`,
 * because `loadUserInfo` writes into the views that `initViews` finds. Taps reach `onClick`, which
 * opens an edit dialog, a sex picker, a city picker, a label screen or a photo source dialog. Text
 * edits update the view and the shared user object at once, and put the old value back if the
 * server reports an error. Photos come from the camera (request 22, then a crop screen) or a
 * gallery grid (request 33), and `onActivityResult` uploads the first path in
 * `ImageUtils.selectedPaths`.
 */
package me.syrabex.view.business;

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
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.CommonDef;
import com.model.main.entities.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.core.OnResponseListener;
import me.syrabex.api.UploadManager;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.SelectCityActivity;
import me.syrabex.view.guest.ImageGridActivity;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.view.model.EditMcardActivity;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.ActionDialog2;
import me.syrabex.widget.EditDialog;
import me.syrabex.widget.RoundedBackgroundDrawable;

/**
 * Activity that is also the click listener for every editable row, so all row taps go through one
 * `onClick` switch on view id.
 */
@SuppressLint({"HandlerLeak", "ResourceAsColor"}) 
public class BNDetaileActivity extends BaseActivity implements OnClickListener 
{
    // Set by `loadUserInfo` to `AppState`'s current user object; stays null until `onCreate` has
    // run `loadUserInfo`.
    User user;

    LinearLayout labelContainer; // 标签容器
    // Built from `cityConfig.citys` in order each time `loadUserInfo` runs.
    List<String> cityNames;
    // Filled in `loadUserInfo`; the sex dialog maps a list position straight to an index here.
    List<String> sexNames;
    ScrollView scrollView;
    String currentCity;
    CitysConfig cityConfig; // 省份城市配置
    TextView backButton;

    ImageView photoView;
    TextView nickNameView;
    LinearLayout labelLayout;
    TextView addressView;
    TextView roleView;

    LinearLayout companyLayout;
    TextView companyNameView;
    TextView introductionView;
    LinearLayout uploadPhotoLayout;
    LinearLayout addressLayout;
    LinearLayout introductionLayout;
    LinearLayout companyNameLayout;
    
    LinearLayout companyIntroLayout;
    TextView companyIntroView;
    LinearLayout productionUrlLayout;
    TextView productionUrlView;
    LinearLayout shopNameLayout;
    TextView shopNameView;
    LinearLayout shopUrlLayout;
    TextView shopUrlView;
    TextView shopLineView;
    LinearLayout sexLayout;
    TextView sexView;
    LinearLayout companyUrlLayout;
    TextView companyUrlView;

    // Fixed once at class load as the external storage directory plus a subfolder; the camera
    // writes its output here and `onActivityResult` reads it back from the same path.
    public static String photoDir = Environment.getExternalStorageDirectory() + "/formatd/";

    public BNDetaileActivity()
    {
        user = null;
        cityNames = new ArrayList<String>();
        sexNames = new ArrayList<String>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bndetaile);
        // Must come before `loadUserInfo`, or the view fields it fills would still be null.
        initViews();
        loadUserInfo();
    }

    // Redraws every profile field from `AppState`'s current user; called at start and after each
    // save, upload or label change so the screen follows the latest state.
    final void loadUserInfo()
    {
        // This assigns a reference, not a copy, so later writes to `user`'s fields in the edit
        // dialog change the object held by `AppState` too.
        user = AppState.getInstance().currentUser;

        // Cleared first so repeated calls rebuild the city list instead of appending to it.
        cityNames.clear();
        List<CitysConfig.CitysConfigItem> citys = new ArrayList<CitysConfig.CitysConfigItem>();
        cityConfig = AppState.getInstance().citysConfig;

        // If there is no config or it has no city list, `cityNames` stays empty.
        if (cityConfig != null && cityConfig.citys != null)
        {
            citys.addAll(cityConfig.citys);
            for (int i = 0; i < citys.size(); i++)
            {
                cityNames.add(citys.get(i).name);
            }
        }
        
        // Index 0 and 1 here are the two choices offered, in this order, by the sex dialog in
        // `onClick`.
        sexNames.add("男");
        sexNames.add("女");

        // Null, empty and a single space all count as no label and fall through to the placeholder
        // branch.
        if (user.UserLabel != null && !user.UserLabel.equals("") && !user.UserLabel.equals(" "))
        {
            // Removes the chips from any earlier call so reloading does not duplicate them.
            labelContainer.removeAllViews();
            // Splits on single spaces, so a value like "A B" gives two chips and two adjacent
            // spaces give an empty piece in between.
            String[] labelarray = user.UserLabel.split(" ");
            for (int i = 0; i < labelarray.length; i++)
            {

                TextView label = new TextView(mContext);
                label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
                // Two spaces on each side widen the chip around its text.
                label.setText("  " + labelarray[i] + "  ");
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                try
                {
                    // The chip colour is looked up in `citysConfig.labeltypecolors` by the label
                    // text itself; any missing config, empty map or missing key falls back to the
                    // default background resource.
                    if (AppState.getInstance().citysConfig != null)
                    {
                        if (AppState.getInstance().citysConfig.labeltypecolors != null
                                && AppState.getInstance().citysConfig.labeltypecolors.size() > 0)
                        {
                            if (AppState.getInstance().citysConfig.labeltypecolors.get(labelarray[i]) != null)
                            {
                                // Passes the mapped colour four times plus a zero, and 3 dp
                                // converted to pixels (for example 6 px when density is 2).
                                label.setBackgroundDrawable(new RoundedBackgroundDrawable(
                                        AppState.getInstance().citysConfig.labeltypecolors.get(labelarray[i]).intValue(),
                                        AppState.getInstance().citysConfig.labeltypecolors.get(labelarray[i]).intValue(),
                                        AppState.getInstance().citysConfig.labeltypecolors.get(labelarray[i]).intValue(), 0,
                                        AppState.getInstance().citysConfig.labeltypecolors.get(labelarray[i]).intValue(), 3 * dm.density));
                            } else
                            {
                                label.setBackgroundResource(R.drawable.bl_view_bg);
                            }
                        } else
                        {
                            label.setBackgroundResource(R.drawable.bl_view_bg);
                        }
                    } else
                    {
                        label.setBackgroundResource(R.drawable.bl_view_bg);
                    }
                } catch (Exception e)
                {
                    // Any exception here is only logged; the chip is still added below, with
                    // whatever background was already applied.
                    e.printStackTrace();
                }
                // The visibility chain that follows compares the whole `UserLabel`, not the
                // current piece, so a branch applies only when the string is exactly one of these
                // labels. When no branch matches, each row keeps its current visibility.
                labelContainer.addView(label);
                
                // 根据用户标签显示对应的资料项
                if (user.UserLabel.equals("个人商家"))
                {
                    // First label: hides every company and shop row.
                    companyLayout.setVisibility(View.GONE);
                    companyIntroLayout.setVisibility(View.GONE);
                    productionUrlLayout.setVisibility(View.GONE);
                    shopNameLayout.setVisibility(View.GONE);
                    shopUrlLayout.setVisibility(View.GONE);
                    companyUrlLayout.setVisibility(View.GONE);
                    shopLineView.setVisibility(View.GONE);
                    
                } else if (user.UserLabel.equals("经纪人")
                        ||user.UserLabel.equals("公司"))
                {
                    // Second and third labels share one layout: company section, company intro and
                    // company URL shown; production URL and shop rows hidden.
                    companyLayout.setVisibility(View.VISIBLE);
                    companyIntroLayout.setVisibility(View.VISIBLE);
                    companyUrlLayout.setVisibility(View.VISIBLE);
                    productionUrlLayout.setVisibility(View.GONE);
                    shopNameLayout.setVisibility(View.GONE);
                    shopUrlLayout.setVisibility(View.GONE);
                    shopLineView.setVisibility(View.GONE);
                    
                } else if (user.UserLabel.equals("摄影师"))
                {
                    // Shows only the production URL row among the optional sections.
                    companyLayout.setVisibility(View.GONE);
                    companyIntroLayout.setVisibility(View.GONE);
                   
                    productionUrlLayout.setVisibility(View.VISIBLE);
                    companyUrlLayout.setVisibility(View.GONE);
                    shopNameLayout.setVisibility(View.GONE);
                    shopUrlLayout.setVisibility(View.GONE);
                    shopLineView.setVisibility(View.GONE);
                    
                } else if (user.UserLabel.equals("网店主"))
                {
                    // Shows the shop name, shop URL and shop divider, and hides the company rows.
                    companyLayout.setVisibility(View.GONE);
                    companyIntroLayout.setVisibility(View.GONE);
                    productionUrlLayout.setVisibility(View.GONE);
                    
                    shopNameLayout.setVisibility(View.VISIBLE);
                    shopUrlLayout.setVisibility(View.VISIBLE);
                    shopLineView.setVisibility(View.VISIBLE);
                    companyUrlLayout.setVisibility(View.GONE);
                }
            }
        } else
        {
        	labelContainer.removeAllViews();
            // A single grey, right-aligned placeholder chip fills the container, so the row still
            // shows text the user can tap.
            TextView label = new TextView(mContext);
            label.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            label.setText("点击设置");
            label.setTextColor(Color.parseColor("#b2b2b2"));
            label.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            labelContainer.addView(label);
        }

        // The same default image covers an empty URI and a failed load; images are cached in
        // memory and on disk.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.empty_photo_y).showImageOnFail(R.drawable.empty_photo_y)
        .cacheInMemory(true).cacheOnDisc(true).build();
        // A null `HeadImg` skips the loader and shows the default image directly.
        if (user.HeadImg != null)
        {
            ImageLoader.getInstance().displayImage(user.HeadImg, photoView, displayImageOptions);
        } else
        {
            photoView.setImageResource(R.drawable.empty_photo_y);
        }

        // String concatenation turns a null field into the text "null" rather than throwing.
        nickNameView.setText(user.NickName + "");
        addressView.setText(user.City + "");
        // Any role other than "business" is shown with the second label.
        if(AppState.getInstance().currentUser.Role.equals("business")){
        	roleView.setText("商家");
        }else{
        	roleView.setText("普通用户");
        }

        // Only null gets the placeholder here; an empty string shows as empty. Newlines are
        // stripped so the value stays on one line.
        if (user.CompanyName != null)
        {
            companyNameView.setText(user.CompanyName.replaceAll("\n", "") + "");
        } else
        {
            companyNameView.setText("点击设置");
        }

        
        if (user.Introduction != null)
        {
            introductionView.setText(user.Introduction.replaceAll("\n", "") + "");
        } else
        {
            introductionView.setText("点击设置");
        }

        // These fields treat both null and empty as unset and show the placeholder.
        if (user.CompanyIntro != null && !user.CompanyIntro.equals(""))
        {
            companyIntroView.setText(user.CompanyIntro + "");
        } else
        {
            companyIntroView.setText("点击设置");
        }

        if (user.ProductionUrl != null && !user.ProductionUrl.equals(""))
        {
            productionUrlView.setText(user.ProductionUrl + "");
        } else
        {
            productionUrlView.setText("点击设置");
        }

        if (user.ShopName != null && !user.ShopName.equals(""))
        {
            shopNameView.setText(user.ShopName + "");
        } else
        {
            shopNameView.setText("点击设置");
        }

        if (user.ShopUrl != null && !user.ShopUrl.equals(""))
        {
            shopUrlView.setText(user.ShopUrl + "");
        } else
        {
            shopUrlView.setText("点击设置");
        }

        if (user.CompanyUrl != null && !user.CompanyUrl.equals(""))
        {
            companyUrlView.setText(user.CompanyUrl + "");
        } else
        {
            companyUrlView.setText("点击设置");
        }
        
        // With a value, the arrow is removed and the right padding grows to 37 dp, which fills the
        // space the arrow takes in the unset branch.
        if (user.Sex != null )
        {
        	sexView.setCompoundDrawables(null, null, null, null);
            // Any stored value other than "female" is shown as the first option.
            if(user.Sex.equals("female")){
            	sexView.setText("女");
            }else{
            	sexView.setText("男");
            }
            sexView.setPadding(0, (int) dm.density * 15, (int) dm.density * 37, (int) dm.density * 15);
        } else
        {
        	sexView.setText("点击设置");
            // Unset sex shows a right arrow; `setBounds` is required because
            // `setCompoundDrawables` draws with the drawable's existing bounds.
            Drawable d = getResources().getDrawable(R.drawable.right); // 获取图片
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight()); // 设置边界
            sexView.setCompoundDrawables(null, null, d, null);
            sexView.setPadding(0, (int) dm.density * 15, (int) dm.density * 15, (int) dm.density * 15);
        }
    	
    }

    // Finds the views by id and attaches this activity as click listener to the editable rows.
    private void initViews()
    {
        labelLayout = (LinearLayout) findViewById(R.id.lly_bq);
        // Users with the "fans" role never see the label row, and it gets no click listener, so
        // its case in `onClick` cannot fire for them.
        if(AppState.getInstance().currentUser.Role.equals("fans")){
        	labelLayout.setVisibility(View.GONE);
        }else{
        	labelLayout.setVisibility(View.VISIBLE);
        	labelLayout.setOnClickListener(this);
        }

        labelContainer = (LinearLayout) findViewById(R.id.lly_bqview);

        backButton = (TextView) findViewById(R.id.btn_back);
        photoView = (ImageView) findViewById(R.id.img_photo);
        uploadPhotoLayout = (LinearLayout) findViewById(R.id.lly_upload_photo);
        nickNameView = (TextView) findViewById(R.id.txt_NickName);
        addressView = (TextView) findViewById(R.id.txt_Address);

        roleView = (TextView) findViewById(R.id.txt_Role);
        companyNameView = (TextView) findViewById(R.id.txt_CompanyName);
        introductionView = (TextView) findViewById(R.id.txt_Introduction);
        companyIntroView = (TextView) findViewById(R.id.txt_CompanyIntroduction);
        productionUrlLayout = (LinearLayout) findViewById(R.id.lly_ProductionUrl);
        productionUrlView = (TextView) findViewById(R.id.txt_ProductionUrl);
        shopNameLayout = (LinearLayout) findViewById(R.id.lly_ShopName);
        shopNameView = (TextView) findViewById(R.id.txt_ShopName);
        shopUrlLayout = (LinearLayout) findViewById(R.id.lly_ShopUrl);
        shopUrlView = (TextView) findViewById(R.id.txt_ShopUrl);
        shopLineView = (TextView) findViewById(R.id.lly_ShopLine);
        sexLayout = (LinearLayout) findViewById(R.id.lly_showSex);
        sexView = (TextView) findViewById(R.id.txt_sex);
        companyUrlLayout = (LinearLayout) findViewById(R.id.lly_CompanyUrl);
        companyUrlView = (TextView) findViewById(R.id.txt_CompanyUrl);

        introductionLayout = (LinearLayout) findViewById(R.id.lly_Introduction);
        companyIntroLayout = (LinearLayout) findViewById(R.id.lly_CompanyIntroduction);
        companyNameLayout = (LinearLayout) findViewById(R.id.lly_CompanyName);

        companyLayout = (LinearLayout) findViewById(R.id.lly_companyView);
        addressLayout = (LinearLayout) findViewById(R.id.lly_showAddress);
        
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        // These rows are always clickable; whether a tap opens an editor is decided in `onClick`.
        companyIntroLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        introductionLayout.setOnClickListener(this);
        companyNameLayout.setOnClickListener(this);
        uploadPhotoLayout.setOnClickListener(this);
        productionUrlLayout.setOnClickListener(this);
        shopNameLayout.setOnClickListener(this);
        shopUrlLayout.setOnClickListener(this);
        companyUrlLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);

    }

    // Shared by the dialog buttons: it sets one text colour on press and another on release.
    @SuppressLint("ResourceAsColor")
    private OnTouchListener touchListener = new OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                ((TextView) v).setTextColor(Color.parseColor("#00ca9f"));
            } else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                ((TextView) v).setTextColor(Color.parseColor("#009968"));
            }
            // Returning false leaves the event unconsumed, so the view's click listener still
            // fires.
            return false;
        }
    };

    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }

    };

    // Starts the system camera with a fixed output file and request code 22; `onActivityResult`
    // then sends that file on to the crop screen.
    @SuppressLint("SdCardPath") 
	public void openCamera()
    {
    	// Creates the folder first so the camera app has somewhere to write the output file.
    	File picdir = new File(photoDir);
    	if(!picdir.exists()){
    		picdir.mkdirs();
    	}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Each capture uses the same file name, so a new photo replaces the previous one.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoDir+"Test.png")));
        startActivityForResult(intent, 22);	
    }
    
    // Offers camera or gallery for the profile photo; each button dismisses the dialog before
    // acting.
    private void showPhotoDialog()
    {
        Bundle d = new Bundle();
        final Dialog mActionDialog = new ActionDialog(this, R.style.MyDialog, d);
        mActionDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        mActionDialog.show();
        // Touching outside cancels the dialog, with the same result as the cancel button.
        mActionDialog.setCanceledOnTouchOutside(true);
        Button cancelButton = (Button) mActionDialog.findViewById(R.id.btn_take_cancel);
        Button btnCamera = (Button) mActionDialog.findViewById(R.id.bt_Camera);
        Button btnPhoto = (Button) mActionDialog.findViewById(R.id.bt_Photo);
        cancelButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mActionDialog.dismiss();
            }
        });

        btnCamera.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mActionDialog.dismiss();
                openCamera();
            }
        });

        btnPhoto.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mActionDialog.dismiss();
                // Clears the gallery selection state before the grid opens, so results from an
                // earlier pick do not carry over.
                PhotoSelectionUtil.reset();
                PhotoSelectionUtil.clear();
            	Intent intent = new Intent(mContext, ImageGridActivity.class);
              	// Request code 33 sends the result to the upload branch of `onActivityResult`.
              	startActivityForResult(intent, 33);
            }
        });

    }
    
    
    // True for every identity state except `_3succeed`.
    public boolean needsIdentityCert()
    {
    	return (user.IdentityState != CommonDef.IdentityCertState._3succeed);
    }
    
    // True unless the business certification state is `finish`; every edit of a company or shop
    // field is allowed only while this is true.
    public boolean needsCompanyCert()
    {
    	return (user.CompanyState != CommonDef.BusinessCertState.finish);
    }

    // Opens a one-field text editor prefilled from a row's current text. `type` picks the title
    // and which user field is saved (1 company intro, 2 introduction, 3 company name, 4 production
    // URL, 5 shop name, 6 shop URL, 7 company URL), and `length` caps the input.
    @SuppressLint("ResourceAsColor")
	private void showEditDialog(String str, final int type, int length)
    {
        // The placeholder text is not a real value, so the editor starts empty instead of showing
        // it.
        if (str.equals("点击设置"))
        {
            str = "";
        }
        final Dialog mEditDialog = new EditDialog(this, R.style.MyDialog);
        mEditDialog.show();
        mEditDialog.setCanceledOnTouchOutside(false);
        final EditText textView = (EditText) mEditDialog.findViewById(R.id.edit_message);
        textView.setText(str);
        // Puts the cursor at the end of the prefilled text.
        textView.setSelection(str.length());
        // The filter stops input from growing past `length`; for example a 16-character limit for
        // names.
        textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });

        TextView titleView = (TextView) mEditDialog.findViewById(R.id.alert_title);
        // Any type outside 1 to 7 leaves the layout's default title.
        if (type == 1)
        {
            titleView.setText("修改公司介绍");
        } else if (type == 2)
        {
            titleView.setText("修改简介");
        } else if (type == 3)
        {
            titleView.setText("修改公司名称");
        } else if (type == 4)
        {
            titleView.setText("修改摄影作品网址");
        } else if (type == 5)
        {
            titleView.setText("修改网店名称");
        } else if (type == 6)
        {
            titleView.setText("修改网店网址");
        }else if (type == 7)
        {
            titleView.setText("修改公司网址");
        }

        // Extra guard on length: after each change it checks the text against 140 characters,
        // whatever `length` was passed.
        textView.addTextChangedListener(new TextWatcher()
        {
            private CharSequence temp;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Stores the current text so `afterTextChanged` can check its length.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s)
            {

                editEnd = textView.getSelectionEnd();

                // When the text is over 140 characters, it deletes the one character just before
                // the cursor and then puts the cursor back. For example, a 141st character typed
                // at position 141 is removed.
                if (temp.length() > 140)
                {
                    s.delete(editEnd - 1, editEnd);
                    int tempSelection = editEnd;
                    textView.setText(s);
                    textView.setSelection(tempSelection);
                }

            }
        });
        TextView okView = (TextView) mEditDialog.findViewById(R.id.alert_ok);

        okView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The input is trimmed before saving, so text that is only spaces saves as an
                // empty string and shows the placeholder.
                String message = textView.getText().toString().trim();
                if (type == 1)
                {
                    if (message != null && !message.equals(""))
                    {
                        companyIntroView.setText(message);

                    } else
                    {
                        companyIntroView.setText("点击设置");

                    }
                    // The save pattern for every type: update the view and the user field at once,
                    // send the whole user object, and only on a nonzero `errno` put the old value
                    // back, show the error and reload the screen.
                    final String oldCompanyIntro = user.CompanyIntro;
                    user.CompanyIntro = message.trim();
                    BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                    {

                        @Override
                        public void onResponse(int errno, String errorMessage)
                        {
                            if (errno != 0)
                            {
                                user.CompanyIntro = oldCompanyIntro;
                                AppUtils.showMessageOnUiThread("发生错误", errorMessage, 1000);
                                loadUserInfo();
                            }
                        }
                    });

                } else if (type == 2)
                {
                    if (message != null && !message.equals(""))
                    {
                        introductionView.setText(message);

                    } else
                    {
                        introductionView.setText("点击设置");

                    }
                    final String oldIntroduction = user.Introduction;
                    user.Introduction = message.trim();
                    BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                    {

                        @Override
                        public void onResponse(int errno, String errorMessage)
                        {
                            if (errno != 0)
                            {
                                user.Introduction = oldIntroduction;
                                AppUtils.showMessageOnUiThread("发生错误", errorMessage, 1000);
                                loadUserInfo();
                            }
                        }
                    });

                } else if (type == 3)
                {
                	// The certification state is checked again when saving. If it no longer allows
                	// edits, nothing is saved, but the dialog is still dismissed below.
                	if(needsCompanyCert()){
                        if (message != null && !message.equals(""))
                        {
                            companyNameView.setText(message);

                        } else
                        {
                            companyNameView.setText("点击设置");

                        }
                        final String oldCompanyName = user.CompanyName;
                        user.CompanyName = message.trim();
                        BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                        {

                            @Override
                            public void onResponse(int errno, String errorMessage)
                            {
                                if (errno != 0)
                                {
                                    user.CompanyName = oldCompanyName;
                                    AppUtils.showMessageOnUiThread("发生错误", errorMessage, 1000);
                                    loadUserInfo();
                                }
                            }
                        });
                	}

                } else if (type == 4)
                {
                	if(needsCompanyCert()){
                        if (message != null && !message.equals(""))
                        {
                            productionUrlView.setText(message);

                        } else
                        {
                            productionUrlView.setText("点击设置");

                        }
                        final String oldProductionUrl = user.ProductionUrl;
                        user.ProductionUrl = message.trim();
                        BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                        {

                            @Override
                            public void onResponse(int errno, String errorMessage)
                            {
                                if (errno != 0)
                                {
                                    user.ProductionUrl = oldProductionUrl;
                                    AppUtils.showMessageOnUiThread("发生错误", errorMessage, 1000);
                                    loadUserInfo();
                                }
                            }
                        });
                	}

                } else if (type == 5)
                {
                	if(needsCompanyCert()){
                        if (message != null && !message.equals(""))
                        {
                            shopNameView.setText(message);

                        } else
                        {
                            shopNameView.setText("点击设置");

                        }
                        final String oldShopName = user.ShopName;
                        user.ShopName = message.trim();
                        BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                        {

                            @Override
                            public void onResponse(int errno, String errorMessage)
                            {
                                if (errno != 0)
                                {
                                    user.ShopName = oldShopName;
                                    AppUtils.showMessageOnUiThread("发生错误", errorMessage, 1000);
                                    loadUserInfo();
                                }
                            }
                        });
                    }    	

                } else if (type == 6)
                {
                	if(needsCompanyCert()){
                        if (message != null && !message.equals(""))
                        {
                            shopUrlView.setText(message);

                        } else
                        {
                            shopUrlView.setText("点击设置");
                        }
                        final String oldShopUrl = user.ShopUrl;
                        user.ShopUrl = message.trim();
                        BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                        {

                            @Override
                            public void onResponse(int errno, String errorMessage)
                            {
                                if (errno != 0)
                                {
                                    user.ShopUrl = oldShopUrl;
                                    AppUtils.showMessageOnUiThread("发生错误", errorMessage, 1000);
                                    loadUserInfo();
                                }
                            }
                        });
                	}
                } else if (type == 7)
                {
                	if(needsCompanyCert()){
                        if (message != null && !message.equals(""))
                        {
                        	companyUrlView.setText(message);

                        } else
                        {
                        	companyUrlView.setText("点击设置");

                        }
                        final String oldCompanyUrl = user.CompanyUrl;
                        user.CompanyUrl = message.trim();
                        BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                        {

                            @Override
                            public void onResponse(int errno, String errorMessage)
                            {
                                if (errno != 0)
                                {
                                    user.CompanyUrl = oldCompanyUrl;
                                    AppUtils.showMessageOnUiThread("发生错误", errorMessage, 1000);
                                    loadUserInfo();
                                }
                            }
                        });
                	}
                }
                // Dismisses after every save attempt, without waiting for the server's reply.
                mEditDialog.dismiss();
            }
        });
        TextView backView = (TextView) mEditDialog.findViewById(R.id.alert_back);

        backView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mEditDialog.dismiss();
            }
        });
        // The touch colour change applies only to the dialog's two buttons.
        okView.setOnTouchListener(touchListener);
        backView.setOnTouchListener(touchListener);
    }

    // Dispatches row taps by view id; a row that requires certification does nothing when
    // `needsCompanyCert` is false.
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_back:
            finish();
            break;

        case R.id.lly_upload_photo:
        	// Resets the static selection state before choosing a photo: crop mode 2 (which later
        	// uploads with a null picture type), no paths, no bitmaps, and at most one image.
        	ImageUtils.cropMode = 2;
        	ImageUtils.bitmaps.clear();
        	ImageUtils.selectedPaths.clear();
        	ImageUtils.pickedCount=0;
        	ImageUtils.maxSelect=1;
            PhotoSelectionUtil.reset();
            PhotoSelectionUtil.clear(); 
            showPhotoDialog();
            break;

        case R.id.lly_showSex:
        	// Sex can be chosen only while it is unset; once it has a value, tapping the row does
        	// nothing.
        	if(user.Sex==null){
        		final ActionDialog2 mActionDialog2 = new ActionDialog2(this, R.style.MyDialog);
            	mActionDialog2.show();
            	mActionDialog2.setCanceledOnTouchOutside(false);
            	ListView cityLsit = (ListView) mActionDialog2.findViewById(R.id.list_dialog_lstview);
                TextView alertTitle = (TextView) mActionDialog2.findViewById(R.id.list_dialog_txt_title);
                alertTitle.setText("请选择性别");
                List<Map<String, String>> cityde = new ArrayList<Map<String, String>>();
                TextView cancelBtn = (TextView) mActionDialog2.findViewById(R.id.list_dialog_btn_cancel);
                cancelBtn.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mActionDialog2.dismiss();
                    }
                });
                cancelBtn.setOnTouchListener(touchListener);
                
                for (int i = 0; i < sexNames.size(); i++)
                {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("sex", sexNames.get(i));
                    cityde.add(map);
                }
                // Each row binds the map's "sex" value to the text view in the list item layout.
                SimpleAdapter adapter = new SimpleAdapter(this, cityde, R.layout.city_lst, new String[]
                { "sex" }, new int[]
                { R.id.textview });
                cityLsit.setAdapter(adapter);
                cityLsit.setOnItemClickListener(new OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
                    {
                    	sexView.setCompoundDrawables(null, null, null, null);
                    	// Same padding and arrow removal as `loadUserInfo` uses for a set value,
                    	// so the row looks final before the server replies.
                    	sexView.setPadding(0, (int) (dm.density * 15), (int) (dm.density * 37), (int) (dm.density * 15));
                        sexView.setText(sexNames.get(pos) + "");
                        // Sends a new `User` with only `Sex` filled in, not the full profile; this
                        // local variable hides the field of the same name.
                        final User user = new User();
                        // Position 1 maps to "female" and anything else to "male", matching the
                        // order of `sexNames`.
                        user.Sex = (sexNames.get(pos).equals("女")) ? "female" : "male";
                        mActionDialog2.dismiss();
                        BusinessApi.getInstance().updateUserInfo(user, new OnResponseListener()
                        {
                            @Override
                            public void onResponse(int errno, String strerr)
                            {
                                if (errno == 0)
                                {
                                    AppUtils.showMessageOnUiThread("修改成功", "你的性别更改成功", 1500);
                                } else
                                {
                                    AppUtils.showMessageOnUiThread("修改失败", "你的性别修改失败，error:" + strerr, 1500);
                                }
                                // Reloads whether the save succeeded or failed.
                                loadUserInfo();
                            }
                        });
                    }
                });
        	}
        	break;

        case R.id.lly_showAddress:
        	// Clears the shared selection fields first, so a non-null `pendingButton` after
        	// request 100 can only come from the city picker.
        	AppState.getInstance().pendingButton = null;
        	AppState.getInstance().pendingUrl = null;
            Intent andressintent = new Intent();
            andressintent.setClass(mContext, SelectCityActivity.class);
            startActivityForResult(andressintent, 100);
            break;
       
        case R.id.lly_Introduction:
            // The introduction has no certification check and allows up to 140 characters.
            showEditDialog(introductionView.getText().toString().trim(), 2, 140);
            break;

        case R.id.lly_CompanyName:
        	if(needsCompanyCert()){
                showEditDialog(companyNameView.getText().toString().trim(), 3, 16);
        	}
            break;
            
        case R.id.lly_CompanyUrl:
        	if(needsCompanyCert()){
                showEditDialog(companyUrlView.getText().toString().trim(), 7, 100);
        	}
        	
            break;
        //用户更改标签    
        case R.id.lly_bq:
        	// Request code 333 makes `onActivityResult` reload, so the label chips show the new
        	// labels.
        	Intent addlabelIntent = new Intent();
            addlabelIntent.setClass(mContext, BNLabelActivity.class);
            startActivityForResult(addlabelIntent, 333);

            break;
            
        case R.id.lly_CompanyIntroduction:
        	if(needsCompanyCert()){
                showEditDialog(companyIntroView.getText().toString().trim(), 1, 140);
        	}      
            break;

        case R.id.lly_ProductionUrl:
        	if(needsCompanyCert()){
                showEditDialog(productionUrlView.getText().toString().trim(), 4, 100);
        	}
            break;

        case R.id.lly_ShopName:
        	if(needsCompanyCert()){
                showEditDialog(shopNameView.getText().toString().trim(), 5, 16);
        	}
            break;

        case R.id.lly_ShopUrl:
        	if(needsCompanyCert()){
                showEditDialog(shopUrlView.getText().toString().trim(), 6, 100);
        	}
            break;

        }
    }

    // Saves only the city, using a new `User` that has just `City` set, shows success or the
    // error, then reloads either way.
    void saveCity(final String city)
    {
        User olduser = new User();
        olduser.City = city;
        BusinessApi.getInstance().updateUserInfo(olduser, new OnResponseListener()
        {
            @Override
            public void onResponse(int errno, String errorMessage)
            {
                if (errno == 0)
                {
                    AppUtils.showMessageOnUiThread("修改成功", "你现在的所在地为\"" + city + "\"", 1500);
                } else
                {
                    AppUtils.showMessageOnUiThread("修改失败", errorMessage, 1500);
                }
                loadUserInfo();
            }

        });

    }

    // Handles the results this screen asked for: 333 label change, 33 photo pick or crop, 22
    // camera capture, 100 city pick. The 22 branch starts the crop screen with request 33, so a
    // camera photo reaches the upload branch on its second return.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        
        // Reloads whatever the result code, including when the user backed out.
        if(requestCode==333)
        {
        	loadUserInfo();
        }
        
        if(requestCode==33){
        	// The selection was cleared before picking, so an empty list means no image was chosen
        	// and nothing is uploaded.
        	if(ImageUtils.selectedPaths.size() > 0){
        		 String pictype = null;
        		 // Mode 1 uploads with the type "back"; mode 2, which the photo row sets, uploads
        		 // with no type.
        		 if(ImageUtils.cropMode==1){
        			 pictype = "back";
        		 }
        		 else if(ImageUtils.cropMode==2){
        			 pictype = null;
        		 }
        		 // Only the first selected path is decoded, which fits `maxSelect` being 1.
        		 Bitmap bitmap=BitmapFactory.decodeFile(ImageUtils.selectedPaths.get(0), null);
				// Sends the bytes as a PNG header image and reloads the profile whatever the
				// response.
				UploadManager.getInstance().uploadHeaderWithInfo(Bitmap2Bytes(bitmap), null, "image/png",pictype, new OnResponseListener()
	            {
	                @Override
	                public void onResponse(int errno, String errorMessage)
	                {
	                    loadUserInfo();
	                }
	            });
        	}
        }else if(requestCode==22){
        	   // -1 is `RESULT_OK`; a cancelled capture stops here.
        	   if (-1 == resultCode)
               {
                   String fileName = photoDir+"Test.png";
                   Intent intent = new Intent(this, EditMcardActivity.class);
                   intent.putExtra("ImgPath", fileName);
                   // Asks the crop screen for a 300 by 300 result from the file the camera wrote.
                   intent.putExtra("w", 300);
                   intent.putExtra("h", 300);
                   intent.putExtra("real", 1);
                   startActivityForResult(intent, 33);
               }
        }
        if (requestCode == 100)
        {
        	// Null means the picker returned without a selection, so nothing is saved.
        	if(AppState.getInstance().pendingButton!=null){
                String cname = AppState.getInstance().pendingButton;
                // If the name contains the city suffix character anywhere, its last character is
                // removed; for example a three-character name that ends with it is saved as its
                // first two characters.
                if(cname.contains("市")){
                	cname = cname.substring(0, cname.length()-1);
                }
                saveCity(cname);
                
        	}
        }
        // The superclass still gets every result after the branches above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    

    // Writes a bitmap as PNG to `path`, first creating the missing parent folders; file errors are
    // only logged.
    public static void saveBitmap(Bitmap b, String path)
    {
        try
        {
            // The parent folder is everything before the last '/'. A path with no '/' makes
            // `substring` throw a `StringIndexOutOfBoundsException`, which neither catch below
            // handles.
            String mb = path.substring(0, path.lastIndexOf("/"));
            File f = new File(mb);
            if (!f.exists())
                f.mkdirs();

            File kd = new File(path);

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(kd));
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

}
