/*
 * Base face with a color and empty hooks that Mesh calls; getS returns 0 for depth sorting.
 */
import javax.microedition.lcdui.Graphics;

public class Face
{
	public int color;
	
	public int getS()
	{
		return 0;
	}
	
	public void paint(Graphics g, boolean shade)
	{
	}
	
	public void paint(Graphics g, int colors)
	{
	}
	
	public void move(int x, int y, int z)
	{
	}
	
	public void setMatrix(Matrix3D m)
	{
	}
}
