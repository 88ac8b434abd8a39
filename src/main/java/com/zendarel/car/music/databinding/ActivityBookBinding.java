/*
 * Holds typed references to the views of the activity_book layout, so callers avoid repeated
 * lookups. One of the inflate methods builds the view tree and hands it to bind. bind finds each
 * required child by ID, wraps the layout_erro and layout_nodata includes in their own binding
 * types, and passes everything to the private constructor. A missing view makes bind throw with
 * its name, so a returned instance has every field set, and getRoot returns the outer
 * ConstraintLayout.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;
import com.zendarel.car.music.widget.NoScrollViewPager;

public final class ActivityBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is the binding for the included layout_erro view, not a raw view, and its own fields
   * reach the children of that include.
   */
  @NonNull
  public final LayoutLoadErroBinding layoutErro;

  @NonNull
  public final FrameLayout layoutMiniBar;

  @NonNull
  public final LayoutLoadNodataBinding layoutNodata;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private ActivityBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout centerLayout,
      @NonNull ImageView ivBack, @NonNull LayoutLoadErroBinding layoutErro,
      @NonNull FrameLayout layoutMiniBar, @NonNull LayoutLoadNodataBinding layoutNodata,
      @NonNull SlidingTabLayout tab, @NonNull ConstraintLayout topLayout,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.ivBack = ivBack;
    this.layoutErro = layoutErro;
    this.layoutMiniBar = layoutMiniBar;
    this.layoutNodata = layoutNodata;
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
  public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. Attaching happens afterwards through addView, and the
    // parent is still handed over so the inflater can compute layout params from it.
    View root = inflater.inflate(R.layout.activity_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name in missingId before its lookup, and a null result breaks
    // out of this labeled block to the throw. The message therefore names the first absent view in
    // this order. For example, if bottom_layout and center_layout exist but iv_back does not, the
    // exception reads Missing required view with ID: ivBack.
    missingId: {
      missingId = "bottomLayout";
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

      missingId = "layoutErro";
      View layoutErro = rootView.findViewById(R.id.layout_erro);
      if (layoutErro == null) {
        break missingId;
      }
      LayoutLoadErroBinding binding_layoutErro = LayoutLoadErroBinding.bind(layoutErro);

      missingId = "layoutMiniBar";
      FrameLayout layoutMiniBar = rootView.findViewById(R.id.layout_mini_bar);
      if (layoutMiniBar == null) {
        break missingId;
      }

      missingId = "layoutNodata";
      View layoutNodata = rootView.findViewById(R.id.layout_nodata);
      if (layoutNodata == null) {
        break missingId;
      }
      LayoutLoadNodataBinding binding_layoutNodata = LayoutLoadNodataBinding.bind(layoutNodata);

      missingId = "tab";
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityBookBinding((ConstraintLayout) rootView, bottomLayout, centerLayout,
          ivBack, binding_layoutErro, layoutMiniBar, binding_layoutNodata, tab, topLayout,
          viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
