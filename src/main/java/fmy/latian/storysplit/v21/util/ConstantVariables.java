/*
 * Holds names shared across the app: AdMob identifiers, the intent key for the chosen video, and
 * the folder name that SplitterUtil.getDestDir resolves under public external storage. It also has
 * splitting state codes, SharedPreferences keys, and the notification channel, id and WorkManager
 * keys used by WorkerUtil.
 */
package fmy.latian.storysplit.v21.util;

public class ConstantVariables {

    public final static String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public final static String ADMOB_UNIT_ID_BANNER_TEST = "ca-app-pub-0000000000000000/0000000000";
    public final static String ADMOB_UNIT_ID_BANNER_PROCESSING = "ca-app-pub-0000000000000000/0000000000";
    public final static String ADMOB_UNIT_ID_INTERISTIAL_TEST = "ca-app-pub-3940256099942544/1033173712";
    public final static String ADMOB_UNIT_ID_INTERISTIAL_CONFIG = "ca-app-pub-0000000000000000/1111111111";

    // video key
    public static String INTENT_KEY_VIDEO_TO_PROCESS = "INTENT_KEY_VIDEO_TO_PROCESS";

    // destination directory
    public static String DIR_NAME_DESTINATION = "story_split";

    // Splitting process state
    public static int PROCESS_STATE_DONE = 2;
    /**
     * The state codes run READY 0, STARTING 1, DONE 2 and FAILED 3, so they are not declared in
     * numeric order.
     */
    public static int PROCESS_STATE_FAILED = 3;
    public static int PROCESS_STATE_READY = 0;
    public static int PROCESS_STATE_STARTING = 1;

    // SharedPreference Key
    public static String SHARED_PREF_KEY = "SHARED_PREF_KEY_STORY_SPLIT";
    public static String SHARED_PREF_KEY_PROCESS = "SHARED_PREF_KEY_PROCESS";

    public static String VIDEO_PART_INDEX_KEY = "VIDEO_PART_INDEX_KEY";


    public static String VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION = "Shows notifications whenever splitting video";

    public static final CharSequence VERBOSE_NOTIFICATION_CHANNEL_NAME =
            "Story Split Notification";
    public static final String CHANNEL_ID = "STORY_SPLIT_NOTIFICATION";

    /**
     * There is one fixed id, so each notify from WorkerUtil replaces the previous notification and
     * cancelNotification removes it.
     */
    public static final int NOTIFICATION_ID = 2288;
    public static final CharSequence NOTIFICATION_TITLE = "Splitting stories";
    public static final String SPLIT_WORKER_TAG = "SPLIT_WORKER_TAG";
    public static final String SPLIT_WORKER_GENERAL_TAG = "SPLIT_WORKER_TAG";
    public static final String SPLIT_WORK_TAG_INPUT = "SPLIT_WORK_TAG_INPUT";
    /**
     * WorkerUtil stores a Task as a JSON string in WorkManager Data under this key.
     */
    public static final String SPLIT_WORK_TAG_OUTPUT = "SPLIT_WORK_TAG_OUTPUT";
    public static final String SPLIT_WORK_NAME = "split_video_work";
}
