/*
 * Wraps the fragment_lately_music layout, whose RelativeLayout root holds a single RecyclerView
 * exposed as mainView. The inflate overloads create the view and delegate to bind. bind needs only
 * that one child to build the object.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class FragmentLatelyMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mainView;

  private FragmentLatelyMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatelyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatelyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only on request. A null parent together with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.fragment_lately_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatelyMusicBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // With one lookup, the only name the exception can report is "mainView".
    missingId: {
      id = R.id.main_view;
      missingName = "mainView";
      RecyclerView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Any other root type throws ClassCastException here
      // instead of the missing-view message.
      return new FragmentLatelyMusicBinding((RelativeLayout) rootView, mainView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
