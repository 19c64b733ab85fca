package gl4java.utils.textures;

import gl4java.GLFunc;
import gl4java.GLUFunc;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Stand-in for gl4java, the OpenGL binding, which no registry serves: it draws nothing.
 * Reads a PNG file into RGB bytes, three a pixel, row by row.
 */
public class PngTextureLoader
{
  private boolean ok;
  private int largeur, hauteur;
  private byte[] texture;

  public PngTextureLoader(GLFunc gl, GLUFunc glu)
  {
  }

  public void readTexture(String fichier)
  {
    ok = false;
    try
    {
      BufferedImage image = ImageIO.read(new File(fichier));
      if (image == null)
        return;
      largeur = image.getWidth();
      hauteur = image.getHeight();
      texture = new byte[largeur * hauteur * 3];
      int i = 0;
      for (int y = 0; y < hauteur; y++)
        for (int x = 0; x < largeur; x++)
        {
          int rgb = image.getRGB(x, y);
          texture[i++] = (byte) (rgb >> 16);
          texture[i++] = (byte) (rgb >> 8);
          texture[i++] = (byte) rgb;
        }
      ok = true;
    }
    catch (Exception e)
    {
    }
  }

  public boolean isOk()
  {
    return ok;
  }

  public int getImageWidth()
  {
    return largeur;
  }

  public int getImageHeight()
  {
    return hauteur;
  }

  public byte[] getTexture()
  {
    return texture;
  }
}
