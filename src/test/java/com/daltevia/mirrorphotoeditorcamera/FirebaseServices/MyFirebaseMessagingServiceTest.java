/*
 * Feeds data messages to MyFirebaseMessagingService and reads back the notifications it posts,
 * through Robolectric's shadow NotificationManager. deliver sends one message, runs pending
 * main-looper work and fetches the notification under a given id. message turns key/value pairs
 * into the data map, and tap sends a notification's content intent and returns the activity intent
 * it started. A MockWebServer rule serves generated PNGs whose widths show which URL an image came
 * from. The tests cover a plain notification, a big-picture one with logo and banner, and where
 * taps lead.
 */
package com.daltevia.mirrorphotoeditorcamera.FirebaseServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.daltevia.mirrorphotoeditorcamera.R;
import com.daltevia.mirrorphotoeditorcamera.activities.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {

    // serves the images: /banner.png is 3x2, any other path 2x2
    @Rule
    public MockWebServer server = new MockWebServer();

    private final Context context = RuntimeEnvironment.getApplication();
    // one running service gets all of a test's messages
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        // AsyncTask background work now runs at once on the calling thread, and the looper idle in
        // deliver runs the posted follow-up. Together they ensure a notification exists before it
        // is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A fresh service is created before each test, so no state carries between tests.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths containing "banner" (/banner.png) give width 3, and others (/logo.png,
                // /offer.png) give width 2; the height is always 2.
                int width = request.getPath().contains("banner") ? 3 : 2;
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", png);
                } catch (Exception e) {
                    // An image encoding failure fails the test instead of serving an empty body.
                    throw new AssertionError(e);
                }
                return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
            }
        });
    }

    /**
     * getNotification gives null when nothing was posted under that id, so a missing notification
     * fails at its first use.
     */
    private Notification deliver(Map<String, String> data, int id) {
        service.onMessageReceived(new RemoteMessage("sender", data));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Arguments alternate key and value, so message("Title", "t") gives {Title=t}. A repeated key
     * keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> message(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    // sends the notification's one-shot content intent, as a tap does, and returns what it started
    private Intent tap(String redirectLink) throws Exception {
        deliver(message("Title", "t", "RedirectLink", redirectLink), 0).contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void messageWithoutBannerBecomesSimpleNotification() {
        Notification notification = deliver(message("Title", "Sale", "ShortDesc", "All mirrors half price"), 0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All mirrors half price", notification.extras.getString(Notification.EXTRA_TEXT));
        // Without BannerImage, no picture is attached.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void messageWithBannerBecomesBigPictureNotification() {
        // The empty Title is expected to fall back to app_name (checked below), and ShortDesc
        // becomes the summary text rather than the content text.
        Notification notification = deliver(message("Title", "", "ShortDesc", "New effects",
                "SmallImageLogo", server.url("/logo.png").toString(),
                "BannerImage", server.url("/banner.png").toString()), 1);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New effects", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        Bitmap banner = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(3, banner.getWidth());
        Bitmap logo = ((BitmapDrawable) notification.getLargeIcon().loadDrawable(context)).getBitmap();
        assertEquals(2, logo.getWidth());

        // A second message under id 1 replaces the first, and its picture is 2 wide, so the banner
        // is fetched from each message's own URL.
        notification = deliver(message("BannerImage", server.url("/offer.png").toString()), 1);
        assertEquals(2, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    }

    /**
     * Covers four targets: an http link opens SplashActivity with a url extra, a package that is
     * not installed opens its market page, an installed package opens its launcher activity, and
     * an empty link opens SplashActivity without a url.
     */
    @Test
    public void tapOpensTheLinkTheAppOrItsStorePage() throws Exception {
        // an earlier message with a picture, not tapped yet
        Notification earlier = deliver(message("RedirectLink", "http://localhost/earlier",
                "BannerImage", server.url("/banner.png").toString()), 1);
        // and a plain one that the next replaces
        deliver(message("RedirectLink", "http://localhost/replaced"), 0);
        Intent link = tap("http://localhost/offer");
        assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://localhost/offer", link.getStringExtra("url"));

        assertEquals(Uri.parse("market://details?id=com.example.absent"), tap("com.example.absent").getData());

        ComponentName launcher = new ComponentName("com.example.present", "com.example.present.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a MAIN/LAUNCHER filter makes the package manager treat com.example.present
        // as installed with a launchable activity.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher, tap("com.example.present").getComponent());

        Intent main = tap("");
        assertEquals(SplashActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getStringExtra("url"));

        // The id-1 notification survived the later id-0 messages, and its content intent still
        // carries its own link.
        earlier.contentIntent.send();
        assertEquals("http://localhost/earlier",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}
