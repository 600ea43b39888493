/*
 * Covers the catalogue screens: categories leading to services, search, and AMC packages, each
 * ending at the address list. Ticking a service's button adds its id to the shared ItemList, and
 * the book button refuses with a toast and starts nothing while the list is empty. Tests check the
 * extras that reach the address list, type 1 for services and type 2 with "idd" for a package.
 */
package com.sollador.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Activity.AddressListActivity;
import com.sollador.squad.Activity.AllCategoryActivity;
import com.sollador.squad.Activity.AmcPackageActivity;
import com.sollador.squad.Activity.SearchActivity;
import com.sollador.squad.Activity.SubCategoryActivity;
import com.sollador.squad.Constants.ItemList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CatalogueTest extends AppTest {

    @Test
    public void bookingTwoServicesOfACategory() throws Exception {
        // Sign-in first, so the screens' requests carry a session.
        signIn();
        AllCategoryActivity all = open(AllCategoryActivity.class);
        RecyclerView categories = all.findViewById(R.id.rv_category);
        assertEquals(3, categories.getAdapter().getItemCount());
        // Row 1 of three categories; follow() then opens its sub-category screen and loads its
        // services.
        row(categories, 1).findViewById(R.id.ll_layout).performClick();
        SubCategoryActivity services = follow(all);

        RecyclerView list = services.findViewById(R.id.rv_sub_category);
        assertEquals(3, list.getAdapter().getItemCount());
        View fan = row(list, 0);
        assertEquals("Fan Installation", text(fan, R.id.tv_name));
        assertEquals("Max Price : 349", text(fan, R.id.tv_max_price));
        click(services, R.id.btn_book);
        assertEquals("Please Select ", ShadowToast.getTextOfLatestToast());
        assertNull(started(services));

        // Ticking rows 0 and 2 leaves ItemList as [201, 203], in tick order, which the last assert
        // checks.
        fan.findViewById(R.id.btn_click).performClick();
        row(list, 2).findViewById(R.id.btn_click).performClick();
        click(services, R.id.btn_book);
        Intent book = started(services);
        assertEquals(AddressListActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("type", 0));
        assertEquals(Arrays.asList(201, 203), ItemList.getData());
    }

    /**
     * The upper-case query still gives two results. tickThenRecycle ticks row 0 and rebinds that
     * view to row 1; the box must show unticked, and ItemList holds only 101.
     */
    @Test
    public void searchListsMatchesOrSaysThereAreNone() throws Exception {
        signIn();
        SearchActivity search = open(SearchActivity.class);
        type(search, R.id.et_search, "REPAIR");
        click(search, R.id.btn_search);
        RecyclerView results = search.findViewById(R.id.rv_search);
        assertEquals(2, results.getAdapter().getItemCount());
        View tap = row(results, 0);
        assertEquals("Tap Repair", text(tap, R.id.tv_name));
        assertFalse(tickThenRecycle(results, R.id.btn_click, 0, 1).isChecked());
        click(search, R.id.btn_book);
        assertEquals(1, started(search).getIntExtra("type", 0));
        assertEquals(Arrays.asList(101), ItemList.getData());

        type(search, R.id.et_search, "gardening");
        click(search, R.id.btn_search);
        assertEquals("No service found", ShadowToast.getTextOfLatestToast());
        // A search with no match drops the adapter rather than leaving the earlier results.
        assertNull(results.getAdapter());
    }

    /**
     * Tapping row 1's image starts the list directly, with no book button; idd 902 is that
     * package's id.
     */
    @Test
    public void amcPackageOpensTheAddressListForIt() throws Exception {
        signIn();
        AmcPackageActivity amc = open(AmcPackageActivity.class);
        RecyclerView packages = amc.findViewById(R.id.rv_amc);
        assertEquals(2, packages.getAdapter().getItemCount());
        row(packages, 1).findViewById(R.id.img).performClick();
        Intent book = started(amc);
        assertEquals(AddressListActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(2, book.getIntExtra("type", 0));
        assertEquals(902, book.getIntExtra("idd", 0));
    }
}
