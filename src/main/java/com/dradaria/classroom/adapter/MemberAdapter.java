/*
 * Lists a class's members and lets a manager act on memberships. The adapter keeps two lists:
 * allMembers, the full set from the constructor or updateList, and shown, the rows actually bound.
 * The filter searches allMembers and replaces shown, while updateList resets both and drops any
 * filter. Each row shows the name, shows the mobile only when isViewMobile is 1, and shows a
 * membership button only when isSetting is 1 and the status is not 1. A button click goes back to
 * the owning MemberListActivity: it accepts the member when the status is 0 and requests
 * membership otherwise.
 */
package com.dradaria.classroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.classroom.model.ClassMember;
import com.dradaria.discussionModule.MemberListActivity;
import com.myclasscampus.dradaria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A class's members: the name, the mobile where the user may see it, and, where the user manages the class
 * (isSetting 1), accepting a member who asked to join or asking again for one who is not a member. The filter
 * keeps the members whose name holds the search text.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> implements Filterable {

    private final MemberListActivity activity;
    private final int isViewMobile;
    private final int isSetting;
    /**
     * The unfiltered list the filter always searches; shown starts out as this same list object.
     */
    private List<ClassMember> allMembers;
    private List<ClassMember> shown;

    public MemberAdapter(MemberListActivity activity, List<ClassMember> members, int isViewMobile, int isSetting) {
        this.activity = activity;
        this.isViewMobile = isViewMobile;
        this.isSetting = isSetting;
        this.allMembers = members;
        this.shown = members;
    }

    public void updateList(List<ClassMember> members) {
        allMembers = members;
        shown = members;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClassMember member = shown.get(position);
        holder.name.setText(member.getName());
        // Visibility is set on every bind, in both directions, because a recycled row may still
        // carry the previous member's state.
        holder.mobile.setVisibility(isViewMobile == 1 ? View.VISIBLE : View.GONE);
        holder.mobile.setText(member.getMobile());
        int status = member.getStatusValue();
        // Example: with isSetting 1, status 0 shows an accept button, status 2 shows a request
        // button, and status 1 shows no button. With isSetting 0, no status shows it.
        holder.membership.setVisibility(isSetting == 1 && status != 1 ? View.VISIBLE : View.GONE);
        holder.membership.setText(status == 0 ? R.string.accept_member : R.string.request_member);
        // The listener captures this row's member and status at bind time; rebinding a recycled
        // row replaces it.
        holder.membership.setOnClickListener(v -> {
            if (status == 0) activity.sendMembershipAction(member.getUserId(), activity);
            else activity.sendMembershipRequest(member.getUserId(), activity);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<ClassMember> matches = new ArrayList<>();
                // Runs on the Filter's worker thread. The query is trimmed and lower-cased, so an
                // empty or blank query matches every member.
                String wanted = text.toString().trim().toLowerCase();
                for (ClassMember member : allMembers) {
                    // Case is ignored on both sides by lower-casing in the default locale.
                    if (member.getName().toLowerCase().contains(wanted)) matches.add(member);
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs on the main thread, so shown is swapped and the RecyclerView notified here.
                shown = (List<ClassMember>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mobile;
        final Button membership;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txtMemberName);
            mobile = view.findViewById(R.id.txtMemberMobile);
            membership = view.findViewById(R.id.btnMembership);
        }
    }
}
