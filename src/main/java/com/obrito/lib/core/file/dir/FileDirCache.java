/*
 * Picks the cache root path: the external cache directory when external storage is writable,
 * otherwise, on a null result or an exception, the internal cache directory.
 */
package com.obrito.lib.core.file.dir;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.uti.CoreLogUtil;

import java.io.File;

/**
 * 缓存目录
 */
class FileDirCache extends FileDirPrivate {
	@Override
	public String getRootDir() {
		File file = null;
		if (isExternalStorageWritable()) {
			try{
				file = CRHAppCore.get().getExternalCacheDir();
			}catch (Exception e){
				CoreLogUtil.e(e);
			}
		}
		
		if(file==null){
			file = CRHAppCore.get().getCacheDir();
		}
		
		return file.getPath();
	}
}
