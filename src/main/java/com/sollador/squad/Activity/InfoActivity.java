package com.sollador.squad.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sollador.squad.R;

/**
 * A page of fixed text under a toolbar; each drawer page names its title and text.
 */
public abstract class InfoActivity extends BaseActivity {

    private final String title;
    private final int textId;

    protected InfoActivity(String title, int textId) {
        this.title = title;
        this.textId = textId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setUpToolbar(title);
        ((TextView) findViewById(R.id.tv_info)).setText(textId);
    }

    @Override
    public void getData(int eventId) {
    }

    @Override
    public void updateUi(int eventId, int statusCode, String output) {
    }
}
