package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for the Luban image compressor, which no registry serves: Luban's callbacks, made on
 * the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
