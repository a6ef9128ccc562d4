/*
 * Drives the paged user list in SelectMDforSearchActivity. Message 3 starts a first load and
 * message 4 a next-page load; message 1 replaces the list with the fetched userList, and message 5
 * appends it. The needsLoad flag guards loading: each load request clears it, and applying results
 * sets it again. After each apply, AppState.modelList is refilled with the adapter's full
 * contents. Messages 2 and 406 toast extraValue, and 406 also exits the activity.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class SearchResultHandler extends Handler {

    final SelectMDforSearchActivity activity;

    SearchResultHandler(SelectMDforSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.userList.size() > 0) {
                    if (activity.listView.getVisibility() == View.GONE) {
                        activity.listView.setVisibility(View.VISIBLE);
                    }
                    activity.listAdapter.getUsers().clear();
                    activity.listAdapter.getUsers().addAll(activity.userList);
                    activity.listAdapter.notifyDataSetChanged();
                    AppState.getInstance().modelList.clear();
                    AppState.getInstance().modelList.addAll(activity.listAdapter.getUsers());
                }
                // needsLoad becomes true even when userList is empty, so a later load request can
                // still run.
                activity.needsLoad = true;
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.extraValue);
                break;
            case 3:
                // Clearing needsLoad before loading makes repeated 3 or 4 messages do nothing
                // until message 1 or 5 sets it back.
                if (activity.needsLoad) {
                    activity.needsLoad = false;
                    activity.loadUsers();
                }
                break;
            case 4:
                if (activity.needsLoad) {
                    activity.needsLoad = false;
                    activity.loadMoreUsers();
                }
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.extraValue);
                activity.exitActivity(activity);
                break;
            case 5:
                if (activity.userList.size() > 0) {
                    activity.listAdapter.getUsers().addAll(activity.userList);
                    activity.listAdapter.notifyDataSetChanged();
                    AppState.getInstance().modelList.clear();
                    AppState.getInstance().modelList.addAll(activity.listAdapter.getUsers());
                }
                activity.needsLoad = true;
                break;
        }
        super.handleMessage(msg);
    }
}
