/*
 * Reads the tapped aspect-ratio button's label and either frees the crop box or locks it to the
 * ratio on that label.
 */
package com.cyrira.components;

import android.view.View;
import android.widget.TextView;

import com.cyrira.lovepip.R;

class AspectRatioListener implements  View.OnClickListener {
    final CropImageCtrlView ctrlView;

    AspectRatioListener(CropImageCtrlView view) {
        this.ctrlView = view;
    }

    @Override
    public void onClick(View v) {
        TextView btnText = v.findViewById(R.id.button_text_id);
        String ratioTxt = btnText.getText().toString();
        if (ratioTxt.equals("Free")) {
            ctrlView.cropView.setFixedAspectRatio(false);
        } else {
            // Label must read W:H in integers, so "16:9" gives setAspectRatio(16, 9); any other
            // text throws while parsing.
            String[] ratio = ratioTxt.split(":",-1);
            ctrlView.cropView.setAspectRatio(Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
            ctrlView.cropView.setFixedAspectRatio(true);
        }
    }
}
