package evvoNor.calculos;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import evvoNor.util.NumeroMaximoIteracionesAlcanzadoException;

/**
 * Esta clase se utiliza como clase padre de todas las curvas.
 */
public abstract class IndicesCurvas
{
  protected ArrayList<Long> poblaciones;
  protected ArrayList<Double> listaVSAL;
  protected Long f;
  /**
   * These lists are filled outside this class. getCopt needs temporalY to be at least as long as
   * temporalX.
   */
  ArrayList<Double> temporalX;
  ArrayList<Double> temporalY;
  private double rmax, c;
  private NumeroMaximoIteracionesAlcanzadoException numMaximIterAlcEx;

  // Numero máximo de iteraciones para los cálculos del valor de 'c'.
  static int num_max_iter = 200000;

  // Variables en las que se almacenan las iteraciones actuales del método del gradiente y Raphson.
  static int iter_actual_gradiente = 0, iter_actual_raphson = 0;

  /**
   * Constructor de la clase padre.
   * @param poblaciones Lista de las poblaciones de todos los agrupamientos.
   * @param listaVSAL Lista de Valores del Indicador de todos los agrupamientos.
   */
  protected IndicesCurvas(ArrayList<Long> poblaciones, ArrayList<Double> listaVSAL)
  {
    this.poblaciones = poblaciones;
    this.listaVSAL = listaVSAL;
  }

  /**
   * Calcula el tamaño total de la población.
   * @return Tamaño total de la muestra.
   */
  protected Long getTamanoTotalPoblacion()
  {
    long suma=0;

    // An empty list gives 0, and a null element throws NullPointerException on unboxing.
    for (Long valor: poblaciones)
      suma += valor;

    return suma;
  }


  /**
   * Calcula el valor de las abscisas de la curva concentración.
   * @param i Agrupamiento del que se quiere calcular el valor.
   * @return Valor i-ésimo de las abscisas en la curva de concentración.
   */
  protected Double getXi(int i)
  {
    long suma=0, contador;

    Long tamTotalPob = getTamanoTotalPoblacion();

    // Para  calcular el valor del eje de abcisas de la curva de concentración necesitamos poblaciones de todos los
    // estratos empezando por el primero y hasta el i-ésimo pasado por parámetro (sin incluirlo).
    for (contador=0; contador<i; contador++)
      suma += poblaciones.get((int)contador);

    // Cumulative population share before group i: 0 for i=0 and 1 when i equals the number of
    // groups. With populations 100 and 300, getXi(1)=0.25. A total of 0 gives NaN.
    return (Long.valueOf(suma).doubleValue()/tamTotalPob.doubleValue());
  }

  /**
   * Calcula el valor de la j-esima casilla de la matriz c
   * @param j Posición dentro de la matriz c
   * @return Valor de la j-esima casilla de la matriz c
   */
  protected Double getCj(int j)
  {
    return poblaciones.get(j) * listaVSAL.get(j);
  }

  /**
   * Calcula el valor de la constante C de la fórmula de cálculo de Yi
   * @return Constante Ctotal
   */
  protected Double getCtotal()
  {
    double suma=0;
    
    for (int i=0; i<poblaciones.size();i++)    
      suma += getCj(i);
    
    return suma;
  }

  /**
   * Calcula el Yi-ésimo valor para el eje de ordenadas de la curva concentración.
   * @param i Posición i-ésima de la que se quiere calcular el dato.
   * @return Valor i-ésimo del eje de ordenadas en la curva de concentración.
   */
  protected Double getYi(int i)
  {
    double suma=0, c;
    c=getCtotal();

    for (int cont=0; cont<i; cont++)
      suma += getCj(cont);

    // Cumulative share of n_j*t_j. With populations 100 and 300 and rates 2 and 4, C=1400 and
    // getYi(1)=200/1400, about 0.143. The total is recomputed on every call.
    return suma/c;
  }

  /**
   * Devuelve la lista de los valores del eje de abcisas de la curva de concentración.
   * @return ArrayList<Double> de los valores del eje de abcisas.
   */
  public ArrayList<Double> getValoresXi()
  {
    return temporalX;
  }

  /**
   * Devuelve la lista de los valores del eje de ordenadas de la curva de concentración.
   * @return ArrayList<Double> de los valores del eje de ordenadas.
   */
  public ArrayList<Double> getValoresYi()
  {
    return temporalY;
  }

  /**
   * Calcula el valor óptimo de c mediante el método del gradiente y guarda el rmax obtenido.
   * @param c0 Valor inicial de c
   * @return Valor óptimo de c
   * @throws NumeroMaximoIteracionesAlcanzadoException
   */
  protected double getCopt(double c0) throws NumeroMaximoIteracionesAlcanzadoException
  {
    // Convertimos los arrayListas de x e y en un double, para que pueda entrar una variable double
    double[] arrayX = new double[temporalX.size()], arrayY = new double[temporalY.size()];
    
    for (int i=0; i< temporalX.size();i++)
    {
      arrayX[i] =temporalX.get(i);
      arrayY[i] =temporalY.get(i);
    }

    // arranco el algoritmo, le indico los puntos de las coordenadas y el valor de c a partir del que empezar.

    MetodoGradienteCalculos gradiente = new MetodoGradienteCalculos(arrayX, arrayY, c0);
    // This local c hides the field c, which only the background task writes.
    double c = gradiente.getCopt();
    rmax = gradiente.getRmax();

    return c;

  }

  /**
   * Función que devuelve la función de concentración suavizada f(z).
   * @param x Valor de la x para el cual se obtiene la función f(z) suavizada.
   * @param c Parámetro de ajuste
   * @return Función de concentración suavizada f(z)
   */
  protected double getf(double x, double c)
  {
    double numerador, denominador;
    
    // f(0)=0 and f(1)=1. A c equal to 1 or to x divides by zero inside an exponent, which in
    // double arithmetic gives Infinity or NaN, not an exception.
    numerador=Math.exp(x/(c-x))-1;
    denominador=Math.exp(1/(c-1))-1;
    
    return numerador/denominador;
  }

  /**
   * Devuelve el valor rmax
   * @return Valor rmax
   */
  public double getRmax()
  {
    return rmax;
  }

  /**
   * Función que devuelve el índice suavizado H(c) en valor absoluto.
   * @param z Vector con los valores del eje de abcisas.
   * @param c_opt Valor de c óptimo
   * @return Índice suavizado H(c)
   */
  public double getIndiceSuavizado (double[] z, double c_opt)
  {
   double valor_limite= 100.0, suma=0;

   // Reads exactly z[0] to z[99], so a shorter array throws ArrayIndexOutOfBoundsException.
   // 0.02*suma is twice the mean gap between the diagonal and f over those 100 points.
   for(int i=0; i< valor_limite; i++)
    {
      suma+= z[i]-getf(z[i], c_opt);
    }

  return (Math.abs(0.02*suma));
  }


  /**
   * Función que devuelve el índice de concentración suavizado, conservando el signo.
   * @param z Vector con los valores del eje de abcisas.
   * @param c_opt Valor de c óptimo
   * @return Índice de concentración suavizado
   */
  public double getIndiceConcentracionSuavizado (double[] z, double c_opt)
  {
   double valor_limite= 100.0, suma=0;
   
    // Same sum as getIndiceSuavizado without the absolute value, so the sign shows on which side
    // of the diagonal f lies on average.
    for(int i=0; i< valor_limite; i++)
    {
      suma+= z[i]-getf(z[i], c_opt);
    }

  return (0.02*suma);
  }

  /**
   * Función que devuelve la fracción completada de los cálculos de c
   * @return Fracción de cálculos acabados
   */
  public Double getPorcentaje()
  {
      // The counters are static, so every instance shares one progress value. Once the task
      // completes, done sets the counters so that their sum is num_max_iter and this returns 1.0.
      double iterActual = iter_actual_gradiente + iter_actual_raphson;

      return iterActual / num_max_iter;
  }


  /**
   * Función que inicia el cálculo de C.
   */
  public void calcularC()
  {
    /** Ponemos a cero las iteraciones realizadas por los algoritmos. */
    iter_actual_raphson = 0;
    // The counters are reset before the task starts so progress from an earlier run does not carry
    // over.
    iter_actual_gradiente = 0;
    CalculaCTarea calcularCTarea = new CalculaCTarea();
    // SwingWorker is a Runnable, so the pool thread runs doInBackground and done is then posted to
    // the Swing event thread. This call returns at once, and getValorC reports the previous result
    // until the task ends.
    Executors.newCachedThreadPool().execute(calcularCTarea);
  }

  /**
   * Método que devuelve el valor de C.
   * @return Valor de C
   * @throws NumeroMaximoIteracionesAlcanzadoException
   */
  protected abstract double getC() throws NumeroMaximoIteracionesAlcanzadoException;

  // clase interna privada para hacer los cálculos en un hilo diferente.
  private class CalculaCTarea extends SwingWorker
  {
      @Override
      public Object doInBackground()
      {
        try
        {
          // Cleared first so a failure from an earlier run is not reported again. On failure, c
          // keeps its previous value.
          numMaximIterAlcEx = null;
          c = getC();
        }

        catch (NumeroMaximoIteracionesAlcanzadoException ex)
        {
          numMaximIterAlcEx = ex;
        }

          return null;
      }
      
      @Override
      public void done()
      {
          // Set in done so progress reads as complete whether or not the calculation threw.
          IndicesCurvas.iter_actual_gradiente = IndicesCurvas.num_max_iter;
          IndicesCurvas.iter_actual_raphson = 0;
      }
  }

  /** Devuelve el valor de C si todos los cálculos se han realizado correctamente o se lanza excepción. */
  public double getValorC() throws NumeroMaximoIteracionesAlcanzadoException
  {
      // Rethrows the exception instance stored by the last run.
      if(null != numMaximIterAlcEx)
		{
			throw numMaximIterAlcEx;
		}

      return c;
  }
}
