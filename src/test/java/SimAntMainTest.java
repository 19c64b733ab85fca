/*
 * Runs SimAntMain.main with option counts and checks how many objects of each kind the new
 * window's simulation holds. -help is run in a separate JVM, where the process is expected to exit
 * with status 0 and print the usage line.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import org.junit.Test;

public class SimAntMainTest
{
  private static int compter(Vector objets, Class classe)
  {
    int n = 0;
    for (Object o : objets)
      if (o.getClass() == classe)
        n++;
    return n;
  }

  @Test
  public void lanceLaSimulationAvecLesOptions()
  {
    SimAntMain.main(new String[] {"-texte", "-nfl", "1", "-nfm", "3", "-nn", "4", "-no", "2"});
    Frame[] fenetres = Frame.getFrames();
    // Takes the frame that Frame.getFrames() lists last, expecting it to be the one main just
    // opened.
    SimAntJFrame fenetre = (SimAntJFrame) fenetres[fenetres.length - 1];
    fenetre.simu.stop();
    Vector objets = fenetre.simu.listeObjetsVisibles;
    assertEquals(1, compter(objets, ObjetFourmiliere.class));
    assertEquals(1, compter(objets, ObjetFourmiReine.class));
    assertEquals(3, compter(objets, ObjetFourmiLarve.class));
    assertEquals(3, compter(objets, ObjetFourmiOuvriere.class));
    assertEquals(4, compter(objets, ObjetNourriture.class));
    assertEquals(2, compter(objets, ObjetObstacle.class));
    fenetre.dispose();
  }

  @Test
  public void helpAfficheLUsageEtTermine() throws Exception
  {
    // A child JVM with the same class path runs -help, so the run can exit without ending the test
    // runner; merging stderr captures the usage text from either stream.
    Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), "SimAntMain", "-help").redirectErrorStream(true).start();
    String sortie = new String(p.getInputStream().readAllBytes());
    assertEquals(0, p.waitFor());
    assertTrue(sortie, sortie.contains("Usage : java SimAntMain [options]"));
  }
}
