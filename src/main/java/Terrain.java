/**
 * Holds the ground's width and depth, a 200-unit grid step used for wireframe cells, and a fixed
 * soil colour.
 */
public class Terrain {
	
	/*
	 * Donnees globales
	 */
	public static final float RED = 180/255f;
	public static final float GREEN = 131/255f;
	public static final float BLUE = 8/255f;

	/*
	 * Liste des menbres
	 */
	protected float largeur;
	protected float profondeur;
	protected float maille;
	
	public Terrain(int largeur, int profondeur) {
		this.largeur = largeur;
		this.profondeur = profondeur;
		this.maille = 200; 
	}

	
		
}
