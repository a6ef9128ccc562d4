/*
 * Sends what 1 to the grid's handler after 200 ms, which hides the max-count tip.
 */
package me.syrabex.view.guest;

import android.view.View;

class GridDelayedClickListener implements View.OnClickListener
{
    final ImageGridActivity activity;

    GridDelayedClickListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.handler.sendEmptyMessageDelayed(1, 200);
    }

}
