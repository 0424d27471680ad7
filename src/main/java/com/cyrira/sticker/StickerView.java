/*
 * Builds a picture from layered stickers and draws it over the FrameLayout's children. A
 * background sticker fixes backgroundBounds. Above it go an optional grid fill, clip stickers laid
 * out from GridStickerItem lists, an effect sticker and free stickers the user drags, pinches,
 * rotates and edits through corner icons. Touches go from onInterceptTouchEvent to onTouchEvent
 * and then to handleTouchDown, handleTouchMove and handleTouchUp. These record downMatrix,
 * pivotPoint, startDistance and startAngle, and each move rebuilds the selected sticker's matrix
 * from that snapshot. fitBackground has to run before most other calls, because positioning, grid
 * and clip layout all read backgroundSticker and backgroundBounds.
 */
package com.cyrira.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cyrira.lovepip.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sticker.GridStickerItem;

public class StickerView extends FrameLayout {
    private final static String TAG = "StickerView";
    /**
     * Corner indices used as icon types. drawContent switches on them to choose which mapped
     * corner of the selection an icon is placed on.
     */
    private final static int LEFT_TOP = 0;
    private final static int RIGHT_TOP = 1;
    private final static int LEFT_BOTTOM = 2;
    private final static int RIGHT_BOTTOM = 3;

    /**
     * Read from the showIcons XML attribute, default false. Together with showBorder it decides
     * whether drawContent draws a selection frame at all.
     */
    private final boolean showIcons;

    private final boolean showBorder;
    /**
     * When true, handleTouchDown moves the touched sticker to the end of stickers, so it is drawn
     * last and tested first.
     */
    private final boolean stickersOnTop;
    private StickerListener stickerListener;

    /**
     * Free stickers in draw order. Index 0 is painted first and hit-tested last, so the end of the
     * list is the top.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * One clip per grid item, in gridItems order. syncClipStickers trims or extends this list to
     * the size of gridItems.
     */
    private final List<PaperDrawableSticker> clipStickers = new ArrayList<>();
    /**
     * Set only by fitBackground. Export, grid setup, clip layout and the touch-up handling use it
     * without a null check.
     */
    private DrawableSticker backgroundSticker = null;
    /**
     * Fill drawn first in drawContent. Grid-mode setters and fitting methods replace its drawable
     * and matrix.
     */
    private DrawableSticker gridSticker = null;
    /**
     * Drawn over the background and clips but under free stickers. setEffectSticker releases the
     * previous one when it is replaced.
     */
    private EffectSticker effectSticker = null;

    /**
     * Always refers to one of the three icon lists below, never to a copy. Writing through it, as
     * setIcons does, changes that shared list.
     */
    private List<DelegatingSticker> icons;
    private final List<DelegatingSticker> defaultIcons = new ArrayList<>(4);
    private final List<DelegatingSticker> textIcons = new ArrayList<>(4);
    private final List<DelegatingSticker> clipIcons = new ArrayList<>(4);
    private final Paint borderPaint = new Paint();
    /**
     * The selection. It can be a free sticker or a clip, and gestures, icons and the frame all act
     * on it.
     */
    private Sticker currentSticker;
    /**
     * The clip last given a picture by setClipImage, or last tapped while empty with swapEnabled.
     */
    private PaperDrawableSticker currentClipSticker;
    /**
     * Parent-relative layout edges, copied in onLayout whenever the layout changed.
     */
    private final RectF layoutBounds = new RectF();
    private final Matrix matrixSnapshot = new Matrix();
    /**
     * Matrix of the selection when a gesture started. Each move rebuilds from it, so rounding does
     * not add up over many events.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix that is reused for every matrix the move, scale and rotate code builds.
     */
    private final Matrix tempMatrix = new Matrix();
    /**
     * Four mapped corners as x,y pairs in the order drawContent reads them: left-top, right-top,
     * left-bottom, right-bottom.
     */
    private final float[] stickerCorners = new float[8];
    private final float[] matrixBuffer = new float[8];
    private final float[] centerBuffer = new float[2];
    private final PointF mappedCenter = new PointF();
    private final float[] touchBuffer = new float[2];
    /**
     * Shared pivot. midPoint and currentStickerCenter return this same object, and the translate,
     * scale, rotate and flip helpers also overwrite it.
     */
    private PointF pivotPoint = new PointF();
    /**
     * Cleared at the start of syncClipStickers and set when a two-point grid item is laid out.
     */
    private boolean clipBoundsReady = false;
    /**
     * Reference values taken at the start of a gesture. Moves compare against them: the distance
     * ratio gives the scale and the angle difference gives the rotation.
     */
    private float startDistance = 0f;
    private float startAngle = 0f;
    private float iconScale = 1f;
    /**
     * Gesture state: 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate, 3 icon gesture, 4
     * tap already reported in handleTouchUp.
     */
    private int moveMode = 0;
    private DelegatingSticker handlingIcon;
    private boolean locked;
    private boolean constrainEnabled;
    private float touchX, touchY;
    /**
     * Scaled system touch slop. A drag shorter than this on both axes counts as a tap.
     */
    private final int touchSlop;
    /**
     * Double-tap window: a tap that comes less than minClickDelayTime ms after the previous
     * touch-up also fires onStickerDoubleTap.
     */
    private long lastClickTime = 0;
    private int minClickDelayTime = 200;
    /**
     * Corner radius and spacing handed to clips unchanged through getConvertCornerRadius and
     * getConvertScale.
     */
    private float photoGridCornerRadius = 0;
    private float photoGridDistance = 0;
    private boolean gridMode = false;
    /**
     * Relative stroke width. getRealStrokeWidth turns it into pixels as 5% of the view width per
     * unit.
     */
    private float gridStrokeWidth = 0;
    private int gridStrokeColor = Color.LTGRAY;
    /**
     * Outline style: 0 solid, 1 dots, 2 dashes, 3 long and short dashes. It is applied only while
     * in grid mode.
     */
    private int gridStrokeType = 0;
    /**
     * Mask that cuts the clip layer, and the source of the optional blurred shadow, in
     * drawClipStickers.
     */
    private Bitmap pipMask;
    private Paint gridPaint;
    private Paint swapPaint;
    private Paint selectedClipPaint;
    /**
     * While true, a tap on another clip swaps pictures with the selected clip, and free stickers
     * are ignored by hit tests.
     */
    private boolean swapMode = false;
    /**
     * Optional clip applied only to the free stickers and selection frame in drawContent.
     */
    private Path clipPath;
    private List<GridStickerItem> gridItems;

    private Paint maskPaint;
    /**
     * Set by setPaintMaskShadow when the computed blur radius is not zero.
     */
    private boolean hasMaskShadow = false;
    private Paint shadowBlurPaint;
    private Paint shadowColorPaint;

    /**
     * Background drawable rectangle mapped through the background matrix into view coordinates.
     * Most layout math centres or clamps within it.
     */
    private RectF backgroundBounds;

    /**
     * The raw value passed to setPaintMaskShadow, kept for the getter before it is converted to a
     * blur radius.
     */
    private float paintMaskShadowPercent;


    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the XML flags and border paint, then derives iconScale from the screen. For example, a
     * 1080 px wide screen at density 3 gives 1080 / 960 * 3 = 3.375, which is the icon scale and
     * also the scale of empty clip placeholders.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
            showIcons = a.getBoolean(R.styleable.StickerView_showIcons, false);
            showBorder = a.getBoolean(R.styleable.StickerView_showBorder, false);
            stickersOnTop = a.getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, false);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(a.getColor(R.styleable.StickerView_borderColor, Color.BLACK));
            borderPaint.setAlpha(a.getInteger(R.styleable.StickerView_borderAlpha, 128));
            //改变图标大小
            iconScale = (float) this.getResources().getDisplayMetrics().widthPixels / 960 * this.getResources().getDisplayMetrics().density;
            Log.i(TAG, "Sticker Scale:" + iconScale);
            // Icons are built while the styled attributes are still open; the finally block
            // recycles the TypedArray even if loading fails.
            initIcons();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        // A software layer is used because BlurMaskFilter, used for the mask shadow, is not drawn
        // under hardware acceleration on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Opens a path inside the app's assets and decodes it into a Drawable. A failed open is only
     * logged, and the stream is still passed to the decoder.
     */
    private Drawable loadDrawable(String path) {
        InputStream ims = null;
        try {
            ims = getContext().getAssets().open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // load image as Drawable
        return Drawable.createFromStream(ims, null);
    }

    private float getConvertCornerRadius() {
        return photoGridCornerRadius;
    }

    private float getConvertScale() {
        return photoGridDistance;
    }

    /**
     * Example: gridStrokeWidth 0.5 on a 1080 px wide view gives 0.5 * 1080 * 0.05 = 27 px.
     */
    private float getRealStrokeWidth() {
        return gridStrokeWidth * getWidth() * 0.05f;
    }

    /**
     * Builds the icon sets and their delegates from asset images. icons starts on defaultIcons;
     * handleTouchDown and attachSticker switch it to the text or clip set according to the
     * selection.
     */
    public void initIcons() {
        //btn_delete
        DelegatingSticker deleteIcon = new DelegatingSticker(loadDrawable("Toolbar/btn_delete.png"),
                LEFT_TOP);
        deleteIcon.setDelegate(new DeleteIconEvent());
        /*btn_scale.png
         */
        DelegatingSticker zoomIcon = new DelegatingSticker(loadDrawable("Toolbar/btn_scale.png"),
                RIGHT_BOTTOM);
        zoomIcon.setDelegate(new ZoomIconEvent());
        /*btn_rotate.png*/
        DelegatingSticker rotateIcon = new DelegatingSticker(loadDrawable("Toolbar/btn_rotate.png"),
                LEFT_BOTTOM);
        rotateIcon.setDelegate(new RotateIconEvent());
        /*flip_h.png*/
        DelegatingSticker flipIcon = new DelegatingSticker(loadDrawable("Toolbar/flip_h.png"),
                RIGHT_TOP);
        flipIcon.setDelegate(new FlipStickerOperation());

        /*img edit.png
         */
        DelegatingSticker editIcon = new DelegatingSticker(loadDrawable("Toolbar/edit.png"),
                RIGHT_TOP);
        editIcon.setDelegate(new EditIconEvent());
        /*btn_change.png
         */
        DelegatingSticker replaceIcon = new DelegatingSticker(loadDrawable("Toolbar/btn_change.png"),
                LEFT_TOP);
        replaceIcon.setDelegate(new BackgroundStickerOperation());

        // The type given to each icon is the corner it sits on, so replaceIcon sits where
        // deleteIcon does, and flipIcon and editIcon share a corner. The same icon instances are
        // shared by all three lists.
        defaultIcons.clear();
        defaultIcons.add(deleteIcon);
        defaultIcons.add(zoomIcon);
        defaultIcons.add(rotateIcon);
        defaultIcons.add(flipIcon);

        textIcons.clear();
        textIcons.add(deleteIcon);
        textIcons.add(zoomIcon);
        textIcons.add(rotateIcon);
        textIcons.add(editIcon);

        clipIcons.clear();
        clipIcons.add(replaceIcon);
        clipIcons.add(zoomIcon);
        clipIcons.add(rotateIcon);
        clipIcons.add(flipIcon);

        icons = defaultIcons;
    }

    /**
     * Dispatches on moveMode. Drag and pinch both rebuild from downMatrix instead of adding to the
     * current matrix, so every event applies the whole change since touch-down.
     */
    protected void handleTouchMove(MotionEvent event) {
        switch (moveMode) {
            case 0:
                break;
            case 1:
                if (currentSticker == null) {
                    break;
                }
                // Drag: moves by the total offset from the down point. Only this mode applies
                // constrainSticker.
                tempMatrix.set(downMatrix);
                tempMatrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                currentSticker.setMatrix(tempMatrix);

                if (constrainEnabled) {
                    constrainSticker(currentSticker);
                }

                break;
            case 2:
                if (currentSticker == null) {
                    break;
                }
                // Pinch: fingers 100 px apart at the start and 150 px now give scale 1.5; an angle
                // change from 10 to 40 degrees adds a 30 degree rotation. Both are applied about
                // the midpoint recorded at pointer-down.
                float newDistance = pointerDistance(event);
                float newAngle = pointerAngle(event);
                tempMatrix.set(downMatrix);
                tempMatrix.postScale(newDistance / startDistance, newDistance / startDistance, pivotPoint.x, pivotPoint.y);
                tempMatrix.postRotate(newAngle - startAngle, pivotPoint.x, pivotPoint.y);
                currentSticker.setMatrix(tempMatrix);
                break;
            case 3:
                if (currentSticker == null || handlingIcon == null) {
                    break;
                }
                // Icon gesture: the icon's delegate receives the event and can call back into this
                // view, for example rotateCurrentSticker.
                handlingIcon.onStickerMove(this, event);
                break;
        }
    }

    /**
     * Children are drawn first, so all sticker content appears over any child views.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawContent(canvas);

    }

    /**
     * Returns true when an icon or sticker took the touch, so the rest of the gesture comes here.
     */
    protected boolean handleTouchDown(MotionEvent event) {
        moveMode = 1;
        touchX = event.getX();
        touchY = event.getY();

        // The pivot, start distance and start angle come from the sticker selected before this
        // touch. Icon gestures keep that selection and measure finger movement against these
        // values.
        pivotPoint = currentStickerCenter();
        startDistance = distance(pivotPoint.x, pivotPoint.y, touchX, touchY);
        startAngle = angleBetween(pivotPoint.x, pivotPoint.y, touchX, touchY);

        // Icons are tested first, using the anchors placed at the last draw. Only a miss reselects
        // a sticker.
        handlingIcon = findTouchedIcon();
        if (handlingIcon != null) {
            moveMode = 3;
            handlingIcon.onStickerDown(this, event);
        } else {
            // swapEnabled is true here, so an empty clip that is hit is also reported through
            // onStickerSelected. The background fades to alpha 100 while a clip is touched so the
            // picture under it shows.
            currentSticker = findTouchedSticker(true);
            if (currentSticker instanceof PaperDrawableSticker) {
                if (backgroundSticker != null)
                    backgroundSticker.setAlphaValue(100);
            }
            if (currentSticker instanceof TextSticker) {
                icons = textIcons;
            } else if (currentSticker instanceof PaperDrawableSticker) {
                icons = clipIcons;
            } else {
                icons = defaultIcons;
            }
        }

        // Snapshot for the coming moves. With stickersOnTop, the sticker is moved to the end only
        // if it is a free sticker, because remove fails for clips.
        if (currentSticker != null) {
            downMatrix.set(currentSticker.getMatrix());
            if (stickersOnTop && stickers.remove(currentSticker)) {
                stickers.add(currentSticker);
            }
        }

        if (handlingIcon != null || currentSticker != null) {
            invalidate();
            return true;
        }

        return false;
    }

    /**
     * Classifies the finished gesture. A drag that stayed within touchSlop is a tap. A tap less
     * than minClickDelayTime ms after the previous touch-up fires both single and double tap.
     */
    protected void handleTouchUp(MotionEvent event) {
        long currentTime = SystemClock.uptimeMillis();

        if (moveMode == 3) {
            if (handlingIcon != null && currentSticker != null) {
                handlingIcon.onStickerUp(this, event);
            }
        }
        if (moveMode == 1) {
            if (Math.abs(event.getX() - touchX) < touchSlop
                    && Math.abs(event.getY() - touchY) < touchSlop && currentSticker != null) {
                System.out.println("Touch Drag 2");
                // Mode 4 marks the tap as handled, so the onStickerTouchUp check below does not
                // fire for taps.
                moveMode = 4;
                if (stickerListener != null) {
                    stickerListener.onStickerSingleTap(currentSticker);
                }
                if (currentTime - lastClickTime < minClickDelayTime && stickerListener != null) {
                    stickerListener.onStickerDoubleTap(currentSticker);
                }
            }
        }
        // Reached only by real drags, which are still in mode 1.
        if (moveMode == 1 && currentSticker != null && stickerListener != null) {
            stickerListener.onStickerTouchUp(currentSticker);
        }

        // lastClickTime is stamped on every touch-up, not only on taps, so a drag followed quickly
        // by a tap also counts as a double tap.
        moveMode = 0;
        lastClickTime = currentTime;
    }

    /**
     * Meant for icon delegates. It rotates by the finger's angle around the pivot from touch-down,
     * measured against startAngle.
     */
    public void rotateCurrentSticker(MotionEvent event) {
        rotateSticker(currentSticker, event);
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public List<DelegatingSticker> getIcons() {
        return icons;
    }

    public int getMinClickDelayTime() {
        return minClickDelayTime;
    }

    public StickerListener getOnStickerOperationListener() {
        return stickerListener;
    }

    public float getPaintMaskShadowPercent() {
        return paintMaskShadowPercent;
    }

    public float getPhotoGridCornerRadius() {
        return photoGridCornerRadius;
    }

    public float getPhotoGridDistance() {
        return photoGridDistance;
    }

    public int getClipStickerCount() {
        return clipStickers.size();
    }

    public PaperDrawableSticker getCurrentClipSticker() {
        return currentClipSticker;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public EffectSticker getEffectSticker() {
        return effectSticker;
    }

    public float getGridStrokeWidth() {
        return gridStrokeWidth;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * The text getters return zero when no TextSticker is selected, so a zero result can also mean
     * nothing is selected.
     */
    public float getTextLineSpacingExtra() {
        if (currentSticker instanceof TextSticker) {
            return ((TextSticker) currentSticker).getSpacingAdd();
        }
        return 0f;
    }

    public int getTextShadowColor() {
        if (currentSticker instanceof TextSticker) {
            return ((TextSticker) currentSticker).getShadowColor();
        }
        return 0;
    }

    public float getTextShadowRadius() {
        if (currentSticker instanceof TextSticker) {
            return ((TextSticker) currentSticker).getShadowRadius();
        }
        return 0f;
    }

    public int getTextStrokeColor() {
        if (currentSticker instanceof TextSticker) {
            return ((TextSticker) currentSticker).getStrokeColor();
        }
        return 0;
    }

    public float getTextStrokeWidth() {
        if (currentSticker instanceof TextSticker) {
            return ((TextSticker) currentSticker).getStrokeWidth();
        }
        return 0f;
    }


    /**
     * True when every clip has an image, so also when there are no clips.
     */
    public boolean allClipsReady() {
        for (PaperDrawableSticker clipSticker : clipStickers)
            if (!clipSticker.hasImage) {
                return false;
            }
        return true;
    }

    public boolean isGridMode() {
        return gridMode;
    }

    /**
     * Reports the selection, which may be null, to the listener.
     */
    public void selectCurrentSticker() {
        stickerListener.onStickerSelected(currentSticker);
    }

    /**
     * Resets every ShapeSticker to 0.4 of its fit-to-view scale at a random place inside the
     * background, then clears the selection.
     */
    public void gatherShapeStickers() {
        int shapeCount = countShapeStickers();
        int index = 0;
        for (Sticker sticker : stickers) {
            if (sticker instanceof ShapeSticker) {
                gatherSticker(sticker, index, shapeCount);
                index++;
            }
        }
        currentSticker = null;
    }

    /**
     * Gives every ShapeSticker a random size, angle and position inside the background, then
     * clears the selection.
     */
    public void scatterShapeStickers() {
        int shapeCount = countShapeStickers();
        int index = 0;
        for (Sticker sticker : stickers) {
            if (sticker instanceof ShapeSticker) {
                scatterSticker(sticker, index, shapeCount);
                index++;
            }
        }
        currentSticker = null;
    }

    public boolean removeCurrentSticker() {
        return removeSticker(currentSticker);
    }


    /**
     * Handles three cases. A free sticker is removed and reported. A clip in grid mode is dropped
     * from clipStickers and both selections are cleared without notifying. A clip outside grid
     * mode keeps its slot but gets the add placeholder back and is refit. Anything else returns
     * false without a redraw.
     */
    public boolean removeSticker(Sticker sticker) {
        if (stickers.contains(sticker)) {
            stickers.remove(sticker);
            if (stickerListener != null) {
                stickerListener.onStickerRemoved(sticker);
            }
            // Clears the selection so the frame and icons are not drawn for a removed sticker.
            if (currentSticker == sticker) currentSticker = null;
        } else if (sticker instanceof PaperDrawableSticker) {
            if (gridMode) {
                clipStickers.remove(sticker);
                currentSticker = currentClipSticker = null;
            } else {
                // Refit in emptyMode. Outside grid mode that sets coverFit to false, so a later
                // picture is fitted whole inside the clip.
                PaperDrawableSticker pds = (PaperDrawableSticker) sticker;
                pds.resetDrawable(loadDrawable("Toolbar/ic_add.png"));
                fitClipSticker(pds, true);
                System.gc();
                if (stickerListener != null) {
                    stickerListener.onStickerRemoved(sticker);
                }
                if (currentSticker == sticker) currentSticker = null;
            }
        } else {
            // Nothing changed, so there is no redraw.
            Log.d(TAG, "remove: the sticker is not in this StickerView");
            return false;
        }
        invalidate();
        return true;
    }

    /**
     * Writes into pivotPoint and returns that same object. With fewer than two pointers it yields
     * (0, 0).
     */
    protected PointF midPoint(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            pivotPoint.set(0, 0);
            return pivotPoint;
        }
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        pivotPoint.set(x, y);
        return pivotPoint;
    }

    /**
     * Text editing is asked for through the double-tap callback, the same one a real double tap on
     * a sticker fires.
     */
    public void requestTextEdit() {
        if (currentSticker instanceof TextSticker) {
            if (stickerListener != null) {
                stickerListener.onStickerDoubleTap(currentSticker);
            }
        }
    }

    /**
     * Writes the selection's mapped centre into the shared pivotPoint, or (0, 0) when nothing is
     * selected.
     */
    protected PointF currentStickerCenter() {
        if (currentSticker == null) {
            pivotPoint.set(0f, 0f);
        } else {
            currentSticker.mapCenterPoint(pivotPoint, centerBuffer, touchBuffer);
        }
        return pivotPoint;
    }

    /**
     * Scales the effect to cover the whole view, centres it, and only then releases the old
     * effect. Passing null releases the old effect and clears it.
     */
    public StickerView setEffectSticker(EffectSticker sticker) {
        if (sticker == null) {
            if (effectSticker != null) {
                effectSticker.release();
                System.gc();
            }
            effectSticker = null;
            return this;
        }
        // Cover scale: a 540x540 effect on a 1080x1920 view takes max(2, 3.56) = 3.56, so it fills
        // the view and overflows sideways.
        float scaleFactorX = (float) getWidth() / sticker.getWidth();
        float scaleFactorY = (float) getHeight() / sticker.getHeight();
        float scaleFactor = Math.max(scaleFactorX, scaleFactorY);
        sticker.getMatrix().postScale(scaleFactor, scaleFactor, sticker.getWidth() / 2, sticker.getHeight() / 2);
        // Flag 1 sets none of the bits positionSticker tests, so the effect is centred on the
        // background bounds.
        positionSticker(sticker, 1);
        if (effectSticker != null) {
            effectSticker.release();
            System.gc();
        }
        effectSticker = sticker;
        return this;
    }


    /**
     * Degrees of the vector from (x, y) to the origin point. For the origin (0, 0) and the point
     * (10, 0) it gives 180. Callers only use differences between two such angles.
     */
    protected float angleBetween(float originX, float originY, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(originY - y, originX - x));
    }

    /**
     * Does nothing for stickers not in the list, such as clips.
     */
    public void bringToFront(Sticker sticker) {
        if (sticker == null) return;
        if (stickers.remove(sticker)) stickers.add(sticker);
    }

    /**
     * Scales a new sticker to 2/3 of its fit-to-view size, halved again unless it is text, then
     * centres or offsets it with positionSticker.
     */
    protected void attachSticker(Sticker sticker, int flags) {
        float scaleFactorX = (float) getWidth() / sticker.getWidth();
        float scaleFactorY = (float) getHeight() / sticker.getHeight();
        float scaleFactor = Math.min(scaleFactorX, scaleFactorY);
        // Example: a 540x540 image on a 1080x1920 view gets min(2, 3.56) = 2, then 2 * 2 / 3 =
        // 1.33, then 0.67 because it is not text.
        scaleFactor = scaleFactor * 2f / 3;
        boolean isText = sticker instanceof TextSticker;
        if (!isText)
            scaleFactor /= 2;
        // Scaling about the drawable's own middle leaves that middle at (width/2, height/2), which
        // positionSticker relies on.
        sticker.getMatrix().postScale(scaleFactor, scaleFactor, sticker.getWidth() / 2, sticker.getHeight() / 2);

        positionSticker(sticker, flags);

        // Only text and shapes become the selection when added. Text gets the edit icon set and
        // shapes get the flip icon set.
        if (isText || sticker instanceof ShapeSticker) {
            currentSticker = sticker;
            icons = isText ? textIcons : defaultIcons;
        } else {
            System.out.println("handlingSticker = null 2");
            currentSticker = null;
        }
        stickers.add(sticker);
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Moves a sticker by a fixed offset. It overwrites pivotPoint and downMatrix, which a gesture
     * in progress also reads.
     */
    public void translateSticker(Sticker sticker, float deltaX, float deltaY) {
        if (sticker == null) return;
        sticker.mapCenterPoint(pivotPoint, centerBuffer, touchBuffer);
        downMatrix.set(sticker.getMatrix());
        tempMatrix.set(downMatrix);
        sticker.mapCenterPoint(pivotPoint, centerBuffer, touchBuffer);
        tempMatrix.postTranslate(deltaX, deltaY);
        sticker.setMatrix(tempMatrix);
        invalidate();
    }

    /**
     * newDistance is a scale factor, not a length: 1.2 enlarges the sticker by 20% about its
     * mapped centre.
     */
    public void scaleSticker(Sticker sticker, float newDistance) {
        if (sticker == null) return;
        sticker.mapCenterPoint(pivotPoint, centerBuffer, touchBuffer);
        downMatrix.set(sticker.getMatrix());
        tempMatrix.set(downMatrix);
        sticker.mapCenterPoint(pivotPoint, centerBuffer, touchBuffer);
        tempMatrix.postScale(newDistance, newDistance, pivotPoint.x, pivotPoint.y);
        sticker.setMatrix(tempMatrix);
        invalidate();
    }

    public void scaleCurrentSticker(MotionEvent event) {
        scaleStickerByTouch(currentSticker, event);
    }

    /**
     * Scale factor is the finger's distance from the touch-down pivot divided by startDistance.
     * Moving from 80 px to 120 px away from the centre gives 1.5.
     */
    public void scaleStickerByTouch(Sticker sticker, MotionEvent event) {
        if (sticker == null) return;
        float newDistance = distance(pivotPoint.x, pivotPoint.y, event.getX(), event.getY());
        tempMatrix.set(downMatrix);
        tempMatrix.postScale(newDistance / startDistance, newDistance / startDistance, pivotPoint.x, pivotPoint.y);
        currentSticker.setMatrix(tempMatrix);
    }

    /**
     * Keeps the sticker's mapped centre within the bounds widened by a quarter of the sticker's
     * mapped size on each side. Clips are held to their own clip bounds, everything else to the
     * background.
     */
    protected void constrainSticker(Sticker sticker) {
        RectF boundsF = backgroundBounds;
        if (sticker instanceof PaperDrawableSticker) {
            boundsF = ((PaperDrawableSticker) sticker).getBoundsF();
        }
        sticker.mapCenterPoint(mappedCenter, centerBuffer, touchBuffer);
        RectF rectF = sticker.getMappedBounds();
        // Example: mapped width 400 gives a 100 px margin. With the left bound at 0, a centre at
        // -150 is moved 50 px right, ending at -100.
        int x_ratio = (int) (rectF.width() / 4);
        int y_ratio = (int) (rectF.height() / 4);
        float moveX = 0f;
        float moveY = 0f;
        if (mappedCenter.x < -x_ratio + boundsF.left) {
            moveX = boundsF.left - x_ratio - mappedCenter.x;
        }
        if (mappedCenter.x > boundsF.right + x_ratio) {
            moveX = boundsF.right + x_ratio - mappedCenter.x;
        }

        if (mappedCenter.y < -y_ratio + boundsF.top) {
            moveY = boundsF.top - y_ratio - mappedCenter.y;
        }
        if (mappedCenter.y > boundsF.bottom + y_ratio) {
            moveY = boundsF.bottom + y_ratio - mappedCenter.y;
        }
        // Applied after setMatrix, straight onto the sticker's matrix, so the clamp is part of
        // what gets drawn.
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    /**
     * No icon is hit while nothing is selected, or while the selected clip has no image. The
     * anchor read back through getAnchorX/getAnchorY is the corner written by layoutIcon at
     * the last draw. A touch within twice getRadius() of it is a hit, and the first icon in list
     * order wins.
     */
    protected DelegatingSticker findTouchedIcon() {
        if (currentSticker == null || currentSticker instanceof PaperDrawableSticker
                && !((PaperDrawableSticker) currentSticker).hasImage) return null;
        for (DelegatingSticker icon : icons) {
            float x = icon.getAnchorX() - touchX;
            float y = icon.getAnchorY() - touchY;
            float l = x * x + y * y;
            if (l <= Math.pow(icon.getRadius() + icon.getRadius(), 2)) {
                return icon;
            }
        }
        return null;
    }

    // flags 2 / 16 move the sticker up / down, 4 / 8 move it left / right
    protected void positionSticker(Sticker sticker, int flags) {
        // Free space on each axis. Because the sticker was scaled about its own middle, adding
        // half of this centres it. Example: bounds 1000 wide and a 200 wide drawable give 800, so
        // the translate is 200 with flag 4, 600 with flag 8, otherwise 400.
        float offsetX = backgroundBounds.width() - sticker.getWidth();
        float offsetY = backgroundBounds.height() - sticker.getHeight();
        if ((flags & 2) > 0) {
            offsetY /= 4;
        } else if ((flags & 16) > 0) {
            offsetY *= 0.75f;
        } else {
            offsetY /= 2;
        }
        if ((flags & 4) > 0) {
            offsetX /= 4;
        } else if ((flags & 8) > 0) {
            offsetX *= 0.75f;
        } else {
            offsetX /= 2;
        }

        Matrix matrix = sticker.getMatrix();
        matrix.postTranslate(backgroundBounds.left + offsetX, backgroundBounds.top + offsetY);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    /**
     * Stores the parent-relative edges only when the layout actually changed.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            layoutBounds.left = l;
            layoutBounds.top = t;
            layoutBounds.right = r;
            layoutBounds.bottom = b;
        }
    }


    /**
     * Renders the whole view into a bitmap at the background drawable's own size on a white base.
     * It clears the selection first so no frame or icons are drawn.
     */
    public Bitmap exportBitmap() {
        currentSticker = null;
        float x0 = backgroundSticker.getWidth();
        float y0 = backgroundSticker.getHeight();
        Bitmap outputBitmap = Bitmap.createBitmap((int) x0,
                (int) y0, Bitmap.Config.ARGB_8888);
        outputBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(outputBitmap);
        // Example: a 2000 px wide background shown 1000 px wide gives scale 2. The translate moves
        // the background's top-left corner to the bitmap origin.
        float scaleFactor = x0 / backgroundBounds.width();
        canvas.scale(scaleFactor, scaleFactor);
        // draw runs the normal view draw, including children and dispatchDraw, so the export
        // matches the screen without the selection.
        canvas.translate(-backgroundBounds.left, -backgroundBounds.top);
        draw(canvas);
        return outputBitmap;
    }

    public DrawableSticker getBackgroundSticker() {
        return backgroundSticker;
    }

    /**
     * The constraint only acts during one-finger drags in handleTouchMove.
     */
    public StickerView setConstrainEnabled(boolean constrainEnabled) {
        this.constrainEnabled = constrainEnabled;
        postInvalidate();
        return this;
    }

    /**
     * Counts ShapeSticker instances among the free stickers.
     */
    public int countShapeStickers() {
        int count = 0, size = stickers.size();
        for (int i = size - 1; i >= 0; i--) {
            if (stickers.get(i) instanceof ShapeSticker)
                count++;
        }
        return count;
    }

    /**
     * Grid mode with corner radius 0.07 and no spacing between clips.
     */
    public void enableDefaultGrid() {
        this.enableGridMode(0.07f, 0f);
    }

    /**
     * Draws only the clips whose hasImage equals withImage. In the hasImage pass with a pip mask,
     * the clips go into their own layer over the background bounds. The DST_OUT mask then erases
     * clip pixels only, not the grid drawn earlier.
     */
    private void drawClipStickers(Canvas canvas, boolean withImage) {
        // A placeholder value; it is passed to restoreToCount only when a layer was actually
        // saved.
        int saveLayer = Integer.MAX_VALUE;
        if (withImage && pipMask != null) {
            saveLayer = canvas.saveLayer(backgroundBounds.left, backgroundBounds.top, backgroundBounds.right, backgroundBounds.bottom,
                    null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                            | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        }
        int size = clipStickers.size();
        for (int i = 0; i < size; i++) {
            if (clipStickers.get(i).hasImage == withImage) {
                clipStickers.get(i).draw(canvas);
            }
        }

        if (withImage && pipMask != null) {
            Matrix bgMatrix = backgroundSticker.getMatrix();
            // extractAlpha with the blur paint returns a bigger alpha bitmap and the offset of its
            // top-left corner. Drawing it black in background coordinates puts a shadow around the
            // mask inside the clip layer.
            if (hasMaskShadow) {
                canvas.save();
                canvas.concat(bgMatrix);
                int[] offset = new int[2];
                Bitmap bitmap = pipMask.extractAlpha(shadowBlurPaint, offset);
                canvas.drawBitmap(bitmap, offset[0], offset[1], shadowColorPaint);
                bitmap.recycle();
                canvas.restore();
            }
            // DST_OUT removes layer pixels wherever the mask is opaque, so clips stay visible only
            // through the mask's transparent areas. The inner part of the shadow is erased too,
            // leaving its outer halo.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.save();
            canvas.concat(bgMatrix);
            canvas.drawBitmap(pipMask, 0, 0, maskPaint);
            maskPaint.setXfermode(null);
            canvas.restore();
            // Composites the masked clip layer back onto the canvas.
            canvas.restoreToCount(saveLayer);
        }


        //draw stroke and mask
        size = clipStickers.size();
        // Outlines are drawn after the layer is restored, so the mask never erases them. The grid
        // stroke shows only when its width is non-zero. Swap mode outlines every other clip in red
        // as a swap target, and grid mode outlines the selected clip in yellow.
        PaperDrawableSticker cs;
        for (int i = 0; i < size; i++) {
            cs = clipStickers.get(i);
            if (cs.hasImage == withImage) {
                if (gridMode && gridStrokeWidth > 0) {
                    canvas.drawPath(cs.getPath(), gridPaint);
                }
                if (swapMode && !cs.equals(currentSticker)) {
                    canvas.drawPath(cs.getPath(), swapPaint);
                }
                if (gridMode && cs.equals(currentSticker)) {
                    canvas.drawPath(cs.getPath(), selectedClipPaint);
                }
            }
        }
    }

    /**
     * Stacks a repeating tile over the background drawable and makes that the grid fill.
     * gridSticker must already exist.
     */
    public void setGridBitmapPattern(BitmapDrawable drawable) {
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Drawable ds[] = new Drawable[]{backgroundSticker.getDrawable(), drawable};
        LayerDrawable d = new LayerDrawable(ds);
        gridSticker.setDrawable2(d);
        gridSticker.getMatrix().reset();
        invalidate();
    }

    /**
     * Angle of the line between the first two pointers, or 0 with fewer than two pointers.
     */
    protected float pointerAngle(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return angleBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    // direction bit 1 flips horizontally, bit 2 vertically
    public void flipSticker(Sticker sticker, int direction) {
        // Flips about the unmapped drawable centre with preScale. The mirror happens in the
        // sticker's own space, so the sticker stays where it is on screen.
        if (sticker == null) return;
        sticker.getCenter(pivotPoint);
        if ((direction & 1) > 0) {
            sticker.getMatrix().preScale(-1, 1, pivotPoint.x, pivotPoint.y);
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        }
        if ((direction & 2) > 0) {
            sticker.getMatrix().preScale(1, -1, pivotPoint.x, pivotPoint.y);
            sticker.setFlippedVertically(!sticker.isFlippedVertically());
        }
        if (stickerListener != null) {
            stickerListener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    public void rotateCurrentSticker(float degrees) {
        rotateSticker(currentSticker, degrees);
    }

    /**
     * Rotates about the mapped centre; a positive value turns clockwise on screen because the y
     * axis points down.
     */
    public void rotateSticker(Sticker sticker, float degrees) {
        if (sticker == null) return;
        sticker.mapCenterPoint(pivotPoint, centerBuffer, touchBuffer);
        downMatrix.set(sticker.getMatrix());
        tempMatrix.set(downMatrix);
        sticker.mapCenterPoint(pivotPoint, centerBuffer, touchBuffer);
        tempMatrix.postRotate(degrees, pivotPoint.x, pivotPoint.y);
        sticker.setMatrix(tempMatrix);
        invalidate();
    }

    /**
     * Turns by the change in the finger's angle around the touch-down pivot. A finger that started
     * at 0 degrees and is now at 90 gives a 90 degree turn.
     */
    public void rotateSticker(Sticker sticker, MotionEvent event) {
        if (sticker == null) return;
        float newAngle = angleBetween(pivotPoint.x, pivotPoint.y, event.getX(), event.getY());
        tempMatrix.set(downMatrix);
        tempMatrix.postRotate(newAngle - startAngle, pivotPoint.x, pivotPoint.y);
        Log.i(TAG, "Old Rotate:" + startAngle + ", New Rotate:" + newAngle);
        currentSticker.setMatrix(tempMatrix);
    }

    /**
     * Free stickers are tested topmost (last) first and are skipped in swap mode. A clip with
     * no image is hit by its clip region alone and, with swapEnabled, is also reported
     * through onStickerSelected; other clips also need the point inside the picture.
     */
    protected Sticker findTouchedSticker(boolean swapEnabled) {
        if (!swapMode) {
            for (int i = stickers.size() - 1; i >= 0; i--) {
                Sticker sticker = stickers.get(i);
                if (isPointInSticker(sticker, touchX, touchY)) {
                    return sticker;
                }
            }
        }
        int i, size = clipStickers.size();
        for (i = size - 1; i >= 0; i--) {
            PaperDrawableSticker paperDrawableSticker = clipStickers.get(i);
            if (paperDrawableSticker.containsPoint(touchX, touchY)) {
                // The swap happens inside the hit test itself, so whichever caller first hits
                // another clip in swap mode carries it out. onInterceptTouchEvent's call can be
                // that caller. Afterwards swap mode is off and null is returned, which clears the
                // selection in handleTouchDown.
                if (swapMode) {
                    if (!paperDrawableSticker.equals(currentSticker)) {
                        // swap the pictures of the touched clip and the current clip
                        paperDrawableSticker.clearAlternate();
                        ((DrawableSticker) currentSticker).clearAlternate();

                        Drawable tmp = paperDrawableSticker.getDrawable();
                        paperDrawableSticker.setDrawable2(currentSticker.getDrawable());
                        currentSticker.setDrawable(tmp);
                        fitClipSticker(paperDrawableSticker, false);
                        fitClipSticker((PaperDrawableSticker) currentSticker, false);

                        // Keeps a following drag starting from the refit matrix.
                        downMatrix.set(currentSticker.getMatrix());

                        swapMode = false;
                        invalidate();
                        return null;
                    }
                } else {
                    // An empty clip is hit anywhere inside its clip region. A clip with a picture
                    // also needs the point inside the picture's mapped rectangle.
                    if (!paperDrawableSticker.hasImage) {
                        if (swapEnabled) {
                            currentClipSticker = paperDrawableSticker;
                            stickerListener.onStickerSelected(currentClipSticker);
                            System.out.println("cip index:" + i);
                        }
                        return paperDrawableSticker;
                    } else if (isPointInSticker(paperDrawableSticker, touchX, touchY)) {
                        return paperDrawableSticker;
                    }
                }

            }
        }
        // In swap mode a touch that hits no other clip keeps the current selection.
        if (swapMode)
            return currentSticker;

        return null;
    }

    /**
     * Goes through touchBuffer, so the caller's x and y are not changed.
     */
    protected boolean isPointInSticker(Sticker sticker, float x, float y) {
        touchBuffer[0] = x;
        touchBuffer[1] = y;
        return sticker.contains(touchBuffer);
    }

    /**
     * Distance between the first two pointers, or 0 with fewer than two pointers.
     */
    protected float pointerDistance(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    /**
     * Computed in double and returned as a float.
     */
    protected float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Bit 1 flips horizontally and bit 2 flips vertically; 3 does both.
     */
    public void flipCurrentSticker(int direction) {
        flipSticker(currentSticker, direction);
    }

    /**
     * Gives the current sticker back the drawable it had before its last replaceDrawable.
     */
    public void restoreSticker() {
        if (currentSticker instanceof DrawableSticker) {
            ((DrawableSticker) currentSticker).restoreDrawable();
        }
        invalidate();
    }

    /**
     * Moves the selection to the end of the draw order so it is painted last.
     */
    public void bringCurrentToFront() {
        if (currentSticker != null) {
            stickers.remove(currentSticker);
            stickers.add(currentSticker);
        }
    }


    /**
     * Flag 1 sets none of the offset bits, so the new sticker is centred on the background.
     */
    public StickerView addSticker(Sticker sticker) {
        return addSticker(sticker, 1);
    }

    public StickerView addSticker(final Sticker sticker, final int flags) {
        // If the ViewCompat.isLaidOut check fails, the attach is deferred with post() to a later turn of
        // the UI thread. attachSticker reads getWidth(), getHeight() and backgroundBounds.
        if (ViewCompat.isLaidOut(this)) {
            attachSticker(sticker, flags);
        } else {
            post(new DelayedStickerTask(this, sticker, flags));
        }
        return this;
    }

    /**
     * While locked, the selection frame is hidden and touches fall through to the FrameLayout's
     * default handling.
     */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /**
     * Draw order matters. The grid comes first, then clips with an image, then the background
     * over them, then clips without one, the effect, the free stickers and last the
     * selection frame. Clips painted before the background stay visible only where the background
     * leaves them uncovered.
     */
    protected void drawContent(Canvas canvas) {
        // clip to background
        if (backgroundBounds != null) {
            // Limits everything below to the background rectangle, which also trims oversized grid
            // images and effects.
            canvas.clipRect(backgroundBounds);
        }
        if (gridSticker != null) {
            gridSticker.draw(canvas);
        }
        drawClipStickers(canvas, true);
        // In grid mode gridSticker acts as the fill, so the background itself is not drawn.
        if (backgroundSticker != null && !gridMode) {
            backgroundSticker.draw(canvas);
        }
        // Clips without a picture, which hold the add placeholder, are drawn over the background
        // so they stay visible.
        drawClipStickers(canvas, false);
        if (effectSticker != null) {
            effectSticker.draw(canvas);
        }
        //clip
        if (clipPath != null)
            canvas.clipPath(clipPath);

        // Free stickers in list order, so later entries are on top.
        for (int i = 0, size = stickers.size(); i < size; i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }

        // The frame is skipped for clips in grid mode and for clips with no picture. In grid mode
        // drawClipStickers outlines the selected clip instead.
        if (currentSticker != null && !locked && (showBorder || showIcons) &&
                !(gridMode && (currentSticker instanceof PaperDrawableSticker)) &&
                ((currentSticker instanceof PaperDrawableSticker) ? ((PaperDrawableSticker) currentSticker).hasImage : true)) {

            mapStickerPoints(currentSticker, stickerCorners);

            float x1 = stickerCorners[0];
            float y1 = stickerCorners[1];
            float x2 = stickerCorners[2];
            float y2 = stickerCorners[3];
            float x3 = stickerCorners[4];
            float y3 = stickerCorners[5];
            float x4 = stickerCorners[6];
            float y4 = stickerCorners[7];

            if (showBorder) {
                canvas.drawLine(x1, y1, x2, y2, borderPaint);
                canvas.drawLine(x1, y1, x3, y3, borderPaint);
                canvas.drawLine(x2, y2, x4, y4, borderPaint);
                canvas.drawLine(x4, y4, x3, y3, borderPaint);
            }

            if (showIcons) {
                // Angle of the bottom edge from left-bottom to right-bottom. It is 0 for an
                // unrotated sticker and turns each icon along with the sticker.
                float rotation = angleBetween(x4, y4, x3, y3);
                for (int i = 0; i < icons.size(); i++) {
                    DelegatingSticker icon = icons.get(i);
                    int position = icon.getType();
                    switch (position) {
                        case LEFT_TOP:
                            layoutIcon(icon, x1, y1, rotation);
                            break;
                        case RIGHT_TOP:
                            layoutIcon(icon, x2, y2, rotation);
                            break;
                        case LEFT_BOTTOM:
                            layoutIcon(icon, x3, y3, rotation);
                            break;
                        case RIGHT_BOTTOM:
                            layoutIcon(icon, x4, y4, rotation);
                            break;
                    }
                    // Icons are drawn with the border paint, so they share its alpha.
                    icon.drawSticker(canvas, borderPaint);
                }
            }
        }
    }

    /**
     * Stores the corner as the icon's anchor for findTouchedIcon. The icon is then scaled by
     * iconScale and rotated about its own middle, and that middle is moved onto (x, y).
     */
    protected void layoutIcon(DelegatingSticker icon, float x, float y, float rotation) {
        // Example: a 48x48 icon at corner (300, 200) is scaled and rotated about (24, 24), then
        // translated by (276, 176) so its middle sits on the corner.
        icon.setAnchorX(x);
        icon.setAnchorY(y);
        icon.getMatrix().reset();
        icon.getMatrix().postScale(iconScale, iconScale, icon.getWidth() / 2, icon.getHeight() / 2);
        icon.getMatrix().postRotate(rotation, icon.getWidth() / 2, icon.getHeight() / 2);
        icon.getMatrix().postTranslate(x - icon.getWidth() / 2, y - icon.getHeight() / 2);
    }

    /**
     * Steals the gesture from child views only on a down that lands on an icon or sticker. A miss
     * clears the selection and tells the listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // The touch point is stored first because both hit tests read touchX and touchY.
                // swapEnabled is false so an empty clip is not reported here and again in
                // handleTouchDown.
                boolean intercept = findTouchedIcon() != null
                        || findTouchedSticker(false) != null;
                if (!intercept) {
                    currentSticker = null;
                    System.out.println("handlingSticker null 1");
                    if (stickerListener != null) {
                        stickerListener.onStickerDeselected();
                    }
                    invalidate();
                }
                return intercept;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Uses getActionMasked so second-finger down and up arrive as their own cases. Once the down
     * has been accepted it returns true for the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!handleTouchDown(event)) {
                    return false;
                }
                break;
            // The pinch reference is always taken, but pinch mode starts only if the second finger
            // is inside the selection and the first touch point is not on an icon.
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = pointerDistance(event);
                startAngle = pointerAngle(event);
                pivotPoint = midPoint(event);
                // Pointer index 1 is the second finger, and findTouchedIcon still tests the first
                // finger's down position.
                if (currentSticker != null && isPointInSticker(currentSticker, event.getX(1), event.getY(1)) && findTouchedIcon() == null) {
                    moveMode = 2;
                    downMatrix.set(currentSticker.getMatrix());
                    if (clipStickers.contains(currentSticker)) {
                        if (backgroundSticker != null)
                            backgroundSticker.setAlphaValue(100);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp(event);
                // Alpha is only lowered to 100 during clip gestures, so anything under 200 means
                // the background was faded and must be made opaque again.
                if (backgroundSticker.getAlpha() < 200) {
                    backgroundSticker.setAlphaValue(255);
                    this.invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch ends the gesture, so the remaining finger does not
                // continue as a drag.
                if (moveMode == 2) {
                    if (currentSticker != null)
                        if (stickerListener != null)
                            stickerListener.onStickerGestureEnd(currentSticker);
                }
                moveMode = 0;

                if (backgroundSticker.getAlpha() < 200) {
                    backgroundSticker.setAlphaValue(255);
                    this.invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Flipping this on makes the next tap on another clip swap pictures with the selected clip.
     */
    public void toggleSwapMode() {
        swapMode = !swapMode;
    }

    public void disableSwapMode() {
        swapMode = false;
    }

    /**
     * The selection must be a clip; anything else makes the cast throw.
     */
    public void setCurrentFrameImage(Drawable drawable) {
        setClipImage((PaperDrawableSticker) currentSticker, drawable);
    }

    /**
     * Needs a GradientDrawable as the background drawable, since the cast throws otherwise. A new
     * instance is made from its constant state, recoloured and set as the grid fill.
     */
    public void setGridBackgroundSolidColor(int color) {
        GradientDrawable drawable = (GradientDrawable) backgroundSticker.getDrawable().getConstantState().newDrawable();
        drawable.setColor(color);
        gridSticker.setDrawable2(drawable);
        gridSticker.getMatrix().reset();
        invalidate();
    }


    /**
     * Scales the image to cover the background bounds and centres it there. The clipRect in
     * drawContent trims the overflow.
     */
    public void setGridImage(BitmapDrawable drawable) {
        if (gridSticker == null)
            gridSticker = new DrawableSticker(drawable);
        else
            gridSticker.setDrawable2(drawable);
        // Example: bounds 1000x800 and a 500x500 image give max(2, 1.6) = 2, so it is drawn
        // 1000x1000 with 100 px cut off at top and bottom.
        float scaleFactorX = backgroundBounds.width() / gridSticker.getWidth();
        float scaleFactorY = backgroundBounds.height() / gridSticker.getHeight();
        float scaleFactor = Math.max(scaleFactorX, scaleFactorY);
        gridSticker.getMatrix().reset();
        gridSticker.getMatrix().postScale(scaleFactor, scaleFactor, gridSticker.getWidth() / 2, gridSticker.getHeight() / 2);
        gridSticker.getMatrix().postTranslate((backgroundBounds.width() - gridSticker.getWidth()) / 2 + backgroundBounds.left,
                (backgroundBounds.height() - gridSticker.getHeight()) / 2 + backgroundBounds.top);


        invalidate();
    }

    /**
     * The colour is always stored. gridPaint exists only after enableGridMode, which also picks up
     * the stored colour.
     */
    public void setGridStrokeColor(int color) {
        gridStrokeColor = color;
        if (gridMode)
            gridPaint.setColor(gridStrokeColor);
    }

    /**
     * Dash sizes follow the pixel stroke width w. Type 1 stamps circles of radius w/2 every w,
     * type 2 uses dash w and gap w/2, and type 3 uses 2w, w/2, w, w/2. Other values keep the
     * current effect.
     */
    public void setGridStrokeType(int type) {
        gridStrokeType = type;
        if (!gridMode)
            return;
        if (type == 0) {
            gridPaint.setPathEffect(null);
        } else {
            float width = getRealStrokeWidth();
            if (type == 1) {
                Path p = new Path();
                p.addCircle(0, 0, width / 2, Path.Direction.CW);
                PathDashPathEffect e = new PathDashPathEffect(p, width, 0, PathDashPathEffect.Style.ROTATE);
                gridPaint.setPathEffect(e);
            } else if (type == 2) {
                DashPathEffect e = new DashPathEffect(new float[]{width, width / 2}, 0);
                gridPaint.setPathEffect(e);
            } else if (type == 3) {
                DashPathEffect e = new DashPathEffect(new float[]{2 * width, width / 2, width, width / 2}, 0);
                gridPaint.setPathEffect(e);
            }
        }
    }

    /**
     * Zero only clears the path effect. drawClipStickers already skips the stroke when the width
     * is zero.
     */
    public void setGridStrokeWidth(float width) {
        gridStrokeWidth = width;
        if (!gridMode) return;
        if (gridStrokeWidth == 0) {
            gridPaint.setPathEffect(null);
        } else {
            float realWidth = getRealStrokeWidth();
            gridPaint.setStrokeWidth(realWidth);
            // Dash lengths depend on the width, so the current type is rebuilt.
            setGridStrokeType(gridStrokeType);
        }
    }

    /**
     * Replaces the contents of whichever icon list is active. That list is shared with the others,
     * so those are changed too.
     */
    public void setIcons(List<DelegatingSticker> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * Gives the picture to the last clip and selects it. With no clips the index is -1 and get
     * throws.
     */
    public void setLastFrameImage(Drawable drawable) {
        setClipImage(clipStickers.get(clipStickers.size() - 1), drawable);
    }

    /**
     * Blur radius is percent times 10% of the view width. For example 0.5 on a 1080 px view gives
     * 54 px. Zero only turns the shadow off and keeps the paints.
     */
    public void setPaintMaskShadow(float paintMaskShadow) {
        paintMaskShadowPercent = paintMaskShadow;
        paintMaskShadow = paintMaskShadow * getWidth() * 0.1f;
        hasMaskShadow = paintMaskShadow != 0;
        if (!hasMaskShadow)
            return;
        if (shadowBlurPaint == null) {
            shadowBlurPaint = new Paint();
        }
        shadowBlurPaint.setMaskFilter(new BlurMaskFilter(paintMaskShadow, BlurMaskFilter.Blur.SOLID));
        if (shadowColorPaint == null) {
            shadowColorPaint = new Paint();
            shadowColorPaint.setColor(Color.BLACK);
        }
    }

    /**
     * Both setters walk gridItems, so setGridItems must have run and clipStickers must be at least
     * as long as gridItems.
     */
    public void setPhotoGridDistance(float photoGridDistance) {
        this.photoGridDistance = photoGridDistance;
        applyPhotoGridDistance();
    }

    public void setPhotoGridRadius(float photoGridCornerRadius) {
        this.photoGridCornerRadius = photoGridCornerRadius;
        applyPhotoGridRadius();
    }

    /**
     * The first mask resets the shadow to off; later masks keep the current shadow. A fresh mask
     * paint is made on each call.
     */
    public void setPipMask(Bitmap mask) {
        if (this.pipMask == null) {
            setPaintMaskShadow(0);
        }
        this.pipMask = mask;
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);

    }

    /**
     * The text setters do nothing unless a TextSticker is selected; otherwise they change it and
     * redraw.
     */
    public void setTextAlign(Layout.Alignment alignment) {
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setAlignment(alignment);
            invalidate();
        }
    }

    public void setTextShadowColor(int color) {
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setShadowColor(color);
            invalidate();
        }
    }

    public void setTextShadowRadius(float radius) {
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setShadowRadius(radius);
            invalidate();
        }
    }

    public void setTextSpacing(float spacing) {
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setSpacingAdd(spacing);
            invalidate();
        }
    }

    public void setTextStrokeColor(int color) {
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setStrokeColor(color);
            invalidate();
        }
    }

    public void setTextStrokeWidth(float width) {
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setStrokeWidth(width);
            invalidate();
        }
    }

    public void setTextStyle(int style) {
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setTextStyle(style);
            invalidate();
        }
    }

    /**
     * Several callbacks are guarded against a null listener, but selectCurrentSticker and the
     * empty-clip report in findTouchedSticker call it directly.
     */
    public StickerView setStickerListener(StickerListener onStickerOperationListener) {
        this.stickerListener = onStickerOperationListener;
        return this;
    }

    /**
     * Runs once; later calls return at once. It makes the grid paint, and when no grid fill exists
     * it copies the background GradientDrawable in white as the fill, then gives the fill the
     * background's matrix.
     */
    public void enableGridMode(float cornerRadius, float stickerDistance) {
        if (gridMode) return;
        this.photoGridDistance = stickerDistance;
        this.photoGridCornerRadius = cornerRadius;
        gridMode = true;
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridStrokeColor);
        // The stroke starts at zero, so outlines stay hidden until setGridStrokeWidth.
        gridStrokeWidth = 0;
        gridPaint.setStrokeWidth(getRealStrokeWidth());
        if (gridSticker == null) {
            GradientDrawable dr;
            dr = (GradientDrawable) backgroundSticker.getDrawable().getConstantState().newDrawable();
            dr.setColor(Color.WHITE);
            gridSticker = new DrawableSticker(dr);
        }
        gridSticker.setMatrix(backgroundSticker.getMatrix());
        // Clips already in place get the radius and spacing only when one of them is non-zero.
        if (cornerRadius != 0 || stickerDistance != 0) {
            for (PaperDrawableSticker s : clipStickers) {
                s.setCornerAndScale(getConvertCornerRadius(), getConvertScale());
            }
        }

    }

    /**
     * The outline paints are created once. Their width is the view width divided by 120 with
     * integer division, so a 1080 px view gives 9 px. They therefore keep the width from the first
     * call.
     */
    public void setGridItems(List<GridStickerItem> items) {
        if (swapPaint == null) {
            swapPaint = new Paint();
            swapPaint.setStyle(Paint.Style.STROKE);
            swapPaint.setAntiAlias(true);
            swapPaint.setColor(Color.parseColor("#FF4444"));
            swapPaint.setStrokeWidth(getWidth() / 120);
            // Static field shared by all clips, set to a quarter of the view width on the first
            // call only.
            PaperDrawableSticker.density = getWidth() / 4;
        }
        if (selectedClipPaint == null) {
            selectedClipPaint = new Paint();
            selectedClipPaint.setStyle(Paint.Style.STROKE);
            selectedClipPaint.setAntiAlias(true);
            selectedClipPaint.setColor(Color.parseColor("#ffe528"));
            selectedClipPaint.setStrokeWidth(getWidth() / 120);
        }

        // Keeps the list and rebuilds clips from it. fitBackground repeats that rebuild whenever
        // the background changes.
        gridItems = items;
        syncClipStickers();
    }

    /**
     * 0.4 times the fit-to-view scale, then a random spot that keeps the scaled box fully inside
     * the background. With bounds 1000 wide and a 300 wide box, x runs from left to left + 700.
     */
    private void gatherSticker(Sticker sticker, int index, int maxIndex) {
        float originalSize = Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight());
        float relativeScale = 0.4f;
        float absScale = relativeScale * originalSize;

        sticker.getMatrix().reset();
        sticker.getMatrix().postScale(absScale, absScale);

        RectF dest = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
        sticker.getMatrix().mapRect(dest);

        float tranX = (float) Math.random() * (backgroundBounds.width() - dest.width());
        float tranY = (float) Math.random() * (backgroundBounds.height() - dest.height());
        sticker.getMatrix().postTranslate(tranX + backgroundBounds.left, tranY + backgroundBounds.top);
    }

    /**
     * setScale replaces the whole matrix with 4/5 of the fit-to-view scale, so earlier moves are
     * dropped. The text is then centred.
     */
    public void fitTextSticker(TextSticker text) {
        float scaleFactorX = (float) getWidth() / text.getWidth();
        float scaleFactorY = (float) getHeight() / text.getHeight();
        float scaleFactor = Math.min(scaleFactorX, scaleFactorY);
        scaleFactor = scaleFactor * 4f / 5;
        text.getMatrix().setScale(scaleFactor, scaleFactor, text.getWidth() / 2, text.getHeight() / 2);
        positionSticker(text, 1);
    }

    /**
     * Indexes clipStickers by gridItems positions.
     */
    private void applyPhotoGridDistance() {
        float convertScale = getConvertScale();
        for (int i = 0, size = gridItems.size(); i < size; i++) {
            clipStickers.get(i).applyScale(convertScale);
        }
    }

    private void applyPhotoGridRadius() {
        float convertCorner = getConvertCornerRadius();
        for (int i = 0, size = gridItems.size(); i < size; i++) {
            clipStickers.get(i).setCornerRatio(convertCorner);
        }
    }

    /**
     * Makes clipStickers match gridItems. Extra clips at the end are removed, existing ones keep
     * their pictures but get the new shape and are refit, and missing ones are added with the
     * placeholder. Example: 3 clips and 5 items gives 3 updated and 2 added; 5 clips and 3 items
     * drops the last 2.
     */
    private void syncClipStickers() {
        clipBoundsReady = false;
        // remove hidden clips
        for (int i = clipStickers.size() - 1; i >= 0; i--) {
            // Walking from the end means removing by index never shifts a clip that has not been
            // visited yet.
            if (i >= gridItems.size()) {
                clipStickers.remove(i);
            } else {
                applyGridItem(clipStickers.get(i), gridItems.get(i), true);
                fitClipSticker(clipStickers.get(i), false);
            }
        }
        // Existing clips are refit without emptyMode so they keep their cover or fit choice. New
        // clips use emptyMode so grid mode decides.
        int i = clipStickers.size();
        int size = gridItems.size();
        // add needed
        for (; i < size; i++) {
            PaperDrawableSticker clipSticker = new PaperDrawableSticker(loadDrawable("Toolbar/ic_add.png"));
            applyGridItem(clipSticker, gridItems.get(i), true);
            fitClipSticker(clipSticker, true);
            clipStickers.add(clipSticker);
        }
    }

    /**
     * Maps the item's relative points onto the background and applies them to the clip.
     */
    private void applyGridItem(PaperDrawableSticker drawableSticker, GridStickerItem gi, boolean visible) {

        // Item points are fractions of the background drawable's own size, mapped through the
        // background matrix into view space. For example (0.5, 0.25) on a 2000x1600 drawable
        // becomes (1000, 400) before mapping.
        float w = backgroundSticker.getWidth();
        float h = backgroundSticker.getHeight();
        float[] bounds;
        if (gi.points.size() == 2) {
            // two points describe a rectangle
            RectF newBounds = new RectF(gi.points.get(0).x * w, gi.points.get(0).y * h,
                    gi.points.get(1).x * w, gi.points.get(1).y * h);
            // A rectangle keeps only its two corners through mapRect, so a rotated background
            // would give the axis-aligned box around it.
            backgroundSticker.getMatrix().mapRect(newBounds);
            if (visible)
                drawableSticker.setBounds(newBounds, gi.rotation, getConvertCornerRadius(), getConvertScale(), gi.type);
            else
                drawableSticker.setBounds(newBounds, gi.rotation, getConvertCornerRadius(), getConvertScale());
            this.clipBoundsReady = true;
        } else {
            // otherwise the points describe a polygon
            bounds = new float[gi.points.size() * 2];
            // Polygon vertices are scaled pair by pair into a flat x,y array so mapPoints can
            // transform them all at once.
            for (int i = 0; i < gi.points.size(); ++i) {
                bounds[2 * i] = gi.points.get(i).x * w;
                bounds[2 * i + 1] = gi.points.get(i).y * h;
            }
            backgroundSticker.getMatrix().mapPoints(bounds);
            ArrayList<PointF> mappedPoints = new ArrayList<>(gi.points.size());
            for (int i = 0; i < gi.points.size(); ++i) {
                mappedPoints.add(new PointF(bounds[2 * i], bounds[2 * i + 1]));
            }
            drawableSticker.setPoints(mappedPoints, getConvertScale(), getConvertCornerRadius());
        }


    }


    /**
     * Fits the background into the view's current size.
     */
    public PointF fitBackground(DrawableSticker sticker) {
        return fitBackground(sticker, this.getWidth(), this.getHeight());
    }

    /**
     * Fits the background inside the suggested area and centres it horizontally. Vertically it
     * places one sixth of the free space above and the rest below.
     */
    public PointF fitBackground(DrawableSticker sticker, float suggestWidth, float suggestHeight) {
        float scaleFactorX = suggestWidth / sticker.getWidth();
        float scaleFactorY = suggestHeight / sticker.getHeight();
        float scaleFactor = Math.min(scaleFactorX, scaleFactorY);
        System.out.println("Background 2:" + suggestWidth + "," + suggestHeight + ", scale " + scaleFactor);
        sticker.getMatrix().postScale(scaleFactor, scaleFactor, sticker.getWidth() / 2, sticker.getHeight() / 2);
        // Example: area 1000x1500 and a 500x500 drawable give scale 2, then tranY = 500 - 500 / 3
        // = 333.3. The top lands at 83.3, one sixth of the 500 px left over.
        float tranY = (suggestHeight - sticker.getHeight()) / 2 - (suggestHeight - sticker.getHeight() * scaleFactor) / 3;
        System.out.println("centerY:" + tranY);
        sticker.getMatrix().postTranslate((suggestWidth - sticker.getWidth()) / 2, tranY);
        // Everything below reads the new background: bounds, clip layout, grid fill and text
        // limits.
        backgroundSticker = sticker;
        backgroundBounds = new RectF(0, 0, backgroundSticker.getWidth(), backgroundSticker.getHeight());
        backgroundSticker.getMatrix().mapRect(backgroundBounds);

        if (gridItems != null) syncClipStickers();
        // In grid mode the fill follows the new background. A gradient is resized to it, a layered
        // pattern is rebuilt over the new background drawable keeping its tile layer at index 1,
        // and any other image is re-covered and centred.
        if (gridMode) {
            if (gridSticker == null) {
                GradientDrawable dr;
                dr = (GradientDrawable) backgroundSticker.getDrawable().getConstantState().newDrawable();
                dr.setColor(Color.WHITE);
                gridSticker = new DrawableSticker(dr);
                gridSticker.setMatrix(backgroundSticker.getMatrix());
            } else if (gridSticker.getDrawable() instanceof GradientDrawable) {
                GradientDrawable dr;
                dr = (GradientDrawable) gridSticker.getDrawable();
                dr.setSize(backgroundSticker.getWidth(), backgroundSticker.getHeight());
                gridSticker.setDrawable2(dr);
                gridSticker.setMatrix(backgroundSticker.getMatrix());
            } else if (gridSticker.getDrawable() instanceof LayerDrawable) {
                Drawable bc = backgroundSticker.getDrawable();
                Drawable li = ((LayerDrawable) gridSticker.getDrawable()).getDrawable(1);
                Drawable ds[] = new Drawable[]{bc, li};
                LayerDrawable d = new LayerDrawable(ds);
                gridSticker.setDrawable2(d);
                gridSticker.setMatrix(backgroundSticker.getMatrix());
            } else {
                float scaleFactorXX = backgroundBounds.width() / gridSticker.getWidth();
                float scaleFactorYY = backgroundBounds.height() / gridSticker.getHeight();
                float scaleFactorZ = Math.max(scaleFactorXX, scaleFactorYY);
                gridSticker.getMatrix().reset();
                gridSticker.getMatrix().postScale(scaleFactorZ, scaleFactorZ, gridSticker.getWidth() / 2, gridSticker.getHeight() / 2);
                gridSticker.getMatrix().postTranslate((backgroundBounds.width() - gridSticker.getWidth()) / 2 + backgroundBounds.left,
                        (backgroundBounds.height() - gridSticker.getHeight()) / 2 + backgroundBounds.top);
            }
        }

        // Static limits shared by all text stickers, set to the background drawable's own size,
        // not its on-screen size.
        TextSticker.maxTextWidth = backgroundSticker.getWidth();
        TextSticker.maxTextHeight = backgroundSticker.getHeight();
        // Centre of the background on screen.
        return new PointF(backgroundBounds.centerX(), backgroundBounds.centerY());
    }

    /**
     * Only the upper end is checked; a negative index throws.
     */
    public Sticker getStickerAt(int j) {
        if (j < stickers.size())
            return stickers.get(j);
        else return null;
    }

    /**
     * Random scale between 0.3 and 0.5 of fit-to-view and a random angle between -30 and 30
     * degrees, then a random spot inside the background.
     */
    private void scatterSticker(Sticker sticker, int index, int maxIndex) {
        float originalSize = Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight());
        float randomFloat = (float) Math.random();
        float relativeScale = 0.2f * randomFloat + 0.3f;
        float absScale = relativeScale * originalSize;
        float targetRotation = 60 * (float) Math.random() - 30;

        sticker.getMatrix().reset();
        sticker.getMatrix().postRotate(targetRotation);
        sticker.getMatrix().postScale(absScale, absScale);
        // After rotating about the origin, the mapped box can start at negative coordinates.
        // Subtracting dest.left and dest.top moves its corner exactly to the chosen spot.
        RectF dest = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
        sticker.getMatrix().mapRect(dest);

        float tranX = (float) Math.random() * (backgroundBounds.width() - dest.width());
        float tranY = (float) Math.random() * (backgroundBounds.height() - dest.height());
        sticker.getMatrix().postTranslate(tranX + backgroundBounds.left - dest.left, tranY + backgroundBounds.top - dest.top);
    }

    /**
     * Chooses between cover (max) and fit (min). In emptyMode the choice follows gridMode and is
     * stored in coverFit; otherwise the stored coverFit decides. Example: a 300x200 clip and
     * a 600x600 picture give cover 0.5 (300x300, overflowing the bounds) or fit 0.333 (200x200).
     */
    public void fitClipSticker(PaperDrawableSticker sticker, boolean emptyMode) {
        RectF bounds = sticker.getBoundsF();
        float scaleFactorX = bounds.width() / sticker.getWidth();
        float scaleFactorY = bounds.height() / sticker.getHeight();
        float scaleFactor;
        if (emptyMode) {
            scaleFactor = gridMode ? Math.max(scaleFactorX, scaleFactorY) :
                    Math.min(scaleFactorX, scaleFactorY);
            sticker.coverFit = gridMode;
        } else {
            scaleFactor = sticker.coverFit ? Math.max(scaleFactorX, scaleFactorY) :
                    Math.min(scaleFactorX, scaleFactorY);
        }
        // A clip with no image ignores that choice and is drawn at iconScale, centred on
        // getClipCenter.
        if (!sticker.hasImage) {
            scaleFactor = iconScale;
        }

        // The matrix starts again from identity, so earlier user moves or zooms on the clip are
        // lost.
        sticker.getMatrix().reset();
        sticker.getMatrix().postScale(scaleFactor, scaleFactor, sticker.getWidth() / 2, sticker.getHeight() / 2);
        float tranX = 0, tranY = 0;
        if (!sticker.hasImage) {
            PointF clipCenter = sticker.getCenter();
            tranX = clipCenter.x - sticker.getWidth() / 2;
            tranY = clipCenter.y - sticker.getHeight() / 2;
        } else {
            // With a picture, its scaled middle goes to the middle of the bounds. Following the
            // example above, the 600x600 picture at 0.5 gets tranX = left - 150 and spans exactly
            // the clip width.
            tranX = bounds.left + (bounds.width() - sticker.getWidth()) / 2;
            tranY = bounds.top + (bounds.height() - sticker.getHeight()) / 2;
        }
        sticker.getMatrix().postTranslate(tranX, tranY);
    }

    /**
     * Linear gradient sized to the background drawable, used as the grid fill. gridSticker must
     * already exist.
     */
    public void setGridLinearGradient(GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable dr = new GradientDrawable(orientation, colors);
        dr.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        dr.setSize(backgroundSticker.getWidth(), backgroundSticker.getHeight());
        gridSticker.setDrawable2(dr);
        gridSticker.getMatrix().reset();

        invalidate();
    }

    /**
     * Radial gradient centred on the fill, with a radius equal to the background's longer side, so
     * the far edges sit inside the gradient.
     */
    public void setGridRadialGradient(GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable dr = new GradientDrawable(orientation, colors);
        dr.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        dr.setGradientRadius(Math.max(backgroundSticker.getWidth(), backgroundSticker.getHeight()));
        dr.setGradientCenter(0.5f, 0.5f);
        dr.setSize(backgroundSticker.getWidth(), backgroundSticker.getHeight());
        gridSticker.setDrawable2(dr);
        gridSticker.getMatrix().reset();

        invalidate();
    }

    /**
     * Sets the fill, creating gridSticker when needed, then recentres it and the first free
     * sticker.
     */
    public void applyGridDrawable(BitmapDrawable d) {
        if (gridSticker == null)
            gridSticker = new DrawableSticker(d);
        else
            gridSticker.setDrawable2(d);
        fitStickersToCanvas();
    }

    /**
     * A null drawable keeps the current fill but still refits it. If there is no fill and no
     * drawable, it does nothing.
     */
    public void applyGridDrawableOrNull(BitmapDrawable d) {
        if (gridSticker == null && d == null) return;
        if (gridSticker == null)
            gridSticker = new DrawableSticker(d);
        else if (d != null)
            gridSticker.setDrawable2(d);
        // Cover-fit and centre the fill on the background bounds.
        float scaleFactorX = backgroundBounds.width() / gridSticker.getWidth();
        float scaleFactorY = backgroundBounds.height() / gridSticker.getHeight();
        float scaleFactor = Math.max(scaleFactorX, scaleFactorY);
        gridSticker.getMatrix().reset();
        gridSticker.getMatrix().postScale(scaleFactor, scaleFactor, gridSticker.getWidth() / 2, gridSticker.getHeight() / 2);
        gridSticker.getMatrix().postTranslate(backgroundBounds.left + (backgroundBounds.width() - gridSticker.getWidth()) / 2,
                backgroundBounds.top + (backgroundBounds.height() - gridSticker.getHeight()) / 2);
    }

    /**
     * Covers the background with the fill, creating one from the background drawable if needed. It
     * then resets the bottom-most free sticker to 80% of its fit scale, centred.
     */
    public void fitStickersToCanvas() {
        if (gridSticker == null)
            gridSticker = new DrawableSticker(backgroundSticker.getDrawable());
        //Normalize gridSticker
        float scaleFactorX = backgroundBounds.width() / gridSticker.getWidth();
        float scaleFactorY = backgroundBounds.height() / gridSticker.getHeight();
        float scaleFactor = Math.max(scaleFactorX, scaleFactorY);
        gridSticker.getMatrix().reset();
        gridSticker.getMatrix().postScale(scaleFactor, scaleFactor, gridSticker.getWidth() / 2, gridSticker.getHeight() / 2);
        gridSticker.getMatrix().postTranslate(backgroundBounds.left + (backgroundBounds.width() - gridSticker.getWidth()) / 2,
                backgroundBounds.top + (backgroundBounds.height() - gridSticker.getHeight()) / 2);
        //fit first sticker if any
        if (stickers.size() > 0) {
            // Example: bounds 1000x800 and a 500x500 sticker give min(2, 1.6) * 0.8 = 1.28.
            Sticker firstSticker = stickers.get(0);
            float stickerScaleFactor = Math.min(backgroundBounds.width() / firstSticker.getWidth(),
                    backgroundBounds.height() / firstSticker.getHeight()) * 0.8f;
            firstSticker.getMatrix().reset();
            firstSticker.getMatrix().postScale(stickerScaleFactor, stickerScaleFactor,
                    firstSticker.getWidth() / 2, firstSticker.getHeight() / 2);
            firstSticker.getMatrix().postTranslate(backgroundBounds.left + (backgroundBounds.width() - firstSticker.getWidth()) / 2,
                    backgroundBounds.top + (backgroundBounds.height() - firstSticker.getHeight()) / 2);
        }
    }

    /**
     * Stores the path that limits free stickers and the frame in drawContent, then fits the fill
     * and the first sticker to the clip rectangle.
     */
    public void setGridImageWithClip(BitmapDrawable drawable, RectF clip, Path path) {
        clipPath = path;
        if (gridSticker == null)
            gridSticker = new DrawableSticker(drawable);
        else
            gridSticker.setDrawable2(drawable);
        fitGridAndStickers(clip);
    }

    /**
     * Like fitStickersToCanvas, but the first free sticker is fitted at full size inside the given
     * rectangle instead of at 80% of the background.
     */
    public void fitGridAndStickers(RectF clip) {
        if (gridSticker == null)
            gridSticker = new DrawableSticker(backgroundSticker.getDrawable());
        //Normalize gridSticker
        float scaleFactorX = backgroundBounds.width() / gridSticker.getWidth();
        float scaleFactorY = backgroundBounds.height() / gridSticker.getHeight();
        float scaleFactor = Math.max(scaleFactorX, scaleFactorY);
        gridSticker.getMatrix().reset();
        gridSticker.getMatrix().postScale(scaleFactor, scaleFactor, gridSticker.getWidth() / 2, gridSticker.getHeight() / 2);
        gridSticker.getMatrix().postTranslate((backgroundBounds.width() - gridSticker.getWidth()) / 2 + backgroundBounds.left,
                (backgroundBounds.height() - gridSticker.getHeight()) / 2 + backgroundBounds.top);
        //fit first sticker if any
        if (stickers.size() > 0) {
            Sticker firstSticker = stickers.get(0);
            // Fit, not cover: the whole sticker stays inside the clip rectangle and is centred
            // there.
            float clipScaleFactor = Math.min(clip.width() / firstSticker.getWidth(),
                    clip.height() / firstSticker.getHeight());
            firstSticker.getMatrix().reset();
            firstSticker.getMatrix().postScale(clipScaleFactor, clipScaleFactor,
                    firstSticker.getWidth() / 2, firstSticker.getHeight() / 2);
            firstSticker.getMatrix().postTranslate(clip.left + (clip.width() - firstSticker.getWidth()) / 2,
                    clip.top + (clip.height() - firstSticker.getHeight()) / 2);
        }
    }

    /**
     * Out-of-range positions are ignored. Fitting in emptyMode re-derives coverFit from
     * gridMode.
     */
    public void setClipImageAt(int pos, Drawable drawable) {
        // Setting a picture also refits the clip.
        if (pos < 0 || pos >= clipStickers.size()) return;
        PaperDrawableSticker empty = clipStickers.get(pos);
        empty.clearAlternate();
        empty.setDrawable2(drawable);
        fitClipSticker(empty, true);
    }

    /**
     * Keeps the clip's stored coverFit and makes it the current selection.
     */
    public void setClipImage(PaperDrawableSticker empty, Drawable drawable) {
        // clearAlternate runs before the new drawable is set, and the fit keeps the clip's earlier
        // cover or fit choice.
        empty.clearAlternate();
        empty.setDrawable2(drawable);
        fitClipSticker(empty, false);
        currentSticker = empty;
        currentClipSticker = empty;
        if (currentSticker != null) {
            downMatrix.set(currentSticker.getMatrix());
        }
    }

    /**
     * dst must hold 8 floats, the four corners as x,y pairs mapped to view space. A null sticker
     * fills it with zeros.
     */
    public void mapStickerPoints(Sticker sticker, float[] dst) {
        if (sticker == null) {
            Arrays.fill(dst, 0);
            return;
        }
        sticker.getCornerPoints(matrixBuffer);
        sticker.mapPoints(dst, matrixBuffer);
    }

    /**
     * Writes exportBitmap's result through GeometryUtils and then calls
     * GeometryUtils.notifyGallery. IllegalArgumentException and IllegalStateException are caught
     * and ignored, so those failures give no sign to the caller.
     */
    public void saveBitmap(File outputFile) {
        try {
            GeometryUtils.saveBitmapToFile(outputFile, exportBitmap());
            GeometryUtils.notifyGallery(getContext(), outputFile);
        } catch (IllegalArgumentException | IllegalStateException e) {
        }
    }


    /**
     * Callbacks from this view. Added comes from attachSticker. TouchUp follows a real drag, while
     * taps give SingleTap and, when fast enough, DoubleTap. Removed comes from removeSticker.
     * Deselected fires when a down hits nothing. Selected comes from selectCurrentSticker and
     * empty clips, and GestureEnd fires when a pinch ends.
     */
    public interface StickerListener {

        void onStickerAdded(Sticker sticker);

        void onStickerTouchUp(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTap(Sticker sticker);

        void onStickerRemoved(Sticker sticker);

        void onStickerDeselected();

        void onStickerSingleTap(Sticker sticker);

        void onStickerSelected(Sticker sticker);

        void onStickerGestureEnd(Sticker sticker);
    }
}
