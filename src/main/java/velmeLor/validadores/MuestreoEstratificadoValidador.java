package velmeLor.validadores;

import com.rennevan.utils.datos.Columnas;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Clase que valida si se van a mostrar los datos en fichero o dar un mensaje al usuario para Estratificado
 *
 */
public class MuestreoEstratificadoValidador extends PluginValidador{


	private boolean 	validar = true; // Si todos los campos son válidos se valida todo
	private Integer[]   tamaños;        // Tamaños de los estratos introducidos por el usuario
	private Integer[] 	muestras;       // Tamaños de las muestras que se pretenden obtener
	private int  		opcion;         // Tipo de reparto de la muestra que se ha escogido
	private int 	    mxSalida;       // Tamaño máximo de una muestra 
	private int 	    sumSalida;      // Suma de los tamaños de las muestras
	private final boolean enPantalla; 	// Resultados en pantalla
	private final boolean enFichero;  	// Resultados en fichero
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();// Fichero de internacionalización

	public MuestreoEstratificadoValidador(Integer[] tamaños, Integer[] muestras, int opcion, boolean enPantalla, boolean enFichero) {
		super(null);
		this.tamaños = tamaños;
		this.muestras= muestras;
		this.opcion  = opcion;
		
		this.enPantalla= enPantalla;
		this.enFichero = enFichero;
		// Elements must be non-null here. mxSalida keeps the largest single stratum sample and
		// sumSalida the total; both start at 0.
		for(int salida:muestras){
			this.sumSalida += salida;
			if(salida>mxSalida) mxSalida= salida;
		}
	}

	/**
	 * Verifica que todos los campos sean correctos para cada tab
	 * 
	 * @return True si válido y false en caso contrario
	 */
	@Override
	public boolean validar() {
		
		this.validar = !Columnas.tieneMissings(this.tamaños) && !Columnas.tieneMissings(this.muestras) ; 	
		if(!this.validar) {
			anadirMensajeLista(bundle.getString("error.celdas.vacias"));
			return false;					
		}
	
		// Sample checks compare against stratum sizes, so they run only when every stratum has at
		// least 2.
		this.validar = validaTamañoPoblacion();
		if(!this.validar) return this.validar;
	
		this.validar = validaTamañoMuestra();
		if(this.validar){
			this.validar = validaSgPantallaArchivo();
			
		}
		
		return this.validar;
	}

	public boolean validaSgPantallaArchivo(){
		if(!this.enPantalla && !this.enFichero){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("DEBE SELECCIONAR AL MENOS UNA OPCIÓN PARA PRESENTAR LOS RESULTADOS (EN PANTALLA O EN FICHERO)."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(this.enPantalla && this.mxSalida > 210){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("SELECCIONE SÓLO EN FICHERO PARA PRESENTAR UNA MUESTRA DE MÁS DE 210 INDIVIDUOS."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(this.enFichero && this.sumSalida > 50000){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("LA MUESTRA RESULTANTE EXCEDE EL LÍMITE DE LA APLICACIÓN: 50.000 INDIVIDUOS."), new Object[0]);
			anadirMensajeLista(mens);
		}
		return this.validar;
	}
	
	/**
	 * Valida el tamaño de cada estrato
	 * 
	 * @return True si la validación fue correcta y false en caso contrario
	 */
	private boolean validaTamañoPoblacion(){
		

		for(int i=0; i < this.tamaños.length; i++)
		{
			int tamPob = this.tamaños[i];
			if (tamPob < 2) 
			{
				this.validar = false;
				int num = i+1;
				String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DEL ESTRATO {0} DEBE SER MAYOR O IGUAL QUE 2."),num);
				anadirMensajeLista(mens);
			}
		}

		return this.validar;
	}
	
	private boolean validaTamañoMuestra(){
		int sumTamaños=0;
		// Arrays are paired by index: tamaños must be at least as long as muestras, and only those
		// strata enter the population total.
		for(int i=0; i < this.muestras.length; i++)
		{
			int tamMuestra = this.muestras[i];
			int tamPob     = this.tamaños[i];
			sumTamaños += tamPob;
			if(tamMuestra < 1){
				this.validar = false;
				int num = i+1;
				String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA PARA EL ESTRATO {0} DEBE SER MAYOR O IGUAL QUE 1."),num);
				anadirMensajeLista(mens);
			}
			else if(this.opcion!=1 && tamMuestra >= tamPob){
				this.validar = false;
				int num = i+1;
				String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA PARA EL ESTRATO {0} DEBE SER MENOR QUE EL TAMAÑO DEL ESTRATO."),num);
				anadirMensajeLista(mens);
			
			}
		}
		// Strata {10, 20} with samples {4, 6} pass, since 10 is below 30.
		if(this.sumSalida >= sumTamaños){
				this.validar =false;	
				String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE EL TOTAL DE LA POBLACION({0})."),sumTamaños);
				anadirMensajeLista(mens);
			
		}
		else if(this.opcion==1){ // Si el reparto de la muestra debe
												// ser uno a uno llegado a Nl ya no se puede seguir...
			for(int i=0; i < this.muestras.length; i++){
				int tamMuestra = this.muestras[i];
				int tamPob     = this.tamaños[i];
				if(tamMuestra >= tamPob){
					this.validar = false;
					String mens = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO. DEBE REDUCIR EL TAMAÑO TOTAL DE LA MUESTRA."), new Object[0]);
					anadirMensajeLista(mens);
					break;
				}
			}

			}
		return this.validar;
	}
}
