/*
 * Shows the settings screen from the preferences XML resource and adjusts each row's layout as the
 * list binds it. Category headers lose their left padding throughout their view tree. Other rows
 * hide their icon frame when they have no icon, so their text is not pushed right by empty space.
 * These changes run after the parent adapter's own binding, so they apply on top of whatever it
 * set.
 */
package com.apps.sfrcreativity.weatherhours.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroupAdapter;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.PreferenceViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.apps.sfrcreativity.weatherhours.R;

public class SettingsFragment  extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    protected RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        // An anonymous subclass, so every row, recycled ones included, goes through the changes
        // below each time it is bound.
        return new PreferenceGroupAdapter(preferenceScreen) {
            @SuppressLint("RestrictedApi")
            @Override
            public void onBindViewHolder(PreferenceViewHolder holder, int position) {
                // The base binding runs first, so the changes below apply on top of its result.
                super.onBindViewHolder(holder, position);
                Preference preference = getItem(position);
                if (preference instanceof PreferenceCategory) {
                    clearLeftPadding(holder.itemView);
                } else {
                    View iconFrame = holder.itemView.findViewById(R.id.icon_frame);
                    if (iconFrame != null) {
                        // GONE removes the frame from layout, so a row where getIcon() returns null
                        // reserves no space for it. Rows without an icon_frame view are left as
                        // bound.
                        iconFrame.setVisibility(preference.getIcon() == null ? View.GONE : View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * Walks the view tree depth first. Views that are not ViewGroups are left untouched, and each
     * ViewGroup's left padding is set to 0 while its top, right and bottom padding are kept. The
     * padding call sits inside the child loop, so a ViewGroup with no children keeps its left
     * padding.
     */
    private void clearLeftPadding(View layout) {
        if (!(layout instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) layout;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            clearLeftPadding(viewGroup.getChildAt(index));
            viewGroup.setPadding(0, viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        }
    }
}
