package com.wellebex.winner.business.model;

/**
 * One advertisement slot from the "style|URL|image|title" configuration. imagePath is what is
 * shown now (a drawable id as text, or a file on the card); newImagePath holds a freshly
 * downloaded image until it is swapped in.
 */
public class AdvertiseSlotModel {
	private int style;
	private String fileName;
	private String imagePath;
	private String newImagePath;
	private String url;
	private String title;

	public AdvertiseSlotModel(int style, String fileName, String imagePath, String url, String title) {
		this.style = style;
		this.fileName = fileName;
		this.imagePath = imagePath;
		this.url = url;
		this.title = title;
	}

	public String getFileName() {
		return fileName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getNewImagePath() {
		return newImagePath;
	}

	public void setNewImagePath(String newImagePath) {
		this.newImagePath = newImagePath;
	}
}
