/*
 * Builds blurred and layered picture effects from a source Bitmap. blurBitmap shrinks the source,
 * then blurs it with the RenderScript intrinsic from API 18 up, or with the GPUImage Gaussian
 * filter below that. cascadeLayoutWithShape sizes a white output canvas from an aspect ratio and
 * center-crops the blurred image to that ratio. It then draws the crop once per layer into
 * rectangles that are inset further each time, clipping every layer after the first to a shape
 * path. cascadeLayout is the same pipeline fixed to shape type 1.
 */
package app.rater;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import shape.path.builder.PathShapeBuilder;
import shape.path.builder.ShapeConfig;
import shape.path.builder.ShapePathFactory;

import gpu.filter.FilterFactory;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class BitmapEffects {

    // Gaussian blur using opengl gles.
    public static Bitmap gpuGaussianBlur(Context context, Bitmap image, float percent) {
        // Maps percent 0..1 to a blur size of 1.0..8.0 (1 + 7 * percent); for example, 0.5 gives
        // 4.5.
        float blurRadius = 1.0f + percent * (9-1-1);
        System.out.println("Blur radius:"+blurRadius);
        jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(context);
        GPUImageGaussianBlurFilter blurFilter = (GPUImageGaussianBlurFilter) FilterFactory.createFilter(context, FilterFactory.FilterType.GAUSSIAN_BLUR);
        blurFilter.setBlurSize(blurRadius);
        gpuImage.setFilter(blurFilter);
        gpuImage.setImage(image);
        return gpuImage.getBitmapWithFilterApplied();
    }

    // Create blur bitmap
    public static Bitmap blurBitmap(Context context, Bitmap src, float percent) {
        // Scale down first to fit the small size blur.
        Bitmap resized = scaleBitmap(src, 1 - 0.8f * percent);
        // Shrinking to (1 - 0.8 * percent) first means a stronger blur works on fewer pixels: at
        // percent 1 a 1000x800 source becomes 200x160.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            resized = renderScriptBlur(context, resized, percent);
        } else {
            resized = gpuGaussianBlur(context, resized, percent);
        }
        // Unless percent is 0, the result is smaller than src; cascadeLayoutWithShape stretches it
        // back up when drawing.
        return resized;
    }

    //使用系统RenderScript blur 进行快速模糊
    //retry gpuimage for low version Android;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Bitmap renderScriptBlur(Context context, Bitmap bitmap, float percent) {
        // Maps percent 0..1 to a radius of 5..24.5, so percent must stay within 0..1 to keep the
        // radius inside the intrinsic's 25 limit.
        float radius = 5.0f + percent * 19.5f;
        System.out.println("percent:"+percent + ", radius:"+radius);
        RenderScript rs = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        // A separate output allocation of the same type is needed because the blur reads tmpIn
        // while it writes.
        Allocation tmpFiltered = Allocation.createTyped(rs, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // radius must be: 0 < radius <= 25
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpFiltered);
        // The blurred pixels are written back into the bitmap that was passed in, and that same
        // object is returned.
        tmpFiltered.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }

    private static Bitmap scaleBitmap(Bitmap src, float percent) {
        // Sizes are truncated; a result of 0 width or height makes createScaledBitmap throw.
        int w = (int)(src.getWidth()*percent);
        int h = (int)(src.getHeight()*percent);
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /**
     * 描边效果合成
     * @param src 图片数据源
     * @param blurPercent 模糊程度
     * @param outputRatioX 输出图片宽高比率
     * @param layers 描边层数
     * @param layerPercent 每层大小比例
     */
    public static Bitmap cascadeLayout(Context context, Bitmap src, float blurPercent, int outputRatioX, int outputRatioY, int layers, float layerPercent) {
        // Shape type 1 falls to the default case, so every layer is drawn as an unclipped
        // rectangle.
        return cascadeLayoutWithShape(context, src, blurPercent, outputRatioX, outputRatioY, layers, layerPercent, 1);
    }

    public static Bitmap cascadeLayoutWithShape(Context context, Bitmap src, float blurPercent, int outputRatioX, int outputRatioY, int layers, float layerPercent, int shapeType) {
        // Calculate output image size
        int outputW, outputH;
        if (outputRatioX == 0 || outputRatioY == 0) {
            outputW = src.getWidth();
            outputH = src.getHeight();
        } else {
            // With a square ratio the side is the source's longer edge; for example, 800x600 gives
            // 800x800.
            if(outputRatioX == outputRatioY) {
                outputW = Math.max(src.getWidth(), src.getHeight());
                outputH = outputW;
            } else {
                // Target output image short edge
                int outputShortEdge = Math.min(src.getWidth(), src.getHeight());
                // With a portrait ratio the height is the short source edge times the larger ratio
                // term, capped at 1920, and the width follows by integer division. For example, a
                // 600x800 source at 3:4 gives H = min(2400, 1920) = 1920 and W = 1440.
                if(outputRatioX < outputRatioY) {
                    outputH = Math.min(outputShortEdge * outputRatioY, 1920);
                    outputW = outputH * outputRatioX / outputRatioY;
                } else {
                    outputW = Math.min(outputShortEdge * outputRatioX, 1920);
                    outputH = outputW * outputRatioY / outputRatioX;
                }
            }
        }

        Bitmap output = Bitmap.createBitmap(outputW, outputH, Bitmap.Config.ARGB_8888);
        // If layers is 0, the output stays plain white.
        output.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(output);
        Bitmap blur = blurBitmap(context, src, blurPercent);

        float scaleX = outputW*1.0f/blur.getWidth(); // 这里缩放比可能小于1 if outputRatio too small.
        float scaleY = outputH*1.0f/blur.getHeight();
        int offsetX = 0;
        int offsetY = 0;
        int cropW, cropH;
        // The side with the smaller scale factor is cut so the crop matches the output ratio. For
        // example, a 200x200 blur for 1440x1920 gives scaleX 7.2 and scaleY 9.6, so cropH = 200
        // and cropW = 150, offset (25, 0).
        if(scaleX > scaleY) {
            cropW = blur.getWidth();
            cropH = cropW * outputH / outputW;
        } else {
            cropH = blur.getHeight();
            cropW = cropH * outputW / outputH;
        }

        offsetX = (blur.getWidth()-cropW)/2;
        offsetY = (blur.getHeight()-cropH)/2;
        // Crop region by filled area.
        System.out.println("Cascading:" + offsetX +","+offsetY);
        Bitmap cropBmp = Bitmap.createBitmap(blur, offsetX, offsetY, cropW, cropH);
        RectF srcR = new RectF(0, 0, cropBmp.getWidth(), cropBmp.getHeight());
        Path path = new Path();

        ShapePathFactory pathFactory = new ShapePathFactory();
        Rect srcRect = new Rect();
        Rect dstRect = new Rect();

        for(int i = 0; i < layers; i++) {
            // Every layer is inset by layerPercent * i / 2 on each side; layerPercent 0.2 gives
            // insets of 0, 10% and 20%. Both axes shrink by the same fraction, so each layer keeps
            // the output's aspect ratio. layerPercent * (layers - 1) must stay below 1 for the
            // last layer to have any area.
            float percent = layerPercent*i/2;
            RectF layerRect = new RectF((int)(percent*outputW), (int)(percent*outputH), (int)((1-percent)*outputW), (int)((1-percent)*outputH));
            // Process shapes:

            path.reset();
            // Cases 0, 2 and 5/99 assign a new Path, so the reset above matters only for case 100,
            // which adds an oval to the existing path.
            switch (shapeType) {
                case 0:
                    path = pathFactory.createPath(layerRect, 0);
                    break;
                case 2:
                {
                    PathShapeBuilder pathBuilder = new PathShapeBuilder();
                    path = pathBuilder.buildPath(layerRect);
                }
                    break;
                case 100:
                {
                    RectF ellipseRect;
                    // A nearly square layer (long/short below 1.15) gets an ellipse whose short
                    // axis is 85% of the long side; for example, a 1000x900 layer gives 1000x850.
                    if (Math.max(layerRect.width(), layerRect.height()) / Math.min(layerRect.width(), layerRect.height())
                            < 1.15f) {
                        if (layerRect.width() >= layerRect.height()) {
                            ellipseRect = new RectF(layerRect.left,
                                    layerRect.centerY() - layerRect.width() * 0.85f /2,
                                    layerRect.right,
                                    layerRect.centerY() + layerRect.width() * 0.85f /2);
                        } else {
                            ellipseRect = new RectF(layerRect.centerX() - layerRect.height() * 0.85f /2,
                                    layerRect.top,
                                    layerRect.centerX() + layerRect.height() * 0.85f /2,
                                    layerRect.bottom);
                        }
                    } else {
                        ellipseRect = layerRect;
                    }
                    path.addOval(ellipseRect, Path.Direction.CW);

                }
                break;
                case 5:
                case 99:
                {
                    // 99 becomes 5 after the first layer, so later layers keep the star.
                    pathFactory.setShapeBuilder(new ShapeConfig(0.6f, false));
                    path = pathFactory.createPath(layerRect, 5);
                    shapeType=5;
                }
                break;
                default:
                    // Type 1 and other types leave the path empty; type 1 is drawn without clipping.
                    break;
            }
            // save/restore limits each clip to its own layer; without it, later clips would
            // intersect with earlier ones.
            canvas.save();
            // Layer 0 always covers the whole canvas unclipped and serves as the blurred
            // background.
            if(i != 0 && shapeType != 1) {
                canvas.clipPath(path);
            }
            srcR.round(srcRect);
            layerRect.round(dstRect);
            canvas.drawBitmap(cropBmp, srcRect, dstRect, null);
            canvas.restore();
        }
        return output;
    }

}
