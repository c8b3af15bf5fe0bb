package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TestConfigs;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.user.activity.login.sx.SxPasswordLoginView;
import com.wellebex.user.application.UserApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class UserCentreScreensTest {

    @Before
    public void setUp() throws Exception {
        // The configuration singleton is initialised and a runtime config installed before the
        // service URLs are loaded into it.
        HsConfiguration.getInstance().initConfiguration(RuntimeEnvironment.getApplication());
        TestConfigs.installRuntimeConfig(RuntimeEnvironment.getApplication());
        HsConfiguration.getInstance().getServiceConfig().paraseServiceJson(new ByteArrayInputStream(
                "{\"urls\":[{\"name\":\"uc_server_url\",\"url_release\":\"http://127.0.0.1:1\"}]}".getBytes("UTF-8")));
    }

    /**
     * A query's message shows through Tools.showToast, whose one toast outlives the test: every
     * query the test's screens sent ends, and its message shows, here and not in the next test.
     */
    @After
    public void httpEnded() throws Exception {
        // Polls up to 500 times at 20 ms, about 10 seconds at most, until running and queued calls
        // both reach zero; it stops early when they do.
        okhttp3.Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        // Runs the main-looper work posted by the failed calls, such as the connection toast.
        ShadowLooper.idleMainLooper();
    }

    /** Page 1-21-14 of the page config opens account binding, which shows the phone it was given. */
    @Test
    public void accountBindOpensByPageIdAndShowsPhone() throws Exception {
        UserApplication.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The phone is passed as an extra, and the screen is expected to show it as given.
        ForwardUtils.forward(from, "1-21-14", new Intent().putExtra("phone_number", "138****0000"));
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(AccountBindActivity.class.getName(), started.getComponent().getClassName());
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class, started).setup().get();
        assertEquals("138****0000", ((TextView) bind.findViewById(R.id.TV_phone_num)).getText().toString());
        // its queries (on create and on resume) to the refused address end in the connection message
        httpEnded();
        assertEquals("连接失败,请检查网路!", ShadowToast.getTextOfLatestToast());
    }

    /** Setting a password refuses an empty one with the password rule and sends nothing. */
    @Test
    public void settingPasswordRefusesEmptyPassword() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SettingPasswordActivity.class);
        SettingPasswordActivity activity = Robolectric.buildActivity(SettingPasswordActivity.class, in).setup().get();
        activity.findViewById(R.id.BT_finish).performClick();
        // The validation message is posted, so the looper is run before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("密码必须是6-16位的字母、数字或者下划线组成", ShadowToast.getTextOfLatestToast());
    }

    /** Forgotten password: a known number with no code is refused before any request. */
    @Test
    public void forgetPasswordRefusesMissingCode() throws Exception {
        // The stored phone pre-fills the number field, so only the code is missing when the form
        // is submitted.
        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", "13800000000");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UserForgetActivity.class);
        UserForgetActivity activity = Robolectric.buildActivity(UserForgetActivity.class, in).setup().get();
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.ET_phone_num)).getText().toString());
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-forget-password");
        activity.findViewById(R.id.BT_finish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("手机号码或验证码输入有误", ShadowToast.getTextOfLatestToast());
    }

    /** The service agreement screen loads the bundled agreement page. */
    @Test
    public void regProtocolLoadsAgreement() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UserRegProtocolActivity.class);
        UserRegProtocolActivity activity = Robolectric.buildActivity(UserRegProtocolActivity.class, in).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.wv_general);
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-reg-protocol");
        // The reload button stays hidden when the page loads without error.
        assertFalse("reload shown with no error", activity.findViewById(R.id.BT_reload).isShown());
        assertEquals("file:///android_asset/uc_reg_protocol.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** Changing the phone number checks the password first: empty, it is refused by name. */
    @Test
    public void modifyPhoneRefusesEmptyPassword() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // its info query's connection message comes before the password's
        httpEnded();
        info.findViewById(R.id.FL_modify_phone_num).performClick();
        Intent started = Shadows.shadowOf(info).getNextStartedActivity();
        ModifyPhoneNumAcitivity activity = Robolectric.buildActivity(ModifyPhoneNumAcitivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.ET_phone_num)).setText("13800000000");
        activity.findViewById(R.id.BT_finish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** With no stored accounts the account manager says so on resume. */
    @Test
    public void accountManagerWithoutAccountsSaysSo() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UserInfoAccountManagerActivity.class);
        Activity manager = Robolectric.buildActivity(UserInfoAccountManagerActivity.class, in).setup().get();
        com.wellebex.user.UserCentreStandIns.shot(manager.getWindow().getDecorView(), "user-account-manager");
        // The toast comes from the resume step that setup() runs, with nothing stored under
        // account_his_list.
        assertEquals("无账号", ShadowToast.getTextOfLatestToast());
    }

    /** The account manager lists each stored trade account as a row of its type and number. */
    @Test
    public void accountManagerListsStoredAccounts() throws Exception {
        // Stores two accounts, separated by "|" with comma-separated fields; the first field is
        // the number the row shows, so "111" and "333".
        DBUtils.getInstance(RuntimeEnvironment.getApplication()).replace("account_his_list", "111,1,0|333,3,0", "");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UserInfoAccountManagerActivity.class);
        Activity manager = Robolectric.buildActivity(UserInfoAccountManagerActivity.class, in).setup().get();
        com.wellebex.user.UserCentreStandIns.shot(manager.getWindow().getDecorView(), "user-account-manager-rows");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) manager.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Asks for the item at the header count, so the first data row is built rather than a
        // header.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row must not contain the list's own view, so the adapter builds a row layout rather
        // than the whole screen.
        assertNull(row.findViewById(R.id.pull_refresh_list));
        assertEquals("111", ((TextView) row.findViewById(R.id.account_content_tv)).getText().toString());
    }

    /** Server choice (from settings): with random selection on, the "best site" header is ticked; the bundled site shows its name. */
    @Test
    public void addressSelectTicksBestSiteWhenRandomOn() throws Exception {
        // A site_random_count of "2" turns random site selection on, which puts the best-site
        // header first.
        HsConfiguration.getInstance().getParamConfig().setConfig("site_random_count", "2");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class);
        AddressSelectActivity activity = Robolectric.buildActivity(AddressSelectActivity.class, in).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_general);
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-address-select");
        // Position 0 is the header row; position 1 is the bundled local site.
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("优选主站", ((TextView) head.findViewById(R.id.TV_name)).getText().toString());
        assertEquals(View.VISIBLE, head.findViewById(R.id.IV_select).getVisibility());
        // The tick must have a drawable as well as being visible, so there is something to see.
        assertNotNull("no tick to see", ((android.widget.ImageView) head.findViewById(R.id.IV_select)).getDrawable());
        assertEquals("本地主站", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.TV_name)).getText().toString());
    }

    /** Account editing lists the stored trade accounts of known types (1, 3, 4) only. */
    @Test
    public void accountEditListsKnownTradeTypes() throws Exception {
        // The types are 4, 1 and 9; only 4 and 1 are among the known types, so two of the three
        // accounts are listed.
        DBUtils.getInstance(RuntimeEnvironment.getApplication()).replace("account_his_list", "111,4,0|222,1,0|333,9,0", "");
        Intent in = new Intent().setClass(RuntimeEnvironment.getApplication(), UserInfoAccountEditActivity.class);
        UserInfoAccountEditActivity activity = Robolectric.buildActivity(UserInfoAccountEditActivity.class, in).setup().get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.edit_message_list)).getAdapter().getCount());
        com.wellebex.user.UserCentreStandIns.shot(activity.getWindow().getDecorView(), "user-account-edit");
        assertTrue("删除 cannot be tapped", activity.findViewById(R.id.delete_layout).getHeight() > 0);
    }

    /** For the sxzq build, login hosts the two-tab fragment; the password tab takes the saved phone along. */
    @Test
    public void sxLoginPasswordTabCarriesPhone() {
        // app_type is set on the shared param config, so the finally block resets it and later
        // tests do not see the sxzq build.
        HsConfiguration.getInstance().getParamConfig().setConfig("app_type", "sxzq");
        try {
            HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", "13800000000");
            UserApplication.init(RuntimeEnvironment.getApplication());
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ForwardUtils.forward(from, "1-875");
            Intent started = Shadows.shadowOf(from).getNextStartedActivity();
            UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
            // Tapping the password tab moves the pager to page 1.
            login.findViewById(R.id.TV_login_type_psd).performClick();
            ViewPager pager = (ViewPager) login.findViewById(R.id.VP_login_view);
            assertEquals(1, pager.getCurrentItem());
            SxPasswordLoginView password = null;
            // The password tab view is found among the pager's children; if none is found, the
            // null makes the assertion below fail.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i) instanceof SxPasswordLoginView) password = (SxPasswordLoginView) pager.getChildAt(i);
            }
            // The phone stored in the runtime config is carried into the password tab's phone
            // input.
            assertEquals("13800000000", password.getEtPhoneInput());
        } finally {
            HsConfiguration.getInstance().getParamConfig().setConfig("app_type", "");
        }
    }
}
