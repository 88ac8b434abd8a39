/*
 * Collects the nine child views of the pop_audiotype_setting tree, one LinearLayout and eight
 * TextViews, into final fields for direct access. inflate creates the tree and calls bind. bind
 * looks up the nine IDs one after another and constructs the holder only if every lookup succeeds.
 * Because the fields are fixed at construction, a view later removed from the tree stays
 * referenced by the binding.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class PopAudiotypeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final TextView tvHq;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvSq;

  @NonNull
  public final TextView tvTipHq;

  @NonNull
  public final TextView tvTipHqVip;

  @NonNull
  public final TextView tvTipNormalVip;

  @NonNull
  public final TextView tvTipSq;

  @NonNull
  public final TextView tvTipSqVip;

  private PopAudiotypeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNormal, @NonNull TextView tvHq, @NonNull TextView tvNormal,
      @NonNull TextView tvSq, @NonNull TextView tvTipHq, @NonNull TextView tvTipHqVip,
      @NonNull TextView tvTipNormalVip, @NonNull TextView tvTipSq, @NonNull TextView tvTipSqVip) {
    this.rootView = rootView;
    this.llNormal = llNormal;
    this.tvHq = tvHq;
    this.tvNormal = tvNormal;
    this.tvSq = tvSq;
    this.tvTipHq = tvTipHq;
    this.tvTipHqVip = tvTipHqVip;
    this.tvTipNormalVip = tvTipNormalVip;
    this.tvTipSq = tvTipSq;
    this.tvTipSqVip = tvTipSqVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAudiotypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAudiotypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only shapes the root's layout params, and
    // addView below performs any attaching, which throws when parent is null but attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pop_audiotype_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAudiotypeSettingBinding bind(@NonNull View rootView) {
    String id;
    // The lookups run in constructor order, from ll_normal to tv_tip_sq_vip, and stop at the first
    // missing ID. For example, a tree with tv_sq absent reports "tvSq" even when later IDs are
    // also absent.
    missingId: {
      // findViewById's result is cast to the variable's type, so a view with this ID of another
      // class throws ClassCastException rather than producing the missing-ID error.
      LinearLayout llNormal = rootView.findViewById(R.id.ll_normal);
      if (llNormal == null) {
        id = "llNormal";
        break missingId;
      }

      TextView tvHq = rootView.findViewById(R.id.tv_hq);
      if (tvHq == null) {
        id = "tvHq";
        break missingId;
      }

      TextView tvNormal = rootView.findViewById(R.id.tv_normal);
      if (tvNormal == null) {
        id = "tvNormal";
        break missingId;
      }

      TextView tvSq = rootView.findViewById(R.id.tv_sq);
      if (tvSq == null) {
        id = "tvSq";
        break missingId;
      }

      TextView tvTipHq = rootView.findViewById(R.id.tv_tip_hq);
      if (tvTipHq == null) {
        id = "tvTipHq";
        break missingId;
      }

      TextView tvTipHqVip = rootView.findViewById(R.id.tv_tip_hq_vip);
      if (tvTipHqVip == null) {
        id = "tvTipHqVip";
        break missingId;
      }

      TextView tvTipNormalVip = rootView.findViewById(R.id.tv_tip_normal_vip);
      if (tvTipNormalVip == null) {
        id = "tvTipNormalVip";
        break missingId;
      }

      TextView tvTipSq = rootView.findViewById(R.id.tv_tip_sq);
      if (tvTipSq == null) {
        id = "tvTipSq";
        break missingId;
      }

      TextView tvTipSqVip = rootView.findViewById(R.id.tv_tip_sq_vip);
      if (tvTipSqVip == null) {
        id = "tvTipSqVip";
        break missingId;
      }

      // The root cast requires a ConstraintLayout. After this, the binding holds the nine views
      // found above in the given order.
      return new PopAudiotypeSettingBinding((ConstraintLayout) rootView, llNormal, tvHq, tvNormal,
          tvSq, tvTipHq, tvTipHqVip, tvTipNormalVip, tvTipSq, tvTipSqVip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
