/*
 * Screen that loads the HTML snippet and title passed in the Intent extras "HtmlContent" and
 * "Title" into a JavaScript-enabled WebView, with a back button that closes it.
 */
package me.syrabex.view.guest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.data.BaseResponse;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class AdWebViewActivity extends BaseActivity implements
        OnClickListener {
    WebView webView;
    TextView titleView;
    TextView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_web_view);
        this.initView();
    }

    private void initView() {

        this.webView = (WebView) findViewById(R.id.webview);
        this.titleView = (TextView) findViewById(R.id.title);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);

        //加载html string
        Intent it = this.getIntent();
        String html = it.getStringExtra("HtmlContent");
        String title = it.getStringExtra("Title");
        // A missing extra is skipped, and the matching view is left unchanged.
        if (title != null) {
            this.titleView.setText(title);
        }
        // The replacements run in order: "&amp;" is removed first, then the bare entity names
        // become characters, so "&amp;lt;p&amp;gt;" turns into "lt;pgt;" and then "<p>".
        if (html != null) {
            // 还原转义的HTML实体后加载
            html = html.replaceAll("&amp;", "").replaceAll("quot;", "\"").replaceAll("lt;", "<").replaceAll("gt;", ">");
            // A null base URL with the text/html type and utf-8 encoding loads the string directly
            // as the page content.
            this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        this.webView.setWebViewClient(new AdWebViewClient(this));
        //添加监听

        this.backButton = (TextView) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            this.finish();
            break;
        default:
            break;
        }
    }

    /**
     * Holds two string lists, menus and actions, on top of the BaseResponse fields.
     */
    static class ActionMenuInfo extends BaseResponse {
        List<String> menus;
        List<String> actions;
    }

}
