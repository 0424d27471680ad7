/*
 * Links a download's done signal to a string callback by passing the message given at
 * construction; with a null listener, completion does nothing.
 */
package com.cyrira.lovepip;

import app.collage.common.StringCallback;

class FileLoadedCallback implements ImageDownloadTask.DoneCallback {

    final BaseActivity activity;
    final StringCallback listener;
    final String message;

    FileLoadedCallback(BaseActivity activity, StringCallback listener, String message) {
        this.activity = activity;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onDone() {
        if (listener != null) {
            listener.onResult(message);
        }
    }
}
