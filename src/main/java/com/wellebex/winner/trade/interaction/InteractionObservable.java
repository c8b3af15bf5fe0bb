/*
 * Contract for a subject that adds and removes InteractionObserver instances and notifies them
 * with one object.
 */
package com.wellebex.winner.trade.interaction;

public interface InteractionObservable  {
	 public void addObserver(InteractionObserver observer);
	 
	 public void removeObserver(InteractionObserver observer);
	 
	 public void notifyObservers(Object object);
}
