/*
 * Creates a cache folder and shows the exit-confirmation dialog for an Activity. showExitDialog
 * inflates the dialog and asks the host BaseActivity to load a native ad into it. It then wires
 * the yes, rate and no buttons to listeners that share this helper and the dialog, and after
 * showing it rescales the container and buttons to the screen. createCacheDir does not depend on
 * the dialog and stores its folder in cacheDir.
 */
package app.rater;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExitDialogHelper {
    /**
     * Folder name that createCacheDir uses under the external storage root.
     */
    public static String cacheDirName = "LovePhotoCache";
    private final String codeB = "45";
    private final String codeA = "PrAppsData_LovePhoto";

    Activity activity;
    private final String codeD = "1007";
    private final String codeE = "1001";
    private File cacheDir;
    private int mode=0;

    public ExitDialogHelper(Activity activity) {
        this.activity = activity;
    }

  public void createCacheDir() {
        try {
              // External storage is used only when it is mounted; otherwise the app's internal
              // cache directory is used. Exceptions are swallowed, so cacheDir can remain null.
              if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    cacheDir = new File(Environment.getExternalStorageDirectory(),
                            cacheDirName);
              } else {
                    cacheDir = activity.getCacheDir();
              }
              if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
              }
        } catch (Exception ignored) {
              ;
        }
  }

  public void showExitDialog() {
        Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.dialog_confirm_exit);
        // The activity must be a BaseActivity, because the ad loading casts it.
        LinearLayout nativeAdContainer = dialog.findViewById(R.id.native_ad_container);
        ((BaseActivity)activity).loadNativeAd(nativeAdContainer, null);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new YesClickListener(this, dialog));
        Button btnRate = dialog.findViewById(R.id.btnRateApp);
        btnRate.setOnClickListener(new RateAppClickListener(this, dialog));
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new NoClickListener(this, dialog));
        // Screen metrics are read after show(). The container then gets new FrameLayout params
        // built from its fixed XML size scaled to the screen, so lp.width and lp.height must be
        // explicit sizes.
        dialog.show();
        AppUtils.initScreenMetrics(activity);
        List<View> scaleViews = new ArrayList<>();
        scaleViews.add(btnYes);
        scaleViews.add(btnNo);
        scaleViews.add(btnRate);
        LinearLayout dialogContainer = dialog.findViewById(R.id.containerPr);
        ViewGroup.LayoutParams lp = dialogContainer.getLayoutParams();
        int newW = (int) (lp.width*AppUtils.screenWidth/640/AppUtils.density);
        int newH = (int) (lp.height*AppUtils.screenHeight/1066/AppUtils.density);
        dialogContainer.setLayoutParams(new FrameLayout.LayoutParams(newW, newH));
        // Dynamic scale.
        AppUtils.scaleViews(scaleViews, activity);
    }
}
