/*
 * Hosts the cancellation fragment under a toolbar and makes no server requests, so getData and
 * updateUi are empty.
 */
package com.sollador.squad.Activity;

import android.os.Bundle;

import com.sollador.squad.Fragments.CancelFragment;
import com.sollador.squad.R;

/**
 * The cancellation policy, shown by CancelFragment.
 */
public class CancleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle);
        setUpToolbar("Cancellation");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CancelFragment()).commit();
        }
    }

    @Override
    public void getData(int eventId) {
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
    }
}
