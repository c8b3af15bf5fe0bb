/*
 * Holds server error numbers and relative service paths as string constants, and builds full URLs
 * from them. getServerAddr and getAdviserServerAddr append a path to a base URL read from the
 * service config, each using a different configured key. getFixedParamUrl adds the app version
 * query parameter to http and https URLs.
 */
package com.wellebex.common.network;

import com.wellebex.common.config.HsConfiguration;

public class ServerAddr {
	
	public static final String NoTokenErrorNo          = "9006";  // 用户 未登录  错误号   
	
	public static final String TokenTimeOutErrorNo = "9007";  // 用户登录超时   错误号
	
	public static  final String 	accessToken = "/client/checkaccesstoken";
	
	// 注册
	public static final String registerServer = "/client/regist";
	
	// 发送验证码
	public static final String verifyNumServer = "/client/sms/auth_code/send";
	
	// 设置新密码
	public static final String setPasswordServer = "/client/pwd/set";
	
	// 登陆
	public static final String loginServer = "/client/login";
	
	// 修改登录密码
	public static final String modifyPasswordServer = "/client/pwd/modify";
	
	// 用户验证并重置密码
	public static final String rsetPasswordServer = "/client/pwd/rset";
	
	// 校验验证码是否合法的安全码
	public static final String checkVerifyNumServer = "/client/sms/auth_code/check";
	
	// 更新手机号码
	public static final String modifyPhoneNumServer = "/client/mobile/modify";
	
	// 实时新股详情
	public static final String NewStockDetail = "/info/v3/new_share_info";
	
	// 校验手机号
	public static final String checkMobileServer = "/client/mobile/check";
	
	// 查询当前用户是否已设置密码
	public static final String isSetedPasswordServer = "/client/pwd/isset";
	
	// 账号绑定
	public static final String accountBind = "/clienttrans/save";
	
	// 账号解绑定
	public static final String accountUnBind = "/clienttrans/unbind";
	
	// 账号绑定查询是否绑定
	public static final String accountBindServer = "/clienttrans/query";
	
	//静默注册
	public static final String slientRegister  = "/usermsg/oldregist";
	
	//获取跑马灯信息列表
	public static final String queryInfoMarqueeServer = "/info/marquee/query";
	
	//查询新闻列表（最新新闻）查询快讯列表
	public static final String queryInfoPressRelease = "/info/pressrelease/query";
	
	//广告模块数据激活接口
	public static final String adInfoActivate = "/ad/info/active";
	
	//资讯管家，内容信息模块
	public static final String queryContentScene = "/info/content/get";
	
	//查询pbox 类型
	public static final String queryPboxAccountType = "/client/pbox/get";
	//查询基金净值
	public static final String queryFundNet = "/prod/fund/net/query";
	
	//查询投顾服务列表
	public static final String getAdviserList = "/prod/invest/adviser/query";
	
	 // 收藏/取消收藏
	public static final String doSetCollection = "/client/collect/set";
	
	public static final String getByFundAccount = "/clienttrans/getByFundAccount";
	
	//同步自选股
	public static final String uploadMyStock = "/client/optional/save";
	//下载自选
    public static final String downloadMyStock = "/client/optional/query";
    
    // 获取验证码登录
  	public static final String loginbycodeServer = "/client/loginbycode";
  	
  	// 获取用户信息
  	public static final String getUserInfo = "/client/info/get";
  	
	public static final String queryAppMenu = "/info/appmenu/query";
	
	public static final String controlAdColumnIconQuery = "/ad/column/icon/query";
	
	public static final String controlAdActivityQuery = "/ad/activity/query";
	
	/**
	 * 获取服务器地址
	 * @param serverPath
	 * @return
	 */
	public static String getServerAddr(String serverPath) {
		return HsConfiguration.getInstance().getServiceConfig().getUrl("uc_server_url") + serverPath;
	}
	
    /**
     * 投顾服务列表服务器地址
     * @param assistantPath
     * @return
     */
    public static String getAdviserServerAddr(String assistantPath){
        // Same concatenation, but against the adviser list base URL.
        return HsConfiguration.getInstance().getServiceConfig().getUrl("uc_adviser_list_url") + assistantPath;
    }
    
    public static String getFixedParamUrl(String url){
        if (null != url && (url.startsWith("http://") || url.startsWith("https://"))){/*暂不考虑其他协议*/
            if (url.contains("?")){
                url += "&appversion=6.4.3.0";
            }else{
                url += "?appversion=6.4.3.0";
            }
            
        }
        return url;
    }
}
