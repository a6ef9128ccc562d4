/*
 * Holds static state shared across the picker screens, plus bitmap decoding helpers. The grid
 * listeners read and write maxSelect, cropMode, firstEntry and selectedPaths, so the values
 * persist between activities until changed. The decoders read bounds first, then choose a
 * power-of-two sample size that keeps both sides within a limit.
 */
package me.syrabex.view.guest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils
{
    /**
     * At zero nothing can be added or toggled, since the checks use size < maxSelect.
     */
    public static int maxSelect = 0;
    public static int pickedCount = 0;
    public static boolean firstEntry = true;
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static int cropMode = 0;
    public static List<String> selectedPaths = new ArrayList<String>();

    /**
     * Same two-pass scheme as decodeThumb with a 1000 pixel cap; a failed bounds read leaves
     * negative sizes, so the loop stops at scale 0.
     */
    public static Bitmap decodeSampled(String path) throws IOException
    {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opts);
        in.close();
        int scale = 0;
        int maxWidth = 1000;
        int maxHeight = 1000;
        while ((opts.outWidth >> scale) > maxWidth
                || (opts.outHeight >> scale) > maxHeight)
        {
            scale += 1;
        }
        BufferedInputStream inn = new BufferedInputStream(new FileInputStream(
                new File(path)));
        int realScale = (int) Math.pow(2, scale);
        opts.inSampleSize = realScale;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(inn, null, opts);
    }

    /**
     * The cap comes from the caller. Example: 2000x1000 with max 1500 needs one halving to reach
     * 1000x500, so inSampleSize is 2.
     */
    public static Bitmap decodeWithMax(String path, int max) throws IOException
    {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opts);
        in.close();
        int scale = 0;
        while ((opts.outWidth >> scale) > max || (opts.outHeight >> scale) > max)
        {
            scale += 1;
        }
        BufferedInputStream inn = new BufferedInputStream(new FileInputStream(
                new File(path)));
        int realScale = (int) Math.pow(2, scale);
        opts.inSampleSize = realScale;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(inn, null, opts);
    }

    public static Bitmap createThumbnail(String filePath, float thumbWidth)
    {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        // Example: 2000x1000 with thumbWidth 200 gives radio 10 and Height 100; radio stays 10
        // because it is below Height.
        int radio = (int) ((float) options.outWidth / thumbWidth);
        int Height = (int) (thumbWidth / options.outWidth * options.outHeight);
        System.out.println("--------------" + Height);

        if (radio >= Height)
        {
            radio = Height;
        }
        // This sample size applies only to the fallback decode that runs when decodeWithMax
        // throws.
        options.inSampleSize = radio > 0 ? radio : 1;
        try
        {
            bm = ImageUtils.decodeWithMax(filePath, 1500);
        }
        catch (IOException e)
        {
            bm = BitmapFactory.decodeFile(filePath, options);
            e.printStackTrace();
        }

        // Crops and scales to thumbWidth by the aspect-derived Height; OPTIONS_RECYCLE_INPUT
        // recycles bm after extraction.
        return ThumbnailUtils.extractThumbnail(bm, (int) thumbWidth, Height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
