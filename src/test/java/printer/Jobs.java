package printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.CategoryCardsCharge;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donations;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVikCategory;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.helpers.UserPrefs;
import backend.Backend;

/**
 * The three payment jobs whose receipts the printer tests follow, each driven through the app's
 * own screens up to the point where the screen prints: a charge card voucher (ChargeCards), a
 * company invoice (CompanyInvoicesPay) and a donation (Donation2Enquiry).
 */
final class Jobs {

    private Jobs() {
    }

    /** Signs agent 1001 in with its privileges, and sets the printer that Settings would choose. */
    static void signIn(String printerType) {
        AppHost.start();
        AppHost.signIn();
        Context app = RuntimeEnvironment.getApplication();
        Set<String> granted = new HashSet<>();
        for (String id : Backend.state().agent("1001").privileges) {
            granted.add(id + "true");
        }
        app.getSharedPreferences("pref_privilage", 0).edit().putStringSet("arr_priviliage", granted).commit();
        new UserPrefs(app).setPrinterType(printerType);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Buys the 25 Vodafone card and taps "print" in the dialog of bought cards. */
    static ChargeCards buyCard() {
        CategoryCardsCharge category = Robolectric.buildActivity(CategoryCardsCharge.class).setup().get();
        category.findViewById(R.id.card_vod).performClick();
        ChargeCards screen = next(category, ChargeCards.class);
        AppHost.until(() -> screen.progressLayout.getVisibility() == View.GONE);
        layOut(screen.cardsRecycler);
        screen.cardsRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardValue).performClick();
        AppHost.until(() -> screen.creditDialog != null && screen.creditDialog.isShowing());
        screen.creditDialog.findViewById(R.id.yes).performClick();
        AppHost.until(() -> screen.cardDialog != null && screen.cardDialog.isShowing());
        screen.cardDialog.findViewById(R.id.printCard).performClick();
        return screen;
    }

    /** Enquires the company invoice of the phone number and pays it; the reply starts the print. */
    static CompanyInvoicesPay payInvoice(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WellaVikCategory.class);
        intent.putExtra("keyCheck", "false");
        WellaVikCategory category = Robolectric.buildActivity(WellaVikCategory.class, intent).setup().get();
        category.cardCompanyLayout.performClick();
        CompanyInvoiceEnquiry enquiry = next(category, CompanyInvoiceEnquiry.class);
        enquiry.phoneInput.setText(phone);
        enquiry.enquiryButton.performClick();
        AppHost.until(() -> shadowOf(enquiry).peekNextStartedActivity() != null);
        CompanyInvoicesPay pay = next(enquiry, CompanyInvoicesPay.class);
        int paid = Backend.transactions("1001").size();
        pay.payButton.performClick();
        AppHost.until(() -> Backend.transactions("1001").size() > paid && !pay.OperationNumbers.isEmpty());
        return pay;
    }

    /** Donates the amount to the first provider's second service, for the phone number. */
    static Donation2Enquiry donate(String amount, String phone) {
        Donations donations = Robolectric.buildActivity(Donations.class,
                new Intent(RuntimeEnvironment.getApplication(), Donations.class)).setup().get();
        AppHost.until(() -> true);
        donations.findViewById(R.id.donations2).performClick();
        Donation2 list = next(donations, Donation2.class);
        RecyclerView providers = list.findViewById(R.id.recycleDonation2);
        AppHost.until(() -> providers.getAdapter() != null);
        layOut(providers);
        providers.getChildAt(0).performClick();
        Donation2Enquiry e = next(list, Donation2Enquiry.class);
        AppHost.until(() -> e.donationTypeSpinner.getAdapter() != null);
        e.donationTypeSpinner.setSelection(1);
        e.donationValueInput.setText(amount);
        e.phoneInput.setText(phone);
        e.inquiryButton.performClick();
        AppHost.until(() -> e.billDialog != null && e.billDialog.isShowing());
        int paid = Backend.transactions("1001").size();
        e.billDialog.findViewById(R.id.yes).performClick();
        AppHost.until(() -> Backend.transactions("1001").size() > paid && e.operationNumber != null);
        return e;
    }
}
