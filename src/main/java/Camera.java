/**
 * Camera : position, point vise et vitesse de deplacement.
 */
public class Camera 
{
  public static final double VITESSE_ROTX = 1.0d;
  public static final double VITESSE_ROTY = 1.0d;
  /**
   * Cap for incVitesse and the step length of each translate method. With it at 10, fly and the
   * side moves advance at most 10 units per axis per call.
   */
  private static final double VITESSE_MAX = 10.0d;
  private static final double ACCELERATION_MAX = 1.0d;
  /**
   * incXYZ clamps the height to this floor. setXYZ and setXY do not clamp.
   */
  private static final double YMIN = 1.0d;

  
  private double x, y, z;
  /**
   * Look-at point, 100 units from the eye along the current rotation. calculeDirection recomputes
   * it, so each mutator must call that method.
   */
  private double x2, y2, z2;
  private double rotx, roty;
  private double vitesse;

  /**
   * Index -1 marks that no ant or anthill is selected.
   */
  private int trackingFourmi = -1;
  private int trackingFourmiliere = -1;
  
  /**
   * Starts above the middle of a largeur by profondeur area, at height 100.
   */
  public Camera(double largeur, double profondeur)
  {
    vitesse = 0;
    x=largeur/2;
    z=profondeur/2;
    y=100;
    rotx = 0;
    roty = 0;
    calculeDirection();
  }
  public void affiche()
  {
	  System.out.println("("+x+","+y+","+z+")->("+x2+","+y2+","+z2+")"+" # rot("+rotx+","+roty+")");
  }
  public void setXYZ(int X, int Y, int Z)
  {
    x = X; y = Y; z = Z;
    calculeDirection();
  }

  public void setXY(int X, int Y)
  {
    x = X; y = Y;
    calculeDirection();
  }
  
  

  public void incXYZ(int X, int Y, int Z)
  {
    x += X; y += Y; z += Z;
    //si la camera est trop bas elle se met sous la map
    if (y < YMIN) y = YMIN;
    calculeDirection();
  }

  public void incRotXY(double rX, double rY)
  {
    rotx += rX;
    roty += rY;
    calculeDirection();
  }

  public void incVitesse()
  {
    vitesse += ACCELERATION_MAX;
    if(vitesse > VITESSE_MAX) vitesse = VITESSE_MAX;
  }
  
  public void decVitesse()
  {
    vitesse -= ACCELERATION_MAX;
    if(vitesse < 0) vitesse = 0d;
  }
  
  public void initFly()
  {
    vitesse = 0d;
  }

  /**
   * Angles are scaled by Simulation.CONV_DEG_RAD before the trig calls. rotY turns the view in the
   * xz plane and rotX tilts it up. With both angles at 0, the target is (x+100, y, z).
   */
  public void calculeDirection()
  {
    double cosRx = 0.0d;

  	cosRx = Math.cos(getRotX()*Simulation.CONV_DEG_RAD);
 
  	x2 = x + 100*Math.cos(getRotY()*Simulation.CONV_DEG_RAD) * cosRx;
  	y2 = y + 100*Math.sin(getRotX()*Simulation.CONV_DEG_RAD);
	z2 = z + 100*Math.sin(getRotY()*Simulation.CONV_DEG_RAD) * cosRx;
  }
  
  /**
   * Swaps in the maximum speed for one fly step, then restores the old speed, so a single step
   * does not change the throttle.
   */
  public void translateDevant()
  {
      //pour translater vers l'avant, il suffit de se propulser à la vitesse
      //max vers l'avant, et d'appliquer ensuite un fly()
      double oldV = vitesse;
      vitesse = VITESSE_MAX;
      fly();
      vitesse = oldV;
  }
  
  public void translateDerriere()
  {
      double oldV = vitesse;
      // A negative speed runs fly backwards. decVitesse never produces one, so only this method
      // does.
      vitesse = -VITESSE_MAX;
      fly();
      vitesse = oldV;
  }

  /**
   * Moves at right angles to the heading in the xz plane. With roty 0, the step is (0, 0, +10).
   */
  public void translateDroite()
  {
    incXYZ((int)(-1*VITESSE_MAX*Math.sin(Simulation.CONV_DEG_RAD*getRotY())), 0,
        (int)(VITESSE_MAX*Math.cos(Simulation.CONV_DEG_RAD*getRotY())));
  }
  
  public void translateGauche()
  {
    incXYZ((int)(VITESSE_MAX*Math.sin(Simulation.CONV_DEG_RAD*getRotY())), 0,
        (int)(-1*VITESSE_MAX*Math.cos(Simulation.CONV_DEG_RAD*getRotY())));
  }
  
  public void translateHaut()
  {
	  incXYZ(0,(int)(VITESSE_MAX),0);
  }
  public void translateBas()
  {
	  incXYZ(0,(int)(-VITESSE_MAX),0);
  }
  
  public void fly()
  {
    double cosRx = 0.0d;
    double radX, radY;
    
    radX = getRotX()*Simulation.CONV_DEG_RAD;
    radY = getRotY()*Simulation.CONV_DEG_RAD;
  
  	cosRx = Math.cos(radX);
 
  	// Each component is cut to an int, so any part below 1 is lost. At speed 1 with roty 45, both
  	// horizontal parts come to 0.707, become 0, and the camera does not move.
  	incXYZ((int)(vitesse*Math.cos(radY) * cosRx),
    	   (int)(vitesse*Math.sin(radX)),
           (int)(vitesse*Math.sin(radY) * cosRx));
   }

  public double getX(){return x;}
  public double getY(){return y;}
  public double getZ(){return z;}
  public double getX2(){return x2;}
  public double getY2(){return y2;}
  public double getZ2(){return z2;}
  public double getRotX(){return rotx;}
  public double getRotY(){return roty;}
}
