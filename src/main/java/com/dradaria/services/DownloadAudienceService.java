/*
 * Downloads offline audience data for one department, one standard at a time, and saves each reply
 * into Realm. An intent with an "id" extra makes loadDepartmentData find that department among the
 * subjects stored in Realm for the institute. It then collects the department's standard ids and
 * starts AudienceFetchTask. The task requests the first standard. Each response or failure removes
 * that id and recurses until the list is empty, and then progress notification 101 is cancelled.
 * Each reply is written in its own Realm transaction on a background thread.
 */
package com.dradaria.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.dradaria.Utils.AppUtils;
import com.dradaria.Utils.RealmDataManager;
import com.dradaria.classroom.utill.CommonUtil;
import com.dradaria.retrofit.retrofitClasses.RetrofitHelper;

import app.model.Section;
import app.model.OfflineStandardResponse;
import app.model.YearSubjects;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Background service to download audience offline data
 */
public class DownloadAudienceService extends IntentService {

    private static final String logTag = DownloadAudienceService.class.getSimpleName();
    private Section department;
    /**
     * Filled with the subjects of each YearSubjects record that RealmDataManager returns for the
     * institute, then searched for the requested id.
     */
    private List<Section> departmentList = new ArrayList<>();
    /**
     * Set only when a matching department is found; onDestroy checks whether it is null to decide
     * if it cancels the notification itself.
     */
    ArrayList<String> standardIds;
    /**
     * Empty until an intent with "id" arrives; while it is empty, loadDepartmentData skips the
     * search.
     */
    String departmentId= "";
    private Context context;

    public DownloadAudienceService() {
        super(logTag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the download progress notification (id 101) that loadDepartmentData shows,
        // unless standards are still downloading: the end of that chain removes it.
        if (standardIds == null) CommonUtil.cancelNotification(101);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Intents without "id" do nothing, including the restart intent that onTaskRemoved
        // schedules.
        if (intent.hasExtra("id")) {
            departmentId = intent.getStringExtra("id");
            loadDepartmentData();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Schedules this service to start again one second after the app's task is removed;
        // FLAG_ONE_SHOT lets the pending intent fire only once.
        final int ALARM_ID = 1;
        long timeToRestart = 1000;

        Intent restartIntent = new Intent(getApplicationContext(), DownloadAudienceService.class);
        restartIntent.setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), ALARM_ID, restartIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(getApplicationContext().ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timeToRestart, pendingIntent);
        super.onTaskRemoved(rootIntent);
    }


    private void loadDepartmentData() {
        // Shown before the lookup, so an id with no match leaves the notification up until
        // onDestroy, where standardIds is still null, cancels it.
        CommonUtil.showDownloadProgressNotification();
        RealmDataManager realm = new RealmDataManager();

        // The institute id preference must be numeric text, or parseInt throws.
        RealmResults<YearSubjects> realmList = realm.getExamsForInstitute(Integer.parseInt(AppUtils.UserPrefs.getInstituteId()));

        for (int i = 0; i < realmList.size(); i++) {
            departmentList.addAll(realmList.get(i).getSubjects());
        }
        // Only read here: ending the manager's write transaction lets the saves on other threads write.
        realm.discardTransaction();

        if (departmentList != null && departmentList.size() > 0) {
            for (int i = 0; i < departmentList.size() && !departmentId.isEmpty(); i++) {
                // Ids are compared as ints, so an extra of "07" matches the department with id 7.
                if (departmentList.get(i).getId() == Integer.parseInt(departmentId)) {
                    department = departmentList.get(i);
                    loadStandards();
                    // Stops at the first match, so later entries with the same id are never used.
                    break;
                }
            }
        }

    }

    private void loadStandards() {

        // Each department gets a fresh list, so a running task keeps its own ids while a new
        // intent builds another.
        standardIds = new ArrayList<>();

        for (int i = 0; i < department.getStandards().size(); i++) {
            standardIds.add(String.valueOf(department.getStandards().get(i).getStandardId()));
        }
        // The first request is started on the task's thread, and onHandleIntent returns without
        // waiting for it.
        new AudienceFetchTask().execute();
    }

    public class AudienceFetchTask extends AsyncTask<Void, Void, Void> {

        // This department's standards and id, which a later intent does not replace.
        private final ArrayList<String> ids = standardIds;
        private final String id = departmentId;

        @Override
        protected Void doInBackground(Void... voids) {
            loadAudienceData(ids, id);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void loadAudienceData(ArrayList<String> standardIds, String departmentId) {

        // Without a network the chain ends here and removes notification 101, and the remaining
        // standard ids are not fetched.
        if(!AppUtils.isNetworkAvailable(context)) {
            CommonUtil.cancelNotification(101);
            return;
        }

        // An empty list is the end of the chain and falls to the else branch.
        if (standardIds.size() > 0) {
            // Only the head of the list is requested: ids [3, 5] fetch 3 first, then 5 after the
            // callback removes 3.
            Call<OfflineStandardResponse> callGetAudience = RetrofitHelper.getApiInterface()
                    .getAudienceOfflineData(AppUtils.UserPrefs.getInstituteId(), AppUtils.UserPrefs.getSelectedYearId(), AppUtils.UserPrefs.getStoredUserId(), departmentId, standardIds.get(0));

            callGetAudience.enqueue(new Callback<OfflineStandardResponse>() {
                @Override
                public void onResponse(Call<OfflineStandardResponse> call, Response<OfflineStandardResponse> response) {
                    // A null response returns without removing the id or cancelling the
                    // notification.
                    if (response == null) return;
                    OfflineStandardResponse offlineStandardResponse = response.body();

                    // A missing body, which Retrofit gives for a non-2xx status, stops the whole
                    // chain rather than only this standard.
                    if (offlineStandardResponse == null) {
                        CommonUtil.cancelNotification(101);
                        return;
                    }

                    // The save runs on its own background thread, so the next request can start
                    // before this reply is written.
                    saveAudienceData(offlineStandardResponse);

                    if (standardIds.size() > 0) {
                        standardIds.remove(0);
                        // Each step enqueues the next call from the callback, and the network
                        // check runs again before it.
                        loadAudienceData(standardIds, departmentId);
                    }
                }

                @Override
                public void onFailure(Call<OfflineStandardResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (standardIds.size() > 0) {
                        standardIds.remove(0);
                        loadAudienceData(standardIds, departmentId);
                    }
                }
            });
        } else {
            CommonUtil.cancelNotification(101);
        }
    }

    private void saveAudienceData(OfflineStandardResponse standardResponse) {
        // Opens and closes its own Realm instance on the executor thread, because a Realm instance
        // may only be used on the thread that opened it.
        AsyncTask.execute(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.insert(standardResponse));
            realm.close();
        });
    }
}
