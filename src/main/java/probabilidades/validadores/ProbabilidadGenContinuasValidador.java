/*
 * Validates the inputs for generating samples from continuous distributions, including the
 * bivariate normal, and the choice of where the sample is shown. validar() first runs the
 * inherited continuous checks and then each bivariate normal parameter that was given. All of
 * these share a flag they can only clear, so every bad parameter gets its own message. The output
 * destination and the sample size are checked last, and only if every parameter passed. The parent
 * receives null for its last six inputs.
 */
package probabilidades.validadores;

public class ProbabilidadGenContinuasValidador extends ProbabilidadCalcContinuasValidador {
	
	private Double norBiMu1;
	private Double norBiMu2;
	private Double norBiSigma1;
	private Double norBiSigma2;
	private Double norBiRro;	
	/**
	 * Number of values to generate; its upper limit depends on the output chosen in
	 * validaSgPantallaArchivo.
	 */
	private int tamMuestra;
	

	public ProbabilidadGenContinuasValidador(Double uniformeA, Double uniformeB, 
			Double normalM, Double normalD, Double longNE, Double norBiMu1, Double norBiMu2, Double norBiSigma1, 
			Double norBiSigma2, Double norBiRro, Double longNF, Double logA, Double logB, 
			Double betaP, Double betaQ, Double gammaA, Double gammaP, Double expT, 
			Long jiN, Long studentN, Long snedecorN, Long snedecorM, Double cauchyE,
			Double cauchyS, Double weibullA, Double weibullB, Double laplaceA, Double laplaceB, Double paretoF,
			Double paretoE, Double triA, Double triB, Double triC, int tamMuestra, 
			boolean enPantalla, boolean enFichero) {
		
		super(uniformeA, uniformeB, normalM, normalD, longNE, longNF, 
				logA, logB, betaP, betaQ, gammaA, gammaP, expT, 
				jiN, studentN, snedecorN, snedecorM, 
				cauchyE, cauchyS, weibullA, weibullB, laplaceA, laplaceB, paretoF,
				paretoE, triA, triB, triC,
				null, null, null, null, null, null);
		
		this.norBiMu1 = norBiMu1;
		this.norBiMu2 = norBiMu2;
		this.norBiSigma1 = norBiSigma1;
		this.norBiSigma2 = norBiSigma2;
		this.norBiRro = norBiRro;		
		this.tamMuestra = tamMuestra;
		// enPantalla and enFichero are inherited fields, set here because they are not passed to
		// the parent constructor.
		this.enPantalla = enPantalla;
		this.enFichero = enFichero;
		
		
	}
	
	@Override
	public boolean validar() {
		// VALIDAR LOS PARAMETROS DE DISTRIBUCIONES CONTINUAS
		validar = super.validar();
		// VALIDAR LOS ESPECIFICOS DE LA DISTRIBUCION NORMAL BIVARIANTE
		if (null != norBiMu1) { 
			validar = validarNorBiMu1();
		}
		if (null != norBiMu2) { 
			validar = validarNorBiMu2();
		}
		if (null != norBiSigma1) { 
			validar = validarNorBiSigma1();
		}
		if (null != norBiSigma2) { 
			validar = validarNorBiSigma2();
		}
		if (null != norBiRro) { 
			validar = validarNorBiRro();
		}
		// VALIDAR PARAMETROS GENERALES (A DISCRETAS Y CONTINUAS)
		if (validar) { 
			validar = validaSgPantallaArchivo();
		}
		return validar;
	}

	
	/**
	 * Any mean is accepted; both mean checks just return the current flag.
	 */
	private boolean validarNorBiMu1() {
		return validar;
	}
	
	private boolean validarNorBiMu2() {
		return validar;
	}
	
	private boolean validarNorBiSigma1() {
		// Zero is rejected, so each standard deviation must be strictly positive.
		if (norBiSigma1 <= 0.0) { 
			validar = false;
			String mens = "El parámetro σ<sub>1</sub> "
					+ "debe verificar: σ<sub>1</sub> &gt; 0.";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	private boolean validarNorBiSigma2() {
		if (norBiSigma2 <= 0.0) { 
			validar = false;
			String mens = "El parámetro σ<sub>2</sub> "
					+ "debe verificar: σ<sub>2</sub> &gt; 0.";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	/**
	 * Values of -1 or below and 1 or above are rejected, so -1 and 1 themselves fail.
	 */
	private boolean validarNorBiRro() {
		if ((norBiRro <= -1) || (norBiRro >= 1)) { 
			validar = false;
			String mens = "El parámetro ρ "
					+ "debe verificar: -1 &lt; ρ &lt; 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	public boolean validaSgPantallaArchivo() {
		// The branches are exclusive, so at most one message is added per call. Screen-only output
		// allows up to 210 values (210 passes, 211 fails). Once file output is chosen the limit is
		// 60000, whether or not the screen is also selected: both selected with 500 passes.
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
