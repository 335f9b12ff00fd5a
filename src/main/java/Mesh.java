/*
 * Holds a Vector of faces and draws them back to front. paint shell-sorts the faces by getS in
 * ascending order, then walks from the largest value down, applying the matrix to each face before
 * painting it. A face that throws while painting is skipped.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Mesh
{
	public boolean light = true; 
	public Vector faces;
	
	
	public void paint(Graphics g, Matrix3D m)
	{    
		if (faces.isEmpty()||g==null||m==null) return;
		sort(faces);		
		for (int i=faces.size()-1; i>=0; i--)
		{                
			try 
			{		
				Face t = (Face)faces.elementAt(i);
				t.setMatrix(m);
				t.paint(g,light);
			}
			catch (Exception e) {}		
		}
	}
	
	public void addFace(Face t)
	{  
		faces.addElement(t);
	}
	
    public void move(int x, int y, int z)
	{
	  for (int i=0; i<faces.size(); i++) ((Face)faces.elementAt(i)).move(x,y,z);
	}
	final int gaps[] ={1, 4, 10, 23, 57, 145, 356,  911, 1968, 4711, 11969, 27901, 84801, 213331,
	           543749, 1355339, 3501671, 8810089, 21521774,	58548857, 157840433, 410151271, 1131376761,
	                Integer.MAX_VALUE}; 
	
	// shell sort of the faces by their depth value
	public void sort(Vector elems)
	{
		Object tmp=null;
		int i=0,j=0,h=0;
		int gap=0;
		int size = elems.size();   
		while (gaps[gap]<size) gap++;     
		while (--gap>=0)     
		{
			h = gaps[gap];
			for (i=h; i<size; i++)      
			{
				j = i;
				tmp = elems.elementAt(i);
				int s = ((Face)tmp).getS();          
				while( j >= h  && ((Face)elems.elementAt(j-h)).getS() > s ) 
				{
					elems.setElementAt (elems.elementAt(j-h), j);
					j = j-h;
				}
				elems.setElementAt(tmp,j);
			}     
		}      
		
    }
	
	public Mesh(Vector v)
	{
		faces=v;
	}
	
	public Mesh()
	{
		faces = new Vector();
	}
}
