/*
 * Five-level order-book view: ten rows, buy 1–5 and sell 1–5, each with a price cell and an amount
 * cell, plus two bars weighted by the buy-1 and sell-1 volumes, and two extra kcb rows. Quote
 * packets arrive through ColligateComponent callbacks and are posted to a Handler as task objects.
 * Those tasks write straight into the package-visible lists, rows and colorMode. Both lists put
 * buy levels at indexes 0–4 and sell levels at 5–9, and the tasks depend on that order. A row
 * click goes through PriceRowClickListener to OnPriceSelected.
 */
package com.wellebex.winner.business.hswidget.fiveprice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.utils.HKAnsRealTimeMultiLevelPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.hswidget.hsinterferce.ColligateComponent;
import com.wellebex.winner.business.thirdwidget.autofittext.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

public class FivePriceInfoView extends FrameLayout implements ColligateComponent {
	/**
	 * A field initializer runs before the constructor body, so the listener already exists when
	 * initViews attaches it to the rows.
	 */
	private View.OnClickListener rowClickListener = new PriceRowClickListener(this);
	private View sellAmountBar;
	private View buyAmountBar;
	/**
	 * Order is fixed by initViews: index 0–4 holds buy 1–5 and index 5–9 holds sell 1–5.
	 */
	List<TextView> priceTextViews;
	List<TextView> amountTextViews;
	FivePriceInfoView.OnPriceSelected priceSelectedListener;
	LinearLayout kcbVolumeRow;
	LinearLayout kcbMoneyRow;
	AutofitTextView kcbVolumeText;
	AutofitTextView kcbMoneyText;
	/**
	 * Created with no Looper argument, so posted tasks run on the thread that built the view.
	 */
	Handler handler = new Handler();
	/**
	 * -1 means not decided yet; the first price cell written sets it to 0, or to 1 for the
	 * night-skin recolouring, and it then stays fixed for the life of the view.
	 */
	int colorMode = -1;

	public FivePriceInfoView(Context context) {
		super(context);
		this.initViews();
	}

	public FivePriceInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}

	public FivePriceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	private void initViews() {
		// Inflation has to come first; every findViewById below depends on the inflated table.
		inflate(this.getContext(), R.layout.trade_five_sellbuy_table, this);
		this.findViewById(R.id.sell5_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.sell4_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.sell3_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.sell2_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.sell1_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.buy1_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.buy2_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.buy3_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.buy4_tr).setOnClickListener(this.rowClickListener);
		this.findViewById(R.id.buy5_tr).setOnClickListener(this.rowClickListener);
		this.sellAmountBar = this.findViewById(R.id.sell1_amount);
		this.buyAmountBar = this.findViewById(R.id.buy1_amount);
		this.kcbVolumeRow = (LinearLayout)this.findViewById(R.id.kcb_pan_volumn_tr);
		this.kcbVolumeText = (AutofitTextView)this.findViewById(R.id.kcb_pan_volumn);
		this.kcbMoneyRow = (LinearLayout)this.findViewById(R.id.kcb_pan_money_tr);
		this.kcbMoneyText = (AutofitTextView)this.findViewById(R.id.kcb_pan_money);
		// Initializer-block list; the add order sets the index layout that all the tasks rely on.
		this.priceTextViews = new ArrayList<TextView>() {
			{
				this.add((TextView) findViewById(R.id.buy1_price_tv));
				this.add((TextView) findViewById(R.id.buy2_price_tv));
				this.add((TextView) findViewById(R.id.buy3_price_tv));
				this.add((TextView) findViewById(R.id.buy4_price_tv));
				this.add((TextView) findViewById(R.id.buy5_price_tv));
				this.add((TextView) findViewById(R.id.sell1_price_tv));
				this.add((TextView) findViewById(R.id.sell2_price_tv));
				this.add((TextView) findViewById(R.id.sell3_price_tv));
				this.add((TextView) findViewById(R.id.sell4_price_tv));
				this.add((TextView) findViewById(R.id.sell5_price_tv));
			}
		};

		// Buy rows are tagged 2, sell rows 1
		for(int i = 0; i < this.priceTextViews.size(); ++i) {
			// PriceRowClickListener parses this tag with Integer.parseInt and passes it on as the
			// direction.
			if(i < 5) {
				this.priceTextViews.get(i).setTag(2);
			} else {
				this.priceTextViews.get(i).setTag(1);
			}
		}

		// Uses the same buy-then-sell order as priceTextViews, so the same index means the same
		// level in both lists.
		this.amountTextViews = new ArrayList<TextView>() {
			{
				this.add((TextView) findViewById(R.id.buy1_amount_tv));
				this.add((TextView) findViewById(R.id.buy2_amount_tv));
				this.add((TextView) findViewById(R.id.buy3_amount_tv));
				this.add((TextView) findViewById(R.id.buy4_amount_tv));
				this.add((TextView) findViewById(R.id.buy5_amount_tv));
				this.add((TextView) findViewById(R.id.sell1_amount_tv));
				this.add((TextView) findViewById(R.id.sell2_amount_tv));
				this.add((TextView) findViewById(R.id.sell3_amount_tv));
				this.add((TextView) findViewById(R.id.sell4_amount_tv));
				this.add((TextView) findViewById(R.id.sell5_amount_tv));
			}
		};
	}

	public void setPriceSelectedListener(FivePriceInfoView.OnPriceSelected priceSelectedListener) {
		this.priceSelectedListener = priceSelectedListener;
	}

	public void setExplainText(String[] text) {
		// Any array that is not exactly 10 long is ignored; text[0] goes to explain_tv1 and
		// text[9] to explain_tv10, with ids looked up by name at runtime.
		if(text != null && text.length == 10) {
			for(int i = 0; i < text.length; ++i) {
				TextView tv = (TextView)this.findViewById(this.getContext().getResources().getIdentifier("explain_tv" + String.valueOf(i + 1), "id", this.getContext().getPackageName()));
				tv.setText(text[i]);
			}

		}
	}

	/**
	 * Resets every price and amount cell to "--" and splits the bars evenly.
	 */
	public void clear() {
		for(TextView view : this.priceTextViews) {
			view.setText("--");
		}

		for(TextView view : this.amountTextViews) {
			view.setText("--");
		}

		this.setAmountBarWeights(1L, 1L);
	}

	/**
	 * Buy bar weight = bv / (bv + sv) and sell bar weight = the rest; for example bv 300 and sv
	 * 100 give 0.75 and 0.25.
	 */
	final void setAmountBarWeights(long bv, long sv) {
		// If neither side has volume, both are forced to 1 so the bars split 0.5 / 0.5 and no 0/0
		// division happens.
		if(bv <= 0L && sv <= 0L) {
			sv = 1L;
			bv = 1L;
		}

		float bw = bv * 1.0F / (bv + sv);
		// Width 0 with height -1 (MATCH_PARENT) lets the weight alone decide each bar's width.
		this.buyAmountBar.setLayoutParams(new LinearLayout.LayoutParams(0, -1, bw));
		this.sellAmountBar.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F - bw));
	}

	/**
	 * These ColligateComponent callbacks are left empty; only the three packet setters that post
	 * tasks change what this view shows.
	 */
	public void addNeedRequestField(Stock stock, List<Byte> fields) {
	}

	public void setFiledData(Stock stock, QuoteFieldsPacket packet) {
	}

	public void setHKMultilevelQuoteRtdAutoPacket(Stock stock, QuoteRtdAutoPacket packet) {
		// Posting moves the cell updates onto the handler's thread, whatever thread delivers the
		// packet.
		this.handler.post(new HkQuoteRefreshTask(this, packet, stock));
	}

	public void setRealTimeData(Stock stock, QuoteRealTimePacket packet) {
		this.handler.post(new RealTimeQuoteTask(this, packet, stock));
	}

	public void setRealTimeData(Stock stock, Bundle bundle) {
	}

	public void clearData() {
	}

	public void setReceiveAutoData(boolean receiveAutoData) {
	}

	public void setHKAnsRealTimeMultiLevelPacket(Stock stock, HKAnsRealTimeMultiLevelPacket packet) {
		// Posted the same way as the other packet setters.
		this.handler.post(new FivePriceRefresher(this, stock, packet));
	}

	public void setStock(Stock stock) {
	}

	/**
	 * Writes one price cell the way HkQuoteRefreshTask does: "--" for 0, coloured against the
	 * previous close, with the night-skin colour mode decided on the first cell.
	 */
	static void setPriceText(FivePriceInfoView view, TextView textView, java.text.DecimalFormat df, float price, float closePrice) {
		textView.setText(price == 0.0F ? "--" : df.format(price));
		textView.setTextColor(com.wellebex.winner.business.utils.ToolUtils.getStockSkinColor(price, closePrice));
		// Decided once: mode 1 only when the skin suffix is "night" and amount cell 0 currently
		// shows colour _666666.
		if (view.colorMode == -1) {
			view.colorMode = 0;
			if (com.wellebex.winner.skin_module.SkinManager.getInstance().getmSuffix().equals("night") && view.amountTextViews.get(0).getCurrentTextColor() == view.getResources().getColor(R.color._666666)) {
				view.colorMode = 1;
			}
		}
		// In mode 1, a price colour that came out as _cacaca is replaced with _333333.
		if (view.colorMode > 0 && textView.getCurrentTextColor() == view.getResources().getColor(R.color._cacaca)) {
			textView.setTextColor(view.getResources().getColor(R.color._333333));
		}
	}

	/** Writes one volume cell: "--" unless the amount is positive. */
	static void setAmountText(TextView textView, long amount) {
		textView.setText(amount > 0L ? com.wellebex.common.utils.FormatUtils.formatFiveAmountVolume(amount) : "--");
	}

	/**
	 * direction is the tag of the clicked price cell: 2 for a buy row, 1 for a sell row.
	 */
	public interface OnPriceSelected {
		void onSelected(String price, int direction);
	}
}
