/*
 * Tracks how much traffic this app's uid uses, split into mobile and wifi, across a window of 15
 * daily records plus one month record, all held in static fields. init must run first: it sets the
 * context, builds empty records dated today and the 14 days before, restores saved records from
 * shared preferences and takes the first counter sample. Each update compares the system
 * TrafficStats counters with the previous sample, assigns the app's share to mobile or wifi, adds
 * the differences to today's and the month's records and saves when the app used traffic. Records
 * are stored as one Base64 string of fixed-layout binary fields.
 */
package me.syrabex.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * tracks the net-traffic of this app per day and per month,
 * persisted in shared preferences.
 */
public class TrafficMonitor {
    
    static Context context = null;
    
    public static final int DAYS = 15;
    
    /**
     * mobileBytes and wifiBytes hold the app's share, mobileTotal and wifiTotal the whole device's
     * traffic, and date the label the record is looked up by.
     */
    public static class TrafficRecord {
        public long uidBytes = 0L;
        public long mobileBytes = 0L;
        public long wifiBytes= 0L;
        public long totalBytes = 0L;
        public long mobileTotal= 0L;
        public long wifiTotal = 0L;
        public String date = "undefine";
        
        /**
         * The field order must match read exactly, because records are packed back to back with
         * nothing between them; a write error is swallowed.
         */
        public void write(DataOutputStream writer) {
            try {
                writer.writeLong(uidBytes);
                writer.writeLong(mobileBytes);
                writer.writeLong(wifiBytes);
                writer.writeLong(totalBytes);
                writer.writeLong(mobileTotal);
                writer.writeLong(wifiTotal);
                writer.writeUTF(date);
            } catch (Exception ex) {
                // ignore
            }
            
        }
        
        /**
         * If reading fails partway, the remaining fields keep their earlier values.
         */
        public void read(DataInputStream reader) {
            try {
                uidBytes = reader.readLong();
                mobileBytes = reader.readLong();
                wifiBytes = reader.readLong();
                totalBytes = reader.readLong();
                mobileTotal = reader.readLong();
                wifiTotal = reader.readLong();
                date = reader.readUTF();
            } catch (Exception ex) {
                // ignore
            }
            
        }
    }
    
    /**
     * Previous raw counter sample; its mobileBytes and wifiBytes are always kept at 0.
     */
    static TrafficRecord lastRecord = null;
    
    static TrafficRecord[] dailyRecords = null;
    
    static TrafficRecord currentRecord = null;
    
    /**
     * Its date holds the month number 1 to 12 as text.
     */
    public static TrafficRecord monthRecord = null; 
    /**
     * update current traffic speed of this app.
     */
    public static void update() {
        int uid = android.os.Process.myUid();
        long uidBytes = TrafficStats.getUidRxBytes(uid) 
            + TrafficStats.getUidTxBytes(uid);
        long totalBytes = TrafficStats.getTotalRxBytes() 
            + TrafficStats.getTotalTxBytes();
        long mobileBytes = TrafficStats.getMobileRxBytes() 
            + TrafficStats.getMobileTxBytes();
        // Everything that is not mobile counts as wifi.
        long wifiBytes = totalBytes - mobileBytes;
        
        // On the first sample the baseline equals the current counters, so the first call adds
        // nothing.
        if (lastRecord == null) {
            lastRecord = new TrafficRecord();
            lastRecord.uidBytes = uidBytes;
            lastRecord.mobileBytes = 0L;
            lastRecord.wifiBytes = 0L;
            lastRecord.totalBytes = totalBytes;
            lastRecord.mobileTotal = mobileBytes;
            lastRecord.wifiTotal = wifiBytes;
        }
        
        // Byte counts since the previous call.
        long uidBytesSpeed = uidBytes - lastRecord.uidBytes;
        long mobileBytesSpeed = 0L;
        long wifiBytesSpeed = 0L;
        long totalBytesSpeed = totalBytes - lastRecord.totalBytes;
        long mobileTotalSpeed  = mobileBytes - lastRecord.mobileTotal;
        long wifiTotalSpeed = wifiBytes - lastRecord.wifiTotal;
        
        lastRecord.uidBytes = uidBytes;
        lastRecord.mobileBytes = 0L;
        lastRecord.wifiBytes = 0L;
        lastRecord.totalBytes = totalBytes;
        lastRecord.mobileTotal = mobileBytes;
        lastRecord.wifiTotal = wifiBytes;
        
        // Bytes are assigned only when both the app and the device moved any. If mobile and wifi
        // could each carry the whole app amount, it counts as wifi; if only one could, that one
        // gets it; otherwise the amount is split in proportion, e.g. app 100, mobile 60, wifi 40,
        // total 100 gives mobile 60 and wifi 40.
        if (uidBytesSpeed > 0 && totalBytesSpeed > 0) {
            assert totalBytesSpeed >= uidBytesSpeed;
            if (mobileTotalSpeed >= uidBytesSpeed 
                    && wifiTotalSpeed >= uidBytesSpeed) {
                wifiBytesSpeed += uidBytesSpeed; 
            } else if (mobileTotalSpeed >= uidBytesSpeed 
                        || wifiTotalSpeed >= uidBytesSpeed) {
                if (mobileTotalSpeed >= uidBytesSpeed) {
                    mobileBytesSpeed += uidBytesSpeed;
                } else {
                    wifiBytesSpeed += uidBytesSpeed;
                }
            } else {
                mobileBytesSpeed += ((uidBytesSpeed * mobileTotalSpeed) / totalBytesSpeed);
                wifiBytesSpeed += ((uidBytesSpeed * wifiTotalSpeed) / totalBytesSpeed);
            }
        }
        
        // The first update picks today's record.
        if (currentRecord == null) {
            currentRecord = getDailyRecord();
        }
        
        // The amounts go to the record chosen on the previous call before it is looked up again,
        // so bytes counted across midnight land on the earlier day.
        currentRecord.uidBytes += uidBytesSpeed;
        currentRecord.mobileBytes += mobileBytesSpeed;
        currentRecord.wifiBytes += wifiBytesSpeed;
        currentRecord.totalBytes += totalBytesSpeed;
        currentRecord.mobileTotal += mobileTotalSpeed;
        currentRecord.wifiTotal += wifiTotalSpeed;
        
        // May shift the daily window when the date has changed.
        currentRecord = getDailyRecord();
        monthRecord.uidBytes += uidBytesSpeed;
        monthRecord.mobileBytes += mobileBytesSpeed;
        monthRecord.wifiBytes += wifiBytesSpeed;
        monthRecord.totalBytes += totalBytesSpeed;
        monthRecord.mobileTotal += mobileTotalSpeed;
        monthRecord.wifiTotal += wifiTotalSpeed;
        
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        
        // Calendar months start at 0, so January becomes "1". When the label stops matching, the
        // month record, including the amounts just added, is replaced by an empty one for the new
        // month.
        String m = String.valueOf(month + 1);
        //if new month, clear all.
        if (!monthRecord.date.equals(m)) {
            monthRecord = new TrafficRecord();
            monthRecord.date = m;
        }
        
        // persist when this app used traffic
        if (uidBytesSpeed > 0) {
            // Saved only when the app itself used traffic; refresh saves unconditionally.
            TrafficMonitor.save();
        }
        
    }
    
    public static void init(Context ctx) {
        context = ctx;
        
        monthRecord = new TrafficRecord();
        // init month
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        
        monthRecord.date = String.valueOf(month + 1);
        
        dailyRecords = new TrafficRecord[DAYS];
        // init date of days
        for (int i = 0; i < DAYS; i++) {
            calendar = Calendar.getInstance();
            // Index DAYS-1 is today and index 0 is fourteen days ago, so the array runs oldest
            // first.
            calendar.add(Calendar.DATE, -i);
            Date now = calendar.getTime();
            // The labels use a month-and-day pattern and are compared as strings by
            // getDailyRecord.
            SimpleDateFormat format = new SimpleDateFormat("M月d日", Locale.getDefault());
            String date = format.format(now);
            TrafficRecord newRecord = new TrafficRecord();
            newRecord.date = date;
            dailyRecords[DAYS - i -1] = newRecord;
        }
        
        // restore persisted records
        String content = context.getSharedPreferences("Model",
                Context.MODE_PRIVATE).getString("NetworkWatch", null);
        // Saved records overwrite the fresh ones in write order, month record first, and their
        // stored dates replace the new labels; after days without a run, the window keeps old
        // dates until getDailyRecord shifts in the new day.
        if (content != null) {
            try {
                DataInputStream reader = new DataInputStream(
                        new ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT)));
                monthRecord.read(reader);
                for (TrafficRecord record : dailyRecords) {
                    record.read(reader);
                }
            } catch (Exception ex) {
                // ignore
            }
        }
        
        // Takes the first counter sample as the baseline for later updates.
        update();
    }
    
    public static void refresh() {
        update();
        save();        
    }
    
    /**
     * Needs init to have run; the month record goes first and the daily records follow in array
     * order, as init reads them.
     */
    private static void save() {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(raw);
            monthRecord.write(writer);
            for (TrafficRecord record : dailyRecords) {
                record.write(writer);
            }
            // encode records
            String content = Base64.encodeToString(raw.toByteArray(), Base64.DEFAULT );
            SharedPreferences sharedPreferences = context.getSharedPreferences("Model",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("NetworkWatch", content);
            editor.commit();
        } catch (Exception ex) {
            // ignore
        }
           
    }
    
    /**
     * Finds today's record by its label. If none matches, it drops the oldest at index 0, shifts
     * the rest down by one and appends a new record for today, keeping DAYS entries; a gap of
     * several days still shifts by only one.
     */
    private static TrafficRecord getDailyRecord() {
        
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("M月d日", Locale.getDefault());
        String date = format.format(now);
       
        for (TrafficRecord record : dailyRecords)
        {
            if (record.date.equals(date)) {
                return record;
            }
        }
        
        
        TrafficRecord newRecord = new TrafficRecord();
        newRecord.date = date;
        for (int i=0; i < dailyRecords.length -1; i++) {
            dailyRecords[i] = dailyRecords[i + 1];
        }
        
        dailyRecords[dailyRecords.length -1] = newRecord;

        return  newRecord;
    }
    
    public static TrafficRecord[] getDailyRecords() {
        
        // Returns the live array, so callers see later updates and shifts.
        return dailyRecords;
    }
    
}
