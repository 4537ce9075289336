/*
 * Base for leave list screens: onCreate sets the shared host layout and the subclass's title, then
 * adds the subclass's fragment to R.id.container. The search action forwards submitted or cleared
 * text to whatever fragment sits in that container. Subclasses supply only the fragment and the
 * title.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

import app.leave.callback.SearchListener;

/**
 * A screen that holds one leave list fragment and hands the action bar's search text on to it.
 */
public abstract class LeaveManagementHostActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    protected abstract int titleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setUpToolbar();
        setTitle(titleRes());
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would stack a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, createFragment()).commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_leave_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // The fragment in R.id.container must implement SearchListener or this cast throws;
            // the query is trimmed, so "  abc " searches for "abc".
            @Override
            public boolean onQueryTextSubmit(String query) {
                ((SearchListener) getSupportFragmentManager().findFragmentById(R.id.container)).onSearch(query.trim());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text (or closing the search, which clears it) searches for nothing.
                if (newText.isEmpty()) onQueryTextSubmit(newText);
                return false;
            }
        });
        return true;
    }
}
