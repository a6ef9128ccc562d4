/*
 * Posted by LabelSaveCallback after a successful save, once the user cache is stored. It calls
 * reset, shows a success message and then calls ModelApplication.finishTop(2).
 */
package me.syrabex.view.business;

import me.syrabex.app.ModelApplication;
import me.syrabex.util.AppUtils;

class LabelSaveSuccessRunnable implements Runnable {
    final LabelSaveCallback parent;

    LabelSaveSuccessRunnable(LabelSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.reset();
        AppUtils.showMessageOnUiThread("", "修改成功", 1000);
        ModelApplication.finishTop(2);
    }
}
