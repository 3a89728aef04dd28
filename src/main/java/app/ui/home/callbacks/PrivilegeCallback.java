package app.ui.home.callbacks;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.drarevel.mazaya.Activities.Home2;

import java.util.HashSet;
import java.util.Set;

import app.adapters.HomePagerAdapter;
import app.model.privilege.PrivilegeResponse;
import app.model.privilege.ServicePrivilege;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the privileges that the server grants in "pref_privilage"/"arr_priviliage", one entry per
 * service joining its code and flag ("11true"), where the service screens read them, then rebuilds
 * the services tab so that it shows the granted services.
 */
public class PrivilegeCallback implements Callback<PrivilegeResponse> {

    public final Home2 home;

    public PrivilegeCallback(Home2 home) {
        this.home = home;
    }

    @Override
    public void onFailure(Call<PrivilegeResponse> call, Throwable t) {
        // A failure only logs. The saved set stays, and the tab is not rebuilt.
        Log.e("** privileges", "request failed", t);
    }

    @Override
    public void onResponse(Call<PrivilegeResponse> call, Response<PrivilegeResponse> response) {
        // The status is read from the field response, not a getter. Any value but "Success", or a
        // missing list, keeps the previously saved set.
        if (response.isSuccessful() && response.body() != null && "Success".equals(response.body().response)
                && response.body().getPrivilages() != null) {
            // Using a set means a service listed twice with the same flag is kept once. The whole
            // set is replaced each time, so services left out of the reply drop out.
            Set<String> privileges = new HashSet<>();
            for (ServicePrivilege privilege : response.body().getPrivilages()) {
                privileges.add(privilege.getServiceId() + privilege.getTurnOn());
            }
            home.getSharedPreferences("pref_privilage", 0).edit().putStringSet("arr_priviliage", privileges).apply();
            // The services tab builds its tiles when its view is created, so it is created again.
            Fragment services = ((HomePagerAdapter) home.viewPager.getAdapter()).fragments.get(0);
            // A tab not yet added to the manager is left alone. It reads the new set when its view
            // is first created.
            if (services.isAdded()) {
                // commitAllowingStateLoss lets the rebuild run even when the reply arrives after
                // the activity has saved its state; commit would throw there.
                home.getSupportFragmentManager().beginTransaction().detach(services).attach(services).commitAllowingStateLoss();
            }
        }
    }
}
