package evvoNor.calculos;

import java.util.ArrayList;

/**
 * Holds per-group rates (listaVSAL) and populations (poblaciones) in the same order, group 0
 * first. The lists are stored by reference, so later changes by the caller show up in every
 * result. The grouped methods assume poblaciones has at least as many entries as listaVSAL.
 */
public class IndicesBasadosEnRangosCalculos
{
  private ArrayList<Double> listaVSAL;
  private ArrayList<Long> poblaciones;
  private ArrayList<Double> listaVSE;
  private int sentido;
  
  public IndicesBasadosEnRangosCalculos(ArrayList<Double> _listaVSAL, ArrayList<Long> _poblaciones,
                                        ArrayList<Double> _listaVSE, int sentido)
  {
      listaVSAL = _listaVSAL;
      poblaciones = _poblaciones;
      listaVSE = _listaVSE;
      this.sentido = sentido;
  }

    /**
     * Calcula el Cociente de tasas (CT)
     * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
     * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
     * un 5 si se agrupan en Quintiles.
     * @return Cociente de tasas
     */
    public double getCT(int agrupar)
    {
        double dividendo = 0.0, divisor = 0.0, CT = 0.0;

        // Any agrupar other than 0, 4 or 5, not only 3, falls through to the tercile branch. A
        // zero divisor yields Infinity or NaN, not an exception.
        if(agrupar == 0)
        {
            dividendo = listaVSAL.get(0);                                 // t1
            divisor = listaVSAL.get(listaVSAL.size()-1);  // tN
        }
        else
        {
            if(agrupar == 5)
            {
                dividendo = getT1Quintiles();
                divisor = getT5Quintiles();
            }
            else
            {
                if(agrupar == 4)
                {
                    dividendo = getT1Cuartiles();
                    divisor = getT4Cuartiles();
                }
                else
                {
                    dividendo = getT1Terciles();
                    divisor = getT3Terciles();
                }
            }
        }

        CT = dividendo/divisor;

        return CT;
    }

    /**
     * Calcula el Cociente de Tasas con Población (CPT)
     * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
     * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
     * un 5 si se agrupan en Quintiles.
     * @return Cociente de Tasas con Población (CPT)
     */
    public double getCPT(int agrupar)
    {
        double numerador, denominador, factor, CTPob=0.0;

        // The population ratio uses the same groups as the rates, so the result equals
        // (n1*t1)/(nN*tN). For example, populations 100 and 300 with rates 2 and 4 give
        // (100/300)*(2/4), about 0.167.
        double CT = getCT(agrupar);

        if(agrupar == 0)
        {
            numerador = poblaciones.get(0);
            denominador = poblaciones.get(poblaciones.size()-1);
        }
        else
        {
            if(agrupar == 5)
            {
                numerador = getN1Quintiles();
                denominador = getN5Quintiles();
            }
            else
            {
                if(agrupar == 4)
                {
                    numerador = getN1Cuartiles();
                    denominador = getN4Cuartiles();
                }
                else
                {
                    numerador = getN1Terciles();
                    denominador = getN3Terciles();
                }
            }
        }

        factor = numerador/denominador;

        CTPob = factor * CT;

        return CTPob;
    }

    /**
     * Calcula el Cociente de Tasas entre dos grupos (CT)
     * @param Grupo1 Grupo con mejor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.
     * @param Grupo2 Grupo con peor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.     
     * @return Cociente de Tasas (CT)
     */
    public double getCTEntreGrupos(int Grupo1, int Grupo2)
    {
        double numerador, denominador;

        // Indices outside the list throw IndexOutOfBoundsException. Grupo1 is always the
        // numerator, whatever the rate values.
        numerador = listaVSAL.get(Grupo1);
        denominador = listaVSAL.get(Grupo2);

        return numerador/denominador;
    }

    /**
     * Calcula el Cociente de Tasas con Población (CPT) entre dos grupos
     * @param Grupo1 Grupo con mejor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.
     * @param Grupo2 Grupo con peor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.
     * @return Cociente de Tasas con Población (CPT)
     */
    public double getCPTEntreGrupos(int Grupo1, int Grupo2)
    {
        double numerador, denominador;

        numerador = poblaciones.get(Grupo1) * listaVSAL.get(Grupo1);
        denominador = poblaciones.get(Grupo2) * listaVSAL.get(Grupo2);

        return numerador/denominador;
    }

    /**
     * Calcula la Diferencia de Tasas (DT)
     * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
     * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
     * un 5 si se agrupan en Quintiles.
     * @return Diferencia de tasas (DT)
     */
    public double getDT(int agrupar)
    {
        // NOTA: la diferencia se calcula siempre restando el primer grupo menos el último.
        // Si este último fuese mayor que el primero se obtiene un número negativo.

        double mejorSituacion = 0.0, peorSituacion = 0.0, DT = 0.0;

        if(agrupar == 0)
        {
            mejorSituacion = listaVSAL.get(0);
            peorSituacion = listaVSAL.get(listaVSAL.size()-1);
        }
        else
        {
            if(agrupar == 5)
            {
                mejorSituacion = getT1Quintiles();
                peorSituacion = getT5Quintiles();
            }
            else
            {
                if(agrupar == 4)
                {
                    mejorSituacion = getT1Cuartiles();
                    peorSituacion = getT4Cuartiles();
                }
                else
                {
                    mejorSituacion = getT1Terciles();
                    peorSituacion = getT3Terciles();
                }

            }
        }

        DT = mejorSituacion - peorSituacion;
        
        return DT;
    }

    /**
     * Calcula la Diferencia de Tasas con Población (DPT)
     * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
     * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
     * un 5 si se agrupan en Quintiles.
     * @return Diferencia de Tasas con Población (DTP)
     */
    public double getDPT(int agrupar)
    {
        double numerador, denominador, factor, DTPob=0.0;

        // DPT is DT scaled by n1/nN. With populations 100 and 300 and rates 2 and 4 it is
        // (1/3)*(-2), about -0.667.
        double DT = getDT(agrupar);

        if(agrupar == 0)
        {
            numerador = poblaciones.get(0);
            denominador = poblaciones.get(poblaciones.size()-1);
        }
        else
        {
            if(agrupar == 5)
            {
                numerador = getN1Quintiles();
                denominador = getN5Quintiles();
            }
            else
            {
                if(agrupar == 4)
                {
                    numerador = getN1Cuartiles();
                    denominador = getN4Cuartiles();
                }
                else
                {
                    numerador = getN1Terciles();
                    denominador = getN3Terciles();
                }
            }
        }

        
        factor = (numerador/denominador);

        DTPob = factor * DT;

        return DTPob;
    }

    /**
     * Calcula la Diferencia de Tasas entre dos Grupos (DT)
     * @param Grupo1 Grupo con mejor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.
     * @param Grupo2 Grupo con peor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.
     * @return Diferencia de tasas (DT)
     */
    public double getDTEntreGrupos(int Grupo1, int Grupo2)
    {
        double minuendo = listaVSAL.get(Grupo1);
        double sustrayendo = listaVSAL.get(Grupo2);

        return minuendo - sustrayendo;
    }

    /**
     * Calcula la Diferencia de Tasas con Población (DPT) entre dos grupos
     * @param Grupo1 Grupo con mejor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.
     * @param Grupo2 Grupo con peor situación en el indicador. NOTA: Los grupos se identifican por
     * orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente y así.
     * @return Diferencia de Tasas con Población (DPT)
     */
    public double getDPTEntreGrupos(int Grupo1, int Grupo2)
    {
        double minuendo = listaVSAL.get(Grupo1);
        double sustrayendo = listaVSAL.get(Grupo2);
        double numerador = poblaciones.get(Grupo1);
        double denominador = poblaciones.get(Grupo2);
        double factor = numerador/denominador;

        return factor*(minuendo - sustrayendo);
    }

    /**
     * Calcula la Razón de Ausencia de Pobreza (RAP)
     * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
     * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
     * un 5 si se agrupan en Quintiles.
     * @return Razón de Ausencia de Pobreza (RAP)
     */
    public double getRAP(int agrupar)
    {
      
      // Utilizamos el método getTtotal para obtener la tasa total ponderada por población
      // que se usa como referencia en la ecuación de RAP.
      double tN = 0.0, tTotal = getTtotal();
      
      // The reference is the population-weighted mean of all groups, not of the grouped extremes.
      // With populations 100 and 300 and rates 2 and 4, tTotal = 0.25*2 + 0.75*4 = 3.5 and RAP =
      // 3.5 - 4 = -0.5.
      if(agrupar == 0)
        tN = getT(listaVSAL.size() - 1);
      else
        if(agrupar == 5)
          tN = getT5Quintiles();
        else
          if(agrupar == 4)
            tN = getT4Cuartiles();
          else
            tN = getT3Terciles();

      return tTotal - tN;

    }

    /**
     * Calcula la Razón de Ausencia de Pobreza (RAP)
     * @param tasa Tasa de referencia con la que se calcula la RAP.
     * @return Razón de Ausencia de Pobreza (RAP)
     */
    public double getRAP(double tasa)
    {
        // En este caso la tasa de referencia se pasa aparte en lugar de calcularse
        // a partir de la población total (como en el caso anterior).
        double tN;

        // Always uses the last ungrouped group, whatever grouping other methods use. An int
        // argument selects getRAP(int), so a reference rate of 5 must be passed as 5.0.
        tN = getT(listaVSAL.size() - 1);

        return tasa - tN;
    }

    /**
     * Calcula la Razón de Ausencia de Pobreza (RAP)
     * @param ind Índice del Grupo con el que se calcula la tasa para calcular la RAP. NOTA: Los grupos
     * se identifican por orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente
     * y así.
     * @return Razón de Ausencia de Pobreza donde la tasa no tiene en cuenta la población
     */
    public double getRAP_NO(int ind)
    {
        // ind picks a single group directly, with no grouping applied.
        double tN = listaVSAL.get(ind), tTotal = getTtotal();
        return tTotal - tN;
    }

    /**
     * Calcula la Razón de Ausencia de Pobreza (RAP)
     * @param ind Índice del Grupo con el que se calcula la tasa para calcular la RAP. NOTA: Los grupos
     * se identifican por orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente
     * y así.
     * @param tasa Tasa de referencia con la que se calcula la RAP.
     * @return Razón de Ausencia de Pobreza donde la tasa no tiene en cuenta la población
     */
    public double getRAP_NO(int ind, double tasa)
    {
        double tN = listaVSAL.get(ind);
        
        return tasa - tN;
    }

    /**
     * Calcula la Razón de Ausencia de Pobreza Relativa (RAP)
     * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
     * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
     * un 5 si se agrupan en Quintiles.
     * @return Razón de Ausencia de Pobreza Relativa (RAP)
     */
    public double getRAP_R(int agrupar)
    {
        // Utilizamos el método getTtotal para obtener la tasa total ponderada por población
        // que se usa como referencia en la ecuación de RAP.
        double tTotal = getTtotal(), tN = 0.0;

        if(agrupar == 0)
          tN = getT(listaVSAL.size() - 1);
        else
          if(agrupar == 5)
            tN = getT5Quintiles();
          else
            if(agrupar == 4)
              tN = getT4Cuartiles();
            else
              tN = getT3Terciles();


        // The result is a percentage of the reference, and a zero tTotal gives Infinity or NaN.
        // With the figures above it is 100*(3.5-4)/3.5, about -14.29.
        return 100*(tTotal - tN)/tTotal;
    }

    /**
     * Calcula la Razón de Ausencia de Pobreza Relativa (RAP)
     * @param tasa Tasa de referencia con la que se calcula la RAP.
     * @return Razón de Ausencia de Pobreza Relativa (RAPR)
     */
    public double getRAP_R(Double tasa)
    {
      double tN = 0.0;

      // tasa is unboxed, so null throws NullPointerException. A double literal argument reaches
      // this overload by boxing, because the int overload cannot take it.
      tN = getT(listaVSAL.size() - 1);

      return 100*(tasa - tN)/tasa;
    }

    /**
     * Calcula la Razón de Ausencia de Pobreza Relativa (RAP)
     * @param ind Índice del Grupo con el que se calcula la tasa para calcular la RAP. NOTA: Los grupos
     * se identifican por orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente
     * y así.
     * @return Razón de Ausencia de Pobreza Relativa donde la tasa no tiene en cuenta la población
     */
    public double getRAP_R_NO(int ind)
    {
        double tTotal = getTtotal(), tN = listaVSAL.get(ind);
        return 100*(tTotal - tN)/tTotal;
    }

    /**
     * Calcula la Razón de Ausencia de Pobreza Relativa (RAP)
     * @param ind Índice del Grupo con el que se calcula la tasa para calcular la RAP. NOTA: Los grupos
     * se identifican por orden de riqueza creciente siendo el grupo 0 el más pobre, el grupo 1 el siguiente
     * y así.
     * @param tasa Tasa de referencia con la que se calcula la RAP.
     * @return Razón de Ausencia de Pobreza Relativa donde la tasa no tiene en cuenta la población
     */
    public double getRAP_R_NO(int ind, double tasa)
    {
        double tN = listaVSAL.get(ind);
        return 100*(tasa - tN)/tasa;
    }

    /**
     * Sums as long, and an empty list returns 0. A null element throws NullPointerException on
     * unboxing.
     */
    private Long getN()
    {
        long j, suma = 0;
                
        for (j = 0; j < poblaciones.size(); j++)
            suma += poblaciones.get((int)j);
        
        return suma;
    }
    
    private double getTtotal()
    {
        Long N=getN();    

        double suma = 0, ti, producto;

        Double wi=1.0;

        // Weighted sum of rates with weights n_i/N. When poblaciones is empty every weight stays
        // 1.0 and the result is the plain sum of rates. A total N of 0 makes the weights NaN.
        for (int i = 0; i < listaVSAL.size(); i++)
        {
          if (poblaciones.size()>0) {wi=getW(i,N);}
            
          ti=getT(i);
          
          producto=wi*ti;
          suma += producto;

        }
        
        return suma;
    }

  private double getW(int i,Long N)
  {
       // Share of group i in the total; 100 out of 400 gives 0.25.
       double valorPoblaciones = poblaciones.get(i), valorN = N;   
       return valorPoblaciones/valorN;
  }

  private double getT(int i)
  {
    double v_SAL;
    v_SAL= listaVSAL.get(i);
    return v_SAL;
  }

  /**
   * Calcula la posición (r) del percentil (k), acotada al número de grupos.
   * @param k Percentil para el cual se desea obtener la posición asociada.
   * @param x Lista de datos con la que estamos trabajando.
   * @return Posición del percentil acotada entre 0 y el número de grupos
   */
  public double getPercentil(double k, ArrayList<Double> x)
  {
    // With 10 population groups and k=20, r = (10+1)*20/100 = 2.2.
    double r = get_r(k);
    
    return r;
  }

   // Para poder calcular estos percentiles tenemos que añadir la siguiente restricción:
  // "que el cuantil caiga dentro del rango de valores existente, en concreto que r sea >= 1"
  /**
   * Comprueba que para agrupar, el número de percentiles en la muestra (en caso de que esta no
   * se agrupe) es suficiente.
   * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
   * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
   * un 5 si se agrupan en Quintiles.
   * @return True si es suficiente, false si no lo es.
   */
  public boolean chackPercentil202533(int agrupar)
  {
    // Passes when floor(r) >= 1, so the lowest group holds at least one whole group. Otherwise the
    // lower loops never run, their population sum is 0, and the mean becomes NaN. With k=20 this
    // needs (n+1)*0.2 >= 1, so at least 4 groups. An agrupar other than 0, 3, 4 or 5 leaves k at 0
    // and returns false.
    double k = 0.0, r;

    if(agrupar == 0)
      return true;
    else
    {
      if(agrupar == 5) k = 20;
      if(agrupar == 4) k = 25;
      if(agrupar == 3) k = 33.333333333333333333333333333333;
    }

    r = get_r(k);
    int percentil = (int)r;

    if (percentil >= 1) return true; else return false;
  }

  /**
   * Comprueba que para agrupar, el número de percentiles en la muestra (en caso de que esta no
   * se agrupe) es suficiente.
   * @param agrupar En este parámetro se especifica si se agrupan en Terciles, Cuartiles o Quintiles.
   * Se pasa un 0 si no se agrupan, un 3 si se agrupan en Terciles, un 4 si se agrupan en Cuartiles y
   * un 5 si se agrupan en Quintiles.
   * @return True si es suficiente, false si no lo es.
   */
  public boolean chackPercentil807566(int agrupar)
  {
    // Rounds r up, as the upper-group methods do, and the result must not exceed the size of
    // listaVSE. An agrupar outside 0, 3, 4 and 5 leaves k at 0 and returns true.
    double k = 0.0, r;

    if(agrupar == 0)
      return true;
    else
    {
      if(agrupar == 5) k = 80;
      if(agrupar == 4) k = 75;
      if(agrupar == 3) k = 66.666666666666666666666666666667;
    }

    r = get_r(k);
    int percentil = (int)r;
    if (percentil < r) percentil += 1;

    if (percentil > listaVSE.size()) return false; else return true;
  }

  /**
   * Unclamped position (n+1)*k/100 over the population groups; with 10 groups and k=80 it is 8.8.
   */
  private double getR(double k)
  {
      double tmp = ((double)poblaciones.size() + 1);
      
      tmp *= k;
      tmp /= 100;
      
      return tmp;
  }
  
     /**
      * Non-zero only when get_r clamps; 10 groups and k=100 give 11 - 10 = 1.
      */
     private double getF(double k)
  {
    return getR(k) - get_r(k);

  }
  
     /**
      * Clamps the position to [0, n], where n is the number of population groups.
      */
     private double get_r(double k)
  {
    double rk=getR(k);
    
    if (rk>poblaciones.size())  {rk=poblaciones.size();}
    
    else {if (rk<0){rk=0;}}
    
    return rk;
  }

  private double getT1Quintiles()
  {
      // Population-weighted mean rate of groups 0 to floor(r)-1. With 10 groups, r=2.2, so groups
      // 0 and 1 are used.
      double p20 = getPercentil(20, listaVSE);
      int percentil20 = (int)p20;

      long j;
      double multiplicador1, suma_nj = 0, suma_njTj = 0;

      for (j = 0; j < percentil20; j++)
      {
          suma_nj += poblaciones.get((int) j);
          suma_njTj += poblaciones.get((int)j) * listaVSAL.get((int)j);
      }

      // If floor(r) is 0 the population sum is 0, 1/0 is Infinity, and Infinity times 0 gives NaN.
      multiplicador1 = 1.0/suma_nj;

      return multiplicador1*suma_njTj;
    }

  private double getN1Quintiles()
  {
      // Must cover the same range as getT1Quintiles so the population factor in CPT and DPT refers
      // to the same groups.
      double p20 = getPercentil(20, listaVSE);
      int percentil20 = (int)p20;

      long j;
      double suma_nj = 0, suma_njTj = 0;

      for (j = 0; j < percentil20; j++)
          suma_nj += poblaciones.get((int)j);

      return suma_nj;
  }
  
  private double getT5Quintiles()
  {
      // The upper group runs from ceil(r)-1 to the end. With 10 groups, r=8.8 rounds up to 9,
      // giving groups 8 and 9, the same count as the lowest quintile. An empty population list
      // gives r=0 and a start of -1, which throws IndexOutOfBoundsException.
      double p80 = getPercentil(80, listaVSE);
      int percentil80 = (int)p80;

      // A whole r is kept as it is; 9 groups give r=8.0 and a start index of 7.
      if(percentil80<p80) percentil80 += 1;
      
      long j;
      double multiplicador1, suma_nj = 0, suma_njTj = 0;

      // Valores nj y Tj donde J=percentil a quintil 80%
      for (j = percentil80-1; j < poblaciones.size(); j++)
      {
          suma_nj += poblaciones.get((int) j);
          suma_njTj += poblaciones.get((int)j) * listaVSAL.get((int) j);
        }
      // Valor 1/SUMA(nj)
      multiplicador1 = 1.0/suma_nj;

      return multiplicador1*suma_njTj;
  }
  
  private double getN5Quintiles()
  {
      // Same range as getT5Quintiles.
      double p80 = getPercentil(80, listaVSE);
      int percentil80 = (int)p80;

      if(percentil80<p80) percentil80 += 1;

      long j;
      double suma_nj = 0, suma_njTj = 0;

      // Valores nj donde J=percentil a quintil 80%
      for (j = percentil80-1; j < poblaciones.size(); j++)
          suma_nj += poblaciones.get((int) j);

      return suma_nj;
  }

  private double getT1Cuartiles()
  {
      // Same scheme with k=25; 10 groups give r=2.75, so groups 0 and 1 are used.
      double p25 = getPercentil(25, listaVSE);
      int percentil25 = (int)p25;

      long j;
      double multiplicador1, suma_nj = 0, suma_njTj = 0;

      for (j = 0; j < percentil25; j++)
      {
          suma_nj += poblaciones.get((int) j);
          suma_njTj += poblaciones.get((int)j) * listaVSAL.get((int)j);
      }

      multiplicador1 = 1.0/suma_nj;

      return multiplicador1*suma_njTj;
    }

  private double getN1Cuartiles()
  {
      // Same range as getT1Cuartiles.
      double p25 = getPercentil(25, listaVSE);
      int percentil25 = (int)p25;

      long j;
      double suma_nj = 0, suma_njTj = 0;

      for (j = 0; j < percentil25; j++)
          suma_nj += poblaciones.get((int)j);

      return suma_nj;
  }

   private double getT4Cuartiles()
  {
      // k=75 on 10 groups gives 8.25, rounded up to 9, so groups 8 and 9 are used.
      double p75 = getPercentil(75, listaVSE);
      int percentil75 = (int)p75;

      if(percentil75<p75) percentil75 += 1;

      long j;
      double multiplicador1, suma_nj = 0, suma_njTj = 0;

      // Valores nj y Tj donde J=percentil a cuartil 75%
      for (j = percentil75-1; j < poblaciones.size(); j++)
      {
          suma_nj += poblaciones.get((int) j);
          suma_njTj += poblaciones.get((int) j) * listaVSAL.get((int)j);
        }
      // Valor 1/SUMA(nj)
      multiplicador1 = 1.0/suma_nj;

      return multiplicador1*suma_njTj;
  }

  private double getN4Cuartiles()
  {
      // Same range as getT4Cuartiles.
      double p75 = getPercentil(75, listaVSE);
      int percentil75 = (int)p75;

      if(percentil75<p75) percentil75 += 1;

      long j;
      double suma_nj = 0, suma_njTj = 0;

      // Valores nj donde J=percentil a cuartil 75%
      for (j = percentil75-1; j < poblaciones.size(); j++)
          suma_nj += poblaciones.get((int) j);

      return suma_nj;
  }

  private double getT1Terciles()
  {
      // k=100/3 on 10 groups gives about 3.67, so groups 0 to 2 are used.
      double p33 = getPercentil(100.0/3, listaVSE);
      int percentil33 = (int)p33;

      long j;
      double multiplicador1, suma_nj = 0, suma_njTj = 0;

      for (j = 0; j < percentil33; j++)
      {
          suma_nj += poblaciones.get((int) j);
          suma_njTj += poblaciones.get((int)j) * listaVSAL.get((int)j);
      }

      multiplicador1 = 1.0/suma_nj;

      return multiplicador1*suma_njTj;
    }

  private double getN1Terciles()
  {
      // Same range as getT1Terciles.
      double p33 = getPercentil(100.0/3, listaVSE);
      int percentil33 = (int)p33;

      long j;
      double suma_nj = 0, suma_njTj = 0;

      for (j = 0; j < percentil33; j++)
          suma_nj += poblaciones.get((int)j);

      return suma_nj;
  }

  private double getT3Terciles()
  {
      // k=200/3 on 10 groups gives about 7.33, rounded up to 8, so groups 7 to 9 are used.
      double p66 = getPercentil(200.0/3, listaVSE);
      int percentil66 = (int)p66;

      if(percentil66<p66) percentil66 += 1;

      long j;
      double multiplicador1, suma_nj = 0, suma_njTj = 0;

      // Valores nj y Tj donde J=percentil a tercil 66%
      for (j = percentil66-1; j < poblaciones.size(); j++)
      {
          suma_nj += poblaciones.get((int) j);
          suma_njTj += poblaciones.get((int) j) * listaVSAL.get((int)j);
        }
      // Valor 1/SUMA(nj)
      multiplicador1 = 1.0/suma_nj;

      return multiplicador1*suma_njTj;
  }

  private double getN3Terciles()
  {
      // Same range as getT3Terciles.
      double p66 = getPercentil(200.0/3, listaVSE);
      int percentil66 = (int)p66;

      if(percentil66<p66) percentil66 += 1;

      long j;
      double suma_nj = 0, suma_njTj = 0;

      // Valores nj donde J=percentil a tercil 66%
      for (j = percentil66-1; j < poblaciones.size(); j++)
          suma_nj += poblaciones.get((int) j);

      return suma_nj;
  }

  public static double redondear(double numero, int numeroDecimales)
  {
     // Ties round toward positive infinity through Math.round; 3.14159 with 2 decimals gives
     // 314.159, then 314, then 3.14. numeroDecimales must be 0 or more, because a negative value
     // truncates mult to 0 and the result is NaN.
     long mult = (long)Math.pow(10, numeroDecimales);
     return (double)Math.round(numero*mult)/mult;
  }
}
