// Stand-in for Luban's (top.zibin.luban, image compression library, not served) compress callback.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
