// Stand-in for the Google Maps SDK (Play services): Web Mercator between the map and the screen,
// for a camera and a view size, with 256 dp to the world's width at zoom 0.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        worldSize = 256 * density * Math.pow(2, camera.zoom);
        centreX = worldX(camera.target);
        centreY = worldY(camera.target);
        this.width = width;
        this.height = height;
    }

    /** The point's place on the world map, 0 to 1 from west to east. */
    private static double worldX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** The point's place on the world map, 0 to 1 from north to south. */
    private static double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round((worldX(location) - centreX) * worldSize + width / 2.0),
                (int) Math.round((worldY(location) - centreY) * worldSize + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(point.y), longitude(point.x));
    }

    public VisibleRegion getVisibleRegion() {
        double west = longitude(0);
        double east = longitude(width);
        if (east - west >= 360) {
            west = -180;
            east = 180;
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(latitude(height), west), new LatLng(latitude(0), east)));
    }

    private double longitude(double screenX) {
        return (centreX + (screenX - width / 2.0) / worldSize) * 360 - 180;
    }

    private double latitude(double screenY) {
        double y = centreY + (screenY - height / 2.0) / worldSize;
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
