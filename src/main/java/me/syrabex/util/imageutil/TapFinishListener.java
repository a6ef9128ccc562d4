/*
 * Finishes the fragment's activity on any tap on the photo; the tap position is ignored.
 */
package me.syrabex.util.imageutil;

import android.view.View;

/*
 * 大图点击效果
 * */
class TapFinishListener implements PhotoAttacher.OnPhotoTapListener {

    final ImageDetailFragment fragment;

    TapFinishListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }

}
