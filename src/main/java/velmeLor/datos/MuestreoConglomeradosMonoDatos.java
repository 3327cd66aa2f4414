/*
 * Loads cluster data through the inherited wizard inside its constructor and collects every loaded
 * column for a chosen cluster. The wizard asks for the cluster column and, only in the aggregated
 * mode, a cluster-size column. No sample-size column exists here, and tamañoPoblacional stays null
 * outside the aggregated mode.
 */
package velmeLor.datos;

import asistente.principal.AsistenteESDatos;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import velmeLor.peldetro.MuestreoBundle;

public class MuestreoConglomeradosMonoDatos extends MuestreoConglomeradosDatos
{

  /**
   * Static and shared by all instances; each construction overwrites it, while the constructor's
   * checks read the parameter of the same name.
   */
  private static String tipoCarga = "";

  public MuestreoConglomeradosMonoDatos(String tipoCarga, JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso,  labelProgreso);
    ResourceBundle bundle = MuestreoBundle.getBundle();
    String variableConglomerados = bundle.getString("variable.conglomerados");
    String variableTamanoConglomerados = bundle.getString("variable.tamano_conglomerados");

    this.tipoCarga = tipoCarga;

    ArrayList<String> nombres = new ArrayList<String>();
    nombres.add(variableConglomerados);
    if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
    {
      nombres.add(variableTamanoConglomerados);
    }
    // Parallel to nombres: a text type for the cluster column, then a numeric type when the size
    // column is added.
    ArrayList tipos = new ArrayList();
    tipos.add(AsistenteESDatos.cadena);
    if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
    {
      tipos.add(AsistenteESDatos.numerico);
    }
    // Assignment happens only on wizard success; otherwise conglomerados stays null and
    // getTodosDatosConglomerado throws at its first size() call.
    if (this.mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null)) {
      this.conglomerados = this.mapaDatosSeleccionados.get(variableConglomerados);
      if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
      {
        this.tamañoPoblacional = this.mapaDatosSeleccionados.get(variableTamanoConglomerados);
      }
    }
  }


  /**
   * Matches clusters ignoring case and gathers each matching row's value per column, as a String
   * or null, in row order; for example rows with clusters [x, X, y] give two-element lists for
   * "x".
   */
  public HashMap<String, ArrayList> getTodosDatosConglomerado(String conglomerado)
  {
    HashMap<String, ArrayList> todosDatosConglomerado = new HashMap<String, ArrayList>();

    for (int i = 0; i < conglomerados.size(); i++)
    {
      if (conglomerados.get(i).equalsIgnoreCase(conglomerado))
      {
        for (String key : getMapaTodosDatos().keySet())
        {
          Object valor = getMapaTodosDatos().get(key).get(i);
          if (null != valor)
          {
            valor = valor.toString();
          }
          if (null == todosDatosConglomerado.get(key))
          {
            ArrayList lista = new ArrayList();
            lista.add(valor);
            todosDatosConglomerado.put(key, lista);
          }
          else
          {
            ArrayList lista = todosDatosConglomerado.get(key);
            lista.add(valor);
            todosDatosConglomerado.put(key, lista);
          }
        }
      }
    }
    return todosDatosConglomerado;
  }
}
