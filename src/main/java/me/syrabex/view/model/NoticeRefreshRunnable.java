/*
 * Reloads MDMyWorkActivity; NoticeEventListener posts it to the UI thread.
 */
package me.syrabex.view.model;

class NoticeRefreshRunnable implements Runnable {
  final NoticeEventListener parent;

  NoticeRefreshRunnable(NoticeEventListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.reload();
  }
}
