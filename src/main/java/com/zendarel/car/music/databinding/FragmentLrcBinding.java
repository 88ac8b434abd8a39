/*
 * Wraps the fragment_lrc layout, a ConstraintLayout root that holds one LrcView, the app's own
 * view class. The inflate methods create the tree and hand it to bind. bind succeeds only when a
 * view with the lrc_view id exists under the root.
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
import com.zendarel.car.music.view.lrc.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcView;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcView) {
    this.rootView = rootView;
    this.lrcView = lrcView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only if requested. Requesting
    // attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.lrc_view;
      missingName = "lrcView";
      // findViewById is generic, so the result is typed as LrcView at this assignment. A different
      // view under this id raises ClassCastException rather than returning null.
      LrcView lrcView = rootView.findViewById(id);
      if (lrcView == null) {
        break missingId;
      }

      // Reached only with a non-null lrcView, and the root has to be a ConstraintLayout for the
      // cast.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
