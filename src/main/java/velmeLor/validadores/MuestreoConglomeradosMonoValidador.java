package velmeLor.validadores;

import com.rennevan.utils.datos.Columnas;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Clase que valida si se van a mostrar los datos en fichero o dar un mensaje al usuario para Muestreo -> Conglomerados
 * en una etapa
 *
 */
public class MuestreoConglomeradosMonoValidador extends PluginValidador{


	private boolean validar = true;		// Si todos los campos son válidos se valida todo
	private Integer[] tamaños; 			// Tamaño de los conglomerados de la población
	private Integer tamMuestra;			// Tamaño de muestra
	private Integer numCongMuestra;  	// Número de conglomerados de la muestra
	private int sumTamaños;				// Acumula la sumatoria de los conglomerados de la población
	private boolean enPantalla;			// Resultados en pantalla
	private boolean enFichero;			// Resultados en fichero
	private int tipoValidador = 0;		// Tipo de validador; con 1 sólo se validan los conglomerados
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();// Fichero de internacionalización

	public MuestreoConglomeradosMonoValidador(Integer[] tamaños,
			Integer tamMuestra, Integer numCongMuestra, 
			boolean enPantalla, boolean enFichero) {
		super(null);
		this.tamaños 		= tamaños;
		this.tamMuestra		= tamMuestra;
		this.numCongMuestra	= numCongMuestra;
		this.enPantalla		= enPantalla;
		this.enFichero		= enFichero;
		// Every element must be non-null here, since each is unboxed to int. The population total
		// is fixed at construction and not recomputed.
		for(int tamaño:tamaños){
			this.sumTamaños += tamaño;
		}
		
	}

	/**
	 * Verifica que todos los campos sean correctos para cada tab
	 * 
	 * @return True si válido y false en caso contrario
	 */
	@Override
	public boolean validar() {
		
		// Empty cells are reported on their own and stop validation before any size check runs.
		this.validar = !Columnas.tieneMissings(this.tamaños); 	
		if(!validar) {
			anadirMensajeLista(bundle.getString("error.celdas.vacias"));
			return false;		
		}
		
		this.validar = validaTamañoConglomerados();
		if(!this.validar) return this.validar;
	
		// Se valida el tamaño de la muestra o el número de conglomerados, y la salida
		if(this.tipoValidador!=1){
		
			// A given sample size takes precedence over a cluster count. If both are null, only
			// the output options are checked.
			if(null!=this.tamMuestra) this.validar = validaTamañoMuestra();
			else if(null!=this.numCongMuestra) this.validar = validarNumCongMuestra();
			
			if(this.validar)
				this.validar = validaSgPantallaArchivo();
		}
		
		return this.validar;
	}
	
	/**
	 * Valida lo correspondiente a mostrar en pantalla o en archivo.
	 * @return validar activo o no.
	 */
	public boolean validaSgPantallaArchivo(){
		
		// The file limit is tested against the exact sample size. For a cluster count it is tested
		// against the worst case, the sum of the largest clusters: sizes {5, 12, 8} with 2
		// clusters, sorted descending, give 12 + 8 = 20.
		int muestraResultante = 0;
		if(null!=this.tamMuestra)
			muestraResultante = this.tamMuestra;
		else if(null!=this.numCongMuestra){
			// Si se ha seleccionado un número de conglomerados calculamos la suma de los tamaños
			// de los conglomerados escogidos
			// Se ordenan los tamaños de conglomerados de mayor a menor
			ArrayList<Integer> tamañosOrd = new ArrayList<Integer>();
			for(int tamaño:this.tamaños)
				tamañosOrd.add(tamaño);
			Collections.sort(tamañosOrd);
			Collections.reverse(tamañosOrd);
			// Se suman los tamaños de tantos conglomerados como los seleccionados
			for(int i=0;i<this.numCongMuestra;i++){
				muestraResultante += tamañosOrd.get(i);
			}
		}
		// Only the first matching condition adds a message. The 50,000 limit applies to file
		// output only.
		if(!this.enPantalla && !this.enFichero){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("DEBE SELECCIONAR AL MENOS UNA OPCIÓN PARA PRESENTAR LOS RESULTADOS (EN PANTALLA O EN FICHERO)."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(null!=this.tamMuestra && this.enFichero && muestraResultante > 50000){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA EXCEDE EL LÍMITE DE LA APLICACIÓN: 50.000 INDIVIDUOS."), new Object[0]);
			anadirMensajeLista(mens);
		}
		else if(this.enFichero && muestraResultante > 50000){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("REDUZCA EL NÚMERO DE CONGLOMERADOS: EL TAMAÑO DE LA MUESTRA RESULTANTE PODRÍA EXCEDER EL LÍMITE DE LA APLICACIÓN: 50.000 INDIVIDUOS."), new Object[0]);
			anadirMensajeLista(mens);
		}
		return this.validar;
	}
	
	/**
	 * Valida el tamaño de cada conglomerado
	 * 
	 * @return True si la validación fue correcta y false en caso contrario
	 */
	private boolean validaTamañoConglomerados(){
		
		int num = 0;
		for(int tamaño:this.tamaños){
			num ++;
			if (tamaño < 2) 
			{
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DEL CONGLOMERADO {0} DEBE SER MAYOR O IGUAL QUE 2."),num);
				anadirMensajeLista(mens);
			}
		}

		return this.validar;
	}
	
	private boolean validaTamañoMuestra(){
		if (this.tamMuestra < 1) 
		{
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1."), new Object[0]);
			anadirMensajeLista(mens);
		} 
		else if(this.tamMuestra >= this.sumTamaños){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE EL TAMAÑO DE LA POBLACIÓN({0})."),this.sumTamaños);
			anadirMensajeLista(mens);
		}

		return this.validar;
	}
	
	private boolean validarNumCongMuestra(){
		if (this.numCongMuestra < 1) 
		{
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EL NÚMERO DE CONGLOMERADOS DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1."), new Object[0]);
			anadirMensajeLista(mens);
		} 
		else if(this.numCongMuestra >= this.tamaños.length){
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EL NÚMERO DE CONGLOMERADOS DE LA MUESTRA DEBE SER MENOR QUE {0}."),this.tamaños.length);
			anadirMensajeLista(mens);
		}

		return this.validar;
	}

	/**
	 * Must be set before validar() to take effect; 1 limits validation to the cluster sizes.
	 */
	public void setTipoValidador(int tipoValidador){
		this.tipoValidador= tipoValidador;
	}
}
