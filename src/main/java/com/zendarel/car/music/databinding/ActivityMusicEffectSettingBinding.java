/*
 * Turns the inflated effect-settings layout into a holder of typed view references. inflate builds
 * the view tree from the layout resource and passes its root to bind. bind looks up each child by
 * id in a fixed order, wraps the included toolbar in its own binding, and only then builds the
 * holder. If any of the six children is absent, bind throws instead of returning, so every field
 * of a returned holder is set.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivityMusicEffectSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * Holds a nested binding for the included toolbar, so the toolbar's own children are reached
     * through its fields, not through this class.
     */
    @NonNull
    public final PublicToolbarBinding toolbar;

    @NonNull
    public final TextView tvEffectStatus;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, which has already checked each argument.
     */
    private ActivityMusicEffectSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
            @NonNull ImageView ivTips, @NonNull RecyclerView rvContent, @NonNull PublicToolbarBinding toolbar,
            @NonNull TextView tvEffectStatus, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.ivTips = ivTips;
        this.rvContent = rvContent;
        this.toolbar = toolbar;
        this.tvEffectStatus = tvEffectStatus;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can still give the root
        // the parent's layout params without adding it. The addView call below then does the
        // attaching. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_music_effect_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicEffectSettingBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the name of the first required view that is missing.
        String missingId;
        missingId: {
            // Each step records its field name before the lookup. For example, if iv_status is
            // found but iv_tips is not, the message ends in "ivTips" and no later ids are
            // searched.
            missingId = "ivStatus";
            ImageView ivStatus = rootView.findViewById(R.id.iv_status);
            if (ivStatus == null) {
                break missingId;
            }

            missingId = "ivTips";
            ImageView ivTips = rootView.findViewById(R.id.iv_tips);
            if (ivTips == null) {
                break missingId;
            }

            missingId = "rvContent";
            RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
            if (rvContent == null) {
                break missingId;
            }

            missingId = "toolbar";
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The nested bind runs as soon as the toolbar view is found, before the two text views
            // are looked up.
            PublicToolbarBinding binding_toolbar = PublicToolbarBinding.bind(toolbar);

            missingId = "tvEffectStatus";
            TextView tvEffectStatus = rootView.findViewById(R.id.tv_effect_status);
            if (tvEffectStatus == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after every lookup has passed.
            return new ActivityMusicEffectSettingBinding((ConstraintLayout) rootView, ivStatus, ivTips, rvContent,
                    binding_toolbar, tvEffectStatus, tvTips);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
