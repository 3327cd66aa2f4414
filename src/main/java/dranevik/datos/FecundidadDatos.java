/*
 * Collects, through the data wizard inherited from ComunDatos, the row-aligned columns that the
 * fecundity calculations read, and slices them per population. The constructor passes parallel
 * lists of names, types, multiplicities and sizes to mostrarAsistente. If the wizard returns true,
 * it copies the chosen columns out of mapaDatosSeleccionados under the same names. Entry i of
 * every list belongs to the same input row, so the per-population getters walk idPoblaciones and
 * pick the matching indices from another column. The id they take is a position in
 * getDistintPoblaciones, and datosGlobales does the same for a second, population-level set of
 * columns.
 */
package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase para gestionar la madre de los POs de datos utilizados en el módulo de
 * Fecundidad con base fenoménica.
 *
 */
public class FecundidadDatos extends ComunDatos {

  /**
   * Row-aligned input columns that stay null until the wizard succeeds; only the births lists that
   * match the sexes choice get filled.
   */
  protected ArrayList<String> idPoblaciones;
  protected ArrayList<Double> limInf;
  protected ArrayList<Double> poblacionMujeres;
  protected ArrayList<Double> nacidosVivos;
  protected ArrayList<Double> nacidosVivosHombres;
  protected ArrayList<Double> nacidosVivosMujeres;
  /**
   * Optional age-group labels; when non-null, getItemsListaEdades attaches entry i to the age item
   * built from row i.
   */
  private ArrayList<String> identGGe;
  /**
   * Optional female life-table column; getValoresnLx substitutes zeros while it is null.
   */
  private ArrayList<Double> nLx;
  /**
   * Selects the age-group width in getItemsListaEdades: 1 when true, 5 when false.
   */
  private boolean esSimple = true;
  public static final ResourceBundle bundle = DranevikBundle.getBundle();
  /**
   * Display names read from the bundle; each one labels a wizard field and is also the key used to
   * read that field back from mapaDatosSeleccionados.
   */
  public static final String variableIdentificadoresPoblaciones = bundle.getString("ComunValidador.mensaje7");
  public static final String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
  public static final String variablePoblacionMujeres = bundle.getString("ComunController.mensaje24");
  public static final String variablePoblacionHombresNacidosVivos = bundle.getString("IndicadoresFecundidadController.mensaje14");
  public static final String variablePoblacionMujeresNacidasVivas = bundle.getString("IndicadoresFecundidadController.mensaje19");
  public static final String variablePoblacionNacidosVivos = bundle.getString("IndicadoresFecundidadController.mensaje13");
  public static final String variableAnosTablaMortalidadMujeresOpcional = bundle.getString("IndicadoresFecundidadController.mensaje18");
  public static final String variablePoblacionTotal = bundle.getString("ComunController.mensaje25");
  public static final String variablePoblacionTotal0a4Anos = bundle.getString("IndicadoresFecundidadController.mensaje15");
  public static final String variableMujeresNacidasVivasOpcional = bundle.getString("FecundidadDatos.mensaje1");

  /**
   * The four lists must stay index-aligned. With seleccionSexos false there are five fields
   * (identifiers, lower limits, women, births, nLx); with it true there are six, because births
   * are split into male and female. Each list therefore gets its own conditional add so the counts
   * match.
   */
  public FecundidadDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean seleccionSexos, boolean esSimple) {
    super(parent, progreso, labelProgreso);
    this.esSimple = esSimple;
    ArrayList<String> nombres = new ArrayList<>();
    nombres.add(variableIdentificadoresPoblaciones);
    nombres.add(variableLimiteInferiorGruposEdad);
    nombres.add(variablePoblacionMujeres);
    if (!seleccionSexos) {
      nombres.add(variablePoblacionNacidosVivos);
    } else {
      nombres.add(variablePoblacionHombresNacidosVivos);
      nombres.add(variablePoblacionMujeresNacidasVivas);
    }
    nombres.add(variableAnosTablaMortalidadMujeresOpcional);
    ArrayList<Integer> tipos = new ArrayList<>();
    tipos.add(AsistenteESDatos.cadena);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    if (seleccionSexos) {
      tipos.add(AsistenteESDatos.numerico);
    }
    tipos.add(AsistenteESDatos.numerico);
    ArrayList<Integer> multiplicidades = new ArrayList<>();
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    if (seleccionSexos) {
      multiplicidades.add(1);
    }
    multiplicidades.add(1);
    ArrayList<String> tamaños = new ArrayList<>();
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    tamaños.add("");
    if (seleccionSexos) {
      tamaños.add("");
    }
    tamaños.add("");
    // Fields are assigned only when the wizard reports success; otherwise every list keeps its
    // null default and the guarded getters return null.
    if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
      this.idPoblaciones = mapaDatosSeleccionados.get(variableIdentificadoresPoblaciones);
      this.limInf = mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
      this.poblacionMujeres = mapaDatosSeleccionados.get(variablePoblacionMujeres);
      if (!seleccionSexos) {
        this.nacidosVivos = mapaDatosSeleccionados.get(variablePoblacionNacidosVivos);
      } else {
        this.nacidosVivosHombres = mapaDatosSeleccionados.get(variablePoblacionHombresNacidosVivos);
        this.nacidosVivosMujeres = mapaDatosSeleccionados.get(variablePoblacionMujeresNacidasVivas);
      }
      this.nLx = mapaDatosSeleccionados.get(variableAnosTablaMortalidadMujeresOpcional);
    }
  }

  public ArrayList<String> getPoblaciones() {
    return this.idPoblaciones;
  }

  public ArrayList<String> getIdentGGe() {
    return this.identGGe;
  }

  public ArrayList<Long> getLimInf() {
    // Truncates each lower limit toward zero, so 14.9 becomes 14, and keeps null entries as null.
    return this.getArrayListLong(limInf);
  }

  /**
   * Returns the distinct lower limits in first-appearance order, so 15, 20, 15, 20 gives 15, 20;
   * returns null when no limits were loaded.
   */
  public ArrayList<Long> getDistintLimInf() {
    if (null == this.limInf) {
      return null;
    }
    ArrayList<Long> tmp = new ArrayList<>();
    for (Long limite : this.getLimInf()) {
      if (!tmp.contains(limite)) {
        tmp.add(limite);
      }
    }
    return tmp;
  }

  /**
   * Returns the distinct non-empty identifiers in first-appearance order, and a position in this
   * list is the id accepted by the per-population getters. Duplicates are detected with exact
   * equals, while those getters match rows ignoring case.
   */
  public ArrayList<String> getDistintPoblaciones() {
    if (null == idPoblaciones) {
      return null;
    }
    ArrayList<String> tmp = new ArrayList<>();
    for (String idPob : this.getPoblaciones()) {
      if (!idPob.equalsIgnoreCase("") && !tmp.contains(idPob)) { //Si la población no está escrita, o está vacía se la omite.
        tmp.add(idPob);
      }
    }
    return tmp;
  }

  /**
   * Returns null when no population column was loaded; otherwise returns the age items from
   * getItemsListaEdades with equal items removed by ItemListaEdad equality.
   */
  public ArrayList<ItemListaEdad> getDistintItemsEdad() {
    if (null == idPoblaciones) {
      return null;
    }
    ArrayList<ItemListaEdad> tmp = new ArrayList<>();
    for (ItemListaEdad idItem : getItemsListaEdades()) {
      if (!tmp.contains(idItem)) {
        tmp.add(idItem);
      }
    }
    return tmp;
  }

  /**
   * Collects the women population value of every row whose identifier matches the id-th distinct
   * population, ignoring case, in row order; a null entry in the column is copied as is.
   */
  public ArrayList<Double> getPoblacionMujeres(int id) {
    String poblacion = this.getDistintPoblaciones().get(id);
    ArrayList<Double> tmp = new ArrayList<>();
    for (int i = 0; i < this.getPoblaciones().size(); i++) {
      if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
        tmp.add(this.poblacionMujeres.get(i));
      }
    }
    return tmp;
  }

  /**
   * Narrows each double to long, which drops the fraction (-0.5 gives 0); the result has the same
   * length and positions as the input.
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
   * Builds one age item per row with a non-null lower limit and keeps only the first of equal
   * items, so two populations that share limits 15 and 20 yield two items. limInf must have been
   * loaded, because the loop reads the size of the converted list.
   */
  public ArrayList<ItemListaEdad> getItemsListaEdades() {
    ArrayList<ItemListaEdad> edades = new ArrayList<>();
    ArrayList<Long> inferiores = getArrayListLong(this.limInf);
    Long amplitud;
    // Width is 1 for single-year groups and 5 for five-year groups; a limit of 20 with width 5
    // gives the group that starts at 20.
    if (this.esSimple) {
      amplitud = 1l;
    } else {
      amplitud = 5l;
    }
    for (int i = 0; i < inferiores.size(); i++) {
      if (null != inferiores.get(i)) {
        ItemListaEdad edad = new ItemListaEdad(inferiores.get(i), amplitud);
        // The labelled constructor is used only when a label list exists and its entry for this
        // row is non-null; that list must then be at least as long as limInf.
        if (null != this.identGGe && null != this.identGGe.get(i)) {
          edad = new ItemListaEdad(inferiores.get(i), amplitud, this.identGGe.get(i));
        }
        if (!edades.contains(edad)) {
          edades.add(edad);
        }
      }
    }
    return edades;
  }

  /**
   * Returns the identifier of the id-th distinct population.
   */
  public String getCabeceraPoblacion(int id) {
    return this.getDistintPoblaciones().get(id);
  }

  /**
   * Uses the same row selection as getPoblacionMujeres and returns the women column for the id-th
   * population.
   */
  public ArrayList<Double> getValoresPoblacionMujeres(int id) {
    String poblacion = this.getDistintPoblaciones().get(id);
    ArrayList<Double> tmp = new ArrayList<>();
    for (int i = 0; i < this.getPoblaciones().size(); i++) {
      if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
        tmp.add(this.poblacionMujeres.get(i));
      }
    }
    return tmp;
  }

  /**
   * Returns births per row for the id-th population; this column is loaded only when the
   * constructor ran with seleccionSexos false.
   */
  public ArrayList<Double> getNacidosVivos(int id) {
    String poblacion = this.getDistintPoblaciones().get(id);
    ArrayList<Double> tmp = new ArrayList<>();
    for (int i = 0; i < this.getPoblaciones().size(); i++) {
      if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
        tmp.add(this.nacidosVivos.get(i));
      }
    }
    return tmp;
  }

  /**
   * Male births are loaded only with seleccionSexos true, and getNacidosVivosMujeres below follows
   * the same rule for female births.
   */
  public ArrayList<Double> getNacidosVivosHombres(int id) {
    String poblacion = this.getDistintPoblaciones().get(id);
    ArrayList<Double> tmp = new ArrayList<>();
    for (int i = 0; i < this.getPoblaciones().size(); i++) {
      if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
        tmp.add(this.nacidosVivosHombres.get(i));
      }
    }
    return tmp;
  }

  public ArrayList<Double> getNacidosVivosMujeres(int id) {
    String poblacion = this.getDistintPoblaciones().get(id);
    ArrayList<Double> tmp = new ArrayList<>();
    for (int i = 0; i < this.getPoblaciones().size(); i++) {
      if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
        tmp.add(this.nacidosVivosMujeres.get(i));
      }
    }
    return tmp;
  }

  /**
   * Obtiene un array que contiene todos los valores opcionales de Lx
   * correspondientes a la población en la posición id.
   *
   * @param id Entero correspondiente a la población.
   * @return Array con los valores del Lx
   */
  public ArrayList<Double> getValoresnLx(int id) {
    String poblacion = this.getDistintPoblaciones().get(id);
    ArrayList<Double> tmp = new ArrayList<>();
    // With the column present, returns the population's rows. Without it, returns one 0.0 per
    // distinct age item across all populations, so seven age groups give seven zeros.
    if (nLx != null) {
      for (int i = 0; i < this.getPoblaciones().size(); i++) {
        if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
          tmp.add(this.nLx.get(i));
        }
      }
    } else if (nLx == null) {
      for (int j = 0; j < this.getItemsListaEdades().size(); j++) {
        tmp.add(0.0);
      }
    }
    return tmp;
  }

  /**
   * Second wizard-backed data set with population-level inputs: identifiers, total population,
   * population aged 0 to 4 and, only when seleccionSexos is false, the optional female live births
   * column. Rows are matched to populations the same way as in the outer class.
   */
  public static class datosGlobales extends ComunDatos {

    protected ArrayList<String> idPoblaciones;
    protected ArrayList<Double> poblacionTotal;
    protected ArrayList<Double> p0_4;
    protected ArrayList<Double> nvh;
    /**
     * Stays null unless seleccionSexos was false and the wizard succeeded.
     */
    protected ArrayList<Double> nvm;

    /**
     * The optional field and its type, multiplicity and size entries are added under the same
     * condition, so the four lists keep equal length: three fields or four.
     */
    public datosGlobales(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean seleccionSexos) {
      super(parent, progreso, labelProgreso);
      ArrayList<String> nombres = new ArrayList<>();
      nombres.add(FecundidadDatos.variableIdentificadoresPoblaciones);
      nombres.add(FecundidadDatos.variablePoblacionTotal);
      nombres.add(FecundidadDatos.variablePoblacionTotal0a4Anos);
      if (!seleccionSexos) {
        nombres.add(FecundidadDatos.variableMujeresNacidasVivasOpcional);
      }
      ArrayList<Integer> tipos = new ArrayList<>();
      tipos.add(AsistenteESDatos.cadena);
      tipos.add(AsistenteESDatos.numerico);
      tipos.add(AsistenteESDatos.numerico);
      if (!seleccionSexos) {
        tipos.add(AsistenteESDatos.numerico);
      }
      ArrayList<Integer> multiplicidades = new ArrayList<>();
      multiplicidades.add(1);
      multiplicidades.add(1);
      multiplicidades.add(1);
      if (!seleccionSexos) {
        multiplicidades.add(1);
      }
      ArrayList<String> tamaños = new ArrayList<>();
      tamaños.add("");
      tamaños.add("");
      tamaños.add("");
      if (!seleccionSexos) {
        tamaños.add("");
      }
      if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
        this.idPoblaciones = mapaDatosSeleccionados.get(FecundidadDatos.variableIdentificadoresPoblaciones);
        this.poblacionTotal = mapaDatosSeleccionados.get(FecundidadDatos.variablePoblacionTotal);
        this.p0_4 = mapaDatosSeleccionados.get(FecundidadDatos.variablePoblacionTotal0a4Anos);
        if (!seleccionSexos) {
          this.nvm = mapaDatosSeleccionados.get(FecundidadDatos.variableMujeresNacidasVivasOpcional);
        }
      }
    }

    /**
     * Copies the whole total-population column into a new list by unboxing each value, so changes
     * to the returned list do not touch the stored column.
     */
    public ArrayList<Double> getValoresPobTotal() {
      if (null == this.poblacionTotal) {
        return null;
      }
      ArrayList<Double> pt = new ArrayList<>();
      for (double po : this.poblacionTotal) {
        pt.add(po);
      }
      return pt;
    }

    public ArrayList<String> getPoblaciones() {
      return this.idPoblaciones;
    }

    /**
     * Recomputed on every call, in first-appearance order, with empty identifiers skipped.
     */
    public ArrayList<String> getDistintPoblaciones() {
      if (null == idPoblaciones) {
        return null;
      }
      ArrayList<String> tmp = new ArrayList<>();
      for (String idPob : this.idPoblaciones) {
        if (!idPob.equalsIgnoreCase("") && !tmp.contains(idPob)) { //Si la población no está escrita, o está vacía se la omite.
          tmp.add(idPob);
        }
      }
      return tmp;
    }

    /**
     * Returns the total population of every row that matches the id-th distinct population,
     * ignoring case.
     */
    public ArrayList<Double> getValoresPobTotal(int id) {
      String poblacion = this.getDistintPoblaciones().get(id);
      ArrayList<Double> tmp = new ArrayList<>();
      for (int i = 0; i < this.getPoblaciones().size(); i++) {
        if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
          tmp.add(this.poblacionTotal.get(i));
        }
      }
      return tmp;
    }

    public ArrayList<Double> getValoresP0_4(int id) {
      String poblacion = this.getDistintPoblaciones().get(id);
      ArrayList<Double> tmp = new ArrayList<>();
      // A missing 0 to 4 column yields an empty list instead of a failure; the distinct-population
      // lookup still runs first, so id must be valid.
      if (this.p0_4 == null) {
        return tmp;
      }
      for (int i = 0; i < this.getPoblaciones().size(); i++) {
        if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
          tmp.add(this.p0_4.get(i));
        }
      }
      return tmp;
    }

    /**
     * Reads nvm, which exists only when the constructor ran with seleccionSexos false.
     */
    public ArrayList<Double> getValoresNVM(int id) {
      String poblacion = this.getDistintPoblaciones().get(id);
      ArrayList<Double> tmp = new ArrayList<>();
      for (int i = 0; i < this.getPoblaciones().size(); i++) {
        if (poblacion.equalsIgnoreCase(this.getPoblaciones().get(i))) {
          tmp.add(this.nvm.get(i));
        }
      }
      return tmp;
    }
  }
}
