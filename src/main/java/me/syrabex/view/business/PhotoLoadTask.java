package me.syrabex.view.business;

import java.io.IOException;

import me.syrabex.view.guest.ImageUtils;

class PhotoLoadTask implements Runnable {
	final SendAnnouncementActivity.PhotoAdapter adapter;

	PhotoLoadTask(SendAnnouncementActivity.PhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// decodes the picked local images in order; remote paths get a null slot (the adapter loads them by url),
		// unreadable files are dropped
		while (ImageUtils.pickedCount != ImageUtils.selectedPaths.size()) {
			String path = ImageUtils.selectedPaths.get(ImageUtils.pickedCount);
			if (path.startsWith("http")) {
				ImageUtils.bitmaps.add(null);
			} else {
				try {
					ImageUtils.bitmaps.add(ImageUtils.decodeSampled(path));
				} catch (IOException e) {
					e.printStackTrace();
					ImageUtils.selectedPaths.remove(ImageUtils.pickedCount);
					continue;
				}
			}
			ImageUtils.pickedCount++;
		}
		adapter.refreshHandler.sendEmptyMessage(1);
	}
}
