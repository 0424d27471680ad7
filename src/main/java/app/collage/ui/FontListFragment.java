/*
 * Shows one page of a message store. Each ViewPager page takes a MessageGroup from the list in the
 * pager's tag and lists the messages unlocked so far. populate works out the unlocked count from
 * saved settings and the full-version and ads-removed states, and adds "download more" rows when
 * some messages are still locked. It then hands the strings to a DownloadMoreAdapter whose rows
 * are drawn by StoreMessageBinder.
 */
package app.collage.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.collage.adapter.DownloadMoreAdapter;
import app.collage.common.MessageGroup;
import app.rater.SharedPrefsHelper;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;

public class FontListFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.select_font_dialog_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        int position = FragmentPagerItem.getPosition(getArguments());

        // The page is filled only when attached to a ViewPager whose tag is an
        // ArrayList<MessageGroup> with an entry at this position.
        if (view.getParent() != null && view.getParent() instanceof ViewPager)
        {
            ViewPager pager             = (ViewPager) view.getParent();
            ArrayList<MessageGroup> sets    = (ArrayList<MessageGroup>) pager.getTag();
            MessageGroup info               = sets.get(position);
            populate(view, info);
        }
    }

    public static void populate(final View rootView, final MessageGroup item)
    {
        SharedPrefsHelper mHelper = new SharedPrefsHelper(rootView.getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE));
        int maxCount = mHelper.getInt("MessageStore" + item.name);
        // The count is clamped between freeCount and the message count. For example, stored 0,
        // free 10 and 40 messages give 10, while stored 60 gives 40.
        maxCount = Math.min(Math.max(maxCount, item.freeCount), item.messages.size());

        if (((BaseActivity)rootView.getContext()).isFullVersion())
        {
            maxCount = item.messages.size();
        }
        else if (((BaseActivity)rootView.getContext()).isAdsRemoved())
        {
            // With ads removed and nothing unlocked, up to 25 messages are shown; a group of 12
            // shows all 12.
            if (maxCount == 0)
                maxCount = Math.min(25, item.messages.size());
        }

        // subList requires maxCount ≤ item.messages.size(); the cap above keeps it so.
        ArrayList<String> initList = new ArrayList<>(item.messages.subList(0, maxCount));
        // With nothing unlocked the list stays empty and gets no download-more rows.
        if (maxCount == 0) initList.clear();
        else
        {
            if (initList.size() < item.messages.size())
            {
                // The same text is added at both ends. StoreMessageBinder matches this exact
                // string to style these rows.
                initList.add("Click here to download more ...");
                initList.add(0, "Click here to download more ...");
            }
            ((BaseActivity)rootView.getContext()).isAdsRemoved();
        }

        // The inflated layout's root must be a RecyclerView, or this cast throws.
        RecyclerView recyclerView   = (RecyclerView)rootView;
        DownloadMoreAdapter adapter = new DownloadMoreAdapter(initList, new StoreMessageBinder(rootView, item));
        recyclerView.setAdapter(adapter);
    }
}
