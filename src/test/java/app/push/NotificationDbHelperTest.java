package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;


import app.model.NotificationItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationDbHelperTest {

    private static void store(NotificationDbHelper helper, String user, String title, String desc) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", user);
        values.put("notificationTitle", title);
        values.put("notificationDesc", desc);
        db.insert("Notification", null, values);
    }

    @Test
    public void keepsNotificationsPerUser() {
        NotificationDbHelper helper = new NotificationDbHelper(RuntimeEnvironment.getApplication());
        store(helper, "17", "Offer", "Ten percent off cards");
        store(helper, "17", "Balance", "Your balance was topped up");
        store(helper, "x", "Welcome", "Sign in to start");

        ArrayList<NotificationItem> mine = helper.getNotifications("17");
        assertEquals(2, mine.size());
        assertEquals("Offer", mine.get(0).getTitle());
        assertEquals("Your balance was topped up", mine.get(1).getDescription());
        assertEquals("1", mine.get(0).getId());
        assertEquals(1, helper.getNotifications("x").size());
        assertTrue(helper.getNotifications("99").isEmpty());
    }
}
