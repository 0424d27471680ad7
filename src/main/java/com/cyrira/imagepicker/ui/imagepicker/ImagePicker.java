/*
 * Fluent builder that collects picker options into a Config and launches ListAlbumActivity. Each
 * setter changes the builder's Config, or its banner id, and returns the builder so calls can be
 * chained. start() puts the Config under ImagePickerConfig and the banner id under
 * ImagePickerBannerAdUnitId.
 */
package com.cyrira.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.cyrira.imagepicker.model.Config;
import com.cyrira.lovepip.ListAlbumActivity;

/**
 * Opens the album picker for a result under request code 100; the picked images come back as
 * the "ImagePickerImages" extra.
 */
public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private final Activity activity;
        private final Config config = new Config();
        /**
         * Sent as its own extra rather than inside Config. It stays null unless setBannerAdUnitId
         * is called, and it is put into the Intent even when null.
         */
        private String bannerAdUnitId;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setFolderMode(boolean folderMode) {
            config.setFolderMode(folderMode);
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            config.setCameraOnly(cameraOnly);
            return this;
        }

        public Builder setFolderTitle(String folderTitle) {
            config.setFolderTitle(folderTitle);
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            config.setShowCamera(showCamera);
            return this;
        }

        public Builder setBannerAdUnitId(String bannerAdUnitId) {
            this.bannerAdUnitId = bannerAdUnitId;
            return this;
        }

        /**
         * The builder's maxSize is stored as Config's maxCount.
         */
        public Builder setMaxSize(int maxSize) {
            config.setMaxCount(maxSize);
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            config.setMultipleMode(multipleMode);
            return this;
        }

        /**
         * Each call launches another picker using the options set so far.
         */
        public void start() {
            Intent intent = new Intent(activity, ListAlbumActivity.class);
            intent.putExtra("ImagePickerConfig", config);
            intent.putExtra("ImagePickerBannerAdUnitId", bannerAdUnitId);
            activity.startActivityForResult(intent, 100);
        }
    }
}
