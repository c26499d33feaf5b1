/*
 * Declares the Retrofit endpoints. Paths are relative to the base URL set in ApiFactory, and each
 * method returns a Call that the caller executes or enqueues. Request objects are sent as JSON
 * bodies by the Gson converter.
 */
package llc.blablatel.lib.data.api;

import androidx.annotation.NonNull;

import llc.blablatel.lib.data.model.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("auth/validate-phone-number")
    Call<ResponseValidatePhone> validatePhoneNumber(@Body @NonNull RequestValidatePhone request);

    @POST("auth/validate-phone-number-by-sip-call")
    Call<ResponseValidatePhoneBySipCall> validatePhoneNumberBySipCall(@Body @NonNull RequestValidatePhone request);

    @POST("auth/update-fcm-token")
    Call<Response> updateFcmToken(@Body @NonNull RequestUpdateFcmToken request);

    /**
     * Sends no body.
     */
    @POST("auth/sign-in")
    Call<User> signIn();

    @POST("auth/log-out")
    Call<Response> logOut();

    @POST("auth/sign-up-anonymous")
    Call<ResponseSignUp> signUpAnonymous();

    @POST("auth/sign-up-google")
    Call<ResponseSignUp> signUpGoogle(@Body @NonNull RequestSignUpGoogle request);

    /**
     * Shares the auth/sign-up path with validateSipCall; only the body type differs.
     */
    @POST("auth/sign-up")
    Call<ResponseVerifyCode> validateSms(@Body @NonNull RequestValidateSms request);

    @POST("auth/sign-up")
    Call<ResponseVerifyCode> validateSipCall(@Body @NonNull RequestValidateSipCall request);

    @GET("auth/get-balance")
    Call<User> getBalance();

    @GET("order/get-min-packs")
    Call<ResponseMinPacks> getMinPacks();

    @POST("order/create-order")
    Call<ResponseOrder> createOrder(@Body @NonNull RequestOrder request);

    @POST("order/complete3ds")
    Call<ResponseOrder> complete3ds(@Body @NonNull RequestOrder3ds request);

    @POST("call/init-call")
    Call<ResponseInitCall> initCall(@Body @NonNull RequestInitCall request);

    /**
     * Sends action as the query parameter ?action=.
     */
    @GET("call/volume")
    Call<ResponseVolume> volume(@Query("action") String action);

    @GET("sounds/list")
    Call<ResponseSounds> getSoundsList();

    @GET("casino/play")
    Call<ResponseCasinoPlay> casinoPlay();
}
