/*
 * Exercises the dashboard: the location header through the FixedGeocoder shadow, two banner
 * pagers, the category list, quick search, the update dialog, drawer rows and links, the offline
 * and GPS-off warnings, and the banner timers stopping on destroy. dashboard() signs in and opens
 * the screen with its requests run. started() pops one pending intent per call, so each check
 * after a click sees only that click's screen. FixedGeocoder's fields are static and set before
 * the dashboard opens.
 */
package com.sollador.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollador.squad.Activity.AboutUsActivity;
import com.sollador.squad.Activity.AddressListActivity;
import com.sollador.squad.Activity.AllCategoryActivity;
import com.sollador.squad.Activity.AmcPackageActivity;
import com.sollador.squad.Activity.CancleActivity;
import com.sollador.squad.Activity.ContactUsActivity;
import com.sollador.squad.Activity.DashboardActivity;
import com.sollador.squad.Activity.OrderHistoryActivity;
import com.sollador.squad.Activity.PrivacyActivity;
import com.sollador.squad.Activity.SubCategoryActivity;
import com.sollador.squad.Activity.TermsActivity;
import com.sollador.squad.Activity.UserProfileActivity;
import com.sollador.squad.Constants.ItemList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DashboardTest extends AppTest {

    private DashboardActivity dashboard() {
        signIn();
        return open(DashboardActivity.class);
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void showsBannersCategoriesAndTheCurrentAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the granted permission the screen would not read the last known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 MG Road, Bengaluru");
        // Every geocoder the app makes returns this single address.
        FixedGeocoder.addresses = Collections.singletonList(address);

        DashboardActivity dashboard = dashboard();

        assertEquals("12 MG Road, Bengaluru", ((TextView) dashboard.findViewById(R.id.current_loc)).getText().toString());
        // Checks the geocoder was asked about the location set above, not some default.
        assertEquals(77.59, FixedGeocoder.askedLongitude, 1e-9);
        ViewPager banners = dashboard.findViewById(R.id.pager);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(2, ((ViewPager) dashboard.findViewById(R.id.pager_down)).getAdapter().getCount());
        ((View) banners.getAdapter().instantiateItem(banners, 1)).findViewById(R.id.img_banner).performClick();
        // Banner page 1 starts the address list with type 3 and its id as a string extra.
        Intent banner = started(dashboard);
        assertEquals(AddressListActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(3, banner.getIntExtra("type", 0));
        assertEquals("301", banner.getStringExtra("id"));

        RecyclerView categories = dashboard.findViewById(R.id.rv_recycler_view);
        assertEquals(3, categories.getAdapter().getItemCount());
        View electrical = row(categories, 1);
        assertEquals("Electrical", ((TextView) electrical.findViewById(R.id.tv_cat_list)).getText().toString());
        electrical.findViewById(R.id.ll_layout).performClick();
        Intent category = started(dashboard);
        assertEquals(SubCategoryActivity.class.getName(), category.getComponent().getClassName());
        // Row 1 is Electrical, and its click passes cat_id 2.
        assertEquals(2, category.getIntExtra("cat_id", 0));

        // Calling updateUi with an empty data array must empty the matching pager: event 18 the
        // lower pager, event 16 the top one.
        dashboard.updateUi(18, 200, "{\"success\":true,\"data\":[]}");
        assertEquals(0, ((ViewPager) dashboard.findViewById(R.id.pager_down)).getAdapter().getCount());
        dashboard.updateUi(16, 200, "{\"success\":true,\"data\":[]}");
        assertEquals(0, banners.getAdapter().getCount());
        // With no geocoder result, a newly opened dashboard leaves the location text empty.
        FixedGeocoder.addresses = null;
        assertEquals("", text(open(DashboardActivity.class), R.id.current_loc));
    }

    @Test
    public void closingTheDashboardStopsItsBannerTimers() throws Exception {
        // java.util.Timer names its threads "Timer-" plus a number; taking the threads alive
        // beforehand out of the set leaves only the two the dashboard started.
        signIn();
        Set<Thread> before = timerThreads();
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        network();
        Set<Thread> timers = timerThreads();
        timers.removeAll(before);
        assertEquals(2, timers.size());
        // Destroying the dashboard must end both threads; each gets up to two seconds to die.
        dashboard.pause().stop().destroy();
        for (Thread timer : timers) {
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** Types into the search field, then pauses as a user does: the screen times the pause by the wall clock. */
    private void search(DashboardActivity dashboard, String text) throws Exception {
        // The sleep passes real time for the screen's check; idleFor then runs the main-looper
        // posts due within a second, and network() sends and delivers the search.
        type(dashboard, R.id.et_search, text);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        network();
    }

    /**
     * "clean" gives three results. Booking with none ticked is refused; ticking Drain Cleaning
     * (102) and row 2 (302) fills ItemList, and rebinding row 2's view to row 1 must show it
     * unticked. "xyz" and then "so" hide the results again, while "sofa" shows them.
     */
    @Test
    public void quickSearchBooksTheTickedServices() throws Exception {
        DashboardActivity dashboard = dashboard();
        search(dashboard, "clean");

        RecyclerView results = dashboard.findViewById(R.id.rv_pro_list);
        assertTrue(shown(results));
        assertEquals(3, results.getAdapter().getItemCount());
        View drain = row(results, 0);
        assertEquals("Drain Cleaning", ((TextView) drain.findViewById(R.id.tv_name)).getText().toString());
        drain.findViewById(R.id.btn_book).performClick();
        assertEquals("Please Select ", ShadowToast.getTextOfLatestToast());
        assertNull(started(dashboard));

        drain.findViewById(R.id.btn_click).performClick();
        assertFalse(tickThenRecycle(results, R.id.btn_click, 2, 1).isChecked());
        assertEquals(Arrays.asList(102, 302), ItemList.getData());
        drain.findViewById(R.id.btn_book).performClick();
        Intent book = started(dashboard);
        assertEquals(AddressListActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("type", 0));

        search(dashboard, "xyz");
        assertFalse(shown(results));
        search(dashboard, "sofa");
        assertTrue(shown(results));
        search(dashboard, "so");
        assertFalse(shown(results));
    }

    @Test
    public void offersTheUpdateOnlyWhenTheServerHasANewerVersion() throws Exception {
        // The first dashboard shows the update dialog, and "not now" dismisses it.
        DashboardActivity dashboard = dashboard();
        Dialog update = dialogWith(R.id.tv_not_now);
        assertTrue(update.isShowing());
        update.findViewById(R.id.tv_not_now).performClick();
        assertFalse(update.isShowing());

        // With the installed versionName raised to 1.1, a newly opened dashboard shows no update
        // dialog.
        shadowOf(dashboard.getPackageManager()).getInternalMutablePackageInfo(dashboard.getPackageName()).versionName = "1.1";
        open(DashboardActivity.class);
        assertNull(dialogWith(R.id.tv_not_now));
    }

    @Test
    public void drawerRowsOpenTheirScreensAndLinks() throws Exception {
        DashboardActivity dashboard = dashboard();
        // Each pair is a clickable view and the screen it must start; btn_cat_list opens the same
        // screen as all_services.
        Object[][] rows = {
                {R.id.all_services, AllCategoryActivity.class}, {R.id.layout_amc_package, AmcPackageActivity.class},
                {R.id.layout_order_history, OrderHistoryActivity.class}, {R.id.layout_cancel, CancleActivity.class},
                {R.id.layout_contact_us, ContactUsActivity.class}, {R.id.layout_about_us, AboutUsActivity.class},
                {R.id.layout_profile, UserProfileActivity.class}, {R.id.layout_terms, TermsActivity.class},
                {R.id.layout_privacy, PrivacyActivity.class}, {R.id.btn_cat_list, AllCategoryActivity.class}};
        for (Object[] row : rows) {
            dashboard.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), started(dashboard).getComponent().getClassName());
        }
        // Each link must start an ACTION_VIEW intent with its exact URL; the Facebook one is read
        // from the activity's constant.
        int[] links = {R.id.layout_twitter, R.id.layout_face, R.id.layout_insta, R.id.layout_rate_us};
        String[] urls = {"https://api.whatsapp.com/send?phone=+910000000000", DashboardActivity.FACEBOOK_URL,
                "http://instagram.com/_u/exampleprofile", "market://details?id=com.sollador.squad"};
        for (int i = 0; i < links.length; i++) {
            dashboard.findViewById(links[i]).performClick();
            Intent link = started(dashboard);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(urls[i], link.getDataString());
        }
    }

    @Test
    public void saysSoWhenNetworkOrGpsIsOff() throws Exception {
        // A normal start offers no location settings, so the later assert proves the GPS switch
        // caused it.
        DashboardActivity dashboard = dashboard();
        assertFalse(locationSettingsOffered());
        // A null active network is what makes the screen report no connection.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf((LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open(DashboardActivity.class);
        assertEquals("No Internet Connection !", ShadowToast.getTextOfLatestToast());
        assertTrue(locationSettingsOffered());
    }

    /**
     * Looks for a shown AlertDialog whose title is "SETTINGS", the prompt offered when GPS is off.
     */
    private static boolean locationSettingsOffered() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "SETTINGS".contentEquals(shadowOf((AlertDialog) dialog).getTitle())) {
                return true;
            }
        }
        return false;
    }
}
