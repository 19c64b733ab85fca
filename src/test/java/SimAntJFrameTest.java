/*
 * Opens the 2D window with one of each object and reaches the panel through the scroll pane's
 * viewport. It checks three things: where the panel paints the field and the objects, how mouse
 * clicks change the zoom, and that R rebuilds the simulation.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The 2D view, with 1 nest, 1 ant, 1 food source and 1 obstacle at their fixed places; the whole
 * 2000 by 2000 field fits in the 450 pixels of the scroll pane: zoom 0.225.
 */
public class SimAntJFrameTest
{
  private SimAntJFrame fenetre;
  private SimAntJPanel panel;

  @Before
  public void ouvrir()
  {
    fenetre = new SimAntJFrame("2D", SimAntJFrame.MODE_2D, 1, 1, 1, 1);
    panel = (SimAntJPanel) ((JScrollPane) fenetre.getContentPane().getComponent(0)).getViewport().getView();
  }

  @After
  public void fermer()
  {
    fenetre.simu.stop();
    fenetre.dispose();
  }

  @Test
  public void dessineLeTerrainEtLesObjets()
  {
    // The simulation is paused while painting, so no object moves between its placement and the
    // pixel checks.
    fenetre.simu.stop();
    BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
    panel.paint(image.getGraphics());
    fenetre.simu.start();
    // At zoom 0.225, a field point maps to pixel = coordinate × 0.225. The nest at (1000,1000)
    // lands near (225,225), the food at (1000,1200) near (225,270) and the obstacle at (1200,1000)
    // near (270,225). The field ends at pixel 450, so (470,470) is off the field.
    assertEquals(Color.lightGray.getRGB(), image.getRGB(5, 440));
    assertEquals(Color.black.getRGB(), image.getRGB(470, 470)); // hors du terrain
    assertEquals(Color.black.getRGB(), image.getRGB(270, 225)); // obstacle
    assertEquals(Color.yellow.getRGB(), image.getRGB(228, 273)); // nourriture
    assertEquals(Color.blue.getRGB(), image.getRGB(225, 230)); // fourmiliere
  }

  private void cliquer(int masque)
  {
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, masque, 100, 100, 1, false));
  }

  @Test
  public void unClicGaucheDoubleLeZoomUnAutreLeDivise()
  {
    // A left click doubles the preferred width from 450 to 900; a right click halves it back to
    // 450.
    cliquer(InputEvent.BUTTON1_MASK);
    assertEquals(900, panel.getPreferredSize().width);
    cliquer(InputEvent.BUTTON3_MASK);
    assertEquals(450, panel.getPreferredSize().width);
  }

  @Test
  public void rRelanceLaSimulation()
  {
    Object avant = fenetre.simu.getObjetVisible(0);
    // The key goes to the frame rather than the panel, so the frame itself is expected to handle
    // R.
    fenetre.dispatchEvent(new KeyEvent(fenetre, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_R, 'r'));
    assertNotSame(avant, fenetre.simu.getObjetVisible(0));
    assertEquals(8, fenetre.simu.getNbrObjetsVisibles());
  }
}
