/*
 * Drives the seller-service screens through Robolectric against the backend that setUp starts. It
 * checks both what the backend stores for agent 1001 and what the report screens list afterwards.
 * Each test opens a screen with open, fills its fields, clicks, and then either waits for the
 * screen it starts or reads the latest toast. Backend.state() records and balances, and
 * Robolectric's queue of started activities, carry over between steps within a test. next and
 * startsNext take intents off that queue, so each started screen is consumed exactly once.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import static com.drarevel.mazaya.Activities.SystemService.Reports.ReportsHost.pick;
import static com.drarevel.mazaya.Activities.SystemService.Reports.ReportsHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.Tickets;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helpers.UserPrefs;
import backend.Backend;
import backend.State;

/** Job 18: the seller services as SellerServicesFragment opens them, and the reports that list what they stored. */
@RunWith(RobolectricTestRunner.class)
public class SellerServicesTest {

    @Before
    public void setUp() {
        // start also reseeds the backend, so every test begins with no services, credits, tickets
        // or transfers from another test.
        AppHost.start();
        // Runs after start, because it reads agent 1001's token from the state that start has just
        // reset.
        AppHost.signIn();
    }

    /**
     * setup() takes the screen through create, start and resume, so its views exist when this
     * returns. Every screen opened here carries the extra typeOp=inSystem.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("typeOp", "inSystem")).setup().get();
    }

    /**
     * Does not wait: it is only used where the screen has already started the next one
     * synchronously. Building from the same intent keeps that intent's extras on the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to start the given one. */
    private static void startsNext(Activity from, Class<?> screen) {
        // Unlike next, this waits through AppHost.started, because these screens start Home2 or
        // Login only after a network callback.
        assertEquals(screen.getName(), AppHost.started(from).getComponent().getClassName());
    }

    /**
     * The newest record of a kind for agent 1001. This throws IndexOutOfBoundsException if none
     * has been stored yet.
     */
    private static Map<String, String> last(String kind) {
        List<State.Record> records = Backend.state().records(kind, "1001");
        return records.get(records.size() - 1).fields;
    }

    @Test
    public void addServiceAndRequestCreditAreStoredForTheAgent() throws Exception {
        // Each service is checked right after its own submit, so last() returns that service and
        // not the earlier one.
        for (String name : new String[]{"Water bills", "Train tickets"}) {
            AddService service = open(AddService.class);
            service.serviceName.setText(name);
            service.serviceDes.setText("Let customers buy " + name + " here");
            service.submit.performClick();
            startsNext(service, Home2.class);
            assertEquals(name, last("service").get("ServiceName"));
            assertEquals("Let customers buy " + name + " here", last("service").get("ServiceDescription"));
        }
        // With no name, the screen only shows fill_all_f, and the count below confirms that no
        // third service was stored.
        AddService unnamed = open(AddService.class);
        unnamed.serviceDes.setText("No name");
        unnamed.submit.performClick();
        assertEquals(unnamed.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertEquals(2, Backend.state().records("service", "1001").size());

        // "1200.5" checks that the amount is stored exactly as typed.
        for (String amount : new String[]{"750", "1200.5"}) {
            RequestCredit credit = open(RequestCredit.class);
            credit.amountEd.setText(amount);
            credit.notesEd.setText("bank deposit of " + amount);
            credit.sendBn.performClick();
            startsNext(credit, Home2.class);
            assertEquals(amount, last("credit").get("Amount"));
            assertEquals("bank deposit of " + amount, last("credit").get("Notes"));
        }

        RequestCredit offline = open(RequestCredit.class);
        offline.amountEd.setText("300");
        offline.notesEd.setText("no connection");
        // The server is taken down only after the screen has opened, so it is the send request
        // that fails; the toast comes from a callback, which is why until is used.
        AppHost.serverDown();
        offline.sendBn.performClick();
        AppHost.until(() -> offline.getString(R.string.try_again).equals(ShadowToast.getTextOfLatestToast()));
        // Points the app back at the running backend, so the later steps in this test reach it
        // again.
        Backend.start();
        assertTrue(offline.sendBn.isClickable());

        // Changing the token on the backend makes the app's saved token stale. The next send then
        // leads to Login, clears the saved user id to "x", and stores nothing, so the credit count
        // stays at 2.
        Backend.state().agent("1001").token = "another-device";
        RequestCredit stale = open(RequestCredit.class);
        stale.amountEd.setText("100");
        stale.notesEd.setText("again");
        stale.sendBn.performClick();
        startsNext(stale, Login.class);
        assertEquals("x", new UserPrefs(stale).getUserId());
        assertEquals(2, Backend.state().records("credit", "1001").size());
    }

    @Test
    public void ticketsAddedAreListedBetweenTheDates() {
        // Both tickets are created today, so the default date range lists them.
        for (String title : new String[]{"Printer jams", "Balance not updated"}) {
            AddTicket ticket = open(AddTicket.class);
            ticket.title.setText(title);
            ticket.details.setText("Details of " + title);
            ticket.submit.performClick();
            startsNext(ticket, Home2.class);
        }
        // With a title but no details, fill_all_f is shown before any request is made.
        AddTicket empty = open(AddTicket.class);
        empty.title.setText("No details");
        empty.submit.performClick();
        assertEquals(empty.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        Tickets tickets = open(Tickets.class);
        tickets.showTicket.performClick();
        // The rows come back in the order the tickets were added. Row 1 is the second ticket, and
        // it starts with its title because its first TextView holds the title.
        List<String> rows = rows(next(tickets, TicketsResults.class).recyclerView);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("Balance not updated") && rows.get(1).contains("Details of Balance not updated"));

        // Setting both dates to yesterday leaves out the tickets added today, so the results
        // screen toasts no_ticket.
        Tickets yesterday = open(Tickets.class);
        pick(yesterday.fromCalender, LocalDate.now().minusDays(1));
        pick(yesterday.toCalender, LocalDate.now().minusDays(1));
        yesterday.showTicket.performClick();
        TicketsResults none = next(yesterday, TicketsResults.class);
        AppHost.until(() -> none.getString(R.string.no_ticket).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until confirmBn is hidden, which happens once the centre number has been looked up,
     * before entering the amount and note. It returns without waiting for the payment's reply.
     */
    private static CreditTransfer transfer(String centre, String amount) {
        CreditTransfer transfer = open(CreditTransfer.class);
        transfer.agentCenterNum.setText(centre);
        transfer.confirmBn.performClick();
        AppHost.until(() -> transfer.confirmBn.getVisibility() == View.GONE);
        transfer.valueEd.setText(amount);
        transfer.noteEd.setText("float for " + centre);
        transfer.payBn.performClick();
        return transfer;
    }

    @Test
    public void creditTransferMovesBalanceAndTheCentreReportListsIt() {
        // Two transfers of 50 and 20.5 total 70.5. Agent 1001 goes from 5000 to 4929.5 and agent
        // 1002 from 300 to 370.5; the delta allows for rounding in the doubles.
        startsNext(transfer("5002", "50"), Home2.class);
        startsNext(transfer("5002", "20.5"), Home2.class);
        assertEquals(5000 - 70.5, Backend.balance("1001"), 1e-9);
        assertEquals(300 + 70.5, Backend.balance("1002"), 1e-9);

        // 99999 is more than the remaining balance, so the payment is refused: payBn is hidden and
        // no_enough_credit is toasted.
        CreditTransfer tooMuch = transfer("5002", "99999");
        AppHost.until(() -> tooMuch.payBn.getVisibility() == View.GONE);
        assertEquals(tooMuch.getString(R.string.no_enough_credit), ShadowToast.getTextOfLatestToast());
        // With no centre number, confirm toasts enter_centerName straight away, with no lookup.
        CreditTransfer noCentre = open(CreditTransfer.class);
        noCentre.confirmBn.performClick();
        assertEquals(noCentre.getString(R.string.enter_centerName), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt changed agent 1002's balance.
        assertEquals(300 + 70.5, Backend.balance("1002"), 1e-9);

        CenterTransfers transfers = open(CenterTransfers.class);
        transfers.show.performClick();
        // Only the two accepted transfers are listed. Row 0 is the 50 transfer, showing the centre
        // name, the amount as a double and its note.
        List<String> rows = rows(next(transfers, CenterTransfersReport.class).reportsList);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Nile Kiosk") && rows.get(0).contains("50.0") && rows.get(0).contains("float for 5002"));

        // The range from three days ago to yesterday leaves out today's transfers, so the report
        // shows its literal no-transfers toast.
        CenterTransfers before = open(CenterTransfers.class);
        pick(before.toCalender, LocalDate.now().minusDays(1));
        pick(before.fromCalender, LocalDate.now().minusDays(3));
        before.show.performClick();
        next(before, CenterTransfersReport.class);
        AppHost.until(() -> "لا يوجد تحويلات".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills every field of the new-centre form with values derived from user, then submits. It
     * returns without waiting for a reply.
     */
    private static CreateNewCenter fill(String user, String mobile, String nationalId) {
        CreateNewCenter centre = open(CreateNewCenter.class);
        centre.AgentNameEd.setText(user);
        centre.AgentPasswordEd.setText("secret1");
        centre.AgentCenterNameEd.setText("Centre " + user);
        centre.AgentFullNameEd.setText("Owner " + user);
        centre.AgentEmailEd.setText(user + "@mazaya.test");
        centre.AgentMobileEd.setText(mobile);
        centre.Agent_NationalIdNumberEd.setText(nationalId);
        centre.cityEd.setText("Giza");
        centre.govEd.setText("Giza");
        centre.villageEd.setText("Dokki");
        centre.AddAgentBn.performClick();
        return centre;
    }

    @Test
    public void newCentresJoinTheAgentsCreditList() {
        // Two centres with distinct mobiles and national ids are both accepted.
        startsNext(fill("kiosk3", "01077778888", "29001011234567"), Home2.class);
        startsNext(fill("kiosk4", "01099990000", "29101011234567"), Home2.class);
        // Reuses kiosk3's mobile, so the backend's reply makes the screen toast phoneExist.
        CreateNewCenter duplicate = fill("kiosk5", "01077778888", "29201011234567");
        AppHost.until(() -> duplicate.getString(R.string.phoneExist).equals(ShadowToast.getTextOfLatestToast()));
        // A seven-digit mobile is refused locally with num_11, before any request; that is why the
        // toast is read without waiting.
        CreateNewCenter shortPhone = fill("kiosk6", "0107777", "29301011234567");
        assertEquals(shortPhone.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());

        CreditAgents agents = open(CreditAgents.class);
        List<String> rows = rows(agents.recyclerView);
        // Three rows: the seeded Nile Kiosk with its 300 balance, then the two new centres in the
        // order they were added. The duplicate and the short-phone centre are not listed.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Nile Kiosk") && rows.get(0).contains("300"));
        assertTrue(rows.get(2), rows.get(2).contains("Centre kiosk4"));
    }
}
