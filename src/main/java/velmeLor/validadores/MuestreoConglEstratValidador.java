/*
 * Checks the user's input for stratified cluster sampling on top of the superclass checks. Every
 * failure appends a text from MuestreoBundle through anadirMensajeLista and clears the inherited
 * validar flag. The second constructor computes three totals: strata, clusters and individuals.
 * The range checks for m and n use these totals as bounds. When tipo is 0, validar() runs the
 * superclass check, then the output and size-limit check, then the optional m, n and u checks, and
 * each step runs only while validar is still true. Any other tipo runs only validaTamCongEstrato.
 * Both paths end with the per-stratum allocation check, so setTipo must be called before validar()
 * to choose the path.
 */
package velmeLor.validadores;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

public class MuestreoConglEstratValidador extends MuestreoConglEstratPostSub23Validador {

	/**
	 * <p>
	 * Nos aseguramos de que los datos introducidos por el usuario para muestreo estratificado de conglomerados son
	 * correctos
	 * </p>
	 * 
	 */

	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	/**
	 * Output choices: at least one of the two must be true, and enFichero turns on the
	 * 50,000-individual limit.
	 */
	protected boolean enPantalla;
	protected boolean enFichero;

	/**
	 * Optional values, where null means not supplied and validar() skips their checks: m is
	 * checked against cluster counts, n against individuals and u against each cluster's size.
	 */
	private Integer m;
	private Integer n;
	private Integer u;

	/**
	 * Totals filled once by the second constructor, so the first constructor leaves them at zero.
	 */
	private int totalEstratos;
	private int totalConglomerados;
	private int totalIndividuos;

	/**
	 * When true, these require n to be a whole multiple of m or of u.
	 */
	private boolean relacion_n_m;
	private boolean relacion_n_u;
	/**
	 * Stays 0 unless setTipo is called, and 0 selects the full chain of checks.
	 */
	private int tipo;

	/**
	 * Number of sample clusters for each stratum label; when null, validarNumKMues is skipped.
	 */
	private Map<String, Integer> conglomeradosDeMuestra;

	public MuestreoConglEstratValidador(String[] estratoH, int[] numCongEstratoH, int[] tamEstratoH, String[] estratoK,
	        String[] congK, int[] tamCongKEstratoH, Integer tamMuestraEstrato, Integer tamTotalMuestra,
	        int[] tamMuestraEstratoH, Integer numCongMuestraEstrato, Integer numCongTotalMuestra,
	        int[] numCongMuestraEstratoH, boolean enFichero, boolean enPantalla) {
		super(estratoH, numCongEstratoH, tamEstratoH, estratoK, congK, tamCongKEstratoH, tamMuestraEstrato,
		        tamTotalMuestra, tamMuestraEstratoH, numCongMuestraEstrato, numCongTotalMuestra, numCongMuestraEstratoH);
		this.enPantalla = enPantalla;
		this.enFichero = enFichero;
	}

	public MuestreoConglEstratValidador(String[] estratoH, int[] numCongEstratoH, int[] tamEstratoH, String[] estratoK,
	        String[] congK, int[] tamCongKEstratoH, Integer tamMuestraEstrato, Integer tamTotalMuestra,
	        int[] tamMuestraEstratoH, Integer numCongMuestraEstrato, Integer numCongTotalMuestra,
	        int[] numCongMuestraEstratoH, int[] udesXCongl, Integer m, Integer n, Integer u, boolean relacion_n_m,
	        boolean relacion_n_u, boolean enFichero, boolean enPantalla, Map<String, Integer> numCongMuestra) {
		// The totals below are plain sums: for example, numCongEstratoH {3,4} and tamEstratoH
		// {40,60} give 7 clusters and 100 individuals.
		this(estratoH, numCongEstratoH, tamEstratoH, estratoK, congK, tamCongKEstratoH, tamMuestraEstrato,
		        tamTotalMuestra, tamMuestraEstratoH, numCongMuestraEstrato, numCongTotalMuestra, numCongMuestraEstratoH,
		        enFichero, enPantalla);
		this.udesXCongl = udesXCongl;
		this.m = m;
		this.n = n;
		this.u = u;
		this.relacion_n_m = relacion_n_m;
		this.relacion_n_u = relacion_n_u;
		totalEstratos = estratoH.length;
		for (int num : numCongEstratoH) {
			totalConglomerados += num;
		}
		for (int num : tamEstratoH) {
			totalIndividuos += num;
		}
		this.conglomeradosDeMuestra = numCongMuestra;
	}

	@Override
	public boolean validar() {
		if (this.tipo == 0) {
			super.validar();
			// Each following check runs only while validar is true, so after the first failing
			// step no further messages are added.
			if (validar)
				validar = validaSgPantallaArchivo();
			if (validar && (null != m || null != n || null != u))
				validar = validaMNU();
			// The m != 0 guard keeps the modulo in validaRelacion_n_m from dividing by zero; the u
			// != 0 test below does the same for validaRelacion_n_u.
			if (validar && (null != n && null != m && 0 != m) && relacion_n_m)
				validar = validaRelacion_n_m();
			if (validar && (null != n && null != u && 0 != u) && relacion_n_u)
				validar = validaRelacion_n_u();
			if (validar && null != n)
				validar = validaN();
			if (validar && null != m)
				validar = validaM();
			if (validar && null != u)
				validar = validaU();
			if (validar && null != udesXCongl)
				validar = validaUdesXCongl();

		} else
			validar = validaTamCongEstrato();
		// Runs after either branch of the tipo test.
		if (validar && conglomeradosDeMuestra != null) {
			validar = validarNumKMues();
		}
		return validar;
	}

	protected boolean validaSgPantallaArchivo() {
		// When n is not given, the size is an upper bound: the sum of the numCongTotalMuestra
		// largest cluster sizes, e.g. sizes {5,20,10} with 2 clusters give 20+10=30.
		int muestraResultante = 0;
		if (null != tamTotalMuestra) {
			muestraResultante = tamTotalMuestra.intValue();
		} else if (null != numCongTotalMuestra) {
			ArrayList<Integer> tamL = new ArrayList<Integer>();
			for (Integer tamaño : tamCongKEstratoH) {
				tamL.add(Integer.valueOf(tamaño));
			}
			Collections.sort(tamL);
			Collections.reverse(tamL);
			for (int i = 0; i < numCongTotalMuestra; i++) {
				muestraResultante += tamL.get(i).intValue();
			}
		}
		// The three branches exclude each other, so at most one message is added here.
		if (enPantalla == false && enFichero == false) {
			validar = false;
			String mens = MessageFormat.format(
			        bundle.getString("DEBE SELECCIONAR AL MENOS UNA OPCIÓN PARA PRESENTAR LOS RESULTADOS (EN PANTALLA O EN FICHERO)."),
			        new Object[] {});
			this.anadirMensajeLista(mens);
		} else if (null != tamTotalMuestra && enFichero && muestraResultante > 50000) {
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

	private boolean validaN() {

		// The valid range is totalEstratos to totalIndividuos-1: with 3 strata and 100
		// individuals, n may be 3 to 99.
		if (n.intValue() < totalEstratos) { // Mayor o igual que el nº total de estratos

			validar = false;
			String mens = MessageFormat.format(
			        bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE EL NÚMERO TOTAL DE ESTRATOS({0})."),
			        totalEstratos);
			this.anadirMensajeLista(mens);
		} else if (n.intValue() >= totalIndividuos) { // Menor que el tamaño total de la poblacion

			validar = false;
			String mens = MessageFormat.format(
			        bundle.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE EL TAMAÑO DE LA POBLACIÓN({0})."),
			        totalIndividuos);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validaMNU() {

		// Fails when at least two of the three are zero: m=5, n=0, u=0 fails, while m=5, n=0, u=2
		// passes.
		if (m.intValue() == 0 && n.intValue() == 0 || n.intValue() == 0 && u.intValue() == 0
		        || m.intValue() == 0 && u.intValue() == 0) {
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("CUBRA DOS CAMPOS DE LOS TRES OPCIONALES CON VALORES MAYORES QUE 0."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validaM() {
		int l = estratoH.length;
		// m must lie between the number of strata and the total cluster count minus 1, e.g. 2 to 6
		// for 2 strata holding 7 clusters.
		if (m.intValue() < l) { // Mayor o igual que el nº total de estratos

			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL Nº DE CONGLOMERADOS DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE EL Nº TOTAL DE ESTRATOS({0})."),
			                l);
			this.anadirMensajeLista(mens);

		} else if (m.intValue() >= totalConglomerados) { // Menor que el total de conglomerados

			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL Nº DE CONGLOMERADOS DE LA MUESTRA DEBE SER MENOR QUE EL Nº TOTAL DE CONGLOMERADOS({0})."),
			                totalConglomerados);
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validaU() {

		if (u.intValue() < 1) { // Mayor o igual que 1

			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL TAMAÑO DE LA MUESTRA A SELECCIONAR EN CADA CONGLOMERADO DEBE SER MAYOR O IGUAL QUE 1."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
		} else { // u debe ser menor que el tamaño de cada conglomerado

			// This local u hides the field for the rest of the method.
			int u = this.u.intValue();
			int i = 0;
			// estratoK and congK are read at the same index as tamCongKEstratoH to name the
			// cluster. The loop stops at the first cluster no larger than u and returns false,
			// which the caller stores in validar.
			for (int tam : tamCongKEstratoH) {
				if (tam <= u) {
					String mens = MessageFormat
					        .format(bundle
					                .getString("EL TAMAÑO DE LA MUESTRA A SELECCIONAR EN CADA CONGLOMERADO."),
					                new Object[] {});
					this.anadirMensajeLista(mens);
					mens = MessageFormat
					        .format(bundle
					                .getString("DEBE SER MENOR QUE EL TAMAÑO DEL CONGLOMERADO {0} DEL ESTRATO {1}({2})"),
					                congK[i], estratoK[i], tam);
					this.anadirMensajeLista(mens);
					return false;
				}

				i++;
			}
		}
		return validar;
	}

	private boolean validaRelacion_n_u() {

		// Integer remainder, e.g. n=12 and u=5 leave 2, so the check fails.
		if (n % u != 0) { // n es multiplo entero de u
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL TAMAÑO DE LA MUESTRA DEBE SER UN MÚLTIPLO ENTERO DEL TAMAÑO DE LA MUESTRA A SELECCIONAR EN CADA CONGLOMERADO."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validaRelacion_n_m() {

		// Same rule with m, e.g. n=12 and m=4 leave 0 and the check passes.
		if (n % m != 0) { // n es multiplo entero de m
			validar = false;
			String mens = MessageFormat
			        .format(bundle
			                .getString("EL TAMAÑO DE LA MUESTRA DEBE SER UN MÚLTIPLO ENTERO DEL NÚMERO DE CONGLOMERADOS EN LA MUESTRA."),
			                new Object[] {});
			this.anadirMensajeLista(mens);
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

	private boolean validarNumKMues() {
		int numEstratos = estratoH.length;
		// Walks the strata in estratoH order and stops at the first stratum allocated zero sample
		// clusters, adding one message.
		for (int estrato = 0; estrato < numEstratos; estrato++) {
			String estratoStr = estratoH[estrato];
			int numCongMuestra = conglomeradosDeMuestra.get(estratoStr).intValue();

			if (numCongMuestra == 0) {
				this.anadirMensajeLista(bundle.getString("muestra.imposible.reparto"));
				return false;

			}

		}
		return true;
	}
}
