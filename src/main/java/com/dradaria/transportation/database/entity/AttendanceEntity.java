/*
 * Holds one row of vehicle_location_log; every column but id is a String, and
 * LocationVehicleDataSyncService passes each of them to its upload call unchanged.
 */
package com.dradaria.transportation.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One location fix of a vehicle sharing its live location, kept until the sync service uploads it.
 */
@Entity(tableName = "vehicle_location_log")
public class AttendanceEntity {

    /**
     * Room fills id on insert when it is 0; ids grow with each insert, which gives getAll its
     * oldest-first order, and delete finds the row by this id, so a fix must keep the id it was
     * read with.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String instituteId;
    private String instituteUserId;
    /**
     * Latitude, longitude, heading and speed are kept as text, with no parsing or range check
     * here.
     */
    private String latitude;
    private String longitude;
    private String heading;
    private String speed;
    /**
     * vehicleId, vehicleNumber, routeId and driverName are stored as given; an empty or null value
     * is kept and later sent as it is.
     */
    private String vehicleId;
    private String vehicleNumber;
    private String routeId;
    private String driverName;
    /**
     * dateTime is stored beside separate date and time fields; nothing here ties them together,
     * and the upload sends all three.
     */
    private String dateTime;
    private String date;
    private String time;
    private String deviceType;
    private String appVersion;
    private String deviceModel;
    private String batteryLevel;

    /**
     * Room reads and writes the private columns through these getter and setter pairs, so a new
     * column needs both, named after its field.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }
}
