package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.PushConfig;
import cn.jpush.android.db.ApkDownloadTask;
import cn.jpush.android.db.ApkInfoStore;
import cn.jpush.android.db.ConditionChecker;
import cn.jpush.android.db.DownloadTask;
import cn.jpush.android.ui.NotificationBuilder;
import cn.jpush.android.util.DeviceInfo;
import cn.jpush.android.util.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {
    static final String[] strings;
    public static ConcurrentLinkedQueue<DownloadTask> downloadQueue;
    private static Bundle sharedBundle;

    // Decodes the string table with a repeating five-key XOR.
    static {
        String[] decoded = new String[22];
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
                                key = 33;
                                break;
                            case 1:
                                key = 90;
                                break;
                            case 2:
                                key = 90;
                                break;
                            case 3:
                                key = 80;
                                break;
                            default:
                                key = 97;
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
                            slot = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            decoded[slot] = value;
                            slot = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            decoded[slot] = value;
                            slot = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            decoded[slot] = value;
                            slot = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            decoded[slot] = value;
                            slot = 10;
                            encoded = "";
                            state = 9;
                            continue outer;
                        case 9:
                            decoded[slot] = value;
                            slot = 11;
                            encoded = "";
                            state = 10;
                            continue outer;
                        case 10:
                            decoded[slot] = value;
                            slot = 12;
                            encoded = "";
                            state = 11;
                            continue outer;
                        case 11:
                            decoded[slot] = value;
                            slot = 13;
                            encoded = "";
                            state = 12;
                            continue outer;
                        case 12:
                            decoded[slot] = value;
                            slot = 14;
                            encoded = "";
                            state = 13;
                            continue outer;
                        case 13:
                            decoded[slot] = value;
                            slot = 15;
                            encoded = "";
                            state = 14;
                            continue outer;
                        case 14:
                            decoded[slot] = value;
                            slot = 16;
                            encoded = "";
                            state = 15;
                            continue outer;
                        case 15:
                            decoded[slot] = value;
                            slot = 17;
                            encoded = "";
                            state = 16;
                            continue outer;
                        case 16:
                            decoded[slot] = value;
                            slot = 18;
                            encoded = "";
                            state = 17;
                            continue outer;
                        case 17:
                            decoded[slot] = value;
                            slot = 19;
                            encoded = "";
                            state = 18;
                            continue outer;
                        case 18:
                            decoded[slot] = value;
                            slot = 20;
                            encoded = "";
                            state = 19;
                            continue outer;
                        case 19:
                            decoded[slot] = value;
                            slot = 21;
                            encoded = "";
                            state = 20;
                            continue outer;
                        case 20:
                            decoded[slot] = value;
                            strings = decoded;
                            downloadQueue = new ConcurrentLinkedQueue<DownloadTask>();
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

    NotificationManager notificationManager;
    private Notification notification;
    private ToastHandler progressHandler;
    DownloadTask currentTask;
    private Integer titleViewId;
    private Integer progressBarId;
    private Integer iconId;
    private Integer percentViewId;
    private Integer layoutId;
    private RemoteViews remoteViews;
    Handler handler;

    public DownloadService() {
        super(DownloadService.strings[19]);
        this.layoutId = 0;
        this.percentViewId = 0;
        this.iconId = 0;
        this.progressBarId = 0;
        this.titleViewId = 0;
        this.handler = new ServiceMessageHandler(this);
    }

    public static boolean hasPendingTasks() {
        return DownloadService.downloadQueue.size() > 0;
    }

    public static void processQueue(final Context context) {
        final int size = DownloadService.downloadQueue.size();
        new StringBuilder(DownloadService.strings[21]).append(size).toString();
        LogUtils2.debug();
        final ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        while (true) {
            final DownloadTask task = DownloadService.downloadQueue.poll();
            if (task == null) {
                break;
            }
            if (task.downloadComplete) {
                new StringBuilder(DownloadService.strings[20]).append(task.messageId).toString();
                LogUtils2.debug();
                DownloadFinisher.onTaskFinished(context, task);
            }
            else {
                LogUtils2.verbose();
                list.add(task);
            }
        }
        for (final DownloadTask downloadTask : list) {
            DownloadService.downloadQueue.offer(downloadTask);
        }
    }

    static void showResultNotification(DownloadService service, int notificationId, DownloadTask task, int result) {
        int flags = 4;
        if (result != 0 && !task.isSilent()) {
            String text;
            if (2 == result) {
                text = strings[4];
            } else if (3 == result) {
                text = strings[6];
            } else {
                if (1 != result) {
                    return;
                }
                text = strings[5];
                flags = 2;
            }
            String title = task.title;
            Intent intent = new Intent();
            if (DownloadWorker.isRetryable(result)) {
                intent.setClass(service.getApplicationContext(), DownloadService.class);
                task.resumeState = -1;
                intent.putExtra(strings[1], task);
            }
            Notification resultNotification = new Notification();
            resultNotification.icon = android.R.drawable.stat_sys_download_done;
            resultNotification.when = System.currentTimeMillis();
            resultNotification.flags = flags;
            PendingIntent pendingIntent = PendingIntent.getService(service, notificationId, intent, 134217728);
            resultNotification.setLatestEventInfo(service.getApplicationContext(), title, text, pendingIntent);
            service.notificationManager.notify(notificationId, resultNotification);
        }
    }

    static void handleDownloadedFile(DownloadService service, DownloadTask task) {
        if (task.isSilent()) {
            DeviceInfo.handleSilentTask(service.getApplicationContext(), task);
        } else {
            String path = task.getFilePath();
            if (task.isApk() && !TextUtils.isEmpty(path)) {
                ApkDownloadTask apkTask = (ApkDownloadTask) task;
                String appName = apkTask.useAppName ? apkTask.appName : strings[17];
                PackageInfo info = null;
                try {
                    info = service.getPackageManager().getPackageArchiveInfo(path, 16384);
                } catch (Exception ex) {
                    LogUtils2.exception();
                }
                String packageName;
                if (info != null) {
                    packageName = info.packageName;
                } else {
                    packageName = "";
                }
                ApkInfoStore.save(service, task,
                        TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(apkTask.packageName) ? apkTask.packageName : packageName, appName);
                if (ConditionChecker.check(apkTask.conditionKey, apkTask.conditionValue, service.getApplicationContext())) {
                    service.showNotification(task, true);
                } else {
                    if (apkTask.notifyOnDone) {
                        service.showNotification(task, false);
                    }
                    if (apkTask.autoInstall) {
                        DeviceInfo.installApk(service.getApplicationContext(), path);
                    }
                    if (!apkTask.notifyOnDone && !apkTask.autoInstall) {
                        LogUtils2.debug();
                    }
                }
            } else if (task.isResource() && !TextUtils.isEmpty(path)) {
                service.showNotification(task, false);
            } else {
                new StringBuilder(strings[18]).append(path).toString();
                LogUtils2.debug();
            }
        }
    }

    @Override
    public void onCreate() {
        LogUtils2.debug();
        super.onCreate();
        this.progressHandler = new ToastHandler(this, this.getApplicationContext());
        this.notificationManager = (NotificationManager)this.getSystemService(DownloadService.strings[10]);
        if (DownloadService.sharedBundle == null) {
            DownloadService.sharedBundle = new Bundle();
        }
        try {
            if (this.layoutId == 0) {
                final HashMap<String, Integer> layoutIds = NotificationBuilder.getResourceIds(DownloadService.strings[9], new String[] { DownloadService.strings[13] });
                if (layoutIds.size() > 0) {
                    this.layoutId = layoutIds.get(DownloadService.strings[13]);
                }
                final HashMap<String, Integer> viewIds = NotificationBuilder.getResourceIds(DownloadService.strings[16], new String[] { DownloadService.strings[14], DownloadService.strings[11], DownloadService.strings[15], DownloadService.strings[12] });
                if (viewIds.size() > 0) {
                    this.titleViewId = viewIds.get(DownloadService.strings[14]);
                    this.progressBarId = viewIds.get(DownloadService.strings[11]);
                    this.iconId = viewIds.get(DownloadService.strings[15]);
                    this.percentViewId = viewIds.get(DownloadService.strings[12]);
                }
            }
        }
        catch (Exception ex) {
            LogUtils2.exception();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils2.debug();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        LogUtils2.debug();
        this.currentTask = (DownloadTask)intent.getSerializableExtra(DownloadService.strings[1]);
        if (this.currentTask == null) {
            LogUtils2.warn();
            return;
        }
        if (!Environment.getExternalStorageState().equals(DownloadService.strings[8])) {
            LogUtils2.warn();
            this.progressHandler.sendEmptyMessage(0);
            return;
        }
        if (this.currentTask.skipDownload) {
            LogUtils2.debug();
            return;
        }
        if (this.currentTask.needReport) {
            DownloadFinisher.report(this.currentTask.messageId, 1012, this);
        }
        if (!DownloadService.downloadQueue.contains(this.currentTask)) {
            DownloadService.downloadQueue.offer(this.currentTask);
        }
        final int notificationId = NotificationBuilder.getNotificationId(this.currentTask, 1);
        final DownloadTask currentTask = this.currentTask;
        boolean ready;
        if (currentTask.isSilent()) {
            ready = true;
        }
        else {
            int conditionMet;
            if (currentTask.isApk()) {
                final ApkDownloadTask apkDownloadTask = (ApkDownloadTask)currentTask;
                if (!ConditionChecker.check(apkDownloadTask.conditionKey, apkDownloadTask.conditionValue, this)) {
                    this.updateProgress(currentTask, notificationId, 0L, 0L);
                    conditionMet = 0;
                }
                else {
                    conditionMet = 1;
                }
            }
            else {
                conditionMet = 0;
            }
            ready = conditionMet != 0 || currentTask.isResource();
        }
        Thread.currentThread().setPriority(1);
        new DownloadWorker(this, this.currentTask, DownloadService.sharedBundle, new DownloadTaskListener(this, ready, notificationId), 3000);
    }

    final void showNotification(final DownloadTask downloadTask, final boolean directOpen) {
        final boolean success = downloadTask.isSuccess();
        Intent intent;
        boolean useActivity;
        if (downloadTask.isApk() && !directOpen) {
            intent = new Intent();
            intent.putExtra(DownloadService.strings[1], downloadTask);
            intent.setClass(this.getApplicationContext(), DownloadActivity.class);
            intent.setAction(DownloadService.strings[0]);
            if (downloadTask.isSuccess()) {
                downloadTask.status = DownloadService.strings[3];
            }
            else {
                downloadTask.status = DownloadService.strings[2];
            }
            useActivity = true;
        }
        else {
            intent = DeviceInfo.getNotificationIntent(this.getApplicationContext(), downloadTask, false);
            useActivity = false;
        }
        final int notificationId = NotificationBuilder.getNotificationId(downloadTask, 0);
        final Notification builtNotification = NotificationBuilder.build(this.getApplicationContext(), notificationId, intent, downloadTask, success, useActivity);
        if (builtNotification != null) {
            this.notificationManager.notify(notificationId, builtNotification);
            return;
        }
        LogUtils2.error();
    }

    final void updateProgress(final DownloadTask downloadTask, final int notificationId, final long downloaded, final long total) {
        if (this.notification == null) {
            this.notification = new Notification();
            this.notification.icon = 17301633;
            this.notification.when = System.currentTimeMillis();
            this.notification.flags = 2;
            this.notification.defaults = 4;
            final Intent intent = new Intent();
            this.notification.contentIntent = PendingIntent.getActivity(this.getApplicationContext(), notificationId, intent, 134217728);
        }
        final String title = downloadTask.title;
        String text = DownloadService.strings[7];
        final int percent = (int)((float)downloaded / total * 100.0f);
        if (total > 0L) {
            text = text + percent + "";
        }
        if (this.layoutId != null && this.layoutId > 0) {
            if (this.remoteViews == null) {
                (this.remoteViews = new RemoteViews(this.getPackageName(), (int)this.layoutId)).setTextViewText((int)this.titleViewId, title);
                this.remoteViews.setImageViewResource((int)this.iconId, PushConfig.iconResId);
            }
            this.remoteViews.setTextViewText((int)this.percentViewId, percent + "");
            this.remoteViews.setProgressBar((int)this.progressBarId, 100, percent, false);
            this.notification.contentView = this.remoteViews;
        }
        else {
            final Intent intent2 = new Intent();
            this.notification.setLatestEventInfo(this, title, text, PendingIntent.getActivity(this.getApplicationContext(), notificationId, intent2, 134217728));
        }
        this.notificationManager.notify(notificationId, this.notification);
    }
}
