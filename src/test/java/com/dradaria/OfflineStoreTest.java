/*
 * Checks how the app downloads and stores data for offline use and reads it back: the department
 * and audience download services, the class members screen online and offline, the store manager
 * and a schema migration. The @Before step puts institute 9, user 77 and class C1 into Prefs.
 * Intent services are driven by calling onHandleIntent directly, so each request is handled on the
 * test thread in the order given. stored reads every row of a type from the default Realm, and the
 * assertions compare those rows with the test server's data.
 */
package com.dradaria;

import static com.dradaria.LeaveTest.list;
import static com.dradaria.LeaveTest.openFromLauncher;
import static com.dradaria.LeaveTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.Utils.RealmDataManager;
import com.dradaria.discussionModule.MemberListActivity;
import com.dradaria.services.DepartmentDownloadService;
import com.dradaria.services.DownloadAudienceService;
import com.dradaria.services.ResultListenerReceiver;
import com.myclasscampus.dradaria.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import java.util.ArrayList;
import java.util.List;

import app.model.ClassItem;
import app.model.OfflineStandardResponse;
import app.model.OfflineUser;
import app.model.RealmUser;
import app.model.Section;
import app.model.YearSubjects;
import app.storage.prefs.Prefs;
import io.realm.Realm;
import io.realm.RealmList;

public class OfflineStoreTest extends AppTest {

    @Before
    public void signIn() {
        Prefs.putString("institute_id", "9");
        Prefs.putString("user_id", "77");
        Prefs.putString("class_id", "C1");
        Prefs.putString("class_name", "Class 5 A");
        Prefs.apply();
    }

    /**
     * Accepts only Realm model classes; asSubclass throws for any other type.
     */
    private static <T> List<T> stored(Class<T> type) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The results are gathered into a list before the Realm instance is closed in the
            // finally block.
            return new ArrayList<>(realm.where(type.asSubclass(io.realm.RealmModel.class)).findAll().stream().map(type::cast).toList());
        } finally {
            realm.close();
        }
    }

    /** A department's download, started on the given service (two queued on one service run one after the other). */
    private static List<Object[]> startDepartmentDownload(DepartmentDownloadService service, int departmentId) {
        // Each callback adds a (code, data bundle) pair to the list, and the receiver posts
        // through the main looper, so results arrive only while waitFor lets that looper run.
        List<Object[]> results = new ArrayList<>();
        ResultListenerReceiver receiver = new ResultListenerReceiver(new Handler(Looper.getMainLooper()));
        receiver.setListener((code, data) -> results.add(new Object[]{code, data}));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDownloadService.class)
                .putExtra("departmentName", "Department " + departmentId).putExtra("receiver", receiver)
                .putExtra("department_id", departmentId).putExtra("i_id", "9").putExtra("user_id", "77").putExtra("position", 1);
        // Handled directly on the same service, so a second call runs after the first one returns.
        handle(service, intent);
        return results;
    }

    /** The service's worker hands it the intent, as it does with each start. */
    private static void handle(android.app.IntentService service, Intent intent) {
        try {
            // onHandleIntent is protected, so it is reached by reflection and runs on the calling
            // thread instead of the service's worker.
            java.lang.reflect.Method onHandleIntent = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            onHandleIntent.setAccessible(true);
            onHandleIntent.invoke(service, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aDepartmentsUsersAreDownloadedForOfflineUse() {
        // the second is asked for before the first is answered; each answer goes to its own caller
        DepartmentDownloadService service = Robolectric.buildIntentService(DepartmentDownloadService.class).create().get();
        List<Object[]> results = startDepartmentDownload(service, 2);
        // Department 9 is requested before department 2's results have been delivered; each list
        // must get only its own answers.
        List<Object[]> failed = startDepartmentDownload(service, 9);
        waitFor(() -> results.size() == 2);
        // Each caller first receives code 0, then code 1 with status Success or code 2 with status
        // Error.
        assertEquals(0, results.get(0)[0]);
        assertEquals(1, results.get(1)[0]);
        Bundle done = (Bundle) results.get(1)[1];
        assertEquals(2, done.getInt("department_id"));
        assertEquals("Success", done.getString("status"));
        List<OfflineUser> users = stored(OfflineUser.class);
        // Department 2's answer stores one OfflineUser and three RealmUser rows, the first in
        // classroom 21.
        assertEquals(1, users.size());
        assertEquals(3, stored(RealmUser.class).size());
        assertEquals(21, stored(RealmUser.class).get(0).getClassroomId());
        assertEquals("Department 2", done.getString("departmentName"));

        // Department 9's download fails, and its second result carries code 2 and status Error.
        waitFor(() -> failed.size() == 2);
        assertEquals(2, failed.get(1)[0]);
        assertEquals("Error", ((Bundle) failed.get(1)[1]).getString("status"));
    }

    @Test
    public void aDepartmentsAudienceIsDownloadedStandardByStandard() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Seeds institute 9 with two sections: section 1 holds standards 1 and 3, section 2 holds
        // standard 2, so downloading both departments gives 3 named standards.
        YearSubjects year = new YearSubjects();
        year.setInstituteId(9);
        RealmList<Section> sections = new RealmList<>();
        sections.add(realm.createObjectFromJson(Section.class, new JSONObject().put("id", 1)
                .put("standards", new JSONArray().put(new JSONObject().put("standard_id", 1)).put(new JSONObject().put("standard_id", 3)))));
        sections.add(realm.createObjectFromJson(Section.class, new JSONObject().put("id", 2)
                .put("standards", new JSONArray().put(new JSONObject().put("standard_id", 2)))));
        year.setSubjects(sections);
        realm.copyToRealm(year);
        realm.commitTransaction();
        realm.close();

        // a second department asked for while the first still downloads; the service ends before both
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadAudienceService.class).putExtra("id", "1");
        IntentServiceController<DownloadAudienceService> service = Robolectric.buildIntentService(DownloadAudienceService.class, intent).create();
        // Handles department 1, then department 2 on the same instance, and destroys the service
        // before the downloads end.
        service.handleIntent();
        handle(service.get(), new Intent(intent).putExtra("id", "2"));
        service.destroy();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 101 is present while the download runs and gone once all three standards
        // are saved.
        assertNotNull(shadowOf(notifications).getNotification(101));
        waitFor(() -> stored(OfflineStandardResponse.class).stream().filter(s -> s.getStandardName() != null).count() == 3);
        List<OfflineStandardResponse> saved = stored(OfflineStandardResponse.class);
        assertTrue(saved.stream().anyMatch(s -> s.getStandardId() == 3 && "Standard 3".equals(s.getStandardName())));
        waitFor(() -> shadowOf(notifications).getNotification(101) == null);
    }

    @Test
    public void classMembersPageSearchAndChangeMembership() {
        Activity screen = openFromLauncher(R.string.class_members);
        RecyclerView rows = screen.findViewById(R.id.rvMemberList);
        // The adapter is set only after the first answer arrives, which holds 30 members.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 30);
        assertEquals("Class 5 A", ((MemberListActivity) screen).getSupportActionBar().getTitle());

        // Laid out at 480 by 600, then scrolled far past the end, which asks for the next page: 30
        // rows become 35.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 600);
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 35);

        ((com.dradaria.classroom.adapter.MemberAdapter) rows.getAdapter()).getFilter().filter("student 2");
        waitFor(() -> rows.getAdapter().getItemCount() == 11);

        RecyclerView filtered = list(screen, R.id.rvMemberList);
        filtered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMembership).performClick();
        // The membership button on the first filtered row gives the second member of class C1
        // status 1 on the server.
        waitFor(() -> server.data.classes.members.get("C1").get(1).optInt("status") == 1);
    }

    @Test
    public void membershipGoesToTheClassOnScreen() {
        // Prefs points at class 1 while the intent names C1; the request must use the class from
        // the intent.
        Prefs.putString("class_id", "1");
        Prefs.apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberListActivity.class)
                .putExtra("class_name", "Class 5 A").putExtra("class_id", "C1");
        MemberListActivity screen = (MemberListActivity) start(intent);
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvMemberList)).getAdapter() != null);
        screen.sendMembershipRequest("503", screen);
        // The request for member 503 gives the third member of C1 status 0.
        waitFor(() -> server.data.classes.members.get("C1").get(2).optInt("status") == 0);
    }

    @Test
    public void offlineTheMembersComeFromTheStore() {
        Activity online = openFromLauncher(R.string.class_members);
        waitFor(() -> ((RecyclerView) online.findViewById(R.id.rvMemberList)).getAdapter() != null);
        // The first online visit must fill the store with class items before the network is cut.
        waitFor(() -> !stored(ClassItem.class).isEmpty());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity offline = openFromLauncher(R.string.class_members);
        RecyclerView rows = list(offline, R.id.rvMemberList);
        // Offline, the 30 members come from the store at once, with no wait on the server.
        assertEquals(30, rows.getAdapter().getItemCount());
        assertEquals("Student 1", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtMemberName)).getText().toString());
    }

    @Test
    public void theStoreImportsQueriesAndDeletesByTheServersKeys() throws Exception {
        RealmDataManager manager = new RealmDataManager();
        Realm realm = Realm.getDefaultInstance();
        realm.createObjectFromJson(Section.class, "{\"id\": 4, \"name\": \"Science\"}");
        realm.createObjectFromJson(Section.class, "{\"id\": 5, \"name\": \"Arts\"}");
        assertEquals(1, realm.where(Section.class).equalTo("id", 4).findAll().size());
        // Importing a user whose departments list holds id 4 removes the stored section 4, keeps
        // section 5 and stores the user with classroom 3.
        manager.storeOfflineUsers(new JSONArray().put(new JSONObject().put("user_id", 1).put("classroom_id", 3)
                .put("departments", new JSONArray().put(new JSONObject().put("id", 4)))));
        assertNull(realm.where(Section.class).equalTo("id", 4).findFirst());
        assertEquals(1, realm.where(Section.class).equalTo("id", 5).findAll().size());
        assertEquals(3, realm.where(RealmUser.class).findFirst().getClassroomId());
        // The import must leave no transaction open on the Realm.
        assertTrue(!realm.isInTransaction());

        RealmDataManager reader = new RealmDataManager();
        // An unknown class gives an empty section list, and with institute_id removed no
        // department is selected.
        assertEquals(0, reader.getSectionsByClass("C7").size());
        Prefs.remove("institute_id");
        Prefs.apply();
        assertEquals(0, reader.getSelectedDepartment().size());
        // Discarding when no transaction is open must leave none open.
        reader.discardTransaction();
        assertTrue(!realm.isInTransaction());
        realm.close();
    }

    @Test
    public void theMigrationAddsTheTwoFieldsFromVersionTwoOnly() {
        io.realm.DynamicRealm atTwo = new io.realm.DynamicRealm();
        atTwo.getSchema().create("InstituteResponseObj");
        // Migrating from version 2 to 3 adds both guest_student_classroom and promotion_material.
        new app.realm.migration.InstituteResponseMigration().migrate(atTwo, 2, 3);
        assertTrue(atTwo.getSchema().get("InstituteResponseObj").hasField("guest_student_classroom"));
        assertTrue(atTwo.getSchema().get("InstituteResponseObj").hasField("promotion_material"));

        io.realm.DynamicRealm atOne = new io.realm.DynamicRealm();
        atOne.getSchema().create("InstituteResponseObj");
        // Migrating from version 1 leaves promotion_material absent.
        new app.realm.migration.InstituteResponseMigration().migrate(atOne, 1, 3);
        assertTrue(!atOne.getSchema().get("InstituteResponseObj").hasField("promotion_material"));
    }
}
