/*
 * Validates a mortality table and optional rates. Column 0 holds ItemListaEdad age groups, and
 * later columns alternate deaths (odd indexes) and populations (even indexes) for each sex.
 * validar runs a fixed chain of checks, each only while the previous ones passed: some nonzero
 * cell, deaths never negative with the last age group above zero, populations above zero, then
 * each supplied rate and the index above zero. Table checks stop at the first bad cell with one
 * localized message. The inherited validar flag carries failure between steps.
 */
package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class TablasMortalidadValidador extends PluginValidador {

  // Tabla de datos
  protected Object[][] datos;

  // Cabeceras
  private final Object[] cabeceras;

  // Cabeceras
  private final Object[] metaCabeceras;

  // Tasa mortalidad infantil
  private final Double tmiH;
  private final Double tmiM;
  private final Double tmiT;

  // Indice de Masculinidad
  private final Double im;

  // variable. es el bundle de todas
  public static ResourceBundle bundle = DranevikBundle.getBundle();
  
  /**
   * constructor 
   *
   * @param metaCabeceras
   * @param cabeceras
   * @param datos
   * @param tmiH
   * @param tmiM
   * @param tmiT
   * @param im
   */
  public TablasMortalidadValidador(Object[] metaCabeceras, Object[] cabeceras, Object[][] datos, Double tmiH, Double tmiM, Double tmiT, Double im) {
    super(null);

    this.datos = datos;
    this.cabeceras = cabeceras;
    this.metaCabeceras = metaCabeceras;
    this.tmiH = tmiH;
    this.tmiM = tmiM;
    this.tmiT = tmiT;
    this.im = im;
  }

  /**
   * Validar
   *
   * @return
   */
  public boolean validar() {

    // This must run first, because an all-zero table would otherwise fail validarDefunciones on
    // the last group's zero deaths.
    validar = validarTablaNoVacia();

    if (validar) {
      validar = validarDefunciones();
    }

    if (validar) {
      validar = validarPoblaciones();
    }

    // The rate checks only ever set validar to false and then return it, so they rely on being
    // reached only while it is still true.
    if (validar) {
      validar = validarTmiH();
    }

    if (validar) {
      validar = validarTmiM();
    }

    if (validar) {
      validar = validarTmiT();
    }

    if (validar) {
      validar = validarIM();
    }

    return validar;
  }

  /**
   * validarDefunciones
   *
   * @return
   */
  private boolean validarDefunciones() {

    // j takes the values 1, 3, 5 and so on. For j = 3, (3 + 1) / 2 = 2 selects metaCabeceras[2],
    // and that sex's population column is j + 1.
    for (int j = 1; j < datos[0].length; j = j+2) {

      for (int i = 0; i < datos.length; i++) {
        long defs = (long) datos[i][j];

        // Only the last age group must have deaths strictly above zero. Earlier groups may be zero
        // but not negative.
        if (i == datos.length - 1 ) {//el ultimo grupo debe ser mayor a 0
          if (defs <= 0) {
            String sexo = " " + metaCabeceras[(j + 1)/2].toString().toLowerCase();

            // If the lowercased header differs from mensaje3, mensaje2 is put before it. Otherwise
            // the whole sex text becomes lowercased mensaje4.
            if (!(sexo.equalsIgnoreCase(" " + bundle.getString("TablasMortalidadValidador.mensaje3")))) {
              String cadena = bundle.getString("TablasMortalidadValidador.mensaje2");
              sexo = " " + cadena + sexo;
            } else {
              sexo = bundle.getString("TablasMortalidadValidador.mensaje4").toLowerCase();
            }
            ItemListaEdad edad = (ItemListaEdad) datos[i][0];
            // Escapes "<" as "&lt;", matching the HTML entities the other messages use, so the
            // label shows literally.
            String ed = edad.getEtiqueta().replace("<", "&lt;");
            
            String cadena = bundle.getString("TablasMortalidadValidador.mensaje1");
            // The message is filled with the column header, the sex text and the escaped age
            // label, in that order.
            String mensaje = MessageFormat.format(cadena,cabeceras[j], sexo, ed) + ".";
            
            anadirMensajeLista(mensaje);

            return false;
          }
        } else if (defs<0){
          String sexo = " " + metaCabeceras[(j + 1)/2].toString().toLowerCase();

          if (!(sexo.equalsIgnoreCase(" " + bundle.getString("TablasMortalidadValidador.mensaje3")))) {
            String cadena = bundle.getString("TablasMortalidadValidador.mensaje2");
            sexo = " " + cadena + sexo;
          } else {
            sexo = bundle.getString("TablasMortalidadValidador.mensaje4").toLowerCase();
          }
          ItemListaEdad edad = (ItemListaEdad) datos[i][0];
          String ed = edad.getEtiqueta().replace("<", "&lt;");
          
          String cadena = bundle.getString("TablasMortalidadValidador.mensaje1");
          String mensaje = MessageFormat.format(cadena,cabeceras[j], sexo, ed) + ".";
          
          anadirMensajeLista(mensaje);

          return false;
        }
      }
    }

    return true;
  }

  /**
   * validarPoblaciones
   *
   * @return
   */
  private boolean validarPoblaciones() {

    // j takes the values 2, 4, 6 and so on. Integer division makes (2 + 1) / 2 = 1, so population
    // column 2 shares metaCabeceras[1] with deaths column 1.
    for (int j = 2; j < datos[0].length; j = j + 2) {
      for (int i = 0; i < datos.length; i++) {
        long pobs = (long) datos[i][j];

        // Every row, including the last, must be above zero. Unlike validarDefunciones, a header
        // equal to mensaje3 keeps its own lowercased text here.
        if (pobs <= 0) {
          String sexo = " " + metaCabeceras[(j + 1) / 2].toString().toLowerCase();

          if (!(sexo.equalsIgnoreCase(" " + bundle.getString("TablasMortalidadValidador.mensaje3")))) {
            String cadena = bundle.getString("TablasMortalidadValidador.mensaje2");
            sexo = " " + cadena + sexo;
          }
          ItemListaEdad edad = (ItemListaEdad) datos[i][0];
          String ed = edad.getEtiqueta().replace("<", "&lt;");
          
          String cadena = bundle.getString("TablasMortalidadValidador.mensaje1");
          String mens = MessageFormat.format(cadena,cabeceras[j], sexo, ed) + ".";
            
          anadirMensajeLista(mens);

          return false;
        }
      }
    }
    return true;
  }

  /**
   * validarTablaNoVacia
   *
   * @return
   */
  private boolean validarTablaNoVacia() {

    // Column 0 holds age items rather than numbers, so the scan starts at 1 and stops at the first
    // nonzero cell.
    for (int i = 1; i < datos[0].length; i++) {
      Object[] columna = getColumna(i);

      for (Object datoOb : columna) {
        if (validarEnteroLargoNoCero(datoOb)) {
          return true;
        }
      }
    }

    String mens = bundle.getString("ComunValidador.mensaje1") + ".";
    anadirMensajeLista(mens);
    return false;
  }
  
   /**
   * validarEnteroLargoNoCero
   *
   * @param datoOb
   * @return
   */
  private boolean validarEnteroLargoNoCero(Object datoOb) {
    // Unboxes a Long cell. A cell of any other type throws ClassCastException.
    long dato = (long) datoOb;
    if (dato != 0) {
      return true;
    }
    return false;
  }

  /**
   * getColumna
   *
   * @param j
   * @return
   */
  private Object[] getColumna(int j) {
    Object[] pobEstTmp = new Object[datos.length];
    int i = 0;
    for (Object[] fila : datos) {
      pobEstTmp[i] = fila[j];
      i++;
    }
    return pobEstTmp;
  }

  /**
   * validarTmiH
   *
   * @return
   */
  private boolean validarTmiH() {
    // A null rate counts as not supplied and is skipped. With Double.compare, both 0.0 and -0.0
    // fail, while NaN compares above zero and passes.
    if (null != tmiH) {
      if (Double.compare(tmiH, 0D) <= 0) {
        validar = false;
        // &gt; is the HTML entity for >, so the message shows the requirement as greater than
        // zero.
        String mens = bundle.getString("ComunValidador.mensaje2") + " &gt;0.";
        anadirMensajeLista(mens);
      }
    }
    return validar;
  }

  /**
   * validarTmiM
   *
   * @return
   */
  private boolean validarTmiM() {
    if (null != tmiM) {
      if (Double.compare(tmiM, 0D) <= 0) {
        validar = false;
        String mens = bundle.getString("ComunValidador.mensaje3") + " &gt;0.";
        anadirMensajeLista(mens);
      }
    }
    return validar;
  }

  /**
   * validarTmiT
   *
   * @return
   */
  private boolean validarTmiT() {
    if (null != tmiT) {
      if (Double.compare(tmiT, 0D) <= 0) {
        validar = false;
        String mens = bundle.getString("ComunValidador.mensaje4") + " &gt;0.";
        anadirMensajeLista(mens);
      }
    }
    return validar;
  }

  /**
   * validarIM
   *
   * @return
   */
  private boolean validarIM() {
    if (null != im) {
      if (Double.compare(im, 0D) <= 0) {
        validar = false;
        String mens = bundle.getString("ComunValidador.mensaje5") + " &gt;0.";
        anadirMensajeLista(mens);
      }
    }
    return validar;
  }
}
