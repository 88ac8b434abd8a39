/*
 * Binds the collection screen's layout, in which all four named children are included layouts
 * rather than plain views. inflate creates the tree and hands its root to bind. bind finds each
 * include by id and at once wraps it in that layout's own binding class. The outer holder then
 * only exposes those nested bindings, plus the root through getRoot. A missing include stops bind
 * with a NullPointerException naming it.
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

public final class ActivityMyCollectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field here is a nested binding, so callers reach, say, the mini bar's views as
     * bottombar plus that binding's field.
     */
    @NonNull
    public final IncludeMiniBarBinding bottombar;

    @NonNull
    public final LayoutSongSheetContentBinding contentLayout;

    @NonNull
    public final LayoutEmptyBinding erroLayout;

    @NonNull
    public final LayoutTopMyCollectionBinding toolbar;

    private ActivityMyCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeMiniBarBinding bottombar,
            @NonNull LayoutSongSheetContentBinding contentLayout, @NonNull LayoutEmptyBinding erroLayout,
            @NonNull LayoutTopMyCollectionBinding toolbar) {
        this.rootView = rootView;
        this.bottombar = bottombar;
        this.contentLayout = contentLayout;
        this.erroLayout = erroLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so the root gets the parent's layout params; the root is
        // attached by addView, and only when asked. With attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the name of the first required view that is missing.
        String missingId;
        missingId: {
            // Lookups run in field order. If bottombar is found but content_layout is not, the
            // thrown message names "contentLayout". In that case bottombar has already been bound,
            // but nothing is returned.
            missingId = "bottombar";
            View bottombar = rootView.findViewById(R.id.bottombar);
            if (bottombar == null) {
                break missingId;
            }
            IncludeMiniBarBinding binding_bottombar = IncludeMiniBarBinding.bind(bottombar);

            missingId = "contentLayout";
            View contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }
            LayoutSongSheetContentBinding binding_contentLayout = LayoutSongSheetContentBinding.bind(contentLayout);

            missingId = "erroLayout";
            // The field and id keep the spelling "erro" as they stand. Renaming only one side
            // breaks the lookup.
            View erroLayout = rootView.findViewById(R.id.erro_layout);
            if (erroLayout == null) {
                break missingId;
            }
            LayoutEmptyBinding binding_erroLayout = LayoutEmptyBinding.bind(erroLayout);

            missingId = "toolbar";
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            LayoutTopMyCollectionBinding binding_toolbar = LayoutTopMyCollectionBinding.bind(toolbar);

            // Casting to ConstraintLayout means a root of another type fails here, even after all
            // four includes are found.
            return new ActivityMyCollectionBinding((ConstraintLayout) rootView, binding_bottombar,
                    binding_contentLayout, binding_erroLayout, binding_toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
