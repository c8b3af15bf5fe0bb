/*
 * Lists voting meetings for one exchange type on a tab page and lets the user open one by tapping
 * a list row or choosing it in a bottom picker. onCreate builds the list and the picker, then
 * calls loadData, which sends one meeting-list request. mHandler stores the reply in tradePacket,
 * fills the picker with "name (code)" labels and refreshes the adapter. The adapter, the picker
 * and clickForward all read that one packet by moving its row cursor with setIndex, so a row index
 * means the same meeting everywhere. Choosing a meeting copies the current row into a
 * NetVoteObject and forwards to the next page.
 */
package com.wellebex.trade.other.vote.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingListPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingListWithStockAccountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.pickerview.CustomListener;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;
import java.util.List;

public class NetVoteMeetingPage extends TabPage {
    private OptionsPickerView pickerView;
    /**
     * Exchange type given at construction; sent as exchange_type in every list request.
     */
    private int exchangeType;
    /**
     * Numeric trade type of the current session, read once in the constructor; the value 3 changes
     * the request's subsystem in loadData.
     */
    private int tradeType;
    /**
     * Last successful list reply, null until the first response arrives. It holds one shared row
     * cursor, so every reader must call setIndex before reading a field.
     */
    private TradePacket tradePacket;
    private Context context;
    private PageAdapter adapter;

    /**
     * Chooses the request packet: "0" selects the plain meeting list, and any other value selects
     * the variant with stock account. The constructor overwrites this default from configuration.
     */
    private String type = "0";

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the page. A reply whose error number is not "0" is dropped without feedback, and the
     * previous packet and labels stay in place.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getErrorNo().equals("0")) {
                tradePacket = new TradePacket(event.getMessageBody());
                // Labels are built in row order, so picker option i matches packet row i, which
                // the picker's select listener relies on when it calls clickForward.
                final List<String> names = new ArrayList<String>();
                for (int i = 0; i < tradePacket.getRowCount(); i++) {
                    tradePacket.setIndex(i);
                    names.add(tradePacket.getInfoByParam("company_name")+" ("+tradePacket.getInfoByParam("company_code")+")");
                }
                // The picker and list refresh go through the view's message queue.
                post(new Runnable() {
                    @Override
                    public void run() {
                        pickerView.setPicker(names);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    public NetVoteMeetingPage(Context context, TabViewPagerController controller, int exchangeType) {
        super(context, controller);
        this.context = context;
        this.exchangeType = exchangeType;
        type = HsConfiguration.getInstance().getParamConfig().getConfig("trade_net_vote_type");
        tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();

    }

    @Override
    protected void onCreate() {
        LayoutInflater.from(getContext()).inflate(R.layout.stock_net_vote_page, this);
        ListView list = (ListView) findViewById(R.id.list);
        adapter = new PageAdapter();
        list.setAdapter(adapter);
        initPickerView();
        // Sent only after the adapter and picker exist, because the handler updates both of them.
        loadData();
    }

    private void loadData() {
        // Skips the request once a non-empty list is held. An empty or failed reply leaves the
        // list empty, so the next resume tries again.
        if (tradePacket == null || tradePacket.getRowCount() <= 0) {
            TradePacket packet;
            if (type.equals("0")) {
                packet = new NetMeetingListPacket();
            } else {
                packet = new NetMeetingListWithStockAccountPacket();
            }
            // Trade type 3 sends the request to subsystem 112; other types keep the packet's
            // default subsystem.
            if (tradeType == 3) {
                packet.setSubSystemNo(112);
            }
            packet.setInfoByParam("exchange_type", exchangeType + "");
            // Starts at position "0" and asks for up to 1000 rows in one request; no further pages
            // are requested.
            packet.setInfoByParam("position_str", "0");
            packet.setInfoByParam("request_num", "1000");
            TradeRequestAPI.sendJYrequest(packet, mHandler);
        }

    }


    /**
     * Rows are read straight from tradePacket. getItem returns null, so any code that needs row
     * data must go through the packet.
     */
    class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until the first reply is stored.
            return tradePacket == null ? 0 : tradePacket.getRowCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent. A recycled view is reused for other rows, so each
                // text field is set again below.
                convertView = LayoutInflater.from(context).inflate(R.layout.stock_net_vote_meeting_page_item, null);
            }


            if (tradePacket != null && position <= tradePacket.getRowCount()) {
                tradePacket.setIndex(position);
                TextView tv_company_name = (TextView) convertView.findViewById(R.id.vote_name);
                TextView tv_company_code = (TextView) convertView.findViewById(R.id.vote_code);
                TextView tv_vote_time = (TextView) convertView.findViewById(R.id.vote_time);
                TextView tv_vote_info = (TextView) convertView.findViewById(R.id.vote_info);

                tv_company_name.setText(tradePacket.getInfoByParam("company_name"));
                tv_company_code.setText(tradePacket.getInfoByParam("company_code"));
                // A date is reformatted only when it has at least eight characters. For
                // "12345678", a dot at index 4 gives "1234.5678", then a dot at index 7 gives
                // "1234.56.78". Shorter values are shown unchanged.
                StringBuilder beginDate = new StringBuilder(tradePacket.getInfoByParam("begin_date"));
                if (!Tools.isEmpty(beginDate.toString()) && beginDate.length() > 7) {
                    beginDate.insert(4, ".");
                    beginDate.insert(7, ".");
                }
                StringBuilder endDate = new StringBuilder(tradePacket.getInfoByParam("end_date"));
                if (!Tools.isEmpty(endDate.toString()) && endDate.length() > 7) {
                    endDate.insert(4, ".");
                    endDate.insert(7, ".");
                }
                // Shows the begin and end values joined by a dash character.
                tv_vote_time.setText(beginDate+"\uff0d"+endDate);
                tv_vote_info.setText(tradePacket.getInfoByParam("meeting_name"));
                // The row position is stored as the tag, so the one shared clickListener can tell
                // which row was tapped.
                convertView.setTag(position);
                convertView.setOnClickListener(clickListener);
            }
            return convertView;
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer stored in getView, unboxed here.
            int position = (int) v.getTag();
            clickForward(position);
        }
    };

    /**
     * 进入下一层
     */
    private void clickForward(int position) {
        // Moves the shared cursor to the chosen row, then copies ten of its fields into a
        // NetVoteObject. That object is passed to the forward target as the "netVoteObject" extra.
        if(tradePacket != null && position <= tradePacket.getRowCount()){
            tradePacket.setIndex(position);
            NetVoteObject object = new NetVoteObject();
            object.setExchangeType(tradePacket.getInfoByParam("exchange_type"));
            object.setMeetingName(tradePacket.getInfoByParam("meeting_name"));
            object.setMeetingSeq(tradePacket.getInfoByParam("meeting_seq"));
            object.setDealStatus(tradePacket.getInfoByParam("deal_status"));
            object.setBeginDate(tradePacket.getInfoByParam("begin_date"));
            object.setEndDate(tradePacket.getInfoByParam("end_date"));
            object.setCompanyCode(tradePacket.getInfoByParam("company_code"));
            object.setCompanyName(tradePacket.getInfoByParam("company_name"));
            object.setStockCode(tradePacket.getInfoByParam("stock_code"));
            object.setStockName(tradePacket.getInfoByParam("stock_name"));
            Intent intent = new Intent();
            intent.putExtra("netVoteObject",object);
            TradeForwardUtils.forward(context, "1-21-69-4", intent);
        }
    }

    @Override
    public void onTitleRightBtnClick() {
        // The picker opens only when it is not already showing and at least one meeting has
        // loaded.
        if (pickerView != null && !pickerView.isShowing()) {
            if (tradePacket != null && tradePacket.getRowCount() > 0) {
                pickerView.show(Gravity.BOTTOM);
            }
        }
    }

    private void initPickerView() {
        // Choosing option options1 opens the same page as tapping list row options1; the other two
        // option indexes are ignored.
        pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                int position = options1;
                clickForward(position);
            }
        }).setLayoutRes(R.layout.pickerview_layout,new CustomListener() {
            @Override
            public void customLayout(View v) {
                // In the custom layout, the finish button hands the current choice to
                // pickerView.returnData and the cancel button only dismisses the picker.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData(v);
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .build();
    }

    @Override
    public void resume() {
        super.resume();
        // Coming back to the page retries the load only while no rows are held (see loadData).
        loadData();
    }
}
