package com.obralix.cleaner.util;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.b.a.c_2;
import com.obralix.cleaner.App;

public class ImageLoader {
    /**
     * Uses the application context, so the load is not tied to an activity.
     */
    public static void loadImage(ImageView imageView, @DrawableRes int drawable){
        c_2.b(App.getInstance()).a(Integer.valueOf(drawable)).a(imageView);
    }
    
}
