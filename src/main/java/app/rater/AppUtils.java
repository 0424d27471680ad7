/*
 * Static helpers for screen-relative sizing, store links, network checks and bitmap loading.
 * Screen metrics live in static fields that initScreenMetrics fills once; scaleViews and
 * getScreenScale share them to size views against a 640 by 1066 design. loadImage looks for a
 * bitmap by trying an asset load, then a local copy in three directories in turn, then a download,
 * and hands the result to the caller's BitmapCallback through Glide targets.
 */
package app.rater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyrira.lovepip.ImageDownloadTask;
import com.cyrira.lovepip.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AppUtils {
	/**
	 * Longer screen side in pixels on APIs above HONEYCOMB_MR2, or the raw display height below
	 * that; 0 until initScreenMetrics runs.
	 */
	public static int screenHeight;
	/**
	 * Shorter screen side in pixels on newer APIs; 0 until initScreenMetrics runs.
	 */
	public static int screenWidth;
	//描述距离的逻辑尺寸(基于160ppi屏幕)转化为实际屏幕使用的物理像素值，实际屏幕上的尺寸=dp_value * (dpi/160)
	public static float density;
	//屏幕宽高比与基准比例(1066/640)之比
	public static float scale = 1.0f;

	public static HashMap<String, String> getSocialAppLabels() {
		HashMap<String, String> appsMap = new HashMap<String, String>();
		appsMap.put("com.facebook.katana", "Facebook");
		appsMap.put("com.facebook.orca", "Messenger");
		appsMap.put("com.instagram.android", "Instagram");
		appsMap.put("com.twitter.android", "Twitter");
		return appsMap;
	}

	public static void initScreenMetrics(final Activity context) {
		// Work happens only while one of the three metrics is still 0, so later calls, even after
		// rotation, reuse the first values.
		if (screenHeight == 0 || screenWidth == 0 || density == 0.0f) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			density = dm.density;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
				screenHeight = wm.getDefaultDisplay().getHeight();
				screenWidth = wm.getDefaultDisplay().getWidth();
			} else {
				Point point = new Point();
				wm.getDefaultDisplay().getSize(point);
				screenHeight = point.x > point.y ? point.x : point.y;
				screenWidth = point.x < point.y ? point.x : point.y;
			}
			// For a 1920 by 1080 screen: 1920 / 1080 = 1.778, and dividing by 1.665625 gives a
			// scale of about 1.067.
			scale = Double.valueOf(
					(screenHeight * 1.0 / screenWidth * 1.0) / 1.665625).floatValue();
		}
	}

	public static void scaleViews(List<View> views, final Activity context) {
		initScreenMetrics(context);
		for (View view : views) {
      ViewGroup.LayoutParams param = view.getLayoutParams();
      // Integer math runs first. Width 320 on a 1080-wide screen at density 3 gives 320 * 1080 /
      // 640 = 540, then 540 / 3 = 180. Height 533 on a 1920-high screen gives 960, then / 3 = 320,
      // then / 1.067 = 299.
      int w = (int) (param.width * screenWidth / 640 / density);
      int h = (int) (param.height * screenHeight / 1066 / density / scale);
      // The new LinearLayout.LayoutParams carry only width and height, so other fields of the old
      // params, such as margins, are dropped.
      view.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		}
	}

	public static float getScreenScale(final Activity context) {
		initScreenMetrics(context);
		// For example, 1080 / 640 * 3 = 5.0625.
		return screenWidth / 640.0f * density;
	}

	public static void openDeveloperPage(Activity context, String developerId) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The same intent is reused. When the store-app scheme fails to start, setData swaps in
		// the web address, and a toast shows only if both fail.
		if(tryStartActivity(intent.setData(Uri.parse("market://developer?id=" + developerId)), context)){
			return;
		} else if(tryStartActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/" +
				"developer?id=" + developerId)), context)){
			return;
		} else {
			Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
		}
	}

	public static void openAppDetails(Activity context, String query) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if(tryStartActivity(intent.setData(Uri.parse("market://details?" + query)), context)){
			return;
		} else if(tryStartActivity(intent.setData(Uri.parse("https://play.google.com/store/" +
				"apps/details?" + query)), context)){
			return;
		} else {
			Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
		}
	}

	private static boolean tryStartActivity(Intent intent, Activity context){
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException ignored) {
		}
		return false;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Only checks that an active network entry exists, not whether it is connected.
		return activeNetworkInfo != null;
	}

	public static void loadImage(Context context, String uri, ImageDownloadTask.BitmapCallback
			callback) {
		// Asset URIs go straight to Glide with memory and disk caching turned off.
		if (uri.contains("file:///android_asset")) {
			com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context)
					.asBitmap();
			requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));
			requestBuilder.load(uri);
			requestBuilder.into(new AssetBitmapTarget(callback));
		} else {
			// Local copies are looked up under the name FileUtils.getFileNameWithoutExtension
			// gives for the URI: first in external files, then internal files, then the cache
			// directory. The first hit is loaded without caching.
			File file = new File(context.getExternalFilesDir(null), FileUtils.getFileNameWithoutExtension
					(uri));
			if (file.exists()) {
				com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context)
						.asBitmap();
				requestBuilder.load(file);
				requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine
						.DiskCacheStrategy.NONE));
				requestBuilder.into(new ExternalFileBitmapTarget(callback));
			} else {
				file = new File(context.getFilesDir(), FileUtils.getFileNameWithoutExtension(uri));
				if (file.exists()) {
					System.out.println("Select cache:" + uri);
					com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context)
							.asBitmap();
					requestBuilder.load(file);
					requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine
							.DiskCacheStrategy.NONE));
					requestBuilder.into(new FilesDirBitmapTarget(callback));
				} else {
					file = new File(context.getCacheDir(), FileUtils.getFileNameWithoutExtension
							(uri));
					if (file.exists()) {
						System.out.println("Select cache:" + uri);
						com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context)
								.asBitmap();
						requestBuilder.load(file);
						requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine
								.DiskCacheStrategy.NONE));
						requestBuilder.into(new CallbackBitmapTarget(callback));
					} else {
						// With nothing stored, a connection lets ImageDownloadTask fetch the file
						// under the same name, and ImageLoadTask loads the URI once it is done.
						// Without a connection, a non-cancelable alert appears and the callback is
						// never called.
						if (ViewAnimations.isNetworkConnected(context)) {
							new ImageDownloadTask(context, FileUtils.getFileNameWithoutExtension
									(uri), new ImageLoadTask(context, uri, callback)).execute
									(uri);
						} else {
							new AlertDialog.Builder(context)
									.setMessage(context.getString(R.string.no_internet))
									.setCancelable(false)
									.setPositiveButton("ok", new NoOpListener())
									.show();
						}
					}
				}
			}
		}
	}
}
