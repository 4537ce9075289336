/*
 * Shows each institute an announcement was sent to as one line of text holding its institute name,
 * using the shared single-line list adapter.
 */
package com.dradaria.announcement.adapters;

import android.content.Context;

import com.dradaria.model.AnnouncementListModel.DataBean.InstituteDetailsBean.InstituteListBean;

import java.util.List;

/**
 * The institutes an announcement went to.
 */
public class AdapterAnnouncementViewDetailsInstitutes extends TextListAdapter<InstituteListBean> {

    public AdapterAnnouncementViewDetailsInstitutes(Context context, List<InstituteListBean> institutes) {
        // The list is kept by reference and used as the adapter's rows.
        super(institutes);
    }

    @Override
    protected String text(InstituteListBean institute) {
        return institute.getInstitute_name();
    }
}
