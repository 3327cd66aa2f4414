package sylavan.calculos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * 
 * This class implements the computation of descriptive statistics with sampling data in case of things like
 * Simple Random Sampling, Stratified Simple Random Sampling, Clustered Sampling and Stratified Clustered Simple Random Sampling.
Specifically implements the following interfaces

</ul>
<li>Mean estimations, in these casts</li>
<ul>
	<li>calculates the total amount of ovservations introduced.</li>
	<li>calculates the mean for the given observations.</li>
	<li>calculates the <em>error estandar</em> for <em>estimation of the Mean</em>.</li>
	<li>calculates the <em>DEFF</em> estimation af the Mean.</li>
</ul></li>
<li>Proportions estimation</li>
<ul>
	<li>calculates the total amount of ovservations introduced.</li>
	<li>calculates the proportion for the given observations.</li>
	<li>calculates the <em>error estandar</em> for <em>estimation of the Proportion</em>.</li>
	<li>calculates the <em>interval of confidence</em> for <em>estimation of the Proportion</em>.</li>
	<li>calculates the <em>DEFF</em> estimation af the Proportion.</li>
</ul></li>
</ul>
*/
public class SYLAVANCalculos {
	
	private final ArrayList<String> estratos;
	private final ArrayList<String> conglomerados;
	private final ArrayList<Double> w;
	private final ArrayList<Double> valores;
	private final double n;				// número total de observaciones introducidas
	private final double xMed;	// media sin ponderar

	private final double r;			// media ponderada
	private double x;
	private double y;
	
	private final double alpha;

	/**
	 * The constructor method initializes all the attributes needed to perform the calculations.
	 * 
	 * @param estratos is the attribute strata for each observations
	 * @param conglomerados is the attribute cluster for each observations
	 * @param ponderacion is the sample weight for each observation
	 * @param valoresPMedia is the values for observations
	 * @param alpha is the confidence level, in percent
	 */
	public SYLAVANCalculos(ArrayList<String> estratos, ArrayList<String> conglomerados, ArrayList<Double> ponderacion, ArrayList<Double> valoresPMedia, double alpha) {

		// Without strata every row falls into the single stratum "E".
		if(null==estratos) {
			this.estratos = new ArrayList<String>();
			for(int i=0; i<valoresPMedia.size(); i++)
				this.estratos.add("E");

		} else {
			this.estratos = new ArrayList<String>();
			for(String estrato: estratos)
				this.estratos.add(estrato);
		}

		// Without clusters each row gets its own cluster "C0", "C1", …, so mh equals the number of
		// rows in the stratum.
		if(null==conglomerados) {
			this.conglomerados = new ArrayList<String>();
			for(int i=0; i<valoresPMedia.size(); i++)
				this.conglomerados.add("C"+i);

		} else {
			this.conglomerados = new ArrayList<String>();
			for(String conglomerado: conglomerados)
				this.conglomerados.add(conglomerado);
		}

		// Without weights every row weighs 1.0, so r equals xMed.
		if(null==ponderacion) {
			w = new ArrayList<Double>();
			for(int i=0; i<valoresPMedia.size(); i++)
				w.add(1.0);

		} else {
			w = new ArrayList<Double>();
			// Unboxing to double throws NullPointerException on a null weight; only null values
			// are filtered out later.
			for(double p: ponderacion)
				w.add(p);
		}

		valores=new ArrayList<Double>();
		for(Double v: valoresPMedia)
			valores.add(v);
		
		this.alpha=alpha;

		// eliminar valores nulos
		for(int id=0; id<valores.size(); id++) {
			Object valor = valores.get(id);

			if(null==valor) {
				this.estratos.remove(id);
				this.conglomerados.remove(id);
				w.remove(id);
				valores.remove(id);

				// en cada eliminación hay que decrementar el índice
				id--;
			}
		}

		// calcular el número de valores a sumar
		n = valores.size();

		// These run after null removal, so n, both means and the distinct-stratum and cluster
		// caches all see the same filtered rows. With no rows left, n is 0 and both means are 0/0,
		// which is NaN.
		xMed=calculaMediaSinPonderar();
		r=calculaMediaPonderada();

	}

	/**
	 * Returns the number of observations.
	 * 
	 * @return the number of observations.
	 */
	public double getNumObservaciones() {
		return n;
	}


	/**
	 * @return the value of the mean without weight.
	 */
	public double getMediaSinPonderar() {
		return xMed;
	}


	/**
	 * @return the value of the mean weighted.
	 */
	public double getMediaPonderada() {
		return r;
	}


	/**
	 * Returns the estimated standard error for mean as the square root of the variance.
	 * 
	 * @return the estimated standard error for mean.
	 */
	public double getErrorEstandar() {
		double var=getVar();	
		return Math.sqrt(var);
	}
	
	
	/**
	 * Returns the Left interval of confidence for mean from the alpha established in the constructor.
	 * 
	 * @return the Left interval of confidence for mean from the alpha established in the constructor
	 */
	public double getIntervaloConfianzaIzq() {
		// Example: r=10, standard error 2 and alpha 95 give 10 − 1.96·2 ≈ 6.08.
		return r-getZ2(alpha)*getErrorEstandar();
	}
	
	
	/**
	 * Returns the Right interval of confidence for mean from the alpha established in the constructor.
	 * 
	 * @return the Right interval of confidence for mean from the alpha established in the constructor
	 */
	public double getIntervaloConfianzaDch() {
		return r+getZ2(alpha)*getErrorEstandar();
	}
	
	
	/**
	 * Returns the DEFF as the square root of n times the variance of the weighted mean
	 * divided by the unweighted sample variance.
	 * 
	 * @return the DEFF
	 */
	public double getDeff() {
		double var=getVar();
		double s2=getS2();

		// The returned value is the square root of n·Var/s². Example: n=10, Var=0.5 and s²=2 give
		// 2.5, so the result is about 1.58. With n=1, s² is NaN and so is the result.
		double deff2=n*var/s2;
		
		return Math.sqrt(deff2);
	}
	
	
	
	
	/**
	 * @return the value of the mean of the observations without weight.
	 */
	private double calculaMediaSinPonderar() {
		double sum=0;
		for(double valor: valores)
			sum+=valor;
		return sum/n;
	}


	/**
	 * @return the value of the mean of the observations weighted.
	 */
	private double calculaMediaPonderada() {
		x = getX();
		y = getY();

		return x/y;
	}	
	
	
	/**
	 * Returns varience for the estimation of the mean weighted.
	 * 
	 * @return the value of the varience.
	 */
	private double getVar() {

		double suma1=0;
		double suma2=0;
		double suma3=0;
		for(String estrato: getDistintEstratos()) {

			suma1+=getUh(estrato);
			suma2+=getVh(estrato);
			suma3+=getWh(estrato);
		}

		// Linearized variance of the ratio r = X/Y, computed as (ΣUh + r²ΣVh − 2rΣWh) / Y². It
		// reads the field y set by calculaMediaPonderada, so that call must run in the constructor
		// before any variance is requested. A NaN from any single-cluster stratum makes the whole
		// variance NaN.
		double var=suma1+Math.pow(r, 2)*suma2-2*r*suma3;

		var*=(1/Math.pow(y, 2));

		return var;

	}


	/**
	 * Returns sum(X).
	 * 
	 * @return the sum(X).
	 */
	private double getX() {
		double sum=0;

		ArrayList<String> distintEstratos = getDistintEstratos();

		for(String estrato: distintEstratos)
			sum+=getXh(estrato);

		return sum;
	}


	/**
	 * Returns sum(Y).
	 * 
	 * @return the sum(Y).
	 */
	private double getY() {
		double sum=0;

		ArrayList<String> distintEstratos = getDistintEstratos();

		for(String estrato: distintEstratos)
			sum+=getYh(estrato);

		return sum;
	}	
	

	/**
	 * Returns xHat for strata h and without ponderation.
	 * Calculates sum(Xhi).
	 * 
	 * @param estrato is the strata h
	 * @return the sum(xhi)
	 */
	private double getXh(String estrato) {
		double sum=0;

		ArrayList<String> distintConglomerados = getDistintConglomerados(estrato);

		for(String conglomerado: distintConglomerados)
			sum+=getXhi(estrato, conglomerado);

		return sum;
	}
	
	
	/**
	 * Returns yHat para el estrato h y sin ponderación.
	 * Calcula sum(yhi).
	 * 
	 * @param estrato indica el estrato h
	 * @return sum(yhi)
	 */
	private double getYh(String estrato) {
		double sum=0;

		ArrayList<String> distintConglomerados = getDistintConglomerados(estrato);

		for(String conglomerado: distintConglomerados)
			sum+=getYhi(estrato, conglomerado);

		return sum;
	}
	
	
	/**
	 * Returns amount for strata h and cluster i.
	 * Calculates sum(wij*yij).
	 * 
	 * @param estrato is the strata h
	 * @param conglomerado is the cluster i
	 * @return amount
	 */
	private double getXhi(String estrato, String conglomerado) {
		double sum=0;

		int numeroValores=valores.size();
		// Each call scans every row, and getUh, getVh and getWh call this once per cluster, so
		// cost grows with rows times clusters.
		for(int id=0; id<numeroValores; id++) {

			if(estratos.get(id).equalsIgnoreCase(estrato)
					&& conglomerados.get(id).equalsIgnoreCase(conglomerado))
				sum+=w.get(id)*valores.get(id);
		}

		return sum;
	}
	
	
	/**
	 * Returns amount for strata h and cluster i.
	 * Calculates sum(wij).
	 * 
	 * @param estrato is the strata h
	 * @param conglomerado is the cluster i
	 * @return amount
	 */
	private double getYhi(String estrato, String conglomerado) {
		double sum=0;

		int numeroValores=valores.size();
		for(int id=0; id<numeroValores; id++) {

			if(estratos.get(id).equalsIgnoreCase(estrato)
					&& conglomerados.get(id).equalsIgnoreCase(conglomerado))
				sum+=w.get(id);
		}

		return sum;
	}
	
	
	/**
	 * Returns the Mh para el estrato h.
	 * 
	 * @param estrato indica el estrato h
	 * @return total number of clusters in strata h
	 */
	private double getMh(String estrato) {
		ArrayList<String> distintConglomerados = getDistintConglomerados(estrato);

		return distintConglomerados.size();
	}
	
	
	/**
	 * Returns Uh for strata h.
	 * 
	 * @param estrato indicates strata h
	 * @return Uh
	 */
	private double getUh(String estrato) {
		double mh = getMh(estrato);

		// con todos los elementos en un conglomerado, uh se indefine
		if(mh==1) {
			return Double.NaN;
		}

		double sum=0;

		ArrayList<String> distintConglomerados = getDistintConglomerados(estrato);
		for(String conglomerado: distintConglomerados) {
			double xhi = getXhi(estrato, conglomerado);
			sum+=Math.pow(xhi, 2);
		}

		double xh = getXh(estrato);
		// This equals mh/(mh−1)·Σ(xhi − xh/mh)². Example: mh=2 and xhi=3 and 5 give 2·34 − 64 = 4;
		// dividing by mh−1 = 1 leaves 4.
		double uh = mh*sum-Math.pow(xh, 2);

		if(uh==0) {
			return 0;
		}

		uh *= 1/(mh-1);
		return uh;
	}
	
	
	/**
	 * Returns Vh for strata h.
	 * 
	 * @param estrato indicates strata h
	 * @return Vh
	 */
	private double getVh(String estrato) {
		double mh = getMh(estrato);

		// con todos los elementos en un conglomerado, vh se indefine
		if(mh==1) {
			return Double.NaN;
		}

		double sum=0;

		ArrayList<String> distintConglomerados = getDistintConglomerados(estrato);
		for(String conglomerado: distintConglomerados) {
			double yhi = getYhi(estrato, conglomerado);
			sum+=Math.pow(yhi, 2);
		}

		double yh = getYh(estrato);
		double vh = mh*sum-Math.pow(yh, 2);

		if(vh==0) {
			return 0;
		}

		vh *= 1/(mh-1);
		return vh;
	}
	
	
	/**
	 * Returns Wh for strata h.
	 * 
	 * @param estrato indicates strata h
	 * @return Wh
	 */
	private double getWh(String estrato) {
		double mh = getMh(estrato);

		// con todos los elementos en un conglomerado, wh se indefine
		if(mh==1) {
			return Double.NaN;
		}

		double sum=0;

		ArrayList<String> distintConglomerados = getDistintConglomerados(estrato);
		for(String conglomerado: distintConglomerados) {
			double xhi = getXhi(estrato, conglomerado);
			double yhi = getYhi(estrato, conglomerado);
			sum+=xhi*yhi;
		}

		double xh = getXh(estrato);
		double yh = getYh(estrato);
		double wh = mh*sum-xh*yh;

		if(wh==0) {
			return 0;
		}

		wh *= 1/(mh-1);
		return wh;
	}	
	
	
	/**
	 * Returns the unweighted sample variance s^2.
	 * 
	 * @return the value of the s^2.
	 */
	private double getS2() {
		// cálculo de la varianza muestral
		double suma=0;
		for(double valor: valores)
			suma+=Math.pow(valor-xMed, 2);

		// With n=1 this is 0/0, which gives NaN.
		return suma/(n-1);
	}	
	
	
	/**
	 * @return the Z value for alpha indicated
	 */
	private double getZ2(double alpha) {
		// buscar el Z correspondiente al nivel de confianza alpha (en porcentaje)
		double Zx=0;
		NormalDistributionImpl normal=new NormalDistributionImpl(0,1);
		// alpha is a two-sided confidence level in percent. For example, 95 gives p = (100+95)/200
		// = 0.975 and Z ≈ 1.96.
		double x=(100+alpha)/200;
		try {
			Zx=normal.inverseCumulativeProbability(x);

		} catch (MathException e) {
			// On failure Z stays 0, so both interval bounds collapse to r.
			e.printStackTrace();
		}
	
		return Zx;
	}
	
	
	/**
	 * Obtains the distinct strata IDs, caching the result.
	 * 
	 * @return the list for the distinct strata IDs
	 */
	private ArrayList<String> cacheDistintEstratos = null;
	private ArrayList<String> getDistintEstratos() {
		if(cacheDistintEstratos != null) {
			return cacheDistintEstratos;
		}
		ArrayList<String> distintEstratos = new ArrayList<String>();
		// Distinctness here ignores case, as getXhi and getYhi match strata ignoring case. The
		// cache stays valid because estratos is only changed in the constructor, before the
		// first call.
		for(String e: estratos)
			if(!contieneIgnorandoMayusculas(distintEstratos, e))
				distintEstratos.add(e);
		cacheDistintEstratos = distintEstratos;
		return distintEstratos;
	}

	/**
	 * Obtains the distinct cluster's ID for a given strata's, caching the result.
	 * 
	 * @param estrato strata's ID for the stratified sampling method
	 * @return the list for the distinct cluster's ID
	 */
	private final Map<String, ArrayList<String>> cacheConglomerados =
		new HashMap<String, ArrayList<String>>();
	private ArrayList<String> getDistintConglomerados(String estrato) {
		if(cacheConglomerados.containsKey(estrato)) {
			return cacheConglomerados.get(estrato);
		}
		ArrayList<String> distintConglomerados = new ArrayList<String>();
		int id=0;
		for(String e: estratos) {
			if(e.equalsIgnoreCase(estrato)) {
				// Relies on estratos and conglomerados being parallel, with row id's cluster at
				// the same index. Clusters are collected per stratum, so the same label in two
				// strata counts as two clusters. Case is ignored, as in getXhi and getYhi.
				String c = conglomerados.get(id);
				if(!contieneIgnorandoMayusculas(distintConglomerados, c))
					distintConglomerados.add(c);
			}
			id++;
		}
		cacheConglomerados.put(estrato, distintConglomerados);
		return distintConglomerados;
	}

	private static boolean contieneIgnorandoMayusculas(ArrayList<String> lista, String valor) {
		for(String s: lista)
			if(s.equalsIgnoreCase(valor))
				return true;
		return false;
	}

}
