/*
 * Click listener that keeps an AnnouncementOwner reference but does nothing when clicked, so taps
 * on its view have no effect.
 */
package me.syrabex.view.business;

import android.view.View;

class AnnouncementNoopClickListener implements View.OnClickListener {
    final AnnouncementTypeActivity.AnnouncementOwner owner;

    AnnouncementNoopClickListener(AnnouncementTypeActivity.AnnouncementOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}
