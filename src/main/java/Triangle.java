/*
 * Shades, culls and fills a single triangle the way Square does for a quad, with a normal from the
 * cross product of v1-v2 and v1-v3. setMatrix must run first so the vertices carry camera-space
 * depth and screen positions.
 */
import javax.microedition.lcdui.Graphics;

public class Triangle extends Face{
	float k;
	float nx,ny,nz,rnx,rny,rnz;
	public Vertex v1,v2,v3;		
	public int getS() {
		return (v1.zc+v2.zc+v3.zc)/3;
	}
	public void paint(Graphics g, boolean flat) {
		int r,g2,b;
		if (flat) {
			// The same -|rnz| brightness clamp to [0,1] as Square.
			k=rnz;if(k>0){k=-k;}if(k<-1){k=-1;}
			r=(color>>16)&255;
			g2=(color>>8)&255;
			b=color&255;
			paint(g,((int)(r*-k)<<16)|((int)(g2*-k)<<8)|(int)(b*-k));
		} else {
			paint(g,color);
		}

	}
	public void paint(Graphics g, int c) {
		// Culling here compares depth with Camera.z rather than zero, and the screen-edge tests
		// use strict comparisons, unlike Square.topaint.
		if ((v1.zc<Camera.z) || (v2.zc<Camera.z) || (v3.zc<Camera.z)) return;
		if ((v1.zc>Camera.limit) && (v2.zc>Camera.limit) && (v3.zc>Camera.limit)) return;
		if ((v1.sx<0) && (v2.sx<0) && (v3.sx<0)) return;
		if ((v1.sx>Camera.w) && (v2.sx>Camera.w) && (v3.sx>Camera.w)) return;
		if ((v1.sy<0) && (v2.sy<0) && (v3.sy<0)) return;
		if ((v1.sy>Camera.h) && (v2.sy>Camera.h) && (v3.sy>Camera.h)) return;
		g.setColor(c);
		g.fillTriangle(v1.sx,v1.sy,v2.sx,v2.sy,v3.sx,v3.sy);
	}
	public void move(int dx, int dy, int dz) {
		v1.move(dx, dy, dz);v2.move(dx, dy, dz);v3.move(dx, dy, dz);
	}
	public void setMatrix(Matrix3D m) {
		v1.setMatrix(m);v2.setMatrix(m);v3.setMatrix(m);
		rnx=nx*m.xx+ny*m.xy+nz*m.xz;
		rny=nx*m.yx+ny*m.yy+nz*m.yz;
		rnz=nx*m.zx+ny*m.zy+nz*m.zz;
	}

	public Triangle(Vertex v1, Vertex v2, Vertex v3, int color) {
		this.v1=v1;this.v2=v2;this.v3=v3;this.color=color;
		nx = (this.v1.y - this.v2.y) * (this.v1.z - this.v3.z) -
			(this.v1.z - this.v2.z) * (this.v1.y - this.v3.y);
		ny = (this.v1.z - this.v2.z) * (this.v1.x - this.v3.x) -
			(this.v1.x - this.v2.x) * (this.v1.z - this.v3.z);
		nz = (this.v1.x - this.v2.x) * (this.v1.y - this.v3.y) -
			(this.v1.y - this.v2.y) * (this.v1.x - this.v3.x);
		// Collinear vertices give a length of 0, and the float division then yields NaN
		// components.
		float l = (float)Math.sqrt(nx*nx+ny*ny+nz*nz);
		nx/=l;ny/=l;nz/=l;
		rnx=nx;rny=ny;rnz=nz;
	}
}
