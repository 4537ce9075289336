package com.dradaria.transportation.local.dao;

/**
 * Room DAO of the transport students table; no screen queries it yet.
 */
public interface StudentDataDao {
}
