/*
 * Completes the webview banner fetch started by BannerClickListener. It dismisses the progress
 * indicator. It then opens AdWebViewActivity with the fetched HTML and title, shows the server
 * message, or shows a network error, depending on the transport code and the response status.
 */
package me.syrabex.view;

import android.content.Intent;

import com.model.main.data.user.GetBannerDetailResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.guest.AdWebViewActivity;

class BannerDetailResultCallback implements TaskCallback {

	final HomePageActivity activity;
	
	BannerDetailResultCallback(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, final BaseResponse baseResponse) {
        // Dismissed before anything else, so the indicator goes away on every outcome, including
        // errors.
        AppState.getInstance().dismissOnUiThread(activity);
        GetBannerDetailResponse bannerDetailResponse = (GetBannerDetailResponse)baseResponse;
        if (code == 200)
        {
          if (bannerDetailResponse.status == 200)
          {
            // A successful response with a null body does nothing further.
            if (bannerDetailResponse.body != null)
            {
              Intent intent = new Intent();
              intent.setClass(activity, AdWebViewActivity.class);
              // Uses the same title filter as the inline HTML path in BannerClickListener.
              if ((bannerDetailResponse.body.Title != null) && (!bannerDetailResponse.body.Title.equals("")) && (!bannerDetailResponse.body.Title.equals("null"))) {
                intent.putExtra("Title", bannerDetailResponse.body.Title);
              }
              intent.putExtra("HtmlContent", bannerDetailResponse.body.HtmlContent);
              activity.startActivity(intent);
            }
          }else{
            activity.showLoadingAlert("", bannerDetailResponse.msg);
          }
        }else{
          activity.showNetError();
        }
	}
}
