/*
 * Checks the inputs of a logistic regression: the dependent variable, optional numeric and
 * categorical covariates, optional frequencies, two alpha values, and optional validation and
 * prediction data. The constructor only stores what it is given, and validar() runs the checks in
 * a fixed order: null tests, then emptiness, then content, then alpha, then validation, then
 * prediction. Each failing check appends one localized message to the inherited message list and
 * returns false. validar() stops at the first failure and copies that list into mensajes. Most
 * checks also overwrite the inherited validar field as scratch state.
 */
package regresion.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import regresion.interfaz.Regression_Pluggin_PE;

/**
 * Valida los datos introducidos en el formulario del plugin.
 */
public class Regression_Logistic_Validador extends PluginValidador
{
    /**
     * Y and Frec are columns of cell text, as is each inner list of X and Xdummy; X_names and
     * Xdummy_names give the name of the column at the same index, used only in messages.
     */
    private final ArrayList<String> Y, Frec;
    private final String Y_name, Frec_name;
    private final ArrayList<ArrayList<String>> X, Xdummy;
    private final ArrayList<String> X_names, Xdummy_names;
    /**
     * The exist flags say which optional inputs are present. A check on an optional input runs
     * only when its flag is true, so that input may be null otherwise.
     */
    private final boolean existX, existXDummy, existFrec, isValidation, isPrediction;

    // Objetos de la validación
    private final ArrayList<String> Yv;
    /**
     * Validation columns, in the same order as X and Xdummy; they are consulted only when
     * isValidation is true.
     */
    private final ArrayList<ArrayList<String>> Xv;
    private final ArrayList<ArrayList<String>> Xdummyv;

    // Objetos de la predicción
    private final ArrayList<ArrayList<String>> Xp;
    private final ArrayList<ArrayList<String>> Xdummyp;
    private final boolean isvalpred;
    /**
     * When isvalpred is true, sen and esp must each lie in the closed range [0, 1]; inFile lifts
     * the 20-value limit on prediction data.
     */
    private final double sen, esp;
    private final boolean inFile;

	// validación de alpha
    private final double alpha, alpha_Bootstrap;
	/**
	 * Both alpha and alpha_Bootstrap must lie in [0, 100]; the enum value only selects which
	 * message validarAlpha reports.
	 */
	private enum alphaValues {Estimation,Prediction_Boostrap}

    // Idioma
    private final ResourceBundle bundle = Regression_Pluggin_PE.bundle;


    /**
     * Keeps references to the given lists as they are, without copying them, so later changes by
     * the caller are seen by validar().
     */
    public Regression_Logistic_Validador(ArrayList<String> Y,String Y_name,boolean existX,boolean existXDummy,boolean existFrec,ArrayList<ArrayList<String>> X,ArrayList<String> X_names,ArrayList<ArrayList<String>> Xdummy,ArrayList<String> Xdummy_names,ArrayList<String> Frec,String Frec_name,double alpha,
            boolean isValidation, boolean isPrediction,ArrayList<String> Yv, ArrayList<ArrayList<String>> Xv, ArrayList<ArrayList<String>> Xdummyv,
            ArrayList<ArrayList<String>> Xp, ArrayList<ArrayList<String>> Xdummyp,double alpha_Bootstrap,boolean isvalpred,double sen, double esp,boolean inFile)
    {
        super(null);
        this.Y=Y;
        this.Y_name = Y_name;
        this.X=X;
        this.X_names = X_names;
        this.Xdummy=Xdummy;
        this.Xdummy_names = Xdummy_names;
        this.Frec=Frec;
        this.Frec_name = Frec_name;
        this.existX = existX;
        this.existXDummy = existXDummy;
        this.existFrec = existFrec;
        this.isValidation = isValidation;
        this.isPrediction = isPrediction;
        this.Yv=Yv;
        this.Xv=Xv;
        this.Xdummyv = Xdummyv;
        this.Xp=Xp;
        this.Xdummyp=Xdummyp;
        this.isvalpred = isvalpred;
        this.esp = esp;
        this.sen = sen;
        this.inFile = inFile;
        this.alpha = alpha;
        this.alpha_Bootstrap = alpha_Bootstrap;
    }

    @Override
    public boolean validar() 
	{
	// Variable Dependiente
		validar = validarNoNuloY();
		if(!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}
		validar = validarNoNuloX();
		if(!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}
		validar = validarNoNuloXdummy();
		if(!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}
		validar = validarNoNuloFrec();
		if(!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		// Y is always checked for emptiness, while the covariate and frequency lists are checked
		// only when their exist flag is set.
		validar = validarNoVacioY();
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		if(existX){
			validar = validarNoVacioX();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}

		if(existXDummy){
			validar = validarNoVacioXdummy();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}
		
		if(existFrec){
			validar = validarNoVacioFrec();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}
		
		// Content checks run only after every list used is known to be non-null and non-empty.
		validar = validarY();
		if(!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		if(existX){
			validar = validarX();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}

		if(existXDummy){
			validar = validarXdummy();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}
		
		if(existFrec){
			validar = validarFrec();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}
		

	//  Validar alpha
		validar = validarAlpha(alpha,alphaValues.Estimation);
		// An estimation alpha outside [0, 100] stops validation here, before any validation or
		// prediction data is examined.
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}

	//  Validación
		if(isValidation){
			validar = validarValidation();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}
		
	//  Predicción
		if(isPrediction){
			validar = validarPrediction();
			if(!validar){
				mensajes = listaMsjs.toArray();
				return validar;
			}
		}
		return true;
	}

/// Estimación

	/**
	 * Valida que los datos no sean nulos.
	 * 
	 * @return <code>true</code> en el caso que los datos no sean nulos.
	 */	
	private boolean validarNoNuloY()
	{
		String mens;
		// The null test is stored in the inherited validar field before branching, so the field is
		// overwritten by this check.
		validar = Y==null;
		
		if(validar)
			{
				mens = bundle.getString("est_null.Text");
				anadirMensajeLista(mens);
				return false;			
			}
		
		return true;
	}
	
	/**
	 * Valida que los datos no sean nulos.
	 * 
	 * @return <code>true</code> en el caso que los datos no sean nulos.
	 */	
	private boolean validarNoNuloX()
	{
		String mens;

		// When existX is false, X may be null and the check passes.
		if(existX){
			validar = X==null;
			if(validar)
			{
				mens = bundle.getString("est_null.Text");
				anadirMensajeLista(mens);
				return false;			
			}			
		}
		return true;
	}
	
	/**
	 * Valida que los datos no sean nulos.
	 * 
	 * @return <code>true</code> en el caso que los datos no sean nulos.
	 */	
	private boolean validarNoNuloXdummy()
	{
		String mens;

		if(existXDummy){
			validar = Xdummy==null;
			if(validar)
			{
				mens = bundle.getString("est_null.Text");
				anadirMensajeLista(mens);
				return false;			
			}			
		}
		return true;
	}

	/**
	 * Valida que los datos no sean nulos.
	 * 
	 * @return <code>true</code> en el caso que los datos no sean nulos.
	 */	
	private boolean validarNoNuloFrec()
	{
		String mens;
		
		if(existFrec){
			validar = Frec==null;
			if(validar)
			{
				mens = bundle.getString("est_null.Text");
				anadirMensajeLista(mens);
				return false;			
			}			
		}
		return true;
	}


	/**
	 * Valida que no haya ninguna celda vacia.
	 * 
	 * @return <code>true</code> en el caso que no haya celdas vacias.
	 */	
	private boolean validarNoVacioY()
	{
		String mens;
		// Calling isEmpty is reached only after validarNoNuloY has passed, in the order used by
		// validar().
		validar = Y.isEmpty();
		if(validar)
		{
			mens = bundle.getString("est_emptyY.Text");
			anadirMensajeLista(mens);
			return false;			
		}
	  return true;
	}

	private boolean validarNoVacioX()
	{
		String mens;
		validar = X.isEmpty();
		if(validar)
		{
			mens = bundle.getString("est_emptyX.Text");
			anadirMensajeLista(mens);
			return false;			
		}
	  return true;
	}

	private boolean validarNoVacioXdummy()
	{
		String mens;
		validar = Xdummy.isEmpty();
		if(validar)
		{
			mens = bundle.getString("est_emptyXdummy.Text");
			anadirMensajeLista(mens);
			return false;			
		}
	  return true;
	}

	private boolean validarNoVacioFrec()
	{
		String mens;
		validar = Frec.isEmpty();
		if(validar)
		{
			mens = bundle.getString("est_emptyFrec.Text");
			anadirMensajeLista(mens);
			return false;			
		}
	  return true;
	}

	private boolean validarY()
	{
		 // compruebo que sea dicotomica
		 ArrayList<String> categorias = new ArrayList<String>();
		 // Collects the distinct labels of Y by exact string equality, so "1" and "1.0" count as
		 // two labels. For example, {"0","1","1"} gives 2 labels and passes, while {"0","1","2"}
		 // gives 3 and fails, as does a Y with one label.
		 for(String i:Y){
			 if(!categorias.contains(i)){
	    	       categorias.add(i);
			 }
		 }
	     if(categorias.size()!=2){
	    	   String mens = bundle.getString("est_Ynot2class.Text")+Y_name+bundle.getString("est_Ynot2class1.Text");
			   anadirMensajeLista(mens);
			   return false;
	     }
		 return true;						
	}	

	private boolean validarX()
	{
		for(int i=0;i<X.size();i++){
			// compruebo que no sea constante
			if( Regression_Logistic_Validador_Utils.isNumericArray(X.get(i))   ){
				if(Regression_Logistic_Validador_Utils.GetCategorias(X.get(i)).size()<2){
					   String mens = bundle.getString("XnotConstant.Text")+X_names.get(i)+bundle.getString("XnotConstant1.Text");
					   anadirMensajeLista(mens);
					   return false;
				}
		    }
		}
		 return true;						
	}	


	private boolean validarXdummy()
	{
		for(int i=0;i<Xdummy.size();i++){
			// compruebo que no tenga demasiadas categorías
			if(Regression_Logistic_Validador_Utils.GetCategorias(Xdummy.get(i)).size()>=20){
				   String mens = bundle.getString("est_XdummyCatnotRange.Text")+Xdummy_names.get(i)
				                 +bundle.getString("est_XdummyCatnotRange1.Text")+new Integer(20).toString()
				                 +bundle.getString("est_XdummyCatnotRange2.Text");
				   anadirMensajeLista(mens);
				   return false;
		    }
		}
		 return true;						
	}	


	private boolean validarFrec()
	{

        String mens;
        //La frec es numerica
		if(!Regression_Logistic_Validador_Utils.isNumericArray(Frec))
		{
			mens = bundle.getString("est_FrecNoNum.Text");
			anadirMensajeLista(mens);
			return false;    		
		}

	    // La frec es entero
		if(!Regression_Logistic_Validador_Utils.isIntegerArray(Frec)){
			mens = bundle.getString("est_FrecNoInt.Text");
			anadirMensajeLista(mens);
			return false;    		
		}
							
	    // La frec debe ser mayor que 0
		if(!Regression_Logistic_Validador_Utils.isInt_Greater0(Frec)){
	        mens = bundle.getString("est_FrecNo0.Text")+Frec_name+bundle.getString("est_FrecNo01.Text");
		    anadirMensajeLista(mens);
			return false;    		
		}							
		
		return true;

	}


/// Validación


	private boolean validarValidation(){
    
		// Yv is required whenever validation runs, but Xv and Xdummyv are required only when their
		// covariates exist.
		if(Yv==null || (existX && Xv==null) || (existXDummy && Xdummyv==null)){
      	    String mens = bundle.getString("validation_Nulo.mensaje");
	 	    anadirMensajeLista(mens);
  		    return false;
		}				 

		validar = Yv.isEmpty() || (existX && Xv.isEmpty() ) || (existXDummy && Xdummyv.isEmpty());
		if(validar)
		{
			String mens = bundle.getString("validation_Vacio.mensaje");
   		    anadirMensajeLista(mens);
	 	    return false;			
		}
		
		
		// Valor de la variable y, debe ser 0,1
		ArrayList<String> categorias = new ArrayList<String>();
		// Yv may contain at most two distinct labels, compared as exact text.
		for(String i:Yv){
			 if(!categorias.contains(i))
	    	       categorias.add(i);
		 }
		if(categorias.size()>2){
	    	   String mens = bundle.getString("validation_YError.mensaje");
			   anadirMensajeLista(mens);
			   return false;
		}
				
		ArrayList<String> categorias1 = new ArrayList<String>();
		for(String i:Y){
			if(!categorias1.contains(i))
		       categorias1.add(i);
		}
		// Each validation label must also occur among Y's labels. Labels accepted by isInteger are
		// parsed as a double, truncated to an int and compared as that text, so a label read as
		// 1.0 is looked up as "1". Any other label must match exactly.
		for(int j=0;j<categorias.size();j++){
           if(Regression_Logistic_Validador_Utils.isInteger(categorias.get(j))){
               if(  !categorias1.contains(  new Integer((new Double(categorias.get(j)).intValue())).toString()  )  ){
		    	   String mens = bundle.getString("validation_YError2.mensaje");
				   anadirMensajeLista(mens);
				   return false;
               }				
           }else{
    	      if(!categorias1.contains(categorias.get(j))){
		    	   String mens = bundle.getString("validation_YError2.mensaje");
				   anadirMensajeLista(mens);
				   return false;
		       }
           }
		 }

		// A Yv with a single label is reported only after the membership test, so a label unknown
		// to Y is reported first.
		if(categorias.size()==1){
   	        String mens = bundle.getString("validation_YError1.mensaje");
			anadirMensajeLista(mens);
			return false;
		}
				
		if(existX){
		}

		if(existXDummy){
			// Validation columns are paired by index with Xdummy, so they must come in the same
			// order. Each value must appear in the matching estimation column, with the same
			// integer normalization used for Yv.
			for(int i=0;i<Xdummyv.size();i++){
				ArrayList<String> tmp = Xdummy.get(i);
				ArrayList<String> tmpv = Xdummyv.get(i);
		        for(int j=0;j<tmpv.size();j++)
					// Si el valor es un entero, se compara en su forma entera
					if( Regression_Logistic_Validador_Utils.isInteger(tmpv.get(j)) ){
						if(  !tmp.contains(  new Integer((new Double(tmpv.get(j)).intValue())).toString()  )  ){
					 	    String mens = bundle.getString("validation_XdError.mensaje");
   	          			    anadirMensajeLista(mens);
			      		    return false;
					    }
					}else
						if(!tmp.contains(tmpv.get(j))){
					 	    String mens = bundle.getString("validation_XdError.mensaje");
   	          			    anadirMensajeLista(mens);
			      		    return false;
						}
	        }			
		}

		return true;
	}


/// Predicción

	private boolean validarPrediction(){
		// No dependent variable is needed for prediction, so only the covariates are tested for
		// null and emptiness.
		if((existX && Xp==null) || (existXDummy && Xdummyp==null) ){
      	    String mens = bundle.getString("prediction_Nulo.mensaje");
	 	    anadirMensajeLista(mens);
  		    return false;				 
		}				 

		validar = (existX && Xp.isEmpty() ) || (existXDummy && Xdummyp.isEmpty());
		if(validar)
		{
			String mens = bundle.getString("prediction_Vacio.mensaje");
   		    anadirMensajeLista(mens);
	 	    return false;			
		}

		// Unless inFile is set, prediction data is limited to 20 values. The limit is measured by
		// the size of the first column of Xp or Xdummyp.
		if(    ((existX && Xp.get(0).size()>20) || (existXDummy && Xdummyp.get(0).size()>20))   &&  !inFile   ){
			String mens = bundle.getString("prediction_SizeData.mensaje");
   		    anadirMensajeLista(mens);
	 	    return false;							
		}
		
		if(existX){
		}

		if(existXDummy){
			for(int i=0;i<Xdummyp.size();i++){
			}	
			
			// Prediction values are compared with the estimation column as exact text, with no
			// integer normalization, so "1.0" does not match "1".
			for(int i=0;i<Xdummyp.size();i++){
				ArrayList<String> tmp = Xdummy.get(i);
				ArrayList<String> tmpv = Xdummyp.get(i);
		        for(int j=0;j<tmpv.size();j++)
		        	if( !tmp.contains(tmpv.get(j))  ){
					    String mens = bundle.getString("prediction_XdError.mensaje");
                        anadirMensajeLista(mens);
			    	    return false;
					}
	        }
			
			
		}

		
	    // This failure fills mensajes here, and validar() then copies the same list into it again.
	    validar = validarAlpha(alpha_Bootstrap,alphaValues.Prediction_Boostrap);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		// When isvalpred is set, sen is checked before esp, and each must lie in [0, 1]. For
		// example, 1 passes and 1.2 fails.
		if(isvalpred){
	        String mens;
			if((sen<0)|(sen>1)){		
				mens = bundle.getString("pred_valPred_sen.Text");
				anadirMensajeLista(mens);
			    return false;			
			}
			if((esp<0)|(esp>1)){
				mens = bundle.getString("pred_valPred_esp.Text");
				anadirMensajeLista(mens);
			    return false;			
		    }    		
	    }

		return true;
	}


	/**
	 * Accepts alpha in the closed range [0, 100], so 0 and 100 pass and 100.5 fails. The enum
	 * value only chooses the leading text, which is joined to the shared message with a space.
	 */
	private boolean validarAlpha(double alpha,alphaValues value)
	{
		if(alpha<0 || alpha>100 )
			{
                String mens;
				switch (value)
				{
					case Estimation:		
    				    mens =  bundle.getString("alpha_Invalid_Estimation.Text")+" "+bundle.getString("alpha_Invalid.Text");
						anadirMensajeLista(mens);
						return false;

					case Prediction_Boostrap:		
    				    mens =  bundle.getString("alpha_Invalid_PredictionBootstrap.Text")+" "+bundle.getString("alpha_Invalid.Text");
						anadirMensajeLista(mens);
						return false;
				}


			}
		return true;
	}


}
