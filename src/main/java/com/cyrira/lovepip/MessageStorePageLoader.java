package com.cyrira.lovepip;

import android.view.View;

import com.cyrira.components.IconTextSmartTab;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import app.collage.common.ActionCallback;
import app.collage.common.MessageGroup;
import app.collage.ui.FontListFragment;

import java.util.ArrayList;

/**
 * Extends a group's stored message count by 20 and refills its page.
 */
class MessageStorePageLoader implements ActionCallback {

    final MainActivity activity;
    final int index;
    final MessageGroup message;

    MessageStorePageLoader(MainActivity activity, int index, MessageGroup message) {
        this.activity = activity;
        this.index = index;
        this.message = message;
    }

    @Override
    public void onAction() {
        // Capped at the group size. Example: index 20 with 45 messages stores 40; index 40 stores
        // 45.
        int loaded = Math.min(index + 20, message.messages.size());
        activity.settings.putInt("MessageStore" + message.name, loaded);
        activity.settings.applyChanges();
        // update message slider
        IconTextSmartTab tab = (IconTextSmartTab) activity.findViewById(R.id.message_store_tab);
        // The pager's tag must hold the group list; the group's position names its page, whose
        // view need not be the pager's child at that index.
        ArrayList<MessageGroup> messages = (ArrayList<MessageGroup>) tab.getViewPager()
                .getTag();
        View v = ((FragmentPagerItemAdapter) tab.getViewPager().getAdapter()).getPage(messages.indexOf(message)).getView();
        FontListFragment.populate(v, message);
    }
}
