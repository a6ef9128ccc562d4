/*
 * Plain holder for one local video: a name, a long duration and a thumbnail bitmap. Each field has
 * its own getter and setter, and the fields are also reachable directly within the package.
 */
package me.syrabex.view;

import android.graphics.Bitmap;

public class LocalVideoItem {
    String name;
    long duration;
    Bitmap thumbnail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


}
