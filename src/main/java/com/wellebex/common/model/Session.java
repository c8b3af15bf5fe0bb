/*
 * Holds the state of one trading login: a string map of login fields stored under the KEY_
 * constants, the queried user-info packet, and the accounts held on each exchange. One account
 * loader (the setCurStockAccount overloads, setCurCutrualStockAccount, setOptionAccount or
 * setMarginStockAccount) rebuilds, from a query result table, the exchange-to-accounts map, the
 * seat-number map and the delist agreement lists. getStockAccount, getSeatNo, getDelistStatus and
 * getStockAccounts then read those structures. Every loader clears the sorted array cached by
 * getStockAccounts, so that array follows the most recent load. No method is synchronized, so
 * callers sharing one instance across threads must coordinate access themselves.
 */
package com.wellebex.common.model;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.DerivativesContractAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCQYAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.common.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Session {
    /**
     * Static, so the flag is shared by every Session instance. setNeedReq raises it and isNeedReq
     * consumes it.
     */
    private static boolean NEEDREQ = false;
    /**
     * 登录返回的的信息
     */
    private Map<String, String> mUserInfo;

    /**
     * Created lazily by putTag. It holds arbitrary objects under non-empty keys and is read back
     * through getTagValue.
     */
    private Map<String, Object> tagMap;

    /**
     * Each of isStockType, isFuturesType, isMarginType and isOptionType tests getTypeValue on this
     * field, and all of them answer false while it is null.
     */
    private TradeType mTradeType;

    /**
     * 信息查询返回数据
     */
    private TablePacket userMessage;

    /**
     * Only stored and returned; no other method in this class reads it.
     */
    private TablePacket loginPacket;

    /**
     * 额外信息
     */
    public HashMap<String, String> straitInfo;

    /**
     * 资金账号下的账户内容（查询用户信息返回的字段）
     */
    public static final String KEY_ACCOUNTCONTENT = "account_content";
    public static final String KEY_CORP_RISK_LEVEL = "corp_risk_level";// 险级别
    public static final String KEY_CORP_RISKLEVEL_NAME = "corp_risklevel_name";
    public static final String KEY_VALID_FLAG = "corp_valid_flag";// 密钥合同标识
    /* 返回值说明:0--合同有效;1--合同过期;
     * 2--合同完全过期或已拿掉;3--即将过期;
     * 4--易密通合同过期,非易密通合同有效;6--该合同要素不完整*/
    public static final String KEY_FUND_VALIG_FLAG = "valid_flag";//计划同步(易密通)合同标识  0未解决     1解决
    public static final String KEY_FUND_VALIG_FLAG_JSD = "op_status";//计划同步(金桑达)合同标识  0未解决     1解决
    public static final String KEY_FUND_VALID_FLAG_VALUE_0 = "0";
    public static final String KEY_FUND_VALID_FLAG_VALUE_1 = "1";
    public static final String KEY_VALID_FLAG_OK = "0";
    public static final String KEY_VALID_FLAG_OUTTIME = "1";
    public static final String KEY_VALID_FLAG_NEVER = "2";
    public static final String KEY_VALID_FLAG_UPCOMING = "3";
    public static final String KEY_VALID_FLAG_OUTTIME_30 = "4";
    public static final String KEY_VALID_FLAG_ELEMENT_LACK = "6";

    public static final String KEY_PHONE_IMEI = "IMEI";
    public static final String KEY_PHONE_IMSI = "IMSI";

    public static final String KEY_MACHINE_CODE = "machine_code";

    public static final String MinRankFlag = "min_rank_flag";

    public static final String KEY_FUND_IS_CHOICE = "is_choice";

    /**
     * Holds the same string as KEY_VALID_FLAG, so both constants address one and the same
     * mUserInfo entry, and setKeyValidFlag also changes what this key reads.
     */
    public static final String KEY_FUND_RISK_FLAG = "corp_valid_flag";// 基金密钥合同标识
    public static final String KEY_FUND_RISK_FLAG_EXCEED = "2";// 基金密钥合同标识为2，表示过期
    public static final String KEY_FUND_RISK_LEVEL = "client_risklevel";//基金风险等级
    public static final String KEY_FUND_RISK_LEVEL_NAME = "client_risklevel_name";//基金风险等级对应的中文名称
    public static final String KEY_FUND_RISK_LEVEL_HAS_DONE = "用户基金风险等级数据已在本地";
    public static final String KEY_FUND_RULES_STATUS = "fund_rules_status";//基金规则匹配
    public static final String KEY_FUND_RULES_STATUS_NEVER = "0";//表示未评估
    public static final String KEY_FUND_RULES_STATUS_OK = "1";//规则匹配文件在有效期不变更
    public static final String KEY_FUND_RULES_STATUS_DEFAULT = "2";//规则匹配文件变更
    public static final String KEY_FUND_RULES_STATUS_OUTTIME = "3";//规则匹配文件过期，重新更新

    public static final String KEY_INTERNALIP = "internal_ip";
    public static final String KEY_DISKSERIALID = "disk_serial_id";
    public static final String KEY_MACADDR = "mac_addr";
    public static final String KEY_ENTRUSTSAFETY = "entrust_safety";
    public static final String KEY_ENTRUSTWAY = "entrust_way";
    public static final String KEY_CPUID = "cpuid";
    public static final String KEY_OPSTATION = "op_station";
    public static final String KEY_SAFETYINFO = "safety_info";
    public static final String KEY_OPBRANCHNO = "op_branch_no";
    public static final String KEY_OPENTRUSTWAY = "op_entrust_way";
    public static final String KEY_INITDATE = "init_date";
    public static final String KEY_LOGINDATE = "login_date";
    public static final String KEY_BRANCHNO = "branch_no";
    public static final String KEY_FUNDACCOUNT = "fund_account";
    public static final String KEY_OPTION_FUNDACCOUNT_COMM = "fund_account_comm";
    public static final String KEY_OPTION_FUNDACCOUNT_OPT = "fund_account_opt";
    public static final String KEY_STRAIT_FUTUACCOUNT_COMM = "futu_account_comm";
    public static final String KEY_CLIENTID = "client_id";
    public static final String KEY_WEB_CLIENTID = "web_client_id";
    public static final String KEY_CLIENTVER = "client_ver";
    public static final String KEY_CONTENTTYPE = "content_type";
    public static final String KEY_INPUTCONTENT = "input_content";
    public static final String KEY_MOBILEUUID = "mobile_uuid";

    public static final String KEY_CASH_ISREG = "cash_isreg";
    public static final String KEY_ID_NO = "id_no";
    public static final String KEY_SESSIONNO = "SessionNo";
    public static final String KEY_USERCODE = "UserCode";
    public static final String KEY_CLIENT_NAME = "client_name";
    public static final String KEY_USER_PARAM_1 = "UserParam1";
    public static final String KEY_USER_PARAM_2 = "UserParam2";
    public static final String KEY_USER_PARAM_3 = "UserParam3";
    public static final String KEY_PASSWORD = "password";

    public static final String KEY_LAST_OP_IP = "last_op_ip";
    public static final String KEY_LAST_MAC_ADDR = "last_mac_addr";
    public static final String KEY_LAST_LOGIN_REGION = "last_login_region";
    public static final String KEY_USER_RESERVE_MESG = "user_reserve_mesg";
    public static final String KEY_CORP_END_DATE = "corp_end_date";

    public static final String KEY_MOBLIE_TELEPHONE = "moblie_telephone";

    public static final String KEY_ORGAN_FLAG = "organ_flag";
    public static final String KEY_PROF_FLAG = "prof_flag";
    public static final String KEY_PROF_TYPE_PER = "0";
    public static final String KEY_PROF_TYPE_ORG = "1";
    public static final String KEY_CLIENT_RIGHTS = "client_rights";


    public static final String KEY_TERMINAL_OS = "terminal_os";
    public static final String KEY_TERMINAL_PLATFORM = "terminal_platform";

   
    /**是否签署过协议**/
    public static final  String  KEY_SIGN_OTC_AGREEMENT = "sign_otc_agreement";   //0-未签署过  1 - 已签过，在有效期内 2 - 已签过，已过有效期，需要再次签署
/* 
 * 客户拥有的权益
 * */
    public static final String KEY_ETCCONVENTION_RIGHTS = "etcconvention_rights";//港股通对应权益经营19
/*
*是否同意各项服务协议
*/
    public static final String KEY_TIANTIANLICAI_SERVER_PROTOCOL_PASS = "tiantianlicai_server_protocol_pass";//是否同意天天理财协议
    public static final String KEY_DIANZIHETONG_SERVER_PROTOCOL_PASS = "dianzihetong_server_protocol_pass";//是否同意电子合同签署协议
    public static final String KEY_XINJINBAO_SERVER_PROTOCOL_PASS = "xinjinbao_server_protocol_pass";//是否同意新金宝协议
    public static final String KEY_XIANJINBAO_FUND_QUICK_SERVER_PROTOCOL_PASS = "xianjinbao_fund_quick_server_protocol_pass";//是否同意基金快线协议
    public static final String VALUE_PROTOCOL_PASS = "1";//已同意协议
    public static final String VALUE_PROTOCOL_UNPASS = "0";//未同意协议
    public static final String KEY_TRADE_SERVER = "trade_server";//登录后后台判断的服务器地址：0:仿真 1：正式
    
	/**
	 * Another Session held by reference. Here it is only stored and returned.
	 */
	private Session	stockSession;

    /**
     * Maps an exchange type to its accounts. It is null until the first loader runs. Loaders that
     * honour main_flag put the main account at index 0.
     */
    private Map<String, List<String>> stockaccountMap;
    /**
     * Rows are compared on elements 0 and 1. The OTC loader adds rows with only two elements, the
     * option loader leaves the list as it was, and the futures loader appends rows without
     * clearing it first.
     */
    private ArrayList<ArrayList<String>> mDelistSignedMap=new ArrayList<ArrayList<String>>();//存储以某种交易类型下属的线子元素个数为3的线性表,结构为：交易所，股东账户，是否已签署过退市整理期风险协议
    private ArrayList<ArrayList<String>> mDelistRiskSignedMap=new ArrayList<ArrayList<String>>();//存储以某种交易类型下属的线子元素个数为3的线性表,结构为：交易所，股东账户，是否已签署过退市整理期风险协议
    /**
     * Keyed by exchange type, an underscore and the account. For example, exchange "1" with
     * account "A123" gives "1_A123", which maps to that row's holder_rights. Only the
     * StockholderQuery and margin loaders rebuild it; every other loader leaves the earlier
     * contents in place.
     */
    private Map<String, String> curHolderRightsMap;
    /**
     * Lists the SeatModel entries for each exchange in table row order, with no main_flag
     * reordering. Positions here can therefore differ from positions in stockaccountMap, so look
     * up seats by account with getSeatNo(exchange, account) rather than by index.
     */
    private Map<String, List<SeatModel>> seatnoMap;
    /**
     * Cache for getStockAccounts. Every loader resets it to null so the array is rebuilt from the
     * new map.
     */
    private CharSequence[][] mStockAccountArr;

    /**
     * Only stored and returned by isLock and setLock.
     */
    private boolean lock = false;

    /**
     * Public and starts with the literal value "from" until setFrom replaces it.
     */
    public String from = "from";

    public boolean isPopPurchase() {
        return isPopPurchase;
    }

    public void setPopPurchase(boolean isPopPurchase) {
        this.isPopPurchase = isPopPurchase;
    }

    private boolean isPopPurchase = false;

    public boolean isCurrentOption() {
        return currentOption;
    }

    public void setCurrentOption(boolean currentOption) {
        this.currentOption = currentOption;
    }

    private boolean currentOption = false;

    private TradePacket userPreferenceMsg;

    private String mAccountType;
    private String mAccountName;

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String mAccountType) {
        this.mAccountType = mAccountType;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String mAccountName) {
        this.mAccountName = mAccountName;
    }

    /**
     * Only stored and returned here; this class does nothing else with the list.
     */
    private ArrayList<String> holderStockList;//存储处理中的持仓表

    private TablePacket mBjhgPinZhong;

    public String getMinRankFlag() {
        return mUserInfo == null ? null : mUserInfo.get(MinRankFlag);
    }

    /**
     * Creates mUserInfo on first write, as most setters below do. A map installed later through
     * setUserInfo replaces every value written before it.
     */
    public void setMinRankFlag(String client_Reserve_Flag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(MinRankFlag, client_Reserve_Flag);
    }

    /**
     * Scans mDelistRiskSignedMap linearly and returns the status of the first row matching both
     * exchange and account. It returns null when nothing matches, and rows that do not have
     * exactly three elements are never matched.
     */
    public String getDelistRiskStatus(String exchangeCode, String stockAccount) {
        for (int i = 0; i < mDelistRiskSignedMap.size(); i++) {
            ArrayList<String> delistSigned = mDelistRiskSignedMap.get(i);
            if (delistSigned != null && delistSigned.size() == 3 && delistSigned.get(0).equals(exchangeCode) && delistSigned.get(1).equals(stockAccount)) {
                return delistSigned.get(2);
            }
        }
        return null;
    }

    /**
     * Works like getDelistRiskStatus but on mDelistSignedMap. The OTC loader stores two-element
     * rows, so for accounts loaded that way this returns null until setDelistStatus writes a full
     * row.
     */
    public String getDelistStatus(String exchangeCode, String stockAccount) {
        for (int i = 0; i < mDelistSignedMap.size(); i++) {
            ArrayList<String> delistSigned = mDelistSignedMap.get(i);
            if (delistSigned != null && delistSigned.size() == 3 && delistSigned.get(0).equals(exchangeCode) && delistSigned.get(1).equals(stockAccount)) {
                return delistSigned.get(2);
            }
        }
        return null;
    }

    /**
     * Walks backward so that remove(i) never shifts an index still to be visited. After the call
     * exactly one row exists for the pair, at the end of the list. Example:
     * [(1,A,0),(2,B,0),(1,A,0)] loses indexes 2 and 0, leaving [(2,B,0)], and then (1,A,1) is
     * appended.
     */
    public void setDelistStatus(String exchangeCode, String stockAccount, String delistStatus) {
        for (int i = mDelistSignedMap.size() - 1; i >= 0; i--) {
            ArrayList<String> delistSigned = mDelistSignedMap.get(i);
            if (delistSigned.get(0).equals(exchangeCode) && delistSigned.get(1).equals(stockAccount)) {
                mDelistSignedMap.remove(i);
            }
        }
        ArrayList<String> delistSigned = new ArrayList<String>();
        delistSigned.add(exchangeCode);
        delistSigned.add(stockAccount);
        delistSigned.add(delistStatus);
        mDelistSignedMap.add(delistSigned);
    }

    /**
     * Same remove-then-append rule as setDelistStatus, applied to the risk agreement list. It also
     * replaces any two-element rows for the pair.
     */
    public void setDelistRiskStatus(String exchangeCode, String stockAccount, String delistRiskStatus) {
        for (int i = mDelistRiskSignedMap.size() - 1; i >= 0; i--) {
            ArrayList<String> delistSigned = mDelistRiskSignedMap.get(i);
            if (delistSigned.get(0).equals(exchangeCode) && delistSigned.get(1).equals(stockAccount)) {
                mDelistRiskSignedMap.remove(i);
            }
        }
        ArrayList<String> delistSigned = new ArrayList<String>();
        delistSigned.add(exchangeCode);
        delistSigned.add(stockAccount);
        delistSigned.add(delistRiskStatus);
        mDelistRiskSignedMap.add(delistSigned);
    }

    public void setBjhgPinZhong(TablePacket mBjhgPinZhong) {
        this.mBjhgPinZhong = mBjhgPinZhong;
    }

    public TablePacket getBjhgPinZhong() {
        return mBjhgPinZhong;
    }

    public Session getStockSession() {
        return stockSession;
    }

    public void setStockSession(Session stockSession) {
        this.stockSession = stockSession;
    }

    /**
     * Read-and-clear. The first call after setNeedReq returns true, and later calls return false
     * until setNeedReq runs again on any instance.
     */
    public static boolean isNeedReq() {
        if (NEEDREQ) {
            NEEDREQ = false;
            return true;
        }
        return false;
    }

    public static void setNeedReq() {
        Session.NEEDREQ = true;
    }

    /**
     * An empty map gives null, the same result as a missing key or an unset map.
     */
    public String getFundRiskLevel() {
        return mUserInfo != null && mUserInfo.size() > 0 ? mUserInfo.get(KEY_FUND_RISK_LEVEL) : null;
    }

    public String getFundValidFlag() {
        return mUserInfo != null && mUserInfo.size() > 0 ? mUserInfo.get(KEY_FUND_VALIG_FLAG) : null;
    }

    /**
     * Generic put under any key. It creates the map on first use, like the dedicated setters.
     */
    public void setUserInfoString(String key, String value) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(key, value);
    }

    /**
     * Returns the live map, so changes made by the caller show up in this session.
     */
    public Map<String, String> getUserInfo() {
        return mUserInfo;
    }

    /**
     * Stores the caller's map itself, not a copy. Later setters write into that same map, and
     * passing null clears all login fields.
     */
    public void setUserInfo(Map<String, String> userInfo) {
        mUserInfo = userInfo;
    }

    public TablePacket getQueryUserInfo() {
        return userMessage;
    }

    /**
     * A null packet is ignored and the previous one is kept. When client_type is empty, the value
     * of organ_prop is written into the passed packet itself, so getClientType falls back to
     * organ_prop.
     */
    public void setQueryUserInfo(TablePacket userMessage) {
        if (userMessage != null) {
            if (TextUtils.isEmpty(userMessage.getInfoByParam("client_type"))) {
                String client_type = userMessage.getInfoByParam("organ_prop");
                if (!TextUtils.isEmpty(client_type)) {
                    userMessage.setInfoByParam("client_type", client_type);
                }
            }
            this.userMessage = userMessage;
        }
    }

    public String getUserName() {
        // Uses the literal "client_name", which is the value of KEY_CLIENT_NAME.
        return mUserInfo == null ? null : mUserInfo.get("client_name");
    }

    public String getClientType() {
        return userMessage != null ? userMessage.getInfoByParam("client_type") : null;
    }

    public TradePacket getUserPreferenceMsg() {
        return userPreferenceMsg;
    }

    public void setUserPreferenceMsg(TradePacket userPreferenceMsg) {
        this.userPreferenceMsg = userPreferenceMsg;
    }

    public Map<String, List<String>> getStockAccountMap() {
        // Both branches of the test yield the same field, so this returns the live map or null.
        return stockaccountMap != null ? stockaccountMap : null;
    }

    /**
     * For loaders that honour main_flag, index 0 is the main account. Indexes at or past the list
     * size, and unknown exchanges, give null. The index must not be negative.
     */
    public String getStockAccount(String exchange_type, int index) {
        String ret = null;
        if (stockaccountMap == null) {
            ret = null;
        } else {
            List<String> list = stockaccountMap.get(exchange_type);
            if (list == null || list.size() == 0 || index >= list.size()) {
                ret = null;
            } else {
                ret = list.get(index);
            }
        }
        return ret;
    }

    /**
     * 设置当前的股东帐户
     *
     * @param table
     */
    public void setCurStockAccount(MarginCorssSysSeatInfoPacket table) {
        // Resets every per-account structure except curHolderRightsMap, which keeps its earlier
        // contents. This loader ignores main_flag and appends accounts in row order.
        stockaccountMap = new HashMap<String, List<String>>();
        mStockAccountArr = null;
        seatnoMap = new HashMap<String, List<SeatModel>>(); //增加席位号mapping
        mDelistSignedMap = new ArrayList<ArrayList<String>>();
        mDelistRiskSignedMap = new ArrayList<ArrayList<String>>();
        if (table != null) {
            // Positions the cursor before the loop, which calls nextRow once for each counted row.
            table.beforeFirst();
            for (int i = 0; i < table.getRowCount(); i++) {
                table.nextRow();

                List<String> list = stockaccountMap.get(table.getExchangeType());
                if (list == null) {
                    list = new ArrayList<String>(1);
                }

                list.add(table.getStockAccount());
                // Putting the list back is needed when it was just created. For an existing list
                // the put has no further effect.
                stockaccountMap.put(table.getExchangeType(), list);
                
                List<SeatModel> modelList = seatnoMap.get(table.getExchangeType());
                if (modelList == null) {
                    modelList = new ArrayList<Session.SeatModel>();
                }
                modelList.add(new SeatModel(table.getStockAccount(), table.getSeatNo()));
                seatnoMap.put(table.getExchangeType(), modelList);

                ArrayList<String> delistSigned = new ArrayList<String>();
                delistSigned.add(table.getExchangeType());
                delistSigned.add(table.getStockAccount());
                // Delist status is read by parameter name, because this packet type is read
                // through getInfoByParam here.
                delistSigned.add(table.getInfoByParam("delist_agreement_status"));
                mDelistSignedMap.add(delistSigned);

                ArrayList<String> delistRiskSigned = new ArrayList<String>();
                delistRiskSigned.add(table.getExchangeType());
                delistRiskSigned.add(table.getStockAccount());
                delistRiskSigned.add(table.getInfoByParam("risk_agreement_status"));
                mDelistRiskSignedMap.add(delistRiskSigned);
            }
        }
    }

    /**
     * Resets the same structures as the other stock loaders and also leaves curHolderRightsMap
     * unchanged. The delist rows it builds carry no status element.
     */
    public void setCurCutrualStockAccount(OTCQYAccountInfoQuery table) {
        stockaccountMap = new HashMap<String, List<String>>();
        mStockAccountArr = null;
        seatnoMap = new HashMap<String, List<SeatModel>>(); //增加席位号mapping
        mDelistSignedMap = new ArrayList<ArrayList<String>>();
        mDelistRiskSignedMap = new ArrayList<ArrayList<String>>();
        if (table != null) {
            table.beforeFirst();
            for (int i = 0; i < table.getRowCount(); i++) {
                table.nextRow();
                String exchange_no = table.getExchangeType();
                List<String> list = stockaccountMap.get(exchange_no);
                if (list == null) {
                    list = new ArrayList<String>(1);
                }

                String main_flag = table.getMainFlag();

                // A main account goes to the front and every other account to the back. Example
                // for one exchange: B (flag 0), then A (flag 1), then C (flag 0) gives [B], then
                // [A,B], then [A,B,C]. If two rows carry flag 1, the later one ends up first.
                if (!Tools.isTrimEmpty(main_flag) && main_flag.equals("1")) {
                    list.add(0, table.getStockAccount());
                } else {
                    list.add(table.getStockAccount());
                }

                stockaccountMap.put(exchange_no, list);
                //seatnoMap
                List<SeatModel> modelList = seatnoMap.get(table.getExchangeType());
                if (modelList == null) {
                    modelList = new ArrayList<Session.SeatModel>();
                }
                modelList.add(new SeatModel(table.getStockAccount(), table.getSeatNo()));
                seatnoMap.put(table.getExchangeType(), modelList);

                ArrayList<String> delistSigned = new ArrayList<String>();
                delistSigned.add(exchange_no);
                delistSigned.add(table.getStockAccount());
                // Only two elements, so getDelistStatus and getDelistRiskStatus return null for
                // this account.
                mDelistSignedMap.add(delistSigned);

                ArrayList<String> delistRiskSigned = new ArrayList<String>();
                delistRiskSigned.add(exchange_no);
                delistRiskSigned.add(table.getStockAccount());
                mDelistRiskSignedMap.add(delistRiskSigned);
            }
        }
    }

    public Map<String, String> getCurHolderRightsMap() {
        return curHolderRightsMap;
    }

    /**
     * 保存股东帐号信息查询的结果
     *
     * @param table
     */
    public void setCurStockAccount(StockholderQuery table) {
        // Unlike the cross-system and OTC loaders, this one also rebuilds curHolderRightsMap from
        // scratch.
        stockaccountMap = new HashMap<String, List<String>>();
        mStockAccountArr = null;
        seatnoMap = new HashMap<String, List<SeatModel>>(); //增加席位号mapping
        mDelistSignedMap = new ArrayList<ArrayList<String>>();
        mDelistRiskSignedMap = new ArrayList<ArrayList<String>>();
        curHolderRightsMap = new HashMap<String, String>();
        if (table != null) {
            table.beforeFirst();
            for (int i = 0; i < table.getRowCount(); i++) {
                table.nextRow();
                String exchange_no = table.getExchangeType();
                List<String> list = stockaccountMap.get(exchange_no);
                if (list == null) {
                    list = new ArrayList<String>(1);
                }

                String main_flag = table.getMainFlag();
                if (!Tools.isTrimEmpty(main_flag) && main_flag.equals("1")) {
                    list.add(0, table.getStockAccount());
                } else {
                    list.add(table.getStockAccount());
                }

                stockaccountMap.put(exchange_no, list);
                // Key format is exchange, underscore, account. A second row for the same pair
                // overwrites the first row's rights.
                curHolderRightsMap.put(table.getExchangeType() + "_" + table.getStockAccount(), table.getInfoByParam("holder_rights"));
                //seatnoMap
                List<SeatModel> modelList = seatnoMap.get(table.getExchangeType());
                if (modelList == null) {
                    modelList = new ArrayList<Session.SeatModel>();
                }
                modelList.add(new SeatModel(table.getStockAccount(), table.getSeatNo()));
                seatnoMap.put(table.getExchangeType(), modelList);

                ArrayList<String> delistSigned = new ArrayList<String>();
                delistSigned.add(exchange_no);
                delistSigned.add(table.getStockAccount());
                delistSigned.add(table.getDelistAgreementStatus());
                mDelistSignedMap.add(delistSigned);

                ArrayList<String> delistSigned3 = new ArrayList<String>();
                delistSigned3.add(exchange_no);
                delistSigned3.add(table.getStockAccount());
                delistSigned3.add(table.getRiskAgreementStatus());
                mDelistRiskSignedMap.add(delistSigned3);
            }
        }
    }

    /***
     * 设置期权账号
     * @param table
     */
    public void setOptionAccount(DerivativesContractAccountQuery table) {
        // Fills both maps with option accounts instead of stock accounts. It leaves the delist
        // lists and curHolderRightsMap from any earlier load unchanged.
        stockaccountMap = new HashMap<String, List<String>>();
        mStockAccountArr = null;
        seatnoMap = new HashMap<String, List<SeatModel>>(); //增加席位号mapping
        if (table != null) {
            table.beforeFirst();
            String exchange_no;
            // Iterates until nextRow reports no further row, instead of counting rows as the other
            // loaders do.
            while (table.nextRow()) {
                exchange_no = table.getExchangeType();
                List<String> list = stockaccountMap.get(exchange_no);
                if (list == null) {
                    list = new ArrayList<String>(1);
                }

                String main_flag = table.getMainFlag();
                if (!Tools.isTrimEmpty(main_flag) && main_flag.equals("1")) {
                    list.add(0, table.getOptionAccount());
                } else {
                    list.add(table.getOptionAccount());
                }

                stockaccountMap.put(exchange_no, list);
                //seatnoMap
                List<SeatModel> modelList = seatnoMap.get(table.getExchangeType());
                if (modelList == null) {
                    modelList = new ArrayList<Session.SeatModel>();
                }
                modelList.add(new SeatModel(table.getOptionAccount(), table.getSeatNo()));
                seatnoMap.put(table.getExchangeType(), modelList);
            }
        }
    }

    /***
     * 设置信用账户信息
     * @param table
     */
    public void setMarginStockAccount(MarginStockAccountQuery table) {
        // Rebuilds the same structures as the StockholderQuery loader, including
        // curHolderRightsMap, and honours main_flag in the same way.
        stockaccountMap = new HashMap<String, List<String>>();
        mStockAccountArr = null;
        seatnoMap = new HashMap<String, List<SeatModel>>(); //增加席位号mapping
        mDelistSignedMap = new ArrayList<ArrayList<String>>();
        mDelistRiskSignedMap = new ArrayList<ArrayList<String>>();
        curHolderRightsMap = new HashMap<String, String>();
        if (table != null) {
            table.beforeFirst();
            for (int i = 0; i < table.getRowCount(); i++) {
                table.nextRow();
                List<String> list = stockaccountMap.get(table.getExchangeType());
                if (list == null) {
                    list = new ArrayList<String>(1);
                }

                String main_flag = table.getMainFlag();
                if (!Tools.isTrimEmpty(main_flag) && main_flag.equals("1")) {
                    list.add(0, table.getStockAccount());
                } else {
                    list.add(table.getStockAccount());
                }

                stockaccountMap.put(table.getExchangeType(), list);
                curHolderRightsMap.put(table.getExchangeType() + "_" + table.getStockAccount(), table.getInfoByParam("holder_rights"));
                //seatnoMap
                List<SeatModel> modelList = seatnoMap.get(table.getExchangeType());
                if (modelList == null) {
                    modelList = new ArrayList<Session.SeatModel>();
                }
                modelList.add(new SeatModel(table.getStockAccount(), table.getSeatNo()));
                seatnoMap.put(table.getExchangeType(), modelList);

                ArrayList<String> delistSigned = new ArrayList<String>();
                delistSigned.add(table.getExchangeType());
                delistSigned.add(table.getStockAccount());
                delistSigned.add(table.getDelistAgreementStatus());
                mDelistSignedMap.add(delistSigned);

                ArrayList<String> delistSigned4 = new ArrayList<String>();
                delistSigned4.add(table.getExchangeType());
                delistSigned4.add(table.getStockAccount());
                delistSigned4.add(table.getRiskAgreementStatus());
                mDelistRiskSignedMap.add(delistSigned4);
            }
        }
    }

    /**
     * 设置期货账号信息
     */
    public void setCurStockAccount(FutsAccountQuery table) {
        // Keys both maps by the futures exchange type and stores futures accounts. It does not
        // clear the delist lists, so its rows are added after any rows already there, and it never
        // writes the risk list.
        stockaccountMap = new HashMap<String, List<String>>();
        mStockAccountArr = null;
        seatnoMap = new HashMap<String, List<SeatModel>>(); //增加席位号mapping
        if (table != null) {
            for (int i = 0; i < table.getRowCount(); i++) {
                // Selects each row by index instead of moving a cursor, so no beforeFirst call is
                // needed.
                table.setIndex(i);
                String futu_exch_type = table.getFutuExchType();
                List<String> list = stockaccountMap.get(futu_exch_type);
                if (list == null) {
                    list = new ArrayList<String>(1);
                }

                String main_flag = table.getMainFlag();
                if (!Tools.isTrimEmpty(main_flag) && main_flag.equals("1")) {
                    list.add(0, table.getFuturesAccount());
                } else {
                    list.add(table.getFuturesAccount());
                }

                stockaccountMap.put(futu_exch_type, list);

                //seatnoMap
                List<SeatModel> modelList = seatnoMap.get(table.getFutuExchType());
                if (modelList == null) {
                    modelList = new ArrayList<Session.SeatModel>();
                }
                modelList.add(new SeatModel(table.getFuturesAccount(), table.getSeatNo()));
                seatnoMap.put(table.getFutuExchType(), modelList);

                ArrayList<String> delistSigned = new ArrayList<String>();
                delistSigned.add(table.getFutuExchType());
                delistSigned.add(table.getFuturesAccount());
                delistSigned.add(table.getInfoByParam("delist_agreement_status"));
                mDelistSignedMap.add(delistSigned);
            }
        }
    }

    public boolean isStockType() {
        // Type values 1 and 6 both count as stock, so a value of 6 also makes isPboxStockType
        // true.
        return mTradeType != null && (1 == mTradeType.getTypeValue() || 6 == mTradeType.getTypeValue());
    }

    public boolean isPboxStockType() {
        return mTradeType != null && 6 == mTradeType.getTypeValue();
    }

    public void setTradeType(TradeType tradeType) {
        mTradeType = tradeType;
    }

    public boolean isFuturesType() {
        return mTradeType != null && 2 == mTradeType.getTypeValue();
    }

    public boolean isMarginType() {
        return mTradeType != null && 3 == mTradeType.getTypeValue();
    }

    public boolean isOptionType() {
        return mTradeType != null && 4 == mTradeType.getTypeValue();
    }

    /**
     * Builds, on the first call with a non-null map, two parallel arrays: row 0 holds the exchange
     * type of each account and row 1 the account itself, so index i of both rows belongs together.
     * The result is kept in mStockAccountArr and returned as is on later calls until an account
     * loader runs again, so the ordering below is worked out once per load.
     */
    public CharSequence[][] getStockAccounts() {
        // 按市场代码的权值进行排序
        if (mStockAccountArr == null && stockaccountMap != null) {
            // Iteration order comes from the HashMap. It decides the final order only between
            // different exchanges whose keys share a first character.
            Iterator<Map.Entry<String, List<String>>> it = stockaccountMap.entrySet().iterator();
            List<CharSequence> marketlist = new ArrayList<CharSequence>(stockaccountMap.size());
            List<CharSequence> accountList = new ArrayList<CharSequence>(stockaccountMap.size());
            while (it.hasNext()) {
                Map.Entry<String, List<String>> entry = it.next();
                List<String> accountList1 = entry.getValue();
                // Sorting uses only the first character's code. The keys "1" and "10" therefore
                // tie, and an empty exchange key would make charAt(0) throw.
                char pri = entry.getKey().charAt(0);
                for (String account : accountList1) {
                    if (marketlist.size() == 0) {
                        marketlist.add(entry.getKey());
                        accountList.add(account);
                        continue;
                    }
                    int len = marketlist.size();
                    int pos = 0;
                    // Scans from the end for the last entry whose first character is at most pri,
                    // and inserts right after it, or at 0 if there is none. This is a stable
                    // insertion, so accounts keep their list order. Example: "2":[B] and then
                    // "1":[A1,A2] give [1:A1, 2:B] and then [1:A1, 1:A2, 2:B].
                    for (int i = len - 1; i >= 0; i--) {
                        if (marketlist.get(i).charAt(0) <= pri) {
                            pos = i + 1;
                            break;
                        }
                    }
                    marketlist.add(pos, entry.getKey());
                    accountList.add(pos, account);
                }
            }
            // An empty account map yields two empty rows, not null. The result is null only before
            // any loader has run.
            mStockAccountArr = new CharSequence[2][];
            mStockAccountArr[0] = marketlist.toArray(new CharSequence[0]);
            mStockAccountArr[1] = accountList.toArray(new CharSequence[0]);
        }
        return mStockAccountArr;
    }

    public TradeType getTradeType() {
        return mTradeType;
    }

    // 银行帐号 （开通银行）
    private BankBody[] bankBodies;

    private BankBody[] multiBankBodies;

    /**
     * Type 1 selects the common bank list and type 2 the multi-bank list; any other type gives
     * null.
     */
    public BankBody[] getBankBodies(int type) {
        if (type == 1)
            return bankBodies;
        if (type == 2)
            return multiBankBodies;
        return null;
    }

    public void setCommBankBodies(BankBody[] bankBodies) {
        this.bankBodies = bankBodies;
    }

    /**
     * The local bankBodies shadows the field, which is why the field is read as this.bankBodies.
     * The result is null for an unknown type or an unset list.
     */
    public String[] getAllBankNames(int type) {

        String[] names = null;
        BankBody[] bankBodies = null;
        if (type == 1)
            bankBodies = this.bankBodies;
        else if (type == 2)
            bankBodies = multiBankBodies;
        else
            return null;

        if (bankBodies != null) {
            names = new String[bankBodies.length];
            for (int i = 0; i < bankBodies.length; i++) {
                names[i] = bankBodies[i].getBankName();
            }
        }
        return names;
    }

    public String[] getAllBankNosAndNames(int type) {

        String[] names = null;
        BankBody[] bankBodies = null;
        if (type == 1)
            bankBodies = this.bankBodies;
        else if (type == 2)
            bankBodies = multiBankBodies;
        else
            return null;

        if (bankBodies != null) {
            names = new String[bankBodies.length];
            for (int i = 0; i < bankBodies.length; i++) {
                // Each entry has the form bank number, hyphen, bank name, in the same order as the
                // stored array.
                names[i] = bankBodies[i].getBankNo() + "-" + bankBodies[i].getBankName();
            }
        }

        return names;
    }

    public String getOpstation() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_OPSTATION);
    }

    /**
     * 获取席位号
     */
    public List<SeatModel> getSeatNo(String exchangeType) {
        // Returns the live list for the exchange, or null when no seat map has been loaded, the
        // map is empty or the exchange is absent.
        return seatnoMap != null && seatnoMap.size() > 0 ? seatnoMap.get(exchangeType) : null;
    }
    
    /**
     * 获取对应股东所在交易所的席位号
     *
     * @param exchangeType
     * @param stockAccount
     * @return
     */
    public String getSeatNo(String exchangeType, String stockAccount) {
        // Returns the seat of the first SeatModel whose account matches. Null means no seat data
        // is loaded, while an empty string means data is loaded but has no match. For the option
        // and futures loaders, the account compared is the option or futures account.
        String seatNo = null;
        if (seatnoMap != null && seatnoMap.size() > 0) {
            List<SeatModel> seatModels = seatnoMap.get(exchangeType);
            if (seatModels != null && seatModels.size() > 0) {
                for (int i = 0; i < seatModels.size(); i++) {
                    SeatModel seatModel = seatModels.get(i);
                    if (seatModel != null && seatModel.getStockAccount().equals(stockAccount)) {
                        return seatModel.getSeatNo();
                    }
                }
            }
            seatNo = "";
        }
        return seatNo;
    }

    public String getFundAccount() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_FUNDACCOUNT);
    }

    public void setFundAccount(String fund_account) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_FUNDACCOUNT, fund_account);
    }

    public String getPassword() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_PASSWORD);
    }

    public void setPassword(String password) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_PASSWORD, password);
    }

    public String getBranchNo() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_BRANCHNO);
    }

    public void setBranchNo(String branch_no) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_BRANCHNO, branch_no);
    }

    public String getOpBranchNo() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_OPBRANCHNO);
    }

    public void setOpBranchNo(String branch_no) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_OPBRANCHNO, branch_no);
    }

    public String getLoginDate() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_LOGINDATE);
    }

    public void setLoginDate(String loginDate) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_LOGINDATE, loginDate);
    }

    public String getAccountContent() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_ACCOUNTCONTENT);
    }

    public void setAccountContent(String se) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_ACCOUNTCONTENT, se);
    }

    /**
     * 联网登录返回的client_id
     */
    public String getClientId() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_CLIENTID);
    }

    public void setClientId(String client_id) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_CLIENTID, client_id);
    }

    /**
     * 联网登录返回的web_client_id
     */
    public String getWebClientId() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_WEB_CLIENTID);
    }

    public void setWebClientId(String web_client_id) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_WEB_CLIENTID, web_client_id);
    }

    public void setMultiBankBodies(BankBody[] bankBodies) {
        multiBankBodies = bankBodies;
    }

    public String getCorpRiskLevel() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_CORP_RISK_LEVEL);
    }

    public void setCorpRiskLevel(String corpflag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_CORP_RISK_LEVEL, corpflag);
    }

    public String getCorpRiskLevelName() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_CORP_RISKLEVEL_NAME);
    }

    public void setCorpRiskLevelName(String corpflag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_CORP_RISKLEVEL_NAME, corpflag);
    }

    public void setKeyValidFlag(String validFlag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_VALID_FLAG, validFlag);
    }

    /**
     * Unlike the other getters, this creates an empty mUserInfo when none exists, so afterwards
     * getUserInfo no longer returns null.
     */
    public String getKeyValidFlag() {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        return mUserInfo.get(KEY_VALID_FLAG);
    }

    public String getCorpEndDate() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_CORP_END_DATE);
    }

    public void setCorpEndDate(String corpflag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_CORP_END_DATE, corpflag);
    }

    public String getUserReserveMesg() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_USER_RESERVE_MESG);
    }

    public void setUserReserveMesg(String corpflag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_USER_RESERVE_MESG, corpflag);
    }

    public String getLastOpIp() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_LAST_OP_IP);
    }

    public void setLastOpIp(String corpflag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_LAST_OP_IP, corpflag);
    }

    public String getLastMacAddr() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_LAST_MAC_ADDR);
    }

    public void setLastMacAddr(String corpflag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_LAST_MAC_ADDR, corpflag);
    }

    public String getLastLoginRegion() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_LAST_LOGIN_REGION);
    }

    public void setLastLoginRegion(String corpflag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_LAST_LOGIN_REGION, corpflag);
    }

    public String getSessionNo() {
        // Reads the "SessionNo" login field. It is unrelated to getSessionId, which builds its
        // value from fund account and client id.
        return mUserInfo == null ? null : mUserInfo.get(KEY_SESSIONNO);
    }

    public void setSessionNo(String sessionNo) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_SESSIONNO, sessionNo);
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * 判断是否存在这样的信息
     */
    public Boolean istraitInfoExist(String key) {
        if (straitInfo == null)
            return false;
        return straitInfo.containsKey(key);
    }

    /**
     * The first value written for a key wins, and later calls with the same key are ignored.
     */
    public void setStraitInfo(String key, String value) {
        if (straitInfo == null)
            straitInfo = new HashMap<String, String>();
        if (!straitInfo.containsKey(key)) {
            straitInfo.put(key, value);
        }
    }

    public String getProfFlag() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_PROF_FLAG);
    }

    /**
     * Gives an empty string for an unset map or a missing key. A key that was stored with a null
     * value still returns null.
     */
    public String getStraitInfo(String key) {
        if (straitInfo == null) {
            return "";
        } else {
            if (straitInfo.containsKey(key)) {
                return straitInfo.get(key);
            } else
                return "";
        }
    }

    /**
     * Unlike most setters, this neither creates mUserInfo nor stores an empty flag, so the call
     * does nothing before login info exists.
     */
    public void setProfFlag(String flag) {
        if (mUserInfo == null || TextUtils.isEmpty(flag))
            return;
        mUserInfo.put(KEY_PROF_FLAG, flag);
    }

    /**
     * 营业部户标志
     *
     * @return
     */
    public String getOrganFlag() {
        return mUserInfo == null ? null : mUserInfo.get(KEY_ORGAN_FLAG);
    }

    /**
     * 港股通签约状态 true签约
     */
    public boolean getRegFlag() {
        // True only when the stored text is exactly "true". Values such as "1" or "TRUE" give
        // false.
        return mUserInfo == null ? false : !(Tools.isEmpty(mUserInfo.get(KEY_CASH_ISREG))) && mUserInfo.get(KEY_CASH_ISREG).equals("true");
    }

    /**
     * Same guard as setProfFlag: it has no effect without an existing map or with an empty flag.
     */
    public void setRegFlag(String flag) {
        if (mUserInfo == null || TextUtils.isEmpty(flag))
            return;
        mUserInfo.put(KEY_CASH_ISREG, flag);
    }

    public static String getRiskName(String flag) {
        return Tools.getCorpRiskName(flag);
    }

    public ArrayList<String> getHolderStockList() {
        return holderStockList;
    }

    public void setHolderStockList(ArrayList<String> holderStockList) {
        this.holderStockList = holderStockList;
    }

    public void setOrganFlag(String flag) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_ORGAN_FLAG, flag);
    }

    public void setUserCode(String val) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_USERCODE, val);
    }

    public void setUserParam1(String val) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_USER_PARAM_1, val);
    }

    public void setUserParam2(String val) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_USER_PARAM_2, val);
    }

    public void setUserParam3(String val) {
        if (mUserInfo == null) {
            mUserInfo = new HashMap<String, String>();
        }
        mUserInfo.put(KEY_USER_PARAM_3, val);
    }

    public void setLoginPacket(TablePacket loginPacket) {
        this.loginPacket = loginPacket;
    }

    public TablePacket getLoginPacket() {
        return loginPacket;
    }

    /**
     * The map is created even when the key is empty or the tag is null, but those calls store
     * nothing, so a tag cannot be removed by passing null.
     */
    public void putTag(String key, Object tag) {
        if (tagMap == null) {
            tagMap = new HashMap<String, Object>();
        }
        if (!TextUtils.isEmpty(key) && tag != null) {
            tagMap.put(key, tag);
        }
    }

    public Object getTagValue(String key) {
        if (tagMap != null && tagMap.containsKey(key)) {
            return tagMap.get(key);
        }
        return null;
    }

    /**
     * Joins the fund account and the client id with no separator, skipping either one when empty.
     * For example, "123" and "456" give "123456", and with neither set the result is an empty
     * string.
     */
    public String getSessionId() {
        StringBuffer sb = new StringBuffer();
        String fund_account = getFundAccount();
        if (!TextUtils.isEmpty(fund_account)) {
            sb.append(fund_account);
        }
        String client_id = getClientId();
        if (!TextUtils.isEmpty(client_id)) {
            sb.append(client_id);
        }
        return sb.toString();
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * 股东账号与席位号
     */
    public class SeatModel {
        /**
         * 股东代码
         */
        private String stockAccount;
        /**
         * 席位号
         */
        private String seatNo;

        /**
         * Non-static inner class, so each SeatModel is created from a Session instance, as the
         * loaders do. The account field holds whatever account type the loader stored.
         */
        public SeatModel(String stockAccount, String seatNo) {
            super();
            this.stockAccount = stockAccount;
            this.seatNo = seatNo;
        }

        public String getStockAccount() {
            return stockAccount;
        }

        public String getSeatNo() {
            return seatNo;
        }
    }

}
