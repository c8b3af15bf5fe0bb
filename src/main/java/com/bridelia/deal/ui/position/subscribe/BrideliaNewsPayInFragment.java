/*
 * A fragment that lists pay-in history between a start date and an end date and shows the
 * available balance. Each onResume runs the date helper's init methods, fetches the balance,
 * queries history for the dates shown and installs a new adapter. After that, the query button,
 * the no-data tip and the two date pickers drive further queries. Result listeners fill the
 * adapter or switch the no-data tip between hidden, tip, fault and not-found. onStop cancels
 * pending requests.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellebex.hk.R;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.BrideliaNoDataTipView;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.common.utils.BrideliaDatePickerDialogUtils;
import com.bridelia.deal.model.BrideliaDealGuestMoneyVO;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.model.BrideliaNewsPayHistoryVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.ui.position.transaction.BrideliaDealTransferAccountsActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import retrofit2.Response;

@SuppressLint("ValidFragment")
public class BrideliaNewsPayInFragment extends BrideliaBaseFragment {


    @BindView(R.id.tv_query_data_qishi)
    TextView tvQueryDataQiShi;
    @BindView(R.id.tv_query_data_jiezhi)
    TextView tvQueryDataJieZhi;
    @BindView(R.id.list_query)
    ListView listQuery;
    @BindView(R.id.tv_payin_money)
    TextView tvPayInMoney;
    @BindView(R.id.fragment_subscribe__time_line)
    View tvPayInView;


    /**
     * Set when the user presses the query button, so that an empty result gives a toast instead of
     * the no-data tip. It is reset after a result with rows or after that toast.
     */
    private boolean isQuery = false;
    private BrideliaNewsPayInAdapter adapter;
    private BrideliaDealDelegate delegate;
    private BrideliaDatePickerDialogUtils dialogUtils;
    @BindView(R.id.inquir_ndt_list_nodata)
    BrideliaNoDataTipView brideliaNoDataTipView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View injectedView = getInjectedView(inflater, com.bridelia.mylibrary.R.layout.fragment_subscribe_payin_dlib);
        dialogUtils = new BrideliaDatePickerDialogUtils(tvQueryDataQiShi, tvQueryDataJieZhi, getBaseActivity());
        initStyle();
        initView();
        return injectedView;
    }


    private void initView() {
        delegate = new BrideliaDealDelegate();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAvailableFunds();
        // The date helpers run before the text is read below, so the query uses whatever dates
        // they leave in the two fields.
        dialogUtils.initEndDate();
        dialogUtils.initStartDate();
        getDateFromWeb(dateConversion(tvQueryDataQiShi.getText().toString().trim()), dateConversion(tvQueryDataJieZhi.getText().toString().trim()));
        // Each resume replaces the adapter with a new one, and the history callback's setList
        // fills whichever adapter is current.
        adapter = new BrideliaNewsPayInAdapter(getBaseActivity());
        listQuery.setAdapter(adapter);
    }

    private void getAvailableFunds() {
        delegate.getGuestMoney(guestMoneyVOIBrideliaOnResultListener);
    }

    IBrideliaOnResultListener<BrideliaDealGuestMoneyVO> guestMoneyVOIBrideliaOnResultListener = new IBrideliaOnResultListener<BrideliaDealGuestMoneyVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object call, BrideliaDealGuestMoneyVO brideliaDealGuestMoneyVO, Object extra) {
            Response<BrideliaDealGuestMoneyVO> response = (Response<BrideliaDealGuestMoneyVO>) call;
            // The balance is shown only when the HTTP call succeeded, a body came back and its
            // code string is "0". The first result's enableBalance is then shown with the 元
            // suffix.
            if (response.isSuccessful() && brideliaDealGuestMoneyVO != null && "0".equals(brideliaDealGuestMoneyVO.message.code)) {
                tvPayInView.setVisibility(View.VISIBLE);
                tvPayInMoney.setText(brideliaDealGuestMoneyVO.results.get(0).enableBalance + "元");
            }
        }

        @Override
        public void onFailure(Object call, Object error) {

        }
    };

/**
 * Tapping the no-data tip repeats the query for the dates currently shown.
 */
@OnClick(2131427720)
    public void dataTipView(View View){

    getDateFromWeb(dateConversion(tvQueryDataQiShi.getText().toString().trim()), dateConversion(tvQueryDataJieZhi.getText().toString().trim()));
}
    private void initStyle() {

        Typeface typeface = BrideliaAppSingleValueModel.instance().stocknumTypeface;


        tvQueryDataQiShi.setTypeface(typeface);
        tvQueryDataJieZhi.setTypeface(typeface);
        tvPayInMoney.setTypeface(typeface);
    }

    @OnClick(2131427703)
    public void tvQueryDataQiShi(View View) {
        // The start picker opens on the helper's old* fields and reports through its start
        // listener. The end picker below uses the plain year, month and day fields and the end
        // listener.
        new DatePickerDialog(getBaseActivity(),
                dialogUtils.dateStartlistener,
                dialogUtils.oldYear, dialogUtils.oldMonth,
                dialogUtils.oldDay).show();
    }

    @OnClick(2131427704)
    public void tvQueryDataJieZhi(View View) {
        new DatePickerDialog(getBaseActivity(),
                dialogUtils.dateEndlistener,
                dialogUtils.year, dialogUtils.month,
                dialogUtils.day).show();
    }

    @OnClick(2131427705)
    public void btnQueryData(View View) {
        // Marks the query as user-started before sending it, so an empty result is reported by a
        // toast.
        isQuery = true;
        getDateFromWeb(dateConversion(tvQueryDataQiShi.getText().toString().trim()), dateConversion(tvQueryDataJieZhi.getText().toString().trim()));
    }

    @OnClick(2131427707)
    public void btnTransferAccounts(View View) {
        Intent intent = new Intent(getBaseActivity(), BrideliaDealTransferAccountsActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches pay-in history for the start and end values produced by dateConversion, using the
     * current user's session id. A new result listener is built for each call.
     */
    public void getDateFromWeb(Long start, Long end) {

        IBrideliaOnResultListener<BrideliaNewsPayHistoryVO> historyBallotListenere = new IBrideliaOnResultListener<BrideliaNewsPayHistoryVO>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Object call, BrideliaNewsPayHistoryVO brideliaNewsPayHistoryVO, Object extra) {
                Response<BrideliaNewsPayHistoryVO> response = (Response<BrideliaNewsPayHistoryVO>) call;
                if (response.isSuccessful()) {
                    BrideliaNewsPayHistoryVO body = brideliaNewsPayHistoryVO;
                    if (body != null) {
                        // Message code 0 means the query succeeded. Rows go to the adapter. An
                        // empty result gives a toast after a button query and the tip view
                        // otherwise.
                        if (body.message.code == 0) {
                            if (body.results != null && body.results.size() > 0) {
                                brideliaNoDataTipView.showTip(BrideliaNoDataTipView.ShowMode.HIDE);
                                adapter.setList(body.results);
                                isQuery = false;
                            } else {
                                if (isQuery) {
                                    Toast.makeText(getBaseActivity(), "没有纪录", Toast.LENGTH_SHORT).show();
                                    isQuery = false;
                                } else {
                                    brideliaNoDataTipView.showTip(BrideliaNoDataTipView.ShowMode.TIP);
                                }
                            }
                        } else {
                            // A non-zero code whose message contains either session-expired text
                            // closes the host activity. Other error codes leave the screen
                            // unchanged.
                            if (body.message.message.contains("会话超时,请重新登陆") || body.message.message.contains("session id not found")) {
                                getBaseActivity().finish();
                            }
                        }
                    }
                } else {
                    brideliaNoDataTipView.showTip(BrideliaNoDataTipView.ShowMode.FAULT);
                }
            }

            @Override
            public void onFailure(Object call, Object error) {
                // The tip view may already be unbound when a failure arrives, so it is checked for
                // null before the not-found state is shown.
                if (brideliaNoDataTipView!=null){
                    brideliaNoDataTipView.showTip(BrideliaNoDataTipView.ShowMode.NOTFOUND);
                }

            }
        };
        delegate.getPayInHistoryBallot(BrideliaDealUserModel.instance().sessionId, start, end, historyBallotListenere);
    }

    /**
     * Removes the hyphens from a date text and parses the rest as a number, so "1-02-03" becomes
     * 10203. Text with any other non-digit makes parseLong throw.
     */
    public long dateConversion(String data) {

        String[] split = data.split("-");
        String time = "";
        for (int i = 0; i < split.length; i++) {
            time += split[i];
        }
        return Long.parseLong(time);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending requests are cancelled when the fragment stops, and onResume issues fresh ones
        // when it returns.
        if (delegate != null) {
            delegate.cancelAllRequest();
        }
    }
}
