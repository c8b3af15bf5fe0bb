package com.wellebex.trade.other.vote;

/**
 * A group of vote inputs. checkSelectItem returns "" when there is nothing to submit, vote data
 * prefixed with "*", or otherwise a message telling the user what is missing.
 */
public interface StockNetVoteInterface {
	String checkSelectItem();
}
