/*
 * Builds the seller-services page from frg_sellerservices and gives each of its eight cards a
 * click handler that holds this fragment. Seven handlers start a seller-service activity. The
 * update card instead calls startApkDownload, which runs ApkDownloader when write access to
 * external storage is granted and otherwise asks for that permission with request code 600.
 * onRequestPermissionsResult starts the same download when it receives code 600 with the first
 * result granted, and only logs otherwise.
 */
package app.ui.dashboard;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.helpers.ApkDownloader;
import com.drarevel.mazaya.R;

public class SellerServicesFragment extends Fragment {
    /**
     * Card views are null until onCreateView runs and are replaced each time the view is created.
     */
    public LinearLayout agentCreditLayout;
    public LinearLayout newCenterLayout;
    public LinearLayout addServiceLayout;
    public LinearLayout uploadReceiptLayout;
    public LinearLayout contactUsLayout;
    public LinearLayout transferCreditLayout;
    public LinearLayout requestCreditLayout;
    public LinearLayout updateAppLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_sellerservices, container, false);

        // Each id must exist in frg_sellerservices; a missing one leaves the field null, and the
        // matching setOnClickListener below throws NullPointerException.
        this.agentCreditLayout    = view.findViewById(R.id.agentCredit);
        this.newCenterLayout      = view.findViewById(R.id.newCenter);
        this.addServiceLayout     = view.findViewById(R.id.cardAddService);
        this.uploadReceiptLayout  = view.findViewById(R.id.uploadReceipt);
        this.contactUsLayout      = view.findViewById(R.id.contactUs);
        this.transferCreditLayout = view.findViewById(R.id.transferCredit);
        this.requestCreditLayout  = view.findViewById(R.id.requestCredit);
        this.updateAppLayout      = view.findViewById(R.id.updateApp);

        // The contact-us card opens the add-ticket screen, and the update card triggers a download
        // instead of an activity.
        this.transferCreditLayout.setOnClickListener(new CreditTransferClickListener(this));
        this.agentCreditLayout.setOnClickListener(new CreditAgentsClickListener(this));
        this.newCenterLayout.setOnClickListener(new CreateCenterClickListener(this));
        this.contactUsLayout.setOnClickListener(new AddTicketClickListener(this));
        this.uploadReceiptLayout.setOnClickListener(new UploadReceiptClickListener(this));
        this.addServiceLayout.setOnClickListener(new AddServiceClickListener(this));
        this.requestCreditLayout.setOnClickListener(new RequestCreditClickListener(this));
        this.updateAppLayout.setOnClickListener(new UpdateAppClickListener(this));

        return view;
    }

    // Downloads the update APK, asking for the storage permission first if it is missing.
    public static void startApkDownload(SellerServicesFragment f) {
        // Both the check and the request go through the host activity, so f must be attached when
        // this runs.
        if (ContextCompat.checkSelfPermission(f.getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(f.getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 600);
        } else {
            // The download URL is the mazaya.server system property, or a built-in default when it
            // is unset, with /download/app.apk appended.
            new ApkDownloader(f.getActivity()).execute(System.getProperty("mazaya.server", "https://updates.example") + "/download/app.apk");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if(requestCode == 600 ) {
            // An empty grantResults array counts as a refusal and falls through to the log.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new ApkDownloader(getActivity()).execute(System.getProperty("mazaya.server", "https://updates.example") + "/download/app.apk");
            } else {
                android.util.Log.e("** permision","can't take it");
            }
        }
    }
}
