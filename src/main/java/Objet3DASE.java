import gl4java.GLEnum;
import gl4java.GLFunc;

import java.io.IOException;

public class Objet3DASE {
	/** Noms des fichiers ASE correspondants aux differents modeles */
	static private final String[] nomFichier = new String[] {
			"data/obstacle.ase",
			"data/nourriture.ase",
			"data/fourmiliere.ase",
			"data/fourmi.ase"
	};

	/** Nombre de fichiers ASE à charger */
	static private int MAX_ASE;
	
	/** Representation memoire du modele 3D */
	static private CLoadASE[] cLoadASE = null;
	
	/** Information 3D */
	static private CLoadASE.t3DModel[] t3DModel = null;
	
	/** Index de la liste d'affichage pour gagner en performance */
	static private int[] index = null;	
	
	/** Renvoi l'index de la liste d'affichage pour le modele correspondant */
	static public int getIndex(int indexModele) {
		// Only the upper bound is checked, and MAX_ASE stays 0 until init runs, so before loading
		// every index returns -1; a negative index is not caught and reaches the array.
		if (indexModele < MAX_ASE)
			return index[indexModele];
		else
			return -1;
	}
	
	/**
	 * Charge les fichiers ASE pour une utilisation ulterieure 
	 */
	static public void init(GLFunc gl) {
			// Loading happens once: a second call with cLoadASE already set does nothing, even
			// with another GL context.
			if (cLoadASE == null) {
				MAX_ASE = nomFichier.length;
				System.out.println("Chargement des fichiers ASE 3D (MAX_ASE="+MAX_ASE+")");			

				cLoadASE = new CLoadASE[MAX_ASE];
				t3DModel = new CLoadASE.t3DModel[MAX_ASE];
				index = new int[MAX_ASE];
	
				for (int indice = 0; indice < MAX_ASE; indice++) {
					System.out.println("Chargement du fichier ASE "+
							indice+" : "+nomFichier[indice]);
					loadFileASE(indice, nomFichier[indice]);
					
					// Models 1 and 2 (obstacle, food) are compiled with their material colour; the
					// nest and ant lists carry no colour, so the current colour at call time is
					// used.
					switch (indice+1) {
						case Objet.OBSTACLE :
						case Objet.NOURRITURE :
							genListe(gl, indice, true);
							break;
						case Objet.FOURMILIERE :
						case Objet.FOURMI :
							genListe(gl, indice, false);
							break;
					}
				}
			}	
	}
	
	/**
	 * Charge un fichier ASE dont le nom est donne
	 * @param nomFic nom du fichier à charger
	 */
	static public void loadFileASE(int indice, String nomFic) {
		if (cLoadASE[indice] == null) {
			cLoadASE[indice] =  new CLoadASE();
			t3DModel[indice] = cLoadASE[indice].getModel();
			try { 
				cLoadASE[indice].ImportASE(t3DModel[indice], nomFic);
			}
			catch (IOException e) {
				// A failed read is only logged; the list is still built from whatever the model
				// holds, possibly empty.
				System.err.println("Erreur d'E/S pour : "+nomFic);
			}
		}
	}
	
	/**
	 * Construit la representation graphique 
	 * @param gl contexte 3D de rendu
	 */
	static public void genListe(GLFunc gl, int indice, boolean avecCouleur) {		
		CLoadASE ase = cLoadASE[indice];
		CLoadASE.t3DModel model = t3DModel[indice];
		
	    // The list id is stored per model so getIndex can replay it; delList sets it back to -1.
	    index[indice] = gl.glGenLists(1);
		// GL_COMPILE: commands are recorded into the list, not drawn now.
		gl.glNewList(index[indice], GLEnum.GL_COMPILE);

		// Also stops at the real list size being empty, in case numOfObjects is set without any
		// objects loaded.
		for (int iObjet = 0; (iObjet < model.numOfObjects) &&
			 (model.pObject.size() > 0); iObjet++)
		{
			// Recupere la information de l'objet courant
			CLoadASE.t3DObject object = (CLoadASE.t3DObject)model.pObject.get(iObjet);

			// rendu en mode triangle
			gl.glBegin(GLEnum.GL_TRIANGLES);

			// Parcour toutes les faces et rendu
			for (int iFace = 0; iFace < object.numOfFaces; iFace++) 
			{
				// Parcour chaque sommet dans la face
				for (int iSommet = 0; iSommet < 3; iSommet++) {
					// Recupere l'index pour chaque point de la face
					int indexSommet = object.pFaces[iFace].vertIndex[iSommet];
					// Normals are indexed per vertex with the same index as pVerts, so both arrays
					// must have the same length.
					gl.glNormal3f(object.pNormals[indexSommet].x,
								  object.pNormals[indexSommet].y,
								  object.pNormals[indexSommet].z);

					// Verifie si l'objet contient des materiaux
					if ((model.pMaterials.size() > 0) && (object.materialID >= 0)) {
						// Recupere la couleur du materiau de l'objet
						float[] fColor = ((CLoadASE.tMaterialInfo)model.pMaterials.get(object.materialID)).fColor;
						// The colour is looked up even when unused; materialID must stay within
						// pMaterials when materials exist.
						if (avecCouleur)
							gl.glColor3fv(fColor);
					}

					// Envoi le sommet a OpenGL
					gl.glVertex3f(object.pVerts[indexSommet].x,
								  object.pVerts[indexSommet].y,
								  object.pVerts[indexSommet].z);
				}
			}
			// Termine les triangles de l'objet courant
			gl.glEnd();					
		}					
		
		gl.glEndList();					
	}

	static public void delList(GLFunc gl, int indice) {
		// Must be called with the same context that created the list.
		gl.glDeleteLists(index[indice], 1);
		index[indice] = -1;
	}
}
