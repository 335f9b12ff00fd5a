/*
 * Builds a scene headlessly and checks three stages of the engine: loading faces from a binary
 * stream, placing vertices through a Matrix3D, and painting a mesh into an Image. The load test
 * writes a face count, then for each face a kind code, its coordinate ints and a colour. The paint
 * test reads back pixels to check shading, depth order and each face kind.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

public class EngineTest
{
	@BeforeClass
	public static void host()
	{
		// Starts the emulator only once per JVM, so lcdui Image calls work in this test class and
		// in GameTest.
		if (MIDletBridge.getMicroEmulator() == null) Headless.main(new String[0]);
	}
	
	@Test
	public void loadsEachFaceKindScaled() throws Exception
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		// Kind codes 0 to 3 carry 9, 12, 6 and 6 coordinates; with scale 2 the expected values are
		// the inputs doubled: triangle v3.x 7 gives 14, circle v2.z 6 gives 12.
		int[][] faces = {{0, 1,2,3, 4,5,6, 7,8,9, 0xFF}, {1, 1,0,0, 0,1,0, 0,0,1, 1,1,1, 0xFF00}, {2, 1,2,3, 4,5,6, 0xFF0000}, {3, 1,2,3, 4,5,6, 0xFFFF}};
		d.writeInt(faces.length);
		for (int i = 0; i < faces.length; i++) for (int j = 0; j < faces[i].length; j++) d.writeInt(faces[i][j]);
		Mesh m = new Loader().load(new ByteArrayInputStream(b.toByteArray()), 2);
		assertEquals(4, m.faces.size());
		Triangle t = (Triangle)m.faces.elementAt(0);
		assertEquals(14, t.v3.x);
		assertEquals(0xFF, t.color);
		Square s = (Square)m.faces.elementAt(1);
		assertEquals(2, s.v4.z);
		assertEquals(2, s.v1.x);
		assertEquals(12, ((Circle)m.faces.elementAt(2)).v2.z);
		assertEquals(0xFFFF, ((Line)m.faces.elementAt(3)).color);
		// A resource path that does not exist is expected to yield an empty mesh rather than an
		// exception.
		assertEquals(0, new Loader().load("/none.s3d", 1).faces.size());
	}
	
	@Test
	public void composesTurnTiltAndPlace()
	{
		Matrix3D m = new Matrix3D();
		m.unit();
		m.yrot(90);
		m.xrot(20);
		m.translate(0, -30, 400);
		Vertex a = new Vertex(0, 0, 10), b = new Vertex(0, 10, 0), c = new Vertex(10, 0, 0);
		a.setMatrix(m);
		b.setMatrix(m);
		c.setMatrix(m);
		// After yrot(90) and xrot(20) the rows are x = (0,0,1), y = (−sin20, cos20, 0) and z =
		// (−cos20, −sin20, 0); for b, y = 10·0.940 − 30 ≈ −20.6 and z = 400 − 3.42 ≈ 396.6, which
		// give −21 and 397 when rounded.
		assertArrayEquals(new int[]{10, -30, 400}, new int[]{a.xc, a.yc, a.zc});
		assertArrayEquals(new int[]{0, -21, 397}, new int[]{b.xc, b.yc, b.zc});
		assertArrayEquals(new int[]{0, -33, 391}, new int[]{c.xc, c.yc, c.zc});
	}
	
	@Test
	public void paintsShadedNearestOverFarthest()
	{
		Camera.w = 176;
		Camera.h = 220;
		Mesh m = new Mesh();
		// a far triangle tilted back (normal z 0.8), a near square over part of it, a triangle
		// behind the camera that would cover that part, a circle left of the centre and a line
		m.addFace(new Triangle(new Vertex(-30, -30, 100), new Vertex(30, -30, 100), new Vertex(-30, 30, 145), 0xFF));
		m.addFace(new Square(new Vertex(-10, -10, 0), new Vertex(10, -10, 0), new Vertex(10, 10, 0), new Vertex(-10, 10, 0), 0xFF00));
		// With the zo offset of 300 this triangle lands at depth −10, behind the camera.
		m.addFace(new Triangle(new Vertex(0, 0, -310), new Vertex(1, 0, -310), new Vertex(0, 1, -310), 0xFF0000));
		m.addFace(new Circle(new Vertex(-60, -10, 0), new Vertex(-40, 10, 0), 0xFFFF00));
		m.addFace(new Line(new Vertex(40, -10, 0), new Vertex(40, 10, 0), 0xFF00FF));
		Matrix3D t = new Matrix3D();
		t.unit();
		t.yrot(0);
		t.xrot(0);
		t.translate(0, 0, 300);
		Image img = Image.createImage(176, 220);
		m.paint(img.getGraphics(), t);
		// the second paint sorts on the depths of the first, as the game's next frame does
		m.paint(img.getGraphics(), t);
		int[] px = new int[176 * 220];
		img.getRGB(px, 0, 176, 0, 0, 176, 220);
		// The tilted triangle's blue 0xFF times its normal's z of 0.8 is 204, which is 0xCC.
		assertEquals(0xCC, px[125 * 176 + 70] & 0xFFFFFF);
		assertEquals(0xFF00, px[112 * 176 + 80] & 0xFFFFFF);
		assertEquals(0xFFFF00, px[110 * 176 + 38] & 0xFFFFFF);
		assertEquals(0xFF00FF, px[110 * 176 + 128] & 0xFFFFFF);
	}
}
