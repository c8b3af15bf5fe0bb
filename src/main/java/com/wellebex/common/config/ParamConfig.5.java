package com.wellebex.common.config;
import com.wellebex.common.model.ConfigItem;
import java.util.HashMap;

/**
 * Table of default client parameters. Each entry is a ConfigItem held in a plain HashMap, which
 * has no iteration order and no synchronization of its own. The two KEY_ fields are the only keys
 * exposed as constants; every other key is a string literal in initConfig.
 */
public class ParamConfig {
	/** 行情参数表*/
	/**行情：是否显示沪港通板块，默认不显示*/
	public static String KEY_SHOW_QUOTE_HGT_SECTION = "show_quote_hgt_section";
	/**行情：行情页面一级菜单标签名称，用分号隔开,:"1:沪深;2:板块;3:股转;4:港股" 1,2,3,4的位置不能换*/
	public static String KEY_QUOTE_PAGE_TAB_TITLE = "quote_page_tab_title";
	/**
	 * 普通参数表
	 */
	private HashMap<String, ConfigItem> configMap = new HashMap<String, ConfigItem>();
	/** 初始化默认参数值
	 */
	private void initConfig() {
		// Fills configMap with the built-in default for each parameter, using the same string as
		// the map key and as the item's name. HashMap.put replaces the entry on a repeated key, so
		// when a key is put twice only the later item remains. That happens for counter_type,
		// sale_department_available, mystock_up_down_type, en_invest_term, en_invest_kind and
		// eligbility_protocol_company_and_freezetime. For counter_type both puts give "2", but the
		// later one, with 0 as its last argument, is the one kept. Keys are exact, case-sensitive
		// strings, so any lookup must repeat a key here character for character, including names
		// such as userInfoProfession_type. Null and "" are stored as given and are different
		// values.
		ConfigItem ci = new ConfigItem("communication_password", "0", 0, 1);
		configMap.put("communication_password", ci);// 通讯密码
		configMap.put("is_supoort_kcb_long_name", new ConfigItem("is_supoort_kcb_long_name", "0", 0, 1));
		configMap.put("kcb_price_step", new ConfigItem("kcb_price_step", "2", 0, 1));
		configMap.put("kcb_cdr_authority_type", new ConfigItem("kcb_cdr_authority_type", "1", 0, 1));//科创板模式权限类型
		configMap.put("trade_status_dict", new ConfigItem("trade_status_dict", "", 0, 1));
		// 风险测评是否提示老年客户
		configMap.put("appropriateness_old_age_notice_warning", new ConfigItem("appropriateness_old_age_notice_warning", "true",0,1));
		configMap.put("appropriateness_old_age_notice", new ConfigItem("appropriateness_old_age_notice", "true", 0, 1));
		configMap.put("prof_risk_warning", new ConfigItem("prof_risk_warning","",0,0));
		configMap.put("appropriateness_principle_result_confirm_zszq", new ConfigItem("appropriateness_principle_result_confirm_zszq", "true",0, 1));
		configMap.put("appropriateness_principle_waring_confirm_zszq", new ConfigItem("appropriateness_principle_waring_confirm_zszq", "",0, 1));

		// 禁止购买提示信息
		configMap.put("peproduct_forbid_purchase_warning",new ConfigItem("peproduct_forbid_purchase_warning", "", 0,1));
		configMap.put("conservative_client_forbid_purchase_warning",new ConfigItem("conservative_client_forbid_purchase_warning", "", 0,1));
		configMap.put("prod_term",new ConfigItem("prod_term","",0,0));
		configMap.put("fundproduct_open_url",
				new ConfigItem("fundproduct_open_url", "", 0,1));
		configMap.put("fund_risk_entrust",
				new ConfigItem("fund_risk_entrust", "0", 0,0));

		// Default risk level "4"; in risk_level_name_relationship below, 4 is paired with the
		// label 积极型.
		configMap.put("user_risk_level",
				new ConfigItem("user_risk_level", "4", 0,0));

		// 展示风险测评结果确认配置，默认true 显示
		configMap.put("appropriateness_principle_waring_result_confirm",
				new ConfigItem("appropriateness_principle_waring_result_confirm", "true", 0, 1));

		// 老年人提示
		configMap.put("old-age-delist-warning", new ConfigItem(
				"old-age-delist-warning", "true", 0, 1));

		// Null default, like the url_* and *_str file entries further down.
		configMap.put("url_special_data_file", new ConfigItem("url_special_data_file", null, 0, 0));//特化数据文件地址
		configMap.put("webservice_userid_password", new ConfigItem("webservice_userid_password", "", 0, 0));
		//webservice方式校验合格投资者是否有效，返回期次信息
		configMap.put("is_elig_check_outside", new ConfigItem("is_elig_check_outside", "1", 0,0));
		// 合格投资者：网站帮助链接
		configMap.put("help_support", new ConfigItem("help_support", "", 0,0));
		// 合格投资者流程
		configMap.put("appropriateness_process", new ConfigItem("appropriateness_process", "", 0,0));
		// 合格投资者  产品简介
		configMap.put("product_introduce", new ConfigItem("product_introduce", "", 0,1));
		// 合格投资者  协议url
		configMap.put("agreement_product_url", new ConfigItem("agreement_product_url", "", 0,0));

		//优选股展示开关
		configMap.put("show_prefer_stock",new ConfigItem("show_prefer_stock", "1",0,1));

		// The value is label:code pairs separated by ';'. This default holds two entries: cash
		// with D23001 and wallet with 002183.
		configMap.put("cash_financial_product", new ConfigItem("cash_financial_product", "cash:D23001;wallet:002183", 0, 0));
		//新股申购 幸运新股计算 剔除必中的新股,多只新股代码用逗号隔开
		configMap.put("filter_lucky_new_stock", new ConfigItem("filter_lucky_new_stock", "", 0,1));
		//路由信息
		configMap.put("trade_route_info", new ConfigItem("trade_route_info", "", 0,1));
		//CDR风险提示
		configMap.put("protocol_cdr", new ConfigItem("protocol_cdr", "尊敬的投资者：<br/>CDR股票的风险揭示,风险揭示,风险揭示。", 0,1));
		//创新企业股票的风险揭示
		configMap.put("protocol_eis", new ConfigItem("protocol_eis", "尊敬的投资者：<br/>创新企业股票的风险揭示,风险揭示,风险揭示。", 0,1));
		configMap.put("cdr_auth_open_channel", new ConfigItem("cdr_auth_open_channel", "2", 0,1));

		//科创板风险揭示
		configMap.put("protocol_kcb", new ConfigItem("protocol_kcb", "尊敬的投资者：<br/>科创板股票的风险揭示,风险揭示,风险揭示。", 0,1));
		//是否支持科创板交易
		configMap.put("is_support_kcb_trade", new ConfigItem("is_support_kcb_trade", "0", 0,1));
		configMap.put("kcb_auth_open_channel", new ConfigItem("kcb_auth_open_channel", "2", 0,1));
		//UK股票风险提示
		configMap.put("protocol_uk", new ConfigItem("protocol_uk","尊敬的投资者：<br/>UK股票的风险揭示,风险揭示,风险揭示。", 0,1));
		configMap.put("is_support_uk_trade", new ConfigItem("is_support_uk_trade", "0", 0,1));
		// 是否支持CDR交易
		configMap.put("is_support_cdr_trade", new ConfigItem("is_support_cdr_trade", "0", 0,1));
		configMap.put("uk_auth_open_channel", new ConfigItem("uk_auth_open_channel", "0", 0,1));
		configMap.put("check_emulator", new ConfigItem("check_emulator","false", 0,0));
		// 增值服务支持的支付方式
		configMap.put("support_payment", new ConfigItem("support_payment", "", 0,0));
		// otc_tano_filter格式：tano1,tano2
		configMap.put("otc_tano_filter", new ConfigItem("otc_tano_filter", "CB9,OCZZ", 0,0));
		configMap.put("fund_open_account_addr", new ConfigItem("fund_open_account_addr", "",0,0));//基金开户地址
		configMap.put("otc_open_account_addr", new ConfigItem("otc_open_account_addr", "",0,0));//otc开户地址
		// The path keeps the literal token [code]. otc_riskwarning_address below uses the same
		// token and the same layout.
		configMap.put("otc_prodinfo_address", new ConfigItem("otc_prodinfo_address", "https://broker-a.example/prodinfo/7_[code].html",0,0));
		configMap.put("otc_riskwarning_address", new ConfigItem("otc_riskwarning_address", "https://broker-a.example/riskwarning/7_[code].html",0,0));
		configMap.put("appropriate_investor_confirm",new ConfigItem("appropriate_investor_confirm","",0,1));
		configMap.put("no_econtract_ta",new ConfigItem("no_econtract_ta","3K",0,0));

		configMap.put("appropriate_investor_commit", new ConfigItem("appropriate_investor_commit", "", 0, 1));
		//合格投资者标准声明
		configMap.put("appropriate_investor_standard_assert", new ConfigItem("appropriate_investor_standard_assert", "", 0, 1));
		configMap.put("appropriate_investor_standard_private", new ConfigItem("appropriate_investor_standard_private", "", 0, 1));

		// Comma-separated codes, the same shape the otc_tano_filter comment gives.
		configMap.put("trusts_prod_ta",new ConfigItem("trusts_prod_ta","WM,XD",0,0));

		configMap.put("is_show_ths_smart_customerservice", new ConfigItem("is_show_ths_smart_customerservice","false",0,0));

		// 用户风险等级
		configMap.put("client_risk_level",new ConfigItem("client_risk_level","",0,0));
		// 用户购买基金最低风险等级
		configMap.put("client_fund_risklevel",new ConfigItem("client_fund_risklevel","",0,0));
		
		// 银行关键字过滤
		configMap.put("cash_fastwithdraw_bank", new ConfigItem("cash_fastwithdraw_bank", null, 0,0));

		// 风险测评提示
		configMap.put("risk_evaluate_notice", new ConfigItem("risk_evaluate_notice", "", 0,0));

		//风险匹配提示，为空表示不需要提示
		configMap.put("otc_appropriateness_fund_risk_tip", new ConfigItem("otc_appropriateness_fund_risk_tip", "", 0,0));

		configMap.put("appropriateness_principle_risk_announcement",new ConfigItem("appropriateness_principle_risk_announcement", "", 0, 1));
		//是否显示基金提示内容
		configMap.put("appropriateness_fund_risk_tip",new ConfigItem("appropriateness_fund_risk_tip", "", 0,0));
		// 专业风险测评，配置项默认值为""
		configMap.put("userInfoProfession_type", new ConfigItem("userInfoProfession_type", "",0,0));
		configMap.put("userInfoEduRecord_type", new ConfigItem("userInfoEduRecord_type", "",0,0));
		configMap.put("userInfo_bad_record_type", new ConfigItem("userInfo_bad_record_type", "",0,0));
		// 风险测评协议内容
		configMap.put("otc_risk_protocol_content", new ConfigItem("otc_risk_protocol_content", "",0,0));
		// 合格投资者时间以及方式
		configMap.put("appropriateness_principle_fund_info", new ConfigItem("appropriateness_principle_fund_info", "",0,0));
		// 三方存管数字证书帮助信息配置
		configMap.put("new_third_help_message", new ConfigItem("new_third_help_message", "",0,1));
		// 三方存管指定基金代码
		configMap.put("cash_fund_code", new ConfigItem("cash_fund_code", "",0,0));
		// 用户信用服务代理协议
		configMap.put("credit_service_protocol", new ConfigItem("credit_service_protocol", "0",0,0));
		//新股星级查询结束天数间隔
		configMap.put("ipo_luckly_query_date_interval", new ConfigItem("ipo_luckly_query_date_interval","1",0,1));

		//行情：指数页显示收藏按钮
		configMap.put("show_collection_btn",new ConfigItem("show_collection_btn","0",0,0));

		//高风险产品配置
		configMap.put("trade_high_risk_product", new ConfigItem("trade_high_risk_product","0",0,0));

		//是否取消短信验证码
		configMap.put("is_cancel_sms_verification_code",new ConfigItem("is_cancel_sms_verification_code","0",0,1));

		//投资期限、目的、亏损财务项目
		configMap.put("invest_kind_dingdian", new ConfigItem("invest_kind_dingdian","",0,0));

		configMap.put("invest_term_dingdian", new ConfigItem("invest_term_dingdian","",0,0));

		configMap.put("invest_deficit_dingdian", new ConfigItem("invest_deficit_dingdian","",0,0));

		// Keyed through the public constant, so the key here and the constant cannot drift apart.
		// The "0" default matches the constant's note that the section is hidden by default.
		configMap.put(KEY_SHOW_QUOTE_HGT_SECTION, new ConfigItem(KEY_SHOW_QUOTE_HGT_SECTION,"0",0,0));

		configMap.put("is_elig_auto_test", new ConfigItem("is_elig_auto_test", "", 0,1));
		configMap.put("appropriateness_principle_inform_confirm", new ConfigItem("appropriateness_principle_inform_confirm", "", 0,1));
		configMap.put("appropriateness_principle_waring_confirm", new ConfigItem("appropriateness_principle_waring_confirm", "", 0,1));
		// Replaced later in this method by a value carrying name= and time= fields for the same
		// key, so this blank default never remains.
		configMap.put("eligbility_protocol_company_and_freezetime", new ConfigItem("eligbility_protocol_company_and_freezetime", "", 0,1));
		configMap.put("appropriateness_principle_result_confirm",new ConfigItem("appropriateness_principle_result_confirm", "",0, 1));
		
		// en_invest_term and en_invest_kind are both put again later with their full
		// "code=label|..." option lists. Those later items replace these blank ones.
		configMap.put("en_invest_term", new ConfigItem("en_invest_term", "", 0,0));
		configMap.put("en_invest_kind", new ConfigItem("en_invest_kind", "", 0,0));
		configMap.put("talkigdata_enable", new ConfigItem("talkigdata_enable", "0", 0,0));
		configMap.put("is_elig_check_inside", new ConfigItem("is_elig_check_inside", "1", 0,0));
		configMap.put("is_elig_phone_check", new ConfigItem("is_elig_phone_check", "false", 0,0));
		configMap.put("is_elig_check", new ConfigItem("is_elig_check", "1", 0,1));
		//是否显示质押式债券回购。0：不显示；1:显示
		configMap.put("is_show_bond_pledge_repo", new ConfigItem("is_show_bond_pledge_repo", "1", 0,0));
		// 是否支持港股多级页面
		configMap.put("is_support_hk_multi_level", new ConfigItem("is_support_hk_multi_level", "false", 0,0));
		//置顶的规则
		configMap.put("add_site_order",new ConfigItem("add_site_order","",0,0));
		//融资风险预警指标
		configMap.put("margin_risk_analysis_indicator", new ConfigItem("margin_risk_analysis_indicator", "", 0,0));
		//环境标识( 0 -正式环境  , 非0 - 测试环境)
		configMap.put("hs_web_environment_index", new ConfigItem("hs_web_environment_index", "0",0,0));
		//港股F10专用配置地址
		configMap.put("f10_source_url_hk", new ConfigItem("f10_source_url_hk", "",0,0));
		//今日浮动盈亏是否可见 默认false 不可见
		configMap.put("today_profit_loss_value_visibility", new ConfigItem("today_profit_loss_value_visibility", "false", 0, 1));
		//新股申购成功提醒内容
		configMap.put("newstock_subscribe_remind_content", new ConfigItem("newstock_subscribe_remind_content","", 0, 1));
		//新股中签提醒内容
		configMap.put("newstock_luckynum_remind_content", new ConfigItem("newstock_luckynum_remind_content","", 0, 1));
		//counter_type柜台类型
		configMap.put("counter_type", new ConfigItem("counter_type", "2", 0,1));
		//限价委托显示的行情类型
		configMap.put("trade_newthridmarket_fix_limit_price_quote_type", new ConfigItem("trade_newthridmarket_fix_limit_price_quote_type", "", 0,1));
		//期权持仓平仓方式
		configMap.put("option_hold_detail_pingcang", new ConfigItem("option_hold_detail_pingcang", "0", 0,0));
		// 行情-新股日历 /行情-债券日历 URL地址入口
		configMap.put("new_stock_calendar_quote_url", new ConfigItem("kline_set_ma1", "", 0,1));
		configMap.put("new_bond_calendar_quote_url", new ConfigItem("kline_set_ma1", "", 0,1));
		configMap.put("structured_fund_warning_message",new ConfigItem("structured_fund_warning_message","",0,0));

		configMap.put("site_use_load_balance_protocol",new ConfigItem("site_use_load_balance_protocol","false",0,0));	//是否使用协议负载均衡
		configMap.put("balance_address_type",new ConfigItem("balance_address_type", "1",0,0));  //地址负载均衡类型
		
		// 产品升级（更新）版本
		configMap.put("version", new ConfigItem("version", "0", 0,0));
		// Each comma-separated entry is a label and a number joined by '-', for example 我的自选 with
		// 8. None of the labels in this default contain a '-' of their own.
		configMap.put("home_info_no", new ConfigItem("home_info_no", "我的自选-8,众家论市-4050,全球股指-4060", 0,0));// 首页"资讯"显示的资讯信息类型

		configMap.put("marquee", new ConfigItem("marquee", null, 0, 0));// 首页标题栏滚动跑马灯
		// Groups are separated by ',' and each starts with a number and ':', followed by symbols
		// joined with '-'. Group 0 holds nine symbols and group 3 holds only IF.
		configMap.put("keyboard_futures", new ConfigItem("keyboard_futures",
			"0:A-B-M-Y-C-L-P-V-J,1:SR-TA-CF-WS-WT-ER-RO-ME,2:CU-AL-ZN-RU-FU-AU-RB-WR-PB,3:IF", 0, 0));// 期货关键字

		configMap.put("zhigu_server", new ConfigItem("zhigu_server", "", 0,0));// 智谷客户端配置
		configMap.put("url_trade_function_config", new ConfigItem("url_trade_function_config", null, 0,0));// 交易模块 内的功能配置文件
		configMap.put("splash_image_file", new ConfigItem("splash_image_file", null, 0,0));
		configMap.put("url_client_info_config", new ConfigItem("url_client_info_config", null, 0,0));// 客户信息
		configMap.put("url_quote_moreitem_config", new ConfigItem("url_quote_moreitem_config", null, 0,0));// 行情指标设置

		configMap.put("url_service_str", new ConfigItem("url_service_str", null, 0,0));// 网上营业厅
		configMap.put("trade_config_str", new ConfigItem("trade_config_str", null, 0,0));
		configMap.put("quote_config_str", new ConfigItem("quote_config_str", null, 0,0));
		// 熊牛配置 - 信息页 - 实时提醒标签 对应的 会议类型

		configMap.put("xnrealtime_market_type", new ConfigItem("xnrealtime_market_type","金点子提醒-200101,金点子优选-200105", 0, 0));

		// 熊牛配置 - 信息页 - 专业咨询标签 对应的 数据列表信息
		configMap.put("xninfo_market_type", new ConfigItem("xninfo_market_type","金点子咨询-2001,营业部金点子-2002,西南研究-2003", 0, 0));

		// Each entry pairs a group number with a type number. 2001 appears in xninfo_market_type,
		// and 200101 and 200105 are the two types in xnrealtime_market_type, so these lists have
		// to change together.
		configMap.put("xnhome_info_no", new ConfigItem("xnhome_info_no","2001-200101,2001-200105", 0,0));

		configMap.put("info_data_mode", new ConfigItem("info_data_mode", "1", 0,0));

		/**********************************************************************************
		 * 配置客户端版本相关信息 开始
		 **********************************************************************************/
		// 交易模块 登录输入框 是否显示 安全证券输入提醒框
		configMap.put("trade_login_show_security_info", new ConfigItem( "trade_login_show_security_info", "false", 0,0));
		// Held in a local only for the put that follows. The value has four dot-separated parts,
		// like the update versions below.
		ConfigItem version_client = new ConfigItem("version_client", "6.4.3.0", 0, 0);
		// 当前客户端版本号
		configMap.put("version_client", version_client);

		configMap.put("c_update_sug_ver", new ConfigItem( "c_update_sug_ver", "1.0.0.0", 0, 0));// 推荐 更新版本
		configMap.put("c_update_force_ver", new ConfigItem( "c_update_force_ver", null, 0, 0));// 强制 更新版本
		configMap.put("c_update_url", new ConfigItem( "c_update_url", "http://www.product.example/client/tzyj5.0.apk", 0, 0));// 客户端升级路径
		configMap.put("c_update_str", new ConfigItem( "c_update_str","有版本更新", 0, 0));

		configMap.put("network_timeout", new ConfigItem( "network_timeout", "15", 0, 0));// 网络超时 时间设置(秒)
		configMap.put("tcp_no_delay", new ConfigItem( "tcp_no_delay", "true", 0, 0));
		/**********************************************************************************
		 * 配置客户端版本相关信息 结束
		 **********************************************************************************/

		configMap.put("pdf_reader_apk", new ConfigItem( "pdf_reader_apk", "com.adobe.reader-http://wap.shouji.com.cn/wap/wdown/softversion?id=63085", 0,0));
		configMap.put("version_site", new ConfigItem( "version_site", "0", 0, 0));// 站点版本号
		configMap.put("site_cm", new ConfigItem( "site_cm", "", 0, 0));// 移动网络
		configMap.put("site_ct", new ConfigItem( "site_ct", "", 0, 0));// 电信网络
		configMap.put("site_un", new ConfigItem( "site_un", "", 0, 0));// 联通网络
		configMap.put("site_random_count", new ConfigItem( "site_random_count", "0", 0, 0));// 站点数量

		configMap.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0,0));// 是否 显示营业部
		configMap.put("homeaffiche", new ConfigItem("homeaffiche",
			"2013-08-16,N,11,http://www.baidu.com", 0,0));// 首页公告
		configMap.put("homeaffiche_ex", new ConfigItem("homeaffiche_ex", "", 0,0));// 首页公告
		configMap.put("homeaffiche_ex_new", new ConfigItem("homeaffiche_ex_new", "", 0,0));
		configMap.put("risk_alert_url", new ConfigItem("risk_alert_url", "", 0,0));

		// Same key and value as the earlier put of sale_department_available. The map holds one
		// entry, and this later put is the one that stays.
		configMap.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0,0));

		configMap.put("show_mystock_info", new ConfigItem("show_mystock_info", "true", 0, 0));// 是否可以重新获取自选股信息

		// 用户类型开关
		configMap.put("custumer_type_flag", new ConfigItem("custumer_type_flag", "0", 0, 0));

		configMap.put("desktop_function", new ConfigItem("desktop_function", "", 0,0));// 固定功能区的功能控制配置

		configMap.put("source_of_information", new ConfigItem("source_of_information","true", 0,0));

		configMap.put("show_shengutong_quote", new ConfigItem("show_shengutong_quote", "0,1", 0,0));

		configMap.put("show_all_hkcode",
				new ConfigItem("show_all_hkcode","0",0,0));

		// 智谷首页模板
		configMap.put("home_model", new ConfigItem("home_model", null, 0,0));
		// 智谷 主页 行情 模板
		configMap.put("stock_model", new ConfigItem("stock_model", null, 0, 0));

		// Same comma-separated id-code pairs as home_indexs; these two entries are also the whole
		// default of my_stocks.
		configMap.put("composite_index", new ConfigItem("composite_index","4352-1A0001,4608-2A01", 0, 0));

		// 个股 中的逐笔/分时 显示行数
		configMap.put("quote_limit_tick_type", new ConfigItem("quote_limit_tick_type", "1", 0, 0));

		// 底部菜单 功能模块 可批量配置 模块名称 以及 对应 的功能页码
		configMap.put("bottom_menu_function", new ConfigItem("bottom_menu_function","", 0,0));

		// 公司基本信息
		configMap.put("about", new ConfigItem("about",
				"本产品由示例科技提供技术支持和客服热线。欢迎使用者访问本网站：www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息.",
				0,0));

		// 首页公用指数
		configMap.put("page_indexs", new ConfigItem("page_indexs",
			"4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4608-2A01,4352-1B0012,4352-1B0011,4352-1B0013,4352-1A0002,4608-2C01,4352-1A0003,4608-399006,4608-2C02,4608-2C03,4352-1B0300,4352-1B0007,4608-399004,4352-1B0905,4608-399009,4608-399010,4608-399344,4608-399011,4608-399628,4608-399630,4608-399629,4608-399631",
			0, 0));

		// 中证大盘指数
		configMap.put("zz_indexs", new ConfigItem("zz_indexs","4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,4352-1B0914,4352-1B0902,4352-1B0922", 0,0));

		// 深圳证券大盘指数
		configMap.put("sz_indexs", new ConfigItem("sz_indexs","4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013", 0,0));

		// *****************************短信注册 start**********************************
		// 注册时，说明着重号的信息
		configMap.put("reg_help", new ConfigItem("reg_help", "获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0,0));

		configMap.put("reg_help_sms",new ConfigItem("reg_help_sms","获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0, 0));

		// 一键登录 提示语句
		configMap.put("reg_help_onekey", new ConfigItem("reg_help_onekey", "", 0,0));

		// 是否启用运营商推荐账户注册
		configMap.put("reg_recommend", new ConfigItem("reg_recommend", "true", 0,0));

		// 运营商推荐账户注册接口
		configMap.put("reg_no", new ConfigItem("reg_no",
				"1:10086:11,2:10010:11,3:10000:11", 0,0));
		configMap.put("reg_support", new ConfigItem("reg_support", "2", 0,0));
		// 证书管理错误码
		configMap.put("cert_verify_error_no", new ConfigItem("cert_verify_error_no", "20215008", 0,0));

		configMap.put("reg_support_with_title", new ConfigItem("reg_support_with_title", null, 0,0));

		configMap.put("reg_protect_time", new ConfigItem("reg_protect_time", "0", 0,0));// 注册验证码保护时间
		configMap.put("sercices_telephone", new ConfigItem("sercices_telephone", "0571-00000000", 0,0));//客服热线
		configMap.put("serveices_help", new ConfigItem("serveices_help",
			"欢迎拨打客服，选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！", 0,0));
		configMap.put("copy_right", new ConfigItem("copy_right","示例科技", 0, 0));
		// 风险揭示
		configMap.put("disclaimer",
				new ConfigItem(
						"disclaimer",
						"\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，"
								+ "本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，"
								+ "自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。\n"
								+ "\n"
								+ "\t\t\t投资者在得到服务的同时存在着以下风险："
								+ "由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，"
								+ "无线通信网、互联网服务器可能会出现故障及其他不可预测因素，"
								+ "交易指令可能会出现中断、停顿、延迟、数据错误等情况；"
								+ "行情信息及其他信息可能会出现错误或者延迟；"
								+ "手机内证券的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。",
						0,0));

		configMap.put("perfect_user_info", new ConfigItem("perfect_user_info","false", 0,0));

		// 列表长度默认是20
		configMap.put("list_size", new ConfigItem("list_size", "20", 0,0));

		// 是否禁止注册功能
		configMap.put("is_forbidden_reg", new ConfigItem("is_forbidden_reg","false", 0,0));

		// 启动广告页停留的最长时间
		configMap.put("splash_out_time", new ConfigItem("splash_out_time", "30", 0,0));

		configMap.put("refresh_time", new ConfigItem("refresh_time", "5", 0,0));

		// 配置顶部的首页滚动广告
		configMap.put("advertisement", new ConfigItem("advertisement",
			"2,http://www.product.example,投资赢家", 0,0));

		// 配置顶部的首页 金融产品广告
		configMap.put("financial_products", new ConfigItem(
			"financial_products", "2;http://www.vendor.example/index.aspx;投资赢家",
			0,0));

		// 配置自选股下方区域广告
		configMap.put("my_stock_financial_products", new ConfigItem("my_stock_financial_products","", 0,0));

		// 设置交易首页顶部广告位
		configMap.put("trade_home_advertisement_product", new ConfigItem("trade_home_advertisement_product", "", 0,0));

		// 首页 桌面功能 weburl
		configMap.put("desktop_weburl", new ConfigItem("desktop_weburl", "http://wap.qq.com", 0,0));

		// 启动页面的最后一排文字的颜色
		configMap.put("splash_text_color", new ConfigItem("splash_text_color", "ffffff", 0,0));

		// 行情指数默认显示大盘指数还是板块信息
		configMap.put("home_index_show_mode", new ConfigItem("home_index_show_mode", "0", 0,0));

		configMap.put("platfrom_full_name", new ConfigItem("platfrom_full_name", null, 0,0));

		// 新闻资讯的附件的下载完整路径
		configMap.put("info_attachments_download_adds", new ConfigItem("info_attachments_download_adds", "http://203.0.113.10/front/info/getInfoAtattchContent.action", 0, 0));

		// 加密手机号码
		configMap.put("encrypt_for_tel", new ConfigItem("encrypt_for_tel", "0", 0,0));

		// 默认排序方式
		configMap.put("sort_option_type", new ConfigItem("sort_option_type","0", 0,0));

		// 申购新股过滤的代码
		configMap.put("credit_codes_filter", new ConfigItem("credit_codes_filter", "", 0,1));

		configMap.put("message_center_server", new ConfigItem("message_center_server", "203.0.113.20:7001",0,0));// 消息中心服务地址
		configMap.put("message_center_mode", new ConfigItem("message_center_mode", "1",0,0));
		configMap.put("message_center_t2heart_time", new ConfigItem("message_center_t2heart_time", "30",0,0));// 心跳时间

		// 首页显示指数项目 结构 指数id-指数代码,指数id-指数代码
		configMap.put("home_indexs", new ConfigItem("home_indexs","4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001", 0,0));

		// 交易 转账行情指数数据
		configMap.put("transfer_indexs", new ConfigItem("transfer_indexs","899001-1C00,899002-1C00", 0,0));

		configMap.put("my_stocks", new ConfigItem("my_stocks", "4352-1A0001,4608-2A01", 0,1));
		// Starts with the same two entries as my_stocks and adds a third. Both use the id-code
		// pair format described for home_indexs.
		configMap.put("my_stock_indexs", new ConfigItem("my_stock_indexs", "4352-1A0001,4608-2A01,4608-399006", 0,1));
		// 资产管理的功能模块
		configMap.put("home_balance_manage", new ConfigItem("home_balance_manage","4355-204001,4355-204002,4355-204003,4355-204004,4355-204007", 0,0));

		// 配置是否强制获取设备IMEI
		configMap.put("is_force_obtain_device_imei", new ConfigItem("is_force_obtain_device_imei","false", 0,0));

		// 现货
		configMap.put("entrust_way_secu",new ConfigItem("entrust_way_secu", "8", 0,1));
		// 期货
		configMap.put("entrust_way_futs", new ConfigItem("entrust_way_futs","8", 0,1));
		configMap.put("unified_ismiss_value", new ConfigItem("unified_ismiss_value","true", 0,1));

		configMap.put("is_need_safety_info_margin",new ConfigItem("is_need_safety_info_margin","false", 0,1));
		configMap.put("entrust_way_margin", new ConfigItem("entrust_way_margin","Z", 0,1));
		configMap.put("entrust_way_pbox", new ConfigItem("entrust_way_pbox", "8",0,1));


		configMap.put("network_ssl_timeout", new ConfigItem("network_ssl_timeout","10", 0,1));// 建立ssl连接的超时时间

		configMap.put("trade_timeinterval", new ConfigItem("trade_timeinterval", "600", 0,0));

		// 默认密码框暴露程度为1
		configMap.put("trade_secu_safety", new ConfigItem("trade_secu_safety","1", 0,1));
		// Same default of 1 as trade_secu_safety; all four *_safety keys start equal.
		configMap.put("trade_futs_safety", new ConfigItem("trade_futs_safety","1", 0,1));
		configMap.put("trade_margin_safety", new ConfigItem("trade_margin_safety","1", 0,1));
		configMap.put("trade_option_safety", new ConfigItem("trade_option_safety","1", 0,1));

		// Each comma-separated entry has three ':'-separated fields, a label followed by two
		// codes, as in 深证A股:5:2. trade_margin_logininput below repeats exactly the first six of
		// these entries.
		configMap.put("trade_secu_logininput",
				new ConfigItem("trade_secu_logininput","资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D,用户账号:1:0,交易帐号:1:1", 0,1));
		configMap.put("trade_futs_logininput",
				new ConfigItem("trade_futs_logininput","资金账号:1:0", 0,1));
		configMap.put("trade_margin_logininput",
				new ConfigItem("trade_margin_logininput","资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D", 0,1));

		// The three *_centertrade flags share the default "true".
		configMap.put("trade_secu_centertrade", new ConfigItem("trade_secu_centertrade", "true",0,1));
		configMap.put("trade_futs_centertrade", new ConfigItem("trade_futs_centertrade", "true",0,1));
		configMap.put("trade_margin_centertrade", new ConfigItem("trade_margin_centertrade", "true",0,1));

		// 登录界面的电子合同选项
		configMap.put("trade_electronic_contract",new ConfigItem("trade_electronic_contract", null, 0,0));
		// 现金理财签署电子合同
		configMap.put("trade_cash_financial_contract", new ConfigItem("trade_cash_financial_contract", null, 0,0));
		//基金申赎相关提示
		configMap.put("econtract_cancel_prompt", new ConfigItem("econtract_cancel_prompt", "", 0,0));
		configMap.put("econtract_prefund_prompt", new ConfigItem("econtract_prefund_prompt", "", 0,0));
		configMap.put("fund_super_danger_prompt", new ConfigItem("fund_super_danger_prompt", "", 0,0));

		configMap.put("trade_enable_delist", new ConfigItem("trade_enable_delist","false", 0,0));
		configMap.put("trade_forbidden_sign", new ConfigItem("trade_forbidden_sign", "",0,0));// 配置场外基金限制标识符

		// 基金风险测评地址
		configMap.put("fund_riskevaluation_url", new ConfigItem("fund_riskevaluation_url", "https://broker-b.example/jy/tzzyd/ipfxcp/login.jsp",0,0));
		// 基金风险测评类型
		configMap.put("fund_riskevaluation_type", new ConfigItem("fund_riskevaluation_type","0", 0,0));
		// 基金-分红模块配置
		configMap.put("fund_dividend_flag", new ConfigItem("fund_dividend_flag","0", 0,0));

		// Integer.toString(0) yields "0", the same string the literal defaults use; every value in
		// the map is a String.
		configMap.put("trade_bjhg_entrust_mode",new ConfigItem("trade_bjhg_entrust_mode", Integer.toString(0), 0,0));

		// 多席位
		configMap.put("trade_more_seat", new ConfigItem("trade_more_seat", "false", 0,0));

		configMap.put("fundrule_clientlevel", new ConfigItem("fundrule_clientlevel", "",0,0));
		configMap.put("fund_risk_never_done", new ConfigItem("fund_risk_never_done", "0", 0,0));
		configMap.put("bjhg_history_query_time_show", new ConfigItem("bjhg_history_query_time_show", "false", 0,0));
		configMap.put("bjhg_entrust_date", new ConfigItem("bjhg_entrust_date", "", 0,0));
		configMap.put("menu_etf_name", new ConfigItem("menu_etf_name", "货币基金", 0,0));
		// 预留信息说明
		configMap.put("trade_safe_info", new ConfigItem("trade_safe_info",
				"\t\t\t1. 什么是预留信息？预留信息有什么作用？\r\n"
						+ "\t\t\t 答：预留信息即您在我公司网上交易软件中预先设置的一段文字信息。"
						+ "当您登录我公司网上交易软件时，软件会显示该段文字信息，以确认您登录的是我公司安全的交易站点，防范不法分子利用非法站点进行网上诈骗。"
						+ "如果软件未显示“预留信息”或显示信息与您预留的信息不符，请与我公司全国统一客服电话95000联系。\r\n"
						+ "\t\t\t2. 如何设置预留信息？\r\n"
						+ "\t\t\t答：登录网上交易软件后，初始预留信息为空，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。\r\n"
						+ "\t\t\t3. 如何修改预留信息？\r\n"
						+ "\t\t\t答：登录网上交易软件后，“当前预留信息”会显示你最近一次设置的预留信息，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。",
				0,0));
		configMap.put("etc_agreement_right_tag", new ConfigItem("etc_agreement_right_tag", "e", 0,0));
		configMap.put("etc_agreement_doc_details", new ConfigItem("etc_agreement_doc_details", "", 0,0));
		configMap.put("fund_open_account_doc_details", new ConfigItem("fund_open_account_doc_details", "", 0,0));
		configMap.put("terminal_way", new ConfigItem("terminal_way", null, 0,0));
		// Two items joined by ';'.
		configMap.put("terminal_os", new ConfigItem("terminal_os", "MA;IMEI", 0,0));
		configMap.put("ttlc_agreement_url", new ConfigItem("ttlc_agreement_url", null, 0,0));
		configMap.put("xyr_agreement_url", new ConfigItem("xyr_agreement_url", null, 0,0));
		configMap.put("kyr_agreement_url", new ConfigItem("kyr_agreement_url", null, 0,0));
		configMap.put("url_agency_business_protocol", new ConfigItem("url_agency_business_protocol", null, 0,0));
		configMap.put("url_agency_risk", new ConfigItem("url_agency_risk", null, 0,0));
		configMap.put("url_agency_protocol", new ConfigItem("url_agency_protocol", null, 0,0));
		configMap.put("multibank_transfer_ishistory", new ConfigItem("multibank_transfer_ishistory", "false", 0,0));
		configMap.put("trade_history_query_time_type", new ConfigItem("trade_history_query_time_type", "0", 0,0));
		configMap.put("trade_open_account_url_normal", new ConfigItem("trade_open_account_url_normal", "", 0,0));
		configMap.put("trade_open_account_url_third", new ConfigItem("trade_open_account_url_third", "", 0,0));
		configMap.put("trade_schema_name", new ConfigItem("trade_schema_name", "", 0,0));
		configMap.put("cash_register_protocol_content", new ConfigItem("cash_register_protocol_content", "", 0,0));
		configMap.put("etf_available_redemption_entrust_prop", new ConfigItem("etf_available_redemption_entrust_prop", "N", 0,0));
		configMap.put("trade_etc_contract_sign_type", new ConfigItem("trade_etc_contract_sign_type", "0", 0,0));
		// Each comma-separated entry is a code, then '-', then a trailing 1 or 2.
		configMap.put("otc_service_products", new ConfigItem("otc_service_products",
				"tg0002-2,tg0001-2,tg0005-2,tg0004-1,tg0003-1,tg0006-2,tg0007-2,tg0009-1", 0,0));
		configMap.put("trade_dbw_one_stockaccount", new ConfigItem("trade_dbw_one_stockaccount", "0", 0,0));
		configMap.put("trade_cash_product_type", new ConfigItem("trade_cash_product_type", "0", 0,0));
		configMap.put("trade_otc_aisle", new ConfigItem("trade_otc_aisle", "adapter", 0,0));
		configMap.put("hs_setting_default_trade_type", new ConfigItem("hs_setting_default_trade_type", "1", 0,0));
		configMap.put("otc_risk_book", new ConfigItem("otc_risk_book", null, 0,0));
		configMap.put("information", new ConfigItem("information", null, 0,0));
		// 投资期限
		configMap.put("en_invest_term", new ConfigItem("en_invest_term",
				"1=1年内(含)|2=5年内(含)|3=5年以上或无特殊要求", 0,0));
		// 投资品种
		configMap.put("en_invest_kind", new ConfigItem("en_invest_kind",
				"1=现金、存款等货币类产品，以及债券、货币市场基金、债券基金等固定收益类产品及其衍生品"
						+ "|2=股票、混合型基金、偏股型基金、股票基金等权益类产品及其衍生品"
						+ "|3=期货等大宗商品类及其衍生品，融资融券，资产证券化类产品"
						+ "|4=外国货币及其衍生品，QDII，PE基金、对冲基金等混合类或另类产品"
						+ "|5=其他复杂或高风险金融产品",
				0,0));
		// 风险等级与名称的对应关系
		configMap.put("risk_level_name_relationship", new ConfigItem("risk_level_name_relationship",
				"0=默认型;1=保守型;2=稳健型;3=平衡型;4=积极型;5=激进型", 0,0));
		configMap.put("trade_default_tab_page", new ConfigItem("trade_default_tab_page", "0", 0,0));
		configMap.put("need_account_bind", new ConfigItem("need_account_bind", "false", 0,0));
		// Per-market pairs in the same label:value form separated by ';', here 100 for both sh and
		// sz.
		configMap.put("treasury_bond_value_unit", new ConfigItem("treasury_bond_value_unit", "sh:100;sz:100", 0,0));
		// Same as the literal "0"; the four margin_* flags starting here all default to it.
		configMap.put("margin_guarantee_submit", new ConfigItem("margin_guarantee_submit", Integer.toString(0), 0,0));
		configMap.put("margin_guarantee_back", new ConfigItem("margin_guarantee_back", Integer.toString(0), 0,0));
		configMap.put("margin_moneydebit_detail", new ConfigItem("margin_moneydebit_detail", Integer.toString(0), 0,0));
		configMap.put("margin_stockdebit_detail", new ConfigItem("margin_stockdebit_detail", Integer.toString(0), 0,0));
		// Four comma-separated fields, all "0" by default.
		configMap.put("margin_money_pay_back_way", new ConfigItem("margin_money_pay_back_way", "0,0,0,0", 0,0));

		configMap.put("fund_new_rule", new ConfigItem("fund_new_rule",Integer.toString(0), 0,0));

		configMap.put("bond_repo_circuit",
				new ConfigItem("bond_repo_circuit", "0", 0,0));

		// 融资融券中是否按照代码查询负债数据
		configMap.put("trade_margin_debt_code_query", new ConfigItem("trade_margin_debt_code_query", "1", 0,0));
		configMap.put("trade_net_vote_type", new ConfigItem("trade_net_vote_type", "0", 0,0));

		// 持仓切换至历史成交时的开关
		configMap.put("trade_hold_to_histroy_deal", new ConfigItem("trade_hold_to_histroy_deal", "0", 0,0));

		// 新三板委托时显示的行情类型
		configMap.put("trade_thirdmarket_entrust_show_quote_type", new ConfigItem("trade_thirdmarket_entrust_show_quote_type", "0", 0,0));

		// 回购购回对数查询配置
		configMap.put("trade_repurchase_repair_query_type", new ConfigItem("trade_repurchase_repair_query_type", "0", 0,0));

		configMap.put("trade_net_vote_router_system_id", new ConfigItem("trade_net_vote_router_system_id", "9", 0,0));
		//counter_type柜台类型
		configMap.put("counter_type", new ConfigItem("counter_type", "2", 0,0));
		// 担保品账户维持担保比例常量
		configMap.put("margin_contract_extension_acc_assure_ratio_constant", new ConfigItem("margin_contract_extension_acc_assure_ratio_constant", "150", 0,0));
		// 合约剩余天数提示展期
		configMap.put("margin_contract_extension_debt_end_left_days", new ConfigItem("margin_contract_extension_debt_end_left_days", "15", 0,0));
		// 信用额度提示内容
		configMap.put("margin_credit_facility_reminder_message", new ConfigItem("margin_credit_facility_reminder_message", "", 0,0));
		// 展期提示内容
		configMap.put("margin_contract_extension_reminder_message", new ConfigItem("margin_contract_extension_reminder_message", "", 0,0));
		configMap.put("margin_cr_agreement_doc_details", new ConfigItem("margin_cr_agreement_doc_details", "", 0,0));

		//行情主页的行情列表
		configMap.put("sort_market", new ConfigItem("sort_market", "沪深A股-0x1301,创业板-0x120d,中小板-0x1206,上证指数-0x1100,上证B股-0x1102,上证债券-0x1103,上证基金-0x1104,上证ETF-0x1109,上证其他-0x110f,深证指数-0x1200,深证B股-0x1202,深证债券-0x1203,深证基金-0x1204,LOF基金-0x1208,深证ETF-0x1209,深证其他-0x120f", 0,1));
		//期货页面的行情列表
		configMap.put("futures_market", new ConfigItem("futures_market",
				"股指期货:股指期货-0x4501,国债期货-0x4504"
						+ "#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f"
						+ "#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b"
						+ "#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308",
				0,1));
		//行情的港股列表
		configMap.put("hk_market", new ConfigItem("hk_market", "港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400", 0,1));
		// Label and hex code pairs in the same form as sort_market. The first entry, 自选股, uses
		// 0x00.
		configMap.put("dde_market_type", new ConfigItem("dde_market_type", "自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206", 0,1));
		configMap.put("block_market_type", new ConfigItem("block_market_type", "地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505", 0,1));
		// Unlike the neighbouring *_market_type lists, each pair here joins two labels with '-'
		// rather than a label and a hex code.
		configMap.put("exit_market_type", new ConfigItem("exit_market_type", "上证退市-上证退市整理板,上证风险-上证风险警示板,深证退市-深证退市整理板", 0,1));
		// Integer.toString gives "0" here and "1" for outer_disc_futures_data_source, so the two
		// data sources start with different defaults.
		configMap.put("foreign_exchange_data_source", new ConfigItem("foreign_exchange_data_source",Integer.toString(0), 0,1));
		configMap.put("outer_disc_futures_data_source", new ConfigItem("outer_disc_futures_data_source",Integer.toString(1), 0,1));
		configMap.put("szmarket_contain_sanban",new ConfigItem("szmarket_contain_sanban","false", 0,1));
		//股转转让方式
		configMap.put("share_transfer_market", new ConfigItem("share_transfer_market", "协议转让-0x1C05,做市转让-0x1C06,两网及退市-0x1C07,其它转让方式-0x1C0F", 0,1));
		//股转做市转让的Layer Index
		configMap.put("share_transfer_layer_index", new ConfigItem("share_transfer_layer_index", "5", 0,1));
		/**
		 *  各模块的URL配置项名称为web_url_{module name}
		 */
		//首页 url
		configMap.put("web_url_home", new ConfigItem("web_url_home",
				"file:///android_asset/www/fzzq/ANDROID/index/index.html", 0,0));
		//资讯 url
		configMap.put("web_url_info", new ConfigItem("web_url_info",
				"file:///android_asset/www/fzzq/ANDROID/info/index.html", 0,0));
		// Three name=URL entries joined by ','. Each URL carries {full_stock_code}, {app_type} and
		// {openid} placeholders, and app_type is also a key in this map.
		configMap.put("information_source_url", new ConfigItem("information_source_url",
				"f10_url=http://192.168.44.160/trade_dbzq/stock/stocks_business_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},"
						+ "stock_info_url=http://192.168.44.160/trade_dbzq/stock/news_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},"
						+ "capital_url=http://192.168.44.160/trade_dbzq/stock/capital_pie_chart_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid}",
				0, 0));
		configMap.put("news_live_url", new ConfigItem("news_live_url", "", 0,0));

		configMap.put("show_type_home", new ConfigItem("show_type_home","0", 0,0));
		configMap.put("show_type_info", new ConfigItem("show_type_info","0", 0,0));
		configMap.put("web_server_addrs", new ConfigItem("web_server_addrs","http://203.0.113.20:11351/Info_Center", 0,0));

		configMap.put("web_evaluation_url", new ConfigItem("web_evaluation_url", "", 0,0));

		configMap.put("advertisement_web", new ConfigItem("advertisement_web", "", 0,0));

		configMap.put("online_service_url", new ConfigItem("online_service_url", "", 0,0));

		configMap.put("cloud_server_url", new ConfigItem("cloud_server_url", "", 0,0));

		configMap.put("securities_company_AppKey", new ConfigItem("securities_company_AppKey", "", 0,0));
		configMap.put("securities_company_AppSecret", new ConfigItem("securities_company_AppSecret", "", 0,0));

		configMap.put("get_current_time_url", new ConfigItem("get_current_time_url", null, 0,0));    //获取当前时间的地址

		// 标识app类型
		configMap.put("app_type", new ConfigItem("app_type", "broker_a" , 0, 0));

		//系统设置中的站点显示
		configMap.put("setting_tradesite_show", new ConfigItem("setting_tradesite_show", "false" , 0, 0));
		configMap.put("setting_quotesite_show",new ConfigItem("setting_quotesite_show","false" , 0, 0));

		// 特殊板块协议签署提示
		configMap.put("special_block_sh_s", new ConfigItem("special_block_sh_s",  "签署协议请点 “确定”，不签请点“取消”。", 0,0));
		// This prompt and the two after it repeat the text of special_block_sh_s; edit all four
		// together to keep them identical.
		configMap.put("special_block_sh_z",  new ConfigItem("special_block_sh_z",	"签署协议请点 “确定”，不签请点“取消”。", 0,0));
		configMap.put("special_block_sz_s", new ConfigItem("special_block_sz_s","签署协议请点 “确定”，不签请点“取消”。", 0,0));
		configMap.put("special_block_sz_z", new ConfigItem("special_block_sz_z", "签署协议请点 “确定”，不签请点“取消”。", 0,0));
		configMap.put("margin_credit_debt_ishistory", new ConfigItem(
				"margin_credit_debt_ishistory", "true", 0,0));

		configMap.put("margin_finish_contract_ishistory", new ConfigItem(
				"margin_finish_contract_ishistory", "false", 0,0));

		configMap.put("quote_init_date", new ConfigItem("quote_init_date", null, 0,0));
		configMap.put("quote_init_data",new ConfigItem("quote_init_data", null, 0,0));

		configMap.put("new_stock_date", new ConfigItem("new_stock_date", null, 0,0)); //新股申购时间文件

		//新股提醒相关配置
		configMap.put("newstock_affiche_show", new ConfigItem("newstock_affiche_show", "true", 0,0));

		configMap.put("cmp_interval_time", new ConfigItem("cmp_interval_time","10", 0, 0));

		//参数下载目录
		configMap.put("file_golden_idea", new ConfigItem("file_golden_idea",null, 0,0));
		//配置是否显示融资业务收益计算中的融资利率
		configMap.put("margin_rate_charge", new ConfigItem("margin_rate_charge","true", 0,0));
		//港股隔夜增值权限
		configMap.put("hk_aisle_trade_overnight_increase_enable", new ConfigItem(
				"hk_aisle_trade_overnight_increase_enable", "false", 0,0));
		// Entries are index:title pairs joined by ';'. The constant's own comment requires indices
		// 1 to 4 to keep their positions; this default keeps them in order and appends 5 and 6
		// after them.
		configMap.put(KEY_QUOTE_PAGE_TAB_TITLE, new ConfigItem(
				KEY_QUOTE_PAGE_TAB_TITLE,"1:沪深;2:板块;3:股转;4:港股;5:全球;6:其他", 0, 0));
		// The list ends with a trailing ','. String.split(",") drops trailing empty strings, so
		// such a split yields the four labelled entries. product_finance_type below has the same
		// trailing ',' and yields five.
		configMap.put("product_fund_type", new ConfigItem(
				"product_fund_type", "股票型-3,债券型-6,货币型-5,混合型-4,", 0, 1));
		//产品详情小分类配置
		configMap.put("product_finance_type", new ConfigItem(
				"product_finance_type", "小集合-1,大集合-2,专项计划-3,定向理财-4,报价回购-5,",
				0, 1));
		configMap.put("url_cpsc_home_file", new ConfigItem("url_cpsc_home_file", null, 0, 0));

		//一级商城模式
		configMap.put("products_mall_mode", new ConfigItem("products_mall_mode",
				"1:龙点金",0,0));
		configMap.put("url_qyh_shbank_fund", new ConfigItem("url_qyh_shbank_fund", null, 0,0));
		configMap.put("app_url_shbank", new ConfigItem("app_url_shbank", null, 0,0));

		// Two options joined by '|'.
		configMap.put("softkeyboard_type", new ConfigItem("softkeyboard_type","0|1", 0,0));
		//是否开启测试日志标识
		configMap.put("dtk_log_packet_debug", new ConfigItem("dtk_log_packet_debug","false", 0,0));
		configMap.put("trade_thirdmarket_quote_search", new ConfigItem("trade_thirdmarket_quote_search","1", 0,0));

		//是否需要启动系统键盘
		configMap.put("need_system_keyboard", new ConfigItem("need_system_keyboard", "false", 0,0));

		configMap.put("host_white_address", new ConfigItem("host_white_address", "", 0,0));

		//同步我的自选股开关
		configMap.put("sync_my_stock", new ConfigItem("sync_my_stock", "", 0,0));

		// This default does not survive initConfig: mystock_up_down_type is put again further down
		// with "2", and only that later item stays in the map.
		configMap.put("mystock_up_down_type", new ConfigItem("mystock_up_down_type", "1", 0,1));
		//预约登记链接
		configMap.put("pre_stock_price_url", new ConfigItem("pre_stock_price_url", "", 0,0));

		//第一次进入或添加新版本时显示新功能引导界面配置项
		configMap.put("is_first_running", new ConfigItem("is_first_running", "true", 0, 1));
		configMap.put("is_show_my_stock_guide", new ConfigItem("is_show_my_stock_guide", "true", 0,1));
		configMap.put("is_show_stock_detail_guide", new ConfigItem("is_show_stock_detail_guide", "true", 0,1));

		//用户是否已经注册成功了一次未同步的自选股
		configMap.put("key_is_register_unsyn_my_stock",new ConfigItem("key_is_register_unsyn_my_stock","false", 0, 1));

		//分享到微信好友的内容
		configMap.put("weixinshare_model", new ConfigItem("weixinshare_model", "投资赢家新版上线啦|新版交易、行情、自选，浏览操作更便捷，赶紧戳我获得更多精彩内容哦|https://share.vendor.example/wexin/", 0,1));
		configMap.put("is_show_winners_list", new ConfigItem("is_show_winners_list", "true", 0,1));
		configMap.put("is_show_option_cloud_zhibiao", new ConfigItem("is_show_option_cloud_zhibiao", "false", 0,1));

		configMap.put("is_support_skin", new ConfigItem("is_support_skin", "false", 0,1));

		//特殊板块新闻获取
		configMap.put("select_stock_news", new ConfigItem("select_stock_news", "xwzx;gsgg;report", 0,1));

		//五日是否支持
		configMap.put("is_show_five_day", new ConfigItem("is_show_five_day", "true", 0,1));
		
		//A+H板块
		configMap.put("is_show_ah_stocklist", new ConfigItem("is_show_ah_stocklist", "false", 0,0));

		configMap.put("user_active_mode", new ConfigItem("user_active_mode", "0", 0,1));
		//合格投资者协议的配置，time代表多久无操作冻结、name代表公司名称
		configMap.put("eligbility_protocol_company_and_freezetime", new ConfigItem("eligbility_protocol_company_and_freezetime", "name=broker_e|time=10", 0,1));
		//获取平台数据的方式
		configMap.put("platform_data_fetch_type", new ConfigItem("platform_data_fetch_type", "1", 0,1));

		//功能管理
		configMap.put("user_trade_function_choice", new ConfigItem("user_trade_function_choice", null, 0,1));
		//各个品种个股详情tab标签的配置项
		configMap.put("stock_detail_info_sort", new ConfigItem("stock_detail_info_sort", null, 0,1));
		//pbox服务可用列表
		configMap.put("pbox_server_list", new ConfigItem("pbox_server_list", null, 0,1));
		//推广页项目信息
		configMap.put("promote_configuration", new ConfigItem("promote_configuration", null, 0,0));
		//首页-持仓H5页面地址
		configMap.put("web_hold_url",new ConfigItem("web_hold_url", null, 0,1));
		//活动地址
		configMap.put("activity_url",new ConfigItem("activity_url", "", 0,0));
		//控制在线客服
		configMap.put("is_ht_chatbot_open",new ConfigItem("is_ht_chatbot_open", "", 0,0));

		//营业部开户
		configMap.put("brokerage_bu_open_account_url", new ConfigItem("brokerage_bu_open_account_url", "https://broker-c.example:8088/h5-ooa2/", 0,0));
		//营业部网上营业厅
		configMap.put("brokerage_bu_online_hall_url", new ConfigItem("brokerage_bu_online_hall_url",  "https://broker-c.example:8088/h5-obh2/", 0,0));
		// Second put for mystock_up_down_type; it replaces the earlier "1", so the effective
		// default is "2".
		configMap.put("mystock_up_down_type", new ConfigItem("mystock_up_down_type", "2", 0,1));
		//申购打新流程的区分
		configMap.put("new_stock_type", new ConfigItem("new_stock_type", "1", 0,1));
		//申购打新流程是否可以切换的开关
		configMap.put("is_show_new_stock_type", new ConfigItem("is_show_new_stock_type", "false", 0,1));
		//养老金配置项
		configMap.put("pension_fund_logic_switch", new ConfigItem("pension_fund_logic_switch", "", 0,1));
		configMap.put("appropriateness_principle_risk_disclosure_confirm",
				new ConfigItem("appropriateness_principle_risk_disclosure_confirm", "", 0,1));
		//期权搜索返回的市场
		configMap.put("option_search_bourse",new ConfigItem("option_search_bourse","上海_0x7100", 0,1));
		configMap.put("new_home_news_url", new ConfigItem("new_home_news_url", "", 0,1));
		configMap.put("new_stock_f10_url", new ConfigItem("new_stock_f10_url", "", 0,1));
		configMap.put("hxzq_wangting_url", new ConfigItem("hxzq_wangting_url",
				"https://service.broker-d.example", 0,0));
		//上海本地营业部列表
		configMap.put("hxzq_sh_branch_no", new ConfigItem("hxzq_sh_branch_no",
				"1033-上海吴中路证券营业部,1019-上海崂山东路营业部,1020-上海桂平路营业部,1021-上海长寿路证券营业部",0,0));
		configMap.put("invest_adviser_managers", new ConfigItem(
				"invest_adviser_managers","", 0, 1));// 投资顾问
		// Comma-separated month counts, listed largest first.
		configMap.put("invest_adviser_months", new ConfigItem(
				"invest_adviser_months","12,6,1", 0, 1));// 投资顾问月配置
		configMap.put("invest_advister_text_all", new ConfigItem(
				"invest_advister_text_all","", 0, 1));// 投资顾问
		configMap.put("invest_level_name", new ConfigItem(
				"invest_level_name","", 0, 1));

		//是否显示申购明细
		configMap.put("show_subscribe_detail",new ConfigItem("show_subscribe_detail","0", 0,0));

		configMap.put("key_trade_hold_to_modify_cost", new ConfigItem("key_trade_hold_to_modify_cost", "1", 0, 0));

	}

}
