package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.server.SmsDesk;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.hs_person.R;
import com.wellebex.user.UserCentreStandIns;
import com.wellebex.user.activity.login.PasswordLoginView;
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.user.activity.login.VerifyLoginView;
import com.wellebex.winner.trade.TradeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The user centre's jobs, by its screens, against the socket and HTTP stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UserCentreJobsTest {

    /**
     * Runs after every test, so a trade login made by one test (as in the bind test) does not
     * carry over to the next.
     */
    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    @Before
    public void setUp() throws Exception {
        UserCentreStandIns.start();
    }

    private static String phone() {
        // Returns "139" followed by eight zero-padded random digits, always 11 characters.
        // Math.random() is below 1, so the int is at most 99999999; for example 0.01234567 gives
        // 1234567, which becomes "13901234567".
        return "139" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    private static Callable<Boolean> codeSentTo(final String phone) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return SmsDesk.codeSentTo(phone) != null;
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Calling equals on the expected text means a null latest toast gives false rather
                // than an exception, so await just keeps polling.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Callable<Boolean> started(final Activity from) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity does not remove the intent, so the caller can take it
                // afterwards with getNextStartedActivity.
                return Shadows.shadowOf(from).peekNextStartedActivity() != null;
            }
        };
    }

    private static Callable<Boolean> clientIdSet() {
        return new Callable<Boolean>() {
            public Boolean call() {
                String id = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
                // Non-empty means logged in. Callers clear the id first, so a value left from an
                // earlier login cannot satisfy this.
                return id != null && id.length() > 0;
            }
        };
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static UserLoginActivity openLogin() {
        // Reaches login the way the app does: page id "1-875" is forwarded from a plain activity,
        // and UserLoginActivity is built from the intent that was started. getNextStartedActivity
        // consumes that intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForwardUtils.forward(from, "1-875");
        return Robolectric.buildActivity(UserLoginActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static <T> T child(Activity a, Class<T> type) {
        // The tab views are direct children of the login pager. This returns the first child of
        // the given type and fails the test if none is there.
        android.view.ViewGroup pager = (android.view.ViewGroup) a.findViewById(R.id.VP_login_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) return type.cast(pager.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Whether the laid-out view shows whole, not clipped by its parents. */
    private static boolean wholeOnScreen(android.view.View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        // getGlobalVisibleRect is false when no part is visible. Otherwise the visible size is
        // compared with the view's own size; for example, a 100-pixel-tall button with 60 pixels
        // visible gives 60 ≠ 100, so it counts as clipped.
        return v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.width() == v.getWidth();
    }

    /** Logs in on the code tab of the login screen; returns the screen. */
    private static UserLoginActivity logInByCode(String phone) throws Exception {
        UserLoginActivity login = openLogin();
        VerifyLoginView verify = child(login, VerifyLoginView.class);
        ((EditText) verify.findViewById(R.id.ET_phone_num)).setText(phone);
        verify.findViewById(R.id.TV_get_verify_num).performClick();
        assertTrue("no code sent", UserCentreStandIns.await(codeSentTo(phone)));
        ((EditText) verify.findViewById(R.id.ET_verify_num)).setText(SmsDesk.codeSentTo(phone));
        UserCentreStandIns.shot(login.getWindow().getDecorView(), "user-login-code");
        // The header leaves the form room: its 登录 shows whole, and the switch and register links say what they do.
        assertTrue(wholeOnScreen(verify.findViewById(R.id.BT_login)));
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.TV_login_type)).getText().toString());
        assertEquals("注册", ((TextView) login.findViewById(R.id.TV_rigister)).getText().toString());
        // The client id is cleared right before the click, so the wait below can only be satisfied
        // by this login.
        HsConfiguration.getInstance().getRuntimeConfig().setClientId("");
        verify.findViewById(R.id.BT_login).performClick();
        assertTrue("not logged in", UserCentreStandIns.await(clientIdSet()));
        return login;
    }

    /** Register (page 1-3) with a phone and its SMS code, set a password, then log in with it. */
    @Test
    public void registerSetPasswordAndLogInWithIt() throws Exception {
        String phone = phone();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Page id "1-3" leads to the register screen; it is built from the intent the forward
        // started.
        ForwardUtils.forward(from, "1-3");
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        type(register, R.id.ET_phone_num, phone);
        register.findViewById(R.id.TV_get_verify_num).performClick();
        assertTrue("no code sent", UserCentreStandIns.await(codeSentTo(phone)));
        type(register, R.id.ET_verify_num, SmsDesk.codeSentTo(phone));
        ((android.widget.CheckBox) register.findViewById(R.id.CB_protocol)).setChecked(true);
        UserCentreStandIns.shot(register.getWindow().getDecorView(), "user-register");
        register.findViewById(R.id.BT_next).performClick();
        // The password screen opens only after the server's reply, so the start is awaited rather
        // than read straight away.
        assertTrue("password screen not opened", UserCentreStandIns.await(started(register)));
        // This call takes the intent that the wait only peeked at, and that intent is used to
        // build the next screen.
        Intent next = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());

        final SettingPasswordActivity setting = Robolectric.buildActivity(SettingPasswordActivity.class, next).setup().get();
        type(setting, R.id.ET_password, "pass_word1");
        type(setting, R.id.ET_again_password, "pass_word1");
        setting.findViewById(R.id.BT_finish).performClick();
        // A successful password set is seen as the setting screen finishing.
        assertTrue("password not set", UserCentreStandIns.await(new Callable<Boolean>() {
            public Boolean call() {
                return setting.isFinishing();
            }
        }));

        UserLoginActivity login = openLogin();
        // TV_login_type switches the login pager to its password tab before that tab's view is
        // looked up.
        login.findViewById(R.id.TV_login_type).performClick();
        PasswordLoginView password = child(login, PasswordLoginView.class);
        ((EditText) password.findViewById(R.id.ET_phone_num)).setText(phone);
        ((EditText) password.findViewById(R.id.ET_password)).setText("pass_word1");
        // Runs the main-looper tasks that fall due within one second, so the UI work posted after
        // the tab switch is drawn before the image is recorded.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        UserCentreStandIns.shot(login.getWindow().getDecorView(), "user-login-password");
        HsConfiguration.getInstance().getRuntimeConfig().setClientId("");
        password.findViewById(R.id.BT_login).performClick();
        assertTrue("password login failed", UserCentreStandIns.await(clientIdSet()));
        // The setting screen is still a live object after finishing, so its image can be recorded
        // at the end.
        UserCentreStandIns.shot(setting.getWindow().getDecorView(), "user-set-password");
    }

    /** A new user logged in by code is sent to set a password; sets it and returns. */
    private static void userWithPassword(String phone, String password) throws Exception {
        final UserLoginActivity login = logInByCode(phone);
        // The screen started after the code login must be the password-setting one, and that is
        // asserted next.
        assertTrue("password screen not opened", UserCentreStandIns.await(started(login)));
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());
        final SettingPasswordActivity setting = Robolectric.buildActivity(SettingPasswordActivity.class, next).setup().get();
        type(setting, R.id.ET_password, password);
        type(setting, R.id.ET_again_password, password);
        setting.findViewById(R.id.BT_finish).performClick();
        // Returns only once the new password has been accepted, which shows as the screen
        // finishing.
        assertTrue("password not set", UserCentreStandIns.await(finishing(setting)));
    }

    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /** A wrong code on the code tab is refused with the server's message for it. */
    @Test
    public void wrongCodeGivesItsMessage() throws Exception {
        String phone = phone();
        UserLoginActivity login = openLogin();
        VerifyLoginView verify = child(login, VerifyLoginView.class);
        ((EditText) verify.findViewById(R.id.ET_phone_num)).setText(phone);
        verify.findViewById(R.id.TV_get_verify_num).performClick();
        assertTrue("no code sent", UserCentreStandIns.await(codeSentTo(phone)));
        // The wrong code is chosen to differ from the one actually sent: "111111" if the sent code
        // is "000000", otherwise "000000".
        String wrong = SmsDesk.codeSentTo(phone).equals("000000") ? "111111" : "000000";
        ((EditText) verify.findViewById(R.id.ET_verify_num)).setText(wrong);
        verify.findViewById(R.id.BT_login).performClick();
        // Passes only when the latest toast is exactly the server's message for a wrong or expired
        // code.
        assertTrue(UserCentreStandIns.await(toast("验证码错误或已失效")));
    }

    /** The code sent shows its toast dialog as a box: the login screen stays seen around it. */
    @Test
    public void codeSentToastIsABoxOverTheLogin() throws Exception {
        String phone = phone();
        UserLoginActivity login = openLogin();
        VerifyLoginView verify = child(login, VerifyLoginView.class);
        ((EditText) verify.findViewById(R.id.ET_phone_num)).setText(phone);
        verify.findViewById(R.id.TV_get_verify_num).performClick();
        // The confirmation is a ToastDialog shown as a dialog, so the test waits until it is the
        // latest dialog.
        assertTrue("no toast dialog", UserCentreStandIns.await(new Callable<Boolean>() {
            public Boolean call() {
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
            }
        }));
        com.wellebex.winner.business.hswidget.toastdialog.ToastDialog toast =
                (com.wellebex.winner.business.hswidget.toastdialog.ToastDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The message view is read directly from the dialog's field.
        assertEquals("验证码发送成功", toast.toastMessageTV.getText().toString());
        android.view.View decor = toast.getWindow().getDecorView();
        UserCentreStandIns.shot(decor, "user-login-code-toast");
        // The decor is drawn into an ARGB_8888 bitmap so single pixels, including their alpha, can
        // be read.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(drawn));
        // the window's corner lets the screen through; the box round the message is drawn
        assertEquals(0, android.graphics.Color.alpha(drawn.getPixel(10, 10)));
        android.view.View box = (android.view.View) toast.toastMessageTV.getParent();
        // The box must be narrower than the window and less than half its height; for example, in
        // a 1080×1920 window it must be under 1080 wide and under 960 tall.
        assertTrue(box.getWidth() < decor.getWidth() && box.getHeight() < decor.getHeight() / 2);
    }

    /** User info: change the password; the old one then gives the server's message for a wrong password. */
    @Test
    public void changePasswordThenOldOneIsRefused() throws Exception {
        String phone = phone();
        // Leaves the phone logged in with "first_pw1", so the user info screen below opens for
        // that user.
        userWithPassword(phone, "first_pw1");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.FL_modify_password).performClick();
        // The modify screen is built from the intent that the FL_modify_password tap started.
        ModifyPasswordAcitivity modify = Robolectric.buildActivity(ModifyPasswordAcitivity.class,
                Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        type(modify, R.id.ET_old_password, "first_pw1");
        type(modify, R.id.ET_password, "second_pw2");
        type(modify, R.id.ET_again_password, "second_pw2");
        UserCentreStandIns.shot(modify.getWindow().getDecorView(), "user-modify-password");
        // The title is checked for clipping on the filled form, before submitting.
        assertTrue("title clipped", wholeOnScreen(modify.findViewById(R.id.title_text)));
        modify.findViewById(R.id.BT_finish).performClick();
        // The change is accepted once the modify screen finishes; only then is the old password
        // tried.
        assertTrue("password not changed", UserCentreStandIns.await(finishing(modify)));

        UserLoginActivity login = openLogin();
        login.findViewById(R.id.TV_login_type).performClick();
        PasswordLoginView password = child(login, PasswordLoginView.class);
        ((EditText) password.findViewById(R.id.ET_phone_num)).setText(phone);
        ((EditText) password.findViewById(R.id.ET_password)).setText("first_pw1");
        password.findViewById(R.id.BT_login).performClick();
        // The old password must now fail with the server's message for a wrong phone or password.
        assertTrue(UserCentreStandIns.await(toast("手机号或密码错误")));
    }

    /** User info: change the phone with the new phone's code; user info elsewhere then shows the new phone. */
    @Test
    public void changePhoneThenUserInfoShowsIt() throws Exception {
        // Two separate random phones: the account's current one and the one it moves to.
        String phone = phone(), newPhone = phone();
        userWithPassword(phone, "phone_pw1");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.FL_modify_phone_num).performClick();
        ModifyPhoneNumAcitivity modify = Robolectric.buildActivity(ModifyPhoneNumAcitivity.class,
                Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        type(modify, R.id.ET_phone_num, newPhone);
        modify.findViewById(R.id.TV_get_verify_num).performClick();
        // The code is sent to the new phone, and that is the code typed in.
        assertTrue("no code sent", UserCentreStandIns.await(codeSentTo(newPhone)));
        type(modify, R.id.ET_verify_num, SmsDesk.codeSentTo(newPhone));
        type(modify, R.id.ET_password, "phone_pw1");
        UserCentreStandIns.shot(modify.getWindow().getDecorView(), "user-modify-phone");
        modify.findViewById(R.id.BT_finish).performClick();
        assertTrue("phone not changed", UserCentreStandIns.await(finishing(modify)));

        // A device that still holds the old phone learns the new one from the user centre.
        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", phone);
        final UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The expected display keeps the first three and the last four digits: "13912345678"
        // becomes "139" + "****" + "5678" = "139****5678".
        final String masked = newPhone.substring(0, 3) + "****" + newPhone.substring(7);
        // The info query answers asynchronously, so the label is polled until it shows the masked
        // new phone.
        assertTrue(UserCentreStandIns.await(new Callable<Boolean>() {
            public Boolean call() {
                return masked.equals(((TextView) again.findViewById(R.id.TV_phone_num)).getText().toString());
            }
        }));
        UserCentreStandIns.shot(again.getWindow().getDecorView(), "user-info-new-phone");
    }

    /** User info: bind the fund account by its trade login; the bind screen then lists it as bound. */
    @Test
    public void bindFundAccountThenItIsListed() throws Exception {
        // Account binding is switched on in the param config before any screen is built.
        HsConfiguration.getInstance().getParamConfig().setConfig("need_account_bind", "true");
        String phone = phone();
        // Only a login is needed here; no password is set.
        logInByCode(phone);
        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue("no user info", UserCentreStandIns.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Waits until the private userExInfo field, read by reflection, is filled, which
                // means the info query has been answered before the bind label is tapped.
                java.lang.reflect.Field f = UserInfoActivity.class.getDeclaredField("userExInfo");
                f.setAccessible(true);
                return f.get(info) != null;
            }
        }));
        info.findViewById(R.id.bind_account_lable).performClick();
        // This intent is kept so the bind screen can be built a second time at the end.
        Intent bindIntent = Shadows.shadowOf(info).getNextStartedActivity();
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class, bindIntent).setup().get();
        bind.findViewById(R.id.capital_account).performClick();
        Intent tradeLogin = Shadows.shadowOf(bind).getNextStartedActivity();
        final com.wellebex.winner.trade.biz.login.HTLoginActivity login =
                TradeStandIn.login(TradeStandIn.ACCOUNT, TradeStandIn.PASSWORD, tradeLogin);
        // The finishing trade login marks the binding as done.
        assertTrue("not bound", UserCentreStandIns.await(finishing(login)));

        // A fresh bind screen built from the same intent has to load the new state, not reuse the
        // first screen's views.
        final AccountBindActivity again = Robolectric.buildActivity(AccountBindActivity.class, bindIntent).setup().get();
        assertTrue(UserCentreStandIns.await(new Callable<Boolean>() {
            public Boolean call() {
                return "已绑定".equals(((TextView) again.findViewById(R.id.capital_bind_flag)).getText().toString());
            }
        }));
        assertEquals(com.wellebex.common.utils.Tools.protectFormatString(TradeStandIn.ACCOUNT).toString(),
                ((TextView) again.findViewById(R.id.capital_phone_number)).getText().toString());
        UserCentreStandIns.shot(again.getWindow().getDecorView(), "user-account-bound");
        assertTrue("bind row cannot be tapped", wholeOnScreen(again.findViewById(R.id.capital_account))
                && again.findViewById(R.id.capital_account).getHeight() > 0);
    }

    /** Activation on the code-register screen: the register/activate function (210) sends a code, and the code activates. */
    @Test
    public void activateWithTheSmsCode() throws Exception {
        HsConfiguration.getInstance().getParamConfig().setConfig("reg_support",
                com.wellebex.user.activity.login.register.PhoneNumLoginActivity.REG_SUPPORT_VERIFY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Set to "false" first, so reading "true" afterwards proves this activation changed it
        // rather than it being left over.
        HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "false");
        String phone = phone();
        Activity activity = Robolectric.buildActivity(com.wellebex.user.activity.login.register.PhoneNumLoginActivity.class).setup().get();
        type(activity, R.id.register_phone, phone);
        activity.findViewById(R.id.register_get_verify).performClick();
        assertTrue("no code sent", UserCentreStandIns.await(codeSentTo(phone)));
        type(activity, R.id.register_verify, SmsDesk.codeSentTo(phone));
        // The activation button sends the phone and the typed code; the result shows only in the
        // runtime config, which is polled below.
        activity.findViewById(R.id.activation).performClick();
        assertTrue("not activated", UserCentreStandIns.await(new Callable<Boolean>() {
            public Boolean call() {
                return "true".equals(HsConfiguration.getInstance().getRuntimeConfig().getConfig("is_registed"));
            }
        }));
        // Activation also stores the phone it used.
        assertEquals(phone, HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"));
    }
    /** The mine view (native://1-55) opens in its host; from it user info and settings open. */
    @Test
    public void mineViewOpensUserInfoAndSettings() throws Exception {
        // The mine view is opened for a user who has a password set.
        userWithPassword(phone(), "mine_pw1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.wellebex.winner.business.center.CenterControlData data = new com.wellebex.winner.business.center.CenterControlData();
        data.setEvt("native://1-55");
        com.wellebex.winner.business.center.CenterControlNavigator.navigate(data, from);
        Intent host = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final Activity mine = Robolectric.buildActivity(com.wellebex.winner.business.home.HomeActivity.class, host).setup().get();
        // The user_login entry must be visible for a logged-in user before it is tapped.
        assertTrue(mine.findViewById(R.id.user_login).isShown());
        mine.findViewById(R.id.set_button).performClick();
        // Settings opens straight away, so its intent is read without waiting.
        assertEquals(SettingSystemActivity.class.getName(), Shadows.shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.user_login).performClick();
        // User info opens only after an asynchronous step, so its start is awaited before the
        // intent is taken.
        assertTrue("user info not opened", UserCentreStandIns.await(started(mine)));
        assertEquals(UserInfoActivity.class.getName(), Shadows.shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        UserCentreStandIns.shot(mine.getWindow().getDecorView(), "user-mine-view");
    }
}
