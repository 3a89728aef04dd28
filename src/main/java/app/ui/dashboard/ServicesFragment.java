/*
 * Builds the services dashboard. It reads the saved privilege set, counts how many enabled
 * privileges fall into each service group, and shows one tile for every group with at least one,
 * plus three tiles that always appear. onCreateView does the reading, counting and list building,
 * using the counter fields as shared state, then hands the tiles to a HomeAdapter and registers
 * the fragment as its selection listener. When a tile is tapped, onHomeSelected matches its title
 * against string resources and starts the matching activity. The localized title is the only link
 * between a tile and its screen, so both methods must use the same string resources.
 */
package app.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HomeAdapter;
import app.model.HomeItem;
import app.utils.PrivilegeStore;

import androidx.fragment.app.Fragment;

import com.drarevel.mazaya.R;
import com.drarevel.mazaya.Activities.AddSupscription;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.CategoryBuyLines;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donations;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVikCategory;
import com.drarevel.mazaya.Activities.PaymentServices.OnlineGames.OnlineGamesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.CategoryPhoneInternet;
import com.drarevel.mazaya.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;

import java.util.ArrayList;
import java.util.Set;

/**
 * Acts as the adapter's selection callback, so the same object that decides which tiles exist also
 * routes taps on them.
 */
public class ServicesFragment extends Fragment implements HomeAdapter.OnHomeSelectListener
{

    /**
     * The list that shows the service tiles, found in the inflated layout by onCreateView.
     */
    public RecyclerView servicesList;
    /**
     * Created in onCreateView with the host activity, then used to split each stored privilege
     * entry into a key and an enabled flag.
     */
    public PrivilegeStore privilegeStore;
    /**
     * Each counter below tallies enabled privileges for one service group. Only whether a count is
     * nonzero is ever read, to decide if that group's tile is added.
     */
    public int chargeCount=0;
    public int mobileBillCount=0;
    public int donationCount=0;
    public int adminServiceCount=0;
    public int governmentServiceCount=0;
    public int brokerCount=0;
    public int financialTransactionCount=0;
    public int channelCount=0;
    public int generalFacilityCount=0;
    public int scholasticExpenseCount=0;
    public int insuranceCount=0;
    public int performaCount=0;
    public int buyLineCount=0;
    public int onlinePaymentCount=0;
    public int onlineGameCount=0;

    // Creates the fragment's view (Fragment.onCreateView)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false because the fragment framework attaches the
        // returned root itself.
        View root = inflater.inflate(R.layout.frg_services, container, false);
        servicesList=root.findViewById(R.id.recycle_home);
        // Needs a live activity, so this only works while the fragment is attached.
        privilegeStore=new PrivilegeStore(getActivity());
        // Tiles are appended in a fixed order below, so the on-screen order does not depend on the
        // order in which privileges are read.
        final ArrayList<HomeItem> homDataList=new ArrayList<>();
        // Comes back empty rather than null when no privileges were saved, so the loop simply does
        // not run.
        ArrayList<String> privilages=getPrivileges();

        // Every privilege is tested against every group, so one key can raise more than one
        // counter. For example, key "421" appears in both the online payment and the online game
        // checks.
        for(int j=0;j<privilages.size();j++)
        {
            // Only the exact string "true" counts as enabled; any other value is ignored by every
            // check below.
            String isEnable=privilegeStore.getValue(privilages.get(j));
            // Keys are compared as strings, so "07" would not match "7".
            String key=privilegeStore.getKey(privilages.get(j));
            //All charge cases
            if((key.equals("7") ||key.equals("39") || key.equals("37") || key.equals("38") || key.equals("44") || key.equals("43") || key.equals("42") || key.equals("10") || key.equals("41") || key.equals("40") || key.equals("26") || key.equals("291") || key.equals("292") || key.equals("376"))&& isEnable.equals("true"))
            {
                // For example, a privilege with key "39" and value "true" raises this count to 1,
                // which later adds the charge tile; with value "false" nothing changes.
                chargeCount++;
            }
            //All Mobile Bills Case
            if((key.equals("4") || key.equals("5") || key.equals("6")|| key.equals("109") || key.equals("76"))&& isEnable.equals("true"))
            {
                // Any of the five listed keys enabled is enough to show the mobile bills tile.
                mobileBillCount++;
            }
            //All Donation Case
            if((key.equals("29") || key.equals("30") || key.equals("28") || key.equals("169") || key.equals("170") || key.equals("171") || key.equals("172") || key.equals("173") || key.equals("174") || key.equals("175") || key.equals("176") || key.equals("177") || key.equals("178") || key.equals("179") || key.equals("180") || key.equals("181") || key.equals("182") || key.equals("343") || key.equals("344") || key.equals("345") || key.equals("346") || key.equals("347") || key.equals("348") || key.equals("349") || key.equals("350") || key.equals("351") || key.equals("352") || key.equals("353")) && isEnable.equals("true"))
            {
                // This group covers the widest range of keys, including the consecutive runs 169
                // to 182 and 343 to 353.
                donationCount++;
            }
            //Administartive and developments Services
            if((key.equals("11") || key.equals("12") || key.equals("13") || key.equals("14") || key.equals("15") || key.equals("16") || key.equals("18")|| key.equals("19") || key.equals("20") || key.equals("21") || key.equals("22")) && isEnable.equals("true"))
            {
                // Key "17" is not in this list, so it never raises this count.
                adminServiceCount++;
            }
            //Government Services Payment
            if(key.equals("369") && isEnable.equals("true"))
            {
                // This group depends on a single key, so the government payment tile appears only
                // when key "369" is enabled.
                governmentServiceCount++;
            }
            //Broker and Advertisement Services
            if((key.equals("23") || key.equals("24")) && isEnable.equals("true"))
            {
                // Either of the two listed keys being enabled shows the broker tile.
                brokerCount++;
            }
            //Channels
            if((key.equals("127") || key.equals("216"))  && isEnable.equals("true"))
            {
                // Either of the two listed keys being enabled shows the channels tile.
                channelCount++;
            }
            //Financial_transactions
            if((key.equals("73") || key.equals("74")|| key.equals("75")|| key.equals("79")|| key.equals("77")|| key.equals("27") || key.equals("164") || key.equals("204") || key.equals("236")|| key.equals("341")|| key.equals("363")|| key.equals("340")|| key.equals("362"))  && isEnable.equals("true"))
            {
                // The keys are not sorted, so check the whole list before adding or removing one.
                financialTransactionCount++;
            }
            //General Facilites
            if((key.equals("25")|| key.equals("232")|| key.equals("234")) && isEnable.equals("true"))
            {
                // Either of the three listed keys being enabled shows the general facilities tile.
                generalFacilityCount++;
            }
            //performa
            if(key.equals("60") && isEnable.equals("true"))
            {
                // This group depends on a single key, so the performa tile appears only when key
                // "60" is enabled.
                performaCount++;
            }
            //Scholastic Expense
            if((key.equals("217")|| key.contains("258")) && isEnable.equals("true"))
            {
                // Raises the count that decides whether the scholastic expenses tile is added.
                scholasticExpenseCount++;
            }
            //Insurance
            if((key.equals("220") || key.equals("419")) && isEnable.equals("true"))
            {
                // Either "220" or "419" being enabled shows the insurances tile.
                insuranceCount++;
            }
            //buy New line
            if((key.equals("191")) && isEnable.equals("true"))
            {
                // This group depends on a single key, so the buy new line tile appears only when
                // key "191" is enabled.
                buyLineCount++;
            }
            //Online Payment
            if((key.equals("237") || key.equals("238") || key.equals("239") || key.equals("247") || key.equals("248") || key.equals("249") || key.equals("250") || key.equals("251") || key.equals("252") || key.equals("253") || key.equals("254") || key.equals("255") || key.equals("256") || key.equals("257") || key.equals("364") || key.equals("366") || key.equals("365") || key.equals("367") || key.equals("421")) && isEnable.equals("true"))
            {
                // Enabled key "421" also reaches this line, so it alone shows the online payment
                // tile as well as the online game tile.
                onlinePaymentCount++;
            }

            //Online Game

            if((key.equals("421")) && isEnable.equals("true"))
            {
                // Only key "421" feeds this count, so it alone decides whether the online games
                // tile appears.
                onlineGameCount++;
            }
        }

        // From here the tiles are added in display order. A group whose count is zero is skipped
        // without leaving a gap in the list.
        if(chargeCount!=0){
            HomeItem item=new HomeItem(getResources().getString(R.string.charge),R.drawable.white_air_charge);
            homDataList.add(item);
        }
        if(mobileBillCount!=0){
            HomeItem item=new HomeItem(getResources().getString(R.string.mobile_bills),R.drawable.white_mobile_bill);
            homDataList.add(item);
        }

        // The phone and internet tile is added with no privilege check, so it always appears.
        HomeItem itemPhone=new HomeItem(getResources().getString(R.string.PhoneInternet),R.drawable.white_internet);
        homDataList.add(itemPhone);

        if(donationCount!=0)
        {
            HomeItem itemDonation=new HomeItem(getResources().getString(R.string.Donations),R.drawable.white_donation);
            homDataList.add(itemDonation);
        }
        if(onlineGameCount!=0)
        {
            HomeItem itemOnlineGames=new HomeItem(getResources().getString(R.string.onlineGame),R.drawable.games);
            homDataList.add(itemOnlineGames);
        }
        if(generalFacilityCount!=0)
        {
            HomeItem itemOnline=new HomeItem(getResources().getString(R.string.generalFacilites),R.drawable.white_billelec);
            homDataList.add(itemOnline);
        }
        if(financialTransactionCount!=0)
        {
            HomeItem itemFinancial=new HomeItem(getResources().getString(R.string.Financial_transactions),R.drawable.white_finace);
            homDataList.add(itemFinancial);
        }

        // The add subscription tile is also added unconditionally, between the financial and
        // channels tiles.
        HomeItem itemSubscribe=new HomeItem(getResources().getString(R.string.add_subscription),R.drawable.subscripe);
        homDataList.add(itemSubscribe);

        if(channelCount!=0)
        {
            HomeItem itemChannel=new HomeItem(getResources().getString(R.string.channels),R.drawable.satellite);
            homDataList.add(itemChannel);
        }
        if(scholasticExpenseCount!=0)
        {
            HomeItem itemTuition=new HomeItem(getResources().getString(R.string.ScholasticExpenses),R.drawable.expenses);
            homDataList.add(itemTuition);
        }
        if(buyLineCount!=0)
        {
            HomeItem itembuyLine=new HomeItem(getResources().getString(R.string.buyNewLine),R.drawable.sim);
            homDataList.add(itembuyLine);
        }
        if(insuranceCount!=0)
        {
            HomeItem itemInsurances=new HomeItem(getResources().getString(R.string.Insurances),R.drawable.life_insurance);
            homDataList.add(itemInsurances);
        }
        if(adminServiceCount!=0)
        {
            HomeItem itemAdmin=new HomeItem(getResources().getString(R.string.administrative_Development_Services),R.drawable.white_adminstrative);
            homDataList.add(itemAdmin);
        }
        if(governmentServiceCount!=0)
        {
            // This tile reuses the administrative services icon, so the two tiles differ only by
            // their title.
            HomeItem itemGovernment=new HomeItem(getResources().getString(R.string.PaymentGovernmentServices),R.drawable.white_adminstrative);
            homDataList.add(itemGovernment);
        }
        if(brokerCount!=0)
        {
            HomeItem itemBroker=new HomeItem(getResources().getString(R.string.Subscriptions_and_announcements_Broker),R.drawable.white_advs);
            homDataList.add(itemBroker);
        }
        if(performaCount!=0)
        {
            HomeItem itemPerforma=new HomeItem(getResources().getString(R.string.performa),R.drawable.performa);
            homDataList.add(itemPerforma);
        }
        if(onlinePaymentCount!=0)
        {
            HomeItem itemOnlinePayment=new HomeItem(getResources().getString(R.string.onlinePayment),R.drawable.pay);
            homDataList.add(itemOnlinePayment);

        }
        // The request product tile is always added last, so the list is never empty even when no
        // privilege is enabled.
        HomeItem itemProduct=new HomeItem(getResources().getString(R.string.reqProduct),R.drawable.product);
        homDataList.add(itemProduct);

        // A grid with a span count of 1 in vertical orientation lays the tiles out as a single
        // column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        servicesList.setLayoutManager(layoutManager);

        // Receives the finished list; tiles added after this point would not be shown unless the
        // adapter is told about them.
        HomeAdapter adapter=new HomeAdapter(getActivity(),homDataList,0);
        servicesList.setAdapter(adapter);

        // Registered after the adapter is attached, so the adapter can report taps back to
        // onHomeSelected.
        adapter.listener = this;



        return root;
    }

    /**
     * Reads the privilege names saved as a string set and returns them as a list. The order of
     * that set is not defined, which is harmless here because the caller only counts matches.
     */
    public ArrayList<String> getPrivileges()
    {
        // The preference file name and the key below must match the ones used where the privileges
        // are saved, or this returns an empty list.
        SharedPreferences sharedPreferences =getActivity().getSharedPreferences("pref_privilage",
                Context.MODE_PRIVATE);

        // Passing null as the default lets the method tell a missing entry apart from a stored
        // set.
        Set<String> set =sharedPreferences.getStringSet("arr_priviliage", null);

        ArrayList<String>privilegesList=new ArrayList<>();

        // Copying into a new list keeps the caller from working directly on the set returned by
        // SharedPreferences.
        if (set != null) {
            privilegesList = new ArrayList<>(set);
        }


        // An empty list here means every optional tile is hidden and only the three fixed tiles
        // remain.
        return privilegesList;
    }


    /**
     * Receives the title of the tapped tile and compares it with each tile's string resource in
     * turn. The first match starts its activity, and a title that matches none does nothing.
     */
    @Override
    public void onHomeSelected(String title)
    {
        if(title.equals(getResources().getString(R.string.charge)))
        {
            Intent intent =new Intent(getActivity(), ChargeCategory.class);
            // CLEAR_TOP and CLEAR_TASK are combined the same way in every branch below; keep them
            // matched if this launch behavior changes.
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.mobile_bills)))
        {
            Intent intent =new Intent(getActivity(), WellaVikCategory.class);
            // The mobile bills screen is the only one launched with an extra: "keyCheck" is set to
            // the string "false".
            intent.putExtra("keyCheck","false");
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        else if(title.equals(getResources().getString(R.string.PhoneInternet)))
        {
            Intent intent =new Intent(getActivity(), CategoryPhoneInternet.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.Donations)))
        {
            Intent intent =new Intent(getActivity(), Donations.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        else if(title.equals(getResources().getString(R.string.administrative_Development_Services)))
        {
            Intent intent =new Intent(getActivity(), AdministrativeServices.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.PaymentGovernmentServices)))
        {
            Intent intent =new Intent(getActivity(), GovernmentServicesCategory.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.Subscriptions_and_announcements_Broker)))
        {
            Intent intent =new Intent(getActivity(), Broker.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        else if(title.equals(getResources().getString(R.string.generalFacilites)))
        {
            Intent intent =new Intent(getActivity(), GeneralFacilitesCategory.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        else if(title.equals(getResources().getString(R.string.Financial_transactions)))
        {
            Intent intent =new Intent(getActivity(), FinancialTransactionsCategory.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.add_gigat)))
        {
            Intent intent =new Intent(getActivity(), AddGigatEnquiry.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.add_subscription)))
        {
            // The add subscription screen is reachable from the tile that onCreateView always
            // adds.
            Intent intent =new Intent(getActivity(), AddSupscription.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        else if(title.equals(getResources().getString(R.string.channels)))
        {
            Intent intent =new Intent(getActivity(), ChannelCategory.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.performa)))
        {
            Intent intent =new Intent(getActivity(), PerformaInquiry.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.reqProduct)))
        {
            // Pairs with the request product tile that is always added last.
            Intent intent =new Intent(getActivity(), RequestProducts.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.ScholasticExpenses)))
        {
            Intent intent =new Intent(getActivity(), CategoryTuitionExpenses.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.Insurances)))
        {
            Intent intent =new Intent(getActivity(), CategoryInsurances.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.buyNewLine)))
        {
            Intent intent =new Intent(getActivity(), CategoryBuyLines.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.onlinePayment)))
        {
            Intent intent =new Intent(getActivity(), CategoryOnlinePayment.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.onlineGame)))
        {
            // Reached only when key "421" was enabled, since that is the only key that produces
            // the online games tile.
            Intent intent =new Intent(getActivity(), OnlineGamesCategory.class);
            intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                    | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
