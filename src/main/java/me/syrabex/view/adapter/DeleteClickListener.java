/*
 * Starts deleting one notice from a confirm dialog. It shows the app-wide progress state on the
 * adapter's activity and sends a delete request by the notice's ID. The reply goes to a
 * DeleteTaskCallback, and the dialog closes without waiting for it.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.Notice;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;

class DeleteClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final Notice notice;
    private final Dialog dialog;

    DeleteClickListener(NoticeAdapter adapter, Notice notice, Dialog dialog) {
        this.adapter = adapter;
        this.notice = notice;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppState.getInstance().showOnUiThread(adapter.activity);
        // NoticeID is unboxed here, so a null ID throws before any request is sent.
        BusinessApi.getInstance().deleteNotice(notice.NoticeID.longValue(), new DeleteTaskCallback(this));
        dialog.dismiss();
    }
}
