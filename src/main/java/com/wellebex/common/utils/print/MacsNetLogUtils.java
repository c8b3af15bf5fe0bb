/*
 * Holds the single log window and a pause flag. init builds the window from the configured context
 * and ties its stop and resume buttons to isResume. addText writes text through only after init
 * and while not paused.
 */
package com.wellebex.common.utils.print;

import com.wellebex.common.config.HsConfiguration;

public class MacsNetLogUtils {
    private boolean isInit=false;
    private static MacsNetLogUtils macsNetLogUtils;
    private PrintWindowView printWindowView;
    boolean isResume = true;

    public boolean isInit() {
        return isInit;
    }

    public static MacsNetLogUtils getInstance() {
        if(macsNetLogUtils == null){
            macsNetLogUtils = new MacsNetLogUtils();
        }
        return macsNetLogUtils;
    }

    private MacsNetLogUtils() {

    }

    public void init() {
        printWindowView = new PrintWindowView(HsConfiguration.getInstance().getContext());
        printWindowView.setPrintWindowListener(new PrintWindowView.PrintWindowListener() {
            @Override
            public void stop() {
                isResume = false;
            }

            @Override
            public void resume() {
                isResume = true;
            }
        });
        isInit = true;
    }


    /**
     * Text arriving before init or while paused is discarded, not queued, so resuming does not
     * bring those entries back.
     */
    public void addText(String content, boolean isSend) {
        if(isInit && isResume){
            printWindowView.setText(content,isSend);
        }
    }

}
