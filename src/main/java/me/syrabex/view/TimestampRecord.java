/*
 * Data holder for an int index and a start and end time stored as longs. Each field is set and
 * read through plain accessors, with no checks between them.
 */
package me.syrabex.view;

public class TimestampRecord {
    private int index;
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
