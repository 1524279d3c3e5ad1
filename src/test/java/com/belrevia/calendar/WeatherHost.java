package com.belrevia.calendar;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.IOException;

import weather.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/** The weather part of the host, set up by the start command and the tests. */
public final class WeatherHost {
    private WeatherHost() {
    }

    /**
     * Starts the stand-in weather server (stubs/weather) on a free port, points the app's weather
     * setting at it, and gives the device's network location provider the position of
     * -Dlocation=latitude,longitude (Lisbon without it). -Dweather=off stops the server at once, so
     * the screens show what they show offline.
     */
    public static WeatherServer start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServer server = new WeatherServer(new File("stubs/weather/places.csv"));
        app.getSharedPreferences("dfWeatherLocationPref", Context.MODE_PRIVATE).edit()
                .putString("weather_base_url", server.address()).apply();
        String[] position = System.getProperty("location", "38.72,-9.14").split(",");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(Double.parseDouble(position[0].trim()));
        location.setLongitude(Double.parseDouble(position[1].trim()));
        location.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        if ("off".equals(System.getProperty("weather"))) {
            server.stop();
        }
        return server;
    }
}
