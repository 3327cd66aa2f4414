/*
 * Checks the parameters entered for discrete distributions, along with the probability points and
 * tail values, and collects a user-facing message with HTML entities for each rule that is broken.
 * validar() runs each non-null parameter through its own check. Every check shares the validar
 * flag, sets it to false on failure and returns it, so once the flag is false it stays false for
 * the rest of the pass. Distribution parameters are all checked, so every bad one is reported. The
 * list of points k and the two tail values are checked only if everything before them passed, and
 * the allowed range for the points depends on which distribution's parameters were given.
 */
package probabilidades.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;

public class ProbabilidadCalcDiscretasValidador extends PluginValidador {

	protected Long uniformeA;
	protected Long uniformeB;
	protected Long binomialN;
	protected Double binomialP;
	protected Long hiperN;
	protected Long hiperR;
	protected Long hiperN2;
	protected Double geoP;
	protected Long biNegR;
	protected Double biNegP;
	protected Double poisson;
	protected Long pascalR;
	protected Double pascalP;
	protected Long[] puntosK;
	protected Double colaI;
	protected Double colaD;
	/**
	 * When true, a uniform range of more than 50 values is rejected, because the mass and
	 * distribution functions would not be drawn for that many values.
	 */
	protected boolean graficos;
	/**
	 * Shared result flag. It starts true and the checks only ever set it to false, so a later
	 * check or a repeated call to validar() on the same instance cannot turn a failure back into
	 * success.
	 */
	protected boolean validar = true;


	public ProbabilidadCalcDiscretasValidador(Long uniformeA, Long uniformeB, Long binomialN, Double binomialP, Long hiperN,
			Long hiperR, Long hiperN2, Double geoP, Long biNegR, Double biNegP, Double poisson, Long pascalR,
			Double pascalP, Long[] puntosK, Double colaD, Double colaI, boolean graficos) {
		super(null);
		this.uniformeA = uniformeA;
		this.uniformeB = uniformeB;
		this.binomialN = binomialN;
		this.binomialP = binomialP;
		this.hiperN = hiperN;
		this.hiperR = hiperR;
		this.hiperN2 = hiperN2;
		this.geoP = geoP;
		this.biNegR = biNegR;
		this.biNegP = biNegP;
		this.poisson=poisson;
		this.pascalR = pascalR;
		this.pascalP = pascalP;
		this.puntosK = puntosK;
		this.colaD = colaD;
		this.colaI = colaI;
		this.graficos = graficos;
	}

	public boolean validar() {

		if (null != uniformeA) {
			validar = validarUniformeA();
		}
		if (null != uniformeB) {
			validar = validarUniformeB();
		}
		if (null != binomialN) {
			validar = validarBinomialN();
		}
		if (null != binomialP) {
			validar = validarBinomialP();
		}
		if (null != hiperN) {
			validar = validarHiperN();
		}
		if (null != hiperR) {
			validar = validarHiperR();
		}
		if (null != hiperN2) {
			validar = validarHiperN2();
		}
		if (null != geoP) {
			validar = validarGeoP();
		}
		if (null != biNegR) {
			validar = validarBiNegR();
		}
		if (null != biNegP) {
			validar = validarBiNegP();
		}
		if (null != poisson) {
			validar = validarPoisson();
		}
		if (null != pascalR) {
			validar = validarPascalR();
		}
		if (null != pascalP) {
			validar = validarPascalP();
		}
		// From here on each check runs only while validar is still true, so points and tails are
		// tested only against parameters that already passed. A bad parameter suppresses these
		// messages.
		if ((null != puntosK) && (validar)) {
			validar = validarPuntosK();
		}
		if ((null != colaD) && (validar)) {
			validar = validarColaD();
		}
		if ((null != colaI) && (validar)) {
			validar = validarColaI();
		}
		return validar;
	}

	protected boolean validarBiNegP() {
		// Both ends are excluded: p = 0.0 and p = 1.0 fail, as in the other probability checks of
		// this class.
		if ((biNegP <= 0.0) || (biNegP >= 1.0)) {
			validar = false;
			String mens = "El parámetro p debe verificar: 0 &lt; p &lt; 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validarBiNegR() {
		// The Long is compared against 1.0 by widening, so r = 1 and r = 1000 pass while 0 and
		// 1001 fail.
		if ((biNegR < 1.0) || (biNegR > 1000)) {
			validar = false;
			String mens = "El parámetro r debe verificar: 1 &le; r &le; 1000";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validarBinomialN() {
		if ((binomialN < 1.0) || (binomialN > 1000)) {
			validar = false;
			String mens = "El parámetro n debe verificar: 1 &le; n &le; 1000.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validarBinomialP() {
		if ((binomialP <= 0.0) || (binomialP >= 1.0)) {
			validar = false;
			String mens = "El parámetro p debe verificar: 0 &lt; p &lt; 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validarColaD() {
		if ((colaD <= 0.0) || (colaD >= 1)) {
			validar = false;
			String mens = "El parámetro cola derecha debe verificar: 0 &lt; cola derecha &lt; 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	protected boolean validarColaI() {
		if ((colaI <= 0.0) || (colaI >= 1)) {
			validar = false;
			String mens = "El parámetro cola izquierda debe verificar: 0 &lt; cola izquierda &lt; 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Adds no condition of its own; a is only tested against b in validarUniformeB.
	 */
	protected boolean validarUniformeA() {
		return validar;
	}

	protected boolean validarUniformeB() {
		// a equal to b also fails, so an accepted range always holds at least two values.
		if (uniformeA >= uniformeB) {
			validar = false;
			String mens = "El parámetro b debe debe verificar: b &gt; a.";
			anadirMensajeLista(mens);
		} else if (((uniformeB - uniformeA + 1) > 50) && (graficos)){
			validar = false;			
			String mens = "<html><p>No se representan las funciones de masa de probabilidad y de </p>"
					        + "distribución porque la variable puede tomar más de 50 valores.</html>";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	protected boolean validarGeoP() {
		if ((geoP <= 0.0) || (geoP >= 1.0)) {
			validar = false;
			String mens ="El parámetro p debe verificar: 0 &lt; p &lt; 1.";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	protected boolean validarHiperN() {
		if ((hiperN < 1.0) || (hiperN > 1000)) {
			validar = false;
			String mens = "El parametro N debe verificar: 1 &le; N &le; 1000.";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	protected boolean validarHiperN2() {
		// Sample size n must lie between 1 and the population N. This unboxes hiperN, so N must be
		// non-null whenever n is given.
		if ((hiperN2 < 1.0) || (hiperN2 > hiperN)) {
			validar = false;
			int n = (int)(double)hiperN;
			String mens = "El parámetro n debe verificar: 1 &le; N &le; N("+n+").";
			// When N itself is below 1, the upper bound in the message would make no sense, so
			// only the lower bound is stated.
			if (n<1) {
				mens = "El parámetro n debe verificar: n &ge; 1.";
			}
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	protected boolean validarHiperR() {
		// Same scheme as validarHiperN2, applied to R with N as the upper bound.
		if ((hiperR < 1.0) || (hiperR > hiperN)) {
			validar = false;
			int n = (int)(double)hiperN;
			String mens ="El parámetro R debe verificar: 1 &le; R &le; N("+n+").";
			if (n<1) {
				mens ="El parámetro R debe verificar: R &ge; 1.";
			}
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	protected boolean validarPoisson() {
		// λ = 50.0 is still accepted; anything above it, or at or below zero, is not.
		if ((poisson <= 0.0) || (poisson > 50.0)){
			validar = false;
			String mens = "El parámetro λ debe verificar: 0 &lt; λ &le; 50.";
			anadirMensajeLista(mens);
		}
		return validar;
	}
		
	protected boolean validarPuntosK() {
		// An empty list is an error in itself. A null list never reaches this point because
		// validar() skips it.
		if (puntosK.length == 0){
			validar = false;
			String mens = "Deberá añadir al menos un punto a la lista de puntos k.";
			anadirMensajeLista(mens);
		} else {
			String mens = null;
			// 1-based positions of the points that broke the rule, used in the follow-up message.
			ArrayList<Integer> poss = new ArrayList<Integer>();
			for (int i=0; i<puntosK.length; i++) {
				int pos = (i+1);
				Long k = puntosK[i];
				// The range for k comes from the first distribution whose parameters are all
				// present, in this order: uniform, binomial, hypergeometric, Pascal, otherwise
				// only k ≥ 0.
				if ((uniformeA!= null) && (uniformeB!= null)) {
					if ((k < uniformeA) || (k > uniformeB)) {
						poss.add(pos);
						mens = "Lista de puntos k: todos los puntos deben verificar: a &le; k &le; b.";
						validar = false;
					}
				} else if (((binomialN != null) && (binomialP!= null))) {
					if ((k < 0.0) || (k > binomialN)) {
						poss.add(pos);
						mens = "Lista de puntos k: todos los puntos deben verificar: 0 &le; k &le; "+binomialN+".";
						validar = false;
					}
				} else if ((hiperN != null) && (hiperN2 != null) && (hiperR != null)) {
					// Hypergeometric support runs from max(0, n - N + R) to min(R, n). For N = 10,
					// R = 4, n = 3 this gives max(0, -3) = 0 up to min(4, 3) = 3.
					int v1 = (int)Math.max(0.0, (double)(hiperN2-hiperN+hiperR));
					int v2 = (int)Math.min((double)(hiperR), (double)(hiperN2));
					if ((k < v1) || (k > v2)) {
						poss.add(pos);
						mens = "Lista de puntos k: todos los puntos deben verificar: "+v1+" &le; k &le; "+v2+".";
						validar = false;
					}
				} else if ((pascalR!=null) && (pascalP!=null)) {
					// k must be at least r; with r = 3, k = 2 is rejected and k = 3 passes.
					if (k < pascalR) {
						poss.add(pos);
						mens = "Lista de puntos k: todos los puntos deben verificar: k &ge; "+pascalR+".";
						validar = false;
					}
				}else {
					if ((k < 0.0)) {
						poss.add(pos);
						mens ="Lista de puntos k: todos los puntos deben verificar: k &ge; 0.";
						validar = false;
					}
				}
			}
			// validar was true on entry, so it is false here only if some point failed. mens then
			// holds the text set by the last failing point.
			if (!validar) {
				anadirMensajeLista(mens);
				// With a single point its position is obvious, so the position list is added only
				// when there are several points.
				if (puntosK.length>1) {
					String listaPoss = "";
					int i = 0;
					// Builds, for example, "2, 5." from positions 2 and 5: a comma after each
					// entry but the last, which gets a full stop.
					for (Integer pos: poss){
						listaPoss = listaPoss + pos;
						i +=1;
						if (i < poss.size()) {
							listaPoss = listaPoss + ", ";
						}else{
							listaPoss = listaPoss + ".";
						}
					}
					// Picks plural or singular wording from the number of failing positions, not
					// from the list length.
					if (poss.size()>1) {
						anadirMensajeLista("Revise los puntos k que ocupan las posiciones: "+listaPoss);
					}else{
						anadirMensajeLista("Revise el punto k que ocupa la posición: "+listaPoss);
					}
				}
			}
		}
		return validar;
	}
	
	protected boolean validarPascalP() {
		if ((pascalP <= 0.0) || (pascalP >= 1.0)) {
			validar = false;
			String mens = "El parámetro p debe verificar: 0 &lt; p &lt; 1";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	protected boolean validarPascalR() {
		// Lower and upper bounds give separate messages, unlike the other range checks, so the
		// user is told which side was broken.
		if (pascalR < 1.0) {
			validar = false;
			String mens = "El parámetro r debe verificar: r &ge; 1.";
			anadirMensajeLista(mens);
		} else if (pascalR > 1000) {
			validar = false;
			String mens = "El parámetro r debe verificar: r &le; 1000.";
			anadirMensajeLista(mens);
		}
		return validar;
	}
	
	
}
