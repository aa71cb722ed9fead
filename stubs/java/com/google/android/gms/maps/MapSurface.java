// Stand-in for the Google Maps SDK (Play services): the plain map view. It draws each visible marker's
// icon at its point, shows the info window above its marker, turns a tap on a marker into its click
// and a press on a draggable marker followed by a move into a drag.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

final class MapSurface extends FrameLayout {
    final GoogleMap map = new GoogleMap(this);
    private View infoWindow;
    private Marker pressed;
    private boolean dragging;
    private float downX;
    private float downY;

    MapSurface(Context context) {
        super(context);
        setWillNotDraw(false);
        // Only this flat colour lies under the markers: no map tiles or labels are drawn, unlike
        // the SDK.
        setBackgroundColor(0xFFE5E3DF);
    }

    void refresh() {
        invalidate();
        requestLayout();
    }

    void showInfoWindow(View window) {
        removeView(infoWindow);
        infoWindow = window;
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) ((ViewGroup) window.getParent()).removeView(window);
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private List<Marker> byZIndex() {
        List<Marker> sorted = new ArrayList<>(map.markers);
        sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return sorted;
    }

    private PointF screen(Projection projection, Marker marker) {
        Point point = projection.toScreenLocation(marker.getPosition());
        return new PointF(point.x, point.y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.infoWindowMarker();
        if (infoWindow != null && marker != null) {
            PointF point = screen(map.getProjection(), marker);
            infoWindow.setTranslationX(point.x - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(point.y - marker.height() - infoWindow.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : byZIndex()) {
            if (marker.isVisible()) marker.draw(canvas, screen(projection, marker));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = null;
                dragging = false;
                downX = x;
                downY = y;
                Projection projection = map.getProjection();
                for (Marker marker : byZIndex()) {
                    if (marker.isVisible() && marker.isHit(screen(projection, marker), x, y)) pressed = marker;
                }
                return true;
            // A move never pans or zooms the camera, unlike the SDK; it only drags a pressed
            // draggable marker.
            case MotionEvent.ACTION_MOVE:
                if (pressed != null && pressed.isDraggable()) {
                    // The drag starts once the finger passes the touch slop, where the SDK starts
                    // it with a long press.
                    if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        dragging = true;
                        map.drag(pressed, 0);
                    }
                    if (dragging) {
                        pressed.setPosition(map.getProjection().fromScreenLocation(new Point((int) x, (int) y)));
                        map.drag(pressed, 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) map.drag(pressed, 2);
                else if (pressed != null) map.click(pressed);
                else map.hideInfoWindow();
                pressed = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
