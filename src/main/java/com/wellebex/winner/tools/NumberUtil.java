/*
 * Formats, compares, divides and validates numeric text using BigDecimal with half-up rounding,
 * plus regex checks for phone numbers, amounts, passwords and emails. Every method is static and
 * independent; they share only the precision constants and the regex patterns. Null or empty input
 * usually yields a default (zero text, false, 0 or an empty string) instead of an exception.
 * Non-numeric text passed to the BigDecimal or Float parsers still throws NumberFormatException.
 */
package com.wellebex.winner.tools;

import android.text.TextUtils;

import java.math.BigDecimal;

/* 工具类说明
 * 提供各种数字保存小数点后N位的转换
 */
public class  NumberUtil 
{
	public static final int point_nomal = 2;
	public static final int point_3 = 3;
	public static final int point_4 = 4;
	
	/* 功能说明
	 * 获取小数点长度
	 * 
	 */
	public static int dealLength(String num)
	{
		int length = 0;
		
		//如果不是数字
		if((num==null)||(num.trim().length()< 1))
		{
			return length;
		}
		
		//如果是数字
		int point = num.lastIndexOf(".");
		if(point>-1)
		{
			// Counts the characters after the last dot: "12.345" gives 3, "12" gives 0; the text
			// is not checked to be numeric.
			length = num.substring(point+1).length();
		}
		return length;
	}	
	
	public static String numberToDecimal(Object bigDicimal)
	{
		return numberToDecimal(bigDicimal, point_nomal);
	}
	
	/*
	 * 功能说明：number转换成保留小数点
	 * pointNum:保留的小数点位数
	 * 默认使用ROUND_HALF_UP方式，四舍五入
	 */
	public static String numberToDecimal(Object bigDicimal, int pointNum)
	{
		// The "" test only matches an empty String. A String argument usually binds to the String
		// overload below, which returns "" instead; this one gets other static types. Example:
		// 2.345 at 2 places gives "2.35".
		if(bigDicimal == null || "".equals(bigDicimal))
		{
			bigDicimal = "0.00";
		}
		BigDecimal big = new BigDecimal(bigDicimal.toString());
		
		return big.setScale(pointNum, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	/*
	 * 功能说明：比较两个字符串的大小
	 * 
	 * leftBigger :左边的大于右边的字符串
	 * rightBigger:右边的大于左边的字符串
	 * 
	 * return:ture:左边的大于或者等于右边的 false:左边的小于右边的
	 */
	public static boolean isEqualOrBigger( String leftBigger, String rightBigger)
	{
		boolean equalOrBig = false;
		
		if(leftBigger==null || rightBigger==null)
		{
			return equalOrBig;
		}
		
		if(leftBigger.trim().length()==0 || rightBigger.trim().length()==0)
		{
			return equalOrBig;
		}
		
		// The blank check trims but the constructors get the untrimmed text, so padded input like
		// " 5" throws; compareTo ignores scale, so "1.0" against "1.00" returns true.
		BigDecimal bigLeft = new BigDecimal(leftBigger);
		BigDecimal bigRight = new BigDecimal(rightBigger);
		int nCompare = 0;
		
		nCompare = bigLeft.compareTo(bigRight);
		
		if(nCompare>=0)
		{
			//left大于或等于right
			equalOrBig = true;
		}
		else
		{
			//right大于left
			equalOrBig = false;
		}
		
		return equalOrBig;
	}
	
	/*
	 * 功能说明：比较两个字符串的大小
	 * 
	 * leftBigger :左边的大于右边的字符串
	 * rightBigger:右边的大于左边的字符串
	 * 
	 * return:ture:左边的大于 false:右边的大于左边的
	 */
	public static boolean isBigger( String leftBigger, String rightBigger)
	{
		boolean equalOrBig = false;
		
		if(leftBigger==null || rightBigger==null)
		{
			return equalOrBig;
		}
		
		if(leftBigger.trim().length()==0 || rightBigger.trim().length()==0)
		{
			return equalOrBig;
		}
		
		// Same parsing as isEqualOrBigger but strictly greater, so "2" against "2.0" returns
		// false.
		BigDecimal bigLeft = new BigDecimal(leftBigger);
		BigDecimal bigRight = new BigDecimal(rightBigger);
		int nCompare = 0;
		
		nCompare = bigLeft.compareTo(bigRight);
		
		if(nCompare>0)
		{
			//left大于right
			equalOrBig = true;
		}
		else
		{
			//right大于left
			equalOrBig = false;
		}
		
		return equalOrBig;
	}
	
	/*
	 * 功能说明：
	 * 将字符串转换成double（加了null或者空字符串判断，返回0）
	 */
	public static double stringToDouble(String str)
	{
		double num = 0;
		
		if(str ==null || "".equals(str))
		{
			return 0;
		}
		num = Double.valueOf(str);
		
		return num;
	}
	
	/*
	 * 功能说明：
	 * numToSet:要保留小数位的数字
	 * scale:保留小数的位数
	 */
	public static String numberToDecimal(String numToSet, int scale)
	{
		if(TextUtils.isEmpty(numToSet))
		{
			// TextUtils.isEmpty is true for null or length 0; otherwise "3.14159" at scale 3 gives
			// "3.142".
			return "";
		}
		BigDecimal temp = new BigDecimal(numToSet);
		
		return temp.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	public static String divide(String divisor,String dividend ,int scale)
	{
		BigDecimal big = new BigDecimal(0d);
		
		if(divisor == null || "".equals(divisor))
		{
			return big.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}
		
		if(dividend == null || "".equals(dividend))
		{
			return big.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}
		
		// Returns divisor divided by dividend, and only when both parse as positive; zero,
		// negative or missing input gives zero at the scale. Example: ("10", "4", 2) gives "2.50",
		// ("10", "0", 2) gives "0.00".
		if(Float.parseFloat(dividend)>0&&Float.parseFloat(divisor)>0)
		{
			BigDecimal big1 = new BigDecimal(divisor);
			BigDecimal big2 = new BigDecimal(dividend);
			
			return big1.divide(big2, scale, BigDecimal.ROUND_HALF_UP).toString();
		}else
		{
			return big.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}
		
	}
	
	public static String divide(String divisor,int dividend ,int scale)
	{
		BigDecimal big = new BigDecimal(0d);
		
		if(divisor == null || "".equals(divisor))
		{
			return big.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}
		
		// Same rule with an int denominator: ("7", 3, 2) gives "2.33".
		if(dividend>0&&Float.parseFloat(divisor)>0)
		{
			BigDecimal big1 = new BigDecimal(divisor);
			BigDecimal big2 = new BigDecimal(dividend);
			
			return big1.divide(big2, scale, BigDecimal.ROUND_HALF_UP).toString();
		}else
		{
			return big.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}
		
	}
	
	public static double setScale(double alterNum, int dotNum)
	{
		// BigDecimal.valueOf uses the shortest decimal form of the double, so 2.675 at two places gives 2.68.
		return BigDecimal.valueOf(alterNum).setScale(dotNum, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	public static String setScale(String alterNum, int dotNum)
	{
		// Only the empty string is caught, and it gives "0.00" whatever dotNum is; null reaches
		// the BigDecimal constructor and throws.
		if("".equals(alterNum))
		{
			return "0.00";
		}
		
		return new BigDecimal(alterNum).setScale(dotNum, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	public static String pointWeight(Object point,Object weight,int scale)
	{
		//前置参数判断
		if(point == null || "".equals(point) || weight == null || "".equals(weight))
		{
			// This early result is "0.0" at one place, ignoring scale.
			return "0.0";
		}
		
		// Only a BigDecimal point equal to 0 with scale 0 passes this test; the String "0" does
		// not and continues below.
		if(point.equals(new BigDecimal(0)))
		{
			BigDecimal big = new BigDecimal("0");
			return big.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}else
		{
			// Only a String point with a String, Integer or Float weight is multiplied, and any
			// other combination yields zero. Two Strings are multiplied exactly; the others as a float.
			if(point instanceof String && weight instanceof String)
			{
				// Example: "1.5" and "2" at scale 2 give "3.00".
				return new BigDecimal(point.toString().trim()).multiply(new BigDecimal(weight.toString().trim())).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
			}else if(point instanceof String && weight instanceof Integer)
			{
				float b = Float.parseFloat(point.toString());
				int a = (Integer) weight;
				// The float product is widened to double before BigDecimal sees it, so the value
				// carries only float precision before rounding.
				return new BigDecimal(b*a).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
			}else if(point instanceof String && weight instanceof Float)
			{
				float b = Float.parseFloat(point.toString());
				float a = (Float) weight;
				return new BigDecimal(b*a).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
			}else
			{
				BigDecimal big = new BigDecimal("0");
				return big.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
			}
		}
	}
	
	public static String hundredPercent(Object point,Object weight,int scale)
	{
		// Rounds the product to scale+2 places so that after multiplying by 100 the requested
		// places remain. Example: "0.5" and "0.25" at scale 1 give "0.125", then 12.5, then
		// "12.5%".
		String h = pointWeight(point, weight, scale+2);
		float b = Float.parseFloat(h);
		float a = b*100;
		return new BigDecimal(a).setScale(scale, BigDecimal.ROUND_HALF_UP)+"%";
	}
	
	public static String hundredPercentWithout100(Object point, Object weight, int scale) {
		// Same as hundredPercent without the ×100, for products already in percent: "12.5" and "1"
		// at scale 1 give "12.5%".
		String h = pointWeight(point, weight, scale+2);
		float b = Float.parseFloat(h);
		return new BigDecimal(b).setScale(scale, BigDecimal.ROUND_HALF_UP)+"%";
	}
	
	public static void main(String[] args)
	{
	}
	
	
	/*********************************************************
	 **													   
	 * 输入类的有效性验证，手机号
	 **	
	 *********************************************************/
	/**
	 * 手机号格式正则表达式。
	 */
	public static final String REGEX_MOBILENO = "^[1][3-8]\\d{9}";
	
	/**
	 * 验证是否是合法的手机号。
	 * @param phoneNumber
	 * @return
	 */
	public static boolean verifyPhoneNo(String phoneNumber)
	{
		// Needs exactly 11 digits, starting with 1 and then 3 to 8; matches() checks the whole
		// string, so surrounding spaces fail.
		if(phoneNumber != null && phoneNumber.trim().length() != 0)
			return phoneNumber.matches(REGEX_MOBILENO);
		
		return false;
	}
	
	/*********************************************************
	 **													   
	 * 输入类的有效性验证，金额
	 **	
	 *********************************************************/
	/**
	 * 金额的正则表达式（整数12、小数12.12、）
	 */
	public static final String REGEX_AMOUNT = "^\\d{0,20}+(\\.[0-9]{0,5})?$";
	
	/**
	 * 验证是否是合法的金额
	 * @param amount 要验证的金额
	 * @return
	 */
	public static boolean verifyAmount(String amount)
	{
		if(amount != null && amount.trim().length() != 0)
		{
			// Accepts up to 20 integer digits and an optional dot with up to 5 decimals, so "12."
			// and ".5" both pass; blank input is rejected before the regex.
			return amount.matches(REGEX_AMOUNT);
		}
		
		return false;
	}
	
	/**
	 * 校验密码合法性
	 * @param passward
	 * @return 
	 */
	public static final String REGEX_PASSWARD = "^[A-Za-z0-9!@#$%_.:;,?]{6,20}$";
	public static boolean checkPassward(String passward){
		if ((passward == null) || (passward.trim().length() == 0)) {
			return false;
		}

		// Needs 6 to 20 characters from letters, digits and the listed symbols; spaces are not
		// allowed.
		return passward.matches(REGEX_PASSWARD);
	}
	
	/*
	 * 验证金额的合法性
	 */
	public static boolean isAmount(String amount) 
	{
		if ((amount == null) || (amount.trim().length() == 0)) 
			return false;
		// Applies the same check as verifyAmount.
		return amount.matches(REGEX_AMOUNT);
	}
	
	/*
	 * 验证邮箱的合法性
	 */
	public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
	public static boolean checkEmail(String emailString){
		if ((emailString == null) || (emailString.trim().length() == 0)) {
			return false;
		}

		// The address must have a letter or digit just before the @, and it must end with a
		// top-level part of at least two letters.
		return emailString.matches(REGEX_EMAIL);
	}
	public static boolean indicatorIslegal(Number value) 
	{
		
		// intValue truncates, so 2.9 passes and 1.99 fails.
		return value.intValue() >= 2;
	}
}
