/*
 * Single-method contract that supplies the table packet to request.
 */
package com.wellebex.winner.trade.inter;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public interface ITradeMoney {
	TablePacket onCreatePacket();
}
