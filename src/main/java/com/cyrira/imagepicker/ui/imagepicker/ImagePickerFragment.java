package com.cyrira.imagepicker.ui.imagepicker;

import android.support.v4.app.Fragment;

/**
 * Owner type that BaseImageAdapter can carry; the album screen (ListAlbumActivity) works without
 * one and passes null.
 */
public class ImagePickerFragment extends Fragment {
}
