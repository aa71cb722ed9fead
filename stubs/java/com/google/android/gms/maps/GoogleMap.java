// Stand-in for the Google Maps SDK (Play services): keeps the markers, the camera and the listeners
// of one map, which its MapSurface draws and touches.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapSurface surface;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private Marker infoWindowMarker;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private InfoWindowAdapter infoWindowAdapter;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void onMarkerChanged(Marker marker) {
            surface.refresh();
        }

        @Override
        public void removeMarker(Marker marker) {
            markers.remove(marker);
            if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
            surface.refresh();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            // Without an adapter, or when both adapter methods give null, no window opens and any
            // open one closes, unlike the SDK, which then shows its default window with the title
            // and snippet.
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                if (window == null) {
                    window = infoWindowAdapter.getInfoContents(marker);
                }
            }
            hideInfoWindow();
            if (window != null) {
                infoWindowMarker = marker;
                window.setOnClickListener(v -> {
                    if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
                });
                window.setOnLongClickListener(v -> {
                    if (infoWindowLongClickListener != null) infoWindowLongClickListener.onInfoWindowLongClick(marker);
                    return infoWindowLongClickListener != null;
                });
                surface.showInfoWindow(window);
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoWindowMarker;
        }
    };

    GoogleMap(MapSurface surface) {
        this.surface = surface;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        surface.refresh();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps to the target at once, where the SDK moves it over time; the idle
        // listener still runs later, from a main-thread post.
        camera = update.position;
        surface.refresh();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, surface.getWidth(), surface.getHeight(),
                surface.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        // The type is stored but never read, so every type looks the same here, unlike the SDK.
        mapType = type;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    void hideInfoWindow() {
        infoWindowMarker = null;
        surface.showInfoWindow(null);
    }

    /** A tap on a marker: its click, and its info window unless the click listener consumes it. */
    void click(Marker marker) {
        // A click the listener does not consume only opens the info window; the SDK by default
        // also moves the camera to the marker.
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A drag step: 0 starts, 1 moves, 2 ends. */
    void drag(Marker marker, int step) {
        if (markerDragListener == null) return;
        if (step == 0) markerDragListener.onMarkerDragStart(marker);
        else if (step == 1) markerDragListener.onMarkerDrag(marker);
        else markerDragListener.onMarkerDragEnd(marker);
    }
}
