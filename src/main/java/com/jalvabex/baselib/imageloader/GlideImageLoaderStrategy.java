/*
 * Carries out each loading mode of the strategy interface with Glide. Most methods build a
 * RequestOptions from the ImageLoader's placeholder, error image and a disk cache mode, then load
 * the loader's URL through Glide.with(context) into the loader's ImageView or into a SimpleTarget
 * the caller supplies. The variants differ in scaling (fitCenter or centerCrop), in a bitmap
 * transformation (circle, bottom crop, blur, mask, rounded corners) and in which caches are used.
 * The pause and resume methods act on the request manager Glide keeps for the given context or
 * fragment, and the class holds no state of its own.
 */
package com.jalvabex.baselib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.jalvabex.baselib.imageloader.transformation.BlurTransformation;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.MaskTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载
 *
 * 简单的封装glide实现图片加载的配置
 *
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    /**
     * Glide.with(context) ties the request to that context's lifecycle. In Glide 4, dontAnimate
     * turns off animated decoding, so a GIF URL shows as a still frame. DATA stores only the
     * fetched source bytes on disk, so later loads at other sizes can decode again from that copy.
     */
    @Override
    public void loadImg(Context context, ImageLoader img) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter()
                .error(img.getError())
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options)
                .into(img.getImgView());
    }

    /**
     * Leaves out dontAnimate, because it would keep the result static. asGif decodes the source as
     * an animated GIF.
     */
    @Override
    public void loadGif(Context context, ImageLoader img) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter()
                .error(img.getError())
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .asGif()
                .load(img.getUrl())
                .apply(options)
                .into(img.getImgView());
    }

    /**
     * DiskCacheStrategy.DATA 表示只缓存原始图片数据
     * DiskCacheStrategy.RESOURCE 表示只缓存转换后的图片
     */
    @Override
    public void loadImgCacheResult(Context context, ImageLoader img) {
        // Caches the decoded, fit-centred result for this target size, so a later load at the same
        // size skips decoding, while a different size has to fetch the source again.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .error(img.getError())
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options)
                .into(img.getImgView());
    }

    @Override
    public void loadImgNoMemoryCache(Context context, ImageLoader img) {
        // skipMemoryCache(true) keeps the result out of Glide's memory cache, so each call decodes
        // again from the disk copy or from the network.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter()
                .error(img.getError())
                .skipMemoryCache(true)
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options)
                .into(img.getImgView());
    }

    /**
     * Uses the same options as the two-argument loadImg, but the caller's target receives the
     * drawable and decides how to show it. The loader's ImageView is not used.
     */
    @Override
    public void loadImg(Context context, ImageLoader img, SimpleTarget<Drawable> target) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter()
                .error(img.getError())
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options)
                .into(target);
    }

    @Override
    public void loadImgCenterCrop(Context context, ImageLoader img) {
        // centerCrop scales the image to fill the view and cuts off the overflow, where fitCenter
        // would fit the whole image inside the view.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .centerCrop()
                .error(img.getError())
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options)
                .into(img.getImgView());
    }

    @Override
    public void loadImgBottomCrop(final Context context, final ImageLoader img) {
        // Does nothing when the loader has no ImageView, because the crop size comes from that
        // view.
        if(img.getImgView()!=null){
            // 等待控件测量完成后再按其尺寸裁剪
            img.getImgView().post(new Runnable() {
                @Override
                public void run() {
                    ImageView imageView=img.getImgView();
                    RequestOptions requestOptions=new RequestOptions()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(img.getError());
                    // The crop size is the view's measured width and height at the time the posted
                    // runnable runs. For example, a 300x200 view gets the image scaled to cover
                    // 300x200, with the bottom edge kept and the top cut away.
                    RequestOptions options=RequestOptions
                            .bitmapTransform(new CropTransformation(imageView.getMeasuredWidth(),imageView.getMeasuredHeight(),CropTransformation.CropType.BOTTOM))
                            .placeholder(img.getPlaceHolder());
                    Glide.with(context)
                            .load(img.getUrl())
                            .apply(options)
                            .into(img.getImgView());
                }
            });

        }

    }

    @Override
    public void loadCircleImg(Context context, ImageLoader img) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(img.getError());
        // bitmapTransform sets the circle crop as the only transformation, so the decoded bitmap
        // is cut to a circle. The placeholder set with it is shown untransformed while the load
        // runs.
        RequestOptions options2 = RequestOptions
                .bitmapTransform(new CropCircleTransformation())
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options2)
                .into(img.getImgView());
    }

    /**
     * Circle-cropped load delivered to the caller's target instead of the loader's view.
     */
    @Override
    public void loadCircleImg(Context context, ImageLoader img, SimpleTarget<Drawable> target) {
        RequestOptions options = new RequestOptions()
                .placeholder(img.getPlaceHolder())
                .error(img.getError())
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        RequestOptions options2 = RequestOptions.bitmapTransform(new CropCircleTransformation());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options2)
                .into(target);
    }

    @Override
    public void loadNoCacheImg(Context context, ImageLoader img) {
        // Bypasses both caches: skipMemoryCache and DiskCacheStrategy.NONE make every call fetch
        // and decode the source again, and store nothing.
        RequestOptions options = new RequestOptions()
                .error(img.getError())
                .dontAnimate()
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(img.getPlaceHolder());
        Glide.with(context)
                .load(img.getUrl())
                .apply(options)
                .into(img.getImgView());
    }

    @Override
    public void loadRoundedCornersImg(Context context, ImageLoader img, RoundedCornersTransformation.CornerType type, int ivWidth, int ivHeight) {
        // Delegates with a fixed corner radius of 15 pixels.
        loadRoundedCornersImg(context, img, 15, type, ivWidth, ivHeight);
    }

    /**
     * The request's target is an anonymous SimpleTarget, not the ImageView. The drawable is
     * rendered into an ivWidth x ivHeight bitmap, rounded, and then set on the loader's view by
     * hand. Callers must pass positive sizes, since Bitmap.createBitmap rejects a zero or negative
     * width or height.
     */
    @Override
    public void loadRoundedCornersImg(final Context ctx, final ImageLoader img, final int radius, final RoundedCornersTransformation.CornerType cornerType, final int ivWidth, final int ivHeight) {
        RequestOptions options = new RequestOptions()
                .error(img.getError())
                .dontAnimate()
                .fitCenter()
                .placeholder(img.getPlaceHolder());
        Glide.with(ctx)
                .load(img.getUrl())
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // RGB_565 takes two bytes per pixel, so for example 200x100 takes 40,000
                        // bytes.
                        Bitmap b = Bitmap.createBitmap(ivWidth, ivHeight, Bitmap.Config.RGB_565);
                        // setBounds stretches the drawable over the whole bitmap whatever its own
                        // aspect ratio, and draw paints it through a canvas backed by b.
                        resource.setBounds(0, 0, ivWidth, ivHeight);
                        resource.draw(new Canvas(b));

                        // Margin 0 rounds the bitmap's own edges, and cornerType picks which
                        // corners get the radius. BitmapResource wraps b as the Glide resource
                        // that transform takes as input.
                        Resource<Bitmap> resource2 = new RoundedCornersTransformation(radius, 0, cornerType).transform(ctx,
                                BitmapResource.obtain(b, Glide.get(ctx).getBitmapPool()), ivWidth, ivHeight);
                        // This is the only place the rounded result reaches the view, since Glide
                        // delivers the load to the anonymous target.
                        img.getImgView().setImageBitmap(resource2.get());
                    }
                });
    }

    @Override
    public void pauseRequests(Context context) {
        // Stops in-progress loads and holds back new ones for this context's request manager until
        // resumeRequests restarts them.
        RequestManager requestManager = Glide.with(context);
        requestManager.pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pauseRequests(Fragment fragment) {
        // Acts on the fragment's own request manager, which is separate from the one for its
        // activity, so pausing one does not pause the other.
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void resumeRequests(Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }

    @Override
    public void loadBlurImage(Context context, ImageLoader img) {
        // Glide applies BlurTransformation(context, 25) to the decoded bitmap, and that blurred
        // bitmap is also what the DATA disk mode keeps the source for.
        RequestOptions options = RequestOptions
                .bitmapTransform(new BlurTransformation(context, 25))
                .placeholder(img.getPlaceHolder())
                .error(img.getError())
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // The image fades in over 1500 ms. setCrossFadeEnabled(true) also fades the placeholder
        // out, instead of leaving it drawn under the incoming image.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(1500).setCrossFadeEnabled(true).build();
        Glide.with(context)
                .load(img.getUrl())
                .transition(DrawableTransitionOptions.with(factory))
                .apply(options)
                .into(img.getImgView());
    }

    @Override
    public void loadMaskImage(Context context, ImageLoader img) {
        // MaskTransformation takes a resource id for the mask drawn over the bitmap. The
        // placeholder prefers the loader's Drawable; only when that is null is the placeholder
        // resource id resolved through the context's resources.
        RequestOptions options = RequestOptions
                .bitmapTransform(new MaskTransformation(com.jalvabex.baselib.R.color.black_59000000))
                .placeholder(img.getPlaceHolderDrawable() == null ?
                        context.getResources().getDrawable(img.getPlaceHolder()) : img.getPlaceHolderDrawable())
                .error(img.getError())
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // A 300 ms cross-fade, much shorter than the blur load's 1500 ms.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        Glide.with(context).load(img.getUrl()).apply(options)
                .transition(DrawableTransitionOptions.with(factory))
                .into(img.getImgView());
    }
}
