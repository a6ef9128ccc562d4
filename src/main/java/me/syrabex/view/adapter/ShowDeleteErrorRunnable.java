/*
 * After the server rejects a delete, clears the progress state that the delete click turned on.
 * Then it shows a toast with the message from the response.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.DeleteNoticeResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ShowDeleteErrorRunnable implements Runnable {
    final DeleteTaskCallback owner;
    private final DeleteNoticeResponse response;

    ShowDeleteErrorRunnable(DeleteTaskCallback deleteTaskCallback, DeleteNoticeResponse response) {
        owner = deleteTaskCallback;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(owner.owner.adapter.activity);
        // The second argument is the server's msg text from the delete reply.
        AppUtils.showToastWithDefault(
                (""),
                response.msg);
    }
}
