/*
 * InfoActivity page titled Contact Us, showing the contact_us_text string.
 */
package com.sollador.squad.Activity;

import com.sollador.squad.R;

public class ContactUsActivity extends InfoActivity {

    public ContactUsActivity() {
        super("Contact Us", R.string.contact_us_text);
    }
}
