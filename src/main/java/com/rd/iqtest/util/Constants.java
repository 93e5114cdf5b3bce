/*
 * Holds a shared constant naming a database file.
 */
package com.rd.iqtest.util;

/**
 * Interface fields are implicitly static and final, so implementers see DB_NAME directly.
 */
public interface Constants {
	public static final String DB_NAME = "General.db";
}
