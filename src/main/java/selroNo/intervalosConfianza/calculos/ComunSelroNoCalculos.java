package selroNo.intervalosConfianza.calculos;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * Clase padre para los distintos cálculos de tamaño muestral. Proporciona los
 * valores de la normal tipificada (getZ2 y getZ) que usan las subclases.
 */
public class ComunSelroNoCalculos {

  /**
   * Hallar Zα/2  valor simétrico a izquierda y derecha en una normal tipificada para un
   * riesgo alfa/2.
   * 
   * @param alpha
   *          Riesgo alfa.
   * @return Double con el valor buscado.
   */
   public double getZ2(double alpha) {
    NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
    // alpha is read as a percentage here. For example alpha = 95 gives x = 0.975 and Zx ≈ 1.96.
    double x = (100. + alpha)/200.;
    double Zx = 0;
    try {
      Zx = normal.inverseCumulativeProbability(x);
    } catch (MathException e) {
      e.printStackTrace();
    }

    return Zx;
  }
   
   /**
    * Hallar Zα para un riesgo alfa, este valor se basa en una normal tipificada.
    * 
    * @param alpha
    *          Riesgo alfa.
    * @return Double con el valor buscado.
    */
    public double getZ(double alpha) {
     NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
     // alpha is a percentage. For example 80 gives x = 0.8 and Zx ≈ 0.8416.
     double x = alpha/100.;
     double Zx = 0;
     try {
       Zx = normal.inverseCumulativeProbability(x);
     } catch (MathException e) {
       e.printStackTrace();
     }

     return Zx;
   }
}
