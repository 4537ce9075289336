/*
 * Connects a StudentListFragment to views found in the source layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields and sends clicks on the sort-by
 * text to the fragment's onViewClicked. unbind nulls those fields, detaches the listener, and may
 * run only once per binding.
 */
package com.dradaria.userSummery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myclasscampus.dradaria.R;

public class StudentListFragment_ViewBinding implements Unbinder {
  private StudentListFragment target;

  private View viewTxtSortBy;

  public StudentListFragment_ViewBinding(final StudentListFragment target, View source) {
    this.target = target;

    View view;
    target.recycleViewContentListing = Utils.findRequiredViewAsType(source, R.id.recycleViewContentListing, "field 'recycleViewContentListing'", RecyclerView.class);
    target.txtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txtNoUserFound, "field 'txtNoDataFound'", TextView.class);
    target.llNoUserFound = Utils.findRequiredViewAsType(source, R.id.llNoUserFound, "field 'llNoUserFound'", LinearLayout.class);
    target.llRecyclerViewlisting = Utils.findRequiredViewAsType(source, R.id.llRecyclerViewlisting, "field 'llRecyclerViewlisting'", LinearLayout.class);
    // The view is looked up once and then cast, because the same view both fills a field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.txtSortBy, "field 'txtSortByButton' and method 'onViewClicked'");
    target.txtSortByButton = Utils.castView(view, R.id.txtSortBy, "field 'txtSortByButton'", TextView.class);
    viewTxtSortBy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.linearProgressDialog = Utils.findRequiredViewAsType(source, R.id.linearProgressDialog, "field 'linearProgressDialog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.recycleViewContentListing = null;
    target.txtNoDataFound = null;
    target.llNoUserFound = null;
    target.llRecyclerViewlisting = null;
    target.txtSortByButton = null;
    target.linearProgressDialog = null;

    // Detaching the listener drops the view's reference to the fragment, which the anonymous
    // listener captured.
    viewTxtSortBy.setOnClickListener(null);
    viewTxtSortBy = null;
  }
}
