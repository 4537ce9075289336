/*
 * Hosts a FilterDataFragment in a container and keeps a bottom-sheet card hidden until the
 * floating button expands it. initialization must run after ButterKnife.bind, because
 * BottomSheetBehavior.from needs the bound card view. The fab listener set afterwards uses the
 * behavior stored there.
 */
package com.dradaria.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradaria.fragment.FilterDataFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.myclasscampus.dradaria.R;

public class TempActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.frameContainer)
    FrameLayout frameContainer;
    @BindView(R.id.cardViewBottomSheet)
    CardView cardViewBottomSheet;


    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        ButterKnife.bind(this);

        initialization();

        // These locals shadow the bound fields of the same names and are looked up again by id.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The only path in this activity that changes the sheet from its hidden start state.
        fab.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));

    }


    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so any fragment already in frameContainer stays beneath
        // the new one.
        ft.add(R.id.frameContainer, fragment);
        ft.commit();

    }

    private void initialization() {
        bottomSheetBehavior = BottomSheetBehavior.from(cardViewBottomSheet);
        // Starts hidden, so only the floating button reveals the filter sheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        showFragment(new FilterDataFragment());
    }
}
