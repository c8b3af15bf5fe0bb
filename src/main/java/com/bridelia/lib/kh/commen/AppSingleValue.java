/*
 * Keeps one process-wide object that holds the current customer's identity fields, the open status
 * and the flow flags, shared by the account-opening screens and KHGoNextHelper.
 */
package com.bridelia.lib.kh.commen;

import com.bridelia.lib.kh.model.QryOpenStatusVO;

/**
 * 单例, App保存全局的共享参数.
 */
public class AppSingleValue {
    //全局静态唯一对象
    private static AppSingleValue _instance ;
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SCREAT = "YOUR_APP_SECRET";
    public boolean isAlterIDCard = false;
    /**
     * KHGoNextHelper reads and rewrites its open_status string in place.
     */
    public QryOpenStatusVO qryOpenStatusVO;
    public String clientId;
    public String id_kind;
    public String name;
    public String id_no;
    public String mobileTel;
    /**
     * When true, KHGoNextHelper reloads the status from the server before it chooses the next
     * screen.
     */
    public boolean isCheck = false;
    public int age;
    public String edu;

    public String commission = "万2.5";

    public long serverTimeDifference;

    public boolean isFinshRiskCheck = false;
    //构造器私有化，达到单例的目的.
    private AppSingleValue() {
    }

    //获取单例对象方法.
    public static AppSingleValue getInstance() {
        // Created on the first call; later calls return the same object, so its fields persist
        // across screens.
        if(_instance == null){
            _instance = new AppSingleValue();
        }
        return _instance;
    }
}
