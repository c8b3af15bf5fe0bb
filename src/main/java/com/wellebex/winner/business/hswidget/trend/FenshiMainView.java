/*
 * Container for the intraday trend chart. It inflates the layout, hosts a FenshiView and shows the
 * average (or lead) price beside it. It also manages an optional overlay line: a market index, or
 * the underlying stock of an option, picked from a popup. While its window is visible it takes
 * real-time push updates for the current and overlay codes and forwards them to the chart. The
 * static index codes, packets and previous closes are shared by every instance. initView must run
 * before the methods that touch views. setCurrentCodeInfo refreshes the overlay entry and
 * re-subscribes to push.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.network.BaseRequestAPI;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.skin_module.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时、5日分时、历史分时
 * 
 */
public class FenshiMainView extends LinearLayout implements AutoPushListener {
	/**
	 * Fixed index codes; overlapCodeInfo is compared against them by equals to choose a label and
	 * a previous close.
	 */
	static CodeInfo shIndexCode = new CodeInfo("1A0001", 4352);
	static CodeInfo shenzhenIndexCode = new CodeInfo("2A01", 4608);
	static CodeInfo chiNextIndexCode = new CodeInfo("399006", 4608);//创业板

	// 大盘指数数据
	static QuoteTrendAbstractPacket shIndexPacket = null;
	/**
	 * Static, so shared across instances; used as the reference price when colouring the overlay
	 * price.
	 */
	static float shIndexPreClose = 0;

	static QuoteTrendAbstractPacket shenzhenIndexPacket = null;
	static float shenzhenIndexPreClose = 0;

	static QuoteTrendAbstractPacket chiNextIndexPacket = null;
	static float chiNextIndexPreClose = 0;

	/**
	 * Previous close for the option's underlying stock, used when that stock is the overlay.
	 */
	static float underlyingPreClose = 0;

	private LinearLayout averagePriceLayout;
	FenshiView fenshiView;
	LinearLayout overlapLayout;

	/**
	 * Set by upDateWhenCodeInfoChanged (true for kind 0) or setIndex; when true, the overlay entry
	 * is hidden.
	 */
	boolean index;
    private RadioButton cancelBtn;

    /**
	 * 叠加股票号
	 */
	CodeInfo overlapCodeInfo = null;

	/**
	 * 叠加的标的股票分时（期权标的）
	 */
	QuoteTrendAbstractPacket overlapPacket = null;

	/**
	 * 主图码表信息
	 */
	private CodeInfo currentCodeInfo = null;

	QuoteTrendAbstractPacket trendPacket = null;

	private TextView averagePriceLabel;
	/** 均价标签在置灰前的文字颜色 */
	private ColorStateList averagePriceColors = null;
	/**
	 * 是否横屏显示
	 */
	private boolean land = false;
	/** 是否是从5档过来的 */
	private boolean isFive = false;
	/** 易得交易的交易界面需隐藏 */
	private boolean trade = false;
	// 换肤处理
	boolean showSkin = false;

	/**
	 * Only the context is stored here; views do not exist until initView.
	 */
	public FenshiMainView(Context context) {
		super(context);
		this.context = context;
	}

	public FenshiMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 请求叠加品种的分时数据并重新订阅推送
	 */
	void requestOverlapTrend(CodeInfo codeInfo) {
		// The trend reply goes to handler. Re-ordering lets the push service pick up the new list
		// from getCodeInfos.
		BaseRequestAPI.getTrend(codeInfo, null, handler);
		AutoPushUtil.requestReOrder(this);
	}

	public void setTrade(boolean trade) {
        this.trade = trade;
	}

	public void setCurrentCodeInfo(CodeInfo currentCodeInfo) {
		this.currentCodeInfo = currentCodeInfo;
		// The overlay entry is refreshed first, then push is re-subscribed for the new code.
		upDateWhenCodeInfoChanged(currentCodeInfo);
		AutoPushUtil.requestReOrder(this);
	}

	public void setIsFive(boolean isFive) {
		this.isFive = isFive;
	}

	private TextView trendDateText;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Push updates are received only while the window is visible.
        if (visibility == View.VISIBLE) {
            AutoPushUtil.registerAutoPush(this);
        } else {
            AutoPushUtil.unRegisterAutoPush(this);
        }
    }

	/**
	 * 隐藏均价(选中十字丝的时候)
	 */
	public void dismissCurrentPriceAndAveragePrice() {
		// INVISIBLE keeps the row's space, unlike goneCurrentPriceAndAveragePrice, which collapses
		// it.
		averagePriceLayout.setVisibility(View.INVISIBLE);
	}

	public void goneCurrentPriceAndAveragePrice() {
		averagePriceLayout.setVisibility(View.GONE);
	}

	/**
	 * 设置币种叠加价格和均价
	 * 
	 * @param overlapPrice
	 * @param averagePrice
	 */
	public void setTitlOverlapPriceAndAveragePrice(String overlapPrice,
			String averagePrice, float perClose) {
		// The overlay price row is hidden when there is no overlay price, or in trade mode.
		if (Tools.isEmpty(overlapPrice) || trade) {
			findViewById(R.id.overlap_price_ll).setVisibility(View.GONE);
		} else {
            changeOverlapText();
			findViewById(R.id.overlap_price_ll).setVisibility(View.VISIBLE);
			// 设置叠加股票/指数
			((TextView) findViewById(R.id.quote_trend_label_overlap_price))
					.setText(overlapPrice);
			((TextView) findViewById(R.id.quote_trend_label_overlap_price))
					.setTextSize(
							TypedValue.COMPLEX_UNIT_SP,
							Tools.getFormatEngTextSize(12, 6,
									overlapPrice));

			// 按昨收价设置叠加价格的涨跌颜色
			if (overlapCodeInfo != null && !Tools.isEmpty(overlapPrice)) {
				// -1 means no known previous close, and the colour is left as it was. A stored
				// value of 0 is still used. For example, with the Shanghai index as overlay,
				// previous close 3000 and price "3010", the colour comes from
				// ColorUtils.getColor(3010, 3000).
				float preClosePx = -1;

				try {
					if (overlapCodeInfo.equals(shIndexCode)) {
						preClosePx = shIndexPreClose;

					} else if (overlapCodeInfo.equals(shenzhenIndexCode)) {
						preClosePx = shenzhenIndexPreClose;
					} else if (overlapCodeInfo.equals(chiNextIndexCode)) {
						preClosePx = chiNextIndexPreClose;
					} else if (underlyingStock != null
							&& overlapCodeInfo.equals(underlyingStock
									.getCodeInfo())) {
						preClosePx = underlyingPreClose;
					}
					if (preClosePx != -1) {
						((TextView) findViewById(R.id.quote_trend_label_overlap_price)).setTextColor(ColorUtils
								.getColor(
										Float.valueOf(overlapPrice),
										preClosePx));
					}
				} catch (NumberFormatException exception) {
					// A price string that does not parse is logged, and the colour is left
					// unchanged.
					LogUtils.e("HSEXCEPTION", exception.getMessage());
				}

			}

		}

		averagePriceLayout.setVisibility(View.VISIBLE);
		// 均价 -- 个股显示均价 指数显示领先
		if (BaseModuleTools.isLeadTrend(currentCodeInfo)) {
			setType(true);
		} else {
			setType(false);
		}
		// 均价
		if (averagePriceLabel != null) {
			// A missing average shows "--" in grey. The label's colours are saved once, the first
			// time this happens, and restored when a value returns.
			if (averagePrice != null) {
				if (averagePriceColors != null) {
					averagePriceLabel.setTextColor(averagePriceColors);
				}
				averagePriceLabel.setText(averagePrice);
				averagePriceLabel
						.setTextSize(
								TypedValue.COMPLEX_UNIT_SP,
								Tools.getFormatEngTextSize(12, 6,
										averagePrice));
			} else {
				averagePriceLabel.setText("--");
				if (averagePriceColors == null) {
					averagePriceColors = averagePriceLabel.getTextColors();
				}
				averagePriceLabel.setTextColor(0xFF9B9B9C);
			}
		}

	}

	public boolean isShowSkin() {
		return showSkin;
	}

	public void setShowSkin(boolean showSkin) {
		this.showSkin = showSkin;
	}

	public void initView(Context context, boolean land, boolean isFive) {
		// Reads trade, hisFenshWidgetVisible, showSkin and index, so set those before calling
		// this.
		this.context = context;
		this.isFive = isFive;
		this.land = land;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = inflater.inflate(R.layout.business_quote_trend_item, this, true);

		averagePriceLayout = (LinearLayout) findViewById(R.id.average_price_ll);
		trendDateText = (TextView) findViewById(R.id.trend_date);
		averagePriceLabel = (TextView) findViewById(R.id.quote_trend_label_average_price);
		averageText = (TextView) findViewById(R.id.averageText);
		fenshiView = (FenshiView) findViewById(R.id.fenshi_view);
		forwardLandBtn = (ImageView) findViewById(R.id.fenshi_action_btn_land);
		forwardLandBtn.setOnClickListener(new MessageClickListener(this));
		// The landscape button is hidden in landscape, history and trade modes.
		if(land || hisFenshWidgetVisible || trade) {
			forwardLandBtn.setVisibility(View.GONE);
		}
        fenshiView.setLand(land);
        fenshiView.setFenshiMainView(this);

		if (showSkin) {
			fenshiView.setShowSkin(true);
			SkinManager.getInstance().injectSkin(v);
		}
		overlapLayout = (LinearLayout) findViewById(R.id.overlap_layout);

		// 非交易、非指数时显示叠加入口
		if(!trade && !index) {
			overlapLayout.setVisibility(View.VISIBLE);
		} else {
			overlapLayout.setVisibility(View.GONE);
		}

		overlapBtn = (TextView) findViewById(R.id.overlapBtn);
		overlapBtn.setOnClickListener(new OverlapDialogClickListener(this));

		// The popup options all share optionClickListener.
		popupView = LayoutInflater.from(getContext())
				.inflate(R.layout.colligate_overla_popwindow, null);

        cancelBtn = (RadioButton) popupView.findViewById(R.id.cancle_btn);
        cancelBtn.setOnClickListener(optionClickListener);

        popupView.findViewById(R.id.shen_cheng_zhi_shu).setOnClickListener(
                optionClickListener);
        popupView.findViewById(R.id.shang_zheng_zhi_shu).setOnClickListener(
                optionClickListener);
        popupView.findViewById(R.id.ban_zhi_zhi_sh).setOnClickListener(
                optionClickListener);

		optionUnderlyingBtn = (RadioButton) popupView
				.findViewById(R.id.option_underlying_stock);
		optionUnderlyingBtn.setOnClickListener(optionClickListener);

		// Applies a code set before initView; at that time the update returned early because
		// overlapLayout was still null.
		upDateWhenCodeInfoChanged(currentCodeInfo);

	}

	public boolean isIndex() {
		return index;
	}

	public void setIndex(boolean index) {
		this.index = index;
	}

	public FenshiView getFenShiView() {
		return fenshiView;
	}

	/**
	 * 控制叠加排名币种显示隐藏
	 * 
	 * @param codeInfo
	 */
	public void upDateWhenCodeInfoChanged(CodeInfo codeInfo) {

		// Returns early until initView has created overlapLayout.
		if (codeInfo == null || overlapLayout == null) {
			return;
		}

		boolean isgone = true;

		// Kind 0 is treated as an index, which hides the overlay. Other codes hide it for funds,
		// third-board codes, bonds, Hong Kong codes and futures.
		if (codeInfo.getKind() == 0) {
			isgone = true;
			index = true;
		} else {
			index = false;
			isgone = Tools.isFund(codeInfo)
					|| Tools.isThreeBoad(codeInfo.getCodeType())
					|| Tools.isBund(codeInfo) || Tools.isHK(codeInfo)
					|| Tools.isFutures(codeInfo);
		}

		try {
			// Every condition must hold for the overlay entry to show. An exception here, such as
			// a null currentCodeInfo, is only logged.
			if (!trade && !isFive && !hisFenshWidgetVisible && !isgone
					&& !index) {
				overlapLayout.setVisibility(View.VISIBLE);

				// Stock options offer only their underlying stock; other codes offer the index
				// group.
				if (Tools.isStockOption(currentCodeInfo.getCodeType())) {

					popupView.findViewById(R.id.zhishu_layout).setVisibility(
							View.GONE);
					optionUnderlyingBtn.setVisibility(View.VISIBLE);
				} else {
					popupView.findViewById(R.id.zhishu_layout).setVisibility(
							View.VISIBLE);
					optionUnderlyingBtn.setVisibility(View.GONE);
				}

			} else {
				overlapLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}

	/**
	 * 撤销叠加的订阅
	 */
	public void cancelOverlapAuto() {
		// Cancels push for the overlay code only when one is set.
		if (overlapCodeInfo != null) {
            RequestAPI.cancelAutoPush(MarketCovertUtils.codeInfoToStr(overlapCodeInfo), handler);
		}
	}

    final void setCancleBtnGone(boolean isGone) {
        if (cancelBtn != null) {
            cancelBtn.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }

	/**
	 * 弹出叠加币种对话框
	 */
	public void popupOverlapDialog(View parentView) {
		// The popup window is built once, on the first call, and shown straight away. Later calls
		// reuse it and show it again only when hidden.
		if (overlapPopupWindow == null) {
            ((Activity) getContext()).getWindow().setDimAmount(0.0f);
			overlapPopupWindow = new PopupWindow(popupView,
					Tools.dpToPx((float) 87), LayoutParams.WRAP_CONTENT);
			// A background drawable lets outside touches dismiss the popup on older platform
			// versions.
			overlapPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			overlapPopupWindow.setFocusable(true);
			overlapPopupWindow.setOutsideTouchable(true);
			overlapPopupWindow.setOnDismissListener(new PopupDismissListener(this));
			overlapPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			overlapPopupWindow.showAsDropDown(parentView, -50, 0);
			SkinManager.getInstance().injectSkin(popupView);
		}

		if (!overlapPopupWindow.isShowing()) {
            ((Activity) getContext()).getWindow().setDimAmount(0.0f);
			overlapPopupWindow.showAsDropDown(parentView, -50, 0);
		}
	}

	/** 叠加数据回调 */
	public Handler handler = new OverlapDataHandler(this);

	public void setOptionUnderlyingStock(Stock stock) {
		// A null stock is ignored. The name update is posted to run on the view's message queue.
		if (stock != null) {
			underlyingStock = stock;
			post(new StockNameUpdater(this));
		}
	}

	public void changeOverlapText() {
		// When no code matches, the overlay label keeps its previous text.
		if (overlapCodeInfo != null)
			if (overlapCodeInfo.equals(shIndexCode)) {
				((TextView) findViewById(R.id.overlapText)).setText(R.string.quote_overlap_szzs);
			} else if (overlapCodeInfo.equals(shenzhenIndexCode)) {
				((TextView) findViewById(R.id.overlapText)).setText(R.string.quote_overlap_sczs);
			} else if (overlapCodeInfo.equals(chiNextIndexCode)) {
				((TextView) findViewById(R.id.overlapText)).setText(R.string.quote_overlap_bzzs);
			} else if (underlyingStock != null && overlapCodeInfo.equals(underlyingStock.getCodeInfo())) {
				((TextView) findViewById(R.id.overlapText)).setText(underlyingStock.getStockName());
			}

	}

	private Context context;
	/** 叠加控件 */
	private TextView overlapBtn;
	/** 叠加window */
	PopupWindow overlapPopupWindow = null;
	/** 叠加选择对话框view */
	private View popupView;

	private TextView averageText;

	RadioButton optionUnderlyingBtn;

	Stock underlyingStock;

	private View.OnClickListener optionClickListener = new OverlapOptionClickListener(
			this);

	/** 是否需要重置叠加值 */
	private volatile boolean needRefresh = false;

    @Override
    public void ReceiveAuto(QuoteRtdAutoPacket packet) {
        if (fenshiView != null) {
            // One packet may match either code, or both.
            if (packet.getAnsCodeInfo(overlapCodeInfo)) {
                fenshiView.setOverlapAutoData(packet, overlapCodeInfo);
            }
            if (packet.getAnsCodeInfo(currentCodeInfo)) {
                fenshiView.setAutoData(packet, currentCodeInfo);
            }
        }
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Returns null only when both codes are null. Otherwise it returns two entries, either of
        // which may be null; for example, with only a current code the result is [current, null].
        List<CodeInfo> list = null;
        if(currentCodeInfo == null && overlapCodeInfo == null){
            return list;
        }
        if(list == null){
            list = new ArrayList<CodeInfo>();
        }
        list.add(currentCodeInfo);
        list.add(overlapCodeInfo);
		return list;
    }

    /**
	 * 重置叠加刷新标记
	 */
	public void needRefreshButtons() {
		// Sets the flag back to false.
		needRefresh = false;
	}

	/**
	 * 设置数据类型
	 * 
	 * @param isLeadTrend
	 */
	public void setType(boolean isLeadTrend) {
		if (isLeadTrend) {
			averageText.setText("领先");
		} else {
			averageText.setText("均价");
		}
	}

	public void setAvgTextAva(boolean available) {
		// INVISIBLE keeps the layout space when the values are hidden.
		if (available) {
			averageText.setVisibility(View.VISIBLE);
			averagePriceLabel.setVisibility(View.VISIBLE);
		} else {
			averageText.setVisibility(View.INVISIBLE);
			averagePriceLabel.setVisibility(View.INVISIBLE);
		}
	}

	public FenshiView getFenshiView() {
		return fenshiView;
	}

    private boolean hisFenshWidgetVisible;

    public void setHisFenshWidgetVisible(boolean visible) {
        hisFenshWidgetVisible = visible;
    }

	public void setTrendDate(String date) {
		// Once shown, the date is never hidden by this class.
		trendDateText.setVisibility(View.VISIBLE);
		trendDateText.setText(date);
	}

    private ImageView forwardLandBtn;

    public ImageView getForwardLand() {
        return forwardLandBtn;
    }

    public void releaseFenshi() {
        findViewById(R.id.overlap_price_ll).setVisibility(View.GONE);

        // 取消叠加股票的订阅
        if (cancelBtn != null) {
            // Goes through the same click handler as the popup's cancel option, removing the
            // overlay subscription.
            cancelBtn.performClick();
        }
    }
}
