/*
 * Binds LeaveManagementProcessedFragment's view fields from the fragment's view by id, checking
 * each view's type, and routes clicks on the filter button to the fragment's onViewClicked. unbind
 * must be called once, after which the fragment's view fields are null and the button no longer
 * holds the listener.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.myclasscampus.dradaria.R;

/**
 * Binds each view field of the fragment to its layout id, wires the filter button to onViewClicked, and clears them on unbind.
 */
public class LeaveManagementProcessedFragment_ViewBinding implements Unbinder {
  private LeaveManagementProcessedFragment target;

  /**
   * Kept apart from target.btnFilter so unbind can still remove the listener after that field is
   * cleared.
   */
  private View viewBtnFilter;

  public LeaveManagementProcessedFragment_ViewBinding(final LeaveManagementProcessedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the layout lacks the id or the view has another type, naming the
    // field in the message, so a layout change shows up as soon as the view is bound.
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
    target.rvFilterList = Utils.findRequiredViewAsType(source, R.id.rvFilterList, "field 'rvFilterList'", RecyclerView.class);
    target.loadMoreProgressbar = Utils.findRequiredViewAsType(source, R.id.loadMoreProgressbar, "field 'loadMoreProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", FloatingActionButton.class);
    viewBtnFilter = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtNoProcessedLeave = Utils.findRequiredViewAsType(source, R.id.txtNoProcessedLeave, "field 'txtNoProcessedLeave'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveManagementProcessedFragment target = this.target;
    // A second unbind throws rather than touching a fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.include = null;
    target.rvFilterList = null;
    target.loadMoreProgressbar = null;
    target.btnFilter = null;
    target.progressbar = null;
    target.swipeRefresh = null;
    target.txtNoProcessedLeave = null;

    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
  }
}
