import java.awt.Color;
import java.awt.Graphics;

public class ObjetNourriture extends ObjetObstacle
{
	// on suppose que la nourriture contient 250 en début de simulation
	private int contenu = 250;

	public ObjetNourriture(int x,int y, double a, double s, int stype,int g)  
	{
		super(x,y,a,s,stype,g);
		type = NOURRITURE;
	}

	double oldfacteurZoom=-1;
	int xbase ;
	int ybase;
	int largeurbase;
	
	
	public void draw(Graphics g,double facteurZoom)  {
		// si il reste de la nourriture dans le stock
		if (contenu>0) {
			// maj du zoom utilisé
			if (this.oldfacteurZoom!=facteurZoom) {
				this.oldfacteurZoom=facteurZoom;
				xbase = (int)(x*facteurZoom);
				ybase = (int)(y*facteurZoom);
				largeurbase = (int)((6*facteurZoom)+6);
			}
			g.setColor(Color.yellow);
			g.fillOval(xbase,ybase,largeurbase,largeurbase);
		}
	}
		
	
	public void enleveContenu() {
		contenu--;
	}
	
	public int getContenu() {return contenu;}
}
