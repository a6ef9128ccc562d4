/*
 * Shows a home page in a WebView with JavaScript enabled and gives the page's scripts a
 * VideoLauncher object under the name "myObj". The back button closes the screen. onCreate chooses
 * the URL from the user id in the starting intent and the city config and token held in AppState.
 * showMenu builds a full-screen popup list on its first call and shows the same popup again on
 * later calls.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.model_client.R;

@SuppressLint("SetJavaScriptEnabled") public class ModelWebViewHomePageActivity extends BaseActivity implements OnClickListener {
	WebView webView;
	TextView backButton;
	MenuData menuData;
	
	long userId;
	
	Handler handler = new WebViewHomeHandler(this);
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.model_web_view_home_page);

        backButton = (TextView)findViewById(R.id.btn_back);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// This is registered before any loadUrl call so that the first page loaded can already
		// reach "myObj".
		webView.addJavascriptInterface(new VideoLauncher(this), "myObj");
        backButton.setOnClickListener(this);
		
        // A missing extra gives 0, which leads to the fixed default page below.
        userId = getIntent().getLongExtra("userId", 0); 
        if(userId<=0 || AppState.getInstance().citysConfig==null){ 
        	webView.loadUrl("https://dev.modelapp.example:8080/model_main/static/page/model/index.html");
        }else{
        	// This returns early, so in this case nothing is loaded and no WebViewClientHandler is
        	// set on the view.
        	if(AppState.getInstance().citysConfig.model_home_url==null)
        		return;
        	// For example, userId 42 loads model_home_url?userid=42&token= followed by the current
        	// AppState token.
        	webView.loadUrl(AppState.getInstance().citysConfig.model_home_url+"?userid="+userId+"&token="+AppState.getInstance().token);
        }
        webView.setWebViewClient(new WebViewClientHandler(this));

    }

    /**
     * This is created on the first showMenu call and kept for reuse.
     */
    PopupWindow popupMenu = null;
    
	public boolean showMenu(List<String> menus) {
		// Only the first call's menus fill the list, and later calls ignore their argument and
		// show the same popup again.
		if (popupMenu == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.menu, null, false);

			ListView shareLstView = (ListView) v.findViewById(R.id.pop_menu_list);
			shareLstView.setAdapter(new WebViewMenuAdapter(this,this,menus));
			shareLstView.setOnItemClickListener(new WebViewMenuItemClickListener(this));

			Button pop_bt_cancel = (Button) v.findViewById(R.id.pop_bt_cancel);
			pop_bt_cancel.setOnClickListener(new WebViewMenuCloseListener(this));

			popupMenu = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT,
					WindowManager.LayoutParams.FILL_PARENT, true);
			
			// A background drawable is set so that touches outside the popup can dismiss it.
			popupMenu.setBackgroundDrawable(new BitmapDrawable());
			popupMenu.setOutsideTouchable(true);
			popupMenu.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		} else {
			popupMenu.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		}

		return true;
	}
    
    
	@Override
	public void onClick(View v) {
        switch (v.getId()) 
        {	      
		    case R.id.btn_back:
		    	finish();
		        break;
		    default:
		        break;
        }	
	}
	static class MenuData extends BaseResponse
	{
		List<String> menus;
		List<String> actions;
	}
}
