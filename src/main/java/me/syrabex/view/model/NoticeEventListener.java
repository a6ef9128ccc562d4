/*
 * Only for the event "com.model.notice.modelref" does it post NoticeRefreshRunnable to reload
 * MDMyWorkActivity on its UI thread; id and status are ignored.
 */
package me.syrabex.view.model;

import me.syrabex.event.EventListener;

class NoticeEventListener implements EventListener {
  final MDMyWorkActivity activity;

  NoticeEventListener(MDMyWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onEvent(String event, String id, String status) {
    if (event.equals("com.model.notice.modelref")) {
      activity.runOnUiThread(new NoticeRefreshRunnable(this));
    }
  }
}
