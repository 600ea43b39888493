/*
 * InfoActivity page titled Terms & Conditions, showing the terms_text string.
 */
package com.sollador.squad.Activity;

import com.sollador.squad.R;

public class TermsActivity extends InfoActivity {

    public TermsActivity() {
        super("Terms & Conditions", R.string.terms_text);
    }
}
