/*
 * One page of a tabbed text-style pager. The page index in the FragmentPagerItem arguments decides
 * which view onCreateView builds and which handler onViewCreated attaches. Pages 0 to 7 are
 * opacity, fonts, text colour, shadow, stroke, line spacing, background colour and outline.
 * refreshPageValues is static and pushes the selected sticker's current values back into a page's
 * controls. It finds them by view id, so each id set here must match the lookup there. Positions
 * outside 0 to 7 produce no view.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;
import app.rater.FileUtils;
import app.collage.adapter.DownloadMoreAdapter;

import com.cyrira.components.SelectColorView;
import com.cyrira.components.ShadowSettingView;
import com.cyrira.components.StrokeSettingView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.Sticker;
import com.cyrira.sticker.StickerView;
import com.cyrira.sticker.TextSticker;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;

public class TextStylePageFragment extends Fragment {
    public TextStylePageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same index is read again in onViewCreated, so the view chosen here and the cast made
        // there must agree.
        int position = FragmentPagerItem.getPosition(getArguments());
        if(position==0) {//basic text
            View v = inflater.inflate(R.layout.basic_text_action_bar, container, false);
            return v;
        }
        if(position==1){//fonts
            // onViewCreated casts this page's root to RecyclerView, so filter_view's root must be
            // one.
            View v = inflater.inflate(R.layout.filter_view, container, false);
            return v;
        }
        if(position==2){//text color
            final SelectColorView panelList = new SelectColorView(getContext());
            // This page uses its own pager id, distinct from the one page 6 uses.
            panelList.setupTabs(getChildFragmentManager(), R.id.textColorViewPagerId, false, false);
            panelList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return panelList;
        }
        if(position==3){//shadow
            final ShadowSettingView panelList = new ShadowSettingView(getContext());
            // The id lets refreshPageValues find this panel by findViewById.
            panelList.setId(R.id.shadowSettingViewId);
            panelList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return panelList;
        }
        if(position==4){//border
            final ShadowSettingView panelList = new ShadowSettingView(getContext());
            // This page uses the same view class as the shadow page. Only the id tells them apart,
            // both in refresh and in which callback onViewCreated attaches.
            panelList.setId(R.id.strokeSettingViewId);
            panelList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return panelList;
        }
        if(position==5){//line spacing
            View v = inflater.inflate(R.layout.spacing_text_action_bar, container, false);
            return v;
        }
        if(position==6){//bg color
            final SelectColorView panelList = new SelectColorView(getContext());
            panelList.setupTabs(getChildFragmentManager(), R.id.backgroundTextColorViewPagerId, true, true);
            panelList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return panelList;
        }
        if(position==7){//outline
            final StrokeSettingView panelList = new StrokeSettingView(getContext());
            // refreshPageValues looks this panel up at position 7 by borderSettingViewId.
            panelList.setId(R.id.borderSettingViewId);
            panelList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return panelList;
        }
        // Any other position returns null, and onViewCreated sets nothing for it.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int position = FragmentPagerItem.getPosition(getArguments());

        // The host must be a MainActivity, or this cast throws.
        final MainActivity activity = (MainActivity) getContext();
        if(position==0) {
            final SeekBarCompat progress = (SeekBarCompat) view.findViewById(R.id.seekBarTextOpacity);
            final Sticker currentSticker = activity.getStickerView().getCurrentSticker();
            // The bar takes the sticker's alpha only when a TextSticker is current; otherwise it
            // keeps the layout's initial progress.
            if ((currentSticker instanceof TextSticker)) {
                progress.setProgress(activity.getStickerView().getCurrentSticker().getAlpha());
            }
            progress.setOnSeekBarChangeListener(new TextOpacitySeekListener(this, activity));
        }
        else if(position==1) {
            ArrayList<String> fonts = FileUtils.listAssetFiles(getActivity(), "Fonts");
            // The "MORE_DIALOG" entry goes first, so assets [a.ttf, b.ttf] become [MORE_DIALOG,
            // a.ttf, b.ttf].
            fonts.add(0, "MORE_DIALOG");

            // Icon cells are square and one seventh of the screen width; for example, 1080 px
            // gives 154 px after integer division.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 7, getResources().getDisplayMetrics().widthPixels / 7);
            iconParams.gravity = Gravity.CENTER_VERTICAL;

            // Font items wrap their content, unlike the fixed-size icon cells.
            LinearLayout.LayoutParams fontParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fontParams.gravity = Gravity.CENTER_VERTICAL;
            fontParams.setMargins(0,0,0,0);

            RecyclerView viewList = (RecyclerView) view;
            DownloadMoreAdapter adapter = new DownloadMoreAdapter(fonts, new TextButtonFactory(this, activity, iconParams, fontParams));
            viewList.setAdapter(adapter);
        }
        else if(position==2) {
            final SelectColorView panelList = (SelectColorView) view;
            // Each handler gets this fragment and the activity, and acts on whichever sticker is
            // selected when it fires.
            panelList.setHandler(new ShaderCallback(this, activity));
        }
        else if(position==3) {
            final ShadowSettingView panelList = (ShadowSettingView) view;
            panelList.setHandler(new TextShadowCallback(this, activity));
        }
        else if(position==4) {
            final ShadowSettingView panelList = (ShadowSettingView) view;
            panelList.setHandler(new TextStrokeCallback(this, activity));
        }
        else if(position==5) {
            final SeekBarCompat progress = (SeekBarCompat) view.findViewById(R.id.seekBarSpacing);
            progress.setOnSeekBarChangeListener(new TextSpacingListener(this, activity));
        }
        else if(position==6) {
            final SelectColorView panelList = (SelectColorView) view;
            panelList.setHandler(new BackgroundPanelHandler(this, activity));
        }
        else if(position==7) {
            final StrokeSettingView panelList = (StrokeSettingView) view;
            panelList.setHandler(new TextBorderHandler(this, activity));
        }
    }

    /**
     * Only positions 0, 3, 4, 5 and 7 are refreshed; the font and colour pages keep their state.
     * Each lookup is null-checked, so a page whose view is not attached is skipped.
     */
    public static void refreshPageValues(ViewPager viewPager, int position){
        final MainActivity activity = (MainActivity) viewPager.getContext();
        final StickerView stickerView = activity.getStickerView();
        if(position==0) {
            final SeekBarCompat progress = (SeekBarCompat) viewPager.findViewById(R.id.seekBarTextOpacity);
            if (progress != null && activity.getSelectedSticker() instanceof TextSticker) {
                progress.setProgress(activity.getSelectedSticker().getAlpha());
            }
        }
        else if(position==3) {
            final ShadowSettingView panelList = (ShadowSettingView) viewPager.findViewById(R.id.shadowSettingViewId);
            if (panelList!=null && activity.getSelectedSticker() instanceof TextSticker) {
                // The radius is divided by 20 for the panel; for example, a radius of 10 shows
                // 0.5.
                panelList.setValue(((TextSticker)activity.getSelectedSticker()).getShadowRadius() / 20.0f);
            }
        }
        else if(position==4) {
            final ShadowSettingView panelList = (ShadowSettingView) viewPager.findViewById(R.id.strokeSettingViewId);
            if (panelList!=null && activity.getSelectedSticker() instanceof TextSticker) {
                // The width is divided by 40; for example, a stroke width of 20 shows 0.5.
                panelList.setValue(((TextSticker)activity.getSelectedSticker()).getStrokeWidth() / 40.0f);
            }
        }
        else if (position==5) {
            final SeekBarCompat progress = (SeekBarCompat) viewPager.findViewById(R.id.seekBarSpacing);
            if (progress!=null) {
                // Spacing comes from the StickerView rather than a sticker and applies whatever is
                // selected. The cast truncates, so 4.7 shows 4.
                progress.setProgress((int) (stickerView.getTextLineSpacingExtra()));
            }
        }
        else if(position==7) {
            final StrokeSettingView panelList = (StrokeSettingView) viewPager.findViewById(R.id.borderSettingViewId);
            if (panelList!=null && activity.getSelectedSticker() instanceof TextSticker) {
                // The border width is passed unscaled, unlike the shadow and stroke values.
                panelList.setValue(((TextSticker)activity.getSelectedSticker()).getBorderWidth());
            }
        }
    }
}
