/*
 * Carries the image picker's settings as one Parcelable: colours kept as strings and parsed on
 * read, mode flags, texts, a count limit, a save path and pre-selected images. Setters fill it,
 * and the colour getters turn empty values into fixed defaults. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel is read back strictly by
 * position.
 */
package com.cyrira.imagepicker.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class Config implements Parcelable {
    /**
     * Colour strings in a form that Color.parseColor accepts, such as "#212121"; null or empty
     * means the getter's default is used.
     */
    private String toolbarColor;

    private String backgroundColor;

    private String titleColor;

    private String buttonColor;

    private String accentColor;

    private String tintColor;

    /**
     * Every boolean starts false and maxCount starts at 0 until a setter runs.
     */
    private boolean showCamera;

    private boolean singleMode;

    private boolean showVideo;

    private boolean allowCrop;

    private int maxCount;

    private String folderTitle;

    private String doneText;

    private String statusText;

    private String emptyText;

    private SavePath savePath;

    private boolean cameraOnly;

    /**
     * Stored and returned as the same list reference; it is null until setSelectedImages is
     * called.
     */
    private ArrayList<Image> selectedImages;

    private String customTag;

    private boolean folderMode;

    private boolean multipleMode;

    /**
     * Leaves every field at its Java default: null strings, false flags and a zero count.
     */
    public Config() {
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Null or empty falls back to white; any other text is parsed on every call and throws
     * IllegalArgumentException if Color.parseColor rejects it.
     */
    public int getTintColor() {
        if (TextUtils.isEmpty(tintColor))
            return Color.parseColor("#FFFFFF");

        return Color.parseColor(tintColor);
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setAllowCrop(boolean allowCrop) {
        this.allowCrop = allowCrop;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Uses the same fallback pattern with "#4CAF50" as the default; getProgressBarColor reuses
     * this value.
     */
    public int getAccentColor() {
        if (TextUtils.isEmpty(accentColor))
            return Color.parseColor("#4CAF50");

        return Color.parseColor(accentColor);
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * An empty background colour defaults to black, "#000000".
     */
    public int getBackgroundColor() {
        if (TextUtils.isEmpty(backgroundColor))
            return Color.parseColor("#000000");

        return Color.parseColor(backgroundColor);
    }

    public int getToolbarColor() {
        if (TextUtils.isEmpty(toolbarColor))
            return Color.parseColor("#212121");

        return Color.parseColor(toolbarColor);
    }

    public int getButtonColor() {
        if (TextUtils.isEmpty(buttonColor))
            return Color.parseColor("#FFFFFF");

        return Color.parseColor(buttonColor);
    }

    public int getTitleColor() {
        if (TextUtils.isEmpty(titleColor))
            return Color.parseColor("#FFFFFF");

        return Color.parseColor(titleColor);
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isCameraOnly() {
        return cameraOnly;
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    public boolean isAllowCrop() {
        return allowCrop;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toolbarColor);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.titleColor);
        dest.writeString(this.buttonColor);
        dest.writeString(this.accentColor);
        dest.writeString(this.tintColor);
        // Booleans travel as one byte, 1 or 0, and are read back with != 0.
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.singleMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowCrop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxCount);
        dest.writeString(this.folderTitle);
        dest.writeString(this.doneText);
        dest.writeString(this.statusText);
        dest.writeString(this.emptyText);
        // A null savePath is written as a null marker and reads back as null.
        dest.writeParcelable(this.savePath, flags);
        dest.writeByte(this.cameraOnly ? (byte) 1 : (byte) 0);
        // A null list is written as length -1, which createTypedArrayList turns back into null; an
        // empty list stays empty.
        dest.writeTypedList(this.selectedImages);
        dest.writeString(this.customTag);
        dest.writeByte(this.folderMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multipleMode ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order; any mismatch would shift every later value onto the wrong
     * field.
     */
    protected Config(Parcel in) {
        this.toolbarColor = in.readString();
        this.backgroundColor = in.readString();
        this.titleColor = in.readString();
        this.buttonColor = in.readString();
        this.accentColor = in.readString();
        this.tintColor = in.readString();
        this.showCamera = in.readByte() != 0;
        this.singleMode = in.readByte() != 0;
        this.showVideo = in.readByte() != 0;
        this.allowCrop = in.readByte() != 0;
        this.maxCount = in.readInt();
        this.folderTitle = in.readString();
        this.doneText = in.readString();
        this.statusText = in.readString();
        this.emptyText = in.readString();
        // SavePath's class loader lets readParcelable find that class.
        this.savePath = in.readParcelable(SavePath.class.getClassLoader());
        this.cameraOnly = in.readByte() != 0;
        // Each Image is rebuilt through its own CREATOR.
        this.selectedImages = in.createTypedArrayList(Image.CREATOR);
        this.customTag = in.readString();
        this.folderMode = in.readByte() != 0;
        this.multipleMode = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Config; ConfigCreator calls the
     * Parcel constructor.
     */
    public static final Creator<Config> CREATOR = new ConfigCreator();

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public String getDoneText() {
        return doneText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setSavePath(SavePath savePath) {
        this.savePath = savePath;
    }

    public void setCameraOnly(boolean cameraOnly) {
        this.cameraOnly = cameraOnly;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public void setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public boolean isFolderMode() {
        return folderMode;
    }

    public void setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
    }

    /**
     * False unless set: a fresh Config picks a single image.
     */
    public boolean isMultipleMode() {
        return multipleMode;
    }

    /**
     * The progress bar shares the accent colour, so changing accentColor changes both.
     */
    public int getProgressBarColor() {
        return getAccentColor();
    }

    /**
     * Returns folderTitle, so the image title and the folder title are always the same value.
     */
    public String getImageTitle() {
        return folderTitle;
    }
}
