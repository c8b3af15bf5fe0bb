package com.torvora.app.sjkh.handle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.common.WriteLogFile;
import com.obrito.lib.core.jsbridge.annotation.JsApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsApi
public class SafeJtoJHandle {


    public static final int TYPE_LOAD = 1;
    public static final int TYPE_SHOWVIDEO = 2;

    public static final int TYPE_STARTVIDEO = 3;

    public static final int TYPE_SHUTVIDEO = 4;

    public static final int TYPE_HIDDVIDEO = 5;

    public static final int TYPE_CERTPASS = 6;
    public static final int TYPE_CERTSAVE = 7;
    public static final int TYPE_CERTSIGN = 8;
    public static final int TYPE_CHECKSN = 9;


    public wvClientClickListener wvEnventPro = null;

    /**
     * h5调用原生功能的回调
     */
    public interface wvClientClickListener {
        /**
         * 通过type来分辨点击按钮产生的不同功能
         *
         * @param type
         */
        void wvHasClickEnvent(int type);

        /**
         * 通过map来保存参数
         *
         * @param map
         */
        void wvHasClickEnvent(Map<String, String> map);


        /**
         * 发起微信支付
         *
         * @param body       订单描述
         * @param outTradeNo 商户订单号
         * @param totalFee   金额
         */
        void wechatPay(String body, String outTradeNo, String totalFee);

        /**
         * 发起支付宝支付
         *
         * @param body       订单描述
         * @param outTradeNo 商户订单号
         * @param totalFee   金额
         */
        void aliPay(String body, String outTradeNo, String totalFee);

        /**
         * 跳转到银行卡管理模块
         */
        void bankCardManagement();


        /**
         *  控制webview隐藏显示
         *
         * @param type
         */
        void toggle(int type);


        /**
         * 进入视频
         *
         */
        void startSVideo(String videoServer, int videoPort, int roomId, String userId, String userName, String cookieDomain,
                String cookiestr, String videoUploadUrl, Object readTexts);
        /**
         * 开启视频之前预览功能
         *
         */
        void openPreviewVideo(String videoUploadUrl);
        /**
         * h5执行默认方法
         *
         * @param funcName
         */
        void doEnter(String funcName);


        /**
         * 获取系统手机号
         */
        void getRegistMobileNo();

        /**
         * 检查sjkh_sdk 版本
         */
        void checkSJKHSDKVersion(String callbackName);

        /**
         * 关闭网页并清除cookie
         */
        void closeAndClearCookie();

        /**
         * 获取类型
         *
         * @param callback 回传数据名称
         */
        void getType(String callback);

        /**
         * 打开外部模块
         *
         * @param params 参数
         */
        void openExtraModule(String params);


        void callOtherLogin();


        /**
         * 内部跳转
         *
         * @param type
         */
        void openInnerModule(int type);

        /**
         * 关闭h5页面
         */
        void closeSJKH();


        /**
         * 打开外部模块
         *
         * @param clazz  要跳转的类名
         * @param key    key值
         * @param params 参数值
         */
        void openExtraModule(String clazz, String key, String params);

        /**
         * 对外跳转
         *
         * @param targetUrl 对外跳转H5页面
         */
        void openSDURL(String targetUrl);
        /**
         * 对外跳转
         *
         * @param targetUrl 对外跳转H5页面
         */
        void openSDURL(String targetUrl, String title);

        /**
         * 跳转到第三方投顾页面
         *
         */
        void openSDZKModule();

        /**
         * 外部h5登录
         */
        void crhLogin();

        /**
         * 外部h5退出登录
         */
        void crhLoginOut();

        /**
         * 外部h5退出登录超时
         *
         */
        void crhLoginOutTime();

        /**
         * 打开摄像头
         *
         */
        void openCamera(int picNo, String strCookies, String bizStr);

        /**
         * 切换摄像头
         */
        void switchPicture(int picNo, String strCookies, String bizStr);

        /**
         * 关闭启动页
         */
        void closeBg();

        /**
         * 拍照上传
         */
        void takePictures(int picNo, String strCookies);

        void takePictures(int picNo, String strCookies, String bizStr);

        void takePictures(int picNo, String uploadUrl, String strCookies, String cookieDomain,
                String cookiePath);


        /**
         * 关闭加载页
         */
        void closeLoading();

        /**
         * 返回服务大厅
         */
        void goServiceHall();


        /**
         *  清除webview的Cookie
         */
        void clearCookie();

        /**
         * 检查app版本
         * @param callback 回传数据名称
         */
        void checkAppVersion(String callback);


        /****
         * 获取位置信息
         * @param callback 回传数据名称
         */
        void location(String callback);


        /***
         * 获取网络类型
         * @param callback  回传数据名字
         */
        void getNetInfo(String callback);


        /**
         * 退出登录
         *
         * @param callback 回传数据名字
         */
        void loginOut(String callback);
        
        /**
         * 查找客户号
         * @param clientId 客户号
         */
        void findClientId(String clientId);

        /**
         * 分享
         * @param title  分享标题
         * @param content  分享内容
         * @param url  分享url
         * @param picUrl  分享图片
         */
        void share(String title, String content, String url, String picUrl);

        /**
         * 扫描二维码或者条形码
         * @param callback
         */
         void scanQRCode(String callback);

        /**
         * 拨打电话
         * @param telephoneNo
         */
        public void quickDial(String telephoneNo);

        /**
          * h5加密生成的密码回传给sdk
          * @param functionName sdk功能名称
          * @param cipherKey 加密后的密码
          * @param publicKey 公钥
          */
        public void openPassGuard(String functionName, String cipherKey, String publicKey);
        /**
         * 写客户手机号
         *
         * @param mobile
         */
        void witeMobile(String mobile);

        void uploadLog();


        /***
         * 检测相机、相册权限
         * @param callback
         */
        void checkCameraPermission(String callback);

        /****
         * 检测录音权限
         * @param callback
         */
        void checkRecordAudioPermission(String callback);

        /****
         * 检测写入需要权限
         * @param callback
         */
        void checkWriteExternalStoragePermission(String callback);

        /***
         * 检查读取需要权限
         * @param callback
         */
        void checkReadExternalStoragePermission(String callback);

        /***
         * 检测获取定位权限
         * @param callback
         */
        void checkAccessFineLocation(String callback);

        /***
         * 检查拨打电话权限
         * @param callback
         */
        void checkCallPhonePermission(String callback);


        /**
         * 重新加载webview
         *
         * @param type
         */
        void reloadModelView(int type);


        /**
         *同步开户信息
         *
         * @param status
         * @param idNo
         * @param clientName
         * @param mobiletelephone
         * @param bankAccount
         * @param source           来源平台
         * @param timestamp
         */
        public void syncOpenInfo(String status, String idNo, String clientName,
                String mobiletelephone, String bankAccount, String source,
                String timestamp);


        /**
         * 获取通道包信息
         *
         * @param callback
         */
        void getChnlExtInfo(String callback);

        /**
         * 获取产品信息
         * @param callback
         */
        void getProd(String callback);

        /***
         * 推送上传地址
         * @param uploadUrl
         * @param cookieDomain
         * @param cookiePath
         * @param callback
         */
        void pushUploadAddr(String uploadUrl, String cookieDomain, String cookiePath, String callback);

        /**
         * 保存用户信息
         * @param username
         * @param password
         */
        void saveUser(String username, String password);


        void getAccountInfo(String callBack);

        void getMacAddress();

        void getUser(String callBack);

        void getGlobalShortUrl();


        /**
         * 打开默认浏览器
         *
         * @param url
         */
        void openWebNatrue(String url);
    }



    public SafeJtoJHandle (wvClientClickListener wvListener){
        this.wvEnventPro = wvListener;
    }

    /**
     * 获取全局短链接
     * @param webView
     */
    public void getGlobalShortUrl(WebView webView){
        if(null != wvEnventPro){
            wvEnventPro.getGlobalShortUrl();
        }
    }

    /**
     * 退出登录
     *
     * @param webView
     */
    public void loginOut(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.loginOut(callback);
        }
    }

    /**
     * 查找客户号
     * @param webView
     * @param clientId 客户号
     */
    public void findClientId(WebView webView, final String clientId){
        if(null != wvEnventPro){
            wvEnventPro.findClientId(clientId);
        }
    }

    /**
     * 跳转到银行卡管理
     *
     * @param webView
     */
    public void bankCardManagement(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.bankCardManagement();
        }
    }

    /**
     * 跳转到第三方投顾页面
     *
     * @param webView
     */
    public void openSDZKModule(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.openSDZKModule();
        }
    }


    /**
     * 跳转到外部登录模块
     *
     * @param webView
     */
    public void crhLogin(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.crhLogin();
        }
    }

    /**
     * 跳转到外部退出登录模块
     *
     * @param webView
     */
    public void crhLoginOut(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.crhLoginOut();
        }
    }

    /**
     * 跳转到外部退出登录超时模块
     *
     * @param webView
     */
    public void crhLoginOutTime(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.crhLoginOutTime();
        }
    }

    /**
     * 跳转到对外H5
     *
     * @param webView
     */
    public void openSDURL(WebView webView, String tagetUrl, String title) {
        if (null != wvEnventPro) {
            wvEnventPro.openSDURL(tagetUrl, title);
        }
    }

    /**
     * 跳转到对外H5
     *
     * @param webView
     */
    public void openSDURL(WebView webView, String tagetUrl) {
        if (null != wvEnventPro) {
            wvEnventPro.openSDURL(tagetUrl);
        }
    }
    

    /**
     * 关闭加载页
     *
     * @param webView
     */
    public void closeLoading(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.closeLoading();
        }
    }

    /**
     * 去服务大厅
     *
     * @param webView
     */
    public void goServiceHall(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.goServiceHall();
        }
    }


    /**
     * 发起微信支付
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param body       订单描述
     * @param outTradeNo 商户订单号
     * @param totalFee   金额
     */
    public void wechatPay(WebView webView, String body, String outTradeNo, String totalFee) {
        if (null != wvEnventPro) {
            wvEnventPro.wechatPay(body, outTradeNo, totalFee);
        }
    }

    /**
     * 发起支付宝支付
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param body       订单描述
     * @param outTradeNo 商户订单号
     * @param totalFee   金额
     */
    public void aliPay(WebView webView, String body, String outTradeNo, String totalFee) {
        if (null != wvEnventPro) {
            wvEnventPro.aliPay(body, outTradeNo, totalFee);
        }
    }


    /** 判断拍照需要相机相册权限
     * @param webView
     * @param callback
     */
    public void checkCameraPermission(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.checkCameraPermission(callback);
        }
    }

    /** 判断录音权限
     * @param webView
     * @param callback
     */
    public void checkRecordAudioPermission(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.checkRecordAudioPermission(callback);
        }
    }


    /** 检测写入文件需要权限
     *
     * @param webView
     * @param callback
     */
    public void checkWriteExternalStoragePermission(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.checkWriteExternalStoragePermission(callback);
        }
    }


    /** 检测读取文件需要权限
     * @param webView
     * @param callback
     */
    public void checkReadExternalStoragePermission(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.checkReadExternalStoragePermission(callback);
        }
    }


    /** 检测定位权限
     * @param webView
     * @param callback
     */
    public void checkAccessFineLocation(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.checkAccessFineLocation(callback);
        }
    }


    /** 拨打电话权限
     * @param webView
     * @param callback
     */
    public void checkCallPhonePermission(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.checkCallPhonePermission(callback);
        }
    }

    
    /**
     * 开启摄像头
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param picNo      图片类型
     * @param strCookies cookie
     * @param bizStr     上传所需的参数
     */
    public void openCamera(WebView webView, String picNo, String strCookies, String bizStr) {
        openCamera(webView, Integer.parseInt(picNo), strCookies, bizStr);
    }

    /**
     * 开启摄像头
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param picNo      图片类型
     * @param strCookies cookie
     * @param bizStr     上传所需的参数
     */
    public void openCamera(WebView webView, int picNo, String strCookies, String bizStr) {
        if (null != wvEnventPro) {
            wvEnventPro.openCamera(picNo, strCookies, bizStr);
        }
    }


    /**
     * 切换摄像头
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param picNo      图片类型
     * @param strCookies cookie
     * @param bizStr     上传所需的参数
     */
    public void switchPicture(WebView webView, String picNo, String strCookies, String bizStr) {
        switchPicture(webView, Integer.parseInt(picNo), strCookies, bizStr);
    }

    /**
     * 切换摄像头
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param picNo      图片类型
     * @param strCookies cookie
     * @param bizStr     上传所需的参数
     */
    public void switchPicture(WebView webView, int picNo, String strCookies, String bizStr) {
        if (null != wvEnventPro) {
            wvEnventPro.switchPicture(picNo, strCookies, bizStr);
        }
    }


    /**
     * 关闭网页并清除cookie
     *
     * @param webView
     */
    public void closeAndClearCookie(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.closeAndClearCookie();
        }
    }


    /**
     * 获取类型
     *
     * @param webView
     * @param callback
     */
    public void getType(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.getType(callback);
        }
    }


    /**
     * 打开外部模块
     *
     * @param webView
     * @param params
     */
    public void openExtraModule(WebView webView, String params) {
        if (null != wvEnventPro) {
              wvEnventPro.openExtraModule(params);
        }
    }

    
    /**
     * 调用其他登录
     *
     * @param webView  这个参数必须要有，是我们webview实例
     */
    public void callOtherLogin(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.callOtherLogin();
        }
    }

    /**
     * 打开外部模块
     *
     * @param webView  这个参数必须要有，是我们webview实例
     * @param clazz  要跳转的类名
     * @param key    key值
     * @param params 参数值
     */
    public void openExtraModule(WebView webView, String clazz, String key, String params) {
        if (null != wvEnventPro) {
            wvEnventPro.openExtraModule(clazz, key, params);
        }
    }

    /**
     * 内部跳转
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param type       跳转类型
     */
    public void openInnerModule(WebView webView, int type) {
        if (null != wvEnventPro) {
            wvEnventPro.openInnerModule(type);
        }
    }

    /**
     * 内部跳转
     *
     * @param webView    这个参数必须要有，是我们webview实例
     * @param type       跳转类型
     */
    public void openInnerModule(WebView webView, String type) {
        openInnerModule(webView, Integer.parseInt(type));
    }

    /**
     * 扫描二维码或者条形码
     *
     * @param webView
     * @param callback
     */
    public void scanQRCode(WebView webView, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.scanQRCode(callback);
        }
    }


    /**
     * 拨打电话
     *
     * @param webView
     * @param telephoneNo 要拨打的电话号码
     */
    public void quickDial(WebView webView, String telephoneNo) {
        if (null != wvEnventPro) {
            wvEnventPro.quickDial(telephoneNo);
        }
    }


    /**
     * 分享
     *
     * @param webView  这个参数必须要有，是我们webview实例
     * @param title    分享标题
     * @param content  分享内容
     * @param url      分享url
     * @param picUrl   分享的图片
     */
    public void share(WebView webView, String title, String content, String url, String picUrl) {
        if (null != wvEnventPro) {
            wvEnventPro.share(title, content, url, picUrl);
        }
    }

    /**
     * 控制webview隐藏显示
     *
     * @param webView
     * @param type
     */
    public void reloadWebView(WebView webView, int type) {
        if(wvEnventPro != null){
            wvEnventPro.toggle(type);
        }
    }

    /**
     * 重新加载webview
     *
     * @param webView
     * @param type
     */
    public void reloadWebView(WebView webView, String type) {
        reloadModelView(webView, Integer.parseInt(type));
    }

    /**
     * webview执行方法
     *
     * @param webView
     * @param funcName
     */
    public void doEnter(WebView webView, String funcName) {
        if (null != wvEnventPro) {
            wvEnventPro.doEnter(funcName);
        }
    }


    public void setWvClientClickListener(wvClientClickListener wvListener) {
        this.wvEnventPro = wvListener;
    }

    
    
   
    /**
     * 此类时为了区分调用不同功能的
     *
     * @param type 通过传递type标记来选择想要开启的功能
     */
    public void callFunction(WebView webView, int type) {
        if (wvEnventPro != null) {
            wvEnventPro.wvHasClickEnvent(type);
        }
    }

    /**
     * 此类时为了区分调用不同功能的
     *
     * @param type 通过传递type标记来选择想要开启的功能
     */
    public void callFunction(WebView webView, String type) {
        callFunction(webView, Integer.parseInt(type));
    }

    /**
     * 带参数调用 此类时为了区分调用不同功能的
     *
     * @param type 通过传递type标记来选择想要开启的功能
     */
    public void callFunctionWithP(WebView webView, int type, String userId, String empNo) {
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + type);
            map.put("userId", "" + userId);
            map.put("empNo", "" + empNo);
            wvEnventPro.wvHasClickEnvent(map);
        }
    }

    /**
     * 带参数调用 此类时为了区分调用不同功能的
     *
     * @param type 通过传递type标记来选择想要开启的功能
     */
    public void callFunctionWithP(WebView webView, String type, String userId, String empNo) {
        callFunctionWithP(webView, Integer.parseInt(type), userId, empNo);
    }

    public void callFunctionWithP(WebView webView, int type,String userId,String empNo,String videoServer,String videoPort,String roomId) {
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + type);
            map.put("userId", "" + userId);
            map.put("empNo", "" + empNo);
            map.put("videoServer", "" + videoServer);
            map.put("videoPort", "" + videoPort);
            map.put("roomId", "" + roomId);
            wvEnventPro.wvHasClickEnvent(map);
        }
    }

    public void callFunctionWithP(WebView webView, String type,String userId,String empNo,String videoServer,String videoPort,String roomId) {
        callFunctionWithP(webView, Integer.parseInt(type), userId, empNo,videoServer,videoPort,roomId);
    }

    public void callFunctionWithP(WebView webView, int type,String appGuid,String userId,String empNo,String videoServer,String videoPort,String roomId) {
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + type);
            map.put("userId", "" + userId);
            map.put("empNo", "" + empNo);
            map.put("videoServer", "" + videoServer);
            map.put("videoPort", "" + videoPort);
            map.put("roomId", "" + roomId);
            map.put("appGuid", "" + appGuid);
            wvEnventPro.wvHasClickEnvent(map);
        }
    }

    public void callFunctionWithP(WebView webView, String type,String appGuid,String userId,String empNo,String videoServer,String videoPort,String roomId) {
        callFunctionWithP(webView, Integer.parseInt(type), appGuid, userId, empNo,videoServer,videoPort, roomId);
    }

    /**
     * 证书密码
     * @param webView  这个参数必须要有，是我们webview实例
     * @param pass 密码
     */
    public void callFunctionCertPass(WebView webView,String pass) {
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();

            map.put("type", "" + TYPE_CERTPASS);
            map.put("pass", "" + pass);

            wvEnventPro.wvHasClickEnvent(map);
        }
    }

    public void callbackCertPass(WebView webView,String pass,String callback) {

        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();

            map.put("type", "" + TYPE_CERTPASS);
            map.put("pass", "" + pass);

            if(null == callback || "".equals(callback)){
                callback = "";
            }
            map.put("callback", callback);

            wvEnventPro.wvHasClickEnvent(map);
        }
    }

    /**
     * 保存证书
     * @param webView  这个参数必须要有，是我们webview实例
     * @param sn 证书序列号
     * @param cert 证书
     */
    public void callFunctionCertSaveCert(WebView webView,String sn,String cert) {
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();

            map.put("type", ""+TYPE_CERTSAVE);
            map.put("sn", ""+sn);
            map.put("cert", ""+cert);

            wvEnventPro.wvHasClickEnvent(map);
        }
    }

    /**
     * 保存证书
     * @param webView  这个参数必须要有，是我们webview实例
     * @param sn 证书序列号
     * @param cert 证书
     * @param callback 回调方法
     */
    public void callFunctionCertSaveCert(WebView webView,String sn,String cert,String callback) {
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();

            map.put("type", ""+TYPE_CERTSAVE);
            map.put("sn", ""+sn);
            map.put("cert", ""+cert);

            if(null == callback || "".equals(callback) ){
                callback = "";
            }
            map.put("callback", callback);


            wvEnventPro.wvHasClickEnvent(map);
        }
    }


    /**
     * 证书签名
     * @param webView  这个参数必须要有，是我们webview实例
     * @param sn 证书序列号
     * @param text 待签名内容
     * @param callback
     */
    public void callFunctionCertSign(WebView webView,String sn,String text,String callback){
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + TYPE_CERTSIGN);

            if(null == text || "".equals(text) ){
                text = "";
            }
            map.put("text", text);

            if(null == sn || "".equals(sn) ){
                sn = "";
            }
            map.put("sn", sn);

            if(null == callback || "".equals(callback) ){
                callback = "";
            }
            map.put("callback", callback);


            wvEnventPro.wvHasClickEnvent(map);
        }
    }

    public void checkLocalSn(WebView webView,String sn,String callback){
        if (wvEnventPro != null) {
            Map<String, String> map = new HashMap<>();
            map.put("type", ""+TYPE_CHECKSN);

            if(null == sn || "".equals(sn) ){
                sn = "";
            }
            map.put("sn", sn);


            if(null == callback || "".equals(callback) ){
                callback = "";
            }
            map.put("callback", callback);


            wvEnventPro.wvHasClickEnvent(map);
        }
    }
    

    /**
     * 打开摄像头
     *
     * @param webView
     * @param picNo
     * @param strCookies
     */
    public void takePictures(WebView webView, int picNo, String strCookies) {
        if (null != wvEnventPro) {
            wvEnventPro.takePictures(picNo, strCookies);
        }
    }

    /**
     * 打开摄像头
     *
     * @param webView
     * @param picNo
     * @param strCookies
     */
    public void takePictures(WebView webView, String picNo, String strCookies) {
        takePictures(webView, Integer.parseInt(picNo), strCookies);
    }

    /**
     * @param webView
     * @param picNo
     * @param strCookies
     * @param bizStr
     */
    public void takePictures(WebView webView, int picNo, String strCookies, String bizStr) {
        if (null != wvEnventPro) {
            wvEnventPro.takePictures(picNo, strCookies, bizStr);
        }
    }

    /***
     * 上传图片
     * @param webView
     * @param picNo
     * @param strCookies
     * @param bizStr
     */
    public void takePictures(WebView webView, String picNo, String strCookies, String bizStr) {
        takePictures(webView, Integer.parseInt(picNo), strCookies, bizStr);
    }

    /**
     * 上传图片时可自定义上传地址，cookie值，cookieDomain,cookiePath
     *
     * @param webView
     * @param picNo
     * @param uploadUrl
     * @param strCookies
     * @param cookieDomain
     * @param cookiePath
     */
    public void takePictures(WebView webView, int picNo, String uploadUrl, String strCookies, String cookieDomain, String cookiePath) {
        if (null != wvEnventPro) {
            wvEnventPro.takePictures(picNo, uploadUrl, strCookies, cookieDomain, cookiePath);
        }
    }

    /**
     * 打开摄像头
     *
     * @param webView
     * @param picNo
     * @param uploadUrl
     * @param strCookies
     * @param cookieDomain
     * @param cookiePath
     */
    public void takePictures(WebView webView, String picNo, String uploadUrl, String strCookies, String cookieDomain, String cookiePath) {
        takePictures(webView, Integer.parseInt(picNo), uploadUrl, strCookies, cookieDomain, cookiePath);
    }


    /**
     * 关闭h5
     *
     * @param webView  这个参数必须要有，是我们webview实例
     */
    public void closeSJKH(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.closeSJKH();
        }
    }


    public void uploadLog(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.uploadLog();
        }
    }

    /**
     * 写客户手机号
     *
     * @param webView
     * @param mobile 手机号
     */
    public void witeMobile(WebView webView, String mobile) {
        if (null != wvEnventPro) {
            wvEnventPro.witeMobile(mobile);
        }
    }

    /**
     * 获取系统手机号
     * @param webView
     */
    public void getRegistMobileNo(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.getRegistMobileNo();
        }
    }


    /**
     * 清除webview的Cookie
     *
     * @param webView
     */
    public void clearCookie(WebView webView) {
        wvEnventPro.clearCookie();
    }

    /**
     * 清除webview的Cookie
     *
     * @param webView
     */
    public void removeCookie(WebView webView) {
        wvEnventPro.clearCookie();
    }


    /**
     * 检查app版本
     */
    public void checkAppVersion(WebView webView, String callbackFunc) {
        if (null != wvEnventPro) {
            wvEnventPro.checkAppVersion(callbackFunc);
        }
    }

    /**
     * 定位
     */
    public void location(WebView webView) {
        location(webView, "");
    }

    /**
     * 定位
     */
    public void location(WebView webView, String callBack) {
        if (null != wvEnventPro) {
            wvEnventPro.location(callBack);
        }
    }

    /**
     * 版本更新
     *
     * @param webView
     */
    public void updateApp(WebView webView, String versionStatus, String url) {
        Context context = webView.getContext();
        if (!TextUtils.isEmpty(url)) {
            //创建打开链接的URI
            Uri uri = Uri.parse(url);
            //创建intent，给intent指定action，以及数据源
            Intent web = new Intent(Intent.ACTION_VIEW, uri);
            web.addCategory(Intent.CATEGORY_BROWSABLE);
            webView.getContext().startActivity(web);
        }

        if ("2".equals(versionStatus)) {
            ((Activity)context).finish();
        }
    }


    /**
     * APP下载地址
     */
    public void download(WebView webView, String url) {
        //创建打开链接的URI
        Uri uri = Uri.parse(url);
        //创建intent，给intent指定action，以及数据源
        Intent downIt = new Intent(Intent.ACTION_VIEW, uri);
        downIt.addCategory(Intent.CATEGORY_BROWSABLE);
        webView.getContext().startActivity(downIt);
    }

    /**
     * 同步开户信息
     *
     * @param webView
     * @param status
     * @param idNo
     * @param clientName
     * @param mobiletelephone
     * @param bankAccount
     * @param source
     * @param timestamp
     */
    public void syncOpenInfo(WebView webView, String status, String idNo, String clientName, String mobiletelephone, String bankAccount, String source, String timestamp) {
        if (null != wvEnventPro) {
            wvEnventPro.syncOpenInfo(status, idNo, clientName, mobiletelephone, bankAccount, source, timestamp);
        }
    }


    /**
     * 获取网络类型
     *
     * @param webView
     * @param callback
     */
    public void getNetInfo(WebView webView, String callback) {
        wvEnventPro.getNetInfo(callback);
    }


    /**
     * 关闭启动页
     *
     * @param webView
     */
    public void closeStartPage(WebView webView) {
        wvEnventPro.closeBg();
    }


    /**
     * 获取手机mac地址
     *
     * @param webView
     */
    public void getMacAddress(WebView webView) {
        if (null != wvEnventPro) {
            wvEnventPro.getMacAddress();
        }
    }


    /**
     * 保存用户信息
     *
     * @param webView
     * @param username
     * @param password
     */
    public void saveUser(WebView webView, String username, String password) {
        wvEnventPro.saveUser(username, password);
    }

    /**
     * 获取用户信息
     *
     * @param webView
     * @param callBack
     */
    public void getUser(WebView webView, String callBack) {
        wvEnventPro.getUser(callBack);
    }


    /**
     * 检查sjkh_sdk版本
     *
     * @param webView
     * @param callbackFunc
     */
    public void checkSJKHSDKVersion(WebView webView, String callbackFunc) {
        if (null != wvEnventPro) {
            wvEnventPro.checkSJKHSDKVersion(callbackFunc);
        }
    }

    /**
     * 推送上传地址
     *
     * @param webView
     * @param uploadUrl
     * @param cookieDomain
     * @param cookiePath
     * @param callback
     */
    public void pushUploadAddr(WebView webView, String uploadUrl, String cookieDomain, String cookiePath, String callback) {
        if (null != wvEnventPro) {
            wvEnventPro.pushUploadAddr(uploadUrl, cookieDomain, cookiePath, callback);
        }
    }


    /**
     * 单向视频开启功能
     *
     * @param webView
     * @param videoServer
     * @param videoPort
     * @param roomId
     * @param userId
     * @param userName
     * @param cookieDomain
     * @param cookiestr
     * @param videoUploadUrl
     * @param readTexts
     */
    public void startSVideo(WebView webView, String videoServer,int videoPort, int roomId, String userId, String userName, String cookieDomain,String cookiestr,String videoUploadUrl, Object readTexts) {
        System.out.println("------------------ 启动单向视频步骤 ---------------------------------");
        wvEnventPro.startSVideo(videoServer,videoPort,roomId,userId,userName,cookieDomain,cookiestr,videoUploadUrl,readTexts);
    }

    /**
     * 单向视频开启功能
     *
     * @param webView
     * @param videoServer
     * @param videoPort
     * @param roomId
     * @param userId
     * @param userName
     * @param cookieDomain
     * @param cookiestr
     * @param videoUploadUrl
     * @param readTexts
     */
    public void startSVideo(WebView webView, String videoServer,String videoPort, String roomId, String userId, String userName, String cookieDomain,String cookiestr,String videoUploadUrl, Object readTexts) {
        startSVideo(webView,videoServer,Integer.parseInt(videoPort),Integer.parseInt(roomId),userId,userName,cookieDomain, cookiestr, videoUploadUrl, readTexts);
    }


    /***
     * 开启视频之前的预览功能
     * @param webView
     */
    public void openPreviewVideo(WebView webView,String videoUploadUrl){
        wvEnventPro.openPreviewVideo(videoUploadUrl);
    }
    /**
     * @param webView
     * @param branchNo 营业部编号
     * @param brokerCode 经纪人编码
     */
    public void saveBranchInfo(WebView webView, String branchNo, String brokerCode){
        WriteLogFile.saveBranchInfo(branchNo,brokerCode);
    }


    /**
     * 获取经纪人编码
     * @param webView  这个参数必须要有，是我们webview实例
     * @param callBack
     */
    public void getBrokerCode(WebView webView, String callBack) {
        String branchNo = "";
        String brokerCode = "";
        String branchInfo = WriteLogFile.readBranchInfo();
        if (branchInfo != null) {
            String[] branchArray = branchInfo.split("#");
            if (branchArray != null && branchArray.length == 2) {
                branchNo = branchArray[0];
                brokerCode = branchArray[1];
            }
        }
        Context context = webView.getContext();
        MainActivity activity = (MainActivity) context;
        activity.callJSFunc(callBack + "(" + JSONObject.quote(brokerCode) + ");");

    }

    /**
     * 获取产品信息
     *
     */
    public void getProd(WebView webView, String callback) {
        wvEnventPro.getProd(callback);
        
    }

    /***
     * 打开外部浏览器
     * @param webView
     * @param url
     */
    public void openWebNatrue(WebView webView,String url){
        wvEnventPro.openWebNatrue(url);
    }

    /**
     * 复制到粘贴板
     *
     * @param webView
     * @param msg
     */
    @SuppressLint("NewApi")
    public void copy2Clipboard(WebView webView, String msg) {
        ClipboardManager cmb = (ClipboardManager) webView.getContext().getSystemService (Context.CLIPBOARD_SERVICE);
        cmb.setText(msg);
        Toast.makeText(webView.getContext(),"复制成功",Toast.LENGTH_LONG).show();
    }

    /**
     * @param webView
     * @param type
     */
    public void reloadModelView(WebView webView, int type) {
        if (null != wvEnventPro) {
            wvEnventPro.reloadModelView(type);
        }
    }

    /**
     * @param webView
     * @param callback
     */
    public void getAccountInfo(WebView webView, String callback) {
        wvEnventPro.getAccountInfo(callback);
    }


    /**
     * h5调用SDK公共方法
     *
     * @param json 动作列表，每项含action与callback
     */
    public void jsCallNative(WebView webView, final String json) {
        JSONArray jArray = null;
        try {
            jArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jArray != null) {
            for (int i = 0, len = jArray.length(); i < len; i++) {
                JSONObject jsonObj = jArray.optJSONObject(i);
                if (jsonObj == null)
                    return;

                String callbackKey = jsonObj.optString("callback");//回传数据接收的名称
                switch (jsonObj.optInt("action")) {

                case 1001:
                    if (null != wvEnventPro) {
                        wvEnventPro.getRegistMobileNo();
                    }

                    break;

                case 1003:
                    if (null != wvEnventPro) {
                        wvEnventPro.getChnlExtInfo(callbackKey);
                    }
                    break;

                case 1004:
                    if (null != wvEnventPro) {
                        wvEnventPro.getMacAddress();
                    }
                    break;

                case 1005:
                    if (null != wvEnventPro) {
                        wvEnventPro.checkAppVersion(callbackKey);
                    }
                    break;
                }
            }
        }
    }
    
    public void openPassGuard(WebView webView,String functionName,String cipherKey,String publicKey){
    	if (null != wvEnventPro) {
           wvEnventPro.openPassGuard(functionName, cipherKey, publicKey);
       }
    }


}
