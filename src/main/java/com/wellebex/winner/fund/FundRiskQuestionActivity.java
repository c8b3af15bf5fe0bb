/*
 * Runs the fund risk assessment questionnaire. It fetches question rows, groups them by question
 * code into questionMap, and builds a numbered title and an option group for each question inside
 * questionLinear. On confirm it sends the chosen answers back to the server. Every network reply
 * arrives in mHandler, which dispatches on function id. 28308 fills questionMap and then runs
 * loadViews on the UI thread; 28307 stores the returned risk level in the current Session and
 * shows it in a dialog; 7425 stores the level read from a FundRiskLevelPacket and toasts success.
 * radioArrayList is filled by loadViews in questionMap order, and the confirm handler depends on
 * that pairing.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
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

import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class FundRiskQuestionActivity extends AbstractTradeActivity {

    private LinearLayout questionLinear;
    /**
     * Static, so it outlives this activity: once filled, later instances reuse it and inintData
     * skips the network query. LinkedHashMap keeps question codes in the order the rows arrived,
     * which fixes both the display order and the order in which answers are sent.
     */
    private static LinkedHashMap<String, ArrayList<Question>> questionMap;//题目问题对应map
    /**
     * Holds one group per non-empty question list, in questionMap iteration order. The confirm
     * handler looks groups up by position, so the two must stay in step.
     */
    private ArrayList<RadioGroup> radioArrayList = new ArrayList<RadioGroup>();//radio数组,方便拿到比对的
    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Dismissed before dispatching, because submitting shows the progress dialog and every
            // reply has to clear it.
            dismissProgressDialog();
            if (event.getFunctionId() == 28308) {
                FundRiskQuery query = new FundRiskQuery(event.getMessageBody());
                doFundRiskQuery(query);
                // loadViews creates and adds views, so it is posted to the UI thread once parsing
                // is done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadViews();
                    }
                });
            } else if (event.getFunctionId() == 28307) {
                FundSetRiskPacket packet = new FundSetRiskPacket(event.getMessageBody());
                final String riskLevel = packet.getClientRisklevelName();
                final String riskLevelId = packet.getClientRisklevel();
                final String tip = "您的风险等级为" + riskLevel;
                // Both the level id and its display name go into the current trade session under
                // client_risklevel and client_risklevel_name, so the session holds the new result.
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                session.setUserInfoString("client_risklevel", riskLevelId);
                session.setUserInfoString("client_risklevel_name", riskLevel);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TradeDialogUtils.showCommonSelectDialog(FundRiskQuestionActivity.this, "风险测评结果", tip);
                    }
                });
            } else if (event.getFunctionId() == 7425) {
                FundRiskLevelPacket packet = new FundRiskLevelPacket(event.getMessageBody());
                // Fills the same two session keys, but reads them from the packet by parameter
                // name instead of through typed getters.
                String riskLevelId = packet.getInfoByParam("client_risklevel");
                String riskLevel = packet.getInfoByParam("client_risklevel_name");
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                session.setUserInfoString("client_risklevel", riskLevelId);
                session.setUserInfoString("client_risklevel_name", riskLevel);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FundRiskQuestionActivity.this, "风险等级设置成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void errorResult() {
            // Clears the progress dialog so a failed request does not leave it showing.
            dismissProgressDialog();
        }

        @Override
        protected void netWorkError(INetworkEvent iNetworkEvent) {
            super.netWorkError(iNetworkEvent);
        }
    };

    @Override
    protected void onSetContentView(Context context, ViewGroup contentview) {
        View.inflate(context, R.layout.fund_risk_question_activity, this.getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // questionLinear must be bound before inintData, because loadViews runs synchronously from
        // there when questionMap is already cached.
        questionLinear = (LinearLayout) findViewById(R.id.fund_risk_question_linear);
        inintData();
    }

    /**
     * Rebuilds questionMap from scratch. Each response row is one answer choice, and rows sharing
     * a quCode are collected into one list. count is incremented only when a new code appears, and
     * later rows of a known code reuse its current value. Example: codes Q1, Q1, Q2, Q2, Q2 give
     * numbers 1, 1, 2, 2, 2; loadViews shows the number of each list's first row.
     */
    private void doFundRiskQuery(FundRiskQuery query) {
        int totalCount = query.getRowCount();
        questionMap = new LinkedHashMap<String, ArrayList<Question>>();
        int count = 0;
        for (int i = 0; i < totalCount; i++) {
            // Selects the row that the getters below read from.
            query.setIndex(i);
            Question question = new Question();
            String theQuestionCode = query.getQuCode();
            question.quCode = query.getQuCode();
            question.quText = query.getQuText();
            question.quChoice = query.getQuChoice();
            question.choiceText = query.getChoiceText();
            question.choiceScore = query.getChoiceScore();
            question.remark = query.getRemark();
            question.questionKind = query.getQuestionKind();
            if (questionMap.containsKey(theQuestionCode)) {
                ArrayList<Question> list = questionMap.get(theQuestionCode);
                question.number = String.valueOf(count);
                list.add(question);
                questionMap.put(theQuestionCode, list);
            } else {
                ArrayList<Question> list = new ArrayList<Question>();
                question.number = String.valueOf(++count);
                list.add(question);
                questionMap.put(theQuestionCode, list);
            }
        }
    }

    private void inintData() {
        // Only the first visit sends the query, and its reply path then calls loadViews. When the
        // data is already cached, the views are built at once.
        if (questionMap == null) {
            TradeRequestAPI.queryFengXianTiMu("0", mHandler);
        } else {
            loadViews();
        }
    }

    /**
     * 加载view
     */
    private void loadViews() {
        // Does nothing for a null or empty map. Otherwise it removes the old views and groups
        // first, so repeated calls do not duplicate them. It then adds, for each question, a title
        // showing number and text, followed by a group of its options.
        if (questionMap != null) {
            if (questionMap.size() > 0) {
                radioArrayList.clear();
                questionLinear.removeAllViews();
                Iterator iter = questionMap.keySet().iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    ArrayList<Question> list = questionMap.get(key);
                    if (list != null && list.size() > 0) {
                        Question questionFirst = list.get(0);
                        //题目
                        TextView textview = new TextView(FundRiskQuestionActivity.this);
                        textview.setTextColor(Color.BLACK);
                        textview.setText(questionFirst.number + "." + questionFirst.quText);
                        questionLinear.addView(textview);
                        //选项组
                        RadioGroup radioGroup = new RadioGroup(FundRiskQuestionActivity.this);
                        // questionKind "1" means multiple choice. CheckBoxes are placed inside the
                        // RadioGroup, which only makes RadioButton children mutually exclusive, so
                        // several boxes can be checked.
                        if (questionFirst.questionKind.equals("1")) {
                            for (int i = 0; i < list.size(); i++) {
                                Question question = list.get(i);
                                //多选
                                CheckBox checkBox = new CheckBox(FundRiskQuestionActivity.this);
                                checkBox.setTextColor(Color.BLACK);
                                checkBox.setText(question.quChoice + "." + question.choiceText);
                                // Each option's view id is its index in the list, so the confirm
                                // handler maps a checked view back with list.get(id). Ids start at
                                // 0, apart from the -1 that RadioGroup reports when nothing is
                                // selected.
                                checkBox.setId(i);
                                radioGroup.addView(checkBox);
                            }
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                Question question = list.get(i);
                                //单选
                                RadioButton radioButton = new RadioButton(FundRiskQuestionActivity.this);
                                radioButton.setTextColor(Color.BLACK);
                                radioButton.setText(question.quChoice + "." + question.choiceText);
                                radioButton.setId(i);
                                radioGroup.addView(radioButton);
                            }
                        }
                        radioArrayList.add(radioGroup);
                        questionLinear.addView(radioGroup);
                    }
                }
                //按钮
                Button btn = new Button(FundRiskQuestionActivity.this);
                btn.setText("确定");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds one record per chosen option: quCode, quText, quChoice,
                        // choiceText, choiceScore and remark joined by commas, with each record
                        // ending in a semicolon. Example: option B on Q1 plus options A and C on a
                        // multiple-choice Q2 yields three records in that order. The first
                        // unanswered question stops the loop with a toast naming its number, and
                        // nothing is sent.
                        StringBuffer buffer = new StringBuffer();
                        Iterator iter = questionMap.keySet().iterator();
                        // Advances only for non-empty lists, the same skip rule the build loop
                        // uses, so it lines up with radioArrayList.
                        int i = 0;
                        while (iter.hasNext()) {
                            String key = (String) iter.next();
                            ArrayList<Question> list = questionMap.get(key);
                            if (list != null && list.size() > 0) {
                                Question questionFirst = list.get(0);
                                RadioGroup radioGroup = radioArrayList.get(i++);
                                if (questionFirst.questionKind.equals("1")) {
                                    int total = radioGroup.getChildCount();
                                    boolean isCheck = false;
                                    for (int j = 0; j < total; j++) {
                                        // The cast holds because groups of kind "1" were filled
                                        // only with CheckBoxes.
                                        CheckBox checkBox = (CheckBox) radioGroup.getChildAt(j);
                                        if (checkBox.isChecked()) {
                                            isCheck = true;
                                            int check = checkBox.getId();
                                            if (check >= 0) {
                                                Question question = list.get(check);
                                                buffer.append(question.quCode);
                                                buffer.append(",");
                                                buffer.append(question.quText);
                                                buffer.append(",");
                                                buffer.append(question.quChoice);
                                                buffer.append(",");
                                                buffer.append(question.choiceText);
                                                buffer.append(",");
                                                buffer.append(question.choiceScore);
                                                buffer.append(",");
                                                buffer.append(question.remark);
                                                buffer.append(";");
                                            }
                                        }
                                    }
                                    if (!isCheck) {
                                        Toast.makeText(FundRiskQuestionActivity.this, "第" + questionFirst.number + "题没有选择", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    // Returns -1 when no button is checked; otherwise it is the
                                    // list index assigned as the id at build time.
                                    int check = radioGroup.getCheckedRadioButtonId();
                                    if (check < 0) {
                                        Toast.makeText(FundRiskQuestionActivity.this, "第" + questionFirst.number + "题没有选择", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        Question question = list.get(check);
                                        buffer.append(question.quCode);
                                        buffer.append(",");
                                        buffer.append(question.quText);
                                        buffer.append(",");
                                        buffer.append(question.quChoice);
                                        buffer.append(",");
                                        buffer.append(question.choiceText);
                                        buffer.append(",");
                                        buffer.append(question.choiceScore);
                                        buffer.append(",");
                                        buffer.append(question.remark);
                                        buffer.append(";");
                                    }
                                }
                            }
                        }
                        // The reply, function id 28307, lands in mHandler, which closes this
                        // dialog and shows the resulting level.
                        showProgressDialog();
                        TradeRequestAPI.setFengxian(buffer.toString(), mHandler);
                    }
                });
                questionLinear.addView(btn);
            }
        }
    }

    /**
     * 问题类
     *
     */
    static final class Question {
        String number = "";//题号
        String quCode = "";//问题编号
        String quText = "";//问题
        String quChoice = "";//选择答案编号
        String choiceText = "";//选择答案内容
        String choiceScore = "";//选择答案对应分值
        String remark = "";//备注
        /**
         * Only the first row of a question is consulted, so its value decides how the whole
         * question is rendered and validated.
         */
        String questionKind = "";//1为多选，否则单选
    }
}
