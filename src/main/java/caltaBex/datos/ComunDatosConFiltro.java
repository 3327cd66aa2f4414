package caltaBex.datos;

import rennevan.peldetro.EntornoRennevanBundle;

import caltaBex.formularios.PluginForm;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * Implementación de funciones comunes tratamiento de datos con filtro.
 *
 */
public class ComunDatosConFiltro extends ComunDatos {

  private final static ResourceBundle bundle = EntornoRennevanBundle.getBundle();

  private ArrayList<Boolean> seleccion;
  private HashMap<String, ArrayList> eliminadosMapaTodosDatos;
  private boolean modificados;
  // Nivel de completitud de la ejecución de una tarea (0 a 100).
  private double porcentaje;

  private IndicarFiltrandoTarea indicarFiltrandoTarea;
  private AplicaSeleccionTarea aplicaSeleccionTarea;
  private MostrarInfoTarea mostrarInfoTarea;

  /**
   * Constructor de la clase
   *
   * @param parent formulario padre
   * @param progreso indicador del estado de progreso
   * @param labelProgreso etiqueta informativa del estado de progreso
   */
  public ComunDatosConFiltro(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso, labelProgreso);
  }

  /**
   * Aplica el filtro de forma multitarea. Un procesamiento de indica que se
   * está procesando y otro realiza el proceso.
   *
   * @param seleccion lista que indica los elementos activados o desactivados
   */
  public void aplicaSeleccion(ArrayList<Boolean> seleccion) {

    // The indicator task polls porcentaje until it reaches 100, so porcentaje is reset before that
    // task starts.
    porcentaje = 0.0;
    indicarFiltrandoTarea = new IndicarFiltrandoTarea(seleccion);
    Executors.newCachedThreadPool().execute(indicarFiltrandoTarea);

    // The lists differ when exactly one is null. When both are present they are compared element
    // by element. An unchanged selection only ends the indicator.
    boolean distintas = (null != seleccion) ^ (null != this.seleccion);

    if (!distintas && null != seleccion && null != this.seleccion) {
      distintas = !seleccion.equals(this.seleccion);
    }

    if (distintas) {
      // Se lanza el run para obtener una reacción totalmente secuencial.
      new AplicaSeleccionTarea(seleccion).run();

    } else {
      porcentaje = 100.0;
    }
  }

  /**
   * Indica si todos los valores guardados se seleccionan
   *
   * @param seleccion
   * @return true cuando se seleccionan todos, false en otro caso.
   */
  private boolean isAllSelected(ArrayList<Boolean> seleccion) {

    // An empty list counts as all selected. A null element throws NullPointerException on
    // unboxing.
    for (Boolean seleccionado : seleccion) {
      if (!seleccionado) {
        return false;
      }
    }

    return true;
  }

  /**
   * Restaura todos los elementos guardados.
   */
  private void restaura() {

    // Each removed value is stored per key in removal order. Walking indices upward with remove(0)
    // puts each back at its old position. Example: [a,b,c,d] with [T,F,T,F] keeps [a,c] and stores
    // [b,d]. Index 1 then inserts b and index 3 inserts d. mapaTodosDatos must still hold every
    // stored key.
    if (null != seleccion && null != getEliminadosMapaTodosDatos()) {

      for (int i = 0; i < seleccion.size(); i++) {
        // Progress from 0 to 25 covers this loop and 25 to 50 the next. The hard set to 25 absorbs
        // rounding.
        porcentaje += 25.0 / seleccion.size();
        boolean seleccionado = seleccion.get(i);
        // Los seleccionados estaban todos, sólo se restauran los desactivados.
        if (!seleccionado) {
          for (String key : getEliminadosMapaTodosDatos().keySet()) {
            ArrayList lista = getEliminadosMapaTodosDatos().get(key);
            mapaTodosDatos.get(key).add(i, lista.get(0));
            lista.remove(0);
          }
        }
      }
    }

    porcentaje = 25.0;

    if (null != mapaSeleccion) {
      for (String key : mapaSeleccion.keySet()) {
        porcentaje += 25.0 / mapaSeleccion.keySet().size();
        // La variable original podría haber sido eliminada.
        if (mapaTodosDatos.containsKey(mapaSeleccion.get(key))) {
          ArrayList listaMS = mapaDatosSeleccionados.get(key);

          // containsValue compares by equals. A selected list found among the full lists was
          // already restored above. Otherwise it is a separate list that needs its own
          // reinsertion.
          if (!mapaTodosDatos.containsValue(listaMS)) {
            ArrayList listaRestaurada = mapaTodosDatos.get(mapaSeleccion.get(key));

            for (int i = 0; i < seleccion.size(); i++) {
              boolean seleccionado = seleccion.get(i);
              // Los seleccionados estaban todos, sólo se restauran los desactivados.
              if (!seleccionado) {
                // This copies from the full list, which the first loop must already have restored.
                // That is why the two loops run in this order.
                listaMS.add(i, listaRestaurada.get(i));
              }
            }
          }
        }
      }
    }

    setEliminadosMapaTodosDatos(null);
    seleccion = null;
    setModificados(false);
  }

  /**
   * Aplica el filtro.
   */
  private void aplica() {

    setEliminadosMapaTodosDatos(new HashMap<String, ArrayList>());
    // i indexes the shrinking lists. It advances only on kept rows, because after a removal the
    // next row slides into position i.
    int i = 0;
    porcentaje = 50.0;

    for (Boolean seleccionado : seleccion) {
      porcentaje += 50.0 / seleccion.size();
      // Los desactivados.
      if (!seleccionado) {
        if (null != mapaTodosDatos) {
          // Se eliminan todas las listas.
          for (String key : mapaTodosDatos.keySet()) {
            ArrayList lista = mapaTodosDatos.get(key);

            // Se guarda el elemento eliminado.
            if (!eliminadosMapaTodosDatos.containsKey(key)) {
              getEliminadosMapaTodosDatos().put(key, new ArrayList());
            }

            getEliminadosMapaTodosDatos().get(key).add(lista.get(i));
            lista.remove(i);
          }
        }

        if (null != mapaDatosSeleccionados) {
          // Se actualizan las listas de datos seleccionados.
          for (String key : mapaDatosSeleccionados.keySet()) {
            ArrayList lista = mapaDatosSeleccionados.get(key);
            // La variable original podría haber sido eliminada.
            if (!mapaTodosDatos.containsValue(lista)) {
              lista.remove(i);
            }
          }
        }

      } else {
        // Los seleccionados
        i++;
      }
    }

    // modificados makes the next selection restore the rows before filtering again.
    setModificados(true);
  }

  @Override
  public boolean equals(Object obj) {

    if (null == obj || !(obj instanceof ComunDatosConFiltro)) {
      return false;
    }

    ComunDatosConFiltro otrosDatos = (ComunDatosConFiltro) obj;

    if (null == asistenteES) {
      return false;
    }

    // Equal only with the same wizard, the same file and table ignoring case, and equal full data,
    // while the wizard is not marked reloaded. A null wizard is never equal.
    return !(!asistenteES.equals(otrosDatos.asistenteES)
            || !archivoTrabajo.equalsIgnoreCase(otrosDatos.archivoTrabajo)
            || !tablaTrabajo.equalsIgnoreCase(otrosDatos.tablaTrabajo)
            || !asistenteES.obtenerTodosDatos().equals(otrosDatos.asistenteES.obtenerTodosDatos())
            || asistenteES.isRecargado());
  }

  @Override
  public int hashCode() {

    // A constant hash keeps equal objects hashing alike, whatever mutable state equals reads.
    return 7;
  }

  /**
   * Devuelve el mapa de los datos eliminados. En cada lista quedan guardados
   * los datos eliminados correspondientes a un elemento.
   *
   * @return mapa con los datos eliminados
   */
  public HashMap<String, ArrayList> getEliminadosMapaTodosDatos() {
    return eliminadosMapaTodosDatos;
  }

  /**
   * Indica si se han realizado modificaciones.
   *
   * @return modificaciones en true, en otro caso false.
   */
  public boolean isModificados() {
    return modificados;
  }

  /**
   * Establece el mapa de los datos eliminados
   *
   * @param eliminadosMapaTodosDatos mapa con los datos eliminados
   */
  public void setEliminadosMapaTodosDatos(HashMap<String, ArrayList> eliminadosMapaTodosDatos) {
    this.eliminadosMapaTodosDatos = eliminadosMapaTodosDatos;
  }

  /**
   * Establece si hay o no modificaciones.
   *
   * @param modificados si está en true indica modificaciones.
   */
  public void setModificados(boolean modificados) {
    this.modificados = modificados;
  }

  /**
   * Establece la lista que indica que elementos se tienen en cuenta o se
   * descartan
   *
   * @param seleccion lista que reflerja los elementos selecionados o
   * descartados.
   */
  public void setSeleccion(ArrayList<Boolean> seleccion) {
    this.seleccion = seleccion;
  }

  /**
   * Obtiene la selección actual, es decir, los datos ocultados.
   *
   * @return la selección actual.
   */
  public ArrayList<Boolean> getSeleccion() {
    return seleccion;
  }

  @Override
  public void liberarVinculados() {

    // Dialogs are closed first, then any pending workers are cancelled.
    super.liberarVinculados();

    if (null != aplicaSeleccionTarea && !aplicaSeleccionTarea.isDone()) {
      aplicaSeleccionTarea.cancel(true);
    }

    if (null != indicarFiltrandoTarea && !indicarFiltrandoTarea.isDone()) {
      indicarFiltrandoTarea.cancel(true);
    }

    if (null != mostrarInfoTarea && !mostrarInfoTarea.isDone()) {
      mostrarInfoTarea.cancel(true);
    }
  }

  /**
   * Aplica la selección.
   */
  private class AplicaSeleccionTarea extends SwingWorker<Void, Void> {

    private ArrayList<Boolean> selec;

    AplicaSeleccionTarea(ArrayList<Boolean> seleccion) {

      selec = seleccion;
    }

    @Override
    public Void doInBackground() {

      // Rows hidden by an earlier filter are restored first, so each filter starts from the full
      // data.
      if (isModificados()) {
        restaura();
      }

      seleccion = selec;

      if (null != seleccion && !isAllSelected(seleccion)) {
        aplica();
      }

      return null;
    }

    @Override
    public void done() {

      porcentaje = 100.0;
      aplicaSeleccionTarea = null;
    }
  }

  /**
   * Indica el procesamiento.
   */
  private class IndicarFiltrandoTarea extends SwingWorker<Void, Void> {

    private ArrayList<Boolean> seleccion;
    private long tiempoInicio;
    private boolean presento;

    IndicarFiltrandoTarea(ArrayList<Boolean> seleccion) {

      this.seleccion = seleccion;
      tiempoInicio = System.currentTimeMillis();
    }

    @Override
    public Void doInBackground() {

      Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
      int factor = 1;

      if (null != parent) {
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        PluginForm formparent = (PluginForm) parent;
        formparent.deshabilitaComponentes(formparent.getRootPane());
      }

      if (null != labelProgreso) {
        if (null == seleccion || isAllSelected(seleccion)) {
          // Restoring alone brings porcentaje to only 50, so the display doubles it to reach 100.
          factor = 2;
          labelProgreso.setText(bundle.getString("restaurando.datos"));
        } else {
          labelProgreso.setText(bundle.getString("aplicando.filtro"));
        }
      }

      if (null != progreso) {
        progreso.setIndeterminate(false);
        progreso.setStringPainted(true);
        progreso.setVisible(true);
      }

      while (porcentaje < 100.0) {
        if (null != progreso) {

          int valor = (int) (factor * porcentaje);
          long difT = System.currentTimeMillis();
          difT -= tiempoInicio;

          // If progress is still under 75 after 12000 ms, a single notice is shown. presento
          // limits it to once per task, and the null check prevents two dialogs at once.
          if (valor < 75 && difT > 12000 && !presento) {

            presento = true;

            if (null == mostrarInfoTarea) {
              mostrarInfoTarea = new MostrarInfoTarea();
              Executors.newCachedThreadPool().execute(mostrarInfoTarea);
            }
          }

          progreso.setValue(valor);
        }

        try {
          // Polls every 50 ms. The loop exits only when porcentaje reaches 100.
          Thread.sleep(50);
        } catch (InterruptedException ex) {
          Logger.getLogger(ComunDatosConFiltro.class.getName()).log(Level.SEVERE, null, ex);
        }
      }

      return null;
    }

    @Override
    public void done() {

      // Undoes the wait cursor and the disabled components set at the start of doInBackground.
      if (null != parent) {
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        ((PluginForm) parent).restauraDeshabilitados();
      }

      if (null != labelProgreso) {
        labelProgreso.setText("");
      }

      if (null != progreso) {
        progreso.setIndeterminate(false);
        progreso.setStringPainted(true);
        progreso.setVisible(false);
      }
      indicarFiltrandoTarea = null;
    }
  }

  /**
   * Muestra un mensaje.
   */
  private class MostrarInfoTarea extends SwingWorker<Void, Void> {

    @Override
    public Void doInBackground() {

      String mensaje = bundle.getString("para.evitar.largos.tiempos.acceso");

      // This blocks until the user closes the message. done then clears the field so a later task
      // can show it again.
      JOptionPane.showMessageDialog(parent, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);

      return null;
    }

    @Override
    public void done() {
      mostrarInfoTarea = null;
    }
  }
}
