/*
 * Finds the country name, country code and parent layout views inside a row, assigns them to a
 * CountryViewHolder, and can clear them later. unbind may be called at most once, because the
 * first call sets the stored holder to null and a second call then throws.
 */
package com.dradaria.authenticationModule.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myclasscampus.dradaria.R;

public class AuthenticationCountryListAdapter$CountryViewHolder_ViewBinding implements Unbinder {
  private AuthenticationCountryListAdapter.CountryViewHolder target;

  public AuthenticationCountryListAdapter$CountryViewHolder_ViewBinding(
      AuthenticationCountryListAdapter.CountryViewHolder target, View source) {
    this.target = target;

    target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.txtCountryName, "field 'txtCountryName'", TextView.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txtCountryCode, "field 'txtCountryCode'", TextView.class);
    // The constructor throws if any of these three ids is missing from source or refers to a view
    // of another type.
    target.lytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lytParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthenticationCountryListAdapter.CountryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCountryName = null;
    target.txtCountryCode = null;
    target.lytParent = null;
  }
}
