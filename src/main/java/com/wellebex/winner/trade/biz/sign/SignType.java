/*
 * The three permissions that need an agreement signed before trading.
 */
package com.wellebex.winner.trade.biz.sign;

/**
 * 需要签署协议开通的权限：科创板、存托凭证、沪伦通。
 */
public enum SignType {
	KCB, CDR, UK
}
