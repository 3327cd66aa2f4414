/*
 * Loads the population-pyramid input through the ComunDatos wizard and answers lookups by
 * population and age group. The input holds population identifiers, optional age labels, lower age
 * limits, group widths, and male and female counts, one row per index. Age items are built row by
 * row from limInf, amplitudes and identGGe, and the value getters find the row whose population
 * and age item both match. The search keeps its position in contador, which both value getters
 * share, so lookups made in row order resume where the last one stopped instead of rescanning from
 * the start.
 */
package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase para gestionar la madre de los POs de datos utilizados en el módulo
 * de Piramides con base fenoménica.
 *
 */
public class PiramidesDatos extends ComunDatos {

  protected ArrayList<String> poblaciones;
  protected ArrayList<Double> limInf;

  protected ArrayList<Double> amplitudes;

  protected ArrayList<Double> poblacionHombres;

  protected ArrayList<Double> poblacionMujeres;

  protected ArrayList<String> identGGe;

  /**
   * Cached result of getDistintPoblaciones; it is built on the first call and not rebuilt, so
   * later changes to poblaciones are not reflected.
   */
  protected ArrayList<String> distintPoblaciones;
  /**
   * Row cursor shared by both value getters across calls; it rests on the last matched row, or on
   * the row count after a failed scan.
   */
  protected int contador;
  public static final ResourceBundle bundle = DranevikBundle.getBundle();

  public static final String variableIdentificadoresPoblaciones = bundle.getString("ComunValidador.mensaje7");
  public static final String variableEtiquetasEdadOpcional = bundle.getString("PiramidesController.mensaje16");
  public static final String variableLimInferiorEdad = bundle.getString("ComunController.mensaje7");
  public static final String variableAmplitudGruposEdad = bundle.getString("ComunValidador.mensaje8");
  public static final String variablePoblacionHombres = bundle.getString("ComunController.mensaje23");
  public static final String variablePoblacionMujeres = bundle.getString("ComunController.mensaje24");

  /**
   * Leaves every data list null without opening the wizard; the flag is not read.
   */
  public PiramidesDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean abrirAsistente) {

    super(parent, progreso, labelProgreso);
  }

  /**
   * Requests six single-valued fields, with identifiers and age labels as text and the rest
   * numeric; the results are copied only if the wizard reports success.
   */
  public PiramidesDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso, labelProgreso);
    ArrayList<String> nombres = new ArrayList<>();
    nombres.add(variableIdentificadoresPoblaciones);
    nombres.add(variableEtiquetasEdadOpcional);
    nombres.add(variableLimInferiorEdad);
    nombres.add(variableAmplitudGruposEdad);
    nombres.add(variablePoblacionHombres);
    nombres.add(variablePoblacionMujeres);
    ArrayList<Integer> tipos = new ArrayList<>();
    tipos.add(AsistenteESDatos.cadena);
    tipos.add(AsistenteESDatos.cadena);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    ArrayList<Integer> multiplicidades = new ArrayList<>();
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    ArrayList<String> tamaños = new ArrayList<>();
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
      this.poblaciones = mapaDatosSeleccionados.get(variableIdentificadoresPoblaciones);
      this.identGGe = mapaDatosSeleccionados.get(variableEtiquetasEdadOpcional);
      this.limInf = mapaDatosSeleccionados.get(variableLimInferiorEdad);
      this.amplitudes = mapaDatosSeleccionados.get(variableAmplitudGruposEdad);
      this.poblacionHombres = mapaDatosSeleccionados.get(variablePoblacionHombres);
      this.poblacionMujeres = mapaDatosSeleccionados.get(variablePoblacionMujeres);
    }
  }

  /**
   * Returns the mapaSeleccion entry stored under the population-identifier name, which is read
   * again from the bundle.
   */
  public String getCabeceraPoblaciones() {
    String variableIdentificadoresPoblaciones = bundle.getString("ComunValidador.mensaje7");

    return mapaSeleccion.get(variableIdentificadoresPoblaciones);
  }

  public ArrayList<String> getPoblaciones() {
    return this.poblaciones;
  }

  public ArrayList<String> getIdentGGe() {
    return this.identGGe;
  }

  /**
   * Returns the distinct non-empty identifiers in first-appearance order; a position in this list
   * is the id used by the value getters.
   */
  public ArrayList<String> getDistintPoblaciones() {
    if (null == poblaciones) {
      return null;
    }
    if (null == distintPoblaciones) {
      distintPoblaciones = new ArrayList<>();
      for (String idPob : this.poblaciones) {
        if (!idPob.equalsIgnoreCase("") && !distintPoblaciones.contains(idPob)) { //Si la población no está escrita, o está vacía se la omite.
          distintPoblaciones.add(idPob);
        }
      }
    }
    return distintPoblaciones;
  }

  public ArrayList<Double> getLimInf() {
    return this.limInf;
  }

  /**
   * Narrows each double to long, dropping the fraction, and keeps nulls, so positions are
   * preserved.
   */
  private ArrayList<Long> getArrayListLong(ArrayList<Double> listaDobles) {
    if (null == listaDobles) {
      return null;
    }
    ArrayList<Long> tmp = new ArrayList<>();
    for (Double d : listaDobles) {
      if (null == d) {
        tmp.add(null);
      } else {
        double dd = d;
        tmp.add((long) dd);
      }
    }
    return tmp;
  }

  /**
   * Builds one item per row with no filtering or deduplication, so position i matches row i;
   * encontroPoblacionYEdad relies on that alignment to compare a row's age.
   */
  public ArrayList<ItemListaEdad> getEdades() {
    ArrayList<ItemListaEdad> edades = new ArrayList<>();
    ArrayList<Long> inferiores = getArrayListLong(this.limInf);
    ArrayList<Long> ns = getArrayListLong(this.amplitudes);
    for (int i = 0; i < inferiores.size(); i++) {
      ItemListaEdad edad = new ItemListaEdad(inferiores.get(i), ns.get(i));
      if (null != this.identGGe && null != this.identGGe.get(i)) {
        edad = new ItemListaEdad(inferiores.get(i), ns.get(i), this.identGGe.get(i));
      }
      edades.add(edad);
    }
    return edades;
  }

  /**
   * Skips rows with a null limit or width, keeps the first of equal items and sorts by
   * ItemListaEdad's natural order, so rows 5, 0, 5 with width 5 become 0, 5.
   */
  public ArrayList<ItemListaEdad> getEdadesUnicasYOrdenadas() {
    ArrayList<ItemListaEdad> edades = new ArrayList<>();
    ArrayList<Long> inferiores = getArrayListLong(this.limInf);
    ArrayList<Long> ns = getArrayListLong(this.amplitudes);
    for (int i = 0; i < inferiores.size(); i++) {
      if (null != inferiores.get(i) && null != ns.get(i)) {
        ItemListaEdad edad = new ItemListaEdad(inferiores.get(i), ns.get(i));
        if (null != this.identGGe && null != this.identGGe.get(i)) {
          edad = new ItemListaEdad(inferiores.get(i), ns.get(i), this.identGGe.get(i));
        }
        if (!edades.contains(edad)) {
          edades.add(edad);
        }
      }
    }
    Collections.sort(edades);
    return edades;
  }

  public ArrayList<Double> getAmplitud() {
    return this.amplitudes;
  }

  /**
   * Returns the male count of the first matching row at or after contador, or 0.0 when the pair
   * exists nowhere.
   */
  public Double getValorPoblacionHombres(int id, ItemListaEdad edad) {
    String poblacion = this.getDistintPoblaciones().get(id);
    // From row 0 a failed scan is final. From a later row, a failed scan resets contador and
    // recurses once, and that call starts at 0, so it cannot recurse again. With rows A-0, A-5,
    // B-0: after B-0 is found at 2, asking for A-0 scans past the end, resets and finds row 0.
    if (contador == 0) {
      if (encontroPoblacionYEdad(poblacion, edad)) {
        return this.poblacionHombres.get(contador);
      } else {
        return 0.;
      }
    } //si no se encuentra desde la posición actual, se reinicia el contador y se busca desde el principio
    else {
      if (encontroPoblacionYEdad(poblacion, edad)) {
        return this.poblacionHombres.get(contador);
      } else {
        contador = 0;
        return getValorPoblacionHombres(id, edad);
      }

    }

  }

  /**
   * Uses the same search as getValorPoblacionHombres; because contador is shared, asking for women
   * right after men for the same pair matches on the first row checked.
   */
  public Double getValorPoblacionMujeres(int id, ItemListaEdad edad) {
    String poblacion = this.getDistintPoblaciones().get(id);
    if (contador == 0) {
      if (encontroPoblacionYEdad(poblacion, edad)) {
        return this.poblacionMujeres.get(contador);
      } else {
        return 0.;
      }
    } //si no se encuentra desde la posición actual, se reinicia el contador y se busca desde el principio
    else {
      if (encontroPoblacionYEdad(poblacion, edad)) {
        return this.poblacionMujeres.get(contador);
      } else {
        contador = 0;
        return getValorPoblacionMujeres(id, edad);
      }
    }

  }

  //Recorre las filas desde la posición del contador para ver si existe la combinación de poblacion y edad
  private boolean encontroPoblacionYEdad(String poblacion, ItemListaEdad edad) {
    // Does not advance past a match, so finding the same pair twice in a row costs one comparison;
    // on failure contador ends at the row count. Each comparison rebuilds the whole getEdades
    // list.
    while (this.contador < this.getPoblaciones().size()) {
      if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(this.contador))
        && edad.equals(this.getEdades().get(this.contador))) {
        return true;
      }
      this.contador++;
    }
    return false;
  }

}
