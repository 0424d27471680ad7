/*
 * Saves the edited image on a background thread while a progress dialog is shown, then closes the
 * dialog and opens the detail screen on the UI thread.
 */
package com.cyrira.lovepip;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {
    private ProgressDialog progressDialog;
    private MainActivity activity;

    public SaveImageTask(MainActivity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("Saving... Please wait.");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // saveImage runs on AsyncTask's worker thread, so it must not touch views.
        activity.saveImage();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Called only after the save returns, so the detail screen follows a finished save.
        activity.openDetailAfterSave();
    }
}
