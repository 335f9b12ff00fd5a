/**
 * Holds a model point, its camera-space coordinates from setMatrix, and its screen position from a
 * perspective divide scaled by perx and pery.
 */
public class Vertex {
	public static int perx = 300, pery = 300, type = 0;
	public int x, y, z, xc, yc, zc, sx, sy;

	public void setMatrix(Matrix3D m) {
		xc = (int) (x * m.xx + y * m.xy + z * m.xz);
		yc = (int) (x * m.yx + y * m.yy + z * m.yz);
		zc = (int) (x * m.zx + y * m.zy + z * m.zz);
		xc += (m.xo - Camera.x);
		yc += (m.yo - Camera.y);
		zc += (m.zo - Camera.z);
		to2d();
	}
	public void to2d(){
        int xf, yf;
        int zp;
        // A divisor of -1 for non-positive depth avoids dividing by zero.
        zp = (zc > 0 ? zc :-1);
        xf = xc * perx / zp;
        yf = yc * pery / zp;
        sx = Camera.w/2 + xf;
        sy = Camera.h/2 - yf;
	}
	public void move(int dx, int dy, int dz) {
		x += dx;y += dy;z += dz;	
	}
	public Vertex(int x, int y, int z) {
		this.x=x;this.y=y;this.z=z;
	}
}
