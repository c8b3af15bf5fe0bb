/*
 * Writes downloaded bytes to a file and unpacks zip archives into a directory. The shared instance
 * holds no state. Each public method calls a private worker that throws IOException, logs the
 * message under the tag HSEXCEPTION and returns false, so callers see only a boolean. Both workers
 * create the target directory first and fail if it cannot be made.
 */
package com.wellebex.common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Saves downloaded zip data and unpacks it.
 */
public class ZipUtil {

	private static final ZipUtil instance = new ZipUtil();

	public static ZipUtil getInstance() {
		return instance;
	}

	/** Writes the bytes to filePath, creating dirPath first; false when that fails. */
	public boolean copyDataToSD(byte[] data, String filePath, String dirPath) {
		try {
			writeFile(data, filePath, dirPath);
			return true;
		} catch (IOException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
			return false;
		}
	}

	/** Unpacks the zip file into dirPath; false when that fails. */
	public boolean unZip(String zipFile, String dirPath) {
		try {
			extract(zipFile, dirPath);
			return true;
		} catch (IOException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
			return false;
		}
	}

	private void writeFile(byte[] data, String filePath, String dirPath) throws IOException {
		File dir = new File(dirPath);
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dirPath);
		}
		OutputStream out = new FileOutputStream(filePath);
		try {
			// A null array still creates or truncates the file, leaving it empty.
			out.write(data == null ? new byte[0] : data);
		} finally {
			out.close();
		}
	}

	/** Entries that would land outside dirPath are refused. */
	private void extract(String zipFile, String dirPath) throws IOException {
		File dir = new File(dirPath);
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dirPath);
		}
		// The trailing separator makes the prefix test below reject sibling folders: with root
		// "/data/out/", an entry resolving to "/data/outer/a" fails just as "../x" does, which
		// resolves to "/data/x".
		String root = dir.getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			byte[] buf = new byte[8192];
			while ((entry = in.getNextEntry()) != null) {
				File target = new File(dir, entry.getName());
				if (!target.getCanonicalPath().startsWith(root)) {
					// Entries unpacked before a refused one stay on disk.
					throw new IOException("bad zip entry " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Needed because a file entry may come without a directory entry for its folder.
				target.getParentFile().mkdirs();
				OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
				try {
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}
}
