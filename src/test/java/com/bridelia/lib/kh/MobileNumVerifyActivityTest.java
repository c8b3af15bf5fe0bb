package com.bridelia.lib.kh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.commen.KhConfigManager;
import com.bridelia.lib.kh.accountsettings.AccountSettingActivity;
import com.bridelia.lib.kh.accountsettings.ProtocalListActivity;
import com.bridelia.lib.kh.bankcard.BankCardBindingActivity;
import com.bridelia.lib.kh.bankcard.BankListActivity;
import com.bridelia.lib.kh.certificateupload.CertificateUploadActivity;
import com.bridelia.lib.kh.mobileverify.MobileNumVerifyActivity;
import com.bridelia.lib.kh.personalinfoconfirm.PersonalInfoConfirmActivity;
import com.bridelia.lib.kh.protocal.ProtocalTextActivity;
import com.bridelia.lib.kh.result.ResultActivity;
import com.bridelia.lib.kh.result.ResultFailureFragment;
import com.bridelia.lib.kh.result.ResultSuccessfulFragment;
import com.bridelia.lib.kh.video.VideoFinishFragment;
import com.bridelia.lib.kh.video.VideoInitFragment;
import com.bridelia.lib.kh.video.VideoInterfaceFragment;
import com.bridelia.lib.kh.video.VideoQueueFragment;
import com.bridelia.lib.kh.riskrating.RiskRatingActivity;
import com.bridelia.lib.kh.riskrating.RiskRatingResultActivity;
import com.bridelia.lib.kh.video.VideoVerifyActivity;
import com.bridelia.lib.kh.visit.RetrunVisitActivity;
import com.bridelia.testing.LoopbackHttpServer;
import com.bridelia.testing.MainThreadCallbacks;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** First account-opening screen: reads kh_config.xml, wires the library, checks the number before asking a code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class MobileNumVerifyActivityTest {

    @Test
    public void startsWithAssetHostsAndAsksCodeOnlyForAValidNumber() {
        MobileNumVerifyActivity activity = Robolectric.buildActivity(MobileNumVerifyActivity.class).setup().get();
        assertEquals("http://127.0.0.1:8080/", KHConfig.BRIDELIA_HOST);
        assertSame(activity.getApplication(), KhConfigManager.mApplication);

        EditText number = (EditText) activity.findViewById(R.id.phone_num_et);
        TextView getCode = (TextView) activity.findViewById(R.id.get_verifycode);
        number.setText("12345");
        getCode.performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        number.setText("13800138000");
        getCode.performClick();
        assertFalse(getCode.isEnabled());
    }

    private LoopbackHttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    /** Later screens are reached after the first one set the library up; the host moves to a loopback stand-in. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        MainThreadCallbacks.install();
        Robolectric.buildActivity(MobileNumVerifyActivity.class).setup();
        server = new LoopbackHttpServer();
        KHConfig.BRIDELIA_HOST = server.url();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void assertAsked(String path) throws Exception {
        assertNotNull(server.requests.toString(), server.awaitRequest("POST /fundAccount/open/" + path + " "));
    }

    @Test
    public void accountSettingAsksTheBranch() throws Exception {
        open(AccountSettingActivity.class, null);
        assertAsked("getLocatedOrg");
    }

    @Test
    public void protocalListAsksTheAgreements() throws Exception {
        open(ProtocalListActivity.class, null);
        assertAsked("getEcontractConfig");
    }

    @Test
    public void protocalTextAsksTheAgreementText() throws Exception {
        Intent intent = new Intent().putExtra(ProtocalTextActivity.ECONTRACT_ID, "10084")
                .putExtra(ProtocalTextActivity.ECONTRACT_NAME, "agreement");
        open(ProtocalTextActivity.class, intent);
        assertAsked("getEcontractTextConfig");
    }

    @Test
    public void bankCardBindingOpensTheBankList() throws Exception {
        Activity activity = open(BankCardBindingActivity.class, null);
        activity.findViewById(R.id.select_bank_ll).performClick();
        assertEquals(BankListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankListAsksTheBanks() throws Exception {
        open(BankListActivity.class, null);
        assertAsked("searchBranchForBank");
    }

    @Test
    public void certificateUploadWantsTheFrontFirst() throws Exception {
        Activity activity = open(CertificateUploadActivity.class, null);
        activity.findViewById(R.id.next).performClick();
        assertEquals("请扫描身份证正面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalInfoAsksTheClientInfo() throws Exception {
        open(PersonalInfoConfirmActivity.class, null);
        assertAsked("qryClientInfo");
    }

    @Test
    public void resultAsksTheOpeningState() throws Exception {
        open(ResultActivity.class, null);
        assertAsked("qryOpenAccount");
    }

    @Test
    public void riskRatingAsksThePaper() throws Exception {
        open(RiskRatingActivity.class, null);
        assertAsked("qryEligPaper");
    }

    @Test
    public void riskRatingResultAsksTheResult() throws Exception {
        open(RiskRatingResultActivity.class, null);
        assertAsked("getRiskResult");
    }

    @Test
    public void videoVerifyShowsItsFirstStep() throws Exception {
        VideoVerifyActivity activity = open(VideoVerifyActivity.class, null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("init") instanceof VideoInitFragment);
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void videoQueuesShowsPeopleAheadThenHangsUpBackToStart() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        final VideoVerifyActivity activity = open(VideoVerifyActivity.class, null);
        server.answer("getVideo", "{\"error_no\":0}")
                .answer("getVideoInfo", "{\"error_no\":0,\"status\":0,\"waitPosition\":3}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final VideoQueueFragment queue = (VideoQueueFragment) activity.getSupportFragmentManager().findFragmentByTag("queue");
        assertNotNull(queue);
        final TextView desc = (TextView) queue.getView().findViewById(R.id.desc);
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return desc.getText().toString().startsWith("您前方还有");
            }
        });
        assertEquals("您前方还有2人排队等待 \n 请稍后", desc.getText().toString());
        assertAsked("getVideoInfo");
        queue.getView().findViewById(R.id.hangup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof VideoInitFragment);
    }

    @Test
    public void videoRoomEnteredShowsTheAgentGreeting() throws Exception {
        VideoVerifyActivity activity = open(VideoVerifyActivity.class, null);
        server.answer("searchServiceVideo", "{\"error_no\":0,\"emp_name\":\"Li\",\"emp_no\":\"007\"}");
        // the video SDK reports the room entered
        activity.OnAnyChatEnterRoomMessage(5, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VideoInterfaceFragment room = (VideoInterfaceFragment) activity.getSupportFragmentManager().findFragmentByTag("interface");
        final TextView desc = (TextView) room.getView().findViewById(R.id.desc);
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return desc.getText().toString().contains("Li");
            }
        });
        assertEquals("尊敬的客户，您好！我是客户服务中心Li，工号007，很高兴为您服务！", desc.getText().toString());
    }

    @Test
    public void videoPassedPageLeadsToReturnVisit() throws Exception {
        // nothing in the program adds this page; it is shown in its host's frame
        VideoVerifyActivity activity = open(VideoVerifyActivity.class, null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout, new VideoFinishFragment(), "finish").commitNow();
        activity.findViewById(R.id.next).performClick();
        assertEquals(RetrunVisitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnVisitAsksTheQuestions() throws Exception {
        open(RetrunVisitActivity.class, null);
        assertAsked("getRevisitQuestionList");
    }

    @Test
    public void checkFailureResultListsTheReasons() throws Exception {
        // as the mobile check opens it when the review failed
        com.bridelia.lib.kh.model.QryOpenStatusVO status = new com.bridelia.lib.kh.model.QryOpenStatusVO();
        status.resultComment = "复核未通过 :,照片模糊,,签名缺失";
        Bundle bundle = new Bundle();
        bundle.putSerializable("QryOpenStatusVO", status);
        bundle.putBoolean("isChecked", true);
        ResultActivity activity = open(ResultActivity.class, new Intent().putExtras(bundle));
        TextView reasons = (TextView) activity.findViewById(com.bridelia.lib.kh.R.id.chech_info_tv);
        assertEquals("复核未通过 :照片模糊;签名缺失。", reasons.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("failure") instanceof ResultFailureFragment);
        assertEquals(0, server.requests.size());
    }

    @Test
    public void openedAccountsShowOnTheSuccessResult() throws Exception {
        MainThreadCallbacks.install();
        Robolectric.buildActivity(MobileNumVerifyActivity.class).setup();
        server = new LoopbackHttpServer();
        KHConfig.BRIDELIA_HOST = server.url();
        server.answer("qryOpenAccount", "{\"error_no\":0,\"bank_account\":[{\"bank_name\":\"B1\",\"open_status\":1}],"
                + "\"fund_account\":{\"fund_account\":\"F9\",\"open_status\":1},"
                + "\"stock_account\":[{\"stock_account\":\"SH1\",\"open_status\":1},{\"stock_account\":\"SZ2\",\"open_status\":1}]}");
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.findViewById(com.bridelia.lib.kh.R.id.sza_account) == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("F9", ((TextView) activity.findViewById(com.bridelia.lib.kh.R.id.fundaccount)).getText().toString());
        assertEquals("SH1", ((TextView) activity.findViewById(com.bridelia.lib.kh.R.id.sha_account)).getText().toString());
        assertEquals("SZ2", ((TextView) activity.findViewById(com.bridelia.lib.kh.R.id.sza_account)).getText().toString());
        assertEquals("B1", ((TextView) activity.findViewById(com.bridelia.lib.kh.R.id.bank_name)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("successful") instanceof ResultSuccessfulFragment);
    }
}
