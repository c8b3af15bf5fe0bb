/*
 * Turns account-opening actions into HTTP requests. Each public method builds one KhService
 * request, often adding fixed literal fields and the client id held in AppSingleValue. It passes
 * that Call and the caller's listener to the inherited mKHNetworkManager.doHttpRequest and adds
 * what comes back to the inherited mCalls. Methods without a client id parameter read
 * AppSingleValue.getInstance().clientId when they are called, so that value must already be set.
 * Every method returns void and hands the listener on unchanged.
 */
package com.bridelia.lib.kh.api;

import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.commen.KhConfigManager;
import com.bridelia.lib.kh.net.KHHttpDelegate;
import com.bridelia.lib.kh.net.KHNetworkManager;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KhDelegate extends KHHttpDelegate {

    /**
     * Proxy bound to KHConfig.BRIDELIA_HOST; every request method below except checkBankCard goes
     * through it.
     */
    private KhService khService;
    /**
     * Second proxy of the same interface, bound to KHConfig.JINHUI_HOST. Both proxies expose every
     * endpoint, so the choice of field alone decides which host receives a request.
     */
    private KhService urlService;

    /**
     * Both proxies are built once per delegate, from one interface with two base hosts.
     */
    public KhDelegate() {
        khService = KHNetworkManager.getCustomUrlService(KhService.class, KHConfig.BRIDELIA_HOST);
        urlService = KHNetworkManager.getCustomUrlService(KhService.class, KHConfig.JINHUI_HOST);
    }

    /**
     * Sends mobileStr as the only form field, mobile_tel, and needs no client id.
     */
    public void getValidateCode(String mobileStr, IBrideliaOnResultListener brideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getValidateCode(mobileStr), brideliaOnResultListener));
    }

    /**
     * Arguments map by position to mobile_tel, mobile_code, app_id, register_way, short_url and
     * csdc_open_flag. So channel is sent as short_url, and app_id, register_way and csdc_open_flag
     * are the fixed literals "200", "2" and "1".
     */
    public void checkRegisterUser(String mobileTel, String mobileCode, String channel, IBrideliaOnResultListener brideliaOnResultListener){
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.checkRegisterUser(mobileTel,mobileCode,"200","2",channel,"1"),brideliaOnResultListener));
    }

    /**
     * Takes the client id as a parameter instead of reading AppSingleValue, so it does not depend
     * on that singleton.
     */
    public void qryOpenStatus(String clientId,IBrideliaOnResultListener brideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.qryOpenStatus(clientId),brideliaOnResultListener));
    }

    /**
     * The client id comes from AppSingleValue and image_type is always ".jpg". imageData is an
     * Object, so the form carries whatever string Retrofit makes of it; the caller must pass it
     * already in the form the endpoint expects.
     */
    public void upLoadIdCardArch(String mobileTel,String imageNo,Object imageData,IBrideliaOnResultListener brideliaOnResultListener){
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.uploadArchBase64(AppSingleValue.getInstance().clientId,mobileTel,".jpg",imageNo,imageData),brideliaOnResultListener));
    }

    public void searchBranch(String dictEntry,IBrideliaOnResultListener brideliaOnResultListener){
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.searchBranch(dictEntry), brideliaOnResultListener));
    }

    /**
     * Argument order differs from wire order: the fields go out as client_name, then id_kind fixed
     * to "0", then id_no and client_id.
     */
    public void checkUser(String clientName, String idNo, String clientId, IBrideliaOnResultListener brideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.checkUser(clientName,"0",idNo,clientId),brideliaOnResultListener));
    }

    /**
     * Spreads 15 caller values among 21 positional String fields of KhService.updateClientInfo.
     * Because every field is a String, adding or reordering a KhService parameter still compiles
     * but silently shifts values into the wrong keys.
     */
    public void updateClientInfo(String clientId,String idNo,String clientName,String idAddress,
                                 String address,String benefitPersonName,String benefitIdentityCode,
                                 String benefitMobile,String degreeCode,String professionCode,
                                 String idBegindate,String idEnddate,String birthday,
                                 String clientGender,String issuedDepart,IBrideliaOnResultListener iBrideliaOnResultListener) {
        // The six values not taken from the caller are fixed: id_kind, beneficiaryPerson,
        // controlNaturePerson, creditFlg and zipcode are literals, and open_branch_no is
        // KHConfig.OPEN_BRANCH_NO.
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.updateClientInfo(clientId,"",idNo,clientName,idAddress,address,KHConfig.OPEN_BRANCH_NO,"1","1",benefitPersonName,benefitIdentityCode,benefitMobile,"1",degreeCode,professionCode,idBegindate,idEnddate,birthday,clientGender,issuedDepart,"100000"),iBrideliaOnResultListener));
    }

    /**
     * Takes no arguments: exam_type and paper_type are both "1", the same paper_type literal
     * submitExamAnswer sends.
     */
    public void qryEligPaper(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.qryEligPaper("1","1"),iBrideliaOnResultListener));
    }

    /**
     * Takes clientId explicitly, while getRiskResult and confirmRiskResult below read it from
     * AppSingleValue.
     */
    public void submitExamAnswer(String clientId,String paperAnswer,IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.submitExamAnswer(clientId,paperAnswer,"1"),iBrideliaOnResultListener));
    }

    public void getRiskResult(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getRiskResult(AppSingleValue.getInstance().clientId),iBrideliaOnResultListener));
    }

    public void confirmRiskResult(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.confirmRiskResult(AppSingleValue.getInstance().clientId),iBrideliaOnResultListener));
    }

    public void getLocatedOrg(String branchNo,IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getLocatedOrg(branchNo),iBrideliaOnResultListener));
    }

    public void getEcontractConfig(String bizId, IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getEcontractConfig(bizId),iBrideliaOnResultListener));
    }

    /**
     * Pairs the AppSingleValue client id with the caller's econtractId; the bizId used by
     * getEcontractConfig is not sent here.
     */
    public void getEcontractTextConfig(String econtractId, IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getEcontractTextConfig(AppSingleValue.getInstance().clientId,econtractId),iBrideliaOnResultListener));
    }

    /**
     * prod_code is always the literal "100017", so callers cannot choose another value.
     */
    public void suitCheck(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.suitCheck(AppSingleValue.getInstance().clientId,"100017"),iBrideliaOnResultListener));
    }

    /**
     * Passes its eight arguments through in the same order after the AppSingleValue client id.
     * Nothing here computes or checks econtractMd5, certSign, plainText or certSn, so the caller
     * must supply them prepared.
     */
    public void signAgreement(String bizId, String econtractId, String econtractName,String econtractMd5,
                              String certSign, String plainText,String certSn, String appId, IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.signAgreement(AppSingleValue.getInstance().clientId,bizId,econtractId,econtractName,econtractMd5,certSign,plainText,certSn,appId),iBrideliaOnResultListener));
    }

    public void openStockAccount(String exchangeKind, String bizOpTypeList, IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.openStockAccount(AppSingleValue.getInstance().clientId,exchangeKind,bizOpTypeList),iBrideliaOnResultListener));
    }

    /**
     * Both passwords go out as form fields exactly as given; nothing here transforms them.
     */
    public void setPassword(String capitalPassword, String transactionPassword, IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.setPassword(AppSingleValue.getInstance().clientId,capitalPassword,transactionPassword),iBrideliaOnResultListener));
    }

    public void searchBranchForBank(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.searchBranchForBank(),iBrideliaOnResultListener));
    }

    /**
     * Two overloads of bind differ only by bkPassword. This one posts bk_password, while the
     * overload below uses bindWithoutPSD, which posts to the same path without that field.
     */
    public void bind(String bankNo, String bankAccount, String bkPassword, String type, IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.bind(AppSingleValue.getInstance().clientId,bankNo,bankAccount,bkPassword,type),iBrideliaOnResultListener));
    }

    public void bind(String bankNo, String bankAccount, String type, IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.bindWithoutPSD(AppSingleValue.getInstance().clientId,bankNo,bankAccount,type),iBrideliaOnResultListener));
    }

    /**
     * Declares UnsupportedEncodingException because URLEncoder.encode takes a charset name. The
     * client id is sent as userId, and orgCode and type are "33" and "1". appIds is the package
     * name of KhConfigManager.mApplication, so mApplication must be non-null here; version is a
     * fixed literal, and both are URL-encoded first.
     */
    public void getVideo(IBrideliaOnResultListener iBrideliaOnResultListener) throws UnsupportedEncodingException {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getVideo(AppSingleValue.getInstance().clientId,"33","1", URLEncoder.encode(KhConfigManager.mApplication.getPackageName(),"utf-8"),URLEncoder.encode("1.2.20141029","utf-8")),iBrideliaOnResultListener));
    }

    /**
     * The client id goes out as userId, with queryFlag fixed to "0".
     */
    public void getVideoInfo(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getVideoInfo(AppSingleValue.getInstance().clientId,"0"),iBrideliaOnResultListener));
    }

    public void searchServiceVideo(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.searchServiceVideo(AppSingleValue.getInstance().clientId,"1"),iBrideliaOnResultListener));
    }

    public void getRevisitQuestionList(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.getRevisitQuestionList(AppSingleValue.getInstance().clientId),iBrideliaOnResultListener));
    }

    /**
     * paperAnswer is sent as given with the AppSingleValue client id; unlike submitExamAnswer, no
     * paper_type field is added.
     */
    public void submitRevisitAnswer(String paperAnswer,IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.submitRevisitAnswer(AppSingleValue.getInstance().clientId,paperAnswer),iBrideliaOnResultListener));
    }

    /**
     * userSubmitToAduit, qryOpenAccount and qryClientInfo each post nothing but the AppSingleValue
     * client id.
     */
    public void userSubmitToAduit(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.userSubmitToAduit(AppSingleValue.getInstance().clientId),iBrideliaOnResultListener));
    }

    public void qryOpenAccount(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.qryOpenAccount(AppSingleValue.getInstance().clientId),iBrideliaOnResultListener));
    }

    public void qryClientInfo(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.qryClientInfo(AppSingleValue.getInstance().clientId),iBrideliaOnResultListener));

    }

    public void checkBankCard(String cardId, IBrideliaOnResultListener iBrideliaOnResultListener) {
        // Uses urlService, so this request goes to KHConfig.JINHUI_HOST instead of BRIDELIA_HOST.
        mCalls.add(mKHNetworkManager.doHttpRequest(urlService.checkBankCard(cardId),iBrideliaOnResultListener));
    }

    /**
     * Sends the caller's userId as user_id rather than the AppSingleValue client id, with
     * revenue_inmate_type fixed to "1".
     */
    public void postInfoSubmit(String userId,IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(khService.postInfoSubmit(userId,"1"),iBrideliaOnResultListener));
    }
}
