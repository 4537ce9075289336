/*
 * Inflates the list and posts a DeferredDataLoader to the main looper, so it runs after the view
 * has been returned; LoadDataTask shows a progress bar, fetches the class's users on a worker
 * thread, then fills students and shows either the list or the no-user pane. onViewClicked flips
 * the order of students in place and refreshes the adapter.
 */
package com.dradaria.userSummery.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.Utils.AppUtils;
import com.dradaria.announcement.adapters.TextListAdapter;
import com.dradaria.model.UserSummeryDetailsScreen;
import com.dradaria.model.UserSummeryDetailsScreen.UserBean;
import com.dradaria.retrofit.retrofitClasses.RetrofitHelper;
import com.myclasscampus.dradaria.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.storage.prefs.Prefs;
import butterknife.ButterKnife;

/**
 * The students of one class (arguments "class_id" and "list_type", else the stored class), loaded in the
 * background; the sort button orders them by name, A to Z and back.
 */
public class StudentListFragment extends Fragment {

    RecyclerView recycleViewContentListing;
    TextView txtNoDataFound;
    LinearLayout llNoUserFound;
    LinearLayout llRecyclerViewlisting;
    TextView txtSortByButton;
    LinearLayout linearProgressDialog;

    private final List<UserBean> students = new ArrayList<>();
    /**
     * Starts false, so the first call to onViewClicked sorts A to Z and the second Z to A.
     */
    private boolean ascending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_list, container, false);
        ButterKnife.bind(this, view);
        recycleViewContentListing.setLayoutManager(new LinearLayoutManager(getContext()));
        new Handler(Looper.getMainLooper()).post(new DeferredDataLoader(this));
        return view;
    }

    void onViewClicked() {
        ascending = !ascending;
        // Names are compared lower-cased, so "bob" follows "Alice"; String.valueOf turns a null
        // name into "null" instead of throwing.
        Comparator<UserBean> byName = Comparator.comparing(user -> String.valueOf(user.getName()).toLowerCase());
        Collections.sort(students, ascending ? byName : byName.reversed());
        recycleViewContentListing.getAdapter().notifyDataSetChanged();
    }

    /**
     * Falls back only when there are no arguments or the key is absent; a key stored with a null
     * value returns null.
     */
    private String argument(String key, String fallback) {
        Bundle arguments = getArguments();
        return arguments != null && arguments.containsKey(key) ? arguments.getString(key) : fallback;
    }

    class LoadDataTask extends AsyncTask<Void, Void, UserSummeryDetailsScreen> {

        /**
         * Field initializers run when the task is constructed, so arguments and prefs are read
         * then; without arguments the class is the stored class_id (or "") and the list type is
         * "1".
         */
        private final String classId = argument("class_id", Prefs.getString("class_id", ""));
        private final String listType = argument("list_type", "1");

        @Override
        protected void onPreExecute() {
            linearProgressDialog.setVisibility(View.VISIBLE);
            llRecyclerViewlisting.setVisibility(View.GONE);
            llNoUserFound.setVisibility(View.GONE);
        }

        @Override
        protected UserSummeryDetailsScreen doInBackground(Void... nothing) {
            // Runs on a worker thread with a blocking call; any exception gives null, which
            // onPostExecute shows as no users.
            try {
                return RetrofitHelper.getApiInterface().getUserSummerDetails(AppUtils.UserPrefs.getInstituteId(),
                        AppUtils.UserPrefs.getSelectedYearId(), AppUtils.UserPrefs.getInstituteUserId(), classId,
                        AppUtils.UserPrefs.getStoredUserId(), listType).execute().body();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserSummeryDetailsScreen answer) {
            if (txtNoDataFound == null) return;
            linearProgressDialog.setVisibility(View.GONE);
            students.clear();
            // A null answer or null data leaves students empty, so the no-user pane is shown.
            if (answer != null && answer.getData() != null) students.addAll(answer.getData());
            boolean any = !students.isEmpty();
            llRecyclerViewlisting.setVisibility(any ? View.VISIBLE : View.GONE);
            llNoUserFound.setVisibility(any ? View.GONE : View.VISIBLE);
            // A new adapter comes with each load and the rows arrive in server order; the
            // direction flag is not reapplied, so the next click still only flips it.
            recycleViewContentListing.setAdapter(new TextListAdapter<UserBean>(students) {
                @Override
                protected String text(UserBean user) {
                    return user.getName();
                }
            });
        }
    }
}
