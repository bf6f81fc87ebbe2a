/*
 * Declares a Retrofit service with one form-encoded POST to the addUserForRegistration path,
 * sending the username, password, package name and token as form fields, with the server's reply
 * body returned as a String through the Call.
 */
package com.daltevia.mirrorphotoeditorcamera.interfaces;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IResultInterface {
    // register this app's push token with the notification server
    @FormUrlEncoded
    @POST("addUserForRegistration")
    Call<String> addUserForRegistration(@Field("username") String username,
                                        @Field("password") String password,
                                        @Field("packageName") String packageName,
                                        @Field("token") String token);
}
