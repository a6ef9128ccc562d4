/*
 * Shows a page in a WebView with JavaScript enabled, using the intent extra "url" as the address
 * and an optional "InviteTitle" extra as the heading. The back button simply finishes the
 * activity.
 */
package me.syrabex.model_client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import me.syrabex.view.BaseActivity;

public class WebViewActivity extends BaseActivity {
	TextView backButton;
	WebView webView;
	TextView titleText;
	String url;
	String inviteTitle;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		backButton=(TextView) findViewById(R.id.btn_back);
		titleText=(TextView) findViewById(R.id.title);
		webView=(WebView) findViewById(R.id.about_wv_about);
		webView.getSettings().setJavaScriptEnabled(true);
		
		Intent intent=this.getIntent();
		
		url=intent.getStringExtra("url");
		inviteTitle=intent.getStringExtra("InviteTitle");
		// A null or empty title keeps the layout's default heading text.
		if(inviteTitle!=null && !inviteTitle.equals("")){
			titleText.setText(inviteTitle);
		}
		// Without a url extra nothing is loaded and the view stays blank.
		if(url!=null){
			webView.loadUrl(url);
		}
		
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
		
		
	}
	
}
