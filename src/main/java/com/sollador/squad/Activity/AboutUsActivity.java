/*
 * InfoActivity page titled About Us, showing the about_us_text string.
 */
package com.sollador.squad.Activity;

import com.sollador.squad.R;

public class AboutUsActivity extends InfoActivity {

    public AboutUsActivity() {
        super("About Us", R.string.about_us_text);
    }
}
