import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
 * Décrit l'obstacle le plus simple
 *
 */
public class ObjetObstacle extends ObjetVisible
{
	// taille de la zone affectée par l'obstacle lors de la collision
	public static final int TAILLE = 50;		
	
	/**
	 * Constructeur de l'obstacle classique
	 * @param Rx,Ry Position de l'obstacle
	 * @param Ra angle de rotation du modele graphique associé
	 * @param Rscale facteur d'échelle du modele graphique associé
	 * @param stype sous type de l'obstacle
	 * @param Rg groupe associé (0 pour l'arbitre)
	 */
	public ObjetObstacle(int Rx,int Ry,double Ra,double Rscale,int stype,int Rg) 
	{
		super(Rx,Ry,Ra,Rscale,stype,Rg);
		type = OBSTACLE;
		// The zoom 1 polygon is kept apart from the zoomed one used for drawing.
		polygon = createPolygon(1.0);
	}
		
	public Polygon createPolygon(double facteurZoom) {
			int px = (int)(x*facteurZoom);
			int py = (int)(y*facteurZoom);
			// Half-side TAILLE scaled by zoom, at least 1: zoom 0.5 gives a 50-pixel square side.
			int taille = (int)((TAILLE*facteurZoom));
			if (taille<1) taille=1;
			Polygon polygon1 = new Polygon();
			polygon1.addPoint(px-taille,py-taille);
			polygon1.addPoint(px+taille,py-taille);
			polygon1.addPoint(px+taille,py+taille);
			polygon1.addPoint(px-taille,py+taille);
			return polygon1;
	}
	
	double oldfacteurZoom=-1;
	

	public void draw(Graphics g,double facteurZoom)  {
		if (this.polygonZoom==null
				||this.oldfacteurZoom!=facteurZoom
			) {
			this.oldfacteurZoom=facteurZoom;
			polygonZoom=createPolygon(facteurZoom);
		}
		g.setColor(Color.black);	
		g.fillPolygon(polygonZoom);
	}
	
}
