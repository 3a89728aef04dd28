/*
 * Handles incoming Firebase data messages. Each message with a parsable "message" payload is
 * stored as a row in the local Notification table for the current user, then shown as a system
 * notification that opens NotificationDescription with the title and description. The user id
 * comes from the "userinfo" preferences. Gson, the database helper and the id are all recreated on
 * every message.
 */
package com.drarevel.mazaya.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.model.NotificationItem;
import app.push.NotificationDbHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.drarevel.mazaya.Activities.SystemService.Notification.NotificationDescription;
import com.drarevel.mazaya.R;

public class MyFCMService extends FirebaseMessagingService {
    public String message , userId;
    public Gson gson;
    public NotificationDbHelper databaseHelper  ;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        gson                    = new Gson();
        databaseHelper          = new NotificationDbHelper(this);
        SharedPreferences sp    = getSharedPreferences("userinfo", MODE_PRIVATE);
        // When no user id is stored, the row is saved with the literal "x" as its userID.
        userId                  = sp.getString("userid", "x");
        String title , description;
        // The payload is JSON under the "message" key; if that key is missing, fromJson returns
        // null and the message is skipped.
        message                 = remoteMessage.getData().get("message");
        NotificationItem mNotificationModel       = gson.fromJson(message , NotificationItem.class);
        if (mNotificationModel == null) {
            return;
        }
        title                   = mNotificationModel.getTitle();
        description             = mNotificationModel.getDescription();
        // The database is opened and closed within each message; insert returns -1 on failure, and
        // the notification is shown whether or not the row was saved.
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        ContentValues values    = new ContentValues();
        values.put("userID", userId);
        values.put("notificationTitle", title);
        values.put("notificationDesc", description);
        long id                 = database.insert("Notification", null, values);
        database.close();
        if (id == -1) {
            Log.e("** insert", "failed");
        } else {
            // Both outcomes are logged at error level under the same tag, so only the text tells
            // them apart.
            Log.e("** insert", "done");
        }
        Intent notificationIntent   = new Intent(this, NotificationDescription.class);
        notificationIntent.putExtra("titleNotification", title);
        notificationIntent.putExtra("descNotification", description);
        // If NotificationDescription is already in the task, the activities above it are closed
        // rather than stacked under a new copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT: the intent can be used only once; FLAG_UPDATE_CURRENT
        // puts the latest title and text into a pending intent still unused.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "Default");
        mBuilder.setSmallIcon(R.drawable.mazaya_logo);
        mBuilder.setContentTitle(title);
        mBuilder.setAutoCancel(true);
        // The notification text is the app name, so the description reaches the user only through
        // the activity the tap opens.
        mBuilder.setContentText(getResources().getString(R.string.app_name));
        mBuilder.setSound(alarmSound);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O onward; creating "Default" again on later
            // messages does not change the channel's importance, and the channel must exist before
            // notify for the builder's channel id to apply.
            NotificationChannel mChannel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }
        Notification notification = mBuilder.build();
        // The fixed id 0 makes each new notification replace the previous one, so the tray shows
        // only the latest message, while every message still gets its own database row.
        notificationManager.notify(0, notification);
    }
}
