/*
 * Computes a signed concentration index by summing cross products of consecutive curve points. It
 * sets the exponent starting value for the inherited getCopt search from the sign of that index.
 */
package evvoNor.calculos;

import java.util.ArrayList;

import evvoNor.util.NumeroMaximoIteracionesAlcanzadoException;

public class IndiceCurvaConcentracionCalculos extends IndicesCurvas
{
	 
	public IndiceCurvaConcentracionCalculos(ArrayList<Long> poblaciones, ArrayList<Double> listaVSAL)
	{
		super(poblaciones, listaVSAL);
	}

	public double getIndiceConcentracion() 
	{
		double suma = 0;
		this.temporalX = new ArrayList<Double>();
		this.temporalY = new ArrayList<Double>();
		
		for (int i=0;i<super.poblaciones.size();i++)
		{
			double xi = this.getXi(i);
			double yi = this.getYi(i);
			this.temporalX.add(xi);
			this.temporalY.add(yi);
			
			// Adds y(i+1)*x(i) - y(i)*x(i+1), which reads index i+1, so on the last pass getXi and
			// getYi are called with poblaciones.size().
			suma = suma + (this.getYi(i+1)*xi - yi*this.getXi(i+1));
		}
		
		// Closes the stored point lists with (1,1), so each ends one entry longer than
		// poblaciones.
		this.temporalX.add((double)1);
		this.temporalY.add((double)1);
		
		return suma;
	}

	@Override
	protected double getC() throws NumeroMaximoIteracionesAlcanzadoException 
	{
		// This call also refills temporalX and temporalY before getCopt runs.
		double ic = this.getIndiceConcentracion();
		if (ic<0) 
		{
			// A negative index starts the search at -1.5; zero or positive starts at 1.5.
			double c0 = -1.5;
			return super.getCopt(c0);
		}
		else
		{
			double c0 = 1.5;
			return super.getCopt(c0);
		}
	}
	
	

}
