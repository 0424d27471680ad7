/*
 * Handles a tap on a gradient thumbnail by dispatching on the thumbnail's URL. The none entry
 * clears the selection, and the more entry offers the next batch of locked gradients for download.
 * Any other URL applies a built-in gradient preset through the ColorHandler of the enclosing
 * SelectColorView. The preset is picked by the thumbnail's position in the binder's shown list,
 * not by the image, so the order of the gradient assets fixes which preset each thumbnail applies.
 * The binder supplies the activity, the list-hosting view and both lists that the position and the
 * download batch are read from.
 */
package app.collage.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;

import app.collage.callbacks.ColorHandler;
import app.rater.ViewAnimations;
import com.cyrira.components.SelectColorView;
import com.cyrira.lovepip.R;

import java.util.ArrayList;
import java.util.Random;

class SwatchClickListener implements View.OnClickListener {
   /**
    * The asset URL this listener was bound with, compared by exact string against the two special
    * entries.
    */
   final String imageUrl;
   /**
    * Shared with every listener the same binder creates; its lists and count are read at tap time,
    * not when the listener is made.
    */
   final SwatchItemBinder binder;

   SwatchClickListener(SwatchItemBinder binder, String url) {
      this.binder = binder;
      imageUrl = url;
   }

   @Override
   public void onClick(View v) {
      // The ancestor is looked up from the binder's view, the list itself, rather than from the
      // tapped cell; with no SelectColorView above it, the tap is ignored.
      ViewParent parent = ViewAnimations.findParentOfType(binder.view, SelectColorView.class);
      if (parent == null)
         return;
      SelectColorView s = (SelectColorView) parent;
      ColorHandler colorHandler = s.getSelectColorHandler();
      // Within this palette, the none entry exists only when setupGradients added it for color
      // mode.
      if (imageUrl.equals("file:///android_asset/ImageFilter/Filter00.png")) {
         colorHandler.onNoneSelected();
      } else if (imageUrl.equals("file:///android_asset/Shape/btn_addmore.png")) {
         String string = binder.activity.getResources().getString(R.string.gradient_download_more);
         // The batch is the next up to 8 items after the shown ones in the full list: 10 shown of
         // 15 gives items 10 to 14, and 10 shown of 30 gives items 10 to 17.
         ArrayList<String> items = new ArrayList<String>(binder.items.subList(binder.visibleCount,
            Math.min(binder.visibleCount + 8, binder.items.size())));
         GradientDownloadCallback callback = new GradientDownloadCallback(this);
         // The title comes from the gradient_download_more string, and the batch and callback are
         // handed to the activity.
         binder.activity.showStickerDownloadMore(string, items, callback);
      } else {
         // indexOf searches the shown list, where the none entry sits at 0 in color mode, so the
         // decrement maps the first gradient to case 0. A URL not in the list gives -1, or -2 in
         // color mode, and matches no case.
         int index = binder.allItems.indexOf(imageUrl);
         if (s.isColorMode()) index--;
         // Cases 0 to 6 use applyGradient with three stops; cases 7 to 15 and 22 to 53 call the
         // angled form with flags false, true and angle 0; cases 16 to 21 use flags true, false
         // and angle 45. Any index above 53 applies nothing.
         switch (index) {
            case 0:
               // Each position array must match its color array in length, one offset from 0 to 1
               // per color; cases 0 to 6 put the middle stop at 0.65, so the light-to-mid part
               // spans most of the range.
               colorHandler.applyGradient(new int[] {Color.rgb(255, 200, 166), Color.rgb(255, 128, 48), Color.rgb(222, 85, 0)}, new float[] {0, 0.65f, 1});
               break;
            case 1:
               // In color mode the entry at shown index 2 lands here after the decrement; without
               // color mode it is shown index 1.
               colorHandler.applyGradient(new int[] {Color.rgb(255, 166, 166), Color.rgb(255, 48, 48), Color.rgb(222, 0, 0)}, new float[] {0, 0.65f, 1});
               break;
            case 2:
               colorHandler.applyGradient(new int[] {Color.rgb(253, 255, 133), Color.rgb(251, 255, 13), Color.rgb(213, 217, 11)}, new float[] {0, 0.65f, 1});
               break;
            case 3:
               colorHandler.applyGradient(new int[] {Color.rgb(157, 255, 133), Color.rgb(61, 255, 13), Color.rgb(43, 217, 0)}, new float[] {0, 0.65f, 1});
               break;
            case 4:
               colorHandler.applyGradient(new int[] {Color.rgb(140, 244, 255), Color.rgb(13, 231, 255), Color.rgb(2, 195, 217)}, new float[] {0, 0.65f, 1});
               break;
            case 5:
               colorHandler.applyGradient(new int[] {Color.rgb(232, 140, 255), Color.rgb(204, 0, 255), Color.rgb(163, 0, 204)}, new float[] {0, 0.65f, 1});
               break;
            case 6:
               colorHandler.applyGradient(new int[] {Color.rgb(255, 166, 255), Color.rgb(255, 48, 255), Color.rgb(222, 0, 222)}, new float[] {0, 0.65f, 1});
               break;
            case 7:
               // From here the angled call is used, and most two-stop cases run from a light tint
               // to a dark shade of the same hue.
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(255, 128, 128), Color.rgb(153, 0, 0)}, new float[] {0, 1}, 0); //red
               break;
            case 8:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(255, 176, 128), Color.rgb(153, 59, 0)}, new float[] {0, 1}, 0); //orange
               break;
            case 9:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(255, 255, 128), Color.rgb(153, 153, 0)}, new float[] {0, 1}, 0); //yellow
               break;
            case 10:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(191, 255, 128), Color.rgb(77, 153, 0)}, new float[] {0, 1}, 0); //green
               break;
            case 11:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(128, 255, 255), Color.rgb(0, 153, 153)}, new float[] {0, 1}, 0); //cyan
               break;
            case 12:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(128, 191, 255), Color.rgb(0, 77, 153)}, new float[] {0, 1}, 0); //blue
               break;
            case 13:
               // Some cases give colors as hex strings; Color.parseColor throws on a malformed
               // string, and that would happen only when this case is tapped.
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#d49afc"), Color.parseColor("#b31cf2"), Color.parseColor("#582e64")}, new float[] {0, 0.5f, 1}, 0); //Mauve
               break;
            case 14:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(255, 128, 255), Color.rgb(153, 0, 153)}, new float[] {0, 1}, 0); //purple
               break;
            case 15:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(255, 128, 191), Color.rgb(153, 0, 77)}, new float[] {0, 1}, 0); //pink
               break;
            case 16:
               // Green at both ends and yellow at 0.5 make a symmetric band, drawn with the second
               // flag set and angle 45.
               colorHandler.applyAngledGradient(true, false, new int[] {Color.rgb(0, 128, 0), Color.rgb(255, 255, 0), Color.rgb(0, 128, 0)}, new float[] {0, 0.5f, 1}, 45); //green
               break;
            case 17:
               // Repeating the dark color at 0 and 0.3 and again at 0.7 and 1 keeps the outer
               // bands flat, so the fade to bright red happens only between 0.3 and 0.7.
               colorHandler.applyAngledGradient(true, false, new int[] {Color.rgb(30, 0, 0), Color.rgb(30, 0, 0), Color.rgb(255, 0, 0), Color.rgb(30, 0, 0), Color.rgb(30, 0, 0), }, new float[] {0, 0.3f, 0.5f, 0.7f, 1}, 45); //red
               break;
            case 18:
               colorHandler.applyAngledGradient(true, false, new int[] {Color.rgb(0, 30, 0), Color.rgb(0, 30, 0), Color.rgb(0, 255, 0), Color.rgb(0, 30, 0), Color.rgb(0, 30, 0), }, new float[] {0, 0.3f, 0.5f, 0.7f, 1}, 45); //green
               break;
            case 19:
               // A plain two-stop blend, but with the 45 angle and flags of cases 16 to 21.
               colorHandler.applyAngledGradient(true, false, new int[] {Color.rgb(255, 0, 0), Color.rgb(0, 255, 255)}, new float[] {0, 1}, 45); //red cyan
               break;
            case 20:
               colorHandler.applyAngledGradient(true, false, new int[] {Color.rgb(0, 51, 51), Color.rgb(5, 193, 255), Color.rgb(0, 51, 51)}, new float[] {0, 0.5f, 1}, 45); //blue
               break;
            case 21:
               colorHandler.applyAngledGradient(true, false, new int[] {Color.rgb(13, 255, 1), Color.rgb(255, 255, 0), Color.rgb(255, 0, 0)}, new float[] {0, 0.5f, 1}, 45); //green yellow red
               break;
            case 22:
               // From here to case 53 every case goes back to flags false, true and angle 0, with
               // two or three stops.
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(255, 0, 255), Color.rgb(0, 255, 255)}, new float[] {0, 1}, 0); //Magenta - cyan
               break;
            case 23:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(255, 255, 0), Color.rgb(0, 255, 255)}, new float[] {0, 1}, 0); //yellow - cyan
               break;
            case 24:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.rgb(0, 255, 0), Color.rgb(255, 0, 0)}, new float[] {0, 1}, 0); //green - red
               break;
            case 25:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ec91da"), Color.parseColor("#2c003e")}, new float[] {0, 1}, 0); //Lila Wash
               break;
            case 26:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ff0030"), Color.parseColor("#880049"), Color.parseColor("#2e003d")}, new float[] {0, 0.5f, 1}, 0); //Ripe Malinka
               break;
            case 27:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#e70575"), Color.parseColor("#f985d7"), Color.parseColor("#a7023c")}, new float[] {0, 0.5f, 1}, 0); //Blurry Business
               break;
            case 28:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ec0048"), Color.parseColor("#fd1dfa"), Color.parseColor("#fcdafd")}, new float[] {0, 0.5f, 1}, 0); //Love Kiss
               break;
            case 29:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#9d1c32"), Color.parseColor("#ff14a3")}, new float[] {0, 1}, 0); //Pinky Flinky
               break;
            case 30:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#df263a"), Color.parseColor("#e6748b"), Color.parseColor("#df263a")}, new float[] {0, 0.5f, 1}, 0); //Sugar Fest
               break;
            case 31:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#c96f6f"), Color.parseColor("#810000"), Color.parseColor("#200000")}, new float[] {0, 0.5f, 1}, 0); //Luscious Red
               break;
            case 32:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#c12236"), Color.parseColor("#e23024"), Color.parseColor("#731e19")}, new float[] {0, 0.5f, 1}, 0); //FrenchPress
               break;
            case 33:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ff545b"), Color.parseColor("#9d1c32")}, new float[] {0, 1}, 0); //Jelly Belly
               break;
            case 34:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#b06102"), Color.parseColor("#fcf59c"), Color.parseColor("#da7c06")}, new float[] {0, 0.5f, 1}, 0); //GingerSnap
               break;
            case 35:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#fbe600"), Color.parseColor("#ff6600"), Color.parseColor("#5b1800")}, new float[] {0, 0.5f, 1}, 0); //Tropical Zest
               break;
            case 36:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ffff00"), Color.parseColor("#ff6e02"), Color.parseColor("#ff4200")}, new float[] {0, 0.5f, 1}, 0); //Mangofruitcake
               break;
            case 37:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ff7c00"), Color.parseColor("#8e3001")}, new float[] {0, 1}, 0); //Squash Flam
               break;
            case 38:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ea2804"), Color.parseColor("#ff6600"), Color.parseColor("#c21b00")}, new float[] {0, 0.5f, 1}, 0); //Morocco
               break;
            case 39:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#f9e348"), Color.parseColor("#cf8300"), Color.parseColor("#612202")}, new float[] {0, 0.5f, 1}, 0); //Crushed Orange
               break;
            case 40:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ffe528"), Color.parseColor("#bb8f04")}, new float[] {0, 1}, 0); //Burst in Different direction
               break;
            case 41:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#deffc3"), Color.parseColor("#8bbc4f"), Color.parseColor("#315214")}, new float[] {0, 0.5f, 1}, 0); //Watermelon Coin Detail
               break;
            case 42:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#669a6b"), Color.parseColor("#2b472b")}, new float[] {0, 1}, 0); //Antique Green
               break;
            case 43:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#fdf8e2"), Color.parseColor("#a3eb08"), Color.parseColor("#183515")}, new float[] {0, 0.5f, 1}, 0); //Mangolime
               break;
            case 44:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#278bf0"), Color.parseColor("#033367")}, new float[] {0, 1}, 0); //Charm
               break;
            case 45:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#00b1c0"), Color.parseColor("#003050")}, new float[] {0, 1}, 0); //Dream Blue
               break;
            case 46:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#b4f8fc"), Color.parseColor("#12c8f2"), Color.parseColor("#0472a2")}, new float[] {0, 0.5f, 1}, 0); //Frosty
               break;
            case 47:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#979797"), Color.parseColor("#efefe6"), Color.parseColor("#c2c1be")}, new float[] {0, 0.5f, 1}, 0); //Smoke
               break;
            case 48:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#fcfff4"), Color.parseColor("#b3bead")}, new float[] {0, 1}, 0); //Shining Fast
               break;
            case 49:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#a81704"), Color.parseColor("#5f0d02")}, new float[] {0, 1}, 0); //Luscious Red
               break;
            case 50:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#862600"), Color.parseColor("#632002"), Color.parseColor("#411003")}, new float[] {0, 0.5f, 1}, 0); //Dark Chocolate
               break;
            case 51:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#5a2311"), Color.parseColor("#2b1108")}, new float[] {0, 1}, 0); //Chocolate Sundae
               break;
            case 52:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#ad7327"), Color.parseColor("#2c0200")}, new float[] {0, 1}, 0); //Coffee
               break;
            case 53:
               colorHandler.applyAngledGradient(false, true, new int[] {Color.parseColor("#843509"), Color.parseColor("#361700")}, new float[] {0, 1}, 0); //Cube Chocolate
               break;
         }
         // Runs after every ordinary tap, even one whose index matched no case, and a new Random
         // is made on each tap.
         if (new Random().nextInt(88) == 2) { //1 in 88 chance
            binder.activity.retryReward(false);
         }
      }
   }
}
