/*
 * Inflates or wraps the activity_setting layout, whose root must be a LinearLayout. It exposes
 * seven children: the bottom bar and top bar as nested bindings, plus a clear row and four text
 * views held directly. Both inflate overloads route into bind, which checks each ID in turn. The
 * binding is constructed only when all seven are found, so every public field is non-null. The top
 * bar uses the same binding type as the rank list screen.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludeMiniBarBinding bottombar;

    @NonNull
    public final LinearLayout llClear;

    @NonNull
    public final LayoutTopRankDetailBinding topbar;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvOutLogin;

    @NonNull
    public final TextView tvUrl1;

    @NonNull
    public final TextView tvUrl2;

    private ActivitySettingBinding(@NonNull LinearLayout rootView,
                                   @NonNull IncludeMiniBarBinding bottombar,
                                   @NonNull LinearLayout llClear,
                                   @NonNull LayoutTopRankDetailBinding topbar,
                                   @NonNull TextView tvCode, @NonNull TextView tvOutLogin,
                                   @NonNull TextView tvUrl1, @NonNull TextView tvUrl2) {
        this.rootView = rootView;
        this.bottombar = bottombar;
        this.llClear = llClear;
        this.topbar = topbar;
        this.tvCode = tvCode;
        this.tvOutLogin = tvOutLogin;
        this.tvUrl1 = tvUrl1;
        this.tvUrl2 = tvUrl2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true the root is added by
        // hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Each step records the field name so the exception can report which view is missing.
        String missingId;
        missingId: {
            missingId = "bottombar";
            View bottombar = rootView.findViewById(R.id.bottombar);
            if (bottombar == null) {
                break missingId;
            }
            // Nested bindings are created as soon as their view is found, so they exist even if a
            // later lookup fails and the method throws.
            IncludeMiniBarBinding bindingBottombar = IncludeMiniBarBinding.bind(bottombar);

            missingId = "llClear";
            // The lookup's result type is inferred from the variable. A view under ll_clear that
            // is not a LinearLayout therefore fails with ClassCastException, not with the
            // missing-view error.
            LinearLayout llClear = rootView.findViewById(R.id.ll_clear);
            if (llClear == null) {
                break missingId;
            }

            missingId = "topbar";
            View topbar = rootView.findViewById(R.id.topbar);
            if (topbar == null) {
                break missingId;
            }
            LayoutTopRankDetailBinding bindingTopbar = LayoutTopRankDetailBinding.bind(topbar);

            missingId = "tvCode";
            TextView tvCode = rootView.findViewById(R.id.tv_code);
            if (tvCode == null) {
                break missingId;
            }

            missingId = "tvOutLogin";
            TextView tvOutLogin = rootView.findViewById(R.id.tv_out_login);
            if (tvOutLogin == null) {
                break missingId;
            }

            missingId = "tvUrl1";
            TextView tvUrl1 = rootView.findViewById(R.id.tv_url1);
            if (tvUrl1 == null) {
                break missingId;
            }

            missingId = "tvUrl2";
            TextView tvUrl2 = rootView.findViewById(R.id.tv_url2);
            if (tvUrl2 == null) {
                break missingId;
            }

            return new ActivitySettingBinding((LinearLayout) rootView, bindingBottombar, llClear,
                    bindingTopbar, tvCode, tvOutLogin, tvUrl1, tvUrl2);
        }
        // Any break lands here, and the message names the first field whose lookup returned null.
        // For example, tv_code absent with everything before it present gives "Missing required
        // view with ID: tvCode", and tvOutLogin, tvUrl1 and tvUrl2 are not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
