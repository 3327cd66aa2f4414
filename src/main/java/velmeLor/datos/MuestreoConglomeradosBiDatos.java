/*
 * Loads cluster data through the inherited wizard inside its constructor and adds access to sample
 * sizes and to every loaded column for one cluster. In the aggregated mode the wizard asks for the
 * cluster column plus cluster-size and sample-size columns. In any other mode it asks only for the
 * cluster column, and both size lists stay null. Rows line up by index across these lists and the
 * columns from getMapaTodosDatos.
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

public class MuestreoConglomeradosBiDatos extends MuestreoConglomeradosDatos
{

  private ArrayList<Double> tamañoMuestral;
  /**
   * Static and shared by all instances; each construction overwrites it, while the constructor's
   * checks read the parameter of the same name.
   */
  private static String tipoCarga = "";

  public MuestreoConglomeradosBiDatos(String tipoCarga, JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso,  labelProgreso);
    ResourceBundle bundle = MuestreoBundle.getBundle();
    String variableConglomerados = bundle.getString("variable.conglomerados");
    String variableTamanoConglomerados = bundle.getString("variable.tamano_conglomerados");
    String variableTamanoMuestral = bundle.getString("variable.tamano_muestral");

    this.tipoCarga = tipoCarga;

    ArrayList<String> nombres = new ArrayList<String>();
    nombres.add(variableConglomerados);
    if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
    {
      nombres.add(variableTamanoConglomerados);
      nombres.add(variableTamanoMuestral);
    }
    ArrayList tipos = new ArrayList();
    tipos.add(AsistenteESDatos.cadena);
    if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
    {
      tipos.add(AsistenteESDatos.numerico);
      tipos.add(AsistenteESDatos.numerico);
    }
    // Fields are filled only when the wizard reports success, reading mapaDatosSeleccionados by
    // the same names passed in nombres, whose order matches tipos.
    if (this.mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null)) {
      this.conglomerados = this.mapaDatosSeleccionados.get(variableConglomerados);
      if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
      {
        this.tamañoPoblacional = this.mapaDatosSeleccionados.get(variableTamanoConglomerados);
        this.tamañoMuestral = this.mapaDatosSeleccionados.get(variableTamanoMuestral);
      }
    }
  }

  /**
   * Null unless an aggregated load succeeded.
   */
  public ArrayList<Double> getTamañoMuestral()
  {
    return this.tamañoMuestral;
  }

  /**
   * For each row whose cluster matches ignoring case, appends that row's value from every loaded
   * column, stored as a String or kept as null; a cluster with no rows gives an empty map.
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
