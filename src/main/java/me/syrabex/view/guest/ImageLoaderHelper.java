/*
 * Reads thumbnails first into a map from image id to thumbnail path. It then walks every picture
 * newest first, groups them by bucket id and attaches the thumbnail found for each picture's id.
 * The result is cached in the singleton until a refresh is requested. init must come before the
 * first read, since the queries use the stored resolver.
 */
package me.syrabex.view.guest;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The pictures on the device grouped by album (bucket), read from the MediaStore, with the thumbnail of each picture
 * when the system has one.
 */
public class ImageLoaderHelper {

	private static ImageLoaderHelper instance;

	private ContentResolver resolver;
	private List<ImageBucket> buckets;

	public static ImageLoaderHelper getInstance() {
		if (instance == null) {
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	/**
	 * Only the first context's resolver is kept; later calls change nothing.
	 */
	public void init(Context context) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/** the albums of the device; read again when refresh is true or on the first call */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		if (refresh || buckets == null) {
			buckets = readBuckets();
		}
		return buckets;
	}

	private List<ImageBucket> readBuckets() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// An image with several thumbnails keeps whichever row comes last.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		// Insertion order keeps buckets in the order they are first seen; with the newest pictures
		// first, each album is placed by its newest picture.
		LinkedHashMap<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(3);
				ImageBucket bucket = byId.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(4);
					bucket.images = new ArrayList<ImageItem>();
					byId.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.filePath = cursor.getString(1);
				item.displayName = cursor.getString(2);
				// Null when the system has no thumbnail for this picture.
				item.thumbPath = thumbnails.get(cursor.getString(0));
				bucket.images.add(item);
				// imageCount rises with each added image, matching images.size().
				bucket.imageCount++;
			}
			cursor.close();
		}
		return new ArrayList<ImageBucket>(byId.values());
	}
}
