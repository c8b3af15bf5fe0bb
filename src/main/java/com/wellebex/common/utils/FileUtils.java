/*
 * Keeps a key=value configuration in one shared instance, which loads it from winner/winner.dat
 * under external storage when first created; write, delete and clear change the in-memory map that
 * get and getAll read, and commit writes it back. Static helpers build folders named after the app
 * package on external storage, copy assets or byte arrays into files, append timestamped log
 * entries and open the packaged winner_config resource through HsEncrypt.
 */
package com.wellebex.common.utils;

import android.content.Context;
import android.os.Environment;

import com.wellebex.common.R;
import com.wellebex.common.config.HsConfiguration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.util.EncodingUtils;

/**
 * 工具类：文件操作
 */
public class FileUtils {

	public static final String PDF_FOLDER = "pdf";

	private static FileUtils instance;
	/**
	 * Holds the keys and values parsed from the data file; write and delete only change this map,
	 * so their edits reach the file only when commit runs afterwards.
	 */
	private HashMap<String, String> configMap = new HashMap<String, String>();
	/**
	 * Starts as the external storage root; the constructor appends the data file's relative path,
	 * so after construction this holds the full file path.
	 */
	private String FILE_DIR_NAME = Environment.getExternalStorageDirectory()
			.getPath();

	private FileUtils() {
		FILE_DIR_NAME += "/winner/winner.dat";
		// 如果SD卡准备好
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Stays empty when the file is missing or reading fails, and the parsing below then
			// adds no entries.
			String data = "";
			// Reads into a buffer sized by available() with a single read call, then decodes the
			// bytes as UTF-8.
			try {
				// 获取文件
				FileInputStream fin = new FileInputStream(FILE_DIR_NAME);

				// 根据文件的大小定义字节数组
				byte[] buffer = new byte[fin.available()];

				// 读取文件的数据
				fin.read(buffer);

				// 把数组转换为字符串
				data = EncodingUtils.getString(buffer, "UTF-8");

				// 释放资源
				fin.close();
			} catch (FileNotFoundException e) {
				// 创建一个空文件，初始化相关资源等 
				initDir(); 
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}

			// 将字符串根据\n拆分成字符串数组，并且 把key=value这样的数据拆分出来，保存在map里面
			String[] split = data.split("\n");
			for (int i = 0; i < split.length; i++) {
				// Splitting on "=" keeps only the first two parts, so "a=b=c" stores a with value
				// b, and a line without "=", such as a blank one, is skipped.
				String[] elements = split[i].split("=");
				if (elements.length >= 2) {
					configMap.put(elements[0], elements[1]);
				}
			}
		}
	}

	/**
	 * The first call creates the instance, which also loads the file; every later call returns
	 * that same instance.
	 */
	public static FileUtils getInstance() {
		if (instance == null) {
			instance = new FileUtils();
		}
		return instance;
	}

	/**
	 * 初始化路径
	 */
	private void initDir() {
		// Cuts the file name off the path so that the parent folder, e.g. <root>/winner, exists
		// for a later commit.
		String dirPath = FILE_DIR_NAME.substring(0,
				FILE_DIR_NAME.lastIndexOf(File.separator));
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}


	/**
	 * 写入日志
	 * @param fileName 文件名字
	 * @param msg 需要写入消息内容
	 */
	public void writeLog(String fileName,String msg) {
		FileOutputStream fileWriter=null;
		BufferedWriter bw = null;
		try {
			// The log file sits directly under the external storage root and is created if absent;
			// the stream opens in append mode, so each call adds a timestamp line and then the
			// message, both ending in \r\n.
			File file =new File(Environment.getExternalStorageDirectory().getPath()+"/"+fileName);
			if(!file.exists()){
				file.createNewFile();
			}
			fileWriter = new FileOutputStream(file,true);
			bw = new BufferedWriter(new OutputStreamWriter(fileWriter));
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()).format(new Date());
			String s = date +"\r\n"+msg +"\r\n";
			bw.write(s);
			bw.flush();
		} catch (FileNotFoundException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (IOException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}finally{
			if(bw!=null){
				try {
					// Closing the writer also closes the wrapped file stream.
					bw.close();
				} catch (IOException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}
	}

	public void write(String key, String value) {
		if (key == null)
			return;
		configMap.put(key, value);
	}

	public void delete(String key) {
		if (key == null)
			return;
		configMap.remove(key);
	}

	/**
	 * Persists the map only when external storage is mounted; otherwise the call does nothing.
	 */
	public void commit() {
		// 首先判断SD卡是否准备好
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 拼字符串，这个格式要弄成key=value这样.一个一行
			String values = "";
			Set<String> keySet = configMap.keySet();
			Iterator<String> iter = keySet.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				String value = configMap.get(key);
				// Keys whose value is null or empty are not written to the file.
				if (value == null || value.length() == 0) {
					continue;
				}
				String kv = key + "=" + value;
				values += kv + "\n";
			}

			// 获得一个文件
			try {
				// The stream opens without append, so the file is replaced by the encoded lines;
				// entries come out in HashMap iteration order.
				File file = new File(FILE_DIR_NAME);
				// 创建一个输出流来写文件,（false， 如果存在就替换） (true,追加)
				FileOutputStream fout = new FileOutputStream(file);
				// 将字符串转换为byte数组
				fout.write(HsEncrypt.encode(values.getBytes()));
				// 释放资源
				fout.close();
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}

		}
	}

	/**
	 * Removes both the data file and every in-memory entry.
	 */
	public void clear() {
		File file = new File(FILE_DIR_NAME);
		file.delete();
		configMap.clear();
	}

	public String get(String key) {
		if (key == null)
			return null;
		return configMap.get(key);
	}

	/**
	 * Returns the live map, not a copy, so changes made through it are what the next commit
	 * writes.
	 */
	public Map<String, String> getAll() {
		return configMap;
	}


	/**
	 * get decoded winner config
	 * @param context
	 * @return
	 */
	public static InputStream getWinnerConfig(Context context) {
		return HsEncrypt.decodeResourceReturnInputSource(context, R.raw.winner_config);
	}

	/**
	 * check file is exists
	 * @param fileName
	 * @return
	 */
	public static File existsSDC(String dir,String fileName){
		// Returns null when the SD card is unavailable or the file is missing; when the card is
		// available the folder is created either way.
		if(Tools.sdCardIsAvailable()) {
			String dirPath = createExternalDir(dir);
			File file = new File(dirPath + File.separator + fileName);
			return file.exists() ? file : null;
		}else{
			return null;
		}
	}

	/**
	 * create dir in externalstorage
	 * @param dir
	 * @return
	 */
	public static String createExternalDir(String dir){
		// Builds <external root>/<package name>/<dir>, taking the package name from the context
		// held by HsConfiguration.
		File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+ HsConfiguration.getInstance().getContext().getPackageName()+File.separator+dir);
		if(!path.exists()){
			path.mkdirs();
		}
		return path.getAbsolutePath();
	}

	public static void copyAssertsFile(String fileName) throws IOException{
		Context cx = HsConfiguration.getInstance().getContext();
		InputStream type = cx.getAssets().open(fileName);
		FileOutputStream out = null;
		try {
			// With an SD card the asset goes to the pdf folder there; otherwise it goes to a
			// private file of the same name in app storage.
			if(Tools.sdCardIsAvailable()){
				//存放在SD卡
				String dirPath = createExternalDir(PDF_FOLDER);
				out = new FileOutputStream(dirPath+File.separator+fileName);
			}else{
				//把文件写入内部存储
				out = cx.openFileOutput(fileName, Context.MODE_PRIVATE);
			}
			copyFile(type, out);
		} finally {
			// The nested finally closes the asset stream even if closing the output throws.
			try {
				if (out != null)
					out.close();
			} finally {
				type.close();
			}
		}
	}

	/**
	 * copyFile
	 * @param is
	 * @param os
	 */
	public static void copyFile(InputStream is, OutputStream os) throws IOException {
		// Copies in chunks of up to 8096 bytes, flushing after every tenth chunk and once at the
		// end; neither stream is closed, so the caller keeps ownership of both.
		byte[] buffer = new byte[8096];
		int length = is.read(buffer);
		int i = 1;//控制计数，10个计数刷新文件流
		while (length != -1) {
			os.write(buffer, 0, length);
			if(i % 10 == 0)
				os.flush();//强制刷新文件流
			length = is.read(buffer);
			i++;
		}
		os.flush();
	}

	/**
	 * save data to file
	 *
	 * @param data
	 * @param f
	 * @return
	 */
	public static boolean writeFile(byte[] data, File f) {
		boolean flag = false;
		// Writes only into a file that already exists, replacing its contents; returns true only
		// when the write finished without an exception, and false for a null or missing file.
		if (f != null && f.exists()) {
			FileOutputStream out = null;
			try {
				if (!f.exists()) {
					f.createNewFile();
				}
				out = new FileOutputStream(f.getAbsolutePath());
				out.write(data, 0 , data.length);
				flag = true;
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}
				}
			}
		}
		return flag;
	}
}
