/*
 * Registers, by reflection, each subscriber method of a fixed set of screens with utilcode's
 * BusUtils under the tag it answers, so that BusUtils.post reaches them. SUBSCRIBERS names each
 * class and its methods, METHODS gives each method its tag and parameter type, and registerAll
 * joins the two into one registerBus call per method. registerAll runs its registrations at most
 * once per process.
 */
package com.zendarel.car.music.base;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Ties each bus subscriber method to the tag it answers. utilcode's BusUtils finds subscribers only
 * through registrations that its Gradle plugin writes at build time; without Gradle they are made
 * here, through the same (private) registration call, before any subscriber registers.
 */
public class BusRegistry {
    /**
     * Passed as the thread-mode argument of every registration.
     */
    private static final String MAIN = "MAIN";
    /**
     * Parameter type names are given in full and must match the subscriber method's declared
     * parameter; an empty string marks a method without a parameter.
     */
    private static final String INT = "int";
    private static final String STRING = "java.lang.String";
    private static final String SECTION = "com.rich.homeplatformlibrary.bean.ContentSection";

    /** Method name (or Class.method where a name means different tags) → {tag, parameter type}. */
    private static final Map<String, String[]> METHODS = new HashMap<>();

    static {
        // The second element is empty here, so registerAll passes no parameter type and no
        // parameter name for onLogin.
        METHODS.put("onLogin", new String[]{Constants.ON_LOGIN, ""});
        METHODS.put("onEventPlaying", new String[]{Constants.ON_PLAYING, ""});
        METHODS.put("onEventPlayPause", new String[]{Constants.ON_PLAY_PAUSE, ""});
        METHODS.put("onPlaying", new String[]{Constants.ON_PLAYING, ""});
        METHODS.put("onPlayPause", new String[]{Constants.ON_PLAY_PAUSE, ""});
        METHODS.put("onEventChange", new String[]{Constants.ON_PLAY_CHANGE, ""});
        METHODS.put("onEventThemeUpdate", new String[]{Constants.ON_THEME_UPDATE, ""});
        METHODS.put("onClearList", new String[]{Constants.ON_CLEAR_LIST, ""});
        METHODS.put("onCollection", new String[]{Constants.ON_COLLECTION, SECTION});
        METHODS.put("onSearch", new String[]{Constants.ON_SEARCH, ""});
        METHODS.put("onSettingChange", new String[]{Constants.ON_LATELY_MUSIC_SETTING_CHANGE, INT});
        METHODS.put("onPlaylistPlaying", new String[]{Constants.ON_PLAYLIST_PLAYING, STRING});
        METHODS.put("onVoiceBookPlaying", new String[]{Constants.ON_VOICEBOOK_PLAYING, STRING});
        METHODS.put("onEventPayResult", new String[]{Constants.PAY_RESULT, INT});
        METHODS.put("onEventPlayAll", new String[]{Constants.PLAY_ALL_SINGER_DETAIL, ""});
        METHODS.put("onEffectChange", new String[]{Constants.ON_EFFECT_CHANGE, ""});
        // SingerFragment and SheetFragment both name their method onEvent but answer different
        // tags, and only SingerFragment's takes an int, so these keys carry the class name;
        // registerAll looks them up before the bare method name.
        METHODS.put("SingerFragment.onEvent", new String[]{Constants.SINGER_CHANGE_RADIO_BTN, INT});
        METHODS.put("SheetFragment.onEvent", new String[]{Constants.SONG_SHEET_CHANGE_TAB, ""});
    }

    /** Each subscriber class (under com.zendarel.car.music) and its subscriber methods. */
    private static final String[][] SUBSCRIBERS = {
            {"activity.MainActivity", "onEventPlaying", "onEventPlayPause", "onEventChange", "onLogin"},
            {"activity.NewSongActivity", "onEventPlaying", "onEventPlayPause", "onEventChange", "onLogin"},
            {"activity.TodayRecommendActivity", "onEventPlaying", "onEventPlayPause", "onEventChange", "onLogin"},
            {"activity.RankDetailActivity", "onEventPlaying", "onEventPlayPause", "onEventChange", "onLogin"},
            {"activity.LocalMusicActivity", "onEventPlaying", "onEventPlayPause", "onEventChange"},
            {"activity.SongListDetailActivity", "onEventPlaying", "onEventPlayPause", "onEventChange", "onLogin"},
            {"activity.BookDetailActivity", "onEventPlayPause", "onEventChange", "onLogin"},
            {"activity.SettingActivity", "onLogin"},
            {"activity.PersonalCenterActivity", "onLogin", "onEventPayResult"},
            {"activity.PlayerActivity", "onEffectChange"},
            {"dialog.PlayListDialog", "onEventPlaying", "onEventThemeUpdate"},
            {"dialog.PlayBookListDialog", "onEventPlaying", "onEventThemeUpdate"},
            {"fragment.PlayerFragment", "onEventPlaying", "onEventThemeUpdate", "onCollection"},
            {"fragment.PlayListDialogFragment", "onEventThemeUpdate"},
            {"fragment.LrcFragment", "onEventPlaying", "onEventPlayPause", "onEventChange"},
            {"fragment.PlayerListFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onEventThemeUpdate"},
            {"fragment.NewSongListFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onEventThemeUpdate", "onLogin"},
            {"fragment.LatelyMusicFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onEventThemeUpdate", "onLogin", "onSettingChange"},
            {"fragment.LatelyPlayListFragment", "onPlaylistPlaying"},
            {"fragment.LatelyVoiceBookFragment", "onVoiceBookPlaying"},
            {"fragment.SingerFragment", "onEvent"},
            {"fragment.SheetFragment", "onEvent"},
            {"fragment.radio.RadioFragment", "onPlaying", "onPlayPause"},
            {"fragment.radio.RadioMusicChildFragment", "onPlaying", "onPlayPause"},
            {"fragment.SingerDetailFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onEventThemeUpdate", "onEventPlayAll"},
            {"fragment.collection.CollectionSongFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onEventThemeUpdate", "onClearList", "onCollection", "onLogin"},
            {"fragment.collection.CollectionPlayListFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onClearList", "onCollection", "onLogin"},
            {"fragment.collection.CollectionBookFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onClearList", "onCollection", "onLogin"},
            {"fragment.search.SearchSongFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onEventThemeUpdate", "onSearch", "onLogin"},
            {"fragment.search.SearchPlayListFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onSearch", "onLogin"},
            {"fragment.search.SearchVoiceBookFragment", "onEventPlaying", "onEventPlayPause", "onEventChange", "onSearch", "onLogin"},
    };

    /** Registrations are kept by BusUtils for the whole process, as the plugin's are: made once. */
    private static boolean registered;

    /**
     * The method is synchronized and checks the flag, so concurrent or repeated calls register
     * nothing twice.
     */
    public static synchronized void registerAll() {
        if (registered) {
            return;
        }
        // Set before the reflective calls, so a failed attempt is not tried again by a later call.
        registered = true;
        try {
            // getDeclaredMethod is needed because these BusUtils methods are not public, and
            // setAccessible below makes them callable.
            Method getInstance = BusUtils.class.getDeclaredMethod("getInstance");
            // The eight parameter types must match BusUtils' own signature exactly; if they
            // differ, NoSuchMethodException is caught below and no subscriber gets registered.
            Method registerBus = BusUtils.class.getDeclaredMethod("registerBus", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            getInstance.setAccessible(true);
            registerBus.setAccessible(true);
            // getInstance is static, so it is invoked with a null receiver.
            Object bus = getInstance.invoke(null);
            for (String[] subscriber : SUBSCRIBERS) {
                String className = "com.zendarel.car.music." + subscriber[0];
                // For example, "fragment.radio.RadioFragment" gives className
                // "com.zendarel.car.music.fragment.radio.RadioFragment" and simpleName
                // "RadioFragment".
                String simpleName = className.substring(className.lastIndexOf('.') + 1);
                for (int i = 1; i < subscriber.length; i++) {
                    // For example, SingerFragment's onEvent finds "SingerFragment.onEvent" and
                    // gets {SINGER_CHANGE_RADIO_BTN, int}, while MainActivity's onLogin finds no
                    // "MainActivity.onLogin" and falls back to "onLogin". Each method listed in
                    // SUBSCRIBERS needs one of the two keys; otherwise tag is null and tag[0]
                    // throws a NullPointerException that the catch below does not take.
                    String[] tag = METHODS.containsKey(simpleName + "." + subscriber[i])
                            ? METHODS.get(simpleName + "." + subscriber[i]) : METHODS.get(subscriber[i]);
                    // The parameter name "arg" is passed only when there is a parameter type, so
                    // methods without a parameter get "" for both.
                    registerBus.invoke(bus, tag[0], className, subscriber[i], tag[1],
                            tag[1].isEmpty() ? "" : "arg", false, MAIN, 0);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflective failure is logged and ends the loop, so the methods not yet registered
            // stay unregistered for the rest of the process.
            LogUtils.eTag("BusRegistry", e);
        }
    }
}
