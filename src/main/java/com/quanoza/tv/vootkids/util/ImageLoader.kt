/*
 * Loads a URL into an ImageView through the Glide instance from GlideProvider. The RequestOptions
 * are built from the optional placeholder, circle crop, rounded corners, fixed size and cross-fade
 * settings.
 */
package com.quanoza.tv.vootkids.util

import android.webkit.URLUtil
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.utils.glide.GlideProvider

object ImageLoader {

    @JvmStatic
    fun loadImage(imageView: ImageView,
                  url: String?,
                  @DrawableRes placeholder: Int? = null,
                  circleCrop: Boolean = false,
                  crossFade: Boolean = false,
                  width: Int = -1,
                  height: Int = -1,
                  roundCornerRadius: Boolean = false) {

        //validation check
        if (!URLUtil.isValidUrl(url)) {
            // A null or invalid URL returns at once, so the view keeps its current drawable and no
            // placeholder is shown.
            return
        }

        //request
        var requestOptions = RequestOptions()

        //apply options
        placeholder?.let {
            requestOptions = requestOptions.placeholder(it)
        }

        if (circleCrop) {
            requestOptions = requestOptions.circleCrop()
        }

        if(roundCornerRadius){
            // RoundedCorners takes its radius in pixels, so the corners are 5 px at any screen
            // density.
            requestOptions = requestOptions.transform(RoundedCorners(5))

        }

        // Both sizes must be 0 or more. The default of -1 lets Glide size the image from the view.
        if (width > -1 && height > -1) {
            requestOptions = requestOptions.override(width, height)
        }

        //build request
        var builder = GlideProvider.getGlide(DroozerApplication.getContext()).load(url)
                .apply(requestOptions)



        //apply extra options
        if (circleCrop) {
            builder = builder.apply(RequestOptions.circleCropTransform())
        }
        if (crossFade) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade())
        }
            //Load into view
        builder.into(imageView)
    }
}
