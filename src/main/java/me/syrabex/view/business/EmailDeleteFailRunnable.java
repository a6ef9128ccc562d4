/*
 * Posted by EmailDeleteCallback when the reply's status isn't 200; it shows the reply's msg as a
 * toast and changes no lists.
 */
package me.syrabex.view.business;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.util.AppUtils;

class EmailDeleteFailRunnable implements Runnable {
    final EmailDeleteCallback parent;
    private final RemoveEmailResponse rsp;

    EmailDeleteFailRunnable(EmailDeleteCallback parent, RemoveEmailResponse rsp) {
        this.parent = parent;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", rsp.msg);
    }
}
