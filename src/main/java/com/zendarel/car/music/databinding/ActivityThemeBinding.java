/*
 * Gives typed access to the theme screen's views: night and white rows, each with a check image
 * and a text, plus an included top bar and bottom bar. inflate builds activity_theme and hands the
 * root to bind. bind resolves every required view in a fixed order and wraps the two included bars
 * in their own bindings. It then returns the filled binding, or throws naming the first view it
 * could not find.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivityThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeMiniBarBinding bottombar;

  @NonNull
  public final LinearLayout night;

  @NonNull
  public final ImageView nightCheck;

  @NonNull
  public final TextView nightTxt;

  @NonNull
  public final LayoutTopRankDetailBinding topbar;

  @NonNull
  public final LinearLayout white;

  @NonNull
  public final ImageView whiteCheck;

  @NonNull
  public final TextView whiteTxt;

  private ActivityThemeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMiniBarBinding bottombar, @NonNull LinearLayout night,
      @NonNull ImageView nightCheck, @NonNull TextView nightTxt,
      @NonNull LayoutTopRankDetailBinding topbar, @NonNull LinearLayout white,
      @NonNull ImageView whiteCheck, @NonNull TextView whiteTxt) {
    this.rootView = rootView;
    this.bottombar = bottombar;
    this.night = night;
    this.nightCheck = nightCheck;
    this.nightTxt = nightTxt;
    this.topbar = topbar;
    this.white = white;
    this.whiteCheck = whiteCheck;
    this.whiteTxt = whiteTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // afterwards, so bind receives the layout root either way.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every lookup first stores its id and name, so a break from this block carries the first
    // missing view's name to the throw below. For example, a missing nightCheck stops the search
    // before nightTxt is looked up.
    missingId: {
      id = R.id.bottombar;
      missingId = "bottombar";
      View bottombar = rootView.findViewById(id);
      if (bottombar == null) {
        break missingId;
      }
      IncludeMiniBarBinding bottombarBinding = IncludeMiniBarBinding.bind(bottombar);

      id = R.id.night;
      missingId = "night";
      // Plain views are assigned straight from findViewById with no wrapper binding; only the two
      // included bars get one.
      LinearLayout night = rootView.findViewById(id);
      if (night == null) {
        break missingId;
      }

      id = R.id.night_check;
      missingId = "nightCheck";
      ImageView nightCheck = rootView.findViewById(id);
      if (nightCheck == null) {
        break missingId;
      }

      id = R.id.night_txt;
      missingId = "nightTxt";
      TextView nightTxt = rootView.findViewById(id);
      if (nightTxt == null) {
        break missingId;
      }

      id = R.id.topbar;
      missingId = "topbar";
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Failures inside the included top bar's own bind are not caught here and reach the caller.
      LayoutTopRankDetailBinding topbarBinding = LayoutTopRankDetailBinding.bind(topbar);

      id = R.id.white;
      missingId = "white";
      LinearLayout white = rootView.findViewById(id);
      if (white == null) {
        break missingId;
      }

      id = R.id.white_check;
      missingId = "whiteCheck";
      ImageView whiteCheck = rootView.findViewById(id);
      if (whiteCheck == null) {
        break missingId;
      }

      id = R.id.white_txt;
      missingId = "whiteTxt";
      TextView whiteTxt = rootView.findViewById(id);
      if (whiteTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityThemeBinding((LinearLayout) rootView, bottombarBinding, night, nightCheck,
          nightTxt, topbarBinding, white, whiteCheck, whiteTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
