/*
 * Builds the web portal URLs for the app's web screens and opens them in ChooseWebviewActivity.
 * The values come from stored preferences, AppUtils user data or caller arguments. Each getter
 * puts query parameters and a token together, stores the result in currentUrl and returns it.
 * Three launchers, startWebViewIntent, openWebViewWithParams and openWebViewFrom, map an integer
 * type to a URL and a toolbar title string, put them into the intent as "webUrl" and
 * "toolBarTitle" and start it. For type 7 on Android 5.0 and 5.1, a Chrome tab is opened instead.
 */
package com.dradaria.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dradaria.Utils.AppUtils;
import com.dradaria.activity.ChooseWebviewActivity;
import app.storage.prefs.Prefs;
import com.dradaria.model.InquiryListModel;
import com.myclasscampus.dradaria.R;

import app.model.RealmUser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class WebViewLauncher {

    /**
     * Holds the URL most recently built or set here. Every getter overwrites it except
     * getTemplatesUrl; getExamResultUrl stores the templates URL itself.
     */
    public String currentUrl = "";

    public WebViewLauncher() {
    }

    /**
     * Opens ChooseWebviewActivity for the given link type and returns its intent
     */
    public Intent buildWebViewIntent(Activity activity, final int type) {
        // Delegates with an empty url, so types 8 to 11 and 15 carry an empty "webUrl", type 5
        // builds the templates URL, type 7 falls back to getTakeFeeUrl, and types 13 and 14 point
        // at the bare portal root plus query.
        return openWebViewFrom(activity,type,"");
    }

    /**
     * Get URL for adding a new user
     */
    public String getUserUrl() {


        // The checksum is institute id, department id, year id and institute user id joined with
        // no separators, followed by AppUtils.getTokenSuffix(), and its MD5 hex becomes the token.
        // For example, institute "5", department 2, year 3 and user "7" give "5237" followed by
        // the suffix.
        String checkSum = Prefs.getString("institute_id", "0")
                + Prefs.getInt("selected_dept_id", 0)
                + Prefs.getInt("selected_year_id", 0)
                + Prefs.getString("institute_user_id", "0")
                + AppUtils.getTokenSuffix();


        // The query repeats the four checksum values, each read again from Prefs with the same
        // defaults as in the checksum above.
        currentUrl = "https://tenant.edu-portal.example/webView/user" +
                "?i_id=" + Prefs.getString("institute_id", "0") +
                "&d_id=" + Prefs.getInt("selected_dept_id", 0) +
                "&y_id=" + Prefs.getInt("selected_year_id", 0) +
                "&i_user_id=" + Prefs.getString("institute_user_id", "0") +
                "&token=" + md5Hex(checkSum);


        return currentUrl;
    }

    /**
     * Get URL to show fee report
     */
    public String getFeeReportUrl() {
        // The token comes from AppUtils.generateUserToken, not from a local checksum. user_id
        // comes from the "user112" preference and defaults to an empty string; the other ids
        // default to "0" or 0.
        currentUrl = "https://tenant.edu-portal.example/wv/feemanager/report" +
                "?institute_id=" + Prefs.getString("institute_id", "0") +
                "&user_id=" + Prefs.getString("user112", "") +
                "&year_id=" + Prefs.getInt("selected_year_id", 0) +
                "&department_id=" + Prefs.getInt("selected_dept_id", 0) +
                "&token=" + AppUtils.generateUserToken();

        return currentUrl;
    }

    /**
     * Get URL to show take fee WebView
     */
    public String getTakeFeeUrl() {
        // For a staff role the stored student id is sent as student_id; for any other role the
        // user's own institute user id is sent.
        String studentId = "";
        if (AppUtils.UserPrefs.isStaffRole()) {
            studentId = AppUtils.UserPrefs.getStudentId();
        } else {
            studentId = AppUtils.UserPrefs.getInstituteUserId();
        }
        // Values come from AppUtils.UserPrefs rather than direct Prefs reads, and student_id comes
        // last, after the token.
        currentUrl = "https://tenant.edu-portal.example/wv/feemanager/takefee" +
                "?institute_id=" + AppUtils.UserPrefs.getInstituteId() +
                "&user_id=" + AppUtils.UserPrefs.getStoredUserId() +
                "&year_id=" + AppUtils.UserPrefs.getSelectedYearId() +
                "&department_id=" + AppUtils.UserPrefs.getSelectedDeptId() +
                "&token=" + AppUtils.generateUserToken() +
                "&student_id=" + studentId;

        return currentUrl;
    }

    /**
     * Get URL to show fee payment WebView
     */
    public String getFeePaymentUrl() {
        // Same parameters and token source as getFeeReportUrl; only the path differs.
        currentUrl = "https://tenant.edu-portal.example/wv/feemanager/payment" +
                "?institute_id=" + Prefs.getString("institute_id", "0") +
                "&user_id=" + Prefs.getString("user112", "") +
                "&year_id=" + Prefs.getInt("selected_year_id", 0) +
                "&department_id=" + Prefs.getInt("selected_dept_id", 0) +
                "&token=" + AppUtils.generateUserToken();

        return currentUrl;
    }

    /**
     * Get URL to show attendance report
     */
    public String getAttendanceReportUrl() {
        // The checksum order is institute id, active user id, current user id, year id and
        // department id, then the token suffix, and it is hashed with AppUtils.md5, not with
        // md5Hex.
        String checkSum = AppUtils.UserPrefs.getInstituteId() +
                AppUtils.UserPrefs.getActiveUserId() +
                AppUtils.UserPrefs.getCurrentUserId() +
                AppUtils.UserPrefs.getSelectedYearId() +
                AppUtils.UserPrefs.getSelectedDeptId() +
                AppUtils.getTokenSuffix();
        // The query sends the same five values in the same order as the checksum, labelled i_id,
        // i_user_id, user_id, year_id and department_id.
        currentUrl = "https://tenant.edu-portal.example/attendance/getReportDashboard" +
                "?i_id=" + AppUtils.UserPrefs.getInstituteId() +
                "&i_user_id=" + AppUtils.UserPrefs.getActiveUserId() +
                "&user_id=" + AppUtils.UserPrefs.getCurrentUserId() +
                "&year_id=" + AppUtils.UserPrefs.getSelectedYearId() +
                "&department_id=" + AppUtils.UserPrefs.getSelectedDeptId() +
                "&token=" + AppUtils.md5(checkSum);

        return currentUrl;
    }

    /**
     * Get URL to show book request
     */
    public String getBookRequestUrl() {

        // The checksum joins five values and the suffix in this order; the hash depends only on
        // this concatenation, not on the different order of parameters in the URL below.
        String checkSum = Prefs.getString("institute_id", "0") +
                Prefs.getInt("selected_dept_id", 0) +
                Prefs.getInt("selected_year_id", 0) +
                Prefs.getString("institute_user_id", "0") +
                Prefs.getString("user112", "") +
                AppUtils.getTokenSuffix();

        // The query starts with department_id, and the token is placed between i_user_id and
        // user_id.
        currentUrl = "https://tenant.edu-portal.example/librarymnt/book_request/app-request-book" +
                "?department_id=" + Prefs.getInt("selected_dept_id", 0) +
                "&i_id=" + Prefs.getString("institute_id", "0") +
                "&i_user_id=" + Prefs.getString("institute_user_id", "0") +
                "&token=" + md5Hex(checkSum) +
                "&user_id=" + Prefs.getString("user112", "0") +
                "&year_id=" + Prefs.getInt("selected_year_id", 0);

        return currentUrl;
    }

    public String getPayFeesUrl() {
        // The institute id and the "userId1" preference go into the path, with no query and no
        // token. Both default to an empty string, which gives empty path segments such as
        // "payment//".
        currentUrl = "https://edu-portal.example/webview/payment/" +
                Prefs.getString("institute_id", "") +
                "/" + Prefs.getString("userId1", "");

        return currentUrl;
    }

    /**
     * Builds intent for ChooseWebviewActivity based on type and opens it.
     */
    public Intent startWebViewIntent(Context context, final int type, String url) {

        // FLAG_ACTIVITY_NEW_TASK lets the activity be started from a Context that is not an
        // Activity.
        Intent intent = new Intent(context, ChooseWebviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Types 0 to 4, 6 and 12 ignore the url argument and build their own. Types 8 to 11 and 15
        // pass url through unchanged. Types 5 and 7 use url only when it is not empty. Types 13
        // and 14 treat it as a path under the portal host. Any other type leaves the intent
        // without extras, yet the intent is still started.
        switch (type) {
            case 0:
                url = getUserUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.add_new_user));
                break;

            case 1:
                url = getComplaintUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.add_complaint));
                break;

            case 2:
                url = getFeePaymentUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.collect_fees));
                break;

            case 3:
                url = getAttendanceReportUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.attendance_machin_history));
                break;


            case 4:
                url = getBookRequestUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.library));
                break;

            case 5:
                //noinspection HardCodedStringLiteral
                url = getExamResultUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.result_and_report_card));
                // Only type 5 adds "examResultReportCard", with the value "1".
                intent.putExtra("examResultReportCard", "1");
                break;

            case 6:

                url = getPayFeesUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.pay_fees));
                break;

            case 7:

                // An empty url falls back to getTakeFeeUrl, and a non-empty url is used as given;
                // a null url throws here.
                if (url.equalsIgnoreCase("")) url = getTakeFeeUrl();

                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.pay_online_fee));
                break;

            case 8:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.addDetailedInquiry));
                break;

            case 9:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.editDetailedInquiry));
                break;

            case 10:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.fees_summery));
                break;

            case 11:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.attedance_summery_machine));
                break;

            case 12:
                url = getFeeReportUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.fee_report));
                break;

            case 13:
                url = getAddRemarksUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.AddUserRemarks));
                break;

            case 14:
                // The built URL goes straight into the extra, so the local url keeps the passed
                // path, while currentUrl holds the full URL.
                intent.putExtra("webUrl", getEditRemarksUrl(url));
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.EditUserRemarks));
                break;
            case 15:
                // Records the passed URL so that currentUrl reflects this screen, as it does for
                // the built ones.
                setCurrentUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.follow_us_));
                break;

            default:
                url = "";
                break;
        }

        // For type 7 on API level 21 or 22, the URL opens in a Chrome tab through
        // AppUtils.ChromeTabHelper, and the intent is built but never started. Every other level
        // and type starts the intent. The intent is returned in both cases.
        if (type == 7) {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if(currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP || currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                AppUtils.ChromeTabHelper.openChromeTab(context, url);
            } else {
                context.startActivity(intent);
            }
        }
        else {
            context.startActivity(intent);
        }
        return intent;
    }

    /**
     * Stores the given URL as the current one
     */
    private String setCurrentUrl(String url) {
        currentUrl = url;
        return url;
    }

    /**
     * Get URL for adding user remarks
     */
    public String getAddRemarksUrl(String url_) {

        // url_ is inserted raw after the host's trailing slash, so "remarks/add" gives
        // ".../remarks/add?institute_id=...". The query values are added without URL encoding.
        currentUrl = "https://tenant.edu-portal.example/" + url_ +
                "?institute_id=" + Prefs.getString("institute_id", "0") +
                "&user_id=" + Prefs.getString("user112", "") +
                "&year_id=" + Prefs.getInt("selected_year_id", 0) +
                "&department_id=" + Prefs.getInt("selected_dept_id", 0) +
                "&token=" + AppUtils.generateUserToken();

        return currentUrl;
    }


    private String md5Hex(String message) {
        try {
            // The string's bytes in the default charset are hashed with MD5.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0–255 and left-padded to two hex digits, so the result is
                // 32 lowercase hex characters. For example, byte -1 masks to 255 and gives "ff",
                // and byte 10 gives "a", which is padded to "0a".
                String s = Integer.toHexString(b & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
   * Get URL for result report card
   * url_ = blank to build the templates URL for the user's classrooms,
   * else it is used as the URL itself
   */
    public String getExamResultUrl(String url_) {

        if (!url_.equalsIgnoreCase("")) {
            currentUrl = url_;
        } else {
            // One classroom id and one standard id are collected for each stored user, in list
            // order, with duplicates kept.
            List<Integer> classroom_ids = new ArrayList<Integer>();

            List standardIdList = new ArrayList<Integer>();
            for (RealmUser realmUser : AppUtils.UserPrefs.getRealmUserList()) {
                classroom_ids.add(realmUser.getClassroomId());//concat data when user select more that one student
                standardIdList.add(realmUser.getStandardId());
            }
            // List.toString gives "[12, 15]"; stripping the brackets and whitespace leaves "12,15"
            // for the query. An empty user list yields an empty string.
            String classId = classroom_ids.toString();
            classId = classId.trim();
            classId = classId.replace("[", "");
            classId = classId.replace("]", "");//remove bracket from list
            classId = AppUtils.removeWhitespace(classId);

            String standard_ids = standardIdList.toString();
            standard_ids = standard_ids.trim();
            standard_ids = standard_ids.replace("[", "");
            standard_ids = standard_ids.replace("]", "");//remove bracket from list
            standard_ids = AppUtils.removeWhitespace(standard_ids);

            //create url
            currentUrl = getTemplatesUrl(AppUtils.UserPrefs.getInstituteId(), AppUtils.UserPrefs.getActiveUserId(),
                    standard_ids, classId, AppUtils.UserPrefs.getSelectedYearId(), AppUtils.UserPrefs.getSelectedDeptId());
        }
        return currentUrl;
    }

    /**
     * Same URL shape as getTakeFeeUrl, but every value, including the token, comes from the caller
     * and nothing is read from preferences.
     */
    public String buildTakeFeeUrl(String institute_id, String user_id, String year_id, String department_id, String token, String student_id) {

        String url = "https://tenant.edu-portal.example/wv/feemanager/takefee" +
                "?institute_id=" + institute_id +
                "&user_id=" + user_id +
                "&year_id=" + year_id +
                "&department_id=" + department_id +
                "&token=" + token +
                "&student_id=" + student_id;



        currentUrl = url;
        return currentUrl;
    }

    /**
     * Passes an empty url, so type 7 always builds its URL from the given values; only type 7 uses
     * these parameters.
     */
    public Intent openWebView(Context context, int type, String institute_id, String user_id, String year_id, String department_id, String token, String student_id){
        return openWebViewWithParams(context,type,"",institute_id, user_id, year_id, department_id, token, student_id);
    }

    public Intent openWebViewWithParams(Context context, int type,String url, String institute_id, String user_id, String year_id, String department_id, String token, String student_id) {


        Intent intent = new Intent(context, ChooseWebviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Types 0 to 12 are handled as in startWebViewIntent. Types 13 to 15 fall to the default,
        // which starts the activity with no extras.
        switch (type) {
            case 0:
                url = getUserUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.add_new_user));
                break;

            case 1:
                url = getComplaintUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.add_complaint));
                break;

            case 2:
                url = getFeePaymentUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.collect_fees));
                break;

            case 3:
                url = getAttendanceReportUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.attendance_machin_history));
                break;


            case 4:
                url = getBookRequestUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.library));
                break;

            case 5:
                //noinspection HardCodedStringLiteral
                url = getExamResultUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.result_and_report_card));
                intent.putExtra("examResultReportCard", "1");
                break;

            case 6:

                url = getPayFeesUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.pay_fees));
                break;

            case 7:

                // The caller's values replace getTakeFeeUrl here, so student_id is whatever the
                // caller passed, not a value chosen by role.
                if (url.equalsIgnoreCase("")) url = buildTakeFeeUrl(institute_id, user_id, year_id, department_id, token, student_id);

                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.pay_online_fee));
                break;
            case 8:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.addDetailedInquiry));
                break;
            case 9:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.editDetailedInquiry));
                break;

            case 10:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.fees_summery));
                break;

            case 11:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.attedance_summery_machine));
                break;

            case 12:
                url = getFeeReportUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        context.getString(R.string.fee_report));
                break;

            default:
                url = "";
                break;
        }

        if (type == 7) {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if(currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP || currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                AppUtils.ChromeTabHelper.openChromeTab(context, url);
            } else {
                context.startActivity(intent);
            }
        }
        else {
            context.startActivity(intent);
        }
        return intent;
    }


    /**
     * Same type mapping as startWebViewIntent, with the given activity used both to resolve title
     * strings and to start the intent.
     */
    public Intent openWebViewFrom(Activity from,int type, String url) {
        Intent intent = new Intent(from, ChooseWebviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (type) {
            case 0:
                url = getUserUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.add_new_user));
                break;

            case 1:
                url = getComplaintUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.add_complaint));
                break;

            case 2:
                url = getFeePaymentUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.collect_fees));
                break;

            case 3:
                url = getAttendanceReportUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.attendance_machin_history));
                break;


            case 4:
                url = getBookRequestUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.library));
                break;

            case 5:
                //noinspection HardCodedStringLiteral
                url = getExamResultUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.result_and_report_card));
                intent.putExtra("examResultReportCard", "1");
                break;

            case 6:

                url = getPayFeesUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.pay_fees));
                break;

            case 7:

                if (url.equalsIgnoreCase("")) url = getTakeFeeUrl();

                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.pay_online_fee));
                break;

            case 8:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.addDetailedInquiry));
                break;

            case 9:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.editDetailedInquiry));
                break;

            case 10:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.fees_summery));
                break;

            case 11:
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.attedance_summery_machine));
                break;

            case 12:
                url = getFeeReportUrl();
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.fee_report));
                break;

            case 13:
                url = getAddRemarksUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.AddUserRemarks));
                break;

            case 14:
                url = getEditRemarksUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.EditUserRemarks));
                break;


            case 15:
                setCurrentUrl(url);
                intent.putExtra("webUrl", url);
                intent.putExtra("toolBarTitle",
                        from.getString(R.string.follow_us_));
                break;

            default:
                url = "";
                break;
        }

        if (type == 7) {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if(currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP || currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                AppUtils.ChromeTabHelper.openChromeTab(from, url);
            } else {
                from.startActivity(intent);
            }
        }
        else {
            from.startActivity(intent);
        }
        return intent;
    }

    /**
     * Get URL for adding a new Complaint
     */
    public String getComplaintUrl() {
        // Only the user name goes through Uri.encode, so spaces or "&" in it stay inside one
        // parameter; the other values are inserted as they are.
        currentUrl = "https://tenant.edu-portal.example/complaint_webview/add_grievance" +
                "?institute_id=" + Prefs.getString("institute_id", "0") +
                "&user_id=" + Prefs.getString("user112", "") +
                "&year_id=" + Prefs.getInt("selected_year_id", 0) +
                "&department_id=" + Prefs.getInt("selected_dept_id", 0) +
                "&token=" + AppUtils.generateUserToken() +
                "&country_id=" + Prefs.getString("countryId", "") +
                "&institute_user_id=" + Prefs.getString("institute_user_id", "0") +
                "&user_name=" + Uri.encode(AppUtils.UserPrefs.getInstituteUserName());

        return currentUrl;
    }

    /**
     * Builds the report card templates URL from the caller's values and a fresh token, and leaves
     * currentUrl unchanged.
     */
    public String getTemplatesUrl(String id, String institute_user_id, String std_ids, String class_ids, String year_id, String dept_id) {
        String url = "https://tenant.edu-portal.example/result/getTemplates" +
                "?institute_id=" + id +
                "&institute_user_id=" + institute_user_id +
                "&standard_ids=" + std_ids +
                "&classroom_ids=" + class_ids +
                "&year_id=" + year_id +
                "&department_id=" + dept_id +
                "&token=" + AppUtils.generateUserToken();

        return url;

    }

    public String getEditInquiryUrl(InquiryListModel model, String loggedInUserId) {

        // Appends "/" and the user id to the model's link, so link "L" and user "4" give "L/4"; a
        // null link becomes the text "null".
        currentUrl = model.getEdit_inquiry_link()+"/"+loggedInUserId;
        return currentUrl;
    }

    public String getEditRemarksUrl(String url_) {
        // Same query and token as getAddRemarksUrl; url_ is the path placed directly after the
        // portal host.
        currentUrl = "https://tenant.edu-portal.example/" + url_ +
                "?institute_id=" + Prefs.getString("institute_id", "0") +
                "&user_id=" + Prefs.getString("user112", "") +
                "&year_id=" + Prefs.getInt("selected_year_id", 0) +
                "&department_id=" + Prefs.getInt("selected_dept_id", 0) +
                "&token=" + AppUtils.generateUserToken();


        return currentUrl;
    }
}
