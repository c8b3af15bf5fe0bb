/*
 * Process-wide registry holding one implementation of each service interface and the launcher.
 * Modules supply implementations through the register methods, and callers fetch them through the
 * getters on the shared instance. Each getter returns null until its register method has run, and
 * a later registration replaces the earlier one.
 */
package com.obrito.lib.core.sdk;

public class CRHServiceCore {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CRHServiceCore instance = new CRHServiceCore();

    private CRHOCRService mCRHOCRService;
    private CRHSVideoService mCRHSVideoService;
    private CRHDVideoService mCRHDVideoService;
    private CRHLauncher mCRHLauncher;
    private CRHLoginService mLoginService;
    private CRHPatcherService mCRHPatcherService;

    public CRHLauncher getCRHLauncher(){
        return mCRHLauncher;
    }

    public CRHLoginService getLoginService() {
        return mLoginService;
    }

    public CRHOCRService getCRHOCRService() {
        return mCRHOCRService;
    }

    public CRHSVideoService getCRHSVideoService() {
        return mCRHSVideoService;
    }

    public CRHDVideoService getCRHDVideoService() {
        return mCRHDVideoService;
    }

    /**
     * No null check; registering null clears the launcher.
     */
    public void registerCRHLauncher(CRHLauncher CRHLauncher){
        this.mCRHLauncher = CRHLauncher;
    }

    public void registerLoginService(CRHLoginService loginService) {
        this.mLoginService = loginService;
    }

    public void registerCRHOCRService(CRHOCRService CRHOCRService) {
        this.mCRHOCRService = CRHOCRService;
    }

    public void registerCRHSVideoService(CRHSVideoService CRHSVideoService) {
        this.mCRHSVideoService = CRHSVideoService;
    }

    public void registerCRHDVideoService(CRHDVideoService CRHDVideoService) {
        this.mCRHDVideoService = CRHDVideoService;
    }

    public CRHPatcherService getCRHPatcherService() {
        return mCRHPatcherService;
    }

    public void registerCRHPatcherService(CRHPatcherService crhPatcherService) {
        mCRHPatcherService = crhPatcherService;
    }

    /**
     * Private so the static instance is the only one.
     */
    private CRHServiceCore() {

    }

    public static CRHServiceCore getInstance() {
        return instance;
    }

}
