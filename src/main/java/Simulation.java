/*
 * Builds a world of randomly placed objects and runs it on a background thread that calls run() on
 * every visible object once per tick. Obstacles, food, nests, queens and workers go in the visible
 * list, and pheromones go in the invisible list. The two lists are shared by the tick loop and the
 * point lookups. The constructor fills both lists, start() launches the loop, and stop() sets a
 * flag and then blocks until the loop reports that it has exited.
 */
import java.util.Vector;

public class Simulation implements Runnable {
		
	/*
	 * Donnees globales
	 */
	public static final double CONV_DEG_RAD = Math.PI / 180.0;
	public static final int MAX_FOURMILIERE = 7;
	
	/**
	 * Type codes compared against getType() by the point lookups below.
	 */
	public static final int OBSTACLE = 1;
	public static final int NOURRITURE = 2;
	public static final int FOURMILIERE = 3;
	public static final int FOURMI = 4;
	public static final int PHEROMONE = 5;
	
	protected float largeur;
	protected float profondeur;
	private int nbrObstacles;
	private int nbrNourritures;
	private int nbrFourmilieres;
	private int nbrFourmis;
	
	private Terrain terrain;
	
	/**
	 * Replaced as a whole by genererObjets; scanned by index in each tick and by the lookups.
	 */
	public Vector listeObjetsVisibles;
	/**
	 * Grows through poserPheromone; searched by isPheromone.
	 */
	public Vector listeObjetsInvisibles;
	
	/**
	 * Written by stop() and read by the loop thread; volatile so the loop sees the change without
	 * locking.
	 */
	private volatile boolean finished;
	/**
	 * Set only by run() when its loop ends, which is the signal stop() waits for.
	 */
	private volatile boolean exitRun = false;
	
	/**
	 * Milliseconds slept between ticks, also used as the polling interval in stop().
	 */
	private int attenteSimu = 40;

	
	public Simulation(int largeur, int profondeur, int nbrFourmilieres, int nbrFourmis, int nbrNourritures, int nbrObstacles) {
		this.largeur = largeur;
		this.profondeur = profondeur;
		this.nbrObstacles = nbrObstacles;
		this.nbrNourritures = nbrNourritures;
		this.nbrFourmilieres = nbrFourmilieres;
		this.nbrFourmis = nbrFourmis;
		genererObjets();
	}
	public float getLargeur() { 
		return largeur; 
	}
	public float getProfondeur() { 
		return profondeur; 
	}
	
	public void reinit() {
		genererObjets();
	}
	
	/**
	 * Discards all previous objects. In each loop index 0 is pinned: the obstacle at (1200,1000)
	 * with size 2, the food at (1000,1200) with size 2, and the nest at (1000,1000) with angle
	 * 180. Other objects are placed uniformly in [0,largeur) by [0,profondeur); for example,
	 * largeur 2000 and a random draw of 0.25 give x = 500.
	 */
	public void genererObjets() {
		listeObjetsVisibles = new Vector();
		listeObjetsInvisibles = new Vector();
		/*
		 * Les obstacles.
		 */
		for (int no=0; no<nbrObstacles; no++) {
			int x = (int)(Math.random()*largeur);
			int y = (int)(Math.random()*profondeur);
			float angle = (float)(Math.random()*360.0);
			// Obstacle size falls in [0.5, 2.5), while food below falls in [0.5, 1.0).
			float taille = (float)(0.5 + Math.random()*2);
			if (no==0) {
				x = 1200;
				y = 1000;
				taille = 2;
			}
			listeObjetsVisibles.add(new ObjetObstacle(x,y,angle,taille,no,0));
		}
		/*
		 * Les nourritures.
		 */
		for (int no=0; no<nbrNourritures; no++) {
			int x = (int)(Math.random()*largeur);
			int y = (int)(Math.random()*profondeur);
			float angle = (float)(Math.random()*360.0);
			float taille = (float)(0.5 + Math.random()*0.5);
			if (no==0) {
				x = 1000;
				y = 1200;
				taille = 2;
			}
			listeObjetsVisibles.add(new ObjetNourriture(x,y,angle,taille,no,0));
		}
		/*
		 * Les fourmilieres.
		 */
		for (int no=0; no<nbrFourmilieres; no++) {
			int x = (int)(Math.random()*largeur);
			int y = (int)(Math.random()*profondeur);
			float angle = (float)(Math.random()*360.0);
			int nbrFabriquables = nbrFourmis;
			
				// primo les fourmilieres
			if (no==0) {
				x = 1000;
				y = 1000;
				angle = 180;
			}			
			
			ObjetFourmiliere fourmiliere = new ObjetFourmiliere(x,y,angle,no,nbrFabriquables);
			
			listeObjetsVisibles.add(fourmiliere);
			
				// puis la reine
			ObjetFourmiReine fourmiReine = new ObjetFourmiReine(this,fourmiliere,x,y,0,no);
			
			listeObjetsVisibles.add(fourmiReine);

				// puis les fourmis ouvrieres
			for (int noAnt=1; noAnt<=nbrFourmis; noAnt++) {
				ObjetFourmiOuvriere fourmi = new ObjetFourmiOuvriere(this,fourmiliere,x,y,noAnt,no);
				
				listeObjetsVisibles.add(fourmi);
			}
		}
	}
	
	/*
	 * Coordonnees containes ?
	 */
	public Objet isObstacle(double x, double y) {
		// Linear scan that returns the first visible object containing the point whose type is
		// obstacle or food, so food also blocks; returns null if none matches.
		int nbrObjetsVisibles = getNbrObjetsVisibles();
		for(int i = 0;i < nbrObjetsVisibles; i++) {
			Objet o = getObjetVisible(i);
			if (o != null && o.contains(x,y)) {
				if (o.getType() == OBSTACLE || o.getType() == NOURRITURE)
					return o;
			}
		}
		return null;
	}
	public Objet isNourriture(double x, double y) {
		int nbrObjetsVisibles = getNbrObjetsVisibles();
		for(int i = 0;i < nbrObjetsVisibles; i++) {
			Objet o = getObjetVisible(i);
			if (o != null && o.contains(x,y)) {
				if (o.getType() == NOURRITURE)
					return o;
			}
		}
		return null;
	}
	public synchronized void suppNourriture(ObjetNourriture nourriture) {
		// Removes the first occurrence only and does nothing if the food is absent.
		if (listeObjetsVisibles.indexOf(nourriture) != -1)
			listeObjetsVisibles.remove(listeObjetsVisibles.indexOf(nourriture));
	}
	
	public void poserPheromone(ObjetFourmi fourmi, ObjetNourriture nourriture) {
		// The position is truncated to int before the pheromone is stored, and the food's own
		// coordinates travel with it.
		int x = (int)(fourmi.getX());
		int y = (int)(fourmi.getY());
		int noAnt = fourmi.getId();
		int noFourmiliere = fourmi.getIdGroup();
		double xFood = nourriture.getX();
		double yFood = nourriture.getY();
		ObjetPheromone pheromone = new ObjetPheromone(x,y,noAnt,noFourmiliere,xFood,yFood);
		listeObjetsInvisibles.add(pheromone);		
	}	
	public Objet isPheromone(double x, double y) {
		int nbrObjetsInvisibles = getNbrObjetsInvisibles();
		for(int i = 0;i < nbrObjetsInvisibles; i++) {
			Objet o = getObjetInvisible(i);
			// Matches inside a square box of half-width 2: a pheromone at (100,100) is found from
			// (101.5,98.9) but not from (102,100).
			if (o != null && Math.abs(x-(o.getX()))<2 && Math.abs(y-(o.getY()))<2) {
				if (o.getType() == PHEROMONE)
					return o;
			}
		}
		return null;
	}
	
	
	
	
	public void creerFourmi(ObjetFourmiliere fourmiliere, int x, int y, int noFourmi, int noFourmiliere) {
		ObjetFourmiOuvriere fourmi = new ObjetFourmiOuvriere(this,fourmiliere,x,y,noFourmi,noFourmiliere);
		// An ant appended while a tick is running is first run on the next tick, because run()
		// reads the list size once per tick.
		listeObjetsVisibles.add(fourmi);		
	}
	
	/*
	 * Controle du thread de la classe
	 */
	public void start() {
		// Flags are reset before the thread starts, so a following stop() waits for this run.
		Thread thread = new Thread(this);
		finished = false;
		exitRun = false;
		thread.start();
	}
	
	public void stop() {
		finished = true;
		// Call only after start(), because this loop ends only once run() sets exitRun.
		while(exitRun == false) { //wait until stopped
			try {
				Thread.currentThread().sleep(attenteSimu);
			} catch (Exception e){ }
		}
	}
	
	public void run() {
		exitRun = false;
		while(finished == false) { // execute until call to stop()
			// Size is fixed for the tick, and null entries are skipped.
			int nbrObjetsVisibles = getNbrObjetsVisibles();
			for(int i = 0;i < nbrObjetsVisibles; i++) {
				Objet o = getObjetVisible(i);
				if (o != null) {
					o.run();
				}
			}
			
			try {
				Thread.currentThread().sleep(attenteSimu);
			} catch (Exception e){ }
			
		}
		exitRun = true;
	}
	
	
	/**
	 * Starts at -1 so the first getNext returns element 0; hasNext re-reads the size, so it sees
	 * objects appended during iteration.
	 */
	public class Iterateur {
		private int index = -1;
		public boolean hasNext() {
			return ((index+1) < listeObjetsVisibles.size());
		}
		public Objet getNext() { 
			return (Objet)listeObjetsVisibles.get(++index);
		}
	}
	
	public Iterateur getIterateur() { 
		return new Iterateur(); 
	}
	public int getNbrObjetsVisibles() {
		return listeObjetsVisibles.size();
	}
	public int getNbrObjetsInvisibles() {
		return listeObjetsInvisibles.size();
	}
	
	public ObjetVisible getObjetVisible(int i) {
		return (ObjetVisible)listeObjetsVisibles.get(i);
	}
	public ObjetInvisible getObjetInvisible(int i) {
		return (ObjetInvisible)listeObjetsInvisibles.get(i);
	}
	public ObjetNourriture getObjetNourriture(int i) {
		// Throws ClassCastException if the element at i is not food.
		return (ObjetNourriture)listeObjetsVisibles.get(i);
	}

}
