/*
 * Binds the activity_rank_detail layout. Its four fields are themselves bindings over included
 * sub-layouts, not individual widgets. bind requires all four child views and the ConstraintLayout
 * root. It wraps each child with that child binding's own bind and throws, naming the field, on
 * the first lookup that fails. The inflate overloads build the layout and then go through bind.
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

public final class ActivityRankDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeMiniBarBinding bottombar;

  @NonNull
  public final LayoutContentBinding contentLayout;

  @NonNull
  public final LayoutEmptyBinding erroLayout;

  @NonNull
  public final LayoutTopRankDetailBinding toolbar;

  /**
   * Private; bind calls it only after all four nested bindings have been created.
   */
  private ActivityRankDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMiniBarBinding bottombar, @NonNull LayoutContentBinding contentLayout,
      @NonNull LayoutEmptyBinding erroLayout, @NonNull LayoutTopRankDetailBinding toolbar) {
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
  public static ActivityRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankDetailBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "bottombar";
      View bottombar = rootView.findViewById(R.id.bottombar);
      if (bottombar == null) {
        break missingId;
      }
      IncludeMiniBarBinding bottombarBinding = IncludeMiniBarBinding.bind(bottombar);

      missingId = "contentLayout";
      View contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }
      LayoutContentBinding contentLayoutBinding = LayoutContentBinding.bind(contentLayout);

      missingId = "erroLayout";
      View erroLayout = rootView.findViewById(R.id.erro_layout);
      if (erroLayout == null) {
        break missingId;
      }
      LayoutEmptyBinding erroLayoutBinding = LayoutEmptyBinding.bind(erroLayout);

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      LayoutTopRankDetailBinding toolbarBinding = LayoutTopRankDetailBinding.bind(toolbar);

      // The root cast happens only after all four lookups succeed. A non-ConstraintLayout root
      // fails here with ClassCastException.
      return new ActivityRankDetailBinding((ConstraintLayout) rootView, bottombarBinding,
          contentLayoutBinding, erroLayoutBinding, toolbarBinding);
    }
    // The message uses the field name, so a missing R.id.erro_layout is reported as "erroLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
