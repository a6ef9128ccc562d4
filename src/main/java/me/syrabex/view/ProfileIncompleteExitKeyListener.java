/*
 * Intercepts key events on the incomplete-profile dialog. A first back press shows a toast and
 * records lastBackTime in the activity. A second press 200 to 2000 ms later exits the app and
 * finishes the activity.
 */
package me.syrabex.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import me.syrabex.app.ModelApplication;

class ProfileIncompleteExitKeyListener implements DialogInterface.OnKeyListener{

	final ProfileIncompleteDialogTask prompt;
	
	ProfileIncompleteExitKeyListener(final ProfileIncompleteDialogTask task){
		this.prompt = task;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		// Back pressed twice within 200..2000 ms exits the app
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
          long now = System.currentTimeMillis();
          // For example, presses at 0 and 1500 ms exit, while a second press at 2500 ms only
          // toasts and restarts the window.
          if ((now - prompt.activity.lastBackTime >= 2000L) || (now - prompt.activity.lastBackTime <= 200L))
          {
            Toast.makeText(prompt.activity.getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            prompt.activity.lastBackTime = now;
          }
          else
          {
            ModelApplication.getInstance();
            ModelApplication.exitApp();
            prompt.activity.finish();
          }
        }
        // Every key is consumed, so the back key never closes the dialog.
        return true;
	}

}
