/*
 * Closes the shared loading dialog if one is showing and clears the reference, so a later show
 * starts fresh.
 */
package me.syrabex.api;

class HideLoadingDialogTask implements Runnable {

    private final AppState appState;

    HideLoadingDialogTask(AppState appState) {
        this.appState = appState;
    }

    @Override
    public void run() {
        if (appState.dialog != null) {
            appState.dialog.dismiss();
            appState.dialog = null;
        }
    }
}
