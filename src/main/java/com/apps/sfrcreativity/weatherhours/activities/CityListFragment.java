package com.apps.sfrcreativity.weatherhours.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.apps.sfrcreativity.weatherhours.R;
import com.apps.sfrcreativity.weatherhours.adapters.CityAdapter;
import com.apps.sfrcreativity.weatherhours.data.CityRepository;

import java.util.ArrayList;

public class CityListFragment extends Fragment {

    // Our listener will always point to the hosting activity
    private CityListListener listener;
    /**
     * Created only when at least one saved city exists, and stays null otherwise.
     */
    private CityAdapter cityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * This uses listener at once, so onAttach(Context) must already have assigned it or this throws a
     * NullPointerException. When the saved list is null or empty, no adapter is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.city_list_fragment, container, false);
        // Set the status bar color
        listener.setStatusBarColor(view.getResources().getColor(R.color.colorPrimaryDark));
        // get cities
        final ArrayList<String> cities = new CityRepository(view.getContext()).getCities();
        // load existing cities
        if(cities != null && cities.size() > 0) {
            // Configure the recycler view
            RecyclerView cityList = view.findViewById(R.id.cityList);
            cityList.setLayoutManager(new LinearLayoutManager(view.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            cityAdapter = new CityAdapter(cities, new CityAdapter.CityAdapterListener() {
                @Override
                public void onCitySelected(String name, int childPosition) {
                    listener.onCitySelected(name, childPosition);
                }

                @Override
                public void onCityRemoved(String name, int childPosition) {
                    // The host hears about the removal before the adapter gets the position, and
                    // both receive the same childPosition.
                    listener.onCityRemoved(name, childPosition);
                    cityAdapter.notifyItemRemoved(childPosition);
                }
            });
            cityList.setAdapter(cityAdapter);
            cityList.getAdapter().notifyDataSetChanged();
        } else {
            listener.showEmptyMessage();
        }
        return view;
    }

    //region MENU METHODS
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Try to reference the listener if the context is instance of it. Else throw exception.
        try {
            // A host that doesn't implement CityListListener fails here rather than with a
            // NullPointerException on the first callback.
            this.listener = (CityListListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement CityListListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.list_options_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item ID is forwarded, even ones the host ignores, and the superclass result
        // is still returned.
        listener.onMenuItemSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region DEPENDENCIES
    public interface CityListListener extends CityAdapter.CityAdapterListener {
        /**
         * Called instead of building the list when there are no saved cities.
         */
        void showEmptyMessage();
        void setStatusBarColor(int color);
        void onMenuItemSelected(int itemId);
    }
    //endregion
}
