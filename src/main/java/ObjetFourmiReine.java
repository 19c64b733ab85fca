/*
 * Queen that owns three larvae created at its own position and added to the simulation's visible
 * objects. On each run at the nest, if the stock exceeds 300, it looks for the first waiting
 * larva, takes 300 from the stock and starts that larva's incubation.
 */
import java.awt.Color;
import java.awt.Graphics;

public class ObjetFourmiReine extends ObjetFourmi	{

	private ObjetFourmiLarve[] tablarves = new ObjetFourmiLarve[3];	
	
	public ObjetFourmiReine(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int g) {
		
		super(s,Four,x,y,sens,g);
	
		for (int i=0;i<3;i++) {		
			tablarves[i] = new ObjetFourmiLarve(s, Four, x, y,i,g);
			s.listeObjetsVisibles.add(tablarves[i]);
		}	
	}

	public ObjetFourmiReine(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int stype,int g) {
		
		super(s,Four,x,y,sens,stype,g);
	
		for (int i=0;i<3;i++) {		
			tablarves[i] = new ObjetFourmiLarve(s, Four, x, y,i,g);
			s.listeObjetsVisibles.add(tablarves[i]);
		}	
	}
	
	public void run() {
		switch (etatPrimaire) {	
		case ETAT_AU_NID :
			// Strictly above 300: a stock of 300 launches nothing, 301 launches one larva and
			// leaves 1.
			if (fourmiliere.getStock() > 300) {
				int i = 0;
				// Stops at the first free larva, so at most one incubation starts per tick.
				while (i < 3 && !tablarves[i].disponible())
					i++;
				if (i < 3) {
					fourmiliere.enleveStock(300);
					System.out.println("Reine "+this.getId()+"("+this.getIdGroup()+") : Je lance l'incubation de ma larve "+i);
					tablarves[i].lancerIncubation();
				}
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
