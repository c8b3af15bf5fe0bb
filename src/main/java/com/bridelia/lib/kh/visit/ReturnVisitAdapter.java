/*
 * Shows each return-visit question as a numbered row with a Yes/No radio pair. The user's choice
 * is stored per position in mChecked, so a rebuilt row shows that choice rather than the default.
 * A row with no stored choice is checked from the question's default answer. setData swaps in new
 * questions and forgets all earlier choices.
 */
package com.bridelia.lib.kh.visit;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.model.GetRevisitQuestionListVO;

public class ReturnVisitAdapter extends BaseAdapter {
    private GetRevisitQuestionListVO mData;
    /**
     * Maps row position to the id of the checked radio button; emptied by setData.
     */
    private final SparseIntArray mChecked = new SparseIntArray();

    @Override
    public int getCount() {
        // Reports zero rows until setData is called, so the list stays empty before questions
        // load.
        return mData == null ? 0 : mData.resultList.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are offset by one, so the first row's id is -1.
        return i - 1;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        final GetRevisitQuestionListVO.Data data = mData.resultList.get(i);
        // A fresh row is inflated on every call, and the view passed in for reuse is ignored.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_retrun_visit, null);
        TextView titleTV = (TextView) rootView.findViewById(R.id.title);
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.rg);
        // Titles are numbered from 1 while positions start at 0.
        titleTV.setText((i + 1) + "." + data.question_content);
        ((RadioButton) radioGroup.getChildAt(0)).setText("是");
        ((RadioButton) radioGroup.getChildAt(1)).setText("否");
        // Tapping the group or either button shows the question's warn_tip.
        View.OnClickListener tipListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(viewGroup.getContext(), data.warn_tip, Toast.LENGTH_SHORT).show();
            }
        };
        radioGroup.setOnClickListener(tipListener);
        radioGroup.getChildAt(0).setOnClickListener(tipListener);
        radioGroup.getChildAt(1).setOnClickListener(tipListener);
        final int position = i;
        // Set before check, so a recycled row's old listener does not store this row's answer.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mChecked.put(position, checkedId);
            }
        });
        if (mChecked.indexOfKey(position) >= 0) {
            radioGroup.check(mChecked.get(position));
        } else if ("是".equals(data.answer_content.get(data.default_answer))) {
            radioGroup.check(R.id.yes);
        } else {
            radioGroup.check(R.id.no);
        }
        return rootView;
    }

    public void setData(GetRevisitQuestionListVO getRevisitQuestionListVO) {
        mData = getRevisitQuestionListVO;
        // Old choices are cleared so they do not carry over to different questions at the same
        // positions.
        mChecked.clear();
        notifyDataSetChanged();
    }
}
