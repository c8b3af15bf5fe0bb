/*
 * Shows a drop-down list of options under a buy/sell screen anchor and applies the tapped choice;
 * constructing it builds and shows the popup at once. In quantity mode, the option index picks a
 * fraction of the maximum quantity shown in a text view. That fraction is written, truncated to
 * hundreds, into the quantity field, and isModifyBuyOrSellNum is set on whichever fragment was
 * given. In the other mode, index 0 selects limit ordering and any other index selects market
 * ordering and shows that option's text, after which the given fragment refreshes its available
 * quantity. Dismissing the popup restores the arrow icon.
 */
package com.bridelia.deal.ui.buyandsell;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.mylibrary.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * @Description: 买卖页面选择可买入或可卖出
 */

public class BrideliaDealBuyInPopWindow {
  private PopupWindow popWindow = null;
  private List<String> mArrayList;
  private BrideliaDealBuyInPopWindowAdapter popWinAdapter;
  private BrideliaBaseActivity mActivity;
  private RelativeLayout mDealBuySwitchRL;
  private TextView tvBuySwitch, mDealCanBuyMaxTV, mDealSwicth;
  private EditText mInputNumEt;
  private ImageView mImageView;
  private View canBuyMaxLL;
  private BrideliaDealBuyIngFragment brideliaDealBuyIngFragment;
  private BrideliaDealSellingFragment brideliaDealSellingFragment;
  private boolean mIsGuPiaoNumber;//true：列表项用于设置股票数量
  private int itemNum;
  Map<String, String> mMap;

  public int getClickItemNum() {
    return itemNum;
  }

  /**
   * Behavior depends on which of the optional views and fragments are non-null; the two fragment
   * arguments tell buying from selling.
   */
  public BrideliaDealBuyInPopWindow(BrideliaBaseActivity activity, List<String> arrayList,
                                 RelativeLayout dealBuySwitchRL, TextView textView,
                                 ImageView imageView, TextView dealCanBuyMaxTV, EditText inputNumEt,
                                 TextView dealSwicth, View canBuyMaxLL, BrideliaDealBuyIngFragment brideliaDealBuyIngFragment
      , BrideliaDealSellingFragment brideliaDealSellingFragment, boolean isGuPiaoNumber) {
    mActivity = activity;
    mArrayList = arrayList;
    tvBuySwitch = textView;
    mDealBuySwitchRL = dealBuySwitchRL;
    mDealCanBuyMaxTV = dealCanBuyMaxTV;
    mInputNumEt = inputNumEt;
    mImageView = imageView;
    mDealSwicth = dealSwicth;
    this.canBuyMaxLL = canBuyMaxLL;
    this.brideliaDealBuyIngFragment = brideliaDealBuyIngFragment;
    this.brideliaDealSellingFragment = brideliaDealSellingFragment;
    mIsGuPiaoNumber = isGuPiaoNumber;
    initPop();
  }

  private void initPop() {
    ListView listView = new ListView(mActivity);
    popWinAdapter = new BrideliaDealBuyInPopWindowAdapter(mArrayList);
    listView.setAdapter(popWinAdapter);
    listView.setBackgroundResource(R.color.item_bg_dlib);
    if (popWindow == null) {
      popWindow = new PopupWindow(mActivity);
    }

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fragment branches run the same calculation; with neither fragment given nothing is
        // written, but the popup still closes.
        if (mIsGuPiaoNumber) {
          if (brideliaDealBuyIngFragment != null) {
            buySellNumCalculation(position);
          } else if (brideliaDealSellingFragment != null) {
            buySellNumCalculation(position);
          }
          popWindow.dismiss();
        } else {
          if (tvBuySwitch != null) {
            // Position 0 is limit ordering and hides the extra label; any other position is market
            // ordering and puts that option's text in mDealSwicth.
            if (position == 0) {
              tvBuySwitch.setText("限价委托");
              if (mDealSwicth != null) {
                mDealSwicth.setVisibility(View.GONE);
              }
            } else {
              mDealSwicth.setVisibility(View.VISIBLE);
              mDealSwicth.setText(mArrayList.get(position));
              tvBuySwitch.setText("市价委托");
            }

            // Switching the order type changes which available quantity applies, so the owning
            // fragment recomputes it.
            if (brideliaDealBuyIngFragment != null) {
              brideliaDealBuyIngFragment.showCanBuyNum();
            } else if (brideliaDealSellingFragment != null) {
              brideliaDealSellingFragment.setCanSellNum();
            }

          }

          if (mDealSwicth != null) {

            // With no fragment attached, only the label changes, showing the chosen text for every
            // position, including 0.
            if (brideliaDealSellingFragment == null
                && brideliaDealBuyIngFragment == null) {
              mDealSwicth.setVisibility(View.VISIBLE);
              mDealSwicth.setText(mArrayList.get(position));
            }
          }
          popWindow.dismiss();
        }
      }
    });
    // canBuyMaxLL picks both the width and the anchor; when it is null the popup spans the parent
    // width and hangs below dealBuySwitchRL.
    if (canBuyMaxLL != null) {
      popWindow.setWidth(canBuyMaxLL.getWidth());
    } else {
      popWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    popWindow.setContentView(listView);
    // 设置点对话框外部，对话框消失 。
    popWindow.setOutsideTouchable(true);

    // Resets the arrow to its down state however the popup closes, whether by an item tap or an
    // outside touch.
    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        if (mImageView != null) {
          mImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.deal_buy_switch_down_dlib));
        }

      }
    });
    // Focusable together with outside-touchable lets an outside touch or the back key close the
    // popup.
    popWindow.setFocusable(true);
    if (canBuyMaxLL != null) {
      popWindow.showAsDropDown(canBuyMaxLL);
    } else {
      popWindow.showAsDropDown(mDealBuySwitchRL);
    }

  }

  private void buySellNumCalculation(int position) {
    // Strips the unit suffixes from the displayed maximum; the rest must be a plain integer or
    // parseInt throws NumberFormatException.
    String dealCanBuyMaxNum = mDealCanBuyMaxTV.getText().toString()
        .replace("股", "");
    if (dealCanBuyMaxNum.contains("张")) {
      dealCanBuyMaxNum = dealCanBuyMaxNum.replace("张", "");
    }
    if (dealCanBuyMaxNum.contains("元")) {
      dealCanBuyMaxNum = dealCanBuyMaxNum.replace("元", "");
    }
    int num = Integer.parseInt(dealCanBuyMaxNum);
    String canBuySellMaxValue = "0";
    String value;
    // Position n divides the maximum by n+1. Cases 1 to 3 drop the last two digits and append 00,
    // so a maximum of 1250 gives 1250, 600, 400 and 300 for positions 0 to 3. A quotient of one or
    // two digits, such as 150/2 = 75, leaves 0, as does any other position.
    switch (position) {
      case 0:
        canBuySellMaxValue = String.valueOf(num);
        break;
      case 1:
        num = num / 2;
        value = new BigDecimal(num).intValue() + "";
        int length = value.length();
        if (length > 2) {
          canBuySellMaxValue = value.substring(0,
              value.length() - 2) + "00";

        }
        break;
      case 2:
        num = num / 3;
        value = new BigDecimal(num).intValue() + "";
        int length1 = value.length();
        if (length1 > 2) {
          canBuySellMaxValue = value.substring(0,
              value.length() - 2) + "00";

        }
        break;
      case 3:
        num = num / 4;
        value = new BigDecimal(num).intValue() + "";
        int length3 = value.length();
        if (length3 > 2) {
          canBuySellMaxValue = value.substring(0,
              value.length() - 2) + "00";

        }
        break;

      default:
        break;
    }
    // Marks the quantity as changed through this popup before the field is rewritten; if both
    // fragments are given, both get the flag.
    if (brideliaDealBuyIngFragment != null) {
      brideliaDealBuyIngFragment.isModifyBuyOrSellNum = true;
    }
    if (brideliaDealSellingFragment != null) {
      brideliaDealSellingFragment.isModifyBuyOrSellNum = true;
    }
    mInputNumEt.setText(canBuySellMaxValue);
  }

  /**
   * The window already exists and is showing once the constructor returns, so callers can check or
   * dismiss it.
   */
  public PopupWindow getPopupWindow() {
    return popWindow;
  }
}
