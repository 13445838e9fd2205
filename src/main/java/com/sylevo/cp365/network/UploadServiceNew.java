/*
 * Declares a multipart upload of one file, with data, sign and encryption parts, to a single
 * upload endpoint. The reply is converted to UploadPicData.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.caibodata.UploadPicData;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

import rx.Observable;

public abstract interface UploadServiceNew
{
  @Multipart
  @POST("/nurseUpload")
  public abstract Observable<UploadPicData> uploadPic(@Part("myfile") TypedFile file, @Part("data") String data, @Part("sign") String sign, @Part("encryption") boolean encryption);
  
  /**
   * The same request, delivered through a Retrofit Callback instead of an Observable.
   */
  @Multipart
  @POST("/nurseUpload")
  public abstract void uploadPic(@Part("myfile") TypedFile file, @Part("data") String data, @Part("sign") String sign, @Part("encryption") boolean encryption, Callback<UploadPicData> callback);
}
