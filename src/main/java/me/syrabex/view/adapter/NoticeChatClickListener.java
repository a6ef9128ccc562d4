package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

/**
 * Opens the group chat for the row's notice, using the notice id both as a number and as a decimal
 * string group id. If AppState reports no server connection, it shows a toast instead.
 */
class NoticeChatClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticeChatClickListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The background is changed on every click, so the padding is set again after it. Density
        // is cast to int before multiplying, so a density of 2.75 gives 2 × 6 = 12 pixels rather
        // than 16.
        v.setBackgroundResource(R.drawable.qunliao);
        v.setPadding((int)adapter.metrics.density* 6, (int)adapter.metrics.density* 6, (int)adapter.metrics.density* 6,
                (int)adapter.metrics.density* 6);
        // Any exception from the lookup or from opening the chat is caught and printed, so the
        // click never crashes the list.
        try {
            if (AppState.getInstance().serverConnected) {
                String gid = Long.toString(adapter.notices.get(position).NoticeID);
                String title = adapter.notices.get(position).Title;
                BusinessApi.getInstance().openGroupChat(adapter.notices.get(position).NoticeID, gid, title, adapter.activity);
            } else {
                AppUtils.showToastWithDefault("", "服务器连接失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
