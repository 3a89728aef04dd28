/*
 * Checks the report screens against the payments the backend holds: the seeded history plus the
 * two bills setUp pays before each test. open builds a screen from a plain intent, and next builds
 * the screen the previous one started after checking its class. ReportsHost supplies pay, pick for
 * the date pickers and rows for reading list contents. The tests cover daily credit totals,
 * collected commission, the process list with reprints on the built-in and Bluetooth printers,
 * returned operations and search by number. Every date is an offset from TODAY, so the ranges hold
 * whenever the tests run.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import static com.drarevel.mazaya.Activities.SystemService.Reports.ReportsHost.pay;
import static com.drarevel.mazaya.Activities.SystemService.Reports.ReportsHost.pick;
import static com.drarevel.mazaya.Activities.SystemService.Reports.ReportsHost.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapters.HomePagerAdapter;
import app.dal.loader.DexLoader;
import app.helpers.UserPrefs;
import app.ui.dashboard.ReportsFragment;
import backend.Backend;
import printer.BluetoothReceiptTest;

/**
 * Job 17: the reports as ReportsFragment opens them, reading back what the stand-in recorded: the
 * seeded history (three payments one to three days ago, one of them returned) and two bills paid
 * today first.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Read once when the class loads; every date range below is an offset from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        // These two payments are the only operations of today, and the today-only totals below
        // depend on them.
        pay("01201234567");   // Orange bill 96.25 + 2 commission
        pay("87654321");      // water bill 64.30 + 1.5
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // An explicit intent with no extras, as if the screen were opened directly.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early if the screen started anything other than the expected class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The operations of the last five days, as Home2's reports tab opens their report. */
    private static ProcessesReportsResults processesFromHome() {
        Home2 home = AppHost.home();
        home.reportText.performClick();
        // Page 2 of the pager adapter is the reports tab that reportText selects. The wait covers
        // both the page switch and the fragment creating its view.
        ReportsFragment tab = (ReportsFragment) ((HomePagerAdapter) home.viewPager.getAdapter()).fragments.get(2);
        AppHost.until(() -> home.viewPager.getCurrentItem() == 2 && tab.getView() != null);
        tab.reportsLayout.performClick();
        ProcessesReports reports = next(home, ProcessesReports.class);
        // Only the start date is picked and the end keeps the screen's default. Five days back
        // covers the seeded history from one to three days ago.
        pick(reports.fromCalendarIcon, TODAY.minusDays(5));
        reports.showReportsButton.performClick();
        return next(reports, ProcessesReportsResults.class);
    }

    private static double number(android.widget.TextView view) {
        // Throws NumberFormatException if the view does not hold a plain number.
        return Double.parseDouble(view.getText().toString());
    }

    @Test
    public void dailyCreditSumsTheDaysPicked() {
        DailyCredit daily = open(DailyCredit.class);
        // Without picked dates the screen uses its defaults, which here cover only today's two
        // payments.
        daily.showResultButton.performClick();
        AppHost.until(() -> daily.dailyLayout.getVisibility() == View.VISIBLE);
        // Consumption is 96.25 + 2 + 64.30 + 1.5 = 164.05 and profit is 2 + 1.5 = 3.5; nothing was
        // returned today.
        assertEquals(164.05, number(daily.consumerView), 1e-9);
        assertEquals(3.5, number(daily.profitView), 1e-9);
        assertEquals(0, number(daily.retrieveView), 1e-9);

        DailyCredit week = open(DailyCredit.class);
        pick(week.fromCalendarIcon, TODAY.minusDays(5));
        week.showResultButton.performClick();
        AppHost.until(() -> week.dailyLayout.getVisibility() == View.VISIBLE);
        // Over five days the seeded payments add 102 and 202 to consumption, and the returned one
        // shows 10.5 in retrieveView.
        assertEquals(164.05 + 102 + 202, number(week.consumerView), 1e-9);
        assertEquals(10.5, number(week.retrieveView), 1e-9);
        // The period label must show the fromDate the picker set.
        assertEquals(week.fromDate, week.fromPeriodView.getText().toString());

        // Changing the agent's token in the backend makes this device's key stale. The request
        // then fails with the backend's message, matched as sent, the results stay hidden and the
        // button is clickable again.
        Backend.state().agent("1001").token = "another-device";
        DailyCredit stale = open(DailyCredit.class);
        stale.showResultButton.performClick();
        AppHost.until(() -> "Invalied SecretKey ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, stale.dailyLayout.getVisibility());
        assertTrue(stale.showResultButton.isClickable());
    }

    @Test
    public void collectedCommissionAddsPaymentsAndTakesOffReturns() {
        CollectedCommission today = open(CollectedCommission.class);
        today.submitButton.performClick();
        AppHost.until(() -> today.totalView.getVisibility() == View.VISIBLE);
        // The progress dialog must be closed once the total shows.
        assertTrue(!today.requestHelper.progressDialogBox.isShowing());
        // Today's commission is 2 + 1.5 = 3.5, shown as a double.
        assertEquals("3.5", today.totalView.getText().toString());

        CollectedCommission week = open(CollectedCommission.class);
        pick(week.fromCalendarIcon, TODAY.minusDays(5));
        week.submitButton.performClick();
        AppHost.until(() -> week.totalView.getVisibility() == View.VISIBLE);
        // Over five days the total becomes 7.0, with the seeded history's payments and its return
        // counted.
        assertEquals("7.0", week.totalView.getText().toString());

        CollectedCommission future = open(CollectedCommission.class);
        // A range wholly in the future holds no operations, so not_commission is shown and the
        // total stays hidden.
        pick(future.fromCalendarIcon, TODAY.plusDays(1));
        pick(future.toCalendarIcon, TODAY.plusDays(2));
        future.submitButton.performClick();
        AppHost.until(() -> future.getString(R.string.not_commission).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, future.totalView.getVisibility());
    }

    @Test
    public void processesListTheOperationsAndReprintOnTheBuiltInPrinter() {
        ProcessesReportsResults results = processesFromHome();
        List<String> rows = rows(results.recyclerView);
        // Five rows: three seeded operations and today's two payments. Index 3 holds the bill for
        // 01201234567 paid in setUp.
        assertEquals(5, rows.size());
        assertTrue(rows.get(3), rows.get(3).contains("Orange bill") && rows.get(3).contains("01201234567"));

        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
        // With the default printer setting, the row's print button sends the receipt to the DAL
        // printer, which is polled until lines appear.
        results.recyclerView.getChildAt(3).findViewById(R.id.print_report).performClick();
        AppHost.until(() -> !DexLoader.getInstance().getDal().getPrinter().getPrinted().isEmpty());
        String printed = String.join("\n", DexLoader.getInstance().getDal().getPrinter().getPrinted());
        // The reprint also carries the centerName the results screen holds.
        assertTrue(printed, printed.contains("Orange bill") && printed.contains("01201234567")
                && printed.contains("96.25") && printed.contains(results.centerName));

        // The details only show the operation; they print nothing.
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
        results.recyclerView.getChildAt(3).findViewById(R.id.details_report).performClick();
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.serviceName) != null);
        android.app.Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Orange bill", ((TextView) details.findViewById(R.id.serviceName)).getText().toString());
        assertEquals("01201234567", ((TextView) details.findViewById(R.id.telephoneNum)).getText().toString());
        assertTrue(DexLoader.getInstance().getDal().getPrinter().getPrinted().isEmpty());

        ProcessesReports none = open(ProcessesReports.class);
        // A single future day has no operations: the results screen still opens, but it shows
        // no_report and never gets an adapter.
        pick(none.fromCalendarIcon, TODAY.plusDays(1));
        pick(none.toCalendarIcon, TODAY.plusDays(1));
        none.showReportsButton.performClick();
        ProcessesReportsResults empty = next(none, ProcessesReportsResults.class);
        AppHost.until(() -> empty.getString(R.string.no_report).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, empty.recyclerView.getAdapter());
    }

    @Test
    public void aReprintGoesToThePairedBluetoothPrinterWhenThatIsTheSetting() throws IOException {
        // With the bluetooth printer type set and one bonded device, the reprint asks which
        // printer to use and lists only that device's name.
        new UserPrefs(RuntimeEnvironment.getApplication()).setPrinterType("bluetooth");
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("POS-58 Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
        // drain collects what the app writes to the output of this device's RFCOMM socket into
        // received, which is why it is read under its lock later.
        ByteArrayOutputStream received = BluetoothReceiptTest.drain(shadowOf(printer.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink());

        ProcessesReportsResults results = processesFromHome();
        assertTrue(rows(results.recyclerView).get(3).contains("01201234567"));
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
        results.recyclerView.getChildAt(3).findViewById(R.id.print_report).performClick();
        AppHost.until(() -> results.alertDialog != null && results.alertDialog.isShowing());
        assertArrayEquals(new CharSequence[]{"POS-58 Printer"}, shadowOf(results.alertDialog).getItems());
        shadowOf(results.alertDialog).clickOnItem(0);
        // the printer is disconnected ten seconds after it connects
        AppHost.until(() -> ShadowToast.showedToast("تم الاتصال بالطابعة "));
        // Advancing the main looper clock by ten seconds runs that disconnect. The connection
        // object remains afterwards, but its device is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.until(() -> ProcessesReportsResults.getPrinterConnection(results) != null
                && ProcessesReportsResults.getPrinterConnection(results).device == null);
        byte[] raster;
        synchronized (received) {
            raster = received.toByteArray();
        }
        // rows of 0x16, 72 bytes (576 dots), 0x15 0x01
        assertTrue(raster.length > 0 && raster.length % 76 == 0);
        // Each row is 0x16, the count 72, 72 data bytes and 0x15 0x01, so 1 + 1 + 72 + 2 = 76
        // bytes, and the whole output must be a positive multiple of 76.
        assertEquals(0x16, raster[0]);
        assertEquals(72, raster[1]);
        // The screen keeps the telephone number of the row it printed, and nothing went to the
        // built-in printer.
        assertEquals("01201234567", results.telephoneNum);
        assertTrue(DexLoader.getInstance().getDal().getPrinter().getPrinted().isEmpty());
    }

    @Test
    public void returnedReportsListOnlyTheReturnedOperations() {
        ReturnedReports reports = open(ReturnedReports.class);
        pick(reports.fromCalender, TODAY.minusDays(5));
        reports.p_reports.performClick();
        ReturnedReportsResults results = next(reports, ReturnedReportsResults.class);
        List<String> rows = rows(results.reportsList);
        // Within the five-day range only one seeded operation was returned.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Vodafone 10") && rows.get(0).contains("Returned"));

        ReturnedReports today = open(ReturnedReports.class);
        // Today's two payments include no return, so the default range gives no_report.
        today.p_reports.performClick();
        ReturnedReportsResults none = next(today, ReturnedReportsResults.class);
        AppHost.until(() -> none.getString(R.string.no_report).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchFindsTheOperationsOfANumber() {
        Search search = open(Search.class);
        search.input.setText("01001234567");
        search.findBtn.performClick();
        List<String> rows = rows(search.reportsList);
        // This number appears only in the seeded history, where it has two operations, and a found
        // result hides cardView.
        assertEquals(2, rows.size());
        assertEquals(View.GONE, search.cardView.getVisibility());

        search.input.setText("87654321");
        search.findBtn.performClick();
        AppHost.until(() -> search.adapter.items.size() == 1 && search.reportsList.getVisibility() == View.VISIBLE);
        // The second bill's number matches only today's payment, whose amount is 64.30 without the
        // 1.5 commission.
        assertEquals(64.30, search.adapter.items.get(0).getAmount(), 1e-9);

        search.input.setText("");
        search.findBtn.performClick();
        // Empty input is refused with fill_all_f.
        assertEquals(search.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        search.input.setText("01999999999");
        search.findBtn.performClick();
        // A number with no operations gets the no_reprt_day toast.
        AppHost.until(() -> search.getString(R.string.no_reprt_day).equals(ShadowToast.getTextOfLatestToast()));
    }
}
