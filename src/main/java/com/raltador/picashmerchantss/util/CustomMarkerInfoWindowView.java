/*
 * Supplies the map's info window for markers tagged with a Merchants object. It fills one shared
 * view with the merchant's name and its address, plus the phone number when there is one. Markers
 * with any other tag get null, so the map falls back to its default window.
 */
package com.raltador.picashmerchantss.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.raltador.picashmerchantss.R;
import com.raltador.picashmerchantss.model.Merchants;

public class CustomMarkerInfoWindowView implements GoogleMap.InfoWindowAdapter {
    private final View markerItemView;

    public CustomMarkerInfoWindowView(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated once and reused for every marker, so each call overwrites the texts set for the
        // previous marker.
        markerItemView = inflater.inflate(R.layout.marker_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (marker.getTag() instanceof Merchants) {
            Merchants merchant = (Merchants) marker.getTag();
            if (merchant == null)
                return markerItemView;
            TextView name = markerItemView.findViewById(R.id.title);
            TextView description = markerItemView.findViewById(R.id.desc);
            name.setText(merchant.getName());
            String address = merchant.getAddress();
            // The phone goes on its own line only when it is non-empty, e.g. address "A" and phone
            // "1" show as "A\n1", while an empty phone shows just "A".
            if (!merchant.getPhone().equals("")) {
                address += "\n" + merchant.getPhone();
            }
            description.setText(address);
            return markerItemView;
        } else
            return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
