/*
 * Draws a four-vertex face as two filled triangles, darkened by its rotated normal when flat
 * shading is on. The constructor builds a normal by averaging the unit normals of two triangles on
 * the quad. setMatrix must run before getS, topaint or paint, since they read the camera-space
 * depth and screen coordinates it produces in each vertex.
 */
import javax.microedition.lcdui.Graphics;

public class Square extends Face {
	public float k;
	public float nx,ny,nz,rnx,rny,rnz;
	public Vertex v1,v2,v3,v4;
	public int getS() {
		// Integer division truncates the mean of the four camera-space depths.
		return (v1.zc+v2.zc+v3.zc+v4.zc)/4;
	}
	public void paint(Graphics g, boolean flat) {
		int r,g2,b;
		if (flat) {
			// k becomes -|rnz| clamped to at least -1, so -k is a brightness in [0,1]; for example
			// rnz 0.5 scales red 200 to 100, and either facing direction shades alike.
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
		if (!topaint())return;
		g.setColor(c);
		g.fillTriangle(v1.sx,v1.sy,v2.sx,v2.sy,v3.sx,v3.sy);
		g.fillTriangle(v1.sx,v1.sy,v3.sx,v3.sy,v4.sx,v4.sy);
	}
	public void setMatrix(Matrix3D m) {
		v1.setMatrix(m);v2.setMatrix(m);v3.setMatrix(m);v4.setMatrix(m);
		// Only the 3x3 part is applied, because the normal is a direction and must not pick up the
		// matrix offset.
		rnx=nx*m.xx+ny*m.xy+nz*m.xz;
		rny=nx*m.yx+ny*m.yy+nz*m.yz;
		rnz=nx*m.zx+ny*m.zy+nz*m.zz;
	}
	public void move(int dx, int dy, int dz) {
		v1.move(dx, dy, dz);v2.move(dx, dy, dz);v3.move(dx, dy, dz);v4.move(dx, dy, dz);
	}
	public boolean topaint() {
		// A single vertex behind the camera rejects the face, while the other tests reject only
		// when all four vertices lie past one bound.
		if ((v1.zc<0) || (v2.zc<0) || (v3.zc<0) || (v4.zc<0)) return false;
		if ((v1.zc>Camera.limit) && (v2.zc>Camera.limit) && (v3.zc>Camera.limit) && (v4.zc>Camera.limit)) return false;
		if ((v1.sx<=0) && (v2.sx<=0) && (v3.sx<=0) && (v4.sx<=0)) return false;
		if ((v1.sx>=Camera.w) && (v2.sx>=Camera.w) && (v3.sx>=Camera.w) && (v4.sx>=Camera.w)) return false;
		if ((v1.sy<=0) && (v2.sy<=0) && (v3.sy<=0) && (v4.sy<=0)) return false;
		if ((v1.sy>=Camera.h) && (v2.sy>=Camera.h) && (v3.sy>=Camera.h) && (v4.sy>=Camera.h)) return false;
		return true;
	}
	public Square(Vertex v1, Vertex v2, Vertex v3, Vertex v4, int color) {
		// The fields temporarily hold (v4,v2,v1) so the cross-product formula below can be reused;
		// v4 stays unset until the end.
		this.v1=v4;this.v2=v2;this.v3=v1;this.color=color;
		float a1 = (this.v1.y - this.v2.y) * (this.v2.z - this.v3.z) -
				(this.v1.z - this.v2.z) * (this.v2.y - this.v3.y);
		float b1 = (this.v1.z - this.v2.z) * (this.v2.x - this.v3.x) -
				(this.v1.x - this.v2.x) * (this.v2.z - this.v3.z);
		float c1 = (this.v1.x - this.v2.x) * (this.v2.y - this.v3.y) -
				(this.v1.y - this.v2.y) * (this.v2.x - this.v3.x);
		double l1 = Math.sqrt(a1*a1+b1*b1+c1*c1);a1/=l1;b1/=l1;c1/=l1;
		// The second triangle (v4,v3,v2) shares v4 and v2 with the first.
		this.v1=v4;this.v2=v3;this.v3=v2;
		float a2 = (this.v1.y - this.v2.y) * (this.v2.z - this.v3.z) -
				(this.v1.z - this.v2.z) * (this.v2.y - this.v3.y);
		float b2 = (this.v1.z - this.v2.z) * (this.v2.x - this.v3.x) -
				(this.v1.x - this.v2.x) * (this.v2.z - this.v3.z);
		float c2 = (this.v1.x - this.v2.x) * (this.v2.y - this.v3.y) -
				(this.v1.y - this.v2.y) * (this.v2.x - this.v3.x);
		double l2 = Math.sqrt(a2*a2+b2*b2+c2*c2);a2/=l2;b2/=l2;c2/=l2;
		// The average is not renormalized, so its length falls below 1 when the quad is not
		// planar.
		nx=(a1+a2)/2;rnx=nx;
		ny=(b1+b2)/2;rny=ny;
		nz=(c1+c2)/2;rnz=nz;	
		this.v1=v1;this.v2=v2;this.v3=v3;this.v4=v4;
	}



}
