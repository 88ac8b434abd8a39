/*
 * Binds the activity_radio layout. Only three views are required, and the other eight may be
 * absent, so their fields are marked @Nullable and can be null. Three children, and topbar when
 * present, are wrapped in their own binding classes, giving nested access to their contents.
 * inflate builds the layout and defers to bind. bind checks the required views in order and throws
 * on the first one missing, and it keeps the root as a plain View without casting.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;
import com.zendarel.car.music.widget.NoScrollViewPager;

public final class ActivityRadioBinding implements ViewBinding {
  /**
   * Stored as a plain View, so bind accepts any root type here, unlike bindings that cast to a
   * specific layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IncludeMiniBarBinding bottombar;

  /**
   * May be null. bind stores whatever findViewById returns for R.id.content_layout without
   * checking, so callers must test before use.
   */
  @Nullable
  public final CoordinatorLayout contentLayout;

  @Nullable
  public final FrameLayout frContent;

  @Nullable
  public final FrameLayout frTop;

  @Nullable
  public final ImageView ivBack;

  @NonNull
  public final LayoutLoadErroBinding layoutErro;

  @NonNull
  public final LayoutLoadNodataBinding layoutNodata;

  @Nullable
  public final SlidingTabLayout tab;

  @Nullable
  public final LinearLayout toolbar;

  /**
   * Built only when R.id.topbar exists; otherwise this is null rather than a binding over nothing.
   */
  @Nullable
  public final LayoutTopRankDetailBinding topbar;

  @Nullable
  public final NoScrollViewPager viewpager;

  private ActivityRadioBinding(@NonNull View rootView, @NonNull IncludeMiniBarBinding bottombar,
      @Nullable CoordinatorLayout contentLayout, @Nullable FrameLayout frContent,
      @Nullable FrameLayout frTop, @Nullable ImageView ivBack,
      @NonNull LayoutLoadErroBinding layoutErro, @NonNull LayoutLoadNodataBinding layoutNodata,
      @Nullable SlidingTabLayout tab, @Nullable LinearLayout toolbar,
      @Nullable LayoutTopRankDetailBinding topbar, @Nullable NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.bottombar = bottombar;
    this.contentLayout = contentLayout;
    this.frContent = frContent;
    this.frTop = frTop;
    this.ivBack = ivBack;
    this.layoutErro = layoutErro;
    this.layoutNodata = layoutNodata;
    this.tab = tab;
    this.toolbar = toolbar;
    this.topbar = topbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioBinding bind(@NonNull View rootView) {
    // Only bottombar, layoutErro and layoutNodata are required; the other views may be absent.
    String missingId;
    missingId: {
      missingId = "bottombar";
      View bottombar = rootView.findViewById(R.id.bottombar);
      if (bottombar == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind, so its inner views are reached
      // through bottombar rather than through fields of this class.
      IncludeMiniBarBinding bottombarBinding = IncludeMiniBarBinding.bind(bottombar);

      CoordinatorLayout contentLayout = rootView.findViewById(R.id.content_layout);

      FrameLayout frContent = rootView.findViewById(R.id.fr_content);

      FrameLayout frTop = rootView.findViewById(R.id.fr_top);

      ImageView ivBack = rootView.findViewById(R.id.iv_back);

      missingId = "layoutErro";
      View layoutErro = rootView.findViewById(R.id.layout_erro);
      if (layoutErro == null) {
        break missingId;
      }
      LayoutLoadErroBinding layoutErroBinding = LayoutLoadErroBinding.bind(layoutErro);

      missingId = "layoutNodata";
      View layoutNodata = rootView.findViewById(R.id.layout_nodata);
      if (layoutNodata == null) {
        break missingId;
      }
      LayoutLoadNodataBinding layoutNodataBinding = LayoutLoadNodataBinding.bind(layoutNodata);

      SlidingTabLayout tab = rootView.findViewById(R.id.tab);

      LinearLayout toolbar = rootView.findViewById(R.id.toolbar);

      // Looked up as a plain View first, because the nested binding can only be created when the
      // view exists.
      View topbar = rootView.findViewById(R.id.topbar);
      LayoutTopRankDetailBinding topbarBinding;
      if (topbar != null) {
        topbarBinding = LayoutTopRankDetailBinding.bind(topbar);
      }
      else {
        topbarBinding = null;
      }

      NoScrollViewPager viewpager = rootView.findViewById(R.id.viewpager);

      return new ActivityRadioBinding(rootView, bottombarBinding, contentLayout, frContent, frTop,
          ivBack, layoutErroBinding, layoutNodataBinding, tab, toolbar, topbarBinding, viewpager);
    }
    // Reached only when bottombar, layoutErro or layoutNodata is missing, and it names the first
    // of these that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
