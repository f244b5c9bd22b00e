// Stand-in for the app's backend, which can't be had here: a business error answered as the
// envelope {"code":code,"message":message,"data":null} (HTTP 200).
package stub.backend;

public class BackendError extends RuntimeException {
    /** Missing or wrong "sign" parameter. */
    public static final int BAD_SIGN = 90001;
    /** Missing or unknown token on an endpoint that needs a logged-in driver. */
    public static final int NOT_LOGGED_IN = 90002;
    /** A required parameter is missing or malformed. */
    public static final int BAD_PARAM = 90003;
    /** Encrypted body could not be decrypted: the client's retry code (it resends unencrypted). */
    public static final int DECRYPT_FAILED = 202;
    /** No endpoint registered for the path (sent with HTTP 404). */
    public static final int NOT_FOUND = 404;
    /** An endpoint threw something other than a BackendError (sent with HTTP 500). */
    public static final int INTERNAL = 500;

    public final int code;

    public BackendError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static BackendError badParam(String name) {
        return new BackendError(BAD_PARAM, "参数错误: " + name);
    }
}
