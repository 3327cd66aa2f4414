package garnoDor.validadores;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorEnteroRealCadenaNoCero;
import caltaBex.validadores.ValidadorMatrizNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Validates line chart data. Each check runs only after the previous ones pass, so at most one
 * failure is reported per call.
 */
public class GraficosLineasValidador extends PluginValidador {
	
	/* Atributos */
	
	/**
	 * Datos a validar.
	 */
	private final Object[][] datos;
	
	/**
	 * Cabecera de la primera columna.
	 */
	private final String cabecera0;

	/**
	 * Bundle de mensajes.
	 */
	private static final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle(); 
	
	/* Constructores */
	
	/**
	 * Crea un validador de los gráficos de líneas.
	 * @param datos Datos a validar
	 * @param cabecera0 Cabecera de la primera columna
	 */
	public GraficosLineasValidador(final Object[][] datos, final String cabecera0) {
		super(null); 
		
		// Asignación de atributos
		this.datos = datos;
		this.cabecera0 = cabecera0;
	}
	
	/* Métodos */
	
	/**
     * Método principal del validador que invoca a los métodos de validación específicos.
     * @return true si todos los datos requeridos han sido introducidos false en caso contrario
     */
	@Override
	public boolean validar() {
		// Reads datos[0], so datos must have at least one row. The width of row 0 is taken as the
		// column count for every row.
		this.validar = validarTablaNoVacia();
		
		if(this.validar){
			// Missing values are checked before the per-column checks below, which also read every
			// cell.
			this.validar = new ValidadorMatrizNoTieneMissings().run(this.datos,ValidadorOptions.agregarErrores, this, bundle.getString("GraficosLineasValidador.mensaje2"));
		}
			
		if(this.validar) {
			this.validar = validarColumnas();
		}
		
		if (this.validar){
			// Duplicates are checked last and only in the first column.
			this.validar = validarRepetidos();
		}

		return this.validar;
	}

	//---------------------------------------------------------------------
	// Métodos privados de la clase
	//---------------------------------------------------------------------

	private boolean validarRepetidos() {
		
		// Comparison uses equals through contains. Only the first duplicate found is reported, and
		// the check then stops.
		final ArrayList tmp = new ArrayList();
		for(int i = 0; i < this.datos.length; i++){
			final Object dato = this.datos[i][0];
			if(tmp.contains(dato)){
				final String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosLineasValidador.mensaje1"), this.cabecera0);
				anadirMensajeLista(mens);
				return false;
			}else {
				tmp.add(dato);
			}
		}
		
		return this.validar;
	}

	private boolean validarTablaNoVacia() {
		
		// Columna a columna
		for(int i = 0; i < this.datos[0].length; i++){
			final Object[] columna = getColumna(i);
			if(validarColumnaNoVacia(columna)){
				// One column with a value accepted by ValidadorEnteroRealCadenaNoCero is enough
				// for the whole table to pass.
				return true;
			}
		}
		
		final String mens = GarnoDorBundleBuilder.getBundle().getString("GarnoDorValidador.mensaje3");
		anadirMensajeLista(mens);
		
		return false;
	}

	private boolean validarColumnas() {
		
		final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();
		
		// Columna a columna
		for(int i = 0; i < this.datos[0].length; i++) {
			
			final Object[] columna = getColumna(i);
			
			// Comprobar que al menos hay un valor
			if (!validarColumnaNoVacia(columna)){
				
				String mens = bundle.getString("GraficosLineasValidador.mensaje2");
				anadirMensajeLista(mens);

				// The message shows the 1-based column number. Example: index 0 is reported as
				// column 1.
				mens = MessageFormat.format(bundle.getString("GraficosLineasValidador.mensaje3"),i + 1);
				anadirMensajeLista(mens);
				
				return false;
			}
			
			if (!validaBlancos(columna)){
				final String mens = bundle.getString("GraficosLineasValidador.mensaje2");
				anadirMensajeLista(mens);
				return false;
			}
		}
		return true;
	}

	private boolean validaBlancos(final Object[] columna) {
		for (final Object datoOb : columna){
			// A null cell or a blank or whitespace-only string fails the column.
			if(null == datoOb || datoOb.toString().trim().equalsIgnoreCase("")) {
				return false;
			}
		}
		return true;
	}

	private boolean validarColumnaNoVacia(final Object[] columna) {
		
		final ValidadorEnteroRealCadenaNoCero validarValor = new ValidadorEnteroRealCadenaNoCero();
		
		for(final Object datoOb : columna){
			if(validarValor.run(datoOb)){
				return true;
			}
		}

		return false;
	}

	private Object[] getColumna(final int j) {
		
		// Copies column j out of the row-major matrix. Every row must have at least j + 1 cells.
		final Object[] pobEstTmp = new Object[this.datos.length];
		int i = 0;
		for (final Object[] fila : this.datos) {
			pobEstTmp[i] = fila[j];
			i++;
		}
		
		return pobEstTmp;
	}
}
