package velmeLor.calculos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Muestreo por conglomerados bietápico. En la primera etapa se seleccionan m de los M
 * conglomerados, con probabilidades proporcionales al tamaño o por muestreo simple aleatorio; en
 * la segunda, dentro de cada conglomerado k seleccionado, u_k de sus N_k individuos por muestreo
 * simple aleatorio. Conglomerados e individuos se numeran desde 1.
 */
public class MuestreoConglomeradosBiCalculos {

	private final int numConglomerados;
	private final Integer[] tamañosConglomerados;
	private final Integer[] muestrasConglomerados;
	private final int numCongMuestra;
	private final Random aleatorio = new Random();

	/** Porcentaje del cálculo realizado; llega a 100 al terminar */
	private volatile int porcentaje = 0;
	/** Conglomerados seleccionados */
	private ArrayList<Integer> muestraK;
	/** Individuos seleccionados (posición dentro del conglomerado) de cada conglomerado */
	private HashMap<Integer, ArrayList<Integer>> muestraI;
	/** Probabilidad de inclusión de cada conglomerado en la primera etapa (índice = número - 1) */
	private double[] probConglomerado;

	/**
	 * @param numConglomerados número de conglomerados de la población (M)
	 * @param tamañosConglomerados tamaño de cada conglomerado (N_k)
	 * @param muestrasConglomerados individuos a seleccionar en cada conglomerado (u_k)
	 * @param numCongMuestra conglomerados a seleccionar (m)
	 */
	public MuestreoConglomeradosBiCalculos(int numConglomerados, Integer[] tamañosConglomerados,
			Integer[] muestrasConglomerados, int numCongMuestra) {
		this.numConglomerados = numConglomerados;
		this.tamañosConglomerados = tamañosConglomerados;
		this.muestrasConglomerados = muestrasConglomerados;
		this.numCongMuestra = numCongMuestra;
	}

	/**
	 * Primera etapa con probabilidades proporcionales al tamaño: muestreo sistemático sobre los
	 * tamaños acumulados, con los conglomerados en orden aleatorio. Un conglomerado cuyo tamaño
	 * alcanza el intervalo de selección entra con certeza y el reparto se repite con los demás, de
	 * modo que se seleccionan m conglomerados distintos, cada uno con probabilidad
	 * min(1, m·N_k/N).
	 */
	public void generarMuestrasMetodoProbabilidadesProporcionales() {
		porcentaje = 0;
		probConglomerado = new double[numConglomerados];
		muestraK = new ArrayList<Integer>();

		boolean[] seguro = new boolean[numConglomerados];
		int restantes = Math.min(numCongMuestra, numConglomerados);
		double total;
		boolean cambio;
		do {
			cambio = false;
			total = 0;
			for (int k = 0; k < numConglomerados; k++) {
				if (!seguro[k]) {
					total += tamañosConglomerados[k];
				}
			}
			for (int k = 0; k < numConglomerados && restantes > 0; k++) {
				if (!seguro[k] && restantes * (double) tamañosConglomerados[k] >= total) {
					seguro[k] = true;
					probConglomerado[k] = 1.0;
					muestraK.add(k + 1);
					restantes--;
					cambio = true;
				}
			}
		} while (cambio && restantes > 0);

		if (restantes > 0) {
			ArrayList<Integer> orden = new ArrayList<Integer>();
			for (int k = 0; k < numConglomerados; k++) {
				if (!seguro[k]) {
					orden.add(k);
				}
			}
			Collections.shuffle(orden, aleatorio);
			double intervalo = total / restantes;
			double punto = aleatorio.nextDouble() * intervalo;
			double acumulado = 0;
			int objetivo = muestraK.size() + restantes;
			for (int i = 0; i < orden.size(); i++) {
				int k = orden.get(i);
				probConglomerado[k] = restantes * tamañosConglomerados[k] / total;
				acumulado += tamañosConglomerados[k];
				// el último punto no puede quedar fuera por el redondeo de los decimales
				boolean ultimo = i == orden.size() - 1 && muestraK.size() < objetivo;
				if ((punto < acumulado || ultimo) && muestraK.size() < objetivo) {
					muestraK.add(k + 1);
					punto += intervalo;
				}
			}
		}
		Collections.shuffle(muestraK, aleatorio);
		porcentaje = 10;
		seleccionarIndividuos();
	}

	/**
	 * Primera etapa por muestreo simple aleatorio: m de los M conglomerados, cada uno con
	 * probabilidad m/M.
	 */
	public void generarMuestrasMetodoMSA() {
		porcentaje = 0;
		probConglomerado = new double[numConglomerados];
		VelmeLorCalculos msa = new VelmeLorCalculos(numConglomerados, numCongMuestra);
		msa.generarMuestraSimpleAleatoria();
		muestraK = new ArrayList<Integer>();
		for (Long k : msa.getMuestraSimpleAleatoria()) {
			muestraK.add(k.intValue());
		}
		for (int k = 0; k < numConglomerados; k++) {
			probConglomerado[k] = msa.getProbabilidadSeleccion();
		}
		porcentaje = 10;
		seleccionarIndividuos();
	}

	/**
	 * Segunda etapa: muestreo simple aleatorio de u_k individuos en cada conglomerado seleccionado.
	 */
	private void seleccionarIndividuos() {
		muestraI = new HashMap<Integer, ArrayList<Integer>>();
		int hechos = 0;
		for (Integer k : muestraK) {
			VelmeLorCalculos msa = new VelmeLorCalculos(tamañosConglomerados[k - 1], muestrasConglomerados[k - 1]);
			msa.generarMuestraSimpleAleatoria();
			ArrayList<Integer> individuos = new ArrayList<Integer>();
			for (Long i : msa.getMuestraSimpleAleatoria()) {
				individuos.add(i.intValue());
			}
			muestraI.put(k, individuos);
			hechos++;
			porcentaje = 10 + 89 * hechos / muestraK.size();
		}
		porcentaje = 100;
	}

	public int getPorcentaje() {
		return porcentaje;
	}

	/**
	 * @return los conglomerados seleccionados (la lista interna: si se ordena, las probabilidades
	 *         siguen el nuevo orden)
	 */
	public ArrayList<Integer> getMuestraK() {
		return muestraK;
	}

	/**
	 * @return para cada conglomerado seleccionado, las posiciones de sus individuos seleccionados
	 */
	public HashMap<Integer, ArrayList<Integer>> getMuestraI() {
		return muestraI;
	}

	/**
	 * @return probabilidad de inclusión de un individuo de cada conglomerado seleccionado (en el
	 *         orden actual de getMuestraK): probabilidad del conglomerado · u_k / N_k
	 */
	public ArrayList<Double> getProbabilidades() {
		ArrayList<Double> probabilidades = new ArrayList<Double>();
		for (Integer k : muestraK) {
			double u = muestraI.get(k).size();
			probabilidades.add(probConglomerado[k - 1] * u / tamañosConglomerados[k - 1]);
		}
		return probabilidades;
	}
}
