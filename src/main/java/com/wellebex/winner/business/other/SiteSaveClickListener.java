/*
 * Saves the site entered on AddSiteActivity once checkData passes, replacing the app's current
 * site. It resets the cached files, the runtime scan and user data, and the parameter config. It
 * then marks the version rows and the site offer for reset, stores the new site string and clears
 * the form.
 */
package com.wellebex.winner.business.other;

import android.view.View;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.SiteOffer;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.application.base.WinnerApplication;

final class SiteSaveClickListener implements View.OnClickListener {

	final AddSiteActivity activity;

	SiteSaveClickListener(AddSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 判断数据是否可用
		if (activity.checkData()) {
			String siteNameString = activity.siteNameView.getText().toString().trim();
			// Joins the fields with colons around the fixed values 5001 and 5002: IP "host", TCP
			// "80", SSL "443" and name "S" give "host:5001:80:5002:443:S".
			String siteConfigString = activity.siteIpView.getText().toString().trim()
                    + ":" + "5001" + ":" + activity.siteTcpView.getText().toString().trim()
                    + ":" + "5002" + ":" + activity.siteSslView.getText().toString().trim()
                    + ":" + siteNameString;
			FileUtils.getInstance().clear();
            HsConfiguration hsConfig = HsConfiguration.getInstance();
            hsConfig.getRuntimeConfig().clearLatestScan();
            hsConfig.getRuntimeConfig().clearUserInfoInSp();
            // The reset and init run before the site keys below are written, so the new values are
            // set on the freshly reset config.
            hsConfig.getParamConfig().reset();
            hsConfig.getParamConfig().init();
			DBUtils dbUtils = DBUtils.getInstance(activity.getApplicationContext());
			// Sets the "version" rows with key 3 and key 4 to "0", inserting them if absent.
			AddSiteActivity.saveFunction(dbUtils, "version", "", 3, "", "", "0");
			AddSiteActivity.saveFunction(dbUtils, "version", "", 4, "", "", "0");
			SiteOffer.getInstance().setResetFlag();
			HsConfiguration.getInstance().getParamConfig().setConfig("site_ct", "");
			HsConfiguration.getInstance().getParamConfig().setConfig("site_un", "");
			// The same string is stored as the parameter config and as the current runtime site the
			// splash connects to.
			HsConfiguration.getInstance().getParamConfig().setConfig("site_cm", siteConfigString);
            WinnerApplication.getInstance().getRuntimeConfig().setConfig("site_current", siteConfigString);
			Tools.showToast("添加新站点成功");
			activity.clearData();
		}
	}
}
