/*
 * Implements CdrSignInterface so that, after a risk disclosure is signed, entruest passes control
 * to the CdrContinueEntruest given to the constructor, letting the caller run its next step.
 */
package com.wellebex.winner.trade.biz.cdr.help;

import android.content.Context;

import com.wellebex.winner.trade.biz.cdr.cdrinterface.CdrSignInterface;

/**
 * 风险揭示签署成功后的回调处理
 */
public final class CdrRiskPrincipleProcess implements CdrSignInterface {
    private Context context;
    private CdrContinueEntruest continueEntruest;

    public CdrRiskPrincipleProcess(Context context, CdrContinueEntruest continueEntruest) {
        super();
        this.context = context;
        this.continueEntruest = continueEntruest;
    }


    @Override
    public final void entruest() {
        // A null continueEntruest given to the constructor makes this call fail.
        continueEntruest.cdrGoEntruest();
    }

    @Override
    public final void forRecle(String message, Context context) {
    }

    public interface CdrContinueEntruest {
        void cdrGoEntruest();
    }
}
