/*
 * Declares an empty public class that has no fields or methods.
 */
package com.dradaria.services;

public class ServiceMarker {
}
