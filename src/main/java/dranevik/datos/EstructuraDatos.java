/*
 * Requests a population-structure data set from the wizard: population ids, lower age limits,
 * group widths, and male and female populations. It stores these in the fields inherited from
 * PiramidesDatos, which supplies the rest of the behaviour.
 */
package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class EstructuraDatos extends PiramidesDatos {

  /**
   * The variable names are read from the bundle once and used both to request the columns and as
   * keys to read them back, so the two uses always match.
   */
  public EstructuraDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso, labelProgreso, false);
    String variableIdentificadoresPoblaciones = bundle.getString("ComunValidador.mensaje7");
    String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
    String variableAmplitudGruposEdad = bundle.getString("ComunValidador.mensaje8");
    String variablePoblacionHombres = bundle.getString("ComunController.mensaje23");
    String variablePoblacionMujeres = bundle.getString("ComunController.mensaje24");
    /* SELECCION DATOS EN ASISTENTE */
    ArrayList<String> nombres = new ArrayList<String>();
    nombres.add(variableIdentificadoresPoblaciones);
    nombres.add(variableLimiteInferiorGruposEdad);
    nombres.add(variableAmplitudGruposEdad);
    nombres.add(variablePoblacionHombres);
    nombres.add(variablePoblacionMujeres);
    // The types, multiplicities and sizes lists each hold five entries in the same order as names:
    // a text column followed by four single numeric columns.
    ArrayList<Integer> tipos = new ArrayList<Integer>();
    tipos.add(AsistenteESDatos.cadena);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    ArrayList<String> tamaños = new ArrayList<String>();
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    // The inherited fields are assigned only when the wizard returns true; otherwise they keep
    // whatever the superclass constructor left.
    if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
      poblaciones = mapaDatosSeleccionados.get(variableIdentificadoresPoblaciones);
      limInf = mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
      amplitudes = mapaDatosSeleccionados.get(variableAmplitudGruposEdad);
      poblacionHombres = mapaDatosSeleccionados.get(variablePoblacionHombres);
      poblacionMujeres = mapaDatosSeleccionados.get(variablePoblacionMujeres);
    }
  }
}
