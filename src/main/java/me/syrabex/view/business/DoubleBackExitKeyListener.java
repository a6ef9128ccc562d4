/*
 * Key handler for the welcome dialog that exits the app only on a second Back press within a short
 * window. The first press shows a toast and stamps the time in the home activity's
 * lastBackPressTime.
 */
package me.syrabex.view.business;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import me.syrabex.app.ModelApplication;

class DoubleBackExitKeyListener implements DialogInterface.OnKeyListener {
	final PerfectProfileDialogRunnable owner;

	DoubleBackExitKeyListener(PerfectProfileDialogRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores the auto-repeat events sent while Back is held down.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // A second press counts only if it comes 200 to 2000 ms after the stamped one, e.g.
            // presses at 0 and 1500 ms exit, while 0 and 100 ms or 0 and 2500 ms restart the
            // window.
            if ((currentTime - owner.owner.activity.lastBackPressTime) < 2000
                    && (currentTime - owner.owner.activity.lastBackPressTime) > 200) {
            	ModelApplication.getInstance().exitApp();
    			owner.owner.activity.finish();
            } else {
            	Toast.makeText(owner.owner.activity.getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            	owner.owner.activity.lastBackPressTime = currentTime;
            }
            return true;
        }
		// Every key, Back or not, is reported as handled, so the dialog does not act on any of
		// them itself.
		return true;
	}
}
