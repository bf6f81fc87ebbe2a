/*
 * Robolectric tests that drive SplashActivity through the menu, photo results and effect choices.
 * photo writes a 3x2 PNG from colours into a temporary folder, and label reads one adapter item's
 * text. shown walks fragment_container and classifies each ImageView's bitmap as O, H, V or HV by
 * comparing its pixels with colours. The tests cover the home grid and ads, the url extra, a
 * gallery pick, a camera capture with cancel and recreation, the store links, every choice from 0
 * to 12, and photos that cannot be read.
 */
package com.daltevia.mirrorphotoeditorcamera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.daltevia.mirrorphotoeditorcamera.R;
import com.daltevia.mirrorphotoeditorcamera.adapters.ButtonsAdapter;
import com.daltevia.mirrorphotoeditorcamera.adapters.MirrorGalleryAdapter;
import com.google.android.gms.ads.AdSize;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    /**
     * The folder and its files are removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // a 3x2 photo with six colours, so that each mirror of it is told apart
    private final int[] colours = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffff00, 0xff00ffff, 0xffff00ff};

    /**
     * setup() takes the activity through create, start, resume and visible, so the grid and ad
     * views exist.
     */
    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * newFile throws if photo.png already exists, so each test can call this only once.
     */
    private Uri photo() throws Exception {
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The colours fill row by row: the top row is red, green, blue and the bottom row is
            // yellow, cyan, magenta. PNG is lossless, so the pixels come back exactly.
            Bitmap.createBitmap(colours, 3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * A new item view is built for each call, with no recycled view passed in.
     */
    private static String label(ListAdapter adapter, int position, int textId, ViewGroup parent) {
        return ((TextView) adapter.getView(position, null, parent).findViewById(textId)).getText().toString();
    }

    // how each image that the fragment shows stands to the photo: O as it is, H or V mirrored, HV both
    private List<String> shown(SplashActivity activity) {
        List<String> kinds = new ArrayList<>();
        collect(activity.findViewById(R.id.fragment_container), kinds);
        return kinds;
    }

    /**
     * Depth-first in child order, so the list follows layout order; views that are neither groups
     * nor images are skipped.
     */
    private void collect(View view, List<String> kinds) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), kinds);
            }
        } else if (view instanceof ImageView) {
            // Expects a BitmapDrawable; any other drawable throws ClassCastException.
            Bitmap image = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            String kind = "";
            for (String k : new String[]{"O", "H", "V", "HV"}) {
                // Only a 3x2 image can match. For "H", pixel (0,0) must equal colours[0*3+2],
                // which is blue.
                boolean same = image.getWidth() == 3 && image.getHeight() == 2;
                for (int y = 0; same && y < 2; y++) {
                    for (int x = 0; same && x < 3; x++) {
                        int sx = k.contains("H") ? 2 - x : x;
                        int sy = k.contains("V") ? 1 - y : y;
                        same = image.getPixel(x, y) == colours[sy * 3 + sx];
                    }
                }
                // Since all six colours differ, at most one kind matches. An image matching none,
                // such as a scaled one, is recorded as "".
                kind = same ? k : kind;
            }
            kinds.add(kind);
        }
    }

    @Test
    public void startShowsHomeMenuBannerAndInterstitial() {
        SplashActivity activity = start();
        ListAdapter adapter = activity.gridView.getAdapter();
        assertTrue(adapter instanceof ButtonsAdapter);
        assertEquals(4, adapter.getCount());
        String[] labels = {"Mirror Effects", "Camera", "Rate Now", "More Apps"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], label(adapter, i, R.id.btn_text, activity.gridView));
        }
        assertSame(activity.findViewById(R.id.ad_layout), activity.adView.getParent());
        // the banner leaves room for the menu
        assertEquals(4, activity.gridView.getChildCount());
        assertEquals(activity.getString(R.string.banner_ad_unit_id), activity.adView.getAdUnitId());
        assertSame(AdSize.BANNER, activity.adView.getAdSize());
        // In the AdView and InterstitialAd stubs, isLoading only means loadAd was given a request.
        assertTrue(activity.adView.isLoading());
        assertEquals(activity.getString(R.string.interstitial_ad_unit_id), activity.interstitialAd.getAdUnitId());
        assertTrue(activity.interstitialAd.isLoading());
    }

    @Test
    public void urlExtraOpensTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("url", "http://localhost/offer");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // This is the ACTION_VIEW intent that onCreate started for the url extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://localhost/offer"), opened.getData());
    }

    @Test
    public void mirrorEffectsShowThePickedPhotoAndItsMirror() throws Exception {
        SplashActivity activity = start();
        // the newest photo in the gallery is turned, the picked one is not
        ContentValues newest = new ContentValues();
        newest.put(MediaStore.Images.Media.ORIENTATION, 90);
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newest);
        activity.gridView.performItemClick(null, 0, 0);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // receiveResult routes the result to onActivityResult under the request code of the pick
        // intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));

        ListAdapter effects = activity.gridView.getAdapter();
        // After the pick, the grid holds 13 effects labelled MR-0 to MR-12.
        assertEquals(13, effects.getCount());
        for (int i = 0; i < 13; i++) {
            assertEquals("MR-" + i, label(effects, i, R.id.mirror_gallery_text, activity.gridView));
        }
        activity.gridView.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("O", "H"), shown(activity));
    }

    @Test
    public void cameraPhotoLeadsToTheEffectsUnlessCancelled() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        activity.gridView.performItemClick(null, 1, 1);
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled capture must leave the menu adapter in place.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.gridView.getAdapter() instanceof ButtonsAdapter);

        activity.gridView.performItemClick(null, 1, 1);
        capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // the activity is made anew while the camera app is open
        activity = controller.recreate().get();
        activity.onActivityResult(SplashActivity.CAPTURE_IMAGE, Activity.RESULT_OK, null);
        assertTrue(activity.gridView.getAdapter() instanceof MirrorGalleryAdapter);
        // The photo Uri is the same one handed to the camera as EXTRA_OUTPUT.
        assertEquals(output, activity.imageUri);
    }

    @Test
    public void rateNowAndMoreAppsOpenTheStorePages() {
        SplashActivity activity = start();
        activity.gridView.performItemClick(null, 2, 2);
        assertEquals(Uri.parse("market://details?id=com.daltevia.mirrorphotoeditorcamera"),
                shadowOf(activity).getNextStartedActivity().getData());
        activity.gridView.performItemClick(null, 3, 3);
        assertEquals(Uri.parse(activity.getString(R.string.more_apps_link)),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void eachChoiceLaysOutItsMirrors() throws Exception {
        // Row i lists, in layout order, the image kinds expected for choice i. For example, choice
        // 8 shows H, HV, O, V.
        String[][] table = {
                {"O"}, {"O", "H"}, {"H", "O"}, {"O", "V"}, {"O", "V"}, {"O", "HV"}, {"V", "O"},
                {"V", "H"}, {"H", "HV", "O", "V"}, {"O", "V", "O", "V"}, {"O", "V", "H", "HV"},
                {"V", "O", "V", "O"}, {"HV", "H", "V", "O"},
        };
        SplashActivity activity = start();
        // Setting imageUri directly skips the pick, so clicks go straight to showEffect. Each
        // click replaces the previous fragment, so shown sees only the current choice.
        activity.imageUri = photo();
        for (int choice = 0; choice < table.length; choice++) {
            activity.gridView.performItemClick(null, choice, choice);
            assertEquals("choice " + choice, Arrays.asList(table[choice]), shown(activity));
        }
    }

    @Test
    public void photoThatCannotBeReadOrDecodedShowsNothing() throws Exception {
        File notAnImage = folder.newFile("notes.txt");
        // One file that does not exist and one that is not an image; neither should yield any
        // image view.
        for (File file : new File[]{new File(folder.getRoot(), "missing.png"), notAnImage}) {
            SplashActivity activity = start();
            activity.imageUri = Uri.fromFile(file);
            activity.gridView.performItemClick(null, 1, 1);
            assertEquals(file.getName(), Arrays.asList(), shown(activity));
        }
    }
}
