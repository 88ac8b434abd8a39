package app.login;

import android.view.animation.Animation;

import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;

/**
 * Listener of the enlarge animation of a focused item; the item keeps its enlarged size
 * (fill-after), so nothing is left to do when the animation ends.
 */
public final class EnlargeAnimationListener implements Animation.AnimationListener {
    public EnlargeAnimationListener(AbstractSsoBaseActivity<?, ?> activity) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
