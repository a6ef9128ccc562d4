/*
 * Updates the like UI for the image view held by a UserAlbumsAdapter on each message. The count
 * TextView is found as child 1 of that image view's LinearLayout parent. The count's text is
 * parsed as an integer and stepped by one while the icon and text colour change. Other message
 * codes do nothing.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;

class PraiseHandler2 extends Handler{
    final UserAlbumsAdapter item;

    PraiseHandler2(UserAlbumsAdapter itema) {
        this.item=itema;
    }

    /**
     * 1 为点赞，2 为取消点赞，更新图标和点赞数
     */
    @Override
    public void handleMessage(Message msg) {
        // This assumes the image view sits directly in a LinearLayout whose second child is the
        // count TextView; any other layout fails the casts.
        LinearLayout index = (LinearLayout) item.imageView.getParent();
        TextView prasieMount = (TextView) index.getChildAt(1);
        switch (msg.what) {
            case 1:
                item.imageView.setImageResource(R.drawable.praise_img_to);
                prasieMount.setTextColor(Color.parseColor("#FF488B"));
                // The count must hold a plain integer after trimming, or parseInt throws. For
                // example, "12" becomes "13" here and "11" in case 2.
                prasieMount.setText(Integer.parseInt(prasieMount.getText().toString().trim())+1+"");
                break;
            case 2:
                item.imageView.setImageResource(R.drawable.praise_img);
                prasieMount.setTextColor(Color.parseColor("#b2b2b2"));
                prasieMount.setText(Integer.parseInt(prasieMount.getText().toString().trim())-1+"");
                break;
            default:
                break;
        }

    }
}
