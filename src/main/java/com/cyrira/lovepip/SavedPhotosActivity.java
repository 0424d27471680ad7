/*
 * Shows the photos saved in the CreativeLovePIP folder on external storage as a three-column grid,
 * and creates the folder first if it is absent. It also loads a banner and, when ads are not
 * removed, may request a reward dialog. The featured-games button is shown only after enough
 * recorded launches. Back always opens HomeActivity with the GoHome flag instead of just closing.
 */
package com.cyrira.lovepip;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.rater.FileUtils;
import app.rater.ViewAnimations;

import lib.app.widget.StickerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class SavedPhotosActivity extends BaseActivity {

	Activity activity;
	ArrayList<String> savedPhotoPaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_photos);

		loadBannerFromRemoteConfig();

		activity = this;

		initGallery();
		
		if (!isAdsRemoved()) {
			// nextInt(10) returns 0 to 9, so the dialog is requested on about one creation in ten.
			if(new Random().nextInt(10) == 2) {
				requestRewardDialog();
			}
		}
	}

	private void initGallery() {

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		ViewAnimations.applyFont(txtTitle, this);

		File dir = new File(Environment.getExternalStorageDirectory() + "/CreativeLovePIP/");
		if (!dir.exists()) {
			// mkdir creates only the final directory, so the external storage root must already
			// exist.
			dir.mkdir();
		}

		savedPhotoPaths = FileUtils.listFilePaths(Environment.getExternalStorageDirectory() + "/CreativeLovePIP/");

		GridView gridStickers = (GridView) findViewById(R.id.galleryGridView);
		int viewGap = 20;
		// Each square cell is one third of the screen width after a 20-pixel allowance; for
		// example, a 1080-pixel screen gives (1080 - 20) / 3 = 353 with integer division.
		int imageWidth = (getResources().getDisplayMetrics().widthPixels - viewGap) / 3;

		StickerAdapter stickerAdapter = new StickerAdapter(this,
				savedPhotoPaths,
				new AbsListView.LayoutParams(imageWidth, imageWidth),
				R.drawable.image_border,
				false);
		gridStickers.setAdapter(stickerAdapter);
		gridStickers.setOnItemClickListener(new SavedPhotoItemClickListener(this));

		Button btnFeaturedGames = (Button) findViewById(R.id.btnFeaturedGames);
		SharedPreferences prefs = getSharedPreferences("apprater", 0);
		long launchCount = prefs.getLong("launch_count", 0);
		// launch_count from the apprater preferences defaults to 0. Below 6 the button is hidden;
		// from 6 on it gets its click handler.
		if(launchCount < 6) {
			btnFeaturedGames.setVisibility(View.GONE);
		} else {
			btnFeaturedGames.setOnClickListener(new SavedPhotosActionClickListener(this));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key opens HomeActivity with GoHome set and finishes this screen; returning
			// true stops the default back handling.
			Intent i = new Intent(SavedPhotosActivity.this, HomeActivity.class);
			i.putExtra("GoHome", true);
			startActivity(i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
