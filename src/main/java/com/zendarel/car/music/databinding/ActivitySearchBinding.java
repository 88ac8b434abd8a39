/*
 * Inflates or wraps the activity_search layout, whose root must be a ConstraintLayout. It exposes
 * the bottom bar, the song-sheet content area and the search toolbar as nested bindings. Both
 * inflate overloads end in bind, which looks each child up by ID, wraps it, and builds the
 * instance only after all three lookups succeed. A failed lookup throws NullPointerException
 * naming the field.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeMiniBarBinding bottombar;

    @NonNull
    public final LayoutSongSheetContentBinding contentLayout;

    @NonNull
    public final LayoutTopSearchBinding toolbar;

    private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull IncludeMiniBarBinding bottombar,
                                  @NonNull LayoutSongSheetContentBinding contentLayout,
                                  @NonNull LayoutTopSearchBinding toolbar) {
        this.rootView = rootView;
        this.bottombar = bottombar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToParent is honoured by the addView
        // call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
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
            // This screen hands content_layout to LayoutSongSheetContentBinding, unlike the rank
            // list screen, which binds the same ID with LayoutContentBinding.
            LayoutSongSheetContentBinding bindingContentLayout =
                    LayoutSongSheetContentBinding.bind(contentLayout);

            missingId = "toolbar";
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            LayoutTopSearchBinding bindingToolbar = LayoutTopSearchBinding.bind(toolbar);

            // The cast happens only after every lookup succeeds. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new ActivitySearchBinding((ConstraintLayout) rootView, bindingBottombar,
                    bindingContentLayout, bindingToolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
