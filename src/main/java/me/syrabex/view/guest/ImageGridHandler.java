/*
 * Drives the image grid's max-count tip: what 0 shows pop_ll_maxnum only when the activity's
 * showTip is 1, what 1 hides it, and other codes do nothing.
 */
package me.syrabex.view.guest;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.model_client.R;

class ImageGridHandler extends Handler
{
    final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                if (activity.showTip == 1)
                    activity.findViewById(R.id.pop_ll_maxnum).setVisibility(
                            View.VISIBLE);
                break;
            case 1:
                activity.findViewById(R.id.pop_ll_maxnum)
                        .setVisibility(View.GONE);
                break;
        }
    }

}
