package caltaBex.datos;

import asistente.principal.AsistenteESDatos;

import rennevan.utilidades.presentacion.IValidador;

import caltaBex.formularios.PluginForm;
import caltaBex.peldetro.CaltaBexBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Implementación de funciones comunes de tratamiento de datos.
 *
 */
public class ComunDatos {

  private final static ResourceBundle bundle = CaltaBexBundle.getBundle();

  protected AsistenteESDatos asistenteES;

  /**
   * Static, so it is shared by every instance. Each key maps to one wizard, so a second request
   * with an identical key reuses the wizard and shows its dialog again.
   */
  private static final HashMap<String, AsistenteESDatos> mapaReferencias = new HashMap<>();
  protected HashMap<String, ArrayList> mapaTodosDatos;
  protected HashMap<String, ArrayList> mapaDatosSeleccionados;
  protected HashMap<String, String> mapaSeleccion;
  protected String archivoTrabajo;
  protected String tablaTrabajo;

  private String clave;
  private String tituloDialogo;

  protected JDialog parent;
  protected JProgressBar progreso;
  protected JLabel labelProgreso;

  private ArrayList<String> variablesSolicitadas;

  public ComunDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {

    this.parent = parent;
    this.progreso = progreso;
    this.labelProgreso = labelProgreso;
  }

  /**
   * Comprobación de datos con validador propio.
   *
   * @param parent formulario padre
   * @param progreso indicador del estado de progreso
   * @param labelProgreso etiqueta informativa del estado de progreso
   * @param nombres relación de nombres de datos
   * @param tipos relación de tipos de datos
   * @param multiplicidades relación de multiplicidades de datos
   * @param tamannos relación de tamaños de datos
   * @param validadordatos objeto que valida los datos
   * @return true si los datos son válidos, false en otro caso
   */
  public boolean mostrarAsistente(JDialog parent, JProgressBar progreso, JLabel labelProgreso, ArrayList<String> nombres,
          ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades, ArrayList<String> tamannos,
          IValidador validadordatos) {

    return mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamannos, null, "", validadordatos);
  }

  /**
   * Comprobación de datos.
   *
   * @param parent formulario padre
   * @param progreso indicador del estado de progreso
   * @param labelProgreso etiqueta informativa del estado de progreso
   * @param nombres relación de nombres de datos
   * @param tipos relación de tipos de datos
   * @param multiplicidades relación de multiplicidades de datos
   * @param tamannos relación de tamaños de datos
   * @return true si los datos son válidos, false en otro caso
   */
  public boolean mostrarAsistente(JDialog parent, JProgressBar progreso, JLabel labelProgreso, ArrayList<String> nombres,
          ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades, ArrayList<String> tamannos) {

    return mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamannos, null, "", null);
  }

  /**
   * Comprobación de datos con validador propio.
   *
   * @param parent formulario padre
   * @param progreso indicador del estado de progreso
   * @param labelProgreso etiqueta informativa del estado de progreso
   * @param nombres relación de nombres de datos
   * @param tipos relación de tipos de datos
   * @param multiplicidades relación de multiplicidades de datos
   * @param tamannos relación de tamaños de datos
   * @param notas
   * @param validadordatos objeto que valida los datos
   * @return true si los datos son válidos, false en otro caso
   */
  public boolean mostrarAsistente(JDialog parent, JProgressBar progreso, JLabel labelProgreso, ArrayList<String> nombres,
          ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades, ArrayList<String> tamannos, ArrayList<String> notas,
          IValidador validadordatos) {

    return mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamannos, notas, "", validadordatos);
  }

  /**
   * Comprobación de datos con validador propio.
   *
   * @param parent formulario padre
   * @param progreso indicador del estado de progreso
   * @param labelProgreso etiqueta informativa del estado de progreso
   * @param nombres relación de nombres de datos
   * @param tipos relación de tipos de datos
   * @param multiplicidades relación de multiplicidades de datos
   * @param tamannos relación de tamaños de datos
   * @param notas
   * @param id cadena del identificador
   * @param validadordatos objeto que valida los datos
   * @return true si los datos son válidos, false en otro caso
   */
  public boolean mostrarAsistente(JDialog parent, JProgressBar progreso, JLabel labelProgreso, ArrayList<String> nombres,
          ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades, ArrayList<String> tamaños, ArrayList<String> notas,
          String id, IValidador validadordatos) {

    // Precondition: parent must be a PluginForm, or the cast throws ClassCastException. The
    // three-argument constructor does not enforce this.
    this.parent = (PluginForm) parent;
    this.progreso = progreso;
    this.labelProgreso = labelProgreso;

    if (nombres == null) {
      variablesSolicitadas = new ArrayList<>();
    } else {
      // This is a copy, so later changes to the caller's list do not alter
      // getVariablesSolicitadas.
      variablesSolicitadas = new ArrayList<>(nombres);
    }

    String noms = bundle.getString("todos.datos");

    if (null != nombres) {
      noms = nombres.toString();
    }

    // The id is appended even when names are given, so callers asking for the same data can keep
    // separate wizards by passing different ids.
    noms = noms + id;

    String tps = "";

    if (null != tipos) {
      tps = tipos.toString();
    }

    String mtps = "";

    if (null != multiplicidades) {
      mtps = multiplicidades.toString();
    }

    String tms = "";

    if (null != tamaños) {
      tms = tamaños.toString();
    }
    // Por si se invoca desde más de un test con los mismos datos requeridos
    tituloDialogo = ((PluginForm) parent).titulo + "#";
    clave = tituloDialogo + noms + tps + mtps + tms;

    if (null == mapaReferencias.get(clave)) {
      asistenteES = new AsistenteESDatos(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños, notas, validadordatos);
      mapaReferencias.put(clave, asistenteES);

    } else {
      asistenteES = mapaReferencias.get(clave);
      asistenteES.mostrarDialogo();
    }

    mapaDatosSeleccionados = asistenteES.obtenerDatosSeleccionados();

    // A null or empty selection returns false and leaves the file, table and maps from any earlier
    // successful call in place.
    if (null == mapaDatosSeleccionados || mapaDatosSeleccionados.isEmpty()) {
      return false;

    } else {
      archivoTrabajo = asistenteES.obtenerArchivoTrabajo();
      tablaTrabajo = asistenteES.obtenerTablaTrabajo();
      mapaSeleccion = asistenteES.obtenerMapaSeleccion();
      mapaTodosDatos = asistenteES.obtenerTodosDatos();

      return true;
    }
  }

  /**
   * Libera vinculaciones al asistente.
   */
  public void liberarVinculados() {

    // Cierra todos los asistentes vinculados con el test actual.
    ArrayList<String> vinculados = new ArrayList<>();

    // Matching keys are collected first and removed after the loop. Removing while iterating
    // keySet would throw ConcurrentModificationException.
    for (String cl : mapaReferencias.keySet()) {
      // tituloDialogo ends in "#", so title "A" does not match keys of title "AB". It is set only
      // by mostrarAsistente, so with a non-empty map this needs that call to have run first.
      if (cl.startsWith(tituloDialogo)) {
        AsistenteESDatos vinculado = mapaReferencias.get(cl);
        vinculado.cerrarDialogo();
        vinculados.add(cl);
      }
    }

    for (String cl : vinculados) {
      mapaReferencias.remove(cl);
    }

    // The wizard is closed and forgotten, so the cached results are cleared too.
    mapaDatosSeleccionados = null;
    archivoTrabajo = null;
    tablaTrabajo = null;
    mapaSeleccion = null;
    mapaTodosDatos = null;
    asistenteES = null;
  }

  /**
   * Devuelve los datos seleccionados por el usuario. Puede ocurrir que alguna
   * variable no sea válida.
   *
   * @return mapa de las listas de datos seleccionados por el usuario
   */
  public HashMap<String, ArrayList> getMapaDatosSeleccionados() {
    return mapaDatosSeleccionados;
  }

  /**
   * Devuelve un mapa donde las claves son los nombres de las variables de
   * trabajo y sus valores las variables originales correspondientes
   *
   * @return mapa de la selección
   */
  public HashMap<String, String> getMapaSeleccion() {
    return mapaSeleccion;
  }

  /**
   * Devuelve el nombre de la tabla donde se almacenan los datos. Se puede
   * contar con que dicha tabla es válida para todas las variables.
   *
   * @return nombre de la tabla de trabajo
   */
  public String getTablaTrabajo() {
    return tablaTrabajo;
  }

  /**
   * Nombre del archivo donde se almacenan los datos. Se puede contar con que el
   * archivo es válido para todas las variables.
   *
   * @return nombre del archivo de trabajo
   */
  public String getArchivoTrabajo() {
    return archivoTrabajo;
  }

  /**
   * Devuelve un mapa donde las claves son los nombres de las variables y sus
   * valores las listas correspondientes
   *
   * @return mapa de todos los datos de la tabla seleccionada
   */
  public HashMap<String, ArrayList> getMapaTodosDatos() {
    return mapaTodosDatos;
  }

  /**
   * Indica si la lista contiene el valor sin distinguir mayúsculas de minúsculas,
   * como comparan los filtros por grupo.
   */
  protected static boolean contieneIgnorandoMayusculas(List<String> lista, String valor) {
    for (String t : lista) {
      if (t.equalsIgnoreCase(valor)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Ordena una lista como Long o Double si se puede reconocer como ello, o
   * bien como String en caso contrario.
   *
   * @param lista lista de elementos que pueden obtenerse a partir de la clase
   * Object.
   */
  public static void ordenaLista(ArrayList lista) {

    ArrayList<Comparable> listatmp1 = new ArrayList<>();

    boolean convertible = true;
    boolean cadena = false;
    boolean real = false;
    boolean ent = false;
    long entero;
    double doble;

    // Each element is tried as Long, then Double. The first element that is neither stops the scan
    // and the whole list is sorted as strings. Elements must not be null.
    for (Object ob : lista) {
      String cad = ob.toString();

      try {
        entero = Long.parseLong(cad);
        listatmp1.add(entero);
        ent = true;
        continue;
      } catch (NumberFormatException nfe1) {
      }

      try {
        doble = Double.parseDouble(cad);
        listatmp1.add(doble);
        real = true;
        continue;
      } catch (NumberFormatException nfe2) {

      }

      convertible = false;
      cadena = true;
      break;
    }

    // With mixed Long and Double values, the Longs become Double so Collections.sort does not
    // compare Long with Double and throw ClassCastException.
    if (!cadena && ent && real) {
      for (int i = 0; i < listatmp1.size(); i++) {
        if (listatmp1.get(i).getClass().equals(Long.class)) {
          long l = (Long) listatmp1.get(i);
          Double d = (double) l;
          listatmp1.set(i, d);
        }
      }
    }

    if (!convertible) {
      // No se puede convertir a valor numérico, se ordena como String.
      if (cadena) {
        Collections.sort(lista, new ComparadorComoCadenas());

      } else {
        Collections.sort(lista);
      }

    } else {
      Collections.sort(listatmp1);

      // A numeric sort replaces the elements with their string forms. Example: [10, 3] becomes
      // ["3", "10"], and [2, 1.5] becomes ["1.5", "2.0"]. An empty list stays empty.
      lista.clear();
      Iterator iterador = listatmp1.iterator();

      while (iterador.hasNext()) {
        Object o = (Comparable) iterador.next();
        lista.add(o.toString());
      }
    }

  }

  /**
   * Lista de nombres de las variables solicitadas.
   *
   * @return lista de nombres de las variables
   */
  public List<String> getVariablesSolicitadas() {
    if (variablesSolicitadas == null) {
      return new ArrayList<>();
    } else {
      // A copy is returned, so callers cannot change the stored list.
      return new ArrayList<>(variablesSolicitadas);
    }
  }
}
