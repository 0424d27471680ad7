/*
 * Creates and binds the rows of the message list built by FontListFragment.populate. createView
 * inflates a row with an ad container sized to the screen width. bindView hides that container,
 * shows the text, styles the download-more row in bold and an accent colour, and attaches a
 * MessageClickListener carrying the row's text. A "NATIVE_ADS" entry hides the whole text layout
 * instead.
 */
package app.collage.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrira.lovepip.R;

import app.collage.model.FilterBinder;
import app.collage.common.MessageGroup;

/**
 * @details Implements FilterBinder
 */
final class StoreMessageBinder implements FilterBinder {
    final View rootView;
    final MessageGroup item;

    StoreMessageBinder(View inRootView, MessageGroup inItem) {
        rootView = inRootView;
        item = inItem;
    }

    @Override
    public View createView()
    {
        // The root view's context must be an Activity. The null parent means the container's size
        // is set explicitly below.
        View resultView = ((Activity) rootView.getContext()).getLayoutInflater().inflate(R.layout.simple_store_message_item2, null, false);
        LinearLayout nativeAd   = resultView.findViewById(R.id.native_ad_container);
        // The height keeps a 230:937 ratio to the screen width; for example, 1080 px gives 248400
        // / 937 = 265 px with integer division.
        int height              = (rootView.getContext().getResources().getDisplayMetrics().widthPixels *230)/937;
        nativeAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        return resultView;
    }

    @Override
    public void bindView(View view, String filterName)
    {
        LinearLayout layoutNativeAds = (LinearLayout)view.findViewById(R.id.native_ad_container);
        // The container is hidden on every bind, so the height set in createView is not visible.
        layoutNativeAds.setVisibility(View.GONE);

        LinearLayout layout = (LinearLayout)view.findViewById(R.id.message_store_item_linear);
        TextView filterNameTextView = (TextView)layout.findViewById(R.id.store_messaage_text_view);
        // Colour and typeface are reset on every bind because rows are reused; without this, a
        // recycled download-more row would stay bold.
        filterNameTextView.setTextColor(ContextCompat.getColor(this.rootView.getContext(),  R.color.button_text_color));
        filterNameTextView.setTypeface(Typeface.create(filterNameTextView.getTypeface(), Typeface.NORMAL));

        if (filterName.equals("NATIVE_ADS"))
        {
            layout.setVisibility(View.GONE);
        }
        else
        {
            layout.setVisibility(View.VISIBLE);
            filterNameTextView.setText(filterName);
            // This must match the exact string that FontListFragment.populate adds.
            if (filterName.equals("Click here to download more ..."))
            {
                filterNameTextView.setTextColor(ContextCompat.getColor(this.rootView.getContext(),  R.color.tab_child_text));
                filterNameTextView.setTypeface(filterNameTextView.getTypeface(), Typeface.BOLD);
            }
            // Download-more rows get the same listener, carrying their own text.
            filterNameTextView.setOnClickListener(new MessageClickListener(this, filterName));
        }
    }
}
