/*
 * Animates views with ObjectAnimator. fadeView switches alpha and visibility together,
 * animateTranslation moves a view vertically, and slideView chains a vertical slide into fadeView
 * so the view ends shown or hidden where it stopped.
 */
package com.quanoza.tv.vootkids.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimations {

    /**
     * With a zero duration the alpha goes straight to its end value. The end listener then sets
     * INVISIBLE, which keeps the view's layout space, or VISIBLE.
     */
    public static void fadeView(final boolean hide, final View view, String tag) {
        ObjectAnimator animator = null;
        if (hide) {
            animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        } else {
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        }

        if (animator != null) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (hide) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.setDuration(0);
            animator.start();
        }
    }

    /**
     * TRANSLATION_X is held at 0 while TRANSLATION_Y runs through the given values over 350 ms. A
     * single value animates from the current Y, and any horizontal offset is reset to 0.
     */
    public static void animateTranslation(View view, float... yPos) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, yPos));
        objectAnimator.setDuration(350);
        objectAnimator.start();
    }

    public static void slideView(final View view, float translateY, final boolean hide) {
        // Only a target is given, so the slide starts from the view's current translationY.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", translateY);
        animation.setDuration(350);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The fade runs only after the slide has finished, and it hides or shows the view
                // according to hide.
                ViewAnimations.fadeView(hide, view, "playerControl");

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.start();
    }
}
