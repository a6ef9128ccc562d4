/*
 * Handles a reminder broadcast that carries a notice id, a request code, a memo and a data string.
 * While AppSettings.inBackground is false, the memo and data are passed to the app over the
 * EventBus topic "com.model.localmsg.getted". Otherwise a notification is shown that opens
 * MainTabActivity and plays the notification sound. Any exception is printed rather than thrown,
 * so a bad broadcast doesn't crash the receiver.
 */
package me.syrabex.view.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.RemoteViews;

import java.io.IOException;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.view.business.MainTabActivity;

public class RemainBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			long noticeId = intent.getLongExtra("noticeId", 0);
			int RequestCode = intent.getIntExtra("RequestCode", 0);
			String Memo = intent.getStringExtra("Memo");
			String appUrl = intent.getStringExtra("data");
			if (!AppSettings.inBackground) {
				EventBus.getInstance().dispatch("com.model.localmsg.getted", appUrl, Memo);
			} else {
				// The flag is cleared before notifying, so the next reminder goes to EventBus
				// unless something sets the flag again.
				AppSettings.inBackground = false;
				showNotification(context, noticeId, RequestCode, Memo, appUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	private boolean showNotification(Context context, final long noticeId, final int RequestCode, String Memo, String appUrl){
		if(AppState.getInstance().currentUser != null){
			try{
				Intent defineIntent = new Intent(context,MainTabActivity.class);
				// defineIntent carries no extras, so the memo and data are left in AppState fields
				// for the opened screen.
				AppState.getInstance().searchText = "999";
				AppState.getInstance().pendingTitle = Memo;
				AppState. getInstance().pendingContent = appUrl;
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// RequestCode is both the PendingIntent request code and the notification id. A
				// later reminder with the same code therefore reuses that PendingIntent and
				// replaces the earlier notification.
				PendingIntent contentIntent = PendingIntent.getActivity(
				        context, RequestCode, defineIntent,
				        PendingIntent.FLAG_UPDATE_CURRENT);
				// Uses the deprecated Notification constructor with a custom RemoteViews layout.
				// FLAG_AUTO_CANCEL removes the notification when it is tapped.
				Notification notification = new Notification();
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.icon = R.drawable.logo_push;
				notification.tickerText = "蓝鲸";
				notification.contentIntent = contentIntent;//点击跳转到主窗口
				RemoteViews contentView = new RemoteViews(context.getPackageName(),
				        R.layout.notification_content_view);
				contentView.setImageViewResource(R.id.image_contentview_image, R.drawable.logo_push);
				contentView.setTextViewText(R.id.text_contentview_title,"提醒");
				contentView.setTextViewText(R.id.text_contentview_content, Memo);
				notification.contentView = contentView;
				notificationManager.notify(RequestCode,notification);
				MediaPlayer mp = null;
				mp = new MediaPlayer();
				// Uses the device's default notification sound, played only when the notification
				// stream volume isn't zero. prepare is synchronous, so loading the sound blocks
				// onReceive.
				mp.setDataSource(context,RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
				AudioManager mAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				if (mAudio.getStreamVolume(AudioManager.STREAM_NOTIFICATION)!=0) {
					mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
		            mp.prepare();
		            mp.start();
				}
	            return true;
			}catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return false;
	}

}
