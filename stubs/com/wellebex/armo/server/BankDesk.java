/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): the bank-securities transfer.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's desk for bank-securities transfers (subsystem 103, and 112 for the credit
 * account): each account's one bank account (452) with its balance, and transfers (500) between it
 * and the account's cash, bank to securities with the bank password, and the balance it holds
 * (28854, 502 for the credit account) with the bank password; 28428 transfers as 500 does between
 * the bank and the PBOX trading centre's cash. A client also holds an
 * auxiliary fund account (its account number and "01", at the second bank): the multi-bank bank
 * accounts (9601) and funds (9602) of both, transfers between them (9603), bank transfers (500)
 * of either with its own bank, and what came into each today (9604). Each transfer is booked in the
 * ledger, which the fund flow (412) lists beside the deals.
 */
final class BankDesk implements Desk {
    private static final String BANK_NO = "1";
    private static final String BANK_NAME = "工商银行";
    private static final String BANK_PASSWORD = "888888";
    private static final String AUX_SUFFIX = "01";
    private static final String AUX_BANK_NO = "2";
    private static final String AUX_BANK_NAME = "建设银行";
    private static final double OPENING_BANK_BALANCE = 200000.00;
    /** Password rules: bank to securities bank password; securities to bank none; balance bank password. */
    private static final String PASSWORD_RULE = "1|0|0|0|1|0|0";

    private final QuoteTradeServer server;
    private final Map<String, Double> bankBalances = new LinkedHashMap<String, Double>();
    /** Money transferred into each fund account today, from its bank or another of the client's accounts. */
    private final Map<String, Double> todayIn = new LinkedHashMap<String, Double>();
    private int nextNo = 70001;

    BankDesk(QuoteTradeServer server) {
        this.server = server;
    }

    public synchronized String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        if (sub != QuoteTradeServer.SUB_TRADE && sub != QuoteTradeServer.SUB_MARGIN
                || fn != 452 && fn != 500 && fn != 28428 && fn != 28854 && fn != 502 && fn != 9601 && fn != 9602 && fn != 9603 && fn != 9604 || account == null) {
            return NOT_HERE;
        }
        String[][] accounts = { { account, BANK_NAME, "1" }, { account + AUX_SUFFIX, AUX_BANK_NAME, "0" } };
        if (fn == 9604) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (String[] a : accounts) {
                Map<String, String> m = new LinkedHashMap<String, String>();
                m.put("fund_account", a[0]);
                m.put("bank_name", a[1]);
                m.put("money_type", "0");
                m.put("occur_balance", String.format("%.2f", todayIn.containsKey(a[0]) ? todayIn.get(a[0]) : 0.0));
                rows.add(m);
            }
            String[] fields = { "fund_account", "bank_name", "money_type", "occur_balance" };
            if (Desk.paged(req)) {
                Desk.table(reply, fields, new String[] { "资金账号", "银行名称", "币种", "今日转入" },
                        new String[] { "资金账号", "银行", "币种", "今日转入" }, rows);
            } else {
                for (int i = 0; i < rows.size(); i++) {
                    if (i > 0) {
                        reply.getDataset().appendRow();
                    }
                    for (String f : fields) {
                        reply.setInfoByParam(f, rows.get(i).get(f));
                    }
                }
            }
            return null;
        }
        if (fn == 9602) {
            for (int i = 0; i < accounts.length; i++) {
                if (i > 0) {
                    reply.getDataset().appendRow();
                }
                String cash = String.format("%.2f", server.ledger.cash(accounts[i][0]));
                reply.setInfoByParam("fund_account", accounts[i][0]);
                reply.setInfoByParam("bank_name", accounts[i][1]);
                reply.setInfoByParam("main_flag", accounts[i][2]);
                reply.setInfoByParam("money_type", "0");
                reply.setInfoByParam("current_balance", cash);
                reply.setInfoByParam("collect_balance", cash);
            }
            return null;
        }
        if (fn == 9603) {
            String out = req.getInfoByParam("fund_account_out");
            String into = req.getInfoByParam("fund_account_in");
            double value = Desk.number(req.getInfoByParam("occur_balance"));
            boolean mine = (account.equals(out) || (account + AUX_SUFFIX).equals(out))
                    && (account.equals(into) || (account + AUX_SUFFIX).equals(into));
            if (!mine || out.equals(into)) {
                return Desk.refuse(reply, "资金账号有误");
            }
            if (value <= 0) {
                return Desk.refuse(reply, "转账金额无效");
            }
            if (!server.ledger.addCash(out, -value)) {
                return Desk.refuse(reply, "可取资金不足");
            }
            server.ledger.addCash(into, value);
            todayIn.put(into, (todayIn.containsKey(into) ? todayIn.get(into) : 0) + value);
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("entrust_no", String.valueOf(nextNo++));
            return null;
        }
        String cash = sub == QuoteTradeServer.SUB_MARGIN ? account + CreditDesk.CREDIT : fn == 28428 ? account + CreditDesk.PBOX : account;
        if (fn == 452) {
            reply.setInfoByParam("bank_no", BANK_NO);
            reply.setInfoByParam("bank_num", BANK_NO);
            reply.setInfoByParam("bank_name", BANK_NAME);
            reply.setInfoByParam("bank_account", "6222020000" + account);
            reply.setInfoByParam("money_type", "0");
            reply.setInfoByParam("fund_account", account);
            reply.setInfoByParam("bank_pwd_require", PASSWORD_RULE);
            reply.setInfoByParam("bank_password_require", PASSWORD_RULE);
            reply.setInfoByParam("main_flag", "1");
            return null;
        }
        if (fn == 9601) {
            String[][] banks = { { BANK_NO, account, "6222020000" + account }, { AUX_BANK_NO, account + AUX_SUFFIX, "6227000000" + account } };
            for (int i = 0; i < banks.length; i++) {
                if (i > 0) {
                    reply.getDataset().appendRow();
                }
                reply.setInfoByParam("bank_no", banks[i][0]);
                reply.setInfoByParam("bank_name", accounts[i][1]);
                reply.setInfoByParam("bank_account", banks[i][2]);
                reply.setInfoByParam("money_type", "0");
                reply.setInfoByParam("fund_account", banks[i][1]);
                reply.setInfoByParam("bank_password_require", PASSWORD_RULE);
                reply.setInfoByParam("main_flag", accounts[i][2]);
            }
            return null;
        }
        String bank = req.getInfoByParam("bank_no");
        bank = bank == null || bank.length() == 0 ? req.getInfoByParam("bank_num") : bank;
        double value = Desk.number(req.getInfoByParam("occur_balance"));
        boolean in = "1".equals(req.getInfoByParam("transfer_direction"));
        if (AUX_BANK_NO.equals(bank) && sub == QuoteTradeServer.SUB_TRADE) {
            // the auxiliary account's own bank
            account = account + AUX_SUFFIX;
            cash = account;
        } else if (!BANK_NO.equals(bank)) {
            return Desk.refuse(reply, "银行代码不存在");
        }
        double balance = bankBalances.containsKey(account) ? bankBalances.get(account) : OPENING_BANK_BALANCE;
        if (fn != 500 && fn != 28428) {
            if (!BANK_PASSWORD.equals(req.getInfoByParam(fn == 502 ? "bank_password" : "bank_passwd"))) {
                return Desk.refuse(reply, "银行密码错误");
            }
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("occur_balance", String.format("%.2f", balance));
            reply.setInfoByParam("serial_no", String.valueOf(nextNo++));
            return null;
        }
        if (value <= 0) {
            return Desk.refuse(reply, "转账金额无效");
        }
        if (in && !BANK_PASSWORD.equals(req.getInfoByParam("bank_password"))) {
            return Desk.refuse(reply, "银行密码错误");
        }
        if (in && balance < value - 0.005) {
            return Desk.refuse(reply, "银行可用余额不足");
        }
        if (!server.ledger.addCash(cash, in ? value : -value)) {
            return Desk.refuse(reply, "可取资金不足");
        }
        bankBalances.put(account, balance + (in ? -value : value));
        if (in) {
            todayIn.put(account, (todayIn.containsKey(account) ? todayIn.get(account) : 0) + value);
        }
        String no = String.valueOf(nextNo++);
        // booked for the fund flow (412) beside the deals
        Map<String, String> moved = new LinkedHashMap<String, String>();
        moved.put("date", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()));
        moved.put("business_name", in ? "银行转证券" : "证券转银行");
        moved.put("business_balance", String.format("%.2f", value));
        moved.put("clear_balance", String.format("%.2f", in ? value : -value));
        moved.put("entrust_no", no);
        server.ledger.book(cash, moved);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }
}
