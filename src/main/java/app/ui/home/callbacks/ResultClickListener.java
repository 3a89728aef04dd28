/*
 * Leaves the Result screen for the next screen chosen by result.resultKey, compared as exact
 * strings. Each key maps to one payment or service activity, and some also pass extras taken from
 * result.type or result.typeText. Keys 2, 12, 20 and 21, and any unlisted key, fall back to Home2.
 * Whatever the target, the same three launch flags are added once, after the branch.
 */
package app.ui.home.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;
import com.drarevel.mazaya.Activities.Result;

public class ResultClickListener implements View.OnClickListener {
    public final Result result;

    public ResultClickListener(Result result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {

        // Declared without a value; every branch, including the final else, assigns it, so it is
        // set before the flags are added.
        Intent intent;
        // Example: resultKey "1" opens EvriZa with the extra "key" set to result.type, while a key
        // such as "001" matches nothing and goes to Home2.
        if (result.resultKey.equals("1")) {
            intent = new Intent(result,
                                       EvriZa.class);
            intent.putExtra("key", result.type);

        } else if (result.resultKey.equals("2")) {
            intent = new Intent(result,
                                       Home2.class);
            // Only key 2 passes the type to Home2, under "key_card"; the other routes to Home2
            // carry no extras.
            intent.putExtra("key_card", result.type);
            // Writes the type to the log at error level.
            Log.e("*** type", "" + result.type);


        } else if (result.resultKey.equals("3")) {
            intent = new Intent(result,
                                       LandPhoneBill.class);

        } else if (result.resultKey.equals("4")) {
            intent = new Intent(result,
                                       InternetBillsInquiry.class);
            // The title comes from typeText, not from type as it does for keys 1 and 2.
            intent.putExtra("title", result.typeText);
        } else if (result.resultKey.equals("5")) {
            // Keys 5, 6, 7 and 90 all open WellaVik with keyCheck "true". keyType passes the
            // original key through unchanged.
            intent = new Intent(result,
                                       WellaVik.class);
            intent.putExtra("keyCheck", "true");
            intent.putExtra("keyType", "5");
        } else if (result.resultKey.equals("6")) {
            intent = new Intent(result,
                                       WellaVik.class);
            intent.putExtra("keyCheck", "true");
            intent.putExtra("keyType", "6");
        } else if (result.resultKey.equals("7")) {
            intent = new Intent(result,
                                       WellaVik.class);
            intent.putExtra("keyCheck", "true");
            intent.putExtra("keyType", "7");
        } else if (result.resultKey.equals("90")) {
            intent = new Intent(result,
                                       WellaVik.class);
            intent.putExtra("keyCheck", "true");
            intent.putExtra("keyType", "90");
        } else if (result.resultKey.equals("20")) {
            // Keys 20, 21 and 12 open Home2 with no extras, the same as the final fallback.
            intent = new Intent(result,
                                       Home2.class);
        } else if (result.resultKey.equals("21")) {
            intent = new Intent(result,
                                       Home2.class);
        } else if (result.resultKey.equals("12")) {
            intent = new Intent(result, Home2.class);
        } else if (result.resultKey.equals("25")) {
            // Each key from here through 13 opens one activity with no extras.
            intent = new Intent(result, GeneralFacilitesCategory.class);
        } else if (result.resultKey.equals("77")) {
            intent = new Intent(result, ActiveOrangeMoney.class);
        } else if (result.resultKey.equals("79")) {
            intent = new Intent(result, PayEgyptBank.class);
        } else if (result.resultKey.equals("27")) {
            intent = new Intent(result, OneCardInquiry.class);
        } else if (result.resultKey.equals("78")) {
            intent = new Intent(result, NewLineLand.class);
        } else if (result.resultKey.equals("125") || result.resultKey.equals("126") || result.resultKey.equals("34")) {
            // Three keys share one target: "125", "126" and "34" all open InternetBillsCategories.
            intent = new Intent(result, InternetBillsCategories.class);
        } else if (result.resultKey.equals("127")) {
            intent = new Intent(result, ChannelCategory.class);
        } else if (result.resultKey.equals("13")) {
            intent = new Intent(result, AdministrativeServices.class);
        } else {
            // Any key not matched above lands here, so an unexpected value still leaves the Result
            // screen for Home2.
            intent = new Intent(result,
                                       Home2.class);
        }

        // CLEAR_TASK with NEW_TASK empties the task, so Back cannot return to the result.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The flags are added after the branch, so they apply to every target, including the
        // fallback.
        result.startActivity(intent);


    }
}
