/*
 * Settings panel for a sticker's shape. It shows a row of polygon thumbnails, four line-style
 * tiles and seek bars for corner radius, star radius and a paired paper width and height. Clicks
 * and bar changes go to listeners that get this view, and those listeners call back through
 * applyShapeStateFor. setSelection syncs the panel with a sticker: applyShapeState shows or hides
 * the groups, highlightShape picks one bar group, and setSeekbarValue reads the current values
 * from handler. handler must be set before setSelection is called.
 */
package com.cyrira.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import app.collage.callback.ShapeHandler;
import app.rater.ViewAnimations;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.R;

import java.util.Arrays;
import java.util.List;

public class ShapeSettingView extends LinearLayout {

    private int selectedSeekBarId = R.id.seekBarRoundedCorner;

    /**
     * Bar groups in highlightShape index order: 0 rounded corner, 1 star radius, 2 paper group.
     */
    private List<Integer> shapeIds = Arrays.asList(
            R.id.seekBarRoundedCorner,
            R.id.seekBarStarRadius,
            R.id.groupPaperRadius
    );

    /**
     * Read by setSeekbarValue; it is null until setHandler is called.
     */
    ShapeHandler handler;

    public void setHandler(ShapeHandler handler) {
        this.handler = handler;
    }

    // lets the listeners of this package apply a shape's state
    static void applyShapeStateFor(ShapeSettingView view, int tag) {
        view.applyShapeState(tag);
    }

    /**
     * Shapes 1 and 2 share index 1, so values above 1 are shifted down. For example 0 gives 0
     * (corner), 2 gives 1 (star) and 3 gives 2 (paper). Any value that still exceeds 2 matches no
     * index, so every group hides.
     */
    final void highlightShape(int shape) {

        if (shape > 1) {
            shape--;
        }

        // Each group is animated in or out, so at most one is left visible.
        for (int i = 0; i < shapeIds.size(); i++) {
            int pid = shapeIds.get(i);
            View child = findViewById(pid);

            if (shape == i) {
                // The cast needs the view's context to be an Activity.
                ViewAnimations.showWithAnimation((Activity) getContext(), child, R.anim.fab_slide_in_from_left);
            } else {
                ViewAnimations.hideWithAnimation((Activity) getContext(), child, R.anim.fab_slide_out_to_right);
            }
        }
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.format_shape_sticker, this);
        populateShapes(view);
    }

    private void populateShapes(View v) {
        LinearLayout shapeGroup = (LinearLayout) v.findViewWithTag("shape_group");

        List<Integer> list = Arrays.asList(
                1,
                3, 4, 5,
                6, 7, 8,
                9, 10, 11, 12,
                24,
                0,
                2,
                99,
                100
        );

        // Thumbnails are square at a seventh of the screen width; for example a 1080 px wide
        // screen gives 154 px tiles.
        int w = getResources().getDisplayMetrics().widthPixels / 7; //get width

        LayoutParams params = new LayoutParams(w, w); // height is as same as width
        params.setMargins(10, 0, 0, 0);

        // Each list entry names an asset polygon<N>.png, and the same number, not the loop index,
        // is the tag given to its click listener.
        for (int i = 0, l = list.size(); i < l; i++) {
            ImageView image = new ImageView(getContext());
            image.setLayoutParams(params);

            String location = "file:///android_asset/Shape/polygon" + list.get(i) + ".png";
            RequestBuilder<Drawable> dr = Glide.with(getContext())
                    .load(location);

            dr.apply(new RequestOptions().centerCrop()
                    .skipMemoryCache(true).placeholder(R.drawable.loading_spinner));

            dr.into(image);
            shapeGroup.addView(image);

            image.setOnClickListener(new ShapeOptionAdClickListener(ShapeSettingView.this, list.get(i)));

        }

        // add line
        LinearLayout lineGroup = (LinearLayout) v.findViewById(R.id.lineGroup);
        // Line tiles are half as tall as they are wide, with a right margin of a quarter width; at
        // w = 154 that is 154 by 77 with a 38 px margin.
        params = new LayoutParams(w, w / 2); // half image
        params.setMargins(0, 0, w / 4, 0);

        for (int i = 0; i <= 3; i++) {
            ImageView image = new ImageView(getContext());
            image.setLayoutParams(params);

            String location = "file:///android_asset/Shape/line" + i + ".png";
            RequestBuilder<Drawable> dr = Glide.with(getContext()).load(location);
            dr.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));
            dr.into(image);

            lineGroup.addView(image);

            // Only the first line style starts visible. INVISIBLE keeps the others' space, so the
            // row does not shift when they are shown.
            image.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

            image.setOnClickListener(new ShapeOptionClickListener(ShapeSettingView.this, i));

        }

        SeekBarCompat radius = (SeekBarCompat) v.findViewById(R.id.seekBarRoundedCorner);
        SeekBarCompat star = (SeekBarCompat) v.findViewById(R.id.seekBarStarRadius);

        radius.setOnSeekBarChangeListener(new ShapeCornerSeekListener(ShapeSettingView.this));
        star.setOnSeekBarChangeListener(new ShapeStarSeekListener(ShapeSettingView.this));

        SeekBarCompat paperSeek1 = (SeekBarCompat) v.findViewById(R.id.seekBarPaperRadius);
        SeekBarCompat paperSeek2 = (SeekBarCompat) v.findViewById(R.id.seekBarPaperRadius2);
        // Each paper bar's listener is given the other bar, which pairs the width and height
        // controls.
        paperSeek1.setOnSeekBarChangeListener(new ShapeSeekListener(ShapeSettingView.this, paperSeek2));
        paperSeek2.setOnSeekBarChangeListener(new ShapeSeekListenerSwapped(ShapeSettingView.this, paperSeek1));
    }

    public ShapeSettingView(Context context) {
        super(context);
        setupView(context);

    }

    public ShapeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Tags 0, 2 and 100 hide the seek group and the line row; every other tag shows them. Tag 99
     * leaves only line style 1 and selects the star group. Other tags above 2 show all four line
     * styles. Tags up to 2 and tag 100 leave only style 0, and tag 1 also selects the corner
     * group. For example, tag 5 shows both groups and all four styles and leaves the bar choice
     * unchanged.
     */
    private void applyShapeState(int tag) {

        if (tag == 0 || tag == 2 || tag == 100) {
            ViewAnimations.hideWithAnimation((Activity) getContext(), findViewWithTag("groupSeekBar"), R.anim.fab_slide_out_to_right);
            ViewAnimations.hideWithAnimation((Activity) getContext(), findViewById(R.id.lineGroup), R.anim.fab_slide_out_to_right);
        } else {
            ViewAnimations.showWithAnimation((Activity) getContext(), findViewWithTag("groupSeekBar"), R.anim.fab_slide_in_from_left);
            ViewAnimations.showWithAnimation((Activity) getContext(), findViewById(R.id.lineGroup), R.anim.fab_slide_in_from_left);
        }

        if (tag > 2 && tag != 100) {
            if (tag == 99) {
                List<Boolean> postStates = Arrays.asList(false, true, false, false);
                animateLineTabs(postStates);

                highlightShape(1);
            } else {
                List<Boolean> postStates = Arrays.asList(true, true, true, true);
                animateLineTabs(postStates);
            }
        } else {
            List<Boolean> postStates = Arrays.asList(true, false, false, false);
            animateLineTabs(postStates);

            if (tag == 1) {
                highlightShape(0);
            }
        }

    }

    /**
     * states must hold four entries, which match the four line tiles in the order populateShapes
     * added them.
     */
    private void animateLineTabs(List<Boolean> states) {

        LinearLayout group = (LinearLayout) findViewById(R.id.lineGroup);
        for (int i = 0; i <= 3; i++) {
            View child = group.getChildAt(i);

            if (states.get(i)) {
                ViewAnimations.showWithAnimation((Activity) getContext(), child, R.anim.fab_slide_in_from_left);
            } else {
                ViewAnimations.hideWithAnimation((Activity) getContext(), child, R.anim.fab_slide_out_to_right);
            }

        }
    }

    /**
     * highlightShape runs after applyShapeState, so the group chosen by shapeTag is requested
     * last.
     */
    public void setSelection(int tag, int shapeTag) {
        applyShapeState(tag);
        highlightShape(shapeTag);
        setSeekbarValue(shapeTag);
    }

    /**
     * Writes the bar that highlightShape shows for the same status. Status 0 expects a
     * rounded-corner value from 0 to 1, scaled by the bar's max. The cast truncates, so with max
     * 100, 0.257 gives 25.
     */
    private void setSeekbarValue(int status) {
        if (status == 0) {
            SeekBarCompat seekBar = (SeekBarCompat) findViewById(R.id.seekBarRoundedCorner);
            int value = (int) (handler.roundedCornerValue() * seekBar.getMax());
            seekBar.setProgress(value);
        } else if (status == 1 || status == 2) {
            SeekBarCompat seekBar = (SeekBarCompat) findViewById(R.id.seekBarStarRadius);
            // Star radius from 0.1 to 1.0 is mapped onto 0 to max; with max 100, a radius of 0.55
            // gives 0.45 / 0.9 = 0.5, which gives 50.
            int value = (int) ((handler.starRadius() - 0.1f) / 0.9f * seekBar.getMax());
            seekBar.setProgress(value);
        } else {
            SeekBarCompat seekBar = (SeekBarCompat) findViewById(R.id.seekBarPaperRadius);
            // A width from -0.9 to 0 is mapped onto 0 to max; with max 100, -0.45 gives 0.45 / 0.9
            // = 0.5, which gives 50.
            int value = (int) ((handler.paperWidth() + 0.9f) / 0.9f * seekBar.getMax());
            seekBar.setProgress(value);

            seekBar = (SeekBarCompat) findViewById(R.id.seekBarPaperRadius2);
            // Height uses the same 0.1 to 1.0 mapping as the star radius.
            value = (int) ((handler.paperHeight() - 0.1f) / 0.9f * seekBar.getMax());
            seekBar.setProgress(value);
        }
    }
}
