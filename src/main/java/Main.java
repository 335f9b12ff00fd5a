/*
 * Starts a full-screen canvas where a mesh figure walks between two background scenes. Each paint
 * draws into an offscreen image: a scene check clamps or switches rooms, then the background, key
 * icon and timed message are drawn. The figure is then rotated by xr, translated and drawn in the
 * pose chosen by r, and repaint is queued. Key events only store the code, and sk applies it
 * during painting.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet
{
	 Display display;
	 MyCanvas canvas;
	 
	 public void startApp() 
	 {
	  display = Display.getDisplay(this);
	  canvas = new MyCanvas();
	  display.setCurrent(canvas);
	 }
	 
	 public void pauseApp()
	 {
	 }
	 
	 public void destroyApp(boolean unconditional)
	 {
	  notifyDestroyed();
	 }
	 
public class MyCanvas extends Canvas
{
	Mesh robo,robo1,robo2,robo3,robo4;	
	Matrix3D mat; 
	
	Loader loader;
	
	Graphics bufferGraphics;
	Image buffer, image, keys;
	String message = " ";
	/**
	 * xr is the heading in degrees. It changes in steps of 45 and resets to 0 at ±360, so it
	 * always matches one case of the direction table in sk.
	 */
	int x = 0, y = -30, z = 400, xr = 0;
	int h = 220;
	int w = 176;
	/**
	 * r is the pose step, 0 to 17, and r1 is its value last frame. scen picks room 1 or 2, k
	 * becomes 1 once the key is taken, and shown counts message frames.
	 */
	int key, r, r1, scen=1, k = 0, shown = 0;
	
	public MyCanvas()
	{
		setFullScreenMode(true);	
		
		Camera.w=w;
		Camera.h=h;
		Camera.limit=7000;
		
		loader=new Loader();
		
		robo=loader.load("/robo.s3d",1);
		robo1=loader.load("/robo1.s3d",1);
		robo2=loader.load("/robo2.s3d",1);
		robo3=loader.load("/robo3.s3d",1);
		robo4=loader.load("/robo4.s3d",1);
		
		mat= new Matrix3D();		
	
		buffer = Image.createImage(w, h);
		bufferGraphics = buffer.getGraphics();	

		try 
		{
			image = Image.createImage(Integer.toString(scen) +".png");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
			try
			{
				keys = Image.createImage("/k.png");
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
	}
	
	public void paint(Graphics g)
	{
		dbuffer(bufferGraphics);
		g.drawImage(buffer, w/2, h/2, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	
	
	public void dbuffer(Graphics g)
	{	
		if(scen == 1) scena();
		if(scen == 2) scenb();	
		
		g.drawImage(image, 0, 0, 0);	
		
		if (k == 0 && scen == 2)
		{
			g.drawImage(keys,130,70,0);
		}
		
		if(k == 1)
		{
			g.drawImage(keys,160,0,0);
		}
		
		if(shown > 0)
		{
			g.setColor(0);
			g.drawString(message, 0, 0, 0);
			shown++;
			// A message stays on screen for 99 frames: shown runs from 1 to 99 and resets to 0 on
			// reaching 100.
			if(shown == 100)
			{
				shown = 0;
			}
		}
		
		mat.unit();
		mat.yrot(xr);
		mat.xrot(20);
		mat.translate(x,y,z);
	
		// Each pose lasts three steps: r 0-2 draws robo, 3-5 robo1, 6-8 robo2, 9-11 robo again,
		// 12-14 robo3 and 15-17 robo4.
		if(r < 3) robo.paint(g, mat);
		
		if(r > 2 && r < 6) robo1.paint(g, mat);
		if(r > 5 && r < 9) robo2.paint(g, mat);
		if(r > 8 && r < 12) robo.paint(g, mat);
		if(r > 11 && r < 15) robo3.paint(g, mat);
		if(r > 14 && r < 18) robo4.paint(g, mat);

		if(xr == 360 || xr == -360) xr = 0;
		// If no key moved r since the last frame, the pose falls back to step 0.
		if(r == r1) r = 0;
		
		r1 = r;
		
		repaint();
		
		if(key != 0)
		sk();
	}
	

	
	// last valid position, restored when the robot leaves the walkable area
	int x1 = x, y1 = y, z1 = z;
	
	public void scena()
	{
		if ( y > 60 || x > 80 || y < -80)
		{x = x1; y = y1; z= z1;}
		
		if(x < -165)
		{scen = 2; x = 160;
		try 
		{
			image = Image.createImage(Integer.toString(scen) +".png");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}}
		
		x1 = x;
		y1 = y;
		z1 = z;
	}
	
	public void scenb()
	{
		if ( y > 60 || x < -80 || y < -80)
		{x = x1; y = y1; z= z1;}
		
		if(x > 165)
		{scen = 1; x = -160;
		try 
		{
			image = Image.createImage(Integer.toString(scen) +".png");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}}
		
		x1 = x;
		y1 = y;
		z1 = z;
	}
	
	public void keyPressed(int keyCode)
	{
		key = keyCode;
	}
	
	public void keyReleased(int keyCode)
	{
		key=0;
	}
	
	public void sk()
	{
		int action = getGameAction(key);
		
		if (action==LEFT)
		{
			// Turning only when r is 8 or 17 gives 45 degrees for every nine steps of a held key.
			if(r == 8 || r == 17) 
				xr-=45;
			r++;
			if (r>17)
				r=0;
		}
		
		if (action==RIGHT)
		{			
			if(r == 8 || r == 17) 
				xr+=45;
			r++;
			if (r>17)
				r=0;
		}
		
		if (action==UP)
		{
			r++;
			
			if (r > 17) r=0;
			
			// Movement follows the heading: forward and back change y and z together, while
			// sideways changes x by 3. For example, xr 45 or -315 adds 1 to y and z and 3 to x.
			if(xr == 0) {y++;z++;}
			if(xr == 45 || xr == -315) {y++;z++;x=x+3;}
			if(xr == 90 || xr == -270) {x=x+3;}
			if(xr == 135 || xr == -225) {y--;z--;x=x+3;}
			if(xr == 180 || xr == -180) {y--;z--;}
			if(xr == 225 || xr == -135) {y--;z--;x=x-3;}
			if(xr == 270 || xr == -90) {x=x-3;}
			if(xr == 315 || xr == -45) {y++;z++;x=x-3;}
			
		}
		
		if (action == FIRE)
		act();
	}
	
	public void act()
	{
		if (x > 50 && x < 100 && y==60 && k == 0 && scen == 2) k = 1;
		if (x > 0 && x < 60 && y==60 && k == 0 && scen == 1) {shown = 1;
		message = "CLOSE, need key";}
		if (x > 0 && x < 60 && y==60 && k == 1 && scen == 1) destroyApp(true);
			if(scen==2 && (y == 60) && (x > -23 && x < 19)){shown = 1;message = "Just my foto";}
			if(scen==2 && (y == 60) && x == -80){shown = 1;message = "It's my plant";}
	}
}
}
