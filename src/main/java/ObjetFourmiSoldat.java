/*
 * Ant subtype whose run is empty, so it keeps its starting state and position. It is drawn as the
 * same square as the other ants.
 */
import java.awt.Color;
import java.awt.Graphics;

public class ObjetFourmiSoldat extends ObjetFourmi	{

	public ObjetFourmiSoldat(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int g) {
		
		super(s,Four,x,y,sens,g);
	}

	public ObjetFourmiSoldat(Simulation s, ObjetFourmiliere Four,			
			int x,int y,int sens,int stype,int g) {
		super(s,Four,x,y,sens,stype,g);
	}
	
	public void run() {

	}

	public void draw(Graphics g, double zoom) {		
		g.setColor(new Color(getRed(),getGreen(),getBlue()));
		g.fillRect((int)(x*zoom),(int)(y*zoom), 
					       (int)(2*(zoom+1)), (int)(2*(zoom+1)));
	}
}
