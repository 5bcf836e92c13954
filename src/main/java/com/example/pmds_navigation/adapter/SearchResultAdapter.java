/*
 * Binds a list of places to rows that show name and address, and each bind attaches a click
 * handler that passes that row's place to the listener. updateData swaps the list and redraws
 * every row, and a null list shows no rows.
 */
package com.example.pmds_navigation.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pmds_navigation.databinding.ItemSearchResultBinding;
import com.example.pmds_navigation.model.PlaceModel;

import java.util.List;

/**
 * Lists place search results; tapping a row hands its place to the listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    public interface OnPlaceClickListener {
        void onPlaceClick(PlaceModel place);
    }

    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never asked for a row.
     */
    private List<PlaceModel> places;
    private final OnPlaceClickListener listener;

    public SearchResultAdapter(List<PlaceModel> places, OnPlaceClickListener listener) {
        this.places = places;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSearchResultBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlaceModel place = places.get(position);
        holder.binding.tvPlaceName.setText(place.getName());
        holder.binding.tvPlaceAddress.setText(place.getAddress());
        // The lambda captures the place bound now, and a recycled view gets a new handler on its
        // next bind, so a tap reports the place the row currently shows.
        holder.itemView.setOnClickListener(v -> listener.onPlaceClick(place));
    }

    @Override
    public int getItemCount() {
        return places == null ? 0 : places.size();
    }

    // The list is kept, not copied: the caller may hand back the very list it already holds.
    public void updateData(List<PlaceModel> newPlaces) {
        this.places = newPlaces;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding a row needs no view lookups.
         */
        final ItemSearchResultBinding binding;

        ViewHolder(ItemSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
