/*
 * Handles taps in the upload photo grid. A tap at the position equal to the bitmap count, the cell
 * after the last photo, opens the picker dialog only when mediaType is "0". A tap on any photo
 * opens PhotoActivity with that index as the "ID" extra, using request code 333.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoActivity;

//点图片
class UploadPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final UploadPhotoOrVideoActivity activity;

    UploadPhotoItemClickListener(UploadPhotoOrVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (position == ImageUtils.bitmaps.size()) {
            if (activity.mediaType != null && activity.mediaType.equals("0")) {
                activity.showPickerDialog();
            }
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivityForResult(intent, 333);
        }
    }
}
