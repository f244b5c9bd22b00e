/*
 * Wraps a file as a multipart form part under partName, always labeled image/png whatever its
 * content, with the file's own name as the upload file name.
 */
package com.solvemex.driver_common.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * FileParts: MultipartBody.Part construction helpers.
 */
public class FileParts {

    public static MultipartBody.Part createImagePart(File imageFile, String partName) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imageFile);
        return MultipartBody.Part.createFormData(partName, imageFile.getName(), requestBody);
    }
}
