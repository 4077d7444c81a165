/*
 * Builds and posts the single progress notification for video splitting, and carries Task objects
 * between a worker and the UI as JSON in WorkManager Data. makeStatusNotification makes sure the
 * channel exists, then posts buildNotification's result under NOTIFICATION_ID, replacing any
 * earlier one; cancelNotification removes it. encodeDataTask stores a Task under
 * SPLIT_WORK_TAG_OUTPUT, and getOutputWorker reads it back from a WorkInfo's progress. The worker
 * must therefore publish that Data as progress for the UI to see it.
 */
package fmy.latian.storysplit.v21.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.google.gson.Gson;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.data.model.Task;
import fmy.latian.storysplit.v21.ui.finish.FinishActivity;
import fmy.latian.storysplit.v21.ui.process.ProcessActivity;

import static fmy.latian.storysplit.v21.util.ConstantVariables.CHANNEL_ID;
import static fmy.latian.storysplit.v21.util.ConstantVariables.NOTIFICATION_TITLE;
import static fmy.latian.storysplit.v21.util.ConstantVariables.SPLIT_WORK_TAG_OUTPUT;
import static fmy.latian.storysplit.v21.util.ConstantVariables.VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION;
import static fmy.latian.storysplit.v21.util.ConstantVariables.VERBOSE_NOTIFICATION_CHANNEL_NAME;

public class WorkerUtil {

    public static void makeStatusNotification(Context context, Task task) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created only when missing, and an existing channel is left unchanged.
        // Whichever of this method or getNotificationChannelID runs first fixes its sound,
        // vibration and lockscreen settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, VERBOSE_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setVibrationPattern(new long[]{300, 300, 300});
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (soundUri != null) {
                mChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            }
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(ConstantVariables.NOTIFICATION_ID, buildNotification(context, task));
    }


    public static void sleep() {
        try {
            // Blocks the calling thread for two seconds; an interrupt ends the wait early and is
            // only logged.
            Thread.sleep(2000, 0);
        } catch (InterruptedException e) {
            CommonUtil.logging(e.getMessage());
        }
    }

    /**
     * A completed task of type TASK_TYPE_FINISHING (the value of TASK_TYPE_REENCODING too) gives
     * a dismissible notification that opens the finish screen.
     * Anything else stays ongoing and opens the process screen.
     */
    public static Notification buildNotification(Context context, Task task) {

        Intent intent;
        // The defaults describe an unfinished task: it is ongoing, so it cannot be swiped away,
        // and a tap does not dismiss it.
        boolean isProcessing = true;
        boolean autoCancel = false;

        // a completed finishing task opens the finish screen
        if (task.getType() == Task.TASK_TYPE_FINISHING && task.isComplete()) {
            intent = new Intent(context, FinishActivity.class);
            isProcessing = false;
            autoCancel = true;
        } else
            intent = new Intent(context, ProcessActivity.class);


        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity forward
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API level O the builder needs a channel id, and getNotificationChannelID
            // creates the channel first if it is missing.
            String channelId = getNotificationChannelID(context);

            builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentTitle(NOTIFICATION_TITLE)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(task.getProgressDescr())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setOngoing(isProcessing)
                    .setAutoCancel(autoCancel)
                    .setContentIntent(pendingIntent)
                    .setProgress(100, task.getProgress(), false)
                    .setTicker(NOTIFICATION_TITLE)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(new long[]{0L});
        } else {
            // Below API level O there are no channels, so the builder takes none, and PRIORITY_MAX
            // sets how prominently the notification shows.
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(NOTIFICATION_TITLE)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(task.getProgressDescr())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setOngoing(isProcessing)
                    .setAutoCancel(autoCancel)
                    .setProgress(100, task.getProgress(), false)
                    .setTicker(NOTIFICATION_TITLE)
                    .setVibrate(new long[]{0L})
                    .setPriority(Notification.PRIORITY_MAX);
        }

        return builder.build();
    }


    public static Task decodeDataTask(String taskData) {
        Gson gson = new Gson();
        // This is the inverse of encodeDataTask: Gson fills a Task from the JSON string, and a
        // null string gives null.
        return gson.fromJson(taskData, Task.class);
    }

    public static Data encodeDataTask(Task task) {

        Gson gson = new Gson();
        String taskData = gson.toJson(task);

        // The whole Task goes under one key as JSON so getOutputWorker can rebuild it; WorkManager
        // Data caps its total size at 10240 bytes, which bounds how large a serialized Task can
        // be.
        return new Data.Builder().putString(SPLIT_WORK_TAG_OUTPUT, taskData).build();
    }

    public static String getNotificationChannelID(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, VERBOSE_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setVibrationPattern(new long[]{300, 300, 300});
            // Unlike makeStatusNotification, this path also makes the channel's notifications
            // fully visible on the lock screen.
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (soundUri != null) {
                mChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            }
            notificationManager.createNotificationChannel(mChannel);
        }
        return CHANNEL_ID;
    }

    public static void cancelNotification(Context context) {
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted under NOTIFICATION_ID, whichever screen it opens.
        nMgr.cancel(ConstantVariables.NOTIFICATION_ID);
    }

    public static Task getOutputWorker(WorkInfo workInfo) {
        Task task = null;

        String progressOutput = workInfo.getProgress().getString(SPLIT_WORK_TAG_OUTPUT);

        // The value stays null until the worker publishes progress under that key, so callers must
        // handle a null Task.
        if (progressOutput != null) {
            task = decodeDataTask(progressOutput);
        }

        return task;
    }

}
