/*
 * Stand-in for the skin library solid.ren.skinlibrary (not served by any registry): its switches.
 * With global skin apply on, every inflated view with a skinnable attribute is followed; otherwise
 * only views marked skin:enable="true".
 */
package solid.ren.skinlibrary;

public class SkinConfig {
    public static final String NAMESPACE = "http://schemas.android.com/android/skin";
    public static final String ATTR_SKIN_ENABLE = "enable";

    private static boolean globalSkinApply;

    public static void enableGlobalSkinApply() {
        globalSkinApply = true;
    }

    public static boolean isGlobalSkinApply() {
        return globalSkinApply;
    }
}
