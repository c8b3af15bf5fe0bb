/*
 * Collects launch options for screens and carries them between components as an Android Bundle.
 * Callers build one with create() and chained setters, most of which return this. builderBundle
 * writes the fields under the PARAM_ keys, and the Bundle constructor, create(Bundle) or initParam
 * read them back under the same keys. The round trip is not exact: empty strings and an empty
 * urlParams map are dropped, and requestCode is never written.
 */
package com.obrito.lib.core.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CRHParams {
    /**
     * These keys are the only link between builderBundle and initParam; a Bundle built by other
     * code must use the same strings to be read.
     */
    public static final String PARAM_EXT = "ext";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_SOURCE_NO = "sourceNo";
    public static final String PARAM_MOBILE_NO = "mobileNo";
    public static final String PARAM_CHANNEL = "channel";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_ACCOUNT_TYPE = "accountType";
    public static final String PARAM_APP_ID = "appId";
    public static final String PARAM_APP_URL = "appUrl";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_URL_PARAMS = "urlParams";
    public static final String PARAM_INDEX_URL = "indexUrl";
    public static final String PARAM_STATUS_BAR_COLOR = "statusBarColor";
    public static final String PARAM_IS_SHOW_CLOSE_TIP = "isShowCloseTip";
    public static final String PARAM_IS_NEED_PERMISSION = "isPermissionOnOpen";
    public static final String PARAM_TRUST_WAY = "trustWay";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_IS_LOCALIZATION = "isLocalization";
    /**
     * Stores the isOpenAccount field.
     */
    public static final String PARAM_IS_FROM_OPON_ACCOUNT = "isFromOpenAccount";
    public static final String PARAM_IS_ONLY_SPUPPORT_TAKE_PICTURE = "isOnlySupportTakePicture";
    public static final String PARAM_IS_ShowMarkerOpt = "isShowMarkerOpt";
    /**
     * Stores the statusBackColorInt field; -1 travels as an ordinary value.
     */
    public static final String PARAM_STATUS_BAR_COLOR_INT = "statusBarColorInt";
    public static final String PARAM_PROD_CODE = "prodCode";
    public static final String PARAM_LOCALIZATION_INDEX_URL = "localizationIndexUrl";
    private String ext;
    /**
     * -1 marks no type; builderBundle always writes it and initParam falls back to -1, so the
     * marker survives a round trip.
     */
    private int type = -1;
    private String sourceNo;
    private String mobileNo;
    private String channel;
    private String password;
    private String accountType;
    private String appId;
    /**
     * Stays null until addUrlParams first runs or a Bundle supplies the map.
     */
    private Map<String, String> urlParams;
    private String appUrl;
    private String indexUrl;
    private String statusBarColor;
    private String prodCode;
    private int statusBackColorInt = -1;
    private String token;
    private String trustWay;
    private String username;
    private String localizationIndexUrl;

    private boolean isOnlySupportTakePicture;
    /**
     * Defaults to true both here and when the key is missing from a Bundle, so it stays true
     * unless explicitly set to false.
     */
    private boolean isPermissionOnOpen = true;
    private boolean isShowCloseTip = false;
    /**
     * Only changed through setRequestCode; the Bundle methods neither write nor read it, so it
     * resets to -1 after a round trip.
     */
    private int requestCode = -1;
    private boolean isLocalization;

    private boolean isOpenAccount = false;

    private boolean isShowMarkerOpt = false;

    public String getLocalizationIndexUrl() {
        return localizationIndexUrl;
    }

    public CRHParams setLocalizationIndexUrl(String localizationIndexUrl) {
        this.localizationIndexUrl = localizationIndexUrl;
        return this;
    }

    public boolean isLocalization() {
        return isLocalization;
    }

    public CRHParams setLocalization(boolean localization) {
        isLocalization = localization;
        return this;
    }

    public boolean isShowMarkerOpt() {
        return isShowMarkerOpt;
    }

    public CRHParams setShowMarkerOpt(boolean showMarkerOpt) {
        isShowMarkerOpt = showMarkerOpt;
        return this;
    }

    public CRHParams setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Returns the internal map itself, or null when no parameter was added.
     */
    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public boolean isOpenAccount() {
        return isOpenAccount;
    }

    public CRHParams setOpenAccount(boolean openAccount) {
        isOpenAccount = openAccount;
        return this;
    }

    public CRHParams setIsPermissionOnOpen(boolean isPermissionOnOpen) {
        this.isPermissionOnOpen = isPermissionOnOpen;
        return this;
    }

    public boolean getIsPermissionOnOpen() {
        return this.isPermissionOnOpen;
    }

    public CRHParams setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public CRHParams setUsername(String username) {
        this.username = username;
        return this;
    }

    public CRHParams setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
        return this;
    }

    public CRHParams setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        return this;
    }

    public CRHParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public CRHParams setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Creates the HashMap on first use; adding a key again replaces its earlier value.
     */
    public CRHParams addUrlParams(String key, String value) {
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }
        urlParams.put(key, value);
        return this;
    }

    public CRHParams setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public CRHParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CRHParams setShowCloseTip(boolean showCloseTip) {
        isShowCloseTip = showCloseTip;
        return this;
    }

    /**
     * Still written and read by the Bundle methods.
     */
    @Deprecated
    public CRHParams setAppUrl(String appUrl) {
        this.appUrl = appUrl;
        return this;
    }

    public CRHParams setToken(String token) {
        this.token = token;
        return this;
    }

    public CRHParams setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    /**
     * Pass -1 to mean no color, as getStatusBackColorInt reports it.
     */
    public CRHParams setStatusBackColorInt(int color) {
        this.statusBackColorInt = color;
        return this;
    }

    public CRHParams setProdCode(String prodCode) {
        this.prodCode = prodCode;
        return this;
    }

    public CRHParams setOnlySupportTakePicture(boolean onlySupportTakePicture) {
        isOnlySupportTakePicture = onlySupportTakePicture;
        return this;
    }

    public String getProdCode() {
        return this.prodCode;
    }

    public boolean isOnlySupportTakePicture() {
        return this.isOnlySupportTakePicture;
    }

    public String getTrustWay() {
        return trustWay;
    }

    public CRHParams setTrustWay(String trustWay) {
        this.trustWay = trustWay;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public int getType() {
        return type;
    }

    public String getExt() {
        return ext;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    /**
     * Returns void, unlike most setters, so it cannot be chained.
     */
    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getPassword() {
        return password;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAppId() {
        return this.appId;
    }

    public boolean isShowCloseTip() {
        return this.isShowCloseTip;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public String getStatusBarColor() {
        // The fallback applies only on read. The stored field stays null or empty, so
        // builderBundle omits the key and a reader of that Bundle gets the fallback again.
        return TextUtils.isEmpty(statusBarColor) ? "#ff3b30" : statusBarColor;
    }

    public int getStatusBackColorInt() {
        // -1 表示 没有设置
        return this.statusBackColorInt;
    }

    public String getIndexUrl() {
        return this.indexUrl;
    }

    public String getToken() {
        return this.token;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    /**
     * Not part of the Bundle round trip, so a receiver built from a Bundle always sees -1.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }


    /**
     * Leaves every field at its initializer: type and statusBackColorInt -1, isPermissionOnOpen
     * true, other booleans false, and strings and urlParams null.
     */
    public CRHParams() {

    }

    /**
     * The Bundle must be non-null, since initParam reads from it directly.
     */
    public CRHParams(Bundle bundle) {
        initParam(bundle);
    }

    public static CRHParams create() {
        return new CRHParams();
    }

    /**
     * Gives the same result as the Bundle constructor, by way of the no-argument one.
     */
    public static CRHParams create(Bundle bundle) {
        CRHParams params = new CRHParams();
        params.initParam(bundle);
        return params;
    }

    /**
     * Overwrites fields already set. String fields absent from the Bundle become null, type and
     * statusBackColorInt become -1, and booleans take their listed defaults. urlParams is the
     * exception and is kept when the key is missing. Example: a params with ext set and one url
     * parameter, read from an empty Bundle, ends with ext null but keeps its map.
     */
    public void initParam(Bundle bundle) {
        type = bundle.getInt(PARAM_TYPE, -1);
        ext = bundle.getString(PARAM_EXT);
        sourceNo = bundle.getString(PARAM_SOURCE_NO);
        mobileNo = bundle.getString(PARAM_MOBILE_NO);
        channel = bundle.getString(PARAM_CHANNEL);
        password = bundle.getString(PARAM_PASSWORD);
        accountType = bundle.getString(PARAM_ACCOUNT_TYPE);
        appId = bundle.getString(PARAM_APP_ID);
        token = bundle.getString(PARAM_TOKEN);
        appUrl = bundle.getString(PARAM_APP_URL);
        statusBarColor = bundle.getString(PARAM_STATUS_BAR_COLOR);
        isShowCloseTip = bundle.getBoolean(PARAM_IS_SHOW_CLOSE_TIP);
        isOnlySupportTakePicture = bundle.getBoolean(PARAM_IS_ONLY_SPUPPORT_TAKE_PICTURE);
        trustWay = bundle.getString(PARAM_TRUST_WAY);
        username = bundle.getString(PARAM_USERNAME);
        indexUrl = bundle.getString(PARAM_INDEX_URL);
        // The explicit true default matches the field initializer, so a Bundle lacking the key
        // keeps the option on.
        isPermissionOnOpen = bundle.getBoolean(PARAM_IS_NEED_PERMISSION, true);
        isLocalization = bundle.getBoolean(PARAM_IS_LOCALIZATION, false);
        isOpenAccount = bundle.getBoolean(PARAM_IS_FROM_OPON_ACCOUNT, false);
        statusBackColorInt = bundle.getInt(PARAM_STATUS_BAR_COLOR_INT, -1);
        isShowMarkerOpt = bundle.getBoolean(PARAM_IS_ShowMarkerOpt, false);
        prodCode = bundle.getString(PARAM_PROD_CODE);
        localizationIndexUrl = bundle.getString(PARAM_LOCALIZATION_INDEX_URL);

        // Unchecked cast: a value that is not a Map throws ClassCastException here, and the key
        // and value types are not checked.
        Serializable urlMapsSer = bundle.getSerializable(PARAM_URL_PARAMS);
        if (urlMapsSer != null) {
            urlParams = (Map<String, String>) urlMapsSer;
        }
    }

    /**
     * Strings and the map are written only when non-empty, while ints and booleans are always
     * written. Example: ext set to an empty string is skipped, so initParam on the result gives
     * ext null, not empty.
     */
    public Bundle builderBundle() {
        Bundle bundle = new Bundle();
        // Always written, so an unset type travels as -1.
        bundle.putInt(PARAM_TYPE, type);
        if (!TextUtils.isEmpty(ext)) {
            bundle.putString(PARAM_EXT, ext);
        }
        if (!TextUtils.isEmpty(sourceNo)) {
            bundle.putString(PARAM_SOURCE_NO, sourceNo);
        }
        if (!TextUtils.isEmpty(mobileNo)) {
            bundle.putString(PARAM_MOBILE_NO, mobileNo);
        }
        if (!TextUtils.isEmpty(channel)) {
            bundle.putString(PARAM_CHANNEL, channel);
        }
        if (!TextUtils.isEmpty(password)) {
            bundle.putString(PARAM_PASSWORD, password);
        }
        if (!TextUtils.isEmpty(accountType)) {
            bundle.putString(PARAM_ACCOUNT_TYPE, accountType);
        }
        if (!TextUtils.isEmpty(appId)) {
            bundle.putString(PARAM_APP_ID, appId);
        }

        if (!TextUtils.isEmpty(appUrl)) {
            bundle.putString(PARAM_APP_URL, appUrl);
        }

        if (!TextUtils.isEmpty(token)) {
            bundle.putString(PARAM_TOKEN, token);
        }
        if (!TextUtils.isEmpty(trustWay)) {
            bundle.putString(PARAM_TRUST_WAY, trustWay);
        }

        if (!TextUtils.isEmpty(username)) {
            bundle.putString(PARAM_USERNAME, username);
        }
        if (!TextUtils.isEmpty(indexUrl)) {
            bundle.putString(PARAM_INDEX_URL, indexUrl);
        }
        if (!TextUtils.isEmpty(prodCode)) {
            bundle.putString(PARAM_PROD_CODE, prodCode);
        }
        if (!TextUtils.isEmpty(localizationIndexUrl)) {
            bundle.putString(PARAM_LOCALIZATION_INDEX_URL, localizationIndexUrl);
        }
        // An empty map is skipped, so the reader gets null instead of an empty map. The cast holds
        // because the map comes either from addUrlParams, a HashMap, or from getSerializable.
        if (urlParams != null && urlParams.size() > 0) {
            bundle.putSerializable(PARAM_URL_PARAMS, (Serializable) urlParams);
        }
        // Booleans are always written, so a reader never falls back to its own defaults for them.
        bundle.putBoolean(PARAM_IS_LOCALIZATION, isLocalization);
        bundle.putBoolean(PARAM_IS_NEED_PERMISSION, isPermissionOnOpen);
        bundle.putBoolean(PARAM_IS_FROM_OPON_ACCOUNT, isOpenAccount);
        bundle.putBoolean(PARAM_IS_ShowMarkerOpt, isShowMarkerOpt);
        if (!TextUtils.isEmpty(statusBarColor)) {
            bundle.putString(PARAM_STATUS_BAR_COLOR, statusBarColor);
        }
        bundle.putBoolean(PARAM_IS_ONLY_SPUPPORT_TAKE_PICTURE, isOnlySupportTakePicture);
        bundle.putBoolean(PARAM_IS_SHOW_CLOSE_TIP, isShowCloseTip);
        // Written even when -1, which initParam also uses as its default.
        bundle.putInt(PARAM_STATUS_BAR_COLOR_INT, statusBackColorInt);

        return bundle;
    }
}
