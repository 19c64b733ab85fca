/*
 * A thread started by start() waits until the canvas shows, then runs preInit() and init(). After
 * that it calls reshape() whenever the size changes and display() every 1000/fps ms. stop()
 * interrupts and joins that thread, so it returns only after any running init() has ended.
 */
package gl4java.awt;

import gl4java.GLContext;
import gl4java.GLFunc;
import gl4java.GLUFunc;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Stand-in for gl4java, the OpenGL binding, which no registry serves: it draws nothing.
 * Once the canvas is showing, its animation thread calls preInit() and init() once, then
 * reshape() whenever the size changes and display() at the set rate, until stop().
 */
public class GLAnimCanvas extends Canvas implements MouseListener
{
  protected GLFunc gl = new GLFunc();
  protected GLUFunc glu = new GLUFunc();
  protected GLContext glj = new GLContext();
  protected boolean doubleBuffer;
  protected boolean stereoView;

  private double fps = 10;
  private volatile Thread animation;

  public GLAnimCanvas(int width, int height)
  {
    setSize(width, height);
  }

  public void preInit() {}
  public void init() {}
  public void reshape(int width, int height) {}
  public void display() {}

  public void setAnimateFps(double fps)
  {
    this.fps = fps;
  }

  public synchronized void start()
  {
    if (animation == null)
    {
      animation = new Thread(this::animer, "GLAnimCanvas");
      animation.start();
    }
  }

  public void stop()
  {
    Thread thread;
    synchronized (this)
    {
      thread = animation;
      animation = null;
    }
    if (thread != null && thread != Thread.currentThread())
    {
      thread.interrupt();
      try
      {
        thread.join();
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
  }

  private void animer()
  {
    Thread moi = Thread.currentThread();
    int largeur = -1, hauteur = -1;
    try
    {
      while (animation == moi && !isShowing())
        Thread.sleep(10);
      if (animation != moi)
        return;
      preInit();
      init();
      while (animation == moi)
      {
        if (getWidth() != largeur || getHeight() != hauteur)
        {
          largeur = getWidth();
          hauteur = getHeight();
          reshape(largeur, hauteur);
        }
        display();
        Thread.sleep((long) (1000 / fps));
      }
    }
    catch (InterruptedException e)
    {
    }
  }

  public void mouseClicked(MouseEvent event) {}
  public void mousePressed(MouseEvent event) {}
  public void mouseReleased(MouseEvent event) {}
  public void mouseEntered(MouseEvent event) {}
  public void mouseExited(MouseEvent event) {}
}
