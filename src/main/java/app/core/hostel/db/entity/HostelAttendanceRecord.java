/*
 * Plain bean with a getter and setter for each of its five string fields. HostelAttendanceDao's
 * insert reads each field into its column, and getRecords fills a new instance from each row.
 */
package app.core.hostel.db.entity;

/**
 * One scan at the hostel gate, kept until it is synced: who scanned, whose code, when, and in ("1") or out ("0").
 */
public class HostelAttendanceRecord {

    /**
     * Stored in the institute_id column and used with instituteUserId to select and delete a
     * user's rows.
     */
    private String instituteId;
    private String instituteUserId;
    private String uniqueId;
    private String punchTime;
    /**
     * Kept as text in the in_out column and never parsed here.
     */
    private String inOut;

    public String getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(String instituteId) {
        this.instituteId = instituteId;
    }

    public String getInstituteUserId() {
        return instituteUserId;
    }

    public void setInstituteUserId(String instituteUserId) {
        this.instituteUserId = instituteUserId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }
}
