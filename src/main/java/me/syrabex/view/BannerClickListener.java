/*
 * Handles a tap on a home-page top banner by branching on the banner's type. App banners go to the
 * deep-link handler. Webview banners show their inline HTML in an ad web view, or, when none is
 * inline, show a progress indicator and request the banner detail from the API for the current
 * user's role, with the supplied callback taking the response. Browser banners open the URL
 * externally or in the in-app web view, and any other type does nothing.
 */
package me.syrabex.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.model.main.entities.CommonDef;
import com.model.main.entities.TopBanner;
import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.GuestApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.net.TaskCallback;
import me.syrabex.model_client.WebViewActivity;
import me.syrabex.view.guest.AdWebViewActivity;

class BannerClickListener implements View.OnClickListener {
	
	private final TopBanner banner;
	/**
	 * Receives the banner-detail response; this listener never dismisses the indicator shown
	 * before that request.
	 */
	private final TaskCallback callback;
	
	final HomePageActivity activity;
	
	BannerClickListener(final HomePageActivity activity, final TopBanner banner, final TaskCallback callback){
		this.activity = activity;
		this.banner = banner;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
        if (banner.Type == CommonDef.TopBannerType.app) {
          AppState.getInstance().handleDeepLink(activity, banner.URL, false);         
        } else if (banner.Type == CommonDef.TopBannerType.webview)
        {
          // Shown before the content check so it covers the request; the inline-HTML path
          // dismisses it at once.
          AppState.getInstance().showOnUiThread(activity);
          if ((banner.HtmlContent == null) || (banner.HtmlContent.length() == 0))
          {
            // No inline content: fetch the banner detail from the role's API
            User user = AppState.getInstance().currentUser;
            // A null user or any role other than exactly "model" or "business" falls through to
            // the guest API.
            if ((user != null) && (user.Role.equals("model"))) {
              SyrabexApi.getInstance().getBannerDetail(banner.ID.longValue(), callback);
            } else if ((user != null) && (user.Role.equals("business"))) {
              BusinessApi.getInstance().getBannerDetail(banner.ID.longValue(), callback);
            } else {
              GuestApi.getInstance().getBannerDetail(banner.ID.longValue(), callback);
            } 
          } else{
            AppState.getInstance().dismissOnUiThread(activity);
            Intent intent = new Intent();
            intent.setClass(activity, AdWebViewActivity.class);
            // The title extra is left out when empty or the literal text "null".
            if ((banner.Title != null) && (!banner.Title.equals("")) && (!banner.Title.equals("null"))) {
              intent.putExtra("Title", banner.Title);
            }
            intent.putExtra("HtmlContent", banner.HtmlContent);
            activity.startActivity(intent);
          }
        } else if (banner.Type == CommonDef.TopBannerType.sysbrowser){   
          Intent intent = new Intent();
          // Any app that handles a view intent for the URL may open it, not only a browser.
          intent.setAction("android.intent.action.VIEW");
          intent.setData(Uri.parse(banner.URL));
          activity.startActivity(intent);
        } else if (banner.Type == CommonDef.TopBannerType.browser) {
          Intent intent = new Intent();
          intent.setClass(activity, WebViewActivity.class);
          intent.putExtra("url", banner.URL);
          // Unlike the webview path, the title is passed without filtering.
          intent.putExtra("InviteTitle", banner.Title);
          activity.startActivity(intent);
        }
	}

}
