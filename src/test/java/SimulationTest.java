/*
 * Builds a 2000 by 2000 simulation and keeps a reference to one object of each kind. The tests
 * then advance it by hand: pas() calls run() on each visible object in list order, and single
 * objects are also run directly. chercher() puts the worker in a chosen place and state before
 * each rule is checked.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * Simulation rules, stepped by hand. The fixed objects: nest at (1000,1000), food at (1000,1200),
 * obstacle at (1200,1000) when there is one.
 */
public class SimulationTest
{
  private Simulation simu;
  private ObjetFourmiliere nid;
  private ObjetFourmiReine reine;
  private ObjetFourmiLarve larve;
  private ObjetFourmiOuvriere ouvriere;
  private ObjetNourriture nourriture;

  @Before
  public void creer()
  {
    simu = new Simulation(2000, 2000, 1, 1, 1, 1);
    // When several objects share a type, the last one listed is kept, so larve is the last larva.
    for (Object o : simu.listeObjetsVisibles)
    {
      if (o instanceof ObjetFourmiliere) nid = (ObjetFourmiliere) o;
      if (o instanceof ObjetFourmiReine) reine = (ObjetFourmiReine) o;
      if (o instanceof ObjetFourmiLarve) larve = (ObjetFourmiLarve) o;
      if (o instanceof ObjetFourmiOuvriere) ouvriere = (ObjetFourmiOuvriere) o;
      if (o instanceof ObjetNourriture) nourriture = (ObjetNourriture) o;
    }
  }

  /** One pass of Simulation.run(), without its thread. */
  private void pas()
  {
    // The count is read once before the loop, so an object added during a pass, such as a hatched
    // worker, first runs on the next pass.
    int n = simu.getNbrObjetsVisibles();
    for (int i = 0; i < n; i++)
      simu.getObjetVisible(i).run();
  }

  private void chercher(double x, double y, double angle)
  {
    ouvriere.x = x;
    ouvriere.y = y;
    // roty is a heading in degrees; in these tests 270 moves toward +x and 180 toward +y.
    ouvriere.roty = angle;
    ouvriere.etatPrimaire = ObjetFourmi.ETAT_RECHERCHE_NOURRITURE;
    ouvriere.etatSecondaire = ObjetFourmi.ETAT_TOUT_DROIT;
  }

  private boolean contourne()
  {
    return ouvriere.etatSecondaire == ObjetFourmi.ETAT_CONTOURNEMENT_DROITE
        || ouvriere.etatSecondaire == ObjetFourmi.ETAT_CONTOURNEMENT_GAUCHE;
  }

  @Test
  public void uneOuvriereRameneCinquanteAuNidEnPosantDesPheromones()
  {
    // The worker starts on the food; one pass puts it in the collecting state. It then takes at
    // most 100000 passes until the nest's stock rises.
    chercher(1000, 1200, 180);
    pas();
    assertEquals(ObjetFourmi.ETAT_COLLECTE_NOURRITURE, ouvriere.etatPrimaire);
    for (int i = 0; i < 100000 && nid.getStock() == 0; i++)
      pas();
    assertEquals(50, nid.getStock());
    // After one delivery, 50 are expected in the nest and 200 left in the source, with the worker
    // empty and pheromones laid along its way back.
    assertEquals(200, nourriture.getContenu());
    assertEquals(0, ouvriere.charge);
    assertTrue(simu.getNbrObjetsInvisibles() > 0);
  }

  @Test
  public void uneOuvriereReculeEtTourneDevantUnObstacleOuLeBord()
  {
    // Heading toward the obstacle at x 1200, the blocked step leaves x at 1149 and starts a
    // bypass; the next pass turns the heading 45 degrees away from 270.
    chercher(1149, 1000, 270); // vers la droite, dans l'obstacle
    pas();
    assertEquals(1149, ouvriere.x, 1e-9);
    assertTrue(contourne());
    pas();
    assertEquals(45, Math.abs(ouvriere.roty - 270), 1e-9);

    chercher(1, 500, 90); // vers la gauche, hors du terrain
    pas();
    assertEquals(1, ouvriere.x, 1e-9);
    assertTrue(contourne());

    chercher(1149, 1000, 270); // au retour, pendant les pas tout droit
    ouvriere.etatPrimaire = ObjetFourmi.ETAT_RAMENE_NOURRITURE;
    ouvriere.etatTernaire = 5;
    ouvriere.nourriture = nourriture;
    pas();
    // The same blocked step is expected while the worker is bringing food home.
    assertEquals(1149, ouvriere.x, 1e-9);
  }

  @Test
  public void uneOuvriereSuitUnePheromoneTantQueSaSourceDonne()
  {
    // The pheromone lies 2 units from the worker and points at the food's position.
    simu.listeObjetsInvisibles.add(new ObjetPheromone(502, 500, 1, 0, nourriture.getX(), nourriture.getY()));
    chercher(500, 500, 270);
    pas();
    assertEquals(ObjetFourmi.ETAT_SUIT_PHEROMONE, ouvriere.etatSecondaire);
    double distance = Math.hypot(nourriture.getX() - ouvriere.x, nourriture.getY() - ouvriere.y);
    pas();
    // One pass while following the pheromone brings the worker exactly 2 units closer to the food.
    assertEquals(distance - 2, Math.hypot(nourriture.getX() - ouvriere.x, nourriture.getY() - ouvriere.y), 1e-6);

    while (nourriture.getContenu() > 0)
      nourriture.enleveContenu();
    chercher(500, 500, 270);
    pas();
    // Once the source is empty, its pheromone no longer draws the worker, and the secondary state
    // drops to 0.
    assertEquals(0, ouvriere.etatSecondaire);
  }

  @Test
  public void uneSourceCesseDeDonnerAZero()
  {
    // Leaves 10 in the source, so the next load is smaller than the usual 50.
    while (nourriture.getContenu() > 10)
      nourriture.enleveContenu();
    chercher(1000, 1200, 180);
    for (int i = 0; i < 100 && ouvriere.etatPrimaire != ObjetFourmi.ETAT_RAMENE_NOURRITURE; i++)
      pas();
    // The worker takes only the 10 that remain, and the source ends at 0.
    assertEquals(10, ouvriere.charge);
    assertEquals(0, nourriture.getContenu());

    // Moving toward +y from 1149, the worker meets the empty source at y 1200; it is treated as an
    // obstacle, and the worker keeps searching.
    chercher(1000, 1149, 180); // entre dans la source vide
    pas();
    assertTrue(contourne());
    assertEquals(ObjetFourmi.ETAT_RECHERCHE_NOURRITURE, ouvriere.etatPrimaire);
  }

  private int larvesDisponibles()
  {
    int n = 0;
    for (Object o : simu.listeObjetsVisibles)
      if (o instanceof ObjetFourmiLarve && ((ObjetFourmiLarve) o).disponible())
        n++;
    return n;
  }

  @Test
  public void laReineLanceUneLarveQuandLeStockDepasse300()
  {
    // A stock of exactly 300 launches nothing; the queen needs more than 300, and one launch costs
    // 300. So 301 drops to 1, with one larva fewer available.
    nid.ajouteStock(300);
    reine.run();
    assertEquals(300, nid.getStock());
    assertEquals(3, larvesDisponibles());

    nid.ajouteStock(1);
    reine.run();
    assertEquals(1, nid.getStock());
    assertEquals(2, larvesDisponibles());

    nid.ajouteStock(900);
    // 901 becomes 601 after the first run and 301 after the second, using the two larvae left; the
    // third run has no larva and leaves 301.
    reine.run();
    reine.run();
    reine.run();
    assertEquals(301, nid.getStock());
    assertEquals(0, larvesDisponibles());
  }

  @Test
  public void uneLarveDevientOuvriereApresSonIncubation()
  {
    int objets = simu.getNbrObjetsVisibles();
    // The larva's 500th run after incubation still adds nothing; the 501st appends a worker at the
    // end of the list. That raises the nest's population to 2 and makes the larva available again.
    larve.lancerIncubation();
    for (int i = 0; i < 500; i++)
      larve.run();
    assertEquals(objets, simu.getNbrObjetsVisibles());
    larve.run();
    assertEquals(objets + 1, simu.getNbrObjetsVisibles());
    assertTrue(simu.getObjetVisible(objets) instanceof ObjetFourmiOuvriere);
    assertEquals(2, nid.getPopulation());
    assertTrue(larve.disponible());
  }
}
