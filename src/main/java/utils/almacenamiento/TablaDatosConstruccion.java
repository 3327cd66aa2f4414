/*
 * An always-empty table with no data, no typed fields, and a single field named by the localized
 * "TablaDatosCOnstruccion.mensaje1" text plus "...", the same text LibroDatos.getHojas gives when
 * it holds no readable workbook.
 */
package utils.almacenamiento;

import asistente.peldetro.AsistenteBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

public class TablaDatosConstruccion extends TablaDatos {

    //Objeto de internacionalización
    public static ResourceBundle bundle = AsistenteBundle.getBundle();

    public TablaDatosConstruccion() {
    }

    @Override
    public ArrayList<String> getListaCamposAsimilablesABooleanos() {
        // Each getter here builds a new collection per call, so a caller's changes never carry
        // over to later calls.
        return new ArrayList<String>();
    }

    @Override
    public ArrayList<String> getListaCamposAsimilablesACadenas() {
        return new ArrayList<String>();
    }

    @Override
    public ArrayList<String> getListaCamposAsimilablesANumericos() {
        return new ArrayList<String>();
    }

    @Override
    public ArrayList<String> getListaTodosCampos() {
        ArrayList<String> res = new ArrayList<>(1);
        res.add(bundle.getString("TablaDatosCOnstruccion.mensaje1") + "...");
        return res;
    }

    @Override
    public HashMap<String, ArrayList> getMapaTodosDatos() {
        return new HashMap<String, ArrayList>();
    }

}
