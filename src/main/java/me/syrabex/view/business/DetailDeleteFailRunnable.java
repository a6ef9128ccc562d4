/*
 * Posted by DetailDeleteCallback when the delete reply's status isn't 200; it shows the reply's
 * msg as a toast and changes no lists.
 */
package me.syrabex.view.business;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.util.AppUtils;

class DetailDeleteFailRunnable implements Runnable {
    final DetailDeleteCallback parent;
    private final RemoveEmailResponse rsp;

    DetailDeleteFailRunnable(DetailDeleteCallback parent, RemoveEmailResponse rsp) {
        this.parent = parent;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", rsp.msg);
    }
}
