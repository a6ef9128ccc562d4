/*
 * Click listener for a row's delete icon in HonorAdapter. It sends the adapter's handler a message
 * with what set to 0 and arg1 set to the row position.
 */
package me.syrabex.view.adapter;

import android.os.Message;
import android.view.View;

class HonorDeleteListener implements View.OnClickListener {
    private final int position;
    final HonorAdapter adapter;

    HonorDeleteListener(HonorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);
    }
}
