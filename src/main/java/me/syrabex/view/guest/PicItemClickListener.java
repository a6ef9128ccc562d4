/*
 * Handles a tap on an album. In pickMode 0 it opens ImageGridActivity for the tapped bucket and
 * passes its images through the static TestPicActivity.bucketImages. In pickMode 1 it returns the
 * bucket's images as the "imagelist" extra, and other modes do nothing.
 */
package me.syrabex.view.guest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PicItemClickListener implements AdapterView.OnItemClickListener
{
    final TestPicActivity activity;

    PicItemClickListener(TestPicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion,
            long id)
    {
        if (activity.pickMode == 0)
        {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("edit_pic", activity.editPic);
            intent.putExtra("showTip", activity.showTip);
            // Set before startActivity so the grid screen can read it; the same list object is
            // shared.
            TestPicActivity.bucketImages = activity.buckets.get(postion).images;
            activity.startActivity(intent);
            activity.finish();
        }
        else if (1 == activity.pickMode)
        {
            Intent data = new Intent();
            // The bucket's list must be a Serializable implementation for this cast to succeed.
            data.putExtra("imagelist",
                    (Serializable) activity.buckets.get(postion).images);
            activity.setResult(Activity.RESULT_CANCELED, data);
            activity.finish();
        }
    }

}
