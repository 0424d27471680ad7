/*
 * Shows one saved image full screen and lets the user page through every file in the app's output
 * folder on external storage, share it, set it as wallpaper, delete it or open a filter toolbar.
 * onCreate calls setupViews, which loads the image named by the ImagePath extra and builds
 * imagePaths with currentIndex at that file. The listener classes then read those two fields to
 * act on the shown image. showNext and showPrevious wrap currentIndex around the list and reload
 * through Glide with caching off. currentBitmap holds a decoded copy for filtering and is recycled
 * on navigation, on opening filters afresh and in onDestroy.
 */
package com.cyrira.lovepip;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.rater.AppUtils;
import app.rater.FileUtils;
import app.rater.ViewAnimations;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.components.ComboFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DetailActivity extends BaseActivity {
    /**
     * Animation resource ids; loadCurrentImage draws a random index within this array's length.
     */
    private static int[] transitionAnims = {R.anim.alpha, R.anim.ani_alpha, R.anim.ani_main, R.anim.fade_in, R.anim.fade, R.anim.slide_in_left, R.anim.slide_in_right};
    /**
     * Static, so the load count carries over between DetailActivity instances.
     */
    private static int adCounter = 0;
    ImageView imageView;
    Activity context;
    Button backButton;
    Button nextButton;
    /**
     * Decoded bitmap of the shown image used for filtering; null when none is held, and recycled
     * before being dropped to free its pixel memory.
     */
    Bitmap currentBitmap = null;

    private Button deleteButton;

    /**
     * Paths of the saved images in the order FileUtils.listFilePaths gives them; the share
     * listeners read this and currentIndex directly.
     */
    ArrayList<String> imagePaths;
    int currentIndex;

    /**
     * Steps back one image, wrapping from first to last: with 5 paths, index 0 becomes -1 and then
     * 4.
     */
    final void showPrevious(){

        ViewAnimations.hideWithAnimation(this, findViewById(R.id.filterToolbar), R.anim.slide_out_bottom);

        currentIndex--;

        if(currentIndex < 0) currentIndex = imagePaths.size() - 1;

        loadCurrentImage();

        // The held bitmap belongs to the image being left, so it is recycled and a garbage
        // collection is requested.
        if(currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }

        System.gc();
    }

    final void showNext(){
        ViewAnimations.hideWithAnimation(this, findViewById(R.id.filterToolbar), R.anim.slide_out_bottom);

        currentIndex++;

        // Wraps past the end back to the start: with 5 paths, index 4 becomes 5 and then 0.
        if(currentIndex >= imagePaths.size()) currentIndex = 0;

        loadCurrentImage();

        if(currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }

        System.gc();
    }

    /**
     * Loads imagePaths at currentIndex into imageView; an empty list has nothing to show, so the
     * user is sent home instead.
     */
    void loadCurrentImage(){

        if(imagePaths.size() == 0){
            goHome();
            return;
        }

        adCounter++;

        Random rand = new Random();

        // The 9th, 18th, 27th and every later ninth load call retryReward(false).
        if(adCounter % 9 == 0){
            this.retryReward(false);
        }

        Uri imageUri =Uri.fromFile(new File(imagePaths.get(currentIndex)));

        rand.nextInt(transitionAnims.length);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUri);
        // With disk and memory caching off, a file rewritten under the same path is read afresh
        // rather than served from a cache.
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));

        requestBuilder.into(imageView);
    }

    /**
     * Starts HomeActivity with the GoHome extra and finishes this activity, so back does not
     * return here.
     */
    final void goHome(){
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("GoHome", true);
        context.startActivity(i);
        context.finish();
    }

    /**
     * Wires the screen once: the opened image is loaded with DetailImageLoadListener attached,
     * then imagePaths is built so navigation starts from that file.
     */
    private void setupViews(){

        String imagePath = getIntent().getStringExtra("ImagePath");
        System.out.println("Image Path:" + imagePath);
        Uri imageUri =Uri.fromFile(new File(imagePath));

        imageView=(ImageView)findViewById(R.id.imgDetail);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUri);
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
        requestBuilder.listener(new DetailImageLoadListener(this));
        requestBuilder.into(imageView);

        loadImagePaths(imagePath);

        ((Button) findViewById(R.id.btnHome)).setOnClickListener(new DetailHomeClickListener(this));
        deleteButton = (Button) findViewById(R.id.btnDelete);

        setupDeleteButton();

        (nextButton = (Button) this.findViewById(R.id.btnNext)).setOnClickListener(new NextClickListener(this));
        (backButton = (Button) findViewById(R.id.btnBack)).setOnClickListener(new PreviousClickListener(this));
        ((Button) findViewById(R.id.btnShareFB)).setOnClickListener(new FacebookShareListener(this));
        // Each optional share target is wired only when its package is installed; otherwise its
        // whole container is hidden.
        if(isPackageInstalled("com.facebook.orca")){
            ((Button) findViewById(R.id.btnShareMessenger)).setOnClickListener(new MessengerShareListener(this));
        }else{
            ((LinearLayout) findViewById(R.id.containerMessenger)).setVisibility(View.GONE);
        }

        if(isPackageInstalled("com.instagram.android")){
            ((Button) findViewById(R.id.btnShareInstagram)).setOnClickListener(new InstagramShareListener(this));
        }else{
            ((LinearLayout) findViewById(R.id.containerInstagram)).setVisibility(View.GONE);
        }

        if(isPackageInstalled("com.twitter.android")){
            ((Button) findViewById(R.id.btnTwitter)).setOnClickListener(new TwitterShareListener(this));
        }else{
            ((LinearLayout) findViewById(R.id.containerTwitter)).setVisibility(View.GONE);
        }

        ((Button) findViewById(R.id.btnShare)).setOnClickListener(new DetailShareClickListener(this));
        ((Button) findViewById(R.id.btnWallpaper)).setOnClickListener(new DetailSetWallpaperClickListener(this));

        setupFilterToolbar();

        Button games = (Button) findViewById(R.id.btnFeaturedGames);
        // Launch count from the apprater preferences; the featured-games button appears only from
        // a count of 9 upward.
        long launchCount = getSharedPreferences("apprater", 0).getLong("launch_count", 0);

        if(launchCount < 9){
            games.setVisibility(View.GONE);
        }else{
            games.setOnClickListener(new DetailFeaturedGamesClickListener(this));
        }
    }

    /**
     * Binds the ComboFilter toolbar's filter handler and its close-and-apply callback to this
     * activity.
     */
    private void setupFilterToolbar(){

        ComboFilter filter = (ComboFilter) findViewById(R.id.filterToolbar);
        filter.setHandler(new DetailFilterCallback(this));
        filter.bindCloseApply(new DetailSaveCallback(this));
    }

    private void setupDeleteButton(){
        ViewAnimations.hideWithAnimation(this, findViewById(R.id.filterToolbar), R.anim.slide_out_bottom);
        this.deleteButton.setOnClickListener(new DetailDeleteClickListener(this));
    }

    final void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        File file = new File(imagePaths.get(currentIndex));
        Uri uri = FileProvider.getUriForFile(this, this.getString(R.string.file_provider_authority), file);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    public void OnShowFilterToolbarClick(View v){

        // After a filter reset the view shows currentBitmap itself, which must then stay drawable.
        if(this.currentBitmap != null && !(imageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) imageView.getDrawable()).getBitmap() == currentBitmap)) {
            this.currentBitmap.recycle();
            this.currentBitmap = null;
        }
        System.out.println("Filter toolbar click");

        // Decodes the current file as a Bitmap for DetailBitmapTarget; skipping the memory cache
        // makes it a new decode rather than one held in Glide's cache.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(imagePaths.get(currentIndex));

        requestBuilder.apply(new RequestOptions()
                .skipMemoryCache(true));

        requestBuilder.into(new DetailBitmapTarget(this));

        this.setToolbarVisible(R.id.filterToolbar, true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_detail);
        this.context = this;
        // setContentView must run before setupViews looks views up by id, and context must be set
        // before anything can call goHome.
        int bannerPercent = (int) this.remoteConfig.getLong("banner_admob_main_percent");
        initAds(bannerPercent, true);
        initCommon();
        setupViews();
    }

    @Override
    public void onDestroy(){

        // Frees the held bitmap's memory before the activity is destroyed.
        if(this.currentBitmap != null) {
            this.currentBitmap.recycle();
            this.currentBitmap = null;
        }

        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter toolbar and only goes home when the toolbar is hidden;
        // either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(findViewById(R.id.filterToolbar).getVisibility() == View.VISIBLE){
                ViewAnimations.hideWithAnimation(this, findViewById(R.id.filterToolbar), R.anim.slide_out_bottom);
            }else {
                goHome();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so reaching
     * the return means it is present.
     */
    private boolean isPackageInstalled(String targetPackage){
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void loadImagePaths(String imagePath){
        // indexOf returns -1 when the opened path is not among the listed files.
        imagePaths = FileUtils.listFilePaths(Environment.getExternalStorageDirectory() + "/CreativeLovePIP/");
        currentIndex = imagePaths.indexOf(imagePath);
    }

    /**
     * Queries activities that accept a text/plain send and builds an image ACTION_SEND intent for
     * each one whose package name contains appName. The first match becomes the chooser's main
     * intent and the rest go in EXTRA_INITIAL_INTENTS. With no match, a top-centred toast asks the
     * user to install the app, naming it through AppUtils.getSocialAppLabels.
     */
    public void shareToApp(String imagePath, String appName) {
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
        // When no activity handles a text/plain send at all, nothing happens, not even the toast.
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfos) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName.contains(appName)) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    File file = new File(imagePath);
                    Uri uri = FileProvider.getUriForFile(this, this.getString(R.string.file_provider_authority), file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            if (!targetShareIntents.isEmpty()) {
                System.out.println("Have Intent");
                // remove(0) takes the first match out of the list, so it is not offered twice in
                // the chooser.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[] {}));
                startActivity(chooserIntent);
            }else{
                CharSequence text = "Please install " + AppUtils.getSocialAppLabels().get(appName);
                int duration = Toast.LENGTH_LONG;

                Toast toast = Toast.makeText(context, text, duration);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Slides the view in from the bottom or out to the bottom.
     */
    private void setToolbarVisible(int resId, boolean show){
        View view = findViewById(resId);
        if(show) {
            ViewAnimations.showWithAnimation(this, view, R.anim.slide_in_bottom);
        }else{
            ViewAnimations.hideWithAnimation(this, view, R.anim.slide_out_bottom);
        }
    }

    /**
     * Draws bitmapFront centred on a copy of bitmapBack. A 200x100 front on a 1080x1920 back lands
     * at (440, 910). The result takes the back's size and config, so a larger front is clipped at
     * the edges.
     */
    public static Bitmap overlayBitmap(Bitmap bitmapBack, Bitmap bitmapFront) {
        Bitmap result = Bitmap.createBitmap(bitmapBack.getWidth(),
                bitmapBack.getHeight(), bitmapBack.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmapBack, new Matrix(), null);
        canvas.drawBitmap(bitmapFront, bitmapBack.getWidth() / 2 - bitmapFront.getWidth() / 2,
                bitmapBack.getHeight() / 2 - bitmapFront.getHeight() / 2, null);
        return result;
    }

    public static Bitmap createBlankBitmap(int viewWidth, int viewHeight){
        return Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * When the wallpaper manager reports a desired size, the image is centred on a blank ARGB_8888
     * bitmap of exactly that size. When either dimension is 0 or less, the decoded bitmap is set
     * as it is. runOnUiThread lets this method be called from a worker thread.
     */
    void setAsWallpaper(File file) {
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        try {
            WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
            if(wm.getDesiredMinimumWidth() > 0 && wm.getDesiredMinimumHeight() > 0){
                Bitmap blankBitmap = createBlankBitmap(wm.getDesiredMinimumWidth(), wm.getDesiredMinimumHeight());
                Bitmap finalBitmap = overlayBitmap(blankBitmap, bitmap);
                wm.setBitmap(finalBitmap);
            }else{
                wm.setBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        runOnUiThread(new SetWallpaperToast(this));
    }
}
