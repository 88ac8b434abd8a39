/*
 * Inflates or wraps the activity_singer layout, whose root must be a ConstraintLayout, and holds
 * direct references to eleven children. These are layout sections, a back icon, a mini-bar
 * container, a radio group with its buttons, a sliding tab strip and a NoScrollViewPager. No child
 * is wrapped in a nested binding, so bind only performs lookups and casts. Both inflate overloads
 * end in bind, which constructs the instance only after every lookup succeeds.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;
import com.zendarel.car.music.widget.NoScrollViewPager;

public final class ActivitySingerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout centerLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutMiniBar;

    @NonNull
    public final RadioButton radioBtn1;

    @NonNull
    public final RadioButton radioBtn2;

    @NonNull
    public final RadioButton radioBtn3;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final SlidingTabLayout tab;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final NoScrollViewPager viewpager;

    private ActivitySingerBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout bottomLayout,
                                  @NonNull ConstraintLayout centerLayout, @NonNull ImageView ivBack,
                                  @NonNull FrameLayout layoutMiniBar, @NonNull RadioButton radioBtn1,
                                  @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3,
                                  @NonNull RadioGroup radioGroup, @NonNull SlidingTabLayout tab,
                                  @NonNull ConstraintLayout topLayout,
                                  @NonNull NoScrollViewPager viewpager) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.centerLayout = centerLayout;
        this.ivBack = ivBack;
        this.layoutMiniBar = layoutMiniBar;
        this.radioBtn1 = radioBtn1;
        this.radioBtn2 = radioBtn2;
        this.radioBtn3 = radioBtn3;
        this.radioGroup = radioGroup;
        this.tab = tab;
        this.topLayout = topLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySingerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. The root is attached by the addView call
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_singer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingerBinding bind(@NonNull View rootView) {
        // Each step records the field name so the exception can report which view is missing.
        String missingId;
        missingId: {
            missingId = "bottomLayout";
            // The lookup's result type comes from the variable. A bottom_layout view of another
            // class throws ClassCastException here instead of producing the missing-view message.
            ConstraintLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            missingId = "centerLayout";
            ConstraintLayout centerLayout = rootView.findViewById(R.id.center_layout);
            if (centerLayout == null) {
                break missingId;
            }

            missingId = "ivBack";
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            // layoutMiniBar is held as a bare FrameLayout, unlike the screens that bind their mini
            // bar through IncludeMiniBarBinding. Here the container is returned as is and no
            // nested binding is built.
            missingId = "layoutMiniBar";
            FrameLayout layoutMiniBar = rootView.findViewById(R.id.layout_mini_bar);
            if (layoutMiniBar == null) {
                break missingId;
            }

            missingId = "radioBtn1";
            RadioButton radioBtn1 = rootView.findViewById(R.id.radio_btn1);
            if (radioBtn1 == null) {
                break missingId;
            }

            missingId = "radioBtn2";
            RadioButton radioBtn2 = rootView.findViewById(R.id.radio_btn2);
            if (radioBtn2 == null) {
                break missingId;
            }

            missingId = "radioBtn3";
            RadioButton radioBtn3 = rootView.findViewById(R.id.radio_btn3);
            if (radioBtn3 == null) {
                break missingId;
            }

            missingId = "radioGroup";
            // This ID is radioGroup in camelCase, unlike the snake_case IDs around it. The field
            // name matches it, so the error message and the ID agree.
            RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
            if (radioGroup == null) {
                break missingId;
            }

            missingId = "tab";
            // tab and viewpager are looked up separately, and bind does not link them to each
            // other.
            SlidingTabLayout tab = rootView.findViewById(R.id.tab);
            if (tab == null) {
                break missingId;
            }

            missingId = "topLayout";
            ConstraintLayout topLayout = rootView.findViewById(R.id.top_layout);
            if (topLayout == null) {
                break missingId;
            }

            missingId = "viewpager";
            NoScrollViewPager viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The root cast is done last, so a
            // wrong root type throws ClassCastException only after the child lookups.
            return new ActivitySingerBinding((ConstraintLayout) rootView, bottomLayout, centerLayout,
                    ivBack, layoutMiniBar, radioBtn1, radioBtn2, radioBtn3, radioGroup, tab, topLayout,
                    viewpager);
        }
        // Example: if radio_btn2 is absent, the lookups stop there and the message is "Missing
        // required view with ID: radioBtn2". radioBtn3 through viewpager are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
