/*
 * Reloads the album's images whenever the observed content changes, with callbacks delivered on
 * the given handler.
 */
package com.cyrira.lovepip;

import android.database.ContentObserver;
import android.os.Handler;

class ListAlbumMediaObserver extends ContentObserver {
    final ListAlbumActivity listAlbumActivity;

    ListAlbumMediaObserver(ListAlbumActivity activity, Handler handler) {
        super(handler);
        listAlbumActivity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored, so every change triggers a full reload.
        listAlbumActivity.loadImages();
    }
}
