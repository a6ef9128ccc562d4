/*
 * Posted by LabelSaveCallback when the task code isn't 200; it calls AppUtils.reset() and then
 * shows the network error.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class LabelSaveHideLoadingRunnable implements Runnable {
    final LabelSaveCallback parent;

    LabelSaveHideLoadingRunnable(LabelSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.reset();
        AppUtils.showNetworkError();
    }
}
