// Stand-in for QuadFlask colorpicker's com.flask.colorpicker.ColorPickerView (not served): instead of a colour wheel,
// a grid of swatches (one column per hue, rows from light to dark, plus a grey row) and a strip showing the colour
// picked; a tap picks the swatch under it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /**
     * Only FLOWER is defined in this stub; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private static final float[][] SAT_VAL = {{0.35f, 1f}, {0.7f, 1f}, {1f, 1f}, {1f, 0.75f}, {1f, 0.5f}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private int columns = 12;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Here the density is the number of hue columns, raised to at least 2; in the library it sets
     * how many colour circles the wheel is drawn with.
     */
    public void setDensity(int density) {
        this.columns = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private int rows() {
        return SAT_VAL.length + 1;
    }

    int colorAt(int column, int row) {
        if (row == SAT_VAL.length) {
            float v = column / (float) (columns - 1);
            return Color.rgb((int) (v * 255), (int) (v * 255), (int) (v * 255));
        }
        return Color.HSVToColor(new float[]{360f * column / columns, SAT_VAL[row][0], SAT_VAL[row][1]});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        // Square cells, then a strip one cell high for the picked colour.
        setMeasuredDimension(width, width / columns * (rows() + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) columns;
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < rows(); row++) {
            for (int column = 0; column < columns; column++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
                if (colorAt(column, row) == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.BLACK);
                    canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
        paint.setColor(selectedColor);
        canvas.drawRect(0, rows() * cell, getWidth(), (rows() + 1) * cell, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float cell = getWidth() / (float) columns;
            int column = (int) (event.getX() / cell);
            int row = (int) (event.getY() / cell);
            if (column >= 0 && column < columns && row >= 0 && row < rows()) {
                int color = colorAt(column, row);
                if (color != selectedColor) {
                    selectedColor = color;
                    for (OnColorSelectedListener listener : listeners) {
                        listener.onColorSelected(color);
                    }
                    invalidate();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
