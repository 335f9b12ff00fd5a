/**
 * Static globals; Circle and Line cull against w, h and limit.
 */
public class Camera
{
	public static int x=0,y=0,z=0;
	public static int xy,xz,yz;
	public static int w=132,h=176;
	public static int limit = 2000;
}
