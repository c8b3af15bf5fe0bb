/*
 * Provides Android-style Context calls backed by the classpath. Resources stand in for private
 * files and assets, and CONNECTIVITY_SERVICE hands out one shared ConnectivityManager.
 * openFileInput copies a resource to a temporary file so the caller gets a real FileInputStream.
 */
package com.wellebex.armo.compatible;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Context {
	
	AssetManager assetManager;

	static ConnectivityManager connectivityManager;

	public FileInputStream openFileInput(String fileName)
			throws FileNotFoundException {

		// The name is resolved through the runtime class, so a name without a leading slash is
		// looked up relative to that class's package.
		InputStream is = getClass().getResourceAsStream(fileName);
		if (is == null)
			throw new FileNotFoundException(fileName);
		try {
			// The temporary copy is what allows a FileInputStream to be returned; deleteOnExit
			// removes it when the JVM ends.
			File copy = File.createTempFile("res", null);
			copy.deleteOnExit();
			OutputStream os = new FileOutputStream(copy);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = is.read(buf)) != -1)
					os.write(buf, 0, n);
			} finally {
				os.close();
			}
			return new FileInputStream(copy);
		} catch (IOException e) {
			FileNotFoundException fnf = new FileNotFoundException(fileName);
			fnf.initCause(e);
			throw fnf;
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	public String getPackageName() {

		return "";
	}
	
	public AssetManager getAssets(){
		if(assetManager==null)
			assetManager=new AssetManager();
		return assetManager;
	}
	
	public class AssetManager{
		public InputStream open(String filename)throws IOException{
			// The leading slash makes the lookup start at the classpath root; a missing asset
			// returns null instead of throwing.
			InputStream is=getClass().getResourceAsStream("/"+filename);
			return is;
		}
	}

	public static final String CONNECTIVITY_SERVICE = "CONNECTIVITY_SERVICE";

	public Object getSystemService(String serviceName) {

		Object target = null;
		// Any other service name returns null; the manager is static, so every Context shares the
		// same instance.
		if (serviceName.equals(CONNECTIVITY_SERVICE)) {
			if (connectivityManager == null)
				connectivityManager = new ConnectivityManager();
			target = connectivityManager;
		}

		return target;
	}

}
