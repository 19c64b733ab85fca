/*
 * Draws the simulation in 2D and lets the user zoom with the mouse. A separate thread runs run(),
 * which calls repaint every 40 ms. Each paint fills the panel black, draws the world as a light
 * gray rectangle scaled by facteurZoom, and asks each visible object to draw itself at that zoom.
 * It then draws a white marker at the last clicked world point. A mouse press zooms around the
 * clicked point. setJScrollPane must be called before any zoom method or press, since they all use
 * the scroll pane.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Classe pour le JPanel 2D
 */
class SimAntJPanel extends JPanel implements MouseListener,MouseMotionListener,Runnable
{
  private final static double CONV_DEG_RAD = Math.PI / 180f;

  private JScrollPane jScrollPane;// Barres de defilement
  /**
   * Pixels per world unit; 1 draws the world at its own size.
   */
  private double facteurZoom=1; // Facteur de zoom
  private float largeur;
  private float profondeur;

  private Simulation simu; // Simulation associee

  // positions de la souris
  private int mousexold, mouseyold;
  private int mousex, mousey;

  // Position dans le monde reel
  private double xreel,yreel;

  public SimAntJPanel(int l, int h, Simulation simu)
  {
    // Associe la simulation au canvas
    this.simu=simu;

    addMouseListener(this);
    addMouseMotionListener(this);
  }

  public void setJScrollPane(JScrollPane jScrollPane)
  {
    this.jScrollPane=jScrollPane;
  }

  public synchronized void paint(Graphics g)
  {
    ObjetVisible objet;
    int objetsVisibles;
    g.setColor(new Color(0,0,0));
    g.fillRect(0,0,getSize().width,getSize().height);
    // Terrain
    g.setColor(Color.lightGray);
    // With a 2000 by 2000 world at zoom 0.25, this fills 500 by 499 pixels.
    g.fillRect(0,0,
               (int)((simu.getLargeur())*facteurZoom),
               (int)((simu.getProfondeur())*facteurZoom)-1);
    objetsVisibles=simu.getNbrObjetsVisibles();
    for(int i=0;i<objetsVisibles;i++)
    {
      objet=simu.getObjetVisible(i);
      objet.draw(g,facteurZoom);
    }
    g.setColor(Color.white);
    // The marker grows with zoom: at zoom 1 it is a 4 pixel square, and at 0.25 the 2.5 is
    // truncated to 2.
    g.fillRect((int)((xreel)*facteurZoom),
               (int)((yreel)*facteurZoom),
               (int)(2*(facteurZoom+1)),
               (int)(2*(facteurZoom+1)));
  }

  public void setFacteurZoom(double facteur)
  {
    facteurZoom=facteur;
    // Ajuster les tailles au facteur de zoom
    jScrollPane.setPreferredSize(new Dimension(jScrollPane.getSize().width,jScrollPane.getSize().height));
    // The panel asks for the world size times the zoom, so the scroll pane shows scrollbars when
    // that is larger than its viewport.
    setPreferredSize(new Dimension((int)(simu.getLargeur()*facteurZoom),(int)(simu.getProfondeur()*facteurZoom)));
    revalidate();
  }

  public void calculerZoomNormal()
  {
    setFacteurZoom(1.0);
  }

  /**
   * Picks the smaller of the width and depth ratios so the whole world fits. A 450 by 450 pane
   * over a 2000 by 2000 world gives 0.225. A world size of zero or less keeps a ratio of 1 for
   * that side.
   */
  public void calculerZoomVueDEnsemble()
  {
    double facteurLargeur=1;
    double facteurProfondeur=1;

    if(simu.getLargeur()>0)
      facteurLargeur=(double)jScrollPane.getPreferredSize().width/simu.getLargeur();
    if(simu.getProfondeur()>0)
      facteurProfondeur=(double)jScrollPane.getPreferredSize().height/simu.getProfondeur();

    facteurZoom=facteurLargeur;
    if(facteurProfondeur<facteurZoom)facteurZoom=facteurProfondeur;

    setFacteurZoom(facteurZoom);
  }

  public void run()
  {

    boolean fin=false;

    // fin is never set, so the loop runs for the life of the program, and interrupted sleeps are
    // ignored.
    while(!fin)
    {
      repaint();
      try
      {
        Thread.sleep(40);
      }
      catch(Exception e)
      {
      }
    }
  }

  //=======================================================================
  // Methodes d'evenements a l'aide de la souris et du clavier
  //=======================================================================

  // Evenements souris
  public void mouseEntered(MouseEvent event)
  {
  }

  public void mouseDragged(MouseEvent event)
  {
    mousex=event.getX();
    mousey=event.getY();
    mousexold=mousex;
    mouseyold=mousey;
  }

  public void mouseMoved(MouseEvent event)
  {
    mousex=event.getX();
    mousey=event.getY();
    mousexold=mousex;
    mouseyold=mousey;
  }

  public void mouseExited(MouseEvent event)
  {
  }

  public void mousePressed(MouseEvent event)
  {
    int x,y;

    x=event.getX();
    y=event.getY();
    // Recuperer le point reel clique dans la zone
    JViewport viewport=jScrollPane.getViewport();
    Point p=viewport.toViewCoordinates(new Point(x,y));
    // View coordinates divided by the zoom give world coordinates: view x 400 at zoom 2 gives
    // world x 200.
    xreel=p.getX()/facteurZoom;
    yreel=p.getY()/facteurZoom;
    if((event.getModifiers()&InputEvent.BUTTON1_MASK)!=0) // bouton gauche = 16
    {
      setFacteurZoom(facteurZoom*2);
    }
    else
    {
      setFacteurZoom(facteurZoom/2);
    }
    // Scrolls so the clicked point is centred after the zoom change, once the panel has its new
    // size.
    jScrollPane.validate();
    // For world x 200 at zoom 4 in a 450 wide pane, the view starts at 800 - 225 = 575.
    viewport.setViewPosition(new Point((int)(xreel*facteurZoom-(jScrollPane.getPreferredSize().width/2)),
                                       (int)(yreel*facteurZoom-(jScrollPane.getPreferredSize().height/2))));
  }

  public void mouseReleased(MouseEvent event)
  {
  }

  public void mouseClicked(MouseEvent event)
  {
  }
}
