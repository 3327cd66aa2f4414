package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase encargada de validar los datos de entrada para el PluginAlgoritmo de distribución de la población.
 * 
 * 
 */
public class EstructuraValidador extends PluginValidador {
	protected Object[][] datos;
	private final Object[] metaCabeceras;
	private final ArrayList<ItemListaEdad> edades;
	private final int opcion;
	/*
	 * Para internacionalización
	 */
	public static ResourceBundle bundle = DranevikBundle.getBundle();
	
	/**
	 * Constructor de la clase.
	 * @param datos Matriz con las frecuencias.
	 * @param metaCabeceras Array con los nombres de las columnas de la hoja de entrada de datos.
	 * @param edades Lista de objetos ItemListaEdad correspondiente a las edades.
	 * @param opcion Opción actual seleccionada (si tiene valor 1 es estructura simple; en otro caso, avanzada).
	 */

	public EstructuraValidador(Object[][] datos, Object[] metaCabeceras,
	        ArrayList<ItemListaEdad> edades, int opcion) {
		// No filter is passed to the base validator.
		super(null); 
		this.datos=datos;
		this.metaCabeceras=metaCabeceras;
		this.edades=edades;
		this.opcion=opcion;
	}
	
	/**
	 * Expected layout: column 0 holds the age label, and for each header i ≥ 1, column 2i-1 holds
	 * men and column 2i holds women.
	 */
	public boolean validar() {	
		/*
		 * Validaciones
		 */
		validar = validaDatos();
		// Each check runs only if the previous ones passed. The null check must come first because
		// every later step reads datos.
		if (validar) {
			validar = validarTablaNoVacia();
		}
		if (validar) {
			validar = validarColumnas();
		}
		if (validar) {
			validar = validarEdades();
		}
		// Both loops stop at the first header whose columns fail.
		for (int i = 1; i < metaCabeceras.length && validar; i++) {
			if (validar) {
				validar = validarPoblacionesHombres(i);
			}
		}
		for (int i = 1; i < metaCabeceras.length && validar; i++) {
			if (validar) {
				validar = validarPoblacionesMujeres(i);
			}
		}
		return validar;
	}

	/*
	 * Devuelve una columna en forma de vector desde
	 * la matriz de datos.
	 * @param Número de la columna comenzando desde 0
	 */
	private Object[] getColumna(int j) {
		// Every row must have at least j+1 cells.
		Object[] pobEstTmp = new Object[datos.length];
		int i = 0;
		for(Object[] fila:datos) {
			pobEstTmp[i] = fila[j];
			i++;
		}
		return pobEstTmp;
	}
	
	/*
	 * Validar un número entero o real no cero.
	 */
	private boolean validarEnteroRealNoCero(Object datoOb) {
		long dato;
		double datoReal;
		try {
			// Long values are tried first. Any value that is not a Long is cast to Double in the
			// catch block, so other types throw ClassCastException. A null value throws a
			// NullPointerException.
			dato = (Long) datoOb;
			if (dato == 0) {
				return false;
			} else {
				return true;
			}
		} catch (ClassCastException cce) {
			datoReal = (Double) datoOb;
			if (datoReal != 0.0) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/*
	 * Validar una columna.
	 */
	private boolean validarColumnaNoVacia(Object[] columna) {
		for (Object datoOb:columna) {
			if (validarEnteroRealNoCero(datoOb)) {
				return true;
			}
		}
		return false;
	}
	
	/*
	 * Validación de la no nulidad de la matriz de datos.
	 */
	private boolean validaDatos() {
		if (null == datos) {
			validar = false;
			String mens = bundle.getString("datos.nulos"); //$NON-NLS-1$
			this.anadirMensajeLista(mens);
		}
		return validar;
	}	

	/*
	 * Validación de la no tabla vacía. Comprueba que hay al
	 * menos un valor no nulo.
	 */
	private boolean validarTablaNoVacia() {
		// The check starts at column 1 so that age labels are never read as data. An empty datos
		// array fails on datos[0].
		for (int i = 1; i < datos[0].length; i++) {
			Object[] columna = getColumna(i);
			for (Object datoOb:columna) {
				if (validarEnteroRealNoCero(datoOb)) {
					return true;
				}
			}
		}
		String mens = bundle.getString("ComunValidador.mensaje1") + "."; //$NON-NLS-1$//$NON-NLS-2$
		this.anadirMensajeLista(mens);
        return false;
	}
	
	/*
	 * Validación de las columnas. Ninguna columna debe ser completamente
	 * nula.
	 */
	private boolean validarColumnas() {
		// Only i == 1 is checked, covering columns 1 and 2.
		for (int i = 1; i < metaCabeceras.length; i++) {
			Object[] columna = new Object[0];
			if (i == 1) {
				columna = getColumna(2*i - 1);
				if (!validarColumnaNoVacia(columna)) {
					String cadena = 
						bundle.getString("EstructuraValidador.mensaje1"); //$NON-NLS-1$
					String mensaje = MessageFormat.format(cadena, metaCabeceras[i]) + "."; //$NON-NLS-1$
					this.anadirMensajeLista(mensaje);
					return false;
				}
				columna = getColumna(2*i);
				if (!validarColumnaNoVacia(columna)) {
					String cadena = 
						bundle.getString("EstructuraValidador.mensaje2"); //$NON-NLS-1$
					String mensaje = MessageFormat.format(cadena, metaCabeceras[i]) + "."; //$NON-NLS-1$
					this.anadirMensajeLista(mensaje);
					return false;
				}
			}
		}
		return true;
	}
	
	/*
	 * Validación de las poblaciones hombres. No deben ser ningún valor nulo o cero.
	 */
	private boolean validarPoblacionesHombres(int i) {
		Object[] poblaciones = getColumna(2*i - 1);
		long poblacion;
		int suma = 0;
		for (int j = 0; j < poblaciones.length; j++) {
			// Here the values must be Long. A Double, which the non-zero check does accept, throws
			// ClassCastException.
			poblacion = (Long) poblaciones[j];
			suma += poblacion;
			// A message is added for every non-positive row rather than only the first. The total
			// is then checked as well.
			if(poblacion <= 0){
				validar = false;
				int n= j + 1;
				String cadena=bundle.getString("EstructuraValidador.mensaje3"); //$NON-NLS-1$
				String mens=MessageFormat.format(cadena,"\"" + metaCabeceras[i]+"\"", "\"" + datos[j][0] + "\"" //$NON-NLS-1$
								) + "."; //$NON-NLS-1$
				this.anadirMensajeLista(mens);
			}
		}
		if (suma <= 0){
			validar = false;
			String cadena=bundle.getString("EstructuraValidador.mensaje4"); //$NON-NLS-1$
			String mensaje=MessageFormat.format(cadena,"\"" + metaCabeceras[i]+"\"") //$NON-NLS-1$
				+ "."; //$NON-NLS-1$
			this.anadirMensajeLista(mensaje);
		}
		return validar;
	}
	
	/*
	 * Validación de las poblaciones mujeres.
	 */
	private boolean validarPoblacionesMujeres(int i) {
		Object[] poblaciones = getColumna(2*i);
		long poblacion;
		int suma = 0;
		for (int j = 0; j < poblaciones.length; j++) {
			// Same rules as for the men's columns, applied to column 2i.
			poblacion = (Long) poblaciones[j];
			suma += poblacion;
			if(poblacion <= 0){
				validar = false;
				int n= j + 1;
				String cadena=bundle.getString("EstructuraValidador.mensaje5"); //$NON-NLS-1$
				String mens=MessageFormat.format(cadena,"\"" + metaCabeceras[i]+"\"", "\"" + datos[j][0] + "\"" //$NON-NLS-1$
					) + "."; //$NON-NLS-1$
				this.anadirMensajeLista(mens);
			}
		}
		if (suma <= 0) {
			validar = false;
			String cadena = bundle.getString("EstructuraValidador.mensaje6"); //$NON-NLS-1$
			String mens = MessageFormat.format(cadena,"\"" + metaCabeceras[i]+"\"") +  //$NON-NLS-1$
										"."; //$NON-NLS-1$
			this.anadirMensajeLista(mens);
			
		}
		return validar;
	}
	
	
	/*
	 * Método de validación de las edades de la columna
	 * de edades.
	 */
	private boolean validarEdades() {
		// The value 999 serves as an open upper bound for the last group. A failure in any
		// interval produces the same single message.
		if (opcion == 1) {
			/*
			 * Estructura simple
			 */
			validar = validaIntervalo(0, 14);
		    if (validar) {
			    validar = validaIntervalo(15, 64);
		    }
		    if (validar) {
			    validar = validaIntervalo(65, 999);
		    }
		} else {
			/*
			 * Estructura avanzada
			 */
			validar = validaIntervalo(0, 19);
		    if (validar) {
			    validar = validaIntervalo(20, 59);
		    }
		    if (validar) {
			    validar = validaIntervalo(60, 999);
		    }
		}
		if(!validar) {
			String mens = bundle.getString("EstructuraValidador.mensaje7"); //$NON-NLS-1$
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	/*
	 * Verifica si se presentan las edades desde limInf hasta
	 * limSup ordenadas y sin cortes.
	 */
	private boolean validaIntervalo(int limInf,int limSup) {
		// Groups must be in ascending order. Groups below limInf are skipped, and the loop stops
		// at the first upper limit that reaches or passes limSup. Example for [0,14]: 0-4, 5-9 and
		// 10-14 add 5+5+5 = 15 = 1+14-0, which passes. With 0-4 and 10-14 the total is 10, which
		// fails. With 0-4 and 5-19 the upper limit 14 is never found, which fails.
		boolean encontroLimInf = false;
		boolean encontroLimSup = false;
		long amplitudAcumulada = 0;
		for(ItemListaEdad edad : edades) {
			if (edad.getLimiteInferior() < limInf) {
				continue;
			} else {
				if (edad.getLimiteInferior() == limInf) {
					encontroLimInf = true;
				}
				if(edad.getLimiteInferior() >= limInf) {
					if (edad.getLimiteSuperior() <= limSup) {
						amplitudAcumulada += 1 + edad.getLimiteSuperior() - edad.getLimiteInferior();
					}
				}
				if (edad.getLimiteSuperior() == limSup) {
					encontroLimSup = true;
					break;
				} else if (edad.getLimiteSuperior() > limSup){
					break;
				}
			}
		}
		if (encontroLimInf && encontroLimSup && (amplitudAcumulada == (1+limSup-limInf))) {
			return true;
		} else {
			return false;
		}
	}
}
