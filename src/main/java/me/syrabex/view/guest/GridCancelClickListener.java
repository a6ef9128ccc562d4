/*
 * Closes the image grid without copying this screen's picks into ImageUtils.selectedPaths.
 */
package me.syrabex.view.guest;

import android.view.View;

class GridCancelClickListener implements View.OnClickListener
{
    final ImageGridActivity activity;

    GridCancelClickListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
