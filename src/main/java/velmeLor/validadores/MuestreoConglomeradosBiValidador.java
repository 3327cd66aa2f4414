/*
 * Checks the user's input for cluster sampling when clusters differ in size, and adds each problem
 * through PluginValidador.anadirMensajeLista. validar() first requires every cluster to have at
 * least two units and returns at once if one does not. Unless tipo is 1, it then fills in missing
 * n, m and u for opcion 0, checks their ranges, derives the one value still missing and tests how
 * they relate. After that it checks the per-cluster sample sizes, and then, unless tipo is 1, the
 * output choice and the 50,000 limit. The helpers only ever set the shared validar field to false
 * and return it, so a failure stays in force through later assignments.
 */
package velmeLor.validadores;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Nos aseguramos de que los datos introducidos por el usuario para muestreo de conglomerados con conglomerados de
 * distintos tamaños son correctos
 */

public class MuestreoConglomeradosBiValidador extends PluginValidador {
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	/**
	 * Result so far; helpers may only set it to false.
	 */
	private boolean validar = true;
	/**
	 * Units in each cluster; cluster i is reported to the user as number i+1.
	 */
	private final Integer[] tamañosPoblacionales;
	/**
	 * Optional sample size for each cluster, read at the same indexes as tamañosPoblacionales.
	 */
	private final Integer[] tamañosMuestrales;
	/**
	 * n, u and m; null means not supplied, and validar() may replace nulls with zeros or with
	 * derived values.
	 */
	private Integer tamMuestra;
	private Integer tamMuestraCdCongl;
	private Integer numCongMuestra;
	/**
	 * Accepted only when strictly between 0 and 1.
	 */
	private final Double porcentaje;
	private int sumTamaños;
	private final boolean enPantalla;
	private final boolean enFichero;
	/**
	 * Value 0 turns on zero-filling and derivation of n or u.
	 */
	private final int opcion;
	/**
	 * Value 1 skips the n, m and u checks and the output check.
	 */
	private int tipo;

	public MuestreoConglomeradosBiValidador(int opcion, Integer[] tamañosPoblacionales, Integer[] tamañosMuestrales,
	        Integer tamMuestra, Integer tamMuestraCdCongl, Integer numCongMuestra, Double porcentaje,
	        boolean enPantalla, boolean enFichero) {
		super(null);
		this.opcion = opcion;
		this.tamañosPoblacionales = tamañosPoblacionales;
		this.tamañosMuestrales = tamañosMuestrales;
		this.tamMuestra = tamMuestra;
		this.tamMuestraCdCongl = tamMuestraCdCongl;
		this.numCongMuestra = numCongMuestra;
		this.porcentaje = porcentaje;
		this.enPantalla = enPantalla;
		this.enFichero = enFichero;

		for (int tamaño : tamañosPoblacionales) {
			sumTamaños += tamaño;
		}
	}

	public boolean validar() {
		// Cluster sizes are checked first because later checks use them as bounds.
		validar = validaTamañoConglomerados();
		if (!validar) {
			return validar;
		}
		if (tipo != 1) {
			// When two or all three values are missing, the missing ones become 0 so the range
			// checks below report them. For example, u=3 alone sets n=m=0, and validaTamañoMuestra
			// fails on n<1. Derivation later therefore happens only when exactly one value is
			// missing.
			if (null == tamMuestra && null == numCongMuestra && null == tamMuestraCdCongl && opcion == 0) {
				tamMuestra = tamMuestraCdCongl = numCongMuestra = 0;
			}
			if (null == tamMuestra && null == numCongMuestra && opcion == 0) {
				tamMuestra = numCongMuestra = 0;
			}
			if (null == tamMuestra && null == tamMuestraCdCongl && opcion == 0) {
				tamMuestra = tamMuestraCdCongl = 0;
			}
			if (null == numCongMuestra && null == tamMuestraCdCongl && opcion == 0) {
				numCongMuestra = tamMuestraCdCongl = 0;
			}
			if (null != tamMuestra) {
				validar = validaTamañoMuestra();
			}
			if (null != numCongMuestra) {
				validar = validarNumCongMuestra();
			}
			if (null != porcentaje) {
				validar = validaPorcentaje();
			}
			if (null != tamMuestraCdCongl) {
				validar = validarTamMuestraCdCongl();
			}
			if (validar && opcion == 0) {
				// With n missing, n = m*u, e.g. 4*5=20. With u missing, u = n/m by integer
				// division: n=23 and m=4 give u=5, and validaRelacion_n_u then fails because 23 %
				// 5 = 3.
				if (null == tamMuestra) {
					tamMuestra = numCongMuestra.intValue() * tamMuestraCdCongl.intValue();
				} else if (null == tamMuestraCdCongl) {
					tamMuestraCdCongl = tamMuestra.intValue() / numCongMuestra.intValue();
					validar = validarTamMuestraCdCongl();
				}
				validar = validaRelacion_n_u();
				validar = validaRestriccionTamMuestraIgual();
			}
		}
		if (validar && null != tamañosMuestrales) {
			validar = validaTamañosMuestrales();
		}
		if (tipo != 1 && validar) {
			validar = this.validaSgPantallaArchivo();
		}
		return validar;
	}

	public boolean validaSgPantallaArchivo() {
		// As in the stratified validator, with no n the size is estimated from the m largest
		// clusters, taken in descending order after sort and reverse.
		int muestraResultante = 0;
		if (null != tamMuestra) {
			muestraResultante = tamMuestra.intValue();
		} else if (null != numCongMuestra) {
			ArrayList<Integer> tamL = new ArrayList<Integer>();
			for (Integer tamaño : tamañosPoblacionales) {
				tamL.add(Integer.valueOf(tamaño));
			}
			Collections.sort(tamL);
			Collections.reverse(tamL);
			for (int i = 0; i < numCongMuestra; i++) {
				muestraResultante += tamL.get(i).intValue();
			}
		}
		// The three branches exclude each other, so at most one message is added.
		if (enPantalla == false && enFichero == false) {
			validar = false;
			String mens = MessageFormat.format(
			        bundle.getString("DEBE SELECCIONAR AL MENOS UNA OPCIÓN PARA PRESENTAR LOS RESULTADOS (EN PANTALLA O EN FICHERO)."),
			        new Object[] {});
			this.anadirMensajeLista(mens);
		} else
			if (null != tamMuestra && enFichero && muestraResultante > 50000) {
				validar = false;
				String mens = MessageFormat.format(
				        bundle.getString("EL TAMAÑO DE LA MUESTRA EXCEDE EL LÍMITE DE LA APLICACIÓN: 50.000 INDIVIDUOS."),
				        new Object[] {});
				this.anadirMensajeLista(mens);
			} else if (enFichero && muestraResultante > 50000) {
				validar = false;
				String mens = MessageFormat.format(
				        bundle.getString("REDUZCA EL NÚMERO DE CONGLOMERADOS: EL TAMAÑO DE LA MUESTRA RESULTANTE PODRÍA EXCEDER EL LÍMITE DE LA APLICACIÓN: 50.000 INDIVIDUOS."),
				        new Object[] {});
				this.anadirMensajeLista(mens);
			}
		return validar;
	}

	private boolean validaTamañoConglomerados() {
		int num = 0;
		// Every cluster smaller than 2 is reported; the loop does not stop at the first one.
		for (int tamaño : tamañosPoblacionales) {
			num++;
			if (tamaño < 2) {
				validar = false;
				String mens = MessageFormat.format(
				        bundle.getString("EL TAMAÑO DEL CONGLOMERADO {0} DEBE SER MAYOR O IGUAL QUE 2."),
				        Integer.valueOf(num));
				this.anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	private boolean validaTamañoMuestra() {
		// Mayor o igual que 1
		if (tamMuestra.intValue() < 1) {
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
			// Menor que el tamaño total de la poblacion
		} else if (tamMuestra.intValue() >= sumTamaños) {
			validar = false;
			String mens = MessageFormat.format(
			        bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE EL TAMAÑO DE LA POBLACIÓN({0})."),
			        Integer.valueOf(sumTamaños));
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validaPorcentaje() {
		// Entre 0 y 100
		if (porcentaje <= 0 || porcentaje >= 1) {
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("PORCENTAJE DE MUESTRA A SELECCIONAR EN CADA CONGLOMERADO DEBE ESTAR COMPRENDIDO ENTRE 0 Y 100."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validarTamMuestraCdCongl() {
		// u debe ser menor que el tamaño del menor conglomerado
		int minPob = tamañosPoblacionales[0];
		int id = 1;

		for (int i = 0; i < tamañosPoblacionales.length; i++) {
			int pob = tamañosPoblacionales[i];
			if (pob < minPob) {
				minPob = pob;
				id = i + 1;
			}
		}

		if (tamMuestraCdCongl.intValue() < 1) {
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL TAMAÑO DE LA MUESTRA A SELECCIONAR EN CADA CONGLOMERADO DEBE SER MAYOR O IGUAL QUE 1."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
		} else if (tamMuestraCdCongl.intValue() >= minPob) {
			validar = false;
			String mens = MessageFormat.format(
			        bundle.getString("EL TAMAÑO DE LA POBLACIÓN PARA EL CONGLOMERADO {0} ES {1}."),
			        Integer.valueOf(id), Integer.valueOf(minPob));
			this.anadirMensajeLista(mens);
			mens = MessageFormat.format(
			        bundle.getString("EL TAMAÑO DE LA MUESTRA A SELECCIONAR EN CADA CONGLOMERADO DEBE SER MENOR QUE {0}."),
			        Integer.valueOf(minPob));
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validaRelacion_n_u() {
		// n es multiplo entero de u
		if (tamMuestra % tamMuestraCdCongl != 0) {
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL TAMAÑO DE LA MUESTRA DEBE SER UN MÚLTIPLO ENTERO DEL TAMAÑO DE LA MUESTRA A SELECCIONAR EN CADA CONGLOMERADO."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validarNumCongMuestra() {
		// m debe ser menor que el número total de conglomerados y mayor o igual que 1
		int numCong = tamañosPoblacionales.length;

		// m must be between 1 and the cluster count minus 1, e.g. 1 to 4 for five clusters.
		if (numCongMuestra.intValue() < 1) {
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL Nº DE CONGLOMERADOS DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
		} else if (numCongMuestra.intValue() >= numCong) {
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL Nº DE CONGLOMERADOS DE LA MUESTRA DEBE SER MENOR QUE EL Nº TOTAL DE CONGLOMERADOS({0})."),
			                Integer.valueOf(numCong));
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validaTamañosMuestrales() {
		// Each cluster's sample must satisfy 0 < sample < population; a cluster that breaks the
		// upper bound gets only that message.
		for (int i = 0; i < tamañosPoblacionales.length; i++) {
			int tamañoPoblacional = tamañosPoblacionales[i];
			int tamañoMuestral = tamañosMuestrales[i];
			if (tamañoMuestral >= tamañoPoblacional) {
				validar = false;
				int num = i + 1;
				String mens = MessageFormat
				        .format(bundle
				                .getString("EL TAMAÑO PARA LA MUESTRA EN EL CONGLOMERADO {0} DEBE SER MENOR QUE EL TAMAÑO DEL CONGLOMERADO."),
				                Integer.valueOf(num));
				this.anadirMensajeLista(mens);
			} else if (tamañoMuestral <= 0) {
				validar = false;
				int num = i + 1;
				String mens = MessageFormat
				        .format(bundle
				                .getString("EL TAMAÑO PARA LA MUESTRA EN EL CONGLOMERADO {0} DEBE SER MAYOR QUE 0."),
				                Integer.valueOf(num));
				this.anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	private boolean validaRestriccionTamMuestraIgual() {
		// A cluster fails when it is smaller than u (mensaje1) or larger than the mean
		// sumTamaños/m, computed by integer division (mensaje2). For example, sizes {10,20,40}
		// with m=2 give 70/2=35, so cluster 3 fails.
		for (int i = 0; i < tamañosPoblacionales.length; i++) {
			int tamañoPoblacional = tamañosPoblacionales[i];
			if (tamMuestraCdCongl > tamañoPoblacional) {
				validar = false;
				String mens = MessageFormat
				        .format(bundle
				                .getString("MuestreoConglomeradosBiValidador.mensaje1"),
				                Integer.valueOf(i + 1));
				this.anadirMensajeLista(mens);
			} else if (tamañoPoblacional > sumTamaños / numCongMuestra) {
				validar = false;
				String mens = MessageFormat
				        .format(bundle
				                .getString("MuestreoConglomeradosBiValidador.mensaje2"),
				                Integer.valueOf(i + 1));
				this.anadirMensajeLista(mens);

			}
		}
		return validar;
	}

	/**
	 * @param tipo
	 *            the tipo to set
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

}
