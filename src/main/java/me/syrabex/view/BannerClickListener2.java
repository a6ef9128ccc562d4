/*
 * Routes a tap on one banner page by the banner's type: app banners go to the deep-link handler,
 * webview banners open HTML in AdWebViewActivity or fetch the banner detail first, and URL banners
 * open in the system browser or in WebViewActivity. The banner is read from the adapter's list
 * when tapped, and a type matching no branch does nothing.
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
import me.syrabex.model_client.WebViewActivity;
import me.syrabex.view.guest.AdWebViewActivity;

class BannerClickListener2 implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    /**
     * Index into adapter.banners, fixed at construction.
     */
    private final int position;

    BannerClickListener2(BannerPagerAdapter bannerPagerAdapter, int i) {
        this.adapter = bannerPagerAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the banner currently at this index is used, not the one present
        // when the listener was made.
        TopBanner banner = this.adapter.banners.get(this.position);
        if (banner.Type == CommonDef.TopBannerType.app) {
            AppState.getInstance().handleDeepLink(this.adapter.activity, banner.URL, false);
        } else if (banner.Type == CommonDef.TopBannerType.webview) {
            // Called before choosing a path. The inline-HTML path undoes it with
            // dismissOnUiThread, and the fetch paths leave the result to their callbacks.
            AppState.getInstance().showOnUiThread(this.adapter.activity);
            if (banner.HtmlContent == null || banner.HtmlContent.length() == 0) {
                User currentUser = AppState.getInstance().currentUser;
                // A null user or any role other than "model" or "business" goes through GuestApi;
                // "model" uses SyrabexApi.
                if (currentUser == null || !currentUser.Role.equals("model")) {
                    if (currentUser != null && currentUser.Role.equals("business")) {
                        BusinessApi.getInstance().getBannerDetail(banner.ID.longValue(), new BannerBusinessCallback(this));
                    } else {
                        GuestApi.getInstance().getBannerDetail(banner.ID.longValue(), new BannerGuestCallback(this));
                    }
                } else {
                    SyrabexApi.getInstance().getBannerDetail(banner.ID.longValue(), new BannerDetailCallback(this));
                }
            } else {
                AppState.getInstance().dismissOnUiThread(this.adapter.activity);
                Intent intent = new Intent();
                intent.setClass(this.adapter.activity, AdWebViewActivity.class);
                // The Title extra is left out when the title is null, empty or the literal text
                // "null".
                if (!(banner.Title == null || banner.Title.equals("") || banner.Title.equals("null"))) {
                    intent.putExtra("Title", banner.Title);
                }
                intent.putExtra("HtmlContent", banner.HtmlContent);
                this.adapter.activity.startActivity(intent);
            }
        } else if (banner.Type == CommonDef.TopBannerType.sysbrowser) {
            Intent i = new Intent();
            // ACTION_VIEW with the URL lets the system choose an app to open it.
            i.setAction("android.intent.action.VIEW");
            i.setData(Uri.parse(banner.URL));
            this.adapter.activity.startActivity(i);
        } else if (banner.Type == CommonDef.TopBannerType.browser) {
            Intent intent2 = new Intent();
            intent2.setClass(this.adapter.activity, WebViewActivity.class);
            intent2.putExtra("url", banner.URL);
            // Unlike the webview path, the title is passed unfiltered, even when null.
            intent2.putExtra("InviteTitle", banner.Title);
            this.adapter.activity.startActivity(intent2);
        }
    }
}
