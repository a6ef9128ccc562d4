package cn.jpush.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.PushConfig;
import cn.jpush.android.util.DeviceInfo;
import cn.jpush.android.util.LogUtils2;
import cn.jpush.android.util.Prefs;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	private static final String[] strings;

	// Decodes the string table with a repeating five-key XOR.
	static {
		String[] decoded = new String[6];
		int slot = 0;
		String encoded = "";
		int state = -1;
		outer: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int ready;
			if (length <= 1) {
				ready = 0;
			} else {
				ready = 1;
			}
			while (true) {
				if (ready == 0) {
					int keyPos = pos;
					char[] buffer = chars;
					while (true) {
						char c = buffer[pos];
						int key;
						switch (keyPos % 5) {
							case 0:
								key = 85;
								break;
							case 1:
								key = 84;
								break;
							case 2:
								key = 79;
								break;
							case 3:
								key = 73;
								break;
							default:
								key = 113;
								break;
						}
						buffer[pos] = (char) (key ^ c);
						pos = keyPos + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyPos = pos;
						pos = length;
					}
					ready = 1;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (state) {
						case 0:
							decoded[slot] = value;
							slot = 2;
							encoded = "";
							state = 1;
							continue outer;
						case 1:
							decoded[slot] = value;
							slot = 3;
							encoded = "";
							state = 2;
							continue outer;
						case 2:
							decoded[slot] = value;
							slot = 4;
							encoded = "";
							state = 3;
							continue outer;
						case 3:
							decoded[slot] = value;
							slot = 5;
							encoded = "";
							state = 4;
							continue outer;
						case 4:
							decoded[slot] = value;
							strings = decoded;
							break outer;
						default:
							decoded[slot] = value;
							slot = 1;
							encoded = "";
							state = 0;
							continue outer;
					}
				}
				ready = 0;
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent alarmIntent) {
		LogUtils2.debug();

		Context appContext = context.getApplicationContext();

		if (!PushConfig.isInitialized(appContext)) {
			return;
		}

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				alarmIntent, 0);

		boolean wakeLockPresent = Prefs.getString(context, strings[4],
				strings[1]).equals(strings[1]);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		if (wakeLockPresent) {
			int alarmInterval = Prefs.getInt(context, strings[5],
					PushService.defaultInterval);
			calendar.add(Calendar.SECOND, alarmInterval);

			String.format(strings[0], alarmInterval);
			LogUtils2.info();
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(strings[3]);
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), pendingIntent);

			Intent servIntent = new Intent(context, PushService.class);
			servIntent.putExtra(strings[2], strings[2]);
			context.startService(servIntent);
			DeviceInfo.onAlarmTriggered(context);
		}
	}
}
