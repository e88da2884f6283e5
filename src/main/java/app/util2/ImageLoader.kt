/*
 * Wraps Glide requests that put an image URI or a resource id into an ImageView, with a
 * placeholder and an error image. loadImage uses a rounded-corner centre crop for ordinary images
 * and a circle crop with a face drawable for avatars. loadUri fits the image without cropping, and
 * loadThumbnail resizes it to a given size. Most of these methods swallow any exception, while
 * loadResource lets it propagate.
 */
package app.util2

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.lxj.xpopup.R

object ImageLoader {
    fun loadImage(uri: String?, imageView: ImageView, isAvatar:Boolean = false):Unit {
        try{
            // Only URIs starting with http stay in Glide's memory cache, while null and local URIs
            // are decoded again on each load.
            if (!isAvatar) {

//                圆角glide transform
                Glide.with(imageView.context)
                    .load(uri)
                    .skipMemoryCache(uri == null || !uri.startsWith("http"))
                    .placeholder(R.color.c7f)
                    .error(R.color.c7f)
                    .optionalCenterCrop()
                    .transform(RoundedCorners(6))
                    .into(imageView)
            } else {
                Glide.with(imageView.context)
                    .load(uri)
                    .optionalCircleCrop()
                    .placeholder(www.uphoto.cn.photoshare.R.drawable.ic_face)
                    .error(www.uphoto.cn.photoshare.R.drawable.ic_face)
                    .into(imageView)
            }
        }catch (e:Exception){
        }
    }

    fun loadResource(uri: Int, imageView:ImageView):Unit{
        Glide.with(imageView.context)
            .load(uri)
            .placeholder(R.color.c7f)
            .error(R.color.c7f)
            .into(imageView)
    }

    fun loadUri(uri: String?, imageView: ImageView):Unit {
        try{
            Glide.with(imageView.context)
                .load(uri)
                .skipMemoryCache(uri == null || !uri.startsWith("http"))
                .placeholder(R.color.c7f)
                .error(R.color.c7f)
                .fitCenter()
                .into(imageView)
        }catch (e:Exception){
        }
    }

    fun loadThumbnail(uri: String?, imageView: ImageView, size:Int)
    {
        try{
            // override with a single argument sets both the target width and height to size.
            Glide.with(imageView.context)
                    .load(uri)
                    .override(size)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(imageView)
        }catch (e:Exception){
        }
    }
}
