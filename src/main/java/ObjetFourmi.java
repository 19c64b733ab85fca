/*
 * Base ant that later subclasses build on. It stores the nest and simulation it belongs to, the
 * food and pheromone it is dealing with, and a load counter. It also holds three state fields
 * whose codes are defined here. Both constructors colour the ant from its group's RED/GREEN/BLUE
 * entries, set scale 0.3 and start it at ETAT_AU_NID. Here run does nothing and draw paints a
 * small square.
 */
import java.awt.Color;
import java.awt.Graphics;

public class ObjetFourmi extends ObjetVisible	{
	// etats possibles
	static public final int ETAT_AU_NID = 100;
	static public final int ETAT_RECHERCHE_NOURRITURE = 101;
	static public final int ETAT_COLLECTE_NOURRITURE = 102;
	static public final int ETAT_RAMENE_NOURRITURE = 103;
	static public final int ETAT_ATTENTE_INCUBATION = 104;
	static public final int ETAT_EN_INCUBATION = 105;
	
	/**
	 * The 200-series codes are steering modes kept in etatSecondaire, beside the small tick
	 * counters that subclasses also store there.
	 */
	static public final int ETAT_CONTOURNEMENT_GAUCHE = 200;
	static public final int ETAT_CONTOURNEMENT_DROITE = 201;
	static public final int ETAT_TOUT_DROIT = 202;
	static public final int ETAT_RETOUR = 203;
	static public final int ETAT_SUIT_PHEROMONE = 204;
	
	protected int etatPrimaire;
	protected int etatSecondaire;
	protected int etatTernaire;
	
    protected Simulation simu;
	
	protected ObjetFourmiliere fourmiliere;
	protected ObjetNourriture  nourriture;
	protected ObjetPheromone  pheromone;

	protected double vitesse = 2.0f;
	
	/**
	 * Units of food carried; a subclass fills it and empties it into the nest.
	 */
	protected int charge;

	public ObjetFourmi(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int g) {
		super(x,y,sens,g);
		simu=s;
		type=FOURMI;
		fourmiliere=Four;
		setColor(RED[g],GREEN[g],BLUE[g]);
		roty = 180.0;
		scale = 0.3;

		etatPrimaire = ETAT_AU_NID;
		etatSecondaire = 0;

	}

	public ObjetFourmi(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int stype,int g) {
		super(x,y,stype,g);
		simu = s;
		type = FOURMI;
		fourmiliere=Four;
		setColor(RED[g],GREEN[g],BLUE[g]);
		// sens == -1 : la fourmi regarde dans l'autre direction
		if (sens == -1)
			roty = 0.0;
		else
			roty = 180.0;
		scale = 0.3;

		etatPrimaire = ETAT_AU_NID;
		etatSecondaire = 0;

	}

	/*
	 * méthode à redéfinir dans les classes filles
	 */
	
	public void run() {	}       
	
		
	/*
	 * méthodes d'affichage 2D
	 */
	
	public void draw(Graphics g, double zoom) {
		g.setColor(new Color(getRed(),getGreen(),getBlue()));
		// Square of side 2*(zoom+1) from its top-left corner, e.g. zoom 1.0 gives a 4-pixel square
		// at (x, y).
		g.fillRect((int)(x*zoom),(int)(y*zoom), 
					       (int)(2*(zoom+1)), (int)(2*(zoom+1)));
	}

}
