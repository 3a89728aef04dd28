/*
 * Click handler on the online games category screen that opens the online payment enquiry screen
 * for one game. It passes the game's service id, its display name from string resources and a true
 * containList flag as extras.
 */
package app.payments.onlinegames;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.OnlineGames.OnlineGamesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

/**
 * Opens EnquiryOnlinePayment for service "558". The key is lowercase "serviceID", unlike the
 * WellaVik listeners.
 */
public class OnlineGamesFreeFireListener implements View.OnClickListener {

    public final OnlineGamesCategory onlineGamesViewModel;

    public OnlineGamesFreeFireListener(OnlineGamesCategory onlineGamesViewModel) {
        this.onlineGamesViewModel = onlineGamesViewModel;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(onlineGamesViewModel, EnquiryOnlinePayment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("serviceID", "558");
        // AppUtils fills the serviceName extra from the freeFire string resource, using the
        // category activity.
        AppUtils.putStringExtra(onlineGamesViewModel, R.string.freeFire, intent, "serviceName");
        // The extra keys here are serviceID, serviceName and the boolean containList, so the
        // enquiry screen must read these exact keys.
        intent.putExtra("containList", true);
        onlineGamesViewModel.startActivity(intent);

    }
}
