/*
 * Rejects input for the independent-samples rank comparison when the data list is null or empty.
 * It also rejects input when the variance of the rank statistic equals zero; that variance is
 * recomputed here with the static helpers of IPNoParametricaMediasIndependientesCalculos. Each
 * failure adds a bundle message before returning false.
 */
package melnoza.validadores;

import melnoza.calculos.IPNoParametricaMediasIndependientesCalculos;
import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.Map;

/**
 * Clase para validar pluggin
 * 
 */
public class IPNoParametricaMediasIndependientesValidador extends caltaBex.validadores.PluginValidador {

	
	private final ArrayList<Double> datos;
	private ArrayList<Double> grupos;

	public IPNoParametricaMediasIndependientesValidador(
			ArrayList<Double> datos, ArrayList<Double> grupos) {
		super(null);
		this.datos = datos;
		this.grupos = grupos;

	}

	@Override
	public boolean validar() {
		// The short-circuit order matters: the variance is computed only once the data are known
		// to be non-null and non-empty.
		return validarNoNulo() && validarSumaDatosNoEsCero();
	}

	private boolean validarNoNulo() {
		if (datos == null || datos.isEmpty()) {
			this.anadirMensajeLista(InferenciaParametrosBundle.getBundle()
					.getString("StringBadVariable.Vacia"));
			return false;
		}
		return true;
	}

	/**
	 * Comprueba que la varianza del estadístico calculado a partir de los rangos no sea nula.
	 */
	private boolean validarSumaDatosNoEsCero() {
		// A frequency map of the values feeds calcularOrden and calcularFrec. Their results give
		// the ranks ri, then their mean rbarra and the squared deviations used for s2.
		double[] val = IPNoParametricaMediasIndependientesCalculos.convertirDatosAArrayDeDobles(datos);
		int[] gruposComoEnteros = IPNoParametricaMediasIndependientesCalculos.convertirGruposAEnteros(grupos);
		Map<Double, Integer> mapaDeFrecuencias = IPNoParametricaMediasIndependientesCalculos.calcularMapaFrecuencias(val);
		int[] orden = IPNoParametricaMediasIndependientesCalculos.calcularOrden(val, mapaDeFrecuencias);
		int[] frec = IPNoParametricaMediasIndependientesCalculos.calcularFrec(val, mapaDeFrecuencias);
		double[] ri = IPNoParametricaMediasIndependientesCalculos.calcularRi(orden, frec);
		double rbarra = IPNoParametricaMediasIndependientesCalculos.calcularRBarra(ri);
		double[] riRBarra = IPNoParametricaMediasIndependientesCalculos.calcularRiRBarra(ri, rbarra);
		double[] riRBarraCuadrado = IPNoParametricaMediasIndependientesCalculos.calcularRiBarraCuadrado(riRBarra, rbarra);
		int n1 = IPNoParametricaMediasIndependientesCalculos.calcularN1(gruposComoEnteros);
		// The second group is whatever remains of the group list; e.g. 10 entries with n1 = 4 give
		// n2 = 6.
		int n2 = gruposComoEnteros.length - n1;
		double s2 = IPNoParametricaMediasIndependientesCalculos.calcularS2(n1, n2, riRBarraCuadrado);
		double varT = IPNoParametricaMediasIndependientesCalculos.calcularVT(n1, n2, s2);
		// The test is an exact comparison with zero, so any nonzero variance passes.
		if (varT == 0) {
			this.anadirMensajeLista(InferenciaParametrosBundle.getBundle()
					.getString("StringBadVariable.SumaCero"));
			return false;
		}
		return true;
	}
	
}
