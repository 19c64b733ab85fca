import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Loads an ASE text file. The whole file is kept as one string, and every lookup re-tokenizes it
 * from the start, so the shared tokenizer field always reflects the last scan.
 */
class CLoadASE
{
    //////////////////////////////// VECTOR /////////////////////
	class CVector3
	{
		CVector3()
		{
		    this(0.0f, 0.0f, 0.0f);
		}
		CVector3(float x, float y, float z)
		{
		    this.x=x;
		    this.y=y;
		    this.z=z;
		}
		float x,y,z;
	}
	class CVector2
	{
		CVector2()
		{
		    this(0.0f, 0.0f);
		}
		CVector2(float x, float y)
		{
		    this.x=x;
		    this.y=y;
		}
		float x,y;
	}
	
	//////////////////////////////// FACE /////////////////////
	class tFace
	{
		int[] vertIndex=new int[3];	// indices pour les sommets
		int[] coordIndex=new int[3];	// indices pour les coordonnees de texture
	}
	
	//////////////////////////////// MATIERE /////////////////////
	class tMaterialInfo
	{
		String strName;	// nom du materiau
		String strFile;	// nom du fichier de la texture
		float[] fColor=new float[3];	// valeur color RVB
		int texureId;	// texture ID
		float uTile;	// u tiling de la texture (ASE)
		float vTile;	// v tiling de la texture (ASE)
		float uOffset;	// u offset de la texture (ASE)
		float vOffset;	// v offset de la texture (ASE)
	} 
	
	//////////////////////////////// OBJET /////////////////////
	class t3DObject
	{
		int numOfVerts;// nb de vertices
		int numOfFaces;// nb de faces
		int numTexVertex;// nb de sommets des textures
		int materialID;// index de la texture appliquee a l'objet
		boolean bHasTexture;// indic si l'objet a une texture
		String strName;// nom de l'objet
		CVector3[] pVerts;	// points
		CVector3[] pNormals;	// normales des points
		CVector2[] pTexVerts;	// coordonnees de texture
		tFace[] pFaces;	// liste des faces
	} 
	
	//////////////////////////////// MODEL /////////////////////
	class t3DModel
	{
		int numOfObjects;// nb des objets du model
		int numOfMaterials;// nb des materiaux de la texture
		ArrayList pMaterials=new ArrayList();// liste des infos sur les materiaux
		ArrayList pObject=new ArrayList();// liste des objets
	} 
	
	/**
	 * Tags are matched with equals on whole whitespace-separated tokens, so *MATERIAL never
	 * matches *MATERIAL_REF or *MATERIAL_COUNT.
	 */
	static final String OBJECT="*GEOMOBJECT";
	static final String NUM_VERTEX="*MESH_NUMVERTEX";
	static final String NUM_FACES="*MESH_NUMFACES";
	static final String NUM_TVERTEX="*MESH_NUMTVERTEX";
	static final String VERTEX="*MESH_VERTEX";
	static final String FACE="*MESH_FACE";
	static final String NORMALS="*MESH_NORMALS";
	static final String FACE_NORMAL="*MESH_FACENORMAL";
	static final String NVERTEX="*MESH_VERTEXNORMAL";
	static final String TVERTEX="*MESH_TVERT";
	static final String TFACE="*MESH_TFACE";
	static final String TEXTURE="*BITMAP";
	static final String UTILE="*UVW_U_TILING";
	static final String VTILE="*UVW_V_TILING";
	static final String UOFFSET="*UVW_U_OFFSET";
	static final String VOFFSET="*UVW_V_OFFSET";
	static final String MATERIAL_ID="*MATERIAL_REF";
	static final String MATERIAL_COUNT="*MATERIAL_COUNT";
	static final String MATERIAL="*MATERIAL";
	static final String MATERIAL_NAME="*MATERIAL_NAME";
	static final String MATERIAL_COLOR="*MATERIAL_DIFFUSE";
	
	BufferedReader reader = null;
	StringTokenizer tokenizer;
	String fileContents;
	
	//Ceci vas contenir les struct
	t3DModel model=new t3DModel();
	
	CLoadASE()
	{	
	}
	
	
	t3DModel getModel()
	{
		return model;
	}
	// Methode appelee pour charger l'image
	boolean ImportASE(t3DModel pModel, // le Modele qui va contenir les donnees du modele
		String strFileName) throws IOException
	{
		// Returns false only when the file can't be opened; read errors still throw IOException.
		// It fills pModel, which is not the model field returned by getModel.
		FileInputStream fileInputStream=null;
		
		String line=null;
	
	// Ouvre le fichier 
		try{
			fileInputStream=new FileInputStream(strFileName);
		}catch(Exception e){
			System.out.println("probleme ouverture du fichier "+strFileName);
			e.printStackTrace();
			return false;
		}
		
		reader=new BufferedReader(new InputStreamReader(fileInputStream));
		StringBuffer sb=new StringBuffer();
		while((line=reader.readLine())!=null)
		{
			// Lines are rejoined with "\n" so the last token of a line and the first of the next
			// stay separate.
			sb.append(line+"\n");
		}	
		fileContents=sb.toString();
		
	// FERME le fichier
		reader.close();

	// LIT le fichier dans la structure 3DModel
		ReadAseFile(pModel);

	// Calcule les normales pour les vertices
		ComputeNormals(pModel);

		// Renvoi avec succes!!!
		return true;	
	}
	
// Cette fonction lit le fichier *.ASE et remplit la structure 3DModele
	void ReadAseFile(t3DModel pModel)
	{
		// Materials are read before objects because texture vertices are scaled by the tiling of
		// the object's material, looked up by index.
		int i=0;
		// Obtient les objects et les materiaux dans le fichier
		pModel.numOfObjects=GetObjectCount();
		pModel.numOfMaterials=GetMaterialCount();
		// Boucle par tous les materiaux
	
		for(i=0; i<pModel.numOfMaterials; i++)
		{
			// GetTextureInfo counts materials from 1, hence i+1.
			tMaterialInfo pMaterial=new tMaterialInfo();
			// Ajoute a la struct de la liste des materiaux
			pModel.pMaterials.add(pMaterial);
			// Obtient l'info sur la texture (la couleur, la nature etc..
			GetTextureInfo(pMaterial, i+1);
		}
		// Boucle par tous les objects
		for(i=0; i<pModel.numOfObjects; i++)
		{
			//  cree un nouvel objet
			t3DObject pObject=new t3DObject();
			// materialID starts at -1 and stays so if the object has no *MATERIAL_REF; texture
			// vertices are then not scaled by any tiling.
			pModel.pObject.add(pObject);
			// Set ID du materialdu tout nouvel objet a - 1
			pObject.materialID=-1;
			MoveToObject(i+1);
	
			// Lire le nombre de vertices, de faces et de coordonnees de texture de l'objet
			ReadObjectInfo(pObject, i+1); 
			// Reads in the object's vertices, texture coordinates, faces and material ID.
			ReadObjectData(pModel, pObject, i+1);
		}
	}


	//recherche tous les objets dans ce fichier ase
	int GetObjectCount()
	{
		// Counts every *GEOMOBJECT token in the file; a file without one gives 0.
		int objets=0;
		tokenizer=new StringTokenizer(fileContents);
		while(tokenizer.hasMoreTokens())
		{
			String token=tokenizer.nextToken();
			if(OBJECT.equals(token))
				objets++;
		}
		return objets;
	}
	
	// va chercher dans le fichier aes les infos des materiaux
	int GetMaterialCount()
	{
		// Only the first *MATERIAL_COUNT is used, and none gives 0 materials. A non-integer value
		// throws NumberFormatException.
		int materiaux=0;
		tokenizer=new StringTokenizer(fileContents);
		while(tokenizer.hasMoreTokens())
		{
			String token=tokenizer.nextToken();
			if(MATERIAL_COUNT.equals(token))
			{
				token=tokenizer.nextToken();
				materiaux=Integer.parseInt(token);
				return materiaux;
			}
		}
		return 0;
	}

	// cette fonction vas analyser le fichier ase, sera utile si plus d'un seul materiau est contenu dans le fichier
	void GetTextureInfo(tMaterialInfo pMaterial, int nb_materiau)
	{
		// nb_materiau counts from 1: this loop stops just after the nth *MATERIAL token.
		int i=0;
		tokenizer=new StringTokenizer(fileContents);
		//cherche à autant de materiaux de l'objet
		while(tokenizer.hasMoreTokens())
		{
			String token=tokenizer.nextToken();
			if(token.equals(MATERIAL))
			{
				i++;
				if(i==nb_materiau)
					break;
			}
		}
	
		// Reads the material's tags up to the next *MATERIAL or the end of file. uTile and vTile
		// keep 0 when their tags are absent.
		while(tokenizer.hasMoreTokens())
		{
			String token=tokenizer.nextToken();
			if( token.equals(MATERIAL) )	break;
			else if(token.equals(MATERIAL_COLOR))
			{
				pMaterial.fColor[0]=Float.parseFloat(tokenizer.nextToken());
				pMaterial.fColor[1]=Float.parseFloat(tokenizer.nextToken());
				pMaterial.fColor[2]=Float.parseFloat(tokenizer.nextToken());
			}
			else if(token.equals(TEXTURE))	GetTextureName(pMaterial);
			else if(token.equals(MATERIAL_NAME))GetMaterialName(pMaterial);
			else if(token.equals(UTILE))	pMaterial.uTile=Float.parseFloat(tokenizer.nextToken());
			else if(token.equals(VTILE))	pMaterial.vTile=Float.parseFloat(tokenizer.nextToken());
		}
	}

	//Permet d'atteindre un objet précis dans le fichier ase
	void MoveToObject(int object_nb)
	{
		// Leaves the tokenizer just past the object_nb-th *GEOMOBJECT (1-based). With fewer
		// objects the tokenizer ends exhausted, and later reads find nothing.
		int i=0;
		tokenizer=new StringTokenizer(fileContents);
		while(tokenizer.hasMoreTokens())
		{
			String token=tokenizer.nextToken();
			if(OBJECT.equals(token))
			{
				i++;
				if(i==object_nb)
					break;
			}
		}
	}

	void ReadObjectInfo(t3DObject pObject, int objectNumber)
	{
        // Cette fonction va chercher le nombre de vertex, de faces et de coordonnees des textures, dans l'objet approprie
		MoveToObject(objectNumber);
		// Stops at the next *GEOMOBJECT so counts from later objects aren't taken. Each count
		// sizes its array, and indices read later must be below it.
		while(tokenizer.hasMoreTokens())
		{
			String token=tokenizer.nextToken();
			if(token.equals(NUM_VERTEX))
			{
				pObject.numOfVerts=Integer.parseInt(tokenizer.nextToken());
				pObject.pVerts=new CVector3[pObject.numOfVerts];
			} 
			else if(token.equals(NUM_FACES))
			{
				pObject.numOfFaces=Integer.parseInt(tokenizer.nextToken());
				pObject.pFaces=new tFace[pObject.numOfFaces];
			}
			else if(token.equals(NUM_TVERTEX))
			{
				pObject.numTexVertex=Integer.parseInt(tokenizer.nextToken());
				pObject.pTexVerts=new CVector2[pObject.numTexVertex];
			} 
			else if(token.equals(OBJECT))
				break;
		} 
	}

	void GetTextureName(tMaterialInfo pMaterial)
	{
	// cette fonction permet de recuperer le nom du fichier de la texture
		String strQuote;
		// Joins the tokens of a quoted name up to its closing quote, then turns quotes into spaces
		// before trimming: "\"wood.bmp\"" becomes wood.bmp.
		strQuote=ReadQuotedName();
		pMaterial.strFile=strQuote.replace('"',' ').trim();
	}	
	
	void GetMaterialName(tMaterialInfo pMaterial)
	{
		// recuperation du nom du materiau, attention les/ sont bizares
		pMaterial.strName=ReadQuotedName();
	}

	String ReadQuotedName()
	{
		// Reads the next token; a quoted name with spaces spans several tokens, joined up to the
		// closing quote.
		String name=tokenizer.nextToken();
		while(name.startsWith("\"")&&!name.matches("\".*\"")&&tokenizer.hasMoreTokens())
			name+=" "+tokenizer.nextToken();
		return name;
	}


	// Cette fonction permet de remplir les vertex, les coordoonees de la texture et la face de l'objet (indice matrial etc).
	void ReadObjectData(t3DModel pModel, t3DObject pObject, int object_nb)
	{
		// Order matters: materialID must be set before TVERTEX scales by that material's tiling,
		// and FACE must create the tFace objects that TFACE fills.
		GetData(pModel, pObject, MATERIAL_ID, object_nb);
		GetData(pModel, pObject, VERTEX, object_nb);
		GetData(pModel, pObject, TVERTEX, object_nb);
		GetData(pModel, pObject, FACE, object_nb);
		GetData(pModel, pObject, TFACE, object_nb);
		GetData(pModel, pObject, TEXTURE, object_nb);
		GetData(pModel, pObject, UTILE, object_nb);
		GetData(pModel, pObject, VTILE, object_nb);
	}


	//Remplit les struct de points etc
	void GetData(t3DModel pModel, t3DObject pObject, String data_type, int object_nb )
	{
		// Each call rescans from the object's start to the next *GEOMOBJECT and handles only
		// tokens of data_type.
		MoveToObject(object_nb);
		while(tokenizer.hasMoreTokens())
		{
			String token=tokenizer.nextToken();
			if(token.equals(OBJECT))
				break;
			else if(token.equals(VERTEX))
			{
				if(data_type.equals(VERTEX))
					ReadVertex(pObject);
			}
			else if(token.equals(TVERTEX))
			{
				if(data_type.equals(TVERTEX))
					ReadTextureVertex(pObject, pObject.materialID<0 ? null : (tMaterialInfo)pModel.pMaterials.get(pObject.materialID));
			}
			else if(token.equals(FACE))
			{
				if(data_type.equals(FACE))
					ReadFace(pObject);
			}
			else if(token.equals(TFACE))
			{
				if(data_type.equals(TFACE))
					ReadTextureFace(pObject);
			}
			else if(token.equals(MATERIAL_ID))
			{
				if(data_type.equals(MATERIAL_ID))
				{
					// Parsed as float then truncated, so "2" and "2.0" both give 2. The loop ends
					// at the first reference.
					pObject.materialID =(int) Float.parseFloat(tokenizer.nextToken());
					break;
				}
			}
		}
	
	}

	void ReadVertex(t3DObject pObject)
	{
		// cette fonction permet de lire les vercitces de l'objet
		int i=0;
		// The index written in the file picks the array slot; it must be below numOfVerts.
		i=Integer.parseInt(tokenizer.nextToken());
	
		pObject.pVerts[i]=new CVector3();
	
		// File order is x, z, y, then z is negated: (1, 2, 3) is stored as (1, 3, -2).
		pObject.pVerts[i].x=Float.parseFloat(tokenizer.nextToken());
		pObject.pVerts[i].z=Float.parseFloat(tokenizer.nextToken());
		pObject.pVerts[i].y=Float.parseFloat(tokenizer.nextToken());
		pObject.pVerts[i].z=-pObject.pVerts[i].z;
	} 
	
	
	void ReadTextureVertex(t3DObject pObject, tMaterialInfo pMaterial)
	{
		int i=0; 
	// idem en fonction des vercites mais recuperation des coords
		i=Integer.parseInt(tokenizer.nextToken());
	
		pObject.pTexVerts[i]=new CVector2();
	
		// Both coordinates are then multiplied by the material's tiling, so a tiling of 0 zeroes
		// them; an object without a material (null) keeps them as read.
		pObject.pTexVerts[i].x=Float.parseFloat(tokenizer.nextToken());
		pObject.pTexVerts[i].y=Float.parseFloat(tokenizer.nextToken());
	
		if(pMaterial!=null)
		{
			pObject.pTexVerts[i].x *= pMaterial.uTile;
			pObject.pTexVerts[i].y *= pMaterial.vTile;
		}
		pObject.bHasTexture=true;
	} 
	
	void ReadFace(t3DObject pObject)
	{
		// meme chose pour les faces
		int i=0;
		String token=tokenizer.nextToken();
		// Face indices may carry a trailing colon: "12:" becomes 12. Only the last character is
		// dropped.
		if(token.indexOf(":")>0)
			token=token.substring(0,token.length()-1);
		
		i=Integer.parseInt(token);
		pObject.pFaces[i]=new tFace();
		// Each skipped token is the label before a vertex index.
		tokenizer.nextToken();	//a
		pObject.pFaces[i].vertIndex[0]=Integer.parseInt(tokenizer.nextToken());
		tokenizer.nextToken();	//b
		pObject.pFaces[i].vertIndex[1]=Integer.parseInt(tokenizer.nextToken());
		tokenizer.nextToken();	//c
		pObject.pFaces[i].vertIndex[2]=Integer.parseInt(tokenizer.nextToken());	
	} 

	void ReadTextureFace(t3DObject pObject)
	{
		// comme le dessus, utile pour les coords textures
		int i=0;
		i=Integer.parseInt(tokenizer.nextToken());
	
		// The face at index i must already exist from ReadFace.
		pObject.pFaces[i].coordIndex[0]=Integer.parseInt(tokenizer.nextToken());
		pObject.pFaces[i].coordIndex[1]=Integer.parseInt(tokenizer.nextToken());
		pObject.pFaces[i].coordIndex[2]=Integer.parseInt(tokenizer.nextToken());
	}
	
	double Mag(CVector3 Normal)
	{
		// Renvoie la magnitude du vector
		return Math.sqrt( Normal.x*Normal.x + Normal.y*Normal.y + Normal.z*Normal.z);
	}	

	// Soustrait les deux vectors puis les rend
	CVector3 Vector(CVector3 vPoint1, CVector3 vPoint2)
	{
		CVector3 vVector=new CVector3();
		vVector.x=vPoint1.x-vPoint2.x;
		vVector.y=vPoint1.y - vPoint2.y;
		vVector.z=vPoint1.z-vPoint2.z;
		return vVector;
	}
	CVector3 AddVector(CVector3 vVector1, CVector3 vVector2)
	{
		CVector3 vResult=new CVector3();
		vResult.x=vVector2.x+vVector1.x;
		vResult.y=vVector2.y+vVector1.y;
		vResult.z=vVector2.z+vVector1.z;
		return vResult;
	}

	CVector3 DivideVectorByScaler(CVector3 vVector1, float Scaler)
	{
		CVector3 vResult=new CVector3();
		vResult.x=vVector1.x/Scaler;
		vResult.y=vVector1.y/Scaler;
		vResult.z=vVector1.z/Scaler;
		return vResult;
	}

	CVector3 Cross(CVector3 vVector1, CVector3 vVector2)
	{
		CVector3 vCross=new CVector3();
		vCross.x=((vVector1.y*vVector2.z)-(vVector1.z*vVector2.y));
		vCross.y=((vVector1.z*vVector2.x)-(vVector1.x*vVector2.z));
		vCross.z=((vVector1.x*vVector2.y)-(vVector1.y*vVector2.x));
		return vCross;
	}
	/**
	 * Changes the vector in place and returns it; a zero-length vector gives NaN components.
	 */
	CVector3 Normalize(CVector3 Normal)
	{
		double Magnitude;
		Magnitude=Mag(Normal);
		Normal.x/=(float)Magnitude;
		Normal.y/=(float)Magnitude;
		Normal.z/=(float)Magnitude;
		return Normal;
	}

	// Calcule les normales des faces puis celles des vertices
	void ComputeNormals(t3DModel pModel)
	{
            CVector3 vVector1=new CVector3();
            CVector3 vVector2=new CVector3();
            CVector3 vPoly[]=new CVector3[3];
            if(pModel.numOfObjects<=0)	return;
            for(int index=0; index<pModel.numOfObjects; index++)
            {
                    t3DObject pObj=(t3DObject)pModel.pObject.get(index);
                    CVector3[] pNormals=new CVector3[pObj.numOfFaces];
                    CVector3[] pTempNormals=new CVector3[pObj.numOfFaces];
                    pObj.pNormals=new CVector3[pObj.numOfVerts];
                    for(int i=0; i<pObj.numOfFaces; i++)
                    {	
                            vPoly[0]=pObj.pVerts[ pObj.pFaces[i].vertIndex[0] ];
                            vPoly[1]=pObj.pVerts[ pObj.pFaces[i].vertIndex[1] ];
                            vPoly[2]=pObj.pVerts[ pObj.pFaces[i].vertIndex[2] ];
                            // Vector(a, b) is a - b. For p0=(0,0,0), p1=(1,0,0), p2=(0,1,0) this
                            // gives (0,-1,0) x (-1,1,0) = (0,0,-1).
                            vVector1=Vector(vPoly[0], vPoly[2]);		// vecteur de polygonie
                            vVector2=Vector(vPoly[2], vPoly[1]);		// vecteur de polygonie
                            CVector3 vNormal=Cross(vVector1, vVector2);		// Trouve le produit-vecteur
                            pTempNormals[i]=vNormal;			// sauvegarde la norme non-normale
                            vNormal=Normalize(Cross(vVector1, vVector2));	// Normalise une copie de la norme
                            pNormals[i]=vNormal;				// sauvegarde la norme
                    }

	//Maintenant on calcul les normales des vertices
                    CVector3 vSum=new CVector3();
                    // AddVector always returns a new vector, so vZero stays (0,0,0) for the reset
                    // after each vertex.
                    CVector3 vZero=vSum;
                    int shared=0;									
                    for(int i=0; i<pObj.numOfVerts; i++)					
                    {
                            for(int j=0; j<pObj.numOfFaces; j++)				// On boucle par toutes les faces/normales
                            {	
                                    // Every face using vertex i adds its normal; the cost is
                                    // vertices times faces.
                                    if (pObj.pFaces[j].vertIndex[0]==i ||pObj.pFaces[j].vertIndex[1]==i ||pObj.pFaces[j].vertIndex[2]==i)
                                    {
                                            vSum=AddVector(vSum, pTempNormals[j]);//Si le vertice est partage on fait la somme des vecteurs
                                            shared++;	
                                    }
                            }								
                            // Dividing by the negative count flips the sum, and Normalize then
                            // drops the length, so only the sign change remains: the face above
                            // gives +z at its vertices.
                            pObj.pNormals[i]=DivideVectorByScaler(vSum,-shared);//On fait la moyenne en divisant pas le nb des vecteurs
                            pObj.pNormals[i]=Normalize(pObj.pNormals[i]);//on Normalise le resultat
                            vSum=vZero;	//on reset
                            shared=0;
                    }
            }
	}

}
