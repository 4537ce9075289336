/*
 * Builds the filter screen's view in code, with no layout file: a single text view with the filter
 * heading and 32 pixels of padding on each side.
 */
package com.dradaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.myclasscampus.dradaria.R;

/**
 * The filter screen's content: its heading.
 */
public class FilterDataFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView heading = new TextView(inflater.getContext());
        heading.setText(R.string.filter_data);
        heading.setPadding(32, 32, 32, 32);
        return heading;
    }
}
