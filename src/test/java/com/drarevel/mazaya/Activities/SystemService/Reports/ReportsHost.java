package com.drarevel.mazaya.Activities.SystemService.Reports;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.AppHost;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** What the report and seller-service tests share: a payment made first, a date picked, the rows shown. */
public final class ReportsHost {

    private ReportsHost() {
    }

    /** Pays the bill stored for the number as agent 1001, the way a bill screen's payment reaches the stand-in. */
    public static void pay(String number) {
        try {
            // Posts straight to the server's pay endpoint with the agent's current token,
            // bypassing every screen.
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "/api/PaymentMobServices/PayInvoice").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            String body = "{\"AgentId\":\"1001\",\"SecretKey\":\"" + Backend.state().agent("1001").token
                    + "\",\"Phone\":\"" + number + "\"}";
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the calling test here.
            assertEquals(200, c.getResponseCode());
            // Reading the response through closes the exchange before the test goes on.
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Clicks a calendar icon and sets the date in the picker that it opens. */
    public static void pick(View calendarIcon, LocalDate date) {
        calendarIcon.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so March (3 in LocalDate) is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the screen handle the chosen date before the next step.
        AppHost.until(() -> true);
    }

    /** The texts of each row that a list shows, once it has an adapter. */
    public static List<String> rows(RecyclerView list) {
        AppHost.until(() -> list.getAdapter() != null);
        // A RecyclerView has no children until it is measured and laid out; 20000 pixels tall is
        // used so every row is created and none is left off-screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            collect(list.getChildAt(i), text);
            // Each text is followed by " | ", and trim drops only the final space, so two texts a
            // and b give "a | b |".
            rows.add(text.toString().trim());
        }
        return rows;
    }

    private static void collect(View v, StringBuilder text) {
        // TextView is checked before ViewGroup, and a view that is both contributes its own text
        // and then its children's.
        if (v instanceof TextView) text.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text);
    }
}
