/*
 * Stand-in for androidx.viewbinding:viewbinding (the ViewBinding interface that the generated
 * binding classes implement), which no registry serves to this build.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
