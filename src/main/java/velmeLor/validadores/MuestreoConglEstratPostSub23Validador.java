/*
 * Checks the sample sizes asked for in a stratified cluster sample against the population and
 * cluster counts, and records a message for each rule that is broken. validar first runs the
 * inherited checks. It then checks each input in turn: the common number of individuals per
 * stratum, the total number of individuals, the individuals per stratum, and then the same three
 * checks for clusters. A check runs only when its input is non-null and every earlier check
 * passed, so once one group fails, the later groups add no messages. All methods read and update
 * the inherited validar flag.
 */
package velmeLor.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

public class MuestreoConglEstratPostSub23Validador extends
		MuestreoConglEstratPreSub23Validador {

	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	/**
	 * Population size of each stratum, indexed like estratoH; the individual sample sizes are
	 * compared with it.
	 */
	protected int[] tamEstratoH;
	protected Integer tamMuestraEstrato; // tam igual en todos los estratos
	protected Integer tamTotalMuestra;
	/**
	 * Individual sample size for each stratum; it is read at every index of tamEstratoH, so it
	 * must be at least that long.
	 */
	protected int[] tamMuestraEstratoH;
	protected Integer numCongMuestraEstrato; // tam igual en todos los estratos
	protected Integer numCongTotalMuestra;
	/**
	 * Cluster sample size for each stratum; it is read at every index of numCongEstratoH.
	 */
	protected int[] numCongMuestraEstratoH;
	/**
	 * Sample size for each cluster, read by validaUdesXCongl at the same index as congK, estratoK
	 * and tamCongKEstratoH.
	 */
	protected int[] udesXCongl;

	/**
	 * The cluster table goes to the parent and the sample inputs are kept here; a null sample
	 * input turns its check off in validar.
	 */
	public MuestreoConglEstratPostSub23Validador(String[] estratoH,
			int[] numCongEstratoH, int[] tamEstratoH, String[] estratoK,
			String[] congK, int[] tamCongKEstratoH, Integer tamMuestraEstrato,
			Integer tamTotalMuestra, int[] tamMuestraEstratoH,
			Integer numCongMuestraEstrato, Integer numCongTotalMuestra,
			int[] numCongMuestraEstratoH) {
		super(estratoH, numCongEstratoH, estratoK, congK, tamCongKEstratoH);
		this.tamEstratoH = tamEstratoH;
		this.tamMuestraEstrato = tamMuestraEstrato;
		this.tamTotalMuestra = tamTotalMuestra;
		this.tamMuestraEstratoH = tamMuestraEstratoH;
		this.numCongMuestraEstrato = numCongMuestraEstrato;
		this.numCongTotalMuestra = numCongTotalMuestra;
		this.numCongMuestraEstratoH = numCongMuestraEstratoH;
	}

	/**
	 * The order of the checks matters, because each check is guarded by the flag that the previous
	 * one left.
	 */
	@Override
	public boolean validar() {
		super.validar();
		if (validar && null != tamMuestraEstrato) {
			validar = validaTamMuestraEstrato();
		}
		if (validar && null != tamTotalMuestra) {
			validar = validaTamTotalMuestra();
		}
		if (validar && null != tamMuestraEstratoH) {
			validar = validaTamMuestraEstratoH();
		}
		if (validar && null != numCongMuestraEstrato) {
			validar = validaNumCongMuestraEstrato();
		}
		if (validar && null != numCongTotalMuestra) {
			validar = validaNumCongTotalMuestra();
		}
		if (validar && null != numCongMuestraEstratoH) {
			validar = validaNumCongMuestraEstratoH();
		}
		return validar;
	}

	/**
	 * The one cluster sample size shared by all strata must be at least 1 and must fit in every
	 * stratum, so it is compared with the smallest stratum cluster count.
	 */
	protected boolean validaNumCongMuestraEstrato() {
		if (numCongMuestraEstrato < 1) {
			validar = false;
			// Keys are the full message texts; getString throws MissingResourceException if the
			// bundle has no entry for one.
			String mens = MessageFormat
					.format(
							bundle
									.getString("TAMAÑO DE LA MUESTRA: Nº DE CONGLOMERADOS DEBE SER MAYOR O IGUAL QUE 1."),
							new Object[] {});
			anadirMensajeLista(mens);
		} else {
			// Finds the stratum with the fewest clusters; the strict > keeps the first one on
			// ties. Example: counts {5, 3, 8} give a minimum of 3 at pos 1, so a value of 3 fails
			// and the message names estratoH[1] and 3.
			int numCongMin = numCongEstratoH[0];
			int pos = 0;
			for (int h = 0; h < numCongEstratoH.length; h++) {
				int numCong = numCongEstratoH[h];
				if (numCongMin > numCong) {
					numCongMin = numCong;
					pos = h;
				}
			}
			if (numCongMuestraEstrato >= numCongMin) {
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("TAMAÑO DE LA MUESTRA: Nº DE CONGLOMERADOS "),
						new Object[] {});
				// The message is the concatenation of two bundle entries, so both keys must exist.
				mens += MessageFormat
						.format(
								bundle
										.getString("DEBE SER MENOR QUE EL NÚMERO DE CONGLOMERADOS DEL ESTRATO {0}({1})."),
								new Object[] { estratoH[pos],
										numCongEstratoH[pos] });
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	/**
	 * Each stratum's own cluster sample must be at least 1 and strictly below that stratum's
	 * cluster count; for example, 4 of 4 fails. The loop does not stop early, so several messages
	 * can be added in one call.
	 */
	protected boolean validaNumCongMuestraEstratoH() {
		String mens;
		for (int h = 0; h < numCongEstratoH.length; h++) {
			if (numCongMuestraEstratoH[h] < 1) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TAMAÑO DE LA MUESTRA: MUESTRA DE CONGLOMERADOS DEL ESTRATO {0} DEBE SER MAYOR O IGUAL QUE 1."),
								new Object[] { estratoH[h] });
				anadirMensajeLista(mens);
			} else {
				if (numCongMuestraEstratoH[h] >= numCongEstratoH[h]) {
					validar = false;
					mens = MessageFormat
							.format(
									bundle
											.getString("TAMAÑO DE LA MUESTRA: MUESTRA DE CONGLOMERADOS DEL ESTRATO {0} DEBE SER MENOR QUE EL NÚMERO DE CONGLOMERADOS DEL ESTRATO {1}."),
									new Object[] { estratoH[h],
											numCongEstratoH[h] });
					anadirMensajeLista(mens);
				}
			}
		}
		return validar;
	}

	protected boolean validaNumCongTotalMuestra() {
		String mens;
		// Total clusters over all strata; for example, {5, 3, 8} sums to 16, so a total sample of
		// 16 fails and 15 passes.
		int totalConglomerados = 0;
		for (int congs : numCongEstratoH) {
			totalConglomerados += congs;
		}
		if (numCongTotalMuestra < 1) {
			validar = false;
			mens = MessageFormat
					.format(
							bundle
									.getString("TAMAÑO DE LA MUESTRA: Nº DE CONGLOMERADOS DEBE SER MAYOR O IGUAL QUE 1."),
							new Object[] {});
			anadirMensajeLista(mens);
		} else {
			if (numCongTotalMuestra >= totalConglomerados) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TAMAÑO DE LA MUESTRA: Nº DE CONGLOMERADOS "),
								new Object[] {});
				mens += MessageFormat
						.format(
								bundle
										.getString("DEBE SER MENOR QUE NÚMERO TOTAL DE CONGLOMERADOS ({0})."),
								new Object[] { totalConglomerados });
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	/**
	 * Same rule as validaNumCongMuestraEstrato, applied to individuals: the common size must be
	 * below the smallest tamEstratoH, and the first index wins ties.
	 */
	protected boolean validaTamMuestraEstrato() {
		String mens;
		if (tamMuestraEstrato < 1) {
			validar = false;
			mens = MessageFormat
					.format(
							bundle
									.getString("TAMAÑO DE LA MUESTRA: Nº DE INDIVIDUOS DEBE SER MAYOR O IGUAL QUE 1."),
							new Object[] {});
			anadirMensajeLista(mens);
		} else {
			int tamMin = tamEstratoH[0];
			int pos = 0;
			for (int h = 0; h < tamEstratoH.length; h++) {
				int tam = tamEstratoH[h];
				if (tamMin > tam) {
					tamMin = tam;
					pos = h;
				}
			}
			if (tamMuestraEstrato >= tamMin) {
				validar = false;
				mens = MessageFormat.format(
						bundle.getString("TAMAÑO DE LA MUESTRA: Nº DE INDIVIDUOS "),
						new Object[] {});
				mens += MessageFormat
						.format(
								bundle
										.getString("DEBE SER MENOR QUE EL TAMAÑO DEL ESTRATO {0}({1})."),
								new Object[] { estratoH[pos], tamEstratoH[pos] });
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	/**
	 * Per-stratum individual check; each failing stratum adds its own message.
	 */
	protected boolean validaTamMuestraEstratoH() {
		String mens;
		for (int h = 0; h < tamEstratoH.length; h++) {
			if (tamMuestraEstratoH[h] < 1) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TAMAÑO DE LA MUESTRA: MUESTRA DE INDIVIDUOS DEL ESTRATO {0} DEBE SER MAYOR O IGUAL QUE 1."),
								new Object[] { estratoH[h] });
				anadirMensajeLista(mens);
			} else {
				if (tamMuestraEstratoH[h] >= tamEstratoH[h]) {
					validar = false;
					mens = MessageFormat
							.format(
									bundle
											.getString("TAMAÑO DE LA MUESTRA: MUESTRA DE INDIVIDUOS DEL ESTRATO {0} DEBE SER MENOR QUE EL TAMAÑO DEL ESTRATO {1}."),
									new Object[] { estratoH[h], tamEstratoH[h] });
					anadirMensajeLista(mens);
				}
			}
		}
		return validar;
	}

	protected boolean validaTamTotalMuestra() {
		String mens;
		// Population total; for example, {100, 50} gives 150, so a total sample of 150 fails and
		// 149 passes.
		int totalPoblacional = 0;
		for (int pob_h : tamEstratoH) {
			totalPoblacional += pob_h;
		}
		if (tamTotalMuestra < 1) {
			validar = false;
			mens = MessageFormat
					.format(
							bundle
									.getString("TAMAÑO DE LA MUESTRA: Nº DE INDIVIDUOS DEBE SER MAYOR O IGUAL QUE 1."),
							new Object[] {});
			anadirMensajeLista(mens);
		} else {
			if (tamTotalMuestra >= totalPoblacional) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TAMAÑO DE LA MUESTRA: Nº DE INDIVIDUOS "),
								new Object[] {});
				mens += MessageFormat
						.format(
								bundle
										.getString("DEBE SER MENOR QUE TOTAL DE LA POBLACIÓN ({0})."),
								new Object[] { totalPoblacional });
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	/**
	 * Checks udesXCongl in three stages, each of which stops at its first hit. First, every size
	 * must be at least 1. Second, each size must be below its cluster's size. Third, each size
	 * must be below the mean cluster size. When all sizes are equal, iguales selects one general
	 * message; otherwise a per-cluster message is used.
	 */
	protected boolean validaUdesXCongl() {
		boolean iguales = false;
		String mens = "";
		// iguales ends true only if every adjacent pair matches and there are at least two
		// entries; a single entry leaves it false.
		for (int h = 0; h < udesXCongl.length - 1; h++) {
			if (udesXCongl[h] != udesXCongl[h + 1]) {
				iguales = false;
				break;
			}
			iguales = true;
		}
		// Only the first value below 1 is reported, and then the method returns.
		for (int h = 0; h < udesXCongl.length; h++) {
			if (udesXCongl[h] < 1) {
				validar = false;
				if (iguales) {
					mens = MessageFormat
							.format(
									bundle
											.getString("TAMAÑO DE LA MUESTRA: MUESTRA DE INDIVIDUOS DEBE SER MAYOR O IGUAL QUE 1 EN TODOS LOS CASOS."),
									new Object[] {});
				} else {
					mens = MessageFormat
							.format(
									bundle
											.getString("CONGLOMERADO {0}, ESTRATO {1}: TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1 EN TODOS LOS CASOS."),
									new Object[] { congK[h], estratoK[h] });
				}
				anadirMensajeLista(mens);
				return validar;
			}
		}
		// Each size must be strictly below its own cluster's size; for example, 5 in a cluster of
		// 5 fails. Three messages describe the first such cluster.
		for (int h = 0; h < udesXCongl.length; h++) {
			if (udesXCongl[h] >= tamCongKEstratoH[h]) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("ESTRATO {0}, CONGLOMERADO {1}: TAMAÑO DEL CONGLOMERADO {2}."),
								new Object[] { estratoK[h], congK[h],
										tamCongKEstratoH[h] });
				anadirMensajeLista(mens);
				mens = MessageFormat
						.format(
								bundle
										.getString("EL TAMAÑO DE LA MUESTRA FIJADO PARA ESTE CONGLOMERADO ES DE {0}."),
								new Object[] { udesXCongl[h] });
				anadirMensajeLista(mens);
				mens = MessageFormat
						.format(
								bundle
										.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE EL TAMAÑO DEL CONGLOMERADO EN TODOS LOS CASOS."),
								new Object[] {});
				anadirMensajeLista(mens);
				return validar;
			}
		}
		int tamTot = 0;
		int numTot = 0;
		for (int tam : tamCongKEstratoH) {
			tamTot += tam;
			++numTot;
		}
		// Truncated integer mean of the cluster sizes: {10, 15, 22} gives 47 / 3 = 15, so a
		// per-cluster sample of 15 fails.
		int fraccion = tamTot / numTot;
		for (int h = 0; h < udesXCongl.length; h++) {
			if (udesXCongl[h] >= fraccion) {
				if (iguales) {
					validar = false;
					mens = MessageFormat.format(bundle
							.getString("RELACIÓN N/M = {0}."),
							new Object[] { fraccion });
					anadirMensajeLista(mens);
					mens = MessageFormat.format(bundle
							.getString("EL TAMAÑO DE LA MUESTRA FIJADO ES DE {0}."), udesXCongl[h]);
					anadirMensajeLista(mens);
					mens = MessageFormat
							.format(
									bundle
											.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE ESTA RELACIÓN EN TODOS LOS CASOS."),
									new Object[] {});
					anadirMensajeLista(mens);
					// Only the first size at or above the mean is reported.
					break;
				} else {
					validar = false;
					mens = MessageFormat.format(bundle
							.getString("RELACIÓN N/M = {0}."),
							new Object[] { fraccion });
					anadirMensajeLista(mens);
					mens = MessageFormat
							.format(
									bundle
											.getString("ESTRATO {0}, CONGLOMERADO {1}: TAMAÑO DE MUESTRA {2}."),
									new Object[] { estratoK[h], congK[h],
											udesXCongl[h] });
					anadirMensajeLista(mens);
					mens = MessageFormat
							.format(
									bundle
											.getString("EL TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE ESTA RELACIÓN EN TODOS LOS CASOS."),
									new Object[] {});
					anadirMensajeLista(mens);
					break;
				}
			}
		}
		return validar;
	}
}
