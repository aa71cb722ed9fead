// Stand-in for the Google Maps SDK (Play services): a marker on the map. It draws its icon with the
// bottom centre at its point (a red dot without an icon) and tells its map of each change.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

public final class Marker {
    /** The map that shows the marker. */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private static final float DEFAULT_SIZE = 24;
    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean draggable;
    private boolean visible = true;
    private Object tag;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
        zIndex = options.zIndex;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.onMarkerChanged(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.onMarkerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.onMarkerChanged(this);
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.onMarkerChanged(this);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        host.removeMarker(this);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    /** Draws the icon with its bottom centre at {@code point}. */
    public void draw(Canvas canvas, PointF point) {
        if (icon != null) {
            canvas.drawBitmap(icon.bitmap, point.x - width() / 2, point.y - height(), null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(point.x, point.y - DEFAULT_SIZE / 2, DEFAULT_SIZE / 2, paint);
        }
    }

    /** Whether the screen spot (x, y) lies on the icon drawn at {@code point}. */
    public boolean isHit(PointF point, float x, float y) {
        return Math.abs(x - point.x) <= width() / 2 && y <= point.y && y >= point.y - height();
    }

    public float width() {
        return icon != null ? icon.bitmap.getWidth() : DEFAULT_SIZE;
    }

    public float height() {
        return icon != null ? icon.bitmap.getHeight() : DEFAULT_SIZE;
    }
}
