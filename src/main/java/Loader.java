/*
 * Builds a Mesh from a binary resource of big-endian ints. The file holds a face count, then for
 * each face a type code (0 triangle, 1 square, 2 circle, 3 line), its vertices as scaled x, y, z
 * triples, and a color. Read errors are swallowed, so a truncated stream yields only the faces
 * completed before it, and an unreadable resource yields an empty Mesh.
 */
import java.io.DataInputStream;
import java.io.InputStream;

public class Loader
{
	public Mesh load(String name, int scale)
	{
		try
		{
			return load(getClass().getResourceAsStream(name),scale);
		}
		catch(Exception e)
		{
			return new Mesh();
		}
	}
	
	public Mesh load(InputStream f, int scale)
	{
		Mesh m = new Mesh();
		try
		{
			DataInputStream ds = new DataInputStream(f);		
			int pcount=ds.readInt();		
			int ftype;
			for(int i=0;i<pcount;i++)
			{
				ftype = ds.readInt();
				switch(ftype)
				{
					case 0 : readTriangle(ds,m,scale);break;
					case 1 : readSquare(ds,m,scale);break;
					case 2 : readCircle(ds,m,scale);break;
					case 3 : readLine(ds,m,scale);break;
				}
			}			
			ds.close();f.close();			
		}
		catch(Exception e)
		{
		}		
		return m;
	}
	
	public void readTriangle(DataInputStream ds, Mesh m, int scale)
	{
		try
		{
			m.addFace(new Triangle(nv(ds,scale),nv(ds,scale),nv(ds,scale),ds.readInt()));
		}
		catch(Exception e)
		{
		}
	}
	
	public void readSquare(DataInputStream ds, Mesh m, int scale)
	{
		try
		{
			m.addFace(new Square(nv(ds,scale),nv(ds,scale),nv(ds,scale), nv(ds,scale),ds.readInt()));
		}
		catch(Exception e)
		{
		}
	}
	
	public void readCircle(DataInputStream ds, Mesh m, int scale)
	{
		try
		{
			m.addFace(new Circle(nv(ds,scale),nv(ds,scale),ds.readInt()));
		}
		catch(Exception e)
		{
		}
	}
	
	public void readLine(DataInputStream ds, Mesh m, int scale)
	{
		try
		{
			m.addFace(new Line(nv(ds,scale),nv(ds,scale),ds.readInt()));
		}
		catch(Exception e)
		{
		}
	}
	
	public Vertex nv(DataInputStream ds, int scale)
	{
		try
		{
			// Java evaluates arguments left to right, so x, y and z, and in the callers each
			// vertex and then the color, are read in file order; scale 2 turns 5, -3, 0 into 10,
			// -6, 0.
			return new Vertex(ds.readInt()*scale,ds.readInt()*scale,ds.readInt()*scale);
		}
		catch(Exception e)
		{
			return null;
		}
	}
}
