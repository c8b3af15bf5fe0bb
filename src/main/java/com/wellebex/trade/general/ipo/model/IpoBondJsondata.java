/*
 * Holds one new bond issue as display-ready strings. The fields can only be filled by the static
 * factory createIpoBondJsondata, because every setter is private. The factory reads a JSONObject
 * and reformats some values as it copies them: apply limits gain a "张" suffix, large totals are
 * scaled to "万张", and a literal "null" success rate becomes "--". Date fields pass through
 * doIfException, which turns millisecond timestamps into yyyy-MM-dd text. It uses one static
 * Calendar and one DateFormat shared by every call.
 */
package com.wellebex.trade.general.ipo.model;

import android.text.TextUtils;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.utils.LogUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IpoBondJsondata implements Serializable{

	private String name;
	private String code;
	private String applyname;
	private String applycode;
	private String applymin;
	private String applymax;
	/**
	 * Holds either the raw total from the JSON or, for values of five or more characters, the
	 * scaled "万张" text built by the factory.
	 */
	private String totallssued;
	private String successrate;
	private String applydate;
	private String listdate;
	private String lockdate;
	/**
	 * Raw market code as received; getMarketTypeName turns it into a name.
	 */
	private String markettype;
	private String begindate;
	private String enddate;
	private String issueprice;
	private String desc;
	
	public String getName() {
		return name;
	}

	private void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	private void setCode(String code) {
		this.code = code;
	}

	public String getApplyname() {
		return applyname;
	}

	private void setApplyname(String applyname) {
		this.applyname = applyname;
	}

	public String getApplycode() {
		return applycode;
	}

	private void setApplycode(String applycode) {
		this.applycode = applycode;
	}

	public String getApplymin() {
		return applymin;
	}

	private void setApplymin(String applymin) {
		this.applymin = applymin;
	}

	public String getApplymax() {
		return applymax;
	}

	private void setApplymax(String applymax) {
		this.applymax = applymax;
	}

	public String getTotallssued() {
		return totallssued;
	}

	private void setTotallssued(String totallssued) {
		this.totallssued = totallssued;
	}

	public String getSuccessrate() {
		return successrate;
	}

	private void setSuccessrate(String successrate) {
		this.successrate = successrate;
	}

	public String getApplydate() {
		return applydate;
	}

	private void setApplydate(String applydate) {
		this.applydate = applydate;
	}

	public String getListdate() {
		return listdate;
	}

	private void setListdate(String listdate) {
		this.listdate = listdate;
	}

	public String getLockdate() {
		return lockdate;
	}

	private void setLockdate(String lockdate) {
		this.lockdate = lockdate;
	}

	public String getMarkettype() {
		return markettype;
	}

	private void setMarkettype(String markettype) {
		this.markettype = markettype;
	}

	public String getBegindate() {
		return begindate;
	}

	private void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getEnddate() {
		return enddate;
	}

	private void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getIssueprice() {
		return issueprice;
	}

	private void setIssueprice(String issueprice) {
		this.issueprice = issueprice;
	}

	public String getDesc() {
		return desc;
	}

	private void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 得到市场名称
	 * String
	 */
	public String getMarketTypeName(){
		// "1" gives 上海 and "2" gives 深圳; any other code, including null, gives an empty string.
		return "1".equals(markettype)? "上海" : "2".equals(markettype)? "深圳" : "";
	}
	
	/**
	 * 创建新债数据实体
	 * IpoBondJsondata
	 */
	public static IpoBondJsondata createIpoBondJsondata(JSONObject jsobj) throws JSONException{
		// A null object yields null rather than a model, so callers must check the result.
		if(jsobj != null){
			
			IpoBondJsondata model = new IpoBondJsondata();
			
			model.setName(jsobj.getString("name"));
			
			model.setCode(jsobj.getString("code"));
			
			model.setApplyname(jsobj.getString("applyName"));
			
			model.setApplycode(jsobj.getString("applyCode"));
			
			// The JSON text is kept as is and only "张" is appended, so "10" becomes "10张" and an
			// empty value becomes just "张".
			model.setApplymin(jsobj.getString("applyMin")+"张");
			model.setApplymax(jsobj.getString("applyMax")+"张");
			
//			（总发行量）长度不小于5时转换成xx万张
			String totalssued = jsobj.getString("totalIssued");
			// Example: "1200000" has 7 characters, so it becomes 1200000 / 10000 = 120.0 and then
			// "120.0万张". "9999" has only 4 characters and stays unscaled. A non-numeric value of
			// five or more characters makes Double.valueOf throw NumberFormatException, which is
			// not caught here.
			if(!TextUtils.isEmpty(totalssued) && totalssued.length() >= 5){
				totalssued = Double.valueOf(totalssued) / 10000 + "万张";
			}
			model.setTotallssued(totalssued);
			
			String successrate = jsobj.getString("successRate");
			// Only the exact text "null" is replaced by "--"; an empty string passes through
			// unchanged.
			model.setSuccessrate("null".equals(successrate)?"--" : successrate);
			
			model.setApplydate(doIfException(jsobj.getString("applyDate")));
			model.setListdate(doIfException(jsobj.getString("listDate")));
			model.setLockdate(doIfException(jsobj.getString("lockDate")));
			
			model.setMarkettype(jsobj.getString("marketType"));
			model.setBegindate(doIfException(jsobj.getString("beginDate")));
			model.setEnddate(doIfException(jsobj.getString("endDate")));
			model.setIssueprice(jsobj.getString("issuePrice"));
			
			model.setDesc(jsobj.getString("desc"));
			
			return model;
		}
		return null;
		
	}
		
	/**
	 * These are static, so every call to doIfException overwrites the same Calendar's time before
	 * formatting.
	 */
	private static Calendar calendar = Calendar.getInstance();
	private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * 日期解析处理，解析出错时返回原字符串
	 * String
	 */
	public static String doIfException(String dateStr){
		try {
			// Only pure digit strings (with an optional sign) parse here. A value already written
			// as a date, or a null, throws NumberFormatException and skips the formatting.
			long date = Long.valueOf(dateStr).longValue();
			// The value is read as epoch milliseconds and formatted in the device's default time
			// zone.
			calendar.setTimeInMillis(date);
			dateStr =  format.format(calendar.getTime());
			
		} catch (NumberFormatException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		// Returns the yyyy-MM-dd text on success, or the unchanged input (including null) when
		// parsing failed.
		return dateStr;
	}


}
