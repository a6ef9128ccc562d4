package me.syrabex.view.adapter;

import com.model.main.data.business.EmployModelResponse;

import me.syrabex.util.AppUtils;

/**
 * Shows the server's rejection message as a toast on the UI thread.
 */
class HireFailTask implements Runnable {
    private final EmployModelResponse response;

    HireFailTask(EmployModelResponse response) {
        this.response = response;
    }

    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
