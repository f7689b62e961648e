/*
 * Wraps a decoded Drawable as a cache resource and picks its behaviour from classId: 0 treats it
 * as a GifDrawable, 1 as a WebpDrawable, and any other value as a plain Drawable.
 * getResourceClass, getSize, initialize and recycle each switch on that same id, so classId and
 * the drawable's real type must agree or the casts in the 0 and 1 branches fail. getSize estimates
 * bytes from the frame loader and its decoder buffers, initialize prepares the first frame bitmap
 * ahead of drawing, and recycle stops playback and hands bitmaps and buffers back to their pools.
 */
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.billingclient.api.zzcl;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader$DelayTarget;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Executors;
import com.google.firebase.components.Component$Builder;

public final class GifDrawableResource implements Resource, Initializable {
    /**
     * Selects the branch in each switch below: 0 for GIF, 1 for WebP, any other value for a
     * generic drawable. It is fixed at construction.
     */
    public final int classId;
    public final Drawable drawable;

    public GifDrawableResource(Drawable drawable, int classId) {
        this.classId = classId;
        // The null check runs before the field is assigned, so a null drawable fails here instead
        // of inside a later switch branch.
        Executors.checkNotNull("Argument must not be null", drawable);
        this.drawable = drawable;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Object get() {
        Drawable drawable = this.drawable;
        // When the drawable exposes constant state, each call builds a new Drawable from it, so
        // callers get separate instances for their own bounds and state. Otherwise every call
        // returns the same stored drawable.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState != null ? constantState.newDrawable() : drawable;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class getResourceClass() {
        switch (this.classId) {
            case 0:
                return GifDrawable.class;
            case 1:
                return WebpDrawable.class;
            // Other ids report the runtime class of the stored drawable.
            default:
                return this.drawable.getClass();
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        switch (this.classId) {
            case 0:
                GifFrameLoader gifFrameLoader = (GifFrameLoader) ((GifDrawable) this.drawable).state.frameLoader;
                StandardGifDecoder standardGifDecoder = gifFrameLoader.gifDecoder;
                // GIF size counts the encoded input (rawData.limit()), the byte pixel buffer, four
                // bytes per scratch int and the first frame. Example: 10,000 encoded bytes, 40,000
                // pixel bytes, 40,000 scratch ints and a 160,000 byte first frame give 50,000 +
                // 160,000 + 160,000 = 370,000.
                int length = standardGifDecoder.rawData.limit() + standardGifDecoder.mainPixels.length;
                return gifFrameLoader.firstFrameSize + (standardGifDecoder.mainScratch.length * 4) + length;
            case 1:
                WebpFrameLoader webpFrameLoader = (WebpFrameLoader) ((WebpDrawable) this.drawable).state.frameLoader;
                // WebP size is the first frame plus the byte size the WebP image reports for
                // itself.
                return webpFrameLoader.firstFrameSize + webpFrameLoader.webpDecoder.mWebPImage.getSizeInBytes();
            default:
                Drawable drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // Falls back to width times height times 4 bytes, clamped to at least 1. A 100 by
                // 50 drawable gives 20,000, while a zero width gives 0, which becomes 1.
                return Math.max(1, drawable.getIntrinsicHeight() * (intrinsicWidth * 4));
        }
    }

    @Override // com.bumptech.glide.load.engine.Initializable
    public void initialize() {
        // Calls Bitmap.prepareToDraw on the first frame so the bitmap can be readied before it is
        // first drawn. The branch follows classId, not the drawable's class.
        switch (this.classId) {
            case 0:
                ((GifFrameLoader) ((GifDrawable) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            case 1:
                ((WebpFrameLoader) ((WebpDrawable) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    // A generic id can still hold a GifDrawable, which is detected by type here.
                    // Other drawable kinds get no preparation.
                    if (drawable instanceof GifDrawable) {
                        ((GifFrameLoader) ((GifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                        return;
                    }
                    return;
                }
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
        switch (this.classId) {
            case 0:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                // Playback is stopped and the drawable marked recycled before its loader starts
                // releasing frames.
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader gifFrameLoader = (GifFrameLoader) gifDrawable.state.frameLoader;
                // Registered callbacks are dropped so the loader keeps no listener references
                // after recycling.
                gifFrameLoader.callbacks.clear();
                Bitmap firstFrame = gifFrameLoader.firstFrame;
                if (firstFrame != null) {
                    // The first frame goes back to the bitmap pool, and the field is nulled so the
                    // frame is not returned twice.
                    gifFrameLoader.bitmapPool.put(firstFrame);
                    gifFrameLoader.firstFrame = null;
                }
                gifFrameLoader.isRunning = false;
                GifFrameLoader$DelayTarget current = gifFrameLoader.current;
                RequestManager requestManager = gifFrameLoader.requestManager;
                // The current, next and pending frame targets are each cleared through the request
                // manager and then nulled. A null target is skipped.
                if (current != null) {
                    requestManager.clear(current);
                    gifFrameLoader.current = null;
                }
                GifFrameLoader$DelayTarget next = gifFrameLoader.next;
                if (next != null) {
                    requestManager.clear(next);
                    gifFrameLoader.next = null;
                }
                GifFrameLoader$DelayTarget pendingTarget = gifFrameLoader.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    gifFrameLoader.pendingTarget = null;
                }
                StandardGifDecoder standardGifDecoder = gifFrameLoader.gifDecoder;
                // Decoder state is dropped. The pixel, scratch and block buffers are offered back
                // through put on the provider's field whenever both the buffer and that field are
                // non-null. The previous image is put into a BitmapPool taken from the same
                // provider.
                standardGifDecoder.header = null;
                byte[] mainPixels = standardGifDecoder.mainPixels;
                zzcl bitmapProvider = standardGifDecoder.bitmapProvider;
                if (mainPixels != null) {
                    Component$Builder arrayPool = (Component$Builder) bitmapProvider.zzc;
                    if (arrayPool != null) {
                        arrayPool.put(mainPixels);
                    }
                }
                int[] mainScratch = standardGifDecoder.mainScratch;
                if (mainScratch != null) {
                    Component$Builder arrayPool2 = (Component$Builder) bitmapProvider.zzc;
                    if (arrayPool2 != null) {
                        arrayPool2.put(mainScratch);
                    }
                }
                Bitmap previousImage = standardGifDecoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) bitmapProvider.zzb).put(previousImage);
                }
                standardGifDecoder.previousImage = null;
                standardGifDecoder.rawData = null;
                standardGifDecoder.isFirstFrameTransparent = null;
                byte[] block = standardGifDecoder.block;
                if (block != null) {
                    Component$Builder arrayPool3 = (Component$Builder) bitmapProvider.zzc;
                    if (arrayPool3 != null) {
                        arrayPool3.put(block);
                    }
                }
                // isCleared is set only after every release step above has run.
                gifFrameLoader.isCleared = true;
                return;
            case 1:
                WebpDrawable webpDrawable = (WebpDrawable) this.drawable;
                webpDrawable.stop();
                webpDrawable.isRecycled = true;
                WebpFrameLoader webpFrameLoader = (WebpFrameLoader) webpDrawable.state.frameLoader;
                webpFrameLoader.callbacks.clear();
                Bitmap webpFirstFrame = webpFrameLoader.firstFrame;
                if (webpFirstFrame != null) {
                    webpFrameLoader.bitmapPool.put(webpFirstFrame);
                    webpFrameLoader.firstFrame = null;
                }
                webpFrameLoader.isRunning = false;
                WebpFrameLoader$DelayTarget webpCurrent = webpFrameLoader.current;
                RequestManager requestManager2 = webpFrameLoader.requestManager;
                if (webpCurrent != null) {
                    requestManager2.clear(webpCurrent);
                    webpFrameLoader.current = null;
                }
                WebpFrameLoader$DelayTarget webpNext = webpFrameLoader.next;
                if (webpNext != null) {
                    requestManager2.clear(webpNext);
                    webpFrameLoader.next = null;
                }
                WebpFrameLoader$DelayTarget webpPendingTarget = webpFrameLoader.pendingTarget;
                if (webpPendingTarget != null) {
                    requestManager2.clear(webpPendingTarget);
                    webpFrameLoader.pendingTarget = null;
                }
                // WebP follows the same sequence as GIF, except that the decoder releases its own
                // buffers through clear instead of field by field.
                webpFrameLoader.webpDecoder.clear();
                webpFrameLoader.isCleared = true;
                return;
            default:
                return;
        }
    }
}
