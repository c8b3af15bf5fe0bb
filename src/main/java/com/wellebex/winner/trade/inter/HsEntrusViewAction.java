package com.wellebex.winner.trade.inter;

import android.widget.LinearLayout;

import com.wellebex.common.json.JSONObject;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.util.ArrayList;

/**
 * 委托界面与外部的交互接口定义
 * 
 * 
 */
public interface HsEntrusViewAction {
	/**
	 * 设置拖动块的价格
	 * 
	 * @param realPrice
	 */
	 void setPrice(String realPrice);

	/**
	 * 设置代码类型
	 * @param text
	 */
	 void setCodeType(String text);

	/**
	 * 设置委托价位以及输入框光标
	 * 
	 * @param strPrice
	 */
	 void setPriceAndFocusAmount(String strPrice);

	/**
	 * 设置委托数量
	 */
	 void setAmount(String quantity);

	/**
	 * 设置可用数量
	 * 
	 * @param string
	 */
	 void setEnableAmount(String string);

	/**
	 * 设置分表的模式用于分表查询
	 * 
	 * @param maxDays
	 */
	 void setDividedMod(int maxDays, String queryDate);

	/**
	 * 设置界面代码参数
	 */
	 void setCode(String code);

	/**
	 * 获取股票代码
	 * 
	 * @return
	 */
	 String getCode();

	/**
	 * 获取股票名称
	 * 
	 * @return
	 */
	 String getStockName();

	/**
	 * 获取委托价格
	 * 
	 * @return
	 */
	 String getPrice();

	/**
	 * 获取委托数量
	 * 
	 * @return
	 */
	 String getAmount();

	/**
	 * 设置买卖性质
	 */
	 void setBuyOrSell(String string);

	/**
	 * 获取可用数量
	 * 
	 * @return
	 */
	 String getEnableAmount();

	/**
	 * 设置键盘
	 * 
	 * @param mySoftKeyBoard
	 */
	 void setKeyBoard(MySoftKeyBoard mySoftKeyBoard);

	/**
	 * 获取委托类型
	 * 
	 * @return
	 */
	 String getEntrustProp();

	/**
	 * 获取委托类型名称
	 * 
	 * @return
	 */
	 String getEntrustPropName();

	/**
	 * 设置传递的股东代码
	 * 
	 * @param string
	 */
	 void setPassStockAccount(String string);

	/**
	 * 获取股东代码
	 * 
	 * @return
	 */
	 String getStockAccount();

	/**
	 * 设置传递的市场类型
	 * 
	 * @param exchangeType
	 */
	 void setPassExchangeType(String exchangeType);

	/**
	 * 获取市场类型
	 * 
	 * @return
	 */
	 String getExchangeType();

	/**
	 * 设置跟踪标签
	 * 
	 * @param object
	 */
	 void setTag(JSONObject object);

	/**
	 * 获取股票类型
	 * 
	 * @return
	 */
	 StockType getStockType();

	/**
	 * 设置价格升跌幅
	 * 
	 * @param string
	 * @param string2
	 */
	 void setPriceUpLow(String string, String string2);

	/**
	 * 是否需要对话框确认
	 * 
	 * @return
	 */
	 boolean isWarningFundClassification();

	/**
	 * 获取提交确认消息对话框上的字符串
	 * 
	 * @return
	 */
	 String getSubmitConfirmMessage();

	/**
	 * 校验
	 */
	 boolean validate();

	/**
	 * 刷新数据清除的统一接口
	 * 
	 * @param doNotAutoClear
	 */
	 void doClearData(boolean doNotAutoClear);

	/**
	 * 设置搜索框
	 * 
	 * @param codeSearchLayout
	 * @param outerZone
	 */
	 void setSearchLayout(HsTradeCodeSearchLayout codeSearchLayout,
						  LinearLayout outerZone);

	/**
	 * 设置时间显示
	 * 
	 * @param string
	 */
	 void setRealUsedDayTv(String string);

	/**
	 * 设置日期框的显示隐藏
	 * 
	 * @param i
	 */
	 void setRealUsedDayLLVisiable(int i);

	/**
	 * 是否行已经展开
	 * 
	 * @return
	 */
	 boolean isPriceEditorShown();

	/**
	 * 隐藏账号行
	 */
	 void hideAccountRow();

	/**
	 * 获取提交确认对话框内容
	 * @return 
	 */
	 ArrayList<MiddleListMenuItem> getSubmitConfirmMsg();

	/**
	 * 获取价格框是否可以编辑
	 * 
	 * @return
	 */
	 boolean getPriceEditorEnabled();

	/**
	 * 状态改变时的接口
	 * 
	 * @param iStatusChanged
	 */
	 void setStatusChangedListener(HsTradeNormalEntrustView.IStatusChanged iStatusChanged);

	/**
	 * 标记交易类型为港股，港股填单的合约号标题显示灰色的
	 * @param isMarket 是否标准交易
	 */
	 void setMarketNormalExchageTv(boolean isMarket);
	
	/**
	 * 设置可买（可卖）标题名称
	 * @param text 可买或者可卖
	 */
	 void setEnableAmountLabel(String text);
	 
	 
}
