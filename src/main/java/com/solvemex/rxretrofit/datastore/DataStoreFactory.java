/*
 * One shared IDataStore in a public static field, null until assigned.
 */
package com.solvemex.rxretrofit.datastore;

public class DataStoreFactory {
    public static IDataStore dataStore;
}
