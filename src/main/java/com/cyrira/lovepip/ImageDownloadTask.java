package com.cyrira.lovepip;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.rater.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads param[0] into a file, showing a progress dialog that cannot be cancelled until it
 * ends.
 */
public class ImageDownloadTask extends AsyncTask<String, String, String> {
    private DoneCallback callback;
    private Context context;
    private ProgressDialog progressDialog;
    private String fileName;

    public ImageDownloadTask(Context context, String fileName, DoneCallback callback) {
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... param) {

        File outFile = null;
        try {
            System.out.println("Downloading");
            URL url = new URL(param[0]);

            URLConnection ucon = url.openConnection();
            ucon.connect();
            ucon.getContentLength();

            // Define InputStreams to read from the URL.
            BufferedInputStream bis = new BufferedInputStream(url.openStream(), 8192);

            // Saves under the app's external files dir when storage is mounted, otherwise the
            // internal files dir. The name goes through getFileNameWithoutExtension.
            outFile = FileUtils.isExternalStorageMounted() ? new File(this.context.getExternalFilesDir(null), FileUtils.getFileNameWithoutExtension(this.fileName)) : new File(this.context.getFilesDir(), FileUtils.getFileNameWithoutExtension(this.fileName));
            // Define OutputStreams to write to the target file
            FileOutputStream fos = new FileOutputStream(outFile);

            // Instantiate the buffers for reading and writing data.
            byte data[] = new byte[1024];

            // The following while loop iterates until the
            // end of the stream is reached (-1 signals EOS).
            int count;
            while ((count = bis.read(data)) != -1) {
                fos.write(data, 0, count);
            }

            // Close all streams.
            fos.flush();
            fos.close();
            bis.close();
            return outFile.getPath();

        } catch (Exception e) {
            // A partial file would later be taken for the downloaded one.
            if (outFile != null) outFile.delete();
        }
        // A failure returns null, and onPostExecute then skips onDone.
        return null;
    }

    @Override
    protected void onPreExecute() {
        //Show Progress Dialog
        super.onPreExecute();
        System.out.println("Starting download");

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading... Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        //Dismiss Progress Dialog
        System.out.println("Downloaded");
        // context must be a BaseActivity or this cast throws. The dialog is dismissed only while
        // the activity is not finishing.
        if (!((BaseActivity) context).isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (callback != null && result != null) {
            callback.onDone();
        }
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap resource);
    }
}
