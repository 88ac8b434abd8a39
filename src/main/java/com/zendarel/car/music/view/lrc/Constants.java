/*
 * Lyric settings: a cache path fixed at class load, and the language selector LeftLrcParse reads.
 */
package com.zendarel.car.music.view.lrc;

import com.zendarel.car.music.base.BaseApplication;

import java.io.File;

public class Constants {
    public final static String CACHE_PATH = BaseApplication.getApp().getExternalFilesDir(null)+ File.separator;
    public static int CURRENT_LANGUAGE_STATS;
}
