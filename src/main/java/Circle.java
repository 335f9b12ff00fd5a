/*
 * Fills an ellipse inside the box spanned by two vertices, but skips it when topaint culls: either
 * vertex has negative zc, both exceed Camera.limit, or both lie off the same screen edge.
 */
import javax.microedition.lcdui.Graphics;

public class Circle extends Face
{
	public Vertex v1;
	public Vertex v2;
	
	public boolean topaint()
	{
		if(v1.zc<0 || v2.zc<0) return false;
		if (v1.zc > Camera.limit && v2.zc > Camera.limit) return false;		
		if ((v1.sx<=0 && v2.sx<=0) || (v2.sx>=Camera.w && v1.sx>=Camera.w)) return false;   
		if ((v1.sy<=0 && v2.sy<=0) || (v1.sy>=Camera.h && v2.sy>=Camera.h)) return false;   
		return true;
	}
	
	public int getS()
	{
		return (v1.zc+v2.zc)/2;
	}
	
	public void setMatrix(Matrix3D m)
	{
		v1.setMatrix(m);
		v2.setMatrix(m);
	}
	
	public void paint(Graphics g, boolean shade)
	{     
			paint(g, color);
	}
	
	public void paint(Graphics g, int colors)
	{
		if (!topaint()) return;      
		g.setColor(colors);    
		// The smaller sx and sy give the corner and the absolute differences give the size, so sx
		// values 10 and 40 give x 10 and width 30.
		g.fillArc((v1.sx>v2.sx?v2.sx:v1.sx),(v1.sy>v2.sy?v2.sy:v1.sy),Math.abs(v1.sx-v2.sx),Math.abs(v1.sy-v2.sy),0,360);
	}
	
	public void move(int x, int y, int z)
	{
		v1.move(x,y,z);
		v2.move(x,y,z);
	}
	
	public Circle(Vertex v1, Vertex v2, int cl)
	{
		this.v1=v1;
		this.v2=v2;
		color=cl;
	}
}
