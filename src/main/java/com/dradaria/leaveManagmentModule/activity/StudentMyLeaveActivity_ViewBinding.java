/*
 * Binds StudentMyLeaveActivity's view fields by id, with each view's type checked, and sends taps
 * on the add button to the activity's onViewClicked; unbind reverses this once. The lookups run in
 * the constructor, so it must be built after the activity has set its content view, or the
 * required views are missing and the constructor throws.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.myclasscampus.dradaria.R;

/**
 * Binds each view field of the activity to its layout id, wires the add button to onViewClicked, and clears them on unbind.
 */
public class StudentMyLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind fail.
   */
  private StudentMyLeaveActivity target;

  /**
   * Holds the add button's view so unbind can detach its listener after fabLeaveAdd has been
   * cleared on the activity.
   */
  private View viewFabLeaveAdd;

  public StudentMyLeaveActivity_ViewBinding(StudentMyLeaveActivity target) {
    // Searches the whole window, starting at the decor view, so views in the activity's content
    // and in its app bar are found alike.
    this(target, target.getWindow().getDecorView());
  }

  public StudentMyLeaveActivity_ViewBinding(final StudentMyLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // Layout ids in snake case map to camel-case fields here, as rv_leave_history_list to
    // rvLeaveHistoryList; renaming either side means changing this line.
    target.rvLeaveHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_leave_history_list, "field 'rvLeaveHistoryList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_leave_add, "field 'fabLeaveAdd' and method 'onViewClicked'");
    target.fabLeaveAdd = Utils.castView(view, R.id.fab_leave_add, "field 'fabLeaveAdd'", FloatingActionButton.class);
    viewFabLeaveAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Here include must be a NestedScrollView; the same id is bound as a LinearLayout for the
    // processed leave fragment, so each layout keeps its own type.
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", NestedScrollView.class);
    target.rvFacultyLeaveBalanceList = Utils.findRequiredViewAsType(source, R.id.rvFacultyLeaveBalanceList, "field 'rvFacultyLeaveBalanceList'", RecyclerView.class);
    // The four leave count labels (total, pending, rejected, appeared) are bound one by one; a
    // layout missing any of them fails the whole bind.
    target.txtLeaveTotalValue = Utils.findRequiredViewAsType(source, R.id.txtLeaveTotalValue, "field 'txtLeaveTotalValue'", TextView.class);
    target.txtLeavePendingValue = Utils.findRequiredViewAsType(source, R.id.txtLeavePendingValue, "field 'txtLeavePendingValue'", TextView.class);
    target.txtLeaveRejectedValue = Utils.findRequiredViewAsType(source, R.id.txtLeaveRejectedValue, "field 'txtLeaveRejectedValue'", TextView.class);
    target.txtLeaveAppearedValue = Utils.findRequiredViewAsType(source, R.id.txtLeaveAppearedValue, "field 'txtLeaveAppearedValue'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.loadMoreProgressbar = Utils.findRequiredViewAsType(source, R.id.load_more_progressbar, "field 'loadMoreProgressbar'", ProgressBar.class);
    target.valueContainer = Utils.findRequiredViewAsType(source, R.id.valueContainer, "field 'valueContainer'", LinearLayout.class);
    target.txtNoRights = Utils.findRequiredViewAsType(source, R.id.txtNoRights, "field 'txtNoRights'", TextView.class);
    target.leaveContainer = Utils.findRequiredViewAsType(source, R.id.leaveContainer, "field 'leaveContainer'", CoordinatorLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudentMyLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above trips on any later call.
    this.target = null;

    target.appBar = null;
    target.rvLeaveHistoryList = null;
    target.fabLeaveAdd = null;
    target.include = null;
    target.rvFacultyLeaveBalanceList = null;
    target.txtLeaveTotalValue = null;
    target.txtLeavePendingValue = null;
    target.txtLeaveRejectedValue = null;
    target.txtLeaveAppearedValue = null;
    target.progressbar = null;
    target.loadMoreProgressbar = null;
    target.valueContainer = null;
    target.txtNoRights = null;
    target.leaveContainer = null;
    target.swipeRefresh = null;

    // Removing the listener drops the binding's reference to the activity that the anonymous
    // listener holds.
    viewFabLeaveAdd.setOnClickListener(null);
    viewFabLeaveAdd = null;
  }
}
