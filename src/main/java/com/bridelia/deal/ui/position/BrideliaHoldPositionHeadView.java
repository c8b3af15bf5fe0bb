/*
 * Shows an account summary header with total assets, available funds, market value and floating
 * profit or loss, plus two tappable labels that open the subscription and transfer screens.
 * Construction inflates the layout, finds the text views, applies a shared number typeface, loads
 * three colours and wires the clicks. getGuestMoneyData fetches balances through a delegate
 * created on first use, and its success callback fills three figures via setText. The profit
 * figure arrives separately from the owner through setProfitLossD. cancle cancels pending requests
 * on that same delegate.
 */
package com.bridelia.deal.ui.position;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaDealGuestMoneyVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.ui.position.subscribe.BrideliaNewsShareActivity;
import com.bridelia.deal.ui.position.transaction.BrideliaDealTransferAccountsActivity;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.NumberUtil;

import retrofit2.Response;

public class BrideliaHoldPositionHeadView extends RelativeLayout implements View.OnClickListener{

	private Context mContext;
    /**
     * Stays null until the first getGuestMoneyData call, then is kept so that cancle can cancel
     * the requests it started.
     */
    private BrideliaDealDelegate delegate;
	//总资产
	private TextView mTotalAssets;
	//浮动盈亏
	private TextView mProfitAndLoss;
	//可用资金
	private TextView mMoney;
	// 最新市值
	private TextView mMarketValue;
	//新股申购
    TextView mNewSubscription;
	//转账
    TextView mZhuanZhang;

	/**
	 * Text colours for a zero, a positive and a negative profit figure. They are read once in
	 * initColor and used by setProfitLossD.
	 */
	private int colorNormal;
	private int colorRaise;
	private int colorFall;
	public BrideliaHoldPositionHeadView(Context context) {
		this(context, null);
	}

	public BrideliaHoldPositionHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BrideliaHoldPositionHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}
	private void initView() {
		//引用布局文件
		View view = LayoutInflater.from(mContext).inflate(R.layout.hold_head_view_dlib, this, true);
		initComponent(view);
	}
	private void initComponent(View root) {
		//总资产
		mTotalAssets = (TextView) root.findViewById(R.id.deal_hold_total_assets_tv_data);
		mProfitAndLoss = (TextView) root.findViewById(R.id.deal_hold_profit_and_loss_tv_data);
		mMoney = (TextView) root.findViewById(R.id.deal_hold_money_tv_data);
		mMarketValue = (TextView) root.findViewById(R.id.deal_hold_market_value_tv_data);
		mNewSubscription = (TextView) root.findViewById(R.id.deal_hold_get_money_tv_data);
		mZhuanZhang = (TextView) root.findViewById(R.id.deal_hold_tv_zhuanzhang);
		initFont();
		initColor();
		initOnClickListener();
	}
	private void initOnClickListener() {
		mNewSubscription.setOnClickListener(this);
		mZhuanZhang.setOnClickListener(this);
	}

	private void initFont() {
		// Only the four figure fields get the shared typeface; the two action labels keep the font
		// from the layout.
		Typeface stocknumTypeface = BrideliaAppSingleValueModel.instance().stocknumTypeface;
		mTotalAssets.setTypeface(stocknumTypeface);
		mProfitAndLoss.setTypeface(stocknumTypeface);
		mMarketValue.setTypeface(stocknumTypeface);
		mMoney.setTypeface(stocknumTypeface);
	}

	private void initColor() {
		colorNormal = mContext.getResources().getColor(R.color.title_theme_dlib);
		colorRaise  = mContext.getResources().getColor(R.color.text_rise_dlib);
		colorFall   = mContext.getResources().getColor(R.color.text_green_dlib);
	}

	/**
	 * Reads only the first entry of results. A value of exactly zero is written as the literal
	 * 0.00, and any other value goes through NumberUtil.formatFloat2. The profit field is not
	 * touched here.
	 */
	public void setText(BrideliaDealGuestMoneyVO dealguestmoneyvo){
            if(dealguestmoneyvo.results.get(0).enableBalance == 0D){
                mMoney.setText("0.00");
            }else {
                mMoney.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).enableBalance));
            }
            if(dealguestmoneyvo.results.get(0).marketValue == 0D){
                mMarketValue.setText("0.00");
            }else {
                mMarketValue.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).marketValue));
            }
            if(dealguestmoneyvo.results.get(0).assetBalance == 0D){
                mTotalAssets.setText("0.00");
            }else {
                mTotalAssets.setText(NumberUtil.formatFloat2(dealguestmoneyvo.results.get(0).assetBalance));
            }

	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Picks the screen by the clicked view's id and launches it from this view's own context;
		// clicks on any other view are ignored.
		if (id == R.id.deal_hold_get_money_tv_data) {
			mContext.startActivity(new Intent(mContext, BrideliaNewsShareActivity.class));
		} else if (id == R.id.deal_hold_tv_zhuanzhang) {
			mContext.startActivity(new Intent(mContext, BrideliaDealTransferAccountsActivity.class));
		}
	}

	/**
	 * A null argument leaves the text and colour unchanged. Otherwise the sign picks the colour:
	 * 12.5 uses colorRaise, 0 uses colorNormal and -3.2 uses colorFall. The formatted value is
	 * then written to the text.
	 */
	public void setProfitLossD(Double profitLossD) {
		if (profitLossD != null) {
			if (profitLossD > 0) {
				mProfitAndLoss.setTextColor(colorRaise);
			} else if (profitLossD == 0) {
				mProfitAndLoss.setTextColor(colorNormal);
			} else {
				mProfitAndLoss.setTextColor(colorFall);
			}
			mProfitAndLoss.setText(NumberUtil.formatFloat2(profitLossD));

		}
	}

	public void getGuestMoneyData(){
        if(delegate == null){
            delegate = new BrideliaDealDelegate();
        }
        delegate.getGuestMoney(guestMoneyVOIBrideliaOnResultListener);
    }

	/**
	 * Kept in a field so that one listener serves every balance request from this view.
	 */
	IBrideliaOnResultListener<BrideliaDealGuestMoneyVO> guestMoneyVOIBrideliaOnResultListener = new IBrideliaOnResultListener<BrideliaDealGuestMoneyVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(Object rawResult, BrideliaDealGuestMoneyVO dealGuestMoneyVO, Object extraData) {
            Response response = (Response) rawResult;
            // The figures change only when the HTTP call succeeded and the body's message code is
            // "0". Any other outcome, including onFailure, leaves the previous text on screen.
            if (response.isSuccessful()){
                if("0".equals(dealGuestMoneyVO.message.code)){
                    setText(dealGuestMoneyVO);
                }
            }
        }

        @Override
        public void onFailure(Object rawResult, Object extraData1) {

        }
    };

	/**
	 * Does nothing if no request was ever made, because the delegate is created only on demand.
	 */
	public void cancle(){
		if(delegate != null){
			delegate.cancelAllRequest();
		}
	}

}
