/*
 * Binds each view field of the fragment to its view in the inflated layout by id, and sets them
 * back to null on unbind. The constructor runs from ButterKnife.bind in initViews.
 * findRequiredViewAsType fails at once if an id is missing or the view has a different type, so
 * the fragment's fields are non-null after binding. unbind sets every field and the stored target
 * to null, which is why onDestroyView cancels the requests whose callbacks use these views first.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myclasscampus.dradaria.R;

public class FacultyLeaveManagementPendingFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings were already cleared.
   */
  private FacultyLeaveManagementPendingFragment target;

  /**
   * source is the inflated root view; every id is looked up under it.
   */
  public FacultyLeaveManagementPendingFragment_ViewBinding(FacultyLeaveManagementPendingFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is absent.
    target.rvLeavePendingList = Utils.findRequiredViewAsType(source, R.id.rvLeavePendingList, "field 'rvLeavePendingList'", RecyclerView.class);
    target.loadMoreProgressbar = Utils.findRequiredViewAsType(source, R.id.loadMoreProgressbar, "field 'loadMoreProgressbar'", ProgressBar.class);
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.leaveContainer = Utils.findRequiredViewAsType(source, R.id.leaveContainer, "field 'leaveContainer'", FrameLayout.class);
    target.imgConnection = Utils.findRequiredViewAsType(source, R.id.imgConnection, "field 'imgConnection'", ImageView.class);
    target.txtConnectionTitle = Utils.findRequiredViewAsType(source, R.id.txtConnectionTitle, "field 'txtConnectionTitle'", TextView.class);
    target.txtNoPendingLeave = Utils.findRequiredViewAsType(source, R.id.txtNoPendingLeave, "field 'txtNoPendingLeave'", TextView.class);
    target.lytNoConnection = Utils.findRequiredViewAsType(source, R.id.lyt_no_connection, "field 'lytNoConnection'", LinearLayout.class);
    target.noConnectionContainer = Utils.findRequiredViewAsType(source, R.id.no_connection_container, "field 'noConnectionContainer'", RelativeLayout.class);
    target.valueContainer = Utils.findRequiredViewAsType(source, R.id.valueContainer, "field 'valueContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FacultyLeaveManagementPendingFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment.
    this.target = null;

    target.rvLeavePendingList = null;
    target.loadMoreProgressbar = null;
    target.include = null;
    target.progressbar = null;
    target.swipeRefresh = null;
    target.leaveContainer = null;
    target.imgConnection = null;
    target.txtConnectionTitle = null;
    target.txtNoPendingLeave = null;
    target.lytNoConnection = null;
    target.noConnectionContainer = null;
    target.valueContainer = null;
  }
}
