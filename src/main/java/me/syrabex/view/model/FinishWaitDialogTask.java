/*
 * Closes the activity's wait dialog on the UI thread, reaching the activity through the upload
 * callback and its thread.
 */
package me.syrabex.view.model;

class FinishWaitDialogTask implements Runnable {
	
	final UploadCreditCallback owner;
	
	
	FinishWaitDialogTask(UploadCreditCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.activity.finishWaitDialog();
	}
	
}
