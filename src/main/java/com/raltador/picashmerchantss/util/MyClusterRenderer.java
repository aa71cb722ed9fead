/*
 * Draws clustered Merchants markers on a map. Every single merchant gets the same icon, built from
 * the marker_user layout. A group becomes a cluster only when it is larger than a caller-given
 * size. Each rendered marker is tagged with its merchant, which is the tag
 * CustomMarkerInfoWindowView reads to build its window.
 */
package com.raltador.picashmerchantss.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.raltador.picashmerchantss.R;
import com.raltador.picashmerchantss.model.Merchants;

public class MyClusterRenderer extends DefaultClusterRenderer<Merchants> {
    private ImageView mClusterImageView;
    private Context context;
    private IconGenerator mIconGenerator;
    private IconGenerator mClusterIconGenerator;
    private int clusterMinimumThreshhold;

    public MyClusterRenderer(Activity activity, Context context, GoogleMap map, ClusterManager<Merchants> clusterManager, int minclusterasize) {
        super(context, map, clusterManager);

        this.context = context;
        clusterMinimumThreshhold = minclusterasize;

        // initialize cluster item icon generator
        mIconGenerator = new IconGenerator(context);
        mClusterIconGenerator = new IconGenerator(context);
        View markerLayout = activity.getLayoutInflater().inflate(R.layout.marker_user, null);

        mIconGenerator.setContentView(markerLayout);
        // Without a background, only the inflated layout is drawn, with no default bubble frame
        // around it.
        mIconGenerator.setBackground(null);
    }

    @Override
    protected void onBeforeClusterItemRendered(Merchants item, MarkerOptions markerOptions) {
        // The content view never changes, so every merchant gets an identical bitmap whatever the
        // item holds.
        Bitmap icon = mIconGenerator.makeIcon();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        markerOptions.draggable(true);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // The comparison is strict: with a threshold of 3, a group of 3 shows separate markers and
        // a group of 4 shows one cluster.
        return cluster.getSize() > clusterMinimumThreshhold;
    }

    @Override
    protected void onClusterItemRendered(Merchants clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
        // Tagging after the default handling links the marker to its merchant; without the tag,
        // CustomMarkerInfoWindowView's instanceof check fails and it returns null.
        marker.setTag(clusterItem);
    }
}
