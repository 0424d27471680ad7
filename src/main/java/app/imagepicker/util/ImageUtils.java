/*
 * Builds file names and single-image lists from file paths.
 */
package app.imagepicker.util;

import com.cyrira.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片采集工具类
 *
 */
public class ImageUtils {

    /**
     * 从full file path获取文件名
     * @param path full file path
     */
    public static String getFileName(String path) {
        // For "/a/b.jpg" start is 3 and the result is "b.jpg"; without a separator the path is
        // returned unchanged.
        int start = path.lastIndexOf(File.separator) + 1;
        if (path.contains(File.separator)) {
            return path.substring(start);
        } else {
            return path;
        }
    }

    /**
     * 根据图片路径创建图片list
     */
    public static List<Image> createImageList(String path) {
        // One-element list; the Image gets id 0.
        List<Image> images = new ArrayList<>();
        images.add(new Image(0L, ImageUtils.getFileName(path), path));
        return images;
    }
}
