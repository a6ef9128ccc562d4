/*
 * Handles a grid item click by only redrawing the grid; selection toggles in
 * GridItemCheckListener, which is attached to each cell's image view.
 */
package me.syrabex.view.guest;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageGridActivity activity;

    GridItemClickListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {

        activity.adapter.notifyDataSetChanged();
    }

}
