/*
 * Parcelable pair of ints, an order type and a maximum distance; CREATOR rebuilds it from a parcel
 * through the protected constructor.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class MaxDistanceDTO implements Parcelable {
    private int orderType;
    private int maxDistance;

    public MaxDistanceDTO() {
    }

    /**
     * Reads orderType and then maxDistance, matching the write order in writeToParcel; swapping
     * either side swaps the two values without any error.
     */
    protected MaxDistanceDTO(Parcel in) {
        orderType = in.readInt();
        maxDistance = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderType);
        dest.writeInt(maxDistance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract so the framework can unmarshal single instances and
     * arrays of this type.
     */
    public static final Creator<MaxDistanceDTO> CREATOR = new Creator<MaxDistanceDTO>() {
        @Override
        public MaxDistanceDTO createFromParcel(Parcel in) {
            return new MaxDistanceDTO(in);
        }

        @Override
        public MaxDistanceDTO[] newArray(int size) {
            return new MaxDistanceDTO[size];
        }
    };

    public int getMaxDistance() {
        return maxDistance;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
