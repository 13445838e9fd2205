/*
 * Declares the Retrofit endpoints that post form-encoded data to a single server action and return
 * the raw response body as text. Callers can take the reply as an RxJava Observable or, for one
 * request, through an asynchronous Callback.
 */
package com.sylevo.cp365.network;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedString;

import rx.Observable;

public interface CaiboService {

    /**
     * The session string goes into the path without URL encoding, directly after ".action", so it
     * must already be in the exact form the server expects.
     */
    @FormUrlEncoded
    @POST("/SesameHospitalControl.action{SESSIONID}")
    Observable<TypedString> getCaiboResponse(@Path(encode = false, value = "SESSIONID") String sessionId,
											 @Field("data") String data,
											 @Field("sign") String sign);

    @FormUrlEncoded
    @POST("/SesameHospitalControl.action{SESSIONID}")
    void getCaiboResponse(@Path(encode = false, value = "SESSIONID") String sessionId,
												  @Field("data") String data,
												  @Field("sign") String sign,
												  Callback callback);

    /**
     * No session is sent here, and the encryption flag is a query parameter, not a form field.
     */
    @FormUrlEncoded
    @POST("/SesameHospitalControl.action")
    Observable<TypedString> getServerConfig(@Field("data") String data, @Query("encryption") boolean encryption);
    
    @FormUrlEncoded
    @POST("/SesameHospitalControl.action{SESSION}")
    Observable<TypedString> getCaiboResponse(@Path(encode = false, value = "SESSION") String sessionId,
                                             @Field("data") String data,
                                             @Query("encryption") boolean encryption);
	
}
