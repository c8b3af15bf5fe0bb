/*
 * Shows the successful-opening screen. It takes the name from AppSingleValue and the fund, stock
 * and bank details from the QryOpenAccountVO stored in ResultActivity; its button calls
 * LibUtils.exitLib.
 */
package com.bridelia.lib.kh.result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.base.KHBaseFragment;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.model.QryOpenAccountVO;
import com.bridelia.lib.kh.utils.LibUtils;

/**
 *  审核成功Fragment
 */

public class ResultSuccessfulFragment extends KHBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_result_successful, null);
        inflate.findViewById(R.id.goto_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LibUtils.exitLib();
            }
        });
        TextView userNameTV = (TextView) inflate.findViewById(R.id.username);
        TextView fundAccountTV = (TextView) inflate.findViewById(R.id.fundaccount);
        TextView shaAccountTV = (TextView) inflate.findViewById(R.id.sha_account);
        TextView szaAccountTV = (TextView) inflate.findViewById(R.id.sza_account);
        TextView bankNameTV = (TextView) inflate.findViewById(R.id.bank_name);

        // activity comes from KHBaseFragment and must be a ResultActivity whose mData is already
        // set. handleQry sets it before committing this fragment, after checking that the lists
        // hold at least one bank and two stock entries.
        if (activity != null) {
            QryOpenAccountVO qryOpenAccountVO = ((ResultActivity) activity).getmData();
            userNameTV.setText(AppSingleValue.getInstance().name);
            fundAccountTV.setText(qryOpenAccountVO.fund_account.fund_account);
            // Indexes 0 and 1 are the same two stock entries that handleQry required to be open
            // and non-empty.
            shaAccountTV.setText(qryOpenAccountVO.stock_account.get(0).stock_account);
            szaAccountTV.setText(qryOpenAccountVO.stock_account.get(1).stock_account);
            bankNameTV.setText(qryOpenAccountVO.bank_account.get(0).bank_name);
        }
        return inflate;
    }
}
