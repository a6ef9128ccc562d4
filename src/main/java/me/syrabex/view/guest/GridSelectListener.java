/*
 * Selection-count hook for ImageGridActivity, called by GridItemCheckListener with the new count
 * when installed on the adapter.
 */
package me.syrabex.view.guest;

class GridSelectListener implements ImageGridAdapter.OnSelectCountChangeListener
{
    final ImageGridActivity activity;

    GridSelectListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count)
    {
    }
}
