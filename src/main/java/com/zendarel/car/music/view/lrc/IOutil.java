package com.zendarel.car.music.view.lrc;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the streams of a lyric file read; a null stream is skipped and a failure only logged.
 */
public class IOutil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
