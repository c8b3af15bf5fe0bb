/*
 * Renders a risk-rating questionnaire as one list row per question and keeps each answer in the
 * question's own selected field, as 1-based option numbers joined by "^" for multi-choice. setData
 * loads the questions and restores a locally saved answer string, while setAnswerData overwrites
 * answers from a map keyed by question number; both then redraw. getView builds a fresh row from
 * that field on every call, so the field, not the views, carries the state between redraws.
 * Single-choice rows for the age and education questions are preselected from saved profile
 * values, and clicking them opens a confirmation dialog.
 */
package com.bridelia.lib.kh.riskrating;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.QryEligPaperVO;
import com.bridelia.lib.kh.utils.SpUtils;
import com.bridelia.utils.ListUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RiskRatingAdapter extends BaseAdapter {

    private List<QryEligPaperVO.Data> resultList;
    private KHBaseActivity activity;
    /**
     * Pieces of the last restored answer string, one per question in list order; null until
     * setData finds a saved string.
     */
    private String[] split;
    /**
     * The list this adapter feeds; used only to move to the following question after a
     * single-choice pick.
     */
    private ListView listView;

    public RiskRatingAdapter(ListView listView, KHBaseActivity activity) {
        this.listView = listView;
        this.activity = activity;
    }

    /**
     * The saved string is keyed by the current client id. It is split on "|", and the i-th piece,
     * with every "&" removed, becomes the selection of the i-th question, so the pieces must
     * follow the order of resultList.
     */
    public void setData(List<QryEligPaperVO.Data> resultList) {
        this.resultList = resultList;
        //默认答案
        String anwser = SpUtils.getInstance().get("fxcp_anwser" + AppSingleValue.getInstance().clientId, "");
        if (!TextUtils.isEmpty(anwser)) {
            split = anwser.split("\\|");
            for (int i = 0; i < split.length; i++) {
                resultList.get(i).selected = split[i].replace("&", "");
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Needs setData to have run first, since it walks resultList. Commas become "^", the separator
     * getView splits on, so a value such as "1,3" becomes "1^3" and checks options 1 and 3 of a
     * multi-choice row.
     */
    public void setAnswerData(Map<String, String> map) {
        for (QryEligPaperVO.Data data : resultList) {
            data.selected = map.get(data.question_no).replace(",", "^");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtil.isEmpty(resultList) ? 0 : resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View currentView, ViewGroup parent) {
        QryEligPaperVO.Data data = resultList.get(position);
        String question_kind = data.question_kind;
        String type = "";
        View convertView = null;
        if ("0".equals(question_kind)) {
            //单选题
            type = "（单选题）";
            final String question_content = data.question_content;
            // -1 means no profile-based preselection; any other value is the 1-based option to
            // force on.
            int intDefaultSelected = -1;
            if (question_content.contains("您的年龄是")) {
                int age = SpUtils.getInstance().get("age", -1);
                // Ages fall into ten-year buckets: 30 or under gives option 1, 35 gives 2, above
                // 60 gives 5. A missing age reads as -1 and also lands in option 1.
                if (age <= 30) {
                    intDefaultSelected = 1;
                } else if (age > 30 && age <= 40) {
                    intDefaultSelected = 2;
                } else if (age > 40 && age <= 50) {
                    intDefaultSelected = 3;
                } else if (age > 50 && age <= 60) {
                    intDefaultSelected = 4;
                } else if (age > 60) {
                    intDefaultSelected = 5;
                }
            } else if (question_content.contains("您的最高学历是")) {

                // A missing education value reads as an empty string, which matches none of the
                // checks and falls through to option 1.
                String edu = SpUtils.getInstance().get("edu", "");
                if (edu.contains("博士") || edu.contains("硕士")) {
                    intDefaultSelected = 4;
                } else if (edu.contains("本科")) {
                    intDefaultSelected = 3;
                } else if (edu.contains("大专")) {
                    intDefaultSelected = 2;
                } else intDefaultSelected = 1;

            }


            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_risk_rating_radio, null);
            RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.options);

            // Options are numbered from 1 in the iteration order of answer_content's keys, and
            // that number is what the tag and data.selected carry.
            int index = 1;
            for (String key : data.answer_content.keySet()) {

                final RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.weight_custom_rb, null);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setTag(index + "");
                if ((index + "").equals(data.selected)) {
                    radioButton.setChecked(true);
                }
                // For the age and education questions, the profile-derived option overrides any
                // saved pick and is written into data.selected. The click listener then shows a
                // dialog rather than letting the change pass silently.
                if (intDefaultSelected != -1) {
                    if (intDefaultSelected == index) {
                        radioButton.setTag(intDefaultSelected + "");
                        data.selected = intDefaultSelected + "";
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (question_content.contains("您的年龄是")) {
                                new AlertDialog.Builder(activity).setMessage("修改年龄需要更改身份证信息，您确定要修改吗？").setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        KHGoNextHelper.getInstance().reject(0);
                                    }
                                }).setPositiveButton("取消", null).create().show();

                            } else if (question_content.contains("您的最高学历是")) {
                                new AlertDialog.Builder(activity).setMessage("修改学历需要更改个人基本资料，您确定要修改吗？").setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        KHGoNextHelper.getInstance().isBreakPoint = true;
                                        KHGoNextHelper.getInstance().reject(1);
                                    }
                                }).setPositiveButton("取消", null).create().show();
                            }
                        }
                    });
                }
                // Attached after every setChecked call above, so setting the initial checked state
                // does not run this listener while the row is being built.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            if (position + 1 <= resultList.size()) {
                                // Stores the tag of the newly checked button and redraws every row
                                // from data. It then moves the list to the next question's row;
                                // because rows are rebuilt, the new views show the stored value.
                                data.selected = (String) radioButton.getTag();
                                notifyDataSetChanged();
                                listView.setSelection(position + 1);
                            }

                        }
                    }
                });
                radioButton.setText(data.answer_content.get(key));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                radioButton.setTextColor(parent.getContext().getResources().getColorStateList(R.drawable.selector_risk_text_color_kh));
                radioGroup.addView(radioButton);
                index++;
            }
        } else if ("1".equals(question_kind)) {
            //多选题
            type = "（多选题）";
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_risk_rating_checkbox, null);
            final LinearLayout optionsLL = (LinearLayout) convertView.findViewById(R.id.options);
            int index = 1;
            for (String key : data.answer_content.keySet()) {
                final CheckBox checkBox = (CheckBox) LayoutInflater.from(activity).inflate(R.layout.weight_custom_cb, null);
                // A stored value like "1^3" is split on "^" and checks options 1 and 3; a null
                // value leaves all boxes clear.
                if (data.selected != null && Arrays.asList(data.selected.split("\\^")).contains(index + "")) {
                    checkBox.setChecked(true);
                }

                checkBox.setText(data.answer_content.get(key));
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                checkBox.setTextColor(parent.getContext().getResources().getColorStateList(R.drawable.selector_risk_text_color_kh));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Rebuilds the whole answer from every box in child order rather than from
                        // the one that changed. With boxes 1 and 3 checked, the loop builds
                        // "^1^3", and the leading "^" is cut to give "1^3". With nothing checked,
                        // the answer becomes an empty string.
                        String selected = "";
                        int childCount = optionsLL.getChildCount();

                        for (int i = 0; i < childCount; i++) {
                            CheckBox childAt = (CheckBox) optionsLL.getChildAt(i);
                            boolean checked = childAt.isChecked();
                            if (checked) {
                                selected += "^" + (i + 1);
                            }
                        }
                        if (!TextUtils.isEmpty(selected)) {
                            selected = selected.substring(1);
                        }
                        data.selected = selected;

                    }
                });
                optionsLL.addView(checkBox);
                index++;
            }
        } else if ("2".equals(question_kind)) {
            //可编辑题
            type = "（可编辑题）";
            // Editable questions reuse the multi-choice layout but get no option views, so only
            // the title is filled in below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_risk_rating_checkbox, null);
        }


        TextView tv = (TextView) convertView.findViewById(R.id.title);
        // Five specific questions get the icon at the end of the title. Every other title is only
        // the number, the text and the kind label, such as "3、" followed by the question and
        // "（单选题）".
        if ((data.question_content.contains("您的主要收入来源是")) ||
                (data.question_content.contains("您的投资经验可以被概括为")) ||
                (data.question_content.contains("以下金融产品或服务，您投资经验在两年以上的有")) ||
                (data.question_content.contains("以下描述中何种符合您的实际情况")) ||
                (data.question_content.contains("您家庭的就业状况是"))
                ) {
            SpannableString spannableString = new SpannableString((position + 1) + "、" + data.question_content + type + "请如实回答");
            ImageSpan span = new ImageSpan(activity, R.drawable.img_question_survey, ImageSpan.ALIGN_BOTTOM);
            // the icon replaces the trailing five-character hint
            spannableString.setSpan(span, ((position + 1) + "、" + data.question_content + type + "请如实回答").length() - 5, ((position + 1) + "、" + data.question_content + type + "请如实回答").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        } else {
            tv.setText((position + 1) + "、" + data.question_content + type);
        }

        return convertView;

    }
}
