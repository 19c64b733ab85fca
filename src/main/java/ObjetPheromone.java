/**
 * Décrit une phéromone, on ne s'intéresse qu'à sa localisation et à sa provenance
 *
 */
public class ObjetPheromone extends ObjetInvisible {

	/**
	 * Origin point of the pheromone; ants that follow it aim at this point and check it for food.
	 */
	private double xn;
	private double yn;
	  
    /**
     * Constructeur de phéromone
     * @param Rx,Ry Position de la phéromone
     * @param stype Sous type de la phéromone
     * @param g Groupe associé
     * @param Rxn,Ryn Position de la provenance de la phéromone 
     * (permet de calculer un vecteur direction)
     */
	public ObjetPheromone(int Rx, int Ry, int stype, int g, double Rxn, double Ryn) 
	{
		super(Rx,Ry,stype,g);
		type = PHEROMONE;
		xn = Rxn;
		yn = Ryn;
	}

	public void run() {
	}
	
	public double getXn() {return xn;}
	
	public double getYn() {return yn;}
	
}
