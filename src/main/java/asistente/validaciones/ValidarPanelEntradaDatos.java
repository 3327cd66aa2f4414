package asistente.validaciones;

import asistente.peldetro.AsistenteBundle;
import asistente.principal.AsistenteESDatos;
import asistente.vistas.DialogoAsistente;

import rennevan.subsistemas.validacion.ValorEsDouble;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JList;

import org.apache.log4j.Logger;

import utils.swing.operaciones.MostrarDialogo;

/**
 * Clase que valida los datos entrados por el usuario en el asistente para un panel
 * de entrada de datos, campo a campo.
 * 
 */
public class ValidarPanelEntradaDatos {
  
  /** Loger. */
  private static final Logger log = Logger
      .getLogger(ValidarPanelEntradaDatos.class.getName());
  
  /**
   * Inicia el validador y su rutina para efectuar las validaciones.
   * 
   * @param panelEntradaDatos
   *          Panel de entrada de datos a validar.
   * @param datosSeleccionadosparavalidar
   *          Mapa con los datos a validar.
   * @param vista
   *            Padre del dialogo si se producen errores de validaci\u00F3n.
   * @return true si se ha validado correctamente.
   */
  public boolean run(IPanelEntradaDatos panelEntradaDatos,
                     HashMap<String, ArrayList> datosSeleccionadosparavalidar,
                     DialogoAsistente vista) {
    
    // Obtenemos tipo, multiplicidad y nombre de los datos marcados por el usuario
    int tipo = panelEntradaDatos.getTipo();
    // Only the type and multiplicity decide how the field is checked. The list's name is the key
    // into the data map.
    int multiplicidad = panelEntradaDatos.getMultiplicidad();
    JList list = panelEntradaDatos.getCampo();
    String name = list.getName();
    
    log.info("Validando entrada de datos autom\u00E1tica para campo '" + name + "'");
    
    // Comprobamos que est\u00E1 bien codificado cada campo segun sea multiplicidad 1 o n
    // y segun indique el tipo
    if (tipo == AsistenteESDatos.numerico) {
      // Obtenemos nombre del campo y cargamos los datos
      if (multiplicidad == 1) {
        log.info("Validando '" + name + "' como num\u00E9rica de multiplicidad 1");
        // A name with no entry in the map yields null, which validarDatosNumericos accepts.
        ArrayList data = datosSeleccionadosparavalidar.get(name);
        if (!validarDatosNumericos(data)) {
          mostrarError(vista, name);
          // Validation stops at the first bad field, so the user sees a single error dialog.
          return false;
        }
      }
      else {
        log.info("Validando '" + name + "' como num\u00E9rica de multiplicidad n");
        int count = list.getModel().getSize();
        for (int i = 0; i < count; i++) {
          // With multiplicity n, each list entry has its own key, the field name plus its index,
          // e.g. "x0", "x1", "x2" for three entries.
          ArrayList data = datosSeleccionadosparavalidar.get(name + Integer.toString(i));
          if (!validarDatosNumericos(data)) {
            mostrarError(vista, name);
            return false;
          }
        }
      }
    }
    return true;
  }
  
  /**
   * Presenta el error en una ventana de alerta
   * 
   * @param vista
   *          Padre de la ventana
   * @param name
   *          Indica el nombre del campo
   */
  private void mostrarError(DialogoAsistente vista,
                            String name) {
    // The field name is the format argument of the bundle message.
    String mensaje = String.format(AsistenteBundle.getBundle()
        .getString("error.variable.numerica"), name);
    MostrarDialogo.deError(vista, mensaje, "Rennevan");
  }
  
  /**
   * Valida campos albergados por el panel de entrada de datos de la codificación
   * 
   * @param data
   *          Recoge los array con los datos
   * @return Cierto si se puede parsear a n\u00FAmeros
   */
  private boolean validarDatosNumericos(ArrayList data) {
    // A missing column counts as valid.
    if (data == null) return true;
    ValorEsDouble validadorDouble = new ValorEsDouble();
    for (int i = 0; i < data.size(); i++) {
      Object elem = data.get(i);
      // Empty text is written back as null into the caller's list, so later readers of the map see
      // null instead of "".
      if (elem != null && elem.toString().isEmpty()) {
        elem = null;
        data.set(i, elem);
      }
      // The first value that does not pass the double check fails the whole column.
      if (!validadorDouble.eval(elem)) {
        return false;
      }
    }
    return true;
  }
}
