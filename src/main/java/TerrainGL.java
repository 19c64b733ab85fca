/*
 * Draws the ground as a flat quad on the y=0 plane in OpenGL through GL4Java. It chooses texture
 * or colour and filled or grid mode from the canvas flags on every draw call. The texture is
 * loaded once in the constructor, and the constructor ends the process if loading fails.
 */
import gl4java.GLFunc;
import gl4java.GLUFunc;
import gl4java.utils.textures.PngTextureLoader;

public class TerrainGL extends Terrain {

	/*
	 * Liste des menbres
	 */
	private int texture[];
	private SimAntGLAnimCanvas simAntGLAnimCanvas;

	public TerrainGL(SimAntGLAnimCanvas simAntGLAnimCanvas, int largeur, int profondeur, GLFunc g, GLUFunc glu) {
		super(largeur,profondeur);
		this.simAntGLAnimCanvas = simAntGLAnimCanvas;
		
		texture = new int[1];
		// Terrain cannot be drawn without its texture, so a load failure exits the process.
		if (! LoadGLTextures(g,glu)) {
			System.out.println("Probl\ufffdme lors du chargement de la texture du terrain");
			System.exit(0);
		}
	}

	public boolean LoadGLTextures(GLFunc g, GLUFunc glu){  
		PngTextureLoader ptl = new PngTextureLoader (g,glu);
		ptl.readTexture( "data/texture-terrain.png" );
        if (ptl.isOk()){
       		g.glGenTextures(1, texture );
        
			g.glBindTexture(g.GL_TEXTURE_2D, texture[0]);   /* 2d texture */
			g.glTexParameteri(g.GL_TEXTURE_2D, g.GL_TEXTURE_MAG_FILTER, g.GL_LINEAR);
			g.glTexParameteri(g.GL_TEXTURE_2D, g.GL_TEXTURE_MIN_FILTER, g.GL_LINEAR);
        
			// Uploaded as a 3-component RGB image at mipmap level 0, matching the linear filters
			// set above.
			g.glTexImage2D(g.GL_TEXTURE_2D, 0, 3, ptl.getImageWidth(), ptl.getImageHeight(),
				0, g.GL_RGB, g.GL_UNSIGNED_BYTE, ptl.getTexture() );
			return true;
		} else { 
			return false; 
		}
	}
	
	public void draw(GLFunc g) {
		boolean modeTexture = simAntGLAnimCanvas.isModeTexture();
		boolean modeWireFrame = simAntGLAnimCanvas.isModeWireFrame();
		
		g.glDisable(g.GL_LIGHTING);

		if (modeTexture) {
			g.glBindTexture(g.GL_TEXTURE_2D, texture[0]);
			g.glEnable(g.GL_TEXTURE_2D);
			g.glColor3f(1, 1, 1);
		} else {
			g.glDisable(g.GL_TEXTURE_2D);
			g.glColor3f(RED, GREEN, BLUE);
		}
		
		if (modeWireFrame) {
			// One quad per grid cell: with largeur 2000 and maille 200 there are 10 columns.
			for(float x = 0; x < largeur; x += maille) {
				for(float z = 0; z < profondeur; z += maille) {
					g.glBegin(g.GL_QUADS);
					g.glVertex3f(x, 0, z);
					g.glVertex3f(x, 0, z+maille);
					g.glVertex3f(x+maille, 0, z+maille);
					g.glVertex3f(x+maille, 0, z);
					g.glEnd();
				}
			}
		} else {
			g.glBegin(g.GL_QUADS);
			// Texture coordinates reach 4, so under OpenGL's default repeat wrap the image tiles
			// four times along each side.
			g.glTexCoord2f(4f, 4f); g.glVertex3f(0, 0, 0);
			g.glTexCoord2f(4f, 0f); g.glVertex3f(0, 0, profondeur);
			g.glTexCoord2f(0f, 0f); g.glVertex3f(largeur, 0, profondeur);
			g.glTexCoord2f(0f, 4f); g.glVertex3f(largeur, 0, 0);
			g.glEnd();
		}
	}
}
