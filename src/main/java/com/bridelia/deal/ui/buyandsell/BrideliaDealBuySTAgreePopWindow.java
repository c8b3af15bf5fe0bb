/*
 * Shows a full-screen popup over the trading screen asking the client to sign the ST stock risk
 * agreement, filled in with the client's name and today's date. The class is its own click
 * listener. The sign button records a click event, sends the signing request and closes the popup.
 * The link toggles the agreement text open and closed, and a tap on the background view closes the
 * popup without signing. Construction inflates the popup and shows it at once, centered on the
 * given view.
 */
package com.bridelia.deal.ui.buyandsell;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.common.utils.BrideliaLableStockHelper;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.mylibrary.R;

/**
 * @Description: St风险协议 popwindow
 */

public class BrideliaDealBuySTAgreePopWindow implements View.OnClickListener {
  private PopupWindow popWindow = null;
  private BrideliaBaseActivity mActivity;
  private RelativeLayout mAllViewRl;
  private TextView stAgreeBtnTV, stAgreeSeeTV, stAgreeNameTV, stAgreeTimeTV;
  private ScrollView stAgreeAgreementSV;
  private RelativeLayout stAgreePopWindowView;
  /**
   * What the next tap on the link does: true means it expands the agreement text.
   */
  private boolean isVisibilityAgreement = true;

  public BrideliaDealBuySTAgreePopWindow(BrideliaBaseActivity activity, RelativeLayout allViewRl) {
    this.mActivity = activity;
    mAllViewRl = allViewRl;
    initPop();
  }


  private void initPop() {
    View rootView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_st_agree_dlib, null);
    // The last argument makes the window focusable, so it receives key input such as back.
    if (popWindow == null) {
      popWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT, true);
    }

    stAgreeBtnTV = (TextView) rootView.findViewById(R.id.st_agree_btn_popwind);
    stAgreeSeeTV = (TextView) rootView.findViewById(R.id.st_agree_see_popwind);
    stAgreeNameTV = (TextView) rootView.findViewById(R.id.st_agree_name_popwind);
    stAgreeTimeTV = (TextView) rootView.findViewById(R.id.st_agree_time_popwind);
    stAgreePopWindowView = (RelativeLayout) rootView.findViewById(R.id.st_agree_agreement_popwind_all_view);
    stAgreeAgreementSV = (ScrollView) rootView.findViewById(R.id.st_agree_agreement_popwind);
    String clientName = BrideliaDealUserModel.instance().clientName;
    // Without a stored client name, the signature line keeps the text from the layout.
    if (!TextUtils.isEmpty(clientName)) {
      stAgreeNameTV.setText("客户签名：" + clientName);
    }
    stAgreeTimeTV.setText("签署日期：" + getSystemTime());
    // setFlags replaces all of the paint's existing flags with the underline flag alone.
    stAgreeSeeTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    stAgreeBtnTV.setOnClickListener(this);
    stAgreeSeeTV.setOnClickListener(this);
    stAgreePopWindowView.setOnClickListener(this);
    // 设置点对话框外部，对话框消失 。
    popWindow.setOutsideTouchable(true);
    popWindow.showAtLocation(mAllViewRl, Gravity.CENTER, 0, 0);

  }

  /**
   * 获取当前系统的日期
   */
  public String getSystemTime() {
    // Builds a new formatter on each call, so the date follows the device's default locale and
    // time zone at that moment.
    java.text.SimpleDateFormat sDateFormat = new java.text.SimpleDateFormat(
        "yyyy-MM-dd");
    String date = sDateFormat.format(new java.util.Date(System
        .currentTimeMillis()));
    return date;
  }


  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.st_agree_btn_popwind) {
      //签署协议
      BrideliaLableStockHelper.onClickEvent(mActivity, "jy_st_stock", "");
      BrideliaSTNetRequestHelper requestHelper = new BrideliaSTNetRequestHelper();
      requestHelper.agreementSigned();
      if (popWindow != null) {
        popWindow.dismiss();
      }
    } else if (v.getId() == R.id.st_agree_see_popwind) {
      if (isVisibilityAgreement) {
        stAgreeAgreementSV.setVisibility(View.VISIBLE);
        stAgreeSeeTV.setText("点击收回风险揭示书");
      } else {
        stAgreeAgreementSV.setVisibility(View.GONE);
        stAgreeSeeTV.setText("点击查看风险揭示书");
      }
      // The flag flips after the current state is applied, so the link alternates between expand
      // and collapse.
      isVisibilityAgreement = !isVisibilityAgreement;

    } else if (v.getId() == R.id.st_agree_agreement_popwind_all_view) {
      // Tapping the background view closes the popup without sending the agreement request.
      if (popWindow != null) {
        popWindow.dismiss();
      }

    }
  }
}
