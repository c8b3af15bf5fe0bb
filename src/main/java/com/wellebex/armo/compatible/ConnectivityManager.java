package com.wellebex.armo.compatible;

/**
 * 桌面环境下 Context.getSystemService(CONNECTIVITY_SERVICE) 返回的连接管理对象。
 */
public class ConnectivityManager {
}
