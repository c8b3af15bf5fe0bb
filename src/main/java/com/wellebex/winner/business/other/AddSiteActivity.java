/*
 * A screen for entering a new server site: its name, IP, TCP port and SSL port. The save button is
 * handled by SiteSaveClickListener, which calls checkData, reads the four package-private
 * TextViews, stores the site and then calls clearData. saveFunction is the insert-or-update helper
 * that the listener uses for database rows.
 */
package com.wellebex.winner.business.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;

public class AddSiteActivity extends AbstractBaseActivity {


    TextView siteNameView;

    TextView siteIpView;

    TextView siteTcpView;

    TextView siteSslView;

    @Override
    protected void onWellebexInitPage() {
        siteNameView = (TextView) this.findViewById(R.id.site_name);
        siteIpView = (TextView) this.findViewById(R.id.site_ip);
        siteTcpView = (TextView) this.findViewById(R.id.site_tcp);
        siteSslView = (TextView) this.findViewById(R.id.site_ssl);

        TextView saveView = (TextView) this.findViewById(R.id.save);
        saveView.setOnClickListener(new SiteSaveClickListener(this));

    }

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.add_site_activity,
                getMainLayout());
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "添加站点";
    }

    /**
     * Upserts one row: it looks it up by key1, key3 and key4, then inserts or updates it; key2 is
     * passed third to insert and update, after key3.
     */
    static void saveFunction(DBUtils dbUtils, String key1, String key2, int key3, String key4, String key5, String key6) {
        if (dbUtils.getFunction(key1, key3, key4) == null) {
            dbUtils.insertFunction(key1, key3, key2, key4, key5, key6);
        } else {
            dbUtils.updateFunction(key1, key3, key2, key4, key5, key6);
        }
    }

    /**
     * 清除当前输入的数据
     */
    public void clearData() {
        // Called after a successful save so the form is ready for another site.
        siteNameView.setText("");
        siteIpView.setText("");
        siteTcpView.setText("");
        siteSslView.setText("");
    }

    /**
     * 校验填写的数据是否可用
     *
     * @return 数据可用情况
     */
    public boolean checkData() {
        // Checks the fields in screen order and shows a toast only for the first empty one;
        // trimming means a field holding only spaces counts as empty. Returns true only when all
        // four fields are filled.
        boolean flag = false;
        if (TextUtils.isEmpty(siteNameView.getText().toString().trim())) {
            Tools.showToast("站点名称不能为空");
        } else if (TextUtils.isEmpty(siteIpView.getText().toString().trim())) {
            Tools.showToast("IP地址不能为空");
        } else if (TextUtils.isEmpty(siteTcpView.getText().toString().trim())) {
            Tools.showToast("TCP端口号不能为空");
        } else if (TextUtils.isEmpty(siteSslView.getText().toString().trim())) {
            Tools.showToast("SSL端口号不能为空");
        } else {
            flag = true;
        }

        return flag;
    }

}
