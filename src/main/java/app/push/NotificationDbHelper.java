/*
 * Local SQLite store that keeps notifications per user in one Notification table. SQLiteOpenHelper
 * opens the database named by DATABASE_NAME at schema version 1. It calls onCreate on first use
 * and onUpgrade when the version number is raised. getNotifications then reads back the rows for
 * one user.
 */
package app.push;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.NotificationItem;

import java.util.ArrayList;

public class NotificationDbHelper extends SQLiteOpenHelper {


    /**
     * Public and non-final, so reassigning it before construction changes which database file is
     * opened.
     */
    public static String DATABASE_NAME = "ThekaDateBase";

    public NotificationDbHelper(Context context) {
        // A null cursor factory gives default cursors; raising the version 1 here triggers
        // onUpgrade, which drops every stored notification.
        super(context, DATABASE_NAME, null, 1);
    }

    public ArrayList<NotificationItem> getNotifications(String userID) {
        ArrayList<NotificationItem> notifications = new ArrayList<>();

        String selectQuery = "SELECT  * FROM Notification WHERE userID = ?";
        // Opens a writable handle even though this method only reads; the first call may run
        // onCreate.
        SQLiteDatabase db = this.getWritableDatabase();
        // The user id is passed as a bound argument, so quotes in it cannot change the SQL text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userID)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Reached only when moveToFirst found a row, so an empty result returns an empty list,
            // not null.
            do {
                NotificationItem notification = new NotificationItem();
                // The integer primary key is fetched with getString, so the id arrives as text;
                // the userID column is matched but not copied.
                notification.setId(cursor.getString(cursor.getColumnIndex("notificationID")));
                notification.setTitle(cursor.getString(cursor.getColumnIndex("notificationTitle")));
                notification.setDescription(cursor.getString(cursor.getColumnIndex("notificationDesc")));
                notifications.add(notification);
            } while (cursor.moveToNext());
        }
        return notifications;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so each notification id
        // stays unique for the table's life.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE Notification(" +
                "notificationID INTEGER PRIMARY KEY AUTOINCREMENT,userID TEXT," +
                "notificationTitle TEXT," +
                "notificationDesc TEXT );";

        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    /**
     * Drops and rebuilds the table whatever oldVersion and newVersion are, so every stored
     * notification is lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
// Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS Notification");
        // Create tables again
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE Notification(" +
                "notificationID INTEGER PRIMARY KEY AUTOINCREMENT,userID TEXT," +
                "notificationTitle TEXT," +
                "notificationDesc TEXT );";

        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }


}
