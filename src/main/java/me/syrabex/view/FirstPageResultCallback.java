/*
 * Handles the home page data response. On success with a body, it stores the body in
 * AppState.firstPage and reloads the home page from it. A failed status or transport code sends
 * handler message 2.
 */
package me.syrabex.view;

import com.model.main.data.common.GetFirstPageV5Response;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class FirstPageResultCallback implements TaskCallback {

	final HomePageActivity activity;
	
	FirstPageResultCallback(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, final BaseResponse baseResponse) {
        // Both steps run before the result is checked, so firstLoad is set and message 7 is sent
        // on every outcome.
        activity.firstLoad = true;
        activity.handler.sendEmptyMessage(7);
        GetFirstPageV5Response firstPageResponse = (GetFirstPageV5Response)baseResponse;
        if (code == 200)
        {
          if (firstPageResponse.status == 200)
          {
            // A null body leaves firstPage unchanged and triggers no reload.
            if (firstPageResponse.body != null)
            {
              AppState.instance.firstPage = firstPageResponse.body;
              activity.loadHomeData(false);
            }
          }
          else
          {
            final String msg = firstPageResponse.msg;
            activity.handler.sendEmptyMessage(2);
          }
          
        } else {
          final String str = HomePageActivity.wfresult;
          activity.handler.sendEmptyMessage(2);
        }	
	}
}
