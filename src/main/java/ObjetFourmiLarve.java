/*
 * Larva that stays in ETAT_ATTENTE_INCUBATION until lancerIncubation switches it to
 * ETAT_EN_INCUBATION. While incubating, each run counts ticks in etatSecondaire. When the count
 * reaches 500 it asks the simulation to create an ant at its position and grows the nest's
 * population. It then goes back to waiting, so one larva can incubate many times.
 */
import java.awt.Color;
import java.awt.Graphics;

public class ObjetFourmiLarve extends ObjetFourmi
{
	public ObjetFourmiLarve(Simulation s, ObjetFourmiliere Four,int x,int y,int sens,int g) {
		super(s,Four,x,y,sens,g);
	    etatPrimaire = ETAT_ATTENTE_INCUBATION;
	}

	public ObjetFourmiLarve(Simulation s, ObjetFourmiliere Four,int x,int y,int sens,int stype,int g) {
		super(s,Four,x,y,sens,stype,g);
		etatPrimaire = ETAT_ATTENTE_INCUBATION;
	}

	/**
	 * Calcul le comportement d'une larve
	 */
	public void run() {
		    
		switch (etatPrimaire) {	
		case ETAT_EN_INCUBATION :
		
			// Counting from 0, the ant is created on the 501st incubating tick, after which the
			// counter restarts at 0.
			if (etatSecondaire == 500)
			{	
				// The new ant is numbered population+1, and the count is raised only after it is
				// created.
				simu.creerFourmi(fourmiliere,(int)x,(int)y,(fourmiliere.getPopulation()+1),idGroup);
				fourmiliere.augmentePopulation();
				
				System.out.println("Larve "+getId()+"("+getIdGroup()+") : Je me transforme en ouvriere");
				etatSecondaire = 0;
				etatPrimaire = ETAT_ATTENTE_INCUBATION;
			}
			else
				{
				etatSecondaire++;
			}
		break;
		default:
		break;
		}
	}
	
	/**
	 * The tick counter is not reset here, so a later lancerIncubation resumes from it.
	 */
	public void stopperIncubation()	{ this.etatPrimaire = ETAT_ATTENTE_INCUBATION; }
	
	public void lancerIncubation()	{ this.etatPrimaire = ETAT_EN_INCUBATION; }
	
	public boolean disponible() { return (this.etatPrimaire == ETAT_ATTENTE_INCUBATION);	}	

	public void draw(Graphics g, double zoom) {		
		g.setColor(new Color(getRed(),getGreen(),getBlue()));
		g.fillRect((int)(x*zoom),(int)(y*zoom), 
					       (int)(2*(zoom+1)), (int)(2*(zoom+1)));
	}

}
