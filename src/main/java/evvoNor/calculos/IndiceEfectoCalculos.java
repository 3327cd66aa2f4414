/*
 * Fits a population-weighted straight line of health values (listaVSAL) against socioeconomic
 * values (listaVSE), with each group weighted by its share of the total population. Either list
 * can be replaced by its natural logarithm at construction, and every later mean, slope, intercept
 * and R² then works on the replaced values. getIndiceEfecto gives the slope, getValor_a the
 * intercept through the weighted means, and both feed the plotted Function2D, the fitted values
 * and getR2. Nothing is cached, so the weights and means are recomputed on each call.
 */
package evvoNor.calculos;

import java.util.ArrayList;

import org.jfree.data.function.Function2D;

public class IndiceEfectoCalculos 
{
	private ArrayList<Long> poblaciones;
	private ArrayList<Double> listaVSAL;
	private ArrayList<Double> listaVSE;
	
	public IndiceEfectoCalculos(ArrayList<Long> poblaciones, ArrayList<Double> listaVSAL, ArrayList<Double> listaVSE, boolean transformacionLogaritmicasalud, boolean transformacionLogaritmicasocio)
	{
		this.poblaciones = poblaciones;
		this.listaVSAL = listaVSAL;
		this.listaVSE = listaVSE;
		// Math.log gives NaN for negative values and -Infinity for zero, and these pass into every
		// later result.
		if (transformacionLogaritmicasalud==true) this.listaVSAL = this.getTransformacionLogaritmica();
		if (transformacionLogaritmicasocio==true) this.listaVSE = this.getTransformacionLogaritmica2();
	}
	
	private ArrayList<Double> getTransformacionLogaritmica() 
	{
		ArrayList<Double> temporal = new ArrayList<Double>();
		
		for (Double valor : this.listaVSAL)
		{
			double logaritmo = Math.log(valor);
			temporal.add(logaritmo);
		}
		
		return temporal;
	}
	
	private ArrayList<Double> getTransformacionLogaritmica2() 
	{
		ArrayList<Double> temporal = new ArrayList<Double>();
		
		for (Double valor : this.listaVSE)
		{
			double logaritmo = Math.log(valor);
			temporal.add(logaritmo);
		}
		
		return temporal;
	}
	private Long getTamanoTotalPoblacion()
	{
		long suma = 0;
		for (Long valor : this.poblaciones)
		{
			suma = suma+valor;
		}
		return suma;
	}
	
	
	private ArrayList<Double> getWi()
	{
		ArrayList<Double> temporal = new ArrayList<Double>();
		Long sumaPoblaciones = this.getTamanoTotalPoblacion();
		
		for (Long valor : this.poblaciones)
		{
			// Each weight is a population share, so the weights sum to 1; for example, populations
			// 100 and 300 give 0.25 and 0.75.
			temporal.add(valor.doubleValue()/sumaPoblaciones.longValue());
		}
		
		return temporal;
	}
	
	private double getTBarra()
	{
		double suma = 0;
		for (int i=0;i<this.poblaciones.size();i++)
		{
			// t̄ = Σ wi·ti, the weighted mean of the health values.
			suma = suma + this.getWi().get(i)*this.listaVSAL.get(i);
		}
		return suma;
	}
	private double getEBarra()
	{
		double suma = 0;
		for (int i=0;i<this.poblaciones.size();i++)
		{
			suma = suma + this.getWi().get(i)*this.listaVSE.get(i);
		}
		return suma;
	}
	
	/**
	 * Returns the weighted least-squares slope b = Σ wi(ei-ē)(ti-t̄) / Σ wi(ei-ē)².
	 */
	public double getIndiceEfecto()
	{
		double e = this.getEBarra();
		double valorT = this.getTBarra();
		
		double numerador = 0;
		double denominador = 0;
		ArrayList<Double>listaWi = this.getWi();
		
		for (int i=0;i<this.poblaciones.size();i++)
		{	
			double wi = listaWi.get(i);
			double ei_e = this.listaVSE.get(i) - e;
			double ti_t = this.listaVSAL.get(i) - valorT;
			double ei_e_Cuadrado = Math.pow(this.listaVSE.get(i)-e, 2);
			
			numerador = numerador + wi*ei_e*ti_t;
			denominador = denominador +  wi*ei_e_Cuadrado;
		}
		
		// When every VSE value equals its weighted mean, the denominator is zero and the result is
		// NaN or infinite.
		return numerador/denominador;
	}
	
	
	/**
	 * a = t̄ - b·ē, so the fitted line passes through the point of weighted means (ē, t̄).
	 */
	private double getValor_a(double b)
	{
		double t_barra = this.getTBarra();
		double e_barra = this.getEBarra();
		
		return (t_barra - b*e_barra);
	}
	
	/**
	 * With log set, the input goes through Math.log first; with exp set, the result is e raised to
	 * a + b·x. Each getValue call recomputes b and a from the current lists.
	 */
	public Function2D getFuncionCurva (final boolean exp, final boolean log) 
	{
		return new Function2D() 
        {
            public double getValue(double arg0) 
            {
            	if (log==true) arg0 = Math.log(arg0);
            	
            	double b = getIndiceEfecto();
            	double a = getValor_a(b);
            	
                double valor = a + b*arg0;
                
                if (exp==false) return valor;
                
                else return Math.exp(valor);
            }
        };	
	}
	
	/**
	 * Fitted health value a + b·ei for each socioeconomic value, in list order.
	 */
	private ArrayList<Double> getTasaEstimada ()
	{
		ArrayList<Double> temporal = new ArrayList<Double>();
		
		double b = this.getIndiceEfecto();
		double a = this.getValor_a(b);
		
		for (Double valor : this.listaVSE)
		{
			temporal.add(a + b*valor);
		}
		
		return temporal;
	}
	
	
	/**
	 * R² = explained / (explained + residual), both population-weighted. If every fitted value
	 * equals its observed value, the residual sum is 0 and R² is 1.
	 */
	public double getR2()
	{
		double numerador = 0;
		double denominador = 0;
		
		ArrayList<Double> listaWi = this.getWi();
		ArrayList<Double> listaTasaEstimada = this.getTasaEstimada();
		double tTotal = this.getTBarra();
		
		ArrayList<Double> numi = new ArrayList<Double>();
		ArrayList<Double> deni = new ArrayList<Double>();
		
		
		for (int i=0;i<listaWi.size();i++)
		{
			numi.add(listaWi.get(i)*Math.pow((listaTasaEstimada.get(i) - tTotal),2));
			deni.add(listaWi.get(i)*Math.pow((this.listaVSAL.get(i) - listaTasaEstimada.get(i)),2));
		}
		
		for (int i=0;i<listaWi.size();i++)
		{
			numerador = numerador + numi.get(i);
		}
		for (int i=0;i<listaWi.size();i++)
		{
			denominador = denominador + deni.get(i);
		}

		
		return (numerador/(numerador+denominador));
	}
	
	

}
