/*
 * Maps the authentication screen's message codes to UI updates. Codes 1 and 3 handle a new
 * identity or company-license url on the cached user. If arg1 is not 1, the image is loaded; the
 * matching upload layout is then hidden, and a null url skips both steps. Codes 2 and 4 show a
 * success toast and refresh the identity or company certification view.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class UploadHandler extends Handler {
    final BNAuthenticationActivity activity;

    UploadHandler(BNAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (AppState.getInstance().currentUser.IdentityUrl != null) {
                    // UploadUrlCallback sets arg1 to 1, so those messages only hide the layout and
                    // do not reload the image.
                    if(msg.arg1 != 1) {
                        // Every literal "model_token" in the stored url is replaced with
                        // AppState's current token before the image is loaded.
                        ImageLoader.getInstance().displayImage(AppState.getInstance().currentUser.IdentityUrl.replace("model_token", AppState.getInstance().token), activity.papersImage);
                    }
                    activity.personalUploadLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                AppUtils.showToastWithDefault("", "提交成功");
                activity.refreshIdentityCertView();
                break;
            case 3:
                if (AppState.getInstance().currentUser.CompanyLicenseUrl != null) {
                    if(msg.arg1 != 1) {
                        ImageLoader.getInstance().displayImage(AppState.getInstance().currentUser.CompanyLicenseUrl.replace("model_token", AppState.getInstance().token), activity.companyPaperImage);
                    }
                    activity.companyUploadLayout.setVisibility(View.GONE);
                }
                break;
            case 4:
                AppUtils.showToastWithDefault("", "提交成功");
                activity.refreshCompanyCertView();
                break;
        }
    }
}
