package com.cyrira.lovepip;

import android.view.View;

import com.cyrira.components.IconTextSmartTab;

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
        // The pager's tag must hold the group list. If message is missing, indexOf gives -1 and
        // getChildAt returns null.
        ArrayList<MessageGroup> messages = (ArrayList<MessageGroup>) tab.getViewPager()
                .getTag();
        View v = tab.getViewPager().getChildAt(messages.indexOf(message));
        FontListFragment.populate(v, message);
    }
}
