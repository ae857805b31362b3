/*
 * Shows an announcement whose title and detail arrive as intent extras, in a card that onResume
 * sizes to 80% of the screen width. The tap-to-view button runs expandPopup, which grows the card
 * to the full display size. A SwipeDismissListener is attached to the scroll view only when that
 * animation ends, so swipes do nothing before expansion. SwipeTouchListener turns raw touches into
 * swipe and tap callbacks through a gesture detector, and subclasses override the callbacks they
 * need.
 */
package com.melrerex.residentapp.Activity.Dashboard.Popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;

import app.core.Logger;

import com.melrerex.pellicano.R;

public class AnouncementPopup extends AppCompatActivity {

    private final float startOffset = 0.0f;

    /**
     * Feeds every touch to a GestureDetectorCompat and routes recognised flings and taps to the
     * empty hooks below; as an inner class, each instance belongs to one popup.
     */
    class SwipeTouchListener implements View.OnTouchListener
    {
        private GestureDetectorCompat gestureDetector;

        /**
         * A fling counts only if it passes both limits along its main axis: moving 150 px at 300
         * px/s qualifies, while 80 px or 60 px/s does not.
         */
        private final float distanceThreshold = 100; // Distance to recognise a swipe, in pixels
        private final float velocityThreshold  = 100; // Minimum fling velocity to recognise a swipe, in pixels per second

        class GestureListener extends GestureDetector.SimpleOnGestureListener{

            @Override
            public boolean onDown(MotionEvent event) {
                // Claiming the down event keeps the rest of the gesture flowing to the detector,
                // because onTouch returns this result for the first touch.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent event, float velX, float velY) {

                float distanceX = 0;
                float distanceY = 0;
                // If reading the start event throws a NullPointerException, both distances stay 0
                // and the vertical branch runs. Since 0 never exceeds the threshold, the fling
                // returns false.
                try {
                    distanceX = e1.getX() - event.getX();
                    distanceY = e1.getY() - event.getY();
                }
                catch (NullPointerException e)
                {}
                Logger.getInstance().logFloats(distanceX);
                Logger.getInstance().logFloats(distanceY);

                // The larger displacement picks the axis; on a tie the vertical branch is taken.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // Horizontal swipe
                    if (Math.abs(distanceX) > SwipeTouchListener.this.distanceThreshold && Math.abs(velX) > SwipeTouchListener.this.velocityThreshold) {
                        // Distances are start minus end, so a finger moving leftward gives a
                        // positive value and calls onSwipeRight, while a rightward move calls
                        // onSwipeLeft.
                        if (distanceX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                        return true;
                    }
                } else {
                    // Vertical swipe
                    if (Math.abs(distanceY) > SwipeTouchListener.this.distanceThreshold && Math.abs(velY) > SwipeTouchListener.this.velocityThreshold) {
                        // A positive value means the finger moved up. This branch has no return of
                        // its own, so vertical swipes still report false.
                        if (distanceY > 0)
                            onSwipeUp();
                        else
                            // Swipe-down
                            onSwipeDown();
                    }
                }

                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A single tap goes to onTap and is reported as consumed.
                onTap();

                return true;
            }
        }

        public SwipeTouchListener(@NonNull Context context)
        {
            this.gestureDetector = new GestureDetectorCompat(context, new GestureListener());
        }

        @Override
        public boolean onTouch(@NonNull View v, @NonNull MotionEvent event)
        {
            return this.gestureDetector.onTouchEvent(event);
        }

        /**
         * These default hooks do nothing; SwipeDismissListener overrides only onSwipeLeft.
         */
        public void onSwipeUp() { }
        public void onSwipeRight() { }
        public void onSwipeLeft() { }
        public void onSwipeDown() { }
        public void onTap() { }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupSwipeListener()
    {
        // The layout must contain a view with this id, or this returns null.
        View scrollView = findViewById(R.id.scrollView);
        // The activity serves both as the enclosing popup and as the context for the gesture
        // detector.
        scrollView.setOnTouchListener(new SwipeDismissListener(this, this));
    }

    @SuppressLint("CheckResult")
    public void expandPopup()
    {
        float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        View background = findViewById(R.id.background);

        // The animation starts from the card's current layout size and ends at the whole display
        // in raw system pixels. For example, on a 1080 px wide screen the width grows from 864 to
        // 1080.
        float xExpand = background.getLayoutParams().width;
        float yExpand = background.getLayoutParams().height;

        ValueAnimator xAnimation = ValueAnimator.ofFloat(xExpand, screenWidth);
        xAnimation.setInterpolator(new AccelerateInterpolator());
        xAnimation.setDuration(500);
        xAnimation.addUpdateListener(animation -> updateWidth(background, animation));

        ValueAnimator yAnimation = ValueAnimator.ofFloat(yExpand, screenHeight);
        yAnimation.setInterpolator(new AccelerateInterpolator());
        yAnimation.setDuration(500);
        yAnimation.addUpdateListener(animation -> updateHeight(background, animation));

        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes run together over the same 500 ms with an accelerating curve, so the card
        // grows fastest near the end.
        animatorSet.playTogether(yAnimation, xAnimation);

        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // Hiding the button at the start stops a second tap from launching another
                // expansion.
                findViewById(R.id.btnTapToView).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Swipe dismissal is wired up only here, after the card reaches full size.
                setupSwipeListener();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        animatorSet.start();
    }

    /**
     * Runs on each animation frame. It writes the truncated width into the layout params and
     * re-sets them so the view lays out again, and it also re-applies the white background every
     * frame.
     */
    private void updateWidth(View background, ValueAnimator animation)
    {
        float value = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
        layoutParams.width = (int) value;
        background.setLayoutParams(layoutParams);
        background.setBackground(getDrawable(R.color.white));
    }

    private static void updateHeight(View background, ValueAnimator animation)
    {
        float value = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
        layoutParams.height = (int) value;
        background.setLayoutParams(layoutParams);
    }

    private void  onCloseClicked(View view)
    {
        finish();
    }

    private void onViewClicked(View view)
    {
        expandPopup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_p_anouncement);

        TextView titleView = findViewById(R.id.txtSubject);
        titleView.setText(getIntent().getStringExtra("AnouncementPopup.ANOUNCEMENT_TITLE"));
        TextView detailView = findViewById(R.id.txtDetail);
        detailView.setText(getIntent().getStringExtra("AnouncementPopup.ANOUNCEMENT_DETAIL"));

        View background = findViewById(R.id.background);
        // Clips the card's content to its outline, so children follow the background's shape.
        background.setClipToOutline(true);

        // close sign
        findViewById(R.id.btnTapClose).setOnClickListener(v -> onCloseClicked(v));
        findViewById(R.id.btnTapToView).setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    protected void onResume()
    {
        View view = findViewById(R.id.background);

        // Example: a 1080 px wide display gives 864 px, and the cast to int truncates any
        // fraction.
        double widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels * 0.80; // this is in pixels specifically
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int)widthPixels;
        view.setLayoutParams(layoutParams);

        super.onResume();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event)
    {
        return super.onTouchEvent(event);
    }
}
