/*
 * Declares one Retrofit multipart POST to media/upload, sending a text part named description and
 * one file part built by the caller.
 */
package com.wellatra.itgirlhoc.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import garvirix.net.HttpResult;

public interface MediaApi {

    @Multipart
    @POST("media/upload")
    public Call<HttpResult> uploadMedia(@Part("description") RequestBody description, @Part MultipartBody.Part file);
}
