/*
 * Sends a tapped message row's text and its MessageGroup to MainActivity.selectMessageText. It
 * reaches the activity through the binder's root view context, which must be a MainActivity.
 */
package app.collage.ui;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

/**
 * @details Implements View.OnClickListener
 */
class MessageClickListener implements View.OnClickListener {
    final StoreMessageBinder owner;
    final String text;

    MessageClickListener(StoreMessageBinder inOwner, String inText) {
        owner = inOwner;
        text = inText;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity)owner.rootView.getContext()).selectMessageText(text, owner.item);
    }
}
