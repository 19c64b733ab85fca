package gl4java;

/**
 * Stand-in for gl4java, the OpenGL binding, which no registry serves: it draws nothing.
 * The OpenGL constants that the project uses, with OpenGL's own values.
 */
public interface GLEnum
{
  int GL_TRIANGLES = 0x0004;
  int GL_QUADS = 0x0007;
  int GL_DEPTH_BUFFER_BIT = 0x0100;
  int GL_FRONT = 0x0404;
  int GL_BACK = 0x0405;
  int GL_CULL_FACE = 0x0B44;
  int GL_LIGHTING = 0x0B50;
  int GL_COLOR_MATERIAL = 0x0B57;
  int GL_DEPTH_TEST = 0x0B71;
  int GL_TEXTURE_2D = 0x0DE1;
  int GL_COMPILE = 0x1300;
  int GL_UNSIGNED_BYTE = 0x1401;
  int GL_AMBIENT_AND_DIFFUSE = 0x1602;
  int GL_MODELVIEW = 0x1700;
  int GL_PROJECTION = 0x1701;
  int GL_RGB = 0x1907;
  int GL_LINE = 0x1B01;
  int GL_FILL = 0x1B02;
  int GL_SMOOTH = 0x1D01;
  int GL_LINEAR = 0x2601;
  int GL_TEXTURE_MAG_FILTER = 0x2800;
  int GL_TEXTURE_MIN_FILTER = 0x2801;
  int GL_COLOR_BUFFER_BIT = 0x4000;
  int GL_LIGHT0 = 0x4000;
  int GL_RESCALE_NORMAL = 0x803A;
}
