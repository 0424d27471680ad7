/*
 * Handles a tap on a ratio preset button. It reads the button's label, turns it into a width and
 * height ratio, and asks the nearest enclosing BlurImageView to lay out its sticker at that ratio.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import app.rater.ViewAnimations;

import com.cyrira.components.BlurImageView;
import com.cyrira.lovepip.R;

class BlurPresetClickListener implements View.OnClickListener {

    final View view;
    final ToolPageFragment owner;

    BlurPresetClickListener(ToolPageFragment owner, View view) {
        super();
        this.owner = owner;
        this.view = view;

    }

    @Override
    public void onClick(View root) {
        TextView button = (TextView) root.findViewById(R.id.button_text_id);
        String data = button.getText().toString();
        int ratioX = 1;
        int ratioY = 1;
        // A label such as "16:9" splits into ratioX 16 and ratioY 9, while "Origin" gives 0 and 0.
        // A label without a colon or with non-numeric parts makes the parse throw.
        if (!data.equals("Origin")) {
            String[] separated = data.split(":", -1);
            ratioX = Integer.parseInt(separated[0]);
            ratioY = Integer.parseInt(separated[1]);
        } else {
            ratioX = 0;
            ratioY = 0;
        }
        // The search starts from the view given at construction, not from the clicked view. If no
        // BlurImageView encloses that view, the tap does nothing.
        ViewParent parent = ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (parent != null) {
            BlurImageView blurPhotoView = (BlurImageView) parent;
            blurPhotoView.layoutSticker(ratioX, ratioY, true);
        }
    }
}
