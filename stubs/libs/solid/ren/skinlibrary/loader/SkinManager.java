/*
 * Stand-in for the skin library solid.ren.skinlibrary (not served by any registry): the day/night
 * switch. Night mode uses the app's own resources named <name>_night (a colour or drawable without
 * such a twin keeps its day value). The choice is kept in SharedPreferences, and every attached
 * observer (each SkinBaseActivity) re-applies its views when it changes.
 */
package solid.ren.skinlibrary.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    private static final String PREFS = "skin_config";
    private static final String KEY_NIGHT = "night_mode";
    private static final SkinManager INSTANCE = new SkinManager();

    /** Told when the theme changes. */
    public interface SkinObserver {
        void onThemeUpdate();
    }

    private Context context;
    private boolean nightMode;
    private final List<SkinObserver> observers = new ArrayList<>();
    private final SparseIntArray nightIds = new SparseIntArray();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        nightMode = prefs().getBoolean(KEY_NIGHT, false);
    }

    public Context getContext() {
        return context;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void nightMode() {
        setNightMode(true);
    }

    public void restoreDefaultTheme() {
        setNightMode(false);
    }

    public int getNightColorRes(int resId) {
        return getNightRes(resId);
    }

    public int getNightDrawableRes(int resId) {
        return getNightRes(resId);
    }

    public void attach(SkinObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(SkinObserver observer) {
        observers.remove(observer);
    }

    private void setNightMode(boolean night) {
        nightMode = night;
        prefs().edit().putBoolean(KEY_NIGHT, night).apply();
        for (SkinObserver observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }

    /** The id of the resource of the same type named <name>_night, or resId when there is none. */
    private int getNightRes(int resId) {
        int cached = nightIds.get(resId, 0);
        if (cached != 0) {
            return cached;
        }
        int nightId = resId;
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier(res.getResourceEntryName(resId) + "_night",
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            if (id != 0) {
                nightId = id;
            }
        } catch (Resources.NotFoundException ignored) {
        }
        nightIds.put(resId, nightId);
        return nightId;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
