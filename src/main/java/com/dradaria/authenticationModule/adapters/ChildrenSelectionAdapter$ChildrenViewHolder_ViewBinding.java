/*
 * Assigns a row's profile picture, child name, institute name and container views to a
 * ChildrenViewHolder, and clears them again on unbind. Only one unbind is allowed per instance.
 */
package com.dradaria.authenticationModule.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myclasscampus.dradaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildrenSelectionAdapter$ChildrenViewHolder_ViewBinding implements Unbinder {
  private ChildrenSelectionAdapter.ChildrenViewHolder target;

  public ChildrenSelectionAdapter$ChildrenViewHolder_ViewBinding(
      ChildrenSelectionAdapter.ChildrenViewHolder target, View source) {
    this.target = target;

    target.imgProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgProfilePicture, "field 'imgProfilePicture'", CircleImageView.class);
    target.txtChildrenName = Utils.findRequiredViewAsType(source, R.id.txtChildrenName, "field 'txtChildrenName'", TextView.class);
    target.txtInstituteName = Utils.findRequiredViewAsType(source, R.id.txtInstituteName, "field 'txtInstituteName'", TextView.class);
    // Throws if any of these ids is missing from source or refers to a view of another type, so
    // the row layout must contain all four.
    target.linearChildrenDataContainer = Utils.findRequiredViewAsType(source, R.id.linearChildrenDataContainer, "field 'linearChildrenDataContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChildrenSelectionAdapter.ChildrenViewHolder target = this.target;
    // A repeated unbind stops here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfilePicture = null;
    target.txtChildrenName = null;
    target.txtInstituteName = null;
    target.linearChildrenDataContainer = null;
  }
}
