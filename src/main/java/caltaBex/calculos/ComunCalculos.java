package caltaBex.calculos;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * Clase Base con funciones comunes para los tests.
 *
 */
public class ComunCalculos {

  /**
   * Calcula la Z dado un intervalo de confianza
   *
   * @param nivelConfianza nivel de confianza
   * @return valor
   */
  protected static double calculoZ(double nivelConfianza) {

    NormalDistributionImpl normal = new NormalDistributionImpl(0d, 1d);

    // Two-sided quantile of the standard normal; nivelConfianza is a fraction in 0..1, not a
    // percentage. Example: 0.95 gives x = 0.975 and Zx about 1.96.
    double x = 1 - (1 - nivelConfianza) / 2;
    double Zx = 0d;

    try {
      Zx = normal.inverseCumulativeProbability(x);

    } catch (MathException e) {
      e.printStackTrace();
    }
    return Zx;
  }
}
