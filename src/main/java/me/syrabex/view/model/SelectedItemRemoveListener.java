/*
 * Removes one photo from the selected strip when its remove control is tapped. It also drops the
 * photo from selectedMap and refreshes the grid so the photo's selected mark disappears.
 */
package me.syrabex.view.model;

import android.view.View;

import me.syrabex.view.guest.ImageItem;

class SelectedItemRemoveListener implements View.OnClickListener {
    final SelectMcardsActivity.SelectedPhotoStrip owner;
    private final int position;

    SelectedItemRemoveListener(SelectMcardsActivity.SelectedPhotoStrip owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is created, so it must still point at that item in
        // images.
        ImageItem item = owner.images.remove(position);
        owner.activity.selectedMap.remove(item.displayName);
        owner.activity.gridAdapter.notifyDataSetChanged();

        owner.refreshSlots();
        //gridView点击后发生变化
    }

}
