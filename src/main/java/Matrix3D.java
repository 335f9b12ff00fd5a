// 3D transform: rows (xx xy xz), (yx yy yz), (zx zy zz) and offset (xo yo zo).
// Each call composes onto what the matrix holds, applied after it.
public class Matrix3D
{
	public float xx, xy, xz, xo;
	public float yx, yy, yz, yo;
	public float zx, zy, zz, zo;
	
	/**
	 * Fields start at 0, which maps every point to the origin, so call this before any turn or
	 * translate composes onto the matrix.
	 */
	public void unit()
	{
		xx = 1; xy = 0; xz = 0; xo = 0;
		yx = 0; yy = 1; yz = 0; yo = 0;
		zx = 0; zy = 0; zz = 1; zo = 0;
	}
	
	// turns x towards z by d degrees
	public void yrot(int d)
	{
		float c = (float)Math.cos(Math.toRadians(d)), s = (float)Math.sin(Math.toRadians(d));
		// The offsets turn too, so an earlier translate is rotated. The temporaries hold the new x
		// row because the z row below still needs the old one.
		float nx = xx * c + zx * s, ny = xy * c + zy * s, nz = xz * c + zz * s, no = xo * c + zo * s;
		zx = zx * c - xx * s; zy = zy * c - xy * s; zz = zz * c - xz * s; zo = zo * c - xo * s;
		xx = nx; xy = ny; xz = nz; xo = no;
	}
	
	// turns y towards z by d degrees
	public void xrot(int d)
	{
		float c = (float)Math.cos(Math.toRadians(d)), s = (float)Math.sin(Math.toRadians(d));
		float nx = yx * c + zx * s, ny = yy * c + zy * s, nz = yz * c + zz * s, no = yo * c + zo * s;
		zx = zx * c - yx * s; zy = zy * c - yy * s; zz = zz * c - yz * s; zo = zo * c - yo * s;
		yx = nx; yy = ny; yz = nz; yo = no;
	}
	
	/**
	 * Added after any turns, so these amounts are not rotated.
	 */
	public void translate(int x, int y, int z)
	{
		xo += x;
		yo += y;
		zo += z;
	}
}
