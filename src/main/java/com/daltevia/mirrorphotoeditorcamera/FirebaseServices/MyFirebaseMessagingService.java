/*
 * Turns incoming Firebase data messages into notifications. onMessageReceived copies the payload
 * keys into fields and posts a ShowNotification task to the main looper; the task fetches the logo
 * and banner images in the background, then on the main thread calls customNotification if a
 * banner URL was sent and sendNotification otherwise. Both builders read the same fields, so they
 * depend on the fetch step having run first. Both pick the tap target from RedirectLink: text
 * containing "http" opens SplashActivity with a "url" extra, other non-empty text is treated as a
 * package name, and empty or missing text opens SplashActivity without extras.
 */
package com.daltevia.mirrorphotoeditorcamera.FirebaseServices;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.daltevia.mirrorphotoeditorcamera.R;
import com.daltevia.mirrorphotoeditorcamera.activities.SplashActivity;
import com.daltevia.mirrorphotoeditorcamera.utilities.Utillities;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /*
      -SmallImageLogo Small Icon Logo for Notification
      -BannerImage Notification Large Image
      -ShortDesc Short Description
      -Title Title of Content
      -RedirectLink Link which will open when user clicks on Notification
                    -Link can be a web link or the package name of an app
     */
    private String SmallImageLogo = null;
    /**
     * These fields are overwritten by each data message and read later by the builders; each is
     * null when the payload lacks its key.
     */
    private String BannerImage = null;
    private String ShortDesc = null;
    private String Title = null;
    private String RedirectLink = null;
    private String CategoryID = null;
    private String CategoryTypeID = null;
    private String PlayListCode = null;
    private String KeyWord = null;

    //    -SmallImageLogo Small Icon Logo for Notification
//    -BannerImage Notification Large Image
    Bitmap SmallImageLogoBitmap = null;
    /**
     * Both bitmaps are written by ShowNotification on its background thread and read afterwards in
     * customNotification; a null left after all attempts is passed on as is.
     */
    Bitmap BannerImageBitmap = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Only data messages are handled; an empty data map skips everything below and posts
        // nothing.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            SmallImageLogo = remoteMessage.getData().get("SmallImageLogo");
            BannerImage = remoteMessage.getData().get("BannerImage");
            ShortDesc = remoteMessage.getData().get("ShortDesc");
            Title = remoteMessage.getData().get("Title");
            RedirectLink = remoteMessage.getData().get("RedirectLink");
            CategoryID = remoteMessage.getData().get("CategoryID");
            CategoryTypeID = remoteMessage.getData().get("CategoryTypeID");
            PlayListCode = remoteMessage.getData().get("PlayListCode");
            KeyWord = remoteMessage.getData().get("KeyWord");
            // images of an earlier message are not this one's
            SmallImageLogoBitmap = null;
            BannerImageBitmap = null;
            // Handler to start the ShowNotification task on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new ShowNotification().execute();
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    //Send Simple Notification
    private void sendNotification() {
        // Exactly one of the three branches below sets the tap intent, each with request code 0
        // and FLAG_UPDATE_CURRENT, so a later simple notification replaces the extras of an
        // earlier pending intent with that code.
        PendingIntent pendingIntent;
       /*
          Check if url is not null
          if the link contains http, SplashActivity is opened with the url
          otherwise the link is a package name: the app is launched or its Play Store page is shown
        */
        if (RedirectLink != null && !RedirectLink.isEmpty()) {
            // The test is a substring match, so any text containing "http" anywhere, including
            // https links, takes this branch.
            if (RedirectLink.contains("http")) {
                Intent link1Intent = new Intent(this, SplashActivity.class);
                link1Intent.putExtra("url", RedirectLink);
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, link1Intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                Intent Intentlink2;
                //if app is Installed open desktop else open Play Store
                if (!Utillities.appInstalledOrNot(RedirectLink, getApplicationContext())) {
                    try {
                        Intentlink2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RedirectLink));
                    } catch (ActivityNotFoundException anfe) {
                        Intentlink2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + RedirectLink));
                    }
                } else {
                    // Launching the Installed Apps
                    Intentlink2 =getApplicationContext().getPackageManager().getLaunchIntentForPackage(RedirectLink);
                }
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, Intentlink2,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } else {
            //if url is null or empty page will redirect to Main App
            Intent intentmain = new Intent(this, SplashActivity.class);
            // CLEAR_TOP makes an already running SplashActivity in the task come forward by
            // finishing the activities above it, instead of stacking another copy.
            intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intentmain,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(Title)
                .setContentText(ShortDesc)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each simple notification replace the previous one, while
        // customNotification posts under id 1, so at most one of each kind is shown at a time.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    //Send Cutome Notification
    private void customNotification() {
        // Chooses the tap target the same way as sendNotification, but with request code 1, so its
        // pending intent is kept apart from the simple one's.
        NotificationCompat.BigPictureStyle customNotifictaion = new NotificationCompat.BigPictureStyle();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent;
        if (RedirectLink != null && !RedirectLink.isEmpty()) {
            if (RedirectLink.contains("http")) {
                Intent link1Intent = new Intent(this, SplashActivity.class);
                link1Intent.putExtra("url", RedirectLink);
                pendingIntent = PendingIntent.getActivity(this, 1 /* Request code */, link1Intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                Intent Intentlink2;
                if (!Utillities.appInstalledOrNot(RedirectLink, getApplicationContext())) {
                    try {
                        Intentlink2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RedirectLink));
                    } catch (ActivityNotFoundException anfe) {
                        Intentlink2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + RedirectLink));
                    }
                } else {
                    // Launching the Installed Apps
                    Intentlink2 = getApplicationContext().getPackageManager().getLaunchIntentForPackage(RedirectLink);
                }
                pendingIntent = PendingIntent.getActivity(this, 1 /* Request code */, Intentlink2,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } else {
            Intent intentmain = new Intent(this, SplashActivity.class);
            intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, 1 /* Request code */, intentmain,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On devices older than Jelly Bean (API 16) the method returns without posting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.Builder notif = new NotificationCompat.Builder(this);
            notif.setSmallIcon(R.mipmap.coloricon);
            notif.setContentIntent(pendingIntent);
            notif.setSound(defaultSoundUri);
            notif.setAutoCancel(true);
            // A missing or empty title falls back to the app name, and the field keeps that value
            // until the next message overwrites it.
            if (Title == null || Title.isEmpty()) {
                Title = getApplicationContext().getResources().getString(R.string.app_name);
            }
            // Example: ShortDesc "Sale" with Title "Offers" gives "Sale" as both body and summary;
            // with ShortDesc null both become "Offers".
            if (ShortDesc != null && !ShortDesc.isEmpty()) {
                notif.setContentText(ShortDesc);
                customNotifictaion.setSummaryText(ShortDesc);
            } else {
                notif.setContentText(Title);
                customNotifictaion.setSummaryText(Title);
            }
            // add banner bitmap for notification
            customNotifictaion.bigPicture(BannerImageBitmap);

            notif.setContentTitle(Title);
            // add small icon logo for notification
            notif.setLargeIcon(SmallImageLogoBitmap);
            notif.setStyle(customNotifictaion);
            notificationManager.notify(1, notif.build());
        }
    }

    /**
     * doInBackground always returns null; its real output is the two shared bitmap fields, which
     * onPostExecute reads through the builders.
     */
    private class ShowNotification extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Each URL gets up to five attempts, stopping once one decodes, and every attempt is
            // followed by a one-second sleep, so an image that loads at once costs about one
            // second and one that never loads about five seconds plus connection time.
            int loadingAttempt = 5;
            if (SmallImageLogo != null && !SmallImageLogo.isEmpty()) {
                for (int i = 0; i < loadingAttempt && SmallImageLogoBitmap == null; i++) {
                    SmallImageLogoBitmap = getBitmapFromURL(SmallImageLogo);
                    attemptDelay(1000);
                }
            } else {
                //if small logo is empty load default Logo
                SmallImageLogoBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.mipmap.coloricon);
            }
            if (BannerImage != null && !BannerImage.isEmpty()) {
                for (int i = 0; i < loadingAttempt && BannerImageBitmap == null; i++) {
                    BannerImageBitmap = getBitmapFromURL(BannerImage);
                    attemptDelay(1000);
                }
            } else {
                //if banner logo is empty load default Logo

                BannerImageBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.mipmap.coloricon);
            }
            return null;
        }

        /**
         * An interrupt only prints the stack trace and lets the loop go on to its next attempt.
         */
        private void attemptDelay(int time) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The choice depends on whether a banner URL was sent, not on whether it downloaded,
            // so a banner that failed all five attempts still yields the big-picture notification
            // with a null picture; any exception while building or posting is printed, and no
            // notification appears.
            try {
                if (BannerImage != null && !BannerImage.isEmpty()) {
                    // send custom notificaion
                    customNotification();
                } else {
                    //send simple notification
                    sendNotification();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Connects to src and decodes the response stream, returning null when the stream is not a
     * decodable image or any IOException occurs, such as a malformed URL or an unreachable host.
     * Being static, it reads no fields of the service.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
        }
        return myBitmap;
    }

}
