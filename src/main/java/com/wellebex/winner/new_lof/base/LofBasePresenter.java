package com.wellebex.winner.new_lof.base;

import com.wellebex.winner.trade.model.Simple217Stock;

/**
 * Presenter of the LOF screen. Request results reach the view through the matching LofBaseView
 * methods.
 */
public interface LofBasePresenter {


	/**
	 * 开始初始化
	 */
	void start();

	/**
	 * 重新初始化
	 */
	void refresh();

	/**
	 * 请求输入代码对应的数据
	 *
	 * @param code
	 * @param hasSuggest 是否有匹配项目
	 */
	void requestCode(final String code, boolean hasSuggest);

	/**
	 * 添加输入代码对应的股票信息
	 *
	 * @param stock
	 */
	void setStockSearchSelected(Simple217Stock stock);

	/**
	 * 添加持仓代码对应的股票信息
	 *
	 * @param pos
	 */
	void setHoldStockSelected(int pos);

	/**
	 * 请求持仓列表
	 */
	void requestHoldList();

	/**
	 * 设置账号信息
	 *
	 * @param position 点击的position
	 */
	void setCurrentAccount(int position);

	/**
	 * 提交委托
	 *
	 * @param number
	 * @param price
	 * @param amount
	 * @param entrustType
	 */
	void entrust(String number, String price, String amount, String entrustType);

}
