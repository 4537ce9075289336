package com.dradaria.hostel.model;

/**
 * The school API's answer of the same name (ApiInterface); no screen reads its fields yet.
 */
public class HostelTakeAttendanceDataFile {
}
