/*
 * Base activity that opens the shared image picker and turns its result into plain file paths.
 * openImagePicker stores the caller's FilePickerListener, sets the picker up for folder browsing,
 * multiple selection and the given maximum, and starts it. On request code 100, onActivityResult
 * reads the ImagePickerImages list, collects each image's path and hands the array to the stored
 * listener, or reports a cancel. The single and multiple entry points only choose the listener,
 * the camera option and the limit.
 */
package com.cyrira.lovepip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.collage.common.FilePickerListener;

import com.cyrira.imagepicker.model.Image;
import com.cyrira.imagepicker.ui.imagepicker.ImagePicker;

import java.util.ArrayList;

public abstract class MediaActivity extends BaseActivity {

    /**
     * Only the latest callback is kept; opening the picker again before a result arrives replaces
     * it.
     */
    FilePickerListener resultCallback;

    protected void onImagesChosen(String[] uris) {
    }

    public void openPickerSingle(boolean isShowCamera) {
        openImagePicker(isShowCamera, new MediaPickerListener(this), 1);
    }

    public void openPickerMultiple(final int limitNo) {
        // The camera is offered only when more than one image may be picked: a limitNo of 1 hides
        // it, and 4 shows it.
        boolean isShowCamera = limitNo > 1;
        openImagePicker(isShowCamera, new MediaPickerAltListener(this), limitNo);

    }

    protected void onPickerCancelled() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void openImagePickerDefault(boolean isShowCamera, FilePickerListener resultCallback) {
        // Uses a default limit of nine images.
        openImagePicker(isShowCamera, resultCallback, 9);
    }


    public void openImagePicker(boolean isShowCamera, FilePickerListener resultCallback, int limitNo) {
        this.resultCallback = resultCallback;

        String bannerAdUnitID;
        if (isAdsRemoved()) {
            bannerAdUnitID = "";
        } else {
            bannerAdUnitID = "YOUR_BANNER_AD_UNIT_ID";
        }

        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.setFolderMode(true);
        builder.setCameraOnly(false);
        builder.setFolderTitle( "Album");
        builder.setShowCamera(isShowCamera);
        builder.setBannerAdUnitId(bannerAdUnitID);
        builder.setMaxSize(limitNo);
        // Multiple mode is on even for the single picker; setMaxSize with a limit of 1 is what
        // caps it.
        builder.setMultipleMode(true);
        builder.start();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 100) {
            // Results without data or without a stored callback are dropped, and a cancel is
            // forwarded only when a callback exists.
            if (resultCode == Activity.RESULT_OK && data != null && resultCallback != null) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                if (images != null) {
                    // Paths keep the picker's order; for example, three images give a
                    // three-element array.
                    String[] fileNames = new String[(images.size())];
                    for (int i = 0; i < images.size(); i++) {
                        fileNames[i] = images.get(i).getPath();
                    }

                    resultCallback.onFilesSelected(fileNames);
                }
            } else if (resultCode == Activity.RESULT_CANCELED && resultCallback != null) {
                resultCallback.onCancel();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
