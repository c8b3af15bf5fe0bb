/*
 * Shows historical trade records as list rows. getView inflates a row only when none is recycled,
 * binds a ViewHolder to it, adds the row's horizontal scroll view to a caller-owned list so new
 * rows start at the same offset, and sets number fonts. Every call then fills the row's text from
 * the record at that position and colours it by its buy/sell mark. The holder field is shared
 * state: getView assigns it before renderItem and setItemColor read it. Records arrive through
 * setList.
 */
package com.bridelia.deal.ui.details.historybargain;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaHistTransBillVO;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.deal.ui.view.LinkageScrollView;
import com.bridelia.mylibrary.R;

import java.text.DecimalFormat;
import java.util.List;

public class BrideliaOldDealInquiryAdapter extends BaseAdapter {
    /**
     * Records shown, possibly null until setList runs. getCount copes with null, but getItem does
     * not.
     */
    private List<BrideliaHistTransBillVO.Data> list;
    /**
     * Holder of the row being bound right now. Each getView call overwrites it, so it is only
     * valid during that call.
     */
    ViewHolder holder;
    private Context context;
    private ListView mListView;
    /**
     * Shared with the caller, who owns the list. It gains one entry per inflated row and is never
     * trimmed here. Entry 0 is the reference for the current horizontal offset.
     */
    private List<LinkageScrollView> mLinkageScrollViews;
    /**
     * Text colour for buy rows; rgbBlue below is used for every other row.
     */
    private int rgbRed;
    private int rgbBlue;

    public List<BrideliaHistTransBillVO.Data> getList() {
        return list;
    }

    /**
     * Only the reference is stored. The caller still has to notify the list view that the data
     * changed.
     */
    public void setList(List<BrideliaHistTransBillVO.Data> list) {
        this.list = list;
    }

    /***
     * 构造函数
     *
     * @param context    context
     * @param listView   自定义dataListView
     * @param scrollView 扩展滚动控件
     */
    public BrideliaOldDealInquiryAdapter(Context context, ListView listView, List<LinkageScrollView> scrollView) {
        this.context = context;
        this.mListView = listView;
        this.mLinkageScrollViews = scrollView;
        rgbRed = this.context.getResources().getColor(R.color.text_rise_dlib);//买入
        rgbBlue = this.context.getResources().getColor(R.color.btn_normal_up_dlib);//卖出
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check, so this relies on the list view asking only for
        // positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow a record if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding, scroll-view registration and font setup happen once per inflated row. A
        // recycled row reuses the holder stored in its tag, so its scroll view is not added to the
        // shared list a second time.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deal_old_dlib, null);
            ButterKnife.bind(holder, convertView);
            //将自定义的ScrollView传入list，
            addHViews((LinkageScrollView) convertView.findViewById(R.id.item_scroll_data));
            initFont(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both calls read the holder field, which must already point at this row's holder.
        renderItem(position);
        setItemColor(position);
        return convertView;
    }

    // 初始化字体
    private void initFont(ViewHolder holder) {
        // Only the price and amount views get the shared number typeface. The other views keep the
        // layout's font.
        Typeface typeface = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        holder.entrustPriceDataTV.setTypeface(typeface);
        holder.entrustAmountDataTV.setTypeface(typeface);
    }

    private void renderItem(int position) {
        BrideliaHistTransBillVO.Data data = (BrideliaHistTransBillVO.Data) getItem(position);
        holder.stockNameTV.setText(data.stockName);
        holder.entrustTimeDataTV.setText(rormatDate(data.tradeDate));
        // Appending "" turns a null name into the text "null" instead of failing.
        holder.entrustRemarkTV.setText(data.name + "");

        // Each value is turned into text by appending "" before bigDecimal2Fixed2 formats it. Note
        // that the buy/sell text view receives the business balance.
        holder.settlementFeeTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed2(data.fare2 + ""));//交收费
        holder.entrustStampTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed2(data.fare1 + ""));//印花税
        holder.entrustPoundageTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed2(data.fare0 + ""));//佣金
        holder.entrustPriceDataTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed2(data.businessPrice + ""));//委托
        holder.entrustAmountDataTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed2(data.businessAmount + ""));//数量
        holder.entrustBsTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed2(data.businessBalance + ""));//金额

    }

    /**
     * Both branches format the same way, so the mark does not affect the result: "1234.5" gives
     * "1234.50". A null or non-numeric balance makes Double.parseDouble throw.
     */
    public String chuliMaiMai(String entrustbs, String businessbalance) {
        String formatted = "0.00";
        DecimalFormat df = new DecimalFormat("0.00");
        if ("1".equals(entrustbs)) {//买入
            formatted = df.format(Double.parseDouble(businessbalance));
        } else {
            formatted = df.format(Double.parseDouble(businessbalance));//卖出
        }

        return formatted;
    }

    /**
     * Expects yyyyMMdd text and inserts slashes, so "12345678" becomes "1234/56/78". Null or empty
     * gives "". Anything under six characters throws, and characters after the eighth stay in the
     * day part.
     */
    public String rormatDate(String businessdate) {
        String s = "";
        if (TextUtils.isEmpty(businessdate)) {
            return s;
        }
        String year = businessdate.substring(0, 4);
        String month = businessdate.substring(4, 6);
        String day = businessdate.substring(6, businessdate.length());
        s = year + "/" + month + "/" + day;
        return s;

    }

    /**
     * Returns only a yy/MM/dd slice of the date, so "12345678" gives "34/56/78". The date must
     * have at least eight characters, and businesstime must be non-null because its length is
     * read.
     */
    public String chuliShiJian(String businesstime, String businessdate) {
        String time = "00:00:00";
        int i = businesstime.length();
        if (i == 5) {
            time = businesstime.subSequence(0, 1) + ":" + businesstime.subSequence(1, 3);
        } else if (i == 6) {
            time = businesstime.subSequence(0, 2) + ":" + businesstime.subSequence(2, 4);
        }
        String date = businessdate.substring(2, 4) + "/" + businessdate.substring(4, 6) + "/" + businessdate.substring(6, 8);
        return date;
    }

    /**
     * Both branches set the icon and all nine text colours, so a recycled row never keeps the
     * previous record's styling.
     */
    private void setItemColor(int position) {
        // This is an exact match on "买". Any other mark, including null, gets the sell styling.
        if ("买".equals(list.get(position).mark)) {//买入
            holder.buySellPicIV.setImageResource(R.drawable.buy_deal_old_dlib);
            holder.stockNameTV.setTextColor(rgbRed);
            holder.entrustBsTV.setTextColor(rgbRed);
            holder.entrustTimeDataTV.setTextColor(rgbRed);
            holder.entrustPriceDataTV.setTextColor(rgbRed);
            holder.entrustAmountDataTV.setTextColor(rgbRed);
            holder.entrustRemarkTV.setTextColor(rgbRed);
            holder.settlementFeeTV.setTextColor(rgbRed);
            holder.entrustStampTV.setTextColor(rgbRed);
            holder.entrustPoundageTV.setTextColor(rgbRed);
        } else {//卖出
            holder.buySellPicIV.setImageResource(R.drawable.sell_deal_old_dlib);
            holder.stockNameTV.setTextColor(rgbBlue);
            holder.entrustBsTV.setTextColor(rgbBlue);
            holder.entrustTimeDataTV.setTextColor(rgbBlue);
            holder.entrustPriceDataTV.setTextColor(rgbBlue);
            holder.entrustAmountDataTV.setTextColor(rgbBlue);
            holder.entrustRemarkTV.setTextColor(rgbBlue);
            holder.settlementFeeTV.setTextColor(rgbBlue);
            holder.entrustStampTV.setTextColor(rgbBlue);
            holder.entrustPoundageTV.setTextColor(rgbBlue);
        }
    }

    //按照行添加多个scrollview
    public void addHViews(final LinkageScrollView hScrollView) {
        if (!mLinkageScrollViews.isEmpty()) {
            int size = mLinkageScrollViews.size();
            LinkageScrollView scrollView = mLinkageScrollViews.get(0);
            final int scrollX = scrollView.getScrollX();
            // At offset 0 nothing needs moving. Otherwise the scroll is posted through the list
            // view's message queue, so it runs later on the UI thread rather than inside getView.
            if (scrollX != 0) {
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        mLinkageScrollViews.add(hScrollView);
    }

    /**
     * Its fields are package-private so that ButterKnife.bind can assign them by id when a row is
     * inflated.
     */
    class ViewHolder {
        @BindView(R.id.item_deal_search_stock_name)
        TextView stockNameTV;
        @BindView(R.id.item_deal_search_entrust_bs)
        TextView entrustBsTV;
        @BindView(R.id.im_buy_sell)
        ImageView buySellPicIV;
        @BindView(R.id.item_deal_search_entrust_time_data)
        TextView entrustTimeDataTV;
        @BindView(R.id.item_deal_search_entrust_price_data)
        TextView entrustPriceDataTV;
        @BindView(R.id.item_deal_search_entrust_amount_data)
        TextView entrustAmountDataTV;

        @BindView(R.id.item_deal_search_entrust_remark)
        TextView entrustRemarkTV;
        @BindView(R.id.item_deal_search_entrust_settlement_fee)
        TextView settlementFeeTV;
        @BindView(R.id.item_deal_search_entrust_stamp)
        TextView entrustStampTV;
        @BindView(R.id.item_deal_search_entrust_poundage)
        TextView entrustPoundageTV;
    }
}
