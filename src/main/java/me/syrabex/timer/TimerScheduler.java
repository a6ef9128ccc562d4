/*
 * Schedules TickListener callbacks on one daemon Timer and keeps each created task in a map under
 * an int id so it can be cancelled later. Both schedule and cancel are synchronized on the
 * scheduler, which guards the map against concurrent calls.
 */
package me.syrabex.timer;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler {
	
	public static final String TIMER_ACTION = "me.syrabex.timer.TIMER";
	public static TimerScheduler instance;
	
	public static TimerScheduler getInstance() {
		if (instance == null) {
			instance = new TimerScheduler();
		}
		
		return instance;
	}
	
	protected Map<Integer, TimerTask> tasks = new HashMap<Integer, TimerTask>();
	protected Timer timer;

	public TimerScheduler() {
		// Passing true makes the timer thread a daemon, so it does not keep the process alive by
		// itself.
		timer = new Timer(true);
	}

	/**
	 * A positive mills repeats at a fixed rate with that period, first firing after one period. A
	 * negative mills fires once after -mills ms, so -500 fires once after 500 ms. A zero mills or
	 * a null listener schedules nothing and returns -1.
	 */
	public synchronized int schedule(TickListener listener, int mills) throws RemoteException {
		int taskId = -1;
		
		if ((listener != null) && (mills != 0)) {
			TickTask task = new TickTask(this, listener);
			taskId = task.hashCode();
			tasks.put(taskId, task);
			
			if (mills > 0) {
				timer.scheduleAtFixedRate(task, mills, mills);
			} else {
				mills = -mills;
				timer.schedule(task, mills);
			}
		}
		
		return taskId;
	}
	
	/**
	 * Unknown ids, including -1, are ignored; cancelling stops future runs but does not interrupt
	 * a run already in progress.
	 */
	public synchronized void cancel(int taskId) throws RemoteException {
		Integer key = Integer.valueOf(taskId);
		
		TimerTask task = tasks.get(key);
		
		if (task != null) {
			tasks.remove(key);
			task.cancel();
		}
	}
}
