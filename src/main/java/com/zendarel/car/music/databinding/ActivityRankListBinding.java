/*
 * Inflates or wraps the activity_rank_list layout and exposes its bottom bar, content area and top
 * bar as nested bindings. Both inflate overloads end in bind, which looks each child up by ID in a
 * fixed order and wraps it. The instance is built only after all three lookups succeed, so it
 * never holds a partial set. The root is kept as a plain View, so no root type is required.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivityRankListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final IncludeMiniBarBinding bottombar;

    @NonNull
    public final LayoutContentBinding contentLayout;

    @NonNull
    public final LayoutTopRankDetailBinding topbar;

    private ActivityRankListBinding(@NonNull View rootView, @NonNull IncludeMiniBarBinding bottombar,
                                    @NonNull LayoutContentBinding contentLayout,
                                    @NonNull LayoutTopRankDetailBinding topbar) {
        this.rootView = rootView;
        this.bottombar = bottombar;
        this.contentLayout = contentLayout;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from the
        // parent without adding the root to it; attaching is done by hand below. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankListBinding bind(@NonNull View rootView) {
        // Each step records the field name so the exception can report which view is missing.
        String missingId;
        missingId: {
            missingId = "bottombar";
            View bottombar = rootView.findViewById(R.id.bottombar);
            if (bottombar == null) {
                break missingId;
            }
            IncludeMiniBarBinding bindingBottombar = IncludeMiniBarBinding.bind(bottombar);

            missingId = "contentLayout";
            View contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }
            LayoutContentBinding bindingContentLayout = LayoutContentBinding.bind(contentLayout);

            missingId = "topbar";
            View topbar = rootView.findViewById(R.id.topbar);
            if (topbar == null) {
                break missingId;
            }
            LayoutTopRankDetailBinding bindingTopbar = LayoutTopRankDetailBinding.bind(topbar);

            return new ActivityRankListBinding(rootView, bindingBottombar, bindingContentLayout,
                    bindingTopbar);
        }
        // Reached only through a break, with missingId naming the first absent view in check
        // order. For example, bottombar present but content_layout absent gives "Missing required
        // view with ID: contentLayout", and topbar is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
