/*
 * Main screen of the app. It reads the saved token, id and name from the userinfo preferences,
 * builds a drawer with an expandable menu, and fills a ViewPager with three dashboard fragments
 * that are switched by three tab labels. When a connection is present, onCreate starts several
 * asynchronous API calls. Their callback objects, like every click and page listener here, are
 * constructed with this activity, which exposes its views and state as public fields. An update
 * download goes through requestApkDownload, which first asks for storage permission and resumes in
 * onRequestPermissionsResult under request code 600.
 */
package com.drarevel.mazaya.Activities;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapters.HomePagerAdapter;
import app.adapters.ExpandableMenuAdapter;
import app.ui.home.callbacks.FirstTabClickListener;
import app.ui.home.callbacks.GroupClickListener;
import app.ui.home.callbacks.HomeActionCallback;
import app.ui.home.callbacks.HomeBalanceCallback;
import app.ui.home.callbacks.HomeChildClickListener;
import app.callbacks.HomeDetailsCallback;
import app.ui.home.callbacks.HomeItemsCallback;
import app.ui.home.callbacks.HomePageChangeListener;
import app.ui.home.callbacks.HomeStatusCallback;
import app.ui.home.callbacks.LogoutDialogClickListener;
import app.ui.home.callbacks.OpenProfileClickListener;
import app.ui.home.callbacks.OpenProfileWithFlagsClickListener;
import app.ui.home.callbacks.PrivilegeCallback;
import app.ui.home.callbacks.RefreshClickListener;
import app.ui.home.callbacks.SecondTabClickListener;
import app.ui.home.callbacks.ThirdTabClickListener;
import app.ui.home.callbacks.UpdateDialogClickListener;
import app.helpers.ApkDownloader;
import app.helpers.ConnectivityChecker;
import app.helpers.UserPrefs;
import app.model.MenuItem;
import app.model.OfferItem;
import app.utils.PrivilegeStore;
import app.info.AppInfo;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dashboard.ReportsFragment;
import app.ui.dashboard.SellerServicesFragment;
import app.ui.dashboard.ServicesFragment;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Home2 extends BaseActivity  {
    public ViewPager viewPager;
    public TextView servicesText,sellerServiceText,reportText;

    /**
     * Top-level drawer groups, in display order, shared with ExpandableMenuAdapter.
     */
    public List<MenuItem> menuItems = new ArrayList<>();


    /**
     * Keyed by the group MenuItem instance itself. The logout group never gets an entry, so
     * looking it up returns null, which adjustListHeight counts as zero children.
     */
    public HashMap<MenuItem, List<MenuItem>> menuChildren = new HashMap<>();

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;

    public ExpandableListView navigationList;
    public ApiService apiService;
    public String userToken, userId;
    public UserPrefs dataHelper;
    public PrivilegeStore presenter;
    public LinearLayout personalProfileLayout, offerLayout;


    public ImageView userImage;
    public ImageView refreshCreditImage;
    public TextView  pointsCreditText,versionText;
    public TextView userNameText, pointsText, creditText, centerNumberText, offerText;
    public TextView goldenPointsText, creditHeaderText;
    public ProgressBar offerProgress;

    public ArrayList<OfferItem> companies;
    public String userName;
    public SharedPreferences userPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_home2);
        servicesText=findViewById(R.id.ServicesTxt);
        sellerServiceText=findViewById(R.id.SellerServiceTxt);
        reportText=findViewById(R.id.ReportTxt);
        toolbar =  findViewById(R.id.toolbar_home);
        drawerLayout =  findViewById(R.id.drawerLayout);
        viewPager=findViewById(R.id.viewpager);
        offerLayout =  findViewById(R.id.OfferLayout);
        userNameText =  findViewById(R.id.userNameHeader);
        pointsText =  findViewById(R.id.points);
        userImage =  findViewById(R.id.imgUserHeader);
        navigationList =  findViewById(R.id.expandableListView);

        creditText =  findViewById(R.id.creditUser);
        personalProfileLayout =  findViewById(R.id.linPersonalProfile);
        refreshCreditImage =  findViewById(R.id.refreshCredit);
        goldenPointsText =  findViewById(R.id.goldenPoints);
        pointsCreditText =  findViewById(R.id.pointsCredit);
        versionText =  findViewById(R.id.versionHeader);
        creditHeaderText =  findViewById(R.id.creditHeader);
        offerProgress =  findViewById(R.id.OfferProgress);
        offerText =  findViewById(R.id.OfferTxt);
        centerNumberText =  findViewById(R.id.centerNumberHeader);

       apiService=ApiClient.getInstance().buildService();
  dataHelper=new UserPrefs(this);
  presenter=new PrivilegeStore(this);

        userPreferences=getSharedPreferences("userinfo",MODE_PRIVATE);
        // Missing preferences fall back to the string "0", not null. So an empty store shows 0 in
        // the header and sends 0 as token and id to every API call below.
        userToken=userPreferences.getString("usertoken","0");

        userId=userPreferences.getString("userid","0");
        userName=userPreferences.getString("userName","0");
        userNameText.setText(userName);
        centerNumberText.setText(userId);
        versionText.setText("V192021");

//ToolBar
            setSupportActionBar(toolbar);
            // getSupportActionBar is only non-null once setSupportActionBar has installed the
            // toolbar, so this order is required.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toggle links the toolbar's navigation icon to opening and closing drawerLayout.
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this, drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // sync the drawer indicator with the current drawer state
        toggle.syncState();
        MenuItem item=new MenuItem(getResources().getString(R.string.settings),true,true,R.drawable.services);

        menuItems.add(item);
        List<MenuItem> subMenu=new ArrayList<>();
        MenuItem changeLang=new MenuItem(getResources().getString(R.string.change_language),false,false,R.drawable.change_lan);
        MenuItem changeType=new MenuItem(getResources().getString(R.string.change_type),false,false,R.drawable.print);
        subMenu.add(changeLang);
        subMenu.add(changeType);
        // The child list is registered only when the group's hasChildren flag is set. Otherwise
        // the group has no map entry.
        if(item.hasChildren)
           menuChildren.put(item, subMenu);

        MenuItem item2=new MenuItem(getResources().getString(R.string.other),true,true,R.drawable.services);

        menuItems.add(item2);
        List<MenuItem> subMenu2=new ArrayList<>();
        MenuItem notifications=new MenuItem(getResources().getString(R.string.notifications),false,false,R.drawable.notification);
        MenuItem sendMessages=new MenuItem(getResources().getString(R.string.send_myPlace),false,false,R.drawable.send);
        MenuItem nearestStores=new MenuItem(getResources().getString(R.string.nearest_points_sale),false,false,R.drawable.placeholder);

        subMenu2.add(notifications);
        subMenu2.add(sendMessages);
        subMenu2.add(nearestStores);
        if(item2.hasChildren)
           menuChildren.put(item2, subMenu2);
        // Logout is added as a group with no child list in menuChildren.
        MenuItem item3=new MenuItem(getResources().getString(R.string.logout),true,false,R.drawable.refresh);

        menuItems.add(item3);


    // The adapter is given the same list and map instances, so it sees the groups and children
    // built above.
    ExpandableMenuAdapter adapter=new ExpandableMenuAdapter(this,menuItems,menuChildren);

        navigationList.setAdapter(adapter);


    navigationList.setOnGroupClickListener(new GroupClickListener(this));

        navigationList.setOnChildClickListener(new HomeChildClickListener(this));

        // Pages are added in the order services, seller services, reports, the same order as the
        // three tab labels, giving page indexes 0, 1 and 2.
        HomePagerAdapter adapter2 =new HomePagerAdapter(getSupportFragmentManager(),this);
        ServicesFragment servicesFragment=new ServicesFragment();
        adapter2.fragments.add(servicesFragment);

        SellerServicesFragment sellerServicesFragment=new SellerServicesFragment();
        adapter2.fragments.add(sellerServicesFragment);

        ReportsFragment reportsFragment=new ReportsFragment();
        adapter2.fragments.add(reportsFragment);
      viewPager.setAdapter(adapter2);
        // Initial styling marks the first tab as selected: white2 text on the button drawable. The
        // other two tabs get black text on a white2 background.
        AppUtils.applyTextColor(this, R.color.white2, servicesText);
  servicesText.setBackground(getResources().getDrawable(R.drawable.button));

        AppUtils.applyTextColor(this, R.color.black, sellerServiceText);
      AppUtils.applyBackgroundColor(this,R.color.white2,sellerServiceText);
        AppUtils.applyTextColor(this, R.color.black, reportText);
        AppUtils.applyBackgroundColor(this,R.color.white2,reportText);
 viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        servicesText.setOnClickListener(new FirstTabClickListener(this));
        sellerServiceText.setOnClickListener(new SecondTabClickListener(this));
        reportText.setOnClickListener(new ThirdTabClickListener(this));
        // All network loading starts here, once, and only if the device reports a connection. When
        // offline, only a toast is shown and nothing is retried from this method.
        if (ConnectivityChecker.getInstance(getApplicationContext()).isConnected()) {
            apiService.getApplicationPrivileges(userToken,userId).enqueue(new PrivilegeCallback(this));
            apiService.getLastAppVersion().enqueue(new HomeActionCallback(this));
            // The first load passes 0 as the flag handed to HomeStatusCallback. loadOffers is
            // public, so other callers can pass another value.
            loadOffers(0);
            apiService.getCommunicationData(userId, userToken).enqueue(new HomeItemsCallback(this));
            apiService.getGoldenPoints(userId, userToken).enqueue(new HomeBalanceCallback(this));
            // Uses a service newly built from the ApiClient singleton instead of the apiService
            // field. Both come from buildService().
            ApiClient.getInstance().buildService().getResaleData(userId, userToken).enqueue(new HomeDetailsCallback(this));

        }else {
            AppUtils.showToast(this,R.string.notConnect_internet,this,0);

        }

        userImage.setOnClickListener(new OpenProfileClickListener(this));
        refreshCreditImage.setOnClickListener(new RefreshClickListener(this));

        personalProfileLayout.setOnClickListener(new OpenProfileWithFlagsClickListener(this));

    }

    public final void loadOffers(int flageFirst) {
        // HomeStatusCallback receives this activity together with the flag unchanged.
        apiService.getAccountData(userId, userToken).enqueue(new HomeStatusCallback(this,flageFirst));
    }
    public final void requestApkDownload(){
        // Without WRITE_EXTERNAL_STORAGE, only a permission request with code 600 is made. The
        // download then starts from onRequestPermissionsResult if the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 600);
        } else {

            // The server base comes from the mazaya.server system property, with a fixed fallback,
            // and /download/update.apk is appended to it.
            new ApkDownloader(this).execute(System.getProperty("mazaya.server", "https://downloads.example") + "/download/update.apk");
        }
    }

    public final void saveCompanyData(ArrayList<AppInfo> result) {
        // Only the first element is read. An empty list throws IndexOutOfBoundsException, and any
        // later elements are ignored.
        String phone = result.get(0).getCustomerServiceNumber();
        String  textBelow= result.get(0).getTextBelow();

        SharedPreferences sharedPreferences =
                getSharedPreferences("companyData", Context.MODE_PRIVATE);
        // Each line opens its own editor and applies it asynchronously. Both keys end up in the
        // companyData file.
        sharedPreferences.edit().putString("Phone", phone).apply();
        sharedPreferences.edit().putString("TextBelow", textBelow).apply();
    }

    /**
     * Computes the pixel height the drawer list needs after a click on clickedGroup by inflating
     * and measuring fresh header and child layouts at the list's current width. It then writes
     * that height into the list's layout params so the list is not clipped or padded.
     */
    public final void adjustListHeight(ExpandableListView listView,int clickedGroup) {
        ExpandableMenuAdapter adapter = (ExpandableMenuAdapter)listView.getExpandableListAdapter(); // Get adapter
        int gHeight = 0,cHeight=0; // heights needed for child and group views
        // Tell the listView the dimensions we want each item to have
        int listWidth = listView.getWidth();
        // Width is fixed to the list's width, and height is left UNSPECIFIED so each inflated row
        // reports its natural height.
        int widthMS = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY);
        int heightMS = View.MeasureSpec.UNSPECIFIED;


        // Every group header is measured and counted, whether expanded or not.
        for (int i = 0; i < adapter.groups.size(); i++) {
            // Get group header view
            String grp=adapter.groups.get(i).title;;
            int groupIcon=(adapter.groups.get(i).iconRes);
            LayoutInflater infalInflater = (LayoutInflater) adapter.context
                    .getSystemService(adapter.context.LAYOUT_INFLATER_SERVICE);
            final View convertView = infalInflater.inflate(R.layout.list_group_header, null);

            TextView listG = (TextView) convertView.findViewById(R.id.lblListHeader);
            ImageView img = (ImageView) convertView.findViewById(R.id.imgHeader);
            listG.setTypeface(null, Typeface.BOLD);
            listG.setText(grp);
                convertView.measure(widthMS, heightMS);
                gHeight += convertView.getMeasuredHeight();
            // The clicked group's expanded state is treated as flipped, so the result matches the
            // list after the click. Example: group 0 expanded, group 1 collapsed, click on 1, so
            // the children of both are counted. Clicking 0 instead would count neither.
            if ((listView.isGroupExpanded(i) && i!=clickedGroup)||(!listView.isGroupExpanded(i)&&i==clickedGroup)) {
                // A group with no entry in children, such as logout, counts as zero children
                // rather than causing a NullPointerException.
                for (int j=0; j<(adapter.children.get(adapter.groups.get(i))==null?0:adapter.children.get(adapter.groups.get(i)).size()); j++) {
                    String txt=adapter.getChild(i,j).title;
                    int childIcon=adapter.getChild(i,j).iconRes;
                    LayoutInflater infalInflater2 = (LayoutInflater) adapter.context
                            .getSystemService(adapter.context.LAYOUT_INFLATER_SERVICE);
                    final View convertViewc = infalInflater2.inflate(R.layout.list_group_child, null);
                  TextView listC = (TextView) convertViewc.findViewById(R.id.lblListItem);
                    ImageView imgc = (ImageView) convertViewc.findViewById(R.id.imgChild);
                    listC.setText(txt);
                    imgc.setImageResource(childIcon);
                    convertViewc.measure(widthMS, heightMS);
                    cHeight += convertViewc.getMeasuredHeight();
                }
            }
        }
        // Set list height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int del = listView.getDividerHeight();
        // One divider is added between each pair of groups, but none between child rows. Example:
        // headers totalling 150, no open children, 3 groups, divider 2 gives 150 + 0 + 2*2 = 154.
        int finalHeight=(gHeight + cHeight + (del * (adapter.groups.size() - 1)));
        // Any total under 10 px is replaced by a fixed height of 200.
        params.height =finalHeight<10?200:finalHeight;

        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Home2.this);
        String exit = getResources().getString(R.string.exit);
        String areSure = getResources().getString(R.string.are_sure);
        String yes = getResources().getString(R.string.yes);
        String no = getResources().getString(R.string.no);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(exit);
        builder.setMessage(areSure);
        builder.setPositiveButton(yes, (dialog, which) -> Home2.this.finish());
        builder.setNegativeButton(no, null);
        AlertDialog dialog = builder.show();
       // -1 and -2 are AlertDialog's BUTTON_POSITIVE and BUTTON_NEGATIVE. getButton only returns
       // the buttons after show(), so all button styling must come after that call.
       AppUtils.styleDialogButton(this, R.color.white2,
               AppUtils.styleDialogButton(this, R.color.white2, dialog.getButton(-2), dialog, -1), dialog, -1)
               .setBackgroundResource(R.drawable.button);
        dialog.getButton(-2).setBackgroundResource(R.drawable.button);
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The same params object, with a 10 px left margin, is applied to both buttons.
        paramsButton.setMargins(10, 0, 0, 0);

        dialog.getButton(-2).setLayoutParams(paramsButton);
        dialog.getButton(-1).setLayoutParams(paramsButton);

    }


    /**
     * Asks whether to update now. The positive button is wired to LogoutDialogClickListener and
     * the negative button to UpdateDialogClickListener.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Home2.this);
        String updatemsg = getResources().getString(R.string.update_now);
        builder.setMessage(updatemsg);
        builder.setPositiveButton(this.getResources().getString(R.string.update_diaolg), new LogoutDialogClickListener(Home2.this));
        String no=getResources().getString(R.string.no);
        builder.setNegativeButton(no,new UpdateDialogClickListener(this));
        AlertDialog dialog = builder.show();
         AppUtils.styleDialogButton(this, R.color.white2,
                 AppUtils.styleDialogButton(this, R.color.white2, dialog.getButton(-2), dialog, -1), dialog, -1)
                 .setBackgroundResource(R.drawable.button);
        dialog.getButton(-2).setBackgroundResource(R.drawable.button);
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramsButton.setMargins(5, 5, 5, 5);
        dialog.getButton(-2).setLayoutParams(paramsButton);
        dialog.getButton(-1).setLayoutParams(paramsButton);
        // setTextSize with a plain float is in sp, while setWidth is in pixels.
        dialog.getButton(-2).setTextSize(20);
        dialog.getButton(-1).setTextSize(18);
        dialog.getButton(-1).setWidth(180);

        // Both calls together stop back press and outside taps from dismissing the dialog, so it
        // closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code 600 sent by requestApkDownload is handled here.
        if (requestCode == 600)
        {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial and only writes a log entry.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                new ApkDownloader(this).execute(System.getProperty("mazaya.server", "https://downloads.example") + "/download/update.apk");
            } else {
                Log.e("** permision", "can't take it");
            }
        }
    }

}
