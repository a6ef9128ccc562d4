/*
 * Loads the notice list for MDMyWorkActivity and reports back through its handler. Message 1
 * follows replacing loadedWorks with the response body, and message 2 signals a server or network
 * error. workStatusText is set before either message, so the handler's toast has text to show.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetMyNoticeListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class MyNoticeListCallback implements TaskCallback {
  final MDMyWorkActivity activity;

  MyNoticeListCallback(MDMyWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTaskResult(int state, BaseResponse response) {
    GetMyNoticeListResponse r = (GetMyNoticeListResponse) response;
    if (state == 200) {
      activity.workStatusText = r.msg;
      if (r.status == 200) {
        // Clearing before addAll leaves loadedWorks holding only this response, with no rows left
        // over from an earlier load.
        activity.loadedWorks.clear();
        activity.loadedWorks.addAll(r.body);
        activity.handler.sendEmptyMessage(1);
      } else {
        activity.handler.sendEmptyMessage(2);
      }
    } else {
      activity.workStatusText = MDMyWorkActivity.wfresult;
      activity.handler.sendEmptyMessage(2);
    }
  }
}
