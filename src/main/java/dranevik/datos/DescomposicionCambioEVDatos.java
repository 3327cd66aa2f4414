/*
 * Gathers four parallel columns through the data-selection wizard: cause ids, lower age-group
 * limits, and deaths in two periods. It then answers death lookups by age limit and cause. The
 * constructor passes the wizard four lists that describe the same variables in the same order. If
 * the wizard returns true, each column is read back from mapaDatosSeleccionados under the same
 * name. Every lookup walks the rows by index, so row i of each column must describe the same
 * record.
 */
package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import dranevik.peldetro.DranevikBundle;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class DescomposicionCambioEVDatos extends ComunDatos {

  protected ArrayList<String> causas;
  protected ArrayList<Double> limInf, defunciones1, defunciones2;
  public final static ResourceBundle bundle = DranevikBundle.getBundle();
  public final static String variableCausasDefuncion = bundle.getString("ComunController.mensaje6");
  public final static String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
  public final static String variableDefuncionesPeriodo = bundle.getString("ComunController.mensaje31");

  /**
   * The four lists are matched by position: entry i of names, types, multiplicities and sizes all
   * describe one variable. Adding a variable therefore means adding to all four. The " 1" and " 2"
   * suffixes here must match the keys used to read the death columns back. If the wizard returns
   * false, every column field stays null.
   */
  public DescomposicionCambioEVDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso, labelProgreso);
    /* SELECCION DATOS EN ASISTENTE */
    ArrayList<String> nombres = new ArrayList<String>();
    nombres.add(variableCausasDefuncion);
    nombres.add(variableLimiteInferiorGruposEdad);
    nombres.add(variableDefuncionesPeriodo + " 1");
    nombres.add(variableDefuncionesPeriodo + " 2");
    ArrayList<Integer> tipos = new ArrayList<Integer>();
    tipos.add(AsistenteESDatos.cadena);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    ArrayList<String> tamaños = new ArrayList<String>();
    tamaños.add("p");
    tamaños.add("p");
    tamaños.add("p");
    tamaños.add("p");
    if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
      causas = mapaDatosSeleccionados.get(variableCausasDefuncion);
      limInf = mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
      defunciones1 = mapaDatosSeleccionados.get(variableDefuncionesPeriodo + " 1");
      defunciones2 = mapaDatosSeleccionados.get(variableDefuncionesPeriodo + " 2");
    }
  }

  /**
   * Looks up the selection recorded under the same bundle text as variableCausasDefuncion.
   */
  public String getCabeceraCausas() {
    return mapaSeleccion.get(bundle.getString("ComunController.mensaje6"));
  }

  public ArrayList<String> getCausas() {
    return causas;
  }

  /**
   * Returns null when no cause column was selected.
   */
  public ArrayList<String> getDistintCausas() {
    if (null == causas) {
      return null;
    }
    ArrayList<String> tmp = new ArrayList<String>();
    for (String idCausa : causas) {
      // Drops empty cause ids and repeats, keeping first-seen order. Repeats are compared
      // ignoring case, so "A" and "a" count once, as the death lookups match causes ignoring case.
      if (!idCausa.equalsIgnoreCase("") && !contieneIgnorandoMayusculas(tmp, idCausa)) {
        tmp.add(idCausa);
      }
    }
    return tmp;
  }

  public ArrayList<Double> getLimInf() {
    return limInf;
  }

  /**
   * Limits are truncated to long before duplicates are removed, then sorted ascending. For
   * example, limits 5.0, 1.9, 1.0, 0.0 become 1, 1, 5, 0 and then 0, 1, 5.
   */
  public ArrayList<Long> getDistinctLimInf() {
    ArrayList<Long> lims = getArrayListLong(limInf);
    ArrayList<Long> tmp = new ArrayList<Long>();
    for (Long l : lims) {
      long lim = l.longValue();
      if (!tmp.contains(lim)) {
        tmp.add(lim);
      }
    }
    Collections.sort(tmp);
    return tmp;
  }

  /**
   * A null entry stays null in place, so positions still line up with causas and the death
   * columns. The cast truncates toward zero, so 4.9 becomes 4 and -0.5 becomes 0.
   */
  private ArrayList<Long> getArrayListLong(ArrayList<Double> listaDobles) {
    if (null == listaDobles) {
      return null;
    }
    ArrayList<Long> tmp = new ArrayList<Long>();
    for (Double d : listaDobles) {
      if (null == d) {
        tmp.add(null);
        continue;
      }
      double dd = d.doubleValue();
      tmp.add((long) dd);
    }
    return tmp;
  }

  /**
   * Counts non-empty cause ids, with ids that differ only in case counted once.
   */
  public int getNumCausas() {
    return getDistintCausas().size();
  }

  /**
   * Uses the first row whose truncated limit equals x and whose cause matches ignoring case, and
   * truncates its deaths. A row with limit 5.0, cause "I20" and deaths 12.7 gives 12 for (5,
   * "i20"). It returns 0 when no row matches, the same as a real zero.
   */
  public long getValorDefunciones1(long x, String causa) {
    ArrayList<Long> lims = getArrayListLong(limInf);
    for (int i = 0; i < lims.size(); i++) {
      long lim = lims.get(i).longValue();
      String c = getCausas().get(i);
      if (lim == x && c.equalsIgnoreCase(causa)) {
        double defd = defunciones1.get(i).doubleValue();
        return (long) defd;
      }
    }
    return 0;
  }

  /**
   * Same search as getValorDefunciones1, reading the second period's deaths instead.
   */
  public long getValorDefunciones2(long x, String causa) {
    ArrayList<Long> lims = getArrayListLong(limInf);
    for (int i = 0; i < lims.size(); i++) {
      long lim = lims.get(i).longValue();
      String c = getCausas().get(i);
      if (lim == x && c.equalsIgnoreCase(causa)) {
        double defd = defunciones2.get(i).doubleValue();
        return (long) defd;
      }
    }
    return 0;
  }
}
