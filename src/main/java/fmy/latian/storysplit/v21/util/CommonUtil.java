/*
 * Static helpers with no shared state: AdMob start-up, typed toasts through Toasty, file-name and
 * string trimming, debug logging under the STORYSPLIT_LOG tag, and MD5 hex digests.
 */
package fmy.latian.storysplit.v21.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtil {

    /**
     * These are the type codes that showToast matches; any other value shows nothing.
     */
    public static int TOASTY_SUCCESS = 1;
    public static int TOASTY_ERROR = 0;
    public static int TOASTY_WARNING = 2;
    public static int TOASTY_INFO = 3;

    public static void initMobileAds(Context context) {
        MobileAds.initialize(context, initializationStatus -> {
            logging("STATUS ADMOB : " + initializationStatus.getAdapterStatusMap().toString());
        });
    }

    public static void showToast(Context context, int type, String message) {
        if (type == TOASTY_ERROR)
            Toasty.error(context, message, Toast.LENGTH_SHORT).show();
        else if (type == TOASTY_SUCCESS)
            Toasty.success(context, message, Toast.LENGTH_SHORT).show();
        else if (type == TOASTY_WARNING)
            Toasty.warning(context, message, Toast.LENGTH_SHORT).show();
        else if (type == TOASTY_INFO)
            Toasty.info(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String removeExt(String fileName) {
        // The name must contain a '.', because lastIndexOf gives -1 otherwise and substring(0, -1)
        // throws; "clip.final.mp4" gives "clip.final".
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    public static boolean isStringNullOrEmpty(String string) {
        if (string != null) {
            // Null and whitespace-only strings both count as empty.
            return string.trim().equalsIgnoreCase("");
        }
        return true;
    }

    public static String limitString(String string, int length) {
        // Only the last length characters are kept, behind "....", so "abcdefgh" with 3 gives
        // "....fgh", which is longer than length itself.
        if (string.length() > length) {
            string = "...." + string.substring((string.length() - length));
        }
        return string;
    }


    public static void logging(String message) {
        Log.d("STORYSPLIT_LOG", message);
    }


    public static String md5(String text) {

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so non-ASCII text is hashed in that
            // encoding.
            messageDigest.update(text.getBytes());
            byte[] data = messageDigest.digest();

            StringBuilder stringBuilder = new StringBuilder();
            for (byte datum : data) {
                // Masking with 0xff stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff", and the "a" of 0x0a is padded to "0a"; the result is 32 lowercase
                // hex digits.
                StringBuilder b = new StringBuilder(Integer.toHexString(datum & 0xff));
                while (b.length() < 2)
                    b.insert(0, "0");
                stringBuilder.append(b);
            }
            return stringBuilder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            logging(e.getMessage());
        }
        return "";
    }
}
