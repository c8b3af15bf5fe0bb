/*
 * Shows the system settings screen and sends every row's tap through one shared click listener,
 * which flips a toggle, opens a picker dialog, starts another screen, or runs a reset. Values live
 * in the configuration singleton: runtime config holds items such as the notice switch and text
 * scale, and param config holds items such as the trade lock interval and the security-info flag.
 * onWellebexInitPage binds the views and fills them from config. onResume refreshes the skin
 * toggle and the site label, since both can change on other screens. Reset unbinds messaging,
 * clears stored config, data and files, and then asks the user to restart.
 */
package com.wellebex.user.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.wellebex.armo.sdk.common.busi.message.MsgCancelBinding;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.DeviceUuidFactory;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SiteOffer;
import com.wellebex.common.utils.Tools;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.hs_person.R;
import com.wellebex.user.utils.UserUtils;
import com.wellebex.user.view.SettingItemView;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.skin_module.SkinManager;
import com.wellebex.winner.skin_module.callback.ISkinEndListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The views found in onWellebexInitPage are kept in fields so onResume and the click listener can
 * update them, so that method must run before either one.
 */
public class SettingSystemActivity extends AbstractBaseActivity {

 
    private SettingItemView sivTradeLockTime;
    private SettingItemView sivAddress;
    private ToggleButton tbSecurity;
    private ToggleButton tbNotice;
    
    private ToggleButton tbChangeSkin;

    /**
     * One listener instance serves every clickable row and picks its branch by the tapped view's
     * id.
     */
    private MyOnClickListener mMyOnClickListener = new MyOnClickListener();
    
    @Override
    protected void onResume()
    { 
    	super.onResume();
    	
    	// The toggle follows the active skin each time the page comes back. Any skin other than
    	// "night" shows unchecked.
    	if(SkinManager.getInstance().isEqual("night"))
    	{
    		tbChangeSkin.setChecked(true);
    	}
    	else
    	{
    		tbChangeSkin.setChecked(false);
    	}
    	// A positive site_random_count means the site is chosen automatically, so a fixed label is
    	// shown. Otherwise site_current is split on commas, and the last colon-separated part of
    	// the first entry is shown. For example, "a:b:8080,c:d:80" shows "8080". A null value
    	// leaves the label unchanged.
    	if (HsConfiguration.getInstance().getParamConfig().getConfigInt("site_random_count") > 0){
    		sivAddress.setTvRightDescText("优选主站");
    	}else {
    		String currentSite =  HsConfiguration.getInstance().getRuntimeConfig().getConfig("site_current");
    		if (currentSite != null) {
    			String[] str = currentSite.split(",");
    			String[] sites = str[0].split(":");
    			sivAddress.setTvRightDescText(sites[sites.length - 1]);
    		}
    		TDTools.onPageStart(this,"TD600017");
    	}
    };
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Ends the page tracking under the same id that onResume starts.
    	TDTools.onPageEnd(this,"TD600017");
    }
    
	@Override
	protected void onSetContentView(Context context, ViewGroup parentViewGroup) {
		// The settings layout is inflated straight into the base class's main layout container.
		View.inflate(context, R.layout.user_setting_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		
 
		sivTradeLockTime = (SettingItemView) findViewById(R.id.SIV_trade_lock_time);
 
		sivAddress = (SettingItemView) findViewById(R.id.SIV_address);
 
		tbSecurity = (ToggleButton) findViewById(R.id.TB_security);
		
		tbNotice = (ToggleButton) findViewById(R.id.TB_notice);
		
		View changeSkin = findViewById(R.id.changeSkin);
		// The is_support_skin flag shows or hides the skin row and its divider together.
		boolean isSupportSkin = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_support_skin");
		changeSkin.setVisibility(isSupportSkin?View.VISIBLE:View.GONE);
		findViewById(R.id.changeSkinDivider).setVisibility(isSupportSkin?View.VISIBLE:View.GONE);
		changeSkin.setOnClickListener(mMyOnClickListener);
		tbChangeSkin = (ToggleButton) findViewById(R.id.changeSkin_Toggle);
		
		
		// The update and text-size rows get the shared listener but are set to GONE, so their
		// branches run only if their visibility is changed.
		View tvUpgrade = findViewById(R.id.TV_update);
		tvUpgrade.setOnClickListener(mMyOnClickListener);
		tvUpgrade.setVisibility(View.GONE);
		findViewById(R.id.TV_reset_data).setOnClickListener(mMyOnClickListener);
		findViewById(R.id.SIV_query_flow).setOnClickListener(mMyOnClickListener);
		findViewById(R.id.SIV_account_manager).setOnClickListener(mMyOnClickListener);
		sivAddress.setOnClickListener(mMyOnClickListener);
		findViewById(R.id.FL_notice).setOnClickListener(mMyOnClickListener);
		sivTradeLockTime.setOnClickListener(mMyOnClickListener);
		findViewById(R.id.SIV_quote_update).setOnClickListener(mMyOnClickListener);
		findViewById(R.id.SIV_kline_set).setOnClickListener(mMyOnClickListener);
		findViewById(R.id.SIV_about).setOnClickListener(mMyOnClickListener);
		findViewById(R.id.TV_text_size).setOnClickListener(mMyOnClickListener);
		findViewById(R.id.TV_text_size).setVisibility(View.GONE);
		
		findViewById(R.id.FL_security).setOnClickListener(mMyOnClickListener);
		// The security-info row is shown only when Tools.isAJZQ() returns true.
		if(Tools.isAJZQ()){
			findViewById(R.id.FL_security).setVisibility(View.VISIBLE);
		} else{
			findViewById(R.id.FL_security).setVisibility(View.GONE);
		}
		
		// The notice toggle reads runtime config and the security toggle reads param config. The
		// matching click branches write back to those same config objects, so the sources must
		// stay paired.
		setCheckDefaultValue("is_common_notice_switch_open", tbNotice);
		setCheckDefaultValueParam("trade_login_show_security_info", tbSecurity);
		String sTradeLockTime = HsConfiguration.getInstance().getParamConfig().getConfig("trade_timeinterval");
		// trade_timeinterval is stored in seconds and shown in whole minutes through integer
		// division. For example, "330" shows 5分. A missing or non-numeric value makes parseInt
		// throw NumberFormatException.
		int tradeLockTime =  Integer.parseInt(sTradeLockTime)/60;
		sivTradeLockTime.setTvRightDescText(tradeLockTime+"分");
		// Rounds the saved text scale to one decimal; setTextSize derives its starting seek
		// position from this value.
		currentTextScale = getOnePointDecimal(HsConfiguration.getInstance().getRuntimeConfig().getSystemTextScale());
	}
	
	
	/**
	 * currentTextScale is the last saved scale. currentProgress carries the seek position from the
	 * change listener to the OK button.
	 */
	private float currentTextScale = 0;// 当前缩放比率
	private int currentProgress;//当前进度
	/**
	 * 展示设置字号对话框
	 */
	private void setTextSize() {
		// The dialog's seek bar has 11 steps, 0 to 10, each worth 0.1 of font scale. The range
		// runs from the system scaledDensity minus 0.5 up to plus 0.5. For example, a
		// scaledDensity of 2.0 gives a range of 1.5 to 2.5.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View setting = inflater.inflate(R.layout.system_text_settting, null);
		final SeekBar seekBar = (SeekBar) setting.findViewById(R.id.seekBar1);
		seekBar.setMax(10);
		final TextView min = (TextView) setting.findViewById(R.id.min);
		final TextView mid = (TextView) setting.findViewById(R.id.mid);
		final TextView max = (TextView) setting.findViewById(R.id.max);
		float defoultTextSize = getOnePointDecimal(Resources.getSystem().getDisplayMetrics().scaledDensity);
		float MAX = getOnePointDecimal(defoultTextSize+0.5f);// 放大比率
		float MIN = getOnePointDecimal(defoultTextSize-0.5f);// 缩小比率
		// 点击最小字号,设置到最小位置
		min.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				seekBar.setProgress(0);
			}
		});
		// 点击中间字号,设置到中间位置
		mid.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				seekBar.setProgress(5);
			}
		});
		max.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				seekBar.setProgress(10);
			}
		});
		// 计算进度
		int progress = (int) (currentTextScale*10 - MIN*10);
		 
		// The start position is computed as (scale - MIN) × 10. For example, a scale of 2.0 with
		// MIN 1.5 gives 5, the middle label. SeekBar clamps out-of-range values into 0..10.
		seekBar.setProgress(progress);
		// 字体没变前，设置选中颜色
		min.setTextColor(getResources().getColor(R.color.white));
		mid.setTextColor(getResources().getColor(R.color.white));
		max.setTextColor(getResources().getColor(R.color.white));
		// Only the three labelled stops, 0, 5 and 10, are highlighted red. Any position in between
		// leaves all three labels white.
		if(progress == 0)
		{
			min.setTextColor(getResources().getColor(R.color.red));
		}else if(progress == 5)
		{
			mid.setTextColor(getResources().getColor(R.color.red));
		}else if(progress == 10)
		{
			max.setTextColor(getResources().getColor(R.color.red));
		}
		// Seeding currentProgress means pressing OK without moving the bar saves the same scale
		// again.
		currentProgress = progress;
		seekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
				// 手指滑动时，改颜色
				min.setTextColor(getResources().getColor(R.color.white));
				mid.setTextColor(getResources().getColor(R.color.white));
				max.setTextColor(getResources().getColor(R.color.white));
				// The same highlight rule runs on every change. That includes changes made in code
				// by the label clicks and by Cancel's reset.
				if(progress == 0)
				{
					min.setTextColor(getResources().getColor(R.color.red));
				}else if(progress == 5)
				{
					mid.setTextColor(getResources().getColor(R.color.red));
				}else if(progress == 10)
				{
					max.setTextColor(getResources().getColor(R.color.red));
				}
				currentProgress = progress;
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingSystemActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true)
				.setTitle(R.string.confirm_title).setView(setting);
		DialogInterface.OnClickListener dialog_listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel moves the bar back to the saved scale. The dialog closes on either
				// button.
				if(which == DialogInterface.BUTTON_NEGATIVE)
				{
					//点击取消按钮，重置进度
					int progress = (int) (currentTextScale*10 - MIN*10);
					seekBar.setProgress(progress);
				}
				if(which == DialogInterface.BUTTON_POSITIVE)
				{
					Tools.showToast("重启软件后生效");
					//点击确认按钮，更新字号，并保存
					float scale = MIN + (currentProgress/10f);
					// OK maps the position back to a scale as MIN + progress / 10. For example,
					// 1.5 + 7/10 = 2.2. The result is rounded, kept as the current scale, and
					// saved as a string, and the toast says it applies after a restart.
					currentTextScale = getOnePointDecimal(scale);
					HsConfiguration.getInstance().getRuntimeConfig().saveSystemTextScale(String.valueOf(currentTextScale));
				}
				
			}

		};
		builder.setPositiveButton("确定", dialog_listener);
		builder.setNegativeButton("取消", dialog_listener);
		builder.create().show();
	}
	//保留小数点后一位
	private float getOnePointDecimal(float value)
	{
		// Rounds half up to one decimal. For example, 1.25 × 10 = 12.5, which rounds to 13 and
		// divides back to 1.3.
		return (float)Math.round(value*10)/10;
	}

	
	/**
	 * Copies a runtime-config boolean to the toggle. The method below does the same from param
	 * config.
	 */
	private void setCheckDefaultValue(String key, ToggleButton toggleButton) {
		boolean isOpen = HsConfiguration.getInstance().getRuntimeConfig().getConfigBoolean(key);
		if (isOpen) {
			toggleButton.setChecked(true);
		} else {
			toggleButton.setChecked(false);
		}

	}
	private void setCheckDefaultValueParam(String key, ToggleButton toggleButton) {
		boolean isOpen = HsConfiguration.getInstance().getParamConfig().getConfigBoolean(key);
		if (isOpen) {
			toggleButton.setChecked(true);
		} else {
			toggleButton.setChecked(false);
		}

	}
	
	
 
	

	private void resetSystem() {
		
		// The dialog view is only built while the activity is not finishing. Confirming first
		// switches the skin back to "day" and then runs the full data reset.
		AlertDialog alert = new AlertDialog.Builder(SettingSystemActivity.this).create();
		if (!SettingSystemActivity.this.isFinishing())
		{
			View dialogView = UserUtils.createDialogView(SettingSystemActivity.this, alert, R.layout.alert_dialog_default, "重置系统会清除系统已经保存的数据 (如自选股，账号等数据),确定执行?", false);
			TextView textView = (TextView) dialogView.findViewById(R.id.tv_title);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_12));
			dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SkinManager.getInstance().changeSkin("day");
					resetData();
				}
			});
			return ;
		}
	}

	/**
	 * Created when the activity is constructed and handed to the unbind request in resetData.
	 */
	private Handler handler = new Handler();

	private void resetData() {
 
		// Unbinding must run first, while the phone number and binding data are still stored; the
		// clearing below removes stored user and config data.
		unBindMessage(this, handler);

		HybridCore.getInstance().writeConfig("APP_IS_FIRST_RUNNING", null);
		SiteOffer.getInstance().setResetFlag();
		FileUtils.getInstance().clear();
		
		HsConfiguration instance = HsConfiguration.getInstance();
		instance.getRuntimeConfig().clearLatestScan();
		instance.getRuntimeConfig().clearUserInfoInSp();
		// Resetting and then initialising param config reloads its default values.
		instance.getParamConfig().reset();
		instance.getParamConfig().init();
		DBUtils db = DBUtils.getInstance(getApplicationContext());
		
		instance.getDataMan().getCache().setObject("pbox_user_param_limit", "");
		instance.getDataMan().getCache().setObject("trade_more_setting", "");

		// The version records for states 3 and 4 are set to "0" with empty value, user and token.
		// They are inserted if they do not exist yet.
		updateFunction(db, "version", "", 3, "", "", "0");
		updateFunction(db, "version", "", 4, "", "", "0");
		// Restores the K-line defaults in the data cache, since the reset above does not reach
		// them.
		HsConfiguration.getInstance().getDataMan().getCache().setObject("kline_rise_type", "0");
		HsConfiguration.getInstance().getDataMan().getCache().setObject("kline_fuquan_type", "1");
		
		deleteCache();
		
		Tools.showSimpleDialog(this, "重置成功，需要重启"+"系统！",
				new CommonSelectDialog.OnDialogClickListener()
				{
					@Override
					public void onClickListener(CommonSelectDialog dialog)
					{
						// The app exits once the user confirms that the reset succeeded.
						Tools.exitApplication(false);
						dialog.dismiss();
					}
				});
	}

	private void deleteCache(){
		try{
			// When the files directory's parent exists, the whole app data directory is deleted.
			// The WebView-specific cleanup runs only in the fallback branch. Any exception is
			// logged and not rethrown.
			if (getFilesDir() != null && getFilesDir().getParentFile() != null && getFilesDir().getParentFile().exists())
			{
				Tools.deleteFile(getFilesDir().getParentFile());
			}
			else
			{
				Tools.deleteFile(getCacheDir());
				clearWebViewCache();
			}
		} catch (Exception e){
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}
	
	private void clearWebViewCache(){
		try{
			//删除WebView数据库
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
			// The cookie cache sits under the files directory and the WebView cache under the
			// cache directory. Each is deleted only if it exists.
			File cookieCacheDir = new File(getFilesDir().getAbsolutePath()+"/webcache");
			
			//删除WebView缓存目录
			File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");
			if (webviewCacheDir.exists()){
				Tools.deleteFile(webviewCacheDir);
			}
			if (cookieCacheDir.exists()){
				Tools.deleteFile(cookieCacheDir);
			}
			
			// If the files directory has no parent, this throws, and the catch below only logs it.
			File appWebviewDir = new File(getFilesDir().getParentFile().getAbsolutePath()+"/app_webview");
			if (appWebviewDir.exists()){
				Tools.deleteFile(appWebviewDir);
			}
		} catch (Exception e){
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}

	
	private void unBindMessage(Context context, Handler handler) {
		// The cancel-binding request is sent only when requirement "1-22" is present and
		// message_center_mode is "1". Otherwise the method returns without sending anything.
		if (!HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-22")) {
			return;
		}
		if (!HsConfiguration.getInstance().getParamConfig().getConfig("message_center_mode").equals("1")) {
			return;
		}
		
		String phnoneNumber = UserUtils.getUserTelephone2();
		String deviceTk = DeviceUuidFactory.getInstance(context).getDeviceUuid();

		MsgCancelBinding req = new MsgCancelBinding();
		
		req.setPushCtype("Aph");
		req.setPushUserId(phnoneNumber);
		req.setDeviceToken(deviceTk);
		req.setTerminalId("");
		
		
		// The request is sent through MacsNetManager with the activity's handler. The stored
		// binding mobile is cleared right after, without waiting for any reply.
		MacsNetManager.sendRequest(req, handler);
		
		HsConfiguration.getInstance().getRuntimeConfig().setConfig("messagecenter_bind_mobile", "");
	}

	private void updateFunction(DBUtils db, String type, String value, int state, String userId, String token, String ver) {

		// Looks up a record by type, state and userId, then updates it if found or inserts it if
		// not.
		if (db.getFunction(type, state, userId) == null) {
			db.insertFunction(type, state, value, userId, token, ver);
		} else {
			db.updateFunction(type, state, value, userId, token, ver);
		}

	}
 

	/**
	 * 检查更新
	 */
	private void checkUpdateInfo() {
 
		HsConfiguration config = HsConfiguration.getInstance();
		
		String sugUpVer = config.getParamConfig().getConfig("c_update_sug_ver");
		String forceUpVer = config.getParamConfig().getConfig("c_update_force_ver");
		
		if(Tools.compareVersion("6.4.3.0", forceUpVer)>=0){//当前版本已满足最低升级条件
			if(Tools.compareVersion("6.4.3.0", sugUpVer)<0)//当前版本小于推荐升级版本
			{
				Tools.showSimpleDialog(this, "提示", "有版本更新", "继续使用", new CommonSelectDialog.OnDialogClickListener()
				{
					@Override
					public void onClickListener(CommonSelectDialog dialog)
					{
						dialog.dismiss();
					}
				}, "确认升级", new CommonSelectDialog.OnDialogClickListener()
				{
					@Override
					public void onClickListener(CommonSelectDialog dialog)
					{
						String url = HsConfiguration.getInstance().getParamConfig().getConfig("c_update_url");
						Intent intent = new Intent();
						try {
							// The upgrade service is loaded by class name and started with the
							// download URL. If that throws, the exception is ignored and the
							// dialog still closes.
							Class<?> upgradeService = Class.forName("com.wellebex.winner.business.upgrade.AppUpgradeService");        
							intent.setClass(SettingSystemActivity.this, upgradeService);
							intent.putExtra("mDownloadUrl", url);
							SettingSystemActivity.this.startService(intent);
						} catch (Exception e)
						{
						}
						dialog.dismiss();
					}
				});
			}else{
				Toast mToast;
				String text = "";
				text = "已是最新版本.";
				mToast = Toast.makeText(getApplicationContext(), text,
						Toast.LENGTH_LONG);
				mToast.show();
			}
		}else{
			//强制升级
			MacsNetManager.stopAllConnection();
			Tools.showSimpleDialog(this, "有版本更新", "确认升级", new CommonSelectDialog.OnDialogClickListener()
			{
				@Override
				public void onClickListener(CommonSelectDialog dialog)
				{
					String url = HsConfiguration.getInstance().getParamConfig().getConfig("c_update_url");
					Intent intent = new Intent();
					try {
						Class<?> upgradeService = Class.forName("com.wellebex.winner.business.upgrade.AppUpgradeService");        
						intent.setClass(SettingSystemActivity.this, upgradeService);
						intent.putExtra("mDownloadUrl", url);
						SettingSystemActivity.this.startService(intent);
					} catch (Exception e)
					{
					}
					dialog.dismiss();
				}

			});	
		}
	}

	@Override
	protected CharSequence getCustomeTitle() {
		return "系统设置";
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			int resId = view.getId();
			if (resId == R.id.changeSkin) {
				// The toggle is flipped first, and its new state picks the skin. The toggle stays
				// unfocusable until the skin manager's end callback runs. The skin_changed event
				// is posted right after the request, before that callback.
				tbChangeSkin.setChecked(!tbChangeSkin.isChecked());
				if(tbChangeSkin.isChecked())
				{
					tbChangeSkin.setFocusable(false);
					SkinManager.getInstance().changeSkin("night",new ISkinEndListener(){
						@Override
						public void end() {
							tbChangeSkin.setFocusable(true);
						}
					});
				}
				else
				{
					tbChangeSkin.setFocusable(false);
					SkinManager.getInstance().changeSkin("day",new ISkinEndListener(){
						@Override
						public void end() {
							tbChangeSkin.setFocusable(true);
						}
					});
				}
				EventBus.getDefault().post(new EventAction("main_module", "skin_changed"));
			} else if (resId == R.id.TV_update) {
				checkUpdateInfo();
			} else if (resId == R.id.TV_reset_data) {
				resetSystem();
			} else if (resId == R.id.SIV_query_flow) {
				Intent i = new Intent(SettingSystemActivity.this, QueryFlowActivity.class);
				startActivity(i);
			} else if (resId == R.id.SIV_account_manager) {
				// With a stored client_id, the app asks the server whether a password is set, and
				// PwdIssetCallback handles the result. With no client_id, it forwards to page
				// "1-875".
				String userId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");//本地存储userId
				if (!Tools.isTrimEmpty(userId)) {
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("client_id", userId);
					parmas.put("mobile_tel", HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"));
					OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/client/pwd/isset"), parmas, new PwdIssetCallback());
				} else {
					ForwardUtils.forward(SettingSystemActivity.this, "1-875");
				}
			} else if (resId == R.id.SIV_address) {
				Intent i2 = new Intent(SettingSystemActivity.this, AddressSelectActivity.class);
				startActivity(i2);
			} else if (resId == R.id.FL_security) {
				// The toggle view and the stored flag are each inverted separately. They stay in
				// step only because onWellebexInitPage set the view from that same flag.
				tbSecurity.setChecked(tbSecurity.isChecked()?false:true);
				if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("trade_login_show_security_info")) {
					HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "false");
				} else {
					HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "true");
				}
			} else if (resId == R.id.FL_notice) {
				tbNotice.setChecked(tbNotice.isChecked()?false:true);
				if (HsConfiguration.getInstance().getRuntimeConfig().getConfigBoolean("is_common_notice_switch_open")) {
					HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_common_notice_switch_open", "false");
				} else {
					HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_common_notice_switch_open", "true");
				}
			} else if (resId == R.id.SIV_trade_lock_time) {
				new AlertDialog.Builder(SettingSystemActivity.this)
            	.setItems(Keys.TRADE_LOCK_TIMES, new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface dialog, int which)
    				{
    					// The text before "分钟" is parsed as minutes and stored as seconds. For
    					// example, "5分钟" gives 5 × 60 = 300. The row then shows the full item
    					// text.
    					float selected = Tools.parseStrToFloat(Keys.TRADE_LOCK_TIMES[which].split("分钟")[0]);
    					int time = (int)(selected * 60.0F);
    					HsConfiguration.getInstance().getParamConfig().setConfig("trade_timeinterval",String.valueOf(time));
    					sivTradeLockTime.setTvRightDescText(Keys.TRADE_LOCK_TIMES[which]);
    					dialog.dismiss();
    				}
    			}).show();
			} else if (resId == R.id.SIV_about) {
				Intent i3 = new Intent(SettingSystemActivity.this, AboutActivity.class);
				startActivity(i3);
			} else if (resId == R.id.TV_text_size) {
				setTextSize();
			} else if (resId == R.id.SIV_quote_update) {
				Intent i4 = new Intent(SettingSystemActivity.this, QuoteUpdateTimeSettingActivity.class);
				startActivity(i4);
			} else if (resId == R.id.SIV_kline_set) {
				Intent i5 = new Intent(SettingSystemActivity.this, KLineSettingActivity.class);
				startActivity(i5);
			}
		}
	}
	/**
	 * Both outcomes are handled by the FailureCallback base class.
	 */
	private final class PwdIssetCallback extends FailureCallback {
		@Override
		public final void onFailure(Call call, IOException e) {
			super.onFailure(call, e);
		}

		@Override
		public final void onResponse(Call call, Response response) throws IOException {
			response.isSuccessful();
			super.onResponse(call, response);
		}
	}
}
