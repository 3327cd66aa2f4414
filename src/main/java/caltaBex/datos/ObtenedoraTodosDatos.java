package caltaBex.datos;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase para obtener todos los datos sin efectuar ningún chequeo, no es
 * necesario cumplir ninguna condición previa. Para operar con los datos
 * utilizar los métodos de ComunDatos, incluido el indicado para obtener los
 * datos de todas las variables.
 *
 */
public class ObtenedoraTodosDatos extends ComunDatos {

  private int numFilas;

  /**
   * Constructor de la clase
   *
   * @param parent formulario padre
   * @param progreso indicador del estado de progreso
   * @param labelProgreso etiqueta informativa del estado de progreso
   */
  public ObtenedoraTodosDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {

    // Instances with the empty id and the same form title share one cached wizard.
    this(parent, progreso, labelProgreso, "");
  }

  /**
   * Constructor de la clase
   *
   * @param parent formulario padre
   * @param progreso indicador del estado de progreso
   * @param labelProgreso etiqueta informativa del estado de progreso
   * @param id cadena del identificador
   */
  public ObtenedoraTodosDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, String id) {

    super(parent, progreso, labelProgreso);
    mostrarAsistente(parent, progreso, labelProgreso, null, null, null, null, null, id, null);
    // El número de filas a partir de este momento queda fijado aunque se eliminen tablas.
    numFilas = asistenteES.obtenerNumFilas();
  }

  /**
   * Número de filas de la tabla seleccionada. Está fijado desde el momento de
   * la primera llamada.
   *
   * @return número de filas
   */
  public int getNumFilas() {

    return numFilas;
  }
}
