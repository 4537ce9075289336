/*
 * Looks up the three views of ScreenShotImageViewActivity by id in the source view, assigns them
 * to its fields, and nulls them again on unbind. findRequiredViewAsType throws if an id is missing
 * or has another view type, so the layout must contain all three ids.
 */
package com.dradaria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myclasscampus.dradaria.R;

public class ScreenShotImageViewActivity_ViewBinding implements Unbinder {
  private ScreenShotImageViewActivity target;

  public ScreenShotImageViewActivity_ViewBinding(ScreenShotImageViewActivity target,
      View source) {
    this.target = target;

    target.imgScreenShotContentView = Utils.findRequiredViewAsType(source, R.id.imgScreenShotContentView, "field 'imgScreenShotContentView'", ImageView.class);
    target.etScreenShotContent = Utils.findRequiredViewAsType(source, R.id.etScreenShotContent, "field 'etScreenShotContent'", EditText.class);
    target.btnShareNow = Utils.findRequiredViewAsType(source, R.id.btnShareNow, "field 'btnShareNow'", Button.class);
  }

  @Override
  public void unbind() {
    ScreenShotImageViewActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScreenShotContentView = null;
    target.etScreenShotContent = null;
    target.btnShareNow = null;
  }
}
