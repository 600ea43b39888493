package com.sollador.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sollador.squad.Activity.AddressActivity;
import com.sollador.squad.Activity.OtpRequestActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Constants.ItemList;
import com.sollador.squad.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;

/**
 * Runs the app against an in-process stub server: the JVM's HTTP proxy points the fixed server
 * address at it, and the app's AsyncTasks run when network() says so.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MOBILE = "9876543210";
    protected StubServer stub;
    private PausedExecutorService executor;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        InetSocketAddress proxy = (InetSocketAddress) ProxySelector.getDefault().select(URI.create(AppConstant.BASE_URL)).get(0).address();
        assertEquals("127.0.0.1:" + stub.port(), proxy.getHostString() + ":" + proxy.getPort());
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ItemList.getData().clear();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Runs every pending request and delivers its reply, until none is left. */
    protected void network() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        T activity = open(screen, new Intent());
        network();
        return activity;
    }

    /** Opens the screen that from started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = started(from);
        assertNotNull("no screen was started", next);
        T activity = open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        network();
        return activity;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        network();
    }

    protected Intent signIn() {
        return signIn(MOBILE);
    }

    /** Signs in through the sign-in screen with the OTP that the stub made; returns what opens next. */
    protected Intent signIn(String mobile) {
        OtpRequestActivity signIn = open(OtpRequestActivity.class);
        type(signIn, R.id.et_mobile, mobile);
        click(signIn, R.id.btn_request_otp);
        type(signIn, R.id.et_otp, stub.otpFor(mobile));
        click(signIn, R.id.btn_login);
        return started(signIn);
    }

    /** Fills the quick order form for the service and submits it. */
    protected AddressActivity quickOrder(int subCatId, String phone) {
        AddressActivity form = open(AddressActivity.class, new Intent().putExtra("sub_cat_id", subCatId));
        type(form, R.id.et_address_one, "12 MG Road");
        type(form, R.id.et_address, "Near the park");
        type(form, R.id.et_phone_no, phone);
        type(form, R.id.et_pincode, "560001");
        click(form, R.id.btn_register);
        return form;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The row at position of the list, made and bound by the list's own adapter. */
    protected static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Binds one row view to row from and ticks its box, then binds the view to row to, as scrolling recycles it. */
    @SuppressWarnings("unchecked")
    protected static CompoundButton tickThenRecycle(RecyclerView list, int boxId, int from, int to) {
        RecyclerView.ViewHolder holder = holder(list, from);
        CompoundButton box = holder.itemView.findViewById(boxId);
        box.performClick();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, to);
        return box;
    }

    /** The dialog on screen that holds the view id. */
    protected static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
