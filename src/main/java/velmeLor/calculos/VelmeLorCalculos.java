package velmeLor.calculos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

/**
 * Cálculos de la selección de muestras: muestreo simple aleatorio de n números distintos entre 1
 * y N, y muestreo sistemático regular o en fases. Los números de la muestra empiezan en 1.
 */
public class VelmeLorCalculos {

	/** Tamaño de la población (N) */
	private final long tamPob;
	/** Tamaño de la muestra (n) */
	private final long tamMuestra;
	/** Generador de números aleatorios */
	private final Random aleatorio = new Random();
	/** Porcentaje de la selección realizado; llega a 100 al terminar */
	private volatile int porcentaje = 0;
	/** Muestra simple aleatoria en el orden de extracción */
	private ArrayList<Long> muestra;
	/** Intervalos de selección y arranques aleatorios del muestreo sistemático */
	private long k1, k2, r1, r2;

	/**
	 * @param tamPob tamaño de la población
	 * @param tamMuestra tamaño de la muestra (en el muestreo sistemático en fases no se usa)
	 */
	public VelmeLorCalculos(long tamPob, long tamMuestra) {
		this.tamPob = tamPob;
		this.tamMuestra = tamMuestra;
	}

	/**
	 * @return probabilidad de selección de cada sujeto, n/N
	 */
	public double getProbabilidadSeleccion() {
		return (double) tamMuestra / tamPob;
	}

	/**
	 * Selecciona n números distintos entre 1 y N. Si la muestra es pequeña frente a la población
	 * se extraen números al azar descartando los repetidos; si no, se baraja parcialmente la
	 * población.
	 */
	public void generarMuestraSimpleAleatoria() {
		porcentaje = 0;
		int n = (int) Math.max(0, Math.min(tamMuestra, tamPob));
		muestra = new ArrayList<Long>(n);
		if (2L * n <= tamPob || tamPob > 10000000L) {
			HashSet<Long> elegidos = new HashSet<Long>();
			while (muestra.size() < n) {
				Long numero = 1 + aleatorio.nextLong(tamPob);
				if (elegidos.add(numero)) {
					muestra.add(numero);
					porcentaje = 100 * muestra.size() / (n + 1);
				}
			}
		} else {
			long[] numeros = new long[(int) tamPob];
			for (int i = 0; i < numeros.length; i++) {
				numeros[i] = i + 1;
			}
			for (int i = 0; i < n; i++) {
				int j = i + aleatorio.nextInt(numeros.length - i);
				long tmp = numeros[i];
				numeros[i] = numeros[j];
				numeros[j] = tmp;
				muestra.add(numeros[i]);
				porcentaje = 100 * (i + 1) / (n + 1);
			}
		}
		porcentaje = 100;
	}

	/**
	 * @return porcentaje realizado de la selección (100 al terminar)
	 */
	public int getPorcentaje() {
		return porcentaje;
	}

	/**
	 * @return la muestra simple aleatoria, en el orden de extracción
	 */
	public ArrayList<Long> getMuestraSimpleAleatoria() {
		return muestra;
	}

	/**
	 * Muestreo sistemático regular: intervalo k = N/n (división entera), arranque r al azar entre
	 * 1 y k, y se seleccionan r, r+k, r+2k... hasta N.
	 *
	 * @return los números seleccionados en orden creciente
	 */
	public ArrayList<Long> getMuestraMetodoSistematicoRegular() {
		k1 = Math.max(1, tamPob / Math.max(1, tamMuestra));
		r1 = 1 + aleatorio.nextLong(k1);
		k2 = 0;
		r2 = 0;
		ArrayList<Long> seleccion = new ArrayList<Long>();
		for (long i = r1; i <= tamPob; i += k1) {
			seleccion.add(i);
		}
		porcentaje = 100;
		return seleccion;
	}

	/**
	 * Muestreo sistemático en fases para una probabilidad de selección dada en tanto por ciento.
	 * Con h = p/100 (o 1-h por encima del 50%), la primera fase selecciona con intervalo
	 * k1 = [1/h] y arranque r1; si 1/h no es entero, la segunda fase descarta de lo seleccionado
	 * uno de cada k2 (arranque r2), de modo que la probabilidad resultante es
	 * (1/k1)·(1 - 1/k2), muy próxima a h. Por encima del 50% la muestra es el complemento.
	 *
	 * @param probabilidad probabilidad de selección en tanto por ciento (1 a 99)
	 * @return los números seleccionados en orden creciente
	 */
	public ArrayList<Long> getMuestraMetodoSistematicoEnFases(int probabilidad) {
		double h = probabilidad / 100.0;
		boolean complemento = probabilidad > 50;
		if (complemento) {
			h = 1.0 - h;
		}
		k1 = getK(1, h);
		k2 = getK(2, h);
		r1 = 1 + aleatorio.nextLong(k1);
		r2 = (k2 > 0) ? 1 + aleatorio.nextLong(k2) : 0;

		ArrayList<Long> seleccion = new ArrayList<Long>();
		long posicion = 0;
		for (long i = r1; i <= tamPob; i += k1) {
			posicion++;
			// segunda fase: se descartan las posiciones r2, r2+k2, r2+2k2...
			if (k2 > 0 && posicion >= r2 && (posicion - r2) % k2 == 0) {
				continue;
			}
			seleccion.add(i);
		}

		if (complemento) {
			HashSet<Long> descartados = new HashSet<Long>(seleccion);
			seleccion = new ArrayList<Long>();
			for (long i = 1; i <= tamPob; i++) {
				if (!descartados.contains(i)) {
					seleccion.add(i);
				}
			}
		}
		Collections.sort(seleccion);
		porcentaje = 100;
		return seleccion;
	}

	/**
	 * Intervalo de selección de cada fase del muestreo sistemático en fases.
	 *
	 * @param fase 1 o 2
	 * @param h probabilidad de selección (como fracción, no mayor que 0,5)
	 * @return k1 = [1/h] para la fase 1; para la fase 2, k2 = redondeo de 1/(1 - h·k1), o 0 si
	 *         basta una fase (1/h entero)
	 */
	public static int getK(int fase, double h) {
		int k = (int) Math.floor(1.0 / h + 1e-9);
		if (fase == 1) {
			return k;
		}
		double resto = 1.0 - h * k;
		if (resto < 1e-9) {
			return 0;
		}
		return (int) Math.round(1.0 / resto);
	}

	public long getK1() {
		return k1;
	}

	public long getK2() {
		return k2;
	}

	public long getR1() {
		return r1;
	}

	public long getR2() {
		return r2;
	}
}
