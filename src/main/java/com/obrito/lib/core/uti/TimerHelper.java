/*
 * Holds at most one java.util.Timer at a time. Either startTimer overload creates and schedules a
 * timer only when none exists, and stopTimer cancels it and clears the field so a later start
 * works again.
 */
package com.obrito.lib.core.uti;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHelper {
    private Timer mTimer;

    public void startTimer(TimerTask timerTask, long startDelay, long period){
        if (mTimer == null){
            mTimer = new Timer();
            mTimer.schedule(timerTask, startDelay, period);
        }
    }

    public void startTimer(TimerTask timerTask, long delay) {
        if (mTimer == null){
            mTimer = new Timer();
            mTimer.schedule(timerTask, delay);
        }
    }

    public void stopTimer() {
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    public boolean isTimerStart(){
        return mTimer != null;
    }

}
