/*
 * Supplies and fills store message rows. createView inflates a new row layout. bindView hides the
 * native ad container, shows the message row and sets its text, colour and style.
 */
package com.cyrira.lovepip;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.collage.model.FilterBinder;

class StoreMessageViewBinder implements FilterBinder {

        final BaseActivity activity;
        final View view;

        StoreMessageViewBinder(BaseActivity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        @Override
        public void bindView(View v, String message) {
            LinearLayout container = v.findViewById(R.id.native_ad_container);
            container.setVisibility(View.GONE);
            LinearLayout linearLayout = v.findViewById(R.id.message_store_item_linear);
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView = linearLayout.findViewById(R.id.store_messaage_text_view);
            textView.setText(message);
            // The colour is resolved from the context of the view given at construction, not from
            // the row.
            textView.setTextColor(ContextCompat.getColor(this.view.getContext(), R.color.button_text_color));
            // Applying NORMAL to the current typeface keeps the font family but drops any bold or
            // italic style.
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        }

        @Override
        public View createView() {
            // The row is inflated without attaching it to a parent. The constructor's view must
            // belong to an Activity context, or this cast throws.
            return ((Activity) this.view.getContext()).getLayoutInflater()
                    .inflate(R.layout.simple_store_message_item2, null, false);

        }
    }
