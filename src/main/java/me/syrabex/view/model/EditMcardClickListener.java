/*
 * Routes the edit screen's button clicks. Back discards the shared selection and closes the
 * screen, rotate and restore act on the crop view, and change opens the picture picker to choose a
 * replacement.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.view.guest.ImageUtils;

class EditMcardClickListener implements View.OnClickListener {
    final EditMcardActivity activity;

    EditMcardClickListener(EditMcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Clearing the shared selected paths first means nothing chosen earlier is carried
                // back when leaving without saving.
                ImageUtils.selectedPaths.clear();
                activity.finish();
                break;
            case R.id.rotate:
                activity.cropLayout.rotate();
                break;
            case R.id.restore:
                activity.cropLayout.imageView.restore();
                break;
            case R.id.change:
                Intent it = new Intent(activity, SelectMcardsActivity.class);
                // The picker receives the "change" extra set to 1, and its result comes back under
                // request code 33.
                it.putExtra("change", 1);
                activity.startActivityForResult(it, 33);
                break;
            default:
                break;
        }
    }
}
