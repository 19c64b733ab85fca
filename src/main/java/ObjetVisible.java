import java.awt.Graphics;

/**
 * Classe parente de tous les objets visibles c'est à dire des objets dont la méthode draw(Graphics,facteurZoom) est implémentée.
 *	Cette méthode permet d'afficher ces objets en 2D
 * 
 *
 */
public abstract class ObjetVisible extends Objet {
	
	public ObjetVisible() {	}

	public ObjetVisible(double Rx, double Ry) {
		super(Rx,Ry);
	}

	public ObjetVisible(double Rx, double Ry, int stype, int g)	{
		super(Rx,Ry,stype,g);
	}

	public ObjetVisible(double Rx, double Ry, double Ra, double s, int stype, int g) 
	{
		super(Rx,Ry,Ra,s,stype,g);
	}

	public ObjetVisible(double Rx, double Ry, double Rz, double Ra, double s, int stype, int g) 
	{
		super(Rx,Ry,Rz,Ra,s,stype,g);
	}

	/**
	 * facteurZoom scales world coordinates into pixels; subclasses cache shapes per zoom value.
	 */
	public abstract void draw(Graphics g, double facteurZoom);
	
}
