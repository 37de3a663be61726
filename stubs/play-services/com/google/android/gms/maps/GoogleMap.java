// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (no Play services here): keeps the
// markers, camera and style, and draws them on the SupportMapFragment's view (Web Mercator, no tiles).
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private static final int DEFAULT_COLOR = 0xFFF2EFE9;

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private int baseColor = DEFAULT_COLOR;
    private View view;

    GoogleMap() {
    }

    void attach(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        redraw();
    }

    /** The stand-in moves at once, without an animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Keeps the style; false when its JSON is not a style array. The renderer paints the map in
     * the colour of the style's base geometry rule (one without a featureType).
     */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            JSONArray rules = new JSONArray(style.getJson());
            int color = DEFAULT_COLOR;
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                JSONArray stylers = rule.optJSONArray("stylers");
                if (rule.has("featureType") || !"geometry".equals(rule.optString("elementType")) || stylers == null) {
                    continue;
                }
                for (int j = 0; j < stylers.length(); j++) {
                    if (stylers.getJSONObject(j).has("color")) {
                        color = Color.parseColor(stylers.getJSONObject(j).getString("color"));
                    }
                }
            }
            baseColor = color;
            redraw();
            return true;
        } catch (JSONException | IllegalArgumentException e) {
            return false;
        }
    }

    private void redraw() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    /** Draws each marker's icon with its bottom centre on its position, the camera target in the middle. */
    void draw(Canvas canvas) {
        canvas.drawColor(baseColor);
        float density = view.getResources().getDisplayMetrics().density;
        double world = 256 * density * Math.pow(2, camera.zoom);
        double left = x(camera.target) * world - view.getWidth() / 2.0;
        double top = y(camera.target) * world - view.getHeight() / 2.0;
        Paint pin = new Paint(Paint.ANTI_ALIAS_FLAG);
        pin.setColor(Color.RED);
        for (Marker marker : markers) {
            float px = (float) (x(marker.getPosition()) * world - left);
            float py = (float) (y(marker.getPosition()) * world - top);
            if (marker.getIcon() != null) {
                Bitmap icon = marker.getIcon().getBitmap();
                canvas.drawBitmap(icon, px - icon.getWidth() / 2f, py - icon.getHeight(), null);
            } else {
                canvas.drawCircle(px, py - 8 * density, 8 * density, pin);
            }
        }
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
