/*
 * Static settings for account opening: the sales office and branch codes sent with requests, and
 * the two base hosts.
 */
package com.bridelia.lib.kh.commen;

public class KHConfig {
        /**
         * 销售人员的所属营业部
         */
        public static String SALES_OFFICE_NO = "33";
        /**
         * 用于查询银行信息的传值
         */
        public static String OPEN_BRANCH_NO = "10";
        
        public static String JINHUI_HOST = "http://10.0.0.40:9090/";

        public static String BRIDELIA_HOST = "http://10.0.0.22:8152/";
    }
