/*
 * Hands out one lazily built directory strategy per DataType and caches it in a static map, so
 * every later call for that type reuses the same object.
 */
package com.obrito.lib.core.file.dir;

import com.obrito.lib.core.file.DataType;

import java.util.HashMap;
import java.util.Map;

public class FileDirFactory {
	private static final Map<DataType, FileDirImpl> mXLFileDirs = new HashMap<>();

	public static FileDirImpl getDirImpl(DataType type) {
		FileDirImpl xlFileDir = mXLFileDirs.get(type);
		if (xlFileDir == null) {
			switch (type) {
			case Public:
				// Public falls back to private storage when external storage is not writable, and
				// that choice is fixed by the first call because the result is cached.
				if (FileDirImpl.isExternalStorageWritable()) {
					xlFileDir = new FileDirPublic();
				} else {
					xlFileDir = new FileDirPrivate();
				}
				break;
			case Private:
				xlFileDir = new FileDirPrivate();
				break;
			case Temp:
				xlFileDir = new FileDirTemp();
				break;
			case Cache:
				xlFileDir = new FileDirCache();
				break;
			default:
				break;
			}

			mXLFileDirs.put(type, xlFileDir);
		}

		return xlFileDir;
	}
}
