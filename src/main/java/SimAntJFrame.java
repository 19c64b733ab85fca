import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
* Classe pour la fenetre de la simulation
 */
public class SimAntJFrame extends JFrame implements KeyListener
{
  /**
   * Launch settings passed on to the Simulation.
   */
  private int nfl,nfm,nn,no;
  public static final int MODE_TEXTE=1;
  public static final int MODE_2D=2;
  public static final int MODE_3D=3;
  public static final int MODE_GL4JAVA=4;

  Simulation simu;
  private int modeAffichage;
  private Thread threadAff2D;
  private SimAntGLAnimCanvas simantGLAnimCanvas;
  private SimAntJPanel simantJPanel;
  private JScrollPane simantJScrollPane; // Permet d'avoir des ascenceurs si la zone est trop petite

  /**
   * Builds the window, starts a 2000 by 2000 Simulation, then attaches the view chosen by
   * modeAffichage.
   */
  public SimAntJFrame(String title,int modeAffichage,int nfl,int nfm,int nn,int no)
  {
    super(title);

    this.nfl=nfl;
    this.nfm=nfm;
    this.nn=nn;
    this.no=no;
    this.modeAffichage=modeAffichage;

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    });

    // Only the 2D mode listens for keys here; the 3D canvas handles its own keys.
    if(modeAffichage==MODE_2D)
      addKeyListener(this);

    // creer la fenetre de l'application
    setSize(500,500);
    // The simulation starts before any view exists, so text mode runs it with nothing drawn.
    simu=new Simulation(2000,2000,nfl,nfm,nn,no);
    simu.start();

    switch(modeAffichage)
    {
      case MODE_TEXTE :
        System.out.println("Mode affichage texte");
        break;
      case MODE_2D :
        initJFrame2D();
        break;
      // MODE_3D and MODE_GL4JAVA build the same gl4java view.
      case MODE_3D :
        // le mode 3D utilise aussi gl4java
      case MODE_GL4JAVA :
        initJFrame3D();
        break;
    }
    show();
  }

  /**
   * 2D view: a panel inside a scroll pane 50 pixels smaller than the window in each direction,
   * repainted by its own thread.
   */
  public void initJFrame2D()
  {
    System.out.println("Mode affichage 2D");
    // Positionner le canvas dans la page via un JScrollPane
    // (pour avoir des ascenceurs si la zone est trop petite )
    simantJPanel=new SimAntJPanel(getSize().width,getSize().height,simu);
    simantJScrollPane=new JScrollPane(simantJPanel);
    simantJScrollPane.setPreferredSize(new Dimension(getSize().width-50,getSize().height-50));
    // The panel needs its scroll pane before any zoom is computed.
    simantJPanel.setJScrollPane(simantJScrollPane);

    // Calculer le facteur de vue aupres de l'ascenseur cree
    simantJPanel.calculerZoomVueDEnsemble();

    // ajouter le panel
    getContentPane().add(simantJScrollPane);

    // lancer le thread
    threadAff2D=new Thread(simantJPanel);
    // This thread repaints the panel in a loop and never ends by itself.
    threadAff2D.start();
  }

  public void initJFrame3D()
  {
    System.out.println("Mode affichage 3D gl4java");

    // Positionner le canvas dans la page
    simantGLAnimCanvas=new SimAntGLAnimCanvas(getSize().width,getSize().height,simu);

    getContentPane().add(simantGLAnimCanvas);
  }

  public void keyTyped(KeyEvent event)
  {
  }

  /**
   * Escape quits; R stops, resets and restarts the simulation.
   */
  public void keyPressed(KeyEvent event)
  {
    switch(event.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        System.exit(0);
        break;
      case KeyEvent.VK_R:
        simu.stop();
        simu.reinit();
        simu.start();
        break;
    }
  }

  public void keyReleased(KeyEvent event)
  {
  }
}
