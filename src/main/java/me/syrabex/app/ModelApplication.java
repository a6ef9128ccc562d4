/*
 * Process-wide application object whose onCreate stores device details in ApiConfig, registers a
 * home-key receiver and starts RongIM in the main and io.rong.push processes. In the main process
 * only, it also starts app state, user-service calls, LeCloud and activity tracking. In every
 * process it then builds a thread pool from stored settings, configures Universal Image Loader,
 * installs itself as the default uncaught-exception handler and wraps the Umeng push handler.
 * Other code shares a static singleton, returned by getInstance only between onCreate and
 * onTerminate, and a static list of tracked activities. Crash reports are saved to preferences
 * under ErrorLog before the previous handler runs.
 */
package me.syrabex.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lecloud.common.cde.LeCloud;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.syrabex.api.ApiConfig;
import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.view.ContactNotificationProvider;
import me.syrabex.view.DeAgreedFriendRequestMessage;
import me.syrabex.view.LocationCallbackHolder;
import me.syrabex.view.RongEventHandler;

@SuppressLint("WorldReadableFiles")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ModelApplication extends Application  implements Thread.UncaughtExceptionHandler{

	public static final boolean DEBUG = false;

	/**
	 * Static helpers such as isAppInBackground dereference this, so they need onCreate to have run
	 * first.
	 */
	private static ModelApplication instance = null;
    /**
     * Holds activities added through addActivity, oldest first; finishTop and getPreviousActivity
     * index from the end, and finishTop is the only method in this class that removes entries.
     */
    public static List<Activity> activities = new LinkedList<Activity>();

    /**
     * Captured in onCreate so that uncaughtException can hand the crash on and normal crash
     * handling still runs after the report is saved.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * Null until initThreadPool runs; onCreate calls it in every process.
     */
    protected static ThreadPoolExecutor threadPool;

    public static ModelApplication getInstance() {
        return instance;
    }
	
	/**
	 * Searches the running-process list for this package's name and reports background unless that
	 * entry's importance is IMPORTANCE_FOREGROUND; if the package is not listed at all it also
	 * returns true.
	 */
	public static boolean isAppInBackground() {
        Context ctx = ModelApplication.getInstance();
		ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);  
	      
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();  
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {  
	        if (appProcess.processName.equals(ctx.getPackageName())) {  
	            if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
	                return true;  
	            } else {  
	                return false;  
	            }  
	        }  
	    }  
	    return true;
	}
	
    @Override  
    public void onCreate() {  
        super.onCreate();  
        ModelApplication.instance = this;

        Context context = this.getApplicationContext();
        context = this.getApplicationContext() ;
        String deviceIdString;
        TelephonyManager t = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(null != t) {
            // Fills deviceImei only when it is still null or empty, so a value set earlier is
            // kept.
            if(ApiConfig.deviceImei == null || ApiConfig.deviceImei.equals("")) {
                deviceIdString = t.getDeviceId();
                ApiConfig.deviceImei =deviceIdString;
                System.out.println("------------------"+ApiConfig.deviceImei);
            }
        }
        // deviceBrand receives the OS release string and deviceModel receives the brand and model
        // joined by a comma.
        ApiConfig.deviceBrand = android.os.Build.VERSION.RELEASE;
        ApiConfig.deviceModel = android.os.Build.BRAND+","+android.os.Build.MODEL;

        //注册home事件
        homeKeyReceiver = new HomeKeyReceiver();
        // This action is broadcast when system dialogs are dismissed; HomeKeyReceiver then checks
        // the reason extra to pick out home-key presses.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
        // The application class runs in every process of the package, so the process name decides
        // below which SDKs start; it is null if no process entry matches this pid.
        String curProcessName = getProcessName(getApplicationContext());
        //RongCloud融云即时通讯初始化
        System.out.println("-------------"+ "RongIM.init " + curProcessName +"------------");
        try {
            // Each SDK call has its own try, so a failure is printed and startup continues with
            // the next step.
            if ("me.syrabex.model_client".equals(curProcessName) || "io.rong.push".equals(curProcessName)) {
                try {
                    RongIM.init(this);
                    System.out.println("-------------" + "RongIM.init 1" + "------------");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event and location holders, the custom message type and the template are set up
            // only in the main process, after RongIM.init above.
            if ("me.syrabex.model_client".equals(curProcessName)) {
                try {
                    RongEventHandler.init(this);
                    LocationCallbackHolder.init(this);
                    System.out.println("-------------" + "RongIM.init 2" + "------------");
                    RongIM.registerMessageType(DeAgreedFriendRequestMessage.class);
                    RongIM.registerMessageTemplate(new ContactNotificationProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
       
        // connecting is set to true before activateDevice and checkAppVersion are called.
        if ("me.syrabex.model_client".equals(curProcessName)) {
            AppState.getInstance().init();
            UserService.getInstance().connecting = true;
            UserService.getInstance().activateDevice();
            UserService.getInstance().checkAppVersion();
            try {
                // Builds a multi-line dump of telephony properties and writes it to logcat at info
                // level; because LeCloud.init shares this try, an exception from any telephony
                // call also skips LeCloud.init.
                TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                //1.先获取手机所有信息  
                String info = "";  
                info = "\nDeviceId(IMEI) = " + mTm.getDeviceId();  
                info += "\nDeviceSoftwareVersion = " + mTm.getDeviceSoftwareVersion();  
                info += "\nLine1Number = " + mTm.getLine1Number();  
                info += "\nNetworkCountryIso = " + mTm.getNetworkCountryIso();  
                info += "\nNetworkOperator = " + mTm.getNetworkOperator();  
                info += "\nNetworkOperatorName = " + mTm.getNetworkOperatorName();  
                info += "\nNetworkType = " + mTm.getNetworkType();  
                info += "\nPhoneType = " + mTm.getPhoneType();  
                info += "\nSimCountryIso = " + mTm.getSimCountryIso();  
                info += "\nSimOperator = " + mTm.getSimOperator();  
                info += "\nSimOperatorName = " + mTm.getSimOperatorName();  
                info += "\nSimSerialNumber = " + mTm.getSimSerialNumber();  
                info += "\nSimState = " + mTm.getSimState();  
                info += "\nSubscriberId(IMSI) = " + mTm.getSubscriberId();  
                info += "\nVoiceMailNumber = " + mTm.getVoiceMailNumber();  
         
                //2.打印到logcat  
                Log.i("info", info);
                //乐视云
                LeCloud.init(getApplicationContext() );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Lifecycle tracking is registered only in the main process.
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        }
		// Unlike the blocks above, this runs in every process, so getThreadPool returns a pool in
		// each process once onCreate has finished.
		initThreadPool(this);

		// By default every image shows empty_photo while loading, for an empty URI and on failure,
		// and is cached on disk but not in memory.
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.build();
		// StorageUtils picks a cache directory for the imageloader/Cache path, and
		// UnlimitedDiscCache below stores files there.
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getApplicationContext(), "imageloader/Cache");

		// Uses three loader threads that take the newest requests first (LIFO) and caps the memory
		// cache at 2 * 1024 * 1024 = 2,097,152 bytes, with decoded images bounded to 480x800.
		// Cached files are named by the MD5 of their URI, and downloads time out after 5 s to
		// connect and 30 s to read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.defaultDisplayImageOptions(options)
			.memoryCacheExtraOptions(480, 800)
			.threadPoolSize(3)
			.threadPriority(3)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCacheSize(2 * 1024 * 1024)
			.discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.discCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache(cacheDir))
			.discCacheFileCount(1000)
			.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getApplicationContext(),5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
			.writeDebugLogs()
			.build();
		
		// ImageLoader.getInstance returns a shared singleton; displayImage calls elsewhere,
		// including the retry in ImageLoadListener, depend on this init having run.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		
		// The previous handler must be read before setDefaultUncaughtExceptionHandler(this)
		// replaces it; otherwise uncaughtException would forward to itself.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		
		//    捕获所有异常， UncaughtExceptionHandler
		Thread.setDefaultUncaughtExceptionHandler(this);

		// Wraps the agent's current message handler in PushMessageHandler, which passes
		// notifications back to it while the app is in the background.
		PushAgent agent = PushAgent.getInstance(this);
		UHandler handler = agent.getMessageHandler();

		PushMessageHandler messageHandler = new PushMessageHandler(this, handler);

        agent.setMessageHandler(messageHandler);
	}

	/**
	 * Registered in onCreate and unregistered in onTerminate.
	 */
	HomeKeyReceiver homeKeyReceiver;

    /**
     * Sets AppSettings.leftApp when the broadcast's reason is "homekey"; any other reason,
     * including "recentapps", leaves the flag unchanged.
     */
    class HomeKeyReceiver extends BroadcastReceiver {
        static final String SYSTEM_REASON = "reason";
        static final String SYSTEM_HOME_KEY = "homekey";
        static final String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Broadcasts of this action may carry no reason extra, so a null reason is
                // skipped.
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                    	AppSettings.leftApp = true;
                    }
                }
            }
        }
    }
    /**
     * Compares this process's pid with each running-process entry and returns null when none
     * matches.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }
	
	@Override
	public void onTerminate() {
		unregisterReceiver(homeKeyReceiver);
        ModelApplication.instance = null;
	}

	/**
	 * Reads pool settings from the me.syrabex.transaction preferences, defaulting to core 0, max
	 * 5, queue 300, keep-alive 1000 ms and policy 3. With the defaults, one worker runs queued
	 * tasks one at a time, and extra threads, up to 5, start only once 300 tasks are waiting. A
	 * task that arrives with 5 threads busy and 300 queued goes to the rejection policy.
	 */
	public static void initThreadPool(Context context) {
		SharedPreferences transSettings = context.getSharedPreferences("me.syrabex.transaction", Context.MODE_PRIVATE);
		int poolSize = transSettings.getInt("threadpool.size", 0);
		int maxPoolSize = transSettings.getInt("threadpool.maxsize", 5);
		int capacity = transSettings.getInt("threadpool.waitsize", 300);
		// Stored as an int, widened to long and read as milliseconds below.
		long keepAlive = transSettings.getInt("threadpool.alive_time", 1000);
		int policy = transSettings.getInt("threadpool.policy", 3);
		
		// The capacity must be at least 1; ArrayBlockingQueue throws IllegalArgumentException for
		// a smaller value.
		ArrayBlockingQueue< Runnable > blockQueue = new ArrayBlockingQueue< Runnable >(capacity);
		
		RejectedExecutionHandler handler;
		
		// 0 throws RejectedExecutionException, 1 runs the task on the submitting thread, 2 drops
		// the oldest queued task, and any other value, including the default 3, silently drops the
		// new task.
		switch (policy) {
			case 0:
				handler = new ThreadPoolExecutor.AbortPolicy();
				break;
				
			case 1:
				handler = new ThreadPoolExecutor.CallerRunsPolicy();
				break;
				
			case 2:
				handler = new ThreadPoolExecutor.DiscardOldestPolicy();
				break;
				
			default:
				handler = new ThreadPoolExecutor.DiscardPolicy();
				break;
		}
		
		// The constructor throws IllegalArgumentException if the core size or keep-alive is
		// negative, or if the max size is below 1 or below the core size.
		threadPool = new ThreadPoolExecutor(poolSize, maxPoolSize, keepAlive, TimeUnit.MILLISECONDS, blockQueue, handler);
	}
	
	public static ThreadPoolExecutor getThreadPool() {
		return threadPool;
	}

	/**
	 * Appends without checking for duplicates, so an activity added twice is also counted twice by
	 * finishTop.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every tracked activity but leaves all of them in the list; an exception from one
	 * finish ends the loop early and is only printed.
	 */
	public static void finishAll() {
		try{
			for (Activity activity : activities) {
				if(null!=activity) {
				  activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Same loop as finishAll, but it first sets AppSettings.leftApp.
     */
    public static void exitApp() {
    	AppSettings.leftApp = true;
    	try{
			for (Activity activity : activities) {
				if(null!=activity) {
				  activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finishes and removes the newest number entries. For example, with five tracked and number 2,
	 * indexes 4 and then 3 are finished and three remain; a number larger than the list size
	 * throws IndexOutOfBoundsException.
	 */
	public static void finishTop(int number) {
        for(int i=0;i<number;i++) {
            activities.get(activities.size()-1).finish();
            // 移除最后一个
            activities.remove(activities.size()-1);
        }
    }

    /**
     * Returns the second-newest tracked activity; with fewer than two entries, get throws
     * IndexOutOfBoundsException.
     */
    public static Activity getPreviousActivity() {

        return activities.get(activities.size()-2);
    }

    @SuppressLint({ "NewApi", "SimpleDateFormat" })
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // isError is true for every non-null throwable, so this branch forwards at once only when
        // ex is null and a handler exists; a real crash takes the report path below.
        if (!isError(ex) && defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Waits two seconds on the crashing thread before building the report; an
                // interrupt only cuts the wait short.
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            ex.printStackTrace(pw);
            String sdkVersion = android.os.Build.VERSION.SDK;
            String phoneVersion = android.os.Build.MODEL;
            String androidVersion = android.os.Build.VERSION.RELEASE;
            // The report joins the device model, Android release, SDK level, versionName and the
            // current user's UserID, or 0 when currentUser is null, then the full stack trace
            // after a dashed separator.
            String errorInfo = "手机型号：" + phoneVersion + "," + "Android系统版本号" + androidVersion + "," + "Sdk号：" + sdkVersion
            		+ "," + "项目版本号：" + getVersionName(getApplicationContext()) + "," + "用户ID"
            		+ (AppState.getInstance().currentUser!=null ? "" + AppState.getInstance().currentUser.UserID :  "0")  + "---------"  + sw.getBuffer().toString();
            System.out.println(errorInfo);
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("SharedPreferences", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("ErrorLog", errorInfo);
            // commit writes synchronously, so the report is stored before the previous handler
            // runs; each crash replaces the ErrorLog value, so only the latest report is kept.
            edit.commit();
            if (defaultExceptionHandler != null) {
                defaultExceptionHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Returns true for any non-null throwable and false only for null.
     */
    private boolean isError(Throwable ex) {
        if (ex != null) {
            return true;
        }
        return false;
    }

    /**
     * Reads versionName for the me.syrabex.model_client package and returns an empty string if
     * that package is not found.
     */
    private String getVersionName(Context ctx) {
        String version = "";
        try {

            PackageInfo pi = ctx.getPackageManager().getPackageInfo("me.syrabex.model_client", 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return version;
    } 
    /**
     * Shared instance that callers can pass to image loads to get the logging and
     * redisplay-on-failure behaviour of ImageLoadListener.
     */
    public static com.nostra13.universalimageloader.core.assist.ImageLoadingListener defaultListener = new ImageLoadListener();
}
