/*
 * Carries the reply to the add-or-update watchlist call: action, symbols, tab id and server
 * message.
 */
package com.bridelia.stockscontest.data.selfselection;

import com.wellebex.data.MessageVO;

import java.io.Serializable;

/**
 * 自选股一键添加、更新
 */
public class SelfSelectUpdateSymbolVO implements Serializable {
    public String action;
    public String symbols;
    public MessageVO message;
    public String tabId;
}
