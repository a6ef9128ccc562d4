/*
 * Handles the tap that picks the female option. The tapped view gets the selected background, and
 * the child at index 2 of the same LinearLayout gets the shared default background. The job's Sex,
 * the icon and the label are then set to the female choice.
 */
package me.syrabex.view.business;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.model_client.R;

class SexSelectClickListener implements View.OnClickListener {
    private final ImageView sexImage;
    private final TextView sexText;
    private final NoticeJob job;
    final BNSendWorkActivity activity;
    
    SexSelectClickListener(BNSendWorkActivity activity, NoticeJob job, ImageView sexImage, TextView sexText) {
        this.activity = activity;
        this.job = job;
        this.sexImage = sexImage;
        this.sexText = sexText;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        // Assumes the parent is a LinearLayout whose third child is an ImageView; otherwise the
        // casts throw ClassCastException.
        ImageView other1 = (ImageView) ((LinearLayout) v.getParent()).getChildAt(2);
        v.setBackgroundResource(R.drawable.sex_bg);
        // setBackground exists from API level 16; older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            other1.setBackground(BNSendWorkActivity.imagebakground);
        } else {
            other1.setBackgroundDrawable(BNSendWorkActivity.imagebakground);
        }
        this.job.Sex = "female";
        this.sexImage.setImageResource(R.drawable.sex_female);
        this.sexText.setText("\u5973\u6027");
    }
}
