/*
 * Process-wide registry that links web views to their hosts. It holds one activity callback slot,
 * a list of web callbacks and one JS-connect listener, all reached through getInstance(). Hosts
 * register themselves here, and other code reads them back through the getters.
 */
package com.solneria.core;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class JHWebInterfaceManager {
    /**
     * There is a single slot, so each set replaces the previous activity.
     */
    private JHActivityCallBack jhActivityCallBack;
    private List<JHWebCallBack> jhWebCallBackList = new ArrayList<>();
    private JHWebViewConnectJSListener JHWebViewListener;

    private JHWebInterfaceManager() {
    }

    public void setJhActivityCallBack(JHActivityCallBack jhActivityCallBack) {
        this.jhActivityCallBack = jhActivityCallBack;
    }

    public JHActivityCallBack getJhActivityCallBack() {
        return jhActivityCallBack;
    }


    /**
     * The live list is returned, not a copy, so callers see and can change the stored callbacks.
     */
    public List<JHWebCallBack> getJHWebCallBackList() {
        return jhWebCallBackList;
    }

    /**
     * The instance is created once, when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        static final JHWebInterfaceManager instance = new JHWebInterfaceManager();
    }

    public static JHWebInterfaceManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setJHWebViewListener(JHWebViewConnectJSListener JHWebViewListener) {
        this.JHWebViewListener = JHWebViewListener;
    }

    public JHWebViewConnectJSListener getJHWebViewListener() {
        return JHWebViewListener;
    }

    /**
     * A null callback is ignored; the same callback added twice is stored twice.
     */
    public void addJHWebCallBack(JHWebCallBack jhWebCallBack) {
        if (jhWebCallBack != null) {
            jhWebCallBackList.add(jhWebCallBack);
        }
    }

    /**
     * Only the first equal entry is removed.
     */
    public void removeJHWebCallBack(JHWebCallBack jhWebCallBack) {
        if (jhWebCallBack != null) {
            jhWebCallBackList.remove(jhWebCallBack);
        }
    }
}
