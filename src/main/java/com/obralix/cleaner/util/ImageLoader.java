/*
 * Loads a drawable resource into an ImageView through Glide, tied to the application context
 * rather than to the view's screen.
 */
package com.obralix.cleaner.util;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obralix.cleaner.App;

public class ImageLoader {
    public static void loadImage(ImageView imageView, @DrawableRes int drawable){
        Glide.with(App.getInstance()).load(drawable).into(imageView);
    }
    
}
