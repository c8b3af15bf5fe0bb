/*
 * Reply to the ownership check: whether the stock belongs to the user, plus the server message.
 */
package com.bridelia.stockscontest.data.selfselection;

import com.wellebex.data.MessageVO;

import java.io.Serializable;

public class StockIsBelongVO implements Serializable {
    public boolean belong;
    public MessageVO message;
}
