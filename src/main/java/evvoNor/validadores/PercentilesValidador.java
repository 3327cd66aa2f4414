package evvoNor.validadores;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import evvoNor.calculos.IndicesBasadosEnRangosCalculos;
import evvoNor.util.AplicarCriterios;

/**
 * Clase validadora para ser aplicada tras pulsar el boton calcular en la
 * medicion de desigualdades en salud. Procede a lanzar un mensaje de error o
 * informacion cuanto los datos introducidos no cumplen los requisitos para
 * realizar la maquetacion y/o calculo de la medicion de desigualdades.
 */
public class PercentilesValidador extends MedicionEnDesigualdadesEnSaludValidador {
	
	/**
	 * Atributo de tipo entero en el que se guarda el tipo de agrupacion que se ha recibido como parametro.
	 * Solo se comprueban los percentiles para los valores 5, 4 y 3.
	 */
	int agrupby;

	/**
	 * Atributo de tipo String en el que se guarda la informacion recibida sobre el sentido de las variables socioeconomicas
	 */
	String sentidosocioec;
	
	/**
	 * Atributo de tipo String en el que se guarda la informacion recibida sobre el sentido de las variables sanitarias
	 */
	String sentidosalud;

	/**
	 * Atributo de tipo String en el que se guarda la informacion recibida sobre el sentido de las identificador de clase
	 */
	String sentidoident;
	

	/**
	 * Llama al constructor basico de validador y anade un nuevo parametro (tipo de agrupacion)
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
	 * @param agrupby tipo de agrupacion seleccionada
	 */
	public PercentilesValidador(JTable tabladatos, boolean contieneColumnaSocioeconomica,boolean CalcularCociente,
			boolean CalcularCocienteP,  boolean CalcularDiferencia, boolean CalcularDiferenciaP, boolean CalcularRAP,
			boolean CalcularRAP_R,boolean seleccionTransformacionLogaritmica,
			ArrayList <String> listaVSAL,int countComp,boolean contienetamano,double tasapoblacional,boolean Calcular,List datosIdentificadorClase,
			int agrupby,String sentidosalud,String sentidosocioec,String sentidoident){
		
		super(tabladatos, contieneColumnaSocioeconomica,CalcularCociente,
				CalcularCocienteP,  CalcularDiferencia, CalcularDiferenciaP, CalcularRAP,
				CalcularRAP_R,seleccionTransformacionLogaritmica,
				listaVSAL,countComp,contienetamano,tasapoblacional,Calcular,datosIdentificadorClase);
		
		this.agrupby=agrupby;
        this.sentidosalud=sentidosalud;
        this.sentidosocioec=sentidosocioec;
        this.sentidoident=sentidoident;
	}
        
     
     /**
     * Primero realiza todas las validaciones de la clase heredada y
     * si todo fue correcto procede a comprobar los percentiles.
     *
     * @return Cierto en el caso de que los datos introducidos cumplan
     * los requisitos requeridos, falso en caso contrario.
     */
     @Override
     public boolean validar() {
	validar = super.validar();
    	 // checkPercentil runs only when every base check passed and a calculation was requested.
    	 // Its setting validar to true therefore cannot undo an earlier failure.
    	 if(calcular && validar) checkPercentil();
        
        return validar;
    }
     
    /**
     * Only agrupby 3, 4 or 5 is checked. Any other value leaves the base result unchanged.
     */
    private void checkPercentil(){
    	
    	//Si se selecciono algun tipo de agrupacion:
    	if(agrupby == 5 || agrupby==4 || agrupby==3  ){
    		
    		//Creo las listas
        	ArrayList<Double> listaVSE = new ArrayList<Double>();
        	ArrayList<Long> poblaciones = new ArrayList<Long>();
			ArrayList<Double> listaVSETmp = new ArrayList<Double>();
			
			//Obtengo el numero de filas
			int numeroFilas = this.tabladatos.getRowCount();
			
			//Asumo que por defecto hay socioeconomica (indice 1)
			int indexsocioecon = 1;
			
			//Pero hay que comprobarlo
			if(this.contieneColumnaTamanodeclases)
				indexsocioecon++;

			//Lista donde guaradremos la/s variable/s sanitaria/s
            ArrayList<Double> listaVSAL = new ArrayList<Double>();	
			
			//Cargamos todos los datos almacenados en la tabla
			for (int i = 0; i < numeroFilas; i++) {
				// The table model must hold Long in column 1 and Double in the socioeconomic and
				// health columns, or these casts throw ClassCastException. Without a size column,
				// poblaciones stays empty.
				if(this.contieneColumnaTamanodeclases)
					poblaciones.add((Long) this.tabladatos.getValueAt(i, 1));
				if(this.contieneColumnaSocioeconomica)
					listaVSE.add((Double) this.tabladatos.getValueAt(i, indexsocioecon));
			}
			// The clone is a separate list, so appending row numbers later leaves listaVSE
			// untouched.
			listaVSETmp=(ArrayList<Double>) listaVSE.clone();
			
            
            // offset is the first health column, using the same rule as comienzo in validarVSAL.
            // Only that one column is read.
            int offset = 1;
            if (contieneColumnaSocioeconomica)
                offset++;
            if (contieneColumnaTamanodeclases)
                offset++;
			
			for (int o = 0; o < numeroFilas; o++) { // Valor de la variable sanitaria en cada fila
			    
	                listaVSAL.add((Double) this.tabladatos.getValueAt(o, (0+ offset)));
			
			}
			
			//tipoSentido es el sentido de la socioeconomica.
			int tipoSentido = 1;
			int tipoSentido2 = 1;
			
			// sentidosalud must not be null. sentidosocioec is read only with a socioeconomic
			// column, and sentidoident only without one. A sentido equal to the localized negative
			// label gives -1; anything else gives 1.
			if(this.sentidosalud.equals(bundle.getString("LabelSentidoNegativo.Text"))) tipoSentido2=-1;
			if(this.contieneColumnaSocioeconomica){
				if(this.sentidosocioec.equals(bundle.getString("LabelSentidoNegativo.Text"))) tipoSentido = -1;
			}
			else{
				if(this.sentidoident.equals(bundle.getString("LabelSentidoNegativo.Text"))) tipoSentido = -1;
			}
			
			//listaPrincipal (Socioeconomica o identificador de clase en su defecto)
			ArrayList<Double> listaPrincipal = null;

            //listaSecundaria (serian las variables de SALUD)
            ArrayList<Double> listaSecundaria= null;

            //listaPoblaciones.
            ArrayList<Long> listaPoblaciones= null;
			
			//Si no hay socioeconomica se rellena listaVSETmp con un valor correlativo por cada valor de la variable de salud
			if(!this.contieneColumnaSocioeconomica){
				for (int o = 0; o < listaVSAL.size(); o++) {
					 // Without a socioeconomic column, listaVSETmp is empty here and gets one
					 // value per row. longBitsToDouble of 1, 2, 3, ... gives tiny positive doubles
					 // that grow with o, so only their order carries meaning.
					 listaVSETmp.add(Double.longBitsToDouble(o+1));
						
				}
				
			}
			listaPrincipal = listaVSETmp;
			listaSecundaria = listaVSAL;
			ArrayList<Long> poblacionesTemp = (ArrayList<Long>)poblaciones.clone();

                    // Se aplican los criterios de ordenacion segun tipoSentido y tipoSentido2
                    AplicarCriterios criterios = new AplicarCriterios( listaPrincipal,listaSecundaria, poblacionesTemp, tipoSentido, tipoSentido2);
                    // Results are read back crosswise: listaPrincipal takes getListaSecundaria and
                    // listaSecundaria takes getListaPrincipal. They are passed to the calculation
                    // in that order.
                    listaPrincipal = criterios.getListaSecundaria();
                    listaSecundaria = criterios.getListaPrincipal();
                    listaPoblaciones = criterios.getPoblaciones();
                    
                    IndicesBasadosEnRangosCalculos calculos = new IndicesBasadosEnRangosCalculos(listaPrincipal, listaPoblaciones, listaSecundaria, tipoSentido);
                    
                    // Both percentile checks must hold for the grouping in agrupby. Otherwise a
                    // single ErrorPErcentiles message is added.
                    if( (calculos.chackPercentil202533(agrupby)) && (calculos.chackPercentil807566(agrupby))  ){
                    	validar =true;
                    }
                    else{
                    	validar = false;
						String mens = MessageFormat.format(bundle.getString("ErrorPErcentiles")
	        	                    , new Object[]{}) ;             
	        	    	anadirMensajeLista(mens);
                    }
		}
    }

}
