/*
 * TimerTask that calls its listener's onTick and swallows any Exception, so a throwing listener
 * does not end the Timer's thread or stop other scheduled tasks.
 */
package me.syrabex.timer;

import java.util.TimerTask;

class TickTask extends TimerTask {
	
	private final TickListener listener;
	final TimerScheduler owner;
	
	TickTask(TimerScheduler owner, TickListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			listener.onTick();
		} catch (Exception e) {}
	}
}
