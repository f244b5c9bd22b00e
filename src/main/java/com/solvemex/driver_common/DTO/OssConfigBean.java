package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries storage configuration (access key id and secret, endpoint, bucket name and an endpoint
 * without the bucket) between Android components as a Parcelable. writeToParcel, the Parcel
 * constructor used by CREATOR, and readFromParcel all walk the five strings in one fixed order.
 * Adding or moving a field means changing all three together. readFromParcel refills an existing
 * instance instead of creating a new one.
 */
public class OssConfigBean implements Parcelable {
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String backetName;
    private String noBucketEndpoint;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBacketName() {
        return backetName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBacketName(String backetName) {
        this.backetName = backetName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getNoBucketEndpoint() {
        return noBucketEndpoint;
    }

    public void setNoBucketEndpoint(String noBucketEndpoint) {
        this.noBucketEndpoint = noBucketEndpoint;
    }

    public OssConfigBean() {
    }

    /**
     * Reads strings in exactly the sequence writeToParcel writes them; a mismatch would put each
     * value into the wrong field without any error.
     */
    protected OssConfigBean(Parcel in) {
        accessKeyId = in.readString();
        accessKeySecret = in.readString();
        endpoint = in.readString();
        backetName = in.readString();
        noBucketEndpoint = in.readString();
    }

    public static final Parcelable.Creator<OssConfigBean> CREATOR = new Parcelable.Creator<OssConfigBean>() {
        @Override
        public OssConfigBean createFromParcel(Parcel source) {
            return new OssConfigBean(source);
        }

        @Override
        public OssConfigBean[] newArray(int size) {
            return new OssConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format: accessKeyId, accessKeySecret, endpoint, backetName,
        // noBucketEndpoint. Both readers expect exactly this order.
        dest.writeString(accessKeyId);
        dest.writeString(accessKeySecret);
        dest.writeString(endpoint);
        dest.writeString(backetName);
        dest.writeString(noBucketEndpoint);
    }

    public void readFromParcel(Parcel src) {
        // Follows the same order as the constructor and overwrites every field, so values set
        // earlier on this instance are replaced, even by nulls read from the parcel.
        accessKeyId = src.readString();
        accessKeySecret = src.readString();
        endpoint = src.readString();
        backetName = src.readString();
        noBucketEndpoint = src.readString();
    }
}
