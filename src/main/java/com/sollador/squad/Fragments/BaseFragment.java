/*
 * Fragment subclass that adds no members of its own.
 */
package com.sollador.squad.Fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
