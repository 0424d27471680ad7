/*
 * Groups images under a folder display name.
 */
package com.cyrira.imagepicker.model;

import java.util.ArrayList;

public class ImageFolder {
    /**
     * Display name
     */
    private String name;

    /**
     * List of child items
     */
    private ArrayList<Image> images;

    public ImageFolder(String name) {
        this.name = name;
        // The list starts empty, and getImages returns this same list, so additions made through
        // it change the folder's contents.
        this.images = new ArrayList<>();
    }

    public String getFolderName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
