/*
 * Plain bean pairing a photo's local path, its URL and an int index. Each is read and written
 * through getters and setters with no checks.
 */
package me.syrabex.view.model;

public class PhotoInfo {
	private String path;
	private String url;
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
