/*
 * Path helpers for display and naming: a file's parent directory, a shortened form of it, and its
 * extension with "mp4" as the fallback.
 */
package fmy.latian.storysplit.v21.util;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtil {

    public static String getDirFromFile(String path) {
        return new File(path).getParent();
    }

    public static String getShortDir(String path, int length) {
        String directoryPath = getDirFromFile(path);
        // With length 6, "/storage/emulated/0/Movies/a.mp4" gives ".../Movies/"; a directory that
        // is short enough just gets a trailing slash.
        if (length < directoryPath.length()) {
            directoryPath = "..." + directoryPath.substring((directoryPath.length() - length)) + "/";
        } else directoryPath += "/";

        return directoryPath;
    }

    public static String getFileExtension(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        // An empty result, for example from a name with no dot, becomes "mp4".
        if (extension.equalsIgnoreCase("")) {
            extension = "mp4";
        }
        return extension;
    }

}
