/*
 * Calls shutShow on the keyword field of SelectMDActivity when run.
 */
package me.syrabex.view.business;

class ShowSearchInputRunnable implements Runnable {

    final SelectMDActivity activity;

    ShowSearchInputRunnable(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shutShow(activity.keywordEdit);
    }
}
