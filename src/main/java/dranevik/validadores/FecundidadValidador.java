package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Checks the fertility input: the per-age table datos and, unless setTipoValidador narrows it, the
 * entry table datosTablaEntrada. Column 0 of every row holds the row label used in messages, and
 * metaCabeceras[0] is skipped, so header i from 1 names an age group.
 */
public class FecundidadValidador extends PluginValidador {


  // Tabla de datos quinquenales
  protected Object[][] datos;

  // Tabla de datos quinquenales (agrupados de 15-19) y P0-4
  protected Object[][] datosTablaEntrada;
  
  // Parámetro de selección mujeres | hombres y mujeres
  protected boolean seleccionSexos;

  // Cabeceras
  private final Object[] metaCabeceras;

  private int tipoValidador=0;//=0 validacion total, =1 solo tabla de datos, =2 solo P y P0-4
  
  // variable. es el bundle de todas
  public static ResourceBundle bundle = DranevikBundle.getBundle();
  
  /**
   * constructor
   *
   * @param datos
   * @param datosTablaEntrada
   * @param metaCabeceras
   * @param seleccionSexos
   */
  public FecundidadValidador(Object[][] datos, Object[][] datosTablaEntrada, 
	  Object[] metaCabeceras, boolean seleccionSexos) {

    super(null);

    this.datos = datos;
    this.datosTablaEntrada = datosTablaEntrada;
    this.metaCabeceras = metaCabeceras;
    this.seleccionSexos = seleccionSexos;
  }

  /**
   * Validar
   *
   * @return
   */
  public boolean validar() {
  
   // Each check runs only while validar is still true, so the first failing check stops the chain.
   // Later checks can therefore assume a non-null datos with at least one nonzero cell.
   if (tipoValidador!=2){
	   // valida la tabla de datos
  validar = validaDatos();

  if (validar) {
    validar = validarTablaNoVacia();//validar que haya algun dato no cero
  }

  if (validar) {
    validar = validarColumnas();//validar que las columnas no esten vacias
  }

   if (validar) {
     validar = validarPoblacionesMujeres();
   }
  
   // With both sexes each age group spans four columns, otherwise three; the birth checks chosen
   // here must match that layout.
   if (seleccionSexos) {
     if (validar) {
       validar = validarNVH();
     }
     if (validar) {
       validar = validarNVM();
     }
   }
   else {
     if (validar) {
       validar = validarNV();
     }
   }
  
  if (validar) {
    validar = validarAñosVividos();
  }
   }// fin tipo !=2

   // Mode 1 skips this block and returns the table result alone.
   if (tipoValidador!=1){
  // solo si tipoValidador = 0 o 2
  if (validar) {
    validar = validarP();
  }
  
  if (validar) {
    validar = validarP0_4();
  }
   }
  
  return validar;
  }

  /**
   * getColumna
   *
   * @param j
   * @return
   */
  private Object[] getColumna(int j) {

    // Copies column j of every row, so every row must have more than j cells.
    Object[] pobEstTmp = new Object[datos.length];
    int i = 0;

    for (Object[] fila : datos) {
      pobEstTmp[i] = fila[j];
      i++;
    }
    return pobEstTmp;
  }

  /**
   * getColumnaTablaEntrada
   *
   * @param j
   * @return
   */
  private Object[] getColumnaTablaEntrada(int j) {

    // Copies column j of every row of the entry table, so every row must have more than j cells.
    Object[] pobEstTmp = new Object[datosTablaEntrada.length];
    int i = 0;

    for (Object[] fila : datosTablaEntrada) {
      pobEstTmp[i] = fila[j];
      i++;
    }
    return pobEstTmp;
  }

  /**
   * validarEnteroRealNoCero
   *
   * @param datoOb
   * @return
   */
  private boolean validarEnteroRealNoCero(Object datoOb) {
    // True when the cell's text parses to a nonzero long, so "12" gives true and "0" gives false.
    try {
      long dato = Long.valueOf(String.valueOf(datoOb));
      if (dato == 0) {
        return false;
      }
      return true;
    }
    catch (NumberFormatException nfe) {
      double dato = Double.valueOf(String.valueOf(datoOb));
      if (dato != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * validarColumnaNoVacia
   *
   * @param columna
   * @return
   */
  private boolean validarColumnaNoVacia(Object[] columna) {

    // True as soon as one cell is nonzero; an empty column gives false.
    for (Object datoOb : columna) {

      if (validarEnteroRealNoCero(datoOb)) {
        return true;
      }
    }
    return false;
  }

  /**
   * validaDatos
   *
   * @return
   */
  private boolean validaDatos() {

    // Only a null table is rejected here; a table with no rows still passes.
    if (null == datos) {
      validar = false;
      String mens = bundle.getString("datos.nulos");
      anadirMensajeLista(mens);
    }

    return validar;
  }

  /**
   * validarTablaNoVacia
   *
   * @return
   */
  private boolean validarTablaNoVacia() {

    // Starts at column 1 so the labels in column 0 never count. Reading datos[0] requires at least
    // one row.
    for (int i = 1; i < datos[0].length; i++) {

      Object[] columna = getColumna(i);

      for (Object datoOb : columna) {

        if (validarEnteroRealNoCero(datoOb)) {
          return true;
        }
      }
    }

    String mens = bundle.getString("FecundidadValidador.mensaje1") + ".";
    anadirMensajeLista(mens);

    return false;
  }

  /**
   * validarColumnas: Cada columna de edad debe tener algún dato no vacío
   *
   * @return
   */
  private boolean validarColumnas() {

    // For age group i with both sexes the columns are 4i-3 (women), 4i-2 (NVH), 4i-1 (NVM) and 4i
    // (population), so i=2 uses 5, 6, 7 and 8. Otherwise they are 3i-2, 3i-1 and 3i, so i=2 uses
    // 4, 5 and 6.
    for (int i = 1; i < metaCabeceras.length; i++) {

	  Object[] columna = new Object[0];
	  
	  if ( seleccionSexos) {
		
		columna = getColumna(4 * i - 3);//pobMujeres
		if (!validarColumnaNoVacia(columna)) {
			
		  String cadena = bundle.getString("FecundidadValidador.mensaje2");
		  String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"");
		  mens += ".";
		
		  anadirMensajeLista(mens);
		
		  return false;
		}

		columna = getColumna(4 * i - 2);//NVH
		if (!validarColumnaNoVacia(columna)) {
		  String cadena = bundle.getString("FecundidadValidador.mensaje3");
		  String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"");
		  mens += ".";
		
		  anadirMensajeLista(mens);
		
		  return false;
		}

		columna = getColumna(4 * i - 1);//NVM
		if (!validarColumnaNoVacia(columna)) {
		  String cadena = bundle.getString("FecundidadValidador.mensaje4");
		  String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"");
		  mens += ".";
		
		  anadirMensajeLista(mens);
		
		  return false;
		}
	  } else {
		columna = getColumna(3 * i - 2);//pobMujeres
		if (!validarColumnaNoVacia(columna)) {
	
		  String cadena = bundle.getString("FecundidadValidador.mensaje2");
		  String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"");
		  mens += ".";
	
		  anadirMensajeLista(mens);
	
		  return false;
		}
	
		columna = getColumna(3 * i - 1);//NV
		if (!validarColumnaNoVacia(columna)) {
	
		  String cadena = bundle.getString("FecundidadValidador.mensaje5");
		  String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"");
		  mens += ".";
	
		  anadirMensajeLista(mens);
		
		  return false;
		}  
	  }
    }  
  
    return true;
  }

    /**
   * validarPoblacionesMujeres
   *
   * @return
   */
  private boolean validarPoblacionesMujeres() {

    // Every cell of each women column must be zero or more. All bad rows of one column are
    // reported before returning.
    for (int i = 1; i < metaCabeceras.length; i++) {

      Object[] columna = new Object[0];
      
      if ( seleccionSexos) {
		columna = getColumna(4 * i - 3);//pobMujeres
      } else {
		columna = getColumna(3 * i - 2);//pobMujeres
      }

      for (int j = 0; j < columna.length; j++) {
        // Cell text must be a whole number; anything else, including a null printed as "null",
        // throws NumberFormatException.
        long poblacion = Long.valueOf(String.valueOf(columna[j]));

        if (poblacion < 0) {
          validar = false;
          String cadena = bundle.getString("FecundidadValidador.mensaje6");
          String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"", "\"" + datos[j][0] + "\"");
          mens += ".";
          anadirMensajeLista(mens);
        }
      }

      // Relies on validar being true on entry, which the chain in validar() ensures, so false here
      // means this column failed.
      if (!validar) {
        return validar;
      }
    }

    return validar;
  }

  /**
   * validarNV: caso fecundidad por edad de la mujer, valida en cada casilla de Nacidos Vivos que sea natural.
   * Error en alguna celda: termina tras revisar esa columna
   *
   * @return
   */
  private boolean validarNV() {

    // Zero births are allowed; only negative counts fail.
    for (int i = 1; i < metaCabeceras.length; i++) {//por cada edad
    
      Object[] columna = getColumna(3 * i - 1);//NV

      for (int j = 0; j < columna.length; j++) {
        long poblacion = Long.valueOf(String.valueOf(columna[j]));

        if (poblacion < 0) {
          validar = false;
          String cadena = bundle.getString("FecundidadValidador.mensaje7");
          String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"", "\"" + datos[j][0] + "\"");
          mens += ".";
          anadirMensajeLista(mens);
        }
      }

      if (!validar) {
        return validar;
      }
    }

    return validar;
  }
 
  /**
   * validarNVH:  caso fecundidad por edad de la pareja hombres y mujeres, 
   * Error en alguna celda: termina tras revisar esa columna
   *
   * @return
   */
  
  private boolean validarNVH() {

    // Same rule as validarNV, applied to the NVH column 4i-2.
    for (int i = 1; i < metaCabeceras.length; i++) {

      Object[] columna = getColumna(4 * i - 2);//NVH

      for (int j = 0; j < columna.length; j++) {
        long poblacion = Long.valueOf(String.valueOf(columna[j]));

        if (poblacion < 0) {
          validar = false;
          String cadena = bundle.getString("FecundidadValidador.mensaje8");
          String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"", "\"" + datos[j][0] + "\"");
          mens += ".";
          anadirMensajeLista(mens);
        }
      }

      if (!validar) {
        return validar;
      }
    }

    return validar;
  }
  
  /**
   * validarNVM: caso fecundidad por edad de la pareja hombres y mujeres, 
   * Error en alguna celda: termina tras revisar esa columna
   *
   * @return
   */

  private boolean validarNVM() {

    // Same rule as validarNV, applied to the NVM column 4i-1.
    for (int i = 1; i < metaCabeceras.length; i++) {

      Object[] columna = getColumna(4 * i - 1);//NVM

      for (int j = 0; j < columna.length; j++) {
        long poblacion = Long.valueOf(String.valueOf(columna[j]));

        if (poblacion < 0) {
          validar = false;
          String cadena = bundle.getString("FecundidadValidador.mensaje9");
          String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"", "\"" + datos[j][0] + "\"");
          mens += ".";
          anadirMensajeLista(mens);
        }
      }

      if (!validar) {
        return validar;
      }
    }

    return validar;
  }
 
  /**
   * validarAñosVividos
   * si la última columna de población no está vacía,
   * valida en cada casilla que la poblacion sea mayor a 0
   * @return
   */
  private boolean validarAñosVividos() {
  
   boolean columnasVacias = true;
   
   // Each pass overwrites columnasVacias, so only the last age group's population column decides.
   // With three groups and both sexes that is column 12; with one sex it is column 9.
   for (int i = 1; i < metaCabeceras.length; i++) {
	  Object[] columna = new Object[0];
	  
	  if ( seleccionSexos) {
		columna = getColumna(4 * i);//PoblMujeres_hombres o todas las poblTotales en el caso "Sólo Mujeres"
	  } else {
		columna = getColumna(3 * i);//PoblTotales en el caso "Mujeres Hombres"
	  }
	  
  	  columnasVacias = !validarColumnaNoVacia(columna);//queda el resultado de la última columna
	}
  			
   // When that column has data, every population cell in every group must be strictly positive.
   // Zero fails here, unlike births.
   if (!columnasVacias){
	 for (int i = 1; i < metaCabeceras.length; i++) {
	  Object[] columna = new Object[0];
	  
	  if ( seleccionSexos) {
		columna = getColumna(4 * i);//PoblMujeres_hombres o todas las poblTotales en el caso "Sólo Mujeres"
	  } else {
		columna = getColumna(3 * i);//PoblTotales en el caso "Mujeres Hombres"
	  }
	
	  for (int j = 0; j < columna.length; j++) {
		long poblacion = Long.valueOf(String.valueOf(columna[j]));
	
		if (poblacion <= 0) {
		  validar = false;
		  String cadena = bundle.getString("FecundidadValidador.mensaje10");
		  String mens = MessageFormat.format(cadena, "\"" + metaCabeceras[i] + "\"", "\"" + datos[j][0] + "\"");
		  mens += ".";
		  anadirMensajeLista(mens);
		}
	  }
	
	  if (!validar) {
		return validar;
	  }
	}	 
   }
   return validar;
  }

  /**
   * validarP: M-H
   * 
   * @return
   */
  private boolean validarP() {
    // Column 1 of the entry table must be strictly positive in every row. Every failing row is
    // reported, labelled by its column 0.
    Object[] columna = getColumnaTablaEntrada(1);

    for (int j = 0; j < columna.length; j++) {
      long poblacion = Long.valueOf(String.valueOf(columna[j]));

      if (poblacion <= 0) {
        validar = false;
        String cadena = bundle.getString("FecundidadValidador.mensaje11");
        String mens = MessageFormat.format(cadena, "\"" + datosTablaEntrada[j][0] + "\"");
        mens += ".";
        anadirMensajeLista(mens);
      }

    }

    if (!validar) {
      return validar;
    }

    return validar;
  }
  
  /**
   * validarP0_4: M-H
   *
   * @return
   */
  private boolean validarP0_4() {
    
    // Column 2 of the entry table must be strictly positive in every row, under the same rule as
    // validarP.
    Object[] columna = getColumnaTablaEntrada(2);
    for (int j = 0; j < columna.length; j++) {
      long poblacion = Long.valueOf(String.valueOf(columna[j]));

      if (poblacion <= 0) {
        validar = false;
        String cadena = bundle.getString("FecundidadValidador.mensaje12");
        String mens = MessageFormat.format(cadena, "\"" + datosTablaEntrada[j][0] + "\"");
        mens += ".";
        anadirMensajeLista(mens);
      }

    }

    if (!validar) {
      return validar;
    }

    return validar;
  }
 
 /**
  * Only 1 and 2 are accepted; any other value keeps the current mode, so 0 cannot be restored once
  * changed.
  */
 public void setTipoValidador(int tipoValidador){
	 if (tipoValidador==1 || tipoValidador==2){
		 this.tipoValidador = tipoValidador;
	 }
 
 }
 
}
