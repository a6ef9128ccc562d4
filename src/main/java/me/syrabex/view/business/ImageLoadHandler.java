/*
 * Receives the loader's finish signal (message 1) on the handler's thread. It reveals the
 * preview's image container when any path is selected and refreshes the grid adapter.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;

class ImageLoadHandler extends Handler {
    final BNMyAnnouncementPreviewActivity.ImageGridAdapter loader;
    
    ImageLoadHandler(BNMyAnnouncementPreviewActivity.ImageGridAdapter loader) {
        this.loader = loader;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // With zero selected paths the container keeps its current visibility; it is never
                // hidden here.
                if (ImageUtils.selectedPaths.size() > 0) {
                    BNMyAnnouncementPreviewActivity.instance.imageContainer.setVisibility(View.VISIBLE);
                }
                BNMyAnnouncementPreviewActivity.instance.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
