/*
 * Static helpers for files on disk and in APK assets: storage state, deleting, listing folders,
 * splitting file names, reading a stream into text, and feeding an XML asset's start tags to a
 * callback. Failures show up as a -1 code, an empty list or partial text, with a printed trace,
 * rather than as thrown checked exceptions. The methods share no state.
 */
package app.rater;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int deleteFile(String path) {
        // Returns 1 only when the file existed and was deleted; a missing file, a failed delete or
        // an exception leaves -1.
        int stateCode = -1;
        try{
            File f = new File(path);
            if(f.exists()) {
                if(f.delete()) {
                    stateCode = 1;
                }
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
        return stateCode;
    }

    public static ArrayList<String> listFilePaths(String folderPath) {
        ArrayList<String> list = new ArrayList<String>();
        File folder = new File(folderPath);
        // listFiles returns null for a missing path or a non-directory, which gives an empty list.
        // Order is whatever the file system returns.
        File[] files = folder.listFiles();
        if(files != null) {
            for (File f : files) {
                list.add(f.getAbsolutePath());
            }
        }
        return list;
    }

    public static String getFileName(String path) {
        // Keeps the text after the last '/': "a/b/c.jpg" gives "c.jpg", a path with no slash is
        // returned whole, and a trailing slash gives "".
        return (path.lastIndexOf("/") >= 0)?path.substring(path.lastIndexOf("/") + 1):path;
    }

    public static String getFileNameWithoutExtension(String path) {
        String fileName = getFileName(path);
        // The > 0 test keeps dot-files such as ".nomedia" whole; otherwise the name is cut at the
        // last dot, so "x.tar.gz" gives "x.tar".
        return (fileName.indexOf(".") > 0)?fileName.substring(0, fileName.lastIndexOf(".")):fileName;
    }

    public static Boolean hasFiles(String directoryPath) {
        File f = new File(directoryPath);
        File[] files = f.listFiles();
        // Returns false for missing paths, non-directories and empty directories.
        return (files != null && files.length > 0);
    }

    public static ArrayList<String> listAssetFiles(Activity activity, String assetFolder) {
        ArrayList<String> list = new ArrayList<String>();
        AssetManager am = activity.getAssets();
        try {
            String[] files = am.list(assetFolder);
            for (String file: files) {
                // An entry named exactly "Large" is skipped; the other paths are relative to the
                // asset root, for example "frames/a.png".
                if(!file.equals("Large")) {
                    list.add(assetFolder + "/" + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;

    }

    public static String readStreamToString(InputStream in) {
        BufferedReader reader = null;
        InputStreamReader streamReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try{
            streamReader = new InputStreamReader(in);
            reader = new BufferedReader( streamReader );
            while( ( line = reader.readLine() ) != null ) {
                // Every line gets a "\n", including a last line that had none; decoding uses the
                // default charset.
                stringBuilder.append( line + "\n" );
            }
            // Closing the reader also closes the caller's stream.
            reader.close();
            streamReader.close();
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    public static ArrayList<String> listAssetImages(Context context, String assetFolder, boolean useUri) {
        ArrayList<String> list = new ArrayList<String>();
        AssetManager am = context.getAssets();
        try {
            String[] files = am.list(assetFolder);
            StringBuilder sb = new StringBuilder();
            if(useUri) {
                sb.append("file:///android_asset/");
            }
            sb.append(assetFolder);
            String assetUriPrefix = sb.toString();
            for (String file: files) {
                // Suffix matching is case-sensitive, so "a.JPG" is skipped.
                if(file.endsWith("jpg") || file.endsWith("png") || file.endsWith("webp")) {
                    list.add(assetUriPrefix + "/" + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads one start tag of an XML asset; the parser stands on that tag.
     */
    public interface XmlTagReader {
        void readTag(XmlPullParser parser) throws IOException, XmlPullParserException;
    }

    /**
     * Hands every start tag of the XML asset to the reader, in order.
     */
    public static void readAssetXml(Context context, String asset, XmlTagReader reader) {
        try {
            InputStream in = context.getAssets().open(asset);
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                // Starts from START_DOCUMENT and runs until END_DOCUMENT. If the reader advances
                // the parser, the loop continues from where the reader left it.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) reader.readTag(parser);
                }
            } finally {
                // The asset stream is closed even if parsing or the reader throws; IO and parser
                // errors are then printed, not rethrown.
                in.close();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
