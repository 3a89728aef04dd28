/*
 * Click handler on the online games category screen that sends the user to Home2 as the root of a
 * new task.
 */
package app.payments.onlinegames;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.OnlineGames.OnlineGamesCategory;

public class OnlineGamesHomeListener implements View.OnClickListener {
    public final OnlineGamesCategory onlineGamesViewModel;

    public OnlineGamesHomeListener(OnlineGamesCategory onlineGamesViewModel) {
        this.onlineGamesViewModel = onlineGamesViewModel;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(onlineGamesViewModel, Home2.class);
        // New-task with clear-task empties the current task, so Back from Home2 does not return to
        // the category screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        onlineGamesViewModel.startActivity(intent);
    }
}
