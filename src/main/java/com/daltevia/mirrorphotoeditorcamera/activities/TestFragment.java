/*
 * Shows one picture as a mirror collage of one, two or four tiles, chosen by an integer "choice"
 * argument. onViewCreated reads an "image" URI string and the choice from the arguments, decodes a
 * downsampled bitmap with getThumbnail, and turns it upright with the angle from getRotation. A
 * switch then builds nested LinearLayouts of ImageViews and attaches them to root_layout. Each
 * tile shows the original or a copy flipped by getverticalRefelection, gethorizontalRefelection or
 * both, and gets one of four slide-in animations. The bitmap, layouts, views and animations are
 * fields that each switch case overwrites; no other method here reads them.
 */
package com.daltevia.mirrorphotoeditorcamera.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltevia.mirrorphotoeditorcamera.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A support-library Fragment that builds its whole collage in code inside the empty container it
 * inflates.
 */
public class TestFragment extends Fragment {

    /**
     * Container found in the inflated layout; every case attaches its one top-level LinearLayout
     * here, so the collage fills whatever space this view is given.
     */
    LinearLayout rootLayout;
    /**
     * Upright, downsampled source picture; each tile shows it or a flipped copy made from it.
     */
    Bitmap bitmap1;
    /**
     * Collage layout index read from the arguments; cases 0 to 12 are handled and any other value
     * builds nothing, leaving root_layout empty.
     */
    int choice;
    /**
     * Longest-side threshold in pixels used by getThumbnail to pick a sampling factor; pictures at
     * or under it decode at full size.
     */
    int Size = 400;
    /**
     * Reassigned by each case: linearLayout is the single row or column (or the left column of a
     * grid), linearLayout1 is the right column, and toplayout is the horizontal row holding both
     * columns.
     */
    LinearLayout linearLayout, linearLayout1, toplayout;
    ImageView imageView1, imageView2, imageView3, imageView4;
    Uri receiveduri;
    Animation leftin, rightin, topin, bottomin;
    /**
     * layoutParams holds the weight setting that a case shares across all of its tiles.
     */
    LinearLayout.LayoutParams layoutParams,layoutParams1;

    /**
     * Inflates with attachToRoot false because the fragment framework adds the returned view to
     * the container itself; attaching here as well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.testfragment_layout, container, false);

    }

    /**
     * Removes this fragment from its manager whenever it pauses while the activity has back stack
     * entries, so it does not remain once the user leaves it.
     */
    @Override
    public void onPause() {
        // The back stack count is read from getFragmentManager(), while the removal below goes
        // through getSupportFragmentManager().
        if (getActivity().getFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
        super.onPause();
    }

    /**
     * Builds the collage after the view exists, because root_layout must already be found before
     * any children can be added to it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.root_layout);
        // All four animations are loaded up front; one instance may be shared by several tiles in
        // a case, so they start and run together.
        leftin = AnimationUtils.loadAnimation(getContext(), R.anim.left_in);
        rightin = AnimationUtils.loadAnimation(getContext(), R.anim.right_in);
        topin = AnimationUtils.loadAnimation(getContext(), R.anim.up_in);
        bottomin = AnimationUtils.loadAnimation(getContext(), R.anim.down_in);
        // With no arguments, choice stays at its default 0 and bitmap1 stays null, so case 0 shows
        // a single empty tile.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "image" value must be a URI string that the content resolver can open;
            // getThumbnail and getRotation both read from this URI.
            receiveduri = Uri.parse(arguments.getString("image"));
            choice = arguments.getInt("choice");
            try {
                bitmap1 = getThumbnail(receiveduri);
                // A null result means the bounds pass could not read a size. Returning here builds
                // no layout, so the screen stays empty instead of flipping a null bitmap.
                if (bitmap1 == null) {
                    return;
                }
                // Rotation runs after downsampling so the matrix works on the small bitmap.
                // Example: a 90 value turns a 500x375 thumbnail into a 375x500 upright one,
                // because createBitmap swaps the output size.
                int rotation = getRotation(getContext(), receiveduri);
                if (rotation != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(rotation);
                    // The filter flag true smooths the resampled pixels. The rotated result
                    // replaces bitmap1, so every later flip starts from the upright image.
                    bitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), m, true);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Cases 1 to 7 lay two tiles side by side or stacked; cases 8 to 12 build a 2x2 grid from
        // two vertical columns inside a horizontal row.
        switch (choice) {
            // Single full-size tile: weight 1.0 out of weightSum 1.0 with width 0 gives the tile
            // the whole row width.
            case 0:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setWeightSum((float) 1.0);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                imageView1 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1.0);
                imageView1.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView1.setAnimation(leftin);
                imageView1.setImageBitmap(bitmap1);
                linearLayout.addView(imageView1);
                rootLayout.addView(linearLayout);
                break;
            // Two tiles in a row, left original and right mirrored left-to-right; no orientation
            // is set, so LinearLayout's default horizontal orientation applies.
            case 1:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setWeightSum((float) 1.0);
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                // One LayoutParams object is shared by both tiles. Width 0 with weight 0.5 of
                // weightSum 1.0 gives each tile half the row, for example 540 px each on a 1080 px
                // wide root.
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                rootLayout.addView(linearLayout);
                imageView1.setAnimation(leftin);
                imageView2.setAnimation(leftin);
                imageView1.setImageBitmap(bitmap1);
                // gethorizontalRefelection returns a new bitmap each call, so each tile owns its
                // own flipped copy while bitmap1 stays unchanged.
                imageView2.setImageBitmap(gethorizontalRefelection(bitmap1));

                break;
            // Same side-by-side split with the order swapped: mirrored copy on the left, original
            // on the right, and the tiles slide in from opposite sides.
            case 2:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum((float) 1.0);
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                rootLayout.addView(linearLayout);
                imageView1.setAnimation(leftin);
                imageView2.setAnimation(rightin);
                imageView1.setImageBitmap(gethorizontalRefelection(bitmap1));
                imageView2.setImageBitmap(bitmap1);
                break;
            // Side-by-side pair whose right tile is turned upside down, since
            // getverticalRefelection flips top-to-bottom rather than left-to-right.
            case 3:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setWeightSum((float) 1.0);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                rootLayout.addView(linearLayout);
                imageView1.setAnimation(leftin);
                imageView2.setAnimation(rightin);
                imageView1.setImageBitmap(bitmap1);
                imageView2.setImageBitmap(getverticalRefelection(bitmap1));
                break;
            // Vertical split: with a VERTICAL parent the tiles take height 0 and weight 0.5
            // instead of width 0, so each gets half the height.
            case 4:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setWeightSum((float) 1.0);
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                // Height 0 plus weight lets the weights alone split the column; with MATCH_PARENT
                // the first tile could claim the full height.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                rootLayout.addView(linearLayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(bottomin);
                imageView1.setImageBitmap(bitmap1);
                imageView2.setImageBitmap(getverticalRefelection(bitmap1));
                break;
            // Stacked pair with the original on top and, below it, a copy flipped on both axes.
            case 5:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setWeightSum((float) 1.0);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                rootLayout.addView(linearLayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(bottomin);
                imageView1.setImageBitmap(bitmap1);
                // Flipping both left-to-right and top-to-bottom equals a 180-degree turn of the
                // picture.
                imageView2.setImageBitmap(getverticalRefelection(gethorizontalRefelection(bitmap1)));
                break;
            // Stacked pair with the upside-down copy on top and the original below.
            case 6:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setWeightSum((float) 1.0);
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                rootLayout.addView(linearLayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(bottomin);
                imageView1.setImageBitmap(getverticalRefelection(bitmap1));
                imageView2.setImageBitmap(bitmap1);
                break;
            // Stacked pair with an upside-down copy on top and a left-to-right mirror below.
            case 7:
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setWeightSum((float) 1.0);
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                rootLayout.addView(linearLayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(bottomin);
                imageView1.setImageBitmap(getverticalRefelection(bitmap1));
                imageView2.setImageBitmap(gethorizontalRefelection(bitmap1));
                break;
            // 2x2 grid: linearLayout is the left column (imageView1 above imageView2) and
            // linearLayout1 is the right column (imageView3 above imageView4), each half the row
            // width.
            case 8:
                linearLayout = new LinearLayout(getContext());
                linearLayout1 = new LinearLayout(getContext());
                toplayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                toplayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum((float) 1.0);
                linearLayout1.setWeightSum((float) 1.0);
                toplayout.setWeightSum((float) 1.0);
                // The columns are children of the horizontal toplayout, so they take width 0 with
                // weight 0.5 to split the row, while MATCH_PARENT height fills it.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                toplayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                imageView3 = new ImageView(getContext());
                imageView4 = new ImageView(getContext());
                // Inside each vertical column the tiles split height, so these params use height 0
                // and weight 0.5; with four tiles, each is a quarter of the root.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView3.setLayoutParams(layoutParams);
                imageView4.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                linearLayout1.addView(imageView3);
                linearLayout1.addView(imageView4);
                toplayout.addView(linearLayout);
                toplayout.addView(linearLayout1);
                rootLayout.addView(toplayout);
                // The left column slides in from the top and the right column from the bottom.
                imageView1.setAnimation(topin);
                imageView2.setAnimation(topin);
                imageView3.setAnimation(bottomin);
                imageView4.setAnimation(bottomin);
                // Top-left is the left-to-right mirror and top-right the original, so the top row
                // mirrors across the centre line. The bottom row repeats both upside down, giving
                // four-way symmetry.
                Bitmap flipped8 = gethorizontalRefelection(bitmap1);
                imageView1.setImageBitmap(flipped8);
                imageView2.setImageBitmap(getverticalRefelection(flipped8));
                imageView3.setImageBitmap(bitmap1);
                imageView4.setImageBitmap(getverticalRefelection(bitmap1));

                break;
            // Both columns are identical: the original on top and its upside-down copy below.
            case 9:
                linearLayout = new LinearLayout(getContext());
                linearLayout1 = new LinearLayout(getContext());
                toplayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                toplayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum((float) 1.0);
                linearLayout1.setWeightSum((float) 1.0);
                toplayout.setWeightSum((float) 1.0);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                toplayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                imageView3 = new ImageView(getContext());
                imageView4 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView3.setLayoutParams(layoutParams);
                imageView4.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                linearLayout1.addView(imageView3);
                linearLayout1.addView(imageView4);
                toplayout.addView(linearLayout);
                toplayout.addView(linearLayout1);
                rootLayout.addView(toplayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(topin);
                imageView3.setAnimation(bottomin);
                imageView4.setAnimation(bottomin);
                imageView1.setImageBitmap(bitmap1);
                imageView2.setImageBitmap(getverticalRefelection(bitmap1));
                imageView3.setImageBitmap(bitmap1);
                imageView4.setImageBitmap(getverticalRefelection(bitmap1));
                break;
            // Left column is the original over its upside-down copy; the right column shows the
            // same pair mirrored left-to-right.
            case 10:
                linearLayout = new LinearLayout(getContext());
                linearLayout1 = new LinearLayout(getContext());
                toplayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                toplayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum((float) 1.0);
                linearLayout1.setWeightSum((float) 1.0);
                toplayout.setWeightSum((float) 1.0);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                toplayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                imageView3 = new ImageView(getContext());
                imageView4 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView3.setLayoutParams(layoutParams);
                imageView4.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                linearLayout1.addView(imageView3);
                linearLayout1.addView(imageView4);
                toplayout.addView(linearLayout);
                toplayout.addView(linearLayout1);
                rootLayout.addView(toplayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(topin);
                imageView3.setAnimation(bottomin);
                imageView4.setAnimation(bottomin);
                imageView1.setImageBitmap(bitmap1);
                imageView2.setImageBitmap(getverticalRefelection(bitmap1));
                // The mirrored copy is made once and reused as the source of the flip below,
                // saving one bitmap allocation in this case.
                Bitmap flipped10 = gethorizontalRefelection(bitmap1);
                imageView3.setImageBitmap(flipped10);
                imageView4.setImageBitmap(getverticalRefelection(flipped10));
                break;
            // Both columns show the upside-down copy on top and the original below.
            case 11:
                linearLayout = new LinearLayout(getContext());
                linearLayout1 = new LinearLayout(getContext());
                toplayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                toplayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum((float) 1.0);
                linearLayout1.setWeightSum((float) 1.0);
                toplayout.setWeightSum((float) 1.0);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                toplayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                imageView3 = new ImageView(getContext());
                imageView4 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView3.setLayoutParams(layoutParams);
                imageView4.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                linearLayout1.addView(imageView3);
                linearLayout1.addView(imageView4);
                toplayout.addView(linearLayout);
                toplayout.addView(linearLayout1);
                rootLayout.addView(toplayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(topin);
                imageView3.setAnimation(bottomin);
                imageView4.setAnimation(bottomin);
                imageView1.setImageBitmap(getverticalRefelection(bitmap1));
                imageView2.setImageBitmap(bitmap1);
                imageView3.setImageBitmap((getverticalRefelection(bitmap1)));
                imageView4.setImageBitmap(bitmap1);
                break;
            // Left column is the 180-degree turned copy over the mirror; the right column is the
            // upside-down copy over the original.
            case 12:
                linearLayout = new LinearLayout(getContext());
                linearLayout1 = new LinearLayout(getContext());
                toplayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                toplayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum((float) 1.0);
                linearLayout1.setWeightSum((float) 1.0);
                toplayout.setWeightSum((float) 1.0);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5));
                toplayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView1 = new ImageView(getContext());
                imageView2 = new ImageView(getContext());
                imageView3 = new ImageView(getContext());
                imageView4 = new ImageView(getContext());
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 0.5);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView3.setLayoutParams(layoutParams);
                imageView4.setLayoutParams(layoutParams);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView1);
                linearLayout.addView(imageView2);
                linearLayout1.addView(imageView3);
                linearLayout1.addView(imageView4);
                toplayout.addView(linearLayout);
                toplayout.addView(linearLayout1);
                rootLayout.addView(toplayout);
                imageView1.setAnimation(topin);
                imageView2.setAnimation(topin);
                imageView3.setAnimation(bottomin);
                imageView4.setAnimation(bottomin);
                Bitmap flipped12 = gethorizontalRefelection(bitmap1);
                imageView1.setImageBitmap(getverticalRefelection(flipped12));
                imageView2.setImageBitmap(flipped12);
                imageView3.setImageBitmap((getverticalRefelection(bitmap1)));
                imageView4.setImageBitmap(bitmap1);
                break;
            // Choices outside 0 to 12 add nothing, so the screen stays empty even though a bitmap
            // was decoded.
            default:
                break;
        }
    }

    /**
     * Returns a new bitmap of the same size turned upside down: row y of the input becomes row
     * height-1-y. The input bitmap is left as it was.
     */
    private Bitmap getverticalRefelection(Bitmap image) {
        Matrix matrix = new Matrix();
        // A y scale of -1 flips about the horizontal axis; createBitmap then places the result
        // back at the origin, so there is no need to translate it.
        matrix.preScale(1.0f, -1.0f);
        return Bitmap.createBitmap(image, 0, 0,
                image.getWidth(), image.getHeight(), matrix, true);

    }

    /**
     * Returns a new same-size bitmap mirrored left-to-right, so column x becomes column width-1-x.
     */
    private Bitmap gethorizontalRefelection(Bitmap image) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    /**
     * Decodes the picture at the URI in two passes: first only its size, then the pixels with a
     * power-of-two inSampleSize chosen so the decoder skips data. Returns null if the size cannot
     * be read; open or read errors propagate as exceptions.
     */
    public Bitmap getThumbnail(Uri uri) throws FileNotFoundException, IOException {
        InputStream input = getActivity().getApplicationContext().getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds the decoder allocates no pixels and only fills outWidth and
        // outHeight, which makes this pass cheap even for large photos.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The stream is closed after this pass, and a second stream is opened below, because the
        // bounds pass has already read from this one.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        // The decoder leaves the size at -1 when it cannot parse the stream, so a non-image URI
        // ends here with null.
        if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1))
            return null;

        // Takes the longer side so the sampling limit holds for both portrait and landscape
        // pictures.
        int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth;

        // Both operands are int, so the quotient is truncated before it becomes a double. Example:
        // 4000/400 gives 10.0, 1000/400 gives 2.0, 799/400 gives 1.0, and a side of 400 or less
        // gives 1.0.
        double ratio = (originalSize > Size) ? (originalSize / Size) : 1.0;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The sample size divides each dimension. Example: a 3000x4000 picture gives ratio 10.0
        // and sample size 8, so it decodes to about 375x500.
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // This pass uses the activity's resolver, while the first pass uses the application
        // context's resolver; both open the same URI.
        input = getActivity().getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }


    /**
     * Rounds the ratio down to the largest power of two that does not exceed it, since the decoder
     * works best with powers of two.
     */
    private static int getPowerOfTwoForSampleRatio(double ratio) {
        // highestOneBit keeps only the top set bit of the truncated ratio. Example: 10 (binary
        // 1010) becomes 8, 2 stays 2, and 7 becomes 4.
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        // A ratio below 1 truncates to 0, whose highest bit is 0; returning 1 makes that mean no
        // downsampling instead of an invalid sample size.
        if (k == 0) return 1;
        else return k;
    }

    /**
     * Reads the stored orientation of a MediaStore image in degrees and returns 0 when the
     * provider gives no cursor, no rows or no value, so a picture without orientation data is left
     * as it is.
     */
    private static int getRotation(Context context, Uri selectedImage) {
        int rotation = 0;
        ContentResolver resolver = context.getContentResolver();
        // The orientation column is index 0, which the getInt call below depends on. The date
        // column is only used to sort.
        String[] columns = {MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_ADDED};
        // Newest rows come first, so if the URI matches several rows, the orientation of the most
        // recently added one is used.
        Cursor cursor = resolver.query(selectedImage, columns,
                null, null, columns[1] + " desc");
        // An empty cursor is skipped and rotation keeps its default of 0.
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToNext()) {
                rotation = cursor.getInt(0);
            }
        }
        // The cursor is closed whether or not a row was read, releasing the provider's resources
        // before the method returns.
        if (cursor != null) {
            cursor.close();
        }
        return rotation;
    }

}
