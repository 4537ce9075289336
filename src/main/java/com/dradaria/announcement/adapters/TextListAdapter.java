/*
 * Base adapter for lists of single text lines. Subclasses supply the items and a text(item)
 * conversion; this class inflates the platform's one-line row and puts that text into it.
 */
package com.dradaria.announcement.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list whose rows show one line of text each (android.R.layout.simple_list_item_1).
 */
public abstract class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Protected so subclasses can replace the whole list; binding and getItemCount read the
     * current list on every call.
     */
    protected List<T> items;

    protected TextListAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract String text(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform layout's root is itself a TextView, which lets onBindViewHolder cast
        // itemView directly. An anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(items.get(position)));
    }

    @Override
    public int getItemCount() {
        // The list must not be null; a subclass that sets it to null fails here.
        return items.size();
    }
}
