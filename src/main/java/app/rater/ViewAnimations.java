/*
 * Static UI helpers: show or hide a view with an animation resource, parse a string-array of
 * colors, apply the default font from assets, check connectivity, find a typed ancestor of a view,
 * and start a zoom pulse. The show and hide helpers only start the animation. ShowOnStartListener
 * and HideOnEndListener change the visibility at the right moment.
 */
package app.rater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cyrira.lovepip.R;

import java.util.ArrayList;

public class ViewAnimations {
    private static final AlphaAnimation fadeIn = new AlphaAnimation(0.6f, 1.0f);
    private static final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.6f);

    public static void showWithAnimation(Activity activity, View v, int animationResourceId){
        // Only an INVISIBLE view is animated in, so repeated calls don't restart the animation,
        // and a GONE view is left untouched.
        if(v.getVisibility() == View.INVISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(activity, animationResourceId);
            anim.setAnimationListener(new ShowOnStartListener(v));
            v.startAnimation(anim);
        }
    }

    public static void hideWithAnimation(Context context, View v, int animationResourceId){
        if(v.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(context, animationResourceId);
            anim.setAnimationListener(new HideOnEndListener(v));
            v.startAnimation(anim);
        }
    }

    public static ArrayList<Integer> loadColorArray(Context context, int arrayResource) {
        String[] colors = context.getResources().getStringArray(arrayResource);
        ArrayList<Integer> list = new ArrayList<Integer>(colors.length);
        for(String str : colors) {
            // Every entry must be a format that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise IllegalArgumentException aborts the whole load.
            list.add(Color.parseColor(str));
        }
        return list;
    }

    public static void applyFont(TextView view, Activity activity) {
        // The font's asset path comes from R.string.default_font, and a new Typeface is created on
        // each call.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.default_font));
        view.setTypeface(tf);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Returns false when there is no active network.
        return ni != null && ni.isConnected();
    }

    public static ViewParent findParentOfType(View child, Class ancestor)
    {
        ViewParent parent = child.getParent();
        // Walks up from the direct parent and returns null if nothing matches; isAssignableFrom
        // also accepts subclasses and implementations of ancestor.
        while(parent != null && !ancestor.isAssignableFrom(parent.getClass())) {
            parent = parent.getParent();
        }
        return parent;
    }

    public static void pulseZoom(Activity activity, View view) {
        Animation animIn = AnimationUtils.loadAnimation(activity, R.anim.anim_zoomin);
        final Animation animOut = AnimationUtils.loadAnimation(activity, R.anim.anim_zoomout);
        // Each animation's listener gets the view and the other animation, which lets the zoom-in
        // and zoom-out animations chain into each other.
        animIn.setAnimationListener(new ZoomInListener(view, animOut));
        animOut.setAnimationListener(new ZoomOutListener(view, animIn));

        view.startAnimation(animIn);
    }

}
