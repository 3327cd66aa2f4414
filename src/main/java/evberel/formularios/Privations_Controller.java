/*
 * Abstract controller for a plugin form that loads external data automatically into a filter panel
 * and re-applies filtering whenever the filter selection changes. botonAutomaticoActionPerformed
 * builds data through crearNuevosDatos, checks it with comprobarDatosExternos, clears any previous
 * load, passes the data to the filter and keeps it only if setDatosFiltrados(false) returns true.
 * Subclasses supply the data, the filter panel and the hooks that run after loading or clearing.
 */
package evberel.formularios;

import rennevan.formularios.RennevanForm;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import filtro.vistas.FilterOnSelectedListener;
import filtro.vistas.JPanelFiltro;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public abstract class Privations_Controller <TVista extends PluginForm, T extends ComunDatosConFiltro> extends PluginController {
    /**
     * Holds the last automatically loaded data, or null when none is loaded or the last load was
     * rejected.
     */
    protected T datosExternos;
    /**
     * True only after a successful automatic load; borrarDatosExternos resets it to false.
     */
    protected boolean entradaAutomatica;
    private final ResourceBundle bundle = EvberelBundle.getBundle();


    public Privations_Controller(PluginForm formVista, Frame formVistaParent ) {
        super(formVista, formVistaParent);
    }

    public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
        ComunDatosConFiltro nuevosDatos = crearNuevosDatos(getVista(), formPral);
        boolean hayDatosExternos = comprobarDatosExternos(nuevosDatos);
        // If the check fails, the current data and flags stay as they were.
        if (!hayDatosExternos) return;

        // The old data is cleared first, so trasBorrarDatosExternos runs and entradaAutomatica is
        // false before the new data is set.
        borrarDatosExternos();
        //noinspection unchecked
        datosExternos = (T)nuevosDatos;
        getFiltro().setDatos(datosExternos);
        if (setDatosFiltrados(false)) {
            entradaAutomatica = true;
            trasCargarDatosEntradaAutomatica();
        }
        else {
            // The filter keeps the new data set even here; only the field is reset, and
            // entradaAutomatica stays false.
            datosExternos = null;
        }
    }

    public void borrarDatosExternos() {
        entradaAutomatica = false;
        datosExternos = null;
        trasBorrarDatosExternos();
    }

    protected ResourceBundle getBundle() {
        return bundle;
    }

    /** @return El formulario actual. */
    public TVista getVista(){
        //noinspection unchecked
        return (TVista)formVista;
    }

    public boolean isfilter_data() {
        String cadenaDeFiltrado = getFiltro().getCadenaDeFiltrado();
        // A null or empty filter string counts as no filter.
        return cadenaDeFiltrado != null && !cadenaDeFiltrado.isEmpty();
    }

    protected void alAplicarFiltroRecargarPantalla() {
        int pp = 0;
        getFiltro().addOnSelectedListener(new FilterOnSelectedListener() {
            // Every change re-filters, whether selecting or deselecting; validation runs only on
            // selection, and any errors either clear the filter or deselect it.
            public void selectedChanged(boolean selected) {
                setDatosFiltrados(true);
                if (!selected) return;
                List<String> errores = new ArrayList<String>();
                registrarValidacionesErroneasTrasAplicarFiltro(errores);
                if (errores.isEmpty()) return;
                if (usuarioDecideBorrarFiltro(errores)) getFiltro().borrar();
                else getFiltro().deseleccionar();
            }
        });
    }

    protected boolean usuarioDecideBorrarFiltro(List<String> errores) {
        // By default, errors always clear the filter without asking the user; override this to
        // deselect instead.
        return true;
    }

    protected abstract void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores);
    protected abstract boolean setDatosFiltrados(boolean filtrar);
    protected abstract void trasCargarDatosEntradaAutomatica();
    protected abstract ComunDatosConFiltro crearNuevosDatos(PluginForm formVista, RennevanForm formPral);
    protected abstract JPanelFiltro getFiltro();
    protected abstract void trasBorrarDatosExternos();

}
