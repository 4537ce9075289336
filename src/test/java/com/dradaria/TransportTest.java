/*
 * Exercises vehicle location sharing from start to upload, and checks the transport database
 * schema. The location service is started with route extras and posts a notification, saves the
 * route id in Prefs, turns each GPS fix into a local broadcast and a Room row with speed, heading
 * and battery level, and starts the sync service. Running that sync sends the rows to the server
 * and empties the table. A tap on the notification stops the service, which removes the
 * notification and the stored route id. Before each test, fine location is granted, GPS is
 * enabled, battery capacity is set to 80 and institute ids are stored.
 */
package com.dradaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dradaria.transportation.database.LocationRoomDatabase;
import com.dradaria.transportation.database.entity.AttendanceEntity;
import com.dradaria.transportation.location.DeviceLiveLocationService;
import com.dradaria.transportation.roomDatabase.database.TransportationDatabase;
import com.dradaria.transportation.service.LocationVehicleDataSyncService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.storage.prefs.Prefs;

/**
 * Location fixes are fed through the LocationManager shadow, and the main looper is advanced by
 * hand so interval-driven work runs.
 */
public class TransportTest extends AppTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private LocationManager locations;

    @Before
    public void device() {
        // Without this permission the service could not receive location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Battery capacity 80 is what the last stored row reports as its battery level.
        shadowOf((BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        Prefs.putString("institute_id", "9");
        Prefs.putString("institute_user_id", "D4");
        Prefs.apply();
    }

    /**
     * Builds a GPS fix with the given position and wall-clock time; elapsed realtime is left unset
     * here and filled in just before the fix is delivered.
     */
    private static Location fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        return location;
    }

    /** km/h over the great-circle distance, as a speedometer would read it. */
    private static double kmh(Location a, Location b) {
        // Haversine distance on a sphere of radius 6371000 m, divided by the seconds between the
        // two fix times and multiplied by 3.6 to turn m/s into km/h. For a step of 0.001° latitude
        // taking 10 s, that is about 111.2 m, or 11.12 m/s, or about 40.0 km/h. Equal times divide
        // by zero and give infinity.
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        double meters = 2 * 6371000 * Math.asin(Math.sqrt(h));
        return meters / ((b.getTime() - a.getTime()) / 1000.0) * 3.6;
    }

    @Test
    public void aVehicleSharesItsFixesAndTheSyncUploadsThem() {
        // a device whose decimal mark is a comma
        java.util.Locale before = java.util.Locale.getDefault();
        // Under the German locale, formatting a double gives a comma as the decimal mark; the
        // stored speed and heading are read back with Double.parseDouble, which accepts only a
        // dot, so the check fails if the service formats them by locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            shareAndSync();
        } finally {
            // The default locale is restored in finally, even when an assertion fails, so later
            // tests do not run under it.
            java.util.Locale.setDefault(before);
        }
    }

    private void shareAndSync() {
        // Vehicle, route, driver and route-name extras; the route name appears in the notification
        // text, and the vehicle and route ids appear in the stored and uploaded rows.
        Intent start = new Intent(ctx, DeviceLiveLocationService.class).putExtra("vehicleId", "V12").putExtra("routeID", "R3")
                .putExtra("driverName", "Ravi").putExtra("vehicleNumber", "KA-01-1234").putExtra("routeName", "North loop");
        // create() followed by startCommand with flags 0 and start id 1 runs the service as a
        // normal start.
        ServiceController<DeviceLiveLocationService> service = Robolectric.buildService(DeviceLiveLocationService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sharing notification is looked up by id 12345678, the same id checked again after
        // destroy.
        assertEquals("Vehicle's location is sharing for route : North loop",
                shadowOf(notifications).getNotification(12345678).extras.getCharSequence("android.text").toString());
        // The route id is kept in Prefs while sharing runs and must be gone once the service is
        // destroyed.
        assertEquals("R3", Prefs.getString("locationSharingRouteID", ""));

        // Collects every location the service rebroadcasts locally, both to wait on each fix and
        // to prove none arrive after the stop.
        List<Location> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getParcelableExtra("com.myclasscampus.transportation.location.DeviceLiveLocationService.location"));
            }
        }, new IntentFilter("com.myclasscampus.transportation.location.DeviceLiveLocationService.broadcast"));

        // A fixed base time in milliseconds; each fix is 10 s after the one before it.
        long t = 1_700_000_000_000L;
        // Two steps of 0.001° north, then one of 0.001° east, so the expected headings are 0 and
        // then 90.
        Location[] route = {fix(12.9000, 77.6000, t), fix(12.9010, 77.6000, t + 10000), fix(12.9020, 77.6000, t + 20000), fix(12.9020, 77.6010, t + 30000)};
        for (Location location : route) {
            // fixes come the request's interval apart
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
            // Each fix is stamped with the current elapsed realtime after the clock advance,
            // matching the moment it is delivered.
            location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(location);
            // Moves on only after this fix has come back in a broadcast, so the stored rows follow
            // the order of the route.
            waitFor(() -> heard.contains(location));
        }
        // One row per fix, four in all, in delivery order.
        List<AttendanceEntity> rows = LocationRoomDatabase.getInstance().locationDao().getAll();
        assertEquals(4, rows.size());
        // Row 1 holds the speed from fix 0 to fix 1, about 40.0 km/h by the formula above, within
        // 0.1.
        assertEquals(kmh(route[0], route[1]), Double.parseDouble(rows.get(1).getSpeed()), 0.1);
        // Taking the value modulo 360 lets a northward heading stored as either 0 or 360 pass.
        assertEquals(0, Double.parseDouble(rows.get(2).getHeading()) % 360, 0.5);
        assertEquals(90, Double.parseDouble(rows.get(3).getHeading()), 0.5);
        assertEquals("80", rows.get(3).getBatteryLevel());
        assertEquals("V12", rows.get(3).getVehicleId());
        // Started services are scanned until the sync service turns up; any other started service
        // is skipped, and running out leaves null, which fails the next check.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (sync != null && !LocationVehicleDataSyncService.class.getName().equals(sync.getComponent().getClassName())) {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue(sync != null);

        // handleIntent runs the sync's work right away on the test thread, so its results can be
        // checked on the next lines.
        Robolectric.buildIntentService(LocationVehicleDataSyncService.class, sync).create().handleIntent();
        // All four rows are uploaded with the route id, and the local table is empty afterwards.
        assertEquals(4, server.data.vehicleLog.size());
        assertEquals("R3", server.data.vehicleLog.get(3).optString("route_id"));
        assertTrue(LocationRoomDatabase.getInstance().locationDao().getAll().isEmpty());

        // a tap on the notification hands it back to the service, which stops the sharing
        android.app.PendingIntent tap = shadowOf(notifications).getNotification(12345678).contentIntent;
        // The notification's content intent targets a service, not an activity.
        assertTrue(shadowOf(tap).isServiceIntent());
        // Delivering that saved intent as start id 2 is how the tap reaches the running service.
        service.withIntent(shadowOf(tap).getSavedIntent()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroy removes the notification and the stored route id.
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(12345678));
        assertFalse(Prefs.contains("locationSharingRouteID"));
        // A fix sent after the stop produces no broadcast, so the count stays at four.
        shadowOf(locations).simulateLocation(fix(12.95, 77.6, t + 40000));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, heard.size());
    }

    @Test
    public void theTransportDatabaseOpensWithItsTwoTables() {
        // Lists user tables whose names match transportation_% in name order; in LIKE the
        // underscore matches any single character.
        Cursor tables = TransportationDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'transportation_%' ORDER BY name");
        List<String> names = new ArrayList<>();
        while (tables.moveToNext()) names.add(tables.getString(0));
        tables.close();
        // Exactly these two tables, alphabetical, and no other matching name.
        assertEquals(List.of("transportation_student_attendance", "transportation_student_data_file"), names);
        assertTrue(TransportationDatabase.getInstance().studentDataDao() != null);
    }
}
