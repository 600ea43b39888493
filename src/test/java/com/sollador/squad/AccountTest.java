/*
 * Robolectric tests of the account screens: order history rows and their order, profile validation
 * and saved values, and the fixed-text pages. Helpers from AppTest sign in, open screens, type and
 * click, and the assertions check view text and toasts.
 */
package com.sollador.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Activity.AboutUsActivity;
import com.sollador.squad.Activity.CancleActivity;
import com.sollador.squad.Activity.ContactUsActivity;
import com.sollador.squad.Activity.OrderHistoryActivity;
import com.sollador.squad.Activity.PrivacyActivity;
import com.sollador.squad.Activity.TermsActivity;
import com.sollador.squad.Activity.UserProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    @Test
    public void historyListsEveryOrderWithBothAddressLines() {
        signIn();
        // Two orders with the same contact number; the history checks below depend on their being
        // placed in this order.
        quickOrder(101, "9000000001");
        quickOrder(301, "9000000001");
        RecyclerView orders = open(OrderHistoryActivity.class).findViewById(R.id.rv_order_history);
        assertEquals(2, orders.getAdapter().getItemCount());
        // Row 0 is the order placed last, so the history lists the newest first.
        View newest = row(orders, 0);
        assertEquals("SQ10002", text(newest, R.id.tv_order_no));
        assertEquals("Cleaning", text(newest, R.id.tv_category_name));
        assertEquals("Bathroom Cleaning", text(newest, R.id.tv_sub_category_name));
        assertEquals("9000000001", text(newest, R.id.tv_mobile_no));
        // The login contact is the signed-in number, while the mobile field above shows the number
        // given with the order.
        assertEquals(MOBILE, text(newest, R.id.tv_login_contact_no));
        assertEquals("12 MG Road", text(newest, R.id.tv_address_one));
        assertEquals("Near the park", text(newest, R.id.tv_address_two));
        assertEquals("SQ10001", text(row(orders, 1), R.id.tv_order_no));
    }

    @Test
    public void profileUpdateIsShownWhenOpenedAgain() {
        signIn();
        UserProfileActivity profile = open(UserProfileActivity.class);
        // A fresh profile starts with blank fields.
        assertEquals("", text(profile, R.id.et_first_name));
        type(profile, R.id.et_first_name, "Asha");
        type(profile, R.id.et_email_name, "asha@example.com");
        click(profile, R.id.btn_update);
        // The update is refused while the last name is blank.
        assertEquals("Please Enter Last Name", ShadowToast.getTextOfLatestToast());

        type(profile, R.id.et_last_name, "Rao");
        click(profile, R.id.btn_update);
        assertTrue(ShadowToast.showedToast("Profile updated"));
        // A successful update closes the profile screen.
        assertTrue(profile.isFinishing());

        UserProfileActivity again = open(UserProfileActivity.class);
        // A new screen shows the saved values, so they outlive the screen that entered them.
        assertEquals("Asha", text(again, R.id.et_first_name));
        assertEquals("Rao", text(again, R.id.et_last_name));
        assertEquals("asha@example.com", text(again, R.id.et_email_name));
    }

    @Test
    public void infoPagesShowTheirText() {
        Object[][] pages = {{ContactUsActivity.class, R.string.contact_us_text}, {AboutUsActivity.class, R.string.about_us_text},
                {TermsActivity.class, R.string.terms_text}, {PrivacyActivity.class, R.string.privacy_text}};
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<Activity>) page[0]);
            assertEquals(activity.getString((Integer) page[1]), text(activity, R.id.tv_info));
        }
        CancleActivity cancel = open(CancleActivity.class);
        // The cancellation page shows its text in tv_text, from the fragment's view, not in
        // tv_info.
        assertEquals(cancel.getString(R.string.cancel_text), text(cancel, R.id.tv_text));
    }
}
