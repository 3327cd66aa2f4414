/*
 * Collects a life table from the wizard (age lower limits x, survivors lx, person-years nLx) plus
 * prevalence columns for a number of categories, and optionally their errors. It then answers
 * per-age lookups. The prevalence and error columns are never copied into fields. getPX and getSX
 * rebuild the same label the constructor used and append the category number to fetch them. Every
 * lookup truncates the limits to long and returns the value from the first matching row that is
 * not null.
 */
package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import dranevik.peldetro.DranevikBundle;

import caltaBex.datos.ComunDatos;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ExpectativasSaludDatos extends ComunDatos {

  protected ArrayList<Double> x, lx;
  private ArrayList<Double> nLx;
  /**
   * This count is used both as the multiplicity of the prevalence and error columns and inside
   * their labels, so getPX and getSX depend on it being unchanged.
   */
  private final int categorias;
  public final static ResourceBundle bundle = DranevikBundle.getBundle();
  public final static String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
  public final static String variableNumeroSupervivientes = bundle.getString("ExpectativasSaludController.mensaje1") + " (l<sub>x</sub>)";
  public final static String variableAnosVividos = bundle.getString("ComunController.mensaje27") + " (<sub>n</sub>L<sub>x</sub>)";

  public ExpectativasSaludDatos(JDialog parent,
          JProgressBar progreso,
          JLabel labelProgreso,
          int categorias,
          boolean intervalos) {
    super(parent, progreso, labelProgreso);
    this.categorias = categorias;
    /* SELECCION DATOS EN ASISTENTE */
    ArrayList<String> nombres = new ArrayList<String>();
    nombres.add(variableLimiteInferiorGruposEdad);
    nombres.add(variableNumeroSupervivientes);
    nombres.add(variableAnosVividos);
    String cadena = bundle.getString("ExpectativasSaludDatos.mensaje1");
    // The label embeds "<br>" plus the category count. The per-category columns are later read
    // back under this label with the category number appended.
    String variablePrevalencia = MessageFormat.format(cadena, "<br>" + categorias);
    nombres.add(variablePrevalencia);
    // The error variable is added to every list only when intervalos is set, so all four lists
    // always have the same length (four or five).
    if (intervalos) {
      String cadena2 = bundle.getString("ExpectativasSaludDatos.mensaje2");
      String variableErroresPrevalencia = MessageFormat.format(cadena2, "<br>" + categorias);
      nombres.add(variableErroresPrevalencia);
    }

    ArrayList<Integer> tipos = new ArrayList<Integer>();
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    tipos.add(AsistenteESDatos.numerico);
    if (intervalos) {
      tipos.add(AsistenteESDatos.numerico);
    }

    ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(1);
    multiplicidades.add(categorias);
    if (intervalos) {
      multiplicidades.add(categorias);
    }

    ArrayList<String> tamaños = new ArrayList<String>();
    tamaños.add("p");
    tamaños.add("p");
    tamaños.add("p");
    tamaños.add("m");
    if (intervalos) {
      tamaños.add("m");
    }

    // Only x, lx and nLx are kept in fields. The prevalence and error columns stay in
    // mapaDatosSeleccionados and are fetched on demand.
    if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
      x = mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
      lx = mapaDatosSeleccionados.get(variableNumeroSupervivientes);
      nLx = mapaDatosSeleccionados.get(variableAnosVividos);
    }
  }

  /**
   * With ordenada false, nulls are kept so index i lines up with lx, nLx and the category columns:
   * [5.0, null, 0.0, 1.5] gives [5, null, 0, 1]. With true, nulls are dropped and the rest sorted,
   * giving [0, 1, 5]. Duplicates are kept in both cases.
   */
  public ArrayList<Long> getX(boolean ordenada) {
    ArrayList<Long> tmp = new ArrayList<Long>();
    Long l;
    for (Double lim : x) {
      l = null;
      if (null != lim) {
        double li = lim.doubleValue();
        l = (long) li;
      }
      tmp.add(l);
    }
    if (ordenada) {
      tmp.removeAll(Collections.singleton(null));
      Collections.sort(tmp);
    }
    return tmp;
  }

  /**
   * Must format the label exactly as the constructor does, or the map lookup returns null.
   */
  private ArrayList<Double> getPX(int cat) {
    String cadena = bundle.getString("ExpectativasSaludDatos.mensaje1");
    String mensaje = MessageFormat.format(cadena, "<br>" + categorias);
    return mapaDatosSeleccionados.get(mensaje + cat);
  }

  /**
   * Returns 0 when the category column is absent or no row matches. Rows whose prevalence is null
   * are skipped, so a later row with the same age can supply the value.
   */
  public double getP(int cat, long x) {
    ArrayList<Long> infs = this.getX(false);
    ArrayList<Double> listaPX = getPX(cat);
    if (null == listaPX) {
      return 0;
    }
    double pxi = 0;
    for (int i = 0; i < infs.size(); i++) {
      if (null != infs.get(i) && infs.get(i).longValue() == x && null != listaPX.get(i)) {
        pxi = listaPX.get(i).doubleValue();
        break;
      }
    }
    return pxi;
  }

  private ArrayList<Double> getSX(int cat) {
    String cadena2 = bundle.getString("ExpectativasSaludDatos.mensaje2");
    String mensaje2 = MessageFormat.format(cadena2, "<br>" + categorias);
    return mapaDatosSeleccionados.get(mensaje2 + cat);
  }

  /**
   * Same search as getP, over the error column for the category.
   */
  public double getS(int cat, long x) {
    ArrayList<Long> infs = this.getX(false);
    ArrayList<Double> listaSX = getSX(cat);
    if (null == listaSX) {
      return 0;
    }
    double sxi = 0;
    for (int i = 0; i < infs.size(); i++) {
      if (null != infs.get(i) && infs.get(i).longValue() == x && null != listaSX.get(i)) {
        sxi = listaSX.get(i).doubleValue();
        break;
      }
    }
    return sxi;
  }

  /**
   * The survivor count is truncated, so 98765.6 gives 98765. It is 0 when no row with that age has
   * a value.
   */
  public long getLX(long x) {
    ArrayList<Long> infs = this.getX(false);
    double _lx = 0;
    for (int i = 0; i < infs.size(); i++) {
      if (null != infs.get(i) && infs.get(i).longValue() == x && null != lx.get(i)) {
        _lx = lx.get(i).doubleValue();
        break;
      }
    }
    return (long) _lx;
  }

  /**
   * Same search as getLX, truncating the person-years column instead.
   */
  public long getNLX(long x) {
    ArrayList<Long> infs = this.getX(false);
    double _nLx = 0;
    for (int i = 0; i < infs.size(); i++) {
      if (null != infs.get(i) && infs.get(i).longValue() == x && null != nLx.get(i)) {
        _nLx = nLx.get(i).doubleValue();
        break;
      }
    }
    return (long) _nLx;
  }
}
