/*
 * Closes the popup activity held by a SwipeDismissListener once its slide-away animation ends,
 * reaching the popup through that listener's field; the other animator callbacks do nothing.
 */
package com.melrerex.residentapp.Activity.Dashboard.Popup;

import android.animation.Animator;

class DismissAnimatorListener implements Animator.AnimatorListener
{
    final SwipeDismissListener dismissListener;

    DismissAnimatorListener(final SwipeDismissListener dismissListener)
    {
        super();
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation)
    {
        dismissListener.popup.finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
