package velmeLor.validadores;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.calculos.VelmeLorCalculos;
import velmeLor.peldetro.MuestreoBundle;

/**
 * Clase que valida si se van a mostrar los datos en fichero o dar un mensaje al usuario para el muestreo
 * por tamaño de muestra o por probabilidad de selección
 *
 */
public class MuestreoValidador extends PluginValidador{

	private static final ResourceBundle bundle = MuestreoBundle.getBundle();// Fichero de internacionalización
	private long 		tamPob;		// Tamaño de la población
	private int  		tamMuestra;	// Tamaño de la muestra
	private double 		aproxSalida;// Tamaño estimado aproximado de la muestra
	private int 		prob;		// Probabilidad de selección
	private boolean		regular;	// True si se da el tamaño de la muestra, false si se da la probabilidad de selección
	private boolean 	enPantalla;	// Resultados en pantalla
	private boolean 	enFichero;	// Resultados en fichero
	private boolean 	validar=true; // Si todos los campos son válidos se valida todo

	/**
	 * This form always means a given sample size, so the estimate is that size exactly.
	 */
	public MuestreoValidador(long tamPob,int tamMuestra, boolean enPantalla, boolean enFichero) {
		super(null);
		this.tamPob = tamPob;
		this.tamMuestra	=tamMuestra;
		this.aproxSalida=tamMuestra;
		regular=true;
		this.enPantalla= enPantalla;
		this.enFichero = enFichero;
	}

	public MuestreoValidador(boolean regular,long tamPob,int tamMuestra_Probabilidad, boolean enPantalla, boolean enFichero) {
		super(null);
		this.regular = regular;
		this.tamPob = tamPob;
		if(regular){
			this.tamMuestra	=tamMuestra_Probabilidad;
			this.aproxSalida=tamMuestra_Probabilidad;
		}
		else{
			this.prob = tamMuestra_Probabilidad;
			// Dividing by 100.0 keeps the fraction; integer division would give 0 for any prob
			// below 100. A population of 1000 at 15% gives an estimate of 150.
			this.aproxSalida=this.tamPob*(prob/100.0);
		}
		this.enPantalla= enPantalla;
		this.enFichero = enFichero;
	}

	/**
	 * Verifica que todos los campos sean correctos para cada tab
	 * 
	 * @return True si válido y false en caso contrario
	 */
	@Override
	public boolean validar() {
	
		// Population size is checked first and alone; a failure stops validation.
		this.validar = validaTamañoPoblacion();
		if(!this.validar) return this.validar;
	
		// Only one of the two checks runs. prob stays 0 in sample-size mode and tamMuestra stays 0
		// in probability mode.
		if(regular)
			this.validar = validaTamañoMuestra();
		else{
			this.validar = validaProbabilidad();
		}
		
		if(this.validar)
			this.validar = validaSgPantallaArchivo();
		
		return this.validar;
	}
	
	public boolean validaSgPantallaArchivo(){
		if(!this.enPantalla && !this.enFichero){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("DEBE SELECCIONAR AL MENOS UNA OPCIÓN PARA PRESENTAR LOS RESULTADOS (EN PANTALLA O EN FICHERO)."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(this.enPantalla && !this.enFichero && this.aproxSalida>210){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("SELECCIONE EN FICHERO PARA PRESENTAR UNA MUESTRA DE MÁS DE 210 INDIVIDUOS."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(this.enFichero && this.aproxSalida>50000){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("TAMAÑO MÁXIMO PARA LA MUESTRA: 50.000 INDIVIDUOS."), new Object[0]);
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Valida el tamaño de la población
	 * 
	 * @return True si la validación fue correcta y false en caso contrario
	 */
	private boolean validaTamañoPoblacion(){
		if (this.tamPob < 2) 
		{
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA POBLACIÓN DEBE SER MAYOR O IGUAL QUE 2."), new Object[0]);
			anadirMensajeLista(mens);
		}

		return this.validar;
	}
	
	private boolean validaTamañoMuestra(){
		if(this.tamMuestra < 1){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(this.tamMuestra >= this.tamPob){
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE EL TAMAÑO DE LA POBLACIÓN."), new Object[0]);
				anadirMensajeLista(mens);
			
		}

		return this.validar;
	}
	
	private boolean validaProbabilidad(){
		if(this.prob < 1){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("LA PROBABILIDAD DE SELECCIÓN DEBE SER MAYOR O IGUAL QUE 1."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(this.prob >= 100){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("LA PROBABILIDAD DE SELECCIÓN DEBE SER MENOR QUE 100."), new Object[0]);
			anadirMensajeLista(mens);
		}
	
		else{
			double h = this.prob / 100.0;
			// Por encima del 50% se usa la probabilidad complementaria
			if(this.prob > 50) h = 1.0 - h;
			int k1   = VelmeLorCalculos.getK(1, h);
			// A k1 above the population adds two messages: its value, then the rule.
			if(k1 > this.tamPob){
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("PARA ESTE VALOR DE LA PROBABILIDAD K<SUB>1</SUB>= {0}"),k1);
				anadirMensajeLista(mens);
				mens = MessageFormat.format(bundle.getString("K<SUB>1</SUB> NO PUEDE SER MAYOR QUE EL TAMAÑO DE LA POBLACIÓN."), new Object[0]);
				anadirMensajeLista(mens);
			}
		}

		return this.validar;
	}
}
