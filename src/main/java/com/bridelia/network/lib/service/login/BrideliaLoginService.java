package com.bridelia.network.lib.service.login;

import com.bridelia.network.lib.model.login.UserLoginVO;
import com.bridelia.network.lib.model.login.UserRegistVO;
import com.bridelia.network.lib.model.login.UserThirdLoginVO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * <p>
 * 登录接口
 */
public interface BrideliaLoginService {
    /**
     * 用户登录接口
     */
    @FormUrlEncoded
    @POST("user/login.do")
    Call<UserLoginVO> userLogin(@Field("userName") String userName, @Field("password") String password);

    /**
     * 用户登录接口
     */
    @FormUrlEncoded
    @POST("user/login.do")
    Observable<UserLoginVO> userRxLogin(@Field("userName") String userName, @Field("password") String password);

    /**
     * 用户注册接口
     */
    @FormUrlEncoded
    @POST("user/register.do")
    Call<UserRegistVO> userRegist(@Field("userName") String userName, @Field("password") String password,
                                  @Field("phoneNumber") String phoneNumber, @Field("verifyCode") String verifyCode,
                                  @Field("kaptchaCode") String kaptchaCode, @Field("src") String src);

    /**
     * 三方登录接口
     */
    @GET("smartPick/loginByOthers.do")
    Call<UserThirdLoginVO> thirdLogin(@Query("openId") String openId, @Query("type") String type);
}
