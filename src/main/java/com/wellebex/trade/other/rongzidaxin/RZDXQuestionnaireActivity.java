/*
 * Runs a risk-assessment questionnaire. It requests the questions (28339), groups the returned
 * choice rows by question number, builds radio groups and check boxes for them, and submits the
 * chosen single-choice answers (28340). One HsHandler receives every reply and branches on its
 * function id, updating the current trade Session with the returned risk level and showing the
 * score. The parsed questions live in static fields, so a later instance of the screen rebuilds
 * its views from them without asking the server again. A manual level path (240) is followed by a
 * 7424 query whose reply stores the valid date and may close the screen.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableLevelSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableQuesQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableSubmitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.AdequacyQuestion;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RZDXQuestionnaireActivity extends AbstractTradeActivity {
    /**
     * Maps each question number to its choices in server row order. It is static, so it outlives
     * the activity, and a non-null value makes onWellebexInitPage skip the network request.
     */
    private static HashMap<String, ArrayList<AdequacyQuestion>> adeHashMap;
    /**
     * Overwritten by each submit reply's total score and used in the result text.
     */
    public static String total = "";
    /**
     * Question numbers in first-seen order. A HashMap keeps no order, so loadView and the submit
     * button index questions through this list to number them and match them to their choices.
     */
    private static ArrayList<String> queNoArrayList = new ArrayList<>();
    /**
     * Level codes sent for the five choices of the manual level dialog, by position; for example,
     * choice index 3 sends "5".
     */
    private static String[] corpLevel = {"1", "2", "3", "5", "6"};
    private LinearLayout questionLinearLayout;
    /**
     * One RadioGroup per single-choice question, in display order; the submit button walks it with
     * its own counter, not with the question index.
     */
    private ArrayList<RadioGroup> radioArrayList = new ArrayList<>();
    /**
     * Check boxes of all multiple-choice questions, each tagged with its question's position.
     */
    private ArrayList<CheckBox> checkArrayList = new ArrayList<>();
    private HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message message) {
            // The progress dialog is closed first, for every reply whatever its function id.
            RZDXQuestionnaireActivity.this.dismissProgressDialog();
            INetworkEvent event = (INetworkEvent) message.obj;
            // Body and id are copied into finals so the Runnable posted to the UI thread can read
            // them.
            final byte[] body = event.getMessageBody();
            final int functionId = event.getFunctionId();
            RZDXQuestionnaireActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (functionId == 28339) {
                        // questionnaire loaded
                        TradeSuitableQuesQuery query = new TradeSuitableQuesQuery(body);
                        if (query.getAnsDataObj() != null) {
                            RZDXQuestionnaireActivity.this.parseData(query);
                        }
                    } else if (functionId == 28340) {
                        // answers submitted
                        TradeSuitableSubmitPacket packet = new TradeSuitableSubmitPacket(body);
                        if (packet.getAnsDataObj() != null) {
                            // A submitted questionnaire clears valid_flag in the session and later
                            // marks corp_valid_flag as "0".
                            HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                                    .setUserInfoString("valid_flag", null);
                            RZDXQuestionnaireActivity.total = packet.getTotalScore();
                            String investAdvice = packet.getInvestAdvice();
                            String corpRiskLevel = packet.getCorpRiskLevel();
                            String resultText = investAdvice + "\n您的得分为"
                                    + RZDXQuestionnaireActivity.total + "分，风险等级为"
                                    + Tools.getCorpRiskName(corpRiskLevel) + "。";
                            // The session takes the level code from the reply and its display name
                            // from Tools.getCorpRiskName.
                            Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                            currentSession.setCorpRiskLevel(corpRiskLevel);
                            currentSession.setCorpRiskLevelName(Tools.getCorpRiskName(corpRiskLevel));
                            TradeDialogUtils.showCommonSelectDialog(RZDXQuestionnaireActivity.this,
                                    "风险测评结果", resultText);
                            HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo()
                                    .put("corp_valid_flag", "0");
                        }
                    } else if (functionId == 240) {
                        // risk level set manually
                        if (new TradeSuitableLevelSetPacket(body).getAnsDataObj() != null) {
                            Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                            // Reads selectIndex when the reply arrives, i.e. the choice the dialog
                            // confirmed; index 0 stores level "1".
                            currentSession.setCorpRiskLevel(RZDXQuestionnaireActivity.corpLevel[RZDXQuestionnaireActivity.this.selectIndex]);
                            currentSession.setCorpRiskLevelName(Tools.getCorpRiskName(RZDXQuestionnaireActivity.corpLevel[RZDXQuestionnaireActivity.this.selectIndex]));
                            Toast.makeText(RZDXQuestionnaireActivity.this,
                                    "风险等级设置成功！", 0).show();
                            // After a level is set, a 7424 table query is sent through this same
                            // handler; its reply is handled in the next branch.
                            TradeRequestAPI.sendJYrequest(new TablePacket(103, 7424),
                                    RZDXQuestionnaireActivity.this.mHandler);
                        }
                    } else if (functionId == 7424) {
                        String validDate = new TablePacket(body).getInfoByParam("valid_date");
                        // Only a non-blank valid date replaces the session's end date.
                        if (validDate != null && validDate.trim().length() > 0) {
                            HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                                    .setCorpEndDate(validDate);
                        }
                        Intent intent = RZDXQuestionnaireActivity.this.getIntent();
                        // Only when opened with etc_contract 1 does the screen return RESULT_OK
                        // (-1) with its own intent, close and forward on; otherwise it stays open.
                        if (intent.getIntExtra("etc_contract", -1) == 1) {
                            RZDXQuestionnaireActivity.this.setResult(-1, intent);
                            RZDXQuestionnaireActivity.this.finish();
                            TradeForwardUtils.forward(RZDXQuestionnaireActivity.this, "1-21-49-0");
                        }
                    }
                }
            });
        }

        @Override
        public void errorResult() {
            // A failed request only closes the progress dialog and shows no message.
            RZDXQuestionnaireActivity.this.dismissProgressDialog();
        }
    };
    /**
     * -1 means no level chosen. The single-choice dialog sets it, and it is read both when
     * confirming and when the 240 reply arrives.
     */
    private int selectIndex = -1;

    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.adequacy_question_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        this.questionLinearLayout = (LinearLayout) findViewById(R.id.ade_question_lin);
        // A cached questionnaire from an earlier instance is reused as-is.
        if (adeHashMap == null) {
            loadQuestion();
        } else {
            loadView();
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "风险评估答题";
    }

    private void loadQuestion() {
        showProgressDialog();
        // The order list is emptied here; parseData builds a new one only when the reply has rows.
        queNoArrayList = null;
        TradeSuitableQuesQuery packet = new TradeSuitableQuesQuery();
        packet.setOrganFlag("0");
        // paper_type "o" is also sent with the submit, so both requests name the same paper.
        packet.setInfoByParam("paper_type", "o");
        TradeRequestAPI.sendJYrequest(packet, this.mHandler);
    }

    private void setRiskLevel() {
        // Initial checked item -1 means nothing is preselected. Tapping an item only stores its
        // index, and confirming sends it.
        new AlertDialog.Builder(this).setTitle("风险等级设置").setSingleChoiceItems(new String[]{"保守型", "稳健型", "积极型", "进取型", "激进型"}, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RZDXQuestionnaireActivity.this.selectIndex = which;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a choice, confirming shows a toast and sends nothing.
                if (RZDXQuestionnaireActivity.this.selectIndex >= 0) {
                    RZDXQuestionnaireActivity.this.showProgressDialog();
                    TradeSuitableLevelSetPacket tradeSuitableLevelSetPacket = new TradeSuitableLevelSetPacket();
                    tradeSuitableLevelSetPacket.setCorpRiskLevel(RZDXQuestionnaireActivity.corpLevel[RZDXQuestionnaireActivity.this.selectIndex]);
                    TradeRequestAPI.sendJYrequest(tradeSuitableLevelSetPacket, RZDXQuestionnaireActivity.this.mHandler);
                    return;
                }
                Toast.makeText(RZDXQuestionnaireActivity.this, "未选择等级", 0).show();
            }
        }).create().show();
    }

    private void parseData(TradeSuitableQuesQuery q) {
        // An empty or failed reply shows a toast and leaves the static cache untouched.
        if (q == null || q.getAnsDataObj() == null || q.getRowCount() <= 0) {
            Toast.makeText(this, "问卷信息不存在", 0).show();
            return;
        }
        // Each row is one choice of one question, and rows sharing a question number form that
        // question. Example: rows (Q1,a), (Q1,b), (Q2,a) give the order [Q1, Q2] and the map
        // Q1→[a, b], Q2→[a].
        queNoArrayList = new ArrayList<>();
        adeHashMap = new HashMap<>();
        int len = q.getRowCount();
        for (int i = 0; i < len; i++) {
            q.setIndex(i);
            String no = q.getQuestionNo();
            String title = q.getQuestionText();
            String kind = q.getQuestionKind();
            String choiceNo = q.getQuestionChoice();
            String score = q.getChoiceScore();
            String text = q.getChoiceText();
            AdequacyQuestion ade = new AdequacyQuestion();
            ade.setChoiceNo(choiceNo);
            ade.setNo(no);
            ade.setTitle(title);
            ade.setKind(kind);
            ade.setChoiceText(text);
            ade.setScore(score);
            if (!queNoArrayList.contains(no)) {
                queNoArrayList.add(no);
            }
            ArrayList<AdequacyQuestion> arrayList;
            if (adeHashMap.containsKey(no)) {
                arrayList = adeHashMap.get(no);
                arrayList.add(ade);
                adeHashMap.put(no, arrayList);
            } else {
                arrayList = new ArrayList<>();
                arrayList.add(ade);
                adeHashMap.put(no, arrayList);
            }
        }
        loadView();
    }

    private void loadView() {
        if (adeHashMap != null && adeHashMap.size() > 0) {
            // Clearing the lists and views first keeps a second call from doubling the controls.
            this.radioArrayList.clear();
            this.checkArrayList.clear();
            this.questionLinearLayout.removeAllViews();
            // Questions are taken in queNoArrayList order and numbered from i+1, so the first
            // question shows as "1.".
            for (int i = 0; i < adeHashMap.size(); i++) {
                ArrayList<AdequacyQuestion> arrayList = adeHashMap.get(queNoArrayList.get(i));
                if (arrayList != null && arrayList.size() > 0) {
                    // Title and kind come from the first choice, since every choice row of a
                    // question carries them.
                    AdequacyQuestion adequacyQuestion = arrayList.get(0);
                    String kind = adequacyQuestion.getKind();
                    TextView textView = new TextView(this);
                    // -16777216 is opaque black as an ARGB int.
                    textView.setTextColor(-16777216);
                    textView.setText(String.valueOf(i + 1) + "." + adequacyQuestion.getTitle());
                    this.questionLinearLayout.addView(textView);
                    // Kinds other than "0" and "1" show only their title.
                    if (kind.equals("0")) {
                        // single choice
                        RadioGroup radio = new RadioGroup(this);
                        for (int j = 0; j < arrayList.size(); j++) {
                            AdequacyQuestion choice = arrayList.get(j);
                            RadioButton radioButton = new RadioButton(this);
                            radioButton.setTextColor(-16777216);
                            radioButton.setText(choice.getChoiceText());
                            // The radio id equals the choice position j, so
                            // getCheckedRadioButtonId later indexes straight into that question's
                            // choice list.
                            radioButton.setId(j);
                            radio.addView(radioButton);
                        }
                        this.radioArrayList.add(radio);
                        this.questionLinearLayout.addView(radio);
                    } else if (kind.equals("1")) {
                        // multiple choice
                        for (int k = 0; k < arrayList.size(); k++) {
                            AdequacyQuestion choice = arrayList.get(k);
                            CheckBox checkBox = new CheckBox(this);
                            checkBox.setText(choice.getChoiceText());
                            checkBox.setTextColor(-16777216);
                            // The tag holds the question's display position i, linking the box to
                            // its question.
                            checkBox.setTag(Integer.valueOf(i));
                            this.checkArrayList.add(checkBox);
                            this.questionLinearLayout.addView(checkBox);
                        }
                    }
                }
            }
            Button button = new Button(this);
            button.setText("确定");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String batchEntrustInfo = null;
                    int i = 0;
                    int checkId = 0;
                    // collect "no,choiceNo,score" of every single-choice answer, separated by ';'
                    while (i < RZDXQuestionnaireActivity.adeHashMap.size()) {
                        ArrayList<AdequacyQuestion> backList = RZDXQuestionnaireActivity.adeHashMap.get(RZDXQuestionnaireActivity.queNoArrayList.get(i));
                        int nextCheckId;
                        if (backList != null && backList.size() > 0 && backList.get(0).getKind().equals("0")) {
                            ArrayList<RadioGroup> groups = RZDXQuestionnaireActivity.this.radioArrayList;
                            nextCheckId = checkId + 1;
                            int id = groups.get(checkId).getCheckedRadioButtonId();
                            // An unchecked group returns -1, so the first unanswered question
                            // stops the submit with a toast naming its number.
                            if (id < 0) {
                                Toast.makeText(RZDXQuestionnaireActivity.this, "第" + (i + 1) + "题没有选择", 0).show();
                                return;
                            }
                            AdequacyQuestion adequacyQuestion = backList.get(id);
                            // Example: question 1 with choice a scored 2, then question 3 with
                            // choice b scored 5, gives "1,a,2;3,b,5".
                            batchEntrustInfo = (batchEntrustInfo != null ? batchEntrustInfo + ";" : "") + adequacyQuestion.getNo() + "," + adequacyQuestion.getChoiceNo() + ","
                                    + adequacyQuestion.getScore();
                        } else {
                            nextCheckId = checkId;
                        }
                        i++;
                        checkId = nextCheckId;
                    }
                    // With no single-choice questions nothing is built, so nothing is sent.
                    if (batchEntrustInfo != null) {
                        RZDXQuestionnaireActivity.this.showProgressDialog();
                        TradeSuitableSubmitPacket suitableSubmitPacket = new TradeSuitableSubmitPacket();
                        suitableSubmitPacket.setBatchEntrustInfo(batchEntrustInfo);
                        suitableSubmitPacket.setInfoByParam("paper_type", "o");
                        TradeRequestAPI.sendJYrequest(suitableSubmitPacket, RZDXQuestionnaireActivity.this.mHandler);
                    }
                }
            });
            this.questionLinearLayout.addView(button);
        }
    }
}
