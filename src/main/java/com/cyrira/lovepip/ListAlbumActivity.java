/*
 * Shows the pictures in the app's CreativeLovePIP folder on external storage as albums, then the
 * images inside a chosen album. Every resume requests storage permission. A permission result with
 * request code 102 where everything is granted calls loadImages, and the presenter answers through
 * showLoading, showEmpty, showFetchCompleted or showError. A RecyclerViewManager owns the grid,
 * its adapters and the selection. Small listener objects built from this activity route folder
 * clicks, image clicks, selection reports and back clicks back into it. A media-store observer and
 * its handler are created in onStart and released in onDestroy.
 */
package com.cyrira.lovepip;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.imagepicker.listener.FolderListener;
import app.imagepicker.listener.ImageItemListener;
import app.imagepicker.util.PermissionHelper;
import app.imagepicker.util.PickerLogger;

import com.cyrira.imagepicker.model.Config;
import com.cyrira.imagepicker.model.Image;
import com.cyrira.imagepicker.model.ImageFolder;
import com.cyrira.imagepicker.ui.imagepicker.ImageFileLoader;
import com.cyrira.imagepicker.ui.imagepicker.ImagePickerPresenter;
import com.cyrira.imagepicker.ui.imagepicker.ImagePickerView;
import com.cyrira.imagepicker.ui.imagepicker.RecyclerViewManager;
import com.cyrira.imagepicker.widget.ImagePickerToolbar;
import com.cyrira.imagepicker.widget.ProgressWheel;
import com.cyrira.imagepicker.widget.SnackBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListAlbumActivity extends BaseActivity implements ImagePickerView {

	private RecyclerView recyclerView;
	private View emptyLayout;
	private ProgressWheel progressWheel;

	private LinearLayout selectImageLayout;

	private ImagePickerPresenter imageController;
	/**
	 * Package-visible so the listener classes can reach the selection and the can-select check.
	 */
	RecyclerViewManager imagePicker;
	SnackBarView snackBar;

	/**
	 * Built in initViews with folder mode on and the albums title; the toolbar, the picker manager
	 * and ImageSelectListener all read it.
	 */
	Config config;
	private ImagePickerToolbar toolbar;
	private Handler handler;
	private ContentObserver contentObserver;
	private PickerLogger log = PickerLogger.getInstance();
	/**
	 * These listeners only keep this activity and call back into it later, so creating them at
	 * field initialisation, before onCreate, is fine.
	 */
	private ImageItemListener selectionListener = new ImageSelectionFilter(this);
	private FolderListener albumListener = new AlbumSelectListener(this);
	private View.OnClickListener backClickListener = new BackClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagepicker_activity_picker);

		// The order matters: initImagePicker needs recyclerView and config, and initToolbar needs
		// toolbar and config, all of which initViews sets.
		initViews();
		initImagePicker();
		initToolbar();
	}

	private void initViews() {

		config = new Config();
		config.setFolderMode(true);
		config.setFolderTitle(getString(R.string.list_albums));
		toolbar = (ImagePickerToolbar) findViewById(R.id.toolbar);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
		emptyLayout = findViewById(R.id.layout_empty);
		snackBar = (SnackBarView) findViewById(R.id.snackbar);
		progressWheel.setBarColor(config.getProgressBarColor());
		findViewById(R.id.container).setBackgroundColor(config.getBackgroundColor());

		// for select image
		selectImageLayout = (LinearLayout) findViewById(R.id.listSelectImage);
		// The horizontal strip of selected thumbnails inside the select layout stays hidden on
		// this screen.
		HorizontalScrollView scrollView = (HorizontalScrollView) selectImageLayout.findViewById(R.id.scrollView);
		scrollView.setVisibility(View.GONE);
	}

	private void initToolbar() {

		toolbar.setConfig(config);
		toolbar.setOnBackClickListener(backClickListener);
	}

	private void initImagePicker() {

		imagePicker = new RecyclerViewManager(recyclerView, config, getResources()
				.getConfiguration().orientation);
		imagePicker.setupAdapters(selectionListener, albumListener);
		imagePicker.setImageSelectedListener(new ImageSelectListener(this));
		ImageFileLoader imageFetcher = new ImageFileLoader(this);
		// Loading is limited to the CreativeLovePIP folder directly under the external storage
		// root.
		imageFetcher.setFolderPath(Environment.getExternalStorageDirectory() + File.separator + "CreativeLovePIP");

		imageController = new ImagePickerPresenter(imageFetcher);
		// The presenter reports back through this activity's ImagePickerView methods, so it must
		// be attached before any load starts.
		imageController.attachView(this);
	}

	private void requestStoragePermission() {
		String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE};
		PermissionHelper.requestPermissions(this, permissions,
											new ListAlbumPermissionCallback(this, permissions));
	}

	final void loadImages() {

		// Aborting first means a new load replaces any load that is still running.
		imageController.abortLoad();
		imageController.loadImages(config.isFolderMode());
	}

	final void refreshToolbar() {

		toolbar.setTitle(imagePicker.getTitle());
		// The done button stays hidden; the title comes from the picker manager.
		toolbar.showDoneButton(false);
	}

	final void loadSelectedImages() {

		// Passes the selection gathered by the picker manager to the presenter.
		imageController.finishPickImages(imagePicker.getSelectedImages());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so each return to this screen starts a new permission request.
		requestStoragePermission();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The handler and the observer are created once and kept across later starts.
		if (handler == null) {
			handler = new Handler();
		}
		if (contentObserver == null) {
			// Watches the external images table of the media store without descendants. Change
			// callbacks go through the handler, which was created on the thread that runs onStart.
			contentObserver = new ListAlbumMediaObserver(this, handler);
			getContentResolver().registerContentObserver(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Lets the grid lay itself out again for the new orientation.
		imagePicker.changeOrientation(newConfig.orientation);
	}

	@Override
	public void onBackPressed() {

		// Back is handled by the picker manager with a navigation callback built from this
		// activity, not by the default finish.
		imagePicker.handleBack(new ListAlbumNavigationCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 101 with RESULT_OK reaches finishCaptureImage; any other result is
		// ignored here.
		if (requestCode == 101) {

			if (resultCode == RESULT_OK) {

				imageController.finishCaptureImage(this, data, config);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The presenter stops loading and detaches first, so no callback reaches this destroyed
		// view. Then the observer is unregistered and the handler's queue is cleared.
		if (imageController != null) {
			imageController.abortLoad();
			imageController.detachView();
		}

		if (contentObserver != null) {
			getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
		}

		if (handler != null) {
			// A null token removes every pending message and runnable on this handler.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(
			final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {

			case 102:

				// Every entry in grantResults must be granted. Otherwise the log records the array
				// length and the first code, and the screen closes.
				if (PermissionHelper.allGranted(grantResults)) {
					log.debug("Write External permission granted");
					loadImages();
					return;
				}

				log.error("Permission not granted: results len = " + grantResults.length +
						" Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
				finish();
				return;

			default:
				log.debug("Got unexpected permission result: " + requestCode);
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void showLoading(boolean isLoading) {

		// The progress wheel and the grid are never visible together, and the empty view is always
		// hidden here.
		progressWheel.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void showEmpty() {

		progressWheel.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showFetchCompleted(List<Image> list, List<ImageFolder> folderList) {

		// In folder mode, which initViews switches on, the folder list is shown. Otherwise the
		// flat image list is shown under the configured image title.
		if (config.isFolderMode()) {
			showAlbumList(folderList);
		} else {
			showAlbumImages(list, config.getImageTitle());
		}
	}

	/**
	 * Package-visible so AlbumSelectListener can open a folder. The toolbar is refreshed after the
	 * adapter changes because its title is read from the picker manager.
	 */
	void showAlbumImages(List<Image> imageList, String title) {

		imagePicker.setImageAdapter(imageList, title);
		refreshToolbar();
	}

	private void showAlbumList(List<ImageFolder> folderList) {

		imagePicker.setFolderAdapter(folderList);
		refreshToolbar();
	}

	@Override
	public void finishPickImages(List<Image> imageList) {

		Intent data = new Intent();
		// Returns the chosen images to the caller under the ImagePickerImages extra with
		// RESULT_OK, then closes.
		data.putParcelableArrayListExtra("ImagePickerImages", (ArrayList<? extends Parcelable>) imageList);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void showCapturedImage(List<Image> imageList) {

		// A captured image joins the selection only while the picker manager allows more; the
		// permission request is then repeated, as it is on resume.
		if (imagePicker.canSelectImage()) {
			imagePicker.addSelectedImages(imageList);
		}
		requestStoragePermission();
	}

	@Override
	public void showError(Throwable throwable) {

		String message = getString(R.string.imagepicker_error_unknown);
		// A NullPointerException is reported as images that do not exist; any other error, or
		// null, gets the generic message.
		if (throwable != null && throwable instanceof NullPointerException) {
			message = getString(R.string.imagepicker_error_images_not_exist);
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
