/*
 * Gives the non-cancelable profile dialog's back key a double-press exit. A back press exits only
 * when it lands more than 200 and less than 2000 milliseconds after the last recorded press.
 * Otherwise a hint toast is shown and the new time is recorded.
 */
package me.syrabex.view.model;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import me.syrabex.app.ModelApplication;

class DialogBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    DialogBackKeyListener(PerfectProfileDialogTask perfectprofiledialogtask)
    {
        outer = perfectprofiledialogtask;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Auto-repeated key events are skipped, so holding the back key down cannot trigger the
        // exit on its own.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            long currentTime = System.currentTimeMillis();
            // Example: a first press at 10000 ms stores 10000. A press at 11500 ms (1500 apart)
            // exits. A press at 10100 ms (100 apart) only shows the toast again and stores 10100.
            if(currentTime - outer.outer.activity.lastBackPressTime < 2000L && currentTime - outer.outer.activity.lastBackPressTime > 200L)
            {
                ModelApplication.getInstance();
                ModelApplication.exitApp();
                outer.outer.activity.finish();
            } else
            {
                Toast.makeText(outer.outer.activity.getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                outer.outer.activity.lastBackPressTime = currentTime;
            }
        }
        // Returning true for every key, not just back, means the dialog consumes all key presses
        // itself.
        return true;
    }

    final PerfectProfileDialogTask outer;
}
