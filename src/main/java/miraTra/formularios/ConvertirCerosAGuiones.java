/*
 * Replaces each table cell whose text parses as a numeric zero with a dash. It works in place on
 * the passed array and returns that same array. Cells that fail to parse keep their text.
 */
package miraTra.formularios;

import java.math.BigInteger;
import java.text.NumberFormat;

public class ConvertirCerosAGuiones {

  public String[][] run(NumberFormat formato4Decimales, String[][] resultados) {

    for (int nfila = 0; nfila < resultados.length; nfila++) {
      String[] fila = resultados[nfila];
      for (int ncolumna = 0; ncolumna < fila.length; ncolumna++) {
        String valor = fila[ncolumna];
        try {
          // With a locale that uses '.' as the decimal separator, "0.0000" parses to Long 0 and
          // becomes "-", while "1.5000" parses to Double 1.5 and stays.
          Number valorEnDouble = formato4Decimales.parse(valor);
          if (esCero(valorEnDouble)) {
            resultados[nfila][ncolumna] = "-";
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return resultados;
  }

  /**
   * Compares by runtime type because Number has no common zero test; a Double -0.0 also counts as
   * zero, since -0.0 == 0d.
   */
  private boolean esCero(Number valor) {
    if (valor instanceof Integer) {
      return ((Integer) valor).equals(0);
    } else if (valor instanceof Long) {
      return ((Long) valor).equals(0l);
    } else if (valor instanceof Double) {
      return ((Double) valor).doubleValue() == 0d;
    } else {
      return ((BigInteger) valor).equals(BigInteger.valueOf(0l));
    }
  }

  String[][] runEnColumna(String[][] resultados, int nColumna) {
    NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
    formato4Decimales.setMaximumFractionDigits(4);
    formato4Decimales.setMinimumFractionDigits(4);

    for (int nfila = 0; nfila < resultados.length; nfila++) {
      String[] fila = resultados[nfila];
      String valor = fila[nColumna];
      try {
        Number valorEnDouble = formato4Decimales.parse(valor);
        if (esCero(valorEnDouble)) {
          resultados[nfila][nColumna] = "-";
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return resultados;
  }
}
