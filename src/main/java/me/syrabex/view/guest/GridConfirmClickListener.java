/*
 * Confirms the image grid by merging the paths picked on this screen into the shared
 * ImageUtils.selectedPaths, capped at maxSelect. It then either finishes or, in single-pick edit
 * mode, opens EditMcardActivity with crop size extras chosen by ImageUtils.cropMode.
 */
package me.syrabex.view.guest;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import me.syrabex.util.AppUtils;
import me.syrabex.view.model.EditMcardActivity;

class GridConfirmClickListener implements View.OnClickListener
{
    final ImageGridActivity activity;

    GridConfirmClickListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Default crop width; cropMode 2 and 3 keep it, giving 300x300 with real 1.
        int width = 300;
        int high = 0;
        int real = 0;
        ArrayList<String> scb = new ArrayList<String>();
        // HashMap values come out in no fixed order, so which paths survive when the cap cuts the
        // list is unspecified.
        for (String key : activity.adapter.selectedPaths.values())
        {
            scb.add(key);
        }
        // finish() only schedules closing, so the rest of this method still runs on first entry.
        if (ImageUtils.firstEntry)
        {
            ImageUtils.firstEntry = false;
            activity.finish();
        }

        if (scb.size() > 0)
        {
            for (int j = 0; j < scb.size(); j++)
            {
                // Example: with maxSelect 2, one path already stored and three picked here, only
                // the first path iterated is added.
                if (ImageUtils.selectedPaths.size() < ImageUtils.maxSelect)
                {
                    ImageUtils.selectedPaths.add(scb.get(j));
                }
            }
        }
        // Crop editing applies only when a single image may be picked and the screen was opened
        // with edit_pic 1.
        if (ImageUtils.maxSelect == 1 && activity.editPic == 1)
        {
            if (ImageUtils.selectedPaths.size() == 1)
            {
                if (ImageUtils.cropMode == 1)
                {
                    width = 480;
                    high = 480;
                    real = 1;
                }
                else if (ImageUtils.cropMode == 2)
                {
                    high = 300;
                    real = 1;
                }
                else if (ImageUtils.cropMode == 3)
                {
                    high = 300;
                    real = 1;
                }
                else if (ImageUtils.cropMode == 4)
                {
                    width = 750;
                    high = 1334;
                    real = 0;
                }
                else
                {
                    // Any other cropMode sends width 0, height 0 and real 0.
                    width = 0;
                    high = 0;
                    real = 0;
                }
                Intent intent = new Intent(activity, EditMcardActivity.class);
                intent.putExtra("ImgPath",
                        ImageUtils.selectedPaths.get(0));
                intent.putExtra("w", width);
                intent.putExtra("h", high);
                intent.putExtra("real", real);
                activity.startActivity(intent);
                activity.finish();
            }
            else
            {
                AppUtils.showToastWithDefault("", "请选择照片");
            }
        }
        else
            activity.finish();

    }

}
