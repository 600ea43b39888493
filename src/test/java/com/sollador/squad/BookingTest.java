/*
 * Drives the booking flows end to end against the stub server: sign in, save addresses on the
 * add-address screen, tick one in the address list, then pick a slot and confirm on the submit
 * screen. booking(int) builds the list's intent extras, booking(Intent) opens the list, ticks the
 * first row and follows the proceed button to SubmitOrderActivity, and confirm() finishes the
 * order and checks the return to the dashboard. ItemList is static state shared with the app;
 * AppTest clears it before each test, and tests fill it with ticked service ids before booking.
 */
package com.sollador.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Activity.AddAddressActivity;
import com.sollador.squad.Activity.AddressActivity;
import com.sollador.squad.Activity.AddressListActivity;
import com.sollador.squad.Activity.DashboardActivity;
import com.sollador.squad.Activity.OrderHistoryActivity;
import com.sollador.squad.Activity.SubmitOrderActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.Events;
import com.sollador.squad.Constants.ItemList;
import com.sollador.squad.Response.NetworkResponse;
import com.sollador.squad.Utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends AppTest {

    /**
     * Saves one address for the signed-in user. The first save leaves the house number empty, so
     * it must be refused with a toast before the second save succeeds and the screen finishes.
     */
    private void addAddress(String name, String house) {
        AddAddressActivity add = open(AddAddressActivity.class);
        type(add, R.id.et_full_name, name);
        type(add, R.id.et_pin_code, "560001");
        type(add, R.id.et_mobile_no, "9000000001");
        type(add, R.id.et_landmark, "Near the park");
        click(add, R.id.btn_save);
        assertEquals("Please Enter Address", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_h_no, house);
        click(add, R.id.btn_save);
        assertEquals("Address saved", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    /**
     * The tests use type 1 for ticked services, 2 with an "idd" extra for an AMC package and 3
     * with an "id" extra for a banner, as in booksTickedServicesAnAmcPackageAndABanner.
     */
    private static Intent booking(int type) {
        return new Intent().putExtra("type", type);
    }

    /** Picks the first address and proceeds to booking. */
    private SubmitOrderActivity booking(Intent forList) throws Exception {
        // The static open() runs setup but not network(), so the next line is what delivers the
        // address list reply.
        AddressListActivity list = open(AddressListActivity.class, forList);
        network();
        // row() makes and binds a fresh holder through the list's own adapter, so this click runs
        // the adapter's tick handler for position 0.
        row(list.findViewById(R.id.rv_address), 0).findViewById(R.id.img_check).performClick();
        click(list, R.id.btn_proceed);
        // follow() opens whatever proceed started, with the same intent and extras, and runs its
        // requests.
        return follow(list);
    }

    /** Picks a slot and confirms the booking. */
    private void confirm(SubmitOrderActivity submit) {
        ((Spinner) submit.findViewById(R.id.sp_slot)).setSelection(3);
        // Idling lets the spinner's selection reach the screen before confirm is pressed.
        network();
        click(submit, R.id.btn_confirm);
        assertEquals("Order placed", ShadowToast.getTextOfLatestToast());
        // confirm() assumes nothing else was started since the last started() call, since that
        // call takes only the next pending intent.
        assertEquals(DashboardActivity.class.getName(), started(submit).getComponent().getClassName());
    }

    /**
     * A list with no saved addresses has no adapter at all, so the assertNull below holds until an
     * address comes back.
     */
    @Test
    public void addedAddressShowsInTheListOnReturn() {
        signIn();
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class, booking(1)).setup();
        network();
        RecyclerView addresses = list.get().findViewById(R.id.rv_address);
        assertNull(addresses.getAdapter());
        click(list.get(), R.id.tv_new_address);
        assertEquals(AddAddressActivity.class.getName(), started(list.get()).getComponent().getClassName());

        addAddress("Asha", "12 MG Road");
        // Pausing and resuming the list is how it sees the new address; without it the adapter
        // stays null.
        list.pause().resume();
        network();
        assertEquals(1, addresses.getAdapter().getItemCount());
        assertTrue(((TextView) row(addresses, 0).findViewById(R.id.tv_address)).getText().toString().startsWith("Asha - "));
        String[] saved = new String[1];
        // Fetches the address list directly through NetworkResponse to check the landmark reached
        // the server, since the row text is checked only for its name prefix.
        new NetworkResponse(list.get(), (event, code, body) -> saved[0] = body, Events.ADDRESS_LIST, AppConstant.ADDRESS_LIST, "GET").execute();
        network();
        assertTrue(saved[0], saved[0].contains("Near the park"));
    }

    /**
     * If the tick on row 0 followed the recycled view to row 1, the second click would uncheck it;
     * the checked box and "Ravi" show the tick belongs to the row, not the view.
     */
    @Test
    public void eachAddressListKeepsItsOwnTick() throws Exception {
        signIn();
        addAddress("Asha", "12 MG Road");
        addAddress("Ravi", "3 Park Street");
        AddressListActivity list = open(AddressListActivity.class, booking(1));
        network();
        CompoundButton box = tickThenRecycle(list.findViewById(R.id.rv_address), R.id.img_check, 0, 1);
        box.performClick();
        assertTrue(box.isChecked());
        click(list, R.id.btn_proceed);
        assertEquals("Ravi", started(list).getStringExtra("name"));

        // Clearing the session key lets the next signIn act as a second user, whose list holds
        // only Mala; proceeding with its first row must give Mala, not a tick left from the first
        // list.
        SharedPrefsUtils.setSharedPrefString(list, AppConstant.USER_INFO, AppConstant.SESSION_KEY, "");
        signIn("9000000002");
        addAddress("Mala", "5 Hill Road");
        assertEquals("Mala", booking(booking(1)).getIntent().getStringExtra("name"));
    }

    /**
     * Note the trailing space in the expected toast. The "idd" extra set on the list must pass
     * through unchanged to the submit screen along with type and name.
     */
    @Test
    public void proceedsOnlyWithAnAddressTicked() throws Exception {
        signIn();
        addAddress("Asha", "12 MG Road");
        AddressListActivity list = open(AddressListActivity.class, booking(1).putExtra("idd", 5));
        network();
        click(list, R.id.btn_proceed);
        assertEquals("Please Select Address ", ShadowToast.getTextOfLatestToast());
        assertNull(started(list));

        row(list.findViewById(R.id.rv_address), 0).findViewById(R.id.img_check).performClick();
        click(list, R.id.btn_proceed);
        Intent submit = started(list);
        assertEquals(SubmitOrderActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("Asha", submit.getStringExtra("name"));
        assertEquals(1, submit.getIntExtra("type", 0));
        assertEquals(5, submit.getIntExtra("idd", 0));
    }

    /**
     * Traced result: the first booking has two ticked services, so it yields two orders; with the
     * AMC and banner bookings that makes four, listed newest first, the banner's Sofa Cleaning at
     * the top and Tap Repair (101) at the bottom.
     */
    @Test
    public void booksTickedServicesAnAmcPackageAndABanner() throws Exception {
        signIn();
        addAddress("Asha", "12 MG Road");
        ItemList.addItem(101);
        ItemList.addItem(202);

        SubmitOrderActivity submit = booking(booking(1));
        assertEquals("Inspection Price :  199", text(submit, R.id.tv_inspection));
        click(submit, R.id.btn_confirm);
        assertEquals("Please Select Time Slot ", ShadowToast.getTextOfLatestToast());
        confirm(submit);
        // A confirmed order empties ItemList, so the next bookings start with nothing ticked.
        assertTrue(ItemList.getData().isEmpty());

        confirm(booking(booking(2).putExtra("idd", 901)));
        confirm(booking(booking(3).putExtra("id", "302")));

        RecyclerView orders = open(OrderHistoryActivity.class).findViewById(R.id.rv_order_history);
        assertEquals(4, orders.getAdapter().getItemCount());
        String[] newestFirst = {"Sofa Cleaning", "Home Care Basic", "Switch Board Repair", "Tap Repair"};
        for (int i = 0; i < newestFirst.length; i++) {
            assertEquals(newestFirst[i], ((TextView) row(orders, i).findViewById(R.id.tv_sub_category_name)).getText().toString());
        }
    }

    /**
     * A nine-digit phone number is refused with a toast; the ten-digit one places the order and
     * the info dialog shows its number.
     */
    @Test
    public void quickOrderFormShowsTheOrderNumber() {
        signIn();
        AddressActivity form = quickOrder(301, "900000000");
        assertEquals("Enter Phone Number !", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_phone_no, "9000000001");
        click(form, R.id.btn_register);
        // dialogWith finds the dialog by a view only it holds, so other shown dialogs are skipped.
        Dialog info = dialogWith(R.id.tv_order_no);
        assertEquals("Order placed", ((TextView) info.findViewById(R.id.info_message)).getText().toString());
        assertEquals("SQ10001", ((TextView) info.findViewById(R.id.tv_order_no)).getText().toString());
        info.findViewById(R.id.tv_ok_info).performClick();
        assertEquals(DashboardActivity.class.getName(), started(form).getComponent().getClassName());
    }
}
