package asistente.principal;

import asistente.peldetro.AsistenteBundle;
import asistente.vistas.DialogoAsistente;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.utilidades.presentacion.IValidador;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.log4j.Logger;

import utils.almacenamiento.AlmacenadorDatos;
import utils.almacenamiento.AlmacenadorDatosFactory;
import utils.swing.operaciones.MostrarDialogo;

/**
 * Clase que ejecuta el Asistente de Entrada/Salida de Datos.
 * 
 * Variables Globales para definir los tipos de datos que se permiten.
 */
public class AsistenteESDatos {
  
  /** Dialogo al que se desea pasar el asistente. */
  public DialogoAsistente dialogo;
  
  /** Variable global para definir tipo dato num\u00E9rico. */
  public static int numerico = 0;
  
  /**
   * Variable global para definir tipo dato alfanum\u00E9rico.
   */
  public static int cadena = 1;
  
  /** Variable que indica que la ventana est\u00E1 cerrada porque se pulso Aceptar o Cancelar. */
  private boolean cerrado;
  
  /** Loger. */
  private static final Logger log = Logger
      .getLogger(AsistenteESDatos.class.getName());
  
  /**
   * Constructor del asistente.
   * 
   * @param parent
   *          Componente sobre el que se colocar\u00E1 la ventana.
   * @param progreso
   *          Barra de progreso.
   * @param labelProgreso
   *          Etiqueta de progreso.
   * @param nombres
   *          Lista de nombres de los datos.
   * @param tipos
   *          Lista con los tipos de datos. (0-num\u00E9rico, 1-cadena)
   * @param validadordatos
   *          Validador de los datos.
   */
  public AsistenteESDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso,
                          ArrayList<String> nombres, ArrayList<Integer> tipos,
                          IValidador validadordatos) {
    // Each shorter constructor fills the next missing list with null and delegates, so all of them
    // end in the full constructor.
    this(parent, progreso, labelProgreso, nombres, tipos, null, validadordatos);
  }
  
  /**
   * Constructor del asistente.
   * 
   * @param parent
   *          Componente sobre el que se colocar\u00E1 la ventana.
   * @param progreso
   *          Barra de progreso.
   * @param labelProgreso
   *          Etiqueta de progreso.
   * @param nombres
   *          Lista de nombres de los datos.
   * @param tipos
   *          Lista con los tipos de datos. (0-num\u00E9rico, 1-cadena)
   * @param multiplicidades
   *          Lista con las multiplicidades de los datos.
   * @param validadordatos
   *          Validador de los datos.
   */
  public AsistenteESDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso,
                          ArrayList<String> nombres, ArrayList<Integer> tipos,
                          ArrayList<Integer> multiplicidades, IValidador validadordatos) {
    this(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, null,
         validadordatos);
  }
  
  /**
   * Constructor del asistente.
   * 
   * @param parent
   *          Componente sobre el que se colocar\u00E1 la ventana.
   * @param progreso
   *          Barra de progreso.
   * @param labelProgreso
   *          Etiqueta de progreso.
   * @param nombres
   *          Lista de nombres de los datos.
   * @param tipos
   *          Lista con los tipos de datos. (0-num\u00E9rico, 1-cadena)
   * @param multiplicidades
   *          Lista con las multiplicidades de los datos.
   * @param tamannos
   *          Lista con los tama\u00F1os de los datos.
   * @param validadordatos
   *          Validador de los datos.
   */
  public AsistenteESDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso,
                          ArrayList<String> nombres, ArrayList<Integer> tipos,
                          ArrayList<Integer> multiplicidades,
                          ArrayList<String> tamannos, IValidador validadordatos) {
    this(parent, progreso, labelProgreso, nombres, tipos, multiplicidades,
         tamannos, null, validadordatos);
  }
  
  /**
   * Constructor del asistente.
   * 
   * @param parent
   *          Componente sobre el que se colocar\u00E1 la ventana.
   * @param progreso
   *          Barra de progreso.
   * @param labelProgreso
   *          Etiqueta de progreso.
   * @param nombres
   *          Lista de nombres de los datos.
   * @param tipos
   *          Lista con los tipos de datos. (0-num\u00E9rico, 1-cadena)
   * @param multiplicidades
   *          Lista con las multiplicidades de los datos.
   * @param tamannos
   *          Lista con los tama\u00F1os de los datos.
   * @param notas
   *          Lista con las notas de los datos.
   * @param validadordatos
   *          Validador de los datos.
   */
  public AsistenteESDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso,
                          ArrayList<String> nombres, ArrayList<Integer> tipos,
                          ArrayList<Integer> multiplicidades,
                          ArrayList<String> tamannos,
                          ArrayList<String> notas, IValidador validadordatos) {
    
    // Mostrar el diálogo del asistente
    dialogo = new DialogoAsistente(parent, progreso, labelProgreso, nombres, tipos,
                                   multiplicidades, tamannos,
                                   notas, validadordatos);
    
    // Evitar que la ventana pueda ser maximizada y centrarla
    dialogo.setResizable(false);
    // Resizing is disabled and the dialog is placed before setVisible, so it first appears already
    // centred on the parent.
    new ColocarVentana().centrada(dialogo, parent);
    dialogo.setVisible(true);
  }
  
  /**
   * Obtiene todos las variables seleccionadas y sus respectivos valores.
   * 
   * @return Mapa de datos seleccionados.
   */
  public HashMap<String, ArrayList> obtenerDatosSeleccionados() {
    return dialogo.getDatosSeleccionados();
  }
  
  /**
   * Obtiene todos los datos del fichero principal de trabajo sobre el que se est\u00E1 escribiendo.
   * 
   * @return Mapa de datos.
   */
  public HashMap<String, ArrayList> obtenerTodosDatos() {
    return dialogo.getTodosDatos();
  }
  
  /**
   * Devuelve un mapa con todos los datos de entrada.
   * 
   * @return Mapa <String,String> con nombre del dato, tipo (direcci\u00F3n) del dato y etiqueta
   *         visible del dato.
   */
  public HashMap<String, String> obtenerMapaSeleccion() {
    return dialogo.getMapaSeleccion();
  }
  
  /**
   * Devuelve el nombre del archivo sobre el que se est\u00E1 operando.
   * 
   * @return nombre del archivo.
   */
  public String obtenerArchivoTrabajo() {
    return dialogo.getArchivoTrabajo();
  }
  
  /**
   * Devuelve el nombre la tabla sobre la que se est\u00E1 operando.
   * 
   * @return nombre de la tabla.
   */
  public String obtenerTablaTrabajo() {
    return dialogo.getTablaTrabajo();
  }
  
  /**
   * Obtiene n\u00FAmero de columnas.
   * 
   * @return numero de columnas.
   */
  public int obtenerNumCols() {
    try {
      // A null dialog or null selection map surfaces as NullPointerException and is reported as
      // zero columns.
      return dialogo.getMapaSeleccion().size();
    } catch (final java.lang.NullPointerException npe) {
      return 0;
    }
  }
  
  /**
   * Obtiene n\u00FAmero de filas.
   * 
   * @return numero de filas.
   */
  public int obtenerNumFilas() {
    // The row count is the longest column, e.g. columns holding 3, 5 and 2 values give 5 rows.
    int numfilas = 0;
    try {
      for (final ArrayList columna : dialogo.getDatosSeleccionados().values()) {
        final int num = columna.size();
        if (num > numfilas) {
          numfilas = num;
        }
      }
      return numfilas;
    } catch (final java.lang.NullPointerException npe) {
      return numfilas;
    }
  }
  
  /**
   * Guarda los datos pasados en el fichero de destino.
   * 
   * @param cabeceras_orden
   *          Nombre de las cabeceras ordenado.
   * @param fichero
   *          Fichero de destino.
   * @param titulos
   *          Titulos de las hojas.
   * @param hojas
   *          Datos de cada una de las hojas.
   * @return true si se han grabado los datos.
   */
  public static boolean guardarDatos(final ArrayList<String> cabeceras_orden,
                                     final File fichero,
                                     final String[] titulos,
                                     final Object[] hojas) {
    
    // Gestionamos el fichero de datos
    final Long tamañoFichero = fichero.length() / (1024 * 1024);
    if (tamañoFichero < 10) {
      // The factory picks the storage implementation from the destination file.
      AlmacenadorDatos almacenador = AlmacenadorDatosFactory
          .getAlmacenadorDatos(fichero);
      final boolean almaceno = almacenador
          .grabarHojas(cabeceras_orden, titulos, hojas);
      
      // Eliminamos referencia para que las variables puedan ser liberadas
      // y limpiamos agresivamente con gc.
      almacenador = null;
      System.gc();
      return almaceno;
    }
    else {
      // Larger files are never written. The error dialog has no parent window, and the caller only
      // sees false.
      final String conTexto = AsistenteBundle.getBundle()
          .getString(
                     "AlmacenadorDatos.mensaje16");
      MostrarDialogo.deError(null, conTexto);
      return false;
    }
  }
  
  // --- Otros metodos
  /**
   * Muestra el di\u00E1logo del asistente.
   */
  public void mostrarDialogo() {
    if (null != dialogo) {
      // Reshows the same dialog instance, so its current selections are kept.
      dialogo.setVisible(true);
    }
  }
  
  /**
   * Cierra el di\u00E1logo del asistente.
   */
  public void cerrarDialogo() {
    if (null != dialogo) {
      dialogo.dispose();
      // The flag is set only when a dialog existed to dispose.
      cerrado = true;
    }
    try {
      this.finalize();
    } catch (final Throwable ex) {
      log.error(ex);
    }
  }
  
  /**
   * Devuelve verdadero si el di\u00E1logo ha sido cerrado por el usuario (Aceptar o Cancelar).
   * 
   * @return true si el dialogo ha sido cerrado por el usuario.
   */
  public boolean isCerrado() {
    // Only cerrarDialogo sets this flag, and nothing resets it to false.
    return cerrado;
  }
  
  /**
   * Devuelve verdadero si ha recargado los datos
   * 
   * @return true si los datos se recargaron
   */
  public boolean isRecargado() {
    // Without a dialog, no reload can have happened.
    if (null != dialogo) {
      return dialogo.isRecargado();
    }
    return false;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    // Two wizards are equal when their dialogs are equal, which matches hashCode below.
    if (obj instanceof AsistenteESDatos) {
      final AsistenteESDatos otroAsistenteESDatos = (AsistenteESDatos) obj;
      if (dialogo.equals(otroAsistenteESDatos.dialogo)) {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }
  
  @Override
  public int hashCode() {
    int hash = 5;
    // Only the dialog feeds the hash, keeping it consistent with equals. A null dialog gives 83 *
    // 5 = 415.
    hash = 83 * hash + (dialogo != null ? dialogo.hashCode() : 0);
    return hash;
  }
  
}
