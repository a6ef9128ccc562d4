/*
 * Click handler for a work row's chat button. It restyles the button with a background and
 * padding. When the server-connected flag is set, it opens the group chat for the notice at the
 * captured position; otherwise it toasts a connection failure.
 */
package me.syrabex.view.adapter;

import android.view.View;

class ChatOpenListener implements View.OnClickListener {
    final me.syrabex.view.adapter.MyWorkAdapter adapter;
    private final int position;

    ChatOpenListener(me.syrabex.view.adapter.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    public void onClick(android.view.View view)
    {
        view.setBackgroundResource(me.syrabex.model_client.R.drawable.qunliao);
        // Density is cast to int before scaling, so a density of 1.5 gives 6 px of padding on
        // every side and 2.0 gives 12 px.
        view.setPadding(((int) this.adapter.metrics.density) * 6, ((int) this.adapter.metrics.density) * 6, ((int) this.adapter.metrics.density) * 6, ((int) this.adapter.metrics.density) * 6);
        // An exception from the list lookup or the chat call is printed and does not leave
        // onClick.
        try {
            if (me.syrabex.api.AppState.getInstance().serverConnected) {
                String noticeIdText = Long.toString(this.adapter.works.get(this.position).NoticeID.longValue());
                String title = this.adapter.works.get(this.position).Title;
                me.syrabex.api.BusinessApi.getInstance().openGroupChat(this.adapter.works.get(this.position).NoticeID.longValue(), noticeIdText, title, this.adapter.activity);
            } else {
                me.syrabex.util.AppUtils.showToastWithDefault("", "服务器连接失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }
}
