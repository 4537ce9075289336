/*
 * Takes every stored fix, uploads each with a blocking Retrofit call, deletes the ones the server
 * accepts, then reads the table again and repeats until it is empty or a whole pass is accepted by
 * nothing.
 */
package com.dradaria.transportation.service;

import android.app.IntentService;
import android.content.Intent;

import com.dradaria.model.StoreVehicleLogModel;
import com.dradaria.retrofit.retrofitClasses.RetrofitHelper;
import com.dradaria.transportation.database.LocationDao;
import com.dradaria.transportation.database.LocationRoomDatabase;
import com.dradaria.transportation.database.entity.AttendanceEntity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Uploads the stored location fixes one by one (tracking_log_data) and deletes each the server took; it stops when
 * none are left, or when the server takes none of what is left.
 */
public class LocationVehicleDataSyncService extends IntentService {

    public LocationVehicleDataSyncService() {
        super(LocationVehicleDataSyncService.class.getSimpleName());
    }

    /**
     * IntentService runs this on its worker thread, so the blocking execute calls and the Room
     * queries stay off the main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        LocationDao fixes = LocationRoomDatabase.getInstance().locationDao();
        List<AttendanceEntity> pending = fixes.getAll();
        while (!pending.isEmpty()) {
            int taken = 0;
            for (AttendanceEntity fix : pending) {
                if (upload(fix)) {
                    fixes.delete(fix);
                    taken++;
                }
            }
            // A pass with no acceptance ends the work, so an offline phone does not loop; e.g. 3
            // pending with 2 accepted: both are deleted, the third is re-read and retried, and if
            // it is refused again the loop stops.
            if (taken == 0) return;
            pending = fixes.getAll();
        }
    }

    private static boolean upload(AttendanceEntity fix) {
        try {
            Response<StoreVehicleLogModel> answer = RetrofitHelper.getApiInterface().storeVehicleLocationLog(fix.getVehicleId(),
                    fix.getInstituteId(), fix.getDateTime(), fix.getDate(), fix.getTime(), fix.getLatitude(), fix.getLongitude(),
                    fix.getSpeed(), fix.getHeading(), fix.getRouteId(), fix.getDriverName(), fix.getVehicleNumber(),
                    fix.getInstituteUserId(), fix.getBatteryLevel(), fix.getDeviceModel(), fix.getDeviceType(), fix.getAppVersion()).execute();
            // Only a parsed body with status 1 counts; an error response has a null body, so that
            // fix stays for a later run.
            return answer.body() != null && answer.body().getStatus() == 1;
        } catch (IOException e) {
            return false;
        }
    }
}
