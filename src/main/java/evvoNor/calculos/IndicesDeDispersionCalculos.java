package evvoNor.calculos;

import java.util.ArrayList;

/**
 * Dispersion indices over groups. poblaciones and listaVSAL are paired by index and must have the
 * same length. valorReferencia is fixed once the object is built.
 */
public class IndicesDeDispersionCalculos {
	private ArrayList<Long> poblaciones;
	private ArrayList<Double> listaVSAL;
	private Double valorReferencia;

	public IndicesDeDispersionCalculos(ArrayList<Long> _poblaciones,ArrayList<Double> _listaVSAL,Double valorRefDefinido) {
		this.poblaciones=_poblaciones;
		this.listaVSAL=_listaVSAL;
		if (valorRefDefinido!=null){
			this.valorReferencia=valorRefDefinido;
		}else{
			// With no reference given, the population-weighted mean sum(Wi*Ti) is used. For
			// example, populations 100 and 300 with values 2 and 6 give 0.25*2 + 0.75*6 = 5.
			this.valorReferencia=this.getPromedio();
		}

	}

	/**
	 * Devuelve la suma de todas las poblaciones
	 * @return suma de todas las poblaciones
	 */
	private Long getSumaPoblaciones(){
		// Each element is unboxed, so a null population throws NullPointerException.
		Long suma=0L;
		for (Long valor : poblaciones) {
			suma+=valor;
		}
		return suma;
	}

	/**
	 * Devuelve la lista de Wi (cociente entre poblacion i y la suma de todas las poblaciones)
	 * @return lista Wi
	 */
	private ArrayList<Double> getWi(){
		ArrayList<Double> temporal = new ArrayList<Double>();
		Long sumaPoblaciones=this.getSumaPoblaciones();
		for (Long valor : poblaciones) {
			// The division is done in double. If the populations sum to zero, each Wi becomes NaN
			// (0/0) or infinite.
			temporal.add(valor /(double)sumaPoblaciones); 
		}
		return temporal;

	}

	/**
	 * Devuelve la lista de los productos Wi*Ti
	 * @return lista de productos WiPORTi
	 */
	private ArrayList<Double> getWiPORTi(){
		ArrayList<Double> temporal = new ArrayList<Double>();
		ArrayList<Double> listaWi = this.getWi();
		for (int i = 0; i < poblaciones.size(); i++) {
			temporal.add(listaWi.get(i)*listaVSAL.get(i));
		}
		return temporal;
	}

	/**
	 * Devuelve el resultado de restar a cada elemento de la lista de índices salud, el valor de referencia
	 * @return lista de restas Ti-Tref
	 */
	private ArrayList<Double> getListaRestasTiTref(){
		ArrayList<Double> temporal = new ArrayList<Double>();
		for (int i = 0; i < listaVSAL.size(); i++) {
			// Absolute deviation, so every term is zero or positive.
			temporal.add(Math.abs(listaVSAL.get(i)-valorReferencia));
		}
		return temporal;
	}

	/**
	 * Devuelve el logaritmo neperiano a cada elemento de la lista de índices salud menos el logaritmo neperiano del valor medio de la lista
	 * @return lista de restas lnTi-lnTtotal
	 */
	private ArrayList<Double> getListaRestasLnTiTref(){
		double Ttotal=0;
		for (Double valor : this.getWiPORTi()) {
			Ttotal+=valor;
		}
		// Ttotal is the weighted mean, so it must be positive. Each Ti must also be positive, or
		// its log is NaN or -Infinity.
		Ttotal=Math.log(Ttotal);
		ArrayList<Double> temporal = new ArrayList<Double>();
		for (int i = 0; i < listaVSAL.size(); i++) {
			temporal.add(Math.log(listaVSAL.get(i))-Ttotal);
		}
		return temporal;
	}
	/**
	 * Devuelve el resultado de multiplicar las restas [Ti - Tref] por [Wi]
	 * @return lista de restas [Ti - Tref]*[Wi]
	 */
	private ArrayList<Double> getListaRestasPORWi() {
		ArrayList<Double> tmp = new ArrayList<Double>();
		// Both lists are rebuilt on every pass, so the cost grows with the square of the number of
		// groups.
		for (int i = 0; i < this.getListaRestasTiTref().size(); i++) {
			tmp.add(this.getListaRestasTiTref().get(i) * this.getWi().get(i));
		} 
		return tmp;
	}

	/**
	 * Devuelve el resultado de multiplicar las restas logaritmicas  [log(Ti/T)] por [Wi]
	 * @return lista de restas [log(Ti/T)]*[Wi]
	 */
	private ArrayList<Double> getListaLnRestasPORWi() {
		ArrayList<Double> tmp = new ArrayList<Double>();
		for (int i = 0; i < this.getListaRestasLnTiTref().size(); i++) {
			tmp.add(this.getListaRestasLnTiTref().get(i) * this.getWi().get(i));
		} 
		return tmp;
	}



	/**
	 * Devuelve el resultado de restar a cada elemento de la lista SAL, el valor medio de la lista
	 * @return lista de restas Ti-Ttotal
	 */
	private ArrayList<Double> getListaRestasTiTtotal(double Ttotal){
		ArrayList<Double> temporal = new ArrayList<Double>();
		for (int i = 0; i < listaVSAL.size(); i++) {
			temporal.add(listaVSAL.get(i)-Ttotal);
		}
		return temporal;
	}

	/**
	 * Devuelve el resultado de multiplicar el cuadrado de las restas [Ti - Ttotal] por [Wi]
	 * @return lista de restas [Ti - Ttotal]^2*[Wi]
	 */
	private ArrayList<Double> getListaRestasTiTtotalPORWi(double Ttotal) {
		ArrayList<Double> tmp = new ArrayList<Double>();
		for (int i = 0; i < this.getListaRestasTiTref().size(); i++) {
			tmp.add(Math.pow(this.getListaRestasTiTtotal(Ttotal).get(i),2) * this.getWi().get(i));
		} 
		return tmp;
	}

	/**
	 * Calcula el indicador de Pearcy
	 * @return indicador de Pearcy
	 */
	public double getIndicePearcy(){
		// 1 / N
		double inversaN=(1/Integer.valueOf(listaVSAL.size()).doubleValue());

		double dividendo=0;
		double sumatorio=0;
		for (Double valor : this.getListaRestasTiTref()) {
			sumatorio+= valor;
		}

		// This is the mean absolute deviation from the reference, divided by the reference. With
		// values 2 and 6 and reference 5: (3+1)/2 = 2, and 2/5 = 0.4. An empty list gives
		// 0*Infinity = NaN.
		dividendo=sumatorio * inversaN;
		return (dividendo/this.valorReferencia);
	}
	/**
         * Calcula el indicador de Pearcy ponderado
         * @return indicador de Pearcy
         */
        public double getVarianteIndicePearcy(){
                double suma = 0;
		for (Double valor : getListaRestasPORWi()) {
			suma+=valor;
		}
		// Same deviations as getIndicePearcy, but weighted by Wi, and divided by the reference too.
		return suma/this.valorReferencia;
	}

	/**
         * Calcula la desviación logarítmica media
         * @return desviación logarítmica media
         */
        public double getDesviacionLogaritmicaMedia(){
                double suma = 0;
		for (Double valor : getListaLnRestasPORWi()) {
			suma+=valor;
		}
		// The sum is of Wi*ln(Ti/T); negating it gives sum Wi*ln(T/Ti). Because log is concave and
		// T is the weighted mean, the result is never negative.
		return suma*-1;
	}


	/**
         * Calcula el indicador VEG
         * @return indicador VEG
         */
        public double getVarianzaEntreGrupos(){
		double suma = 0;
		double Ttotal = 0;
		// The centre is always the weighted mean, even when a reference value was supplied.
		for (Double valor : this.getWiPORTi()){
                        Ttotal+=valor;
                }
		for (Double valor : this.getListaRestasTiTtotalPORWi(Ttotal)) {
			suma+=valor;
		}
		return suma;
	}

	/**
         * Calcula la variante del indicador VEG
         * @return variante de la varianza entre grupos
         */
        public double getVarianteVarianzaEntreGrupos(){
		double Ttotal=0;
		double valorVEG = this.getVarianzaEntreGrupos();

		for (Double valor : this.getWiPORTi()){
                       Ttotal+=valor;
                }
		// This is the VEG divided by the weighted mean.
		return (valorVEG/Ttotal);

	}
	

	/** Devuelve el valor como valor de referencia
	  * @return Valor de referencia
	*/
	public Double getValorRefDefinido()
	{
		return this.valorReferencia;
	}

	/** Devuelve el valor promedio ponderado
  	 * @return promedio ponderado
 	*/
	private Double getPromedio()
         {
                double Ttotal=0;
                for (Double valor : this.getWiPORTi()){
                       Ttotal+=valor;
                }
		return Ttotal;
         }
}
