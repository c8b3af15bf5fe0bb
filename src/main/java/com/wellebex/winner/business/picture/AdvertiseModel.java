package com.wellebex.winner.business.picture;

/**
 * One advertisement picture: style, the file name it is cached under, the path shown now (a
 * cached file or a built-in drawable id as text), the link it opens and its title. A newly
 * downloaded image waits in imagePathTemp until all downloads are done.
 */
public class AdvertiseModel {
	private int style;
	private String fileName;
	private String imagePath;
	private String imagePathTemp;
	private String linked;
	private String title;

	public AdvertiseModel(int style, String fileName, String imagePath, String linked, String title) {
		this.style = style;
		this.fileName = fileName;
		this.imagePath = imagePath;
		this.linked = linked;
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

	public String getImagePathTemp() {
		return imagePathTemp;
	}

	public void setImagePathTemp(String imagePathTemp) {
		this.imagePathTemp = imagePathTemp;
	}

	public String getLinked() {
		return linked;
	}

	public String getTitle() {
		return title;
	}
}
