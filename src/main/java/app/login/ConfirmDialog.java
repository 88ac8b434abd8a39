/*
 * Single-button confirmation dialog. The constructors store a context, a title and an optional
 * subtitle. onCreate inflates the home_dialog layout, finds each view by resource name through
 * ResourceUtil, hides the cancel-button row and fills in the texts. The confirm button is wired to
 * DialogDismissListener, so a tap only dismisses the dialog. The confirm row's background comes
 * from the SsoConfig singleton's cursorResId, read each time the dialog is created.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.util.ResourceUtil;

public final class ConfirmDialog
        extends Dialog
        implements View.OnFocusChangeListener {
    /**
     * Kept because every layout, id and drawable lookup in onCreate resolves resource names
     * against this context.
     */
    private Context context;
    private TextView mainTitle;
    private TextView minorTitle;
    private Button confirmButton;
    private LinearLayout cancelBtnLayout;
    private String title;
    private String subtitle;

    public ConfirmDialog(Context presenter, String title) {
        super(presenter);
        this.context = presenter;
        this.title = title;
    }

    public ConfirmDialog(Context owner, String title, String subtitle) {
        super(owner);
        this.context = owner;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window feature 1 is requested before setContentView because Android rejects feature
        // requests once content has been set.
        requestWindowFeature(1);
        setContentView(ResourceUtil.getLayoutId(this.context, "home_dialog"));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.cancelBtnLayout = (LinearLayout) findViewById(ResourceUtil.getId(this.context, "home_cancel_btn_layout"));
        this.mainTitle = (TextView) findViewById(ResourceUtil.getId(this.context, "main_title"));
        this.minorTitle = (TextView) findViewById(ResourceUtil.getId(this.context, "minor_title"));
        this.confirmButton = (Button) findViewById(ResourceUtil.getId(this.context, "home_confirm_btn"));

        if (this.cancelBtnLayout != null) {
            // GONE, so only the confirm button remains.
            this.cancelBtnLayout.setVisibility(View.GONE);
        }

        // A null or empty title leaves whatever text the layout gives main_title.
        if (!TextUtils.isEmpty(this.title)) {
            this.mainTitle.setText(this.title);
        }

        // subtitle stays null when the two-argument constructor was used, so such a dialog always
        // hides minor_title.
        if (TextUtils.isEmpty(this.subtitle)) {
            this.minorTitle.setVisibility(View.GONE);
        } else {
            this.minorTitle.setVisibility(View.VISIBLE);
            this.minorTitle.setText(this.subtitle);
        }

        confirmButton.setOnClickListener(new DialogDismissListener(this));

        // Unlike the cancel row, this lookup is not null-checked, so the layout must contain
        // home_confirm_btn_layout.
        LinearLayout layout = (LinearLayout) findViewById(ResourceUtil.getId(this.context, "home_confirm_btn_layout"));

        int cursorResId = SsoConfig.getInstance().cursorResId;

        // A positive cursorResId is used directly as a drawable resource id. Otherwise the packaged
        // home_cursor drawable is looked up by name.
        if (cursorResId > 0) {
            layout.setBackgroundResource(cursorResId);
        } else {
            layout.setBackgroundResource(ResourceUtil.getDrawableId(this.context, "home_cursor"));
        }
    }
}
