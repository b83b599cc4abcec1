/*
 * Builds circular reveal animations for a CircularRevealWidget and a listener that keeps the
 * widget's reveal cache alive while an animation runs. On API 21 and above, the widget's own
 * reveal property animation runs together with the platform clip reveal. Below that level, only
 * the property animation runs. On API 21 and above the widget must already hold a RevealInfo,
 * because the platform reveal starts from its radius.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Utility for creating dynamic (possibly concurrent) reveal animations from a {@link CircularRevealWidget}.
 */
public final class RevealAnimations {

    public static Animator createRevealAnimator(final CircularRevealWidget revealView, float x, float y, float radius) {
        final Animator animator;
        // With a single target value, ObjectAnimator reads the start value from the widget's
        // current reveal property when the animation starts.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofObject(revealView, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                        new CircularRevealWidget.RevealInfo(x, y, radius));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
            if (null == revealInfo) {
                throw new IllegalStateException(
                        "Caller must set a non-null RevealInfo before calling this.");
            }
            // The platform reveal's start radius is taken from the RevealInfo at creation time,
            // not at start.
            float start = revealInfo.radius;
            // x and y are truncated to int here, and revealView must be a View or the cast throws
            // ClassCastException.
            Animator circularReveal =
                    ViewAnimationUtils.createCircularReveal(((View) revealView), (int) x, (int) y, start, radius);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, circularReveal);
            animator = animatorSet;
        } else {
            animator = objectAnimator;
        }
        return animator;
    }

    public static Animator.AnimatorListener createRevealListener(final CircularRevealWidget revealView) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                revealView.buildCircularRevealCache();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the cache is released in both cases.
                revealView.destroyCircularRevealCache();
            }
        };
    }
}
