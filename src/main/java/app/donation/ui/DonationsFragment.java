/*
 * Builds the donations menu screen. It inflates the layout, looks up the toolbar title, the back
 * row and one row per donation option, then shows only the rows whose privilege entries, read from
 * the "pref_privilage" shared preferences, carry a "true" flag. Every row, shown or not, then gets
 * its own click listener built with this fragment. The host callback sits in the listener field,
 * which setListener assigns, so unless the public field is set directly, getListener returns null
 * until the host has called setListener.
 */
package app.donation.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class DonationsFragment extends Fragment {

    public  TextView titleText;
    public Listener listener;
    /**
     * Rows of the menu, each looked up in onCreateView and null before it runs. The privilege loop
     * there only ever sets them VISIBLE, so a row whose entry is missing or not "true" keeps the
     * visibility the layout file gives it.
     */
    public LinearLayout backLayout, donationsCareLiverLayout, donationsBasmatLayout, donationsLiveUpLayout, donationsNourHopeLayout, donationsUpperEgyptLayout, donationsHospital333Layout, donationsEyeLayout, donationsAlQasrLayout, baheyaFoundationLayout, hospitalDonation57357Layout,beitZakahLayout2,ormanDonationsLayout, oncologyInstitute777Layout, masrAl5eerLayout, reslaClubLayout, bankAlshefaLayout, magdyYaqoubFoundationLayout, nourFoundationLayout, liverFoundationLayout, hospitalAinShamsLayout, zewailCityLayout, aboRayashLayout, ammarLandLayout, oncologyInstituteLayout, hospital500Layout, hospital25Layout, foodBankLayout, liveEgyptLayout, beitZakahLayout;

    /**
     * Static access to the host callback for code that holds the fragment; it reads the field as
     * is, so it gives null before setListener has run.
     */
    public static Listener getListener(DonationsFragment fragment) {
        return fragment.listener;
    }

    /**
     * The same host callback, for the click listeners that ask the fragment itself.
     */
    public Listener getListener() {
        return listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frg_donations, container, false);
        titleText = view.findViewById(R.id.titleToolbar);
        backLayout = view.findViewById(R.id.back);

        // The first rows use the uncast lookup; each id must exist in frg_donations, or the field
        // stays null.
        foodBankLayout = view.findViewById(R.id.foodBank);
        liveEgyptLayout = view.findViewById(R.id.liveEgypt);
        beitZakahLayout = view.findViewById(R.id.beitZakah);
        hospital25Layout = view.findViewById(R.id.hospital_25);
        hospital500Layout = view.findViewById(R.id.hospital_500);
        oncologyInstituteLayout = view.findViewById(R.id.oncology_institute);
        ammarLandLayout = view.findViewById(R.id.ammar_land);
        // The explicit casts here and below give the same result as the uncast lookups above,
        // since findViewById infers the field type.
        aboRayashLayout = (LinearLayout) view.findViewById(R.id.abo_rayash);
        zewailCityLayout = (LinearLayout) view.findViewById(R.id.zewail_city);
        hospitalAinShamsLayout = (LinearLayout) view.findViewById(R.id.hospital_ainShams);
        liverFoundationLayout = (LinearLayout) view.findViewById(R.id.liver_foundation);
        nourFoundationLayout = (LinearLayout) view.findViewById(R.id.nour_foundation);
        magdyYaqoubFoundationLayout = (LinearLayout) view.findViewById(R.id.magdyYaqoub_foundation);
        bankAlshefaLayout = (LinearLayout) view.findViewById(R.id.bank_alshefa);
        reslaClubLayout = (LinearLayout) view.findViewById(R.id.resla_club);
        masrAl5eerLayout = (LinearLayout) view.findViewById(R.id.masr_al5eer);
        oncologyInstitute777Layout = (LinearLayout) view.findViewById(R.id.oncology_institute_777);

        ormanDonationsLayout = (LinearLayout) view.findViewById(R.id.ormanDonations);
        // This row comes from the donations2 id; privilege code 183 shows it, and
        // Donation2OpenClickListener handles its clicks.
        beitZakahLayout2 = (LinearLayout) view.findViewById(R.id.donations2);

        hospitalDonation57357Layout = (LinearLayout) view.findViewById(R.id.hospitalDonation57357);
        baheyaFoundationLayout = (LinearLayout) view.findViewById(R.id.baheyaFoundationDonations);
        donationsAlQasrLayout = (LinearLayout) view.findViewById(R.id.donationsAlQasr);
        donationsHospital333Layout = (LinearLayout) view.findViewById(R.id.donationsHospital333);
        donationsEyeLayout = (LinearLayout) view.findViewById(R.id.donationsEyeAssociation);
        donationsUpperEgyptLayout = (LinearLayout) view.findViewById(R.id.donationsUpperEgyptAssociation);
        donationsNourHopeLayout = (LinearLayout) view.findViewById(R.id.donationsNourHopeSociety);
        donationsCareLiverLayout = (LinearLayout) view.findViewById(R.id.donationsCareLiverPatients);
        donationsBasmatLayout = (LinearLayout) view.findViewById(R.id.donationsBasmatAlHayatFoundation);
        donationsLiveUpLayout = (LinearLayout) view.findViewById(R.id.donationsLiveUp);

        // Starts empty, so when no preference set exists there are no loop passes and this code
        // shows no row.
        ArrayList<String> arr_priviliage = new ArrayList<String>();
        // getActivity() is non-null while the fragment is attached, as it is during onCreateView;
        // MODE_PRIVATE is the Context constant, reached here through the instance.
        SharedPreferences settings = getActivity().getSharedPreferences("pref_privilage", getActivity().MODE_PRIVATE);
        // Null when the key was never saved. Copying into a list keeps the set's iteration order,
        // which does not matter because each entry is handled on its own.
        Set<String> set = settings.getStringSet("arr_priviliage", null);
        if (set != null)
            arr_priviliage = new ArrayList<String>(set);
        // A Set holds no duplicate entries, but two entries can still share a code and differ in
        // their flags.
        for (int i = 0; i < arr_priviliage.size(); i++) {
            // Each entry mixes a numeric privilege code with its enabled flag text
            String pri = "";
            // Each non-digit character of the entry is passed to AppUtils.appendCharAt together
            // with the text gathered so far, and pri becomes what that call returns. A row is
            // shown only when pri equals "true" exactly, case included.
            for (int g = 0; g < arr_priviliage.get(i).length(); g++) {
                if (!Character.isDigit(arr_priviliage.get(i).charAt(g))) {
                    pri = AppUtils.appendCharAt(arr_priviliage.get(i), g, AppUtils.newBuilder(pri));

                }
            }
            // Drops every non-digit, so "172true" gives the code "172". Digits spread through the
            // entry are joined, so "1a72" also gives "172", and an entry with no digits gives an
            // empty code that matches no branch.
            String priviliageCode = arr_priviliage.get(i).replaceAll("[^0-9]", "");
            // Each code maps to one row, and a code missing from this chain is skipped without
            // error. Rows are never hidden here, so if two entries share a code and either flag is
            // "true", the row ends up visible whatever their order.
            if (priviliageCode.equals("28")) {
                if (pri.equals("true")) {
                    foodBankLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("29")) {
                if (pri.equals("true")) {
                    liveEgyptLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("30")) {
                if (pri.equals("true")) {
                    beitZakahLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("169")) {
                if (pri.equals("true")) {
                    hospital25Layout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("170")) {
                if (pri.equals("true")) {
                    hospital500Layout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("171")) {
                if (pri.equals("true")) {
                    oncologyInstituteLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("172")) {
                if (pri.equals("true")) {
                    ammarLandLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("173")) {
                if (pri.equals("true")) {
                    aboRayashLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("174")) {
                if (pri.equals("true")) {
                    zewailCityLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("175")) {
                if (pri.equals("true")) {
                    hospitalAinShamsLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("176")) {
                if (pri.equals("true")) {
                    liverFoundationLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("177")) {
                if (pri.equals("true")) {
                    nourFoundationLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("178")) {
                if (pri.equals("true")) {
                    magdyYaqoubFoundationLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("179")) {
                if (pri.equals("true")) {
                    bankAlshefaLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("180")) {
                if (pri.equals("true")) {
                    reslaClubLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("181")) {
                if (pri.equals("true")) {
                    masrAl5eerLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("182")) {
                if (pri.equals("true")) {
                    oncologyInstitute777Layout.setVisibility(View.VISIBLE);
                }
            }else if (priviliageCode.equals("343")) {
                if (pri.equals("true")) {
                    ormanDonationsLayout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("344")) {
                if (pri.equals("true")) {
                    hospitalDonation57357Layout.setVisibility(View.VISIBLE);
                }
            } else if (priviliageCode.equals("345")) {
            if (pri.equals("true")) {
                baheyaFoundationLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("346")) {
            if (pri.equals("true")) {
                donationsAlQasrLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("347")) {
            if (pri.equals("true")) {
                donationsEyeLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("348")) {
            if (pri.equals("true")) {
                donationsHospital333Layout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("349")) {
            if (pri.equals("true")) {
                donationsUpperEgyptLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("350")) {
            if (pri.equals("true")) {
                donationsNourHopeLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("351")) {
            if (pri.equals("true")) {
                donationsCareLiverLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("352")) {
            if (pri.equals("true")) {
                donationsBasmatLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("353")) {
            if (pri.equals("true")) {
                donationsLiveUpLayout.setVisibility(View.VISIBLE);
            }
        } else if (priviliageCode.equals("183")) {
        if (pri.equals("true")) {
            beitZakahLayout2.setVisibility(View.VISIBLE);
        }
    }
        }

        // AppUtils.setTextResource receives the fragment, the title string id and the toolbar text
        // view.
        AppUtils.setTextResource(this, R.string.Donations,titleText);
        // Every row gets a listener whether or not the loop showed it, and each listener is a new
        // object built with this fragment as its owner.
        foodBankLayout.setOnClickListener(new HelpClickListener(this));
        liveEgyptLayout.setOnClickListener(new SecondaryActionClickListener(this));
        beitZakahLayout.setOnClickListener(new MenuActionClickListener(this));
        // The back row uses Home2OpenClickListener rather than BackClickListener, which takes a
        // BeitZakahFragment owner.
        backLayout.setOnClickListener(new Home2OpenClickListener(this));

        hospital25Layout.setOnClickListener(new Hospital25ClickListener(this));
        hospital500Layout.setOnClickListener(new Hospital500ClickListener(this));
        oncologyInstituteLayout.setOnClickListener(new OncologyInstituteClickListener(this));
        ammarLandLayout.setOnClickListener(new AmmarLandClickListener(this));
        aboRayashLayout.setOnClickListener(new AboRayashClickListener(this));
        zewailCityLayout.setOnClickListener(new ZewailCityListener(this));
        hospitalAinShamsLayout.setOnClickListener(new AinShamsHospitalListener(this));
        liverFoundationLayout.setOnClickListener(new LiverFoundationListener(this));
        nourFoundationLayout.setOnClickListener(new NourFoundationListener(this));
        magdyYaqoubFoundationLayout.setOnClickListener(new MagdyYaqoubFoundationListener(this));
        bankAlshefaLayout.setOnClickListener(new BankAlshefaListener(this));
        reslaClubLayout.setOnClickListener(new ReslaClubClickListener(this));
        masrAl5eerLayout.setOnClickListener(new MasrAl5eerClickListener(this));
        oncologyInstitute777Layout.setOnClickListener(new OncologyInstitute777ClickListener(this));

        ormanDonationsLayout.setOnClickListener(new OrmanDonationsClickListener(this));
        hospitalDonation57357Layout.setOnClickListener(new HospitalDonationClickListener(this));
        baheyaFoundationLayout.setOnClickListener(new BaheyaDonationsClickListener(this));
        donationsAlQasrLayout.setOnClickListener(new AlQasrDonationsClickListener(this));
        donationsEyeLayout.setOnClickListener(new EyeAssociationClickListener(this));
        donationsHospital333Layout.setOnClickListener(new Hospital333ClickListener(this));
        donationsNourHopeLayout.setOnClickListener(new NourHopeClickListener(this));
        donationsCareLiverLayout.setOnClickListener(new CareLiverClickListener(this));
        donationsBasmatLayout.setOnClickListener(new BasmatAlHayatClickListener(this));
        donationsLiveUpLayout.setOnClickListener(new LiveUpClickListener(this));
        donationsUpperEgyptLayout.setOnClickListener(new UpperEgyptClickListener(this));

        beitZakahLayout2.setOnClickListener(new Donation2OpenClickListener(this));

        return view;
    }

    /**
     * Assigns the callback field; until this runs, both getListener forms give null unless the
     * public field has been set directly.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host supplies. onDonate takes the donor name, the project name and a boxed
     * Boolean, which, unlike a primitive flag, can be null.
     */
    public interface Listener {
        void onDonate(String donorName, String projectName, Boolean egyDonor);

        void onBack();
        void onOpenPayment();
        void onClose();
    }
}
