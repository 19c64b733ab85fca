/*
 * Ant nest that holds a food stock and a population count. Workers add food to it, the queen
 * removes food and larvae raise the population. It is drawn as a triangle whose points are cached
 * until the zoom factor changes.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class ObjetFourmiliere extends ObjetVisible	{
	
	/**
	 * enleveStock does not check this value; the queen tests getStock before removing.
	 */
	private int stock = 0;
	/**
	 * Stays 0 unless the five-argument constructor supplies it.
	 */
	private int population;
	
	
	/**
	 * Constructeur de la classe fourmiliere, qui hérite de la classe ObjetVisible
	 * @param x,y position de la fourmiliere
	 * @param g groupe associé
	 */
	public ObjetFourmiliere(int x,int y, int g) 
	{
		super(x,y,g,0);
		type = FOURMILIERE;
		setColor(RED[g],GREEN[g],BLUE[g]);

		scale = 2.0;
	}
	
	public ObjetFourmiliere(int x,int y, double roty, int g) 
	{
		// These constructors pass scale 2.0 to the superclass instead of setting it afterwards.
		super(x,y,roty,2.0,g,0);
		type = FOURMILIERE;
		setColor(RED[g],GREEN[g],BLUE[g]);
	}
	
	public ObjetFourmiliere(int x,int y, double roty, int g,int Popu) 
	{
		super(x,y,roty,2.0,g,0);
		population = Popu;
		type = FOURMILIERE;
		setColor(RED[g],GREEN[g],BLUE[g]);
	}
	
	public void run() {
	}

	/*
	 * Gestion du stock
	 */
	public int getStock() { return stock; }
	
	public void ajouteStock(int i) {
		stock += i;
		System.out.println("Fourmiliere "+id+" : nouveau stock = "+stock+" (+"+i+")");
	}
	
	public void enleveStock(int i) {
		stock -= i;
		System.out.println("Fourmiliere "+id+" : nouveau stock = "+stock+" (-"+i+")");
	}
	/*
	 *  Gestion de la population
	 */
	public int getPopulation() {
		return population;
	}
	
	public void augmentePopulation() {
		population++;
	}
	
	/*
	 * méthodes d'affichage
	 */
	
	double oldfacteurZoom=-1;
		
	public void draw(Graphics g,double facteurZoom)  {
		// Rebuilds only on the first draw or a zoom change. With zoom 1.0 the size is 12, giving
		// points (px-12, py+12), (px+12, py+12) and (px, py-12).
		if (this.polygon==null || this.oldfacteurZoom!=facteurZoom) {
			this.oldfacteurZoom=facteurZoom;
			polygon = new Polygon();
			int px = (int)(x*facteurZoom);
			int py = (int)(y*facteurZoom);
			int taille = (int)((6*facteurZoom)+6);
			polygon.addPoint(px-taille,py+taille);
			polygon.addPoint(px+taille,py+taille);
			polygon.addPoint(px,py-taille);
		}
		g.setColor(new Color(getRed(),getGreen(),getBlue()));
		g.fillPolygon(polygon);
	}


}
