/*
 * Runs the home screen: a navigation drawer, a category grid, two auto-advancing banner pagers, a
 * debounced keyword search and a current-address line, plus links to other screens and outside
 * apps. Every server call goes through callApiEvent or callApi, which check connectivity, show a
 * progress dialog and pass an Events code to getData. getData picks the endpoint and payload, and
 * updateUi switches on the same codes to parse the JSON reply with Gson and update views. The
 * upper banner reply triggers the lower banner request, and each banner set is advanced by a Timer
 * whose ticks are posted back through a Handler. onResume refreshes the address, cache,
 * categories, version check and search box each time the screen returns, and onDestroy cancels
 * both timers.
 */
package com.sollador.squad.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.sollador.squad.R;
import com.sollador.squad.Adapter.CategoryListAdapter;
import com.sollador.squad.Adapter.DashSearchAdapter;
import com.sollador.squad.Adapter.SlidingDown_Adapter;
import com.sollador.squad.Adapter.SlidingImage_Adapter;
import com.sollador.squad.Adapter.SubCatogeyAdapter;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.AppLocationService;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.Constants.GPSTracker;
import com.sollador.squad.Constants.LocationAddress;
import com.sollador.squad.Response.BannerResponse;
import com.sollador.squad.Response.BaseResponse;
import com.sollador.squad.Response.CategoryResponse;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Response.SearchKeyword;
import com.sollador.squad.Response.SubCategoryResponse;
import com.sollador.squad.Utils.ConnectivityUtils;
import com.sollador.squad.Utils.SharedPrefsUtils;
import com.sollador.squad.Utils.StringUtils;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick switch on view id serves the drawer rows and
 * social links, and OnMapReadyCallback so onMapReady can center a map on the device position.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {
    private static final String TAG = DashboardActivity.class.getName();
    /**
     * Static, so the pager reference and its page index are shared by every instance in the
     * process, and the index carries over when the activity is created again; currentPage is the
     * next page the upper banner timer will show.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    /**
     * Lower-banner counterparts of mPager and currentPage, advanced by their own timer once the
     * GET_DOWN reply arrives.
     */
    private static ViewPager pagerDown;
    private static int currentPageDown = 0;
    private ArrayList<SearchKeyword> searcharraylist = new ArrayList<>();
    private String searchKey;
    private boolean active;
    private SubCatogeyAdapter subCatogeyAdapter;
    private DashSearchAdapter searchAdapter;
    private RecyclerView rvlist, rvProList;
    private ImageView imgFooter, imgWhy;
    private LinearLayout llLogout, llProfile;
    private TextView tvsetlocation;
    private LinearLayout llOrderHistory;
    private CategoryListAdapter categoryListAdapter;
    //for sliding menu
    private LinearLayout llHome, llAllService, llAmcPackage, llContactUs, llAboutUs, layout_privacy, layout_terms;
    private TextView location, tvTerms;
    private LinearLayout layout_cancel, layout_twitter, layout_rateUS, layout_insta;
    private GPSTracker gps;
    private LinearLayout layout_face;
    private Button btngetcatlist;
    AppLocationService appLocationService;
    private String loation;
    private double orderLat;
    private double orderLong;
    private String search;
    /**
     * Debounce settings for the search box: delay is how long, in milliseconds, the search
     * runnable waits after an edit, and last_text_edit records that edit's
     * System.currentTimeMillis time.
     */
    long delay = 1000; // 1 seconds after user stops typing
    long last_text_edit = 0;
    private EditText etSearch;
    /**
     * Page id and page URL used by getFacebookPageURL and by the drawer link, which opens
     * FACEBOOK_URL as a browsable view intent.
     */
    public static String FACEBOOK_PAGE_ID = "EXAMPLEPAGE";
    public static String FACEBOOK_URL = "https://www.facebook.com/EXAMPLEPAGE/";
    private boolean isRefresh = false;
    private GoogleMap gMap;
    /**
     * Session key read from shared preferences in onCreate, or an empty string when none is
     * stored; getLogoutData sends it to the logout endpoint.
     */
    String session;
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    /**
     * Held as fields so that onDestroy can cancel them; each is created only when its banner reply
     * succeeds.
     */
    private Timer swipeTimer, swipeTimerDown;

    /**
     * Sends the SEARCH request once typing has paused. afterTextChanged posts it with delay and
     * onTextChanged removes it, so a run stays pending only when no further edit follows within
     * the delay.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // Example: an edit at time 0 schedules the run for about 1000 ms. The test is then now
            // > 0 + 1000 - 500, that is now > 500, which holds, so the search goes out.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                callApiEvent(Events.SEARCH);
            }
        }
    };
    private SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session is read before the views are bound so it is ready for a later logout
        // request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_dash_board);
        session = SharedPrefsUtils.getSharedPrefString(DashboardActivity.this, AppConstant.USER_INFO, AppConstant.SESSION_KEY, "");
        ButterKnife.bind(this);
        appLocationService = new AppLocationService(DashboardActivity.this);
        // One-shot GPS fix at start. When a fix exists, its coordinates go to LocationAddress with
        // a GeocoderHandler that receives the looked-up address as a Message; with no fix this
        // step is skipped.
        Location gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
        if (gpsLocation != null) {
            double latitude = gpsLocation.getLatitude();
            double longitude = gpsLocation.getLongitude();
            LocationAddress locationAddress = new LocationAddress();
            locationAddress.getAddressFromLocation(latitude, longitude,
                    getApplicationContext(), new GeocoderHandler());
        }
        // Prompts for the location settings when the GPS provider is off; this runs after the fix
        // attempt above, whatever its result.
        noLocation();
        // findViews must run before the lines below because it assigns rvlist, rvProList, etSearch
        // and the drawer rows they use.
        findViews();
        // Categories are laid out four per row.
        rvlist.setLayoutManager(new GridLayoutManager(DashboardActivity.this, 4));
        rvlist.setHasFixedSize(false);
        rvlist.setNestedScrollingEnabled(false);
        // The pagers are found before the GET_BANNER request so that updateUi can set their
        // adapters when the replies arrive.
        mPager = findViewById(R.id.pager);
        pagerDown = findViewById(R.id.pager_down);
        callApiEvent(Events.GET_BANNER);
        // Sets up the toolbar and drawer last; onClick uses the drawer field assigned here, so
        // every drawer row depends on this call having run.
        toolbarr();
    }

    // Offers the location settings when GPS is off
    private void noLocation() {
        // Only the GPS provider is checked, so the prompt appears even when network-based location
        // is on.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsAlert();
        }
    }

    /**
     * Builds a two-button dialog: Settings opens the system location settings screen and Cancel
     * closes the dialog. Neither path checks the provider again afterwards.
     */
    private void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this);
        alertDialog.setTitle("SETTINGS");
        alertDialog.setMessage("Enable Location Provider! Go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    private void toolbarr() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawer = findViewById(R.id.drawer);
        // The toggle links the toolbar's navigation button to the drawer, and syncState makes the
        // button's icon match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Looks up every view the screen uses and wires click listeners, most to this activity's
     * onClick and two to inline listeners. It also starts loading the footer images and attaches
     * the debounced search watcher.
     */
    private void findViews() {
        imgFooter = findViewById(R.id.img_footer);
        imgWhy = findViewById(R.id.img_why_choose);
        rvlist = findViewById(R.id.rv_recycler_view);
        llLogout = findViewById(R.id.layout_logout);
        llProfile = findViewById(R.id.layout_profile);
        tvsetlocation = findViewById(R.id.tv_set_location);
        tvsetlocation.setSelected(true);
        llOrderHistory = findViewById(R.id.layout_order_history);
        //for slide menu
        llAllService = findViewById(R.id.all_services);
        llHome = findViewById(R.id.layout_home);
        llAmcPackage = findViewById(R.id.layout_amc_package);
        llContactUs = findViewById(R.id.layout_contact_us);
        llAboutUs = findViewById(R.id.layout_about_us);
        layout_cancel = findViewById(R.id.layout_cancel);
        layout_privacy = findViewById(R.id.layout_privacy);
        layout_terms = findViewById(R.id.layout_terms);
        layout_twitter = findViewById(R.id.layout_twitter);
        layout_twitter.setOnClickListener(this);
        layout_face = findViewById(R.id.layout_face);
        layout_rateUS = findViewById(R.id.layout_rate_us);
        tvTerms = findViewById(R.id.tv_terms);
        tvTerms.setText("Terms & Conditions");
        layout_face.setOnClickListener(this);
        layout_rateUS.setOnClickListener(this);
        layout_insta = findViewById(R.id.layout_insta);
        layout_insta.setOnClickListener(this);
        layout_cancel.setOnClickListener(this);
        layout_privacy.setOnClickListener(this);
        layout_terms.setOnClickListener(this);
        llAllService.setOnClickListener(this);
        llAmcPackage.setOnClickListener(this);
        llContactUs.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llHome.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        rvProList = findViewById(R.id.rv_pro_list);
        rvProList.setLayoutManager(new LinearLayoutManager(DashboardActivity.this));
        rvProList.setHasFixedSize(false);
        rvProList.setNestedScrollingEnabled(false);
        display();
        tvsetlocation.setText("        HOME SERVICES");
        location = findViewById(R.id.current_loc);
        location.setSelected(true);
        btngetcatlist = findViewById(R.id.btn_cat_list);
        btngetcatlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, AllCategoryActivity.class));
            }
        });
        tvsetlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, AddAddressActivity.class));
            }
        });
        llOrderHistory.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        // Handler created on the calling thread; the watcher below posts and removes
        // input_finish_checker on it, so both calls must use this same instance.
        Handler handler = new Handler();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change cancels any pending search, so a search scheduled by an earlier
                // keystroke does not run once more typing follows.
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text of three or more characters schedules a search. For example "ab" takes
                // the else branch, while "abc" posts input_finish_checker to run after delay.
                if (s.length() > 2) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                } else {
                    // Short or empty text hides the result list and resets search, so clearing the
                    // box, as onResume does, also hides old results.
                    last_text_edit = System.currentTimeMillis();
                    rvProList.setVisibility(View.GONE);
                    search = "";
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, a focused text field loses focus and the soft keyboard is hidden when
        // the touch lands outside that field's on-screen rectangle.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, matching the global visible rect, so the test
                // holds wherever the field sits in the layout.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap that hides the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // MenuBuilder is a restricted support-library class, hence the lint suppression;
        // setOptionalIconsVisible makes icons show for overflow items too.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar search item opens a separate search screen; the inline search box on this
        // screen works on its own.
        if (item.getItemId() == R.id.app_bar_search) {
            startActivity(new Intent(DashboardActivity.this, SearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: it refreshes the displayed address, empties the
        // cache directory, reloads categories, asks the server about the app version and resets
        // the inline search.
        active = true;
        getAddress();
        deleteCache(DashboardActivity.this);
        callApiEvent(Events.CATEGORYLIST);
        callApi(Events.VERSION_UPDATE);
        rvProList.setVisibility(View.GONE);
        // Setting empty text goes through the watcher: onTextChanged cancels any pending search,
        // and afterTextChanged hides the list and clears search.
        etSearch.setText("");
    }

    /**
     * Gate for requests: with a network it shows the progress dialog and passes api_type to
     * getData. Without one it shows a toast and sends no request.
     */
    private void callApiEvent(int api_type) {
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            showProgressDialog();
            getData(api_type);
        } else {
            Toast.makeText(this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check and steps as callApiEvent; onResume sends the version check through this one.
     */
    private void callApi(int api_type) {
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            showProgressDialog();
            getData(api_type);
        } else {
            Toast.makeText(this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getData(int api_type) {
        JSONObject payload;
        switch (api_type) {
            case Events.CATEGORYLIST:
                new NetworkResponse(DashboardActivity.this, this, api_type, AppConstant.CATEGORYLIST, "GET").execute();
                break;
            case Events.SEARCH:
                // The payload is built from the search box when the debounce fires, so it holds
                // whatever text is in the box at that moment.
                payload = getkeyword();
                Log.e("@@@", "getData: SEARCHKEYWORDPAYLOAD" + payload);
                new NetworkResponse(DashboardActivity.this, this, api_type, AppConstant.SEARCH_KEYWORD, "POST", payload).execute();
                break;
            case Events.LOGOUT:
                // The logout body carries the session key read in onCreate.
                new NetworkResponse(DashboardActivity.this, this, api_type, AppConstant.LOGOUT, "POST", getLogoutData()).execute();
                break;
            case Events.VERSION_UPDATE:
                payload = getversion();
                Log.e("@@@", "getData: SEARCHKEYWORDPAYLOAD" + payload);
                new NetworkResponse(DashboardActivity.this, this, api_type, AppConstant.VERSION, "POST", payload).execute();
                break;
            case Events.GET_BANNER:
                new NetworkResponse(DashboardActivity.this, this, api_type, AppConstant.GET_BANNER, "GET").execute();
                break;
            case Events.GET_DOWN:
                new NetworkResponse(DashboardActivity.this, this, api_type, AppConstant.GET_BANNER_DOWN, "GET").execute();
                break;
        }
    }

    /**
     * Builds {"session_key": session}. A JSONException is only logged, and the object is then
     * returned without the key.
     */
    private JSONObject getLogoutData() {
        JSONObject object = new JSONObject();
        try {
            object.put("session_key", session);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Copies the current search box text into search and sends it as searching_key.
     */
    private JSONObject getkeyword() {
        search = etSearch.getText().toString();
        JSONObject object = new JSONObject();
        try {
            object.put("searching_key", search);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Sends the installed app version as apk_version; the server reply decides whether the update
     * dialog appears.
     */
    private JSONObject getversion() {
        JSONObject object = new JSONObject();
        try {
            object.put("apk_version", StringUtils.GetAppVersion(DashboardActivity.this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    @Override
    public void updateUi(int api_type, int responseCode, String response) {
        Log.e(TAG, "updateUi: " + response);
        removeProgressDialog();
        if (responseCode == 401) {
            exitApp();
            return;
        }
        // Most cases return from inside the switch. Only LOGOUT, and a CATEGORYLIST reply that is
        // not successful, break out and reach the logout handling after the switch.
        switch (api_type) {
            case Events.CATEGORYLIST: {

                CategoryResponse categoryResponse = new Gson().fromJson(response, CategoryResponse.class);
                // A successful reply replaces the grid adapter with a new CategoryListAdapter over
                // the returned data.
                if (categoryResponse.isSuccess()) {
                    Log.e(TAG, "updateUi: " + response);
                    categoryListAdapter = new CategoryListAdapter(DashboardActivity.this, categoryResponse.getData());
                    rvlist.setAdapter(categoryListAdapter);
                    return;
                }
            }
            break;
            case Events.LOGOUT:
                break;
            // A successful search shows the list with a fresh DashSearchAdapter, and an
            // unsuccessful one hides it.
            case Events.SEARCH: {
                Log.e("@@", "updateUi: " + response + responseCode);
                SubCategoryResponse searchingResponse = new Gson().fromJson(response, SubCategoryResponse.class);
                if (searchingResponse.isSuccess()) {
                    rvProList.setVisibility(View.VISIBLE);
                    searchAdapter = new DashSearchAdapter(DashboardActivity.this, searchingResponse.getData());
                    rvProList.setAdapter(searchAdapter);
                } else {
                    rvProList.setVisibility(View.GONE);
                }
            }
            return;
            case Events.GET_BANNER: {
                final BannerResponse bannerResponse = new Gson().fromJson(response, BannerResponse.class);
                // The lower banner request is sent as soon as the upper reply is parsed, whether
                // or not it succeeded, so the two banner requests run one after the other.
                callApiEvent(Events.GET_DOWN);
                if (bannerResponse.isSuccess()) {
                    mPager.setAdapter(new SlidingImage_Adapter(DashboardActivity.this, bannerResponse.getData()));
                    Log.e(TAG, "updateUi: searching response" + bannerResponse.getData().size());
                    Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // Wraps around at the end of the list. Example with three banners:
                            // ticks show pages 0, 1 and 2; then currentPage equals 3, resets to 0,
                            // and page 0 shows again.
                            if (currentPage == bannerResponse.getData().size()) {
                                currentPage = 0;
                            }
                            mPager.setCurrentItem(currentPage++, true);
                        }
                    };
                    swipeTimer = new Timer();
                    // java.util.Timer runs its task on a background thread, so each tick only
                    // posts Update to the handler and the pager changes on the handler's thread.
                    // The first tick comes after 10 seconds, then one every 10 seconds.
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, 10000, 10000);
                } else {
                    Toast.makeText(DashboardActivity.this, bannerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            return;
            case Events.GET_DOWN: {
                // Same steps as GET_BANNER for the lower pager, with its own index and timer, but
                // it sends no further request.
                final BannerResponse bannerResponse = new Gson().fromJson(response, BannerResponse.class);
                if (bannerResponse.isSuccess()) {
                    Log.e(TAG, "GET_DOWN: "+response);
                    pagerDown.setAdapter(new SlidingDown_Adapter(this, bannerResponse.getData()));
                    Log.e(TAG, " GET_DOWN"+bannerResponse.getData().size());
                    Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            if (currentPageDown == bannerResponse.getData().size()) {
                                currentPageDown = 0;
                            }
                            pagerDown.setCurrentItem(currentPageDown++, true);
                        }
                    };
                    swipeTimerDown = new Timer();
                    swipeTimerDown.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(Update);
                        }
                    }, 10000, 10000);
                } else {
                    Toast.makeText(DashboardActivity.this, bannerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            return;
            // The update dialog opens only when the HTTP code is 200 and the body reports success;
            // any other reply is dropped without a message.
            case Events.VERSION_UPDATE: {
                Log.d("@@", "updateUi: " + response);
                if (responseCode == 200) {
                    Log.d("@@", "updateUi: " + response);
                    final BaseResponse versionResponse = new Gson().fromJson(response, BaseResponse.class);
                    if (versionResponse.isSuccess()) {
                        downloadDialog();
                    }
                }
            }
            return;
            default:
                return;
        }
        // Reached by LOGOUT replies. On success the stored session key is blanked, the OTP request
        // screen opens and this activity finishes, so pressing back does not return here;
        // otherwise only the server message is shown.
        BaseResponse logoutResponse = new Gson().fromJson(response, BaseResponse.class);
        if (logoutResponse.isSuccess()) {
            Toast.makeText(DashboardActivity.this, logoutResponse.getMessage(), Toast.LENGTH_SHORT).show();
            SharedPrefsUtils.setSharedPrefString(DashboardActivity.this, AppConstant.USER_INFO, AppConstant.SESSION_KEY, "");
            startActivity(new Intent(DashboardActivity.this, OtpRequestActivity.class));
            finish();
        } else {
            Toast.makeText(DashboardActivity.this, logoutResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog from a custom layout that cannot be cancelled by back or outside taps. Only
     * the not-now text dismisses it; the download button leaves it open while opening the store
     * listing.
     */
    private void downloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(DashboardActivity.this);
        final View dialog_view = factory.inflate(R.layout.dialog_version_update, null, true);
        Button btn_download = dialog_view.findViewById(R.id.btn_download);
        TextView tv_not_now = dialog_view.findViewById(R.id.tv_not_now);
        builder.setView(dialog_view);
        builder.setCancelable(false);
        final AlertDialog dialogDownload = builder.create();
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the market scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException and the same listing opens as a web URL
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(mIntent);

                } catch (ActivityNotFoundException e) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                    Log.e(TAG, "onClick: " + getApplication().getPackageName());
                    Log.e(TAG, "onClick: " + uri);

                }
            }
        });
        tv_not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDownload.dismiss();
            }
        });
        dialogDownload.show();
    }


    /**
     * Dispatches by view id. Every row except rate-us closes the start drawer before acting, and
     * ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_home:
                drawer.closeDrawer(Gravity.START);
                break;
            case R.id.all_services:
                drawer.closeDrawer(Gravity.START);
                Intent intent = new Intent(DashboardActivity.this, AllCategoryActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_amc_package:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, AmcPackageActivity.class));
                break;
            case R.id.layout_order_history:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, OrderHistoryActivity.class));
                break;
            case R.id.layout_cancel:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, CancleActivity.class));
                break;
            case R.id.layout_contact_us:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, ContactUsActivity.class));
                break;
            case R.id.layout_about_us:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, AboutUsActivity.class));
                break;
            case R.id.layout_profile:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, UserProfileActivity.class));
                break;
            case R.id.layout_terms:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, TermsActivity.class));
                break;
            // Logout asks for confirmation first; the request is sent only from the dialog's yes
            // option.
            case R.id.layout_logout:
                drawer.closeDrawer(Gravity.START);
                createDialogLogout();
                break;

            case R.id.layout_privacy:
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(DashboardActivity.this, PrivacyActivity.class));
                break;
            // Opens a chat link built from a fixed phone number with a plain view intent.
            case R.id.layout_twitter:
                drawer.closeDrawer(Gravity.START);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                String number = "+910000000000";
                sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number));
                startActivity(sendIntent);
                break;
            case R.id.layout_face:
                drawer.closeDrawer(Gravity.START);
                Intent facebookIntent = new Intent();
                facebookIntent.setAction(Intent.ACTION_VIEW);
                facebookIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                facebookIntent.setData(Uri.parse(FACEBOOK_URL));
                startActivity(facebookIntent);
                break;
            case R.id.layout_insta:
                drawer.closeDrawer(Gravity.START);
                // setPackage limits the intent to the named app. When it is not installed,
                // startActivity throws ActivityNotFoundException and the profile opens as a web
                // link instead.
                Uri uris = Uri.parse("http://instagram.com/_u/exampleprofile");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uris);
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/exampleprofile")));
                }
                break;
            case R.id.layout_rate_us:
                // Same store-then-web fallback as the update dialog's download button.
                Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(mIntent);

                } catch (ActivityNotFoundException e) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                    Log.e(TAG, "onClick: " + getApplication().getPackageName());
                    Log.e(TAG, "onClick: " + uri);

                }
                break;

        }
    }

    /**
     * Confirmation dialog for logout, with a transparent window background so the custom layout's
     * own shape shows. Yes dismisses it and sends LOGOUT; no only dismisses it.
     */
    private void createDialogLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
        LayoutInflater factory = LayoutInflater.from(DashboardActivity.this);
        final View dialog_view = factory.inflate(R.layout.dialog_logout, null, true);
        TextView tv_yes = dialog_view.findViewById(R.id.tv_yes);
        TextView tv_no = dialog_view.findViewById(R.id.tv_no);
        builder.setView(dialog_view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callApiEvent(Events.LOGOUT);
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here and set again in onResume, so it is true only while the screen is between
        // those two callbacks.
        active = false;
    }

    /**
     * Cancels both banner timers so their tasks stop posting page changes after the activity is
     * gone. Each is null-checked because a timer exists only after its banner reply succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (swipeTimer != null) swipeTimer.cancel();
        if (swipeTimerDown != null) swipeTimerDown.cancel();
    }

    /**
     * Left empty: this screen takes no action on the connection and error callbacks below.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onError(String error) {
    }

    /**
     * Stores the map and, when a location is available, places a marker and animates the camera to
     * the GPSTracker position at zoom 18. Otherwise it shows the tracker's settings prompt.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        GPSTracker gpsTracker = new GPSTracker(getApplicationContext());
        if (gpsTracker.canGetLocation()) {
            MarkerOptions markerOp = new MarkerOptions()
                    .position(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()))
                    .title("Technician");
            gMap.addMarker(markerOp);
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 18);
            gMap.animateCamera(center);
        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Reverse-geocodes the GPSTracker coordinates, asking for at most one result, and shows its
     * first address line. When nothing is found the old text stays, and an IOException from the
     * geocoder is only logged.
     */
    private void getAddress() {
        try {
            gps = new GPSTracker(this);
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location.setText(addresses.get(0).getAddressLine(0));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the two footer images from fixed paths under BASE_URL, showing the same drawable while
     * loading and on error; fit() scales each image to its ImageView's size.
     */
    public void display() {
        Picasso.with(this).load(AppConstant.BASE_URL + "static/images/footer/work_flow.jpg")
                .placeholder(R.drawable.tech_sq)
                .error(R.drawable.tech_sq).fit().into(imgFooter);
        Picasso.with(this).load(AppConstant.BASE_URL + "static/images/footer/why_choose.jpg")
                .placeholder(R.drawable.tech_sq)
                .error(R.drawable.tech_sq).fit().into(imgWhy);
    }

    //To clear the cache
    public static void deleteCache(Context context) {
        // Deletes the app cache directory, the directory itself included, through deleteDir; any
        // exception is logged and ignored so onResume carries on.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first and returns true only if everything was removed. Example: for
     * cache/a/b.txt it deletes b.txt, then a, then cache; if b.txt cannot be deleted it returns
     * false at once, and a and cache remain.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // A null path, or one that is neither a directory nor a file, returns false with
            // nothing deleted.
            return false;
        }
    }

    /**
     * Picks a link for the page. If the package is installed with versionCode at least the fixed
     * threshold, it uses the in-app form; for lower versions it uses the page-id form; if the
     * package is not installed, it uses the plain web URL.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Returns a view intent for url, rewritten into the app's facewebmodal form only when the
     * package is installed and enabled; otherwise url is used as given.
     */
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress = null;
            // A what value of 1 means the bundle carries the address under "address"; any other
            // value leaves locationAddress null.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
        }
    }
}
