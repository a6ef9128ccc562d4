/*
 * Handler that turns delete outcome codes into UI feedback on its looper thread. Code 1 shows a
 * fixed success toast and refreshes the PriceAdapter list, code 2 shows the adapter's stored
 * message, and any other code does nothing here.
 */
package me.syrabex.view.adapter;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class PriceHandler extends Handler {
      final PriceAdapter adapter;

      PriceHandler(PriceAdapter priceadapter) {
          adapter = priceadapter;
        }

        public void handleMessage(Message message) {
            switch (message.what) {
				case 1: {
					AppUtils.showToastWithDefault("","修改成功");
					adapter.notifyDataSetChanged();
					break;
				}
				case 2: {
					AppUtils.showToastWithDefault("", adapter.message);
					break;
				}
            }
            super.handleMessage(message);
        }
    }
