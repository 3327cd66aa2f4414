/*
 * Collects the input columns for indirect rate adjustment through the inherited data-selection
 * wizard. The main constructor assembles four aligned lists of names, types, multiplicities and
 * sizes. It adds a fourth numeric rates column only when tasaXPoblacion is set, and on acceptance
 * it copies the chosen columns from mapaDatosSeleccionados into inherited fields. The nested
 * TasaEstandar asks for one numeric column of standard rates and exposes it as doubles.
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

public class AjusteIndirectoDatos extends MiraTraDatos {

    
    /**
     * Building an instance shows the wizard at once; the result is read afterwards through
     * getValoresTasas.
     */
    public static class TasaEstandar extends ComunDatos {
        
        private ResourceBundle bundle = AjusteDeTasasBundle.getBundle();
        private ArrayList tasasObj;
        
        public TasaEstandar(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
            super(parent, progreso, labelProgreso);
            
            // The same bundle key labels the optional rates column in the outer constructor.
            String variableTasas = bundle.getString("MiraTraIndirectoController.mensaje2");
            ArrayList<String> nombres = new ArrayList<String>();
            nombres.add(variableTasas);
            
            ArrayList<Integer> tipos = new ArrayList<Integer>();
            tipos.add(AsistenteESDatos.numerico);
            
            if(mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null))
                this.tasasObj = mapaDatosSeleccionados.get(variableTasas);
        }
        
        public ArrayList<Double> getValoresTasas() {
            
            // Null means that no column was selected.
            if(null == this.tasasObj) 
                return null;
            
            ArrayList<Double> tasas = new ArrayList<Double>();
            
            for(Object tasaObj: this.tasasObj) {
                // Unboxing through Double throws ClassCastException for any element of another
                // type. The values are copied into a new list so that callers receive Double-typed
                // elements.
                double tasa = (Double)tasaObj;
                tasas.add(tasa);
            }
            return tasas;
        }
    };
    
    public AjusteIndirectoDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        // The default form requests only the identifiers, population and cases.
        this(parent, progreso, labelProgreso, false);
    }
    
    public AjusteIndirectoDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean tasaXPoblacion) {
        super(parent, progreso, labelProgreso);
        
        String variableIdentificadoresPoblacion = bundle.getString("MiraTra.mensaje2");
        String variablePoblacionIntervalos = bundle.getString("MiraTra.mensaje3");
        String variableCasos = bundle.getString("MiraTraIndirectoController.mensaje3");
        String variableTasas = bundle.getString("MiraTraIndirectoController.mensaje2");
        
        /**
         * Orden importante
         */
        ArrayList<String> nombres = new ArrayList<String>();
        nombres.add(variableIdentificadoresPoblacion);
        nombres.add(variablePoblacionIntervalos);
        nombres.add(variableCasos);
        // Each of the four lists gains its fourth entry under the same condition, so positions
        // stay aligned across names, types, multiplicities and sizes.
        if(tasaXPoblacion) {
            nombres.add(variableTasas);
        }
        
        
        /**
         * Orden importante
         */
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        if(tasaXPoblacion) {
            tipos.add(AsistenteESDatos.numerico);
        }
        
        /**
         * Orden importante
         */
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        // Three identifier columns are requested. They are read back with suffixes 0, 1 and 2
        // appended to the label.
        multiplicidades.add(3);
        multiplicidades.add(1); //Variable
        multiplicidades.add(1); //Variable
        if(tasaXPoblacion) {
            multiplicidades.add(1);
        }
        
        /**
         * Orden importante
         */
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("m"); // TODO: constantes
        tamaños.add("p");
        tamaños.add("p");
        if(tasaXPoblacion) {
            tamaños.add("p");
        }
        
        // On acceptance, each field is looked up by its label. The identifier keys carry the
        // numeric suffixes that go with multiplicity 3.
        if(mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
            this.identificadoresPoblacion0 = mapaDatosSeleccionados.get(variableIdentificadoresPoblacion+"0");
            this.identificadoresPoblacion1 = mapaDatosSeleccionados.get(variableIdentificadoresPoblacion+"1");
            this.identificadoresPoblacion2 = mapaDatosSeleccionados.get(variableIdentificadoresPoblacion+"2");
            this.poblacion = mapaDatosSeleccionados.get(variablePoblacionIntervalos);
            this.casos = mapaDatosSeleccionados.get(variableCasos);
            this.tasas = mapaDatosSeleccionados.get(variableTasas);
        }
  
    }
    
}
