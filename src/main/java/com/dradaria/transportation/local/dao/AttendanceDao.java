package com.dradaria.transportation.local.dao;

/**
 * Room DAO of the transport attendance table; no screen queries it yet.
 */
public interface AttendanceDao {
}
