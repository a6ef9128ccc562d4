/*
 * One album: its name, displayed count and image list.
 */
package me.syrabex.view.guest;

import java.util.List;

public class ImageBucket
{

    public int imageCount = 0;

    public String bucketName;

    public List<ImageItem> images;

}
