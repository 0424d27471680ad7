/*
 * Commits the typed text as a text sticker in the color last stored by TextColorCallback, then
 * hides the soft keyboard and the text editing toolbar.
 */
package com.cyrira.lovepip;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class TextDoneClickListener implements View.OnClickListener {
    final MainActivity activity;
    final EditText editText;

    TextDoneClickListener(MainActivity activity, EditText editText){
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The color comes from the activity's textColor field rather than from the edit field, so
        // it holds whatever TextColorCallback last set.
        activity.applyTextSticker(editText.getText().toString(), activity.textColor);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        activity.showToolbar(R.id.editTextToolbar, false);
    }
}
