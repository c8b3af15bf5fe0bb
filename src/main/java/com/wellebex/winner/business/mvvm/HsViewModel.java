/*
 * An AndroidViewModel subclass with no state of its own; its constructor only passes the
 * Application to the superclass.
 */
package com.wellebex.winner.business.mvvm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class HsViewModel extends AndroidViewModel {
    public HsViewModel(@NonNull Application application) {
        super(application);
    }
}
