/*
 * Inflates or wraps the activity_singer_detail layout, whose root must be a ConstraintLayout, and
 * keeps direct references to thirteen children. These are the play-all controls, back and tips
 * icons, three layout sections, a mini-bar container, a title, a sliding tab strip and a
 * NoScrollViewPager. bind checks each ID in a fixed order and creates the binding only when all
 * are present, so the public fields are never null after construction. No child is wrapped in a
 * nested binding.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;
import com.zendarel.car.music.widget.NoScrollViewPager;

public final class ActivitySingerDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View btnPlayAll;

    @NonNull
    public final Group groupPlayAll;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPlayAll;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutCenter;

    @NonNull
    public final FrameLayout layoutMiniBar;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final SlidingTabLayout tab;

    @NonNull
    public final TextView tvPlayAll;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final NoScrollViewPager viewpager;

    private ActivitySingerDetailBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull View btnPlayAll, @NonNull Group groupPlayAll,
                                        @NonNull ImageView ivBack, @NonNull ImageView ivPlayAll,
                                        @NonNull ImageView ivTips, @NonNull ConstraintLayout layoutBottom,
                                        @NonNull ConstraintLayout layoutCenter,
                                        @NonNull FrameLayout layoutMiniBar,
                                        @NonNull ConstraintLayout layoutTop, @NonNull SlidingTabLayout tab,
                                        @NonNull TextView tvPlayAll, @NonNull TextView tvTitle,
                                        @NonNull NoScrollViewPager viewpager) {
        this.rootView = rootView;
        this.btnPlayAll = btnPlayAll;
        this.groupPlayAll = groupPlayAll;
        this.ivBack = ivBack;
        this.ivPlayAll = ivPlayAll;
        this.ivTips = ivTips;
        this.layoutBottom = layoutBottom;
        this.layoutCenter = layoutCenter;
        this.layoutMiniBar = layoutMiniBar;
        this.layoutTop = layoutTop;
        this.tab = tab;
        this.tvPlayAll = tvPlayAll;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySingerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingerDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. Attaching happens through addView below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_singer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingerDetailBinding bind(@NonNull View rootView) {
        // Each step records the field name so the exception can report which view is missing.
        String missingId;
        missingId: {
            missingId = "btnPlayAll";
            // Because btnPlayAll is a View, this lookup can only fail by returning null. The typed
            // lookups below can also throw ClassCastException on a view of the wrong class.
            View btnPlayAll = rootView.findViewById(R.id.btn_play_all);
            if (btnPlayAll == null) {
                break missingId;
            }

            missingId = "groupPlayAll";
            // Only the group itself is required here; the views it references are not checked by
            // bind.
            Group groupPlayAll = rootView.findViewById(R.id.group_play_all);
            if (groupPlayAll == null) {
                break missingId;
            }

            missingId = "ivBack";
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "ivPlayAll";
            ImageView ivPlayAll = rootView.findViewById(R.id.iv_play_all);
            if (ivPlayAll == null) {
                break missingId;
            }

            missingId = "ivTips";
            ImageView ivTips = rootView.findViewById(R.id.iv_tips);
            if (ivTips == null) {
                break missingId;
            }

            missingId = "layoutBottom";
            ConstraintLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
            if (layoutBottom == null) {
                break missingId;
            }

            missingId = "layoutCenter";
            ConstraintLayout layoutCenter = rootView.findViewById(R.id.layout_center);
            if (layoutCenter == null) {
                break missingId;
            }

            missingId = "layoutMiniBar";
            // Same layout_mini_bar ID and FrameLayout type as on the singer screen. The container
            // is returned as is, with no nested binding.
            FrameLayout layoutMiniBar = rootView.findViewById(R.id.layout_mini_bar);
            if (layoutMiniBar == null) {
                break missingId;
            }

            missingId = "layoutTop";
            ConstraintLayout layoutTop = rootView.findViewById(R.id.layout_top);
            if (layoutTop == null) {
                break missingId;
            }

            missingId = "tab";
            // tab and viewpager are stored side by side but are not linked to each other here.
            SlidingTabLayout tab = rootView.findViewById(R.id.tab);
            if (tab == null) {
                break missingId;
            }

            missingId = "tvPlayAll";
            TextView tvPlayAll = rootView.findViewById(R.id.tv_play_all);
            if (tvPlayAll == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "viewpager";
            NoScrollViewPager viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager == null) {
                break missingId;
            }

            // Thirteen lookups must succeed before this line. The root is cast to ConstraintLayout
            // last, so a root of another type throws ClassCastException only after all children
            // were found.
            return new ActivitySingerDetailBinding((ConstraintLayout) rootView, btnPlayAll,
                    groupPlayAll, ivBack, ivPlayAll, ivTips, layoutBottom, layoutCenter, layoutMiniBar,
                    layoutTop, tab, tvPlayAll, tvTitle, viewpager);
        }
        // Example: with btn_play_all present and group_play_all absent, the message is "Missing
        // required view with ID: groupPlayAll". Nothing after it is searched, including tv_title
        // and viewpager.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
