/*
 * Callback that TimerScheduler invokes on its timer thread each time a scheduled task fires.
 */
package me.syrabex.timer;

public interface TickListener {
	
	void onTick();
}
