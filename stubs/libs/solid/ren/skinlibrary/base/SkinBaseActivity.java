/*
 * Stand-in for the skin library solid.ren.skinlibrary (not served by any registry): the activity
 * base. Its layout inflater factory creates each view (AppCompat's widgets through the AppCompat
 * delegate), notes the skinnable attributes that refer to a resource, and applies the night values
 * at once when night mode is on. onThemeUpdate re-applies them all when the mode changes.
 */
package solid.ren.skinlibrary.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.attr.base.AttrFactory;
import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.loader.SkinManager;

public class SkinBaseActivity extends AppCompatActivity implements SkinManager.SkinObserver {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final List<SkinItem> skinItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new SkinInflaterFactory());
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        SkinManager.getInstance().detach(this);
        skinItems.clear();
        super.onDestroy();
    }

    /**
     * Only views that the factory saw during inflation are followed here. The real
     * SkinBaseActivity also lets views created in code be registered through dynamicAddView.
     */
    @Override
    public void onThemeUpdate() {
        Iterator<SkinItem> iterator = skinItems.iterator();
        while (iterator.hasNext()) {
            SkinItem item = iterator.next();
            if (!item.apply()) {
                iterator.remove();
            }
        }
    }

    private static class SkinItem {
        final WeakReference<View> view;
        final List<SkinAttr> attrs;

        SkinItem(View view, List<SkinAttr> attrs) {
            this.view = new WeakReference<>(view);
            this.attrs = attrs;
        }

        /** False once the view is gone. */
        boolean apply() {
            View v = view.get();
            if (v == null) {
                return false;
            }
            for (SkinAttr attr : attrs) {
                attr.apply(v);
            }
            return true;
        }
    }

    private class SkinInflaterFactory implements LayoutInflater.Factory2 {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = getDelegate().createView(parent, name, context, attrs);
            if (view == null) {
                view = createView(name, context, attrs);
            }
            if (view != null && (SkinConfig.isGlobalSkinApply()
                    || attrs.getAttributeBooleanValue(SkinConfig.NAMESPACE, SkinConfig.ATTR_SKIN_ENABLE, false))) {
                collect(view, context, attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        private View createView(String name, Context context, AttributeSet attrs) {
            LayoutInflater inflater = LayoutInflater.from(context);
            String[] prefixes = name.indexOf('.') == -1 ? PREFIXES : new String[]{null};
            for (String prefix : prefixes) {
                try {
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? inflater.createView(context, name, prefix, attrs)
                            : inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException | InflateException e) {
                    // try the next package; if none has it the inflater creates the view itself
                }
            }
            return null;
        }

        private void collect(View view, Context context, AttributeSet attrs) {
            Resources res = context.getResources();
            List<SkinAttr> skinAttrs = new ArrayList<>();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attrName = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if (!AttrFactory.isSupportedAttr(attrName) || value == null || !value.startsWith("@")) {
                    continue;
                }
                try {
                    int id = Integer.parseInt(value.substring(1));
                    SkinAttr attr = AttrFactory.get(attrName, id, res.getResourceEntryName(id), res.getResourceTypeName(id));
                    if (attr != null) {
                        skinAttrs.add(attr);
                    }
                } catch (NumberFormatException | Resources.NotFoundException e) {
                    // not a resource reference this loader can switch
                }
            }
            if (!skinAttrs.isEmpty()) {
                SkinItem item = new SkinItem(view, skinAttrs);
                skinItems.add(item);
                if (SkinManager.getInstance().isNightMode()) {
                    item.apply();
                }
            }
        }
    }
}
