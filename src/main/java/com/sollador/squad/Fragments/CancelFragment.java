/*
 * A fragment that inflates the cancel layout and binds its single text view through ButterKnife.
 */
package com.sollador.squad.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollador.squad.R;

public class CancelFragment extends BaseFragment {

    @BindView(R.id.tv_text)
    TextView tvText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cancel, container, false);
        // This must run after inflation so tvText is filled from the new view. Until then the
        // field is null.
        ButterKnife.bind(this, v);

        return v;
    }
}
