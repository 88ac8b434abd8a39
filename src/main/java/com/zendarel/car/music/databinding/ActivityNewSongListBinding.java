/*
 * Binds the new-song-list layout, whose five children are each included layouts with their own
 * binding classes. inflate creates the tree and hands its root to bind. bind finds each include in
 * field order and wraps it immediately in its nested binding. Only when all five succeed does bind
 * build the holder, whose root is exposed through getRoot. Callers reach inner views through those
 * nested bindings, such as the error and no-data layouts kept as separate fields.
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

public final class ActivityNewSongListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeMiniBarBinding bottombar;

    @NonNull
    public final LayoutSongSheetContentBinding contentLayout;

    /**
     * layoutErro and layoutNodata are distinct includes with distinct binding types; both must
     * exist in the layout for bind to succeed.
     */
    @NonNull
    public final LayoutLoadErroBinding layoutErro;

    @NonNull
    public final LayoutLoadNodataBinding layoutNodata;

    @NonNull
    public final LayoutTopNewSongListBinding toolbar;

    /**
     * Private, so only bind creates instances, after each nested binding has been made from a
     * non-null view.
     */
    private ActivityNewSongListBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeMiniBarBinding bottombar,
            @NonNull LayoutSongSheetContentBinding contentLayout, @NonNull LayoutLoadErroBinding layoutErro,
            @NonNull LayoutLoadNodataBinding layoutNodata, @NonNull LayoutTopNewSongListBinding toolbar) {
        this.rootView = rootView;
        this.bottombar = bottombar;
        this.contentLayout = contentLayout;
        this.layoutErro = layoutErro;
        this.layoutNodata = layoutNodata;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewSongListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only to build layout params for the root. Attaching happens
        // through addView, and only when attachToParent is true, in which case parent must not be
        // null.
        View root = inflater.inflate(R.layout.activity_new_song_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewSongListBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the name of the first required view that is missing.
        String missingId;
        missingId: {
            // The name is set before each lookup so a break reports it. For example, with
            // bottombar, content_layout and layout_erro present but layout_nodata absent, the
            // message is "Missing required view with ID: layoutNodata".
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
            // Each nested bind runs before the next id is searched, so any exception it raises
            // surfaces before later views are checked.
            LayoutSongSheetContentBinding binding_contentLayout = LayoutSongSheetContentBinding.bind(contentLayout);

            missingId = "layoutErro";
            View layoutErro = rootView.findViewById(R.id.layout_erro);
            if (layoutErro == null) {
                break missingId;
            }
            LayoutLoadErroBinding binding_layoutErro = LayoutLoadErroBinding.bind(layoutErro);

            missingId = "layoutNodata";
            View layoutNodata = rootView.findViewById(R.id.layout_nodata);
            if (layoutNodata == null) {
                break missingId;
            }
            LayoutLoadNodataBinding binding_layoutNodata = LayoutLoadNodataBinding.bind(layoutNodata);

            // The toolbar is checked last, so its absence is reported only when the other four
            // includes exist.
            missingId = "toolbar";
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            LayoutTopNewSongListBinding binding_toolbar = LayoutTopNewSongListBinding.bind(toolbar);

            // The root must be a ConstraintLayout for this cast; otherwise a ClassCastException
            // follows the successful lookups.
            return new ActivityNewSongListBinding((ConstraintLayout) rootView, binding_bottombar,
                    binding_contentLayout, binding_layoutErro, binding_layoutNodata, binding_toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
