/*
 * Pairs a messaging-library Message with a separate long time value, both exposed through plain
 * getters and setters.
 */
package me.syrabex.view;

import io.rong.imlib.model.Message;

public class MessageItem {
    private long time;
    Message message;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
