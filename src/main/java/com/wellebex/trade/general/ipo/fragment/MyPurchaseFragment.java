/*
 * Shows the user's IPO purchase summary: the count of allotted numbers, the lucky-draw amount, the
 * bank money and a list of payment rows. IpoPaymentPresenter pushes all of these in through the
 * IMyPurchaseView methods. onCreateContentView finds the views and sets up the recycler list.
 * onWellebexInitPage then creates the presenter with this fragment as its view and wires the four
 * click targets to onClick. Button taps and row taps forward to other trade screens, each writing
 * 2 to the FRAGMENT_SHOW preference, while the enable-money text opens a closable dialog instead.
 */
package com.wellebex.trade.general.ipo.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.model.IpoPaymentModel;
import com.wellebex.trade.general.ipo.presenter.IPOLucklyAdapter;
import com.wellebex.trade.general.ipo.presenter.IPOPaymentAdapter;
import com.wellebex.trade.general.ipo.presenter.IpoPaymentPresenter;
import com.wellebex.trade.general.ipo.views.EmptyRecyclerView;
import com.wellebex.trade.general.ipo.views.IMyPurchaseView;
import com.wellebex.trade.general.ipo.views.MyPurchaseRecyclerViewDecoration;
import com.wellebex.trade.general.ipo.views.RecycleViewItemClickListener;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyPurchaseFragment extends AbstractBaseFragment implements View.OnClickListener,
        IMyPurchaseView, RecycleViewItemClickListener {
    private EmptyRecyclerView recyclerView;
    private TextView lucklyStockNum;
    private TextView luckyBalance;
    private IPOPaymentAdapter ipoPaymentAdapter;
    private TextView enableMoney;
    private IPOLucklyAdapter ipoLucklyAdapter;
    private IpoPaymentPresenter myPurchasePresenter;
    private Dialog dialog;
    private TextView transBankBtn;
    private List<IpoPaymentModel> ipoPaymentModels;
    private Button peiHaoBt;
    private Button zhongQianBt;
    private TextView noData;
    private LinearLayout titleLayout;
    /**
     * Read once when the fragment object is constructed; the click handlers use this captured
     * session, not whichever session is current at click time.
     */
    private Session session = HsConfiguration.getInstance().getTradeConfig()
            .getCurrentSession();
    /**
     * Set by the one-argument constructor; otherwise onCreateContentView fills it from the host
     * activity, so that method must run before anything here uses it.
     */
    private Context context;
    private TextView text;

    public MyPurchaseFragment() {
    }

    public MyPurchaseFragment(Context context) {
        this.context = context;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        View view = inflater.inflate(R.layout.my_purchase_view, container, false);
        lucklyStockNum = (TextView) view.findViewById(R.id.luckly_stock_num);
        luckyBalance = (TextView) view.findViewById(R.id.lucky_balance);
        enableMoney = (TextView) view.findViewById(R.id.enable_money);
        transBankBtn = (TextView) view.findViewById(R.id.trans_bank_btn);
        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        noData = (TextView) view.findViewById(R.id.no_data);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_view);
        // The divider height from resources is the spacing the decoration places between rows.
        int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.group_divider_height);
        recyclerView.addItemDecoration(new MyPurchaseRecyclerViewDecoration(context, spacingInPixels));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        peiHaoBt = (Button) view.findViewById(R.id.shengou_bt);
        zhongQianBt = (Button) view.findViewById(R.id.zhongqian_bt);
        return view;
    }

    @Override
    protected void onWellebexInitPage() {
        // Created after all views are found; the view callbacks and onClick read getPageDataType
        // from it, so none of them may run before this.
        myPurchasePresenter = new IpoPaymentPresenter(this);
        enableMoney.setOnClickListener(this);
        transBankBtn.setOnClickListener(this);
        peiHaoBt.setOnClickListener(this);
        zhongQianBt.setOnClickListener(this);

    }

    /**
     * 设置新股配号总数
     *
     * @param stockNum
     */
    @Override
    public void setLuckyStockNum(int stockNum) {
        // numText is a format string that takes the count and a label. pageDataType 1 uses 新股 and
        // 2 uses 新债; any other value (the page of both) uses 新股/新债.
        String numText = getResources().getString(R.string.my_purchase_num);
        int pageDataType =  myPurchasePresenter.getPageDataType();
        if (pageDataType == 1) {
            //新股
            numText  = String.format(numText, stockNum, "新股");
        } else if (pageDataType == 2) {
            //新债
            numText  = String.format(numText, stockNum, "新债");
        } else {
            //新股和新债
            numText  = String.format(numText, stockNum, "新股/新债");
        }
        // Html.fromHtml lets the format string carry markup. titleLayout is shown only for a
        // positive count, and refreshStockPaymentList also sets it, so whichever call comes later
        // decides.
        lucklyStockNum.setText(Html.fromHtml(numText));
        titleLayout.setVisibility(stockNum > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBankMoney(String string) {
        String numText = FormatUtils.formatTradeBalance(string);
        enableMoney.setText(numText);
    }

    @Override
    public void setLuckyBalance(String string) {
        DecimalFormat f2 = new DecimalFormat("##0.00");
        String numText = f2.format(StringUtils.toDouble(string, 0d));
        luckyBalance.setText(numText);
    }

    @Override
    public void refreshStockPaymentList(List<IpoPaymentModel> ipoPaymentModels) {
        // The adapter is created on the first call only, and later lists go to setIpoLucklyModels
        // on that same adapter. The first list is also kept in ipoPaymentModels, which onItemClick
        // indexes by position.
        if (ipoPaymentAdapter == null) {
            ipoPaymentAdapter = new IPOPaymentAdapter(context, ipoPaymentModels);
            this.ipoPaymentModels = ipoPaymentModels;
            recyclerView.setAdapter(ipoPaymentAdapter);
        } else {
            ipoPaymentAdapter.setIpoLucklyModels(ipoPaymentModels);
        }
        // A null list and an empty list are handled alike: the no-data text shows, with the bond
        // text when pageDataType is 2, and the bank button and title row are hidden.
        if (ipoPaymentModels == null || ipoPaymentModels.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            if (myPurchasePresenter.getPageDataType() == 2) {
                noData.setText(R.string.my_purchase_no_bond_data);
            }
            transBankBtn.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            transBankBtn.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.trans_bank_btn) {
            Intent intent = new Intent();
            intent.putExtra("next_activity_id", "1-21-6-1");
            TradeForwardUtils.forward(context, "1-21-6-1", intent);
            SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 2);
        } else if (v.getId() == R.id.shengou_bt) {
            String functionNo = null;
            // Stock sessions and margin sessions open different function numbers; any other
            // session type leaves functionNo null and the tap does nothing.
            if (session.isStockType()) {
                functionNo = "1-21-4-13";
            } else if (session.isMarginType()) {
                functionNo = "1-21-9-1-17";
            }
            if (functionNo != null) {
                TradeSysConfig.TradeSysConfigItem tradeSysConfigItem = HsConfiguration.getInstance().getTradeSysConfig()
                        .getTradeSysConfigMap().get(functionNo);
                // params is written into the item held in the global config map, so it stays set
                // for later opens of that function. pageDataType 1 sets only the sort direction, 2
                // adds stock_type=G, and other values keep the existing params.
                if (tradeSysConfigItem != null) {
                    int pageDataType = myPurchasePresenter.getPageDataType();
                    if (pageDataType == 1) {
                        //新股
                        tradeSysConfigItem.params = "sort_direction=1";
                    } else if (pageDataType == 2) {
                        //新债
                        tradeSysConfigItem.params = "sort_direction=1;stock_type=G";
                    }
                }
                TradeForwardUtils.openTradeActivity(context, functionNo, null);
                SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 2);
            }

        } else if (v.getId() == R.id.zhongqian_bt) {
            // Same session-based selection and params rewrite as the purchase button above, using
            // this button's own function numbers.
            String functionNo = null;
            if (session.isStockType()) {
                functionNo = "1-21-4-14";
            } else if (session.isMarginType()) {
                functionNo = "1-21-9-1-18";
            }
            if (functionNo != null) {
                TradeSysConfig.TradeSysConfigItem tradeSysConfigItem = HsConfiguration.getInstance().getTradeSysConfig()
                        .getTradeSysConfigMap().get(functionNo);
                if (tradeSysConfigItem != null) {
                    int pageDataType = myPurchasePresenter.getPageDataType();
                    if (pageDataType == 1) {
                        //新股
                        tradeSysConfigItem.params = "sort_direction=1";
                    } else if (pageDataType == 2) {
                        //新债
                        tradeSysConfigItem.params = "sort_direction=1;stock_type=G";
                    }
                }
                TradeForwardUtils.openTradeActivity(context, functionNo, null);
                SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 2);
            }
        } else if (v.getId() == R.id.enable_money) {
            showEnableMoneyDialog();
        }
    }

    private void showEnableMoneyDialog() {
        DialogFactory.Param param = new DialogFactory.Param();
        // Width is the value of Tools.getWidth() less 40dp converted to pixels; for example, 1080
        // and a 120-pixel conversion give 960.
        param.width = Tools.getWidth() - Tools.dpToPx(40.0F);
        param.gravity = Gravity.CENTER;
        View view = LayoutInflater.from(context).inflate(R.layout.my_purchase_dialog, null);
        param.contentView = view;
        ImageView imageView = (ImageView) view.findViewById(R.id.close_btn);
        // The close button reads the dialog field when tapped, after create below has stored it.
        // Each call builds a new dialog and replaces the field.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = DialogFactory.create(context, param);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes ipoPaymentModels and must lie within it. The detail screen gets the
        // row's code and exchange type with both purchase flags off: is_purcahse is passed as the
        // string "false", showPurchaseNumer as a boolean.
        IpoPaymentModel model = ipoPaymentModels.get(position);
        String stockCode = model.getStockCode();
        String exchangeType = model.getExchangeType();
        Intent intent = new Intent();
        intent.putExtra("apply_code", stockCode);
        intent.putExtra("is_purcahse", "false");
        intent.putExtra("market_type", exchangeType);
        intent.putExtra("showPurchaseNumer", false);
        SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 2);
        TradeForwardUtils.forward(context, "1-94-2", intent);
    }
}
