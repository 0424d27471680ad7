/*
 * Runs after an unlock: it hides the tab's lock icon, writes false into the shared flag array,
 * stores 25 as the group's loaded count in settings and refills its page.
 */
package com.cyrira.lovepip;

import android.view.View;

import app.collage.common.ActionCallback;
import app.collage.common.MessageGroup;
import app.collage.ui.FontListFragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

class MessageUnlockedCallback implements ActionCallback {

    final MessageUnlockPromptAction prompt;

    MessageUnlockedCallback(MessageUnlockPromptAction prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onAction() {
        prompt.tab.getTabViews().getTabAt(prompt.index).findViewById(R.id.image_lock).setVisibility(View.GONE);
        // The array comes from the prompt's creator, so that caller sees this change.
        prompt.unlocked[prompt.index] = false;
        // save number of loaded messages
        prompt.activity.settings.putInt("MessageStore" + ((MessageGroup) prompt.messages.get(prompt.index)).name, 25);
        prompt.activity.settings.applyChanges();
        // populate the page
        View v = ((FragmentPagerItemAdapter) prompt.tab.getViewPager().getAdapter()).getPage(prompt.index).getView();
        FontListFragment.populate(v, (MessageGroup) prompt.messages.get(prompt.index));
    }
}
