/*
 * Wraps a FenshiView intraday chart with a price and average title row, and lets the user overlay
 * one of two index codes, CODE_SH or CODE_SZ, chosen from a popup. Choosing an index first shows
 * the trend data and previous close cached in static fields from earlier responses, then requests
 * fresh data; replies reach mHandler, which feeds the chart and refreshes the cache. As an
 * AutoPushListener it registers while its window is visible, reports the current and overlay
 * codes, and sends each pushed packet to the matching series. initView must run before the title,
 * popup or extra buttons work.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.winner.autopush.AutoPushUtil;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时主界面，包含分时图和分时标题
 */
public class FenshiMainView extends LinearLayout implements AutoPushListener {

	/**
	 * Used as view ids of the two added buttons so clickListener can tell them apart.
	 */
	private static final int BUTTON_LINKED_BLOCK = 0;
	private static final int BUTTON_STOCK_DDE = 1;
	
	/**
	 * Fixed overlay codes; compared with equals to pick which static cache a reply fills.
	 */
	private static CodeInfo CODE_SH = new CodeInfo("1A0001", 4352);
	private static CodeInfo CODE_SZ = new CodeInfo("2A01", 4608);
	
	// 沪指叠加分时的缓存数据
	private static QuoteTrendAbstractPacket historyTrendData_sh = null;
	/**
	 * Static, so the cache outlives this view; stays 0.0f until a fields packet for the Shanghai
	 * overlay arrives.
	 */
	private static float historyPreClosePrice_sh = 0.0f;
	// 深指叠加分时的缓存数据
	private static QuoteTrendAbstractPacket historyTrendData_sz = null;
	private static float historyPreClosePrice_sz = 0.0f;
	
	// 叠加和当前的证券代码
	private CodeInfo overlapCodeInfo  = null;
	/**
	 * Code of the main chart; with overlapCodeInfo it forms the push subscription list.
	 */
	private CodeInfo currentCodeInfo = null;
	
	/**
	 * Also decides whether touches are intercepted.
	 */
	private boolean isLand = false;
	
	private TextView currentPriceView;
	private TextView averagePriceView;
	private TextView averageTitleView;
	
	private FenshiView fenshiView;
	// 叠加按钮
	private Button overlapButton;
	/**
	 * Built on the first popup and reused afterwards.
	 */
	private PopupWindow overlapPopupWindow = null;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, so network
	 * replies sent to it are handled there.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				// A non-zero return code skips all data handling and only shows the error text.
				if (event.getReturnCode() == 0) {
					switch (event.getFunctionId()) {
					case 769:
						// 收到分时图的数据
						if (fenshiView != null) {
							fenshiView.setOverlapData(new QuoteTrendPacket(event
									.getMessageBody()));
						}
						break;
					case 1794:
						// 收到领先的数据
						if (fenshiView != null) {
							fenshiView
									.setOverlapData(new QuoteLeadTrendPacket(
											event.getMessageBody()));
						}
						break;
					case 36862:
						// 收到的HS统一组合协议
						QuoteComboPacket comboPacket = new QuoteComboPacket(
								event.getMessageBody());
						// Every sub-packet is for the overlay, so nothing is handled without one.
						if (overlapCodeInfo != null && comboPacket != null
								&& comboPacket.getAnsDataObj() != null) {
							// Each sub-packet is decoded by the factory and dispatched by its
							// type; unknown types are ignored.
							int size = comboPacket.getAnsSize();
							for (int i = 0; i < size; i++) {
								QuotePacket qp = QuoteReponsePacketFactory
										.getQuotePacket(comboPacket
												.getAnsPacket(i));
								if (qp instanceof QuoteFieldsPacket) {
									// 如果读到的是基本信息
									QuoteFieldsPacket tempFieldsPacket = (QuoteFieldsPacket) qp;
									// A fields packet counts only if it answers for the current
									// overlay code; its previous close scales the overlay line.
									if (tempFieldsPacket
											.setAnsCodeInfo(overlapCodeInfo)) {
										float preClosePrice = tempFieldsPacket
												.getPreClosePrice();
										if (fenshiView != null) {
											fenshiView
													.setOverlapPrcClosePrice(preClosePrice);
										}
										// 记录
										if (overlapCodeInfo.equals(CODE_SH)) {
											// 上证
											historyPreClosePrice_sh = preClosePrice;
										} else if (overlapCodeInfo
												.equals(CODE_SZ)) {
											// 深证
											historyPreClosePrice_sz = preClosePrice;
										}
									}
								} else if (qp instanceof QuoteTrendPacket) {
									QuoteTrendPacket tempTrendPacket = (QuoteTrendPacket) qp;
									if (fenshiView != null) {
										fenshiView
												.setOverlapData(tempTrendPacket);
									}
									
									// Only the two known index codes are cached; a trend for any
									// other overlay code is drawn but not kept.
									if (overlapCodeInfo.equals(CODE_SH)) {
										// 上证
										historyTrendData_sh = tempTrendPacket;
									} else if (overlapCodeInfo.equals(CODE_SZ)) {
										// 深证
										historyTrendData_sz = tempTrendPacket;
									}
								} else if (qp instanceof QuoteLeadTrendPacket) {
									QuoteLeadTrendPacket tempLeadTrendPacket = (QuoteLeadTrendPacket) qp;
									if (fenshiView != null) {
										fenshiView
												.setOverlapData(tempLeadTrendPacket);
									}
									
									if (overlapCodeInfo.equals(CODE_SH)) {
										// 上证
										historyTrendData_sh = tempLeadTrendPacket;
									} else if (overlapCodeInfo.equals(CODE_SZ)) {
										// 深证
										historyTrendData_sz = tempLeadTrendPacket;
									}
								}
							}
						}
						break;
					default:
						break;
					}
				} else {
					// Null or empty error text shows no toast.
					String errorMsg = event.getErrorInfo();
					if (errorMsg != null && errorMsg.length() > 0) {
						Tool.showToast(errorMsg);
					}
				}
			}
		};
	};
	
	public FenshiMainView(Context context) {
		super(context);
	}

	public FenshiMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置当前的证券代码
	 * @param codeInfo
	 */
	public void setCurrentCodeInfo(CodeInfo codeInfo) {
		// The code is stored before the reorder, so the new push list already includes it.
		currentCodeInfo = codeInfo;
		upDateWhenCodeInfoChanged(currentCodeInfo);
		AutoPushUtil.requestReOrder(this);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Push updates follow window visibility, so a hidden view stops receiving them.
		if (visibility == View.VISIBLE) {
			AutoPushUtil.registerAutoPush(this);
		} else {
			AutoPushUtil.unRegisterAutoPush(this);
		}
	}

	/**
	 * 设置当前的分时标题数据
	 *
	 * @param currentPrice 当前价格
	 * @param averagePrice 均价
	 * @param preClosePrice 昨收
	 */
	public void setTitlecurrentPriceAndAveragePrice(String currentPrice,
			String averagePrice, float preClosePrice) {
		if (currentPriceView != null) {
			// Null or "--" is shown as "--" in white; any other text goes through Float.valueOf,
			// which throws NumberFormatException if it is not numeric.
			if (currentPrice == null || currentPrice.equals("--"))
			{
				currentPriceView.setText("--");
				currentPriceView.setTextColor(Color.WHITE);
			} else {
				currentPriceView.setText(currentPrice);
				// The text color comes from ColorUtils comparing the price with the previous
				// close.
				currentPriceView.setTextColor(ColorUtils.getColor(
						Float.valueOf(currentPrice).floatValue(),
						preClosePrice));
			}
		}
		if (averagePriceView != null) {
			if (averagePrice != null && !averagePrice.equals("--"))
			{
				averagePriceView.setText(averagePrice);
				averagePriceView.setTextColor(ColorUtils.getColor(
						Float.valueOf(averagePrice).floatValue(), preClosePrice));
			} else {
				averagePriceView.setText("--");
				averagePriceView.setTextColor(Color.WHITE);
			}
		}
	}

	/**
	 * 初始化界面
	 */
	public void initView(Context context, boolean landOrPortrait) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view puts the title row and chart directly inside it.
		inflater.inflate(R.layout.quote_trend_item, this, true);

		currentPriceView = (TextView) findViewById(R.id.quote_trend_label_price);
		averagePriceView = (TextView) findViewById(R.id.quote_trend_label_average_price);
		averageTitleView = (TextView) findViewById(R.id.averageText);

		fenshiView = (FenshiView) findViewById(R.id.fenshi_view);
		fenshiView.setLand(landOrPortrait);
		// Kept for onInterceptTouchEvent.
		isLand = landOrPortrait;
		// Gives the chart a reference back to this view.
		fenshiView.setFenshiMainView(this);

		overlapButton = (Button) findViewById(R.id.trend_overlap);
		overlapButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupOverlapDialog(v);
			}
		});
		
		// Reapplies a code set before initView, when the overlay button did not yet exist and the
		// posted update did nothing.
		upDateWhenCodeInfoChanged(currentCodeInfo);
	}

	public FenshiView getFenShiView() {
		return fenshiView;
	}
	
	/**
	 * 通知股票信息更新
	 */
	public void upDateWhenCodeInfoChanged(CodeInfo codeInfo) {
		if (codeInfo != null) {
			// 注意：这里要同时注意如果外汇等市场获得焦点后，要自动去掉叠加按钮
			isAddOtherButton = false;
			// The overlay button is shown only for market 4096 with a non-zero kind; INVISIBLE
			// keeps its space in the layout. Both branches post so the change runs on the UI
			// thread.
			if ( codeInfo.getMarket() == 4096 && codeInfo.getKind() != 0 ) {
				post(new Runnable() {
					@Override
					public void run() {
						if (overlapButton != null) {
							overlapButton.setVisibility(View.VISIBLE);
						}
					}
				});
			} else {
				post(new Runnable() {
					@Override
					public void run() {
						if (overlapButton != null) {
							overlapButton.setVisibility(View.INVISIBLE);
						}
					}
				});
			}
		}
	}

	/**
	 * 去请求叠加数据
	 * @param codeInfo
	 */
	private void requestOverlapData(CodeInfo codeInfo) {
		// Push for the index not being overlaid is cancelled first; the reorder then asks for
		// pushes on the current pair of codes.
		cancelOverlapAuto();
		// The trend reply arrives on mHandler, where it is drawn and cached.
		RequestAPI.getTrend(codeInfo, null, mHandler);
		AutoPushUtil.requestReOrder(this);
	}
	
	/**
	 * 取消掉叠加指数的自动推送
	 */
	public void cancelOverlapAuto() {
		// Overlay null cancels both indices; overlay CODE_SH cancels only CODE_SZ; overlay CODE_SZ
		// cancels only CODE_SH, so the active overlay keeps its push.
		List<CodeInfo> cancelList = new ArrayList<CodeInfo>();
		if (overlapCodeInfo == null) {
			// 将沪指和深指添加进去
			cancelList.add(CODE_SH);
			cancelList.add(CODE_SZ);
		} else if (!CODE_SH.equals(overlapCodeInfo)) {
			cancelList.add(CODE_SH);
		} else if (!CODE_SZ.equals(overlapCodeInfo)) {
			cancelList.add(CODE_SZ);
		}
		//取消自动推送
		RequestAPI.cancelAutoPush(MarketCovertUtils.codeInfosToStr(cancelList),mHandler);
	}

	/**
	 * 弹出叠加的小弹框,有沪指和深指
	 *
	 * @param view
	 *            用于定位弹出框的pos
	 */
	public void popupOverlapDialog(View view) {
		// Later clicks reuse the popup built on the first call.
		if (overlapPopupWindow != null) {
			overlapPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else {
			LinearLayout button = new LinearLayout(getContext());
			OnClickListener listener = new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With overlapCodeInfo now null, cancelOverlapAuto cancels pushes for both
					// indices.
					if (v.getId() == R.id.cancle_btn) {
						overlapCodeInfo = null;
						if (fenshiView != null) {
							fenshiView.setOverlapData(null);
						}
						// 注销自动推送
						cancelOverlapAuto();
					} else if (v.getId() == R.id.shang_zheng_zhi_shu) {
						// Choosing the index that is already overlaid changes nothing and only
						// closes the popup.
						if (overlapCodeInfo == null || !overlapCodeInfo.equals(CODE_SH) ) {
							// 去掉之前的叠加， 加上新的叠加 (沪指)
							overlapCodeInfo = CODE_SH;
							// 如果有存下来的数据，则先使用存下的
							if (fenshiView != null) {
								// On a first choice the cache may still be null with a 0.0f close;
								// the chart shows that until the reply arrives.
								fenshiView.setOverlapData(historyTrendData_sh);
								fenshiView.setOverlapPrcClosePrice(historyPreClosePrice_sh);
							}
							requestOverlapData(overlapCodeInfo);
						}
					} else if (v.getId() == R.id.shen_cheng_zhi_shu) {
						if (overlapCodeInfo == null || !overlapCodeInfo.equals(CODE_SZ))
						{
							overlapCodeInfo = CODE_SZ;
							if (fenshiView != null) {
								fenshiView.setOverlapData(historyTrendData_sz);
								fenshiView.setOverlapPrcClosePrice(historyPreClosePrice_sz);
							}
							requestOverlapData(overlapCodeInfo);
						}
					}
					// Every choice, including cancel, closes the popup.
					overlapPopupWindow.dismiss();
				}
			};
			
			View converView = LayoutInflater.from(getContext())
					.inflate(R.layout.colligate_overla_popwindow, null);
			
			TextView shangZheng = (TextView) (converView.findViewById(R.id.shang_zheng_zhi_shu));
			TextView shenCheng = (TextView) (converView.findViewById(R.id.shen_cheng_zhi_shu));
			TextView cancle = (TextView) (converView.findViewById(R.id.cancle_btn));
			
			shangZheng.setOnClickListener(listener);
			shenCheng.setOnClickListener(listener);
			cancle.setOnClickListener(listener);
			
			PopupWindow popupWindow = new PopupWindow(converView);
			
			popupWindow.setWidth(getContext().getResources().getDimensionPixelSize(R.dimen.overlap_width));
			popupWindow.setHeight(getContext().getResources().getDimensionPixelSize(R.dimen.overlap_height));
			
			ColorDrawable dw = new ColorDrawable(0);
			// A background drawable plus outside-touchable lets a touch outside the popup close
			// it.
			popupWindow.setBackgroundDrawable(dw);
			popupWindow.update();
			popupWindow.setOutsideTouchable(true);
			
			overlapPopupWindow = popupWindow;
			
			final int[] location = new int[2];
			view.getLocationInWindow(location);
			
			// 显示图层
			overlapPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 创建按钮
	 * @param text
	 * @param id
	 * @param listener
	 * @return
	 */
	private TextView createButton(String text, int id, OnClickListener listener) {
		// The button is inflated with this view as parent only for its layout params; it is not
		// attached.
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView btn = (TextView) inflater.inflate(
				R.layout.quote_trend_overlay_button, this, false);
		btn.setText(text);
		btn.setId(id);
		btn.setOnClickListener(listener);
		return btn;
	}

	@Override
	public void ReceiveAuto(QuoteRtdAutoPacket rtdAutoPacket) {
		// The packet is checked against the overlay code and the current code separately, so the
		// overlay and main series each take only their own updates.
		if (fenshiView != null) {
			if (rtdAutoPacket.getAnsCodeInfo(overlapCodeInfo)) {
				fenshiView.setOverlapAutoData(rtdAutoPacket, overlapCodeInfo);
			}
			if (rtdAutoPacket.getAnsCodeInfo(currentCodeInfo)) {
				fenshiView.setAutoData(rtdAutoPacket, currentCodeInfo);
			}

		}

	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> list;
		// Returns null when there is nothing to push; otherwise always two entries, and either may
		// be null.
		if (currentCodeInfo == null && overlapCodeInfo == null) {
			// 不请求
			list = null;
		} else {
			// 将2个证券代码都推
			list = new ArrayList<CodeInfo>();
			list.add(currentCodeInfo);
			list.add(overlapCodeInfo);
		}
		return list;
	}
	
	
	/**
	 * Guards addOtherButtons so the buttons are placed once per code until needRefreshButtons or a
	 * code change clears it.
	 */
	private volatile boolean isAddOtherButton = false;
	Button crashBtn;
	Button blockBtn;

	/**
	 * 标记需要重新添加按钮
	 */
	public void needRefreshButtons() {
		isAddOtherButton = false;
	}
	
	/**
	 * 在父布局中添加关联板块和资金流按钮
	 * 
	 * @param amountStartY
	 */
	public void addOtherButtons(int amountStartY) {
		ViewParent parent = getParent();
		// Buttons can only be placed when the parent is an AbsoluteLayout.
		if (!isAddOtherButton && parent instanceof AbsoluteLayout) {
			AbsoluteLayout klineParent = (AbsoluteLayout) parent;
			// Buttons are laid out leftward from this view's right edge, 50dp each. At width 1080
			// and 150px per button, the block button lands at x 930 and the fund-flow button at
			// 780; without the block button, fund flow takes 930.
			int width = Tool.dpToPx(50);
			int x = getWidth();
			int y = Tool.dpToPx(25) + amountStartY;
			// The block button appears only for market 4096 and kinds outside 0, 3, 4, 8, 9, 10
			// and 15.
			if (currentCodeInfo.getMarket() == 4096 && currentCodeInfo.getKind() != 0 && currentCodeInfo.getKind() != 3 && currentCodeInfo.getKind() != 4 && currentCodeInfo.getKind() != 8
					&& currentCodeInfo.getKind() != 9 && currentCodeInfo.getKind() != 10 && currentCodeInfo.getKind() != 15) {
				x -= width;
				// 实例化一个绝对布局画面配置信息
				AbsoluteLayout.LayoutParams paramsSmall = new AbsoluteLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
				if (blockBtn == null) {
					blockBtn = new Button(getContext());
					blockBtn.setTextColor(Color.WHITE);
					blockBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					blockBtn.setText("关联板块");
					blockBtn.setBackgroundResource(R.drawable.trade_operate_button);
					blockBtn.setPadding(5, 1, 5, 1);
					blockBtn.setId(BUTTON_LINKED_BLOCK);
					blockBtn.setOnClickListener(clickListener);
				} else {
					// A reused button is removed before being added again, since addView rejects a
					// child that already has a parent.
					klineParent.removeView(blockBtn);
				}

				blockBtn.setLayoutParams(paramsSmall);
				// 加入布局
				klineParent.addView(blockBtn);
			} else if (blockBtn != null) {
				klineParent.removeView(blockBtn);
			}
			
			// The fund-flow button depends on the "1-23-1" key in the feature config; without that
			// key it is neither added nor removed.
			if (WinnerApplication.getInstance().getRequirmentConfig().getFunAddHashMap().containsKey("1-23-1")) {
				if (currentCodeInfo.getMarket() == 4096) {
					// 资金流按钮
					x -= width;
					// 实例化一个绝对布局画面配置信息
					AbsoluteLayout.LayoutParams paramsLarge = new AbsoluteLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
					if (crashBtn == null) {
						crashBtn = new Button(getContext());
						crashBtn.setTextColor(Color.WHITE);
						crashBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
						crashBtn.setText("资金流");
						crashBtn.setBackgroundResource(R.drawable.trade_operate_button);
						crashBtn.setPadding(5, 1, 5, 1);
						crashBtn.setId(BUTTON_STOCK_DDE);
						crashBtn.setOnClickListener(clickListener);
					} else {
						klineParent.removeView(crashBtn);
					}

					crashBtn.setLayoutParams(paramsLarge);
					// 加入布局
					klineParent.addView(crashBtn);
				} else if (crashBtn != null) {
					klineParent.removeView(crashBtn);
				}
			}
			// Set even when no button was added, so later calls do nothing until the flag is
			// cleared.
			isAddOtherButton = true;
		}
	}
	
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both buttons open their screen for the stock held by the chart.
			switch (v.getId()) {
			case BUTTON_LINKED_BLOCK:
				// 关联板块
				ForwardUtils.openStockBlock(getContext(), fenshiView.getStock());
				break;
			case BUTTON_STOCK_DDE:
				// 资金流按钮打开
				ForwardUtils.openDDEActivity(getContext(), fenshiView.getStock());
				break;
			}
		}
	};

	/**
	 * 设置当前的图表模式
	 * @param isLeadJug
	 */
	public void setType(boolean isLeadJug) {
		// The same title view shows "领先" or "均价" to match the chart mode.
		if (isLeadJug) {
			averageTitleView.setText("领先");
		} else {
			averageTitleView.setText("均价");
		}
	}
	
	/**
	 * 设置均价是否显示
	 * 
	 * @param show
	 */
	public void setAvgTextAva(boolean show) {
		// INVISIBLE keeps the title and value in the layout while hidden.
		if (show) {
			averageTitleView.setVisibility(View.VISIBLE);
			averagePriceView.setVisibility(View.VISIBLE);
		} else {
			averageTitleView.setVisibility(View.INVISIBLE);
			averagePriceView.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// In portrait every touch is intercepted and handled by this view rather than the chart;
		// in landscape the children receive touches.
		return !isLand;
	}
}
