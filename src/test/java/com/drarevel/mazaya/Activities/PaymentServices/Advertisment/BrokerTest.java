/*
 * Covers broker services 23 and 24 from the Broker screen. open builds Broker with the intent the
 * services tab uses, checks that the card is visible and taps it; fill types the nine form fields.
 * The quoting test pays each service by awaiting the quote dialog, checking price and total,
 * sending, and then checking the transaction and the balance. The empty-field test leaves the
 * mobile blank. The last test saves its own privilege set and checks which cards show. setUp
 * grants agent 1001's backend privileges, so the cards this file taps are expected to show.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Advertisment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Broker advertisements (services 23 and 24): the cards shown by privilege, the form, the costs
 * the stand-in quotes and the payment it records.
 */
@RunWith(RobolectricTestRunner.class)
public class BrokerTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
    }

    /** The broker screen as the services tab opens it, then the form of the card tapped. */
    private BrokerAdvertisements open(int card) {
        // The intent carries CLEAR_TOP and CLEAR_TASK, as a start from the home tab does.
        Broker broker = Robolectric.buildActivity(Broker.class, BillsHost.fromHome(Broker.class)).setup().get();
        // The card is asserted visible first, since privileges decide whether it shows at all.
        assertEquals(View.VISIBLE, broker.findViewById(card).getVisibility());
        broker.findViewById(card).performClick();
        return BillsHost.next(broker, BrokerAdvertisements.class);
    }

    private static void fill(BrokerAdvertisements ad, String name, String mobile) {
        ad.nameInput.setText(name);
        // Every field except name and mobile is fixed, so the cases differ only where the
        // transaction is checked.
        ad.nationalIdInput.setText("28503031234567");
        ad.addressInput.setText("12 Fouad St, Alexandria");
        ad.lineTypeInput.setText("Landline");
        ad.numberInput.setText("035551234");
        ad.notesInput.setText("Mornings");
        ad.subjectInput.setText("Flat for rent");
        ad.formatInput.setText("Two rooms, sea view");
        ad.mobileInput.setText(mobile);
    }

    private static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void advertisementIsQuotedAndPaid() {
        // {card, service, advertiser, mobile, price, total with the commission}
        String[][] cases = {
            {String.valueOf(R.id.broker_alex_only), "23", "Samir Nagy", "01001112223", "100", "110"},
            {String.valueOf(R.id.announcement), "24", "Mona Fawzy", "01223334445", "120", "130"},
        };
        for (String[] c : cases) {
            double before = Backend.balance("1001");
            BrokerAdvertisements ad = open(Integer.parseInt(c[0]));
            assertEquals(c[1], ad.serviceId);
            fill(ad, c[2], c[3]);
            ad.payButton.performClick();
            // The quote dialog is recognised by its passport_send view and is awaited until it
            // shows, because it opens only after the cost request replies.
            AppHost.until(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.passport_send) != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog quote = ShadowDialog.getLatestDialog();
            assertEquals(c[4], shown(quote, R.id.passport_bill));
            assertEquals(c[5], shown(quote, R.id.passport_totalCost));

            quote.findViewById(R.id.passport_send).performClick();
            // Sending the quote ends with the form finishing itself, which marks the payment's
            // reply as handled.
            AppHost.until(() -> ad.isFinishing());
            State.Txn txn = AppHost.lastTransaction();
            assertEquals(c[1], txn.serviceId);
            assertEquals(c[3], txn.number);
            // The advertiser's name is recorded in the "CustomerName" field, and the mobile number
            // is recorded as the transaction number.
            assertEquals(c[2], txn.fields.get("CustomerName"));
            assertEquals(before - Double.parseDouble(c[5]), Backend.balance("1001"), 0.001);
            // Resetting clears the latest dialog, so the next case's wait cannot match this case's
            // quote.
            ShadowDialog.reset();
        }
    }

    @Test
    public void emptyFieldSendsNothing() {
        int count = Backend.transactions("1001").size();
        BrokerAdvertisements ad = open(R.id.announcement);
        fill(ad, "Samir Nagy", "");
        ad.payButton.performClick();
        AppHost.until(() -> true);
        // A blank mobile must show the fill_all_f toast, keep the pay button clickable and record
        // no transaction.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertTrue(ad.payButton.isClickable());
        assertEquals(count, Backend.transactions("1001").size());
    }

    @Test
    public void cardsFollowThePrivileges() {
        // Each entry is a service id followed by "true" or "false"; "24false" must hide the
        // announcement card even though 24 is listed, and "11true" concerns neither card.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_privilage", 0).edit()
                .putStringSet("arr_priviliage", Set.of("23true", "24false", "11true")).commit();
        Broker broker = Robolectric.buildActivity(Broker.class, BillsHost.fromHome(Broker.class)).setup().get();
        assertEquals(View.VISIBLE, broker.alexOnlyCard.getVisibility());
        assertEquals(View.GONE, broker.announcementCard.getVisibility());
    }
}
