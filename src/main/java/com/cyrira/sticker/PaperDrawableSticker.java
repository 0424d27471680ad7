/*
 * Draws a drawable clipped to a shape path that is built either from a rectangle (rounded
 * rectangle, oval, or shapes from the shape-builder library) or from a list of polygon points.
 * updateBounds and setPoints are the two builders, and each clears the other's input, so the
 * sticker is always in either bounds mode or points mode. Each build keeps an unscaled
 * originalPath, then shrinks the live path about its center by the inset scale from computeScale
 * and records the result's bounds in boundsF. The shape setters rebuild from the stored bounds,
 * and corner changes also rebuild from stored points. The static density multiplies radii, insets
 * and stroke widths and is 0 until assigned.
 */
package com.cyrira.sticker;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import shape.path.builder.PaperShape;
import shape.path.builder.PathShapeBuilder;
import shape.path.builder.ShapeBuilder;
import shape.path.builder.ShapeConfig;
import shape.path.builder.ShapePathFactory;

import java.util.List;

public class PaperDrawableSticker extends DrawableSticker {
	public static float density;
	public boolean hasImage = false;
	public boolean coverFit = true;
	private float cornerRatio, scaleFactor, paperWidth, paperHeight;
	private ShapePathFactory pathBuilder;
	private int shape, style;
	private RectF bounds, boundsF;
	private List<PointF> points;
	private float halfWidth, minSide, scale, shadowAlpha, rotation;
	private int strokeColor;
	private Paint strokePaint;
	private Path path,originalPath;
	
	// Maps an inset amount to a scale factor, limiting the inset to 90% of half the width
	private float computeScale(float originalScale) {
		// Example: with density 2, halfWidth 100 and an input of 20, s is 20 and the scale is 1 -
		// 20/100 = 0.8; an input of 100 gives s = 100, capped to 90, so the scale never drops
		// below 0.1. halfWidth must already describe the shape being inset, which is why callers
		// set it first.
		float s = originalScale * PaperDrawableSticker.density / 2;
		if (s >= halfWidth * 0.9f) {
			s = halfWidth * 0.9f;
		}
		float scale = 1 - s / halfWidth;
		return scale;
	}

	public PaperDrawableSticker(Drawable drawable) {
		super(drawable);
		this.rotation = 0;
		this.style = 0;
		this.shape = 1;
		this.cornerRatio = 0;
		this.scaleFactor = 0.8f;

		// Both values are fractions of the shorter side of the bounds and are read only when style
		// 3 builds a PaperShape.
		paperWidth = 0;
		paperHeight = 0.298f;

		this.pathBuilder = new ShapePathFactory();
		this.scale = 1f;
		this.shadowAlpha = 0;
		this.strokeColor = Color.parseColor("#66000000");
	}

	@Override
	public Sticker setDrawable(Drawable drawable) {
		return setDrawable2(drawable);
	}

	/**
	 * A style change rebuilds the path only in bounds mode; with points the style is stored but
	 * the path is left as it is.
	 */
	public void setStyle(int style) {
		this.style = style;
		if (this.bounds != null) {
			updateBounds(this.bounds, rotation, this.cornerRatio, this.shape, this.style);
		}
	}

	public void setShape(int shape) {
		this.shape = shape;
		if (this.bounds != null)
			updateBounds(this.bounds, rotation, this.cornerRatio, this.shape, this.style);
	}

	/**
	 * Zero turns the outline off without touching the paint; a positive value builds a fresh
	 * stroke paint in strokeColor whose blur grows with the value, e.g. density 2 and alpha 5 give
	 * a blur radius of 2 and a stroke width of 0.18.
	 */
	public void setShadowAlpha(float alpha) {
		if(alpha == 0)
			this.shadowAlpha = alpha;
		else {
			
			if (alpha > 0) {
				strokePaint = new Paint();
				this.strokePaint.setColor(this.strokeColor);
				this.strokePaint.setStyle(Paint.Style.STROKE);
				this.strokePaint.setAntiAlias(true);
			}

			this.strokePaint.setStrokeWidth(density * 0.09f);
			BlurMaskFilter blurMaskFilter = new BlurMaskFilter(density * alpha * 0.2f, BlurMaskFilter.Blur.NORMAL);
			this.strokePaint.setMaskFilter(blurMaskFilter);
			this.shadowAlpha = alpha;
			
		}
	}

	/**
	 * Bounds mode uses the rectangle center, and points mode uses the mean of the vertices, e.g.
	 * (0,0), (4,0) and (4,2) give (8/3, 2/3), which is not the bounding box center.
	 */
	public PointF getCenter() {
		if (bounds != null) {
			return new PointF(bounds.centerX(), bounds.centerY());
		} else {
			float cx = 0;
			float cy = 0;
			int size = points.size();
			for (int i = 0; i < size; i++) {
				cx += points.get(i).x;
				cy += points.get(i).y;
			}
			cx /= size;
			cy /= size;
			return new PointF(cx, cy);
		}
	}

	public Path getPath() {
		return path;
	}

	public int getStyle() {
		return this.style;
	}

	public float getPaperWidth() {
		return paperWidth;
	}

	public float getPaperHeight() {
		return paperHeight;
	}

	public RectF getBoundsF() {
		return boundsF;
	}

	public float getCornerRatio() {
		return cornerRatio;
	}

	public float getShadowAlpha() {
		return shadowAlpha;
	}

	public int getShape() {
		return shape;
	}

	public float getScaleFactor() {
		return scaleFactor;
	}

	public boolean hasBounds() {
		return bounds != null;
	}

	/**
	 * The clip is applied before the concat, so the path is in canvas coordinates while the
	 * drawable is placed through the sticker matrix. The path must have been built by setBounds or
	 * setPoints first. The outline is drawn after the restore and clipped to the same path, so
	 * only the inner half of the blurred stroke shows.
	 */
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		
		
		canvas.clipPath(path);
		canvas.concat(getMatrix());

		drawable.setBounds(drawableBounds);
		
		
		drawable.draw(canvas);
		
		canvas.restore();
		if (this.shadowAlpha > 0) {
			canvas.save();
			canvas.clipPath(path);
			canvas.drawPath(path, strokePaint);
			canvas.restore();
		}
		
	}

	/**
	 * The scale factor reaches the path only through setShape, where styles 1 and 2 pass it to
	 * ShapeConfig.
	 */
	public void setScaleFactor(float sf) {
		this.scaleFactor = sf;
		this.setShape(this.shape);
	}

	/**
	 * Rescales from originalPath rather than from the current path, so repeated calls do not
	 * compound; it uses halfWidth from the last build and fills the existing boundsF in place.
	 */
	public void applyScale(float _scale) {
		this.scale = computeScale(_scale);
		this.path = new Path(this.originalPath);

		PointF center = getCenter();
		Matrix matrix = new Matrix();
		matrix.setScale(this.scale, this.scale, center.x, center.y);
		
		this.path.transform(matrix);
		this.path.computeBounds(this.boundsF, true);	
	}
	
	/**
	 * computeScale runs before the rebuild, so the inset limit uses halfWidth from the previous
	 * build.
	 */
	public void setCornerAndScale(float _cornerRatio, float _scale) {
		this.cornerRatio = _cornerRatio;
		this.scale = computeScale(_scale);
		if (this.bounds != null)
			setBounds(this.bounds, this.rotation);
		else {
			setPoints(this.points);
		}
	}

	/**
	 * The stored color is also used by the next positive setShadowAlpha; the paint itself exists
	 * only after such a call.
	 */
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		this.strokePaint.setColor(this.strokeColor);
	}

	// Even-odd ray casting test against the polygon points
	public boolean containsPoint(float latestX, float latestY) {
		// Bounds mode hit-tests against the bounding rectangle rather than against the path.
		if (bounds != null)
			return bounds.contains(latestX, latestY);
		else {

			// j trails i, so each pass tests the edge from the previous vertex, starting with the
			// closing edge from the last vertex back to the first.
			int j = points.size() - 1;
			boolean oddNodes = false;
			for (int i = 0; i < points.size(); i++) {
				// An edge counts only if it straddles the horizontal line through the point; each
				// crossing to the right of the point flips the result. For the square (0,0),
				// (4,0), (4,4), (0,4) and the point (2,2), only the edge at x=4 lies to the right,
				// so the result is true.
				if ((points.get(i).y > latestY) != (points.get(j).y > latestY)) {
					if (latestX < (points.get(j).x - points.get(i).x) * (latestY - points.get(i).y)
							/ (points.get(j).y - points.get(i).y) + points.get(i).x) {
						oddNodes = !oddNodes;

						System.out.println("result:" + oddNodes);
					}
				}
				j = i;
			}

			return oddNodes;
		}
	}

	@Override
	public DrawableSticker setDrawable2(Drawable drawable) {
		super.setDrawable2(drawable);
		// hasImage is set by any call through setDrawable or setDrawable2 and is cleared only by
		// resetDrawable.
		this.hasImage = true;
		return this;
	}

	/**
	 * Unlike setShape and setStyle, this also rebuilds a points-mode polygon, passing the ratio to
	 * createPolygonPath without the density factor that the rounded rectangle applies.
	 */
	public void setCornerRatio(float _cornerRatio) {
		this.cornerRatio = _cornerRatio;
		if (this.bounds != null)
			updateBounds(this.bounds, this.rotation, this.cornerRatio, this.shape, this.style);
		else {
			// points
			setPoints(this.points);
		}
	}

	/**
	 * The alternate is dropped, and hasImage is false again until setDrawable2 runs.
	 */
	public void resetDrawable(Drawable drawable) {
		alternateDrawable = null;
		this.drawable = drawable;
		drawableBounds = new Rect(0, 0, getWidth(), getHeight());
		this.hasImage = false;
	}
	
	public void setPaperSize(float _paperWidth, float _paperHeight) {
		this.paperWidth = _paperWidth;
		this.paperHeight = _paperHeight;
		// Like setShape, this rebuilds only in bounds mode.
		this.setShape(this.shape);
		System.out.println("Paper:" + _paperWidth + "," + _paperHeight);
	}
	
	/**
	 * Keeps the current inset scale and shape settings and swaps only the rectangle and the
	 * rotation.
	 */
	public void setBounds(RectF bounds, float rotation) {
		updateBounds(bounds, rotation, this.cornerRatio, this.shape, this.style);
	}
	
	/**
	 * halfWidth is set before computeScale, so the inset limit uses the new rectangle rather than
	 * the old one.
	 */
	public void setBounds(RectF bounds, float rotation, float cornerRatio, float scale) {
		this.halfWidth = bounds.width() / 2;
		this.scale = computeScale(scale);
		updateBounds(bounds, rotation, cornerRatio, this.shape, this.style);
	}
	
	public void setBounds(RectF bounds, float rotation, float cornerRatio, float scale, int shape) {
		this.halfWidth = bounds.width() / 2;
		this.scale = computeScale(scale);
		
		updateBounds(bounds, rotation, cornerRatio, shape, this.style);
	}
	
	  
	private void updateBounds(RectF bounds, float rotation, float cornerRatio, int shape, int style) {
		// The path is reset rather than reallocated because shape 1 appends to it; the other
		// shapes replace it with a freshly built path.
		if (path == null) {
			path = new Path();
		} else {
			path.reset();
		}
		
		// Every argument is written back to a field, so later setters rebuild with the same
		// settings; clearing points puts the sticker into bounds mode.
		this.rotation = rotation;
		this.bounds = bounds;
		this.points = null;
		this.style = style;
		this.cornerRatio = cornerRatio;
		this.shape = shape;

		this.minSide = Math.min(bounds.width(), bounds.height());
		halfWidth = bounds.width() / 2;
		ShapeBuilder shapeConfig = null;
		
		if (shape == 1) {
			// Shape 1 is a rounded rectangle whose corner radius is the ratio times density, e.g.
			// 4 at density 2 gives 8 pixels.
			path.addRoundRect(bounds, cornerRatio * density, cornerRatio * density, Path.Direction.CW);
		} else if (shape == 0) {
			path = pathBuilder.createPath(bounds, 0);
		} else if (shape == 2) {
			path = new PathShapeBuilder().buildPath(bounds);

		} else if (shape == 100) {
			// Nearly square bounds get a slightly flattened oval
			RectF newRect = bounds;
			// Example: bounds 110 wide and 100 tall give a ratio of 1.1, below 1.15, so the oval
			// is 110 wide but only 93.5 tall, centered vertically.
			float _ratio = Math.max(bounds.width(), bounds.height()) / minSide;
			if (_ratio < 1.15f) {
				if (bounds.width() >= bounds.height()) {
					newRect = new RectF(bounds.left, bounds.centerY() - (bounds.width()*0.85f) / 2, bounds.right,
							bounds.centerY() + (bounds.width()*0.85f) / 2);
				} else {
					newRect = new RectF(bounds.centerX() - (bounds.height()*0.85f) / 2, bounds.top,
							bounds.centerX() + (bounds.height()*0.85f) / 2, bounds.bottom);
				}
			}
			path.addOval(newRect, Path.Direction.CW);
		} else if (shape == 99) {
			// Shape 99 is stored as shape 5 with style 1 and scale factor 0.6, so later rebuilds
			// and getShape see 5 rather than 99.
			this.shape = 5;
			this.style = 1;
			this.scaleFactor = 0.6f;
			shapeConfig = new ShapeConfig(this.scaleFactor, false);
			pathBuilder.setShapeBuilder(shapeConfig);
			this.path = pathBuilder.createPath(bounds, 5);
		} else {
			// For all other shape numbers, styles 1 to 3 force the corner ratio to 0; style 3
			// sizes a PaperShape from the paper fractions times the shorter side, e.g. 0 and 0.298
			// on a 200-pixel side give 0 and 59 after the int cast.
			if (this.style == 3) {
				this.cornerRatio = 0;
				shapeConfig = new PaperShape((int) (minSide * this.paperWidth), (int) (minSide * this.paperHeight));

			} else if (this.style == 2) {
				this.cornerRatio = 0;
				shapeConfig = new ShapeConfig(this.scaleFactor, true);

			} else if (this.style == 1) {
				this.cornerRatio = 0;
				shapeConfig = new ShapeConfig(this.scaleFactor, false);
			} else {
				shapeConfig = new ShapeBuilder();
			}
			pathBuilder.setShapeBuilder(shapeConfig);
			this.path = pathBuilder.createRoundedPath(bounds, this.shape, this.cornerRatio* density);
		}

		// boundsF is reallocated, so a RectF obtained earlier from getBoundsF is not updated by
		// this build.
		boundsF = new RectF();
		Matrix trsM = new Matrix();
		if (this.shape > 1) {
			// Odd polygon shapes are rotated, then every generated shape is centered in the bounds
			if (this.shape >= 3 && this.shape % 2 == 1) {
				trsM.setRotate(270, bounds.centerX(), bounds.centerY());
				path.transform(trsM);
			}
			path.computeBounds(boundsF, true);
			// Example: with bounds (0,0,200,100) and a built shape spanning (10,10,90,90), the
			// shift is 50 in x and 0 in y, which centers the shape at (100,50).
			trsM.setTranslate(
					bounds.left - boundsF.left + (bounds.width() - boundsF.width()) / 2,
					bounds.top - boundsF.top + (bounds.height() - boundsF.height()) / 2);
					
			path.transform(trsM);
		} else {
			// Only shapes 0 and 1 are rotated here, and angles of 5 or less are ignored.
			if (rotation > 5) {
				trsM.postRotate(rotation, bounds.centerX(), bounds.centerY());
				path.transform(trsM);
			}
		}

		// originalPath is captured after centering but before the inset, so applyScale can rescale
		// from it.
		this.originalPath = new Path(path);
		path.computeBounds(boundsF, true);	
		
		// A scale below 1 shrinks the path about the bounds center, e.g. 0.8 around (100,50) moves
		// (0,50) to (20,50); a scale of 1 leaves the path as built.
		if(this.scale < 1) {
			Matrix matrix = new Matrix();
			PointF center = this.getCenter();
			matrix.setScale(this.scale, this.scale,center.x, center.y);
			path.transform(matrix);
		}
		
		path.computeBounds(boundsF, true);		
	}

	public void setPoints(List<PointF> points,float scale, float cornerRatio) {
		// The inset limit needs the new polygon's width, as setPoints(points) measures it.
		RectF polygon = new RectF();
		this.pathBuilder.createPolygonPath(points, cornerRatio).computeBounds(polygon, true);
		this.halfWidth = polygon.width() / 2;
		this.scale = this.computeScale(scale);
		// The ratio is stored before the delegated rebuild, so the polygon is built with it.
		this.cornerRatio = cornerRatio;		
		this.setPoints(points);
	}
	
	public void setPoints(List<PointF> points) {
		
		
		// Clearing bounds puts the sticker into points mode: setShape, setStyle and setPaperSize
		// no longer rebuild, and hit tests use the polygon.
		this.bounds = null;
		
		this.points = points;
		this.path = this.pathBuilder.createPolygonPath(points,this.cornerRatio);
		this.boundsF = new RectF();
		
		this.path.computeBounds(this.boundsF, true);	
		this.halfWidth = this.boundsF.width() / 2;
		
		this.originalPath = new Path(path);
		
		// The inset pivots on the vertex mean from getCenter, not on the center of the polygon's
		// bounding box.
		if(this.scale < 1) {
			Matrix matrix = new Matrix();
			PointF center = this.getCenter();
			matrix.setScale(this.scale, this.scale,center.x, center.y);
			path.transform(matrix);
		}
		
		path.computeBounds(boundsF, true);		
	}
}
