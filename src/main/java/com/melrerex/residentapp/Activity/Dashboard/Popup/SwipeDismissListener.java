/*
 * Dismisses the announcement card. A swipe reaching onSwipeLeft slides the card's background to
 * the right across the full screen width, and when that animation ends, DismissAnimatorListener
 * finishes the popup.
 */
package com.melrerex.residentapp.Activity.Dashboard.Popup;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import app.core.Logger;

import com.melrerex.pellicano.R;

class SwipeDismissListener extends AnouncementPopup.SwipeTouchListener
{
    final AnouncementPopup popup;

    SwipeDismissListener(AnouncementPopup popup, @NonNull Context context)
    {
        // SwipeTouchListener is an inner class of AnouncementPopup, so its constructor needs the
        // popup as its enclosing instance.
        popup.super(context);
        this.popup = popup;
    }

    private void updateTranslation(ValueAnimator animation)
    {
        float translation = (float) animation.getAnimatedValue();
        Logger.getInstance().logFloats(translation);
        popup.findViewById(R.id.background).setTranslationX(translation);
    }

    @Override
    public void onSwipeLeft()
    {
        float widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        AnimatorSet animatorSet = new AnimatorSet();

        // The translation runs from 0 to the screen width, for example 0 to 1080 px over 500 ms,
        // which moves the card completely past the right edge.
        ValueAnimator translateAnimation = ValueAnimator.ofFloat(0, widthPixels);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(500);
        translateAnimation.addUpdateListener(this::updateTranslation);

        animatorSet.play(translateAnimation);
        animatorSet.addListener(new DismissAnimatorListener(SwipeDismissListener.this));
        animatorSet.start();
    }
}
