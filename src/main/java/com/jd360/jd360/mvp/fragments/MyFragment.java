/*
 * Fragment subclass with no code, so onCreateView returns no view.
 */
package com.jd360.jd360.mvp.fragments;

import android.app.Fragment;

public class MyFragment extends Fragment {
}
