/*
 * Marks the male option as chosen. It highlights the tapped view and resets its sibling at index 1
 * of the same LinearLayout to the shared BNSendWorkActivity.imagebakground. It then records "male"
 * in NoticeJob.Sex and sets the matching icon and text.
 */
package me.syrabex.view.business;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import me.syrabex.model_client.R;

 class MaleSexClickListener implements View.OnClickListener{
    final BNSendWorkActivity activity;

    private final NoticeJob noticeJob;
    private final ImageView sexImage;
    private final TextView sexText;

    MaleSexClickListener(BNSendWorkActivity activity1, NoticeJob noticejob, ImageView imageview, TextView textview) {
        activity = activity1;
        noticeJob = noticejob;
        sexImage = imageview;
        sexText = textview;
    }

    @Override
    public void onClick(View view) {

        // This assumes the tapped view sits in a LinearLayout whose second child is an ImageView;
        // any other layout breaks this cast or lookup.
        ImageView femaleImage = (ImageView) ((LinearLayout) view
                .getParent()).getChildAt(1);
        view.setBackgroundResource(R.drawable.sex_bg);
        // setBackground exists only from API 16, so older devices take the setBackgroundDrawable
        // branch.
        if (Build.VERSION.SDK_INT >= 16) {
            femaleImage.setBackground(BNSendWorkActivity.imagebakground);
        } else {
            femaleImage.setBackgroundDrawable(BNSendWorkActivity.imagebakground);
        }
        noticeJob.Sex = "male";
        sexImage.setImageResource(R.drawable.sex_male);
        sexText.setText("男性");
    }
}
