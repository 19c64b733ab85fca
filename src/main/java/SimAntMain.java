/**
* Classe principale du programme qui lance la simulation
 */
class SimAntMain
{

  // Options de lancement
  /**
   * Stored launch settings: nfl=2, nfm=5, nn=20, no=20 until options override them.
   */
  private static int nfl=2,nfm=5,nn=20,no=20;
  private static boolean flok=false,fmok=false,nok=false,ook=false;

  public static void version()
  {
    System.out.println("SimAnt Version 0.22");
    System.out.println();
  }

  /**
   * Prints usage and ends the program.
   */
  public static void help()
  {
    version();
    System.out.println("Usage : java SimAntMain [options]");
    System.out.println("Options : -help -? -version -texte -2d -3d -gl4java -nfl x -nfm x -nn x -no x");
    System.out.println("  -help    : affiche l'aide");
    System.out.println("  -?       : affiche l'aide");
    System.out.println("  -version : affiche la version");
    System.out.println("  -texte   : affichage texte");
    System.out.println("  -2d      : affichage 2d");
    System.out.println("  -3d      : affichage 3d");
    System.out.println("  -gl4java : affichage 3d (utilisation de gl4java)");
    System.out.println("  -nfl x   : placer x fourmilieres (defaut : 2)");
    System.out.println("  -nfm x   : placer x fourmis par fourmiliere (defaut : 5)");
    System.out.println("  -nn x    : placer x sources de nourriture (defaut : 20)");
    System.out.println("  -no x    : placer x obstacles (defaut : 20)");

    System.exit(0);
  }

  /**
   * Reads options in order, so a later display option wins over an earlier one. Without any option
   * the view is 2D.
   */
  public static void main(String[] args)
  {
    int mode=SimAntJFrame.MODE_2D;

    for(int i=0;i<args.length;i++)
    {
      if(args[i].equalsIgnoreCase("-texte")) mode=SimAntJFrame.MODE_TEXTE;
      // -? and -help exit at once, so later options are ignored.
      if(args[i].equalsIgnoreCase("-?")) help();
      if(args[i].equalsIgnoreCase("-2d")) mode=SimAntJFrame.MODE_2D;
      if(args[i].equalsIgnoreCase("-3d")) mode=SimAntJFrame.MODE_3D;
      if(args[i].equalsIgnoreCase("-gl4java")) mode=SimAntJFrame.MODE_GL4JAVA;
      if(args[i].equalsIgnoreCase("-help")) help();
      if(args[i].equalsIgnoreCase("-version")) version();
      // A value option reads the next argument, which must be an integer. That argument is then
      // checked again as an option name, and its value stays in place. A value option given last
      // shows the usage.
      if(args[i].toLowerCase().matches("-nfl|-nfm|-nn|-no")&&i+1==args.length) help();
      if(args[i].equalsIgnoreCase("-nfl")) nfl=Integer.parseInt(args[i+1]);
      if(args[i].equalsIgnoreCase("-nfm")) nfm=Integer.parseInt(args[i+1]);
      if(args[i].equalsIgnoreCase("-nn")) nn=Integer.parseInt(args[i+1]);
      if(args[i].equalsIgnoreCase("-no")) no=Integer.parseInt(args[i+1]);
    }
    new SimAntJFrame("Simulation d'une fourmiliere - Dupont & Martin",mode,nfl,nfm,nn,no);
  }
}
