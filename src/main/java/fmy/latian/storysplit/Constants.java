/*
 * Shared constants: a log tag, advertising unit identifiers, the app's store page address, small
 * integer keys and namespaced string keys.
 */
package fmy.latian.storysplit;

public class Constants {

    public static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    public static final String APP_TAG = "FMY_STORY_SPLIT";

    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    public static final String AD_UNIT_ID_BANNER = "YOUR_AD_UNIT_ID_BANNER";
    public static final String AD_UNIT_ID_BANNER_FINISHED = "YOUR_AD_UNIT_ID_BANNER_FINISHED";
    public static final String AD_UNIT_ID_VIDEO = "YOUR_AD_UNIT_ID_VIDEO";
    public static final String AD_UNIT_NATIVE = "YOUR_AD_UNIT_NATIVE";

    public static final String APP_URL_PLAYSTORE = "https://play.google.com/store/apps/details?id=fmy.latian.storysplit";

    /**
     * Four distinct integer keys, 1 to 4; keep them distinct wherever they are used together as
     * keys, or one entry would overwrite another.
     */
    public static final int HM_KEY_SECOND_START = 1;
    public static final int HM_KEY_SECOND_STOP = 2;
    public static final int HM_KEY_PERPART_MS = 3;
    public static final int HM_KEY_QUALITY = 4;

    /**
     * The package-style prefix keeps these keys apart from keys other code might use.
     */
    public static final String INTENT_KEY_VIDEO_RESULT = "fmy.story_split.video_result_uri";
    public static final String POPUP_VIDEO_KEY_URI = "fmy.story_split.video_uri";

}
