package com.wellebex.winner.application.activitycontrol;

/**
 * Implemented by screens that know which mapped activity they are, so a forward can tell where it
 * comes from.
 */
public interface IActivityStruct {
	ActivityStruct getActivityStruct();
}
