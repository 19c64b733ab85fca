import gl4java.GLEnum;
import gl4java.awt.GLAnimCanvas;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
* Classe pour le canvas 3D
 */
class SimAntGLAnimCanvas extends GLAnimCanvas implements KeyListener,MouseMotionListener
{
  /**
   * Degree-to-radian factor, e.g. 180 degrees gives PI.
   */
  private final static double CONV_DEG_RAD = Math.PI / 180f;

  private float largeur;
  private float profondeur;

  private Simulation simu;

  // positions de la souris
  private int mousexold, mouseyold;

  private int mousex, mousey;

  private TerrainGL terrainGL;

  private Camera camera;
  private boolean modeLighting,modeWireFrame,modeTexture,modeFly;

  /**
   * Builds the 3D view on a shared Simulation; l and h are the initial canvas size in pixels.
   */
  public SimAntGLAnimCanvas(int l, int h, Simulation simu)
  {
    super(l,h);

    // Associe la simulation au canvas
    this.simu = simu;

    // Default modes: lit and textured, filled polygons, keyboard camera rather than fly mode.
    modeLighting=true;
    modeWireFrame=false;
    modeTexture=true;
    modeFly=false;

    // The canvas listens to its own key and mouse events, so it needs keyboard focus to react to
    // keys.
    addKeyListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);

    // Redraws at 20 frames per second; start() begins calling display() repeatedly.
    setAnimateFps(20);
    requestFocus();
    start();
  }

  //=======================================================================
  // Modes
  //=======================================================================

  public void setModeLighting(boolean m)
  {modeLighting=m;}

  public void setModeWireFrame(boolean m)
  {modeWireFrame=m;}

  public void setModeTexture(boolean m)
  {modeTexture=m;}

  public boolean isModeLighting()
  {return modeLighting;}

  public boolean isModeWireFrame()
  {return modeWireFrame;}

  public boolean isModeTexture()
  {return modeTexture;}

  public void toggleModeLighting()
  {modeLighting=!modeLighting;}

  /**
   * Wireframe and texture are kept opposite: turning wireframe on turns texturing off, and back.
   */
  public void toggleModeWireFrame()
  {
    modeWireFrame=!modeWireFrame;
    modeTexture=!modeWireFrame;
  }

  public void toggleModeTexture()
  {modeTexture=!modeTexture;}

  /**
   * The camera is reset for fly mode on every toggle, in both directions; camera is only set in
   * init(), so this must not run before init().
   */
  public void toggleModeFly()
  {
    modeFly=!modeFly;
    camera.initFly();
  }

  //=======================================================================
  // Methodes d'initialisation et d'affichage
  //=======================================================================

  public void reshape(int width, int height)
  {
    gl.glViewport(0, 0, width, height);
    gl.glMatrixMode(GLEnum.GL_PROJECTION);
    gl.glLoadIdentity();

    // A height of 0 is taken as 1, so the aspect ratio stays finite.
    glu.gluPerspective(60.0, ((double) width / (double) Math.max(height,1)), 1.0, 10000.0);

    gl.glMatrixMode(GLEnum.GL_MODELVIEW);
  }

  /**
   * Runs before the GL context exists; asks for double buffering so frames are swapped, not drawn
   * on screen.
   */
  public void preInit()
  {
    doubleBuffer=true;
    stereoView=false;
  }

  /**
   * One-time GL setup. The camera, terrain and models are created here, so every display or key
   * handler that uses them depends on init() having run first.
   */
  public void init()
  {
    // Init GL
    // With COLOR_MATERIAL enabled, each glColor3f call sets the ambient and diffuse material of
    // front faces.
    gl.glColorMaterial(GLEnum.GL_FRONT, GLEnum.GL_AMBIENT_AND_DIFFUSE);

    gl.glEnable(GLEnum.GL_COLOR_MATERIAL);
    gl.glEnable(GLEnum.GL_LIGHTING);
    gl.glEnable(GLEnum.GL_LIGHT0);
    // Back faces are culled, so only front faces are drawn; the polygon modes below also set only
    // GL_FRONT.
    gl.glCullFace(GLEnum.GL_BACK);
    gl.glEnable(GLEnum.GL_CULL_FACE);

    gl.glShadeModel(GLEnum.GL_SMOOTH);
    gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); // Background color
    gl.glClearDepth(1.0); // Depth value when cleaning the Z buffer.
    gl.glEnable(GLEnum.GL_DEPTH_TEST); // Enables depth testing
    // Objects are drawn with glScaled, which also scales normals; rescaling them keeps lighting
    // correct at any object scale.
    gl.glEnable(GLEnum.GL_RESCALE_NORMAL);

    reshape(getSize().width, getSize().height);

    // Camera and terrain use the simulation width and depth read at this moment.
    camera=new Camera(simu.getLargeur(),simu.getProfondeur());

    // Init objets
    terrainGL = new TerrainGL(this,(int) simu.getLargeur(),(int) simu.getProfondeur(),gl,glu);
    // Loads the shared display lists used by glCallList in DrawGLScene.
    Objet3DASE.init(gl);

  }

  /**
   * Draws one frame. Both the object pass and the terrain pass sit inside the matrix pushed after
   * gluLookAt, so both see the same camera view.
   */
  public void DrawGLScene()
  {
    int nbrObjetsVisibles;
    Objet objet;

    // Restores lighting and fill mode on every frame before the user modes are applied below.
    gl.glEnable(GLEnum.GL_LIGHTING);
    gl.glPolygonMode(GLEnum.GL_FRONT,GLEnum.GL_FILL);

    if(modeLighting)
      gl.glEnable(GLEnum.GL_LIGHTING);
    else
      gl.glDisable(GLEnum.GL_LIGHTING);

    if(modeWireFrame)
      gl.glPolygonMode(GLEnum.GL_FRONT,GLEnum.GL_LINE);
    else
      gl.glPolygonMode(GLEnum.GL_FRONT,GLEnum.GL_FILL);

    // Effacer l'ecran et le Z buffer
    gl.glClear(GLEnum.GL_COLOR_BUFFER_BIT | GLEnum.GL_DEPTH_BUFFER_BIT);

    // Reinitialiser la matrice model view
    gl.glLoadIdentity();

    // sauver la nouvelle matrice mode view
    gl.glPushMatrix();

    // premier lookAt ------------
    glu.gluLookAt(
      (float) camera.getX(),(float) camera.getY(),(float) camera.getZ(),
      (float) camera.getX2(),(float) camera.getY2(),(float) camera.getZ2(),
                                               0,1,0);

    // Saves the camera matrix so each object transform below starts from the plain view.
    gl.glPushMatrix();

    // Placer les elements de la simulation
    nbrObjetsVisibles=simu.getNbrObjetsVisibles();
    // An index may return null; those entries are skipped.
    for(int i1=0;i1<nbrObjetsVisibles;i1++)
    {
      objet=simu.getObjetVisible(i1);
      if(objet!=null)
      {
        // Les objets de type NOURRITURE ne sont dessines que s'ils ont encore du contenu
        if(((objet.getType()==Objet.NOURRITURE)&&(objet.getContenu()>0))||
                 (objet.getType()!=Objet.NOURRITURE))
        {
          // Appliquer la couleur de l'objet
          if(!objet.isWithColor())
          {
            // Only objects for which isWithColor() is false get this flat colour, with texturing
            // turned off.
            gl.glColor3f(objet.getRed(),objet.getGreen(),objet.getBlue());
            gl.glDisable(GLEnum.GL_TEXTURE_2D);
          }


          // Each object gets its own push/pop, so its translate, rotate and scale never leak into
          // the next object.
          gl.glPushMatrix();

          // placer l'objet
          gl.glTranslated(objet.getX(),objet.getZ(),objet.getY());

          // rotation de l'objet
          gl.glRotatef((float)objet.getRot(),0f,1f,0f);
          // zoom de l'objet
          gl.glScaled(objet.getScale(),objet.getScale(),objet.getScale());
          // Dessin !
          gl.glCallList(Objet3DASE.getIndex(objet.getType()-1));

          gl.glPopMatrix();
        }
      }
    }
    // terrain
    gl.glPopMatrix();
    // Every push in this method has a matching pop; any extra push or pop would shift the camera
    // on later frames.
    gl.glPushMatrix();

    terrainGL.draw(gl);

    gl.glPopMatrix();
    gl.glPopMatrix();
  }

  public void display()
  {
    // If the GL context cannot be made current, the frame is skipped.
    if(!glj.gljMakeCurrent())
      return;

    // In fly mode the camera moves once per frame, i.e. about 20 steps per second.
    if(modeFly)
      camera.fly();

    // Dessiner la scene openGL
    DrawGLScene();

    // Afficher l'info sur le panel
    glj.gljSwap();

    // Liberer le contexte openGL courant
    glj.gljFree();
  }

  //=======================================================================
  // Methodes d'evenements a l'aide de la souris et du clavier
  //=======================================================================

  public void keyTyped(KeyEvent event)
  {
  }

  /**
   * Arrow keys move the camera in normal mode and turn it in fly mode. Speed keys only act in fly
   * mode; page up and page down always move it vertically.
   */
  public void keyPressed(KeyEvent event)
  {
    switch(event.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        // Arreter le panel proprement
        freeMem();
        // Ends the whole JVM, including the simulation.
        System.exit(0);
        break;
      case KeyEvent.VK_UP:
        if(!modeFly)
          camera.translateDevant();
        else
          camera.incRotXY(-1,0);
        break;
      case KeyEvent.VK_DOWN:
        if(!modeFly)
          camera.translateDerriere();
        else
          camera.incRotXY(1,0);
        break;
      case KeyEvent.VK_LEFT:
        if(!modeFly)
          camera.translateGauche();
        else
          camera.incRotXY(0,-1);
        break;
      case KeyEvent.VK_RIGHT:
        if(!modeFly)
          camera.translateDroite();
        else
          camera.incRotXY(0,1);
        break;
      case KeyEvent.VK_PAGE_DOWN:
        camera.translateBas();
        break;
      case KeyEvent.VK_PAGE_UP:
        camera.translateHaut();
        break;
      case KeyEvent.VK_PLUS:
      case KeyEvent.VK_ADD:
      case KeyEvent.VK_GREATER:
        if(modeFly)
          camera.incVitesse();
        break;
      case KeyEvent.VK_MINUS:
      case KeyEvent.VK_SUBTRACT:
        if(modeFly)
          camera.decVitesse();
        break;
      case KeyEvent.VK_F:
        toggleModeFly();
        break;
      case KeyEvent.VK_R:
        // Restarts the simulation: stop it, reset it, then start it again, in that order.
        simu.stop();
        simu.reinit();
        simu.start();
        break;
      case KeyEvent.VK_L:
        toggleModeLighting();
        break;
      case KeyEvent.VK_W:
        toggleModeWireFrame();
        break;
      case KeyEvent.VK_T:
        toggleModeTexture();
        break;
    }
  }
  public void keyReleased(KeyEvent event)
  {
  }

  public void freeMem()
  {
    stop();
    if(glj.gljMakeCurrent())
    {
      for(int i=0;Objet3DASE.getIndex(i)>=0;i++)
        Objet3DASE.delList(gl,i);
      glj.gljFree();
    }
  }

  //=======================================================================
  // Methodes d'evenements a l'aide de la souris
  //=======================================================================

  // Evenements souris
  public void mouseEntered(MouseEvent event)
  {
    // Takes keyboard focus when the pointer enters the canvas, so key events reach this listener.
    if(event.getComponent().equals(this))this.requestFocus();
  }

  /**
   * Turns a drag into camera rotation. The change in pixels is divided by 10: a 25 pixel move
   * gives 2.5, and small moves still turn the camera a little.
   */
  public void mouseDragged(MouseEvent event)
  {
    mousex=event.getX();
    mousey=event.getY();

    // Donner a la camera la rotation correspondante au deplacement de la
    // souris
    camera.incRotXY((mousey-mouseyold)/10.0,(mousex-mousexold)/10.0);

    mousexold=mousex;
    mouseyold=mousey;
  }

  /**
   * Keeps the last position current between drags, so the first drag step is measured from the
   * true start point.
   */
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
  }

  public void mouseReleased(MouseEvent event)
  {
  }

  public void mouseClicked(MouseEvent event)
  {
    if(event.getComponent().equals(this))this.requestFocus();
  }
}
