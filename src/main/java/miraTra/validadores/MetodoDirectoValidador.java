/*
 * Checks the input of the direct method before calculation. Column 1 holds the standard
 * population, and each group i from 2 upward holds cases or rates in column 2i-2 and its
 * population in column 2i-1, so group 2 uses columns 2 and 3. validar runs its checks in order:
 * table not empty, no missing values, non-empty columns, confidence level, then value checks per
 * group. It stops early only at the first three. Each later check sets the shared validar field to
 * false on failure and returns it, so a failure stays false while messages keep accumulating in
 * listaMsjs.
 */
package miraTra.validadores;

import miraTra.peldetro.AjusteDeTasasBundle;

import com.rennevan.utils.datos.Columnas;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MetodoDirectoValidador extends ValidadorMiraTraEstandar {

  private final Double nivel;
  private final String trabajarCon;
  private final Object[] metaCabeceras;
  /**
   * Power of ten by which rates are scaled when validarTasas turns them back into case counts.
   */
  private final int potencia;
  private int tipoValidador = 0;

  public MetodoDirectoValidador(Double nivel, String trabajarCon,
      Object[][] datos, Object[] metaCabeceras, int potencia) {
    super(datos);
    this.nivel = nivel;
    this.trabajarCon = trabajarCon;
    this.metaCabeceras = metaCabeceras;
    this.potencia = potencia;
  }

  public boolean validar() {
    ResourceBundle bundle = getBundleMiraTra();
    // Cleared first so a repeated call reports only this run's messages.
    listaMsjs.clear();

    validar = validarTablaNoVacia("MiraTraValidador.mensaje6");

    if (validar) {

      validar = validarNoMissings();

      if (validar) {

        validar = validarColumnas();

        if (validar) {

          // El tipo 1 omite la comprobación del nivel de confianza
          if (tipoValidador != 1) {
            validar = validaNivelConfianza(nivel);
          }

          validar = validarPoblacionEstandar();
          // Starts at 2 because index 1 corresponds to column 1, which validarPoblacionEstandar
          // has just checked.
          for (int i = 2; i < metaCabeceras.length; i++) {

            // trabajarCon is matched case-insensitively against the localized labels; if it
            // matches neither, only the population check runs for the group.
            if (trabajarCon.equalsIgnoreCase(bundle
                .getString("LabelCasos.Text"))) {
              validar = validarCasos(i);

            } else if (trabajarCon.equalsIgnoreCase(bundle
                .getString("LabelTasas.Text"))) {

              validar = validarTasas(i);
            }
            validar = validarPoblacion(i);
          }
          if (null != listaMsjs) {
            mensajes = listaMsjs.toArray();
          }
        }
      }
    }
    // Set on every path, including early failures, so callers always see the collected messages.
    mensajes = listaMsjs.toArray();
    return validar;
  }

  /**
   * Stops at the first empty column with a single message; a column counts as empty when none of
   * its cells is a non-zero number.
   */
  private boolean validarColumnas() {
    ResourceBundle bundle = getBundleMiraTra();

    for (int i = 1; i < metaCabeceras.length; i++) {

      if (i == 1) {
        Object[] columna = getColumna(i);
        if (!validarColumnaNoVacia(columna)) {
          String mens = bundle
              .getString("MiraTraDirectoValidador.mensaje12");
          anadirMensajeLista(mens);
          return false;
        }
      } else {

        if (!validarColumnaCasosOTasa(i)) {
          return false;
        }

        // Group i's population sits in column 2i-1, e.g. column 5 for i = 3.
        Object[] columna = getColumna(2 * i - 1);

        if (!validarColumnaNoVacia(columna)) {
          String mens = bundle
              .getString("MiraTraDirectoValidador.mensaje1")
              + " "
              + bundle.getString("TituloCabeceraPoblacion.Text")
              + " "
              + metaCabeceras[i]
              + " " + bundle.getString("MiraTraValidador.mensaje3");
          anadirMensajeLista(mens);
          return false;
        }

      }
    }

    return true;
  }

  private boolean validarColumnaCasosOTasa(int i) {

    return true;
  }

  private boolean validarPoblacionEstandar() {
    ResourceBundle bundle = getBundleMiraTra();
    Object[] pobEstandar = getColumna(1);
    for (int i = 0; i < pobEstandar.length; i++) {
      // Expects Long cells; each row with a population of 0 or less adds a message naming its
      // 1-based row number.
      long pob = ((Long) pobEstandar[i]).longValue();
      if (pob <= 0) {
        validar = false;
        int n = i + 1;
        String cadena = bundle
            .getString("MiraTraDirectoValidador.mensaje3");
        String mens = bundle
            .getString("MiraTraDirectoValidador.mensaje1")
            + " " + MessageFormat.format(cadena, n);
        anadirMensajeLista(mens);
      }
    }
    return validar;
  }

  private boolean validarCasos(int i) {
    ResourceBundle bundle = getBundleMiraTra();
    // Case counts for group i are in column 2i-2 and must be Longs.
    Object[] casos = getColumna(2 * i - 2);

    long suma = 0;
    for (int j = 0; j < casos.length; j++) {
      long caso = ((Long) casos[j]).longValue();
      suma += caso;
      if (caso < 0) {
        validar = false;
        int n = j + 1;
        String cadena = bundle
            .getString("MiraTraDirectoValidador.mensaje9");
        String mens = bundle
            .getString("MiraTraDirectoValidador.mensaje1")
            + " " + MessageFormat.format(cadena, metaCabeceras[i], n);
        anadirMensajeLista(mens);
      }
    }
    if (suma < 0) {
      validar = false;
      String mens = bundle
          .getString("MiraTraDirectoValidador.mensaje1")
          + " "
          + bundle.getString("LabelCasos.Text")
          + " "
          + metaCabeceras[i]
          + ": " + bundle.getString("MiraTraDirectoValidador.mensaje5");

      anadirMensajeLista(mens);
    }

    return validar;
  }

  private boolean validarTasas(int i) {
    ResourceBundle bundle = getBundleMiraTra();
    Object[] tasas = getColumna(2 * i - 2);
    for (int j = 0; j < tasas.length; j++) {
      double tasa = ((Double) tasas[j]).doubleValue();
      if (tasa < 0) {
        validar = false;
        int n = j + 1;
        String cadena = bundle.getString("MiraTraValidador.mensaje7");
        String mens = bundle
            .getString("MiraTraDirectoValidador.mensaje1")
            + " "
            + MessageFormat.format(cadena, metaCabeceras[i],
                n);
        anadirMensajeLista(mens);
      }
    }

    // A group fails when every row's estimated case count, round(population × rate / 10^potencia),
    // is negative; the first non-negative row ends the scan. E.g. population 20000, rate 150 and
    // potencia 5 give 30, so the group passes.
    Object[] poblaciones = getColumna(2 * i - 1);
    boolean todosMenoresQueCero = true;
    for (int j = 0; j < tasas.length; j++) {
      double tasa = ((Double) tasas[j]).doubleValue();
      double poblacion = ((Long) poblaciones[j]).longValue();

      int casos = (int) Math.round(poblacion * tasa / Math.pow(10, this.potencia));

      if (casos >= 0) {
        todosMenoresQueCero = false;
        break;
      }

    }
    if (todosMenoresQueCero) {
      validar = false;
      String cadena = bundle.getString("MiraTraDirectoValidador.mensaje7");
      String mens = bundle
          .getString("MiraTraDirectoValidador.mensaje1")
          + " " + MessageFormat.format(cadena, metaCabeceras[i]);
      anadirMensajeLista(mens);
      return validar;
    }
    return validar;
  }

  private boolean validarPoblacion(int i) {
    ResourceBundle bundle = getBundleMiraTra();
    Object[] casos = getColumna(2 * i - 2);
    Object[] poblaciones = getColumna(2 * i - 1);

    for (int j = 0; j < poblaciones.length; j++) {
      long caso = 0;
      // The case column is read only in cases mode, because in rates mode it holds the Doubles
      // that validarTasas reads, and caso stays 0.
      if (trabajarCon.equalsIgnoreCase(bundle.getString("LabelCasos.Text"))) {
        caso = ((Long) casos[j]).longValue();
      }
      long poblacion = ((Long) poblaciones[j]).longValue();
      if (poblacion <= 0) {
        validar = false;
        int n = j + 1;
        String cadena = bundle.getString("MiraTraValidador.mensaje8");
        String mens = bundle
            .getString("MiraTraDirectoValidador.mensaje1")
            + " "
            + MessageFormat.format(cadena, metaCabeceras[i],
                n);
        anadirMensajeLista(mens);
      }
      // In cases mode a row also fails when its population is below its cases, e.g. 40 cases over
      // 30 inhabitants.
      if (trabajarCon.equalsIgnoreCase(bundle.getString("LabelCasos.Text"))
          && poblacion < caso) {
        validar = false;
        int n = j + 1;
        String cadena = bundle.getString("MiraTraDirectoValidador.mensaje8");
        String mens = bundle
            .getString("MiraTraDirectoValidador.mensaje1")
            + " "
            + MessageFormat.format(cadena, metaCabeceras[i],
                n) + ".";
        anadirMensajeLista(mens);
      }
    }
    return validar;
  }

  /**
   * Any value is stored; validar reacts only to 1.
   */
  public void setTipoValidador(int tipoValidador) {
    this.tipoValidador = tipoValidador;
  }

  /**
   * Every column but the interval number is scanned. The first missing value stops validation
   * with one message.
   */
  private boolean validarNoMissings() {
    ResourceBundle bundle = AjusteDeTasasBundle.getBundle();
    // Row 0 gives the column count; validar calls this only after validarTablaNoVacia found a
    // value, so a row exists.
    for (int i = 1; i < getDatos()[0].length; i++) {
      Object[] columna = getColumna(i);
      if (Columnas.tieneMissings(columna)) {
        anadirMensajeLista(bundle.getString("MiraTraValidador.mensaje5"));
        return false;
      }
    }
    return true;
  }
}
