/*
 * A Swing window that turns mouse input into a polyline and keyboard shortcuts into circles, disks
 * and rectangles. Each event draws its shape at once through getGraphics and appends its position
 * to one of four growable Point arrays. paint replays all four arrays, so the drawing comes back
 * after the window is repainted. x,y track the polyline's current end, starting at 400,250, and
 * xm,ym track the mouse position used to place the shapes drawn from the keyboard.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;

class PremDessin extends JFrame implements MouseListener,MouseMotionListener,KeyListener 
{
  /**
   * x,y is where the next polyline segment starts; xm,ym is the top-left corner given to the next
   * keyboard shape.
   */
  private int x,y,xm,ym;
  private int nbPoints, nbCircles, nbDisks, nbFrames;      // Ligne brisee, initialement vide
  /**
   * Each array is filled from slot 0 up to its count; the slots past the count stay null and are
   * never read.
   */
  private Point[] points,circles,disks,frames;
  PremDessin(String titre) 
  { super(titre);
    setBackground(Color.orange); setSize(800,500);
    setVisible(true); setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	addMouseListener(this);
	addMouseMotionListener(this);
	addKeyListener(this);
	x=400; xm=400;
	y=250; ym=250;
	nbFrames = 0;
	nbDisks = 0;
    nbCircles = 0;
	nbPoints = 0;
    // Starting each array at length 1 matters because the add methods double a full array, and
    // doubling a length of 0 would still give 0.
    points = new Point[1];
    circles = new Point[1];
    disks = new Point[1];
    frames = new Point[1];
  }
  
  public void ajoutePoint(int u, int v){
      // A full array is replaced by one twice as large, so capacity grows 1, 2, 4, 8 as points are
      // added.
      if(nbPoints==points.length){
          Point[] newPoints = new Point[nbPoints*2];
          for(int i=0;i<nbPoints;i++){
              newPoints[i] = points[i];
          }
          points = newPoints;
      }
      points[nbPoints] = new Point(u,v);
      nbPoints++;
  }
  
  /**
   * Same growth scheme as ajoutePoint, applied to the circle anchors.
   */
  public void ajouteCircle(int u, int v){
      if(nbCircles==circles.length){
          Point[] newCircles = new Point[nbCircles*2];
          for(int i=0;i<nbCircles;i++){
              newCircles[i] = circles[i];
          }
          circles = newCircles;
      }
      circles[nbCircles] = new Point(u,v);
      nbCircles++;
  }

  /**
   * Same growth scheme as ajoutePoint, applied to the disk anchors.
   */
  public void ajouteDisk(int u, int v){
      if(nbDisks==disks.length){
          Point[] newDisks = new Point[nbDisks*2];
          for(int i=0;i<nbDisks;i++){
              newDisks[i] = disks[i];
          }
          disks = newDisks;
      }
      disks[nbDisks] = new Point(u,v);
      nbDisks++;
  }
    
  /**
   * Same growth scheme as ajoutePoint, applied to the rectangle anchors.
   */
  public void ajouteFrame(int u, int v){
      if(nbFrames==frames.length){
          Point[] newFrames = new Point[nbFrames*2];
          for(int i=0;i<nbFrames;i++){
              newFrames[i] = frames[i];
          }
          frames = newFrames;
      }
      frames[nbFrames] = new Point(u,v);
      nbFrames++;
  }

	public void paint(Graphics g)
	{
    	g.drawString("Bonjour !!!", 50, 50);
		// Restarting at 400,250 makes the replayed polyline begin where the constructor placed it,
		// and leaves x,y on the last stored vertex so new mouse segments continue from there.
		x=400;y=250;
		for(int i=0;i<nbPoints;i++){
			g.drawLine(x,y,points[i].x,points[i].y);
			x = points[i].x;
			y = points[i].y;
		}
        
        for(int i=0;i<nbCircles;i++){
            // The stored point is the bounding box's top-left, so a circle stored at (100,100) is
            // centred at (130,130).
            g.drawOval(circles[i].x,circles[i].y, 60, 60);
        }
        
        for(int i=0;i<nbDisks;i++){
            g.fillOval(disks[i].x,disks[i].y, 30, 30);
        }
        
        for(int i=0;i<nbFrames;i++){
            g.drawRect(frames[i].x,frames[i].y,80,90);
        }
        
		// After a repaint, keyboard shapes anchor at the polyline's end until the mouse moves
		// again.
		xm=x;
		ym=y;
  	}
  
	public void mousePressed(MouseEvent e) 
	{ int xn=e.getX(), yn=e.getY();
      Graphics g=getGraphics(); g.drawLine(x,y,xn,yn); g.dispose();
      x=xn;y=yn;
      ajoutePoint(x,y);
	}

	public void mouseReleased(MouseEvent e){
		xm = e.getX();
		ym = e.getY();
    }
    			    	
	public void mouseClicked(MouseEvent e) 
	{int xn=e.getX(), yn=e.getY();
	 Graphics g=getGraphics(); g.drawLine(x,y,xn,yn); g.dispose();
     // A click comes after its own press, so the same position is usually stored twice.
     xm=xn;x=xn;ym=yn;y=yn;
     ajoutePoint(x,y);
	}
 
	public void mouseMoved(MouseEvent e) 
	{xm = e.getX();
	 ym = e.getY();
    }

	public void mouseDragged(MouseEvent e) 
	{ int xn=e.getX(), yn=e.getY();
      Graphics g=getGraphics(); g.drawLine(x,y,xn,yn); g.dispose();
      x=xn;y=yn;
      // Each drag event adds one vertex, so dragging traces a freehand line out of short segments.
      ajoutePoint(x,y);
    }
 
	public void mouseEntered(MouseEvent e) 
	{  xm=e.getX();
    	ym=e.getY();
    }
				    	
	public void mouseExited(MouseEvent e) 
    { 
    }
      
	public void keyPressed(KeyEvent d){
		int keyNum = d.getKeyCode();
		// The three tests are separate ifs; extra modifiers don't block a match, so Alt+Shift+R
		// still adds a rectangle.
		if(d.isControlDown() && keyNum == KeyEvent.VK_C){
			Graphics g=getGraphics(); g.drawOval(xm,ym, 60, 60); g.dispose();
            ajouteCircle(xm,ym); 
        }
		if(d.isControlDown() && d.isAltDown() && d.isShiftDown() && keyNum == KeyEvent.VK_D){
			Graphics g=getGraphics(); g.fillOval(xm,ym, 30, 30); g.dispose();
            ajouteDisk(xm,ym);
        }
		if(d.isAltDown() && keyNum == KeyEvent.VK_R){
			Graphics g=getGraphics(); g.drawRect(xm,ym,80,90); g.dispose();
            ajouteFrame(xm,ym);
        }
	}

	public void keyReleased(KeyEvent d){
	
	}

	public void keyTyped(KeyEvent d){
	
	}

}
