/*
 * Puts app-private files under one root, which is the external files directory when external
 * storage is writable and resolves, otherwise internal files storage. Each media kind maps to a
 * fixed child name through createChildDir.
 */
package com.obrito.lib.core.file.dir;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.uti.CoreLogUtil;

import java.io.File;

/**
 * 应用私有目录，子目录分类更细，统一到根目录下
 */
class FileDirPrivate extends FileDirImpl {
	@Override
	public String getRootDir() {
		File file = null;
		if (isExternalStorageWritable()) {
			try{
				file = CRHAppCore.get().getExternalFilesDir(null);
			}catch (Exception e){
				CoreLogUtil.e(e);
			}
		}

		// A null or failed external lookup falls through to internal storage here.
		if(file==null){
			file = CRHAppCore.get().getFilesDir();
		}

		return file.getPath();
	}

	@Override
	public String getPhotoDir() {
		return createChildDir("Photos");
	}

	@Override
	public String getVideoDir() {
		return createChildDir("Videos");
	}

	@Override
	public String getAudioDir() {
		return createChildDir("Audios");
	}

	@Override
	public String getDocumentDir() {
		return createChildDir("Documents");
	}

	@Override
	public String getDownloadDir() {
		return createChildDir("Downloads");
	}

	@Override
	public String getDir(String dirName) {
		return createChildDir(dirName);
	}
}
