package com.apps.sfrcreativity.weatherhours.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.sfrcreativity.weatherhours.R;

import java.util.ArrayList;

/**
 * One row a saved city. Remove drops the row from the list before the listener hears of it.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private final ArrayList<String> cities;
    private final CityAdapterListener listener;

    public CityAdapter(ArrayList<String> cities, CityAdapterListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.cityName.setText(cities.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                listener.onCitySelected(cities.get(position), position);
            }
        });
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                listener.onCityRemoved(cities.remove(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cityName;
        final View btnRemove;

        ViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.cityName);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }

    public interface CityAdapterListener {
        void onCitySelected(String name, int childPosition);
        void onCityRemoved(String name, int childPosition);
    }
}
