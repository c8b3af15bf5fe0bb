/*
 * Shows one stock's name and a latest-price line with its change from the previous close.
 * setCodeInfo sets the stock and the price format for its code. setPreClosePrice supplies the base
 * price. Real-time or pushed packets then update the price text and color on the view's thread,
 * but nothing is drawn until a previous close other than -1 has been set.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.winner.trade.R;

import java.text.DecimalFormat;

/**
 * 股票实时价格view
 * 
 */
public class TradeQuoteObjectStockView extends LinearLayout {
	private TextView stockName;
	private TextView stockNewPrice;
	private final String priceProfit = "最新: ";

	private Stock mStock;
	private DecimalFormat df;
	/**
	 * -1 marks that no previous close is known yet, and setData draws nothing while the field
	 * holds it.
	 */
	private float preClosePrice = -1.0F;
	private boolean needAuto = true;

	public TradeQuoteObjectStockView(Context context) {
		super(context);
		init();
	}

	public TradeQuoteObjectStockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.trade_stock_object_view, this);
		stockName = (TextView) findViewById(R.id.stock_object_name);
		stockNewPrice = (TextView) findViewById(R.id.latest_price);
	}

	public void setCodeInfo(Stock stock) {
		mStock = stock;
		if (mStock != null) {
			stockName.setText(stock.getStockName());
			// setData uses the format chosen for this code for both the price and the absolute
			// change.
			df = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
		} else {
			stockName.setText("");
			stockNewPrice.setText("");
		}
	}

	public void setAutoPushData(QuoteRtdAutoPacket autoPacket) {
		if (mStock != null && autoPacket != null && needAuto) {
			// The packet is drawn only when its answer matches this stock's code info.
			boolean isThisData = autoPacket.setAnsCodeInfo(mStock.getCodeInfo());
			if (isThisData) {
				setData(autoPacket);
			}
		}
	}

	public void setData(final QuoteRealTimePacket packet) {
		// The update is posted so that callers on other threads can pass in packets, while the
		// text itself is set on the view's own thread.
		post(new Runnable() {
			@Override
			public void run() {
				if (packet != null && -1F != preClosePrice) {
					float newPrice = packet.getNewPrice();
					int color = getNewColor(newPrice, preClosePrice);
					String profit = "0.00%";
					// A zero or negative base, or a zero new price, leaves the change at 0.00%.
					// Otherwise, with a two-place format, a base of 10 and a new price of 10.5
					// give +0.50 +5.00%. A drop gets no added sign because the formatted negative
					// already carries its minus.
					if (preClosePrice > 0 && newPrice != 0) {
						String jia = "";
						if (newPrice - preClosePrice > 0) {
							jia = "+";
						}
						profit = jia + df.format(newPrice - preClosePrice) + " " + jia
								+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format((newPrice - preClosePrice) * 100 / preClosePrice)
								+ "%";
					}
					stockNewPrice.setText(priceProfit + df.format(newPrice) + " " + profit);
					stockNewPrice.setTextColor(color);
				}
			}
		});
	}

	private int getNewColor(float newPrice, float prePrice) {
		int color = getResources().getColor(R.color._666666);
		// The neutral color is kept unless both prices are positive, and equal prices keep it too.
		if (newPrice > 0 && prePrice > 0) {
			int i = Float.compare(newPrice, prePrice);
			if (i > 0) {
				color = getResources().getColor(R.color._f24957);
			} else if (i < 0) {
				color = getResources().getColor(R.color._07a75a);

			}
		}
		return color;
	}

	public void clear() {
		stockName.setText("");
		stockNewPrice.setText("");
	}

	public void setPreClosePrice(float price) {
		this.preClosePrice = price;
	}
}
