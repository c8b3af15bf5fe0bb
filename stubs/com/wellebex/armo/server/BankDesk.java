/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): the bank-securities transfer.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in's desk for bank-securities transfers (subsystem 103, and 112 for the credit
 * account): each account's one bank account (452) with its balance, and transfers (500) between it
 * and the account's cash, bank to securities with the bank password.
 */
final class BankDesk implements Desk {
    private static final String BANK_NO = "1";
    private static final String BANK_NAME = "工商银行";
    private static final String BANK_PASSWORD = "888888";
    private static final double OPENING_BANK_BALANCE = 200000.00;
    /** Password rules: bank to securities bank password; securities to bank none; balance bank password. */
    private static final String PASSWORD_RULE = "1|0|0|0|1|0|0";

    private final QuoteTradeServer server;
    private final Map<String, Double> bankBalances = new LinkedHashMap<String, Double>();
    private int nextNo = 70001;

    BankDesk(QuoteTradeServer server) {
        this.server = server;
    }

    public synchronized String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        if (sub != QuoteTradeServer.SUB_TRADE && sub != QuoteTradeServer.SUB_MARGIN || fn != 452 && fn != 500
                || account == null) {
            return NOT_HERE;
        }
        String cash = sub == QuoteTradeServer.SUB_MARGIN ? account + CreditDesk.CREDIT : account;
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
        String bank = req.getInfoByParam("bank_no");
        bank = bank == null || bank.length() == 0 ? req.getInfoByParam("bank_num") : bank;
        double value = Desk.number(req.getInfoByParam("occur_balance"));
        boolean in = "1".equals(req.getInfoByParam("transfer_direction"));
        if (!BANK_NO.equals(bank)) {
            return Desk.refuse(reply, "银行代码不存在");
        }
        if (value <= 0) {
            return Desk.refuse(reply, "转账金额无效");
        }
        if (in && !BANK_PASSWORD.equals(req.getInfoByParam("bank_password"))) {
            return Desk.refuse(reply, "银行密码错误");
        }
        double balance = bankBalances.containsKey(account) ? bankBalances.get(account) : OPENING_BANK_BALANCE;
        if (in && balance < value - 0.005) {
            return Desk.refuse(reply, "银行可用余额不足");
        }
        if (!server.ledger.addCash(cash, in ? value : -value)) {
            return Desk.refuse(reply, "可取资金不足");
        }
        bankBalances.put(account, balance + (in ? -value : value));
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", String.valueOf(nextNo++));
        return null;
    }
}
