/*
 * Declares, for Retrofit, the HTTP calls the app makes to its school-management backend, with one
 * abstract method per endpoint. The calls cover chat, transport tracking, remarks, announcements,
 * login and registration, inquiries, holidays, homework, materials, hostel, wallet, lesson
 * planning, timetable, attendance, payroll and expenses. Retrofit builds the implementation at
 * runtime from the annotations, so the annotation key on each parameter, not its Java name,
 * decides what the server receives. Nearly every method is a form-encoded POST to an absolute URL,
 * a few use paths resolved against the Retrofit base URL, and the multipart methods carry files.
 * The interface holds no state: callers pass institute, user, year and role ids on every call, and
 * each returned Call sends nothing until it is executed or enqueued.
 */
package com.dradaria.retrofit.retrofitClasses;

import com.dradaria.attendance.model.AttendanceHistoryModel;
import com.dradaria.attendance.model.ClassWiseTakeAttendanceModel;
import com.dradaria.attendance.model.ClasswiseAttendanceModel;
import com.dradaria.hostel.model.FloorListWithRoomDataFile;
import com.dradaria.hostel.model.HostelAttendanceHistoryModel;
import com.dradaria.hostel.model.HostelDashboardFlagModel;
import com.dradaria.hostel.model.HostelDataFile;
import com.dradaria.hostel.model.HostelFloorListDataFile;
import com.dradaria.hostel.model.HostelMultipleFloorListModel;
import com.dradaria.hostel.model.HostelMultipleRoomListModel;
import com.dradaria.hostel.model.HostelQrUserDirectorySearch;
import com.dradaria.hostel.model.HostelSearchUserModel;
import com.dradaria.hostel.model.HostelSmsBalanceModel;
import com.dradaria.hostel.model.HostelSmsHistoryListModel;
import com.dradaria.hostel.model.HostelStaffListDataFile;
import com.dradaria.hostel.model.HostelTakeAttendanceDataFile;
import com.dradaria.hostel.model.HostelTypeListDataFile;
import com.dradaria.hostel.model.HostelUserCountForModel;
import com.dradaria.hostel.model.HostelUserDataFile;
import com.dradaria.hostel.model.HostelUserDirectorySearch;
import com.dradaria.hostel.model.HostelWalletTransactionDataFile;
import com.dradaria.hostel.model.HostelWingListDataFile;
import com.dradaria.hostel.model.InstituteDetailDataFile;
import com.dradaria.hostel.model.UserDetailDataFile;
import com.dradaria.hrmsModule.model.FacultyAttandanceHistoryModel;
import com.dradaria.hrmsModule.model.FacultyMonthWiseLeavebalanceSummaryModel;
import com.dradaria.hrmsModule.model.FacultySalaryHistoryModel;
import com.dradaria.hrmsModule.model.FacultySalaryPayrollStructureModel;
import com.dradaria.hrmsModule.model.HrmsLeaveBalanceDetailModel;
import com.dradaria.model.AddVoiceNoteModel;
import com.dradaria.model.AllClassRoomListForFilterModel;
import com.dradaria.model.AllMaterialFileListModel;
import com.dradaria.model.AllMaterialStoreListModel;
import com.dradaria.model.AnnouncementDashboardModel;
import com.dradaria.model.AnnouncementDeleteModel;
import com.dradaria.model.AnnouncementInstituteDataModel;
import com.dradaria.model.AnnouncementLikeStatusModel;
import com.dradaria.model.AnnouncementLikeViewModel;
import com.dradaria.model.AnnouncementListModel;
import com.dradaria.model.AnnouncementUserCountModel;
import com.dradaria.model.AttendanceSyncData;
import com.dradaria.model.AuthenticationCountryListModel;
import com.dradaria.model.AuthenticationLoginDataModel;
import com.dradaria.model.AuthenticationRegisterFirstPhaseModel;
import com.dradaria.model.AuthenticationSendOtpModel;
import com.dradaria.model.AuthenticationSendRegistrationOtpModel;
import com.dradaria.model.AuthenticationUserRegisterModel;
import com.dradaria.model.BulkSmsListModel;
import com.dradaria.model.BulkSmsPublishModel;
import com.dradaria.model.CanteenListModel;
import com.dradaria.model.CanteenMenuListModel;
import com.dradaria.model.ChatConfiguration;
import com.dradaria.model.ChatTopicCategory;
import com.dradaria.model.ChatUploadAttachmentModel;
import com.dradaria.model.CheckGeneralSettingsModel;
import com.dradaria.model.CheckVoiceCallCreditModel;
import com.dradaria.model.ClassDepartmentModel;
import com.dradaria.model.ClassroomListing;
import com.dradaria.model.DriverModel;
import com.dradaria.model.ExamResultReportCardModel;
import com.dradaria.model.ExamResultSubjectwiseSummeryModel;
import com.dradaria.model.ExamScheduleListCalendarDataModel;
import com.dradaria.model.ExpenseAllDueVoucherListModel;
import com.dradaria.model.ExpenseAllVoucherListModel;
import com.dradaria.model.ExpenseCategoryListModel;
import com.dradaria.model.ExpenseCollectionCenterModel;
import com.dradaria.model.ExpenseInstituteCompanyDataModel;
import com.dradaria.model.GenericAPIResponse;
import com.dradaria.model.GenericAPIResponseForCreateMsg;
import com.dradaria.model.GetStudentIdDataFile;
import com.dradaria.model.HolidayClassJobListModel;
import com.dradaria.model.HolidayDataModel;
import com.dradaria.model.HolidayEventCreateModel;
import com.dradaria.model.HomeWorkStudentModel;
import com.dradaria.model.HomeworkResponseModel;
import com.dradaria.model.InquiryClassSubjectListModel;
import com.dradaria.model.InquiryDetails;
import com.dradaria.model.InquiryFollowList;
import com.dradaria.model.InquiryListModel;
import com.dradaria.model.InquiryNotesListing;
import com.dradaria.model.InquirySaveConfirmedAdmissionModel;
import com.dradaria.model.InquiryTemplateListModel;
import com.dradaria.model.InquiryUserModel;
import com.dradaria.model.InquiryYearsList;
import com.dradaria.model.InstituteProfileModel;
import com.dradaria.model.LeaveReason;
import com.dradaria.model.LeaveStatus;
import com.dradaria.model.LessonPlanLecturesModel;
import com.dradaria.model.LessonPlannerSubjectModel;
import com.dradaria.model.LessonPlannerTopicModel;
import com.dradaria.model.LessonSummaryModel;
import com.dradaria.model.LessonSummaryTopicModel;
import com.dradaria.model.LiveLocationVehicleStatus;
import com.dradaria.model.QuizListModel;
import com.dradaria.model.QuizListNewDataFile;
import com.dradaria.model.RemarkListFacultyAdminModel;
import com.dradaria.model.RemarkTimeLineModel;
import com.dradaria.model.RoleList;
import com.dradaria.model.RouteListModel;
import com.dradaria.model.RouteWayPoints;
import com.dradaria.model.SandwichRuleAPI;
import com.dradaria.model.SearchInquiryListModel;
import com.dradaria.model.SearchUserProfile;
import com.dradaria.model.SearchUserResultInChatModule;
import com.dradaria.model.SendVoiceMessage;
import com.dradaria.model.SocketURL;
import com.dradaria.model.StoreVehicleLogModel;
import com.dradaria.model.TimeTableData;
import com.dradaria.model.TransportationAttendanceAbsentPresentModel;
import com.dradaria.model.TransportationAttendanceReportModel;
import com.dradaria.model.TransportationDashBoardModel;
import com.dradaria.model.TransportationRouteWaypointModel;
import com.dradaria.model.TransportationSendAllSmsModel;
import com.dradaria.model.TransportationSendSMSCountModel;
import com.dradaria.model.TransportationSendSmsModel;
import com.dradaria.model.TransportationStudentModel;
import com.dradaria.model.UserRemarkDetailsModel;
import com.dradaria.model.UserRemarkFlagForWebviewModel;
import com.dradaria.model.UserRemarkTypeCategoryModel;
import com.dradaria.model.UserSummeryDetailsScreen;
import com.dradaria.model.VehicleLiveTracking;
import com.dradaria.model.VoiceMessageListModel;
import com.dradaria.model.WalletCollectionCenter;
import com.dradaria.model.WalletTransactionList;
import com.dradaria.transportation.model.TransportationAttendanceDataModel;

import app.model.OfflineStandardResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiInterface {

    /**
     * The path is relative, so the request goes to the base URL the Retrofit instance was built
     * with. The absolute-URL methods below ignore that base URL. Only the institute id is sent.
     */
    @FormUrlEncoded
    @POST("chat/config")
    Call<ChatConfiguration> getChatConfiguration(
            @Field("institute_id") String institute_id
    );

    /**
     * Posts three ids as form fields. The Java parameter role_Id is sent under role_id, and
     * InstituteUserId under institute_user_id, the key spelling that most methods here share.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/get_institute_roles")
    Call<RoleList> getRoleList(@Field("institute_id") String instituteId, @Field("role_id") String role_Id, @Field("institute_user_id") String InstituteUserId);

    /**
     * The only GET in the interface. It takes no arguments because its query string is fixed
     * inside the absolute URL, which also names its own port, so neither the base URL nor any form
     * body plays a part.
     */
    @GET("https://chat.campus.example:4000/chooseServer?det=other")
    Call<SocketURL> getSocketURL();

    /**
     * Paged with limit and page_no, both passed as strings, so the caller does the number
     * formatting: limit "20" and page "2" become limit=20&page_no=2 in the body. route_id selects
     * which route's data comes back.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/get_route_waypoint_passengers_list")
    Call<TransportationRouteWaypointModel> getWayPointList(@Field("institute_id") String instituteId,
                                                           @Field("route_id") String routeId,
                                                           @Field("limit") String limit,
                                                           @Field("page_no") String pageNo,
                                                           @Field("institute_user_id") String InstituteUserId);

    /**
     * Search with several optional criteria. Any of name, mobile, gr_no or unique_id passed as
     * null is dropped from the body, so a call with only name set sends just name plus the four
     * context ids: institute, institute user, user and year.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/search_users_2")
    Call<SearchUserProfile> getSearchUserList(@Field("name") String name,
                                              @Field("mobile") String mobile,
                                              @Field("gr_no") String gr_no,
                                              @Field("unique_id") String unique_id,
                                              @Field("institute_id") String instituteId,
                                              @Field("institute_user_id") String InstituteUserId,
                                              @Field("user_id") String user_id,
                                              @Field("year_id") String year_id);

    /**
     * list_type is a plain string passed through unchanged, and together with department_id and
     * year_id it shapes the class listing requested. getUserSummerDetails uses the same list_type
     * key.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/get_class_details_profile")
    Call<ClassroomListing> getClassListOfUserSummery(@Field("institute_id") String instituteId,
                                                     @Field("year_id") String yearId,
                                                     @Field("institute_user_id") String InstituteUserId,
                                                     @Field("department_id") String departmentId,
                                                     @Field("list_type") String listType);

    /**
     * Adds class_id and user_id to the same context fields that getClassListOfUserSummery sends,
     * narrowing the request to one class.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/single_class_details")
    Call<UserSummeryDetailsScreen> getUserSummerDetails(@Field("institute_id") String instituteId,
                                                        @Field("year_id") String yearId,
                                                        @Field("institute_user_id") String InstituteUserId,
                                                        @Field("class_id") String classId,
                                                        @Field("user_id") String userId,
                                                        @Field("list_type") String listType);

    /**
     * Pages through sent transport SMS records. The Java parameter pageSize is sent under the
     * limit key, and pageNo under page_no.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/send_sms_list")
    Call<TransportationSendSmsModel> getTransportationSendSMS(@Field("institute_id") String instituteId,
                                                              @Field("limit") String pageSize,
                                                              @Field("page_no") String pageNo,
                                                              @Field("institute_user_id") String InstituteUserId);

    /**
     * Same five fields as getWayPointList (institute, route, limit, page_no, acting user), but a
     * different endpoint and a different response model.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/get_passengers")
    Call<TransportationStudentModel> getTransportationStudentList(@Field("institute_id") String instituteId,
                                                                  @Field("route_id") String routeId,
                                                                  @Field("limit") String limit,
                                                                  @Field("page_no") String pageNo,
                                                                  @Field("institute_user_id") String InstituteUserId);

    /**
     * The four smsId arguments all map to the repeated sms[] key, so up to four ids go in one
     * send. Retrofit skips nulls: passing "3", "7", null, null sends sms[]=3&sms[]=7, and the
     * server sees a two-element array. A fifth id cannot be sent without adding another parameter.
     * user_msg carries free text and type is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/send_sms")
    Call<TransportationSendAllSmsModel> sendTransportationSMS(@Field("institute_id") String instituteId,
                                                              @Field("waypoint_id") String wayPointId,
                                                              @Field("route_id") String routeId,
                                                              @Field("sms[]") String smsId0,
                                                              @Field("sms[]") String smsId1,
                                                              @Field("sms[]") String smsId2,
                                                              @Field("sms[]") String smsId3,
                                                              @Field("user_msg") String userMessage,
                                                              @Field("type") String type,
                                                              @Field("institute_user_id") String InstituteUserId);

    /**
     * Takes exactly the same fields as sendTransportationSMS, including the four repeated sms[]
     * slots, but posts to the count endpoint and returns TransportationSendSMSCountModel. Because
     * both signatures are identical, one set of arguments can be passed to both calls.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/send_sms_count")
    Call<TransportationSendSMSCountModel> sendTransportationSMSCount(@Field("institute_id") String instituteId,
                                                                     @Field("waypoint_id") String wayPointId,
                                                                     @Field("route_id") String routeId,
                                                                     @Field("sms[]") String smsId0,
                                                                     @Field("sms[]") String smsId1,
                                                                     @Field("sms[]") String smsId2,
                                                                     @Field("sms[]") String smsId3,
                                                                     @Field("user_msg") String userMessage,
                                                                     @Field("type") String type,
                                                                     @Field("institute_user_id") String InstituteUserId);

    /**
     * Sends only the attachment id, with no institute or user id, so that id alone has to identify
     * the announcement attachment for the server.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/delete_announcement_attachment")
    Call<GenericAPIResponse> getAnnouncementAttachmentDeleteModel(@Field("attachment_id") String attachment_id);

    /**
     * Both ids are ints and are written in decimal: 12 and 5 give attachment_id=12&remark_id=5.
     * The remark id travels with the attachment id, unlike the announcement attachment call above.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_remark/remark_attachment_delete")
    Call<GenericAPIResponse> getRemarkAttachmentDeleteModel(@Field("attachment_id") int attachment_id,
                                                            @Field("remark_id") int REMARK_ID);

    /**
     * The Java parameter group_id is sent under route_id. attendance_date is a preformatted
     * string, so its format is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/attendance_absent_present")
    Call<TransportationAttendanceAbsentPresentModel> getAttendanceAbsentPresent(@Field("institute_id") String instituteId, @Field("route_id") String group_id, @Field("attendance_date") String attendanceDate, @Field("institute_user_id") String InstituteUserId);

    /**
     * Sends the same four fields as getAttendanceAbsentPresent, including group_id sent as
     * route_id, but to the list endpoint and into the report model.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/attendance_list")
    Call<TransportationAttendanceReportModel> getTransportationAttendanceReportList(@Field("institute_id") String instituteId,
                                                                                    @Field("route_id") String group_id,
                                                                                    @Field("attendance_date") String attendanceDate, @Field("institute_user_id") String InstituteUserId);

    /**
     * Dashboard data is requested with both role_id and subrole_id alongside the institute and
     * acting user, so users with different roles send different bodies.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/gps_dashboard")
    Call<TransportationDashBoardModel> getTransportationDashBoard(@Field("institute_id") String instituteId,
                                                                  @Field("institute_user_id") String InstituteUserId,
                                                                  @Field("role_id") String roleId,
                                                                  @Field("subrole_id") String subroleId);

    /**
     * Only the institute and acting user ids are sent. No paging fields are part of this request.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/driver_list")
    Call<DriverModel> getTransportationDriver(@Field("institute_id") String instituteId,
                                              @Field("institute_user_id") String InstituteUserId);

    /**
     * The Java parameter order puts the user before the institute, the reverse of
     * getTransportationDashBoard. Form encoding works by key, so the order only matters for the
     * positional arguments callers pass.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/route_info")
    Call<RouteListModel> getRoutes(@Field("institute_user_id") String InstituteUserId,
                                   @Field("institute_id") String instituteId,
                                   @Field("role_id") String roleId,
                                   @Field("subrole_id") String subroleId);

    /**
     * Sends a single vehicle_id, with no institute or user context alongside it.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/live_track")
    Call<VehicleLiveTracking> getLiveTrackingData(@Field("vehicle_id") String vehicleId);

    /**
     * Pairs the attendance array with the acting user's id. The array is handed to Retrofit as a
     * JSONArray object rather than a string the caller built. Its key uses a hyphen,
     * attendance-data, unlike the underscored keys elsewhere.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/gps_vehicle_attendance")
    Call<TransportationAttendanceDataModel> getTransportationAttendance(@Field("attendance-data") JSONArray attendanceArray,
                                                                        @Field("institute_user_id") String InstituteUserId);

    /**
     * route_id alone selects the waypoints. The result is RouteWayPoints, a different model from
     * the TransportationRouteWaypointModel that getWayPointList returns.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/gps_route_waypoints")
    Call<RouteWayPoints> getWayPointsOfRoute(@Field("route_id") String routeId);

    /**
     * Uploads one location sample per call, with every value preformatted as a string, including
     * latitude, longitude, speed and heading, so number formatting and precision are up to the
     * caller. The time is sent three ways: combined date-time, date only and time only. Keys mix
     * styles (vehicle_id beside driverName, instituteUserID and deviceBattery). Renaming a Java
     * parameter is harmless, but editing a key changes the request.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/tracking_log_data")
    Call<StoreVehicleLogModel> storeVehicleLocationLog(@Field("vehicle_id") String vehicleId,
                                                       @Field("institute_id") String institute_id,
                                                       @Field("track_date_time") String trackDateTime,
                                                       @Field("tracking_date") String trackingDate,
                                                       @Field("tracking_time") String trackingTime,
                                                       @Field("latitude") String latitude,
                                                       @Field("longitude") String longitude,
                                                       @Field("speed") String speed,
                                                       @Field("heading") String heading,
                                                       @Field("route_id") String routeId,
                                                       @Field("driverName") String driverName,
                                                       @Field("vehicleNumber") String vehicleNumber,
                                                       @Field("instituteUserID") String instituteUserID,
                                                       @Field("deviceBattery") String deviceBattery,
                                                       @Field("deviceName") String deviceName,
                                                       @Field("appVersionCode") String appVersionCode,
                                                       @Field("appVersionName") String appVersionName);

    /**
     * vehicle_status is passed as a string chosen by the caller. The parameter RouteId is sent
     * under route_id, next to the vehicle, institute and acting user.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/vehicles_status_update")
    Call<LiveLocationVehicleStatus> setLiveLocationSharingStatus(@Field("institute_id") String instituteId,
                                                                 @Field("vehicle_id") String vehicleId,
                                                                 @Field("route_id") String RouteId,
                                                                 @Field("vehicle_status") String vehicleStatus,
                                                                 @Field("institute_user_id") String InstituteUserId);

    /**
     * The create check needs only the institute id. The edit check below also sends the remark
     * being edited.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user-remark/webview/check/custom-field/create")
    Call<UserRemarkFlagForWebviewModel> getAddRemarkFlagForWebview(@Field("institute_id") String instituteId);

    /**
     * remarkId is an int and is sent in decimal beside the institute id. The response uses the
     * same model as the create check above.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user-remark/webview/check/custom-field/edit")
    Call<UserRemarkFlagForWebviewModel> getEditRemarkFlagForWebview(
            @Field("institute_id") String instituteId,
            @Field("remark_id") int remarkId
    );

    @FormUrlEncoded
    @POST("https://school.campus.example/api/getStudentId")
    Call<GetStudentIdDataFile> getStudentId(@FieldMap HashMap<String, String> hashMap);

    /**
     * The Java parameter empId is sent as institute_user_id, and year as year_id. Role and subrole
     * ids travel with the department and institute.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/getClassroomsData")
    Call<AllClassRoomListForFilterModel> getAllClassRoomNameList(@Field("department_id") String departmentId,
                                                                 @Field("institute_id") String instituteId,
                                                                 @Field("year_id") String year,
                                                                 @Field("institute_user_id") String empId,
                                                                 @Field("role_id") String roleId,
                                                                 @Field("subrole_id") String subRoleId);

    /**
     * Shares its endpoint with getQuizDataList but also sends parent_institute_user_id and parses
     * into QuizListNewDataFile, so the two methods read different models from one endpoint. limit
     * and offset are ints sent in decimal: 10 and 20 give limit=10&offset=20.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/quiz_list ")
    Call<QuizListNewDataFile> getTestAndPaperDataList(@Field("department_id") String departmentId,
                                                      @Field("institute_id") String instituteId,
                                                      @Field("year_id") String year,
                                                      @Field("institute_user_id") String empId,
                                                      @Field("parent_institute_user_id") String emp_student_id,
                                                      @Field("class_id") String class_id,
                                                      @Field("role_id") String roleId,
                                                      @Field("subrole_id") String subRoleId,
                                                      @Field("limit") int limit,
                                                      @Field("offset") int offset);

    /**
     * Same endpoint as getTestAndPaperDataList, without parent_institute_user_id. Here limit and
     * offset come third and fourth in the Java signature rather than last, so arguments copied
     * between the two calls must be reordered.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/quiz_list ")
    Call<QuizListModel> getQuizDataList(@Field("department_id") String departmentId,
                                        @Field("institute_id") String instituteId,
                                        @Field("limit") int limit,
                                        @Field("offset") int offset,
                                        @Field("year_id") String year,
                                        @Field("institute_user_id") String empId,
                                        @Field("class_id") String class_id,
                                        @Field("role_id") String roleId,
                                        @Field("subrole_id") String subRoleId);

    /**
     * Category lookup for remarks, scoped by role, institute and acting user. No year or paging
     * fields are sent.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_remark/remarks_category")
    Call<UserRemarkTypeCategoryModel> getUserRemarkTypeCategoryList(@Field("role_id") String roleId,
                                                                     @Field("institute_id") String instituteId,
                                                                     @Field("institute_user_id") String InstituteUserId);

    /**
     * REMARK_ID is an int. The role, institute, user and year context is sent with it, so the same
     * remark id is always requested together with that context.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_remark/remark_detail")
    Call<UserRemarkDetailsModel> getRemarkDetailsFacultyAdminModelList(@Field("role_id") String roleId, @Field("institute_id") String instituteId, @Field("institute_user_id") String InstituteUserId, @Field("year_id") String year_id, @Field("remark_id") int REMARK_ID);

    /**
     * Each filter is a single string field, so a multi-value filter for category_ids, type_ids or
     * privacys must be packed into one string by the caller, and a null filter is left out. The
     * parameter category_id is sent under category_ids, and type_id under type_ids. Paging uses
     * int limit and offset.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_remark/list_remarks")
    Call<RemarkListFacultyAdminModel> getRemarkListFacultyAdminModelList(@Field("role_id") String roleId,
                                                                         @Field("institute_id") String instituteId,
                                                                         @Field("institute_user_id") String InstituteUserId,
                                                                         @Field("year_id") String year_id,
                                                                         @Field("search") String search,
                                                                         @Field("category_ids") String category_id,
                                                                         @Field("type_ids") String type_id,
                                                                         @Field("from_date") String from_date,
                                                                         @Field("to_date") String to_date,
                                                                         @Field("privacys") String privacys,
                                                                         @Field("limit") int limit,
                                                                         @Field("offset") int offset);

    /**
     * Same filter set and paging as getRemarkListFacultyAdminModelList, but against the user
     * timeline endpoint, returning RemarkTimeLineModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_remark/user_remarks_timeline")
    Call<RemarkTimeLineModel> getRemarkTimeLineList(@Field("role_id") String roleId,
                                                    @Field("institute_id") String instituteId,
                                                    @Field("institute_user_id") String InstituteUserId,
                                                    @Field("year_id") String year_id,
                                                    @Field("search") String search,
                                                    @Field("category_ids") String category_id,
                                                    @Field("type_ids") String type_id,
                                                    @Field("from_date") String from_date,
                                                    @Field("to_date") String to_date,
                                                    @Field("privacys") String privacys,
                                                    @Field("limit") int limit,
                                                    @Field("offset") int offset);

    /**
     * Institute-wide counterpart of getRemarkTimeLineList. It drops institute_user_id, keeps every
     * other filter, and returns the same RemarkTimeLineModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_remark/institute_remarks_timeline")
    Call<RemarkTimeLineModel> getRemarkInstituteTimeLineList(@Field("role_id") String roleId,
                                                             @Field("institute_id") String instituteId,
                                                             @Field("year_id") String year_id,
                                                             @Field("search") String search,
                                                             @Field("category_ids") String category_id,
                                                             @Field("type_ids") String type_id,
                                                             @Field("from_date") String from_date,
                                                             @Field("to_date") String to_date,
                                                             @Field("privacys") String privacys,
                                                             @Field("limit") int limit,
                                                             @Field("offset") int offset);

    /**
     * Sends the acting user and the int remark id. No institute id is included, unlike most remark
     * calls.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_remark/delete_remark")
    Call<GenericAPIResponse> getDeleteRemarkResponse(@Field("institute_user_id") String InstituteUserId,
                                                     @Field("remark_id") int remarkId);

    /**
     * Sends five context ids. user_id and institute_user_id are separate keys, and both are sent.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/get_institutes_lists")
    Call<AnnouncementInstituteDataModel> getInstituteDepartmentRoleListing(@Field("institute_id") String instituteId,
                                                                           @Field("institute_user_id") String InstituteUserId,
                                                                           @Field("user_id") String user_id,
                                                                           @Field("role_id") String role_id,
                                                                           @Field("year_id") String year_id);

    /**
     * Paged with offset and limit as strings, unlike the int paging of the remark calls. In the
     * Java signature offset comes before limit. subrole_id and department_id narrow the listing
     * alongside role and year.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/announcement_list")
    Call<AnnouncementListModel> getAnnouncementListing(@Field("institute_id") String instituteId,
                                                       @Field("institute_user_id") String InstituteUserId,
                                                       @Field("user_id") String user_id,
                                                       @Field("role_id") String role_id,
                                                       @Field("year_id") String year_id,
                                                       @Field("subrole_id") String subrole_id,
                                                       @Field("department_id") String department_id,
                                                       @Field("offset") String offset,
                                                       @Field("limit") String limit);

    /**
     * like is a string value chosen by the caller, passed through unchanged with the announcement,
     * institute and acting user ids.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/like_announcement")
    Call<AnnouncementLikeStatusModel> getAnnouncementLikeStatus(@Field("institute_id") String instituteId,
                                                                @Field("institute_user_id") String InstituteUserId,
                                                                @Field("announcement_id") String announcement_id,
                                                                @Field("like") String like);

    /**
     * Sends institute_details and roles as two strings, so a selection of several institutes or
     * roles must be serialized by the caller into each string. The same two keys appear as
     * multipart parts in getAnnouncementPublishModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/get_users_count")
    Call<AnnouncementUserCountModel> getAnnouncementUserCountListing(@Field("institute_details") String instituteDetails,
                                                                     @Field("roles") String roles);

    /**
     * Only the acting user and the announcement id are sent. The response is its own
     * AnnouncementDeleteModel rather than the generic response.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/delete_announcement")
    Call<AnnouncementDeleteModel> getAnnouncementDeleteStatus(@Field("institute_user_id") String institute_user_id,
                                                              @Field("announcement_id") String announcement_id);

    /**
     * Institute and acting user ids only.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/dashboard_announcement")
    Call<AnnouncementDashboardModel> getAnnouncementDashboardModelCall(@Field("institute_id") String instituteId,
                                                                       @Field("institute_user_id") String InstituteUserId);

    /**
     * type, offset and limit are strings passed through unchanged with the announcement id. No
     * user or institute context is sent.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/announcement/get_like_users")
    Call<AnnouncementLikeViewModel> getAnnouncementLikeViewListing(@Field("announcement_id") String announcement_id,
                                                                   @Field("type") String type,
                                                                   @Field("offset") String offset,
                                                                   @Field("limit") String limit);

    /**
     * Multipart, so file attachments can travel with the text fields. Each scalar is wrapped by
     * the caller in a RequestBody and sent as a named part, and each element of multiPartFiles is
     * added as its own part carrying its own name. A null RequestBody or a null list is skipped.
     * publish_later, publish_later_date and publish_later_time are separate parts, so the caller
     * formats the date and time.
     */
    @Multipart
    @POST("https://school.campus.example/api/announcement/store_announcement")
    Call<GenericAPIResponse> getAnnouncementPublishModel(@Part("announcement_id") RequestBody announcement_id,
                                                         @Part("institute_id") RequestBody instituteId,
                                                         @Part("institute_user_id") RequestBody InstituteUserId,
                                                         @Part("year_id") RequestBody yearId,
                                                         @Part("department_id") RequestBody department_id,
                                                         @Part("institute_details") RequestBody instituteDetails,
                                                         @Part("roles") RequestBody roles,
                                                         @Part("description") RequestBody description,
                                                         @Part("audio_name") RequestBody audio_name,
                                                         @Part("publish_later") RequestBody publish_later,
                                                         @Part("publish_later_date") RequestBody publish_later_date,
                                                         @Part("publish_later_time") RequestBody publish_later_time,
                                                         @Part("send_sms") RequestBody sendSms,
                                                         @Part List<MultipartBody.Part> multiPartFiles);

    /**
     * Posts the user id with the entered OTP. It differs from
     * getOtpVerificationForRegistrationCall, which identifies the user by mobile and country
     * instead.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/check_otp")
    Call<GenericAPIResponseForCreateMsg> getOtpVerificationCall(@Field("user_id") String userId,
                                                                @Field("otp") String otp);

    /**
     * Sends the new password as a form field with the user id. No old-password or OTP field is
     * part of this request.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/change_password")
    Call<GenericAPIResponseForCreateMsg> getChangePasswordCall(@Field("user_id") String userId,
                                                               @Field("new_pass") String newPass);

    @POST("https://school.campus.example/api/countrylist_v2")
    Call<AuthenticationCountryListModel> getAuthenticationCountryListing();

    /**
     * The institute id goes under the short key i_id, which getRegisterSendOtpWithInstituteCall
     * also uses.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/send_otp")
    Call<AuthenticationSendOtpModel> getAuthenticationSendOtpModelCall(@Field("mobile") String mobile,
                                                                       @Field("country_id") String countryId,
                                                                       @Field("i_id") String iId);

    /**
     * Sends the credentials together with device details (device id, type and name, FCM token, app
     * version name and code) and the institute id in one form body. The password goes under the
     * key password.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/login")
    Call<AuthenticationLoginDataModel> getLoginDataCall(@Field("country_id") String country_id,
                                                        @Field("mobile") String mobile,
                                                        @Field("password") String password,
                                                        @Field("deviceId") String DeviceId,
                                                        @Field("device_type") String DeviceType,
                                                        @Field("fcm_token") String Fcm_Token,
                                                        @Field("device_name") String Device_Name,
                                                        @Field("app_version") String App_Version,
                                                        @Field("app_version_code") String App_Version_Code,
                                                        @Field("institute_id") String instituteId);

    /**
     * Only the mobile number and the country id are sent.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/register_phase1")
    Call<AuthenticationRegisterFirstPhaseModel> getRegisterFirstPhaseCall(@Field("mobile") String mobile,
                                                                          @Field("country_id") String countryId);

    /**
     * Adds the institute id, under i_id, to the mobile and country fields that
     * getRegisterFirstPhaseCall sends.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/register_otp")
    Call<AuthenticationSendRegistrationOtpModel> getRegisterSendOtpWithInstituteCall(@Field("mobile") String mobile,
                                                                                     @Field("country_id") String countryId,
                                                                                     @Field("i_id") String iId);

    /**
     * The picture is a prebuilt MultipartBody.Part that carries its own form name and filename.
     * institute_id and mobile are named RequestBody parts, so the user is identified by mobile
     * here rather than by a user id.
     */
    @Multipart
    @POST("https://school.campus.example/api/upload_user_profile_pic")
    Call<GenericAPIResponse> getRegisterUploadProfilePicCall(@Part MultipartBody.Part profilePic,
                                                             @Part("institute_id") RequestBody instituteId,
                                                             @Part("mobile") RequestBody mobile);

    /**
     * Registration OTP check keyed by mobile and country rather than by user id.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/verify_otp")
    Call<GenericAPIResponseForCreateMsg> getOtpVerificationForRegistrationCall(@Field("mobile") String mobile,
                                                                               @Field("country_id") String countryId,
                                                                               @Field("otp") String otp);

    /**
     * The password goes under pwd, not password as in getLoginDataCall. The parent's mobile and
     * name use p_mobile and p_name. No FCM token or app version is sent, unlike login.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_registration")
    Call<AuthenticationUserRegisterModel> getUserRegistrationCall(@Field("mobile") String mobile,
                                                                  @Field("country_id") String countryId,
                                                                  @Field("name") String name,
                                                                  @Field("pwd") String password,
                                                                  @Field("deviceId") String DeviceId,
                                                                  @Field("device_type") String DeviceType,
                                                                  @Field("p_mobile") String parent_mobile,
                                                                  @Field("p_name") String parent_name);

    /**
     * The user id key here is camel-case userId, unlike user_id elsewhere, so the key must not be
     * normalized.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_details_2")
    Call<InstituteProfileModel> getInstituteProfile(@Field("userId") String userId,
                                                    @Field("institute_id") String instituteId);

    /**
     * Same shape as getRegisterUploadProfilePicCall, but it identifies the institute user through
     * institute_user_id, role and subrole parts rather than mobile.
     */
    @Multipart
    @POST("https://school.campus.example/api/upload_institute_user_profile_pic")
    Call<GenericAPIResponse> uploadInstituteUserProfilePicture(@Part MultipartBody.Part profilePic,
                                                               @Part("institute_id") RequestBody instituteId,
                                                               @Part("institute_user_id") RequestBody InstituteUserId,
                                                               @Part("role_id") RequestBody role_Id,
                                                               @Part("subrole_id") RequestBody subrole_id);

    /**
     * The path is relative, so the request goes to the Retrofit base URL like the other chat
     * calls. Retrofit adds parts in parameter order, so the three text parts come before the file
     * part in the body.
     */
    @Multipart
    @POST("chat/topic/upload")
    Call<ChatUploadAttachmentModel> uploadImageForChatModule(
            @Part("file_type") RequestBody fileType,
            @Part("topic_id") RequestBody topicId,
            @Part("topic_category_id") RequestBody topicCategoryId,
            @Part MultipartBody.Part sourceFile);

    /**
     * Relative chat path. The institute and year ids select the categories.
     */
    @FormUrlEncoded
    @POST("chat/topic_category")
    Call<ChatTopicCategory> getTopicCategory(
            @Field("institute_id") String institute_id,
            @Field("year_id") String year_id);

    /**
     * Relative chat path. name is the search text, sent with the institute and acting user.
     */
    @FormUrlEncoded
    @POST("chat/search_users")
    Call<SearchUserResultInChatModule> searchUserFromServer(
            @Field("institute_id") String institute_id,
            @Field("institute_user_id") String institute_user_id,
            @Field("name") String name);

    /**
     * Only the acting user id is sent.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/faculty_leave/leave_reason")
    Call<LeaveReason> fetchLeaveReason(@Field("institute_user_id") String InstituteUserId);

    /**
     * The path is relative and resolves against the base URL, while the other attendance calls use
     * absolute URLs. The Java parameter classwork_id is sent under classroom_id, and date is a
     * preformatted string.
     */
    @FormUrlEncoded
    @POST("attendance/setting")
    Call<LeaveStatus> checkLeaveStatusForAttendance(@Field("institute_id") String instituteId,
                                                    @Field("classroom_id") String classwork_id,
                                                    @Field("date") String date);

    /**
     * startdate, enddate and is_partial_option_selected are all strings, so the caller picks the
     * date format and the flag value. hrms_id is sent beside the institute user id.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/faculty_leave/check_sandwitch_rules")
    Call<SandwichRuleAPI> fetchSandwichRule(@Field("institute_user_id") String institute_user_id,
                                            @Field("institute_id") String institute_id,
                                            @Field("hrms_id") String hrms_id,
                                            @Field("startdate") String startdate,
                                            @Field("enddate") String enddate,
                                            @Field("is_partial_option_selected") String is_partial_option_selected);

    /**
     * year_id is an int here, while most calls send it as a String. Retrofit writes it in decimal,
     * so 7 gives year_id=7.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/get_class_subject_list")
    Call<InquiryClassSubjectListModel> getInquiryClassSubjectList(@Field("institute_id") String instituteId,
                                                                  @Field("department_id") String departmentId,
                                                                  @Field("year_id") int yearId,
                                                                  @Field("standard_id") String standardId,
                                                                  @Field("institute_user_id") String InstituteUserId);

    /**
     * Each filter (inquiry_type, standard_id, creator_id, form_type, start_date, end_date) is an
     * ordinary field, so passing null leaves it out of the body, while an empty string is still
     * sent. Shares its endpoint with getInquiryListing, which sends department_id and created_by
     * instead of standard_id, creator_id and form_type. year_id is an int, and limit and page_no
     * are strings.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/inquiry_list_new")
    Call<InquiryListModel> getFilterInquiryList(@Field("institute_id") String instituteId,
                                                @Field("year_id") int yearId,
                                                @Field("inquiry_type") String inquiryType,
                                                @Field("user_id") String userId,
                                                @Field("standard_id") String standardId,
                                                @Field("creator_id") String creatorId,
                                                @Field("form_type") String formType,
                                                @Field("start_date") String from_date,
                                                @Field("end_date") String to_date,
                                                @Field("limit") String limit,
                                                @Field("page_no") String pageNo
    );


    /**
     * Posts to the same endpoint as getFilterInquiryList with a smaller field set. Here year_id is
     * a String and the creator goes under created_by.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/inquiry_list_new")
    Call<InquiryListModel> getInquiryListing(@Field("user_id") String userId,
                                             @Field("institute_id") String instituteId,
                                             @Field("department_id") String departmentId,
                                             @Field("year_id") String yearId,
                                             @Field("inquiry_type") String inquiryType,
                                             @Field("created_by") String createdBy,
                                             @Field("limit") String limit,
                                             @Field("page_no") String pageNo
    );

    /**
     * list_type is an int written in decimal, passed with the institute, acting user and year.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/holiday/get_classrooms_and_jobtitles")
    Call<HolidayClassJobListModel> getHolidayClassJobListing(@Field("institute_id") String instituteId,
                                                             @Field("institute_user_id") String InstituteUserId,
                                                             @Field("year_id") String yearId,
                                                             @Field("list_type") int listType);

    /**
     * Sends three context ids. No paging or search fields are part of this request.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/inquiry_createdby_user")
    Call<InquiryUserModel> getSearchInquiryUserList(@Field("institute_id") String instituteId,
                                                    @Field("year_id") String yearId,
                                                    @Field("user_id") String userId);

    /**
     * search carries the query text and type is passed through unchanged, both scoped by
     * institute, year and user.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/inquiry_master_search")
    Call<SearchInquiryListModel> getSearchInquiryList(@Field("institute_id") String instituteId,
                                                      @Field("year_id") String yearId,
                                                      @Field("user_id") String userId,
                                                      @Field("search") String query,
                                                      @Field("type") String type);

    /**
     * Institute id only.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/get_inquiry_year_list")
    Call<InquiryYearsList> getInquiryYears(@Field("institute_id") String instituteId);


    /**
     * Sends five ids, with inquiry_id naming the record. getInquiryNoteDetails sends the identical
     * field set to the notes endpoint.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/view_inquiry_profile")
    Call<InquiryDetails> getInquiryDetails(@Field("user_id") String userId,
                                           @Field("institute_id") String instituteId,
                                           @Field("department_id") String departmentId,
                                           @Field("year_id") String yearId,
                                           @Field("inquiry_id") String inquiry_id);

    /**
     * Same fields as getInquiryDetails, but a different endpoint and model.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/notes_detail")
    Call<InquiryNotesListing> getInquiryNoteDetails(@Field("user_id") String userId,
                                                    @Field("institute_id") String instituteId,
                                                    @Field("department_id") String departmentId,
                                                    @Field("year_id") String yearId,
                                                    @Field("inquiry_id") String inquiry_id);

    /**
     * followup_list_type and current_date are strings chosen by the caller. Paging uses string
     * limit and page_no. Both user_id and institute_user_id are sent.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/show_followup_list")
    Call<InquiryFollowList> getFollowUpList(@Field("user_id") String userId,
                                            @Field("institute_user_id") String InstituteUserId,
                                            @Field("institute_id") String instituteId,
                                            @Field("department_id") String departmentId,
                                            @Field("year_id") String yearId,
                                            @Field("followup_list_type") String followup_list_type,
                                            @Field("current_date") String current_date,
                                            @Field("limit") String limit,
                                            @Field("page_no") String pageNo
    );

    /**
     * Institute and year only.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/sms_template_list")
    Call<InquiryTemplateListModel> getInquiryTemplateList(@Field("institute_id") String instituteId,
                                                          @Field("year_id") String year_id);

    /**
     * audience and message are free strings. The inquiry id goes under the bare key id.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/send_single_sms")
    Call<GenericAPIResponse> getInquirySendSingleSMS(@Field("institute_id") String instituteId,
                                                     @Field("user_id") String userId,
                                                     @Field("audience") String audience,
                                                     @Field("message") String message,
                                                     @Field("id") String InquiryId);

    /**
     * Identical in fields and endpoint to getInquirySendSingleSMS, differing only in name, so a
     * change to one request must be matched in the other to keep them alike.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/send_single_sms")
    Call<GenericAPIResponse> getInquiryDetailSendSingleSMS(@Field("institute_id") String instituteId,
                                                           @Field("user_id") String userId,
                                                           @Field("audience") String audience,
                                                           @Field("message") String message,
                                                           @Field("id") String InquiryId);

    /**
     * Bulk SMS request over a start_date to end_date range. Those dates, publish_date and
     * publish_time are caller-formatted strings, publish_status and inquiry_type are passed
     * through, and year_id is an int.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/send_bulk_inquiry_sms")
    Call<BulkSmsPublishModel> getInquirySendBulkSMS(@Field("institute_id") String instituteId,
                                                    @Field("user_id") String userId,
                                                    @Field("year_id") int yearId,
                                                    @Field("start_date") String start_date,
                                                    @Field("end_date") String end_date,
                                                    @Field("audience") String audience,
                                                    @Field("publish_status") String publish_status,
                                                    @Field("message") String message,
                                                    @Field("inquiry_type") String inquiry_type,
                                                    @Field("publish_date") String publish_date,
                                                    @Field("publish_time") String publish_time);

    /**
     * Institute id only. No paging fields are sent.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/sent_sms_list")
    Call<BulkSmsListModel> getInquirySendBulkSmsList(@Field("institute_id") String instituteId);

    /**
     * classrooms and subjects are single strings, so several selections must arrive already
     * serialized. temp_gr is an int sent beside gr_no.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/save_confirmed_inquiry")
    Call<InquirySaveConfirmedAdmissionModel> getInquirySaveConfirmedAdmission(@Field("inquiry_id") String inquiry_id,
                                                                              @Field("classrooms") String classrooms,
                                                                              @Field("subjects") String subjects,
                                                                              @Field("gr_no") String grNo,
                                                                              @Field("temp_gr") int tempGr);

    /**
     * The media is identified by its file name and custom field name within one inquiry.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/inquiry/delete_media ")
    Call<GenericAPIResponse> deleteMediaFileInInquiry(@Field("media_name") String mediaName,
                                                      @Field("custom_field_name") String customFieldName,
                                                      @Field("inquiry_id") String inquiryId);

    /**
     * Filters by month and year strings and by classroom_ids and jobtitle_ids, each a single
     * string. The role key is camel-case roleId, not role_id, while filter_role and type are
     * separate string fields.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/holiday/list1")
    Call<HolidayDataModel> getHolidayListing(@Field("institute_id") String instituteId,
                                             @Field("institute_user_id") String InstituteUserId,
                                             @Field("year_id") String yearId,
                                             @Field("roleId") String roleId,
                                             @Field("filter_role") String filter_role,
                                             @Field("month") String month,
                                             @Field("year") String year,
                                             @Field("classroom_ids") String classroom_ids,
                                             @Field("jobtitle_ids") String jobtitle_ids,
                                             @Field("type") String type);

    /**
     * One endpoint handles both create and update, as its path shows. hdn_holiday_id is the only
     * id of the holiday itself that is sent, the role id goes under role rather than role_id, and
     * make_holiday and make_halfday are string flags. Dates are caller-formatted strings.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/holiday/create-update-holiday")
    Call<HolidayEventCreateModel> getCreateUpdateHolidayResponce(@Field("institute_id") String instituteId,
                                                                 @Field("institute_user_id") String InstituteUserId,
                                                                 @Field("year_id") String yearId,
                                                                 @Field("role") String roleId,
                                                                 @Field("department_id") String departmentId,
                                                                 @Field("student_classrooms") String student_classrooms,
                                                                 @Field("jobtitles") String jobtitles,
                                                                 @Field("type") String type,
                                                                 @Field("start_date") String start_date,
                                                                 @Field("end_date") String end_date,
                                                                 @Field("title") String title,
                                                                 @Field("description") String description,
                                                                 @Field("hdn_holiday_id") String hdn_holiday_id,
                                                                 @Field("make_holiday") String make_holiday,
                                                                 @Field("make_halfday") String make_halfday);

    /**
     * holidayId uses a camel-case key, and create_update_delete is a string passed through
     * unchanged with the role and year context.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/holiday/send_create_holiday_notification")
    Call<GenericAPIResponse> getNotificationForHolidayEventResponse(@Field("institute_id") String instituteId,
                                                                    @Field("institute_user_id") String InstituteUserId,
                                                                    @Field("role_id") String roleId,
                                                                    @Field("subrole_id") String subRoleId,
                                                                    @Field("year_id") String yearId,
                                                                    @Field("holidayId") String holidayId,
                                                                    @Field("create_update_delete") String create_update_delete);

    /**
     * day_type, day_name and day_frequency are strings. The role id is sent under role, and
     * weekoff_id is the only id of the week-off entry itself.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/holiday/add_update_weekoff")
    Call<GenericAPIResponse> getCreateUpdateWeekOffResponse(@Field("institute_id") String instituteId,
                                                            @Field("institute_user_id") String InstituteUserId,
                                                            @Field("year_id") String yearId,
                                                            @Field("department_id") String departmentId,
                                                            @Field("role") String role_id,
                                                            @Field("student_class") String student_class,
                                                            @Field("day_type") String day_type,
                                                            @Field("day_name") String day_name,
                                                            @Field("day_frequency") String day_frequency,
                                                            @Field("weekoff_id") String weekoff_id);

    /**
     * is_week_off is a string flag sent with the holiday id to the single removal endpoint.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/holiday/remove-holiday")
    Call<GenericAPIResponse> getDeleteHolidayResponse(@Field("institute_id") String instituteId,
                                                      @Field("holiday_id") String holiday_id,
                                                      @Field("is_week_off") String is_week_off);

    /**
     * Shares its endpoint with getHomeWorkStudent, but sends string ids with role context and
     * parses HomeworkResponseModel, while getHomeWorkStudent sends int ids and parses
     * HomeWorkStudentModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/homework/homework_users")
    Call<HomeworkResponseModel> getHomeWorkStatus(@Field("institute_user_id") String InstituteUserId,
                                                  @Field("institute_id") String instituteId,
                                                  @Field("homework_id") String homeworkId,
                                                  @Field("role_id") String roleId);

    /**
     * The short overload sends only the five core fields. students is one string, so the selection
     * of students is serialized by the caller.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/homework/change_homework_status")
    Call<HomeworkResponseModel> getHomeWorkStatusSubmit(@Field("institute_user_id") String InstituteUserId,
                                                        @Field("institute_id") String instituteId,
                                                        @Field("homework_id") String homeworkId,
                                                        @Field("role_id") String roleId,
                                                        @Field("students") String students);

    /**
     * The long overload posts to the same endpoint and adds int subject and class ids, a date
     * string and four SMS flag strings. Java picks the overload by argument count, so existing
     * five-argument callers keep sending the short form.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/homework/change_homework_status")
    Call<HomeworkResponseModel> getHomeWorkStatusSubmit(@Field("institute_user_id") String InstituteUserId,
                                                        @Field("institute_id") String instituteId,
                                                        @Field("homework_id") String homeworkId,
                                                        @Field("role_id") String roleId,
                                                        @Field("students") String students,
                                                        @Field("subject_id") int subjectId,
                                                        @Field("class_id") int classId,
                                                        @Field("date") String date,
                                                        @Field("send_sms_student") String sendSmsStudent,
                                                        @Field("send_sms_parent1") String sendSmsParentOne,
                                                        @Field("send_sms_parent2") String sendSmsParentTwo,
                                                        @Field("not_send_sms") String notSendSms);


    /**
     * Every id except homework_id is an int written in decimal. The keys classroomid and
     * departmentid have no underscore, unlike classroom_id elsewhere.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/homework/homework_users")
    Call<HomeWorkStudentModel> getHomeWorkStudent(@Field("institute_id") int instituteId,
                                                  @Field("year_id") int year_id,
                                                  @Field("classroomid") int classroomid,
                                                  @Field("departmentid") int departmentid,
                                                  @Field("subject_id") int subjectId,
                                                  @Field("homework_id") String homeworkId);

    /**
     * store_id, limit and offset are ints written in decimal, so offset 0 with limit 20 gives
     * offset=0&limit=20. Only user_id identifies the caller.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/list_material")
    Call<AllMaterialFileListModel> getAllMaterialFileList(@Field("user_id") String userId,
                                                          @Field("store_id") int storeId,
                                                          @Field("limit") int limit,
                                                          @Field("offset") int offset);

    /**
     * The Java parameter classwork_id is sent as classroom_id, and company_id as department_id.
     * search_store is the search text, and limit and offset are ints.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/list_all_material")
    Call<AllMaterialStoreListModel> getAllMaterialList(@Field("institute_id") String instituteId,
                                                       @Field("subrole_id") String subrole_id,
                                                       @Field("classroom_id") String classwork_id,
                                                       @Field("year_id") String year_id,
                                                       @Field("department_id") String company_id,
                                                       @Field("institute_user_id") String institute_user_id,
                                                       @Field("role_id") String roleId,
                                                       @Field("search_store") String search_store,
                                                       @Field("limit") int limit,
                                                       @Field("offset") int offset);

    /**
     * Form-encoded, so no file bytes travel here: file_name_list and types are single strings
     * naming files. classwork_id is sent as class_id, and secure is a string flag.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/upload_material")
    Call<GenericAPIResponseForCreateMsg> getMaterialFileUpload(@Field("class_id") String classwork_id,
                                                               @Field("user_id") String userId,
                                                               @Field("store_id") String storeId,
                                                               @Field("types") String types,
                                                               @Field("name") String name,
                                                               @Field("file_name_list") String fileNameList,
                                                               @Field("secure") String secure);

    /**
     * mat_id is an int, sent with the user id only.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/delete_material")
    Call<GenericAPIResponse> getDeleteMaterialFile(@Field("user_id") String userId,
                                                   @Field("mat_id") int materialFileId);

    /**
     * store_id is an int. The response is GenericAPIResponseForCreateMsg, unlike the
     * GenericAPIResponse of getDeleteMaterialFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/delete_store")
    Call<GenericAPIResponseForCreateMsg> getDeleteMaterialStore(@Field("user_id") String userId,
                                                                @Field("store_id") int storeId);

    /**
     * store_id is a String here while getDeleteMaterialStore takes an int. can_upload is an int
     * flag sent beside the new name.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/update_store")
    Call<GenericAPIResponseForCreateMsg> getUpdateMaterialStoreName(@Field("user_id") String userId,
                                                                    @Field("store_name") String storeName,
                                                                    @Field("store_id") String storeId,
                                                                    @Field("can_upload") int canUpload);

    /**
     * store_name is a single string. class_id and company_id (sent as department_id) place the
     * stores, and can_upload is an int.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/create_multiple_store ")
    Call<GenericAPIResponseForCreateMsg> getCreateMultipleStore(@Field("institute_id") String instituteId,
                                                                @Field("year_id") String yearId,
                                                                @Field("class_id") String class_id,
                                                                @Field("department_id") String company_id,
                                                                @Field("user_id") String user_Id,
                                                                @Field("store_name") String storeName,
                                                                @Field("can_upload") int can_upload);

    /**
     * Institute id only.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/canteen_manage/canteen_list")
    Call<CanteenListModel> getCanteenListing(@Field("institute_id") String instituteId);

    /**
     * menu_date, search_text and month_number are strings, and any passed as null is left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/canteen_manage/menu_detail")
    Call<CanteenMenuListModel> getCanteenMenuListing(@Field("institute_id") String instituteId,
                                                     @Field("canteen_id") String canteenId,
                                                     @Field("menu_date") String menuDate,
                                                     @Field("search_text") String searchText,
                                                     @Field("month_number") String monthNumber);

    @FormUrlEncoded
    @POST("https://school.campus.example/api/check_general_settings")
    Call<CheckGeneralSettingsModel> getCheckGeneralSettings(@FieldMap HashMap<String, String> hashMap);

    /**
     * The Java parameter userId is sent under staff_id, the only field of this request.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/hostel_list")
    Call<HostelDataFile> getHostelList(@Field("staff_id") String userId);

    /**
     * hostel_id is the only field.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/staff_list")
    Call<HostelStaffListDataFile> getHostelStaffList(@Field("hostel_id") String hostelId);

    /**
     * Lists users by hostel_id alone.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/hostel_user_list")
    Call<HostelUserDataFile> getHostelUserList(@Field("hostel_id") String hostelId);

    /**
     * uid_no carries the caller's uniqueId, next to the hostel id.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/search_user_by_uniqueCode")
    Call<HostelQrUserDirectorySearch> getHostelSearchUserByUniqueCode(@Field("hostel_id") String hostelId,
                                                                      @Field("uid_no") String uniqueId);

    /**
     * From here most hostel calls take HashMap field maps, so each caller builds the key set
     * itself. A null value anywhere in a map fails the call, as described at getStudentId.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/floor_list")
    Call<HostelFloorListDataFile> getHostelFloorList(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is. The response is HostelMultipleFloorListModel, separate from the
     * single floor list above.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/fetch_multiple_floor")
    Call<HostelMultipleFloorListModel> getHostelMultipleFloorList(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelMultipleRoomListModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/fetch_multiple_room")
    Call<HostelMultipleRoomListModel> getHostelMultipleRoomList(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelUserCountForModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/user_count")
    Call<HostelUserCountForModel> getUserCountOfSmsHostel(@FieldMap HashMap<String, String> hashMap);

    /**
     * Returns HostelUserDataFile, the same model as getHostelUserList, but from the attendance
     * endpoint with a caller-built map.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/hostel_user_attendance")
    Call<HostelUserDataFile> gethostelUserAttendance(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelSmsBalanceModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/sms_balance")
    Call<HostelSmsBalanceModel> getHostelSmsBalance(@FieldMap HashMap<String, String> hashMap);

    /**
     * Returns HostelUserDirectorySearch, the same model as callUserDataByRoom, so both searches
     * can be parsed alike.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/user_directory_search")
    Call<HostelUserDirectorySearch> callUserDirectorySearch(@FieldMap HashMap<String, String> hashMap);

    /**
     * Shares its response model with callUserDirectorySearch, but posts to the room-data endpoint.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/user_data_by_room")
    Call<HostelUserDirectorySearch> callUserDataByRoom(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning FloorListWithRoomDataFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/floor_list_with_room")
    Call<FloorListWithRoomDataFile> callFloorListWithRoom(@FieldMap HashMap<String, String> hashMap);

    /**
     * This hostel amount change uses a caller-built map and a hostel endpoint, while
     * doWalletTransaction posts to a separate wallet endpoint with fixed keys.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/change_amount")
    Call<GenericAPIResponse> getChangeAmount(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelWingListDataFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/wing_list")
    Call<HostelWingListDataFile> getHostelWingList(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelTypeListDataFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/attendance_type_list")
    Call<HostelTypeListDataFile> getHostelTypeList(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelTakeAttendanceDataFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/take_attendance")
    Call<HostelTakeAttendanceDataFile> getHostelTakeAttendance(@FieldMap HashMap<String, String> hashMap);

    /**
     * The whole SMS request is in the map, so which recipients and text are sent depends entirely
     * on the keys the caller puts in it.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/send_sms")
    Call<GenericAPIResponse> getSendSmsToHostel(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning UserDetailDataFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/user_detail_data")
    Call<UserDetailDataFile> getUserDetailData(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning InstituteDetailDataFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/institute_detail_data")
    Call<InstituteDetailDataFile> getInstituteDetailData(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelWalletTransactionDataFile.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/wallet_history")
    Call<HostelWalletTransactionDataFile> getWalletHistory(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelSmsHistoryListModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/sms_history")
    Call<HostelSmsHistoryListModel> getSmsHistoryList(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HostelDashboardFlagModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/hostel_staff_right")
    Call<HostelDashboardFlagModel> getHostelDashboardFlagData(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning the generic response.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/edit_attendance")
    Call<GenericAPIResponse> getUpdateAttendance(@FieldMap HashMap<String, String> hashMap);

    /**
     * The Java parameter userId is sent as floor_id. date and attendance_type are strings.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/attendance_history")
    Call<HostelAttendanceHistoryModel> getHostelAttendanceHistory(@Field("floor_id") String userId,
                                                                  @Field("date") String date,
                                                                  @Field("attendance_type") String attendanceType);

    /**
     * Sends the floor id with the typed name fragment.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/institute_hostel/attendance_user_suggetion")
    Call<HostelSearchUserModel> getHostelSearchUserList(@Field("floor_id") String floorId,
                                                        @Field("name") String name);

    /**
     * Every value, the amount included, is a string, so the caller formats the amount. The cheque
     * fields are separate keys, and passing null for them drops them from the body. send_sms is a
     * string flag, and collection_center carries the chosen center.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_wallet/change_amount")
    Call<GenericAPIResponse> doWalletTransaction(@Field("institute_id") String instituteId,
                                                 @Field("year_id") String year_id,
                                                 @Field("institute_user_id") String institute_user_id,
                                                 @Field("amount") String amount,
                                                 @Field("payment_type") String payment_type,
                                                 @Field("type") String type,
                                                 @Field("creator_id") String creator_id,
                                                 @Field("date") String date,
                                                 @Field("description") String description,
                                                 @Field("cheque_status") String cheque_status,
                                                 @Field("cheque_no") String cheque_no,
                                                 @Field("cheque_date") String cheque_date,
                                                 @Field("bank_name") String bank_name,
                                                 @Field("branch_name") String branch_name,
                                                 @Field("collection_center") String collection_center,
                                                 @Field("send_sms") String send_sms);


    /**
     * Institute id only. The expense module has its own collection-center endpoint and model.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_wallet/collectioncenter")
    Call<WalletCollectionCenter> getCollectionCenter(@Field("institute_id") String instituteId);

    /**
     * Sends five context ids. No paging or date fields are part of this request.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/user_wallet/wallet_history")
    Call<WalletTransactionList> getWalletTransactionList(@Field("institute_id") String instituteId,
                                                         @Field("year_id") String yearId,
                                                         @Field("role_id") String roleId,
                                                         @Field("institute_user_id") String InstituteUserId,
                                                         @Field("subrole_id") String subroleId);

    /**
     * Shares its endpoint with getSummaryTopic, which also sends lesson_id and subject_id and
     * parses LessonSummaryTopicModel. This call sends only institute, year and classroom.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/lessonplanning/get_lessons")
    Call<LessonPlannerSubjectModel> getLessonPlannerSubjects(@Field("institute_id") String instituteId,
                                                              @Field("year_id") String yearId,
                                                              @Field("classroom_id") String classroomId);

    /**
     * departments is a single string. faculty_id and date narrow the lectures, and a null one is
     * left out.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/lessonplanning/get_datewise_lectures")
    Call<LessonPlanLecturesModel> getLessonPlannerTimetableData(@Field("institute_id") String instituteId,
                                                                 @Field("year_id") String yearId,
                                                                 @Field("departments") String departmentIds,
                                                                 @Field("classroom_id") String classroomId,
                                                                 @Field("faculty_id") String facultyId,
                                                                 @Field("date") String date);

    /**
     * Same endpoint, fields and model as getClassRooms; the two differ only in name.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/timetable/get_classrooms")
    Call<ClassDepartmentModel> getLessonPlannerClassRooms(@Field("institute_id") String instituteId,
                                                          @Field("year_id") String yearId,
                                                          @Field("role_id") String role_Id,
                                                          @Field("subrole_id") String subrole_id,
                                                          @Field("institute_user_id") String instituteUserId,
                                                          @Field("departments") String departments);

    /**
     * Same endpoint, fields and model as getDepartments. department_id carries departmentIds as
     * one string.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/timetable/get_departments")
    Call<ClassDepartmentModel> getLessonPlannerDepartments(@Field("institute_id") String instituteId,
                                                           @Field("year_id") String yearId,
                                                           @Field("role_id") String role_Id,
                                                           @Field("subrole_id") String subrole_id,
                                                           @Field("department_id") String departmentIds,
                                                           @Field("institute_user_id") String instituteUserId);


    /**
     * classroom_timeslot_id is an int written in decimal, and every other id is a string.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/lessonplanning/get_lesson_topics")
    Call<LessonPlannerTopicModel> getLessonPlannerTopic(@Field("year_id") String yearId,
                                                         @Field("date") String date,
                                                         @Field("classroom_timeslot_id") int classroomTimeslotId,
                                                         @Field("lesson_id") String lessonId,
                                                         @Field("institute_id") String instituteId);

    /**
     * Every text field is a RequestBody part. The two attachment arrays add one part per element,
     * classwork files first and then homework files, following parameter order. A null or empty
     * array adds nothing and null RequestBody parts are skipped, so only the parts the caller
     * fills are sent. The ids of removed attachments for each side go in their own part.
     */
    @Multipart
    @POST("https://school.campus.example/api/lessonplanning/store_timeslot")
    Call<LessonPlannerTopicModel> setLessonInformation(@Part("lesson_id") RequestBody lesson_id,
                                                        @Part("classwork") RequestBody classwork,
                                                        @Part("homework") RequestBody homework,
                                                        @Part("classwork_attachment_delete_ids") RequestBody classworkAttachmentDeleteIds,
                                                        @Part("topics_partial") RequestBody topicsPartial,
                                                        @Part("year_id") RequestBody yearId,
                                                        @Part("topics") RequestBody topics,
                                                        @Part("institute_id") RequestBody instituteId,
                                                        @Part("classroom_timeslot_id") RequestBody classroomTimeslotId,
                                                        @Part("date") RequestBody date,
                                                        @Part("faculty_id") RequestBody facultyId,
                                                        @Part("homework_attachment_delete_ids") RequestBody homeworkAttachmentDeleteIds,
                                                        @Part MultipartBody.Part[] classworkAttachments,
                                                        @Part MultipartBody.Part[] homeworkAttachments);

    /**
     * month, subject_ids, classroom_ids and status are strings. The institute goes under i_id and
     * the institute user under inst_user_id, short keys unlike institute_user_id elsewhere.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/examscheduler_new/calendar/exam_list")
    Call<ExamScheduleListCalendarDataModel> getExamListDateWise(@Field("user_id") String userId,
                                                                @Field("inst_user_id") String instUserId,
                                                                @Field("i_id") String iId,
                                                                @Field("year_id") String yearId,
                                                                @Field("month") String month,
                                                                @Field("subject_ids") String subjectIds,
                                                                @Field("standard_id") String standardId,
                                                                @Field("classroom_ids") String classroomIds,
                                                                @Field("status") String status);

    /**
     * Sends four context ids, including role_id.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/get_resultcard")
    Call<ExamResultReportCardModel> getExamResultReportCardResponse(@Field("institute_id") String instituteId,
                                                                    @Field("institute_user_id") String InstituteUserId,
                                                                    @Field("role_id") String roleId,
                                                                    @Field("year_id") String yearId);

    /**
     * Sends three ids: institute user, institute and year.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/profile_v2/exam_result")
    Call<ExamResultSubjectwiseSummeryModel> getExamResultSubjectwiseSummery(@Field("institute_user_id") String InstituteUserId,
                                                                            @Field("institute_id") String instituteId,
                                                                            @Field("year_id") String yearId);

    @POST("https://school.campus.example/api/calendar/voice_call_active_templates_listing")
    @FormUrlEncoded
    Call<VoiceMessageListModel> getVoiceMessageList(@Field("institute_id") String instituteId);

    @Multipart
    @POST("https://school.campus.example/api/calendar/create_voice_call_template")
    Call<AddVoiceNoteModel> addVoiceNoteToServer(@PartMap HashMap<String, RequestBody> hashMap,
                                                 @Part MultipartBody.Part voiceFile);

    /**
     * Sends the institute and announcement_id. The response is SendVoiceMessage, the same model
     * that sendVoiceMessage returns.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/delete_voice_call_template")
    Call<SendVoiceMessage> deleteVoiceMessage(@Field("institute_id") String instituteId,
                                              @Field("announcement_id") String announcementId);

    /**
     * Sends five context ids, role and subrole included.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/voice-call-credit-check")
    Call<CheckVoiceCallCreditModel> getCreditCheckOfVoiceCall(@Field("institute_id") String instituteId,
                                                              @Field("institute_user_id") String InstituteUserId,
                                                              @Field("role_id") String roleId,
                                                              @Field("subrole_id") String subroleId,
                                                              @Field("year_id") String yearId);

    /**
     * Keys ending in [] are repeated, one pair per element: department_ids {2, 5} gives
     * department_ids[]=2&department_ids[]=5. An array, ArrayList or List all work this way, a null
     * collection is left out, and an empty one sends no pair for its key. Integer elements are
     * written in decimal. The scheduling fields are plain strings.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/send_voice_call")
    Call<SendVoiceMessage> sendVoiceMessage(

            @Field("institute_id") String institute_id,
            @Field("year_id") String year_id,
            @Field("institute_user_id") String institute_user_id,
            @Field("department_ids[]") Integer [] department_ids,
            @Field("standard_ids[]") ArrayList<String> standard_ids,
            @Field("classroom_ids[]") List<String> classroom_ids,
            @Field("subject_ids[]") List<String> subject_ids,
            @Field("announcement_id") String announcement_id,
            @Field("audience[]") ArrayList<Integer> audience,
            @Field("publish_later") String publish_later,
            @Field("publish_date") String publish_date,
            @Field("publish_time") String publish_time,
            @Field("title") String title,
            @Field("description") String description
    );

    /**
     * get_class_attendance_list and its list2 variant take the same map and return
     * AttendanceHistoryModel; the caller chooses between them by method.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/get_class_attendance_list")
    Call<AttendanceHistoryModel> getAttendanceClassList1(@FieldMap HashMap<String, String> hashMap);

    /**
     * Same map argument and model as getAttendanceClassList1, but a different endpoint.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/get_class_attendance_list2")
    Call<AttendanceHistoryModel> getAttendanceClassList2(@FieldMap HashMap<String, String> hashMap);

    /**
     * Returns AttendanceSyncData, the model also used by getSyncAttendanceData and
     * getUploadAttendanceData.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/view_attendance_admin2")
    Call<AttendanceSyncData> callAttendanceView(@FieldMap HashMap<String, String> hashMap);

    /**
     * The removal call returns AttendanceHistoryModel, like the list calls, rather than a generic
     * response.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/remove_attendance2")
    Call<AttendanceHistoryModel> callAttendanceRemove(@FieldMap HashMap<String, String> hashMap);

    /**
     * Same nine fields as getTimeTableDataFacultyWise, but sent to the classwise endpoint.
     * classroom_id and faculty_id are both sent, and a null one is left out.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/timetable/get_classwise_data")
    Call<TimeTableData> getTimeTableDataClassWise(@Field("institute_id") String instituteId,
                                                  @Field("year_id") String yearId,
                                                  @Field("role_id") String role_Id,
                                                  @Field("institute_user_id") String InstituteUserId,
                                                  @Field("subrole_id") String subrole_id,
                                                  @Field("departments") String departments,
                                                  @Field("classroom_id") String classroomId,
                                                  @Field("faculty_id") String facultyId,
                                                  @Field("date") String date);

    /**
     * Same request as getLessonPlannerClassRooms. departments is one string.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/timetable/get_classrooms")
    Call<ClassDepartmentModel> getClassRooms(@Field("institute_id") String instituteId,
                                             @Field("year_id") String yearId,
                                             @Field("role_id") String role_Id,
                                             @Field("subrole_id") String subrole_id,
                                             @Field("institute_user_id") String instituteUserId,
                                             @Field("departments") String departments);

    /**
     * Same request as getLessonPlannerDepartments.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/timetable/get_departments")
    Call<ClassDepartmentModel> getDepartments(@Field("institute_id") String instituteId,
                                              @Field("year_id") String yearId,
                                              @Field("role_id") String role_Id,
                                              @Field("subrole_id") String subrole_id,
                                              @Field("department_id") String departmentIds,
                                              @Field("institute_user_id") String instituteUserId);

    /**
     * Same field set as getClassRooms, sent to the faculties endpoint and parsed into the same
     * ClassDepartmentModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/timetable/get_faculties")
    Call<ClassDepartmentModel> getFacultyData(@Field("institute_id") String instituteId,
                                              @Field("year_id") String yearId,
                                              @Field("role_id") String role_Id,
                                              @Field("subrole_id") String subrole_id,
                                              @Field("institute_user_id") String instituteUserId,
                                              @Field("departments") String departments);

    /**
     * Faculty-wise counterpart of getTimeTableDataClassWise, with identical parameters and model.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/timetable/get_facultywise_data")
    Call<TimeTableData> getTimeTableDataFacultyWise(@Field("institute_id") String instituteId,
                                                    @Field("year_id") String yearId,
                                                    @Field("role_id") String role_Id,
                                                    @Field("institute_user_id") String InstituteUserId,
                                                    @Field("subrole_id") String subrole_id,
                                                    @Field("departments") String departments,
                                                    @Field("classroom_id") String classroomId,
                                                    @Field("faculty_id") String facultyId,
                                                    @Field("date") String date);

    /**
     * Field map posted as is, returning ClasswiseAttendanceModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/attendance/classwise_attendance")
    Call<ClasswiseAttendanceModel> getClassWiseAttendance(@FieldMap HashMap<String, String> hashMap);

    /**
     * Returns AttendanceSyncData, the same model as the upload and view calls.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/calendar/updated_attendance2_data")
    Call<AttendanceSyncData> getSyncAttendanceData(@FieldMap HashMap<String, String> hashMap);

    /**
     * The file parts come first, then one part per map entry. A null array adds no file parts,
     * while a null map or value throws.
     */
    @Multipart
    @POST("https://school.campus.example/api/calendar/takeattendance2")
    Call<AttendanceSyncData> getUploadAttendanceData(@Part MultipartBody.Part[] file,
                                                     @PartMap HashMap<String, RequestBody> hashMap);

    /**
     * Field map posted as is, returning ClassWiseTakeAttendanceModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/attendance/classwise_take_attendance")
    Call<ClassWiseTakeAttendanceModel> getClassWiseTakeAttendance(@FieldMap HashMap<String, String> hashMap);

    /**
     * The HRMS calls below all take a caller-built field map, so the keys each endpoint needs are
     * decided by the caller.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/hrms/attendnace_history")
    Call<FacultyAttandanceHistoryModel> getFacultyAttandanceHistoryDetail(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning HrmsLeaveBalanceDetailModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/hrms/leave_details")
    Call<HrmsLeaveBalanceDetailModel> getHrmsLeaveBalanceDetail(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning FacultyMonthWiseLeavebalanceSummaryModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/hrms/monthly_leave_details")
    Call<FacultyMonthWiseLeavebalanceSummaryModel> getFacultyMonthlyLeaveDetail(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning FacultySalaryPayrollStructureModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/hrms/payroll_details")
    Call<FacultySalaryPayrollStructureModel> getFacultySalaryPayrollDetail(@FieldMap HashMap<String, String> hashMap);

    /**
     * Field map posted as is, returning FacultySalaryHistoryModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/hrms/salary_history")
    Call<FacultySalaryHistoryModel> getFacultySalaryHistoryDetail(@FieldMap HashMap<String, String> hashMap);

    /**
     * The response type is OfflineStandardResponse, and institute id is sent under "i_id".
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/offlineuserdata_audience_temp")
    Call<OfflineStandardResponse> getAudienceOfflineData(@Field("i_id") String instituteId,
                                     @Field("year_id") String yearId,
                                     @Field("user_id") String userId,
                                     @Field("department_id") String departmentId,
                                     @Field("standard_id") String standard_id);

    /**
     * Institute and user ids only.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/institute_companies")
    Call<ExpenseInstituteCompanyDataModel> getExpenseInstituteCompanyList(@Field("institute_id") String instituteId,
                                                                          @Field("user_id") String userId);

    /**
     * company_id is the only field.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/institute_companies_categories")
    Call<ExpenseCategoryListModel> getExpenseCategoryList(@Field("company_id") String companyId);

    /**
     * paginate is a string. vendor, company, mode, start_date, end_date, category and institute
     * are filter strings that are left out when null.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/due_vouchers")
    Call<ExpenseAllDueVoucherListModel> getExpenseAllDueVouchersList(@Field("institute_id") String instituteId,
                                                                     @Field("user_id") String userId,
                                                                     @Field("paginate") String paginate,
                                                                     @Field("title") String title,
                                                                     @Field("institute_user_id") String InstituteUserId,
                                                                     @Field("role_id") String roleId,
                                                                     @Field("subrole_id") String subroleId,
                                                                     @Field("vendor") String vendor,
                                                                     @Field("company") String company,
                                                                     @Field("mode") String mode,
                                                                     @Field("start_date") String startDate,
                                                                     @Field("end_date") String endDate,
                                                                     @Field("category") String category,
                                                                     @Field("institute") String institute);

    /**
     * The due entry's id goes under the bare key id, with the acting user and institute.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/remove_due")
    Call<GenericAPIResponse> getRemoveExpenseDueVouchersList(@Field("id") String removeDueId,
                                                             @Field("institute_user_id") String instituteUserId,
                                                             @Field("institute_id") String instituteId);


    /**
     * Same paginate and filter fields as getExpenseAllDueVouchersList, sent to the expense-voucher
     * endpoint.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/expense_vouchers")
    Call<ExpenseAllVoucherListModel> getExpenseAllVouchersList(@Field("institute_id") String instituteId,
                                                               @Field("user_id") String userId,
                                                               @Field("paginate") String paginate,
                                                               @Field("title") String title,
                                                               @Field("institute_user_id") String InstituteUserId,
                                                               @Field("role_id") String roleId,
                                                               @Field("subrole_id") String subroleId,
                                                               @Field("mode") String mode,
                                                               @Field("vendor") String vendor,
                                                               @Field("company") String company,
                                                               @Field("mode") String mode1,
                                                               @Field("start_date") String startDate,
                                                               @Field("end_date") String endDate,
                                                               @Field("category") String category,
                                                               @Field("institute") String institute);

    /**
     * Institute id only.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/collectioncenter")
    Call<ExpenseCollectionCenterModel> getExpenseCollectionCenter(@Field("institute_id") String instituteId);

    /**
     * Same three fields as getRemoveExpenseDueVouchersList, sent to the expense removal endpoint.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/remove_expense")
    Call<GenericAPIResponse> getRemoveExpenseVouchersList(@Field("id") String removeDueId,
                                                          @Field("institute_user_id") String instituteUserId,
                                                          @Field("institute_id") String instituteId);

    /**
     * Sends the full voucher plus its id, so every field is resent on an update. amount, date and
     * the cheque fields are caller-formatted strings.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/update_expense ")
    Call<GenericAPIResponse> getUpdateEditExpenseVouchersList(@Field("institute_user_id") String instituteUserId,
                                                              @Field("institute_id") String instituteId,
                                                              @Field("vendor_id") String vendorId,
                                                              @Field("name") String name,
                                                              @Field("amount") String amount,
                                                              @Field("description") String description,
                                                              @Field("date") String date,
                                                              @Field("category_id") String category_id,
                                                              @Field("subcategory_id") String subcategory_id,
                                                              @Field("account_id") String account_id,
                                                              @Field("payment_mode") String payment_mode,
                                                              @Field("center_id") String center_id,
                                                              @Field("cheque_no") String cheque_no,
                                                              @Field("cheque_date") String cheque_date,
                                                              @Field("id") String id);

    /**
     * Nine fields with no payment mode, account, center or cheque fields, unlike the expense store
     * calls.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/store_due")
    Call<GenericAPIResponse> getStoreDueVouchersList(@Field("institute_user_id") String instituteUserId,
                                                     @Field("institute_id") String instituteId,
                                                     @Field("vendor_id") String vendorId,
                                                     @Field("name") String name,
                                                     @Field("amount") String amount,
                                                     @Field("description") String description,
                                                     @Field("date") String date,
                                                     @Field("category_id") String category_id,
                                                     @Field("subcategory_id") String subcategory_id);

    /**
     * Fourteen fields and no id, so this creates a new entry.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/store_expense ")
    Call<GenericAPIResponse> getStoreExpenseVouchersList(@Field("institute_user_id") String instituteUserId,
                                                         @Field("institute_id") String instituteId,
                                                         @Field("vendor_id") String vendorId,
                                                         @Field("name") String name,
                                                         @Field("amount") String amount,
                                                         @Field("description") String description,
                                                         @Field("date") String date,
                                                         @Field("category_id") String category_id,
                                                         @Field("subcategory_id") String subcategory_id,
                                                         @Field("account_id") String account_id,
                                                         @Field("payment_mode") String payment_mode,
                                                         @Field("center_id") String center_id,
                                                         @Field("cheque_no") String cheque_no,
                                                         @Field("cheque_date") String cheque_date);

    /**
     * Posts to the same endpoint as getStoreExpenseVouchersList and adds id as the last field. The
     * other fourteen fields are unchanged.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/expense/store_expense ")
    Call<GenericAPIResponse> getStoreExpenseFromDueVouchersList(@Field("institute_user_id") String instituteUserId,
                                                                @Field("institute_id") String instituteId,
                                                                @Field("vendor_id") String vendorId,
                                                                @Field("name") String name,
                                                                @Field("amount") String amount,
                                                                @Field("description") String description,
                                                                @Field("date") String date,
                                                                @Field("category_id") String category_id,
                                                                @Field("subcategory_id") String subcategory_id,
                                                                @Field("account_id") String account_id,
                                                                @Field("payment_mode") String payment_mode,
                                                                @Field("center_id") String center_id,
                                                                @Field("cheque_no") String cheque_no,
                                                                @Field("cheque_date") String cheque_date,
                                                                @Field("id") String id);

    /**
     * Sends year, institute and classroom ids.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/lessonplanning/subjectwise_summary")
    Call<LessonSummaryModel> getSummaryLesson(@Field("year_id") String yearId,
                                              @Field("institute_id") String instituteId,
                                              @Field("classroom_id") String classroomId);

    /**
     * Shares its endpoint with getLessonPlannerSubjects, adding lesson_id and subject_id, and
     * parses LessonSummaryTopicModel.
     */
    @FormUrlEncoded
    @POST("https://school.campus.example/api/lessonplanning/get_lessons")
    Call<LessonSummaryTopicModel> getSummaryTopic(@Field("lesson_id") String lessonId,
                                                  @Field("classroom_id") String classroomId,
                                                  @Field("subject_id") String subjectId,
                                                  @Field("year_id") String yearId,
                                                  @Field("institute_id") String instituteId);

}
