/*
 * Shows a list of permission entries in a RecyclerView, one row per model, each with an icon
 * loaded through Picasso plus a name and a description. The list passed to the constructor is kept
 * by reference and read on every bind, so its current size decides how many rows there are. Rows
 * are inflated from a single layout, and ButterKnife fills each holder's view fields when the
 * holder is constructed.
 */
package com.dradaria.authenticationModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradaria.model.AuthenticationPermissionModel;
import com.myclasscampus.dradaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AuthenticationAdapterPermissionList extends RecyclerView.Adapter<AuthenticationAdapterPermissionList.LikeViewHolder>
{

    /**
     * Used only as the Picasso context when loading the row icons.
     */
    private Context context;
    private List<AuthenticationPermissionModel> permissions;

    public AuthenticationAdapterPermissionList(Context context, List<AuthenticationPermissionModel> permissions)
    {
        this.context = context;
        this.permissions = permissions;
    }


    @Override
    public void onBindViewHolder(AuthenticationAdapterPermissionList.LikeViewHolder holder, int position)
    {
        // Passes the entry's drawable value both as the image to load and as the error fallback.
        Picasso.with(context)
                .load(permissions.get(position).getDrawable())
                .error(permissions.get(position).getDrawable())
                .into(holder.imgImage);


        holder.txtPermissionName.setText(permissions.get(position).getPermissionName());
        holder.txtPermissionDescription.setText(permissions.get(position).getPermissionDescription());


    }

    @Override
    public int getItemCount()
    {
        // There is no null check here, so the list must be non-null whenever the RecyclerView asks
        // for the count.
        return permissions.size();
    }

    @Override
    public AuthenticationAdapterPermissionList.LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_premisssion_adapter, parent, false);
        return new LikeViewHolder(view);
    }

    public class LikeViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.imgImage)
        ImageView imgImage;
        @BindView(R.id.imgImageBackground)
        CircleImageView imgImageBackground;
        @BindView(R.id.txtPermissionName)
        TextView txtPermissionName;


        @BindView(R.id.txtPermissionDescription)
        TextView txtPermissionDescription;
        @BindView(R.id.lyt_checked)
                RelativeLayout lytChecked;
        @BindView(R.id.lyt_parent)
                LinearLayout lytParent;

        public LikeViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @BindView fields from itemView; until this runs they are null, and
            // onBindViewHolder would fail on them.
            ButterKnife.bind(this, itemView);

        }
    }
}
