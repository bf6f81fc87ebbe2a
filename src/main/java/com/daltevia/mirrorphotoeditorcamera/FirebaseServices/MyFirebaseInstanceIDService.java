/*
 * When Firebase issues a new instance ID token, onTokenRefresh reads it, builds a Retrofit client
 * for the NotificationService path under the domain_base_url resource, and passes the token to
 * sendRegistrationToServer. That method sends the notification username and password resources,
 * the package name and the token through addUserForRegistration as an asynchronous call. The
 * iResultInterface field is set in onTokenRefresh and read in sendRegistrationToServer, so the
 * second method relies on the first having run.
 */
package com.daltevia.mirrorphotoeditorcamera.FirebaseServices;

import android.util.Log;

import com.daltevia.mirrorphotoeditorcamera.R;
import com.daltevia.mirrorphotoeditorcamera.interfaces.IResultInterface;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    /**
     * Retrofit proxy for IResultInterface, built anew on every token refresh and null until
     * onTokenRefresh has run.
     */
    private IResultInterface iResultInterface;

    //called if InstanceID token is updated
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        // get retrofit instance to perform web service
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getApplicationContext().getResources().getString(R.string.domain_base_url)
                        + "NotificationService/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // get interface instance to get methods
        iResultInterface = retrofit.create(IResultInterface.class);
        sendRegistrationToServer(refreshedToken);
    }

    //Persist token to third-party server
    private void sendRegistrationToServer(String refreshedToken) {
        Call<String> getResponseofRegUser = iResultInterface.addUserForRegistration(
                getApplicationContext().getResources().getString(R.string.notification_username),
                getApplicationContext().getResources().getString(R.string.notification_password),
                getPackageName(), refreshedToken
        );
        // enqueue runs the request off the calling thread and reports the outcome to this
        // callback.
        getResponseofRegUser.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // String.valueOf turns an absent body into the text "null", so an empty reply
                // still logs a line.
                Log.d(TAG, String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
