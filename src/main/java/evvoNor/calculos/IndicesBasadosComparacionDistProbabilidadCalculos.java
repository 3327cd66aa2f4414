/*
 * Compares each group's share of cases, where cases are population times health value, with its
 * share of population. It returns Hoover, a Kullback-style index and Theil. Each index can be
 * mapped into [0,1) by 1 - e^(-v), and then passed through an arcsine transform divided by π. All
 * sums loop over poblaciones, so listaVSAL needs at least as many entries.
 */
package evvoNor.calculos;

import java.util.ArrayList;

public class IndicesBasadosComparacionDistProbabilidadCalculos 
{
	private ArrayList<Long> poblaciones;
	private ArrayList<Double> listaVSAL;
	
	public IndicesBasadosComparacionDistProbabilidadCalculos(ArrayList<Long> poblaciones, ArrayList<Double> listaVSAL)
	{
		this.poblaciones = poblaciones;
		this.listaVSAL = listaVSAL;
	}
	
	private double getCi(int i)
	{
		double poblacion = this.poblaciones.get(i);
		double salud = this.listaVSAL.get(i);
		return poblacion*salud;
	}
	
	private double getNumeroTotalCasos()
	{
		double suma = 0;
		for (int i=0;i<this.poblaciones.size();i++)
		{
			suma = suma + this.getCi(i);
		}
		return suma;
	}
	
	private double getEpsiloni(int i)
	{
		// The total is recomputed on every call.
		return (this.getCi(i)/this.getNumeroTotalCasos());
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
	
	private double getPi(int i)
	{
		return (this.poblaciones.get(i).doubleValue()/this.getTamanoTotalPoblacion().doubleValue());
		
	}
	
	private double getUi(int i)
	{
		
		// Equals the health value for group i, except that a zero population gives 0/0, which is
		// NaN.
		return (this.getCi(i)/this.poblaciones.get(i));
	}
	
	private double getDi(int i)
	{
		return (this.getEpsiloni(i) - this.getPi(i));
	}
	
	public double getIndiceKullBack()
	{
		double suma = 0;
		double resultado = 0;
		
		for (int i=0;i<this.poblaciones.size();i++)
		{
			// Math.log of a health value at or below zero yields -Infinity or NaN.
			suma = suma + this.getDi(i)*Math.log(this.getUi(i));
		}
		
		resultado = suma/2;
		return resultado;
	}
	
	public double getIndiceHoover()
	{
		double suma = 0;
		double resultado = 0;
		
		for (int i=0;i<this.poblaciones.size();i++)
		{
			// Example: case shares 0.6 and 0.4 against population shares 0.5 and 0.5 sum to 0.2,
			// and halving gives 0.1.
			suma = suma + Math.abs(this.getDi(i));
		}
		
		resultado = suma/2;
		return resultado;
	}
	
	public double getTheil()
	{
		double suma = 0;
		for (int i=0;i<this.poblaciones.size();i++)
		{
			double ei = this.getEpsiloni(i);
			// A group with zero cases gives 0·log(0), which in Java evaluates to NaN.
			suma = suma + ei*Math.log(this.getEpsiloni(i)/this.getPi(i));
		}
		
		return suma;
	}
	
	public double getEstandarizacionHoover()
	{
		double valor = this.getIndiceHoover();
		// z = 1 - e^(-v) maps 0 to 0 and grows toward 1 as v increases.
		return (1-Math.exp(valor*-1));
	}
	
	public double getEstandarizacionKullBack()
	{
		double valor = this.getIndiceKullBack();
		return (1-Math.exp(valor*-1));
	}
	
	public double getEstandarizacionTheil()
	{
		double valor = this.getTheil();
		return (1-Math.exp(valor*-1));
	}
	
	public double getTransfomacionEquivalenciaHoover()
	{

		double inversaPi = 1/Math.PI;
		
		double z = this.getEstandarizacionHoover();
	
		// At z = 0 the exponent is 0.6, (1-0)^0.6 = 1 and asin(1)/π = 0.5. As z nears 1, the power
		// nears 0 and the result nears 0.
		double exponente = 0.06*z+0.6;

		double exponencial = Math.pow((1-z), exponente);
		
		double arcoseno = Math.asin(exponencial);
		
		return arcoseno*inversaPi; 
	}
	
	public double getTransfomacionEquivalenciaKullBack()
	{

		double inversaPi = 1/Math.PI;
		
		// Same transform as the Hoover version, applied to the standardized Kullback value.
		double z = this.getEstandarizacionKullBack();
	
		double exponente = 0.06*z+0.6;

		double exponencial = Math.pow((1-z), exponente);
		
		double arcoseno = Math.asin(exponencial);
		
		return arcoseno*inversaPi; 
	}
	
	public double getTransfomacionEquivalenciaTheil()
	{

		double inversaPi = 1/Math.PI;
		
		// Same transform applied to the standardized Theil value.
		double z = this.getEstandarizacionTheil();
	
		double exponente = 0.06*z+0.6;

		double exponencial = Math.pow((1-z), exponente);
		
		double arcoseno = Math.asin(exponencial);
		
		return arcoseno*inversaPi; 
	}

}
