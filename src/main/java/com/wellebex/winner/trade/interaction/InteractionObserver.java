/*
 * Callback interface receiving the object an InteractionObservable passes when it notifies.
 */
package com.wellebex.winner.trade.interaction;

public interface InteractionObserver {
	public void update(Object object);
}
