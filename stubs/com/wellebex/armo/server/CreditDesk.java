/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): margin, IPO, national debt, repurchase, refinance, vote and cash products.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's desk for margin, IPO, national debt, repurchase, refinance, vote and cash products.
 * Each account has a credit side (its cash and collateral kept in the shared ledger under
 * account + CREDIT, its financing debt, the shares it owes and its contracts) and books of records
 * (orders and contracts of the other products, IPO subscriptions, ballots, signed cash products)
 * that its own orders fill and its queries list. A list answer sets no error_no of its own: a
 * field set on an empty answer would make a row of it.
 */
public final class CreditDesk implements Desk {
    static final String CREDIT = "@credit";
    /** The ledger account of a fund account's PBOX trading centre. */
    static final String PBOX = "@pbox";
    private static final double FIN_QUOTA = 500000.00;
    private static final double SLO_QUOTA = 300000.00;
    /** Yearly rates (%) of financing and of lent shares, counted over 360 days. */
    private static final double FIN_RATE = 8.35;
    private static final double SLO_RATE = 10.35;
    /** The days a margin contract runs, and a renewal adds. */
    private static final int TERM_DAYS = 180;
    /** The years the credit contract signed at the opening of the credit account runs. */
    private static final int CONTRACT_YEARS = 3;

    /** Parameters the parameter service (104/300, group 1) hands to every client. */
    private static final String[][] PARAMS = {
            { "margin_risk_analysis_indicator", "止损指标：亏损股票卖出时平均亏损幅度，越小越好#集中度指标：持仓市值最大一只股票所占比例，越低越分散"
                    + "#持股天数指标：股票平均持有天数#胜率指标：盈利卖出次数占卖出次数的比例#盈亏比指标：平均盈利与平均亏损之比"
                    + "#以上分析仅依据您的信用账户数据，仅供参考，不构成投资建议" },
            // the cash products (CASH_PRODUCTS) a client may sign as 信金保
            { "credit_codes_filter", "970001,970002" },
            // a margin contract may be extended (合约展期申请) at any time of its term (TERM_DAYS)
            { "margin_contract_extension_debt_end_left_days", String.valueOf(TERM_DAYS + 1) },
            // 股转系统's 说明 page
            { "new_third_help_message", "股转系统：限价买卖按委托价格申报，协议转让买卖与对手方约定价格和数量，"
                    + "优先股可定价买卖或成交确认买卖；当日委托可在撤单中撤回，委托与成交可在查询中查看。" } };

    /** Today's new stocks: purchase code, name, market, issue price, highest subscription amount. */
    private static final String[][] NEW_STOCKS = { { "732168", "沪新申购", "1", "12.68", "12000" },
            { "301568", "深新申购", "2", "25.30", "6500" } };

    /**
     * The national debt repurchase codes the 国债逆回购 list names, Shanghai (1) and Shenzhen (2), each term
     * with its own yearly rate: code, name, market, the last day's close and the last rate.
     */
    private static final String[][] REPO_CODES = { { "204001", "GC001", "1", "2.10", "2.35" },
            { "204002", "GC002", "1", "2.20", "2.45" }, { "204003", "GC003", "1", "2.25", "2.48" },
            { "204004", "GC004", "1", "2.28", "2.50" }, { "204007", "GC007", "1", "2.32", "2.56" },
            { "204014", "GC014", "1", "2.35", "2.52" }, { "204028", "GC028", "1", "2.30", "2.44" },
            { "204091", "GC091", "1", "2.18", "2.26" }, { "204182", "GC182", "1", "2.12", "2.18" },
            { "131810", "R-001", "2", "2.05", "2.20" }, { "131811", "R-002", "2", "2.12", "2.31" },
            { "131800", "R-003", "2", "2.16", "2.36" }, { "131809", "R-004", "2", "2.20", "2.40" },
            { "131801", "R-007", "2", "2.26", "2.47" }, { "131802", "R-014", "2", "2.30", "2.45" },
            { "131803", "R-028", "2", "2.27", "2.39" }, { "131805", "R-091", "2", "2.15", "2.22" },
            { "131806", "R-182", "2", "2.10", "2.15" } };

    /** Today's convertible bonds: purchase code, name, market, issue price, highest amount (in hands of ten). */
    private static final String[][] NEW_BONDS = { { "754168", "沪新转债", "1", "100.00", "1000" } };

    /** Today's convertible bonds (code, name, market, issue price, highest amount), which the new-share calendar lists too. */
    public static String[][] newBonds() {
        return NEW_BONDS.clone();
    }

    /** A new issue of the day's highest amount and unit (a bond's hand of ten), or null for any other code. */
    static long[] issue(String code) {
        for (String[][] issues : new String[][][] { NEW_STOCKS, NEW_BONDS }) {
            for (String[] s : issues) {
                if (s[0].equals(code)) {
                    return new long[] { Long.parseLong(s[4]), issues == NEW_BONDS ? 10 : 1 };
                }
            }
        }
        return null;
    }

    /** Today's new stocks (code, name, market, issue price, highest amount), which the trade library's counter lists too. */
    public static String[][] newStocks() {
        return NEW_STOCKS.clone();
    }

    /** The shareholder meetings open for net voting: seq, company code and name, market, meeting name. */
    private static final String[][] MEETINGS = { { QuoteTradeServer.VOTE_MEETING_SEQ, QuoteTradeServer.VOTE_STOCK_CODE,
            "浦发银行", "1", "2026年第一次临时股东大会" }, { "1002", "000001", "平安银行", "2", "2026年第二次临时股东大会" } };

    /**
     * The codes of the exchanges' net-vote password service, entrusted as a buy (302) whose price
     * says the business (1 activate, 2 report lost) and whose amount carries the check code:
     * market, code.
     */
    private static final String[][] VOTE_PASSWORD_CODES = { { "1", "799988" }, { "2", "369999" }, { "1", "799991" },
            { "2", "369991" } };

    /** Cash products: fund code, name, company, registrar name, a day's subscription limit. */
    private static final String[][] CASH_PRODUCTS = { { "970001", "现金宝1号", "98", "本公司注册登记", "5000000.00" },
            { "970002", "现金宝2号", "98", "本公司注册登记", "5000000.00" } };

    /** The name of the cash product a code names, or null: the suitability check (431) takes it as a low-risk money fund. */
    static String cashProductName(String code) {
        for (String[] p : CASH_PRODUCTS) {
            if (p[0].equals(code)) {
                return p[1];
            }
        }
        return null;
    }

    /** The agreement a cash product's signing asks the client to sign: type, id, name. */
    private static final String[] CASH_AGREEMENT = { "m", "m01", "货币市场基金业务协议" };

    /** Quoted repurchase products: code, name, days, yearly rate %. */
    private static final String[][] REPO_PRODUCTS = { { "205001", "报价回购7天", "7", "2.50" },
            { "205002", "报价回购14天", "14", "2.80" } };

    /**
     * Stock pledge repurchase (天天回购) products: kind (0 ordinary, 34 for persons), code, name,
     * days, yearly rate %.
     */
    private static final String[][] SRP_PRODUCTS = { { "0", "1", "天天回购7天", "7", "6.80" },
            { "0", "2", "天天回购30天", "30", "7.20" }, { "0", "3", "天天回购182天", "182", "7.60" },
            { "34", "11", "个人回购90天", "90", "7.00" }, { "34", "12", "个人回购365天", "365", "7.80" } };

    /** The yearly rate % of a quoted repurchase ended ahead of its term. */
    private static final String PREEND_RATE = "0.35";

    /** Query functions that list one of an account's books. */
    private static final Map<Integer, String> BOOKS = new LinkedHashMap<Integer, String>();

    static {
        // quoted repurchase: today's and past orders, section query; contracts for early
        // repurchase, plan changes and unfinished cash; reservations; agency transfers
        for (int fn : new int[] { 7720, 7750, 28427 }) {
            BOOKS.put(fn, "bjhg_orders");
        }
        for (int fn : new int[] { 7721, 7727, 7737 }) {
            BOOKS.put(fn, "bjhg_contracts");
        }
        BOOKS.put(28351, "bjhg_reservations");
        BOOKS.put(28352, "bjhg_reservations");
        BOOKS.put(28799, "bjhg_agency");
        BOOKS.put(9607, "bjhg_agency_plans");
        BOOKS.put(28796, "bjhg_agency_entrusts");
        // refinance: convention orders and contracts (today's and past), lending orders,
        // contracts and deals
        BOOKS.put(9018, "conv_orders");
        BOOKS.put(9090, "conv_orders");
        BOOKS.put(9019, "conv_contracts");
        BOOKS.put(9091, "conv_contracts");
        BOOKS.put(9055, "loan_orders");
        BOOKS.put(28832, "loan_orders");
        BOOKS.put(9056, "loan_contracts");
        BOOKS.put(28830, "loan_contracts");
        BOOKS.put(28833, "loan_deals");
        BOOKS.put(28831, "loan_deals");
        // stock pledge repurchase (天天回购): contracts and past orders
        BOOKS.put(7786, "srp_contracts");
        BOOKS.put(7795, "srp_orders");
        BOOKS.put(28836, "srp_contracts");
        // cash products: the day's orders, and their deals
        BOOKS.put(28781, "cash_orders");
        BOOKS.put(28782, "cash_orders");
        // margin: the day's collateral transfers
        BOOKS.put(28721, "transfers");
    }

    private final QuoteTradeServer server;
    /** The ordinary counter, which keeps the credit account's orders, holdings and cash queries too. */
    private final TradeCounter counter;
    private final Map<String, Credit> credits = new ConcurrentHashMap<String, Credit>();
    private final Map<String, Map<String, List<Map<String, String>>>> books = new ConcurrentHashMap<String, Map<String, List<Map<String, String>>>>();
    private int nextNo = 50001;
    /** The business rights (account_data letters) 225 granted an account. */
    private final Map<String, String> rights = new ConcurrentHashMap<String, String>();

    /** One account's credit side. */
    private static final class Credit {
        double finDebt;
        /** Shares owed by "market-code". */
        final Map<String, Long> sloDebt = new LinkedHashMap<String, Long>();
        /** Financing (compact_type 0) and lending (1) contracts. */
        final List<Map<String, String>> contracts = new ArrayList<Map<String, String>>();
        /** The changes of its debts: contracts opened and what was repaid of them (728). */
        final List<Map<String, String>> debtFlow = new ArrayList<Map<String, String>>();
        int sells, winningSells;
        double gains, losses;
        /** The day the credit account was opened, its credit contract signed. */
        final String opened = today();
        /** Its total credit line (授信额度), as the last quota change (28572, crquota_type 2) set it. */
        double totalQuota = FIN_QUOTA + SLO_QUOTA;
    }

    CreditDesk(QuoteTradeServer server, TradeCounter counter) {
        this.server = server;
        this.counter = counter;
        for (String[] r : REPO_CODES) {
            Securities.put(new Securities.Security(r[0], r[1], r[2], REPO, "1".equals(r[2]) ? 0x1103 : 0x1203,
                    Double.parseDouble(r[3]), Double.parseDouble(r[4])));
        }
        // a treasury bond, which 408 lists once bought
        Securities.put(new Securities.Security("019666", "22国债06", "1", "Z", 0x1103, 100.20, 100.35));
        for (String[] s : NEW_STOCKS) {
            double p = Double.parseDouble(s[3]);
            Securities.put(new Securities.Security(s[0], s[1], s[2], "N", "1".equals(s[2]) ? 0x1101 : 0x1201, p, p));
        }
        for (String[] s : NEW_BONDS) {
            Securities.put(new Securities.Security(s[0], s[1], s[2], "G", 0x1103, 100, 100));
        }
        for (String[] s : REPO_PRODUCTS) {
            double r = Double.parseDouble(s[3]);
            Securities.put(new Securities.Security(s[0], s[1], "1", "Q", 0x1103, r, r));
        }
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        // The loan screens' contract lookup (9056 naming a compact) lands in their contract list
        // like the list query itself, so it is titled too.
        if (sub == QuoteTradeServer.SUB_MACS || !Desk.paged(req) && fn != 9056
                || !(BOOKS.containsKey(fn) || TITLED.contains(fn))) {
            return answerRows(sub, fn, account, req, reply);
        }
        // A paged query of a list screen is answered as the counter answers them: a row of titles
        // and a row of short titles (the list's columns) before the records.
        TablePacket rows = new TablePacket(sub, fn);
        String r = answerRows(sub, fn, account, req, rows);
        if (r != null) {
            return r;
        }
        CommonDataset d = rows.getDataset();
        int columns = d == null ? 0 : d.getColumnCount();
        // an empty list still names its columns
        String[] names = columns > 0 ? new String[columns] : new String[] { "init_date", "stock_code", "stock_name",
                "entrust_amount", "entrust_balance", "status_name" };
        for (int c = 1; c <= columns; c++) {
            names[c - 1] = d.getColumnName(c);
        }
        int shown = 0;
        for (int pass = 0; pass < 2; pass++) {
            if (pass > 0) {
                reply.getDataset().appendRow();
            }
            for (String name : names) {
                String title = TITLES.get(name);
                String detail = title != null ? title : DETAIL_TITLES.get(name);
                boolean shortTitle = pass == 1 && title != null && shown < 6 && !"error_no".equals(name);
                if (shortTitle) {
                    shown++;
                }
                reply.setInfoByParam(name, pass == 0 ? (detail == null ? name : detail) : shortTitle ? title : "");
            }
        }
        for (int i = 0; columns > 0 && i < d.getRowCount(); i++) {
            reply.getDataset().appendRow();
            for (int c = 1; c <= columns; c++) {
                reply.setInfoByParam(d.getColumnName(c), d.getString(i + 1, c));
            }
        }
        return null;
    }

    /**
     * Besides the books, the list queries answered with title rows when paged. The credit debt (705),
     * limit (28325), contract (720, 706, 777) and owed-share (722) screens send them paged and read
     * them as TradeQuery; the order screens and other callers send them unpaged and read the rows.
     */
    private static final java.util.Set<Integer> TITLED = new java.util.HashSet<Integer>(
            java.util.Arrays.asList(107, 714, 740, 741, 715, 28824, 28834, 7700, 355, 705, 28325, 720, 706, 777, 722, 28494));

    /** Column titles of the lists this desk answers. */
    private static final Map<String, String> TITLES = new LinkedHashMap<String, String>();

    static {
        String[] t = { "init_date", "日期", "stock_code", "代码", "stock_name", "名称", "fund_code", "产品代码",
                "fund_name", "产品名称", "entrust_amount", "数量", "entrust_balance", "金额", "entrust_price", "价格",
                "status_name", "状态", "compact_id", "合约编号", "business_balance", "金额", "enable_balance",
                "可用资金", "assure_asset", "担保资产", "total_debit", "负债总额", "current_amount", "持仓",
                "enable_amount", "可用数量", "market_value", "市值", "fin_ratio", "融资保证金比例", "year_rate", "年利率",
                "lend_status_name", "出借状态", "ofcash_balance", "余额", "bond_term", "期限(天)", "expire_year_rate", "年收益率",
                "compact_amount", "合约数量", "compact_balance", "合约金额", "ret_end_date", "到期日", "ipo_lucky_amount", "中签数量", "lucky_balance", "中签金额",
                "issue_price", "发行价",
                // the title row's error_no is no error, and no column of the screen
                "error_no", "", "money_type", "币种", "fin_debit", "融资负债", "slo_market_value", "融券市值",
                "need_return_balance", "应还金额", "interest_debit", "融资利息", "slo_compact_interest", "融券利息",
                "fin_enable_quota", "融资可用额度", "slo_enable_quota", "融券可用额度", "total_max_quota", "授信额度",
                "nav_balance", "净资产", "acc_assure_ratio", "维持担保比例", "fin_max_quota", "融资额度上限",
                "fin_used_quota", "融资已用额度", "slo_max_quota", "融券额度上限", "slo_used_quota", "融券已用额度",
                "payback_return_amount", "应还数量", "transfer_return_amount", "可还数量",
                "entrust_prop_name", "业务", "back_balance", "应还金额", "last_price", "价格", "high_amount", "申购上限",
                "reserve_balance", "预留金额", "cbpagentacct_status_name", "触发状态", "occur_balance", "预留金额",
                "plan_status_name", "状态" };
        for (int i = 0; i + 1 < t.length; i += 2) {
            TITLES.put(t[i], t[i + 1]);
        }
    }

    /** Titles of columns a row's detail window shows but no list takes among its columns. */
    private static final Map<String, String> DETAIL_TITLES = new LinkedHashMap<String, String>();

    static {
        String[] t = { "exchange_type", "交易类别", "stock_type", "证券类别", "pay_amount", "已缴数量", "ipo_short_balance", "已缴金额",
                "back_date", "归还截至日期", "debit_balance", "负债金额" };
        for (int i = 0; i + 1 < t.length; i += 2) {
            DETAIL_TITLES.put(t[i], t[i + 1]);
        }
    }

    private String answerRows(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        if (sub == QuoteTradeServer.SUB_MACS) {
            if (fn == QuoteTradeServer.FN_PARAM_UPDATE) {
                for (int i = 0; i < PARAMS.length; i++) {
                    row(reply, i, "group", "1", "key", PARAMS[i][0], "value", PARAMS[i][1]);
                }
                return null;
            }
            if (fn == 308) {
                return settlementDays(req, reply);
            }
            if (fn == 107 && account != null || fn == 108) {
                // 108: the day's convertible bonds
                return newStocks(account, fn == 108, reply);
            }
            return NOT_HERE;
        }
        if (account == null) {
            return NOT_HERE;
        }
        synchronized (this) {
            if (sub == QuoteTradeServer.SUB_MARGIN && (fn == 301 || fn == 302 && !repo(req) || fn == 304 || fn == 401
                    || fn == 402 || fn == 403 || fn == 405 || fn == 412)) {
                // the margin counter's orders, holdings and cash are the credit account's
                credit(account);
                return counter.answer(QuoteTradeServer.SUB_TRADE, fn, account + CREDIT, req, reply);
            }
            switch (fn) {
            case 702: case 703: case 700: case 701:
                return enableAmount(fn, account, req, reply);
            case 704:
                return marginEntrust(account, req, reply);
            case 705:
                return summary(account, reply);
            case 706: case 720: case 788: case 777:
                return contracts(account, fn == 720 || fn == 777 ? "0" : "1", req.getInfoByParam("query_type"), reply);
            case 722:
                return stockDebts(account, reply);
            case 28501:
                return contractQuery(account, req, reply);
            case 28574:
                return interestFlow(account, req, reply);
            case 28502:
                return rates(account, reply);
            case 716: case 727:
                return sloTargets(account, fn == 727, req.getInfoByParam("stock_code"), reply);
            case 408:
                return bonds(account, reply);
            case 730:
                return creditContract(account, reply);
            case 724:
                return creditLines(account, reply);
            case 728:
                return debtFlow(account, req, reply);
            case 731:
                return creditTreaties(account, reply);
            case 707:
                return cashRepay(account, req, reply);
            case 708:
                return stockRepay(account, req, reply);
            case 28325:
                return limits(account, reply);
            case 711: case 718:
                return freeze(account, fn == 711, req, reply);
            case 712:
                return collateralTransfer(account, req, reply);
            case 719:
                return transferWithdraw(account, req.getInfoByParam("entrust_no"), reply);
            case 771:
                return renew(account, req.getInfoByParam("debit_str"), reply);
            case 28572:
                return "2".equals(req.getInfoByParam("crquota_type")) ? quotaChange(account, req.getInfoByParam("total_apply_quota"), reply)
                        : creditApplication(account, reply);
            case 355:
                return lucky(account, req.getInfoByParam("stock_type"), reply);
            case 356:
                return giveUp(account, req, reply);
            case 714:
                return assureInfo(req, reply);
            case 302:
                return repo(req) ? repoLend(account, req, reply)
                        : isVotePassword(req) ? votePassword(account, req, reply) : NOT_HERE;
            case 28027:
                return riskAnalysis(account, reply);
            case 107:
                return newStocks(account, "G1".equals(req.getInfoByParam("sub_stock_type")), reply);
            case 1731:
                return subscribe(account, req, reply);
            case 28850: case 7806:
                return meetings(account, req.getInfoByParam("exchange_type"), reply);
            case 28558:
                return vote(account, req, reply);
            case 28494:
                return cashProducts(req.getInfoByParam("fund_code"), reply);
            case 28497:
                return cashLimit(req.getInfoByParam("fund_code"), reply);
            case 7414:
                if (Desk.paged(req)) {
                    return NOT_HERE; // the paged list of the fund accounts opened: the market desk's
                }
                return fundAccounts(account, req.getInfoByParam("fund_company"), reply);
            case 271: case 28498:
                return agreements(account, fn == 271, req.getInfoByParam("agree_type"), reply);
            case 241:
                reply.setInfoByParam("error_no", "0");
                return null;
            case 28496:
                return cashSubscribe(account, req, reply);
            case 7470:
                return cashAccount(account, reply);
            case 7472: case 7411: case 7488: case 7473:
                return cashHolding(account, fn, req, reply);
            case 28782:
                return orders(account, "cash_orders", "1".equals(req.getInfoByParam("action_in")), reply);
            case 7474:
                return cashWithdraw(account, req, reply);
            case 28493:
                return cashResign(account, req, reply);
            case 7471:
                return cashEdit(account, req, reply);
            case 7475: case 28847:
                return cashSign(account, fn == 7475, req, reply);
            case 7700:
                return repoProducts(req.getInfoByParam("stock_code"), reply);
            case 7785:
                return pledgeProducts(req.getInfoByParam("srp_kind"), reply);
            case 28540:
                return pledgeDebt(account, reply);
            case 28841:
                return pledgeStocks(account, reply);
            case 7790: case 7789:
                return pledge(account, fn == 7789, req, reply);
            case 7786:
                return pledgeContracts(account, req, reply);
            case 28836:
                return pledgeCalendar(account, reply);
            case 28541: case 28538:
                return pledgeReturn(account, fn == 28538, req, reply);
            case 7792: case 7791:
                return pledgeExtend(account, fn == 7791, req, reply);
            case 7702:
                return repoBuy(account, req, reply);
            case 7704:
                return repoEndAhead(account, req, reply);
            case 7705:
                return repoReserve(account, req, reply);
            case 28807:
                return repoPlanChange(account, req, reply);
            case 28802:
                return repoWithdraw(account, req, reply);
            case 255: case 257: case 256:
                return agencyEntrust(account, fn, req, reply);
            case 225: case 226:
                return accountData(account, fn == 225, req.getInfoByParam("account_data_char"), reply);
            case 9873: case 9874: case 9875:
                return agencyTransfer(account, fn, req, reply);
            case 28380:
                return pboxFunds(account, reply);
            case 9411:
                return pboxFundTransfer(account, req, reply);
            case 28381:
                return pboxStocks(account, reply);
            case 9412:
                return pboxStockTransfer(account, req, reply);
            case 7701: case 9011:
                return balance(account, reply);
            case 740:
                return summary(account, reply);
            case 741:
                return collateral(account, reply);
            case 715: case 9003: case 9010: case 28824:
                return targets(fn, req.getInfoByParam("stock_code"), reply);
            case 9050:
                return loanable(account, req, reply);
            case 9051:
                return lend(account, req, reply);
            case 9055:
                return orders(account, "loan_orders", "1".equals(req.getInfoByParam("action_in")), reply);
            case 9052:
                return loanWithdraw(account, req, reply);
            case 9013:
                return conventionFinance(account, req, reply);
            case 9015: case 9016:
                return conventionOnContract(account, fn == 9016, req, reply);
            case 9014:
                return conventionBorrow(account, req, reply);
            case 9017:
                return conventionWithdraw(account, req, reply);
            case 9018:
                return orders(account, "conv_orders", "1".equals(req.getInfoByParam("action_in")), reply);
            case 9053: case 9054:
                return loanChange(account, fn == 9053, req, reply);
            case 9056:
                return loanContracts(account, req.getInfoByParam("compact_id"), reply);
            case 28834:
                return lender(account, reply);
            default:
                String book = BOOKS.get(fn);
                return book == null ? NOT_HERE : list(account, book, reply);
            }
        }
    }

    /** What a credit account holds as collateral when it is opened: code, market, shares. */
    private static final String[][] OPENING_COLLATERAL = { { "601398", "1", "10000" }, { "000001", "2", "5000" } };

    private Credit credit(String account) {
        Credit c = credits.get(account);
        if (c == null) {
            c = new Credit();
            credits.put(account, c);
            for (String[] h : OPENING_COLLATERAL) {
                Securities.Security s = Securities.get(h[1], h[0]);
                Ledger.Position p = server.ledger.position(account + CREDIT, s);
                p.amount = p.enableAmount = Long.parseLong(h[2]);
                p.cost = s.prevClose;
            }
        }
        return c;
    }

    private List<Map<String, String>> book(String account, String name) {
        Map<String, List<Map<String, String>>> b = books.get(account);
        if (b == null) {
            b = new LinkedHashMap<String, List<Map<String, String>>>();
            books.put(account, b);
        }
        List<Map<String, String>> l = b.get(name);
        if (l == null) {
            l = new ArrayList<Map<String, String>>();
            b.put(name, l);
        }
        return l;
    }

    /** Sets name/value pairs on row i of reply (appending it when i > 0). */
    private static void row(TablePacket reply, int i, String... kv) {
        if (i > 0) {
            reply.getDataset().appendRow();
        }
        for (int k = 0; k + 1 < kv.length; k += 2) {
            reply.setInfoByParam(kv[k], kv[k + 1]);
        }
    }

    private static void rows(TablePacket reply, List<Map<String, String>> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                reply.getDataset().appendRow();
            }
            for (Map.Entry<String, String> e : list.get(i).entrySet()) {
                reply.setInfoByParam(e.getKey(), e.getValue());
            }
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static String dayAfter(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** The day so many days after day (yyyyMMdd). */
    private static String dayAfter(String day, int days) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyyMMdd").parse(day));
        } catch (java.text.ParseException e) {
            return dayAfter(days);
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private String no() {
        return String.valueOf(nextNo++);
    }

    private Securities.Security security(TablePacket req) {
        return Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
    }

    private double collateralValue(String account) {
        double v = 0;
        for (Ledger.Position p : server.ledger.positions(account + CREDIT).values()) {
            v += p.amount * p.security.last;
        }
        return v;
    }

    private double lentValue(Credit c) {
        double v = 0;
        for (Map.Entry<String, Long> e : c.sloDebt.entrySet()) {
            String[] k = e.getKey().split("-", 2);
            Securities.Security s = Securities.get(k[0], k[1]);
            v += e.getValue() * (s == null ? 0 : s.last);
        }
        return v;
    }

    /** 702 financing / stock-return buyable, 703 lendable to sell, 700 sellable to repay, 701 returnable. */
    private String enableAmount(int fn, String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        Credit c = credit(account);
        double price = Desk.number(req.getInfoByParam("entrust_price"));
        if (price <= 0) {
            price = s.last;
        }
        long amount;
        if (fn == 702) {
            double room = "7".equals(req.getInfoByParam("entrust_type")) ? server.ledger.cash(account + CREDIT)
                    : FIN_QUOTA - c.finDebt;
            amount = (long) (room / price / 100) * 100;
        } else if (fn == 703) {
            amount = (long) ((SLO_QUOTA - lentValue(c)) / price / 100) * 100;
        } else {
            amount = server.ledger.position(account + CREDIT, s).enableAmount;
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("enable_amount", String.valueOf(Math.max(0, amount)));
        if (fn == 701) {
            // held shares return only what is owed of them
            Long owed = c.sloDebt.get(s.exchangeType + "-" + s.code);
            reply.setInfoByParam("enable_return_amount", String.valueOf(Math.min(amount, owed == null ? 0 : owed)));
        }
        return null;
    }

    /**
     * 704: financing buy (type 6, bs 1), lending sell (7, 2), sell to repay (6, 2) and buy to
     * return (7, 1). An order whose price meets the quote is dealt at once; the others are kept open.
     */
    private String marginEntrust(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        double price = Desk.number(req.getInfoByParam("entrust_price"));
        long amount = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        if (s == null || amount <= 0) {
            return Desk.refuse(reply, "委托代码或数量无效");
        }
        if (price <= 0) {
            price = s.last;
        }
        String type = req.getInfoByParam("entrust_type");
        boolean buy = "1".equals(req.getInfoByParam("entrust_bs"));
        Credit c = credit(account);
        String key = s.exchangeType + "-" + s.code;
        Ledger.Position pos = server.ledger.position(account + CREDIT, s);
        double value = price * amount;
        boolean dealt = buy ? price >= s.last : price <= s.last;
        if ("6".equals(type) && buy) {
            if (value > FIN_QUOTA - c.finDebt + 0.005) {
                return Desk.refuse(reply, "融资额度不足");
            }
        } else if ("7".equals(type) && !buy) {
            if (value > SLO_QUOTA - lentValue(c) + 0.005) {
                return Desk.refuse(reply, "融券额度不足");
            }
        } else if ("6".equals(type)) {
            if (pos.enableAmount < amount) {
                return Desk.refuse(reply, "可卖数量不足");
            }
        } else if ("7".equals(type)) {
            Long owed = c.sloDebt.get(key);
            if (owed == null || owed <= 0) {
                return Desk.refuse(reply, "无该证券融券负债");
            }
            if (value > server.ledger.cash(account + CREDIT) + 0.005) {
                return Desk.refuse(reply, "可用资金不足");
            }
        } else {
            return Desk.refuse(reply, "委托类别无效");
        }
        String no = no();
        Map<String, String> order = new LinkedHashMap<String, String>();
        order.put("entrust_no", no);
        order.put("stock_account", req.getInfoByParam("stock_account") == null ? "" : req.getInfoByParam("stock_account"));
        order.put("exchange_type", s.exchangeType);
        order.put("stock_code", s.code);
        order.put("stock_name", s.name);
        order.put("entrust_bs", buy ? "1" : "2");
        order.put("bs_name", "6".equals(type) ? (buy ? "融资买入" : "卖券还款") : (buy ? "买券还券" : "融券卖出"));
        order.put("entrust_type", type);
        order.put("entrust_prop", "0");
        order.put("entrust_price", money(price));
        order.put("entrust_amount", String.valueOf(amount));
        order.put("business_amount", dealt ? String.valueOf(amount) : "0");
        order.put("business_price", dealt ? money(price) : "0.00");
        order.put("entrust_status", dealt ? "8" : "2");
        order.put("status_name", dealt ? "已成" : "已报");
        order.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
        book(account, "margin_orders").add(order);
        counter.record(account + CREDIT, order);
        if (dealt) {
            if ("6".equals(type) && buy) {
                c.finDebt += value;
                pos.cost = (pos.cost * pos.amount + value) / (pos.amount + amount);
                pos.amount += amount;
                open(c, contract("0", s, amount, value), "31010", "融资买入");
            } else if ("7".equals(type) && !buy) {
                Long owed = c.sloDebt.get(key);
                c.sloDebt.put(key, (owed == null ? 0 : owed) + amount);
                server.ledger.addCash(account + CREDIT, value);
                open(c, contract("1", s, amount, value), "31011", "融券卖出");
            } else if ("6".equals(type)) {
                pos.amount -= amount;
                pos.enableAmount -= amount;
                double repay = Math.min(c.finDebt, value);
                c.finDebt -= repay;
                settle(c, "0", null, repay, "31012", "卖券还款");
                server.ledger.addCash(account + CREDIT, value - repay);
                c.sells++;
                double gain = (price - pos.cost) * amount;
                if (gain > 0) {
                    c.winningSells++;
                    c.gains += gain;
                } else {
                    c.losses -= gain;
                }
            } else {
                server.ledger.addCash(account + CREDIT, -value);
                Long owed = c.sloDebt.get(key);
                long back = Math.min(amount, owed == null ? 0 : owed);
                c.sloDebt.put(key, (owed == null ? 0 : owed) - back);
                settle(c, "1", s.code, back, "31013", "买券还券");
                pos.amount += amount - back;
            }
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("error_info", dealt ? "委托已成交" : "委托已报");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    private Map<String, String> contract(String compactType, Securities.Security s, long amount, double value) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("compact_id", no());
        m.put("serial_no", m.get("compact_id"));
        m.put("compact_type", compactType);
        m.put("open_date", today());
        m.put("ret_end_date", dayAfter(TERM_DAYS));
        m.put("exchange_type", s.exchangeType);
        m.put("stock_code", s.code);
        m.put("stock_name", s.name);
        m.put("business_amount", String.valueOf(amount));
        m.put("business_balance", money(value));
        m.put("real_compact_balance", money(value));
        m.put("real_compact_amount", String.valueOf(amount));
        m.put("compact_interest", "0.00");
        // the day the contract lists (706, 777) group their records by
        m.put("init_date", today());
        m.put("date", today());
        return m;
    }

    /** 705: the credit account's assets and debts. */
    private String summary(String account, TablePacket reply) {
        Credit c = credit(account);
        double cash = server.ledger.cash(account + CREDIT);
        double assets = cash + collateralValue(account);
        double debts = c.finDebt + lentValue(c);
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "money_type", "0", "enable_balance", money(cash), "assure_asset", money(assets),
                "total_debit", money(debts), "fin_debit", money(c.finDebt), "slo_market_value", money(lentValue(c)),
                "need_return_balance", money(c.finDebt), "interest_debit", "0.00", "slo_compact_interest", "0.00",
                "fin_enable_quota", money(FIN_QUOTA - c.finDebt), "slo_enable_quota", money(SLO_QUOTA - lentValue(c)),
                "total_max_quota", money(c.totalQuota), "nav_balance", money(assets - debts),
                "acc_assure_ratio", debts > 0 ? money(assets / debts) : "--");
        return null;
    }

    /**
     * 720, 777 the financing contracts, 706, 788 the lending ones: query_type 0 those still owed, 1
     * those finished, none all; each with the day it is to be paid back by and what it owes with its
     * interest up to today.
     */
    private String contracts(String account, String compactType, String type, TablePacket reply) {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> c : credit(account).contracts) {
            if (compactType.equals(c.get("compact_type")) && !("0".equals(type) && finished(c) || "1".equals(type) && !finished(c))) {
                Map<String, String> m = new LinkedHashMap<String, String>(c);
                m.put("back_date", c.get("ret_end_date"));
                m.put("debit_balance", money(Desk.number(c.get("real_compact_balance")) + interest(c, null, today())));
                l.add(m);
            }
        }
        rows(reply, l);
        return null;
    }

    /** 722: the shares owed, with what may be returned from held shares. */
    private String stockDebts(String account, TablePacket reply) {
        int i = 0;
        for (Map.Entry<String, Long> e : credit(account).sloDebt.entrySet()) {
            if (e.getValue() <= 0) {
                continue;
            }
            String[] k = e.getKey().split("-", 2);
            Securities.Security s = Securities.get(k[0], k[1]);
            long held = server.ledger.position(account + CREDIT, s).enableAmount;
            row(reply, i++, "exchange_type", s.exchangeType, "stock_code", s.code, "stock_name", s.name,
                    "payback_return_amount", String.valueOf(e.getValue()),
                    "transfer_return_amount", String.valueOf(Math.min(held, e.getValue())));
        }
        return null;
    }

    /**
     * Puts a repayment on the open contracts of a kind, oldest first: financing ("0") by the yuan
     * paid, the lending of a stock ("1") by the shares returned (its sale value owed going down in
     * step). A contract with nothing left owed is finished. Each repayment is a change of the debts
     * of business flag (31014 the cash repayment 现金还款 lists).
     */
    private static void settle(Credit c, String type, String code, double paid, String flag, String business) {
        for (Map<String, String> m : c.contracts) {
            boolean fin = "0".equals(type);
            double owed = Desk.number(m.get(fin ? "real_compact_balance" : "real_compact_amount"));
            if (paid <= 0.005 || owed <= 0 || !type.equals(m.get("compact_type")) || code != null && !code.equals(m.get("stock_code"))) {
                continue;
            }
            double back = Math.min(owed, paid);
            paid -= back;
            double balance = Desk.number(m.get("real_compact_balance"));
            m.put("real_compact_balance", money(fin ? owed - back : balance * (owed - back) / owed));
            if (!fin) {
                m.put("real_compact_amount", String.valueOf((long) (owed - back)));
            }
            debt(c, m, flag, business, Desk.number(m.get("real_compact_balance")) - balance, fin ? 0 : -(long) back);
        }
    }

    /** Books a contract just opened, a change of the debts by its whole value. */
    private static void open(Credit c, Map<String, String> m, String flag, String business) {
        c.contracts.add(m);
        debt(c, m, flag, business, Desk.number(m.get("business_balance")), Long.parseLong(m.get("business_amount")));
    }

    /** Books a change of the debts on contract m today: balance in yuan, amount in shares lent. */
    private static void debt(Credit c, Map<String, String> m, String flag, String business, double balance, long amount) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        f.put("init_date", today());
        f.put("business_flag", flag);
        f.put("business_name", business);
        f.put("stock_code", m.get("stock_code"));
        f.put("stock_name", m.get("stock_name"));
        f.put("occur_balance", money(balance));
        f.put("occur_amount", String.valueOf(amount));
        f.put("compact_id", m.get("compact_id"));
        c.debtFlow.add(f);
    }

    private static final String[] DEBT_FIELDS = { "init_date", "business_name", "stock_code", "stock_name",
            "occur_balance", "occur_amount", "business_flag", "compact_id" };
    private static final String[] DEBT_TITLES = { "日期", "业务名称", "证券代码", "证券名称", "变动金额", "变动数量", "业务标志", "合约编号" };
    private static final String[] DEBT_SHORT = { "日期", "业务", "代码", "名称", "变动金额", "变动数量", "", "" };

    /**
     * 728: the changes of the account's debts, of business en_business_flag alone where it names one
     * and between begin_date and end_date where they are sent.
     */
    private String debtFlow(String account, TablePacket req, TablePacket reply) {
        String flag = req.getInfoByParam("en_business_flag");
        String begin = req.getInfoByParam("begin_date");
        String end = req.getInfoByParam("end_date");
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> f : credit(account).debtFlow) {
            String day = f.get("init_date");
            if (flag != null && flag.length() > 0 && !flag.equals(f.get("business_flag"))
                    || begin != null && begin.length() > 0 && day.compareTo(begin) < 0
                    || end != null && end.length() > 0 && day.compareTo(end) > 0) {
                continue;
            }
            l.add(f);
        }
        Desk.table(reply, DEBT_FIELDS, DEBT_TITLES, DEBT_SHORT, l);
        return null;
    }

    /** Whether a contract is finished: nothing of it is owed any more. */
    private static boolean finished(Map<String, String> m) {
        return Desk.number(m.get("0".equals(m.get("compact_type")) ? "real_compact_balance" : "real_compact_amount")) <= 0.005;
    }

    /** The interest a contract's owed balance bears from day from (or its opening, if later) to day to, both counted. */
    private static double interest(Map<String, String> m, String from, String to) {
        String start = from == null || from.compareTo(m.get("open_date")) < 0 ? m.get("open_date") : from;
        if (to.compareTo(start) < 0) {
            return 0;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            long days = Math.round((f.parse(to).getTime() - f.parse(start).getTime()) / 86400000.0) + 1;
            double rate = "0".equals(m.get("compact_type")) ? FIN_RATE : SLO_RATE;
            return Desk.number(m.get("real_compact_balance")) * rate / 100 / 360 * days;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // the renewal list's check rows read each row's currency and main flag (a contract is no main account)
    private static final String[] CONTRACT_FIELDS = { "stock_code", "stock_name", "compact_type", "open_date",
            "real_compact_balance", "real_compact_amount", "compact_id", "exchange_type", "business_amount",
            "business_balance", "compact_interest", "ret_end_date", "money_type", "main_flag" };
    private static final String[] CONTRACT_TITLES = { "证券代码", "证券名称", "合约类型", "开仓日期", "未还金额", "未还数量",
            "合约编号", "交易类别", "合约数量", "合约金额", "合约利息", "到期日期", "币种", "" };
    private static final String[] CONTRACT_SHORT = { "代码", "名称", "类型", "开仓日期", "未还金额", "未还数量", "", "", "",
            "", "", "", "", "" };

    /**
     * 28501: the account's contracts: query_type 0 those still owed, 1 those finished, none those
     * opened between begin_date and end_date; each with the interest it bears up to today.
     */
    private String contractQuery(String account, TablePacket req, TablePacket reply) {
        String type = req.getInfoByParam("query_type");
        String begin = req.getInfoByParam("begin_date");
        String end = req.getInfoByParam("end_date");
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> c : credit(account).contracts) {
            String open = c.get("open_date");
            if ("0".equals(type) && finished(c) || "1".equals(type) && !finished(c)
                    || begin != null && begin.length() > 0 && open.compareTo(begin) < 0
                    || end != null && end.length() > 0 && open.compareTo(end) > 0) {
                continue;
            }
            Map<String, String> m = new LinkedHashMap<String, String>(c);
            // the renewal list shows the kind by name
            m.put("compact_type", "0".equals(c.get("compact_type")) ? "融资" : "融券");
            m.put("compact_interest", money(interest(c, null, today())));
            m.put("money_type", "0");
            l.add(m);
        }
        Desk.table(reply, CONTRACT_FIELDS, CONTRACT_TITLES, CONTRACT_SHORT, l);
        return null;
    }

    /**
     * 28574: the interest the account's contracts bore between begin_date and end_date (today at
     * the latest): per contract its stock, shares and interest.
     */
    private String interestFlow(String account, TablePacket req, TablePacket reply) {
        String end = req.getInfoByParam("end_date");
        end = end == null || end.length() == 0 || end.compareTo(today()) > 0 ? today() : end;
        int i = 0;
        for (Map<String, String> c : credit(account).contracts) {
            double v = interest(c, req.getInfoByParam("begin_date"), end);
            if (v > 0) {
                row(reply, i++, "exchange_type", c.get("exchange_type"), "stock_code", c.get("stock_code"),
                        "stock_name", c.get("stock_name"), "compact_id", c.get("compact_id"),
                        "occur_amount", c.get("business_amount"), "occur_interest", money(v));
            }
        }
        return null;
    }

    /** 28502: the rates of financing and lending, with what the account owes of each and the interest of a day. */
    private String rates(String account, TablePacket reply) {
        Credit c = credit(account);
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (int k = 0; k < 2; k++) {
            double rate = k == 0 ? FIN_RATE : SLO_RATE;
            double owed = k == 0 ? c.finDebt : lentValue(c);
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("compact_type", k == 0 ? "融资" : "融券");
            m.put("year_rate", money(rate));
            m.put("day_rate", String.format("%.4f", rate / 360));
            m.put("real_compact_balance", money(owed));
            m.put("day_interest", money(owed * rate / 100 / 360));
            m.put("money_type", "0");
            l.add(m);
        }
        Desk.table(reply, new String[] { "compact_type", "year_rate", "day_rate", "real_compact_balance", "day_interest", "money_type" },
                new String[] { "类型", "年利率(%)", "日利率(%)", "负债金额", "日利息", "币种" },
                new String[] { "类型", "年利率(%)", "日利率(%)", "负债金额", "日利息", "" }, l);
        return null;
    }

    /**
     * 716: the shares of the securities table that may be lent (融券标的) with their margin and
     * collateral ratios and what of each the lending line covers; 727: the client's, with what its
     * line still has room for and what it owes of each.
     */
    private String sloTargets(String account, boolean client, String code, TablePacket reply) {
        Credit c = credit(account);
        double room = client ? SLO_QUOTA - lentValue(c) : SLO_QUOTA;
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Securities.Security s : Securities.all()) {
            if (!target(s) || code != null && code.length() > 0 && !code.equals(s.code)) {
                continue;
            }
            Long owed = c.sloDebt.get(s.exchangeType + "-" + s.code);
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("stock_code", s.code);
            m.put("stock_name", s.name);
            m.put("slo_ratio", "1.00");
            m.put("enable_amount", String.valueOf(Math.max(0, (long) (room / s.last / 100) * 100)));
            m.put(client ? "slo_amount" : "assure_ratio", client ? String.valueOf(owed == null ? 0 : owed) : "0.70");
            m.put("exchange_type", s.exchangeType);
            l.add(m);
        }
        Desk.table(reply, new String[] { "stock_code", "stock_name", "slo_ratio", "enable_amount", client ? "slo_amount" : "assure_ratio", "exchange_type" },
                new String[] { "证券代码", "证券名称", "融券保证金比例", "可融券数量", client ? "已融券数量" : "折算率", "交易类别" },
                new String[] { "代码", "名称", "保证金比例", "可融数量", client ? "已融数量" : "折算率", "" }, l);
        return null;
    }

    /**
     * 408: the bonds the account holds that it may trade: its positions in securities the quote
     * classes as bonds (kind 3), repurchase codes aside, which lend money and are held as none.
     */
    private String bonds(String account, TablePacket reply) {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Ledger.Position p : server.ledger.positions(account).values()) {
            if ((p.security.codeType & 0x0f) != 3 || REPO.equals(p.security.stockType) || p.amount <= 0) {
                continue;
            }
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("stock_code", p.security.code);
            m.put("stock_name", p.security.name);
            m.put("current_amount", String.valueOf(p.amount));
            m.put("enable_amount", String.valueOf(p.enableAmount));
            m.put("market_value", money(p.amount * p.security.last));
            m.put("exchange_type", p.security.exchangeType);
            l.add(m);
        }
        Desk.table(reply, new String[] { "stock_code", "stock_name", "current_amount", "enable_amount", "market_value", "exchange_type" },
                new String[] { "证券代码", "证券名称", "持有数量", "可用数量", "市值", "交易类别" },
                new String[] { "代码", "名称", "持有", "可用", "市值", "" }, l);
        return null;
    }

    /** 730: the credit contract the account signed when its credit account was opened, with its lines. */
    private String creditContract(String account, TablePacket reply) {
        Credit c = credit(account);
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("contract_id", "XY" + account);
        m.put("contract_status", "正常");
        m.put("begin_date", c.opened);
        m.put("end_date", (Integer.parseInt(c.opened.substring(0, 4)) + CONTRACT_YEARS) + c.opened.substring(4));
        m.put("fin_max_quota", money(FIN_QUOTA));
        m.put("slo_max_quota", money(SLO_QUOTA));
        m.put("total_max_quota", money(c.totalQuota));
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        l.add(m);
        Desk.table(reply, m.keySet().toArray(new String[0]),
                new String[] { "合同编号", "合同状态", "开始日期", "到期日期", "融资额度", "融券额度", "授信额度" },
                new String[] { "合同编号", "状态", "开始日期", "到期日期", "融资额度", "融券额度", "" }, l);
        return null;
    }

    /** 724: the account's credit lines, financing, lending and their total, with what is used of each. */
    private String creditLines(String account, TablePacket reply) {
        Credit c = credit(account);
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("fin_max_quota", money(FIN_QUOTA));
        m.put("fin_used_quota", money(c.finDebt));
        m.put("slo_max_quota", money(SLO_QUOTA));
        m.put("slo_used_quota", money(lentValue(c)));
        m.put("total_max_quota", money(c.totalQuota));
        m.put("total_enable_quota", money(c.totalQuota - c.finDebt - lentValue(c)));
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        l.add(m);
        Desk.table(reply, m.keySet().toArray(new String[0]),
                new String[] { "融资额度上限", "融资已用额度", "融券额度上限", "融券已用额度", "授信额度", "可用授信额度" },
                new String[] { "融资额度", "融资已用", "融券额度", "融券已用", "授信额度", "可用额度" }, l);
        return null;
    }

    /** 731: the credit agreements of the contract, financing and lending: line, what is used of it, rate and term. */
    private String creditTreaties(String account, TablePacket reply) {
        Credit c = credit(account);
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (int k = 0; k < 2; k++) {
            double max = k == 0 ? FIN_QUOTA : SLO_QUOTA;
            double used = k == 0 ? c.finDebt : lentValue(c);
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("compact_type", k == 0 ? "融资" : "融券");
            m.put("max_quota", money(max));
            m.put("used_quota", money(used));
            m.put("enable_quota", money(max - used));
            m.put("year_rate", money(k == 0 ? FIN_RATE : SLO_RATE));
            m.put("term_days", String.valueOf(TERM_DAYS));
            m.put("sign_date", c.opened);
            l.add(m);
        }
        Desk.table(reply, new String[] { "compact_type", "max_quota", "used_quota", "enable_quota", "year_rate", "term_days", "sign_date" },
                new String[] { "协议类型", "额度上限", "已用额度", "可用额度", "年利率(%)", "合约期限(天)", "签约日期" },
                new String[] { "类型", "额度上限", "已用额度", "可用额度", "年利率(%)", "期限(天)", "" }, l);
        return null;
    }

    /** 707: repays financing debt in cash. */
    private String cashRepay(String account, TablePacket req, TablePacket reply) {
        Credit c = credit(account);
        double v = Desk.number(req.getInfoByParam("occur_balance"));
        if (v <= 0) {
            return Desk.refuse(reply, "还款金额无效");
        }
        v = Math.min(v, c.finDebt);
        if (!server.ledger.addCash(account + CREDIT, -v)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        c.finDebt -= v;
        settle(c, "0", null, v, "31014", "直接还款");
        String no = no();
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("serial_no", no);
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /** 708: returns owed shares from held ones. */
    private String stockRepay(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        long amount = (long) Desk.number(req.getInfoByParam("occur_amount"));
        if (s == null || amount <= 0) {
            return Desk.refuse(reply, "还券代码或数量无效");
        }
        Credit c = credit(account);
        Long owed = c.sloDebt.get(s.exchangeType + "-" + s.code);
        Ledger.Position pos = server.ledger.position(account + CREDIT, s);
        if (owed == null || owed < amount || pos.enableAmount < amount) {
            return Desk.refuse(reply, "可还数量不足");
        }
        c.sloDebt.put(s.exchangeType + "-" + s.code, owed - amount);
        settle(c, "1", s.code, amount, "31015", "直接还券");
        pos.amount -= amount;
        pos.enableAmount -= amount;
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("error_info", "委托已成交");
        reply.setInfoByParam("entrust_no", no());
        return null;
    }

    /**
     * 712: collateral transfer of held shares: gh_type 1 moves them from the ordinary account
     * (fund_account_comm) into the credit account, 2 returns them.
     */
    private String collateralTransfer(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        long amount = (long) Desk.number(req.getInfoByParam("occur_amount"));
        if (s == null || amount <= 0) {
            return Desk.refuse(reply, "划转代码或数量无效");
        }
        credit(account);
        String comm = req.getInfoByParam("fund_account_comm");
        comm = comm == null || comm.length() == 0 ? account : comm;
        boolean submit = "1".equals(req.getInfoByParam("gh_type"));
        Ledger.Position from = server.ledger.position(submit ? comm : account + CREDIT, s);
        Ledger.Position to = server.ledger.position(submit ? account + CREDIT : comm, s);
        // shares frozen for the transfer (711) are already off what may be moved
        Map<String, String> frozen = frozen(comm, req.getInfoByParam("serial_no"));
        if (frozen != null && (!s.code.equals(frozen.get("stock_code")) || Long.parseLong(frozen.get("amount")) < amount)) {
            return Desk.refuse(reply, "冻结流水与划转不符");
        }
        if (frozen == null && from.enableAmount < amount) {
            return Desk.refuse(reply, "可划转数量不足");
        }
        if (frozen != null) {
            book(comm, "freezes").remove(frozen);
            from.enableAmount += Long.parseLong(frozen.get("amount"));
        }
        from.amount -= amount;
        from.enableAmount -= amount;
        to.cost = (to.cost * to.amount + from.cost * amount) / (to.amount + amount);
        to.amount += amount;
        to.enableAmount += amount;
        // the transfer waits, withdrawable, until the day's settlement
        Map<String, String> t = new LinkedHashMap<String, String>();
        t.put("entrust_no", no());
        t.put("init_date", today());
        t.put("stock_account", req.getInfoByParam("stock_account") == null ? "" : req.getInfoByParam("stock_account"));
        t.put("exchange_type", s.exchangeType);
        t.put("stock_code", s.code);
        t.put("stock_name", s.name);
        t.put("entrust_bs", submit ? "1" : "2");
        t.put("bs_name", submit ? "担保品划入" : "担保品划出");
        t.put("entrust_price", money(s.last));
        t.put("entrust_amount", String.valueOf(amount));
        t.put("entrust_status", "2");
        t.put("status_name", "已报");
        t.put("fund_account_comm", comm);
        book(account, "transfers").add(t);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", t.get("entrust_no"));
        return null;
    }

    /** 719: a waiting collateral transfer is withdrawn and its shares go back. */
    private String transferWithdraw(String account, String no, TablePacket reply) {
        for (Map<String, String> t : book(account, "transfers")) {
            if (t.get("entrust_no").equals(no) && "2".equals(t.get("entrust_status"))) {
                Securities.Security s = Securities.get(t.get("exchange_type"), t.get("stock_code"));
                boolean submit = "1".equals(t.get("entrust_bs"));
                Ledger.Position credit = server.ledger.position(account + CREDIT, s);
                Ledger.Position comm = server.ledger.position(t.get("fund_account_comm"), s);
                long amount = Long.parseLong(t.get("entrust_amount"));
                Ledger.Position from = submit ? credit : comm;
                if (from.enableAmount < amount) {
                    return Desk.refuse(reply, "划转的股份已动用，不能撤单");
                }
                from.amount -= amount;
                from.enableAmount -= amount;
                Ledger.Position to = submit ? comm : credit;
                to.amount += amount;
                to.enableAmount += amount;
                t.put("entrust_status", "6");
                t.put("status_name", "已撤");
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("entrust_no", no);
                return null;
            }
        }
        return Desk.refuse(reply, "委托不存在或不可撤");
    }

    /**
     * 771: each contract of debit_str (records "date,market,contract no,type" ended by '|') runs
     * 180 days past its end date; one contract not held refuses them all.
     */
    private String renew(String account, String debits, TablePacket reply) {
        List<Map<String, String>> renewed = new ArrayList<Map<String, String>>();
        for (String d : (debits == null ? "" : debits).split("\\|")) {
            String[] f = d.split(",");
            Map<String, String> found = null;
            for (Map<String, String> c : credit(account).contracts) {
                if (f.length > 2 && c.get("compact_id").equals(f[2])) {
                    found = c;
                }
            }
            if (found == null) {
                return Desk.refuse(reply, "合约不存在");
            }
            renewed.add(found);
        }
        for (Map<String, String> c : renewed) {
            try {
                Calendar end = Calendar.getInstance();
                end.setTime(new SimpleDateFormat("yyyyMMdd").parse(c.get("ret_end_date")));
                end.add(Calendar.DAY_OF_MONTH, TERM_DAYS);
                c.put("ret_end_date", new SimpleDateFormat("yyyyMMdd").format(end.getTime()));
            } catch (java.text.ParseException e) {
                return Desk.refuse(reply, "合约到期日有误");
            }
        }
        reply.setInfoByParam("error_no", "0");
        return null;
    }

    /** 28572: the client's application for a credit line, kept once a day. */
    private String creditApplication(String account, TablePacket reply) {
        for (Map<String, String> m : book(account, "credit_applications")) {
            if (today().equals(m.get("init_date"))) {
                return Desk.refuse(reply, "今日已提交授信申请");
            }
        }
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("serial_no", no());
        m.put("init_date", today());
        m.put("fin_max_quota", money(FIN_QUOTA));
        m.put("slo_max_quota", money(SLO_QUOTA));
        book(account, "credit_applications").add(m);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("error_info", "");
        reply.setInfoByParam("serial_no", m.get("serial_no"));
        return null;
    }

    /** 28572 of crquota_type 2: the client's total credit line changed to the total asked. */
    private String quotaChange(String account, String total, TablePacket reply) {
        double quota;
        try {
            quota = Double.parseDouble(total);
        } catch (RuntimeException e) {
            return Desk.refuse(reply, "总额度有误");
        }
        credit(account).totalQuota = quota;
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("error_info", "");
        reply.setInfoByParam("serial_no", no());
        return null;
    }

    /**
     * 355: the account's subscriptions of today's new shares (stock type "4") or bonds ("G"), of the
     * type asked if one is, with what they won (luckyAmount) less what was given up (356), not yet
     * paid.
     */
    private String lucky(String account, String stockType, TablePacket reply) {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> m : book(account, "ipo")) {
            long unit = unit(m);
            String type = unit > 1 ? "G" : "4";
            if (stockType != null && stockType.length() > 0 && !type.equals(stockType)) {
                continue;
            }
            long lot = luckyAmount(m);
            if (lot <= 0) {
                continue;
            }
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("stock_code", m.get("stock_code"));
            r.put("stock_name", m.get("stock_name"));
            r.put("ipo_lucky_amount", money(lot));
            r.put("lucky_balance", money(lot * unit * Desk.number(m.get("entrust_price"))));
            r.put("entrust_amount", m.get("entrust_amount"));
            r.put("init_date", m.get("init_date"));
            r.put("exchange_type", m.get("exchange_type"));
            r.put("stock_type", type);
            r.put("issue_price", m.get("entrust_price"));
            r.put("pay_amount", "0");
            r.put("ipo_short_balance", "0.00");
            l.add(r);
        }
        rows(reply, l);
        return null;
    }

    /**
     * What a subscription won, never more than it subscribed: a bond one hand, a new share 1000 in
     * Shanghai or 500 in Shenzhen; less what was given up.
     */
    private static long luckyAmount(Map<String, String> m) {
        long won = unit(m) > 1 ? 1 : "1".equals(m.get("exchange_type")) ? 1000 : 500;
        return Math.min(won, Long.parseLong(m.get("entrust_amount"))) - (long) Desk.number(m.get("given_up_amount"));
    }

    /** The units of a subscription's amount: ten for a bond's hand, else one. */
    private static long unit(Map<String, String> m) {
        long[] issue = issue(m.get("stock_code"));
        return issue == null ? 1 : issue[1];
    }

    /** 356: gives up lucky shares of a subscription; the lucky list (355) shows what is left. */
    private String giveUp(String account, TablePacket req, TablePacket reply) {
        for (Map<String, String> m : book(account, "ipo")) {
            long lucky = luckyAmount(m);
            if (!m.get("stock_code").equals(req.getInfoByParam("stock_code")) || lucky <= 0) {
                continue;
            }
            long amount = (long) Desk.number(req.getInfoByParam("ipo_accancel_amount"));
            if (amount <= 0 || amount > lucky) {
                return Desk.refuse(reply, "放弃数量不能超过中签数量" + lucky);
            }
            double price = unit(m) * Desk.number(m.get("entrust_price"));
            m.put("given_up_amount", String.valueOf((long) Desk.number(m.get("given_up_amount")) + amount));
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("error_info", "");
            reply.setInfoByParam("ipo_accancel_amount", String.valueOf(amount));
            reply.setInfoByParam("occur_balance", money(amount * price));
            reply.setInfoByParam("i_ipo_lucky_amount", String.valueOf(lucky - amount));
            reply.setInfoByParam("lucky_balance", money((lucky - amount) * price));
            return null;
        }
        return Desk.refuse(reply, "没有该代码的中签记录");
    }

    private Map<String, String> frozen(String account, String serial) {
        for (Map<String, String> m : book(account, "freezes")) {
            if (m.get("serial_no").equals(serial)) {
                return m;
            }
        }
        return null;
    }

    /** 711 freezes held shares of the ordinary account for a collateral transfer, 718 frees them. */
    private String freeze(String account, boolean freeze, TablePacket req, TablePacket reply) {
        if (!freeze) {
            Map<String, String> m = frozen(account, req.getInfoByParam("serial_no"));
            if (m == null) {
                return Desk.refuse(reply, "冻结流水不存在");
            }
            book(account, "freezes").remove(m);
            Ledger.Position p = server.ledger.position(account, Securities.get(m.get("exchange_type"), m.get("stock_code")));
            p.enableAmount += Long.parseLong(m.get("amount"));
            reply.setInfoByParam("error_no", "0");
            row(reply, 0, "serial_no", m.get("serial_no"), "current_amount", String.valueOf(p.amount),
                    "enable_amount", String.valueOf(p.enableAmount));
            return null;
        }
        Securities.Security s = security(req);
        long amount = (long) Desk.number(req.getInfoByParam("occur_amount"));
        if (s == null || amount <= 0) {
            return Desk.refuse(reply, "冻结代码或数量无效");
        }
        Ledger.Position p = server.ledger.position(account, s);
        if (p.enableAmount < amount) {
            return Desk.refuse(reply, "可冻结数量不足");
        }
        p.enableAmount -= amount;
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("serial_no", no());
        m.put("exchange_type", s.exchangeType);
        m.put("stock_code", s.code);
        m.put("amount", String.valueOf(amount));
        book(account, "freezes").add(m);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("serial_no", m.get("serial_no"));
        return null;
    }

    /**
     * 714: whether a security is taken as collateral, and at what ratio (shares 0.70, repo 0.90);
     * without a code, all collateral securities.
     */
    private String assureInfo(TablePacket req, TablePacket reply) {
        String code = req.getInfoByParam("stock_code");
        int i = 0;
        for (Securities.Security s : Securities.all()) {
            boolean assure = "0".equals(s.stockType) || REPO.equals(s.stockType);
            if (!assure || code != null && code.length() > 0 && !code.equals(s.code)) {
                continue;
            }
            String ratio = REPO.equals(s.stockType) ? "0.90" : "0.70";
            row(reply, i++, "exchange_type", s.exchangeType, "stock_code", s.code, "stock_name", s.name,
                    "assure_ratio", ratio, "assure_ratio_std", ratio, "assure_status", "0");
        }
        return i == 0 && code != null && code.length() > 0 ? Desk.refuse(reply, "非担保证券") : null;
    }

    /** The national debt repurchase codes' security type. */
    private static final String REPO = "3";

    /** Whether an order is for a national debt repurchase code. */
    static boolean repo(TablePacket req) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        return s != null && REPO.equals(s.stockType);
    }

    /**
     * 302 for a repurchase code: lending (bs 2) of amount × 100 yuan (Shanghai; × 10 Shenzhen) at
     * the typed yearly rate; the cash is taken and a repurchase contract due after the code's days
     * is kept.
     */
    private String repoLend(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        double rate = Desk.number(req.getInfoByParam("entrust_price"));
        double units = Desk.number(req.getInfoByParam("entrust_amount"));
        if (!"2".equals(req.getInfoByParam("entrust_bs")) || rate <= 0 || units <= 0) {
            return Desk.refuse(reply, "委托方向、利率或数量无效");
        }
        double value = units * ("1".equals(s.exchangeType) ? 100 : 10);
        if (!server.ledger.addCash(account, -value)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        String no = no();
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("entrust_no", no);
        m.put("init_date", today());
        m.put("exchange_type", s.exchangeType);
        m.put("stock_code", s.code);
        m.put("stock_name", s.name);
        m.put("entrust_price", money(rate));
        m.put("entrust_amount", String.valueOf((long) units));
        m.put("entrust_balance", money(value));
        status(m, "8");
        book(account, "repo").add(m);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("error_info", "委托已成交");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /** 28325: the credit limits and what of them is used. */
    private String limits(String account, TablePacket reply) {
        Credit c = credit(account);
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "fin_max_quota", money(FIN_QUOTA), "fin_used_quota", money(c.finDebt),
                "fin_enable_quota", money(FIN_QUOTA - c.finDebt), "slo_max_quota", money(SLO_QUOTA),
                "slo_used_quota", money(lentValue(c)), "slo_enable_quota", money(SLO_QUOTA - lentValue(c)));
        return null;
    }

    /**
     * 28027: the account's trading indicators from its credit holdings and sells: loss per losing
     * sell, share of the largest holding, holding days, share of winning sells, gain/loss ratio,
     * each with a ranking (share of accounts it beats) that grows with how good it is, 0 with nothing to
     * rank; the month of the data is the current one.
     */
    private String riskAnalysis(String account, TablePacket reply) {
        Credit c = credit(account);
        double total = 0, largest = 0;
        for (Ledger.Position p : server.ledger.positions(account + CREDIT).values()) {
            double v = p.amount * p.security.last;
            total += v;
            largest = Math.max(largest, v);
        }
        double conc = total > 0 ? largest / total : 0;
        int losing = c.sells - c.winningSells;
        double spring = losing > 0 ? c.losses / losing / 10000 : 0;
        double success = c.sells > 0 ? (double) c.winningSells / c.sells : 0;
        double profit = c.losses > 0 ? c.gains / c.losses : c.gains > 0 ? 9.99 : 0;
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "update_date", today().substring(0, 6), "av_spring_price", String.format("%.4f", spring),
                "av_spring_price_ranking", String.format("%.2f", losing > 0 ? 1 - Math.min(spring, 1) : 0),
                "av_conc_ratio", String.format("%.4f", conc),
                "av_conc_ratio_ranking", String.format("%.2f", total > 0 ? 1 - conc : 0),
                "av_hold_period", total > 0 ? "1" : "0", "av_hold_period_ranking", total > 0 ? "0.50" : "0.00",
                "success_ratio", String.format("%.4f", success), "success_ratio_ranking", String.format("%.2f", success),
                "profit_ratio", String.format("%.2f", profit), "profit_ratio_ranking",
                String.format("%.2f", Math.min(profit / 3, 1)));
        return null;
    }

    /** 107: today's new stocks, or with sub_stock_type G1 (and 108) its convertible bonds, with how many the account may still subscribe. */
    private String newStocks(String account, boolean bonds, TablePacket reply) {
        List<Map<String, String>> subs = account == null ? new ArrayList<Map<String, String>>() : book(account, "ipo");
        String[][] issues = bonds ? NEW_BONDS : NEW_STOCKS;
        for (int i = 0; i < issues.length; i++) {
            String[] s = issues[i];
            long high = Long.parseLong(s[4]);
            for (Map<String, String> m : subs) {
                if (s[0].equals(m.get("stock_code"))) {
                    high -= Long.parseLong(m.get("entrust_amount"));
                }
            }
            row(reply, i, "stock_code", s[0], "stock_name", s[1], "exchange_type", s[2], "last_price", s[3],
                    "high_amount", String.valueOf(Math.max(0, high)), "issue_date", today());
            if (bonds) {
                reply.setInfoByParam("sub_stock_type", "G1");
                reply.setInfoByParam("store_unit", "10");
            }
        }
        return null;
    }

    /** 1731: one-key subscription, "market,account,code,1,price,amount,0;..."; a row per new stock or bond of the day. */
    private String subscribe(String account, TablePacket req, TablePacket reply) {
        String info = req.getInfoByParam("batch_entrust_info");
        if (info == null || info.length() == 0) {
            return Desk.refuse(reply, "没有申购的新股");
        }
        reply.setInfoByParam("error_no", "0");
        String[] entries = info.split(";");
        for (int i = 0; i < entries.length; i++) {
            String[] f = entries[i].split(",");
            String code = f.length > 2 ? f[2] : "";
            String result = null;
            String[] issue = null;
            // a bond is subscribed in hands of ten, any whole number of them
            int lot = 1;
            for (String[] s : NEW_BONDS) {
                if (s[0].equals(code)) {
                    issue = s;
                }
            }
            for (String[] s : NEW_STOCKS) {
                if (s[0].equals(code)) {
                    issue = s;
                    lot = "1".equals(s[2]) ? 1000 : 500;
                }
            }
            long amount = f.length > 5 ? (long) Desk.number(f[5]) : 0;
            if (issue == null) {
                result = "非今日新股";
            } else if (amount <= 0 || amount % lot != 0) {
                result = "申购数量无效";
            } else {
                long used = 0;
                for (Map<String, String> m : book(account, "ipo")) {
                    if (code.equals(m.get("stock_code"))) {
                        used += Long.parseLong(m.get("entrust_amount"));
                    }
                }
                if (used + amount > Long.parseLong(issue[4])) {
                    result = "超过申购上限";
                } else if (lot > 1 && used + amount > server.ipoQuotas(account)["1".equals(issue[2]) ? 0 : 2]) {
                    // a new share no more than the account's quota of its market (28525), as 301 offers it
                    result = "超过可申购额度";
                }
            }
            String no = "-1";
            if (result == null) {
                no = no();
                Map<String, String> m = new LinkedHashMap<String, String>();
                m.put("entrust_no", no);
                m.put("stock_code", code);
                m.put("stock_name", issue[1]);
                m.put("exchange_type", issue[2]);
                m.put("entrust_price", issue[3]);
                m.put("entrust_amount", String.valueOf(amount));
                m.put("init_date", today());
                book(account, "ipo").add(m);
                // on the counter's day's orders (401) too, reported (已报), as 今日新股 marks it bought
                m.put("stock_account", f[1]);
                m.put("entrust_bs", "1");
                m.put("bs_name", "申购");
                m.put("business_amount", "0");
                m.put("entrust_status", "2");
                m.put("status_name", "已报");
                m.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
                counter.subscribed(account, m);
            }
            row(reply, i, "stock_code", code, "entrust_no", no, "error_result", result == null ? "" : result,
                    "entrust_result", result == null ? "委托成功" : result);
        }
        return null;
    }

    /** 308 (MACS): per asked day count, its real days and the settlement dates from today. */
    private String settlementDays(TablePacket req, TablePacket reply) {
        String market = req.getInfoByParam("marketType");
        String days = req.getInfoByParam("addDayNumber");
        if (days == null || days.length() == 0) {
            return Desk.refuse(reply, "缺少天数");
        }
        String[] d = days.split(",");
        for (int i = 0; i < d.length; i++) {
            int n = (int) Desk.number(d[i]);
            int real = n;
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, n);
            while (end.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || end.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                end.add(Calendar.DAY_OF_MONTH, 1);
                real++;
            }
            row(reply, i, "marketType", market, "addDayNumber", String.valueOf(n), "baseDate", today(),
                    "shouciZijinJiaoshouDate", today(), "daoqiQingsuanDate", dayAfter(real),
                    "daoqiZijinJiaoshouDate", dayAfter(real + 1), "shijiZhankuanDateNumber", String.valueOf(real));
        }
        return null;
    }

    /** 28850 / 7806: the meetings open for net voting; deal_status 1 once the account has voted on one, else 0. */
    private String meetings(String account, String market, TablePacket reply) {
        int i = 0;
        for (String[] m : MEETINGS) {
            if (market != null && market.length() > 0 && !market.equals(m[3])) {
                continue;
            }
            Securities.Security s = Securities.get(m[3], m[1]);
            String voted = "0";
            for (Map<String, String> b : book(account, "ballots")) {
                voted = m[0].equals(b.get("meeting_seq")) ? "1" : voted;
            }
            row(reply, i++, "meeting_seq", m[0], "company_code", m[1], "company_name", m[2], "stock_code", m[1],
                    "stock_name", s == null ? m[2] : s.name, "exchange_type", m[3], "meeting_name", m[4],
                    "begin_date", dayAfter(-3), "end_date", dayAfter(7), "deal_status", voted);
        }
        return null;
    }

    /** 28558: the account's ballot on a meeting, kept once per meeting and code. */
    private String vote(String account, TablePacket req, TablePacket reply) {
        String seq = req.getInfoByParam("meeting_seq");
        String batch = req.getInfoByParam("batch_info");
        boolean known = false;
        for (String[] m : MEETINGS) {
            known |= m[0].equals(seq);
        }
        if (!known) {
            return Desk.refuse(reply, "股东大会不存在");
        }
        if (batch == null || batch.length() == 0) {
            return Desk.refuse(reply, "没有投票内容");
        }
        Map<String, String> ballot = new LinkedHashMap<String, String>();
        ballot.put("meeting_seq", seq);
        ballot.put("stock_code", req.getInfoByParam("stock_code"));
        ballot.put("batch_info", batch);
        ballot.put("init_date", today());
        book(account, "ballots").add(ballot);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("error_code", "0");
        reply.setInfoByParam("error_result", "");
        return null;
    }

    static boolean isVotePassword(TablePacket req) {
        for (String[] c : VOTE_PASSWORD_CODES) {
            if (c[0].equals(req.getInfoByParam("exchange_type")) && c[1].equals(req.getInfoByParam("stock_code"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 302 for a vote password service code: activates the holder account's net-vote password with
     * the check code (price 1), or reports it lost (price 2), which only an active one can be.
     */
    private String votePassword(String account, TablePacket req, TablePacket reply) {
        String holder = req.getInfoByParam("stock_account");
        String code = req.getInfoByParam("entrust_amount");
        boolean activate = Desk.number(req.getInfoByParam("entrust_price")) == 1;
        if (code == null || code.trim().length() == 0) {
            return Desk.refuse(reply, "校验码不能为空");
        }
        Map<String, String> now = null;
        for (Map<String, String> m : book(account, "vote_passwords")) {
            if (m.get("stock_account").equals(holder)) {
                now = m;
            }
        }
        boolean meeting = false;
        for (String[] mt : MEETINGS) {
            meeting |= mt[3].equals(req.getInfoByParam("exchange_type"));
        }
        if (!meeting) {
            return Desk.refuse(reply, "该市场没有网络投票的股东大会");
        }
        if (!activate && (now == null || !"1".equals(now.get("status")))) {
            return Desk.refuse(reply, "投票密码未激活");
        }
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("stock_account", holder == null ? "" : holder);
        m.put("exchange_type", req.getInfoByParam("exchange_type"));
        m.put("check_code", code);
        m.put("status", activate ? "1" : "2");
        book(account, "vote_passwords").add(m);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", no());
        return null;
    }

    /** 28494: the cash products that may be signed, or the one a code names. */
    private String cashProducts(String code, TablePacket reply) {
        int i = 0;
        for (String[] p : CASH_PRODUCTS) {
            if (code != null && code.length() > 0 && !code.equals(p[0])) {
                continue;
            }
            row(reply, i++, "fund_code", p[0], "fund_name", p[1], "fund_company", p[2], "exchange_name", p[3],
                    "ofund_type", "1");
        }
        return null;
    }

    /** 28497: a cash product's limit for a day's subscriptions. */
    private String cashLimit(String code, TablePacket reply) {
        for (String[] p : CASH_PRODUCTS) {
            if (p[0].equals(code)) {
                reply.setInfoByParam("error_no", "0");
                row(reply, 0, "fund_code", p[0], "date_up_limited", p[4]);
                return null;
            }
        }
        return Desk.refuse(reply, "现金产品不存在");
    }

    /**
     * 7414: the account's fund accounts at a registrar; every client has one at the company's own
     * registrar of the cash products (its holder account and the fund account as transfer account).
     */
    private String fundAccounts(String account, String company, TablePacket reply) {
        for (String[] p : CASH_PRODUCTS) {
            if (p[2].equals(company) || company == null || company.length() == 0) {
                row(reply, 0, "fund_company", p[2], "stock_account", "A" + account + "0000", "trans_account", account,
                        "exchange_name", p[3]);
                return null;
            }
        }
        return null;
    }

    /**
     * 271: the agreements of a type the account has signed (one once it has signed a cash product);
     * 28498: the agreement of that type it is to sign.
     */
    private String agreements(String account, boolean signed, String type, TablePacket reply) {
        if (!CASH_AGREEMENT[0].equals(type) || signed && book(account, "cash_sign").isEmpty()) {
            return null;
        }
        row(reply, 0, "agree_type", CASH_AGREEMENT[0], "agree_id", CASH_AGREEMENT[1], "agree_name", CASH_AGREEMENT[2]);
        return null;
    }

    /** The account's current signing (its last, still signed) when it is of the cash product the request names; else null. */
    private Map<String, String> signedCash(String account, TablePacket req) {
        List<Map<String, String>> sign = book(account, "cash_sign");
        Map<String, String> m = sign.isEmpty() ? null : sign.get(sign.size() - 1);
        return m == null || !"0".equals(m.get("status")) || !m.get("fund_code").equals(req.getInfoByParam("fund_code")) ? null : m;
    }

    /** 7474: withdraws a waiting subscription by its number: its sum leaves the holding back into the account's cash. */
    private String cashWithdraw(String account, TablePacket req, TablePacket reply) {
        for (Map<String, String> order : book(account, "cash_orders")) {
            if (req.getInfoByParam("entrust_no").equals(order.get("entrust_no"))) {
                Map<String, String> m = null;
                for (Map<String, String> s : book(account, "cash_sign")) {
                    m = s.get("fund_code").equals(order.get("fund_code")) ? s : m;
                }
                double value = Desk.number(order.get("entrust_balance"));
                if (!"2".equals(order.get("entrust_status")) || Desk.number(m.get("balance")) < value - 0.005) {
                    return Desk.refuse(reply, "委托已撤或份额已赎回，不能撤单");
                }
                m.put("balance", money(Desk.number(m.get("balance")) - value));
                server.ledger.addCash(account, value);
                status(order, "6");
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("entrust_no", order.get("entrust_no"));
                return null;
            }
        }
        return Desk.refuse(reply, "委托不存在");
    }

    /** 28496: subscribes the signed cash product by hand for balance yuan out of the account's cash. */
    private String cashSubscribe(String account, TablePacket req, TablePacket reply) {
        Map<String, String> m = signedCash(account, req);
        double value = Desk.number(req.getInfoByParam("balance"));
        if (m == null) {
            return Desk.refuse(reply, "未签约该现金产品");
        }
        if (value <= 0) {
            return Desk.refuse(reply, "申购金额无效");
        }
        if (!server.ledger.addCash(account, -value)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        m.put("balance", money(Desk.number(m.get("balance")) + value));
        String no = no();
        Map<String, String> order = new LinkedHashMap<String, String>();
        order.put("serial_no", no);
        order.put("entrust_no", no);
        order.put("init_date", today());
        order.put("fund_code", m.get("fund_code"));
        order.put("fund_name", m.get("fund_name"));
        order.put("entrust_balance", money(value));
        // reported, and withdrawable (7474) until the day's end
        status(order, "2");
        book(account, "cash_orders").add(order);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("serial_no", no);
        return null;
    }

    /**
     * 7470: the account's cash product account: its product and status ("0" signed, "4" ended,
     * empty while never signed), the cash it keeps out of the product (留存金额) and whether it
     * takes part ("0") or pauses ("1").
     */
    private String cashAccount(String account, TablePacket reply) {
        List<Map<String, String>> sign = book(account, "cash_sign");
        Map<String, String> m = sign.isEmpty() ? null : sign.get(sign.size() - 1);
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "fund_code", m == null ? "" : m.get("fund_code"), "fund_name", m == null ? "" : m.get("fund_name"),
                "ofcashacct_status", m == null ? "" : m.get("status"), "ofcash_status", m == null ? "" : m.get("ofcash_status"),
                "ofcash_balance", money(m == null ? 0 : Desk.number(m.get("reserve"))), "stock_account", "A" + account + "0000",
                "trans_account", account, "fund_company", m == null ? "" : m.get("fund_company"));
        return null;
    }

    /**
     * The holding of the cash product a code names, as its signing keeps it: 7472 its redeemable
     * shares, 7411 its shares (other funds' are the market desk's); 7488 (T+0) and 7473 redeem
     * entrust_amount of it into the account's cash, refused past the holding.
     */
    private String cashHolding(String account, int fn, TablePacket req, TablePacket reply) {
        Map<String, String> m = null;
        for (Map<String, String> s : book(account, "cash_sign")) {
            m = s.get("fund_code").equals(req.getInfoByParam("fund_code")) ? s : m;
        }
        if (m == null) {
            return fn == 7411 ? NOT_HERE : Desk.refuse(reply, "未签约该现金产品");
        }
        double held = Desk.number(m.get("balance"));
        if (fn == 7488 || fn == 7473) {
            double value = Desk.number(req.getInfoByParam("entrust_amount"));
            if (value <= 0 || value > held + 0.005) {
                return Desk.refuse(reply, "可赎回份额不足");
            }
            held -= value;
            m.put("balance", money(held));
            server.ledger.addCash(account, value);
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("entrust_no", no());
            return null;
        }
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "fund_code", m.get("fund_code"), "fund_name", m.get("fund_name"), "current_share", money(held),
                "enable_sell", money(held), "enable_amount", money(held));
        return null;
    }

    /**
     * 7471: changes the signed cash product's setting: the cash the account keeps out of it
     * (ofcash_balance) and whether it takes part (ofcash_status).
     */
    private String cashEdit(String account, TablePacket req, TablePacket reply) {
        Map<String, String> m = signedCash(account, req);
        double value = Desk.number(req.getInfoByParam("ofcash_balance"));
        if (m == null) {
            return Desk.refuse(reply, "未签约该现金产品");
        }
        if (value < 0) {
            return Desk.refuse(reply, "留存金额无效");
        }
        m.put("reserve", money(value));
        m.put("ofcash_status", "1".equals(req.getInfoByParam("ofcash_status")) ? "1" : "0");
        reply.setInfoByParam("error_no", "0");
        return null;
    }

    /** 28493 changes the signing (改签): the current one ends (its holding into cash) and the asked product is signed with the cash kept out of it. */
    private String cashResign(String account, TablePacket req, TablePacket reply) {
        List<Map<String, String>> book = book(account, "cash_sign");
        if (book.isEmpty() || !"0".equals(book.get(book.size() - 1).get("status"))) {
            return Desk.refuse(reply, "未签约现金产品");
        }
        String refused = cashSign(account, true, req, reply);
        if (refused == null) {
            endSigning(account, book.get(book.size() - 2));
        }
        return refused;
    }

    /** Ends a signing: what it holds is redeemed into the account's cash, as 7488 redeems it. */
    private void endSigning(String account, Map<String, String> m) {
        m.put("status", "4");
        server.ledger.addCash(account, Desk.number(m.get("balance")));
        m.put("balance", money(0));
    }

    /** 7475 signs a cash product with the cash the account keeps out of it, 28847 ends the signing (its holding into cash). */
    private String cashSign(String account, boolean sign, TablePacket req, TablePacket reply) {
        List<Map<String, String>> book = book(account, "cash_sign");
        if (!sign) {
            if (book.isEmpty() || !"0".equals(book.get(book.size() - 1).get("status"))) {
                return Desk.refuse(reply, "未签约现金产品");
            }
            endSigning(account, book.get(book.size() - 1));
            reply.setInfoByParam("error_no", "0");
            return null;
        }
        String code = req.getInfoByParam("fund_code");
        for (String[] p : CASH_PRODUCTS) {
            if (p[0].equals(code)) {
                Map<String, String> m = new LinkedHashMap<String, String>();
                m.put("fund_code", p[0]);
                m.put("fund_name", p[1]);
                m.put("fund_company", p[2]);
                m.put("status", "0");
                m.put("balance", "0");
                m.put("reserve", money(Desk.number(req.getInfoByParam("ofcash_balance"))));
                m.put("ofcash_status", "0");
                book.add(m);
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("serial_no", no());
                return null;
            }
        }
        return Desk.refuse(reply, "现金产品不存在");
    }

    /** 7785: the pledge repurchase products of a kind with their term and rate. */
    private String pledgeProducts(String kind, TablePacket reply) {
        int i = 0;
        for (String[] p : SRP_PRODUCTS) {
            if (kind != null && kind.length() > 0 && !kind.equals(p[0])) {
                continue;
            }
            row(reply, i++, "srp_kind", p[0], "srp_kind_code", p[1], "srp_kind_name", p[2], "srp_kind_days", p[3],
                    "srp_interest_ratio", p[4], "date_back", dayAfter(Integer.parseInt(p[3])), "exchange_type", "1",
                    "entrust_date", today(), "initial_balance", money(PLEDGE_START), "report_unit", "1000.00",
                    "interest_period_type", "0", "advance_buy_flag", "0", "delay_flag", "0");
        }
        return null;
    }

    /** 28540: what the account owes on its pledge repurchase contracts: principal and interest. */
    private String pledgeDebt(String account, TablePacket reply) {
        double principal = 0;
        double interest = 0;
        double settled = 0;
        for (Map<String, String> c : book(account, "srp_contracts")) {
            principal += Desk.number(c.get("back_balance"));
            interest += Desk.number(c.get("interest_debit"));
            settled += Desk.number(c.get("settle_unre_interest"));
        }
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "total_debit", money(principal), "interest_debit", money(interest), "settle_unre_interest",
                money(settled), "cused_quota", money(principal));
        return null;
    }

    /** What a pledged share lends: this share of its last price. */
    private static final double PLEDGE_RATIO = 0.5;
    /** The least a pledge repurchase lends. */
    private static final double PLEDGE_START = 10000;

    /** What the account's free shares of p lend when pledged. */
    private static double pledgeQuota(Ledger.Position p) {
        return Math.floor(p.enableAmount * p.security.last * PLEDGE_RATIO * 100) / 100;
    }

    /**
     * 28841: the account's shares it can pledge, with what each lends. Its last_price column is
     * empty: what the add screen sums for a row is the money typed, not shares times a price.
     */
    private String pledgeStocks(String account, TablePacket reply) {
        reply.setInfoByParam("error_no", "0");
        int i = 0;
        for (Ledger.Position p : server.ledger.positions(account).values()) {
            if ("0".equals(p.security.stockType) && p.enableAmount > 0) {
                row(reply, i++, "exchange_type", p.security.exchangeType, "stock_code", p.security.code,
                        "stock_name", p.security.name, "enable_amount", String.valueOf(p.enableAmount),
                        "enable_finance_quota", money(pledgeQuota(p)), "last_price", "");
            }
        }
        return null;
    }

    /**
     * 7790 reckons a pledge of a stock for a sum: the shares it takes (whole hands), the commission
     * (fare0, 0.03% of the sum) and the registration fee (sdcfare, 0.1% of the shares' value). 7789
     * makes it: the shares are frozen, the sum lent into the account's cash, the contract (with its
     * cover) and the order booked.
     */
    private String pledge(String account, boolean make, TablePacket req, TablePacket reply) {
        String join = req.getInfoByParam("join_contract_id");
        if (join != null && join.length() > 0) {
            return pledgeCover(account, make, join, req, reply);
        }
        Securities.Security s = security(req);
        double sum = Desk.number(req.getInfoByParam("entrust_balance"));
        Ledger.Position p = s == null ? null : server.ledger.positions(account).get(s.exchangeType + "-" + s.code);
        if (p == null || sum <= 0) {
            return Desk.refuse(reply, "无此可质押证券或金额无效");
        }
        if (sum > pledgeQuota(p)) {
            return Desk.refuse(reply, "超出可融资金额");
        }
        if (make && sum < PLEDGE_START) {
            return Desk.refuse(reply, "申请金额低于融资起点" + money(PLEDGE_START));
        }
        long shares = (long) Math.ceil(sum / (s.last * PLEDGE_RATIO) / 100) * 100;
        shares = Math.min(shares, p.enableAmount);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_amount", String.valueOf(shares));
        reply.setInfoByParam("fare0", money(sum * 0.0003));
        reply.setInfoByParam("sdcfare", money(shares * s.last * 0.001));
        if (!make) {
            return null;
        }
        p.enableAmount -= shares;
        server.ledger.addCash(account, sum);
        String no = no();
        Map<String, String> c = new LinkedHashMap<String, String>();
        for (String f : new String[] { "exchange_type", "stock_account", "stock_code", "srp_kind", "srp_kind_code",
                "funder_no", "papercont_id", "fund_usage", "date_back" }) {
            String v = req.getInfoByParam(f);
            c.put(f, v == null ? "" : v);
        }
        c.put("stock_name", s.name);
        c.put("entrust_date", today());
        c.put("real_date_back", c.get("date_back"));
        c.put("entrust_no", no);
        c.put("contract_id", no);
        c.put("entrust_balance", money(sum));
        c.put("entrust_amount", String.valueOf(shares));
        c.put("interest_debit", "0.00");
        c.put("settle_unre_interest", "0.00");
        c.put("back_balance", money(sum));
        c.put("srp_interest_ratio", pledgeRate(c.get("srp_kind_code")));
        // empty like 28841's: the return screen's 确定 sums the money typed on a row as the add screen's does
        c.put("last_price", "");
        // the pledge's value against the sum lent (%), and where it stands: below the closing
        // line (130, "0"), below the alert line (150, "1") or above it ("0H")
        double cover = shares * s.last / sum * 100;
        c.put("av_margin_ratio", money(cover));
        c.put("risk_type", cover < 130 ? "0" : cover < 150 ? "1" : "0H");
        book(account, "srp_contracts").add(c);
        book(account, "srp_orders").add(new LinkedHashMap<String, String>(c));
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /** The yearly rate % of the pledge repurchase product of a code. */
    private static String pledgeRate(String code) {
        for (String[] p : SRP_PRODUCTS) {
            if (p[1].equals(code)) {
                return p[4];
            }
        }
        return "0";
    }

    /** The days from day from to day to. */
    private static long days(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            return Math.round((f.parse(to).getTime() - f.parse(from).getTime()) / 86400000.0);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The interest a sum lent on pledge contract c bears for so many days, over 360 days a year. */
    private static double pledgeInterest(Map<String, String> c, double sum, long days) {
        return Math.round(sum * Desk.number(c.get("srp_interest_ratio")) / 100 / 360 * days * 100) / 100.0;
    }

    /** The cover line of a pledge (%): below it the contract asks for more shares (补仓). */
    private static final double PLEDGE_ALERT = 150;

    /** What the shares pledged for contract c are worth now: its own and those added to it. */
    private double pledgeValue(String account, Map<String, String> c) {
        double v = Long.parseLong(c.get("entrust_amount")) * Securities.get(c.get("exchange_type"), c.get("stock_code")).last;
        for (Map<String, String> a : book(account, "srp_cover")) {
            if (a.get("contract_id").equals(c.get("contract_id"))) {
                v += Long.parseLong(a.get("entrust_amount")) * Securities.get(a.get("exchange_type"), a.get("stock_code")).last;
            }
        }
        return v;
    }

    /** The account's pledge contract of that id (open: only while it still owes), or null. */
    private Map<String, String> pledgeContract(String account, String id, boolean open) {
        Map<String, String> c = null;
        for (Map<String, String> m : book(account, "srp_contracts")) {
            if (m.get("contract_id").equals(id) && (!open || Desk.number(m.get("back_balance")) > 0.005)) {
                c = m;
            }
        }
        return c;
    }

    /**
     * 7790/7789 naming a contract (补仓): entrust_amount more shares of a stock for its cover, no
     * money lent. 7790 tells the registration fee (sdcfare, 0.1% of their value), 7789 freezes them
     * for the contract.
     */
    private String pledgeCover(String account, boolean make, String id, TablePacket req, TablePacket reply) {
        Map<String, String> c = pledgeContract(account, id, true);
        Securities.Security s = security(req);
        Ledger.Position p = s == null ? null : server.ledger.positions(account).get(s.exchangeType + "-" + s.code);
        long n = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        if (c == null || p == null || n <= 0) {
            return Desk.refuse(reply, "无此合约、证券或数量无效");
        }
        if (n > p.enableAmount) {
            return Desk.refuse(reply, "可用数量不足");
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_amount", String.valueOf(n));
        reply.setInfoByParam("fare0", "0.00");
        reply.setInfoByParam("sdcfare", money(n * s.last * 0.001));
        if (!make) {
            return null;
        }
        p.enableAmount -= n;
        Map<String, String> a = new LinkedHashMap<String, String>();
        a.put("contract_id", id);
        a.put("exchange_type", s.exchangeType);
        a.put("stock_code", s.code);
        a.put("entrust_amount", String.valueOf(n));
        book(account, "srp_cover").add(a);
        String no = no();
        Map<String, String> o = new LinkedHashMap<String, String>(c);
        o.put("entrust_no", no);
        o.put("stock_code", s.code);
        o.put("stock_name", s.name);
        o.put("entrust_amount", String.valueOf(n));
        o.put("entrust_balance", "0.00");
        book(account, "srp_orders").add(o);
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /**
     * 7786: the account's pledge contracts, finished ones for query type 2 and open ones (something
     * still owed) otherwise, or the one contract_id names.
     */
    private String pledgeContracts(String account, TablePacket req, TablePacket reply) {
        boolean finished = "2".equals(req.getInfoByParam("query_type"));
        String id = req.getInfoByParam("contract_id");
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> c : book(account, "srp_contracts")) {
            double owed = Desk.number(c.get("back_balance"));
            if (finished == owed <= 0.005 && (id == null || id.length() == 0 || id.equals(c.get("contract_id")))) {
                // the cover as it stands: its value against what is owed (%), where that is to the
                // closing (130) and cover lines, and the value that would bring it back to the cover line
                Map<String, String> r = new LinkedHashMap<String, String>(c);
                double value = pledgeValue(account, c);
                double cover = owed > 0.005 ? value / owed * 100 : 0;
                r.put("av_margin_ratio", money(cover));
                r.put("risk_type", finished ? c.get("risk_type") : cover < 130 ? "0" : cover < PLEDGE_ALERT ? "1" : "0H");
                r.put("margin_alert_ratio", money(PLEDGE_ALERT));
                r.put("re_market_value", money(Math.max(0, owed * PLEDGE_ALERT / 100 - value)));
                l.add(r);
            }
        }
        rows(reply, l);
        return null;
    }

    /** 28836: the payments the open pledge contracts fall due for: the sum owed and its interest, on the day back. */
    private String pledgeCalendar(String account, TablePacket reply) {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> c : book(account, "srp_contracts")) {
            double owed = Desk.number(c.get("back_balance"));
            if (owed > 0.005) {
                Map<String, String> m = new LinkedHashMap<String, String>();
                m.put("date_back", c.get("date_back"));
                m.put("reason", c.get("stock_name") + "到期购回");
                m.put("out_balance", money(owed + pledgeInterest(c, owed, days(c.get("entrust_date"), c.get("date_back")))));
                m.put("contract_id", c.get("contract_id"));
                l.add(m);
            }
        }
        rows(reply, l);
        return null;
    }

    /**
     * 28541 reckons a return of occur_balance on a pledge contract: the part of what it owes it
     * pays (balance), that part's interest to today and no penalty (the products take no
     * compensation for an early return). 28538 makes a return of entrust_balance: the sum and its
     * interest leave the account's cash, the contract owes that much less and its pledged shares
     * are freed in the same share (all of them once nothing is owed).
     */
    private String pledgeReturn(String account, boolean make, TablePacket req, TablePacket reply) {
        Map<String, String> c = pledgeContract(account, req.getInfoByParam("contract_id"), false);
        double owed = c == null ? 0 : Desk.number(c.get("back_balance"));
        double sum = Math.min(owed, Desk.number(req.getInfoByParam(make ? "entrust_balance" : "occur_balance")));
        if (sum <= 0) {
            return Desk.refuse(reply, "无此合约或归还金额无效");
        }
        // a day's interest at least
        double interest = pledgeInterest(c, sum, Math.max(1, days(c.get("entrust_date"), today())));
        reply.setInfoByParam("error_no", "0");
        if (!make) {
            row(reply, 0, "balance", money(sum), "interest", money(interest), "penalty_balance", "0.00");
            return null;
        }
        if (!server.ledger.addCash(account, -(sum + interest))) {
            return Desk.refuse(reply, "可用资金不足");
        }
        long pledged = Long.parseLong(c.get("entrust_amount"));
        long freed = owed - sum <= 0.005 ? pledged : (long) (pledged * sum / owed / 100) * 100;
        if (owed - sum <= 0.005) {
            // the shares added to its cover are freed with it
            for (java.util.Iterator<Map<String, String>> i = book(account, "srp_cover").iterator(); i.hasNext();) {
                Map<String, String> a = i.next();
                Ledger.Position q = server.ledger.positions(account).get(a.get("exchange_type") + "-" + a.get("stock_code"));
                if (a.get("contract_id").equals(c.get("contract_id"))) {
                    if (q != null) {
                        q.enableAmount += Long.parseLong(a.get("entrust_amount"));
                    }
                    i.remove();
                }
            }
        }
        Ledger.Position p = server.ledger.positions(account).get(c.get("exchange_type") + "-" + c.get("stock_code"));
        if (p != null) {
            p.enableAmount += freed;
        }
        c.put("entrust_amount", String.valueOf(pledged - freed));
        c.put("back_balance", money(owed - sum));
        c.put("interest_debit", money(Desk.number(c.get("interest_debit")) + interest));
        c.put("settle_unre_interest", money(Desk.number(c.get("settle_unre_interest")) + interest));
        String no = no();
        Map<String, String> o = new LinkedHashMap<String, String>(c);
        o.put("entrust_no", no);
        o.put("entrust_balance", money(sum));
        book(account, "srp_orders").add(o);
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /**
     * 7792 reckons moving an open pledge contract's day back to date_back: its yearly rate and the
     * interest the days added bear on what it owes (ex_farex). 7791 moves it, to a later day only.
     */
    private String pledgeExtend(String account, boolean make, TablePacket req, TablePacket reply) {
        Map<String, String> c = pledgeContract(account, req.getInfoByParam("join_contract_id"), true);
        String day = req.getInfoByParam("date_back");
        if (c == null || day == null || !day.matches("\\d{8}")) {
            return Desk.refuse(reply, "无此合约或购回日期无效");
        }
        if (make && day.compareTo(c.get("real_date_back")) <= 0) {
            return Desk.refuse(reply, "调整购回日期必须大于原购回日期");
        }
        double owed = Desk.number(c.get("back_balance"));
        double added = pledgeInterest(c, owed, Math.max(0, days(c.get("real_date_back"), day)));
        reply.setInfoByParam("error_no", "0");
        if (!make) {
            row(reply, 0, "expire_year_rate", c.get("srp_interest_ratio"), "ex_farex", money(added));
            return null;
        }
        c.put("date_back", day);
        c.put("real_date_back", day);
        String no = no();
        Map<String, String> o = new LinkedHashMap<String, String>(c);
        o.put("entrust_no", no);
        book(account, "srp_orders").add(o);
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /**
     * 7700: the quoted repurchase products (a list asks with no code), or the one a code names
     * (none for a code field left empty).
     */
    private String repoProducts(String code, TablePacket reply) {
        int i = 0;
        for (String[] p : REPO_PRODUCTS) {
            if (code != null && !code.equals(p[0])) {
                continue;
            }
            row(reply, i++, "exchange_type", "1", "stock_code", p[0], "stock_name", p[1], "srp_kind", p[0],
                    "bond_term", p[2], "expire_year_rate", p[3], "preend_year_rate", PREEND_RATE, "low_balance", "1000",
                    "high_balance", "10000000", "buy_flag", "1", "code_postpone_flag", "1");
        }
        return null;
    }

    /**
     * 7702: a new quoted repurchase of a product, for entrust_balance yuan (or entrust_amount units
     * of 1000 yuan) out of the account's cash: an order dealt at once and a contract until the
     * product's term ends.
     */
    private String repoBuy(String account, TablePacket req, TablePacket reply) {
        String[] p = null;
        for (String[] r : REPO_PRODUCTS) {
            if (r[0].equals(req.getInfoByParam("stock_code"))) {
                p = r;
            }
        }
        double value = Desk.number(req.getInfoByParam("entrust_balance"));
        value = value > 0 ? value : Desk.number(req.getInfoByParam("entrust_amount")) * 1000;
        if (p == null || value < 1000) {
            return Desk.refuse(reply, "回购品种或金额无效");
        }
        if (!server.ledger.addCash(account, -value)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        Map<String, String> c = new LinkedHashMap<String, String>();
        c.put("exchange_type", "1");
        c.put("stock_account", req.getInfoByParam("stock_account"));
        c.put("stock_code", p[0]);
        c.put("stock_name", p[1]);
        c.put("postpone_flag", "1".equals(req.getInfoByParam("postpone_flag")) ? "1" : "0");
        c.put("end_date", req.getInfoByParam("end_date") == null ? "" : req.getInfoByParam("end_date"));
        Map<String, String> m = repoOrder(account, c, "新开回购", value, "8");
        String no = m.get("entrust_no");
        c.putAll(m);
        c.put("expire_year_rate", p[3]);
        c.put("preend_year_rate", PREEND_RATE);
        c.put("date_back", dayAfter(Integer.parseInt(p[2])));
        c.put("prev_status", "0");
        c.put("pre_date", "");
        repoFlags(c);
        book(account, "bjhg_contracts").add(c);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /**
     * The actions a repurchase contract's row offers, from its state: bought back ahead while it runs
     * (advance_buy_flag), reserved ahead unless a reservation stands (appterm_flag, prev_status "4"
     * while one does), renewed when not renewing, else its renewal changed or cancelled
     * (can_postpone_flag 1 / 23); the contract itself is no order to withdraw (cancel_flag 0).
     */
    private static void repoFlags(Map<String, String> c) {
        c.put("advance_buy_flag", "1");
        c.put("appterm_flag", "4".equals(c.get("prev_status")) ? "0" : "1");
        c.put("can_postpone_flag", "1".equals(c.get("postpone_flag")) ? "23" : "1");
        c.put("cancel_flag", "0");
    }

    /** The account's repurchase contract a request names by serial_no (or entrust_no). */
    private Map<String, String> repoContract(String account, TablePacket req) {
        String serial = req.getInfoByParam("serial_no");
        serial = serial == null || serial.length() == 0 ? req.getInfoByParam("entrust_no") : serial;
        for (Map<String, String> c : book(account, "bjhg_contracts")) {
            if (c.get("serial_no").equals(serial)) {
                return c;
            }
        }
        return null;
    }

    /** Sets an order's status: its code (entrust_status: 2 waiting, 6 withdrawn, 8 dealt) and its word (status_name), the lists' column. */
    private static void status(Map<String, String> order, String code) {
        order.put("entrust_status", code);
        order.put("status_name", "2".equals(code) ? "已报" : "6".equals(code) ? "已撤" : "已成");
    }

    /** An order of the account's repurchase book for a contract: what was done, dealt or pending. */
    private Map<String, String> repoOrder(String account, Map<String, String> c, String kind, double value, String status) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        String no = no();
        m.put("entrust_no", no);
        m.put("serial_no", no);
        m.put("init_date", today());
        m.put("entrust_date", today());
        m.put("exchange_type", c.get("exchange_type"));
        m.put("stock_account", c.get("stock_account"));
        m.put("stock_code", c.get("stock_code"));
        m.put("stock_name", c.get("stock_name"));
        m.put("entrust_balance", money(value));
        m.put("entrust_prop_name", kind);
        status(m, status);
        m.put("cancel_flag", "2".equals(status) ? "1" : "0");
        m.put("compact_serial_no", c.get("serial_no") == null ? "" : c.get("serial_no"));
        // what a renewal change replaces, put back when it is withdrawn
        m.put("prev_postpone_flag", c.get("postpone_flag"));
        m.put("prev_end_date", c.get("end_date"));
        book(account, "bjhg_orders").add(m);
        return m;
    }

    /**
     * 7704: buys a contract back ahead of its term, all of it or the entrust_balance asked: the
     * money comes back with the early rate for the days held, the contract ends when all is back.
     */
    private String repoEndAhead(String account, TablePacket req, TablePacket reply) {
        Map<String, String> c = repoContract(account, req);
        if (c == null) {
            return Desk.refuse(reply, "回购合约不存在");
        }
        double held = Desk.number(c.get("entrust_balance"));
        double value = Desk.number(req.getInfoByParam("entrust_balance"));
        value = value <= 0 ? held : value;
        if (value > held) {
            return Desk.refuse(reply, "超过合约金额");
        }
        long days = 0;
        try {
            days = (new Date().getTime() - new SimpleDateFormat("yyyyMMdd").parse(c.get("init_date")).getTime()) / 86400000L;
        } catch (java.text.ParseException e) {
            return Desk.refuse(reply, "合约日期无效");
        }
        server.ledger.addCash(account, value * (1 + Desk.number(c.get("preend_year_rate")) / 100 * days / 365));
        c.put("entrust_balance", money(held - value));
        if (held - value < 0.005) {
            book(account, "bjhg_contracts").remove(c);
        }
        Map<String, String> m = repoOrder(account, c, "提前购回", value, "8");
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", m.get("entrust_no"));
        return null;
    }

    /** 7705: reserves a contract's early repurchase (qrp_pre_type 0, on pre_date) or cancels it (1). */
    private String repoReserve(String account, TablePacket req, TablePacket reply) {
        Map<String, String> c = repoContract(account, req);
        if (c == null) {
            return Desk.refuse(reply, "回购合约不存在");
        }
        boolean cancel = "1".equals(req.getInfoByParam("qrp_pre_type"));
        if (cancel != "4".equals(c.get("prev_status"))) {
            return Desk.refuse(reply, cancel ? "合约没有预约" : "合约已预约");
        }
        c.put("prev_status", cancel ? "0" : "4");
        String date = req.getInfoByParam("pre_date");
        c.put("pre_date", cancel ? "" : date == null || date.length() == 0 ? today() : date);
        repoFlags(c);
        List<Map<String, String>> reservations = book(account, "bjhg_reservations");
        for (Map<String, String> r : new ArrayList<Map<String, String>>(reservations)) {
            if (r.get("serial_no").equals(c.get("serial_no"))) {
                reservations.remove(r);
            }
        }
        if (!cancel) {
            reservations.add(new LinkedHashMap<String, String>(c));
        }
        reply.setInfoByParam("error_no", "0");
        return null;
    }

    /**
     * 28807: changes a contract's renewal: 0 renews it (to end_date when given), 1 stops renewing, 2
     * changes the renewal's end; the change stands as a pending order until withdrawn.
     */
    private String repoPlanChange(String account, TablePacket req, TablePacket reply) {
        Map<String, String> c = repoContract(account, req);
        String type = req.getInfoByParam("qrp_change_type");
        if (c == null) {
            return Desk.refuse(reply, "回购合约不存在");
        }
        if ("0".equals(type) == "1".equals(c.get("postpone_flag")) && !"2".equals(type)) {
            return Desk.refuse(reply, "0".equals(type) ? "合约已续约" : "合约未续约");
        }
        Map<String, String> m = repoOrder(account, c, "0".equals(type) ? "续约" : "1".equals(type) ? "取消续约" : "变更续约",
                Desk.number(c.get("entrust_balance")), "2");
        String end = req.getInfoByParam("end_date");
        c.put("postpone_flag", "1".equals(type) ? "0" : "1");
        c.put("end_date", "1".equals(type) ? "" : end == null ? c.get("end_date") : end);
        repoFlags(c);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", m.get("entrust_no"));
        return null;
    }

    /** 28802: withdraws a pending renewal change, putting the contract's renewal back as it was. */
    private String repoWithdraw(String account, TablePacket req, TablePacket reply) {
        for (Map<String, String> m : book(account, "bjhg_orders")) {
            if (m.get("entrust_no").equals(req.getInfoByParam("entrust_no"))) {
                if (!"1".equals(m.get("cancel_flag"))) {
                    return Desk.refuse(reply, "委托已成交，不能撤单");
                }
                status(m, "6");
                m.put("cancel_flag", "0");
                for (Map<String, String> c : book(account, "bjhg_contracts")) {
                    if (c.get("serial_no").equals(m.get("compact_serial_no"))) {
                        c.put("postpone_flag", m.get("prev_postpone_flag"));
                        c.put("end_date", m.get("prev_end_date"));
                        repoFlags(c);
                    }
                }
                reply.setInfoByParam("error_no", "0");
                return null;
            }
        }
        return Desk.refuse(reply, "委托不存在");
    }

    /**
     * 泉友利 agency entrust of a quoted repurchase product: 255 registers the account's plan (the
     * product and the cash kept back), 257 changes its reserve and trigger status, 256 (which names
     * no plan) drops the account's plans.
     */
    private String agencyEntrust(String account, int fn, TablePacket req, TablePacket reply) {
        List<Map<String, String>> plans = book(account, "bjhg_agency_entrusts");
        String code = req.getInfoByParam("stock_code");
        Map<String, String> plan = null;
        for (Map<String, String> m : plans) {
            if (m.get("stock_code").equals(code)) {
                plan = m;
            }
        }
        if (fn == 256) {
            if (plans.isEmpty()) {
                return Desk.refuse(reply, "没有代理委托");
            }
            plan = plans.get(0);
            plans.clear();
        } else if (fn == 257) {
            if (plan == null) {
                return Desk.refuse(reply, "代理委托不存在");
            }
            plan.put("reserve_balance", money(Desk.number(req.getInfoByParam("reserve_balance"))));
            agencyStatus(plan, req.getInfoByParam("cbpagentacct_status"));
        } else {
            Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), code);
            if (s == null) {
                return Desk.refuse(reply, "无此证券代码");
            }
            if (plan != null) {
                return Desk.refuse(reply, "代理委托已登记");
            }
            plan = new LinkedHashMap<String, String>();
            plan.put("serial_no", no());
            plan.put("stock_code", s.code);
            plan.put("stock_name", s.name);
            plan.put("reserve_balance", money(Desk.number(req.getInfoByParam("reserve_balance"))));
            agencyStatus(plan, "0");
            plan.put("stock_account", req.getInfoByParam("stock_account"));
            plan.put("exchange_type", s.exchangeType);
            plans.add(plan);
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("serial_no", plan.get("serial_no"));
        return null;
    }

    /**
     * Sets an agency entrust's status from its code or the word the change form sends: the code
     * (cbpagentacct_status: 0 normal, 1 paused) and the word, the lists' column.
     */
    private static void agencyStatus(Map<String, String> plan, String status) {
        boolean normal = "0".equals(status) || "正常".equals(status);
        plan.put("cbpagentacct_status", normal ? "0" : "1");
        plan.put("cbpagentacct_status_name", normal ? "正常" : "暂停");
    }

    /**
     * 泉友利 agency transfer plans (listed by 9607): 9873 registers one from the bank, amount and
     * dates sent, 9874 changes the amount and dates of the plan its serial_no names, 9875 drops it;
     * each of these is kept, as the plan then stood, in the agency transfer history (28799).
     */
    private String agencyTransfer(String account, int fn, TablePacket req, TablePacket reply) {
        List<Map<String, String>> plans = book(account, "bjhg_agency_plans");
        Map<String, String> plan = null;
        for (Map<String, String> m : plans) {
            if (m.get("serial_no").equals(req.getInfoByParam("serial_no"))) {
                plan = m;
            }
        }
        if (fn != 9873 && plan == null) {
            return Desk.refuse(reply, "转账计划不存在");
        }
        if (fn == 9875) {
            plans.remove(plan);
        } else {
            if (Desk.number(req.getInfoByParam("occur_balance")) <= 0) {
                return Desk.refuse(reply, "预留金额不正确");
            }
            if (fn == 9873) {
                plan = new LinkedHashMap<String, String>();
                plan.put("serial_no", no());
                plan.put("init_date", today());
                plan.put("bank_no", req.getInfoByParam("bank_no"));
                plan.put("money_type", "0");
                plan.put("fund_account_s", account);
                plan.put("fund_account_d", account);
                plan.put("plan_type", req.getInfoByParam("trans_type"));
                plan.put("plan_type_name", "批量代理转账");
                plan.put("plan_period", req.getInfoByParam("plan_period"));
                plan.put("plan_date", req.getInfoByParam("plan_date"));
                plan.put("exec_type", req.getInfoByParam("exec_type"));
                plan.put("plan_status", "0");
                plan.put("plan_status_name", "正常");
                plans.add(plan);
            }
            plan.put("occur_balance", money(Desk.number(req.getInfoByParam("occur_balance"))));
            plan.put("begin_date", req.getInfoByParam("begin_date"));
            plan.put("end_date", req.getInfoByParam("end_date"));
        }
        Map<String, String> done = new LinkedHashMap<String, String>(plan);
        done.put("init_date", today());
        done.put("plan_status_name", fn == 9873 ? "已登记" : fn == 9874 ? "已修改" : "已撤销");
        book(account, "bjhg_agency").add(done);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("serial_no", plan.get("serial_no"));
        return null;
    }

    /** 225 / 226: grants or takes back the business right a letter of account_data_char names (O, P, Q). */
    private String accountData(String account, boolean grant, String right, TablePacket reply) {
        if (right == null || right.length() != 1) {
            return Desk.refuse(reply, "业务权限不正确");
        }
        String data = rights.containsKey(account) ? rights.get(account) : "";
        data = data.replace(right, "");
        rights.put(account, grant ? data + right : data);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("account_data", rights.get(account));
        return null;
    }

    /** 28380: the cash of the account's PBOX trading centre (the ordinary centre's is 405's). */
    private String pboxFunds(String account, TablePacket reply) {
        double cash = server.ledger.cash(account + PBOX);
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "money_type", "0", "current_balance", money(cash), "enable_balance", money(cash),
                "fetch_balance", money(cash));
        return null;
    }

    /** 9411: moves occur_balance yuan from the ordinary centre to the PBOX centre (trans_direction 0) or back (1). */
    private String pboxFundTransfer(String account, TablePacket req, TablePacket reply) {
        double value = Desk.number(req.getInfoByParam("occur_balance"));
        boolean in = "0".equals(req.getInfoByParam("trans_direction"));
        String from = in ? account : account + PBOX;
        if (value <= 0 || !server.ledger.addCash(from, -value)) {
            return Desk.refuse(reply, "调拨金额不足");
        }
        server.ledger.addCash(in ? account + PBOX : account, value);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("serial_no", no());
        return null;
    }

    /** 28381: the holdings of the account's PBOX trading centre (the ordinary centre's are 403's). */
    private String pboxStocks(String account, TablePacket reply) {
        int i = 0;
        for (Ledger.Position p : server.ledger.positions(account + PBOX).values()) {
            if (p.amount > 0) {
                row(reply, i++, "exchange_type", p.security.exchangeType, "stock_code", p.security.code,
                        "stock_name", p.security.name, "current_amount", String.valueOf(p.amount),
                        "enable_amount", String.valueOf(p.enableAmount), "cost_price", money(p.cost),
                        "last_price", money(p.security.last), "market_value", money(p.amount * p.security.last),
                        "income_balance", money(p.amount * (p.security.last - p.cost)));
            }
        }
        return null;
    }

    /** 9412: moves occur_amount shares from the ordinary centre to the PBOX centre (trans_direction 0) or back (1). */
    private String pboxStockTransfer(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        long amount = (long) Desk.number(req.getInfoByParam("occur_amount"));
        boolean in = "0".equals(req.getInfoByParam("trans_direction"));
        Ledger.Position from = s == null ? null : server.ledger.position(in ? account : account + PBOX, s);
        if (from == null || amount <= 0 || amount > from.enableAmount) {
            return Desk.refuse(reply, "调拨数量不足");
        }
        Ledger.Position to = server.ledger.position(in ? account + PBOX : account, s);
        to.cost = (to.cost * to.amount + from.cost * amount) / (to.amount + amount);
        from.amount -= amount;
        from.enableAmount -= amount;
        to.amount += amount;
        to.enableAmount += amount;
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("serial_no", no());
        return null;
    }

    /** 7701 / 9011: the account's available cash for repurchase or convention financing (9011 reads high_balance, the financing quota left). */
    private String balance(String account, TablePacket reply) {
        double cash = server.ledger.cash(account);
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "money_type", "0", "enable_balance", money(cash), "fetch_balance", money(cash),
                "enable_quota", money(FIN_QUOTA - credit(account).finDebt),
                "high_balance", money(FIN_QUOTA - credit(account).finDebt));
        return null;
    }

    /** 741: the credit account's holdings. */
    private String collateral(String account, TablePacket reply) {
        credit(account);
        int i = 0;
        for (Ledger.Position p : server.ledger.positions(account + CREDIT).values()) {
            if (p.amount <= 0) {
                continue;
            }
            row(reply, i++, "exchange_type", p.security.exchangeType, "stock_code", p.security.code,
                    "stock_name", p.security.name, "current_amount", String.valueOf(p.amount),
                    "enable_amount", String.valueOf(p.enableAmount), "last_price", money(p.security.last),
                    "market_value", money(p.amount * p.security.last));
        }
        return null;
    }

    /**
     * The shares of the securities table as margin targets: 715 financing targets, 9010 / 28824
     * what may be borrowed of each, 9003 the convention rates.
     */
    private String targets(int fn, String code, TablePacket reply) {
        int i = 0;
        for (Securities.Security s : Securities.all()) {
            if (!target(s) || code != null && code.length() > 0 && !code.equals(s.code)) {
                continue;
            }
            row(reply, i++, "exchange_type", s.exchangeType, "stock_code", s.code, "stock_name", s.name,
                    "fin_ratio", "1.00", "slo_ratio", "1.00", "assure_ratio", "0.70", "fin_status", "0", "slo_status", "0",
                    "enable_amount", String.valueOf((long) (SLO_QUOTA / s.last / 100) * 100),
                    "year_rate", fn == 9003 ? "6.50" : money(FIN_RATE), "term_days", "182",
                    "ref_rate", fn == 9003 ? "6.50" : money(FIN_RATE));
        }
        return null;
    }

    /** Whether a security may be a margin target: a share of the Shanghai or Shenzhen market. */
    private static boolean target(Securities.Security s) {
        return "0".equals(s.stockType) && ("1".equals(s.exchangeType) || "2".equals(s.exchangeType));
    }

    /** 9050: the shares of a held stock that may be lent. */
    private String loanable(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("enable_amount", String.valueOf(server.ledger.position(account, s).enableAmount));
        return null;
    }

    /**
     * 9051: lends held shares at the rate and term asked: an order confirming an agreement
     * (cbpconfer_id) is dealt at once into a lending contract, an intention order waits.
     */
    private String lend(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        long amount = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        int term = (int) Desk.number(req.getInfoByParam("ref_term"));
        if (s == null || amount <= 0 || term <= 0) {
            return Desk.refuse(reply, "出借代码、数量或期限无效");
        }
        Ledger.Position pos = server.ledger.position(account, s);
        if (pos.enableAmount < amount) {
            return Desk.refuse(reply, "可出借数量不足");
        }
        pos.amount -= amount;
        pos.enableAmount -= amount;
        String no = no();
        Map<String, String> order = loanRecord(no, s, req.getInfoByParam("stock_account"), amount);
        order.put("ref_rate", req.getInfoByParam("ref_rate"));
        order.put("ref_term", String.valueOf(term));
        book(account, "loan_orders").add(order);
        String agreement = req.getInfoByParam("cbpconfer_id");
        if (agreement == null || agreement.trim().length() == 0) {
            // an intention order waits, its shares held back, for a borrower to agree on it
            status(order, "2");
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("entrust_no", no);
            return null;
        }
        book(account, "loan_deals").add(new LinkedHashMap<String, String>(order));
        Map<String, String> contract = new LinkedHashMap<String, String>(order);
        contract.put("compact_id", no());
        contract.put("compact_amount", String.valueOf(amount));
        contract.put("ret_end_date", dayAfter(term));
        contract.put("lend_status_name", "出借中");
        book(account, "loan_contracts").add(contract);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /**
     * 9014: applies to borrow shares by convention (约定融券) for a term: an application within what
     * may be borrowed of the stock waits for its start; it is kept with its id (refpreapply_id).
     */
    private String conventionBorrow(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = security(req);
        long amount = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        if (s == null || !"0".equals(s.stockType)) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        if (amount <= 0 || amount > (long) (SLO_QUOTA / s.last / 100) * 100) {
            return Desk.refuse(reply, "超过可融券数量");
        }
        String no = no();
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("refpreapply_id", no);
        m.put("init_date", today());
        m.put("exchange_type", s.exchangeType);
        m.put("stock_code", s.code);
        m.put("stock_name", s.name);
        m.put("entrust_amount", String.valueOf(amount));
        m.put("ref_term", req.getInfoByParam("ref_term"));
        m.put("refpreapply_mode", req.getInfoByParam("refpreapply_mode"));
        m.put("start_date", req.getInfoByParam("start_date"));
        m.put("end_date", req.getInfoByParam("end_date"));
        status(m, "2");
        book(account, "conv_orders").add(m);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("refpreapply_id", no);
        return null;
    }

    /**
     * 9013: applies for cash by convention (约定融资) for a term: within the financing quota left
     * (9011) it is granted at once as a cash contract (listed by 9019 and 9091) under its id, which
     * the refer and exchange (9015) and the return (9016) name.
     */
    private String conventionFinance(String account, TablePacket req, TablePacket reply) {
        double value = Desk.number(req.getInfoByParam("entrust_balance"));
        if (value <= 0 || value > FIN_QUOTA - credit(account).finDebt) {
            return Desk.refuse(reply, "超过可融资金额");
        }
        String no = no();
        Map<String, String> c = new LinkedHashMap<String, String>();
        c.put("init_date", today());
        c.put("cashcompact_id", no);
        c.put("compact_id", no);
        c.put("precompact_id", no);
        c.put("compact_balance", money(value));
        c.put("ref_term", req.getInfoByParam("ref_term"));
        c.put("ret_end_date", dayAfter((int) Desk.number(req.getInfoByParam("ref_term"))));
        book(account, "conv_contracts").add(c);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("refpreapply_id", no);
        return null;
    }

    /**
     * 9015 (a refer, or with trans_amount an exchange) and 9016 (a return) on the convention cash
     * contract cashcompact_id names, for an amount within its balance; a return pays the amount back.
     * A refer (约定展期) carries the amount a term of the contract past its end, an exchange (约定变更)
     * for the term it asks from today; a part of the balance goes to a contract of its own under the
     * number answered.
     */
    private String conventionOnContract(String account, boolean pay, TablePacket req, TablePacket reply) {
        String amount = req.getInfoByParam("trans_amount");
        boolean exchange = amount != null && amount.trim().length() > 0;
        double value = Desk.number(exchange ? amount : req.getInfoByParam("entrust_amount"));
        List<Map<String, String>> book = book(account, "conv_contracts");
        for (Map<String, String> c : book) {
            if (c.get("cashcompact_id").equals(req.getInfoByParam("cashcompact_id"))) {
                double left = Desk.number(c.get("compact_balance"));
                if (value <= 0 || value > left + 0.005) {
                    return Desk.refuse(reply, "超过合约金额");
                }
                String no = no();
                if (pay) {
                    c.put("compact_balance", money(left - value));
                } else {
                    Map<String, String> n = value < left - 0.005 ? new LinkedHashMap<String, String>(c) : c;
                    String term = exchange ? req.getInfoByParam("ref_term") : c.get("ref_term");
                    n.put("ret_end_date", exchange ? dayAfter((int) Desk.number(term)) : dayAfter(c.get("ret_end_date"), (int) Desk.number(term)));
                    n.put("ref_term", term);
                    if (n != c) {
                        c.put("compact_balance", money(left - value));
                        n.put("cashcompact_id", no);
                        n.put("compact_id", no);
                        n.put("precompact_id", no);
                        n.put("compact_balance", money(value));
                        book.add(n);
                    }
                }
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("refpreapply_id", no);
                return null;
            }
        }
        return Desk.refuse(reply, "合约不存在");
    }

    /**
     * The orders of a book: 9018 the convention applications, 9055 today's lending orders, 28782
     * today's cash product orders; with action_in 1 those still waiting, which may be withdrawn.
     */
    private String orders(String account, String book, boolean waiting, TablePacket reply) {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> m : book(account, book)) {
            if (!waiting || "2".equals(m.get("entrust_status"))) {
                l.add(m);
            }
        }
        rows(reply, l);
        return null;
    }

    /** 9017: withdraws a waiting convention application. */
    private String conventionWithdraw(String account, TablePacket req, TablePacket reply) {
        for (Map<String, String> m : book(account, "conv_orders")) {
            if (m.get("refpreapply_id").equals(req.getInfoByParam("refpreapply_id"))) {
                if (!"2".equals(m.get("entrust_status"))) {
                    return Desk.refuse(reply, "申请已撤，不能撤单");
                }
                status(m, "6");
                reply.setInfoByParam("error_no", "0");
                return null;
            }
        }
        return Desk.refuse(reply, "申请不存在");
    }

    /** 9052: withdraws a waiting lending order, giving its shares back. */
    private String loanWithdraw(String account, TablePacket req, TablePacket reply) {
        for (Map<String, String> m : book(account, "loan_orders")) {
            if (m.get("entrust_no").equals(req.getInfoByParam("entrust_no"))) {
                if (!"2".equals(m.get("entrust_status"))) {
                    return Desk.refuse(reply, "委托已成交或已撤，不能撤单");
                }
                status(m, "6");
                Ledger.Position pos = server.ledger.position(account, Securities.get(m.get("exchange_type"), m.get("stock_code")));
                long amount = Long.parseLong(m.get("entrust_amount"));
                pos.amount += amount;
                pos.enableAmount += amount;
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("entrust_no", m.get("entrust_no"));
                return null;
            }
        }
        return Desk.refuse(reply, "委托不存在");
    }

    private Map<String, String> loanRecord(String no, Securities.Security s, String stockAccount, long amount) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("entrust_no", no);
        m.put("init_date", today());
        m.put("exchange_type", s.exchangeType);
        m.put("stock_account", stockAccount == null ? "" : stockAccount);
        m.put("stock_code", s.code);
        m.put("stock_name", s.name);
        m.put("entrust_amount", String.valueOf(amount));
        status(m, "8");
        // every order of the book names the same fields, as one list answer carries them
        m.put("ref_rate", "");
        m.put("ref_term", "");
        m.put("preend_date", "");
        return m;
    }

    /** 28834: the lender: 出借中 with the shares its lending contracts hold, 正常 while it lends none. */
    private String lender(String account, TablePacket reply) {
        long lent = 0;
        for (Map<String, String> m : book(account, "loan_contracts")) {
            lent += Long.parseLong(m.get("compact_amount"));
        }
        reply.setInfoByParam("error_no", "0");
        row(reply, 0, "fund_account", account, "lend_status", lent > 0 ? "1" : "0", "lend_status_name", lent > 0 ? "出借中" : "正常",
                "compact_amount", String.valueOf(lent));
        return null;
    }

    /** 9056: the lending contracts, or the one a compact id names. */
    private String loanContracts(String account, String compactId, TablePacket reply) {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> m : book(account, "loan_contracts")) {
            if (compactId == null || compactId.length() == 0 || compactId.equals(m.get("compact_id"))) {
                l.add(m);
            }
        }
        rows(reply, l);
        return null;
    }

    /**
     * 9053 returns a lending contract's shares (the amount asked, all when none) ahead of its end;
     * 9054 agrees to extend the contract's end by its term.
     */
    private String loanChange(String account, boolean ahead, TablePacket req, TablePacket reply) {
        Map<String, String> c = null;
        for (Map<String, String> m : book(account, "loan_contracts")) {
            if (m.get("compact_id").equals(req.getInfoByParam("compact_id"))) {
                c = m;
            }
        }
        if (c == null) {
            return Desk.refuse(reply, "出借合约不存在");
        }
        long held = Long.parseLong(c.get("compact_amount"));
        long amount = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        amount = amount <= 0 ? held : amount;
        if (amount > held) {
            return Desk.refuse(reply, "超过合约数量");
        }
        Securities.Security s = Securities.get(c.get("exchange_type"), c.get("stock_code"));
        String no = no();
        Map<String, String> order = loanRecord(no, s, c.get("stock_account"), amount);
        book(account, "loan_orders").add(order);
        if (ahead) {
            order.put("preend_date", req.getInfoByParam("preend_date"));
            Ledger.Position pos = server.ledger.position(account, s);
            pos.amount += amount;
            pos.enableAmount += amount;
            c.put("compact_amount", String.valueOf(held - amount));
            if (held == amount) {
                book(account, "loan_contracts").remove(c);
            }
        } else {
            Calendar end = Calendar.getInstance();
            try {
                end.setTime(new SimpleDateFormat("yyyyMMdd").parse(c.get("ret_end_date")));
            } catch (java.text.ParseException e) {
                return Desk.refuse(reply, "合约到期日无效");
            }
            end.add(Calendar.DAY_OF_MONTH, (int) Desk.number(c.get("ref_term")));
            c.put("ret_end_date", new SimpleDateFormat("yyyyMMdd").format(end.getTime()));
            c.put("lend_status_name", "已展期");
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    private String list(String account, String book, TablePacket reply) {
        rows(reply, book(account, book));
        return null;
    }
}
