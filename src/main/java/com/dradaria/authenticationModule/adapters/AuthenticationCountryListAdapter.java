/*
 * Lists countries in a RecyclerView, each row showing the country name and its dialling code with
 * a plus sign in front, and reports a tapped row to a CountrySelectionListener. setCountries can
 * replace the list later and then refreshes every row. A null list shows no rows. The Context
 * argument is accepted but not stored.
 */
package com.dradaria.authenticationModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradaria.model.AuthenticationCountryListModel;
import com.myclasscampus.dradaria.R;

import java.util.List;

public class AuthenticationCountryListAdapter extends RecyclerView.Adapter<AuthenticationCountryListAdapter.CountryViewHolder>
{

    private List<AuthenticationCountryListModel.CountriesBean> countries;


    /**
     * Called on every row tap; it must be non-null, or the click fails.
     */
    private CountrySelectionListener listener;

    public AuthenticationCountryListAdapter(Context context, List<AuthenticationCountryListModel.CountriesBean> countries, CountrySelectionListener listener)
    {
        this.countries = countries;

        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows, for example before setCountries has supplied any data.
        return countries == null ? 0 : countries.size();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position)
    {
        holder.txtCountryName.setText(countries.get(position).getName());
        // A mobile code of 91 is shown as "+91".
        holder.txtCountryCode.setText("+" + countries.get(position).getMobile_code());

        holder.lytParent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reports the position captured when this row was bound, together with the bean
                // that is at that index in the list at click time.
                listener.onCountrySelected(position, countries.get(position));
            }
        });
    }


    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_authentication_country_list, parent, false);
        return new CountryViewHolder(view);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txtCountryName)
        TextView txtCountryName;
        @BindView(R.id.txtCountryCode)
        TextView txtCountryCode;
        @BindView(R.id.lyt_parent)
                LinearLayout lytParent;

        public CountryViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCountries(List<AuthenticationCountryListModel.CountriesBean> countries)
    {
        this.countries = countries;
        // Redraws every row, because the new list may differ from the old one in both size and
        // content.
        notifyDataSetChanged();
    }

    public interface CountrySelectionListener
    {
        void onCountrySelected(int position, AuthenticationCountryListModel.CountriesBean countriesBean);

    }
}
