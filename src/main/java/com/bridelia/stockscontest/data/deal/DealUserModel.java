/*
 * Keeps process-wide deal state in one lazily created instance: the session id, the login reply
 * and boolean flags for login, ping and buy state. Callers reach it through instance(). They store
 * values through dealLogin, dealSessionId or the public fields, and reset it with clear().
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

public class DealUserModel implements Serializable {

    private static DealUserModel _instance = null;

    private DealUserModel() {

    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static DealUserModel instance() {
        if (_instance == null) {
            _instance = new DealUserModel();
        }

        return _instance;
    }

    public void dealLogin(DealLoginVO vo){
        this.dealLoginVO = vo;
    }

    public void dealSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public String sessionId;
    public DealLoginVO dealLoginVO;
    public boolean isDealLogin = false;

    public boolean isPingStop = false;
    public boolean isPing = false;
    public boolean isBuySuccess = false;
    public boolean isStartPing= false;

    /**
     * Resets the login reply and every flag on the shared instance but leaves sessionId unchanged,
     * so a stored session id survives a clear.
     */
    public void clear(){
        if (_instance != null){
            _instance.dealLoginVO = null;
            _instance.isDealLogin = false;
            _instance.isPingStop = false;
            _instance.isPing = false;
            _instance.isBuySuccess = false;
            _instance.isStartPing = false;
        }
    }
}
