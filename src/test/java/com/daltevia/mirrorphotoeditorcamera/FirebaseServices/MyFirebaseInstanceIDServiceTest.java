/*
 * Checks that a token refresh in MyFirebaseInstanceIDService posts the current token to the
 * notification server. A MockWebServer takes the single request, and the test checks its method,
 * path prefix, content type and exact form body.
 */
package com.daltevia.mirrorphotoeditorcamera.FirebaseServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.daltevia.mirrorphotoeditorcamera.R;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void refreshedTokenIsSentToTheNotificationServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the notification server, played on this machine at the address that domain_base_url names
        MockWebServer server = new MockWebServer();
        // One queued reply, so the service gets an answer to its one request.
        server.enqueue(new MockResponse().setBody("\"registered\""));
        // Only the port comes from domain_base_url, so the service's URL must point at this
        // machine for the request to arrive.
        server.start(HttpUrl.get(context.getString(R.string.domain_base_url)).port());
        try {
            Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
            // takeRequest returns null after 10 seconds without a request, so a missing post fails
            // on the next line.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            assertTrue(request.getPath().startsWith("/NotificationService/"));
            assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
            // The form fields must come in exactly this order, and the token is whatever
            // FirebaseInstanceId returns.
            assertEquals("username=" + context.getString(R.string.notification_username)
                            + "&password=" + context.getString(R.string.notification_password)
                            + "&packageName=com.daltevia.mirrorphotoeditorcamera"
                            + "&token=" + FirebaseInstanceId.getInstance().getToken(),
                    request.getBody().readUtf8());
        } finally {
            // Shutting down in finally frees the port even when an assertion fails.
            server.shutdown();
        }
    }
}
