/*
 * Drives the account opening screens from the risk paper onward against a local HTTP server; both
 * KHConfig hosts are pointed at it before each test. reach sets each test up the way a returning
 * client arrives: a phone check yields the client id, the earlier steps go straight to the server
 * with that id, and a second phone check opens the screen the server's record leads to. Each test
 * then taps through that screen, using idleUntil to wait for server answers. It saves pictures of
 * the screens and checks the next screen started or what the server now returns. The clientId held
 * by AppSingleValue is the shared state that send and the result checks read.
 */
package com.bridelia.lib.kh;

import static com.bridelia.lib.kh.MobileNumVerifyActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.mobileverify.MobileNumVerifyActivity;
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

import java.util.concurrent.Callable;

/** The account opening steps after the risk paper, each reached where the phone check leaves off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountOpeningStepsTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private HttpStandIn http;

    @Before
    public void setUp() throws Exception {
        MainThreadCallbacks.install();
        http = new HttpStandIn(0).start();
        // Both hosts get the same address with a trailing slash; send appends
        // "fundAccount/open/<step>" to BRIDELIA_HOST.
        KHConfig.BRIDELIA_HOST = KHConfig.JINHUI_HOST = "http://127.0.0.1:" + http.getPort() + "/";
    }

    @After
    public void tearDown() {
        http.stop();
    }

    /**
     * Polls with idleUntil until the Application has a started Intent and returns it. Each call
     * takes one entry off the started-activity queue, so the next call waits for the next launch.
     */
    private static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertNotNull(next[0]);
        return next[0];
    }

    /** Sends one step (params "key=value;...") as its own screen does for the client; fails on an error answer. */
    private static String send(String step, String params) throws Exception {
        // For params "a=1;b=x y" the loop builds "&a=1&b=x+y": only the value is URL-encoded.
        // Pairs with no '=' or with '=' first are dropped, so "" adds nothing.
        StringBuilder query = new StringBuilder();
        for (String pair : params.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.append('&').append(pair, 0, eq + 1).append(java.net.URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        java.net.HttpURLConnection sent = (java.net.HttpURLConnection) new java.net.URL(KHConfig.BRIDELIA_HOST + "fundAccount/open/"
                + step + "?client_id=" + AppSingleValue.getInstance().clientId + query).openConnection();
        // The \A delimiter makes Scanner return the whole body as one token.
        String answer = new java.util.Scanner(sent.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Any answer without "error_no":0 fails the test, with the body as the message.
        assertTrue(answer, answer.contains("\"error_no\":0"));
        return answer;
    }

    /** The phone check with the texted code; the screen it opens. */
    private static Intent phoneCheck(final String phone) throws Exception {
        // Types the phone number and asks for a code, then waits until the server has recorded a
        // code for that number. It types that code, taps next and returns the Intent of the screen
        // the check starts.
        MobileNumVerifyActivity activity = Robolectric.buildActivity(MobileNumVerifyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_num_et)).setText(phone);
        activity.findViewById(R.id.get_verifycode).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AccountOpeningRoutes.sentCode(phone) != null;
            }
        });
        ((EditText) activity.findViewById(R.id.phone_code)).setText(AccountOpeningRoutes.sentCode(phone));
        activity.findViewById(R.id.next).performClick();
        return nextStarted();
    }

    /** A new client whose earlier screens sent the given steps ("step:params"), then the phone check again. */
    private static Intent reach(String phone, String... steps) throws Exception {
        // The first check gives AppSingleValue the client id that send uses. The second check runs
        // after the steps are stored, so it opens the screen that follows them.
        phoneCheck(phone);
        for (String step : steps) {
            // A step with no ':' is sent with no parameters; otherwise it splits at the first ':'
            // into the step name and its params.
            int at = step.indexOf(':');
            send(at < 0 ? step : step.substring(0, at), at < 0 ? "" : step.substring(at + 1));
        }
        return phoneCheck(phone);
    }

    /**
     * The four profile steps, in screen order. paper_answer's '&' and '|' stay inside one value,
     * because send splits only on ';' and URL-encodes the value.
     */
    private static final String[] PROFILE = {"checkUser", "updateClientInfo:client_name=李明;id_no=110101199001011234;id_address=北京市东城区1号;address=北京市东城区1号",
            "submitExamAnswer:paper_answer=1&2|2&3|3&4|4&4", "confirmRiskResult"};

    /**
     * Fails if the Intent names a different screen, otherwise builds and sets up that screen with
     * it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void paperEducationChangeReopensThePersonalInfo() throws Exception {
        // With only checkUser and updateClientInfo sent, the second phone check has to open the
        // risk paper.
        com.bridelia.lib.kh.riskrating.RiskRatingActivity paper = open(com.bridelia.lib.kh.riskrating.RiskRatingActivity.class,
                reach("13600136001", PROFILE[0], PROFILE[1]));
        final ListView list = (ListView) paper.findViewById(R.id.lv);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // an editable question (kind 2) gets its row and title as the others do
        com.bridelia.lib.kh.model.QryEligPaperVO.Data first = (com.bridelia.lib.kh.model.QryEligPaperVO.Data) list.getAdapter().getItem(0);
        // question_kind is "2" only while row 0's view is rendered for the check, then set back to
        // "0".
        first.question_kind = "2";
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString().endsWith("（可编辑题）"));
        first.question_kind = "0";
        // the education comes from the profile: changing it goes back to the personal info
        android.widget.RadioGroup options = (android.widget.RadioGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.options);
        // The first option of the second question brings up an AlertDialog, and its negative
        // button leads to the personal info screen.
        options.getChildAt(0).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        com.bridelia.lib.kh.personalinfoconfirm.PersonalInfoConfirmActivity info = open(
                com.bridelia.lib.kh.personalinfoconfirm.PersonalInfoConfirmActivity.class, nextStarted());
        final EditText live = (EditText) info.findViewById(R.id.live_address_et);
        // A filled live address shows the screen has loaded the profile sent by updateClientInfo.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return live.getText().length() > 0;
            }
        });
        assertEquals("李明", ((EditText) info.findViewById(R.id.name_et)).getText().toString());
        // The new address is checked at the end against the server's qryClientInfo answer.
        live.setText("上海市浦东新区2号");
        // 学历 and 职业 offer the choices of their dictionaries (1014, 1015)
        String edu = null;
        // Each pair is the row to tap and the text view that shows its choice. The picker dialog
        // each row opens is closed with ok_btn at the end of the pass.
        for (int[] row : new int[][]{{R.id.edu_rl, R.id.edu_tv}, {R.id.profession_rl, R.id.profession_tv}}) {
            info.findViewById(row[0]).performClick();
            idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            if (row[0] == R.id.edu_rl) {
                // 学历's seven choices show at once, none scrolled out of the picker
                com.wellebex.trade.general.Screens.shot(info, "kh-edu-picker.png");
                android.view.ViewGroup picker = (android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.picker);
                android.view.ViewGroup rows = (android.view.ViewGroup) picker.getChildAt(0);
                // The row third from the end has to end within the picker's height.
                assertTrue(rows.getChildAt(rows.getChildCount() - 3).getBottom() <= picker.getHeight());
                // a tapped choice shows as chosen: its own colour, the other rows' plain
                TextView tapped = null;
                TextView other = null;
                // tapped is the first non-empty, unselected row. other is the first other
                // non-empty row, selected or not, whether it comes before or after tapped.
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView r = (TextView) rows.getChildAt(i);
                    if (r.getText().length() > 0 && !r.isSelected() && tapped == null) {
                        tapped = r;
                    } else if (r.getText().length() > 0 && other == null) {
                        other = r;
                    }
                }
                tapped.performClick();
                assertTrue(tapped.getCurrentTextColor() != other.getCurrentTextColor());
                // The tapped text is kept so that edu_tv can be checked against it after ok_btn.
                edu = tapped.getText().toString();
                com.wellebex.trade.general.Screens.shot(info, "i65-edu-chosen.png");
                com.bridelia.deal.BrideliaDealScreensTest.saveView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "kh-edu-picker-dialog.png");
            }
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        }
        assertEquals(edu, ((TextView) info.findViewById(R.id.edu_tv)).getText().toString());
        // No choice is tapped in the profession picker, so this text is what it offers first.
        assertEquals("行政企事业单位工人", ((TextView) info.findViewById(R.id.profession_tv)).getText().toString());
        ((android.widget.CheckBox) info.findViewById(R.id.agree_tax_cb)).setChecked(true);
        com.bridelia.deal.BrideliaDealScreensTest.save(info, "kh-personal-info.png");
        // The tax box is checked before next, which has to bring up the PersonalInfoConfirmDialog
        // waited for below.
        info.findViewById(R.id.next).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.bridelia.lib.kh.weight.PersonalInfoConfirmDialog;
            }
        });
        // the last check names each figure: 姓名, 身份证号, 身份证件地址, then 取消/确认
        android.view.View confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        com.bridelia.deal.BrideliaDealScreensTest.saveView(confirm, "kh-personal-info-confirm.png");
        // Both a label and the profile's name must be found in the dialog's view.
        assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(confirm, "身份证号") && com.bridelia.deal.BrideliaDealScreensTest.drawn(confirm, "李明"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        // Confirming returns to the risk paper, and the server record then holds the new live
        // address.
        assertEquals(com.bridelia.lib.kh.riskrating.RiskRatingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(send("qryClientInfo", "").contains("上海市浦东新区2号"));
    }

    /**
     * The account (product 100017, 中风险) against the client's paper: a 保守型 client is refused
     * it; a 积极型 one is offered the trade agreement and the one its suitability calls for.
     */
    @Test
    public void accountSettingsFollowTheClientsSuitability() throws Exception {
        // The clone leaves PROFILE unchanged for the other tests; only the paper answers differ,
        // with option 1 for every question.
        String[] conservative = PROFILE.clone();
        conservative[2] = "submitExamAnswer:paper_answer=1&1|2&1|3&1|4&1";
        final com.bridelia.lib.kh.accountsettings.AccountSettingActivity refused = open(
                com.bridelia.lib.kh.accountsettings.AccountSettingActivity.class, reach("13600136005", conservative));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A disabled next button marks the refusal, and the latest toast holds its text.
                return !refused.findViewById(R.id.next).isEnabled();
            }
        });
        assertEquals("您所选择账户的最高风险等级为中，与您评测的风险等级不匹配（禁止）", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.bridelia.deal.BrideliaDealScreensTest.save(refused, "kh-account-settings-refused.png");

        final com.bridelia.lib.kh.accountsettings.AccountSettingActivity settings = open(
                com.bridelia.lib.kh.accountsettings.AccountSettingActivity.class, reach("13600136002", PROFILE));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) settings.findViewById(R.id.protocal_tv)).getText().length() > 0;
            }
        });
        // the same password for both hides the fund password's rows
        ((android.widget.CheckBox) settings.findViewById(R.id.isequal_cb)).setChecked(true);
        // With the box checked, neither fund password field is shown.
        assertTrue(!settings.findViewById(R.id.account_psd_et).isShown() && !settings.findViewById(R.id.re_account_psd_et).isShown());
        com.bridelia.deal.BrideliaDealScreensTest.save(settings, "kh-account-settings.png");
        settings.findViewById(R.id.protocal_tv).performClick();
        com.bridelia.lib.kh.accountsettings.ProtocalListActivity agreements = open(
                com.bridelia.lib.kh.accountsettings.ProtocalListActivity.class, nextStarted());
        final ListView list = (ListView) agreements.findViewById(R.id.listview);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The wait is for more than one row, since exactly two agreements are expected.
                return list.getAdapter().getCount() > 1;
            }
        });
        com.bridelia.deal.BrideliaDealScreensTest.save(agreements, "kh-agreement-list.png");
        // the trade agreement and the one the client's suitability calls for
        assertEquals(2, list.getAdapter().getCount());
        // Row 1, the second agreement, opens its text with econtract_id 1008601.
        shadowOf(list).performItemClick(1);
        Intent text = nextStarted();
        assertEquals("1008601", text.getStringExtra("econtract_id"));
    }

    @Test
    public void accountSettingsGoOnOnceTheAccountPasswordsAndAgreementAreDone() throws Exception {
        final com.bridelia.lib.kh.accountsettings.AccountSettingActivity settings = open(
                com.bridelia.lib.kh.accountsettings.AccountSettingActivity.class, reach("13600136006", PROFILE));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) settings.findViewById(R.id.protocal_tv)).getText().length() > 0;
            }
        });
        ((android.widget.CheckBox) settings.findViewById(R.id.isequal_cb)).setChecked(true);
        ((EditText) settings.findViewById(R.id.deal_psd_et)).setText("135790");
        ((EditText) settings.findViewById(R.id.re_deal_psd_et)).setText("135790");
        ((android.widget.CheckBox) settings.findViewById(R.id.protocal_cb)).setChecked(true);
        // With equal passwords chosen, only the deal password pair is filled before next.
        settings.findViewById(R.id.next).performClick();
        assertEquals(com.bridelia.lib.kh.bankcard.BankCardBindingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the three answers move the client on once
        for (int i = 0; i < 20; i++) {
            // 20 passes of 50 ms sleep plus idling give late server answers about a second to
            // arrive; none of them may start another screen.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bankCardOfTheChosenBankIsBound() throws Exception {
        // PROFILE plus openStockAccount, setPassword and signAgreement, in the three slots the
        // copy adds at the end.
        String[] steps = java.util.Arrays.copyOf(PROFILE, PROFILE.length + 3);
        steps[PROFILE.length] = "openStockAccount";
        steps[PROFILE.length + 1] = "setPassword:capital_password=135790;transaction_password=135790";
        steps[PROFILE.length + 2] = "signAgreement";
        com.bridelia.lib.kh.bankcard.BankCardBindingActivity binding = open(
                com.bridelia.lib.kh.bankcard.BankCardBindingActivity.class, reach("13600136003", steps));
        binding.findViewById(R.id.select_bank_ll).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(binding).getNextStartedActivityForResult();
        // The picker launch is also cleared from the Application's queue, so the later nextStarted
        // returns the screen that follows binding.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.bridelia.lib.kh.bankcard.BankListActivity banks = open(com.bridelia.lib.kh.bankcard.BankListActivity.class, pick.intent);
        final ListView list = (ListView) banks.findViewById(R.id.listview);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        com.bridelia.deal.BrideliaDealScreensTest.save(banks, "kh-bank-list.png");
        shadowOf(list).performItemClick(1);
        // The list screen's result code and Intent are handed to the binding screen by hand, as
        // the framework would deliver them.
        shadowOf(binding).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        final TextView agreement = (TextView) binding.findViewById(R.id.protocal_tv);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return agreement.getText().length() > 0;
            }
        });
        // Item 1 of the bank list is the bank shown here.
        assertEquals("建设银行", ((TextView) binding.findViewById(R.id.name)).getText().toString());
        ((android.widget.CheckBox) binding.findViewById(R.id.protocal_cb)).setChecked(true);
        // a 工商银行 card is not the chosen bank's
        ((EditText) binding.findViewById(R.id.card_no_et)).setText("6222021234567890123");
        // Reset so that the wait below sees only a toast raised by this tap.
        org.robolectric.shadows.ShadowToast.reset();
        binding.findViewById(R.id.next).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("银行卡号和银行不匹配", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.bridelia.deal.BrideliaDealScreensTest.save(binding, "kh-bank-mismatch.png");
        ((EditText) binding.findViewById(R.id.card_no_et)).setText("6217001234567890123");
        com.bridelia.deal.BrideliaDealScreensTest.save(binding, "kh-bank-binding.png");
        // With a number the check accepts for the chosen bank, next opens the video check.
        binding.findViewById(R.id.next).performClick();
        assertEquals(com.bridelia.lib.kh.video.VideoVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server's record now names the bound bank.
        assertTrue(send("qryOpenAccount", "").contains("建设银行"));
    }

    /** A video the staff's seat refuses: the client's next phone check ends on the result page, telling the seat's reasons. */
    @Test
    public void refusedVideoCallShowsTheSeatsReasons() throws Exception {
        String[] steps = java.util.Arrays.copyOf(PROFILE, PROFILE.length + 5);
        steps[PROFILE.length] = "openStockAccount";
        steps[PROFILE.length + 1] = "setPassword:capital_password=246810;transaction_password=246810";
        steps[PROFILE.length + 2] = "signAgreement";
        steps[PROFILE.length + 3] = "bind:bank_no=JHCG;bank_account=6217001234567890123";
        // The reasons are joined with ',' because ';' separates send's params; the page shows them
        // as "证件照片不清晰;本人未出镜" after the 复核未通过 prefix.
        steps[PROFILE.length + 4] = "witnessResult:result=unverified;reason=证件照片不清晰,本人未出镜";
        com.bridelia.lib.kh.result.ResultActivity result = open(com.bridelia.lib.kh.result.ResultActivity.class, reach("13600136007", steps));
        com.bridelia.deal.BrideliaDealScreensTest.save(result, "i61-kh-video-refused.png");
        assertEquals("复核未通过 :证件照片不清晰;本人未出镜。", ((TextView) result.findViewById(R.id.chech_info_tv)).getText().toString());
    }

    @Test
    public void verifiedVideoCallLeadsThroughTheReturnVisitToTheOpenedAccounts() throws Exception {
        String[] steps = java.util.Arrays.copyOf(PROFILE, PROFILE.length + 4);
        steps[PROFILE.length] = "openStockAccount";
        steps[PROFILE.length + 1] = "setPassword:capital_password=135790;transaction_password=135790";
        steps[PROFILE.length + 2] = "signAgreement";
        steps[PROFILE.length + 3] = "bind:bank_no=JHCG;bank_account=6217001234567890123";
        final com.bridelia.lib.kh.video.VideoVerifyActivity video = open(
                com.bridelia.lib.kh.video.VideoVerifyActivity.class, reach("13600136004", steps));
        // Camera and audio are granted before next starts the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        com.bridelia.deal.BrideliaDealScreensTest.save(video, "kh-video-init.png");
        video.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView queue = (TextView) video.findViewById(R.id.desc);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return queue.getText().length() > 0;
            }
        });
        // The first queue answer puts two people ahead, shown across two lines.
        assertEquals("您前方还有2人排队等待 \n 请稍后", queue.getText().toString());
        com.bridelia.deal.BrideliaDealScreensTest.save(video, "kh-video-queue.png");
        // the queue moves up each time it is asked, every 3 seconds, until the call is put through
        for (int i = 0; i < 100 && video.getSupportFragmentManager().findFragmentByTag("interface") == null; i++) {
            // Each pass moves the looper's clock by 500 ms and sleeps 50 ms. At most 100 passes
            // (50 s of looper time) run, ending once the fragment tagged interface exists.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
        }
        final TextView staff = (TextView) video.findViewById(R.id.desc);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return staff.getText().toString().contains("工号");
            }
        });
        com.bridelia.deal.BrideliaDealScreensTest.save(video, "kh-video-call.png");
        // the staff member in the client's room passes the check
        com.bairuitech.anychat.AnyChatCoreSDK agent = new com.bairuitech.anychat.AnyChatCoreSDK();
        agent.Connect("127.0.0.1", 8906);
        agent.Login("1001", "");
        agent.EnterRoom(Integer.parseInt(AppSingleValue.getInstance().clientId), "");
        // The verified result is stored on the server before the text message reaches the screen.
        send("witnessResult", "result=verified");
        agent.SendTextMessage(-1, 0, "verified");
        shadowOf(Looper.getMainLooper()).idle();
        com.bridelia.deal.BrideliaDealScreensTest.save(video, "kh-video-finish.png");
        video.findViewById(R.id.next).performClick();
        com.bridelia.lib.kh.visit.RetrunVisitActivity visit = open(com.bridelia.lib.kh.visit.RetrunVisitActivity.class, nextStarted());
        final ListView questions = (ListView) visit.findViewById(R.id.lv);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return questions.getAdapter().getCount() > 1;
            }
        });
        // a tap beside 是/否 tells the question's tip
        questions.getAdapter().getView(1, null, questions).findViewById(R.id.rg).performClick();
        // Tapping question 1's radio group shows its tip as a toast.
        assertEquals("开户须为本人真实意愿，不得由他人代办", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.bridelia.deal.BrideliaDealScreensTest.save(visit, "kh-return-visit.png");
        visit.findViewById(R.id.next).performClick();
        final com.bridelia.lib.kh.result.ResultActivity result = open(com.bridelia.lib.kh.result.ResultActivity.class, nextStarted());
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return result.getSupportFragmentManager().findFragmentByTag("successful") != null;
            }
        });
        com.bridelia.deal.BrideliaDealScreensTest.save(result, "kh-result-success.png");
        // The fund account is "3" followed by the client id and sha_account is "A" followed by it,
        // so client id 12 shows 312 and A12.
        assertEquals("3" + AppSingleValue.getInstance().clientId, ((TextView) result.findViewById(R.id.fundaccount)).getText().toString());
        assertEquals("建设银行", ((TextView) result.findViewById(R.id.bank_name)).getText().toString());
        assertEquals("A" + AppSingleValue.getInstance().clientId, ((TextView) result.findViewById(R.id.sha_account)).getText().toString());
        // the client's next phone check goes on past the video, which the staff's seat recorded
        assertEquals(com.bridelia.lib.kh.result.ResultActivity.class.getName(), phoneCheck("13600136004").getComponent().getClassName());
    }
}
