/*
 * Builds and immediately shows a drop-down list for choosing an order type, anchored under
 * canBuyMaxLL when given, otherwise under the switch layout. The constructor stores the views and
 * fragments and calls initPop, which sets up a ListView over the option strings and a PopupWindow
 * around it. Picking an item rewrites the switch labels, asks whichever buy or sell fragment was
 * supplied to refresh its available quantity, and dismisses the popup; dismissal resets the arrow
 * image.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * Title: DealBuyInPopWindow.java
 * </p>
 * <p>
 * Description:交易委托类型弹出框
 * </P>
 */
public class DealBuyInPopWindow {
    // 父窗口
    private BaseActivity mActivity;
    private List<String> mArrayList;
    private int itemNum;
    Map<String, String> mMap;
    private PopupWindow popWindow = null;
    private DealBuyInPopWindowAdapter popWinAdapter;
    private TextView tvBuySwitch;
    private RelativeLayout mDealBuySwitchRL;
    private ImageView mImageView;
    private TextView mDealSwicth;
    private View canBuyMaxLL;
    private DealBuyIngFragment dealBuyIngFragment;

    private DealSellingFragment dealSellingFragment;

    public DealBuyInPopWindow(BaseActivity activity, List<String> arrayList, RelativeLayout dealBuySwitchRL, TextView textView,
                              ImageView imageView, TextView tvSellSwitch, View canBuyMaxLL, DealBuyIngFragment dealBuyIngFragment,
                              DealSellingFragment dealSellingFragment) {
        this.mActivity = activity;
        this.mArrayList = arrayList;
        this.tvBuySwitch = textView;
        this.mDealBuySwitchRL = dealBuySwitchRL;
        this.mImageView = imageView;
        this.mDealSwicth = tvSellSwitch;
        this.canBuyMaxLL = canBuyMaxLL;
        this.dealBuyIngFragment = dealBuyIngFragment;
        this.dealSellingFragment = dealSellingFragment;
        // Showing happens inside initPop, so creating an instance is enough to open the popup.
        initPop();
    }

    /**
     * 加载界面
     */
    private void initPop() {
        // 加载下拉listview
        ListView listView = new ListView(mActivity);
        popWinAdapter = new DealBuyInPopWindowAdapter(mActivity, mArrayList);
        listView.setAdapter(popWinAdapter);
        listView.setBackgroundResource(R.color.item_bg);

        // popWindow is always null here, since the private initPop only runs once, from the
        // constructor.
        if (null == popWindow) {
            popWindow = new PopupWindow(mActivity);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tvBuySwitch != null) {
                    // Position 0 sets the limit-order label and hides mDealSwicth; any other
                    // position shows the chosen option text in mDealSwicth and sets the
                    // market-order label. mDealSwicth is used unchecked here, so it must be
                    // non-null whenever tvBuySwitch is.
                    if (position == 0) {
                        tvBuySwitch.setText("限价委托");
                        mDealSwicth.setVisibility(View.GONE);
                        // The buy fragment wins when both are supplied; the sell fragment is told
                        // only when the buy fragment is null.
                        if (null != dealBuyIngFragment) {
                            dealBuyIngFragment.showCanBuyNum();
                        } else if (null != dealSellingFragment) {
                            // 卖出当中，可卖数量的显示
                            dealSellingFragment.setCanSellNum();
                        }
                    } else {
                        mDealSwicth.setVisibility(View.VISIBLE);
                        mDealSwicth.setText(mArrayList.get(position));
                        tvBuySwitch.setText("市价委托");
                        if (null != dealBuyIngFragment) {
                            dealBuyIngFragment.showCanBuyNum();
                        } else if (null != dealSellingFragment) {
                            dealSellingFragment.setCanSellNum();
                        }
                    }

                }
                // With neither fragment supplied, the chosen option text is still shown in
                // mDealSwicth.
                if (mDealSwicth != null && dealSellingFragment == null && dealBuyIngFragment == null) {
                    mDealSwicth.setVisibility(View.VISIBLE);
                    mDealSwicth.setText(mArrayList.get(position));
                }
                popWindow.dismiss();
            }
        });

        // Matches the anchor's current width; -1 is MATCH_PARENT and the -2 height below is
        // WRAP_CONTENT.
        if (canBuyMaxLL != null) {
            popWindow.setWidth(canBuyMaxLL.getWidth());
        } else {
            popWindow.setWidth(-1);
        }
        popWindow.setHeight(-2);

        popWindow.setContentView(listView);
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resets mImageView to the deal_buy_switch_down drawable however the popup closed,
                // whether by an item pick or an outside touch.
                mImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.deal_buy_switch_down));

            }
        });
        popWindow.setFocusable(true);
        if (canBuyMaxLL != null) {
            popWindow.showAsDropDown(canBuyMaxLL);
        } else {
            popWindow.showAsDropDown(mDealBuySwitchRL);
        }
    }

    public int getClickItemNum() {
        return this.itemNum;
    }
}
