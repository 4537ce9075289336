/*
 * Shows the children from the login data as selectable RecyclerView rows, each with a name, an
 * institute and a profile picture, and a tap leaves at most one child selected. The selection is
 * stored in the beans themselves through isSelected and setSelected, so the list returned by
 * getChildren reflects the user's choice. A row tap first changes the flags and then redraws every
 * row, and the bind step turns each flag into either a bordered or a white background.
 */
package com.dradaria.authenticationModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradaria.model.AuthenticationLoginDataModel;
import com.myclasscampus.dradaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChildrenSelectionAdapter extends RecyclerView.Adapter<ChildrenSelectionAdapter.ChildrenViewHolder> {

    private ArrayList<AuthenticationLoginDataModel.ChildrenBean> children;
    private LayoutInflater inflater;
    private Context context;

    public ChildrenSelectionAdapter(Context context, ArrayList<AuthenticationLoginDataModel.ChildrenBean> children) {
        this.context = context;
        this.children = children;
        // Created once here and reused by onCreateViewHolder for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ChildrenViewHolder holder, int position) {
        // The background is set in both branches because a recycled holder keeps the background of
        // the row it showed before.
        if (children.get(position).isSelected()) {
            holder.linearChildrenDataContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.border_inquiry));
        } else {
            holder.linearChildrenDataContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.white));
        }

        holder.txtChildrenName.setText(children.get(position).getName());
        holder.txtInstituteName.setText(children.get(position).getInstitute());
        // Exceptions thrown while starting the load are only printed, so the row still shows its
        // texts; a load that fails later shows ic_user_class through error.
        try {
            Picasso.with(context).load(children.get(position).getProfile_image())
                    .placeholder(R.drawable.ic_user_class)
                    .error(R.drawable.ic_user_class)
                    .into(holder.imgProfilePicture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping a selected child deselects it; tapping another makes it the only selected one
        holder.itemView.setOnClickListener(v -> {
            if(children.get(position).isSelected()){
                children.get(position).setSelected(false);
            }
            else{
                for(int i = 0; i<children.size(); i++){
                    children.get(i).setSelected(false);
                }
                children.get(position).setSelected(true);
            }
            // A full refresh is needed because selecting one row can clear the highlight on
            // another row.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public ChildrenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.single_childern_details_item_view, parent, false);
        return new ChildrenViewHolder(view);
    }

    public ArrayList<AuthenticationLoginDataModel.ChildrenBean> getChildren() {
        // Returns the same list the adapter edits, so callers read the current selection flags
        // directly from it.
        return children;
    }

    public class ChildrenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgProfilePicture)
        CircleImageView imgProfilePicture;
        @BindView(R.id.txtChildrenName)
        TextView txtChildrenName;
        @BindView(R.id.txtInstituteName)
        TextView txtInstituteName;
        @BindView(R.id.linearChildrenDataContainer)
        LinearLayout linearChildrenDataContainer;

        public ChildrenViewHolder(View itemView) {
            super(itemView);
            // Binds the four @BindView fields from itemView before onBindViewHolder first uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
