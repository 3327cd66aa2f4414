/*
 * Loads stratified sampling data and pulls out the rows of one stratum. Construction only stores
 * the mode and the controller; cargar must then be called to run the wizard. Until cargar
 * succeeds, estratos is null and the loop-based queries throw. In the aggregated mode the wizard
 * also asks for stratum-size and sample-size columns. These are read into lists that line up by
 * row index with estratos.
 */
package velmeLor.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatos;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import velmeLor.formularios.MuestreoAleatorioEstratificadoController;
import velmeLor.peldetro.MuestreoBundle;

public class MuestreoEstratificadoDatos extends ComunDatos
{

  protected ArrayList<String> estratos;
  protected ArrayList<Double> tamañoPoblacional;
  private ArrayList<Double> tamañoMuestral;
  private final MuestreoAleatorioEstratificadoController controlador;
  /**
   * Static, so it is shared by every instance and rewritten by each construction; cargar reads it
   * when called, so it sees the mode of the most recent construction.
   */
  private static String tipoCarga = "";

  public MuestreoEstratificadoDatos(MuestreoAleatorioEstratificadoController controlador, String tipoCarga, JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
    super(parent, progreso, labelProgreso);
    this.tipoCarga = tipoCarga;
    this.controlador = controlador;
  }

  public void cargar()
  {
    ResourceBundle bundle = MuestreoBundle.getBundle();
    String variableEstratos = bundle.getString("variable.estratos");
    String variableTamanoEstratos = bundle.getString("variable.tamano_estratos");
    String variableTamanoMuestral = bundle.getString("variable.tamano_muestral");

    // Built before nombres but in matching order: position 0 is the text stratum column, and
    // positions 1 and 2, added only in aggregated mode, are numeric.
    ArrayList tipos = new ArrayList();
    tipos.add(AsistenteESDatos.cadena);
    if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
    {
      tipos.add(AsistenteESDatos.numerico);
      tipos.add(AsistenteESDatos.numerico);
    }
    ArrayList<String> nombres = new ArrayList<String>();
    nombres.add(variableEstratos);
    if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
    {
      nombres.add(variableTamanoEstratos);
      nombres.add(variableTamanoMuestral);
    }
    // On failure nothing is assigned and the lists keep their previous values.
    if (this.mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null)) {
      this.estratos = this.mapaDatosSeleccionados.get(variableEstratos);
      if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0])))
      {
        this.tamañoPoblacional = this.mapaDatosSeleccionados.get(variableTamanoEstratos);
        this.tamañoMuestral = this.mapaDatosSeleccionados.get(variableTamanoMuestral);
      }
    }
  }

  /**
   * Drops repeats case-sensitively, keeping first appearances, then applies the inherited
   * ordenaLista.
   */
  public ArrayList<String> getDistintValoresEstratos()
  {
    ArrayList<String> salida = new ArrayList<String>();
    for (String estrato : this.estratos)
    {
      if (!salida.contains(estrato))
      {
        salida.add(estrato);
      }
    }
    ordenaLista(salida);
    return salida;
  }

  public ArrayList<String> getValoresEstratos()
  {
    return this.estratos;
  }

  public ArrayList<Double> getValoresTamañoPoblacional()
  {
    return this.tamañoPoblacional;
  }

  /**
   * Null unless an aggregated load succeeded.
   */
  public ArrayList<Double> getValoresTamañoMuestral()
  {
    return this.tamañoMuestral;
  }

  /**
   * For every row whose stratum matches ignoring case, appends that row's value from each column
   * of getMapaTodosDatos, turned into a String or left null; with no matching row the map is
   * empty.
   */
  public HashMap<String, ArrayList> getTodosValoresDatosEstrato(String estrato)
  {
    HashMap<String, ArrayList> todosDatosEstrato = new HashMap<String, ArrayList>();
    for (int i = 0; i < this.estratos.size(); i++)
    {
      if (this.estratos.get(i).equalsIgnoreCase(estrato))
      {
        for (String key : getMapaTodosDatos().keySet())
        {
          Object valor = getMapaTodosDatos().get(key).get(i);
          if (null != valor)
          {
            valor = valor.toString();
          }
          if (null == todosDatosEstrato.get(key))
          {
            ArrayList lista = new ArrayList();
            lista.add(valor);
            todosDatosEstrato.put(key, lista);
          }
          else
          {
            ArrayList lista = todosDatosEstrato.get(key);
            lista.add(valor);
            todosDatosEstrato.put(key, lista);
          }
        }
      }
    }
    return todosDatosEstrato;
  }
}
