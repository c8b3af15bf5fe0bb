/*
 * Wraps a java.util.Properties, either one passed in or one loaded from a UTF-8 file, and reads
 * typed settings from it. Each getter looks up the key and throws a RuntimeException naming the
 * setting when the value is absent or malformed. Otherwise it returns the parsed value, and port
 * reads also check the range 1 to 65535.
 */
package com.norrevel.plugin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Properties扩展类，提供一些额外功能
 */
public class ExtProperties {

	private final Properties properties;
	
	public ExtProperties(Properties prop) {
		properties = prop;
	}
	
	public ExtProperties(String file) {
		
		properties = new Properties();
		try {
			//加载配置文件，采用UTF-8编码，配置中可以支持中文
			try (FileInputStream in = new FileInputStream(file);
					InputStreamReader reader = new InputStreamReader(in, "UTF-8")) {
				properties.load(reader);
			}
		} catch (IOException e) {
			// Open and read failures surface as an unchecked exception that carries the file path,
			// so callers need not handle IOException.
			throw new RuntimeException("无法载入配置文件（" + file + "）");
		}
	}
	
	/**
	 * Socket端口读入
	 * 
	 * @return socket端口
	 */
	public int getSocketPort(String key, String keyName) {
		
		String s = properties.getProperty(key);
		if (s == null) {
			throw new RuntimeException("无法从配置文件中获取" + keyName + "端口");
		}
		
		// Only plain digit strings pass, so a sign, spaces or an empty value are rejected before
		// parsing; a digit string too long for int still makes parseInt throw
		// NumberFormatException.
		if (!Pattern.matches("\\d+", s)) {
			throw new RuntimeException(keyName + "端口错误");
		}
		
		//检查端口
		int port = Integer.parseInt(s); 
		if(port <= 0 || port > 65535){
			throw new RuntimeException(keyName + "端口错误");
		}
		
		return port;
	}
	/**
	 * Socket端口IP地址
	 * 
	 * @return socket端口 IP地址
	 */
	public String getSocketIp(String key, String keyName) {
		
		String s = properties.getProperty(key);
		if (s == null) {
			throw new RuntimeException("无法从配置文件中获取" + keyName + "地址");
		}
		
		return s;
	}
	/**
	 * Returns the wrapped object itself, so changes made through it are seen by every getter here.
	 */
	public Properties getProperties() {
		return properties;
	}
	
	public String getProperty(String key) {
		return properties.getProperty(key);
	}
	/**
	 * 读入整型参数并进行范围检查
	 * 
	 * @param  key   配置key
	 * @param  name  该配置名称，用于提示错误时显示
	 * @param  min   最小
	 * @param  max   最大
	 * @return int   整型参数
	 */
	public int getInt(String key, String name, int min, int max) {
		
		String s = properties.getProperty(key);
		if (s == null) {
			throw new RuntimeException("无法从配置文件中获取" + name);
		}
		
		if (!Pattern.matches("\\d+", s)) {
			throw new RuntimeException(name + "错误");
		}
		
		int temp = Integer.parseInt(s);
		// Both bounds are inclusive: with min 1 and max 10, the values 1 and 10 pass and 11
		// throws.
		if (temp < min || temp > max) {
			throw new RuntimeException(name + "错误");
		}
		
		return temp;
	}
	/**
	 * 读入整型参数
	 * 
	 * @param  key   配置key
	 * @param  name  该配置名称，用于提示错误时显示
	 * @return int   整型参数
	 */
	public int getInt(String key, String name) {
		
		String s = properties.getProperty(key);
		if (s == null) {
			throw new RuntimeException("无法从配置文件中获取" + name);
		}
		
		if (!Pattern.matches("\\d+", s)) {
			throw new RuntimeException(name + "错误");
		}
		
		// Unlike the ranged overload, this accepts any non-negative value that fits in an int.
		return Integer.parseInt(s);
	}
}
