package gl4java;

/**
 * Stand-in for gl4java, the OpenGL binding, which no registry serves: it draws nothing.
 */
public class GLUFunc
{
  public void gluPerspective(double fovy, double aspect, double zNear, double zFar) {}

  /**
   * Does nothing here, whereas GLU multiplies the current matrix.
   */
  public void gluLookAt(double eyex, double eyey, double eyez,
                        double centerx, double centery, double centerz,
                        double upx, double upy, double upz) {}
}
