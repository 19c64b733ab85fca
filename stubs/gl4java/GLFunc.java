/*
 * Does no drawing: apart from glGenLists and glGenTextures, every gl call has an empty body,
 * unlike OpenGL. Those two hand out ids from counters starting at 1, and the ids are never freed
 * or reused.
 */
package gl4java;

/**
 * Stand-in for gl4java, the OpenGL binding, which no registry serves: it draws nothing.
 * The gl* calls of the project; only display lists and textures get fresh ids.
 */
public class GLFunc implements GLEnum
{
  private int derniereListe = 0;
  private int derniereTexture = 0;

  public synchronized int glGenLists(int range)
  {
    int premiere = derniereListe + 1;
    derniereListe += range;
    return premiere;
  }

  public synchronized void glGenTextures(int n, int[] textures)
  {
    for (int i = 0; i < n; i++)
      textures[i] = ++derniereTexture;
  }

  public void glDeleteLists(int list, int range) {}
  public void glNewList(int list, int mode) {}
  public void glEndList() {}
  public void glCallList(int list) {}
  public void glBindTexture(int target, int texture) {}
  public void glTexParameteri(int target, int pname, int param) {}
  public void glTexImage2D(int target, int level, int internalFormat, int width, int height,
                           int border, int format, int type, byte[] pixels) {}
  public void glEnable(int cap) {}
  public void glDisable(int cap) {}
  public void glColorMaterial(int face, int mode) {}
  public void glCullFace(int mode) {}
  public void glShadeModel(int mode) {}
  public void glPolygonMode(int face, int mode) {}
  public void glClearColor(float red, float green, float blue, float alpha) {}
  public void glClearDepth(double depth) {}
  public void glClear(int mask) {}
  public void glViewport(int x, int y, int width, int height) {}
  public void glMatrixMode(int mode) {}
  public void glLoadIdentity() {}
  public void glPushMatrix() {}
  public void glPopMatrix() {}
  public void glTranslated(double x, double y, double z) {}
  public void glRotatef(float angle, float x, float y, float z) {}
  public void glScaled(double x, double y, double z) {}
  public void glBegin(int mode) {}
  public void glEnd() {}
  public void glVertex3f(float x, float y, float z) {}
  public void glNormal3f(float nx, float ny, float nz) {}
  public void glTexCoord2f(float s, float t) {}
  public void glColor3f(float red, float green, float blue) {}
  public void glColor3fv(float[] v) {}
}
