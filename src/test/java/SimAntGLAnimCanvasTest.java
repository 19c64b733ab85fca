/*
 * Opens the 3D window as SimAntJFrame builds it, takes its canvas, and checks four things: the
 * canvas sets up its camera, terrain and four display lists and frees them; CLoadASE reads ASE
 * model files; keys and mouse drags move the camera; keys switch the display modes. Private fields
 * are read by reflection and polled, because the animation thread fills them in init() only once
 * the canvas shows. camera() then stops that thread, so the test's own events are the only thing
 * that changes the camera afterwards.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The 3D view as SimAntJFrame builds it; the camera starts at (1000,100,1000) looking along x.
 */
public class SimAntGLAnimCanvasTest
{
  private SimAntJFrame fenetre;
  private SimAntGLAnimCanvas canvas;

  @Before
  public void ouvrir()
  {
    fenetre = new SimAntJFrame("3D", SimAntJFrame.MODE_3D, 1, 1, 1, 1);
    // The cast expects the canvas to be the first child of the content pane and throws
    // ClassCastException if it is anything else.
    canvas = (SimAntGLAnimCanvas) fenetre.getContentPane().getComponent(0);
  }

  @After
  public void fermer()
  {
    // The canvas is stopped first; its stop() joins the animation thread, so no init() or
    // display() runs once the window is disposed.
    canvas.stop();
    fenetre.simu.stop();
    fenetre.dispose();
  }

  private Object champ(String nom) throws Exception
  {
    // getDeclaredField only finds fields declared on SimAntGLAnimCanvas itself, so a name
    // inherited from a superclass throws NoSuchFieldException here.
    Field f = SimAntGLAnimCanvas.class.getDeclaredField(nom);
    f.setAccessible(true);
    // Polls every 50 ms, at most 200 times (about 10 s), while the field is still null; if it
    // never gets set, null is returned and the caller's assertion fails.
    for (int i = 0; i < 200 && f.get(canvas) == null; i++)
      Thread.sleep(50);
    return f.get(canvas);
  }

  /** Waits for init(), whose end stop() awaits, so that only the keys move the camera. */
  private Camera camera() throws Exception
  {
    Camera camera = (Camera) champ("camera");
    canvas.stop();
    return camera;
  }

  private void touche(int code)
  {
    // keyPressed is called directly rather than through the event queue, so the camera has moved
    // by the time the next line runs.
    canvas.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void laVueDemarreEtLibereSesListes() throws Exception
  {
    assertNotNull(champ("camera"));
    assertNotNull(champ("terrainGL"));
    // Waits for the fourth display-list index, since the lists come from the animation thread;
    // freeMem() is then expected to reset all four to -1.
    for (int i = 0; i < 200 && Objet3DASE.getIndex(3) <= 0; i++)
      Thread.sleep(50);
    for (int i = 0; i < 4; i++)
      assertTrue(Objet3DASE.getIndex(i) > 0);
    canvas.freeMem();
    for (int i = 0; i < 4; i++)
      assertEquals(-1, Objet3DASE.getIndex(i));
  }

  @Test
  public void lesModelesSeChargent() throws Exception
  {
    CLoadASE ase = new CLoadASE();
    CLoadASE.t3DModel modele = ase.getModel();
    assertTrue(ase.ImportASE(modele, "data/obstacle.ase"));
    CLoadASE.t3DObject objet = (CLoadASE.t3DObject) modele.pObject.get(0);
    // *MESH_VERTEX 1 50.0 -50.0 0.0 et *MESH_VERTEX 4 0.0 0.0 40.0
    assertEquals(50, objet.pVerts[1].x, 0);
    assertEquals(0, objet.pVerts[1].y, 0);
    assertEquals(50, objet.pVerts[1].z, 0);
    assertEquals(40, objet.pVerts[4].y, 0);
    // *MESH_FACE 1: A: 1 B: 2 C: 4
    assertArrayEquals(new int[] {1, 2, 4}, objet.pFaces[1].vertIndex);
    // Every normal the loader computes is expected to have unit length, within 1e-6.
    for (CLoadASE.CVector3 n : objet.pNormals)
      assertEquals(1, ase.Mag(n), 1e-6);
    assertEquals(0.3f, ((CLoadASE.tMaterialInfo) modele.pMaterials.get(objet.materialID)).fColor[0], 0);

    CLoadASE absent = new CLoadASE();
    // A missing file gives false and leaves the model with no objects, rather than throwing.
    assertFalse(absent.ImportASE(absent.getModel(), "data/absent.ase"));
    assertEquals(0, absent.getModel().pObject.size());
  }

  @Test
  public void unObjetSansMateriauEtUneTextureAvecEspaces() throws Exception
  {
    File fichier = File.createTempFile("modele", ".ase");
    fichier.deleteOnExit();
    // One material whose bitmap path holds a space, and one triangle with a single texture vertex.
    Files.writeString(fichier.toPath(), "*MATERIAL_COUNT 1\n*MATERIAL 0 {\n*BITMAP \"C:\\Mes textures\\terre.png\"\n"
        + "*UVW_U_TILING 2.0\n}\n*GEOMOBJECT {\n*MESH_NUMVERTEX 3\n*MESH_NUMFACES 1\n*MESH_NUMTVERTEX 1\n"
        + "*MESH_VERTEX 0 0 0 0\n*MESH_VERTEX 1 1 0 0\n*MESH_VERTEX 2 0 0 1\n*MESH_FACE 0: A: 0 B: 1 C: 2\n"
        + "*MESH_TVERT 0 0.5 0.25 0\n}\n");
    CLoadASE ase = new CLoadASE();
    assertTrue(ase.ImportASE(ase.getModel(), fichier.getPath()));
    // The whole quoted path is kept, space and backslashes included, so the reader does not split
    // the path at whitespace.
    assertEquals("C:\\Mes textures\\terre.png", ((CLoadASE.tMaterialInfo) ase.getModel().pMaterials.get(0)).strFile);
    // The texture vertex's u of 0.5 is stored as is, even though the material declares a U tiling
    // of 2.0.
    assertEquals(0.5f, ((CLoadASE.t3DObject) ase.getModel().pObject.get(0)).pTexVerts[0].x, 0);
  }

  @Test
  public void lesTouchesDeplacentLaCamera() throws Exception
  {
    Camera camera = camera();
    touche(KeyEvent.VK_UP);
    // Starting at (1000,100,1000), UP adds 10 to x and RIGHT adds 10 to z; DOWN and LEFT undo
    // them.
    assertEquals(1010, camera.getX(), 0);
    touche(KeyEvent.VK_DOWN);
    touche(KeyEvent.VK_RIGHT);
    assertEquals(1000, camera.getX(), 0);
    assertEquals(1010, camera.getZ(), 0);
    touche(KeyEvent.VK_LEFT);
    assertEquals(1000, camera.getZ(), 0);
    touche(KeyEvent.VK_PAGE_UP);
    assertEquals(110, camera.getY(), 0);
    for (int i = 0; i < 12; i++)
      touche(KeyEvent.VK_PAGE_DOWN);
    // From y = 110, twelve PAGE_DOWN steps of 10 would reach -10, but y is expected to stop at 1,
    // so height has a floor.
    assertEquals(1, camera.getY(), 0);

    // After F, the arrow keys turn the camera instead of moving it: DOWN adds 1 to rotX and LEFT
    // takes 1 from rotY.
    touche(KeyEvent.VK_F);
    touche(KeyEvent.VK_DOWN);
    touche(KeyEvent.VK_LEFT);
    assertEquals(1, camera.getRotX(), 0);
    assertEquals(-1, camera.getRotY(), 0);
    for (int i = 0; i < 12; i++)
      touche(KeyEvent.VK_ADD);
    // Adds (-1, 1) to the (1, -1) rotation, bringing both angles back to 0, so that fly() moves
    // along x only.
    camera.incRotXY(-1, 1); // vol horizontal le long de x
    camera.fly();
    assertEquals(1010, camera.getX(), 0);
    for (int i = 0; i < 12; i++)
      touche(KeyEvent.VK_SUBTRACT);
    // After twelve SUBTRACT presses, fly() is expected to leave x at 1010.
    camera.fly();
    assertEquals(1010, camera.getX(), 0);
  }

  @Test
  public void lesModesDAffichageBasculent()
  {
    // Lighting is expected to start on; W turns wireframe on and texture off, T turns texture back
    // on, and a second W turns wireframe off while texture stays on.
    touche(KeyEvent.VK_L);
    assertFalse(canvas.isModeLighting());
    touche(KeyEvent.VK_W);
    assertTrue(canvas.isModeWireFrame());
    assertFalse(canvas.isModeTexture());
    touche(KeyEvent.VK_T);
    assertTrue(canvas.isModeTexture());
    touche(KeyEvent.VK_W);
    assertFalse(canvas.isModeWireFrame());
    assertTrue(canvas.isModeTexture());
  }

  @Test
  public void rRelanceEtLaSourisTourneLaCamera() throws Exception
  {
    Camera camera = camera();
    Object avant = fenetre.simu.getObjetVisible(0);
    touche(KeyEvent.VK_R);
    // R is expected to replace the simulation's objects, so index 0 holds a new instance.
    assertNotSame(avant, fenetre.simu.getObjetVisible(0));

    // A move to (100,100) sets the drag's starting point; dragging to (125,109) is 25 pixels
    // across and 9 down. That gives rotY 2.5 and rotX 0.9, a tenth of a degree per pixel.
    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 100, 100, 0, false));
    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 125, 109, 0, false));
    assertEquals(2.5, camera.getRotY(), 0);
    assertEquals(0.9, camera.getRotX(), 1e-9);
  }
}
