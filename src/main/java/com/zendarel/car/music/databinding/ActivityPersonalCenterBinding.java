/*
 * Binds the personal-center layout to three nested bindings for its included bars and content.
 * inflate builds the tree and passes its root to bind. bind finds each include by id, wraps it in
 * its own binding class, and builds the holder only if all three are found. Unlike sibling
 * bindings, the root is kept as a plain View, so bind needs no cast.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivityPersonalCenterBinding implements ViewBinding {
    /**
     * Typed View, so getRoot returns View, and any root class is accepted by bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final IncludeMiniBarBinding bottombar;

    @NonNull
    public final LayoutContentBinding contentLayout;

    /**
     * The top bar is bound with the rank-detail top-bar binding type, so the view under id topbar
     * must suit that binding.
     */
    @NonNull
    public final LayoutTopRankDetailBinding topbar;

    private ActivityPersonalCenterBinding(@NonNull View rootView, @NonNull IncludeMiniBarBinding bottombar,
            @NonNull LayoutContentBinding contentLayout, @NonNull LayoutTopRankDetailBinding topbar) {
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
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; addView attaches the root when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the name of the first required view that is missing.
        String missingId;
        missingId: {
            // Lookups run bottombar, contentLayout, topbar. If content_layout is absent, the
            // message names "contentLayout", and the top bar is never searched.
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
            LayoutContentBinding binding_contentLayout = LayoutContentBinding.bind(contentLayout);

            missingId = "topbar";
            View topbar = rootView.findViewById(R.id.topbar);
            if (topbar == null) {
                break missingId;
            }
            LayoutTopRankDetailBinding binding_topbar = LayoutTopRankDetailBinding.bind(topbar);

            // No cast is applied, so rootView is stored exactly as given, whatever its class.
            return new ActivityPersonalCenterBinding(rootView, binding_bottombar, binding_contentLayout,
                    binding_topbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
