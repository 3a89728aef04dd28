/*
 * Click handler for the update-app card; it has no logic of its own and hands off to
 * SellerServicesFragment.startApkDownload, which checks the storage permission before downloading.
 */
package app.ui.dashboard;

import android.view.View;

public class UpdateAppClickListener implements View.OnClickListener {
    public final SellerServicesFragment fragment;
    public UpdateAppClickListener(SellerServicesFragment sellerServicesFragment) {
        this.fragment = sellerServicesFragment;
    }

    @Override
    public void onClick(View view) {
        SellerServicesFragment.startApkDownload(this.fragment);
    }
}
