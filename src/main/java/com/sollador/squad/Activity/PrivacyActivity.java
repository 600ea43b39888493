/*
 * InfoActivity page titled Privacy Policy, showing the privacy_text string.
 */
package com.sollador.squad.Activity;

import com.sollador.squad.R;

public class PrivacyActivity extends InfoActivity {

    public PrivacyActivity() {
        super("Privacy Policy", R.string.privacy_text);
    }
}
