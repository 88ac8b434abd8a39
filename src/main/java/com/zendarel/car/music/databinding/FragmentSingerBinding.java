/*
 * Binds the fragment_singer layout, a ConstraintLayout root with two included sub-layouts and a
 * RecyclerView. bind looks them up in the order layout_erro, layout_nodata, rv_singer, wrapping
 * each include in its own binding class. It builds the object only when all three are present. The
 * inflate overloads inflate the layout and pass its root to bind.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class FragmentSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the inner views of that include are reached through it rather than by
   * fresh lookups.
   */
  @NonNull
  public final LayoutLoadErroBinding layoutErro;

  @NonNull
  public final LayoutLoadNodataBinding layoutNodata;

  @NonNull
  public final RecyclerView rvSinger;

  private FragmentSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadErroBinding layoutErro, @NonNull LayoutLoadNodataBinding layoutNodata,
      @NonNull RecyclerView rvSinger) {
    this.rootView = rootView;
    this.layoutErro = layoutErro;
    this.layoutNodata = layoutNodata;
    this.rvSinger = rvSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the flag is applied below so the result is the layout root
    // and not parent.
    View root = inflater.inflate(R.layout.fragment_singer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name to report if that view is missing.
    int id;
    String missingId;
    // If layout_erro is missing, the block exits at once and the message names layoutErro;
    // layoutNodata and rvSinger are then never looked up.
    missingId: {
      id = R.id.layout_erro;
      missingId = "layoutErro";
      View layoutErro = rootView.findViewById(id);
      if (layoutErro == null) {
        break missingId;
      }
      LayoutLoadErroBinding binding_layoutErro = LayoutLoadErroBinding.bind(layoutErro);

      id = R.id.layout_nodata;
      missingId = "layoutNodata";
      View layoutNodata = rootView.findViewById(id);
      if (layoutNodata == null) {
        break missingId;
      }
      LayoutLoadNodataBinding binding_layoutNodata = LayoutLoadNodataBinding.bind(layoutNodata);

      id = R.id.rv_singer;
      missingId = "rvSinger";
      RecyclerView rvSinger = rootView.findViewById(id);
      if (rvSinger == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new FragmentSingerBinding((ConstraintLayout) rootView, binding_layoutErro,
          binding_layoutNodata, rvSinger);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
