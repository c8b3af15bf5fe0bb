/*
 * Drives the account-opening screens under Robolectric against a local HttpStandIn, whose port is
 * written into KHConfig's hosts before each test. Each test builds activities directly and clicks
 * their buttons. It then pumps the main looper through idleUntil until the reply shows up as a
 * started activity, a toast, loaded page data or a filled view. The check helper is the shared
 * entry: it fills the phone, waits for the server to record a code, enters a code and presses
 * next, leaving the caller to wait for what follows. Screens are saved as images along the way.
 */
package com.bridelia.lib.kh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bridelia.lib.kh.certificateupload.CertificateUploadActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.mobileverify.MobileNumVerifyActivity;
import com.bridelia.lib.kh.result.ResultActivity;
import com.bridelia.lib.kh.result.ResultFailureFragment;
import com.bridelia.testing.MainThreadCallbacks;
import com.wellebex.server.http.AccountOpeningRoutes;
import com.wellebex.server.http.HttpStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Account opening from its phone check, against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MobileNumVerifyActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test talks to its own server and the
     * hosts point at its port.
     */
    private HttpStandIn http;

    @Before
    public void setUp() throws Exception {
        MainThreadCallbacks.install();
        http = new HttpStandIn(0).start();
        // the application read kh_config.xml at its start; the test's stand-in has a free port
        assertEquals("http://127.0.0.1:8080/", KHConfig.BRIDELIA_HOST);
        // Both host constants get the same base URL, ending in a slash that request paths are
        // appended to, as the questionnaire test does with "fundAccount/open/".
        KHConfig.BRIDELIA_HOST = KHConfig.JINHUI_HOST = "http://127.0.0.1:" + http.getPort() + "/";
    }

    @After
    public void tearDown() {
        http.stop();
    }

    /**
     * Polls done and idles the main looper between checks, at most 200 times with a 50 ms sleep
     * each, so about 10 s plus idle time. When time runs out it returns without failing, leaving
     * the caller's next assertion to report. The sleep gives work on other threads time to post to
     * the main looper before the next idle.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Types the phone, asks a code, types the given code (or the texted one) and presses 下一步. */
    private MobileNumVerifyActivity check(final String phone, String code) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        MobileNumVerifyActivity activity = Robolectric.buildActivity(MobileNumVerifyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_num_et)).setText(phone);
        activity.findViewById(R.id.get_verifycode).performClick();
        // Waits until the server has recorded a code for this phone. The code is read from
        // AccountOpeningRoutes rather than from the screen, which is how a null code argument
        // types the texted one.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AccountOpeningRoutes.sentCode(phone) != null;
            }
        });
        ((EditText) activity.findViewById(R.id.phone_code)).setText(code != null ? code : AccountOpeningRoutes.sentCode(phone));
        // Clears earlier toasts, such as any raised by the code request, so the caller's toast
        // read comes from the next click.
        ShadowToast.reset();
        com.bridelia.deal.BrideliaDealScreensTest.save(activity, "kh-phone-check.png");
        // the title bar leaves the form its room
        assertTrue(activity.findViewById(R.id.next).getGlobalVisibleRect(new android.graphics.Rect()));
        // The click only starts the request, and the caller waits for its outcome.
        activity.findViewById(R.id.next).performClick();
        return activity;
    }

    @Test
    public void phoneCheckWithTheTextedCodeOpensTheFirstStep() throws Exception {
        // A null code makes check type the code the server recorded.
        check("13800138000", null);
        // A one-element array, because the anonymous Callable can read only final locals but may
        // still store into an array slot.
        final Intent[] next = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // a new client starts with the ID card upload
        assertNotNull(ShadowToast.getTextOfLatestToast(), next[0]);
        assertEquals(CertificateUploadActivity.class.getName(), next[0].getComponent().getClassName());
        // clientId is filled in by the check's reply, and the questionnaire test later sends it
        // back to the server.
        assertTrue(AppSingleValue.getInstance().clientId.length() > 0);
        com.bridelia.deal.BrideliaDealScreensTest.save(
                Robolectric.buildActivity(CertificateUploadActivity.class, next[0]).setup().get(), "kh-certificate-upload.png");

        // a later screen opens on its own: the agreement screen shows the text the server keeps for it
        Intent agreement = new Intent().putExtra(com.bridelia.lib.kh.protocal.ProtocalTextActivity.ECONTRACT_ID, "101")
                .putExtra(com.bridelia.lib.kh.protocal.ProtocalTextActivity.ECONTRACT_NAME, "证券交易委托代理协议");
        // The agreement activity is built straight from an intent carrying the contract id "101"
        // and its name, without going through the earlier steps.
        final android.webkit.WebView page = (android.webkit.WebView) Robolectric.buildActivity(
                com.bridelia.lib.kh.protocal.ProtocalTextActivity.class, agreement).setup().get().findViewById(R.id.webview);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The shadow records the HTML only once the server's text has been passed to
                // loadDataWithBaseURL, so a non-null value means the text arrived.
                return shadowOf(page).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("证券账户开立"));
        // The WebView was inflated in the activity, so its context is that activity.
        com.bridelia.deal.BrideliaDealScreensTest.save((android.app.Activity) page.getContext(), "kh-agreement-text.png");
        // the title bar tells the agreement's name
        assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(((android.app.Activity) page.getContext()).findViewById(R.id.mytoolbar), "证券交易委托代理协议"));
    }

    @Test
    public void questionnaireAnswersGiveTheRiskResult() throws Exception {
        check("13700137000", null);
        final Intent[] next = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // the upload and info screens, fed by the ID card OCR, send these on the client's behalf
        String client = "?client_id=" + AppSingleValue.getInstance().clientId;
        // Calls the two steps directly, with the client_id from the first check and a UTF-8
        // URL-encoded client_name. Scanner.next reads only the first whitespace-free token, and
        // that token must carry error_no 0.
        for (String step : new String[]{"checkUser", "updateClientInfo"}) {
            java.net.HttpURLConnection sent = (java.net.HttpURLConnection) new java.net.URL(
                    KHConfig.BRIDELIA_HOST + "fundAccount/open/" + step + client + "&client_name=%E7%8E%8B%E8%8A%B3").openConnection();
            assertTrue(new java.util.Scanner(sent.getInputStream(), "UTF-8").next().contains("\"error_no\":0"));
        }
        // the phone check again goes on where the server's open status stands: the questionnaire
        check("13700137000", null);
        // Cleared so the wait below only accepts the activity the second check starts.
        next[0] = null;
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        Intent risk = next[0];
        assertEquals(com.bridelia.lib.kh.riskrating.RiskRatingActivity.class.getName(), risk.getComponent().getClassName());
        final com.bridelia.lib.kh.riskrating.RiskRatingActivity paper = Robolectric.buildActivity(
                com.bridelia.lib.kh.riskrating.RiskRatingActivity.class, risk).setup().get();
        final android.widget.ListView list = (android.widget.ListView) paper.findViewById(R.id.lv);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // The paper has four questions. The loop starts at index 2, so only the third and fourth
        // get answered, each with its last option.
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            // age and education come from the profile; the others get their last option
            android.widget.RadioGroup options = (android.widget.RadioGroup) list.getAdapter().getView(i, null, list).findViewById(R.id.options);
            options.getChildAt(options.getChildCount() - 1).performClick();
        }
        com.bridelia.deal.BrideliaDealScreensTest.save(paper, "kh-risk-paper.png");
        paper.findViewById(R.id.next).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(com.bridelia.lib.kh.riskrating.RiskRatingResultActivity.class.getName(), next[0].getComponent().getClassName());
        final com.bridelia.lib.kh.riskrating.RiskRatingResultActivity result = Robolectric.buildActivity(
                com.bridelia.lib.kh.riskrating.RiskRatingResultActivity.class, next[0]).setup().get();
        // Stays empty until the server's rating arrives, which is what the wait below polls for.
        final TextView level = (TextView) result.findViewById(R.id.type_tv_1);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return level.getText().length() > 0;
            }
        });
        com.bridelia.deal.BrideliaDealScreensTest.save(result, "kh-risk-result.png");
        // 1 + 1 + 4 + 4 points on the stand-in's paper
        assertEquals("平衡型", level.getText().toString());
        // 下一步 confirms the result and goes on to the account settings
        result.findViewById(R.id.next).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(com.bridelia.lib.kh.accountsettings.AccountSettingActivity.class.getName(), next[0].getComponent().getClassName());
        // with the server gone, 下一步 on the paper that could not load does nothing
        http.stop();
        // Reuses the questionnaire intent, so this paper asks the server again and gets the
        // load-failure toast.
        com.bridelia.lib.kh.riskrating.RiskRatingActivity unloaded = Robolectric.buildActivity(
                com.bridelia.lib.kh.riskrating.RiskRatingActivity.class, risk).setup().get();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "查询风险测评问卷数据失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No assertion follows the click; the test only requires that it throws nothing.
        unloaded.findViewById(R.id.next).performClick();
        // and the result that could not load tells so
        ShadowToast.reset();
        // Built with no intent extras, so the result screen loads on its own and gets the network
        // error.
        Robolectric.buildActivity(
                com.bridelia.lib.kh.riskrating.RiskRatingResultActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "网络连接异常!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Asserted again because idleUntil gives up silently, so a timeout fails here.
        assertEquals("网络连接异常!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        // A code the server did not send, so the check is refused.
        check("13900139000", "000000x");
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The toast carries the server's message text unchanged.
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkFailureResultListsTheReasons() throws Exception {
        // as the mobile check opens it when the review failed
        com.bridelia.lib.kh.model.QryOpenStatusVO status = new com.bridelia.lib.kh.model.QryOpenStatusVO();
        // The test expects empty parts between commas to be dropped, the rest joined with ";" and
        // ended with "。", giving "复核未通过 :照片模糊;签名缺失。".
        status.resultComment = "复核未通过 :,照片模糊,,签名缺失";
        Bundle bundle = new Bundle();
        bundle.putSerializable("QryOpenStatusVO", status);
        // Makes ResultActivity treat the status as a finished review, which is how it comes to
        // show the failure fragment.
        bundle.putBoolean("isChecked", true);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtras(bundle)).setup().get();
        TextView reasons = (TextView) activity.findViewById(R.id.chech_info_tv);
        assertEquals("复核未通过 :照片模糊;签名缺失。", reasons.getText().toString());
        com.bridelia.deal.BrideliaDealScreensTest.save(activity, "kh-result-failure.png");
        // The failure screen is added under the tag "failure".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("failure") instanceof ResultFailureFragment);
    }
}
