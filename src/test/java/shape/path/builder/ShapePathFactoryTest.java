/*
 * Builds paths for several shape kinds inside one rectangle and turns each into a Region. Every
 * path must stay inside the rectangle, cover its centre, and span at least 80% of its width.
 */
package shape.path.builder;

import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShapePathFactoryTest {

	/**
	 * 200 wide and 300 tall, so the width is the shorter side, and the centre is at (110, 170).
	 */
	private static final RectF BOUNDS = new RectF(10, 20, 210, 320);

	@Test
	public void everyShapeFillsTheAskedRectangleAndStaysInIt() {
		ShapePathFactory factory = new ShapePathFactory();
		assertEncloses("circle", factory.createPath(BOUNDS, 0));
		assertEncloses("hexagon", factory.createPath(BOUNDS, 6));
		assertEncloses("rounded square", factory.createRoundedPath(BOUNDS, 4, 20));
		// setShapeBuilder changes the later createRoundedPath calls, so each shape uses the
		// builder set just before it.
		factory.setShapeBuilder(new ShapeConfig(0.5f, false));
		assertEncloses("star", factory.createRoundedPath(BOUNDS, 5, 0));
		factory.setShapeBuilder(new ShapeConfig(0.5f, true));
		assertEncloses("curved star", factory.createRoundedPath(BOUNDS, 6, 0));
		factory.setShapeBuilder(new PaperShape(0, 30));
		assertEncloses("paper edge", factory.createRoundedPath(BOUNDS, 4, 0));
		factory.setShapeBuilder(new PaperShape(-40, 30));
		assertEncloses("stamp edge", factory.createRoundedPath(BOUNDS, 8, 0));
		// The heart comes straight from PathShapeBuilder and does not go through the factory.
		assertEncloses("heart", new PathShapeBuilder().buildPath(BOUNDS));
		// The polygon's corners are exactly those of BOUNDS.
		assertEncloses("cell", factory.createPolygonPath(Arrays.asList(new PointF(10, 20), new PointF(210, 20),
				new PointF(210, 320), new PointF(10, 320)), 0.1f));
	}

	/** Inside the bounds, around their centre, and as wide as the shorter side (within a fifth). */
	private static void assertEncloses(String name, Path path) {
		Region region = new Region();
		// The ±1000 clip holds every shape here; setPath rounds the path to whole pixels, which is
		// why the bounds checks allow 1 px.
		region.setPath(path, new Region(-1000, -1000, 1000, 1000));
		Rect drawn = region.getBounds();
		assertTrue(name + " " + drawn, drawn.left >= BOUNDS.left - 1 && drawn.top >= BOUNDS.top - 1
				&& drawn.right <= BOUNDS.right + 1 && drawn.bottom <= BOUNDS.bottom + 1);
		assertTrue(name, region.contains((int) BOUNDS.centerX(), (int) BOUNDS.centerY()));
		// With a width of 200, the drawn shape must be at least 160 px wide.
		assertTrue(name + " " + drawn, drawn.width() >= 0.8f * BOUNDS.width());
	}
}
