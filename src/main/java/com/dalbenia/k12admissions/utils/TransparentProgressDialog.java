package com.dalbenia.k12admissions.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * See-through progress dialog shown during service calls: only the given drawable, turning while
 * the dialog is shown. Touches and Back do not close it; the caller dismisses it.
 */
public class TransparentProgressDialog extends Dialog {

    private ImageView imageView;

    public TransparentProgressDialog(Context context, int drawableRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        setContentView(imageView);
    }

    @Override
    public void show() {
        super.show();
        // One turn per second around the image's centre, repeated until dismissed.
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(1000);
        imageView.startAnimation(rotation);
    }
}
