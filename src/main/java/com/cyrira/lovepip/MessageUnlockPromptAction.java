/*
 * Builds an unlock prompt for one message group. It formats a message naming the group and takes
 * up to 25 of its messages, then asks the activity to show them with a callback that unlocks the
 * tab.
 */
package com.cyrira.lovepip;

import com.cyrira.components.IconTextSmartTab;

import app.collage.common.ActionCallback;
import app.collage.common.MessageGroup;

import java.util.ArrayList;

class MessageUnlockPromptAction implements ActionCallback {

    final MainActivity activity;
    final ArrayList messages;
    final int index;
    final IconTextSmartTab tab;
    final boolean[] unlocked;

    MessageUnlockPromptAction(MainActivity activity, ArrayList messages, int index,
                              IconTextSmartTab tab, boolean[] unlocked) {
        this.activity = activity;
        this.messages = messages;
        this.index = index;
        this.tab = tab;
        this.unlocked = unlocked;
    }

    @Override
    public void onAction() {
        String message = String.format(activity.getResources().getString(R.string.message_unlock),
                ((MessageGroup) messages.get(index)).name);
        // The count is the smaller of loadedCount and 25: 40 gives items 0 to 24, and 10 gives
        // items 0 to 9. loadedCount must not exceed the list size, or subList throws.
        ArrayList<String> doUnlock = new ArrayList<>(((MessageGroup) messages.get(index)).messages.subList(0,
                Math.min(((MessageGroup) messages.get(index)).loadedCount, 25)));
        activity.showMessageDownloadMore(message, doUnlock, new MessageUnlockedCallback(this));
    }
}
