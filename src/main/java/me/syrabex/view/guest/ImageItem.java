/*
 * Holds one image's paths and selection state; Serializable so lists of items can travel as intent
 * extras.
 */
package me.syrabex.view.guest;

import java.io.Serializable;

public class ImageItem implements Serializable
{
    public String displayName;

    public String thumbPath;

    public String filePath;

    public boolean selected = false;

    public boolean checkable = true;
}
