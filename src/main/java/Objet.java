/*
 * Base type for simulation entities. It holds a position, a rotation about y, a scale, a type
 * code, an id and a group id, and an RGB colour with a matching AWT Color. setType decides whether
 * an entity is static from its type code. The optional polygon answers hit tests through contains,
 * and toString writes all of this state out on one line.
 */
import java.awt.Color;
import java.awt.Polygon;

public abstract class Objet 
{
  /**
   * Type codes read by setType and toString. The default code 0 has no name and prints as "Type ".
   */
  public static final int OBSTACLE    = 1;
  public static final int NOURRITURE  = 2;
  public static final int FOURMILIERE = 3;
  public static final int FOURMI      = 4;
  public static final int PHEROMONE   = 5;

  // 		      bleu  rouge  vert  cyan  jaune magenta blanc
  public static final float RED[]   = { 0f,   1f,    0f,   0f,   1f,    1f,    1f};
  public static final float GREEN[] = { 0f,   0f,    1f,   1f,   1f,    0f,    1f};
  public static final float BLUE[]  = { 1f,   0f,    0f,   1f,   0f,    1f,    1f};

  protected int type;
  protected int id;
  protected int idGroup;
  protected boolean objetStatic;

  protected double x;
  protected double y;
  protected double z;
  protected double roty;
  protected double scale;

  /**
   * Hit-test shape for contains. While it is null, contains returns false.
   */
  protected Polygon polygon;
  protected Polygon polygonZoom;

  protected boolean withColor;
  protected float red;
  protected float green;
  protected float blue;
  protected Color color; 

  public Objet()
  {
    x = 0.0d;
    y = 0.0d;
    z = 0.0d;
    roty = 0.0d;
    scale = 1.0d;
    type = 0;
    id = 0;
    idGroup = 0;
    objetStatic = true;
    setColor(1.0f, 1.0f, 1.0f);
  }

  public Objet(double xpos, double ypos)
  {
    x = xpos;
    y = ypos;
    z = 0.0d;
    roty = 0.0d;
    scale = 1.0d;
    type = 0;
    id = 0;
    idGroup = 0;
    objetStatic = true;
    setColor(1.0f, 1.0f, 1.0f);
  }

  /**
   * Leaves type and objetStatic unassigned, so they keep the Java defaults of 0 and false, unlike
   * the two constructors above.
   */
  public Objet(double xpos, double ypos, int ID, int IDG)
  {
    x = xpos;
    y = ypos;
    z = 0.0d;
    roty = 0.0d;
    scale = 1.0d;
    id = ID;
    idGroup = IDG;
    setColor(1.0f, 1.0f, 1.0f);
  }

  public Objet(double xpos, double ypos, double rot, double scal, int ID, int IDG)
  {
    x = xpos;
    y = ypos;
    roty = rot;
    scale = scal;
    z = 0.0d;
    id = ID;
    idGroup = IDG;
    withColor = true;
    setColor(1.0f, 1.0f, 1.0f);
  }

  public Objet(double xpos, double ypos, double zpos, double rot, double scal, int ID, int IDG)
  {
    x = xpos;
    y = ypos;
    z = zpos;
    roty = rot;
    scale = scal;
    id = ID;
    idGroup = IDG;
    withColor = true;
    setColor(1.0f, 1.0f, 1.0f);
  }


  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public double getZ()
  {
    return z;
  }

  public double getRot()
  {
    return roty;
  }

  public double getScale()
  {
    return scale;
  }

  public int getType()
  {
    return type;
  }

  public int getId()
  {
    return id;
  }

  public int getIdGroup()
  {
    return idGroup;
  }

  public boolean isWithColor()
  {
    return withColor;
  }

  public float getRed()
  {
    return red;
  }

  public float getGreen()
  {
    return green;
  }

  public float getBlue()
  {
    return blue;
  }

  public boolean isStatic()
  {
    return objetStatic;
  }

  public Color getColor()
  {
	  return color;
	  
  }

  /**
   * The base class reports a content of 0.
   */
  public int getContenu()
  {
    return 0;
  }

  /**
   * Does nothing in the base class.
   */
  public void run()
  {
  }

  public boolean contains(double px, double py)
  {
    if(polygon != null)
      return polygon.contains(px, py);
    else
      return false;
  }

  /**
   * Resets objetStatic to true on every call before the switch, so FOURMI is the only type that
   * leaves an entity non-static. Calling setType(FOURMI) and then setType(OBSTACLE) makes it
   * static again.
   */
  public void setType(int type)
  {
    this.type = type;

    objetStatic = true;
    switch(this.type)
    {
      case FOURMI:
        objetStatic = false;
        break;
    }
  }

  /**
   * Clears withColor on every call, constructors included, so each constructor leaves it false.
   * The float Color constructor throws IllegalArgumentException for components outside 0 to 1.
   */
  public void setColor(float r, float g, float b)
  {
    withColor = false;
    red = r;
    green = g;
    blue = b;
    color = new Color(red,green,blue);
  }

  public String toString()
  {
    String sg = new String();
    switch(type)
    {
      case OBSTACLE:
        sg += "Obstacle ";
        break;
      case NOURRITURE:
        sg += "Nourriture ";
        break;
      case FOURMILIERE:
        sg += "Fourmiliere ";
        break;
      case FOURMI:
        sg += "Fourmi ";
        break;
      case PHEROMONE:
        sg += "Pheromone ";
        break;
      default:
        sg += "Type ";
        break;
      }
    // For type FOURMI, id 3 and group 1, the output starts "Fourmi 3/1:(".
    sg += id + "/" + idGroup + ":(" + x + "," + y + "," + z + ") ; rot=" + roty + " ; scale = " + scale;
    sg += " ; static=" + objetStatic;
    return sg;
  }
}
