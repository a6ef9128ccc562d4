/*
 * When a sex option is tapped, marks the job at the stored position as female, gives the tapped
 * view the sex_bg background and resets a sibling image to the adapter's shared default drawable.
 */
package me.syrabex.view.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.syrabex.model_client.R;

class SexSelectClickListener implements View.OnClickListener {
    final NoticeJobAdapter owner;
    private final int position;

    SexSelectClickListener(NoticeJobAdapter noticeJobAdapter, int i) {
        this.owner = noticeJobAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Expects the tapped view to sit in a LinearLayout whose third child (index 2) is an
        // ImageView; any other layout makes these casts fail.
        ImageView imageView = (ImageView) ((LinearLayout) view.getParent()).getChildAt(2);
        view.setBackgroundResource(R.drawable.sex_bg);
        // setBackground exists from API 16 on; older releases fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.setBackground(NoticeJobAdapter.defaultDrawable);
        } else {
            imageView.setBackgroundDrawable(NoticeJobAdapter.defaultDrawable);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.setBackground(NoticeJobAdapter.defaultDrawable);
        } else {
            imageView.setBackgroundDrawable(NoticeJobAdapter.defaultDrawable);
        }
        // Only the in-memory job entry changes; nothing here sends it anywhere or refreshes the
        // list.
        this.owner.jobs.get(this.position).Sex = "female";
    }
}
