/*
 * Keeps one process-wide trading session state: login and ping flags, fund account, session id,
 * client name and the stored login VO. instance() builds the object on its first call and returns
 * that same object afterwards; dealLogin and dealSessionId only store what they are given. clear()
 * first resets the state through clearState and then tells each registered IExitLoginListener, in
 * registration order, that the login has ended.
 */
package com.bridelia.deal.model;

import com.bridelia.deal.IExitLoginListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrideliaDealUserModel implements Serializable {

    public boolean isDealLogin = false;
    public boolean isPingStop = false;
    public boolean isPing = false;
    public boolean isStartPing = false;
    public boolean isBuySuccess = false;
    public String  fundAccount = "";
    public String sessionId; //会话id
    public BrideliaDealLoginVO brideliaDealLoginVO;
    public String clientName = ""; //客户名称

    /**
     * Registration order is kept, and a listener appears at most once because addExitLoginObserver
     * checks indexOf, which compares with equals.
     */
    protected List<IExitLoginListener> observers = new ArrayList<IExitLoginListener>();

    private static BrideliaDealUserModel _instance = null;

    private BrideliaDealUserModel() {}

    public static BrideliaDealUserModel instance() {
        if(_instance == null) _instance = new BrideliaDealUserModel();
        return _instance;
    }

    /**
     * Stores the reference only; isDealLogin, fundAccount and clientName are left unchanged here.
     */
    public void dealLogin(BrideliaDealLoginVO brideliaDealLoginVO) {
        this.brideliaDealLoginVO = brideliaDealLoginVO;
    }

    public void dealSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void clear() {
        if(_instance!=null){
            clearState();
            notifyObservers();
        }
    }

    public void addExitLoginObserver(IExitLoginListener observer) {
        if (this.observers.indexOf(observer) < 0) {
            this.observers.add(observer);
        }
    }

    public void removeExitLoginObserver(IExitLoginListener observer) {
        if (this.observers.indexOf(observer) >= 0) {
            this.observers.remove(observer);
        }
    }

    protected void notifyObservers() {
    	for(int i = 0; i<observers.size(); i++){
    		IExitLoginListener observer = this.observers.get(i);
 		observer.onExitLogin();
    	}
    }

    /**
     * Resets the stored login VO, all five flags and fundAccount to their defaults; it does not
     * notify observers, which only clear() does.
     */
    public void clearState() {
        //clear static variables or singleton instances
        if (_instance != null) {
            _instance.brideliaDealLoginVO = null;
            _instance.isDealLogin = false;
            _instance.isPingStop = false;
            _instance.isPing = false;
            _instance.isBuySuccess = false;
            _instance.isStartPing = false;
            _instance.fundAccount = "";
        }
    }
}
