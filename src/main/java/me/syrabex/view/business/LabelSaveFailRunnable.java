/*
 * Posted by LabelSaveCallback when the save reply's status isn't 200; after AppUtils.reset() it
 * shows the reply's msg through showMessageOnUiThread.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UpdateUserInfoResponse;

import me.syrabex.util.AppUtils;

class LabelSaveFailRunnable implements Runnable {
    final LabelSaveCallback parent;
    private final UpdateUserInfoResponse rsp;

    LabelSaveFailRunnable(LabelSaveCallback parent, UpdateUserInfoResponse rsp) {
        this.parent = parent;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        AppUtils.reset();
        AppUtils.showMessageOnUiThread("", rsp.msg, 1000);
    }
}
