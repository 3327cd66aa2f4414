package garnoDor.validadores;

import garnoDor.datos.GraficosDispersionDatos;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Validates the scatter plot form. Both checks always run and share one validar field, so either
 * failure makes the result false.
 */
public class GraficosDispersionValidador extends PluginValidador {

	private boolean validar = true;

	private String ejeX;

	private String ejeY;
	
	/**
	 * Datos del formulario GraficosDispersion
	 */
	protected GraficosDispersionDatos datos = null;

    // ------------------------------------------------------------------
	// Constructores
	// ------------------------------------------------------------------
	/**
	 * Constructor del validador.
	 */
	public GraficosDispersionValidador(String ejeX, String ejeY, GraficosDispersionDatos datos) {
		super(null);
		this.ejeX = ejeX;
		this.ejeY = ejeY;
		this.datos = datos;
	}

    // ------------------------------------------------------------------
	// Métodos abstractos con implementación específica
	// ------------------------------------------------------------------
	/**
	 * Método principal del validador que invoca a los métodos de validación
	 * específicos.
	 * 
	 * @return true si todos los datos requeridos han sido introducidos. False
	 *         en caso contrario
	 */
	public boolean validar() {
		// Se tiene que validar las coordenadas.
		validar = validarEjes();

		// Validar número de valores segmentar.
		validar = validaValoresSegmentar();

		return validar;
	}

	// ------------------------------------------------------------------
	// Métodos privados de la clase
	// ------------------------------------------------------------------
	/**
	 * Valida que se haya seleccionado las coordenadas del eje x y del eje y
	 * 
	 * @return true si se cumple; false en caso contrario
	 */
	private boolean validarEjes() {

		// Only null axes fail here. An empty or blank string passes this check.
		if (null == ejeX || null == ejeY) {
			validar = false;
			String mens = GarnoDorBundleBuilder.getBundle().getString("GraficosDispersionValidador.mensaje1");
			anadirMensajeLista(mens);
		}

		return validar;
	}

	 /**
	 * Valida que el número de matices (valores distintos) en la columna segmentar
	 * no supere 10.
	 * @return	true si se cumple; false en caso contrario
	 */
	private boolean validaValoresSegmentar() {
		// With null datos the segment check is skipped, and the result of validarEjes is kept.
		if(datos != null){
			ArrayList<String> valoresSegmentar = datos.getDistinctValoresSegmentar();
			// The limit is inclusive: 10 distinct segment values pass and 11 fail. A null list
			// passes.
			if(null != valoresSegmentar && valoresSegmentar.size() > 10) {
			     validar = false;
			     String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosValidador.mensaje1"), datos.getCabeceraSegmentar());
			     anadirMensajeLista(mens);
			}	 	
		}
		  
		return validar;
	}
}
