/*
 * Posted to the UI thread by ClearAllCallback when the reply's status isn't 200; it shows the
 * reply's msg as a toast.
 */
package me.syrabex.view.business;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.util.AppUtils;

class ClearAllFailRunnable implements Runnable {
    final ClearAllCallback parent;
    private final RemoveEmailResponse rsp;

    ClearAllFailRunnable(ClearAllCallback parent, RemoveEmailResponse rsp) {
        this.parent = parent;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", rsp.msg);
    }
}
