/*
 * Checks typed trade inputs, returning a string resource id for the first problem found or 0 when
 * the value is valid; a separate check tests the shape of a third-market code.
 */
package com.wellebex.winner.trade.utils;

import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;

public class TradeValidator {
	
	/**
     * 验证价格输入是否合法
     *
     * @return 不合法，返回提示信息的资源id；合法，返回0
     */
    public static int validatePrice(String price) { 
        if(Tools.isTrimEmpty(price)) {
            return R.string.priceisnull;
        } else {
            // Each part between dots must pass Tools.isNum; a string such as "1.2.3" passes this
            // loop but fails parseDouble and returns priceiserror.
            String[] arr = price.split("\\.");
            for(int i = 0 ; i < arr.length; i ++ ) {
                // 判断是否为数字
                if(!Tools.isNum(arr[i]))
                    return R.string.priceiserror;
            }
            try {
                double value = Double.parseDouble(price);
                // Values within 0.0001 of zero count as zero, so "0.00005" gives priceiszero;
                // -0.0001 and below count as negative.
                if(value > -0.0001 && value < 0.0001)
                    return R.string.priceiszero;
                else if(value <= -0.0001)
                    return R.string.priceisnegative;
            } catch (NumberFormatException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                return R.string.priceiserror;
            }
        }
        return 0;
    }
    
    /**
     * 验证金额输入是否合法
     */
    public static int validateBalance(String balance) {
        if(Tools.isTrimEmpty(balance)) {
            return R.string.balanceisnull;
        } else {
            // Same splitting, parsing and thresholds as validatePrice, returning the balance
            // resource ids.
            String[] arr = balance.split("\\.");
            for(int i = 0 ; i < arr.length; i ++ ) {
                if(!Tools.isNum(arr[i]))
                    return R.string.balanceiserror;
            }
            try {
                double value = Double.parseDouble(balance);
                if(value > -0.0001 && value < 0.0001)
                    return R.string.balanceiszero;
                else if(value <= -0.0001)
                    return R.string.balanceisnegative;
            } catch (NumberFormatException e) {
               LogUtils.e("HSEXCEPTION", e.getMessage());
                return R.string.balanceiserror;
            }
        }
        return 0;
    }
    
    
    /**
     * 验证数量输入是否合法
     */
    public static int validateAmount(String amount) {
        int result = 0;
        if(Tools.isTrimEmpty(amount)) {
            // A blank amount reports stockcannotempty_dialog rather than an amount-specific
            // message.
            result = R.string.stockcannotempty_dialog;
        } else {
            //是否为数字
            if(!Tools.isNum(amount)) {
            	result = R.string.amountiserror;
            } else {
            	try{
	            	Double d=Double.parseDouble(amount);
	            	if(d>-0.0001&&d<0.0001)
	            		result= R.string.amountiszero;
	            	else if(d<=-0.0001)
	            		result= R.string.amountisnegative;
            	} catch (NumberFormatException e) {
            	    LogUtils.e("HSEXCEPTION", e.getMessage());
            	    result = R.string.amountiserror;
            	}
            }
        }
        return result;
    }
    
    /**
     * 三板验证交易代码6位  首两位43
     */
    public static boolean isValidThridmarketCode(String thirdMarketCode){
    	// Accepts only a non-blank string of exactly six characters beginning with "43"; the other
    	// four characters are not examined.
    	if(Tools.isTrimEmpty(thirdMarketCode)){
    		return false;
    	}
    	if(thirdMarketCode.length() != 6 || !thirdMarketCode.startsWith("43")){
    		return false;
    	}
    	return true;
    }
}
