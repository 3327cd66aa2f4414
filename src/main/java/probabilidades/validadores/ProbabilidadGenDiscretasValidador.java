/*
 * Validates the inputs for generating samples from discrete distributions, adding the multinomial
 * case and the output checks to the parent's parameter checks. The parent is built with no points
 * or tails and with graphs off, so the uniform 50-value limit and the point and tail checks do not
 * apply. validar() always checks multinomial n. The probabilities, sample size and output
 * destination follow in that order, each only while everything before it has passed.
 */
package probabilidades.validadores;

public class ProbabilidadGenDiscretasValidador extends ProbabilidadCalcDiscretasValidador{
	
	private Long multiN; 
	/**
	 * One probability per category. validarMultiP needs each value strictly between 0 and 1 and a
	 * total of 1 within 0.001.
	 */
	private double[] multiP;
	private int tamMuestra;

	public ProbabilidadGenDiscretasValidador(Long uniformeA, Long uniformeB, Long multiN, double[] multiP, 
			Long binomialN, Double binomialP, Long hiperN, Long hiperR, Long hiperN2, Double geoP, Long biNegR, 
			Double biNegP, Double poisson, Long pascalR, Double pascalP, 
			int tamMuestra, boolean enPantalla, boolean enFichero) {
		super(uniformeA, uniformeB, binomialN, binomialP, hiperN, hiperR, hiperN2, geoP, 
				biNegR, biNegP, poisson, pascalR, pascalP, null, null, null, false);
		
		this.multiN = multiN;
		this.multiP = multiP;
		this.tamMuestra = tamMuestra;
		this.enPantalla = enPantalla ;
		this.enFichero = enFichero;		
	}
	
	public boolean validar() {
		// VALIDAR LOS PARAMETROS DE DISTRIBUCIONES DISCRETAS
		validar = super.validar();
		
		// VALIDAR LOS ESPECIFICOS DE LA DISTRIBUCION MULTINOMIAL
		if (null != multiN) { 
			validar = validarMultiN();
		}	
		if ((null != multiP)  && validar) { 
			validar = validarMultiP();
		}
		if ((null != biNegP) && validar) {
			validar = validarBiNegP();
		} 
		// VALIDAR PARAMETROS GENERALES 
		if (validar) { 
			// Sample size is checked before the output options, so a size below 1 is reported on
			// its own.
			validar = validarTamano();
		}
		if (validar) { 
			validar = validaSgPantallaArchivo();
		}
		return validar;
	}

	private boolean validarMultiN() {
		if ((multiN < 1) || (multiN > 1000)) { 
			validar = false;
			String mens = "El parámetro n "
					+ "debe verificar: 1 &le; n &le; 1000.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validarTamano() {
		if (tamMuestra < 1) { 
			validar = false;
			String mens = "El tamaño de la muestra debe ser mayor o igual que 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	private boolean validarMultiP() {
		double sum = 0.0;
		for (int i=0; i<multiP.length ; i++) {
			// Stops at the first bad probability with a single message, without checking the sum.
			if ((multiP[i] <= 0.0) || multiP[i] >= 1.0) {
				validar = false;
				String mens = "El parámetro p<sub>"+ (i+1) +"</sub> debe verificar: 0 &lt; p<sub>"
				+(i+1)+"</sub> &lt; 1";
				anadirMensajeLista(mens);
			    return validar;
			}
			sum+= multiP[i];
		}
		// The tolerance absorbs rounding in the double sum: {0.3, 0.3, 0.4} passes, while {0.5,
		// 0.4} sums to 0.9 and fails. An empty array sums to 0 and fails here.
		if ((sum<0.999) || (sum>1.001)) {
			validar = false;
			String mens = "El parámetro p<sub>i</sub> ,suma de todos (1...m)," +
					" debe ser igual a 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	public boolean validaSgPantallaArchivo() {
		// Same rules as the continuous generator: at most one message, screen output alone limited
		// to 210 values, and file output limited to 60000.
		if ((!enPantalla) && (!enFichero)) { 
			validar = false;
			String mens = "Debe seleccionar al menos una opción para presentar los resultados (en pantalla o en fichero).";
			anadirMensajeLista(mens);
		}else if ((enPantalla) && (!enFichero) && (tamMuestra > 210)){
			validar = false;
			String mens = "Seleccione \"En fichero\" para presentar una muestra de más de 210 valores.";
			anadirMensajeLista(mens);
		}else if (enFichero && tamMuestra > 60000) {
			validar = false;
			String mens = "Tamaño máximo para la muestra: 60.000 individuos.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

}
