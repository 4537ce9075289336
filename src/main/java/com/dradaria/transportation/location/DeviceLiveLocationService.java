/*
 * Runs a started service that subscribes to fused location updates, aiming for one every 8
 * seconds. For each fix it works out speed and heading against the previous fix, broadcasts the
 * fix locally, stores a row in the location database, and starts the sync service if that service
 * is not running. onCreate builds the request, subscribes and posts an ongoing notification.
 * onStartCommand takes vehicle and route details from the starting intent, reposts the
 * notification with the route name and saves the route id in Prefs. A tap on the notification
 * makes onStartCommand unsubscribe and stop the service, and onDestroy then cancels the
 * notification, removes the stored route id and unsubscribes.
 */
package com.dradaria.transportation.location;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dradaria.Utils.AppUtils;
import com.dradaria.transportation.database.LocationRoomDatabase;
import com.dradaria.transportation.database.entity.AttendanceEntity;
import com.dradaria.transportation.service.LocationVehicleDataSyncService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.myclasscampus.dradaria.R;

import app.storage.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DeviceLiveLocationService extends Service implements SensorEventListener {

    private static final String TAG = DeviceLiveLocationService.class.getSimpleName();

    /**
     * Patterns for the date, time and combined stamps on each stored row; onNewLocation formats
     * all three from one Calendar, so they describe the same instant.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    private NotificationManager notificationManager;

     private FusedLocationProviderClient fusedLocationClient;

     private LocationCallback locationCallback;

     private LocationRequest locationRequest;

     private Handler handler;


    /**
     * Speed in km/h and heading in degrees, each rounded to two decimals; they keep their last
     * values (0 at first) when a fix has no predecessor, so rows stored before a second fix carry
     * zeros.
     */
    private double gpsSpeed = 0;
    private double locationHeading = 0;

    /**
     * One fix behind latestLocation, shifted in by onNewLocation; null until a second fix arrives.
     */
    private Location previousLocation;

     /**
      * Set asynchronously by requestLastLocation when the provider has a cached fix; otherwise it
      * stays null.
      */
     private Location lastKnownLocation;
     private Location latestLocation;

    /**
     * Copied from the starting intent in onStartCommand and written into every stored row;
     * routeName also feeds the notification text. All stay empty until an intent with a vehicleId
     * extra arrives.
     */
    private String vehicleId = "";
    private String vehicleNumber = "";
    private String routeId = "";
    private String driverName = "";
    private String routeName = "";

    public DeviceLiveLocationService() {
    }

    private static final String PACKAGE_NAME =
            "com.myclasscampus.transportation.location";

     /**
      * Package-private action and extra key under which onNewLocation sends each fix through
      * LocalBroadcastManager.
      */
     static final String ACTION_BROADCAST = PACKAGE_NAME + ".DeviceLiveLocationService.broadcast";

    static final String EXTRA_LOCATION = PACKAGE_NAME + ".DeviceLiveLocationService.location";
    /**
     * Boolean extra placed on the notification's intent; when onStartCommand sees it as true, it
     * stops the service.
     */
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME +
            ".DeviceLiveLocationService.started_from_notification";


     private final IBinder mBinder = new LocalBinder();

     /**
      * Hands a holder of this binder the enclosing service instance, so public methods such as
      * removeLocationUpdates can be called on it directly.
      */
     public class LocalBinder extends Binder {
        public DeviceLiveLocationService getService() {
            return DeviceLiveLocationService.this;
        }
    }


    /**
     * Requests updates every 8000 ms, never faster than every 4000 ms, at high accuracy. This
     * method must run before requestLocationUpdates, which passes locationRequest to the client.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(8000);
        locationRequest.setFastestInterval(4000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        builder.build();
        builder.setAlwaysShow(true);

    }

    /**
     * The listener runs later, so lastKnownLocation is not yet set when this method returns; a
     * failed task or a null result leaves it unchanged.
     */
    private void requestLastLocation(){
        try {
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful()) {
                                if (task.getResult() != null) {
                                    lastKnownLocation = task.getResult();
                                }
                            } else {
                                // The last location could not be obtained.
                            }
                        }
                    });
        } catch (SecurityException e) {
            // Location permission was revoked.
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate() {


        // The client must exist before requestLocationUpdates and requestLastLocation, which both
        // call it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // specify here the (callback method) what you want to do once the location is changed (you will receive the location by means of parameters)

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the newest fix in a batch is passed on; older fixes delivered in the same
                // result are not handled.
                onNewLocation(locationResult.getLastLocation());
            }
        };

        // Order matters: the request is built, then used to subscribe, then the cached fix is
        // fetched.
        createLocationRequest();
        requestLocationUpdates();
        requestLastLocation();


        // Background looper; onDestroy clears its queue and quits it.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        // Channels exist from API 26 on; this channel id must match the one buildNotification sets
        // on the same API levels.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = "channel_01";
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(mChannel);

        }

        // This id must equal the one used in cancelNotification. routeName is still empty at this
        // point; onStartCommand posts the notification again with the route.
        notificationManager.notify(12345678,buildNotification());

    }


    /**
     * The text embeds routeName at build time, so the notification has to be rebuilt and reposted
     * after routeName changes, as onStartCommand does.
     */
    private Notification buildNotification() {

        Intent notificationIntent = new Intent(this, DeviceLiveLocationService.class);

        String route_details = "Vehicle's location is sharing for route : " + routeName;



        // Extra to help us figure out if we arrived in onStartCommand via the notification or not.
        notificationIntent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // A tap hands the intent back to this service, which stops the sharing.
        notificationBuilder.setContentIntent(PendingIntent.getService(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationBuilder.setContentText(route_details);
        notificationBuilder.setContentTitle("Location sharing is started");

        // Ongoing, so the user cannot swipe it away; it goes away through cancelNotification in
        // onDestroy.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Set small icon for notification.
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setTicker(route_details);
        // Set put the time it occurred.
        notificationBuilder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel ID
            String channelId = "channel_01";
            notificationBuilder.setChannelId(channelId);
        }

        // Build notification now.
        return notificationBuilder.build();
    }

    /**
     * Scans every running service for the sync service's class name; it returns false when the
     * list is empty or no entry matches.
     */
    private boolean isSyncServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices.size() > 0) {
            for (int i = 0; i < runningServices.size(); i++) {
                if (runningServices.get(i).service.getClassName().equals(LocationVehicleDataSyncService.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {

        // Tear-down order: stop the handler thread, remove the notification, forget the route id,
        // then stop location callbacks if the client was created.
        stopForeground(true);
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quitSafely();

        cancelNotification();


        Prefs.remove("locationSharingRouteID");
        Prefs.apply();

        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // get the angle around the z-axis rotated
        float degree = Math.round(event.values[0]);

        // Only logs the rounded value; nothing is stored.
        Log.d(TAG, "onSensorChanged: degree >> "+degree);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use
    }

    /**
     * Only an intent carrying vehicleId replaces the vehicle and route fields and reposts the
     * notification. Other intents, such as the notification tap, keep the values already held.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // read extra from intent
        if (intent.hasExtra("vehicleId")) {
            vehicleId = intent.getStringExtra("vehicleId");
            routeId = intent.getStringExtra("routeID");
            driverName = intent.getStringExtra("driverName");
            vehicleNumber = intent.getStringExtra("vehicleNumber");
            routeName = intent.getStringExtra("routeName");
            notificationManager.notify(12345678, buildNotification());
        }



        // Saved on every start, so a notification tap rewrites the current route id just before
        // the service stops, and onDestroy then removes it.
        Prefs.putString("locationSharingRouteID", routeId);
        Prefs.apply();

        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION,
                false);

        // Unsubscribes and stops the service, after which onDestroy runs its clean-up.
        if (startedFromNotification) {
            removeLocationUpdates();
            stopSelf();
        }

        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY;
    }


    /**
     * Handles each fix from the callback: it rolls the fix history forward, computes speed and
     * heading, broadcasts, stores one row and makes sure the sync service runs.
     */
    private void onNewLocation(Location location) {

        Log.i(TAG, "New location: " + location);
        Log.d(TAG, "onNewLocation: latitude >> " + location.getLatitude());
        Log.d(TAG, "onNewLocation: getLongitude >> " + location.getLongitude());
        Log.d(TAG, "onNewLocation: getAccuracy >> " + location.getAccuracy());
        Log.d(TAG, "onNewLocation: getAltitude >> " + location.getAltitude());
        Log.d(TAG, "onNewLocation: getBearing >> " + location.getBearing());
        Log.d(TAG, "onNewLocation: getSpeed >> " + location.getSpeed());


        // Shifting before assigning keeps previousLocation one fix behind. On the very first fix
        // latestLocation is null, so previousLocation stays null and speed and heading are not
        // recomputed.
        if(latestLocation != null) {
            previousLocation = latestLocation;
        }
        latestLocation = location;

        try {
            if( location != null && latestLocation != null &&  previousLocation != null) {
                double locationSpeed = calculateSpeed(location, previousLocation);

                // Converts m/s to km/h, then rounds to two decimals. For example, 5 m/s becomes
                // 18.0.
                gpsSpeed = Math.round(locationSpeed * 3.6 * 100) / 100.0;
                // Heading from the previous fix to the latest, rounded to two decimals: 123.4567
                // becomes 12345.67, rounds to 12346 and gives 123.46.
                locationHeading = Math.round(calculateBearing(latestLocation, previousLocation) * 100) / 100.0;

            }
        } catch (Exception e) {
            // A failure in the calculation keeps the earlier speed and heading, and the fix is
            // still broadcast and stored.
            e.printStackTrace();
        }
        Log.d(TAG, "onNewLocation: gpsSpeed >> " + gpsSpeed);
        Log.d(TAG, "onNewLocation: locationHeading >> " + locationHeading);

        // Notify anyone listening for broadcasts about the new location.
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);


        // One Calendar snapshot feeds all three formatted strings.
        Calendar calendar = Calendar.getInstance();

        String currentDate = dateFormat.format(calendar.getTime());
        String currentTime = timeFormat.format(calendar.getTime());
        String currentDateTime = dateTimeFormat.format(calendar.getTime());


        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // Remaining battery as a percentage, stored as text.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // Every field is stored as a string; the coordinates come from latestLocation, which is
        // the same object as location at this point.
        AttendanceEntity attendanceEntity = new AttendanceEntity();
        attendanceEntity.setInstituteId(AppUtils.UserPrefs.getInstituteId());
        attendanceEntity.setLatitude(latestLocation.getLatitude() + "");
        attendanceEntity.setLongitude(latestLocation.getLongitude() + "");

        attendanceEntity.setHeading(locationHeading+"");
        attendanceEntity.setSpeed(gpsSpeed+"");
        attendanceEntity.setVehicleId(vehicleId);
        attendanceEntity.setDateTime(currentDateTime);
        attendanceEntity.setTime(currentTime);
        attendanceEntity.setDate(currentDate);
        attendanceEntity.setInstituteUserId(AppUtils.UserPrefs.getInstituteUserId());
        attendanceEntity.setVehicleNumber(vehicleNumber);
        attendanceEntity.setDeviceType("3");
        attendanceEntity.setAppVersion("1.2");
        attendanceEntity.setDeviceModel(AppUtils.getDeviceModelName());
        attendanceEntity.setBatteryLevel(""+batLevel);
        attendanceEntity.setDriverName(driverName);
        attendanceEntity.setRouteId(routeId);

        // Inserts the row synchronously on the thread that runs the location callback.
        LocationRoomDatabase.getInstance().locationDao().insert(new AttendanceEntity[]{attendanceEntity});


        Log.d(TAG, "onNewLocation: isLocationSyncServiceRunning >> "+isSyncServiceRunning());
        // Starts the sync service only when no running instance is found; isSyncServiceRunning is
        // evaluated again here, separately from the logged value.
        if(!isSyncServiceRunning())
            startService(new Intent(this, LocationVehicleDataSyncService.class));



    }



    /**
     * Removes location updates.
     */
    public void removeLocationUpdates() {
        // On success the stored flag becomes false and the service stops; if permission is
        // missing, the flag is set back to true and the service keeps running.
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            LocationPrefs.setRequestingLocationUpdates(this, false);
            stopSelf();
        } catch (SecurityException unlikely) {
            LocationPrefs.setRequestingLocationUpdates(this, true);
        }
    }


    /**
     * Sets the stored flag and starts this service so it keeps running as a started service; the
     * flag is reset to false if permission is missing.
     */
    public void requestLocationUpdates() {

        LocationPrefs.setRequestingLocationUpdates(this, true);
        startService(new Intent(getApplicationContext(), DeviceLiveLocationService.class));
        try {
            // Callbacks arrive on the calling thread's looper; when called from onCreate that is
            // the main thread, so onNewLocation and its database insert run there.
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    Looper.myLooper());
        } catch (SecurityException unlikely) {
            LocationPrefs.setRequestingLocationUpdates(this, false);
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients that bind get no binder, and the service is driven only through
        // start intents.
        return null;
    }

    /**
     * Returns metres per second: point1's own reported speed when it has one, otherwise the
     * great-circle distance to point2 divided by the time between them.
     */
    public static double calculateSpeed(Location point1, Location point2) {
        double lat1 = point1.getLatitude();
        double lon1 = point1.getLongitude();

        double lat2 = point2.getLatitude();
        double lon2 = point2.getLongitude();

        // The haversine result c is an angle; multiplying it by 6371 km and then by 1000 gives
        // metres.
        int r = 6371; // km, use mean earth radius
        int meterConversion = 1000;
        if (point1.hasSpeed()) {
            return point1.getSpeed();
        }
        else {

            double dLat = Math.toRadians(lat1 - lat2);
            double dLon = Math.toRadians(lon1 - lon2);
            double a = Math.sin(dLat / 2) *
                    Math.sin(dLat / 2) +
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                            Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double c = 2 * Math.asin(Math.sqrt(a));
            //speed = (distance / time), in meters per second
            return (double) Math.round(c * r * meterConversion) / ((point1.getTime() - point2.getTime()) / 1000.0);
        }
    }

    /**
     * The compass heading of travel from destination (the earlier fix) to origin (the later fix),
     * in degrees; the angles go to sin and cos in radians. The result is normalised into the range
     * 0 to 360 by the +360 and %360 steps.
     */
    protected static double calculateBearing(Location origin, Location destination) {
        double lat1 = Math.toRadians(origin.getLatitude());
        double lng1 = Math.toRadians(origin.getLongitude());
        double lat2 = Math.toRadians(destination.getLatitude());
        double lng2 = Math.toRadians(destination.getLongitude());
        // The longitude difference runs from the earlier fix to the later, in the same order as
        // the later-then-earlier latitude terms below.
        double dLng = lng1 - lng2;
        double y = Math.sin(dLng) * Math.cos(lat1);
        double x = Math.cos(lat2) * Math.sin(lat1) - Math.sin(lat2) * Math.cos(lat1)
                * Math.cos(dLng);
        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        // atan2 gives -180 to 180 degrees; for example -90 becomes (270) % 360 = 270, while 90
        // stays 90.
        brng = (brng + 360) % 360;
        return brng;
    }

    /**
     * Looks the manager up again rather than relying on the field, then cancels the notification
     * posted in onCreate and onStartCommand.
     */
    public void cancelNotification() {
        notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        notificationManager.cancel(12345678);
    }

}
