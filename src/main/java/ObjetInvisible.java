/**
 * Classe parente des objets virtuels, c'est à dire des objets qui ne sont pas affichés.
 * C'est notamment le cas pour les phéromones
 *
 */
public abstract class ObjetInvisible extends Objet {
	/**
	 * Invisible objects have no draw method, so they are never drawn in 2D.
	 */
	public ObjetInvisible(double x, double y, int stype, int g) 
	{
		super(x,y,stype,g);
	}

}
