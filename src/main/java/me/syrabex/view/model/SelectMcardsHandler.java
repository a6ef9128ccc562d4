/*
 * UI-thread handler for the card photo picker that reacts to two message codes. Code 0 shows a
 * toast naming the limit activity.num. Code 5 carries the current selection count in arg2 and
 * updates the title, maxCount, the count label and the finish button.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;

class SelectMcardsHandler extends Handler {

	final SelectMcardsActivity activity;
	
	SelectMcardsHandler(SelectMcardsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(ModelApplication.getInstance(),
					"最多选" + activity.num + "张，可以开始制作了", Toast.LENGTH_SHORT).show();
			break;
		// arg2 is copied into the title text, maxCount and the count label. Both branches set 12sp
		// text; only the button background and the count colour differ.
		case 5:
			((TextView) activity.findViewById(R.id.tv_select)).setText("已选择"
					+ msg.arg2 + "张照片");
			activity.maxCount = msg.arg2;
			activity.countText.setText(msg.arg2 + "");
			// Only an exact match switches the button to the make background with a pink count.
			// For example, num 9 and arg2 9 gives pink, while arg2 8 stays gray.
			if (activity.num == msg.arg2) {
				((TextView) activity.findViewById(R.id.btn_finish))
						.setBackgroundResource(R.drawable.mcard_make_bg);
				activity.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
				activity.countText.setTextColor(Color.rgb(255, 72, 139));
			} else {
				((TextView) activity.findViewById(R.id.btn_finish))
						.setBackgroundResource(R.drawable.mcard_make_gray);
				activity.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
				activity.countText.setTextColor(Color.rgb(189, 189, 189));
			}
		}
	}
	
}
