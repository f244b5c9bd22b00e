/*
 * Declares the one request a destination presenter must implement: changing an order's destination
 * to the given coordinates, name, POI id, business type and city. It returns that request's
 * Subscription. AddressSearchFragment holds its presenter through this type.
 */
package app.address.view;

import app.base.lifecycle.LifecyclePresenter;
import rx.Subscription;

abstract public class DestinationPresenterBase extends LifecyclePresenter {
    public abstract Subscription updateOrderDestination(long orderNo,
                                                        long elapsedTime,
                                                        double lat,
                                                        double lng,
                                                        String address,
                                                        String poiId,
                                                        int bizType,
                                                        String cityCode,
                                                        String cityName);
}
