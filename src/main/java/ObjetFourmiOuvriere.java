import java.awt.Color;
import java.awt.Graphics;

public class ObjetFourmiOuvriere extends ObjetFourmi	{
	private double vitesse = 2.0f;	
	
	public ObjetFourmiOuvriere(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int g) {
		super(s,Four,x,y,sens,g);
	}

	public ObjetFourmiOuvriere(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int stype,int g) {
		super(s,Four,x,y,sens,stype,g);
	}

	public void run() {

		switch (etatSecondaire)	{
		// Steering runs before the primary state, so a state change set here is applied next call.
		case ETAT_TOUT_DROIT :
			// on ne change pas l'angle
			break;
		case ETAT_CONTOURNEMENT_DROITE :
			roty += 45;
			break;
 		case ETAT_CONTOURNEMENT_GAUCHE :
			roty -= 45;
 			break;
 		case ETAT_RETOUR :
 			// on change l'angle pour se diriger vers la fourmiliere
 			roty = 180 * (1/Math.PI) * Math.atan((fourmiliere.getX()-x)/(fourmiliere.getY()-y));
			// atan only covers ±90, so targets with dy>=0 are turned by 180 to face the other
			// half-plane.
			if (((fourmiliere.getX()-x)<0)&&(fourmiliere.getY()-y)>=0) 
			{
				roty += 180;
			}
			if (((fourmiliere.getX()-x)>=0)&&(fourmiliere.getY()-y)>=0)
			{
				roty += 180;
			}
 			break;
 		case ETAT_SUIT_PHEROMONE :
 			// on change l'angle pour se diriger vers les phéromones
 			roty = 180 * (1/Math.PI) * Math.atan((pheromone.getXn()-x)/(pheromone.getYn()-y));
			if (((pheromone.getXn()-x)<0)&&(pheromone.getYn()-y)>=0) 
			{
				roty += 180;
			}
			if (((pheromone.getXn()-x)>=0)&&(pheromone.getYn()-y)>=0)
			{
				roty += 180;
			}
 			break;
 		default : // on tourne aléatoirement
			// About one call in ten turns by a random angle in [-45,45).
			if (Math.random() < 0.1)
				roty += (float)(Math.random()*90 - 45);
			break;
		}
		
		// calcul des deltas en x et en y
		double theta = (roty+90)*Simulation.CONV_DEG_RAD;
		double deltaX = vitesse * Math.cos(theta);
		double deltaY = vitesse * Math.sin(theta);

		switch(etatPrimaire) {
		// etat 0 : fourmilière
		case ETAT_AU_NID:
			if (etatSecondaire<10) {
				etatSecondaire++;
				// On attend dans la fourmiliere
			}
			else {
				// Food carried is put in the stock after 11 calls at the nest.
				if (charge != 0)
					fourmiliere.ajouteStock(charge);
				charge = 0;
				
				etatSecondaire = 0;
				// on repart dans la direction opposee
				roty += 180;
				etatPrimaire = ETAT_RECHERCHE_NOURRITURE;
			}
			break;
		case ETAT_RECHERCHE_NOURRITURE : // On va collecter de la nourriture
			x +=deltaX; 
			y -=deltaY;

			nourriture = (ObjetNourriture)simu.isNourriture(x,y);
			if (nourriture != null && nourriture.getContenu()> 0) {				
				// On la collecte
				etatSecondaire = 0;
				etatPrimaire=ETAT_COLLECTE_NOURRITURE;
			}
			else
				// si on tombe sur l'un des quatres bord, on rebondit
				if ((x<0)||(y<0)||(x>simu.getLargeur())||(y>simu.getProfondeur())
						// si y a un obstacle devant, on rebondit
						||(simu.isObstacle(x,y) != null)) {
					// The step is undone before turning, so the ant never stays outside the map or
					// inside an obstacle.
					x -= deltaX; 
					y += deltaY;
					if (Math.random()<0.5)
						etatSecondaire=ETAT_CONTOURNEMENT_DROITE;
					else {
						etatSecondaire=ETAT_CONTOURNEMENT_GAUCHE;
					}
				}
				// Si on tombe sur une pheromone :
				else if ((pheromone =(ObjetPheromone)simu.isPheromone(x,y))!=null) {
					if ((nourriture = (ObjetNourriture)
							simu.isNourriture(pheromone.getXn(),pheromone.getYn())) 
							!= null && nourriture.getContenu()> 0){
					// On suit cette pheromone
					// l'angle de (roty) change, on actualise dans le run
					etatSecondaire = ETAT_SUIT_PHEROMONE; }
					else
						etatSecondaire = 0;
				}
				else
					// sinon on se deplace aleatoirement
					etatSecondaire = 0;	
				break;
		// etat 2 : collecte de nourriture
		case ETAT_COLLECTE_NOURRITURE:
			// Locks the food source so contenu is decremented by one ant at a time.
			synchronized (nourriture) {
			// La fourmi collecte 50 de nourriture puis repart au nid
				if (etatSecondaire<50) {
					if (nourriture.getContenu() > 0) { 
						etatSecondaire++;
						charge++;
						nourriture.enleveContenu();
					}
					else {
						// An empty source ends collection early with a partial load.
						etatSecondaire=50;
					}
				}
				else {
					// On a fini la collecte
					etatPrimaire=ETAT_RAMENE_NOURRITURE;
					etatSecondaire = 0;
					etatTernaire = 0;
				}
			}
			
			break;
		case ETAT_RAMENE_NOURRITURE: // on revient au nid				
			// si on est arrive à la fourmiliere
			// on accepte un delta d'erreur de déplacement par ce qu'on on passe jamais pile dessus
			if ((Math.abs(x -fourmiliere.getX())<vitesse) && (Math.abs(y - fourmiliere.getY())<vitesse)) {
				System.out.println("Fourmi "+getId()+"("+getIdGroup()+") : Je suis au nid");
				
				etatPrimaire = ETAT_AU_NID;
				etatSecondaire = 0;
			}
			else {
				// on pose une pheromone
				simu.poserPheromone(this, nourriture);
				x +=deltaX; 
				y -=deltaY;
				Objet obstacle = simu.isObstacle(x,y);
				boolean horsTerrain = (x<0)||(y<0)||(x>simu.getLargeur())||(y>simu.getProfondeur());
				// Pendant les pas tout droit, seuls le bord et les vrais obstacles font rebondir : la
				// fourmi traverse la nourriture, pour sortir de celle ou elle vient de collecter.
				if ((etatTernaire==0)||horsTerrain||(obstacle != null && obstacle.getType() == OBSTACLE)) {
					// si on rencontre un obstacle
					if (horsTerrain
							// si y a un obstacle devant, on rebondit
							||(obstacle != null)){
						x -= deltaX; 
						y += deltaY;
						if (Math.random()<0.5)
							roty += 90;
						else
							roty -= 90;	
						// After a bounce the ant goes straight for 10 calls before aiming at the
						// nest again.
						etatTernaire = 10;
						etatSecondaire=ETAT_TOUT_DROIT;
					}
					else {
						// si y a pas d'obstacle
						// l'angle de la fourmi (roty) s'est calcule tout seul, on a plus qu'a se deplacer
						etatSecondaire = ETAT_RETOUR;
					}
				}
				else
					etatTernaire--;
			}
			break;
		}
	}

	public void draw(Graphics g, double zoom) {		
		g.setColor(new Color(getRed(),getGreen(),getBlue()));
		g.fillRect((int)(x*zoom),(int)(y*zoom), 
				(int)(2*(zoom+1)), (int)(2*(zoom+1)));
	}
}
