/*
 * Home screen of the mirror photo app: it loads a banner ad and an interstitial ad, opens any link
 * passed in the "url" extra, and shows a grid whose clicks mean different things over time. Until
 * a photo exists, grid positions are menu buttons handled by onButton. When a pick or capture
 * succeeds, onActivityResult sets imageUri and swaps the adapter, and from then on a click calls
 * showEffect with the position as the effect choice. cameraUri is written by onButton, read by
 * onActivityResult and kept through the saved instance state.
 */
package com.daltevia.mirrorphotoeditorcamera.activities;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.daltevia.mirrorphotoeditorcamera.R;
import com.daltevia.mirrorphotoeditorcamera.adapters.ButtonsAdapter;
import com.daltevia.mirrorphotoeditorcamera.adapters.MirrorGalleryAdapter;
import com.daltevia.mirrorphotoeditorcamera.utilities.AdBanner;
import com.daltevia.mirrorphotoeditorcamera.utilities.AddRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends FragmentActivity {

    /**
     * Request codes for onActivityResult: only PICK_IMAGE reads the returned intent, and any other
     * code takes cameraUri.
     */
    static final int PICK_IMAGE = 1;
    static final int CAPTURE_IMAGE = 2;

    GridView gridView;
    AdView adView;
    InterstitialAd interstitialAd;
    /**
     * imageUri stays null until a result comes back OK; once it is non-null, grid clicks become
     * effect choices.
     */
    Uri cameraUri, imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Only a recreated activity has saved state, so on a first start cameraUri stays null
        // until the camera button sets it.
        if (savedInstanceState != null) {
            // where the camera app, still open, writes the photo
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        // opened from a notification's link
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        adView = new AdView(this);
        ((LinearLayout) findViewById(R.id.ad_layout)).addView(adView);
        new AdBanner(adView, this, getString(R.string.banner_ad_unit_id), AdSize.BANNER, deviceid).loadAd();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        new AddRequest(interstitialAd, this, deviceid).requestNewInterstitial();

        gridView = findViewById(R.id.grid);
        gridView.setAdapter(new ButtonsAdapter(this));
        // Position 1, for example, starts the camera before a photo exists and shows effect choice
        // 1 afterwards.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageUri != null) {
                    showEffect(position);
                } else {
                    onButton(position);
                }
            }
        });
    }

    private void onButton(int position) {
        switch (position) {
            case 0:
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case 1:
                // The empty MediaStore row gives the content Uri that the camera app is told to
                // write to. It is kept in the field because the capture result's intent is not
                // read.
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new ContentValues());
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(capture, CAPTURE_IMAGE);
                break;
            case 2:
                // The market scheme is tried first; when nothing handles it, startActivity throws
                // ActivityNotFoundException and the store's web page for the same package opens
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link))));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving cameraUri lets an activity rebuilt while the camera app is open still find the
        // photo in onActivityResult.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves imageUri and the grid's adapter as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        imageUri = requestCode == PICK_IMAGE ? data.getData() : cameraUri;
        gridView.setAdapter(new MirrorGalleryAdapter(this));
    }

    private void showEffect(int choice) {
        TestFragment fragment = new TestFragment();
        Bundle arguments = new Bundle();
        arguments.putString("image", imageUri.toString());
        arguments.putInt("choice", choice);
        fragment.setArguments(arguments);
        // replace first takes out whatever fragment sits in fragment_container, so only the latest
        // choice is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
