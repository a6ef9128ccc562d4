/*
 * After each accepted photo upload, calls publishWhenAllUploaded on the preview activity from the
 * UI thread.
 */
package me.syrabex.view.business;

class PhotoUploadSuccessRunnable implements Runnable {
    final PhotoUploadTaskCallback callback;
    
    PhotoUploadSuccessRunnable(PhotoUploadTaskCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        this.callback.activity.publishWhenAllUploaded();
    }
}
