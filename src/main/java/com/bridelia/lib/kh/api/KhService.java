/*
 * Declares for Retrofit the HTTP endpoints of the account-opening service. Each method returns an
 * unexecuted Call typed to its VO, and Retrofit builds the request from the annotations. Paths
 * have no leading slash, so they resolve against the base URL of the Retrofit instance that made
 * the proxy. KhDelegate builds two proxies on different hosts and MyDelegate a third, so one
 * interface serves several servers. The @Field strings, not the Java parameter names, are the keys
 * sent in the form body, so they must be kept exactly as written.
 */
package com.bridelia.lib.kh.api;

import com.bridelia.lib.kh.model.BindVO;
import com.bridelia.lib.kh.model.CheckBankCardVO;
import com.bridelia.lib.kh.model.CheckRegisterUserVO;
import com.bridelia.lib.kh.model.CheckUserVO;
import com.bridelia.lib.kh.model.ConfirmRiskResultVO;
import com.bridelia.lib.kh.model.DataDictionaryVO;
import com.bridelia.lib.kh.model.GetEcontractConfigVO;
import com.bridelia.lib.kh.model.GetEcontractTextConfigVO;
import com.bridelia.lib.kh.model.GetLocatedOrgVO;
import com.bridelia.lib.kh.model.GetRevisitQuestionListVO;
import com.bridelia.lib.kh.model.GetRiskResultVO;
import com.bridelia.lib.kh.model.GetVideoInfoVO;
import com.bridelia.lib.kh.model.GetVideoVO;
import com.bridelia.lib.kh.model.InfoSubmitVO;
import com.bridelia.lib.kh.model.OpenStockAccountVO;
import com.bridelia.lib.kh.model.QryClientInfoVO;
import com.bridelia.lib.kh.model.QryEligPaperVO;
import com.bridelia.lib.kh.model.QryOpenAccountVO;
import com.bridelia.lib.kh.model.QryOpenStatusVO;
import com.bridelia.lib.kh.model.SearchBranchForBankVO;
import com.bridelia.lib.kh.model.SearchServiceVideoVO;
import com.bridelia.lib.kh.model.ServerTimeVO;
import com.bridelia.lib.kh.model.SetPasswordVO;
import com.bridelia.lib.kh.model.SignAgreementVO;
import com.bridelia.lib.kh.model.SubmitExamAnswerVO;
import com.bridelia.lib.kh.model.SubmitRevisitAnswerVO;
import com.bridelia.lib.kh.model.SuitCheckVO;
import com.bridelia.lib.kh.model.UpLoadPictureVO;
import com.bridelia.lib.kh.model.UpdateClientInfoVO;
import com.bridelia.lib.kh.model.UserSubmitToAduitVO;
import com.bridelia.lib.kh.model.ValidateCodeVO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface KhService {

    /**
     * KhDelegate calls this only on its urlService proxy. Its key is camelCase cardId, unlike the
     * snake_case keys of most fundAccount/open endpoints.
     */
    @POST("offline/checkBankCard")
    @FormUrlEncoded
    Call<CheckBankCardVO> checkBankCard(@Field("cardId") String cardId);

    /**
     * The only GET here, with no parameters and a path outside fundAccount/open; MyDelegate sends
     * it against its own fixed base URL.
     */
    @GET("machineTime.do")
    Call<ServerTimeVO> getServerTime();

    @POST("fundAccount/open/getValidateCode")
    @FormUrlEncoded
    Call<ValidateCodeVO> getValidateCode(@Field("mobile_tel") String mobile_tel);

    /**
     * KhDelegate fills this positionally, putting literals between caller values, so any reorder
     * needs a matching change there.
     */
    @POST("fundAccount/open/checkRegisterUser")
    @FormUrlEncoded
    Call<CheckRegisterUserVO> checkRegisterUser(@Field("mobile_tel")String mobile_tel,
                                                @Field("mobile_code")String mobile_code,
                                                @Field("app_id")String app_id,
                                                @Field("register_way")String register_way,
                                                @Field("short_url")String short_url,
                                                @Field("csdc_open_flag")String csdc_open_flag);

    @POST("fundAccount/open/qryOpenStatus")
    @FormUrlEncoded
    Call<QryOpenStatusVO> qryOpenStatus(@Field("client_id")String client_id);

    /**
     * image_data is typed Object, so Retrofit sends its string conversion; KhDelegate always
     * passes a file extension as image_type.
     */
    @POST("fundAccount/open/uploadArchBase64")
    @FormUrlEncoded
    Call<UpLoadPictureVO> uploadArchBase64(@Field("client_id") String client_id,
                                           @Field("mobile_tel") String mobile_tel,
                                           @Field("image_type") String image_type,
                                           @Field("image_no") String image_no,
                                           @Field("image_data") Object image_data);

    @POST("fundAccount/open/searchBranch")
    @FormUrlEncoded
    Call<DataDictionaryVO> searchBranch(@Field("dict_entry") String dict_entry);

    /**
     * id_kind sits between client_name and id_no, an order that differs from the argument order of
     * KhDelegate.checkUser.
     */
    @POST("fundAccount/open/checkUser")
    @FormUrlEncoded
    Call<CheckUserVO> checkUser(@Field("client_name") String client_name,
                                @Field("id_kind") String id_kind,
                                @Field("id_no") String id_no,
                                @Field("client_id") String client_id);

    /**
     * Twenty-one String fields mixing snake_case keys with camelCase ones such as
     * benefitPersonName. Because every type is String, a shifted argument still compiles, so any
     * edit must be matched field by field in KhDelegate.updateClientInfo.
     */
    @POST("fundAccount/open/updateClientInfo")
    @FormUrlEncoded
    Call<UpdateClientInfoVO> updateClientInfo(@Field("client_id") String client_id,
                                              @Field("id_kind") String id_kind,
                                              @Field("id_no") String id_no,
                                              @Field("client_name") String client_name,
                                              @Field("id_address") String id_address,
                                              @Field("address") String address,
                                              @Field("open_branch_no") String open_branch_no,
                                              @Field("beneficiaryPerson") String beneficiaryPerson,
                                              @Field("controlNaturePerson") String controlNaturePerson,
                                              @Field("benefitPersonName") String benefitPersonName,
                                              @Field("benefitIdentityCode") String benefitIdentityCode,
                                              @Field("benefitMobile") String benefitMobile,
                                              @Field("creditFlg") String creditFlg,
                                              @Field("degree_code") String degree_code,
                                              @Field("profession_code") String profession_code,
                                              @Field("id_begindate") String id_begindate,
                                              @Field("id_enddate") String id_enddate,
                                              @Field("birthday") String birthday,
                                              @Field("client_gender") String client_gender,
                                              @Field("issued_depart") String issued_depart,
                                              @Field("zipcode") String zipcode);

    @POST("fundAccount/open/qryEligPaper")
    @FormUrlEncoded
    Call<QryEligPaperVO> qryEligPaper(@Field("exam_type") String exam_type,
                                      @Field("paper_type") String paper_type);

    /**
     * Shares the paper_type key with qryEligPaper; KhDelegate sends the same literal in both.
     */
    @POST("fundAccount/open/submitExamAnswer")
    @FormUrlEncoded
    Call<SubmitExamAnswerVO> submitExamAnswer(@Field("client_id") String client_id,
                                              @Field("paper_answer") String paper_answer,
                                              @Field("paper_type") String paper_type);

    @POST("fundAccount/open/getRiskResult")
    @FormUrlEncoded
    Call<GetRiskResultVO> getRiskResult(@Field("client_id") String client_id);

    @POST("fundAccount/open/confirmRiskResult")
    @FormUrlEncoded
    Call<ConfirmRiskResultVO>confirmRiskResult(@Field("client_id") String client_id);

    @POST("fundAccount/open/getLocatedOrg")
    @FormUrlEncoded
    Call<GetLocatedOrgVO> getLocatedOrg(@Field("branch_no") String branch_no);

    @POST("fundAccount/open/getEcontractConfig")
    @FormUrlEncoded
    Call<GetEcontractConfigVO> getEcontractConfig(@Field("biz_id") String biz_id);

    @POST("fundAccount/open/getEcontractTextConfig")
    @FormUrlEncoded
    Call<GetEcontractTextConfigVO> getEcontractTextConfig(@Field("client_id") String client_id,
                                                          @Field("econtract_id") String econtract_id);

    @POST("fundAccount/open/suitCheck")
    @FormUrlEncoded
    Call<SuitCheckVO> suitCheck(@Field("client_id") String client_id,
                                @Field("prod_code") String prod_code);

    /**
     * Nine form fields; the values for cert_sign, plain_text, cert_sn and econtract_md5 go out as
     * plain form strings, exactly as the caller built them.
     */
    @POST("fundAccount/open/signAgreement")
    @FormUrlEncoded
    Call<SignAgreementVO> signAgreement(@Field("client_id") String client_id,
                                        @Field("biz_id") String biz_id,
                                        @Field("econtract_id") String econtract_id,
                                        @Field("econtract_name") String econtract_name,
                                        @Field("econtract_md5") String econtract_md5,
                                        @Field("cert_sign") String cert_sign,
                                        @Field("plain_text") String plain_text,
                                        @Field("cert_sn") String cert_sn,
                                        @Field("app_id") String app_id);

    /**
     * The key bizOpType_list mixes camelCase and snake_case; only the annotation string goes on
     * the wire, so it must stay byte for byte.
     */
    @POST("fundAccount/open/openStockAccount")
    @FormUrlEncoded
    Call<OpenStockAccountVO> openStockAccount(@Field("client_id") String client_id,
                                              @Field("exchange_kind") String exchange_kind,
                                              @Field("bizOpType_list") String bizOpType_list);

    @POST("fundAccount/open/setPassword")
    @FormUrlEncoded
    Call<SetPasswordVO> setPassword(@Field("client_id") String client_id,
                                    @Field("capital_password") String capital_password,
                                    @Field("transaction_password") String transaction_password);

    @POST("fundAccount/open/searchBranchForBank")
    Call<SearchBranchForBankVO> searchBranchForBank();

    /**
     * Five fields, including bk_password, sent as the caller gave them.
     */
    @POST("fundAccount/open/bind")
    @FormUrlEncoded
    Call<BindVO> bind(@Field("client_id") String client_id,
                      @Field("bank_no") String bank_no,
                      @Field("bank_account") String bank_account,
                      @Field("bk_password") String bk_password,
                      @Field("type") String type);

    /**
     * Same path as bind but omits bk_password entirely; that missing key is the only wire
     * difference between KhDelegate's two bind overloads.
     */
    @POST("fundAccount/open/bind")
    @FormUrlEncoded
    Call<BindVO> bindWithoutPSD(@Field("client_id") String client_id,
                      @Field("bank_no") String bank_no,
                      @Field("bank_account") String bank_account,
                      @Field("type") String type);

    /**
     * Uses camelCase keys (userId, orgCode, appIds, version), unlike most of this interface;
     * userId receives the client id from KhDelegate.
     */
    @POST("fundAccount/open/getVideo")
    @FormUrlEncoded
    Call<GetVideoVO> getVideo(@Field("userId") String userId,
                              @Field("orgCode") String orgCode,
                              @Field("type") String type,
                              @Field("appIds") String appIds,
                              @Field("version") String version);

    /**
     * queryFlag, like userId, is camelCase; KhDelegate always sends it as "0".
     */
    @POST("fundAccount/open/getVideoInfo")
    @FormUrlEncoded
    Call<GetVideoInfoVO> getVideoInfo(@Field("userId") String userId,
                                      @Field("queryFlag") String queryFlag);

    @POST("fundAccount/open/searchServiceVideo")
    @FormUrlEncoded
    Call<SearchServiceVideoVO> searchServiceVideo(@Field("client_id") String client_id,
                                                  @Field("task_type") String task_type);

    @POST("fundAccount/open/getRevisitQuestionList")
    @FormUrlEncoded
    Call<GetRevisitQuestionListVO> getRevisitQuestionList(@Field("client_id") String client_id);

    /**
     * Like submitExamAnswer, answers travel as one paper_answer string, but here without a
     * paper_type field.
     */
    @POST("fundAccount/open/submitRevisitAnswer")
    @FormUrlEncoded
    Call<SubmitRevisitAnswerVO> submitRevisitAnswer(@Field("client_id") String client_id,
                                                    @Field("paper_answer") String paper_answer);

    @POST("fundAccount/open/userSubmitToAduit")
    @FormUrlEncoded
    Call<UserSubmitToAduitVO> userSubmitToAduit(@Field("client_id") String client_id);

    /**
     * Posts only client_id, like getRiskResult, confirmRiskResult, userSubmitToAduit and
     * qryClientInfo.
     */
    @POST("fundAccount/open/qryOpenAccount")
    @FormUrlEncoded
    Call<QryOpenAccountVO> qryOpenAccount(@Field("client_id") String client_id);

    @POST("fundAccount/open/qryClientInfo")
    @FormUrlEncoded
    Call<QryClientInfoVO> qryClientInfo(@Field("client_id") String client_id);

    /**
     * The Java name postInfoSubmit differs from the path infoSubmit; only the annotation decides
     * the URL. The key is user_id, not client_id, which is why KhDelegate passes a separate userId
     * here.
     */
    @POST("fundAccount/open/infoSubmit")
    @FormUrlEncoded
    Call<InfoSubmitVO> postInfoSubmit(@Field("user_id") String user_id,
                                      @Field("revenue_inmate_type") String revenue_inmate_type);

}
