package evvoNor.validadores;

import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorNoHayMissings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JTable;

import evvoNor.peldetro.DesigualdadesBundle;

/**
 * Clase validadora para ser aplicada tras pulsar el boton calcular en la
 * medicion de desigualdades en salud. Procede a lanzar un mensaje de error o
 * informacion cuando los datos introducidos no cumplen los requisitos para
 * realizar la maquetacion y/o calculo de la medicion de desigualdades.
 */
public class MedicionEnDesigualdadesEnSaludValidador extends PluginValidador {

    /**
     * Recurso para la peldetro.
     */
    static final ResourceBundle bundle = DesigualdadesBundle.getBundle();
    
    /**
     * Estructura de datos que se ha introducido en la tabla.
     * La estructura que se sigue es:
     * <code>
     *                 |  -- | macroUgd | poblaciones | vsoc | vsal* |
     *                   --------------------------------------------         
     *                 |   1 | red      |       23192 |        1.23  |        2.1  |
     *                 |   2 | blue     |       10349 |         5.2  |      20.064  |
     *                 |   3 | grey     |        491  |         4.5  |       1.1   |
     *                   --------------------------------------------
     * </code>
     * donde * es la variable de salud marcada en el combo de la interfaz y vsoc la variable
     * socioeconomica (opcional en algunos casos).
     */
    protected Object[][] datos;
    
    /**
     * Booleano sobre la validez de los datos introducidos.
     */
    protected boolean validar = true;
    
    /**
     * Booleano sobre si se va a calcular el cociente
     */
    protected boolean CalcularCociente;
    
    /**
     * Booleano sobre si se va a calcular el cociente poblacional relativo.
     */
    protected boolean CalcularCocienteP;
    
    /**
     * Booleano sobre si se va a calcular la diferencia.  
     */
    protected boolean CalcularDiferencia;
    
    /**
     * Booleano sobre si se va a calcular la diferencia poblacional relativa.
     */
    protected boolean CalcularDiferenciaP;
    
    /**
     * Booleano sobre si se va a calcular el RAP.
     */
    protected boolean CalcularRAP;
    
    /**
     * Booleano sobre si se va a calcular el RAP relativo.
     */
    protected boolean CalcularRAP_R;
  
    /**
     * Numero de comparaciones a realizar.
     * Si no es 0 es que los grupos a comparar estan definidos.
     */
    protected int countComp;
    
    /**
     * Identifica si en la estructura de datos a calcular viene la variable socioeconomica.
     */
    protected boolean contieneColumnaSocioeconomica;
    
    /**
     * Identifica si en la estructura de datos a calcular viene la variable de tamaño de clase.
     */
    protected boolean contieneColumnaTamanodeclases;
    
    /**
     * Identifica si la variable principal es transformable logaritmicamente.
     */
    protected boolean seleccionTransformacionLogaritmica;
    
    /**
     * Lista de variables sanitarias con cuyo nombre se construyen algunos mensajes
     * de la validacion de la plugin.
     */
    protected ArrayList <String> listaVSAL;
    
    /**
     * Tasa poblacional para estimar el RAP cuando no tenemos la columna de tamaño de clase.
     */
    double tasaPoblacional;
    
    /**
     * Booleano sobre si se ha selccionado algun tipo de calculo
     */
    protected boolean calcular;
    
    private List datosIdentificadorClase;

	/**
	 * Read in full into datos at each validar() call. All later checks use that copy, not the live
	 * table.
	 */
	JTable tabladatos;
    
    /**
     * Constructor que recibe todas las opciones "marcadas"/seleccionadas por el usuario en el menu principal de transformacion de datos.
     * @param tabladatos tabla con todos los datos formateados
     * @param contieneColumnaSocioeconomica Se ha seleccionado socioeconomica al Cargar el fichero?
     * @param CalcularCociente Se ha seleccionado calcular el cociente?
     * @param CalcularCocienteP Se ha seleccionado calcular el cociente poblacional relativo?
     * @param CalcularDiferencia Se ha seleccionado calcular la diferencia?
     * @param CalcularDiferenciaP Se ha seleccionado calcular la diferencia poblacional relativa?
     * @param CalcularRAP Se ha seleccionado calcular el RAP?
     * @param CalcularRAP_R Se ha seleccionado calcular el RAP relativo?
     * @param seleccionTransformacionLogaritmica Identifica si la variable principal es transformable logaritmicamente.
     * @param listaVSAL Lista de variables sanitarias
     * @param countComp Numero de comparaciones a realizar
     * @param contienetamano Se ha seleccionado la columna de tamaño de clase al cargar el fichero?
     * @param tasapoblacional Tasa poblacional para estimar el RAP cuando no tenemos la columna de tamaño de clase.
     * @param Calcular Se ha seleccionado algun tipo de calculo?
     */
    public MedicionEnDesigualdadesEnSaludValidador(JTable tabladatos, boolean contieneColumnaSocioeconomica,boolean CalcularCociente,
			boolean CalcularCocienteP,  boolean CalcularDiferencia, boolean CalcularDiferenciaP, boolean CalcularRAP,
			boolean CalcularRAP_R,boolean seleccionTransformacionLogaritmica, 
			ArrayList <String> listaVSAL,int countComp,boolean contienetamano,double tasapoblacional,boolean Calcular, List datosIdentificadorClase){
		// No data is handed to PluginValidador. The table is kept here and copied in validar().
		super(null);

		this.tabladatos=tabladatos;
		this.contieneColumnaSocioeconomica=contieneColumnaSocioeconomica;
		this.CalcularCociente=CalcularCociente;
		this.CalcularCocienteP=CalcularCocienteP;
		this.CalcularDiferencia=CalcularDiferencia;
		this.CalcularDiferenciaP=CalcularDiferenciaP;
		this.CalcularRAP=CalcularRAP;
		this.CalcularRAP_R=CalcularRAP_R;
		this.seleccionTransformacionLogaritmica=seleccionTransformacionLogaritmica;
		this.listaVSAL=listaVSAL;
		this.countComp=countComp;	
		this.contieneColumnaTamanodeclases=contienetamano;
		this.tasaPoblacional=tasapoblacional;
		this.calcular=Calcular;
		this.datosIdentificadorClase = datosIdentificadorClase;
	}
        
    /**
     * Metodo principal de la validacion.
     *
     * @return Cierto en el caso de que los datos introducidos cumplan
     * los requisitos requeridos, falso en caso contrario.
     */
    @Override
    public boolean validar() {
    	
    	//Construimos la matriz de datos
    	int filas = tabladatos.getRowCount();
        int columnas = tabladatos.getColumnCount();
        datos= new Object[filas][columnas];
        for(int i=0;i<filas;i++)
        {
        	for(int j=0;j<columnas;j++)
        	{
        		datos[i][j]=tabladatos.getValueAt(i, j);
        	}
    	
        }
        
    	// Este validador supone que el modelo de la tabla contiene los datos en
        // el formato adecuado para realizar los cálculos.

        // Validar modelo.
        validar = validaDatos();

        // Validar variable identificador clase
        boolean identificadorSinNulos = true;
        if (validar) {
        	identificadorSinNulos = validarIdentificadorClaseNoTieneNulos();
        }
        
        // Each later check runs only while validar is still true, so the user sees messages from
        // the first failing group only.
        if (validar) {
            validarUGDVacio();
        }
        if (validar) {
            validarUGDNoRepetido();
        }
        // Missing identifiers fail too, after the row checks have named the rows.
        validar = validar && identificadorSinNulos;
        
        // Validar poblacion
        if (validar && contieneColumnaTamanodeclases) {
            // validarPoblacion stops at the first bad row, so at most one size message is
            // produced.
            validarPoblacion();
        }
        
        // Validar VSO
        if (validar && contieneColumnaSocioeconomica) {
            validarVSO();
        }

        // Validar VSAL.
        if (validar) validarVSAL();
        
        // Option checks come last. They run only after every data check passed and only when a
        // calculation was requested.
        if (calcular && validar) {
        //Validar que se haya seleccionado al menos 1 calculo
        	validarOpcionesCalculo();
        }
        
        if(calcular && validar){
        /* Ahora validar opciones de maquetador.*/
       	 validarComparaciones();
        }
        
        return validar;
    }
    
    /**
     * Valida el modelo de la tabla.
     * @return Cierto o falso.
     */
    private boolean validaDatos() {
        if (null == datos) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("DATOS NULL."), new Object[]{});
            anadirMensajeLista(mens);
                
        }
        return validar;
    }
    
    
    /**
     * Metodo para obtener el una columna dentro de la estructura de datos.
     *
     * @param j posicion de la columna a obtener, se corresponde al
     * orden en que las variables aparecen en la tabla de datos.
     * @return un objeto con los valroes de la columna en formato array.
     */
    public Object[] getColumna(int j) {
        // Returns a copy of column j in row order. Every row must have at least j + 1 entries.
        Object[] datosTmp = new Object[datos.length];
        int i = 0;
        for (Object[] fila : datos) {
            datosTmp[i] = fila[j];
            i++;
        }
        return datosTmp;
    }
    
    /**
     * Comprueba que la columna de la variable socioeconomica (indice 2) no
     * contiene valores menores que cero y que la suma total no es cero.
     *
     * @return Cierto o falso.
     */
    private boolean validarVSO() {
        // validarVSO is only called while validar is true, so this reset cannot hide an earlier
        // failure.
        validar = true;
        double suma = 0d;

        if (contieneColumnaSocioeconomica) {
            // Entonces se ha seleccionado la flag en el checkbox
            // Obtener VES.
            Object[] vsoc = getColumna(2);
            // Each negative row gets its own message, naming that row's identifier from column 0.
            for (int j = 0; j < vsoc.length; j++) {
                // Obtener valor comprobar que no sea negativo
                Object valorCelda = vsoc[j];
                if ((valorCelda != null) && !"".equals(valorCelda.toString())) {
                    double valorVOC = Double.valueOf(String.valueOf(valorCelda));
                    
                    //Si los datos son incorrectos se asigna a la variable this.validar false.
                    suma = suma + valorVOC;
                    if (valorVOC < 0) {
                        validar = false;
                        //Se construye el mensaje de error
                        String mens = MessageFormat.format(bundle.getString(
                                "TABLA DE DATOS: VARIABLE SOCIOECONOMICA, UNIDAD GEODEMOGRAFICA") + " ",
                                new Object[]{}) + datos[j][0] + MessageFormat.format(bundle.getString("DEBERA CUMPLIRSE: VSO0."), new Object[]{});
                        //se anade el mensaje del paraemtro a la lista de mensajes
                        anadirMensajeLista(mens);
                    }
                }

            }

            // The sum is checked only when no value was negative, so suma is at least 0 here and
            // exactly 0 is the only failing case; all cells empty gives 0.
            if(!validar){
                return validar;
            }
            
            if (suma == 0d) {
                validar = false;
                String mens = MessageFormat.format(
                        bundle.getString("TABLA DE DATOS: LA SUMA DE LOS VALORES DE LA VARIABLE SOCIOECONÓMICA PARA TODAS LAS CLASES DEBE SER MAYOR QUE CERO."),
                        new Object[]{});
                anadirMensajeLista(mens);
            }

        }
        return validar;
    }

    /**
     * Comprueba que los valores en la columna de la variable sanitaria esta
     * formada por valores mayores que cero, y que en el caso donde se requiere
     * una transformacion logaritmica no existan valores iguales a 0. Tambien se
     * verifica que la suma de todos ellos sea mayor que cero sino se
     * encuentra ningun error individual.
     *
     * @return Cierto si el modelo de la tabla contiene los datos adecuados,
     * falso en caso contrario.
     */
    protected boolean validarVSAL() {
        //ArrayList donde almacenamos todos aquellos parametros que son menor/menor igual a 0
        ArrayList <String> listaMensajes = new ArrayList<>();
        // comienzo = 1 + one per optional column, socioeconomic and size. Both present gives 3,
        // neither gives 1.
        int comienzo = 1;
        String mens ="";
        
        
        // Si hay variable socioeconomica las variables sanitarias empiezan una columna despues
        if (contieneColumnaSocioeconomica)comienzo++;
        // Si hay variable tamaño de la clase las variables sanitarias empiezan una columna despues
        if (contieneColumnaTamanodeclases)comienzo++;
        
        
        
        
        // The column count comes from the table, so a table with no rows is also checked.
        for (int i = comienzo; i < tabladatos.getColumnCount(); i++) {

            //se obtiene la columna correspondiente al VSAL
            Object[] vsal = getColumna(i);
            
            double suma =0d;
            for (int j = 0; j < vsal.length; j++) {
                //se obtiene un objeto de la columna 
                Object valorCelda = vsal[j];
                // Null and empty cells are skipped. Other text must parse as a double, or
                // NumberFormatException is thrown.
                if ((valorCelda != null) && !"".equals(valorCelda.toString())) {
                    
                    double valorVSAL = Double.valueOf(String.valueOf(valorCelda));
                    suma = suma + valorVSAL;
                    /*Construccion de la lista con los parametros que son menor/menor
                    igual a 0*/
                    if((valorVSAL) <= 0d && seleccionTransformacionLogaritmica){
                        
                                // Collects the column name for the summary, only under log
                                // transform. When listaVSAL is null or too short, the label plus
                                // the 1-based position is used and added once.
                                try{
                                    if(!listaMensajes.contains(listaVSAL.get(i-comienzo)))
                                            listaMensajes.add(listaVSAL.get(i-comienzo));
                                }catch(NullPointerException ex){
                                    if(!listaMensajes.contains(MessageFormat.format(bundle.getString("SALUD "), new Object[]{})+(i-(comienzo-1))))
                                            listaMensajes.add(MessageFormat.format(bundle.getString("SALUD "), new Object[]{})+(i-(comienzo-1)));
                                }catch(IndexOutOfBoundsException ex){
                                    if(!listaMensajes.contains(MessageFormat.format(bundle.getString("SALUD "), new Object[]{})+(i-(comienzo-1))))
                                            listaMensajes.add(MessageFormat.format(bundle.getString("SALUD "), new Object[]{})+(i-(comienzo-1)));
                                }
                            
                     }
                    /*Un valor negativo, o menor o igual a 0 con transformacion
                    logaritmica, invalida los datos*/
                    if(((valorVSAL) <= 0d && seleccionTransformacionLogaritmica) || (valorVSAL < 0d)){
                        //Error en datos
                         validar =false;

                        }                                    
                }
            }
        //una vez terminada la suma si no es mayor que 0 entonces mandar un mensaje de que esa variable es 0	
        if(suma <= 0d){
                // A column whose sum is not positive ends the check at once with only the sum
                // message, and names collected so far are dropped. This also catches a column of
                // all zeros without log transform, e.g. 0, 0, 0.
                validar =false;
                
                /*Construimos un mensaje para la suma*/
                
                try{
                    mens = MessageFormat.format(bundle.getString(
                        "TABLA DE DATOS: LA SUMA DE LOS VALORES DE LA VARIABLES {0} PARA TODAS LAS CLASES DEBE SER MAYOR QUE CERO."),listaVSAL.get(i-comienzo));
                }catch(IndexOutOfBoundsException ex){
                    
                        mens = MessageFormat.format(bundle.getString(
                        "TABLA DE DATOS: LA SUMA DE LOS VALORES DE LA VARIABLE SALUD {0} PARA TODAS LAS CLASES DEBE SER MAYOR QUE CERO."),(i-(comienzo-1)));
                    }catch(NullPointerException ex){
                    
                        mens = MessageFormat.format(bundle.getString(
                        "TABLA DE DATOS: LA SUMA DE LOS VALORES DE LA VARIABLE SALUD {0} PARA TODAS LAS CLASES DEBE SER MAYOR QUE CERO."),(i-(comienzo-1))); 
                    }
                    
             anadirMensajeLista(mens);
             return validar;
        }    
        }
         // Only the per-value case gets here. mens is still empty, because the sum branch always
         // returns.
         if(!validar){

                        /*Si hay mas de 1 parametro en la lista se antepone al mensaje
                          la relacion de variables afectadas.*/

                        if(listaMensajes.size() >1){
                            /*Se construye el mensaje metiendo los parametros; si el texto
                             * llega a 55 caracteres se corta con puntos suspensivos*/
                            for(int pos=0;pos<listaMensajes.size();pos++){
                                // Names are listed only when more than one was collected. Before
                                // each name, once the text has reached 55 characters, "... :"
                                // closes the list. For example, three 20-character names reach 66,
                                // so a fourth is replaced by "... :".
                                if(mens.length() >= 55){
                                    mens = mens+"... :";
                                    break;
                                }
                                mens =mens + listaMensajes.get(pos);
                                if(pos != (listaMensajes.size()-1))mens = mens+ ", "; 
                                else mens = mens+ ": ";
                            }
                            
                        }
                        
                        // The log-transform choice alone selects the text: the zero case with it,
                        // the negative case without it.
                        if(seleccionTransformacionLogaritmica){
                             mens = mens + MessageFormat.format(bundle.getString("TABLA DE DATOS: EXISTE ALGUN VALOR DE LA VARIABLE DE SALUD IGUAL A 0."),new Object[]{});
                             anadirMensajeLista(mens);
                             return validar;
                        }else{
                            mens = mens + MessageFormat.format(bundle.getString("TABLA DE DATOS: EXISTE ALGUN VALOR DE LA VARIABLE DE SALUD MENOR QUE 0."),new Object[]{});
                            anadirMensajeLista(mens);
                            return validar;
                        }

                    }
        return validar;
    }
    
   
    /**
     * Procede a comprobar que el valor del tamaño de la clase sigue una serie
     * de requisitos para que el calculo de la medicion sea posible.
     *
     * @return Cierto si los valores en la columna de la variable tamaño de
     * la clase es adecuada, falso en caso contrario.
     */
    private boolean validarPoblacion() {
        
        // Column 1 is the class size, and values must be whole numbers of at least 1. Long.valueOf
        // throws NumberFormatException on text such as "12.5".
        Object[] pobCol = getColumna(1);
        for (int j = 0; j < pobCol.length; j++) {
            // Obtener valor comprobar que sea mayor que 0
            Object valorCelda = pobCol[j];
            if ((valorCelda != null) && !"".equals(valorCelda.toString())) {
                long poblacion = Long.valueOf(String.valueOf(valorCelda));
                if (poblacion < 1) {
                    validar = false;

                  //Se construye el mensaje de error
                    String mens = MessageFormat.format(bundle.getString("TABLA DE DATOS: EL TAMAÑO DE LA CLASE ")
                            , new Object[]{}) + datos[j][0] + MessageFormat.format(bundle.getString("DEBE SER MAYOR QUE CERO."),
                              new Object[]{});
                   
                    anadirMensajeLista(mens);
                }
                // Returns at the first invalid size, so only one row is reported.
                if (!validar) {
                    return validar;
                }
            }
        }
        return validar;
    }

    /**
     * Reports and stops at the first row whose identifier is the empty string. String.valueOf
     * turns a null cell into "null", which is not empty and passes here.
     */
    private boolean validarUGDVacio() {
        //obtener columna unidad geogrefica
        Object[] ugdCol = getColumna(0);
        for (int j = 0; j < ugdCol.length; j++) {
            //obtener el identificador
            String ugd = String.valueOf(ugdCol[j]);

            if (ugd.equalsIgnoreCase("")) {
                validar = false;

                String mens = MessageFormat.format(bundle.getString("TABLA DE DATOS: LA UNIDAD GEODEMOGRAFICA DE LA FILA ")
                            , new Object[]{}) + (j + 1) + MessageFormat.format(bundle.getString(" DEBERA CONTENER UN IDENTIFICADOR NO VACIO"), new Object[]{});             
                anadirMensajeLista(mens);
            }
            if (!validar) {
                return validar;
            }

        }
        return validar;
    }

    /**
     * Compares every pair ignoring case, which is O(n²). After the first row t that has any
     * duplicate, all its pairs are reported and the check returns. For example, "A", "a", "A"
     * reports rows 1–2 and 1–3 but not 2–3. Two null cells both become "null" and count as
     * repeated.
     */
    private boolean validarUGDNoRepetido() {
    	
    	String cadena1,cadena2;
    	
        //obtener columna identificadores.
        Object[] ugdCol = getColumna(0);
       
        for (int t=0;t<ugdCol.length;t++){
        	for (int i = (t+1); i < ugdCol.length; i++) {
        		
            //obtener el identificador a comparar con el resto de identificadores de la lista
            cadena1=String.valueOf(ugdCol[t]);
            cadena2=String.valueOf(ugdCol[i]);

            if (cadena1.equalsIgnoreCase(cadena2)) {
                validar = false;

                String mens = MessageFormat.format(bundle.getString("TABLA DE DATOS: LAS UNIDADES GEODEMOGRAFICAS DE LAS FILAS ")
                            , new Object[]{}) + (t+ 1) + MessageFormat.format(bundle.getString(" Y ")
                            , new Object[]{}) + (i+ 1) +  MessageFormat.format(bundle.getString(" ESTAN REPETIDAS"), new Object[]{});             
                anadirMensajeLista(mens);
            }
            
        }
        
        if (!validar) {
            return validar;
        }
       }
        return validar;
    }

    /**
     * At least one of the six calculations must be selected. Both messages in this method can be
     * added in one call.
     */
    private boolean validarOpcionesCalculo(){
    	
    	if(!this.CalcularCociente && !this.CalcularCocienteP && !this.CalcularDiferencia && !this.CalcularDiferenciaP && !this.CalcularRAP && !this.CalcularRAP_R){
    		validar = false;
    		String mens = MessageFormat.format(bundle.getString("DEBE SELECCIONAR COMO MÍNIMO UNA OPCIÓN DE CÁLCULO")
                    , new Object[]{});             
    		anadirMensajeLista(mens);
    	}
    	
    	//CUando no se proporciona el tamaño de las clases es necesario proporcionar la tasa poblacional para estimar el RAP
    	if((!contieneColumnaTamanodeclases) && (this.CalcularRAP || this.CalcularRAP_R) ){
    		// Without the size column, RAP and RAP relativo need a rate. Only exactly 0 is
    		// rejected.
    		if(tasaPoblacional == 0){
    			validar = false;
    			// Swing text components render strings starting with <html> as HTML, which lets
    			// this long text wrap.
    			String mens = "<html>"+MessageFormat.format(bundle.getString("CUANDO NO SE PROPORCIONA EL TAMAÑO DE LAS CLASES ES NECESARIO INDICAR LA TASA POBLACIONAL PARA PODER REALIZAR EL CÁLCULO DEL RIESGO ATRIBUIBLE POBLACIONAL Y EL RIESGO ATRIBUIBLE POBLACIONAL RELATIVO")
	                    , new Object[]{}) +"</html>";   
	    		anadirMensajeLista(mens);
	    	}
    		
    	}
        return validar;
    }
   
    private boolean validarComparaciones(){
    	/*El contador de comparaciones sera distinto de 0 unicamente cuando se detecte una comparacion
		 * correcta, asique comprobamos que si es 0 y hay alguna comparaciones seleccionada, es que no
		 * estan bien definidas, por lo que mostraremos un mensaje de error al respecto*/
		if(countComp==0){
			
			// The RAP options are left out here because they do not need comparison groups.
			if(this.CalcularCociente || this.CalcularCocienteP || this.CalcularDiferencia || this.CalcularDiferenciaP){
				validar = false;
				
				String mens = MessageFormat.format(bundle.getString("NO ESTÁN CORRECTAMENTE DEFINIDOS LOS GRUPOS A COMPARAR")
	                    , new Object[]{});             
	    		anadirMensajeLista(mens);
				
			}	
		}
		
    	return validar;
    }
    
    /**
     * Procede a comprobar que la columna del identificador de la clase no contiene valores nulos.
     */
    private boolean validarIdentificadorClaseNoTieneNulos() {
        ValidadorNoHayMissings validador = new ValidadorNoHayMissings();
        if (!validador.validar(datosIdentificadorClase)) {
            String mensaje = bundle.getString("variable.identificador.clase.tiene.missings");
            anadirMensajeLista(mensaje);
            return false;
        }
        return true;
    }
}
