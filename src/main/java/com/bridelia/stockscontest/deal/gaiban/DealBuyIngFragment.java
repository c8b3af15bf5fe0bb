/*
 * Runs the buy-order screen by driving the input views of a child BaseDealBuyingSellingFragment,
 * which it finds in its layout in onCreateView; almost every method dereferences that child, so
 * nothing else may run before it. Choosing a symbol, whether from the autocomplete list, the
 * holdings list, the host activity or a remembered symbol, writes "code  name" into the symbol box
 * and calls getFiveData. That lookup's HTTP response stores the exchange type, stock type and
 * price limits in fields, then asks the socket for a report. The report handler shows quotes
 * through the Handler and manages the live subscription, cancelling the old symbol before
 * subscribing the new one. Price and order-type edits re-query the maximum buyable amount into
 * dealCanBuyMaxVO; the confirm button checks the inputs against it, fetches the stock account, and
 * opens a dialog that sends the order.
 */
package com.bridelia.stockscontest.deal.gaiban;

import com.bridelia.quota.data.ddePacket.DdePacket;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.CodeTableVO;
import com.bridelia.quota.data.ReportVO;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.delegate.CodeTableSocketDelegate;
import com.bridelia.quota.delegate.RankDataSocketDelegate;
import com.bridelia.quota.delegate.SubscribeDataSocketDelegate;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.data.deal.ClientStkAcctQryVO;
import com.bridelia.stockscontest.data.deal.DealCanBuyMaxVO;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealHoldPositionVO;
import com.bridelia.stockscontest.data.deal.DealHttpHandlerMessageVO;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.data.deal.StockCodeQryVO;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.DealUtils;
import com.bridelia.stockscontest.util.DisplayUtil;
import com.bridelia.stockscontest.util.LogUtil;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 买入界面
 *
 */
public class DealBuyIngFragment extends BaseFragment implements PullDownToRefreshUtil.IOnPullDownToRefresh {

	/**
	 * Root view inflated in onCreateView; onPause uses its window token to hide the keyboard when
	 * nothing has focus.
	 */
	private View view;


	/**
	 * Created on the first successful holdings response and reused afterwards, so refreshes only
	 * swap its list.
	 */
	private BuySellHoldPositionAdapter adapter;
	
	/**
	 * Map handed in through setSymbol; compareSymbol reads its "stockCode" and "stockName"
	 * entries.
	 */
	private Map<String, String> mMap = null;

	/**
	 * Order-type choices shared with the child's popup and with DealBuyInPopWindow;
	 * DealUtils.getSwitchList refills it from the exchange type.
	 */
	private List<String> mList;

	/**
	 * Static, so the value outlives this instance; it holds "code  name" text and onResume takes
	 * its first six characters as the code.
	 */
	public static String dealBuyLastSymbolAndName;


	/**
	 * Child fragment that owns every input view; it stays null until onCreateView finds it in the
	 * layout.
	 */
	private BaseDealBuyingSellingFragment fragment;
	/**
	 * Latest maximum-buy response; the confirm click and inputNumWatcher cap the entered quantity
	 * with its enableAmount.
	 */
	private DealCanBuyMaxVO dealCanBuyMaxVO;
	private DealHoldPositionVO dealholdpositionvo;
	private DealAutotReminderWindowAdapter stockAdapter;
	/**
	 * Preferences file where a confirmed subscription's symbol is saved under
	 * "dealBuyingLastSymbol".
	 */
	private SharedPreferences quitSharePreferences;
	/**
	 * Only text of 11 to 14 characters is kept here, see remindLastInputSymnol; setLastSymbol
	 * writes it back.
	 */
	protected String lastinputSharesName;
	/**
	 * Set by setBuyTextViewSymbol and consumed once by the next onResume, which then clears it.
	 */
	private String hold2BuySymbol;
	private String hold2BuySymbolName;
	private Editable editableSymbol;

	private SubscribeDataSocketDelegate mSubscribeDataSocketDelegate;


	private CodeTableSocketDelegate codeTableSocketDelegate;
	private SharedPreferences codeTablePreferences;
	
	/**
	 * Message codes posted to handler: 0 carries a one-off ReportVO, 1 a pushed SubscribeVO.
	 */
	private int getFiveStep = 0;
	private int putFiveSetp = 1;
	/**
	 * Set when the view is destroyed; the report handler then resubscribes the same symbol once
	 * and clears the flag.
	 */
	private boolean buyingIsOnDestyoy = false;


	/**
	 * Leaves mSubscribeDataSocketDelegate null, and cancelBuyingSymbol and dateBuyingSymbol call
	 * it directly.
	 */
	public DealBuyIngFragment() {

	}


	/**
	 * Takes the subscription delegate through the constructor, which lint flags for fragments; the
	 * annotation silences that check.
	 */
	@SuppressLint("ValidFragment")
	public DealBuyIngFragment(SubscribeDataSocketDelegate mSubscribeDataSocketDelegate) {
		this.mSubscribeDataSocketDelegate = mSubscribeDataSocketDelegate;
	}

	private DealNewFragment dealNewFragment;


	@SuppressLint("ValidFragment")
	public DealBuyIngFragment(SubscribeDataSocketDelegate mSubscribeDataSocketDelegate, DealNewFragment dealNewFragment) {
		this.mSubscribeDataSocketDelegate = mSubscribeDataSocketDelegate;
		this.dealNewFragment = dealNewFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The child lookup must come before initComponent, which dereferences fragment for every
		// listener it installs.
		view = getInjectedView(inflater, R.layout.fragment_deal_buying_delegate);
		if((BaseDealBuyingSellingFragment)getChildFragmentManager().findFragmentById(R.id.fg_deal_buy) != null) {
			fragment = (BaseDealBuyingSellingFragment)getChildFragmentManager().findFragmentById(R.id.fg_deal_buy);
		}

		initComponent();
		return view;
	}

	/**
	 * Requests the maximum buyable amount only when the symbol text is longer than six characters
	 * and the price is non-empty, not "0" and does not end with ".". For example "600000  ABC"
	 * with price "10.5" sends code "600000" and price "10.5"; price "10." sends nothing. The
	 * answer lands in getMaxBuyDataResponseHandler.
	 */
	public void showCanBuyNum() {
		// 获取可买股数
		String symbol = fragment.inputSharesNameEt.getText().toString().trim();

		DealDelegate dealDelegate = new DealDelegate();
		boolean entryTypeFlag = false;
		entryTypeFlag = fragment.buySwitchTV.getText().toString().trim().startsWith("限价委托");
		
		String dealShiJiaSwitch = fragment.dealSwithShijiaTV.getText().toString();
		
		// Turns the order-type label plus the market-order label into the numeric type string the
		// server receives; a result of "0" is the case the confirm click checks against the price
		// limits.
		String makeSureBuyType = DealUtils.makeSureBuyType2Num(fragment.buySwitchTV.getText().toString().trim(),
				dealShiJiaSwitch);
		
		if (symbol.length() > 6 && !fragment.inputMoneyEt.getText().toString().endsWith(".")

				&& !StringUtil.isEmpty(fragment.inputMoneyEt.getText().toString()) 
				&& !"0".equals(fragment.inputMoneyEt.getText().toString())) {
			if (entryTypeFlag) {
				dealDelegate.getBuyMax(symbol.substring(0, 6), fragment.inputMoneyEt.getText().toString(), buyExchangeType, makeSureBuyType,
						getMaxBuyDataResponseHandler);
			} else {
				dealDelegate.getBuyMax(symbol.substring(0, 6),
						fragment.inputMoneyEt.getText().toString(),buyExchangeType, makeSureBuyType,
						getMaxBuyDataResponseHandler);
			}

		}
	}


	/**
	 * Parses the holdings reply; on code "0" it first sets the list visibility and then fills the
	 * adapter.
	 */
	private IHttpResponseHandler getHoldPositionsHandler = new IHttpResponseHandler() {

		@Override
		public void faultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			showToastFault();
		}

		@Override
		public void resultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			dealholdpositionvo = JSON.parseObject(response.toString(), DealHoldPositionVO.class);

			if ("0".equals(dealholdpositionvo.message.code)) {
				showListOrNodataView();
				setHoldPsitionAdapterList();
			} else {
				showToast("获取持仓的数据 回调 code = -1");
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(BaseUtils.getFragmentName(this)); // 统计页面
		fragment.canBuySellWordTV.setText("可买");
		// 请求持仓请求列表
		showLoading();
		getHoldPositionsData(true);
		// Order matters: the activity's selection is applied first, then the static last symbol,
		// then a holding chosen for buying. The later setText wins, so a pending hold2BuySymbol
		// overrides the others.
		setBuySelectToDealSymbol();
		// 恢复上一次选择的股票
		if (StringUtil.isNotEmpty(dealBuyLastSymbolAndName)) {
			fragment.inputSharesNameEt.setText(dealBuyLastSymbolAndName + "");
			// Assumes the stored text starts with a six-character code; shorter text would fail in
			// subSequence.
			getFiveData(dealBuyLastSymbolAndName.subSequence(0, 6) + "");
		}
		
		if (StringUtil.isNotEmpty(hold2BuySymbol)) {
			fragment.inputSharesNameEt.setText(hold2BuySymbol + "  " + hold2BuySymbolName);
			getFiveData(hold2BuySymbol);
			// Cleared so the chosen holding applies to this resume only.
			hold2BuySymbol = "";
		}
		fragment.setPopwindowList(mList);
		// buyExchangeType stays null until a code lookup succeeds, so the list is refilled only
		// after one has.
		if(buyExchangeType != null) {
			DealUtils.getSwitchList(buyExchangeType, mList);
		}

		// The lookups started above answer asynchronously, so this request still uses the price
		// and exchange type already on screen.
		showCanBuyNum();
	}

	/**
	 * Hides the soft keyboard using the focused view's window token, or the root view's when
	 * nothing has focus.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this)); // 统计页面
		InputMethodManager imm = (InputMethodManager) getBaseContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getBaseActivity().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getBaseActivity().getCurrentFocus().getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Pull-to-refresh passes false because the list draws its own refresh indicator.
	 */
	private void getHoldPositionsData(boolean isShowLoading) {
		if (isShowLoading) {
			showLoading();
		}
		DealDelegate holdPositionsDelegate = new DealDelegate();
		holdPositionsDelegate.getHoldPositions(DealUserModel.instance().sessionId,
				getHoldPositionsHandler);
	}

	private void setHoldPsitionAdapterList() {
		if (adapter == null) {
			adapter = new BuySellHoldPositionAdapter(getActivity(), dealholdpositionvo.results);
			fragment.ptrfreshView.setAdapter(adapter);
		} else {

			adapter.setList(dealholdpositionvo.results);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The holdings list is hidden when the results list is empty.
	 */
	private void showListOrNodataView() {
		if ( !ListUtil.isEmpty(dealholdpositionvo.results)) {
			fragment.ptrfreshView.setVisibility(View.VISIBLE);
		} else {
			fragment.ptrfreshView.setVisibility(View.GONE);

		}
	}

	/**
	 * The two-space separator is the format other code relies on: the confirm click takes the code
	 * from characters 0 to 5 and the name from index 8, e.g. "600000  ABC" gives "600000" and
	 * "ABC".
	 */
	private void setInputSymbol(String symbol, String symbolName) {
		fragment.inputSharesNameEt.setText(symbol + "  " + symbolName);
	}

	/**
	 * Stocks, as judged by DealUtils.isGupiao, show limits with two decimals through a float;
	 * other types use the three-decimal BigDecimal formatter.
	 */
	private void setHeihDownPriceTV(String height, String down) {
		
		if (DealUtils.isGupiao(buyStockType)) {
			DisplayUtil.bigDecimal2Fixed2(height);
			fragment.upPriceTV.setText(DisplayUtil.floatToFixed(Float.valueOf(height)));
			fragment.downPriceTV.setText(DisplayUtil.floatToFixed(Float.valueOf(down)));
		} else {
			fragment.upPriceTV.setText(DisplayUtil.bigDecimal2Fixed3(height));
			fragment.downPriceTV.setText(DisplayUtil.bigDecimal2Fixed3(down));
		}

	}

	/**
	 * Must run before codeTableInit, which reads codeTablePreferences.
	 */
	public void initTuison(Context baseContext) {
		codeTablePreferences = baseContext.getSharedPreferences("KeyCodeTableStampData",
				Context.MODE_PRIVATE);
	}

	/**
	 * Does nothing before the view exists or before any name has been remembered; it moves the
	 * cursor to the end and closes the drop-down.
	 */
	public void setLastSymbol() {
		if (fragment != null && lastinputSharesName != null) {
			fragment.inputSharesNameEt.setText(lastinputSharesName);
			DealUtils.edittextEnd(fragment.inputSharesNameEt);
			fragment.inputSharesNameEt.dismissDropDown();
		}
	}

	public String getInputSharesNameEt() {
		return fragment.inputSharesNameEt.getText().toString().trim();
	}


	/**
	 * Stores the map and writes its code and name into the symbol box at once.
	 */
	public void setSymbol(Map<String, String> map) {
		mMap = map;
		compareSymbol();
	}

	private void initComponent() {
		quitSharePreferences = getBaseActivity().getSharedPreferences("dealSellingLastSymbol",
				Context.MODE_PRIVATE);
		mList = new ArrayList<String>();
		// 样式重置
		DealUtils.initSellStyle(getBaseActivity(), fragment.dealBuySellOkBTN, fragment.dealInputMoneyDwonLine,
				fragment.dealInputMoneyUpLine,
				fragment.addBtn, fragment.subtractBtn, fragment.dealSwithShijiaTV,fragment.subtractNumBtn,fragment.addNumBtn,
				fragment.dealInputNumView, fragment.dealInputNumViewUp,
				 "买入",R.color.text_rise, fragment.buySwitchTV);
		
		// Receives codeTableSocketDelegate as it stands now, which is null if codeTableInit has
		// not run yet.
		stockAdapter = new DealAutotReminderWindowAdapter(getBaseActivity(), codeTableSocketDelegate, false);
		fragment.inputSharesNameEt.setAdapter(stockAdapter);
		fragment.inputSharesNameEt.setOnEditorActionListener(editorActionListener); // 点击输入法上面的确定按钮 监听

		// This fragment implements the refresh callback, so a pull ends in onPullDownToRefresh.
		fragment.ptrfreshView.setOnRefreshListener(PullDownToRefreshUtil.createOnRefreshListener(this));
		initOnclickComment();
		initTextChangedComment();

	}

	private void initTextChangedComment() {
		fragment.inputMoneyEt.addTextChangedListener(changePriceTextWatcher);

		fragment.buySwitchTV.addTextChangedListener(buySwitchWatcher);

		fragment.inputNumEt.addTextChangedListener(inputNumWatcher);

		fragment.dealCanBuyMaxTV.addTextChangedListener(dealCanBuyMaxWatcher);
	}

	private void initOnclickComment() {
		fragment.dealBuySellOkBTN.setOnClickListener(dealBuySellOkClickListener);
		fragment.addBtn.setOnClickListener(addBtnClickListener);
		fragment.subtractBtn.setOnClickListener(subtractBtnClickListener);
		fragment.buySwitchTV.setOnClickListener(buySwitchClickListener);
		fragment.inputSharesNameEt.setOnItemClickListener(inputSharesEtItemClickListener);
		// The pull-to-refresh list reports positions one higher than the results index, so row 1
		// maps to results[0].
		fragment.ptrfreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 点击持仓列表切换股票
				showLoading();
				// Resets the displayed maximum until a new query for this symbol answers.
				fragment.dealCanBuyMaxTV.setText("0股");
				// The text is set before getFiveData because that method only queries when the
				// symbol box holds more than six characters.
				setInputSymbol(dealholdpositionvo.results.get(position-1).stockCode,
						dealholdpositionvo.results.get(position-1).stockName);
				getFiveData(dealholdpositionvo.results.get(position-1).stockCode);
				dealBuyLastSymbolAndName = dealholdpositionvo.results.get(position-1).stockCode
						+ "  " + dealholdpositionvo.results.get(position-1).stockName;
				
				// A holding tap always falls back to a limit order and hides the market-order
				// sub-label.
				fragment.buySwitchTV.setText("限价委托");
				fragment.dealSwithShijiaTV.setVisibility(View.GONE);
			}
		});
	}

	public void codeTableInit(Context baseContext) {

		if (codeTableSocketDelegate == null) {
			// One delegate is created and kept for later calls.
			codeTableSocketDelegate = new CodeTableSocketDelegate();
		}
		String absolutePath = null;

		File dir = baseContext.getDir("shipan", Context.MODE_PRIVATE);

		File file = new File(dir, "SKcode_table" + ".txt");

		// A missing or empty file starts the download. On the first run the file is created
		// empty, its path is stored, and the download fills it. Later runs read the stored path
		// directly.
		if (!file.exists() || file.length() == 0) {
			try {
				showToast("正在为您获取数据，请稍候再试");
				LogUtil.i("Log", "正在为您获取数据，请稍候再试");
				file.createNewFile();
				absolutePath = file.getAbsolutePath();
				// commit writes synchronously, so the path is stored before the download callback
				// reads it back.
				codeTablePreferences.edit()
						.putString("SKCODE_TABLE_ABSOLUTE_PATH", absolutePath).commit();
				codeTableSocketDelegate.getHttpStockData(absolutePath, 0,
						new ISocketResponseHandler<CodeTableVO>() {

							@Override
							public void faultHandler(CodeTableVO codeTableVO,
									Map<String, String> headers) {
								showToast("网络异常，获取数据失败");
							}

							@Override
							public CodeTableVO parseData(DdePacket buffer,
									Map<String, String> headers) {
								CodeTableVO codeTableVO = new CodeTableVO(buffer, 0);
								return codeTableVO;
							}

							@Override
							public void resultHandler(CodeTableVO codeTableVO,
									Map<String, String> headers) {
								LogUtil.i("File", "完成");
								showToast("获取数据成功");
								// The table's stamp is saved next to the path in the same
								// preferences file.
								int stamp = codeTableVO.stamp;
								codeTablePreferences.edit()
										.putInt("KeyCodeTableStamp", stamp).commit();
								codeTableSocketDelegate.init(codeTablePreferences.getString(
										"SKCODE_TABLE_ABSOLUTE_PATH", ""));

							}
						});
			} catch (IOException e) {
				// If the file cannot be created, no path is stored and no download starts.
				showToast("文件异常");
			}
		} else {
			codeTableSocketDelegate.init(codeTablePreferences.getString(
					"SKCODE_TABLE_ABSOLUTE_PATH", ""));
			LogUtil.i("Log", "chushihua键盘精灵，请稍候再试");
		}
	}

	/**
	 * Does nothing without a map; a missing key becomes the text "null" through string
	 * concatenation.
	 */
	public void compareSymbol() {
		if (mMap != null) {
			String string = mMap.get("stockCode");
			String stockName = mMap.get("stockName");
			fragment.inputSharesNameEt.setText(string+"  "+stockName);
		}

	}

	/**
	 * Fills the confirmation dialog. The sixth line is hidden for type "0" and otherwise names the
	 * order method. The button labelled "取消" is set as positive and only dismisses; the one
	 * labelled "确定" is set as negative and sends the order.
	 */
	private void showBuyView(String stockAccount, final String newSymbolName, final String newSymbolStock,
			final String entrustPrices, final String inputNumEts, final String dealSwitch) {
		final DealBuySellOKViewAlertDialog buySellOKViewAlertDialog = new DealBuySellOKViewAlertDialog(
				getActivity());

		buySellOKViewAlertDialog.setTitle("买入委托");
		buySellOKViewAlertDialog.setMessage1("账户：" + stockAccount);
		buySellOKViewAlertDialog.setMessage2("证券代码：" + newSymbolStock);
		buySellOKViewAlertDialog.setMessage3("股票名称：" + newSymbolName);
		buySellOKViewAlertDialog.setMessage4("委托价格：" + entrustPrices);
		buySellOKViewAlertDialog.setMessage5("委托数量：" + inputNumEts);
		if ("0".equals(dealSwitch)) {
			buySellOKViewAlertDialog.setMessage6Gone();
		} else {
			buySellOKViewAlertDialog.setMessage6Visable();
			buySellOKViewAlertDialog.setMessage6("委托方式：" + DealUtils.getSwitchNum2String(dealSwitch));
		}

		buySellOKViewAlertDialog.setPositiveButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buySellOKViewAlertDialog.dismiss();
			}
		});
		buySellOKViewAlertDialog.setNegativeButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DealDelegate dealBuySellOKDelegate = new DealDelegate();
				showLoading();
				// Sends code, quantity, price, the literal "1", exchange type and order type; the
				// spinner shown just before is hidden by getSecuEntrustResponseHandler.
				dealBuySellOKDelegate.getSecuEntrust(newSymbolStock, inputNumEts, entrustPrices, "1", buyExchangeType,
						dealSwitch, getSecuEntrustResponseHandler);
				buySellOKViewAlertDialog.dismiss();
			}
		});
	}


	/**
	 * Queries the stock accounts and, on code "0", opens the dialog with the first account. The
	 * symbol, price and quantity fields it passes were filled by the confirm click; any other code
	 * only hides the spinner.
	 */
	private void showStockAccountData() {
		showLoading();
		DealDelegate delegateGuDongNum = new DealDelegate();
		delegateGuDongNum.getGuDongNum(new IHttpResponseHandler() {

			@Override
			public void resultHandler(Object response, Map<String, String> headers) {
				hideLoading();
				ClientStkAcctQryVO clientStkAcctQryVO = JSON.parseObject(response.toString(),
						ClientStkAcctQryVO.class);
				if ("0".equals(clientStkAcctQryVO.message.code)) {
					// Assumes the reply lists at least one account.
					String stockAccount = clientStkAcctQryVO.results.get(0).stockAccount;

					showBuyView(stockAccount, newSymbolName, newSymbolStock,
							entrustPrices, inputNumEts, DealUtils.makeSureBuyType2Num(dealSwitch,fragment.dealSwithShijiaTV.getText().toString()));

				}
			}

			@Override
			public void faultHandler(Object response, Map<String, String> headers) {
				hideLoading();
				showToastFault();
			}

		});

	}

	/**
	 * Returns the first six characters, e.g. "600000  ABC" gives "600000", or "" when the trimmed
	 * text is empty or shorter than six.
	 */
	public String getBuyPutSymbol() {
		return StringUtil.isNotEmpty(fragment.inputSharesNameEt.getText().toString())
				&& fragment.inputSharesNameEt.getText().toString().trim().length() >= 6
				? fragment.inputSharesNameEt.getText().toString().substring(0, 6) : "";
	}


	/**
	 * On code "0" it marks success and re-queries the buyable amount. Otherwise it marks failure
	 * and picks text from the error message; a null response only hides the spinner.
	 */
	private IHttpResponseHandler getSecuEntrustResponseHandler = new IHttpResponseHandler() {

		@Override
		public void resultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			if (response != null) {
				DealHttpHandlerMessageVO messageVO = JSON.parseObject(response.toString(),
						DealHttpHandlerMessageVO.class);

				if (messageVO != null && messageVO.message != null
						&& "0".equals(messageVO.message.code)) {
					showToast("委托购买成功");
					DealUserModel.instance().isBuySuccess = true;
					showCanBuyNum();
				} else {
					DealUserModel.instance().isBuySuccess = false;
					// Matches "[" then one or more characters other than "]" then "]".
					String reg = "\\[[^\\]]+\\]"; // 匹配[123]
					Pattern pat = Pattern.compile(reg);
					if (messageVO != null && messageVO.message != null
							&& StringUtil.isNotEmpty(messageVO.message.message)) {
						Matcher mat = pat.matcher(messageVO.message.message);
						List<String> matcherList = new ArrayList<String>();
						while (mat.find()) {
							String group = mat.group(0);
							matcherList.add(group);
						}
						int matherListSize = matcherList.size();
						// 取第二个方括号内的内容
						if (matherListSize > 1) {
							String string = matcherList.get(1);
							String subSequence = string.subSequence(1, string.length() - 1).toString();
							showToast(subSequence);
						} else {
							showToast(messageVO.message.message);
						}
					}

				}

			}
		}

		@Override
		public void faultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			showToastFault();
		}
	};

	/**
	 * Runs the checks in order and stops at the first failure, some with a toast and some
	 * silently; only when all pass does it query the stock account. The symbol text must be at
	 * least eight characters long, "code  name".
	 */
	private View.OnClickListener dealBuySellOkClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 确定按钮

			newSymbol = fragment.inputSharesNameEt.getText().toString().trim();
			entrustPrices = fragment.inputMoneyEt.getText().toString().trim();
			inputNumEts = fragment.inputNumEt.getText().toString().trim();

			if (newSymbol.length() >= 8) {
				newSymbolStock = newSymbol.substring(0, 6);
				newSymbolName = newSymbol.substring(8, newSymbol.length());
			} else {
				return;
			}

			// The price must be non-empty, not "--" and parse to more than zero.
			if (newSymbol == null 
					|| !StringUtil.isNotEmpty(entrustPrices)
					|| "--".equals(entrustPrices) 
					|| !(Double.valueOf(entrustPrices) > 0)) {
				return;
			}
			dealSwitch = fragment.buySwitchTV.getText().toString().trim();

			if (StringUtil.isEmpty(inputNumEts)) {
				return;
			}
			// E.g. 250 stops here with the multiple-of-100 toast, and 0 passes this check only to
			// stop at the next one.
			if (Integer.valueOf(inputNumEts) % 100 != 0) {
				showToast("输入的股数非100的倍数！");
				return;
			}
			if (Integer.valueOf(inputNumEts) == 0) {
				showToast("输入的股数不能为0！");
				return;
			}

			// Checked only once a maximum-buy response with an enableAmount has arrived.
			if (dealCanBuyMaxVO != null && dealCanBuyMaxVO.results.enableAmount != null
					&& Long.valueOf(inputNumEts) > dealCanBuyMaxVO.results.enableAmount) {
				showToast("购买股数超出最大可购买数量！");
				return;
			}

			// 限价委托 必须有跌停价并输入价格
			if ("限价委托".equals(dealSwitch) && (buyDownPrice == null
					|| StringUtil.isEmpty(fragment.inputMoneyEt.getText().toString()))) {
				return;
			}
			
			// 限价委托最高价最低价判断
			String dealShijiaSwitch2 = fragment.buySwitchTV.getText().toString().trim();
			String dealShiJiaSwitch = fragment.dealSwithShijiaTV.getText().toString();
			// The limit bounds apply only when the order type converts to "0". With limits 9.00
			// and 11.00, a price of 8.99 fails the lower check and 11.01 fails the upper one.
			if ("0".equals(DealUtils.makeSureBuyType2Num(dealShijiaSwitch2, dealShiJiaSwitch))) {
				if (fragment.inputMoneyEt.getText()!=null
						&&Double.valueOf(entrustPrices) < Double.valueOf(buyDownPrice)
						&& "限价委托".equals(dealSwitch)) {
					showToast("价格超出跌停价格！");
					return;
				} else if (fragment.inputMoneyEt.getText()!=null
						&&Double.valueOf(entrustPrices) > Double.valueOf(buyUpPrice)
						&& "限价委托".equals(dealSwitch)) {
					showToast("价格超出涨停价格！");
					return;
				}
			}
			
			showStockAccountData();

		}
	};


	/**
	 * Steps the price up by 0.01 for stocks or 0.001 for other types, only while it is strictly
	 * below the upper limit. The result goes through the two- or three-decimal formatter, so 10.00
	 * steps toward 10.01. At the limit nothing changes, but the cursor still moves to the end.
	 */
	private View.OnClickListener addBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 增加价格按钮
			String inputMoneyStr = fragment.inputMoneyEt.getText().toString().trim();
			if (StringUtil.isEmpty(inputMoneyStr) || StringUtil.isEmpty(buyUpPrice)) {
				return;
			}
			BigDecimal inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);
			BigDecimal highPriceBigDecimal = new BigDecimal(buyUpPrice);
			// 加号按钮更改金额
			if (DisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal, highPriceBigDecimal) == -1) {
				// 判断是股票还是基金
				if (DealUtils.isGupiao(buyStockType)) {
					inputMoneyBigDecimal = inputMoneyBigDecimal.add(new BigDecimal(0.01));
					String inputMoneyGuPiao = DisplayUtil.bigDecimal2Fixed2(inputMoneyBigDecimal.toString());
					fragment.inputMoneyEt.setText(inputMoneyGuPiao);
				} else {
					inputMoneyBigDecimal = inputMoneyBigDecimal.add(new BigDecimal(0.001));
					String inputMoneyJiJin = DisplayUtil.bigDecimal2Fixed3(inputMoneyBigDecimal.toString());
					fragment.inputMoneyEt.setText(inputMoneyJiJin);
				}
				// A manual price change resets the colour of the last tapped quote row.
				fragment.replyFiveStepColor(fragment.lastClickFiveStepTextView);
			}
			// 光标 移动到输入框的最后面
			DealUtils.edittextEnd(fragment.inputMoneyEt);
		}
	};

	private View.OnClickListener subtractBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The lower limit exists only after a successful code lookup, so the button does
			// nothing before one.
			if (StringUtil.isEmpty(buyDownPrice)) {
				return;
			}
			String inputMoneyStr = fragment.inputMoneyEt.getText().toString().trim();
			// Like the add button, nothing happens while the price is empty.
			if (StringUtil.isEmpty(inputMoneyStr)) {
				return;
			}
			BigDecimal inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);
			BigDecimal lowPriceBigDecimal = new BigDecimal(buyDownPrice);
			// The price steps down while it is above the lower limit.
			if (DisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal, lowPriceBigDecimal) == 1) {// 大于
				if (DealUtils.isGupiao(buyStockType)) {
					// Mirrors the add button: 0.01 for stocks, 0.001 otherwise, formatted to two
					// or three decimals.
					inputMoneyBigDecimal = inputMoneyBigDecimal.subtract(new BigDecimal(0.01));
					String inputMoneyGuPiao = DisplayUtil.bigDecimal2Fixed2(inputMoneyBigDecimal.toString());
					fragment.inputMoneyEt.setText(inputMoneyGuPiao);

				} else {
					inputMoneyBigDecimal = inputMoneyBigDecimal.subtract(new BigDecimal(0.001));
					String inputMoneyJiJin = DisplayUtil.bigDecimal2Fixed3(inputMoneyBigDecimal.toString());
					fragment.inputMoneyEt.setText(inputMoneyJiJin);
				}
				fragment.replyFiveStepColor(fragment.lastClickFiveStepTextView);
			}
			// 光标 移动到输入框的最后面
			DealUtils.edittextEnd(fragment.inputMoneyEt);
		}
	};

	private View.OnClickListener buySwitchClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the order-type popup with this fragment and the shared mList, then turns the
			// arrow icon to its up state.
			new DealBuyInPopWindow(getBaseActivity(), mList,
                    null, fragment.buySwitchTV,
					fragment.buySwitchPicIV,
					fragment.dealSwithShijiaTV,
					fragment.dealSwitchViewLine,
					DealBuyIngFragment.this,
					null);
			
			fragment.buySwitchPicIV.setImageDrawable(
					getResources().getDrawable(R.drawable.deal_buy_switch_up));
			
		}
	};


	// 输入股票代码 列表点击选择的 item 监听器
	private AdapterView.OnItemClickListener inputSharesEtItemClickListener = new AdapterView.OnItemClickListener() {

		// Remembers the choice, writes "code  name" before getFiveData so its length check passes,
		// and stores it in the static field that onResume restores.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 显示加载的动画
			showLoading();
			SKCodeListVO.SKCodeInfoVO item = (SKCodeListVO.SKCodeInfoVO) stockAdapter.getItem(position);
			// 记录最后一次输入的 股票代码和股票名称
			remindLastInputSymnol( item.symbolNo + "  " + item.symbolName);
			fragment.inputSharesNameEt.setText(item.symbolNo + "  " + item.symbolName);

			fragment.setLoadingData();
			// 根据code 获取五档
			getFiveData(item.symbolNo);
			DealUtils.edittextEnd(fragment.inputSharesNameEt);

			dealBuyLastSymbolAndName = item.symbolNo + "  " + item.symbolName;

		}
	};

	// 买入时查询可买股数
	public IHttpResponseHandler getMaxBuyDataResponseHandler = new IHttpResponseHandler() {

		// Shared by showCanBuyNum, buySwitchWatcher and the delayed money check. On code "0" it
		// enables the quantity box and passes enableAmount to the child as its maximum.
		@Override
		public void resultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			dealCanBuyMaxVO = JSON.parseObject(response.toString(), DealCanBuyMaxVO.class);
			if (("0").equals(dealCanBuyMaxVO.message.code)) {
				int enableBuyAmounts = dealCanBuyMaxVO.results.enableBuyAmount.intValue() / 100;

				// The lot-rounded text, e.g. enableBuyAmount 1234 giving "1200股", is replaced at
				// once by enableAmount, and each setText fires dealCanBuyMaxWatcher.
				fragment.dealCanBuyMaxTV.setText(enableBuyAmounts * 100 + "股");
				// 设置可用按钮并改变可用股数
				fragment.inputNumEt.setEnabled(true);

				fragment.setMaxAmount(dealCanBuyMaxVO.results.enableAmount);
				fragment.dealCanBuyMaxTV.setText(dealCanBuyMaxVO.results.enableAmount + "股");

			} else {
				showToastFault();
				// On failure the quantity box is disabled and the maximum shows "0股", which also
				// disables the add-quantity button.
				fragment.inputNumEt.setEnabled(false);
				fragment.dealCanBuyMaxTV.setText("0股");

			}
		}

		@Override
		public void faultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			showToastFault();
		}
	};



	// 输入框选中时 改变金额检查是否可购股数
	private TextWatcher changePriceTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Records the latest text so that the delayed check in inputMoneyChagedGetMaxNum can
			// tell whether later edits followed.
			firstChangeMoney = s.toString();
			// 金额框与变更内容都为0.00时不处理
			if (!"0.00".equals(fragment.inputMoneyEt.getText().toString())
					|| !"0.00".equals(s.toString())) {
				moneyChageToMoneyBtn(s);
				inputMoneyChagedGetMaxNum();
			}
		}
	};

	// 买入方式更改时 验证可购股数
	private TextWatcher buySwitchWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// A limit order queries with the current price; any other type sends the fixed price
		// string "999".
		@Override
		public void afterTextChanged(Editable s) {

			String dealShijiaSwithc = fragment.dealSwithShijiaTV.getText().toString();
			// 转换买入委托方式
			String makeSureBuyType = DealUtils.makeSureBuyType2Num(s.toString().trim(),dealShijiaSwithc);

			DealDelegate dealDelegate = new DealDelegate();
			boolean entryTypeFlag = false;
			entryTypeFlag = fragment.buySwitchTV.getText().toString().trim().startsWith("限价委托");
			// 买入时查询可购买
			if (editableSymbol != null) {
				// Spaces are removed, so "600000  ABC" becomes "600000ABC" and its first six
				// characters are the code.
				String editableSymbols = editableSymbol.toString().trim().replaceAll(" ", "");
				if ( editableSymbols.length() >= 6) {
					if (entryTypeFlag) {

						dealDelegate.getBuyMax(editableSymbols.trim().substring(0, 6),
								fragment.inputMoneyEt.getText().toString().trim(),buyExchangeType, makeSureBuyType,
								getMaxBuyDataResponseHandler);
					} else {
						dealDelegate.getBuyMax(editableSymbols.trim().substring(0, 6),
								"999", buyExchangeType, makeSureBuyType, getMaxBuyDataResponseHandler);
					}
				}
			}
		}
	};


	// 购买数量监听器
	private TextWatcher inputNumWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Negative input is reset to "0", and input above enableAmount is clamped with a toast.
		// The setText re-enters this watcher, but the new value passes both checks, so the
		// re-entry stops there.
		@Override
		public void afterTextChanged(Editable s) {
			if (StringUtil.isEmpty(fragment.inputNumEt.getText().toString())) {
				return;
			}
			if (Long.valueOf(fragment.inputNumEt.getText().toString().trim()) < 0) {
				fragment.inputNumEt.setText("0");
			}
			// 限定购买数量 小于等于最大可买股数
			if (dealCanBuyMaxVO != null && dealCanBuyMaxVO.results != null
					&& dealCanBuyMaxVO.results.enableAmount != 0
					&& (Long.valueOf(fragment.inputNumEt.getText().toString()
							.trim()) > dealCanBuyMaxVO.results.enableAmount)) {
				showToast("购买股数超出最大可购买数量！");
				fragment.inputNumEt.setText("" + dealCanBuyMaxVO.results.enableAmount);
			}
		}
	};

	// 当前页面最大可买改变时 监听最大可买股数
	private TextWatcher dealCanBuyMaxWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Drops the last character, the "股" suffix every setText here adds, and parses the rest:
		// "1200股" enables the add-quantity button and "0股" disables it.
		@Override
		public void afterTextChanged(Editable s) {
			int length = s.toString().trim().length();
			String maxSellingNum = s.toString().trim().substring(0, length - 1);

			if (Integer.valueOf(maxSellingNum) > 0) {
				fragment.addNumBtn.setEnabled(true);
			} else {
				// 禁用
				fragment.addNumBtn.setEnabled(false);
			}
		}
	};

	// 输入法下方的 确定
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

		// Consumes only key events for space or enter; IME actions arrive with a null event and
		// return false, so default handling applies.
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			return event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SPACE ? true
					: event.getKeyCode() == KeyEvent.KEYCODE_ENTER ? true : false);
		}
	};

	protected void dismissDropDown() {
		fragment.inputSharesNameEt.dismissDropDown();
	}

	/**
	 * Keeps text 11 to 14 characters long: "600000  ABCD" (12) is kept, "600000  A" (9) is not.
	 */
	public void remindLastInputSymnol(String string) {
		if (StringUtil.isNotEmpty(string) && string.length() > 10 && string.length() < 15) {
			lastinputSharesName = string;
		}

	}

	/**
	 * Held until the next onResume, which writes it into the symbol box and looks it up.
	 */
	public void setBuyTextViewSymbol(String symbol, String symbolName)
	{
		hold2BuySymbol = symbol;
		hold2BuySymbolName = symbolName;
	}

	@Override
	public void onPullDownToRefresh() {
		getHoldPositionsData(false); // 加个参数 表示不用再显示风火轮了isShowLoading

	}

	/**
	 * 最后一次输入的金额chage后一段时间没变的话 去获取最大可买股数
	 */
	private void inputMoneyChagedGetMaxNum() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				final String lastChangeMoney = fragment.inputMoneyEt.getText().toString();
				LogUtil.i("Log", "lastTime==" + lastChangeMoney);
				LogUtil.i("Log", "firstTime==" + firstChangeMoney);
				SystemClock.sleep(1 * 1000);
				if (fragment.inputSharesNameEt.getText().toString().trim().length() > 6
						&& !DealUtils.isChange(firstChangeMoney, lastChangeMoney)
						&& !fragment.inputMoneyEt.getText().toString().endsWith(".")
						&& !StringUtil.isEmpty(fragment.inputMoneyEt.getText().toString())) {
						LogUtil.i("Log", "开始获取股数");
					DealDelegate dealDelegate = new DealDelegate();
					dealDelegate.getBuyMax(
							fragment.inputSharesNameEt.getText().toString().trim().substring(0, 6),
							lastChangeMoney, buyExchangeType, DealUtils.makeSureBuyType2Num(
									fragment.buySwitchTV.getText().toString().trim(),
									fragment.dealSwithShijiaTV.getText().toString()),
							getMaxBuyDataResponseHandler);

				}
			}
		}).start();

	}

	/**
	 * 当金额框 输入的内容有变化时候 设置 + - button金额
	 */
	private void moneyChageToMoneyBtn(Editable s) {
		if (StringUtil.isEmpty(buyUpPrice) || StringUtil.isEmpty(buyDownPrice)) {
			return;
		}
		// 输入框内容不是单独的点时 设置按钮金额
		if(!".".equals(s.toString()) && s.toString().endsWith(".")){
			String money = s.toString().substring(0, s.length() - 1);
			fragment.setAddMoneyBut(Double.valueOf(DisplayUtil.bigDecimal2Fixed2(money)),
					Double.valueOf(buyUpPrice));
			fragment.setsubtractMoneyBtn(Double.valueOf(DisplayUtil.bigDecimal2Fixed2(s.toString())),
					Double.valueOf(buyDownPrice));
		} else if(!".".equals(s.toString()) && StringUtil.isNotEmpty(s.toString())){
			fragment.setAddMoneyBut(Double.valueOf(DisplayUtil.bigDecimal2Fixed2(s.toString())),
					Double.valueOf(buyUpPrice));
			fragment.setsubtractMoneyBtn(Double.valueOf(DisplayUtil.bigDecimal2Fixed2(s.toString())),
					Double.valueOf(buyDownPrice));
		}
	}
	
	/**
	 * Casts the host to DealActivity. When its selection flag is set, the flag is cleared first so
	 * the selected symbol is applied only once.
	 */
	private void setBuySelectToDealSymbol() {
		boolean b = ((DealActivity) getActivity()).isSelectToDeal;
		String selectToDealBuySymbol = ((DealActivity) getActivity()).selectToDealSymbol;
		String selectToDealBuySymbolName = ((DealActivity) getActivity()).selectToDealSymbolName;
		if (b) {
			((DealActivity) getActivity()).isSelectToDeal = false;
			remindLastInputSymnol(selectToDealBuySymbol + "  " + selectToDealBuySymbolName);
			fragment.inputSharesNameEt.setText(selectToDealBuySymbol + "  " + selectToDealBuySymbolName);
			fragment.setLoadingData();
			getFiveData(selectToDealBuySymbol);
			DealUtils.edittextEnd(fragment.inputSharesNameEt);

			dealBuyLastSymbolAndName = selectToDealBuySymbol + "  " + selectToDealBuySymbolName;
		
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		buyingIsOnDestyoy = true;
	}
	
	/**
	 * Symbol of the last confirmed subscription; "" means none yet, which makes the report handler
	 * subscribe without cancelling first.
	 */
	private String buySymbol = "";
	private String cancelSymbol = "";
	/**
	 * These fields are filled by the confirm click and read later by the account-query callback.
	 */
	String newSymbol;
	String newSymbolName = null;
	String newSymbolStock = null;
	private String buyExchangeType;
	private String buyStockType;
	String entrustPrices;
	String inputNumEts;
	String dealSwitch;
	String firstChangeMoney;
	/**
	 * Limit prices as strings, null until a code lookup succeeds; the buttons, the watchers and
	 * the confirm click all parse them.
	 */
	private String buyDownPrice;
	private String buyUpPrice;
	
	/**
	 * Queries only when the symbol box already holds more than six characters, so callers set the
	 * text first.
	 */
	public void getFiveData(String symbol) {
		if (fragment.inputSharesNameEt.getText().toString().length() > 6 ) {
			DealDelegate getstockCodeQryDelegate = new DealDelegate();
			
			if (StringUtil.isNotEmpty(symbol)) {
				getstockCodeQryDelegate.getstockCodeQry(symbol, getstockCodeQryHandler);
			}
		}
	}
	
	private IHttpResponseHandler getstockCodeQryHandler = new IHttpResponseHandler() {

		@Override
		public void resultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			StockCodeQryVO stockCodeQryVO = JSON.parseObject(response.toString(), StockCodeQryVO.class);
			if (("0").equals(stockCodeQryVO.message.code) && stockCodeQryVO.results.size() > 0) {
				buyExchangeType = stockCodeQryVO.results.get(0).exchangeType;
				buyStockType = stockCodeQryVO.results.get(0).stockType;
				String stockCode = stockCodeQryVO.results.get(0).stockCode;
				buyUpPrice = stockCodeQryVO.results.get(0).upPrice.toString();
				buyDownPrice = stockCodeQryVO.results.get(0).downPrice.toString();
				fragment.lowPrice = buyDownPrice;
				fragment.highPrice = buyUpPrice;
		
				DealUtils.getSwitchList(buyExchangeType, mList);
				// The buyable quantity for the new symbol is queried once its quote sets the price
				// (changePriceTextWatcher); buySwitchWatcher sends nothing while editableSymbol is unset.
				fragment.buySwitchTV.setText("限价委托");
				RankDataSocketDelegate rankDataSocketDelegate = new RankDataSocketDelegate();
				// The report request uses the combined exchange-type and code string built by
				// DealUtils.getAllSymbolStr.
				rankDataSocketDelegate.getReportData(DealUtils.getAllSymbolStr(buyExchangeType, stockCode),
						getReportISocketResponseHandler);
				
				setHeihDownPriceTV(buyUpPrice, buyDownPrice);
			}
		}

		@Override
		public void faultHandler(Object response, Map<String, String> headers) {
			hideLoading();
			showToastFault();
		}
	};
	
	private ISocketResponseHandler getReportISocketResponseHandler = new ISocketResponseHandler<ReportVO>() {

		@Override
		public ReportVO parseData(DdePacket buffer, Map<String, String> headers) {
			ReportVO reportVO = new ReportVO(buffer);
			return reportVO;
		}

		@Override
		public void resultHandler(ReportVO reportVO, Map<String, String> headers) {
			if (reportVO != null) {
				float lastClose = reportVO.lastClose;
				Message message = new Message();
				message.what = getFiveStep;
				message.obj = reportVO;
				handler.sendMessage(message);
				fragment.setAddMoneyBut(Double.valueOf(DisplayUtil.bigDecimal2Fixed2(reportVO.close + "")),
						Double.valueOf(buyUpPrice));
				fragment.setsubtractMoneyBtn(
						Double.valueOf(DisplayUtil.bigDecimal2Fixed2(reportVO.close + "")),
						Double.valueOf(buyDownPrice));
				// Stored on the child because the subscribe and cancel callbacks read the current
				// code from there.
				fragment.SYMBOL = reportVO.symbol;
				LogUtil.i("LOG",
						"ReportVO  主动买入获取五档 -- name=" + reportVO.name + "  现价="
								+ reportVO.buyPrice);
				
				// 页面重建后重新订阅当前股票，切换股票时先取消上一次的订阅
				if (buyingIsOnDestyoy && buySymbol.equals(reportVO.symbol)) {

					dateBuyingSymbol(reportVO.symbol);
					buyingIsOnDestyoy = false;
				} else if (!buySymbol.equals(reportVO.symbol)) {
					if (!buySymbol.equals(reportVO.symbol)
							&& StringUtil.isNotEmpty(buySymbol)) {
						cancelBuyingSymbol(buySymbol);
					} else {
						dateBuyingSymbol(reportVO.symbol);
						cancelSymbol = reportVO.symbol;
					}
				}
			}
		
		}

		@Override
		public void faultHandler(ReportVO t, Map<String, String> headers) {
			LogUtil.i("LOG", "买入主动获取五档失败-");
		}
	};
	
	public ISocketResponseHandler datebuyingSymbolResponseHandler = new ISocketResponseHandler<SubscribeVO>() {


		@Override
		public void faultHandler(SubscribeVO t, Map<String, String> headers) {
		}

		@Override
		public SubscribeVO parseData(DdePacket buffer, Map<String, String> headers) {
			SubscribeVO subscribeVO = new SubscribeVO(buffer);
			return subscribeVO;
		}

		@Override
		public void resultHandler(SubscribeVO subscribeVO, Map<String, String> headers) {

			if (subscribeVO != null) {
				int dwError = subscribeVO.dwError;
				if (dwError == 0) {
					LogUtil.i("LOG", "----------------买入预约成功-----------------------");
					buySymbol = fragment.SYMBOL;
					quitSharePreferences.edit().putString("dealBuyingLastSymbol", buySymbol).commit();
				}

				if (dwError == -1) {
					LogUtil.i("LOG", "买入预约新五档回调 推送");
					Message message = new Message();
					message.what = putFiveSetp;
					message.obj = subscribeVO;
					handler.sendMessage(message);
					LogUtil.i("LOG",
							"putFiveSetp=======     name=" + subscribeVO.name
									+ "  现价=" + subscribeVO.buyPrice.toString());
				}
			}
		
		}

	};
	
	private ISocketResponseHandler buyingCancelHandlerss = new ISocketResponseHandler<SubscribeVO>() {

		@Override
		public void resultHandler(SubscribeVO subscribeVO, Map<String, String> headers) {
			// The new subscription is started only after the old one is confirmed cancelled. It
			// uses the code of the latest quote.
			if (subscribeVO.dwError == 0) {
				
				LogUtil.i("LOG", "买入时   成功  取消上一次       == " + subscribeVO.symbol);
				
				// Uses fragment.SYMBOL rather than the cancelled symbol, so the code of the newest
				// report is the one subscribed.
				dateBuyingSymbol(fragment.SYMBOL);
			
			}
		}


		@Override
		public SubscribeVO parseData(DdePacket buffer, Map<String, String> headers) {
			SubscribeVO subscribeVO = new SubscribeVO(buffer);
			return subscribeVO;
		}

		@Override
		public void faultHandler(SubscribeVO t, Map<String, String> headers) {
			LogUtil.i("LOG", "买入时   取消symbol==shibai  ==  ");
		}
	};
	
	private void cancelBuyingSymbol(String cancel) {
		// Both the cancel and the subscribe request use the current buyExchangeType to build the
		// full symbol string.
		mSubscribeDataSocketDelegate.cancelSubscribeData(
				DealUtils.getAllSymbolStr(buyExchangeType, cancel), buyingCancelHandlerss);
	}
	
	
	private void dateBuyingSymbol(String symbol) {
		
		mSubscribeDataSocketDelegate.suscribeData(
				DealUtils.getAllSymbolStr(buyExchangeType, symbol), datebuyingSymbolResponseHandler);
	}
	

	
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ReportVO report = (ReportVO) msg.obj;
				if (StringUtil.isNotEmpty(report.name)) {
					fragment.showFiveStepTV(buyStockType, report.name, report.close, report.buyPrice,
							report.sellPrice, report.buyVolume, report.sellVolume);
				}
				break;
			case 1:
				SubscribeVO subscribeVO = (SubscribeVO) msg.obj;
				if (StringUtil.isNotEmpty(subscribeVO.name)) {
					fragment.showFiveStepTV(buyStockType, subscribeVO.name, subscribeVO.close,
							subscribeVO.buyPrice, subscribeVO.sellPrice, subscribeVO.buyVolume,
							subscribeVO.sellVolume);
				}
				break;
			case 2:
				SKCodeListVO.SKCodeInfoVO sKCodeInfoVO = (SKCodeListVO.SKCodeInfoVO) msg.obj;
				fragment.inputSharesNameEt.setText(
						sKCodeInfoVO.symbolNo + "  " + sKCodeInfoVO.symbolName);
				fragment.inputSharesNameEt.dismissDropDown();
				DealUtils.edittextEnd(fragment.inputSharesNameEt);
				getFiveData(sKCodeInfoVO.symbolNo);
				break;

			default:
				break;
			}
		}
	};
}
