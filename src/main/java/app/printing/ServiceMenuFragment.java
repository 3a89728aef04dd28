/*
 * Builds the administrative services menu. It inflates eleven service rows, reveals the ones the
 * user's stored privileges grant, and wires each row to its click listener. The privilege keys
 * come from a string set in the "pref_privilage" shared preferences, and their values come from
 * PrivilegeStore. A key's digits select the row, and the row is shown only when its value is
 * exactly "true". The fragment keeps a ServicesListener that click listeners read through the
 * static getter.
 */
package app.printing;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.PrivilegeStore;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ServiceMenuFragment extends Fragment {

    //data
    public PrivilegeStore preferenceStore;

    /**
     * Both hold the values from the last loop pass only; they are overwritten for each key and
     * carry no meaning after onCreateView.
     */
    public String privilegeValue;
    public String privilegeCode;

    public LinearLayout passportLayout;
    public LinearLayout statementLayout;
    public LinearLayout commercialRegisterLayout;
    public LinearLayout nationalIdLayout;
    public LinearLayout birthDocumentationLayout;
    public LinearLayout nationalIdDevelopmentLayout;
    public LinearLayout firstBirthLayout;
    public LinearLayout mechanicalBirthLayout;
    public LinearLayout marriageLayout;
    public LinearLayout divorceLayout;
    public LinearLayout deathLayout;
    public TextView titleView;
    public LinearLayout backLayout;

    //listeners
    public ServicesListener listener;

    /**
     * The rows are looked up before the privilege loop because the loop changes their visibility;
     * rows never matched keep whatever visibility the layout gives them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_adminstrative_services, container, false);
        passportLayout = root.findViewById(R.id.passport);
        statementLayout = root.findViewById(R.id.extract_a_success_statement);
        commercialRegisterLayout = root.findViewById(R.id.Commercial_Register_Extractor);
        nationalIdLayout = root.findViewById(R.id.National_ID_card);
        birthDocumentationLayout = root.findViewById(R.id.external_documentation_of_mechanized_birth_certificates);
        nationalIdDevelopmentLayout = root.findViewById(R.id.national_ID_card_Development_of_an_Alexandrian);
        firstBirthLayout = root.findViewById(R.id.first_birth_certificate);
        mechanicalBirthLayout = root.findViewById(R.id.mechanical_birth_certificate);
        marriageLayout =  root.findViewById(R.id.mechanical_marriage_certificate);
        divorceLayout = root.findViewById(R.id.mechanical_divorce_certificate);
        deathLayout = root.findViewById(R.id.mechanical_death_certificate);
        titleView = root.findViewById(R.id.titleToolbar);
        backLayout = root.findViewById(R.id.back);
        // The back row gets its listener at once, so it works however the privilege loop turns
        // out.
        backLayout.setOnClickListener(new HomeClickListener(this));

        final Context context = getActivity();
        preferenceStore = new PrivilegeStore(getActivity());
        // getStringSet returns null when the key was never saved; the next check turns that into
        // an empty list, so no rows are revealed.
        Set<String> priviU = context.getSharedPreferences("pref_privilage", 0).getStringSet("arr_priviliage", null);
        List<String> serviceList = new ArrayList<>();
        // The set is copied into a list so it can be walked by index; its iteration order does not
        // matter, since each key sets only its own row.
        if(priviU!=null)
            serviceList = new ArrayList<>(priviU);
        for (int i = 0; i < serviceList.size(); i++) {
            privilegeValue = preferenceStore.getValue(serviceList.get(i));
            // Every non-digit character is removed, so a key such as "p12x" yields "12". A key
            // whose digits form no listed code falls through all branches and changes nothing.
            privilegeCode = serviceList.get(i).replaceAll("[^0-9]", "");

            // The code and the stored value must both match; a matching code with any value other
            // than the exact string "true" leaves the row as it was.
            if(privilegeCode.equals("11") && privilegeValue.equals("true")){

                passportLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("12") && privilegeValue.equals("true")){

                commercialRegisterLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("13") && privilegeValue.equals("true")){

                deathLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("14") && privilegeValue.equals("true")){

                divorceLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("15") && privilegeValue.equals("true")){

                birthDocumentationLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("16") && privilegeValue.equals("true")){

                statementLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("18") && privilegeValue.equals("true")){

                firstBirthLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("19") && privilegeValue.equals("true")){

                marriageLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("20") && privilegeValue.equals("true")){

                mechanicalBirthLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("21") && privilegeValue.equals("true")){

                nationalIdLayout.setVisibility(View.VISIBLE);

            }else if(privilegeCode.equals("22") && privilegeValue.equals("true")){

                nationalIdDevelopmentLayout.setVisibility(View.VISIBLE);

            }

        }

        // The title is set after the loop, once all row visibility has been settled.
        AppUtils.setTextResource(this, R.string.adminstrative_services, titleView);

        // Listeners are attached to every row, including hidden ones, so a row that becomes
        // visible later already responds.
        passportLayout.setOnClickListener(new NextClickListener(this));
        statementLayout.setOnClickListener(new ReviewClickListener(this));
        commercialRegisterLayout.setOnClickListener(new CloseClickListener(this));
        nationalIdLayout.setOnClickListener(new PrinterMenuOneListener(this));
        birthDocumentationLayout.setOnClickListener(new PrinterMenuTwoListener(this));
        nationalIdDevelopmentLayout.setOnClickListener(new PrinterMenuThreeListener(this));
        firstBirthLayout.setOnClickListener(new PrinterMenuFourListener(this));
        mechanicalBirthLayout.setOnClickListener(new OwnerClickListener(this));
        marriageLayout.setOnClickListener(new SyncClickListener(this));
        divorceLayout.setOnClickListener(new BackClickListener(this));
        deathLayout.setOnClickListener(new ServicesClickListener(this));

        return root;
    }

    /**
     * The listener must be set before a row is tapped, because the click listeners read it through
     * getListener.
     */
    public void setListener(ServicesListener listener) { this.listener = listener; }

    /**
     * Static accessor so the separate listener classes can reach the fragment's listener without
     * touching the field directly.
     */
    public static ServicesListener getListener(ServiceMenuFragment fragment) { return fragment.listener; }

    /**
     * Callback contract the host implements, with one method for each of the eleven service rows.
     */
    public interface ServicesListener {

        void openPassport();

        void openExtractStatement();

        void openCommercialRegister();

        void openNationalId();

        void openBirthDocumentation();

        void openNationalIdDevelopment();

        void openFirstBirthCertificate();

        void openMechanicalBirthCertificate();

        void openMarriageCertificate();

        void openDivorceCertificate();

        void openDeathCertificate();
    }
}
