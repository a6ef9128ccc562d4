/*
 * Handles a tap on one photo in the picker grid, choosing the behaviour by the activity's
 * changeMode. Mode 1 returns the tapped path at once, mode 2 opens the card editor for it, and any
 * other mode toggles the photo in the selection. The selection is kept in two places, selectedMap
 * and the selected-photo strip, which are updated together.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.view.guest.ImageItem;

class ImageSelectClickListener implements View.OnClickListener {
    final SelectMcardsActivity.PhotoGridAdapter owner;
    private final ImageItem item;
    private final SelectMcardsActivity.PhotoGridAdapter.ViewHolder holder;

    ImageSelectClickListener(SelectMcardsActivity.PhotoGridAdapter owner, ImageItem item, SelectMcardsActivity.PhotoGridAdapter.ViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // In mode 1 the path goes back to the caller as "pic" with an OK result, and the picker
        // closes.
        if (1 == owner.activity.changeMode) {
            Intent intent = new Intent();
            intent.putExtra("pic", item.filePath);
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
        } else if (2 == owner.activity.changeMode) {
            Intent intent = new Intent(owner.activity, EditMcardActivity.class);
            intent.putExtra("ImgPath", item.filePath);
            // changeMode is reloaded from the "change" extra, keeping its current value when that
            // extra is absent.
            owner.activity.changeMode = owner.activity.getIntent().getIntExtra("change", owner.activity.changeMode);

            Intent getIntent = owner.activity.getIntent();
            // The target width and height this picker received are passed on to the editor
            // unchanged, defaulting to 0 when missing.
            int w = getIntent.getIntExtra("w", 0);
            int h = getIntent.getIntExtra("h", 0);

            intent.putExtra("w", w);
            intent.putExtra("h", h);

            owner.activity.startActivityForResult(intent, 333);
        } else {

            // Selection is keyed by displayName, so two items with the same name count as one.
            // When selectedMap already holds num entries, a new tap adds nothing and message 0 is
            // sent to the adapter's handler instead. For example, with num set to 3 and three
            // photos selected, a fourth tap is refused.
            if (!owner.activity.selectedMap.containsKey(item.displayName)) {
                if (owner.activity.selectedMap.size() < owner.activity.num) {
                    //没有加入到map的状态
                    owner.activity.selectedMap.put(item.displayName, item);
                    holder.selectedMark.setImageResource(R.drawable.photo_selected);

                    //添加这个被添加到选中view中去，
                    owner.activity.selectedAdapter.addPhoto(item);
                } else {
                    owner.handler.sendEmptyMessage(0);
                }
            } else {
                //已经加入到了map的状态
                owner.activity.selectedMap.remove(item.displayName);
                // Clearing the drawable removes the selected mark. The map and the strip are both
                // updated so they stay in step.
                holder.selectedMark.setImageDrawable(null);

                //从选中的view中去除
                owner.activity.selectedAdapter.removePhoto(item);
            }
        }
    }

}
