package gl4java;

/**
 * Stand-in for gl4java, the OpenGL binding, which no registry serves: it draws nothing.
 * The GL context of a canvas; it is always available.
 */
public class GLContext
{
  public boolean gljMakeCurrent()
  {
    return true;
  }

  public void gljSwap() {}

  public void gljFree() {}
}
