/*
 * Loads stratified cluster data through the inherited data-selection wizard and answers queries by
 * stratum and by cluster. The constructor stores the load mode and then runs the overriding
 * cargar. cargar asks for a stratum column and a cluster column, plus size columns that depend on
 * the mode. The chosen columns are kept as parallel lists, so row i of every list describes the
 * same record, and each query walks the rows by index, matching text ignoring case.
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

public class MuestreoConglEstratDatos extends MuestreoEstratificadoDatos {

    private ArrayList<String> conglomerados;
    private ArrayList<Double> tamañoMuestral;
    /**
     * Static, so every instance shares it and sees the mode from the most recent construction; it
     * hides the superclass field of the same name, and cargar here reads this one.
     */
    private static String tipoCarga = "";

    public MuestreoConglEstratDatos(String tipoCarga, JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(null, tipoCarga, parent, progreso, labelProgreso);

        this.tipoCarga = tipoCarga;
        cargar();
    }

    @Override
    public void cargar() {
        ResourceBundle bundle = MuestreoBundle.getBundle();
        String variableEstratos = bundle.getString("variable.estratos");
        String variableConglomerados = bundle.getString("variable.conglomerados");
        String variableTamanoConglomerados = bundle.getString("variable.tamano_conglomerados");
        String variableTamanoMuestral = bundle.getString("variable.tamano_muestral");

        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(variableEstratos);
        nombres.add(variableConglomerados);
        // The mode is compared, ignoring case, with bundle texts passed through MessageFormat with
        // no arguments; a mode that matches neither adds no size columns.
        if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0]))) {
            nombres.add(variableTamanoConglomerados);
        } else if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS PERSONALIZADO"), new Object[0]))) {
            nombres.add(variableTamanoConglomerados);
            nombres.add(variableTamanoMuestral);
        }

        // Built in the same order as nombres, so each type pairs with the column name at the same
        // position: text for stratum and cluster, numeric for sizes.
        ArrayList tipos = new ArrayList();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);
        if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0]))) {
            tipos.add(AsistenteESDatos.numerico);
        } else if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS PERSONALIZADO"), new Object[0]))) {
            tipos.add(AsistenteESDatos.numerico);
            tipos.add(AsistenteESDatos.numerico);
        }
        // Fields are assigned only when the wizard reports success; otherwise they stay null after
        // construction, and the index loops below throw on them.
        if (this.mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null)) {
            this.estratos = this.mapaDatosSeleccionados.get(variableEstratos);
            this.conglomerados = this.mapaDatosSeleccionados.get(variableConglomerados);
            if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS"), new Object[0]))) {
                this.tamañoPoblacional = this.mapaDatosSeleccionados.get(variableTamanoConglomerados);
            } else if (tipoCarga.equalsIgnoreCase(MessageFormat.format(bundle.getString("DATOS AGREGADOS PERSONALIZADO"), new Object[0]))) {
                this.tamañoPoblacional = this.mapaDatosSeleccionados.get(variableTamanoConglomerados);
                this.tamañoMuestral = this.mapaDatosSeleccionados.get(variableTamanoMuestral);
            }
        }
    }

    /**
     * Returns the cluster of every row whose stratum matches, in row order and with repeats; for
     * example strata [A, a, B] and clusters [c1, c2, c3] give [c1, c2] for "A".
     */
    public ArrayList<String> getValoresConglomerados(String estrato) {
        ArrayList<String> salida = new ArrayList<String>();

        for (int i = 0; i < this.conglomerados.size(); i++) {
            if (this.estratos.get(i).equalsIgnoreCase(estrato)) {
                salida.add(this.conglomerados.get(i));
            }
        }

        return salida;
    }

    /**
     * Retorna todos los valores de la variable conglomerados.
     * 
     * @return ArrayList <String>
     */
    public ArrayList<String> getValoresConglomerados() {
        return this.conglomerados;
    }

    /**
     * Strata match ignoring case, but contains drops repeats case-sensitively, so "C1" and "c1"
     * both stay; the result then goes through the inherited ordenaLista.
     */
    public ArrayList<String> getDistintValoresConglomerados(String estrato) {
        ArrayList<String> salida = new ArrayList<String>();
        String conglomerado;

        for (int i = 0; i < this.conglomerados.size(); i++) {
            if (this.estratos.get(i).equalsIgnoreCase(estrato)) {
                conglomerado = this.conglomerados.get(i);
                if (!salida.contains(conglomerado)) {
                    salida.add(conglomerado);
                }
            }
        }

        ordenaLista(salida);

        return salida;
    }

    /**
     * Needs an aggregated load, since tamañoPoblacional is null otherwise; gives one size per row
     * matching both stratum and cluster, so a cluster listed twice yields two entries.
     */
    public ArrayList<Double> getValoresTamañoPoblacional(String estrato, String conglomerado) {
        ArrayList<Double> salida = new ArrayList<Double>();
        for (int i = 0; i < this.tamañoPoblacional.size(); i++) {
            if (this.estratos.get(i).equalsIgnoreCase(estrato) && this.conglomerados.get(i).equalsIgnoreCase(conglomerado)) {
                salida.add(this.tamañoPoblacional.get(i));
            }
        }
        return salida;
    }

    /**
     * Returns 0 when no sample-size column was loaded. The running sum is cut to int after every
     * addition, not once at the end: rows holding 2.7 and 3.6 give (int) 2.7 = 2, then (int) (2 +
     * 3.6) = 5 rather than 6.
     */
    public Integer getValoresTamañoMuestral(String estrato, String conglomerado) {
        if (null == this.tamañoMuestral) {
            return 0;
        }
        int salida = 0;
        for (int i = 0; i < this.tamañoMuestral.size(); i++) {
            if (this.estratos.get(i).equalsIgnoreCase(estrato) && this.conglomerados.get(i).equalsIgnoreCase(conglomerado)) {
                salida = (int) (salida + this.tamañoMuestral.get(i).doubleValue());
            }
        }
        return salida;
    }

    /**
     * Takes the cluster first, then the stratum. For each row matching both, appends that row's
     * value from every column of getMapaTodosDatos under the column's name, as a String or as
     * null; if no row matches, the map is empty.
     */
    public HashMap<String, ArrayList> getValoresTodosDatosConglomeradoSgEstrato(String conglomerado, String estrato) {
        HashMap<String, ArrayList> todosDatosEstrato = new HashMap<String, ArrayList>();
        for (int i = 0; i < this.estratos.size(); i++) {
            if (this.estratos.get(i).equalsIgnoreCase(estrato) && this.conglomerados.get(i).equalsIgnoreCase(conglomerado)) {
                for (String columnaEnMapaDeDatos : this.getMapaTodosDatos().keySet()) {
                    Object valor = this.getMapaTodosDatos().get(columnaEnMapaDeDatos).get(i);
                    if (null != valor) {
                        valor = valor.toString();
                    }
                    if (null == todosDatosEstrato.get(columnaEnMapaDeDatos)) {
                        ArrayList lista = new ArrayList();
                        lista.add(valor);
                        todosDatosEstrato.put(columnaEnMapaDeDatos, lista);
                    } else {
                        ArrayList lista = todosDatosEstrato.get(columnaEnMapaDeDatos);
                        lista.add(valor);
                        todosDatosEstrato.put(columnaEnMapaDeDatos, lista);
                    }
                }
            }
        }
        return todosDatosEstrato;
    }
}
