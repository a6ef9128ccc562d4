/*
 * Updates the praise icon and count of the last tapped row on the thread that created the adapter.
 * It takes the count TextView as the second child of the icon's parent, so adapter.praiseImage
 * must be set before any message arrives.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;

class PraiseHandler extends Handler {
    final AlbumsAdapter adapter;

    PraiseHandler(AlbumsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        LinearLayout ler = (LinearLayout) adapter.praiseImage.getParent();
        TextView fanCount = (TextView) ler.getChildAt(1);

        // what 1 shows the praised look and adds one, so 12 becomes 13. what 2 shows the plain
        // look and subtracts one. Any other value only does the lookups.
        switch (msg.what) {
            case 1:
                adapter.praiseImage.setImageResource(R.drawable.praise_img_to);
                fanCount.setTextColor(Color.parseColor("#FF488B"));
                // parseInt needs the trimmed text to be a plain integer; otherwise it throws
                // NumberFormatException.
                int count = Integer.parseInt(fanCount.getText().toString().trim());
                count++;
                fanCount.setText(count + "");
                break;

            case 2:
                adapter.praiseImage.setImageResource(R.drawable.praise_img);
                fanCount.setTextColor(Color.parseColor("#b2b2b2"));
                int count1 = Integer.parseInt(fanCount.getText().toString().trim());
                count1--;
                fanCount.setText(count1 + "");
                break;
        }
    }
}
