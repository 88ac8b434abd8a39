/*
 * Gives typed access to the three views of R.layout.layout_home_top_bar. Both inflate methods end
 * in bind, which requires each view and throws on the first one it cannot find under the root.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class LayoutHomeTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RoundedImageView ivMine;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Private; bind is the only caller and has already null-checked each argument.
   */
  private LayoutHomeTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull RoundedImageView ivMine, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivMine = ivMine;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added before bind checks it.
   */
  @NonNull
  public static LayoutHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivLogo, ivMine and llSearch in that order. It throws NullPointerException naming the
   * first one absent, or ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutHomeTopBarBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "ivMine";
      RoundedImageView ivMine = rootView.findViewById(R.id.iv_mine);
      if (ivMine == null) {
        break missingId;
      }

      missingId = "llSearch";
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      return new LayoutHomeTopBarBinding((ConstraintLayout) rootView, ivLogo, ivMine, llSearch);
    }
    // missingId holds the field name that was set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
