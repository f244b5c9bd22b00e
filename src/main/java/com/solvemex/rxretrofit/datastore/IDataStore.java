package com.solvemex.rxretrofit.datastore;

/**
 * A store the network layer may be given; RetrofitClient keeps it in DataStoreFactory.
 */
public interface IDataStore {
}
