/*
 * Hosts the administrative-services screens as fragments that take turns in one container,
 * R.id.frame_adminstrative_service. onCreate builds one instance of each of the twelve fragment
 * types, registers this activity as the listener of every one, and shows the ServiceMenuFragment.
 * Navigation then runs through callbacks. Each open method swaps one fixed fragment into the
 * container, and each finish, done, complete or invalid-key callback swaps the menu back in. Every
 * swap is a replace with no back stack entry, so system Back does not step back through the
 * fragments, and the same instances are shown again on every visit.
 */
package com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import app.printing.ServiceMenuFragment;
import app.printing.BirthCertificateFragment;
import app.printing.BirthCertificateFragment2;
import app.printing.CommercialRegExtractFragment;
import app.printing.DeathCertificateFragment;
import app.printing.ExternalDocumentFragment;
import app.printing.ExtractSuccessFragment;
import app.printing.ServicePaymentFragment;
import app.printing.MarriageFragment;
import app.printing.MechanicalDivorceFragment;
import app.printing.NationalIdFragment;
import app.printing.PassportFragment;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class AdministrativeServices extends BaseActivity implements ServiceMenuFragment.ServicesListener,
        PassportFragment.InvalidKeyListener, ExtractSuccessFragment.Callback2, NationalIdFragment.Callback2,
        CommercialRegExtractFragment.OnFinishListener, BirthCertificateFragment.ServiceListener,
        DeathCertificateFragment.DeathCertificateListener, ServicePaymentFragment.Listener,
        MarriageFragment.OnCompleteListener, BirthCertificateFragment2.PrintCallback,
        MechanicalDivorceFragment.PrintCallback, ExternalDocumentFragment.FinishListener {

    /**
     * One long-lived instance per screen. The field names do not match the screens, so go by the
     * declared type: historyFragment holds the BirthCertificateFragment, servicesFragment the
     * DeathCertificateFragment and feeFragment the MechanicalDivorceFragment.
     */
    public ServiceMenuFragment mainFragment;
    public NationalIdFragment reviewFragment;
    public PassportFragment introFragment;
    public ExtractSuccessFragment categoryFragment;
    public BirthCertificateFragment historyFragment;
    public DeathCertificateFragment servicesFragment;
    public CommercialRegExtractFragment confirmFragment;
    public ServicePaymentFragment paymentFragment;
    public MarriageFragment confirmationFragment;
    public BirthCertificateFragment2 receiptFragment;
    public MechanicalDivorceFragment feeFragment;
    public ExternalDocumentFragment summaryFragment;


    /**
     * Every call, including after the activity is recreated, builds fresh fragment instances and
     * ends by replacing whatever the container holds with the new menu, so a recreated activity
     * starts again at the menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrative_services);
        introFragment = new PassportFragment();
        categoryFragment = new ExtractSuccessFragment();
        reviewFragment = new NationalIdFragment();
        mainFragment = new ServiceMenuFragment();
        confirmFragment = new CommercialRegExtractFragment();
        historyFragment = new BirthCertificateFragment();
        servicesFragment = new DeathCertificateFragment();
        paymentFragment = new ServicePaymentFragment();
        confirmationFragment = new MarriageFragment();
        receiptFragment = new BirthCertificateFragment2();
        feeFragment = new MechanicalDivorceFragment();
        summaryFragment = new ExternalDocumentFragment();

        // Each fragment gets this activity as its listener here, once, before anything is shown.
        // The setter name differs by type: setCallback, setListener, or setPrintListener for the
        // MechanicalDivorceFragment.
        categoryFragment.setCallback(this);
        introFragment.setListener(this);
        mainFragment.setListener(this);
        reviewFragment.setCallback(this);
        confirmFragment.setListener(this);
        historyFragment.setListener(this);
        servicesFragment.setListener(this);
        paymentFragment.setListener(this);
        confirmationFragment.setListener(this);
        receiptFragment.setListener(this);
        feeFragment.setPrintListener(this);
        summaryFragment.setListener(this);

        // commit schedules the replace instead of running it at once, so the menu is attached
        // after onCreate returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    /**
     * Menu callbacks each map to one fixed fragment, and the method names do not always match the
     * fragment they open; check the field in the replace call before rerouting.
     */
    @Override
    public void openCommercialRegister() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, confirmFragment);
        transaction.commit();
    }

    /**
     * All ten return callbacks (onFinished, onFinished2, onFinished3, onInvalidKey, onDone,
     * onComplete, onCompleted, onPrintFinished, onPrintFinished2, onActionDone) do the same thing:
     * put the reused menu instance back. They differ only in the fragment interface that declares
     * them.
     */
    @Override
    public void onFinished3() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }


    @Override
    public void onFinished2() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }


    /**
     * openPassport shows ServicePaymentFragment, not PassportFragment; the mapping from callback
     * name to fragment is not one to one by name.
     */
    @Override
    public void openPassport() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, paymentFragment);
        transaction.commit();
    }

    /**
     * openNationalId shows ExternalDocumentFragment, while NationalIdFragment is reached through
     * openBirthDocumentation.
     */
    @Override
    public void openNationalId() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, summaryFragment);
        transaction.commit();
    }


    /**
     * Shows ExtractSuccessFragment, held in categoryFragment.
     */
    @Override
    public void openNationalIdDevelopment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, categoryFragment);
        transaction.commit();
    }


    @Override
    public void onFinished() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void openBirthDocumentation() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, reviewFragment);
        transaction.commit();
    }

    /**
     * Shows BirthCertificateFragment2. The other BirthCertificateFragment is opened by
     * openMarriageCertificate.
     */
    @Override
    public void openFirstBirthCertificate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, receiptFragment);
        transaction.commit();
    }


    @Override
    public void onInvalidKey() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    /**
     * Divorce opens DeathCertificateFragment, and openDeathCertificate below opens
     * MarriageFragment.
     */
    @Override
    public void openDivorceCertificate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, servicesFragment);
        transaction.commit();
    }

    @Override
    public void openMarriageCertificate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, historyFragment);
        transaction.commit();
    }

    /**
     * Shows PassportFragment, held in introFragment.
     */
    @Override
    public void openMechanicalBirthCertificate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, introFragment);
        transaction.commit();
    }

    /**
     * Shows MechanicalDivorceFragment, the only fragment wired through setPrintListener.
     */
    @Override
    public void openExtractStatement() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, feeFragment);
        transaction.commit();
    }

    /**
     * Shows MarriageFragment, held in confirmationFragment.
     */
    @Override
    public void openDeathCertificate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, confirmationFragment);
        transaction.commit();
    }



    @Override
    public void onDone() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void onComplete() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void onCompleted() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void onPrintFinished() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void onPrintFinished2() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void onActionDone() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }
}
