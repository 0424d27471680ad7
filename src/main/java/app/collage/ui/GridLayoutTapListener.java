/*
 * Applies one grid layout when its item is tapped. names and icons are parallel lists read at the
 * fixed position. The name is logged as a use_sticker event, and the icon drawable is passed to
 * the activity's applyImageLayout.
 */
package app.collage.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.MainActivity;

import java.util.List;
import java.util.Random;

class GridLayoutTapListener implements View.OnClickListener {
    final BackgroundTabFragment fragment;
    final MainActivity activity;
    final List names;
    final int position;
    final List icons;

    GridLayoutTapListener(BackgroundTabFragment fragment, MainActivity activity, List names, int position, List icons) {
        this.fragment = fragment;
        this.activity = activity;
        this.names = names;
        this.position = position;
        this.icons = icons;
    }

    @Override
    public void onClick(View view) {
        String str = (String) this.names.get(this.position);
        activity.logEvent("use_sticker", "grid_layout", str.replace(":", "_"));
        // icons holds Integer drawable resource ids, which are unboxed here to load the drawable.
        Drawable c = ContextCompat.getDrawable(activity, ((Integer) this.icons.get(this.position)).intValue());
        System.out.println("layout size:" + c.getIntrinsicWidth() + "," + c.getIntrinsicHeight());
        activity.applyImageLayout(c);
        // nextInt(88) returns 0 to 87, so about one tap in 88 also calls retryReward(false) on the
        // host activity.
        if (new Random().nextInt(88) == 2) {
            ((BaseActivity) fragment.getActivity()).retryReward(false);
        }
    }
}
