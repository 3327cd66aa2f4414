/*
 * Collects the input columns for direct rate adjustment through the data-selection wizard
 * inherited from the base class. The outer constructor builds four parallel lists of names, types,
 * multiplicities and sizes, whose positions must line up, and then runs mostrarAsistente. When the
 * wizard is accepted, it copies the chosen columns from mapaDatosSeleccionados into inherited
 * fields, filling casos or tasas according to the label passed in. The nested PoblacionEstandar
 * runs the same wizard for a single numeric column and turns it into whole numbers on request.
 */
package miraTra.datos;

import miraTra.peldetro.AjusteDeTasasBundle;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class AjusteDirectoDatos extends MiraTraDatos {

    /**
     * Holds the label chosen between cases and rates. It starts as the cases label and takes the
     * constructor argument only after the wizard is accepted.
     */
    private String casos_tasas;
    
    /**
     * Asks for one numeric standard-population column. The wizard runs inside the constructor, so
     * building the object is what shows the dialog.
     */
    public static class PoblacionEstandar extends ComunDatos {
        
        /**
         * Raw column returned by the wizard; it stays null when the wizard is not accepted.
         */
        private ArrayList poblaciones;
        private final ResourceBundle bundle = AjusteDeTasasBundle.getBundle();
        
        public PoblacionEstandar(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
            super(parent, progreso, labelProgreso);
            
            String variablePoblacionEstandar = bundle.getString("MiraTraDirectoController.mensaje3");
            ArrayList<String> nombres = new ArrayList<String>();
            nombres.add(variablePoblacionEstandar);
            
            ArrayList<Integer> tipos = new ArrayList<Integer>();
            tipos.add(AsistenteESDatos.numerico);
            
            if(mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null)) {
                // The column is stored under the same label it was requested with.
                poblaciones = mapaDatosSeleccionados.get(variablePoblacionEstandar);
            }
        }
        
        public ArrayList<Long> getValoresPoblaciones(){
            // Null signals that no column was selected, which is different from an empty column.
            if(null == poblaciones)
                return null;
            
            ArrayList<Long> poblacionesInteger = new ArrayList<Long>();
            
            for (Object poblacion : poblaciones) {
               // Each element is unboxed as a Double, so a value of any other type throws
               // ClassCastException. The cast to long truncates toward zero, so 1234.9 becomes
               // 1234.
               double poblacionDouble = (double)poblacion;
               Long poblacionInteger = (long)poblacionDouble;
               poblacionesInteger.add(poblacionInteger);
            }
            return poblacionesInteger;
        }
    };
    
    public AjusteDirectoDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, String casos_tasas) {
        super(parent, progreso, labelProgreso);
        this.casos_tasas = bundle.getString("LabelCasos.Text");
        
        // The bundle labels also serve as keys into mapaDatosSeleccionados, so changing a bundle
        // text changes the lookup.
        String variableIdentificadoresPoblacion = bundle.getString("MiraTra.mensaje2");
        String variablePoblacionIntervalos = bundle.getString("MiraTra.mensaje3");
        String variableCasos = bundle.getString("LabelCasos.Text");
        String variableTasas = bundle.getString("LabelTasas.Text");
        /**
         * Orden importante
         */
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(variableIdentificadoresPoblacion);
        nombres.add(variablePoblacionIntervalos);
        // The third requested column is named by the caller's argument, not by the field, which at
        // this point still holds the cases label.
        nombres.add(casos_tasas);
        
        /**
         * Orden importante
         */
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        
        /**
         * Orden importante
         */
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        // Multiplicity 3 asks for three identifier columns, which are read back under the label
        // with suffixes 0, 1 and 2.
        multiplicidades.add(3);
        multiplicidades.add(1); //Variable
        multiplicidades.add(1); //Variable
        
        /**
         * Orden importante
         */
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("m"); // TODO: constantes
        tamaños.add("p");
        tamaños.add("p");
        
        // Nothing below runs unless the wizard reports acceptance, so no data field is set here
        // otherwise.
        if(mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
            //casos o tasas
            this.casos_tasas = casos_tasas;
            this.identificadoresPoblacion0 = mapaDatosSeleccionados.get(
                    variableIdentificadoresPoblacion+"0");
            this.identificadoresPoblacion1 = mapaDatosSeleccionados.get(
                    variableIdentificadoresPoblacion+"1");
            this.identificadoresPoblacion2 = mapaDatosSeleccionados.get(
                    variableIdentificadoresPoblacion+"2");
            this.poblacion = mapaDatosSeleccionados.get(variablePoblacionIntervalos);
            
            // Matching ignores case. An argument equal to neither label fills neither casos nor
            // tasas.
            if(casos_tasas.equalsIgnoreCase(variableCasos)){
                this.casos = mapaDatosSeleccionados.get(variableCasos);
            } else if (casos_tasas.equalsIgnoreCase(variableTasas)){
                this.tasas = mapaDatosSeleccionados.get(variableTasas);
            }
        }
    }
    
}
