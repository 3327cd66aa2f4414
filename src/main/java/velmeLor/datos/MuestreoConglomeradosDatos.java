/*
 * Holds the cluster and cluster-size columns that subclasses fill after their wizard runs, and
 * lists the distinct clusters.
 */
package velmeLor.datos;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class MuestreoConglomeradosDatos extends ComunDatos
{

  protected ArrayList<String> conglomerados;
  protected ArrayList<Double> tamañoPoblacional;

  public MuestreoConglomeradosDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent,progreso, labelProgreso);
  }

  /**
   * Removes repeats case-sensitively, keeping first appearances, before the inherited ordenaLista;
   * throws if no cluster column was loaded.
   */
  public ArrayList<String> getDistintConglomerados()
  {
    ArrayList<String> salida = new ArrayList<String>();
    for (String conglomerado : this.conglomerados)
    {
      if (!salida.contains(conglomerado))
      {
        salida.add(conglomerado);
      }
    }
    ordenaLista(salida);
    return salida;
  }

  /**
   * Returns the stored list itself, so changes made by callers show up in this object.
   */
  public ArrayList<String> getConglomerados()
  {
    return this.conglomerados;
  }

  public ArrayList<Double> getTamañoPoblacional()
  {
    return this.tamañoPoblacional;
  }
}
