/*
 * Connects the layout's views to the scanner activity's @BindView fields. The constructor looks up
 * each id in source, checks its type and assigns it to the matching field; unbind nulls those
 * fields again.
 */
package com.dradaria.hostel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myclasscampus.dradaria.R;

public class HostelAttendanceScannerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which lets a second unbind call be detected.
     */
    private HostelAttendanceScannerActivity target;

    public HostelAttendanceScannerActivity_ViewBinding(HostelAttendanceScannerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout change shows up at bind time; the quoted text names the field in that error.
        target.cv_sync = Utils.findRequiredViewAsType(source, R.id.cv_sync, "field 'cv_sync'", CardView.class);
        target.cv_view_report = Utils.findRequiredViewAsType(source, R.id.cv_view_report, "field 'cv_view_report'", CardView.class);
        target.tv_sync_count_lbl = Utils.findRequiredViewAsType(source, R.id.tv_sync_count_lbl, "field 'tv_sync_count_lbl'", TextView.class);
        target.rl_switch_camera = Utils.findRequiredViewAsType(source, R.id.rl_switch_camera, "field 'rl_switch_camera'", RelativeLayout.class);
        target.rl_flash = Utils.findRequiredViewAsType(source, R.id.rl_flash, "field 'rl_flash'", RelativeLayout.class);
        target.iv_flash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
        target.llInOut = Utils.findRequiredViewAsType(source, R.id.llInOut, "field 'llInOut'", LinearLayout.class);
        target.rgInOut = Utils.findRequiredViewAsType(source, R.id.rgInOut, "field 'rgInOut'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        HostelAttendanceScannerActivity target = this.target;
        // A second call throws, since the target reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_sync = null;
        target.cv_view_report = null;
        target.tv_sync_count_lbl = null;
        target.rl_switch_camera = null;
        target.rl_flash = null;
        target.iv_flash = null;
        target.llInOut = null;
        target.rgInOut = null;
    }
}
