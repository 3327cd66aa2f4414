/*
 * Computes a Gini index as the absolute value of the same cross-product sum over consecutive curve
 * points used for concentration. It always starts the inherited getCopt search at 1.5.
 */
package evvoNor.calculos;

import java.util.ArrayList;

import evvoNor.util.NumeroMaximoIteracionesAlcanzadoException;

public class IndiceGiniCurvaLorenzCalculos extends IndicesCurvas
{

	public IndiceGiniCurvaLorenzCalculos(ArrayList<Long> poblaciones, ArrayList<Double> listaVSAL) 
	{
		super(poblaciones, listaVSAL);
	}
	
	public double getIndiceGini()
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
			
			// For the last i, the i+1 terms call getXi and getYi with poblaciones.size().
			suma = suma + (this.getYi(i+1)*xi - yi*this.getXi(i+1));
		}
		
		this.temporalX.add((double)1);
		this.temporalY.add((double)1);
		
		// Taking the absolute value discards the sign that the concentration index keeps.
		return Math.abs(suma);	
	}


	@Override
	protected double getC() throws NumeroMaximoIteracionesAlcanzadoException 
	{
		// No sign check is needed because getC does not depend on the index value.
		double c0 = 1.5;
		return super.getCopt(c0);
	}
}
