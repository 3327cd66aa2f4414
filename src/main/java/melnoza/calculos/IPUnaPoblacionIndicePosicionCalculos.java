package melnoza.calculos;

import java.util.ArrayList;

import javax.swing.JTable;

import probabilidades.calculos.NormalCalculos;

/**
 * Position index of an ordered frequency table. Categories are scored 1..k by row order, and the
 * mean score is rescaled to [0, 1].
 */
public class IPUnaPoblacionIndicePosicionCalculos {

	/** numero de categorias (filas de la tabla) */
	private final int k;
	/** nivel de Confianza */
	private final double nivelConfianza;
	// variables del modelo
	/** probabilidad asociada al nivel de confianza */
	private final double y;
	private double n;
	/** indice de posicion determinado por muestra */
	private final double IP;
	/** Limites del intervalo de confianza */
	private final double mu1;
    private final double mu2;
	

	    /**
	     * Contructor del metodo, calcula el indice de posicion y su intervalo de confianza.
	     * @param datos datos de entrada; en la posicion 1 el nivel de confianza requerido en el analisis.
	     * @param table la tabla de frecuencias.
	     */
	public IPUnaPoblacionIndicePosicionCalculos(ArrayList<Double> datos, JTable table) {

		// numero de categorias
		this.k = table.getRowCount();
		
		// Only position 1 of datos is read.
		nivelConfianza = datos.get(1);
		
		// frecuencias absolutas y tamanno de la muestra
		double[] xi= new double[k];
		n = 0.0;
		for (int i = 0; i < k; i++) {
			// Column 1 must hold the absolute frequency as text that Double.parseDouble accepts,
			// otherwise NumberFormatException is thrown.
			Double tmp = Double.parseDouble(table.getValueAt(i, 1).toString());
			xi[i] = tmp; 
			n += xi[i];
		}
		// Frecuencias Relativas pi y calculos de los ipi
	  double[] p = new double[k];
	  double[] ipi = new double[k];
	  double[] i1mpi = new double[k];
	  double M = 0;
	  double vip = 0;
	  // calculo pi, ipi y i(1-pi)
	  for (int i = 0; i < k; i++) {
		  	// A total n of zero makes every result NaN.
		  	p[i] = xi[i] / n;
		  	ipi[i] = (i + 1) * p[i];
		  	i1mpi[i] = (i + 1) * (1 - p[i]);
		  	M += ipi[i];
		  	// Together with the cross terms subtracted below, this gives sum i^2 p - (sum i p)^2,
		  	// the variance of the score.
		  	vip += ipi[i] * i1mpi[i];
		  }
	  // calculo de termino cruzado de la varianza
	  double tmp = 0;
	  for (int i = 0; i < k; i++) {
		  for (int j = i + 1; j < k; j++) {
			  tmp += ipi[i] * ipi[j];
		  }
	  }
	  // varianza de ip
	  vip -= 2 * tmp;
	  // Divides by n for the mean and by (k-1)^2 for the rescaling, so k must be at least 2.
	  // Example: k=3 with all counts in row 3 gives M=3 and IP=1.
	  vip /= n * Math.pow(k - 1, 2);
	  // indice de posicion (ip)
	  IP = (M - 1) / (k - 1);
      // probabilidad asociada al nivel de confianza
      y = (100 + nivelConfianza) / 200;  
      // valor tipificado normal correspondiente a esa probabilidad
      NormalCalculos normalcalc = new NormalCalculos(0,1);
      // tmp is reused here; the cross-term sum was already consumed above.
      tmp = normalcalc.getInversaF(y); 
      
      // intervalo de confianza
      mu1 = IP - tmp * Math.sqrt(vip);
      mu2 = IP + tmp * Math.sqrt(vip);
      
	}

	    /***********************************  Intervalo de confianza  *************************************/

	    /**
	     * Devuelve el intervalo de confianza del modelo.
	     * @return el <code>Array</code> del intervalo de confianza del parametro de posicion.
	     */
	    public double[] intervaloConfianza() {
	    	double[] res = new double[2];
	    	res[0] = mu1;
	    	res[1] = mu2;
	    	return res;
	    }

	    /************************************* Estimacion puntual **************************************/

	    /**
	     * Devuelve la estimacion puntual del parametro de posicion.
	     * @return ip la estimacion puntual.
	     */
	    public double estimacionPuntual() {
	    	return IP;
	    }
	    
}
