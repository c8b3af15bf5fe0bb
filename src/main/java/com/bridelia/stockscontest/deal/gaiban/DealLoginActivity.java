/*
 * Drives a login screen for the deal account in three asynchronous steps: a session request, a
 * captcha image fetched with that session id, and a login request carrying username, password and
 * captcha. Replies come back through two IHttpResponseHandler fields. A successful login records
 * state in DealUserModel, signals DealPingService by broadcast and returns to MainActivity. A
 * failed one reloads the captcha and shows an error. The last username is kept in a private
 * SharedPreferences file and refilled on creation, and the ImageLoader singleton is configured in
 * onCreate and destroyed in onDestroy.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.MainActivity;
import com.bridelia.event.R;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.stockscontest.base.AuthImageDownloader;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealLoginVO;
import com.bridelia.stockscontest.data.deal.DealSessionVO;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.deal.service.DealPingService;
import com.bridelia.utils.StringUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DealLoginActivity extends BaseActivity {
	private Bundle bundle;
	private static final String REQUSET_KEY = "requestCode";
	private static final String CLASS_KEY = "class";
	private String callBackClass;
    private String requestCode;
    private SharedPreferences sharedPreferences;
    
    private String dealLoginNum = "dealLoginNum";
    private String dealLoginLastNum ="dealLoginLastNum";
	
	/**
	 * Static, so it outlives this instance; set to true on a successful login and never reset in
	 * this class.
	 */
	public static boolean isFinish = false;

    /* 还没开户 */
	@ViewInject(R.id.deal_login_open)
	private TextView dealDownKaihu;
	
	/* 取消登陆 */
	@ViewInject(R.id.deal_login_cancel)
	private TextView dealCancel;
	
	/* 登陆信息 */
	@ViewInject(R.id.deal_login_num_edt)
	private EditText dealLoginNumET;
	@ViewInject(R.id.deal_login_password_edt)
	private EditText dealLoginPasswordET;
	
	/* 登陆密码数据 */
	private String loginNum;
	private String loginPassWord;
	
	/* 登陆验证码 */ 
	@ViewInject(R.id.deal_login_proving)
	private EditText loginProvingET;
	/* 验证图片 */
	@ViewInject(R.id.deal_login_proving_image)
	private ImageView loginProvingIV;
	
	private ImageLoader imageLoader;
	
	ImageView imageView;
	
	private View.OnClickListener kaihuClickListener = new View.OnClickListener() {  //点击开户
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DealLoginActivity.this, DealRegisterWebActivity.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {   //点击取消
		@Override
		public void onClick(View v) {
				openActivity(MainActivity.class);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		}
	};
	
	/**
	 * Consumes hardware Enter key events on the captcha field by returning true; IME actions
	 * arrive with a null event and return false, keeping the default handling.
	 */
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				return true;
			}
			return false;
		}
	};
	
	
	/**
	 * Handles the session reply, which must succeed before any captcha can load, since the captcha
	 * URL embeds the stored session id.
	 */
	private IHttpResponseHandler getSessionIdHandler = new IHttpResponseHandler() {
		
		@Override
		public void resultHandler(Object result, Map<String, String> headers) {
			DealSessionVO dealSessionVO = JSON.parseObject(result.toString(), DealSessionVO.class);
			// Code "0" means the session was issued. Its id is stored and then used to load the
			// matching captcha. Any other code reports a failure, and tapping the captcha image
			// requests a new session.
			if ("0".equals(dealSessionVO.message.code)) {
				DealUserModel.instance().dealSessionId(dealSessionVO.sessionId);
				// The id is read back from DealUserModel after dealSessionId, so the captcha uses
				// whatever the model now holds.
				String sessionId = DealUserModel.instance().sessionId;
				getLoginProving(sessionId);
			} else {
				hideLoading();
				showToastFault();
			}
		}
		
		@Override
		public void faultHandler(Object result, Map<String, String> headers) {
			hideLoading();
			showToastFault();
		}
	};
	
	/**
	 * Every parsed reply, success or not, is handed to DealUserModel.dealLogin before its code is
	 * checked.
	 */
	private IHttpResponseHandler loginDeldHandler = new IHttpResponseHandler() {
		
		@Override
		public void resultHandler(Object result, Map<String, String> headers) {
			DealLoginVO dealLoginVO = JSON.parseObject(result.toString(), DealLoginVO.class);
			String messages = dealLoginVO.message.message;
			DealUserModel.instance().dealLogin(dealLoginVO);
			if ("0".equals(dealLoginVO.message.code)) {
				hideLoading();
				isFinish = true;
				DealUserModel.instance().isDealLogin = true;
				// Signals DealPingService through its ACTION broadcast with FLAG set to STARTS;
				// onclickLoginIn has already started the service.
				sendBroadcast(new Intent(DealPingService.ACTION).putExtra(DealPingService.FLAG, DealPingService.STARTS));
				sharedPreferences.edit().putString(dealLoginLastNum, dealLoginNumET.getText().toString().trim()).commit();//记录登陆成功的用户名，供下次填充用户名输入框
				closeActivity(RESULT_OK);
			} else {
				// A rejected login reloads the captcha for the same session id and clears the
				// login flag; unlike success or a fault, it does not save the username.
				getLoginProving(DealUserModel.instance().sessionId);
				DealUserModel.instance().isDealLogin = false;
				hideLoading();
				// 错误码不大于 -5001 时直接显示错误原因
				if (Integer.valueOf(dealLoginVO.message.code) <= -5001) {
					showToast(dealLoginVO.message.message);
				} else {
					// 过滤错误信息
					String reg = "[\u4e00-\u9fa5]+"; // 用于过滤汉字的正则表达式
					// 定义Pattern对象
					Pattern pat = Pattern.compile(reg);
					Matcher mat = pat.matcher(messages);

					// Each run of characters in U+4E00 to U+9FA5 becomes its own toast, so
					// "错误E12请重试" gives "错误" and then "请重试"; a message with none of them shows
					// nothing.
					while (mat.find()) {
							String group = mat.group(0);
							showToast(group);
					}
				}
			}
		}
		
		@Override
		public void faultHandler(Object result, Map<String, String> headers) {
			sharedPreferences.edit().putString(dealLoginLastNum, dealLoginNumET.getText().toString().trim()).commit();//记录登陆失败的用户名，供下次填充用户名输入框
			hideLoading();
			showToastFault();
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_login);
		// Views must be injected before initComment attaches listeners and initShow fills the
		// username field.
		ViewUtils.inject(this);
		sharedPreferences = getBaseContext().getSharedPreferences(dealLoginNum,Context.MODE_PRIVATE);//模拟盘登陆永久存储信息
		initComment();
		// The session request is asynchronous, so initShow fills the username while the captcha is
		// still on its way.
		getSessionId();
		initShow();
		// Clears static fields on the buying and selling fragments to empty strings each time this
		// screen is created.
		DealBuyIngFragment.dealBuyLastSymbolAndName="";
		DealSellingFragment.sy = "";
	}
	
	/**
	 * 获取sessionid
	 */
	private void getSessionId() {
		DealDelegate delegate = new DealDelegate();
		delegate.getSessionId(getSessionIdHandler);
	}
	
	/**初始化界面展现
	 * 
	 */
	private void initShow(){
		// Null means no username was saved yet; otherwise the cursor is placed after the restored
		// text.
		String dealNum = sharedPreferences.getString(dealLoginLastNum, null);
		if (dealNum!=null) {
			dealLoginNumET.setText(dealNum);
			dealLoginNumET.setSelection(dealNum.length());
		}
	}
	
	/* 
	 * 初始化组件::设置监听
	 */
	private void initComment() {
		setClass("DealLoginActivity");//绑定本地类名称
		// The singleton must be initialized before getInstance is used for display; onDestroy
		// destroys it, so each new instance configures it again here.
		initImageLoader();
		dealDownKaihu.setOnClickListener(kaihuClickListener);
		dealCancel.setOnClickListener(cancelClickListener);
		imageLoader = ImageLoader.getInstance();
		loginProvingET.setOnEditorActionListener(editorActionListener);
	}
	
	/* 
	 * 初始化图片加载器
	 */
	
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.discCacheSize(50 * 1024 * 1024) // 50 Mb
		.discCacheFileCount(100)
		.writeDebugLogs()
		.imageDownloader(new AuthImageDownloader(this, 5000, 5000)) // 连接与读取超时均为 5 秒
		.build();                                                   
		ImageLoader.getInstance().init(config);
	}
	
	/* 
	 * 登陆
	 */	
	@OnClick(R.id.deal_login_lin)
	public void onclickLoginIn(View v) {
		// Both values are trimmed and kept in fields that loginDeal reads; a value that is empty
		// after trimming stops the login here.
		loginNum = dealLoginNumET.getText().toString().trim();
		loginPassWord = dealLoginPasswordET.getText().toString().trim();
		if (StringUtil.isEmpty(loginNum) || StringUtil.isEmpty(loginPassWord)) {
			showToast("用户名或密码不能为空");
		}else {
			showLoading();
			// loginDeal still checks the captcha and hides the loading indicator itself when it is
			// empty.
			loginDeal();
			Intent intent = new Intent(this, DealPingService.class);
			startService(intent);
		}
	}
	
	/* 
	 * 重新获取验证码
	 */
	@OnClick(R.id.deal_login_proving_image)
	public void onclickGetProving(View v) {
		// A new captcha needs a new session, so tapping the image repeats the whole
		// session-then-captcha chain.
		getSessionId();
	}
	
	/* 
	 * 登陆请求
	 */
	private void loginDeal() {
		String loginProving = loginProvingET.getText().toString().trim();
		if (StringUtil.isEmpty(loginProving)) {
			showToast("请输入验证码");
			hideLoading();
		}else {
		DealDelegate loginDelegate = new DealDelegate();
		loginDelegate.loginDeal(loginNum, loginPassWord, loginProving, loginDeldHandler);
		}
	}
	
	/* 
	 * 获取登陆验证码
	 */
	private void getLoginProving(String sessionId){
		// The base URL from the app-wide value model is joined directly to the path, so any
		// separator must already be part of the base value.
		String urlStr = BrideliaAppSingleValueModel.instance().getUrlForDealValue + "magicCode?sessionId=" + sessionId;
		// The bitmap loads into a new off-screen ImageView; only onLoadingComplete copies it onto
		// the visible captcha view as a background, so a failed load leaves the previous image.
		imageView = new ImageView(this);
		imageLoader.displayImage(urlStr, imageView, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				loginProvingIV.setBackgroundDrawable(new BitmapDrawable(loadedImage));
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
		});
	}

	/**
	 * 截取汉字
	 * @param word
	 * @return
	 */
	public String subWord(String word){
		// Keeps each char whose encoding in the platform default charset is exactly three bytes;
		// with UTF-8, as on Android, that is U+0800 to U+FFFF, so "ab汉字" gives "汉字".
		char[] ch = word.toCharArray();
		StringBuffer sWord = new StringBuffer();
		for(char c : ch){
			if(String.valueOf(c).getBytes().length == 3){
				sWord.append(c);
			}
		}
		return sWord.toString();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// getIntent returns the same Intent on every resume, so removing the extras makes this
		// read happen once per delivered intent.
		Intent intent = getIntent();
		bundle = intent.getExtras();
		
		if (intent != null && intent.hasExtra(CLASS_KEY)
				&& intent.hasExtra(REQUSET_KEY)) {
			callBackClass = intent.getStringExtra(CLASS_KEY);
			intent.removeExtra(CLASS_KEY);

			requestCode = intent.getStringExtra(REQUSET_KEY);
			intent.removeExtra(REQUSET_KEY);
		}
	
	}
	
	
	protected void closeActivity(int statywu) {
				// Returns to MainActivity with "dealLoading" set to "TYPE_DEAL_TAB" and the same
				// slide animation as cancelling.
				Intent intent = new Intent(this,MainActivity.class);
				intent.putExtra("dealLoading", "TYPE_DEAL_TAB");
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.destroy();
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press is consumed here; the way out is the cancel button or a successful
		// login.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
}
