/*
 * Collects network counters that callers bump between timer ticks. Once per tick it folds them
 * into running totals, computes a failure score and publishes it on the EventBus. The Current
 * fields hold the running interval, the Tasks and Bytes fields the totals since start, and the
 * History fields a decaying memory used only for the scores. The counting methods and onTick are
 * synchronized on the instance, so a tick never sees half an update. startTimer must be called
 * before any tick happens.
 */
package me.syrabex.net;

import java.io.StringWriter;

import me.syrabex.event.EventBus;
import me.syrabex.timer.TickListener;
import me.syrabex.timer.TimerScheduler;
import me.syrabex.util.JsonWriter;

/**
 * simple net stat module.
 */
public class NetStats implements TickListener {

    protected static NetStats instance = null;
    
    /**
     * -1 means no timer is scheduled; startTimer and stopTimer check it so repeated calls do
     * nothing.
     */
    protected int timerId = -1;
    
    protected long uploadBytes = 0L;
    
    protected long downloadBytes = 0L;
    
    protected long completeTasks = 0L;
    
    protected long failedTasks = 0L;
    
    protected long exceptionTasks = 0L;
    
    protected long uploadCurrent = 0L;
    
    protected long downloadCurrent = 0L;
    
    protected long completeCurrent = 0L;
    
    protected long failedCurrent = 0L;
    
    protected long exceptionCurrent = 0L;
    
    /**
     * Decayed counts carried over from earlier ticks; they weight the scores but are never
     * published on their own.
     */
    protected long completeHistory = 0L;
    
    protected long failedHistory = 0L;
    
    protected long exceptionHistory = 0L;
    
    /**
     * default constructor
     */
    public NetStats() {
    }
    
    /**
     * singleton entry.
     * @return instance
     */
    public static NetStats getInstance() {
        if (instance == null) {
            instance = new NetStats();
        }
        return instance;
    }
    
    /**
     * start timer.
     */
    public void startTimer() {
        if (this.timerId == -1) {
            TimerScheduler scheduler = TimerScheduler.getInstance();
            try {
                // The returned id is kept for cancel; if scheduling throws, timerId stays -1 and a
                // later call can try again.
                this.timerId = scheduler.schedule(this, 60000);
            } catch (Exception e) {
                e.printStackTrace();
                // ignored
            }
        }
    }
    
    /**
     * stop timer.
     */
    public void stopTimer() {
        if (this.timerId != -1) {
            TimerScheduler scheduler = TimerScheduler.getInstance();
            try {
                scheduler.cancel(this.timerId);
                // Reset only after cancel succeeds, so a failed cancel keeps the id.
                this.timerId = -1;
            } catch (Exception e) {
                e.printStackTrace();
                // ignored;
            }
        }
    }
    
    /**
     * increased upload bytes.
     * @param bytes increased bytes
     */
    public synchronized void addUploadBytes(int bytes) {
        this.uploadCurrent += bytes;
    }
    
    /**
     * increased download bytes.
     * @param bytes increased bytes.
     */
    public synchronized void addDownloadBytes(int bytes) {
        this.downloadCurrent += bytes;
    }
    
    /**
     * network task complete.
     */
    public synchronized void onTaskComplete() {
        this.completeCurrent += 1;
    }
    
    /**
     * network task got a 4xx or higher response.
     */
    public synchronized void onTaskFailed() {
        this.failedCurrent += 1;
    }
    
    /**
     * network task exception happened.
     */
    public synchronized void onTaskException() {
        this.exceptionCurrent += 1;
    }

    @Override
    public synchronized void onTick() {
        EventBus bus = EventBus.getInstance();
        
        // update history statistics
        this.uploadBytes += this.uploadCurrent;
        // Totals absorb the interval before the counters are cleared at the end of the tick.
        this.downloadBytes += this.downloadCurrent;
        this.completeTasks += this.completeCurrent;
        this.failedTasks += this.failedCurrent;
        this.exceptionTasks += this.exceptionCurrent;
        
        // calculate badness
        float badness = (this.failedCurrent + this.failedHistory 
                + this.exceptionCurrent + this.exceptionHistory) 
                / (float) (this.failedCurrent + this.failedHistory
                + this.exceptionCurrent + this.exceptionHistory
                + this.completeCurrent + this.completeHistory);
        
        // All three scores divide by the same sum of failed, exception and complete tasks over the
        // interval plus history; with 2 failed, 1 exception and 7 complete, badness is 3/10 = 0.3,
        // this failed score 0.2 and the exception score 0.1.
        float failedbadness = (this.failedCurrent + this.failedHistory)  
                / (float) (this.failedCurrent + this.failedHistory
                + this.exceptionCurrent + this.exceptionHistory
                + this.completeCurrent + this.completeHistory);    
        
        float exceptionbadness = (this.exceptionCurrent + this.exceptionHistory)  
                / (float) (this.failedCurrent + this.failedHistory
                + this.exceptionCurrent + this.exceptionHistory
                + this.completeCurrent + this.completeHistory);    

        // With no tasks at all, 0/0 gives NaN, so badness becomes 0; the two partial scores are
        // published only when badness exceeds 0.7, which needs a non-zero total.
        if (Float.isNaN(badness)) {
            badness = 0f;
        }

        // dispatch statistics event
        try {
            // The info event mixes totals for bytes and completed tasks with interval-only counts
            // for failures and exceptions.
            StringWriter writer = new StringWriter();
            JsonWriter json = new JsonWriter(writer);
            json.beginObject();
            {
                json.writeString("uploadBytes");
                json.writeLong(this.uploadBytes);
                json.writeString("downloadBytes");
                json.writeLong(this.downloadBytes);
                json.writeString("currentFailedTasks");
                json.writeLong(this.failedCurrent);
                json.writeString("completeTasks");
                json.writeLong(this.completeTasks);
                json.writeString("currentExceptionTasks");
                json.writeLong(this.exceptionCurrent);
                json.writeString("score");
                json.writeDouble(badness);
            }
            json.endObject();
            json.flush();
            bus.dispatch("me.syrabex.event.network.info", writer.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // dispatch warning.
        if (badness > 0.7) {
            try {
                StringWriter writer = new StringWriter();
                JsonWriter json = new JsonWriter(writer);
                json.beginObject();
                {
                    json.writeString("score");
                    json.writeDouble(badness);
                    json.writeString("failed_score");
                    json.writeDouble(failedbadness);
                    json.writeString("exception_score");
                    json.writeDouble(exceptionbadness);
                }
                json.endObject();
                json.flush();
                bus.dispatch("me.syrabex.event.network.warning", writer.toString(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // decay history
        this.completeHistory = (int)((this.completeHistory 
                + this.completeCurrent) * 0.6d);
        this.failedHistory = (int)((this.failedHistory 
                + this.failedCurrent) * 0.3d);
        this.exceptionHistory = (int)((this.exceptionHistory 
                + this.exceptionCurrent) * 0.5d);
        
        // clear
        this.uploadCurrent = 0L;
        // Interval counters start again from zero; totals and history keep their values.
        this.downloadCurrent = 0L;
        this.completeCurrent = 0L;
        this.failedCurrent = 0L;
        this.exceptionCurrent = 0L;
    }
    
}
