/*
 * Exposes image upload through a DriverOrderApi built against the rubick URL, a different host
 * from the one OrderService uses. The upload is sent only when the returned Observable is
 * subscribed.
 */
package app.order.api;

import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import okhttp3.MultipartBody;

public class ImageUploadService {
    private final DriverOrderApi api = RetrofitClient.getInstance().createService(ServerConfig.rubickUrl, DriverOrderApi.class);

    /**
     * 上传图片
     */
    public rx.Observable<BaseEntity<String>> uploadImage(MultipartBody.Part file) {
        return api.uploadImage(file);
    }
}
